/*
 * Adds session headers from UserCache to each outgoing OkHttp request: a Cookie header, and
 * ACCESS-TOKEN and REFRESH-TOKEN taken from the cached cookie model. The mode given at
 * construction chooses which of these groups is sent. The request host decides whether an empty
 * cookie is still sent. Values are read from UserCache on every call, so updates there affect the
 * next request.
 */
package cn.ixtero.interceptor;

import cn.db.UserCache;
import cn.ixtero.Url;
import cn.beldelix.YZStringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WriteCookiesInterceptor implements Interceptor {

    private static String TAG = "WriteCookiesInterceptor";
    /**
     * Mode -1 adds nothing, 1 adds only Cookie, 2 adds only the two token headers, and any other
     * value such as 0 adds both.
     */
    private final int mIsNeedToken;

    public WriteCookiesInterceptor(int isNeedToken) {
        this.mIsNeedToken = isNeedToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request mRequest = chain.request();
        Request.Builder mBuilder = mRequest.newBuilder();//构建自己请求Header
        String host = mRequest.url().host();
        // This is a substring match on the host. For matching hosts the Cookie header is added
        // even when the cached cookie is empty, while other hosts skip an empty cookie.
        if (host.contains(Url.getUrlYoZo(false))){
            //判断 cookie
            if (mIsNeedToken != -1 && mIsNeedToken != 2){
                // addHeader appends rather than replaces, so a Cookie header already on the
                // request stays beside this one.
                mBuilder.addHeader("Cookie", UserCache.getCookie());
            }
            //判断 token
            if (mIsNeedToken != -1 && mIsNeedToken != 1){
                if (UserCache.getCookieModel() != null){
                    mBuilder.addHeader("ACCESS-TOKEN", UserCache.getCookieModel().getAccess_token());
                    mBuilder.addHeader("REFRESH-TOKEN", UserCache.getCookieModel().getRefresh_token());
                }

            }
        }else{
            //添加cookie
            if (!YZStringUtil.isEmpty(UserCache.getCookie())){
                //判断是不是只需要token
                if (mIsNeedToken != -1 && mIsNeedToken != 2){
                    mBuilder.addHeader("Cookie", UserCache.getCookie());
                }

            }
            if (UserCache.getCookieModel() != null){
                //判断 token
                if (mIsNeedToken != -1 && mIsNeedToken != 1){
                    mBuilder.addHeader("ACCESS-TOKEN", UserCache.getCookieModel().getAccess_token());
                    mBuilder.addHeader("REFRESH-TOKEN", UserCache.getCookieModel().getRefresh_token());
                }

            }
        }
        return chain.proceed(mBuilder.build());

    }

}
