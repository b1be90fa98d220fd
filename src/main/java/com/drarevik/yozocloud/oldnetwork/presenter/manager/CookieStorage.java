/*
 * Persists OkHttp cookies in UserCache as JSON, in one of three slots chosen by host: the auth
 * host, the main host, or any other host. saveFromResponse flattens incoming cookies into
 * CookieContainer records and merges them by name into the stored list. loadForRequest rebuilds
 * Cookie objects from that list for the auth or main host and, for any host other than auth, adds
 * the cached JSESSIONID when none was stored. Whenever a non-auth list is loaded or saved, its
 * JSESSIONID value is copied into UserCache, so both reads and writes refresh the cached session
 * id.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.manager;

import com.google.gson.Gson;
import com.drarevik.yozocloud.db.preference.UserCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStorage implements CookieJar {

    /**
     * Session cookie name. The jar callbacks match it case-insensitively, while loadCookies and
     * saveCookies match it by exact case.
     */
    private static final String SESSIONID = "JSESSIONID";


    public static String www_qiye = "";


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {


        String host = url.url().getHost();

        // Each OkHttp cookie is reduced to a CookieContainer holding only domain, name, value and
        // path, so attributes such as expiry are not kept.
        List<CookieContainer> containers = new ArrayList<>();
        boolean hasJsessionId = false;
        for (Cookie cookie : cookies) {
            containers.add(new CookieContainer(cookie.domain(), cookie.name(), cookie.value(), cookie.path()));
            if (cookie.name().equalsIgnoreCase(SESSIONID)) {
                hasJsessionId = true;
            }
            if (!hasJsessionId) {
                String sessionId = UserCache.getSessionId();
                if (sessionId != null && sessionId.length() > 0) {
                    containers.add(new CookieContainer("*", SESSIONID, sessionId, "/"));
                }
            }
        }
        // Auth-host responses go to the auth slot, and all other responses, including those from
        // the main host, are stored under the main host, so this callback never writes the third
        // slot. Once a host setting exists, getAuth returns that same host and the first branch is
        // the one taken.
        if (url.host().equals(UrlManager.getAuth())) {
            saveCookies(containers, UrlManager.getAuth());
        } else if (url.host().equals(UrlManager.getHost())) {
            saveCookies(containers, UrlManager.getHost());
        } else { // 保留私有云的cookie
            saveCookies(containers, UrlManager.getHost());
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Auth cookies are returned exactly as stored, with no session fallback.
        if (url.host().equals(UrlManager.getAuth())) {
            List<CookieContainer> containers = loadCookies(UrlManager.getAuth());
            for (CookieContainer container : containers) {
                cookies.add(new Cookie.Builder()
                        .name(container.name)
                        .domain(container.domain)
                        .value(container.value)
                        .path(container.path)
                        .build());
            }
        } else {
            boolean hasJsessionId = false;
            // The main-host match ignores case. Any other host gets no stored cookies, only the
            // cached session id added below.
            if (url.host().toLowerCase().equals(UrlManager.getHost().toLowerCase())) {
                List<CookieContainer> containers = url.host().equals(UrlManager.getHost()) ?
                        loadCookies(UrlManager.getHost()) : loadCookies(UrlManager.getHost());
                for (CookieContainer container : containers) {
                    Cookie cookie = new Cookie.Builder()
                            .name(container.name)
                            .domain(container.domain)
                            .value(container.value)
                            .path(container.path)
                            .build();
                    cookies.add(cookie);
                    if (cookie.name().equalsIgnoreCase(SESSIONID)) {
                        hasJsessionId = true;
                    }
                }
            }
            // When no stored JSESSIONID was found, the id cached in UserCache is sent instead, but
            // only if it is non-empty.
            if (!hasJsessionId) {
                String sessionId = UserCache.getSessionId();
                if (sessionId != null && sessionId.length() > 0) {
                    cookies.add(new Cookie.Builder()
                            .name(SESSIONID)
                            .domain("*")
                            .value(sessionId)
                            .build());
                }
            }
        }

        return cookies;
    }

    /**
     * Storage is a JSON array of strings, each string itself a JSON-encoded CookieContainer, and a
     * missing entry yields an empty list. Loading a non-auth list also overwrites UserCache's
     * session id as a side effect.
     */
    public static List<CookieContainer> loadCookies(String host) {
        List<CookieContainer> containers = new ArrayList<>();
        String json = loadSessionFromLocal(host);
        if (json == null) {
            return containers;
        }
        Gson gson = new Gson();
        String[] objs = gson.fromJson(json, String[].class);
        for (String obj : objs) {
            CookieContainer container = gson.fromJson(obj, CookieContainer.class);

            if (!host.equals(UrlManager.getAuth()) && container.getName().equals(SESSIONID)) {// 缓存JSESSIONID
                UserCache.setSessionId(container.getValue());
            }

            containers.add(container);
        }
        return containers;
    }

    /**
     * Merges by cookie name only: incoming containers come first, followed by stored ones whose
     * name is not among them. For example, stored [A=1, B=2] plus incoming [B=3] saves [B=3, A=1].
     */
    public static void saveCookies(List<CookieContainer> containers, String host) {
        List<CookieContainer> oldCookies = loadCookies(host);

        Set<String> names = new HashSet<>();
        Gson gson = new Gson();
        List<String> objects = new ArrayList<>();
        for (CookieContainer container : containers) {

            if (!host.equals(UrlManager.getAuth()) && container.getName().equals(SESSIONID)) {// 缓存JSESSIONID
                UserCache.setSessionId(container.getValue());
            }

            names.add(container.getName());
            objects.add(gson.toJson(container));
        }
        for (CookieContainer oldCookie : oldCookies) {
            if (!names.contains(oldCookie.getName())) {
                objects.add(gson.toJson(oldCookie));
            }
        }
        String json = gson.toJson(objects.toArray(new String[1]));
        saveSessionToLocal(json, host);
    }

    /**
     * Maps a host to one of three UserCache slots: auth, main host, or any other host.
     * loadSessionFromLocal uses the same mapping, so the two must change together.
     */
    static void saveSessionToLocal(String json, String host) {
        if (host.equals(UrlManager.getAuth())) {
            UserCache.setSessionSso(json);
        } else if (host.equals(UrlManager.getHost())) {
            UserCache.setSessionPersonalWeb(json);
        } else {
            UserCache.setSessionEnterpriseWeb(json);
        }
    }

    static String loadSessionFromLocal(String host) {
        String json;
        if (host.equals(UrlManager.getAuth())) {
            json = UserCache.getSessionSso();
        } else if (host.equals(UrlManager.getHost())) {
            json = UserCache.getSessionPersonalWeb();
        } else {
            json = UserCache.getSessionEnterpriseWeb();
        }
        return json;
    }

    /**
     * Gson creates instances through the no-argument constructor and fills the fields by name, so
     * renaming a field stops previously stored JSON from loading into it.
     */
    public static final class CookieContainer {
        String domain;
        String name;
        String value;
        String path;

        CookieContainer() {

        }

        CookieContainer(String domain, String name, String value, String path) {
            this.domain = domain;
            this.name = name;
            this.value = value;
            this.path = path;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
