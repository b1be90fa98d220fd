/*
 * Drops child-item clicks from a BaseQuickAdapter that come within one second of the last accepted
 * click, and forwards the rest to onMultiChildItemClick.
 */
package cn.beldelix;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 防止多次子条目点击的的监听
 */

public abstract class OnMultiItemChildClickListener implements OnItemChildClickListener {
    /**
     * 最短刷新时间，多少 ms 算一次快速点击
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the one-second window is shared by every instance of this class; it starts at 0,
     * so the first click always passes.
     */
    private static long lastClickTime;

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiChildItemClick(adapter, view, position);
        }
    }

    public abstract void onMultiChildItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
