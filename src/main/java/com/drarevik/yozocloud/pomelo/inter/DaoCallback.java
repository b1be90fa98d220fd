/*
 * Generic over the success payload type T; failure carries an int code and text.
 */
package com.drarevik.yozocloud.pomelo.inter;

/**
 * Pomelo 请求的结果回调：成功给出数据，失败给出错误码和消息
 */
public interface DaoCallback<T> {
    void onSuccess(T data);

    void onFailure(int errorCode, String message);
}
