/*
 * Extends the library network check with one static listener that decides what happens after
 * checkIsWifi(context, boolean). The listener stays until it is replaced. Without one, the boolean
 * form returns without checking or continuing.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;

/**
 * 网络检查，同 cn.beldelix.CheckNetworkUtil；传输前的 WiFi 检查通过先设置的监听继续
 */
public class CheckNetworkUtil extends cn.beldelix.CheckNetworkUtil {
    private static OnCommonDialogListener sListener;

    public interface OnCommonDialogListener extends OnCheckNetworkListener {
    }

    /**
     * 设置 checkIsWifi(context, boolean) 检查通过（或用户确认继续）后要做的事
     */
    public static void setOnCommonDialogListener(OnCommonDialogListener listener) {
        sListener = listener;
    }

    /**
     * noCheck 为 true 时不检查直接继续；否则开了“仅 WiFi 传输”又不在 WiFi 下时先询问
     */
    public static void checkIsWifi(Context context, boolean noCheck) {
        OnCommonDialogListener listener = sListener;
        if (listener == null) {
            return;
        }
        if (noCheck) {
            // Skipping the check still goes through the listener, so callers keep a single
            // continue path.
            listener.onContinue();
        } else {
            checkIsWifi(context, (OnCheckNetworkListener) listener);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return checkNetWork(context);
    }
}
