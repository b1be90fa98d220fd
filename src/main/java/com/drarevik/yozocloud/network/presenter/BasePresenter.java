/*
 * Holds a view reference from attachView until detachView; getMvpView returns null once detached,
 * so callers check isViewAttached before using it.
 */
package com.drarevik.yozocloud.network.presenter;

import com.drarevik.yozocloud.network.presenter.view.IMvpView;

/**
 * Presenter 基类：持有界面（attachView 到 detachView 之间）
 */
public class BasePresenter<V extends IMvpView> {
    private V mMvpView;

    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
