/*
 * Keeps one shared instance, created when its holder class first loads, which stores the
 * Application given to init; getContext returns null until init runs.
 */
package cn;

import android.app.Application;
import android.content.Context;

public class BaseSetting {

    public Application context;

    public static BaseSetting getInstance() {
        return BaseSettingHolder.holder;
    }
    public static class BaseSettingHolder {
        public static BaseSetting holder = new BaseSetting();
    }

    public BaseSetting init(Application application) {
        this.context = application;
        return this;
    }
    public Context getContext() {
        return context;
    }

}
