/*
 * Callback contract that delivers two results together on success or an integer failure code.
 */
package com.drarevik.yozocloud.oldnetwork.callback;

/**
 * 文件描述：Dao的回调基类
 *
 */
public interface DaoDoubleCallback<T,K> {

    void onSuccess(T t,K k);

    void onFailure(int code);
}
