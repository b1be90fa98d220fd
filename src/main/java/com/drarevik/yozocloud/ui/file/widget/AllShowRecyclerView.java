/*
 * RecyclerView whose measured height grows to fit all of its content instead of being limited by
 * the height its parent offers.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AllShowRecyclerView extends RecyclerView {
    public AllShowRecyclerView(Context context) {
        super(context);
    }

    public AllShowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllShowRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MAX_VALUE >> 2 is the largest size that fits in MeasureSpec's size bits, and AT_MOST
        // lets the content choose any height up to it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthSpec, expandSpec);
    }
}
