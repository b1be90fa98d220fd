package com.drarevik.yozocloud.ui.calendar.calendar;

import cn.beldelix.YZStringUtil;

import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarModel implements Serializable, Comparable<CalendarModel> {

    public static final long serialVersionUID = 141315161718191143L;
    /**
     * 公历年月日日期
     */
    public Date mYearMonthDayDate;

    /**
     * 是否有Schedule
     */
    public boolean isHaveSchedule;

    /**
     * 是否有Todo
     */
    public boolean isHaveTodo;

    /**
     * 年
     */
    public int mYear;

    /**
     * 月
     */
    public int mMonth;

    /**
     * 闰月
     */
    public int mLeapMonth;

    /**
     * 天
     */
    public int mDay;

    /**
     * 是否周末
     */
    public boolean mIsWeekend;

    public int mWeek;

    public int getmWeek() {
        return mWeek;
    }

    public void setmWeek(int mWeek) {
        this.mWeek = mWeek;
    }

    public CalendarModel getmLnarCalendar() {
        return mLnarCalendar;
    }

    public void setmLnarCalendar(CalendarModel mLnarCalendar) {
        this.mLnarCalendar = mLnarCalendar;
    }

    public CalendarModel mLnarCalendar;

    /**
     * Creates and stores an empty list on first call when none is set, so callers can add to the
     * returned list and the change shows on this day.
     */
    public List<ScheduleAndNeedTobe> getmSchemes() {
        if (mSchemes == null) {
            mSchemes = new ArrayList<>();
        }
        return mSchemes;
    }

    /**
     * A null argument becomes a fresh empty list; otherwise the given list object itself is
     * stored, so later changes made through the caller's reference show here too.
     */
    public void setmSchemes(List<ScheduleAndNeedTobe> schemes) {
        if (schemes == null) {
            this.mSchemes = new ArrayList<>();
        } else {
            this.mSchemes = schemes;
        }
    }

    /**
     * Null entries are dropped, so entries added through this method never give the type scans in
     * isHaveSchedule and isHaveTodo a null element.
     */
    public void addScheme(ScheduleAndNeedTobe schemeBean) {
        if (schemeBean == null) return;
        if (mSchemes == null) {
            mSchemes = new ArrayList<>();
        }
        mSchemes.add(schemeBean);
    }

    /**
     * 记录每天
     */
    public List<ScheduleAndNeedTobe> mSchemes;

    /**
     * 闰年
     */
    public boolean mIsLeapYear;
    /**
     * 本月
     */
    public boolean mIsCurrentMonth;
    /**
     * 今天
     */
    public boolean mIsCurrentDay;
    /**
     * 阴历、小月、二月……
     */
    public String mLunar;
    /**
     * 24节气|自定义节日
     */
    public String mSolarTerm;
    /**
     * 公历节日
     */
    public String mGregorianFestival;
    /**
     * 农历节日，清明，除夕
     */
    public String mTraditionFestival;
    /**
     * 标记的日期
     */
    public String mScheme;

    /**
     * Schedule color
     */
    public int mSchemeColor1;

    /**
     * Todo color
     */
    public int mSchemeColor2;

    /**
     * A value set here lasts only until isHaveSchedule is next called, because that getter
     * overwrites the field from the entry list.
     */
    public void setHaveSchedule(boolean haveSchedule) {
        isHaveSchedule = haveSchedule;
    }

    /**
     * Likewise overwritten by the next call to isHaveTodo, which rebuilds the flag from the
     * entries.
     */
    public void setHaveTodo(boolean haveTodo) {
        isHaveTodo = haveTodo;
    }

    /**
     * 重复类型
     */
    public enum REPEATVALUE {
        DAILY,
        MONTHLY,
        YEARLY
    }

    /**
     * True when the entry list has any element; failing that, true only when the mScheme text is
     * not empty per YZStringUtil.isEmpty.
     */
    public boolean hasScheme() {
        if (mSchemes != null && mSchemes.size() != 0) return true;

        return !YZStringUtil.isEmpty(mScheme);
    }

    public boolean isHaveSchedule() {
        isHaveSchedule = false;
        if (mSchemes != null && mSchemes.size() > 0) {
            for (ScheduleAndNeedTobe bean : mSchemes) {
                if (bean.getType().equals("SCHEDULE")) {
                    isHaveSchedule = true;
                    break;
                }
            }
        }

        return isHaveSchedule;
    }

    public boolean isHaveTodo() {
        isHaveTodo = false;
        if (mSchemes != null && mSchemes.size() > 0) {
            for (ScheduleAndNeedTobe bean : mSchemes) {
                if (bean.getType().equals("TODO")) {
                    isHaveTodo = true;
                    break;
                }
            }
        }

        return isHaveTodo;
    }

    /**
     * 是否同一月份
     *
     * @param mCalendar mCalendar
     * @return boolean
     */
    public boolean isSameMonth(CalendarModel mCalendar) {
        // Compares year and month only, so the 1st and the 31st of March 2024 match; the argument
        // must not be null.
        return this.mYear == mCalendar.getmYear() && this.mMonth == mCalendar.getmMonth();
    }

    @Override
    public int compareTo(CalendarModel calendar) {
        // A null argument sorts before this day. Otherwise the yyyyMMdd strings are compared
        // character by character, so 20231231 sorts before 20240105.
        if (calendar == null) return 1;
        return this.toString().compareTo(calendar.toString());
    }

    /**
     * 比较
     *
     * @param calendar calendar
     */
    public final int differ(CalendarModel calendar) {
        // Delegates the whole calculation to CalendarUtil.differ, with this day as the first
        // argument.
        return CalendarUtil.differ(this, calendar);
    }

    /**
     * 是否有效
     *
     * @return boolean
     */
    public boolean isAvailable() {
        // The day is bounded only to 1..31 whatever the month, and the year must lie within
        // CalendarUtil.MIN_YEAR..MAX_YEAR. Each test uses the non-short-circuit &, so all seven
        // are evaluated.
        return mYear > 0 & mMonth > 0 & mDay > 0 & mDay <= 31 & mMonth <= 12 & mYear >= CalendarUtil.MIN_YEAR & mYear <= CalendarUtil.MAX_YEAR;
    }

    /**
     * 获取时间戳
     *
     * @return 时间戳
     */
    public long getTimeInMillis() {
        // Calendar.set leaves the hour, minute, second and millisecond of the current moment in
        // place, so the result is this date at the time of the call. The month is reduced by one
        // because Calendar months start at 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, mDay);
        return calendar.getTimeInMillis();
    }

    /**
     * 转成字符串
     *
     * @return str
     */
    @Override
    public String toString() {
        // Pads month and day to two digits: year 2024, month 3, day 5 gives "20240305". This
        // string is the sort key for compareTo.
        return mYear + "" + (mMonth < 10 ? "0" + mMonth : mMonth) + "" + (mDay < 10 ? "0" + mDay : mDay);
    }

    /**
     * 合并一些值
     *
     * @param calendar calendar
     */
    public final void mergeScheme(CalendarModel calendar, String defaultText) {
        // A null source leaves this day unchanged.
        if (calendar == null) return;
        // When the source's text is empty, defaultText is stored instead of it.
        setmScheme(YZStringUtil.isEmpty(calendar.getmScheme()) ? defaultText : calendar.getmScheme());
        setmSchemeColor1(calendar.getmSchemeColor1());
        setmSchemeColor2(calendar.getmSchemeColor2());
        // getmSchemes creates a list on the source if it had none, and that same list object is
        // then stored here, so both days share one list.
        setmSchemes(calendar.getmSchemes());
    }

    /**
     * 清除标记
     */
    public final void clearScheme() {
        // setmSchemes(null) installs a new empty list, so the day still holds a non-null list
        // after clearing.
        setmScheme("");
        setmSchemeColor1(0);
        setmSchemeColor2(0);
        setmSchemes(null);
    }

    /**
     * 解析重复类型
     */
    public static REPEATVALUE getRepeatValue(String repeatValue) {
        // Matching is exact and case-sensitive. Empty input and any other text, such as "daily",
        // return null, so callers must handle a null result.
        if (YZStringUtil.isEmpty(repeatValue)) return null;
        if (repeatValue.equals("DAILY")) return REPEATVALUE.DAILY;
        if (repeatValue.equals("MONTHLY")) return REPEATVALUE.MONTHLY;
        if (repeatValue.equals("YEARLY")) return REPEATVALUE.YEARLY;
        return null;
    }

    /**
     * @return 返回年
     */
    public int getmYear() {
        return mYear;
    }

    /**
     * @param mYear 设置年
     */
    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    /**
     * @return 返回月
     */
    public int getmMonth() {
        return mMonth;
    }

    /**
     * @param mMonth 设置月
     */
    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    /**
     * @return 返回闰月
     */
    public int getmLeapMonth() {
        return mLeapMonth;
    }

    /**
     * @param mLeapMonth 设置闰月
     */
    public void setmLeapMonth(int mLeapMonth) {
        this.mLeapMonth = mLeapMonth;
    }

    /**
     * @return 返回天
     */
    public int getmDay() {
        return mDay;
    }

    /**
     * @param mDay 设置天
     */
    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    /**
     * @return 闰年
     */
    public boolean ismIsLeapYear() {
        return mIsLeapYear;
    }

    /**
     * @param mIsLeapYear 闰年
     */
    public void setmIsLeapYear(boolean mIsLeapYear) {
        this.mIsLeapYear = mIsLeapYear;
    }

    /**
     * @return 是否是本月
     */
    public boolean ismIsCurrentMonth() {
        return mIsCurrentMonth;
    }

    /**
     * @param mIsCurrentMonth 是否是本月
     */
    public void setmIsCurrentMonth(boolean mIsCurrentMonth) {
        this.mIsCurrentMonth = mIsCurrentMonth;
    }

    /**
     * @return 是否是今天
     */
    public boolean ismIsCurrentDay() {
        return mIsCurrentDay;
    }

    /**
     * @param mIsCurrentDay 是否是今天
     */
    public void setmIsCurrentDay(boolean mIsCurrentDay) {
        this.mIsCurrentDay = mIsCurrentDay;
    }

    /**
     * @return 阴历，二月，小月
     */
    public String getmLunar() {
        return mLunar;
    }

    /**
     * @param mLunar 设置阴历
     */
    public void setmLunar(String mLunar) {
        this.mLunar = mLunar;
    }

    /**
     * @return s 返回24节气
     */
    public String getmSolarTerm() {
        return mSolarTerm;
    }

    /**
     * @param mSolarTerm 设置24节气
     */
    public void setmSolarTerm(String mSolarTerm) {
        this.mSolarTerm = mSolarTerm;
    }

    /**
     * @return 公历节日
     */
    public String getmGregorianFestival() {
        return mGregorianFestival;
    }

    /**
     * @param mGregorianFestival 设置公历节日
     */
    public void setmGregorianFestival(String mGregorianFestival) {
        this.mGregorianFestival = mGregorianFestival;
    }

    /**
     * @return 农历节日
     */
    public String getmTraditionFestival() {
        return mTraditionFestival;
    }

    /**
     * @param mTraditionFestival 农历节日
     */
    public void setmTraditionFestival(String mTraditionFestival) {
        this.mTraditionFestival = mTraditionFestival;
    }

    /**
     * @return 标记文本
     */
    public String getmScheme() {
        return mScheme;
    }

    /**
     * @param mScheme 设置标记文本
     */
    public void setmScheme(String mScheme) {
        this.mScheme = mScheme;
    }

    /**
     * @return Schedule color
     */
    public int getmSchemeColor1() {
        return mSchemeColor1;
    }

    /**
     * @param mSchemeColor Schdedule color
     */
    public void setmSchemeColor1(int mSchemeColor) {
        this.mSchemeColor1 = mSchemeColor;
    }

    /**
     * @return Todo color
     */
    public int getmSchemeColor2() {
        return mSchemeColor2;
    }

    /**
     * @param mSchemeColor Todo color
     */
    public void setmSchemeColor2(int mSchemeColor) {
        this.mSchemeColor2 = mSchemeColor;
    }

    public boolean ismIsWeekend() {
        return mIsWeekend;
    }

    public void setmIsWeekend(boolean mIsWeekend) {
        this.mIsWeekend = mIsWeekend;
    }

    public Date getmYearMonthDayDate() {
        return mYearMonthDayDate;
    }

    public void setmYearMonthDayDate(Date mYearMonthDayDate) {
        this.mYearMonthDayDate = mYearMonthDayDate;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
