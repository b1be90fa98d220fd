/*
 * Remembers the activity currently in front through one shared, eagerly created instance. It holds
 * that activity only by a weak reference, so the activity can still be garbage collected.
 */
package com.drarevik.yozocloud.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MolaActivityManager {

    public WeakReference<Activity> sCurrentActivityWeakRef;

    public static MolaActivityManager sInstance = new MolaActivityManager();

    public static MolaActivityManager getInstance(){
        return sInstance;
    }


    /**
     * @Title:  getCurrentActivity
     * @Description:  获取当前的activity
     */
    public Activity getCurrentActivity() {
        // Returns null when nothing was set, after clear, or once the activity has been collected,
        // so callers must check for null.
        Activity activity = null;
        if (sCurrentActivityWeakRef != null) {
            activity = sCurrentActivityWeakRef.get();
        }
        return activity;
    }

    /**
     * @Title:  setCurrentActivity
     * @Description:  设置当前的activity
     */
    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);

    }

    public void clear() {
        sCurrentActivityWeakRef = null;
    }
}
