/*
 * Lets a RecyclerView size itself to its whole grid content by measuring every item in onMeasure.
 * In vertical orientation it adds up one height per row and takes the widest item. Horizontal
 * orientation mirrors this with widths per column and the tallest item. Padding is then added, and
 * EXACTLY specs override the computed size. If the content overflows a bounded spec in the
 * scrolling direction, GridLayoutManager's own measuring is used instead.
 */
package com.drarevik.yozocloud.ui.user.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExpandedGridLayoutManager extends GridLayoutManager {
    /**
     * This array is overwritten by each child measurement and holds only the last result.
     */
    private int[] measuredDimension = new int[2];
    public ExpandedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ExpandedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = this.getItemCount();
        int span = this.getSpanCount();

        // Every adapter item is fetched and measured. Items whose measurement fails return null
        // and add nothing.
        for(int i = 0; i < count; ++i) {
            measuredDimension = getChildDimension(recycler, i);
            if (measuredDimension == null) {
                continue;
            }
            if (this.getOrientation() == VERTICAL) {
                // Each row's size comes only from its first item. For example, with span 3 and 7
                // items, items 0, 3 and 6 start rows, so three heights are summed.
                if (i % span == 0) {
                    height = height + measuredDimension[1];
                }

                width = Math.max(width, measuredDimension[0]);
            } else {
                if (i % span == 0) {
                    width = width + measuredDimension[0];
                }

                height = Math.max(height, measuredDimension[1]);
            }
        }

        height = height + this.getPaddingBottom() + this.getPaddingTop();
        width = width + this.getPaddingLeft() + this.getPaddingRight();
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        // With a 500 px AT_MOST height and 800 px of content, super measures instead, so the list
        // keeps to the bound and scrolls. Under UNSPECIFIED the full content size is kept.
        if (this.getOrientation() == HORIZONTAL && width > widthSize) {
            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } else if (this.getOrientation() == VERTICAL && height > heightSize) {
            if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } else {
            // When the content fits, the view takes the content size, so an AT_MOST spec shrinks
            // it to its items.
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Measures one item and returns its decorated size plus margins, as width then height. Any
     * exception during measuring gives null.
     */
    private int[] getChildDimension(RecyclerView.Recycler recycler, int position){
        try {
            int[] dimension = new int[2];
            View child = recycler.getViewForPosition(position);
            this.measureChildWithMargins(child, 0, 0);

            RecyclerView.LayoutParams childLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            dimension[0] = this.getDecoratedMeasuredWidth(child) + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
            dimension[1] = this.getDecoratedMeasuredHeight(child) + childLayoutParams.bottomMargin + childLayoutParams.topMargin;
            return dimension;
        } catch (Exception e){
            e.toString();
        }
        return null;
    }
}
