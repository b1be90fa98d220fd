package cn.ixtero;

import cn.renladex.RetrofitManager;

import okhttp3.OkHttpClient;

/**
 * OkGo 请求用的 OkHttpClient：isNeedSaveCookie 为 true 时（登录）保存返回的 Cookie；
 * Cookie 和 token 由回调在 onStart 里加到请求头（NetworkUtil.setHead）。
 */
public class YoZoClient {

    public static OkHttpClient getOkHttpClient(boolean isNeedSaveCookie) {
        return RetrofitManager.INSTANCE.getOkHttpClient(isNeedSaveCookie, -1);
    }
}
