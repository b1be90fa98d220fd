/*
 * Draws one calendar page, either six weeks of a month or a single week, as a grid seven cells
 * wide with the cell size taken from the view size. On each draw it refreshes every day's scheme
 * from the owning CalendarView's mSchemeDates. Subclasses then paint the selection, the scheme and
 * the text through three hooks, in that order. A tap that moves less than the touch slop picks the
 * cell under the finger and passes it to CalendarView.select as a click. setup must run before the
 * view is sized or drawn, since both read the item list.
 */
package com.drarevik.yozocloud.ui.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * One page of the calendar: a month (six weeks) or, in the week pager, a single week. It lays the
 * days out seven a row, draws each through the subclass hooks and selects the day that is tapped.
 */
public abstract class MonthView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(16, 0xff2f3033);
    protected final Paint mOtherMonthTextPaint = textPaint(16, 0xff979799);
    protected final Paint mCurMonthLunarTextPaint = textPaint(10, 0xffb5bec6);
    protected final Paint mOtherMonthLunarTextPaint = textPaint(10, 0xffdadfe3);
    protected final Paint mSchemeTextPaint = textPaint(16, 0xff2f3033);
    protected final Paint mSchemeLunarTextPaint = textPaint(10, 0xffb5bec6);
    protected final Paint mSelectTextPaint = textPaint(16, 0xffffffff);
    protected final Paint mSelectedLunarTextPaint = textPaint(10, 0xffffffff);
    protected final Paint mCurDayTextPaint = textPaint(16, 0xff0181ff);
    protected final Paint mCurDayLunarTextPaint = textPaint(10, 0xff0181ff);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline that centres a day number vertically in its cell. */
    protected float mTextBaseLine;

    private CalendarView mCalendarView;
    private List<CalendarModel> mItems;
    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff0181ff);
    }

    /**
     * Field initializers run after View's constructor, so getContext is already set when the
     * paints are built.
     */
    private Paint textPaint(float sp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(color);
        return paint;
    }

    void setup(CalendarView calendarView, List<CalendarModel> items) {
        mCalendarView = calendarView;
        mItems = items;
    }

    /** Called before each draw, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Draws the selection; returns whether the day's scheme is drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, CalendarModel calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected boolean isSelected(CalendarModel calendar) {
        CalendarModel selected = mCalendarView.getSelectedCalendar();
        return selected != null && selected.compareTo(calendar) == 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        // Rows are the item count over seven, so a 42-item page gives 6 rows and a 7-item page
        // gives 1. A height of 624 px gives 104 px per row.
        mItemHeight = h / (mItems.size() / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // below the cell middle. With an ascent of -40 and a descent of 10 in a 100 px row, the
        // baseline is 50 + 15 = 65.
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            CalendarModel day = mItems.get(i);
            // Schemes are read again on every draw, so a setSchemeDate change shows after the next
            // invalidate. A day with no entry has its scheme cleared.
            CalendarModel scheme = mCalendarView.mSchemeDates.get(day.toString());
            if (scheme == null) {
                day.clearScheme();
            } else {
                day.mergeScheme(scheme, "");
            }
            int x = i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            boolean drawScheme = hasScheme;
            if (selected) {
                // For the selected day, the scheme is drawn only if the subclass returns true and
                // the day has one.
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                // The row comes from y and the column from x. The column is clamped to 6, so a
                // touch in the leftover strip on the right maps to the last column. For example,
                // 1.5 rows down and 3.2 cells across gives 7 + 3 = 10.
                int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
                if (index >= 0 && index < mItems.size()) {
                    mCalendarView.select(mItems.get(index), true);
                }
            }
        }
        // Returning true for every event keeps this view receiving the gesture after DOWN, so the
        // UP arrives here.
        return true;
    }
}
