/*
 * Adds nothing to HttpYomerCallback. Each constructor passes its arguments straight through, so
 * all behaviour is decided by the parent class.
 */
package cn.ixtero;

import android.content.Context;

/**
 * OkGo 请求回调：加载框、登录头、按 AMBaseDto 的业务码判断成败、统一错误提示，见 HttpYomerCallback。
 * 子类须写明具体的泛型，如 HttpNewsCallback&lt;AMBasePlusDto&lt;Foo&gt;&gt;。
 */
public abstract class HttpNewsCallback<T> extends HttpYomerCallback<T> {

    public HttpNewsCallback(Context context, int isNeedToken, int showType) {
        super(context, isNeedToken, showType);
    }

    public HttpNewsCallback(Context context, int isNeedToken, int showType, boolean isCloseToast) {
        super(context, isNeedToken, showType, isCloseToast);
    }

    /**
     * title and message are only forwarded. Their use, like the meaning of showType and
     * isCloseToast, is left to the parent class.
     */
    public HttpNewsCallback(Context context, int isNeedToken, int showType, boolean isCloseToast, String title,
                            String message) {
        super(context, isNeedToken, showType, isCloseToast, title, message);
    }
}
