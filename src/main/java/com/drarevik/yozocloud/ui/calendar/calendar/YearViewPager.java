package com.drarevik.yozocloud.ui.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The year-selection pager of the CalendarView's layout. Nothing opens the year selection, so it
 * stays hidden and holds no pages.
 */
public class YearViewPager extends ViewPager {
    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
