/*
 * Callback contract that delivers one result on success or an integer failure code.
 */
package com.drarevik.yozocloud.oldnetwork.callback;

/**
 * 文件描述：Dao的回调基类
 *
 */
public interface DaoCallback<T> {

    void onSuccess(T result);

    void onFailure(int code);
}
