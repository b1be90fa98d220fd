/*
 * Small device helpers: a model label prefixed by phone or tablet, a random UUID string, a
 * main-thread check and a screen-size test.
 */
package cn.beldelix;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;

import cn.BaseSetting;

import java.util.UUID;

public class YZBaseUtil {

    /**
     * 获取手机型号
     */
    public static String getPhoneNameString() {
        String model = Build.MODEL;
        if (isTablet()) {
            // Example: a large-screen device reporting model X gets the tablet prefix followed by
            // "(X)".
            return "babelANpad" + "(" + model + ")";
        } else {
            return "babelANphone" + "(" + model + ")";
        }
    }

    /**
     * 获取uuid
     */
    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * 判断是否在主线程
     */
    public static boolean isInMainThread() {
        // A thread without a Looper gets null here, which never equals the main Looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 判断设备是否是平板
     */
    public static boolean isTablet() {
        // Needs BaseSetting to already hold a Context; large and xlarge screens count as tablets,
        // small and normal ones do not.
        boolean xlarge = ((BaseSetting.getInstance().getContext().getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((BaseSetting.getInstance().getContext().getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

}
