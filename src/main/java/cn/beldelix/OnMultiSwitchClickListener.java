/*
 * Throttles CompoundButton check changes, passing a change to onMultiClick only when a second or
 * more has passed since the last passed change.
 */
package cn.beldelix;

import android.widget.CompoundButton;

/**
 * 开关防多次点击的监听
 */

public abstract class OnMultiSwitchClickListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 最短刷新时间，多少 ms 算一次快速点击
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    public static long lastClickTime;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        long currentTime = System.currentTimeMillis();
        // A skipped change still toggles the button; only onMultiClick is not called for it.
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(buttonView, isChecked);
        }
    }

    public abstract void onMultiClick(CompoundButton buttonView, boolean isChecked);
}
