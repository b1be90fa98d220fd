package com.drarevik.cpp.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.beldelix.IModulesMessageCallback;
import cn.beldelix.ModulesMessageUtils;

/**
 * Stand-in for the vendor push SDKs (Xiaomi, Huawei, Meizu, OPPO, vivo push can't be had here):
 * the push type follows the phone's system, no vendor token is ever issued, and the type with the
 * empty token is reported to the app as a registration would be.
 */
public class PushMain {
    /**
     * 注册推送，把推送类型和 token 交给 ModulesMessageUtils 的回调
     */
    public static void init(Activity activity, Application application) {
        IModulesMessageCallback callback = ModulesMessageUtils.getInstance().getModulesMessageCallback();
        if (callback != null) {
            callback.onPushTypeCallback(activity, getType(), getToken());
        }
    }

    /**
     * 退出登录时解除推送绑定；没有厂商通道，无绑定可解除
     */
    public static void clearPush(Context context, String userId) {
    }

    public static String getType() {
        if (RomUtil.isMiui()) {
            return "xiaomi";
        } else if (RomUtil.isEmui()) {
            return "huawei";
        } else if (RomUtil.isFlyme()) {
            return "meizu";
        } else if (RomUtil.isOppo()) {
            return "oppo";
        } else if (RomUtil.isVivo()) {
            return "vivo";
        }
        return "umeng";
    }

    public static String getToken() {
        return "";
    }
}
