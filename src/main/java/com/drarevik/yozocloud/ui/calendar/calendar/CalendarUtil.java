package com.drarevik.yozocloud.ui.calendar.calendar;

import android.os.Build;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Day arithmetic of the calendar views. Months are 1-based, weeks start on Sunday, and the pages
 * run from MIN_YEAR/1 to MAX_YEAR/12 (the range CalendarModel.isAvailable accepts).
 */
public final class CalendarUtil {
    static final int MIN_YEAR = 1900;
    static final int MAX_YEAR = 2099;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private CalendarUtil() {
    }

    /** Days from 1970-01-01 to the given date, counted in UTC so that no daylight saving shifts it. */
    static long epochDay(int year, int month, int day) {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / DAY;
    }

    /** 0 for Sunday to 6 for Saturday; 1970-01-01 was a Thursday. */
    static int weekDay(long epochDay) {
        return (int) (((epochDay + 4) % 7 + 7) % 7);
    }

    /** Days from calendar2 to calendar1: positive when calendar1 is later. */
    public static int differ(CalendarModel calendar1, CalendarModel calendar2) {
        return (int) (epochDay(calendar1.mYear, calendar1.mMonth, calendar1.mDay)
                - epochDay(calendar2.mYear, calendar2.mMonth, calendar2.mDay));
    }

    /** The day with its week day, weekend, today and lunar text filled in. */
    static CalendarModel create(long epochDay) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(epochDay * DAY);
        CalendarModel model = new CalendarModel();
        model.mYear = utc.get(Calendar.YEAR);
        model.mMonth = utc.get(Calendar.MONTH) + 1;
        model.mDay = utc.get(Calendar.DAY_OF_MONTH);
        model.mWeek = weekDay(epochDay);
        model.mIsWeekend = model.mWeek == 0 || model.mWeek == 6;
        model.mIsLeapYear = utc.isLeapYear(model.mYear);
        model.mIsCurrentMonth = true;
        Calendar local = Calendar.getInstance();
        model.mIsCurrentDay = local.get(Calendar.YEAR) == model.mYear
                && local.get(Calendar.MONTH) + 1 == model.mMonth
                && local.get(Calendar.DAY_OF_MONTH) == model.mDay;
        local.clear();
        local.set(model.mYear, model.mMonth - 1, model.mDay, 12, 0);
        model.mYearMonthDayDate = local.getTime();
        model.mLunar = "";
        // The Chinese calendar of ICU is there from API 24; older systems show no lunar line.
        if (Build.VERSION.SDK_INT >= 24) {
            android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
            lunar.setTimeInMillis(local.getTimeInMillis());
            int lunarMonth = lunar.get(android.icu.util.ChineseCalendar.MONTH);
            int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            model.mLeapMonth = leap ? lunarMonth + 1 : 0;
            model.mLunar = lunarDay == 1 ? (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth]
                    : lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : lunarDay == 30 ? "三十"
                    : LUNAR_TENS[lunarDay / 10] + LUNAR_DIGITS[(lunarDay - 1) % 10];
        }
        return model;
    }

    static CalendarModel create(int year, int month, int day) {
        return create(epochDay(year, month, day));
    }

    static int monthCount() {
        return (MAX_YEAR - MIN_YEAR + 1) * 12;
    }

    static int monthPosition(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    /** The Sunday that starts the first week page, on or before MIN_YEAR-01-01. */
    private static long firstSunday() {
        long first = epochDay(MIN_YEAR, 1, 1);
        return first - weekDay(first);
    }

    static int weekCount() {
        return weekPosition(MAX_YEAR, 12, 31) + 1;
    }

    static int weekPosition(int year, int month, int day) {
        return (int) ((epochDay(year, month, day) - firstSunday()) / 7);
    }

    /** The 7 days of one week page. */
    static List<CalendarModel> weekDays(int position) {
        long start = firstSunday() + position * 7L;
        List<CalendarModel> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(create(start + i));
        }
        return days;
    }

    /** Six weeks from the Sunday on or before the 1st: the days of other months are marked so. */
    static List<CalendarModel> monthDays(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        long first = epochDay(year, month, 1);
        long start = first - weekDay(first);
        List<CalendarModel> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            CalendarModel day = create(start + i);
            day.mIsCurrentMonth = day.mMonth == month;
            days.add(day);
        }
        return days;
    }
}
