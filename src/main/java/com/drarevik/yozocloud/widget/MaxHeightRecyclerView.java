/*
 * RecyclerView whose height grows with its content but never passes half the screen height, after
 * which its content scrolls inside it.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容增长，最多为屏幕高度的一半，超出后在内部滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // The parent's height spec is replaced outright: on a 2000px-tall screen the list is
        // measured AT_MOST 1000px, whatever limit the parent gave.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
