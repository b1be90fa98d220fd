/*
 * Holds the presenter and view contracts for adding members. The presenter supplies contacts and
 * invitation lists as Rx Observables, adds or removes invited email addresses, and reports whether
 * removal is supported.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

import android.content.Context;

import androidx.core.util.Pair;

import com.drarevik.yozocloud.model.Contact;

import java.util.List;

import rx.Observable;

/**
 * 添加成员
 */
public class IAddMember {
    public interface IPresenter  extends MVPInterface.IBasePresenter<IView> {

        Observable<Contact> getAllContacts();
        Observable<Pair<List<Contact>, List<Contact>>> getInvitations();
        Observable<Boolean> addMail(Context context, String email);


        Observable<Boolean> removeEmail(String email);
        boolean supportRemove();
    }

    public interface IView extends MVPInterface.IBaseView<IPresenter> {
    }
}
