/*
 * Keeps a context for the presenter's whole life and a view that attachView sets and detachView
 * clears. getMvpView returns null before attach and after detach, which isViewAttached reports.
 */
package cn.ixtero.presenter;

import android.content.Context;

import cn.ixtero.presenter.view.IMvpView;

/**
 * 带上下文的 Presenter：attachView 后请求结果交给 view，detachView 后丢弃。
 */
public class ContextPresenter<V extends IMvpView> {

    private final Context mContext;
    private V mMvpView;

    public ContextPresenter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public void attachView(IMvpView mvpView) {
        // The cast is unchecked, so a view of the wrong type only fails where it is used as a V.
        this.mMvpView = (V) mvpView;
    }

    public void detachView() {
        this.mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }
}
