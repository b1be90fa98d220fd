/*
 * Tracks the time of the last accepted click in static state shared by all callers, and tells a
 * caller whether a new click comes too soon.
 */
package cn.beldelix;

/**
 * 判断是否在间隔时间内再次点击
 */

public class YZFastClickUtil {

    private static long lastClickTime;

    /**
     * @param intervalMillis 两次点击的最短间隔
     * @return true：距上次有效点击不足 intervalMillis，本次点击不处理
     */
    public static boolean isSecondClick(long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < intervalMillis) {
            // A rejected click leaves lastClickTime alone, so with a 500 ms interval, clicks at 0,
            // 300 and 600 ms give accepted, rejected, accepted.
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
