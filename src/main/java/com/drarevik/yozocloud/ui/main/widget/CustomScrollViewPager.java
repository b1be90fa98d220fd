/*
 * A ViewPager that can ignore touch. While the flag is set, both touch hooks return false before
 * the base class sees the event, so a drag never moves the pager.
 */
package com.drarevik.yozocloud.ui.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setNoScroll(true)); pages still change by
 * setCurrentItem.
 */
public class CustomScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting also leaves the events to child views, so they keep receiving taps
        // while swiping is off.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
