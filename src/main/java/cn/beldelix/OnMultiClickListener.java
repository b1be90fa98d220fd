/*
 * Click listener that forwards to onMultiClick only when at least 1000 ms have passed since the
 * last forwarded click.
 */
package cn.beldelix;

import android.view.View;

/**
 * 防止多次点击的监听
 */

public abstract class OnMultiClickListener implements View.OnClickListener {
    /**
     * 最短刷新时间，多少 ms 算一次快速点击
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so shared by every instance: a click on one button within 1000 ms of an accepted
     * click on another is dropped.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
