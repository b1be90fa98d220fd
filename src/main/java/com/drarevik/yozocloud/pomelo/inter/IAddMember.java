package com.drarevik.yozocloud.pomelo.inter;

import android.content.Context;
import android.util.Pair;

import com.drarevik.yozocloud.model.user.Contact;

import java.util.List;

import rx.Observable;

/**
 * Holder for the presenter and view contracts of the add-member screen. It has no state of its
 * own.
 */
public class IAddMember {

    /**
     * Every data operation returns an rx Observable, so the work runs only when the caller
     * subscribes.
     */
    public interface IPresenter extends MVPInterface.IBasePresenter<IAddMember.IView> {
        /**
         * get all contacts
         *
         * @return the items stream
         */
        Observable<Contact> getAllContacts();

        /**
         * add email
         *
         * @param email the email
         * @return a stream of type boolean
         */
        Observable<Boolean> addMail(Context context, String email);

        /**
         * return whether the removeEmail is supported.
         *
         * @return boolean
         */
        boolean supportRemove();

        /**
         * Removes a mail from the contacts.
         *
         * @param email the email
         * @return a stream of type boolean
         */
        Observable<Boolean> removeEmail(String email);

        /**
         * Return the pending invitations.
         *
         * @return a stream of pairs of contact lists.
         */
        Observable<Pair<List<Contact>, List<Contact>>> getInvitations();
    }

    /**
     * Adds nothing to the base view. Presenter and view reach each other through the type
     * parameters.
     */
    public interface IView extends MVPInterface.IBaseView<IAddMember.IPresenter> {
    }
}
