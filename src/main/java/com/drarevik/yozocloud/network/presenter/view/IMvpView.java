package com.drarevik.yozocloud.network.presenter.view;

/**
 * 基本View层的接口
 */

public interface IMvpView {
    //请求发生错误
    void onException(String errorMsg);
    //请求结束，关闭加载
    void onFinish();
}
