package com.drarevik.yozocloud.ui.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The CalendarView's pages of months; a tapped day of a neighbouring month turns to that month.
 * Its height is six rows of days.
 */
public class MonthViewPager extends ViewPager {
    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(6 * CalendarView.itemHeight(getContext()), MeasureSpec.EXACTLY));
    }
}
