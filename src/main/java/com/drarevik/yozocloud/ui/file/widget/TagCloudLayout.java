/*
 * Places the views from a BaseAdapter left to right in rows that wrap. setAdapter registers an
 * observer, so every data change calls rebuild, which drops all children and asks the adapter for
 * a new view per item without reusing old ones. onMeasure and onLayout walk the children with the
 * same wrap rule, so the measured height matches the rows that get laid out; a change to one rule
 * needs the same change in the other.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the views of its adapter one after another in rows, starting a new row where one is full,
 * and rebuilds them whenever the adapter's data changes.
 */
public class TagCloudLayout extends ViewGroup {
    private BaseAdapter mAdapter;
    private final int mSpacing;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight density-independent pixels, converted to device pixels, serve as both the gap
        // inside a row and the gap between rows.
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering the previous adapter stops its later data changes from rebuilding this
        // layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps at least one child in each row, so a child wider than the row
            // takes a row of its own and no empty row is left before it.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            // Spacing follows every child, and the wrap test uses only the next child's width: in
            // a 100 px row with 40 px children and 8 px spacing, x becomes 48 and 48 + 40 = 88
            // still fits, while a third child at 96 + 40 wraps.
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Earlier rows already added their height plus spacing, so this adds the last row and the
        // vertical padding; resolveSize then applies the parent's exact or at-most limit.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                y += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
