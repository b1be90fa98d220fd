package cn.renladex.interceptor;

/**
 * 请求带上登录保存的 Cookie 和 ACCESS-TOKEN / REFRESH-TOKEN，规则同 cn.ixtero.interceptor.WriteCookiesInterceptor
 * （isNeedToken：-1 都不带，1 只带 Cookie，2 只带 token，其它都带）。
 */
public class WriteCookiesInterceptor extends cn.ixtero.interceptor.WriteCookiesInterceptor {

    public WriteCookiesInterceptor(int isNeedToken) {
        super(isNeedToken);
    }
}
