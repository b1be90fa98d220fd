/*
 * Application subclass that stores a static reference to itself in onCreate and sets up the OkGo
 * network client once. It also offers helpers for the debuggable flag and fixed build-type
 * strings.
 */
package com.drarevik.yozocloud;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.drarevik.yozocloud.base.BaseApplication;

public class YoZoNewApplication extends BaseApplication {

    private static YoZoNewApplication instance;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing MultiDex here loads secondary dex files before onCreate runs code that may
        // need them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initOKGO();
    }

    private void initOKGO() {
        // Turns off response caching and retries each failed request up to three times.
        OkGo.getInstance().init(this)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3);
    }
    public static boolean isApkDebugable() {
        try {
            // Tests the debuggable bit of the manifest flags. Before onCreate sets instance, the
            // resulting exception is caught and false is returned.
            return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            Log.e("MolaAppliction e=",e+"");
            return false;
        }
    }

    public static String getALPHA() {
        return "alpha";
    }

    public static String getDEBUG() {
        return "debug";
    }

    public static String getRELEASE() {
        return "release";
    }
}
