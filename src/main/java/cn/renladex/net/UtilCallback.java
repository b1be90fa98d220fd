/*
 * Result callback for utility requests. The no-argument success passes null, and failure does
 * nothing by default.
 */
package cn.renladex.net;

/**
 * 工具类请求的结果回调。
 */
public interface UtilCallback<T> {

    void onSuccess(T t);

    default void onSuccess() {
        onSuccess(null);
    }

    default void onFailed() {
    }
}
