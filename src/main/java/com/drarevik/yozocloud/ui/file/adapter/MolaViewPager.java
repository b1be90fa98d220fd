/*
 * Lets pages swipe horizontally as usual but reports no vertical scrolling. On every touch it
 * tells the hosting activity to clear its screen before normal paging runs.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity;

public class MolaViewPager extends ViewPager {

    public MolaViewPager(Context context) {
        super(context, null);
    }

    public MolaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScrollHorizontally(int direction) {

        return super.canScrollHorizontally(direction);
    }

    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ((FileBoardCtlActivity)getContext()).clearScreen();

        return super.onTouchEvent(ev);
    }
}
