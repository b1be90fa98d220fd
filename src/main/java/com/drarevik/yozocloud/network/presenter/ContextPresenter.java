/*
 * Presenter base that keeps the Context given at construction for subclasses to read through
 * getContext; view handling comes from BasePresenter.
 */
package com.drarevik.yozocloud.network.presenter;

import android.content.Context;

import com.drarevik.yozocloud.network.presenter.view.IMvpView;

/**
 * 带有上下文的基础Presenter
 *
 */

public class ContextPresenter<IVIEW extends IMvpView> extends BasePresenter<IVIEW> {

    private Context mContext;

    public ContextPresenter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
