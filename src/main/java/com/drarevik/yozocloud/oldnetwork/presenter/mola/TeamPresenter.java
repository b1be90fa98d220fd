/*
 * Turns callback-based team, role and contact requests into RxJava Observables and builds the
 * lists a team screen needs. Each server reply is bridged by emitting its items one by one and
 * completing, or by raising ErrorCodeException with the failure code, and nothing is emitted once
 * the subscriber has unsubscribed. The current user's id, taken from UserManager, splits teams by
 * creator and removes that user from invitation lists. Role lookups use the local DiskDao copy
 * before asking the server.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import android.util.Log;

import androidx.core.util.Pair;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.TeamInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.ui.team.util.ContactsReader;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TeamPresenter {

    private TeamPresenter() {
    }

    public static Observable<TeamInfo> getTeams() {
        // Each TeamInfo in the reply becomes its own onNext, so callers that want a list must
        // collect it, as the overload below does with toList.
        return Observable.create(subscriber -> com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter.getInstance().getMyTeams(new DaoCallback<List<TeamInfo>>() {
            @Override
            public void onSuccess(List<TeamInfo> data) {
                if (!subscriber.isUnsubscribed()) {
                    for (TeamInfo info : data) {
                        subscriber.onNext(info);
                    }
                    subscriber.onCompleted();
                }
            }
            @Override
            public void onFailure(int code) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new ErrorCodeException(code));
                }
            }
        }));

    }
    public static Observable<List<TeamInfo>> getTeams(boolean isCreator) {
        // The id is read when this method is called, not at subscription. A team passes when
        // "created by me" equals isCreator; e.g. with uid 9, a team created by 9 passes only for
        // true. One list is emitted after all teams arrive.
        long curUid = UserManager.getCurrentUserId();
        return getTeams().filter(team -> (team.getCreatorId() == curUid) == isCreator).toList();
    }

    public static Observable<RoleInfo> getRoles() {
        return Observable.<RoleInfo>create(subscriber -> {
            final DiskDao diskDao = DiskDao.getInstance();
            // This database read is synchronous, which is why the whole block is moved onto the io
            // scheduler; only an empty local list falls through to the server.
            final List<RoleInfo> roleInfos = (diskDao.getRolesSync());
            if (roleInfos.isEmpty()) {
                com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter.getInstance().getRoles(new DaoCallback<List<RoleInfo>>() {
                    @Override
                    public void onSuccess(List<RoleInfo> data) {
                        if (!subscriber.isUnsubscribed()) {
                            for (RoleInfo info : data) {
                                subscriber.onNext(info);
                            }
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(code));
                        }
                    }
                });
            } else if (!subscriber.isUnsubscribed()){
                for (RoleInfo info : roleInfos) {
                    subscriber.onNext(info);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Delivers a pair: first the pending invitations for the team's folder minus the creator and
     * the current user, then the contacts that may still be invited.
     */
    private static void getInvitations(TeamInfo team, DaoCallback<Pair<List<Contact>, List<Contact>>> callback) {
        long folderId = team.getFolderId();
        long teamId = team.getTeamId();
        long creatorId = team.getCreatorId();
        long curUid = UserManager.getCurrentUserId();

        FriendPresenter.getInstance().getInvitationAndAllContactList(folderId, new DaoCallback<Pair<List<Contact>, List<Contact>>>() {
            @Override
            public void onSuccess(Pair<List<Contact>, List<Contact>> invitations) {
                List<Contact> invContacts = invitations.first;
                List<Contact> contactList = invitations.second;
                DiskDao.getInstance().getTeamMembers(teamId).toList().subscribe(memberList -> {
                    // Iterables.filter gives a lazy view, so this test runs again each time the
                    // next step scans it and when it is copied into the result.
                    Iterable<Contact> invitationList = Iterables.filter(invContacts, contac -> (contac.getId() != creatorId) && (contac.getId() != curUid));
                    // A contact stays only if no team member has its id, no pending invitation has
                    // its email, and it is not the current user; e.g. contact 7 with member ids
                    // {5, 7} is dropped.
                    Iterator<Contact> letItInvite = FluentIterable.from(contactList)
                            .filter(contact -> Iterables.all(memberList, member -> (contact.getId() != member.getMemberId()))) // member in Team
                            .filter(contact -> Iterables.all(invitationList, inv -> (!contact.getEmail().equals(inv.getEmail()))) && (contact.getId() != curUid))
                            .iterator();
                    callback.onSuccess(Pair.create(Lists.newArrayList(invitationList), Lists.newArrayList(letItInvite)));
                });
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code);
            }
        });
    }

    public static Observable<Contact> getAllContacts() {

        // Server contacts and device contact emails are merged, so items may interleave and
        // duplicates across the two sources are kept.
        return Observable.merge(
                Observable.create(subscriber -> FriendPresenter.getInstance().getContactList(new DaoCallback<List<Contact>>() {
                    @Override
                    public void onSuccess(List<Contact> data) {
                        if (!subscriber.isUnsubscribed()) {
                            for (Contact annpdContact : data) {
                                subscriber.onNext(annpdContact);
                            }
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // A server failure is logged and turned into completion, so the merged
                        // stream still delivers the device contacts.
                        Log.e("TeamPresenter", "get contact list failed with code " + code);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                })),
                ContactsReader.readAllContactEmails(YoZoApplication.getInstance().getApplicationContext()));
    }
}
