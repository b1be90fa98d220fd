/*
 * Flags a click that arrives less than 300 ms after the previous call from any caller.
 */
package com.drarevik.yozocloud.ui.file.util;

/**
 * 判断按钮是否被快速连续点击
 */
public class FastClickUtil {

    private static final int MIN_DELAY_TIME= 300;  // 两次点击间隔不能少于300ms
    private static long lastClickTime;

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // The timestamp is updated even when a click is flagged, so taps 200 ms apart keep
        // returning true.
        lastClickTime = currentClickTime;
        return flag;
    }
}
