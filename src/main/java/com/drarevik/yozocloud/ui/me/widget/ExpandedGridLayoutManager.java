/*
 * Measures a grid so a RecyclerView can wrap its content. Each item is measured in turn; one cell
 * per row is summed along the scroll axis, the largest cell is taken across it, and padding is
 * added. An EXACTLY spec overrides the computed size on either axis. When the content is longer
 * than the available size along the orientation, an UNSPECIFIED spec gets the full content size,
 * while AT_MOST or EXACTLY falls back to GridLayoutManager's own measuring.
 */
package com.drarevik.yozocloud.ui.me.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExpandedGridLayoutManager extends GridLayoutManager {
    private int[] measuredDimension = new int[2];
    public ExpandedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ExpandedGridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        // Only the first item of each row (or column, when horizontal) adds to the length. So each
        // row is taken to be as tall as its first item, and each item to fill one span. Example: 7
        // vertical items of 100px with span 3 start rows at indices 0, 3 and 6, giving a height of
        // 300px.
        for (int i = 0; i < count; i++) {
            measuredDimension = getChildDimension(recycler, i);
            // An item whose measuring threw comes back as null and adds nothing.
            if (measuredDimension != null) {
                if (getOrientation() == HORIZONTAL) {
                    if (i % span == 0) {
                        width = width + measuredDimension[0];
                    }
                    height = Math.max(height, measuredDimension[1]);
                } else {
                    if (i % span == 0) {
                        height = height + measuredDimension[1];
                    }
                    width = Math.max(width, measuredDimension[0]);
                }
            }
        }
        height = height + getPaddingBottom() + getPaddingTop();
        width = width + getPaddingLeft() + getPaddingRight();
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (getOrientation() == HORIZONTAL && width > widthSize) {
            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } else if (getOrientation() == VERTICAL && height > heightSize) {
            if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }

        } else {
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Returns width and height including item-decoration insets and margins, or null if getting or
     * measuring the view throws; the exception is only logged.
     */
    private int[] getChildDimension(RecyclerView.Recycler recycler, int position) {
        try {
            int[] dimension = new int[2];
            View view = recycler.getViewForPosition(position);
            super.measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            dimension[0] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            dimension[1] = getDecoratedMeasuredHeight(view) + lp.bottomMargin + lp.topMargin;
            return dimension;
        } catch (Exception e) {
            Log.d("LayoutManager", e.toString());
        }

        return null;
    }
}
