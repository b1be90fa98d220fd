/*
 * Supplies the add-member screen of one team with its data and actions. getInvitations asks
 * FriendPresenter for the invitations and the full contact list of the team's folder, then reads
 * the team's stored members from DiskDao and emits one pair. The first list holds invitations
 * without the creator or current user; the second holds friends who are not members, not already
 * invited by email, and not the current user. addMail forwards an email to TeamPresenter.addMember
 * and turns its callback into a true or false result. Removal is not offered: supportRemove
 * returns false and removeEmail throws.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.TeamInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.IAddMember;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class TeamAddMemberPresenter implements IAddMember.IPresenter {
    private TeamInfo teamInfo;
    private IAddMember.IView view;

    /**
     * Both arguments are required, so a null fails here with NullPointerException instead of later
     * inside a subscription.
     */
    public TeamAddMemberPresenter(TeamInfo teamInfo, IAddMember.IView view) {
        Preconditions.checkNotNull(teamInfo);
        Preconditions.checkNotNull(view);

        this.teamInfo = teamInfo;
        this.view = view;
    }

    @Override
    public Observable<Contact> getAllContacts() {
        return com.drarevik.yozocloud.oldnetwork.presenter.mola.TeamPresenter.getAllContacts();
    }

    @Override
    public Observable<Pair<List<Contact>, List<Contact>>> getInvitations() {
        return Observable.create(subscriber -> {
            // These ids are read when the Observable is subscribed, not when getInvitations is
            // called, so each subscription starts its own request chain.
            final long folderId = teamInfo.getFolderId();
            final long teamId = teamInfo.getTeamId();
            long creatorId = teamInfo.getCreatorId();
            long currentUserId = UserManager.getCurrentUserId();

            FriendPresenter.getInstance().getInvitationAndAllContactList(folderId, new DaoCallback<Pair<List<Contact>, List<Contact>>>(){
                @Override
                public void onSuccess(Pair<List<Contact>, List<Contact>> value) {
                    List<Contact> invitaions = value.first;
                    List<Contact> friends = value.second;

                    DiskDao.getInstance().getTeamMembers(teamId)
                            .toList()
                            .subscribe((members) -> {
                                // 找出 team 中的邀请列表
                                Iterable<Contact> invitationInTeam = Iterables.filter(invitaions, contact ->
                                        contact.getId() != creatorId && contact.getId() != currentUserId);

                                // invitationInTeam is a lazy view, so it is filtered again for
                                // every friend tested here. A friend is kept only when no member
                                // has its id, no kept invitation shares its email, and it is not
                                // the current user. Example: friends A (id 5) and B (id 7), one
                                // member with id 7, and an invitation with A's email: B is dropped
                                // as a member and A as already invited.
                                Iterator<Contact> friendNotInTeam = FluentIterable.from(friends).filter(friend -> {
                                    return Iterables.all(members, member -> friend.getId() != member.getMemberId());
                                }).filter(contact -> Iterables.all(invitationInTeam, (con-> !contact.getEmail().equals(con.getEmail())))
                                        && contact.getId() != currentUserId)
                                        .iterator();

                                // Copying into lists evaluates the lazy views once, before the
                                // result leaves this callback.
                                List<Contact> invitaionsList = Lists.newArrayList(invitationInTeam);
                                List<Contact> friendsNotInTeam = Lists.newArrayList(friendNotInTeam);

                                // The pair carries the invitations first and the remaining friends
                                // second; nothing is emitted if the subscriber has already left.
                                if(!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(Pair.create(invitaionsList, friendsNotInTeam));
                                    subscriber.onCompleted();
                                }
                            });
                }
                // A failure to load the invitation and contact lists reaches the subscriber as an
                // ErrorCodeException carrying the server's code.
                @Override
                public void onFailure(int errorCode) {
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ErrorCodeException(errorCode));
                    }
                }
            });
        });
    }
    @Override
    public Observable<Boolean> addMail(Context context, String mail) {
        return Observable.create(subscriber -> TeamPresenter.getInstance().addMember(teamInfo.getTeamId(), mail, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }

            // Unlike getInvitations, a server failure here is not an Rx error: the Observable
            // emits false and completes, and the error code is dropped.
            @Override
            public void onFailure(int errorCode) {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
            }
        }));
    }

    /**
     * Callers should check supportRemove first, because this method always throws.
     */
    @Override
    public Observable<Boolean> removeEmail(String mail) {
        throw new UnsupportedOperationException("team don't support remove invition");
    }

    @Override
    public boolean supportRemove() {
        return false;
    }

    @Override
    public IAddMember.IView getUserInterface() {
        return view;
    }
}
