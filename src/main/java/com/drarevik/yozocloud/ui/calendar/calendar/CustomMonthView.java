/*
 * Draws each day cell of a month grid on a Canvas, using the cell size and text paints inherited
 * from MonthView. onPreviewHook sizes the circle radius and the solar-term text from those
 * inherited values. The drawing methods read mRadius, which stays 0 until that hook has run.
 * onDrawSelected fills a circle behind the selected day. onDrawScheme and onDrawText each paint a
 * light background behind today when it is not selected, then marker dots below the text.
 * onDrawText also writes the day number, or "今" for today, above a lunar or solar-term label,
 * choosing each paint by whether the day is today, in the current month or outside it.
 */
package com.drarevik.yozocloud.ui.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.beldelix.YZScreenTool;
import cn.beldelix.YZStringUtil;

public class CustomMonthView extends MonthView {
    /**
     * Draws the lunar line for current-month days that carry a solar term; its text size is copied
     * from the lunar text paint in onPreviewHook.
     */
    private final Paint mSolarTermTextPaint = new Paint();
    /**
     * Shared by all cells. Its colour is set again before every dot is drawn, so the white used
     * for a selected day does not carry over to the next cell.
     */
    private final Paint mPointPaint1 = new Paint();
    private final Paint mPointPaint2 = new Paint();
    /**
     * Fills the light circle behind today's cell when today is not selected.
     */
    private final Paint mCurrentDayPaint = new Paint();

    private int mRadius;

    /**
     * Dot radius of 2 dip, converted once at construction.
     */
    private final float mPointRadius;
    private float mCircleRadius;
    /**
     * 3 dip; the dots sit 3 * mPadding, that is 9 dip, above the bottom edge of the cell.
     */
    private final int mPadding;

    public CustomMonthView(Context context) {
        super(context);

        Paint textPaint = new Paint();
        textPaint.setTextSize(dipToPx(context, 8));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(0xffb5bec6);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        Paint selectTextPaint = new Paint();
        selectTextPaint.setAntiAlias(true);
        selectTextPaint.setStyle(Paint.Style.FILL);
        selectTextPaint.setTextAlign(Paint.Align.CENTER);
        selectTextPaint.setFakeBoldText(true);
        selectTextPaint.setColor(0xFFFFFFFF);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffd9ecff);

        mPointPaint1.setAntiAlias(true);
        mPointPaint1.setStyle(Paint.Style.FILL);
        mPointPaint1.setTextAlign(Paint.Align.CENTER);
        mPointPaint1.setColor(0xff0181ff);


        mPointPaint2.setAntiAlias(true);
        mPointPaint2.setStyle(Paint.Style.FILL);
        mPointPaint2.setTextAlign(Paint.Align.CENTER);
        mPointPaint2.setColor(0xffffa647);

        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);
    }

    @Override
    public void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division comes first: for a 100 by 90 cell, 90 / 11 is 8, and 8 * 5 gives a
        // radius of 40 px, a little under half the shorter side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;

    }


    @Override
    public boolean onDrawSelected(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme) {
        // Centres the circle in the cell whose top-left corner is (x, y) and whose size is
        // mItemWidth by mItemHeight.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, CalendarModel calendar, int x, int y) {

        boolean isSelected = isSelected(calendar);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Today's background is skipped when today is selected, leaving the circle from
        // onDrawSelected as its only background.
        if (calendar.ismIsCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
        }
        // A selected day shows one white dot, whatever entries it holds.
        if (isSelected) {
            mPointPaint1.setColor(0xffffffff);
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint1);
        } else {

            if (calendar.isHaveSchedule() && !calendar.isHaveTodo()) {

                mPointPaint1.setColor(calendar.getmSchemeColor1());
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint1);
            }

            if (!calendar.isHaveSchedule() && calendar.isHaveTodo()) {

                mPointPaint2.setColor(calendar.getmSchemeColor2());
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint2);
            }

            if (calendar.isHaveSchedule() && calendar.isHaveTodo()) {

                mPointPaint1.setColor(calendar.getmSchemeColor1());
                mPointPaint2.setColor(calendar.getmSchemeColor2());
                // With both kinds present, the two dots are moved 4 dp left and right of centre so
                // they do not overlap.
                canvas.drawCircle(x + mItemWidth / 2 - YZScreenTool.dp2px(getContext(), 4), y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint1);
                canvas.drawCircle(x + mItemWidth / 2 + YZScreenTool.dp2px(getContext(), 4), y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint2);
            }
        }


    }

    @Override
    public void onDrawText(Canvas canvas, CalendarModel calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Raising the day number by a sixth of the cell height leaves room for the lunar line,
        // which is drawn a tenth of the height below y.
        int top = y - mItemHeight / 6;
        if (calendar.ismIsCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
        }
        // Text colours are set on every call, so any colour given to these inherited paints
        // elsewhere is replaced before drawing.
        mCurMonthTextPaint.setColor(0xff2f3033);
        mCurMonthLunarTextPaint.setColor(0xffb5bec6);
        mSchemeTextPaint.setColor(0xff2f3033);
        mSchemeLunarTextPaint.setColor(0xffb5bec6);

        mOtherMonthTextPaint.setColor(0xff979799);
        mOtherMonthLunarTextPaint.setColor(0xffdadfe3);
        if (isSelected) {

            // Today prints "今" instead of its number.
            canvas.drawText(!calendar.ismIsCurrentDay() ? String.valueOf(calendar.getmDay()) : "今", cx, mTextBaseLine + top, mSelectTextPaint);
            canvas.drawText(calendar.getmLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // Paint choice: today first, then days of the current month, then days of other
            // months.
            canvas.drawText(!calendar.ismIsCurrentDay() ? String.valueOf(calendar.getmDay()) : "今", cx, mTextBaseLine + top,
                    calendar.ismIsCurrentDay() ? mCurDayTextPaint : calendar.ismIsCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            // In the current month, a non-empty solar term switches the lunar line to
            // mSolarTermTextPaint.
            canvas.drawText(calendar.getmLunar(), cx, mTextBaseLine + y +
                            mItemHeight / 10,
                    calendar.ismIsCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.ismIsCurrentMonth() ? (YZStringUtil.isEmpty(calendar.getmSolarTerm()) ? mCurMonthLunarTextPaint : mSolarTermTextPaint) : mOtherMonthLunarTextPaint);
        } else {
            canvas.drawText(!calendar.ismIsCurrentDay() ? String.valueOf(calendar.getmDay()) : "今", cx, mTextBaseLine + top,
                    calendar.ismIsCurrentDay() ? mCurDayTextPaint : calendar.ismIsCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getmLunar()
                    , cx, mTextBaseLine + y + mItemHeight / 10,
                    calendar.ismIsCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.ismIsCurrentMonth() ? (YZStringUtil.isEmpty(calendar.getmSolarTerm()) ?
                                    mCurMonthLunarTextPaint : mSolarTermTextPaint) : mOtherMonthLunarTextPaint);
        }

        // Same dot rules as onDrawScheme: one white dot when selected, otherwise one or two dots
        // in the day's scheme colours.
        if (isSelected) {
            mPointPaint1.setColor(0xffffffff);
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint1);
        } else {
            if (calendar.isHaveSchedule() && !calendar.isHaveTodo()) {

                mPointPaint1.setColor(calendar.getmSchemeColor1());
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint1);
            }

            if (!calendar.isHaveSchedule() && calendar.isHaveTodo()) {

                mPointPaint2.setColor(calendar.getmSchemeColor2());
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint2);
            }

            if (calendar.isHaveSchedule() && calendar.isHaveTodo()) {

                mPointPaint1.setColor(calendar.getmSchemeColor1());
                mPointPaint2.setColor(calendar.getmSchemeColor2());
                canvas.drawCircle(x + mItemWidth / 2 - YZScreenTool.dp2px(getContext(), 4), y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint1);
                canvas.drawCircle(x + mItemWidth / 2 + YZScreenTool.dp2px(getContext(), 4), y + mItemHeight - 3 * mPadding, mPointRadius, mPointPaint2);
            }
        }


    }


    /**
     * dip转为PX
     */
    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dip at density 2.5 is 7.5,
        // plus 0.5 gives 8.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

}
