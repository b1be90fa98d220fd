package com.drarevik.yozocloud.ui.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.CvLayoutCalendarViewBinding;
import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The week-name bar over a month pager and a week pager (one shows at a time, see CalendarLayout).
 * Today is selected at first; a tapped day or a swiped page changes the selection, keeps both
 * pagers on it and is reported to the OnCalendarSelectListener. Days with schemes (set through
 * setSchemeDate, keyed by CalendarModel.toString) are drawn with their marks.
 */
public class CalendarView extends LinearLayout {
    final Map<String, CalendarModel> mSchemeDates = new HashMap<>();
    private final CvLayoutCalendarViewBinding mBinding;
    private CalendarModel mSelectedCalendar;
    private OnCalendarSelectListener mListener;
    /** True while the pagers are moved to the selection, so their page changes select nothing. */
    private boolean mSyncing;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBinding = CvLayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : getResources().getStringArray(R.array.cv_week_names)) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xff979799);
            weekBar.addView(label, new LayoutParams(0, itemHeight(context) / 2, 1));
        }
        mBinding.frameContent.addView(weekBar);
        mBinding.vpMonth.setAdapter(new DaysAdapter(false));
        mBinding.vpWeek.setAdapter(new DaysAdapter(true));
        mSelectedCalendar = CalendarUtil.create(getCurYear(), getCurMonth(), getCurDay());
        moveTo(mSelectedCalendar);
        mBinding.vpMonth.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mSyncing) return;
                int year = CalendarUtil.MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                // A swiped-to month selects today when it holds today, else its first day.
                boolean current = year == getCurYear() && month == getCurMonth();
                select(CalendarUtil.create(year, month, current ? getCurDay() : 1), false);
            }
        });
        mBinding.vpWeek.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swiped-to week keeps the selected week day.
                if (!mSyncing) select(CalendarUtil.weekDays(position).get(mSelectedCalendar.mWeek), false);
            }
        });
    }

    /** Height of one row of days. */
    static int itemHeight(Context context) {
        return (int) (52 * context.getResources().getDisplayMetrics().density);
    }

    public int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public CalendarModel getSelectedCalendar() {
        return mSelectedCalendar;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /** Selects today and shows its month and week. */
    public void scrollToCurrent() {
        select(CalendarUtil.create(getCurYear(), getCurMonth(), getCurDay()), false);
    }

    /** Replaces the marked days: each key is the day's CalendarModel.toString. */
    public void setSchemeDate(Map<String, CalendarModel> schemeDates) {
        mSchemeDates.clear();
        mSchemeDates.putAll(schemeDates);
        redraw();
    }

    /** A copy of the day's scheme entries, empty when the day has none. */
    public List<ScheduleAndNeedTobe> getSchemeDate(CalendarModel calendar) {
        CalendarModel scheme = calendar == null ? null : mSchemeDates.get(calendar.toString());
        return scheme == null ? new ArrayList<>() : new ArrayList<>(scheme.getmSchemes());
    }

    /** Shows the week pager in place of the month pager, or back. */
    void setWeekMode(boolean week) {
        mBinding.vpMonth.setVisibility(week ? GONE : VISIBLE);
        mBinding.vpWeek.setVisibility(week ? VISIBLE : GONE);
    }

    void select(CalendarModel calendar, boolean isClick) {
        if (!calendar.isAvailable()) {
            if (mListener != null) mListener.onCalendarOutOfRange(calendar);
            return;
        }
        mSelectedCalendar = calendar;
        moveTo(calendar);
        if (mListener != null) mListener.onCalendarSelect(calendar, isClick);
    }

    private void moveTo(CalendarModel calendar) {
        mSyncing = true;
        mBinding.vpMonth.setCurrentItem(CalendarUtil.monthPosition(calendar.mYear, calendar.mMonth), false);
        mBinding.vpWeek.setCurrentItem(CalendarUtil.weekPosition(calendar.mYear, calendar.mMonth, calendar.mDay), false);
        mSyncing = false;
        redraw();
    }

    private void redraw() {
        for (ViewGroup pager : new ViewGroup[]{mBinding.vpMonth, mBinding.vpWeek}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        }
    }

    /** Pages of months or of weeks, each a CustomMonthView. */
    private final class DaysAdapter extends PagerAdapter {
        private final boolean mWeek;

        DaysAdapter(boolean week) {
            mWeek = week;
        }

        @Override
        public int getCount() {
            return mWeek ? CalendarUtil.weekCount() : CalendarUtil.monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view = new CustomMonthView(getContext());
            view.setup(CalendarView.this, mWeek ? CalendarUtil.weekDays(position) : CalendarUtil.monthDays(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnCalendarSelectListener {
        /** A day outside 1900–2099 was tapped. */
        void onCalendarOutOfRange(CalendarModel calendar);

        void onCalendarSelect(CalendarModel calendar, boolean isClick);
    }
}
