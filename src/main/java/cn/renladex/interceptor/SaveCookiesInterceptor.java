/*
 * Merges the Set-Cookie headers of each response into the cookie string kept in UserCache. When an
 * access_token cookie is present, it also stores that token with any refresh_token as a
 * CookieModel.
 */
package cn.renladex.interceptor;

import cn.db.UserCache;
import cn.db.model.CookieModel;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存登录接口返回的 Set-Cookie：整串 Cookie 和其中的 access_token / refresh_token 存入 UserCache。
 */
public class SaveCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (setCookies.isEmpty()) {
            return response;
        }
        // 先取已保存的，同名的被新值覆盖
        Map<String, String> cookies = new LinkedHashMap<>();
        // Each saved pair is kept only if its '=' comes after the first character, so a bare name
        // or an empty segment adds nothing.
        for (String pair : UserCache.getCookie().split(";")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                cookies.put(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
            }
        }
        for (String header : setCookies) {
            Cookie cookie = Cookie.parse(response.request().url(), header);
            if (cookie != null) {
                // A malformed header makes Cookie.parse return null and is skipped. A valid cookie
                // replaces a saved cookie of the same name in place: saved a=1; b=2 plus b=3 gives
                // a=1; b=3. A new name is appended last.
                cookies.put(cookie.name(), cookie.value());
            }
        }
        StringBuilder cookieString = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (cookieString.length() > 0) {
                cookieString.append("; ");
            }
            cookieString.append(entry.getKey()).append('=').append(entry.getValue());
        }
        UserCache.setCookie(cookieString.toString());
        // If the merged map has no access_token, the stored CookieModel is left as it was. A
        // missing refresh_token is stored as an empty string.
        if (cookies.containsKey("access_token")) {
            UserCache.setCookieModel(new CookieModel(cookies.get("access_token"), cookies.getOrDefault("refresh_token", "")));
        }
        return response;
    }
}
