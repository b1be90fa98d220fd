/*
 * Token pair set only through the constructor and exposed read-only, since no setter exists; each
 * token is stored as given, null included.
 */
package cn.db.model;

/**
 * 登录 Cookie 中的 access_token / refresh_token。
 */
public class CookieModel {

    private String access_token;
    private String refresh_token;

    public CookieModel(String access_token, String refresh_token) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
