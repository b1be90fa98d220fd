package com.drarevik.yozocloud.ui.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The CalendarView's pages of weeks, shown in place of the month pager when the CalendarLayout
 * is shrunk. Its height is one row of days.
 */
public class WeekViewPager extends ViewPager {
    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(CalendarView.itemHeight(getContext()), MeasureSpec.EXACTLY));
    }
}
