/*
 * Grid layout manager that turns off scrolling in both directions, so the list never scrolls
 * itself and leaves scroll gestures to an enclosing scrollable parent.
 */
package cn.zalrefen;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 按内容撑开、自身不滚动的网格（放在可滚动的页面里）
 */

public class YZFullyGridLayoutManager extends GridLayoutManager {

    public YZFullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
