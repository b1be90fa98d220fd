/*
 * Base view contract: one completion callback and one failure callback.
 */
package cn.ixtero.presenter.view;

public interface IMvpView {

    /**
     * 完成网络请求，在这里做取消dialog，启用按钮之类的操作
     */
    void onFinish();

    /**
     * 网络请求失败或者出现错误
     */
    void onException(String throwable);
}
