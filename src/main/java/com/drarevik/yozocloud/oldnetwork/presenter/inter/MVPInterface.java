/*
 * Base MVP contracts in which each presenter exposes its view, and each view exposes its presenter
 * and an Android Context.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

import android.content.Context;

public class MVPInterface {

    public interface IBasePresenter<T extends IBaseView> {
        T getUserInterface();
    }

    public interface IBaseView <T extends  IBasePresenter> {
        T getPresenter();
        Context getContext();
    }

}
