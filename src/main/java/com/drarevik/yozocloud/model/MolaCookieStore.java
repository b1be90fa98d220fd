/*
 * Keeps cookies in an in-memory java.net store and mirrors it as Gson JSON in the default
 * preferences under "mysession". Each add saves the whole store. The constructor starts empty, so
 * loadCookiesFromLocal is what restores saved cookies.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.preference.UserCache;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class MolaCookieStore implements CookieStore {

	private CookieStore mStore;
	private Gson mGson;
	private Context mContext;
	
	public MolaCookieStore(){
		mGson = new Gson();
		mStore = new CookieManager().getCookieStore();
	}
	
	@Override
	public void add(URI uri, HttpCookie cookie) {
		// A JSESSIONID cookie has its value replaced by the cached session ID before it is stored.
		if (cookie.getName().equals("JSESSIONID")) {
			cookie.setValue(UserCache.getSessionId());
		}
		// Stored under a URI made from the cookie's domain, not the uri argument.
		mStore.add(URI.create(cookie.getDomain()), cookie);
		saveCookiesToLocal();
	}

	@Override
	public List<HttpCookie> get(URI uri) {
		return mStore.get(uri);
	}

	@Override
	public List<HttpCookie> getCookies() {
		return mStore.getCookies();
	}

	@Override
	public List<URI> getURIs() {
		return mStore.getURIs();
	}

	/**
	 * remove and removeAll alter only memory; the saved copy catches up on the next add or
	 * saveCookiesToLocal.
	 */
	@Override
	public boolean remove(URI uri, HttpCookie cookie) {
		return mStore.remove(uri, cookie);
	}

	@Override
	public boolean removeAll() {
		return mStore.removeAll();
	}
	
	private String getJsonSessionCookie()
    {
		return YoZoApplication.getDefaultPreference().getString("mysession", null);
    }
	
	public static void saveJsonSessionCookie(String jsonString)
	{
		SharedPreferences.Editor editor = YoZoApplication.getDefaultPreference().edit();
		editor.putString("mysession", jsonString);
		editor.apply();
	}
	
	public void loadCookiesFromLocal()
	{
		String json = getJsonSessionCookie();
		// Skips a missing value and the literal key text. Otherwise the whole store is replaced by
		// one deserialized into the current store's class.
		if (json != null && !json.equals("mysession"))
			mStore = mGson.fromJson(json, mStore.getClass());
	}
	
	public void saveCookiesToLocal()
	{
		String json = mGson.toJson(mStore);
		SharedPreferences.Editor editor = YoZoApplication.getDefaultPreference().edit();
		editor.putString("mysession", json);
		editor.apply();
	}
}
