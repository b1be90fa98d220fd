/*
 * Callback that delivers two results on success, or an integer failure code.
 */
package com.drarevik.yozocloud.pomelo.inter;

public interface DaoDoubleCallback<T1, T2> {
    void onSuccess(T1 data1, T2 data2);

    void onFailure(int code);
}
