/*
 * Adapts the callback-style requests of NetdrivePresenter and FriendPresenter into RxJava 1
 * Observables for sharing: file lookup, roles, link sharing, passwords, invitations, resharing and
 * expiry settings. Every method except fileInfoById builds a cold Observable with
 * Observable.create. Nothing is sent until something subscribes, and each new subscription sends
 * the request again. On success the callback value is emitted once, or null for Void results,
 * followed by onCompleted. On failure the numeric code is wrapped in an ErrorCodeException. A few
 * methods add side effects: shareLinkIsOpen also passes failures to
 * CommonFunUtil.dealWithErrorCode, requestForInviteShare shows and then clears
 * NetdrivePresenter.ERROR_MSG, and getUninvitedContact filters contacts locally.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.ShareInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds only static factory methods and no state of its own. No scheduler is applied anywhere
 * here, so values and errors arrive on whichever thread the underlying presenter uses to invoke
 * its DaoCallback.
 */
public final class SharePresenter {
    /**
     * file info from whichever of disk or network answers first
     */
    public static Observable<FileInfo> fileInfoById(final Context context, final long fileId) {
        // amb subscribes to both sources and mirrors only the one that emits or terminates first,
        // unsubscribing the other. So if the disk source errors or completes empty before the
        // network answers, that outcome wins and the network result is dropped.
        return Observable.amb(CommonFunUtil.fileInfoByIdFromDisk(fileId), CommonFunUtil.fileInfoByIdFromNetwork(context, fileId));
    }

    /**
     * get roles of file
     *
     * @param fileId id of file
     * @return roleList for file
     */
    public static Observable<Pair<List<RoleInfo>, RoleInfo>> getRoles(final long fileId) {

        // The server call is made inside call, so it runs once per subscriber rather than when
        // getRoles itself is invoked; a retry or a second subscription repeats the request.
        return Observable.create(new Observable.OnSubscribe<Pair<List<RoleInfo>, RoleInfo>>() {
            @Override
            public void call(final Subscriber<? super Pair<List<RoleInfo>, RoleInfo>> subscriber) {

                // The Pair from the callback is forwarded as it is; neither element is inspected
                // or rebuilt here.
                NetdrivePresenter.getInstance().getRoles(fileId, new DaoCallback<Pair<List<RoleInfo>, RoleInfo>>() {

                    @Override
                    public void onSuccess(Pair<List<RoleInfo>, RoleInfo> listRoleInfoPair) {

                        // Emitting to a subscriber that has already unsubscribed would break the
                        // Rx contract. Every callback in this class checks isUnsubscribed first,
                        // so a late reply for an abandoned subscription is dropped silently.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(listRoleInfoPair);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            // The raw server code travels inside ErrorCodeException, and
                            // subscribers recover it from the exception in onError.
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * judge the current user can manage share of the file
     *
     * @return observable, if user can manage the share of the file observable's value will be true
     */
    public static Observable<Boolean> canCurrentUserManagerShare(final long fileId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                // Follows the same shape as getRoles: one Boolean and then completion, or an
                // ErrorCodeException carrying the server code.
                NetdrivePresenter.getInstance().canCurrentUserManageShare(fileId, new DaoCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aBoolean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });

            }
        });
    }

    /**
     * judge the current user is link participant
     */
    public static Observable<Boolean> currentUserIsLinkParticipant(final long fileId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                // onNext receives the boxed Boolean directly with no unboxing, so whatever value
                // the callback supplies is emitted unchanged.
                NetdrivePresenter.getInstance().isLinkParticipant(fileId, new DaoCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aBoolean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });

            }
        });
    }

    /**
     * check whether the share link of the file is open; errors are also handed to the common error handling
     */
    public static Observable<Boolean> shareLinkIsOpen(final Context context, final long fileId, int status) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                // status is passed to isLinkOpenClosed without validation or interpretation. It is
                // not declared final, but the anonymous class can capture it because it is never
                // reassigned.
                NetdrivePresenter.getInstance().isLinkOpenClosed(fileId, status, new DaoCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aBoolean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }

                        // Unlike the guarded onError above, this shared error handling runs even
                        // when the subscriber has already unsubscribed. When the subscriber is
                        // still there, it runs after onError has been delivered.
                        CommonFunUtil.dealWithErrorCode(context, errCode);
                    }
                });
            }
        });
    }

    /**
     * load link url for the file
     */
    public static Observable<ShareInfo> loadShareURL(final long fileId) {

        return Observable.create(new Observable.OnSubscribe<ShareInfo>() {
            @Override
            public void call(final Subscriber<? super ShareInfo> subscriber) {


                // Emits the ShareInfo as received. Nothing is cached here, so each subscription
                // fetches the link again.
                NetdrivePresenter.getInstance().getShareURL(fileId, new DaoCallback<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo shareInfo) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(shareInfo);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * modify link share role
     */
    public static Observable<Void> modifyLinkShareRole(final long fileId, final long roleId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {

                // Even for a Void result, onNext(null) is emitted before onCompleted, so
                // subscribers that react in onNext fire exactly once on success.
                NetdrivePresenter.getInstance().modifyLinkShareRole(fileId, roleId, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });


    }

    /**
     * open link share with a specific role
     */
    public static Observable<ShareInfo> openLinkShare(final long fileId, final long roleId) {
        return Observable.create(new Observable.OnSubscribe<ShareInfo>() {
            @Override
            public void call(final Subscriber<? super ShareInfo> subscriber) {

                // On success emits the ShareInfo returned by openLinkShare and then completes.
                NetdrivePresenter.getInstance().openLinkShare(fileId, roleId, new DaoCallback<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo aBoolean) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aBoolean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * close a share link
     */
    public static Observable<Void> closeLinkShare(final long fileId) {

        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {

                // Nothing held locally is updated here; any ShareInfo obtained earlier from
                // loadShareURL or openLinkShare keeps its old contents after this completes.
                NetdrivePresenter.getInstance().closeLinkShare(fileId, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aBoolean) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * set file password
     */
    public static Observable<Void> setFilePassword(final long fileId, final String password) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {

                // The password is forwarded as given, with no null or empty check here. Because
                // the request lives in call, every resubscription sends it again.
                NetdrivePresenter.getInstance().setFilePassword(fileId, password, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });


    }

    /**
     * request to open share link
     *
     * @param msg    reason for the request
     */
    public static Observable<Void> requestOpenSharelink(final long fileId, final String msg) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {

                // The second argument is fixed at -1 here, so callers supply only the file id and
                // the message.
                NetdrivePresenter.getInstance().requestForLinkShare(fileId, -1, msg, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aVoid);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * vote some link share request
     *
     * @param agree     if the user vote to agree or disagree
     * @param requestId which request is you vote
     */
    public static Observable<Void> answerOpenSharelink(final long fileId, final boolean agree, final long requestId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // agree and requestId are forwarded unchanged. Void has no instances, so the value
                // emitted on success is always null.
                NetdrivePresenter.getInstance().answerRequestForLinkShare(fileId, agree, requestId, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aVoid);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * get invitation list of that you send
     *
     * @return contact list that you sent invitation to for the file
     */
    public static Observable<List<Contact>> getInvitationList(final long fileId) {

        return Observable.create(new Observable.OnSubscribe<List<Contact>>() {
            @Override
            public void call(final Subscriber<? super List<Contact>> subscriber) {

                // The list comes from FriendPresenter rather than NetdrivePresenter and is emitted
                // as received, without the filtering that getUninvitedContact applies.
                FriendPresenter.getInstance().getInvitationList(fileId, new DaoCallback<List<Contact>>() {
                    @Override
                    public void onSuccess(List<Contact> contactList) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(contactList);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * to get contacts that you have no invite
     *
     * @return contacts that you have not sent an invitation to, without the current user
     */

    public static Observable<List<Contact>> getUninvitedContact(final long fileId) {

        return Observable.create(new Observable.OnSubscribe<List<Contact>>() {
            @Override
            public void call(final Subscriber<? super List<Contact>> subscriber) {

                // The current user id is read once per subscription, before the request, so the
                // filter below compares against the user who was current when subscribing.
                final long currentUID = UserManager.getCurrentUserId();

                // A single call returns both lists. The first element is used as the invitation
                // list and the second as the full contact list, which is filtered against the
                // first.
                FriendPresenter.getInstance().getInvitationAndAllContactList(fileId, new DaoCallback<Pair<List<Contact>, List<Contact>>>() {
                    @Override
                    public void onSuccess(Pair<List<Contact>, List<Contact>> contactListContactListPair) {
                        final List<Contact> invitationList = contactListContactListPair.first;
                        List<Contact> allContactList = contactListContactListPair.second;

                        FluentIterable<Contact> contactListFilteredByInvitation = FluentIterable.from(invitationList).filter(new Predicate<Contact>() {
                            @Override
                            public boolean apply(final Contact input) {
                                if ( input.getId() == currentUID) {
                                    return false;
                                }
                                return true;
                            }
                        });
                        contactListFilteredByInvitation.iterator();
                        // A contact is kept when its email equals no invitation's email and its id
                        // differs from the current user's. For example, contacts A (email e1), B
                        // (email e2) and the current user, with invitations [e1], give [B]. With
                        // an empty invitation list Iterables.all returns true, so every contact
                        // except the current user is kept.
                        FluentIterable<Contact> uninviteContactFluentIterable = FluentIterable.from(allContactList).filter(new Predicate<Contact>() {
                            @Override
                            public boolean apply(final Contact input) {

                                // Iterables.all scans the whole invitation list for each contact,
                                // so the cost is contacts × invitations comparisons. Matching uses
                                // the email alone; no other field is compared.
                                return Iterables.all(invitationList, new Predicate<Contact>() {
                                    @Override
                                    public boolean apply(final Contact invitationContact) {
                                        // A contact without an email matches no invitation.
                                        return input.getEmail() == null || !input.getEmail().equals(invitationContact.getEmail());
                                    }
                                }) && input.getId() != currentUID;

                            }
                        });

                        // FluentIterable filters lazily, so copying into an ArrayList here runs
                        // both predicates once. The subscriber gets a concrete list that later
                        // changes to the source lists will not alter.
                        List<Contact> uninviteiContactList = Lists.newArrayList(uninviteContactFluentIterable.iterator());

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(uninviteiContactList);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * Emits the list delivered by FriendPresenter.getContactList as one value followed by
     * completion, or an ErrorCodeException carrying the server code on failure.
     */
    public static Observable<List<Contact>> getContactList(final long fileId) {
        return Observable.create(new Observable.OnSubscribe<List<Contact>>() {
            @Override
            public void call(final Subscriber<? super List<Contact>> subcriber) {
                UserManager.getCurrentUserId();
                FriendPresenter.getInstance().getContactList(new DaoCallback<List<Contact>>() {
                    @Override
                    public void onSuccess(List<Contact> contactList) {

                        if (!subcriber.isUnsubscribed()) {
                            subcriber.onNext(contactList);
                            subcriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subcriber.isUnsubscribed()) {
                            subcriber.onError(new ErrorCodeException(errCode));
                        }

                    }
                });

            }
        });
    }

    /**
     * send invitation to someone
     *
     * @return users that you have successfully sent invitation to
     */
    public static Observable<List<MolaUser>> sendInvitations(final Context context, final long currentUserId, final List<String> emailList, final List<String> phoneList, final List<String> nameList, final List<String> messageList, final long fileId) {
        return Observable.create(new Observable.OnSubscribe<List<MolaUser>>() {
            @Override
            public void call(final Subscriber<? super List<MolaUser>> subscriber) {

                // The four lists get no length or null check here and go to
                // FriendPresenter.sendInvitations unchanged. currentUserId is the caller-supplied
                // value, not one read from UserManager. The emitted list is whatever that call
                // reports back.
                FriendPresenter.getInstance().sendInvitations(context, currentUserId, fileId, emailList, phoneList, nameList, messageList, new DaoCallback<List<MolaUser>>() {
                    @Override
                    public void onSuccess(List<MolaUser> molaUserList) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(molaUserList);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * set user role for  file
     */
    public static Observable<Void> setUserRole(final long fileId, final long userId, final long roleId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // fileId, userId and roleId are forwarded unchanged. Success emits null and then
                // completes.
                NetdrivePresenter.getInstance().setUserRoleOfFile(fileId, userId, roleId, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }

                    }
                });
            }
        });
    }

    /**
     * remove invitation for  file
     */
    public static Observable<Void> removeInvitation(final long fileId, final String invitedEmail) {
        // The one-element list is built when removeInvitation is called, not on subscription, so
        // every subscription passes the same list instance.
        final List<String> invitedEmailList = new ArrayList<String>();
        invitedEmailList.add(invitedEmail);


        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // A single email is removed through the batch call removeInvitations, using the
                // one-element list built above.
                FriendPresenter.getInstance().removeInvitations(fileId, invitedEmailList, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * open or close resharing of the file
     *
     * @param open   if you want to open it
     */
    public static Observable<Void> manipulateReshare(final long fileId, final boolean open) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {

                // One call serves both directions: open is passed through exactly as given, true
                // to open resharing and false to close it.
                NetdrivePresenter.getInstance().manipulateReshare(fileId, open, new DaoCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * send request for invite share; on failure the server message is shown and cleared
     */
    public static Observable<Void> requestForInviteShare(final Context context, final long fileId, final List<String> emailList, final List<String> messageList, final String message) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // The second argument is again fixed at -1. Both lists and the message are
                // forwarded unchanged.
                NetdrivePresenter.getInstance().requestForInviteShare(fileId, -1, emailList, messageList, message, new DaoCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                            // The text comes from the shared NetdrivePresenter.ERROR_MSG holder,
                            // which other requests also write (TagPresenter.createTagAndAddToFile
                            // stores a reply message there). It is shown only while subscribed,
                            // after onError has been delivered.
                            ToastUtil.showMessage(context, NetdrivePresenter.ERROR_MSG.get());
                            // Clearing the holder after display keeps this message from being
                            // shown again on a later failure. The clear is skipped when the
                            // subscriber has already unsubscribed, and the holder then keeps its
                            // value.
                            NetdrivePresenter.ERROR_MSG.set("");
                        }
                    }
                });
            }
        });

    }


    /**
     * answer request for invite share
     */

    public static Observable<Void> answerRequestForInviteShare(final long fileId, final boolean agree, final List<String> emailList, final long requestId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // Watch the argument order: requestId comes before emailList here, while
                // answerRequestForShareApprove passes emailList before requestId.
                NetdrivePresenter.getInstance().answerRequestForInviteShare(fileId, agree, requestId, emailList, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }


    /**
     * Answers a share-approval request for the file. agree, emailList and requestId are forwarded,
     * success emits null and then completes, and failure becomes an ErrorCodeException with the
     * server code.
     */
    public static Observable<Void> answerRequestForShareApprove(final long fileId, final boolean agree, final List<String> emailList, final long requestId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                NetdrivePresenter.getInstance().answerRequestForShareApprove(fileId, agree, emailList, requestId, new DaoCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * set link share expire time
     */
    public static Observable<Long> setLinkShareExpireTime(final long fileId, final long expireTime) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(final Subscriber<? super Long> subscriber) {

                // expireTime is forwarded exactly as given; no unit conversion or range check
                // happens here.
                NetdrivePresenter.getInstance().setLinkShareExpireTime(fileId, expireTime, new DaoCallback<Long>() {

                    @Override
                    public void onSuccess(Long aLong) {

                        if (!subscriber.isUnsubscribed()) {
                            // Emits the Long delivered by the callback rather than echoing
                            // expireTime back to the subscriber.
                            subscriber.onNext(aLong);
                            subscriber.onCompleted();
                        }

                    }

                    @Override
                    public void onFailure(int errCode) {

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }

                    }
                });

            }
        });


    }

    /**
     * set default expire time for link share
     *
     * @return expire time that set
     */
    public static Observable<Long> setLinkShareDefaultExpireTime(final long fileId) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(final Subscriber<? super Long> subscriber) {

                // No time is supplied by the caller. The emitted Long is the only way the chosen
                // default reaches the subscriber.
                NetdrivePresenter.getInstance().setLinkShareDefaultExpireTime(fileId, new DaoCallback<Long>() {

                    @Override
                    public void onSuccess(Long aLong) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aLong);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }

                    }
                });
            }
        });

    }

    /**
     * send accessInfo to your linked in account
     *
     * @param send   if you want send accessInfo or not
     */
    public static Observable<Void> setSendAccessInfoToLinkedIn(final long fileId, final boolean send) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {

                // send is forwarded unchanged, so true and false go through the same call. The
                // value emitted on success is always null, since Void has no instances.
                NetdrivePresenter.getInstance().setSendAccessInfoToLinkedIn(fileId, send, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(aVoid);
                            subscriber.onCompleted();
                        }
                    }


                    @Override
                    public void onFailure(int errCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errCode));
                        }
                    }
                });
            }
        });
    }




}
