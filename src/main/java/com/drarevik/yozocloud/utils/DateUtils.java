/*
 * Date helpers built on YZDateUtils. One rounds times up to the next five minutes, as a Date or as
 * text. The other lists the calendar days a schedule covers between two millisecond timestamps.
 * Formatting uses the device's default locale, and the text form of the rounding reads and writes
 * the same minute pattern.
 */
package com.drarevik.yozocloud.utils;

import cn.beldelix.YZDateUtils;

import com.drarevik.yozocloud.ui.calendar.calendar.CalendarModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具，同 cn.beldelix.YZDateUtils，另有整 5 分钟取整与日程日期展开
 */
public class DateUtils extends YZDateUtils {
    private static final String MINUTE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * 向后取整到 5 分钟，如 10:02 得 "yyyy-MM-dd 10:05"；10:05 不变
     */
    public static String getToFiveString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Seconds are cleared first, so 10:05:40 counts as on the mark and stays 10:05.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        if (minute % 5 != 0) {
            // Adds what is missing up to the next multiple of five. Calendar carries the overflow,
            // so 23:58 becomes 00:00 of the next day.
            calendar.add(Calendar.MINUTE, 5 - minute % 5);
        }
        return new SimpleDateFormat(MINUTE_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * time 为 "yyyy-MM-dd HH:mm"；无法解析时原样返回
     */
    public static String getToFiveString(String time) {
        try {
            return getToFiveString(new SimpleDateFormat(MINUTE_FORMAT, Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static String getStringToFormatDate3(long time, String pattern) {
        return getLongToFormatDate3(time, pattern);
    }

    /**
     * 日程在 begin 到 end（毫秒，含两端所在日）之间出现的日子：不重复或每天重复为每一天，
     * 每月重复为每月的同一日，每年重复为每年的同月同日
     */
    public static List<CalendarModel> getBetweenDates(long begin, long end, String pattern, CalendarModel.REPEATVALUE repeat) {
        List<CalendarModel> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Both ends go through text in the given pattern, so a date-only pattern drops the time of
        // day and the end day counts in full.
        day.setTime(stringToDate(longToString(begin, pattern), pattern));
        Date last = stringToDate(longToString(end, pattern), pattern);
        // The step is one month for monthly, one year for yearly, and one day for no repeat or any
        // other value.
        int field = repeat == CalendarModel.REPEATVALUE.MONTHLY ? Calendar.MONTH
                : repeat == CalendarModel.REPEATVALUE.YEARLY ? Calendar.YEAR : Calendar.DAY_OF_MONTH;
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; !day.getTime().after(last); i++) {
            // For monthly and yearly steps, a date whose day of month differs from the start is
            // skipped. Starting on Jan 31, adding one month gives Feb 28 or 29, which is left out,
            // while Mar 31 is kept.
            if (day.get(Calendar.DAY_OF_MONTH) == dayOfMonth || field == Calendar.DAY_OF_MONTH) {
                CalendarModel model = new CalendarModel();
                model.setmYear(day.get(Calendar.YEAR));
                model.setmMonth(day.get(Calendar.MONTH) + 1);
                model.setmDay(day.get(Calendar.DAY_OF_MONTH));
                days.add(model);
            }
            // Each date is begin plus i steps, not the previous date plus one. That keeps a short
            // month that turned the 31st into the 28th from carrying into later months.
            day.setTime(stringToDate(longToString(begin, pattern), pattern));
            day.add(field, i);
        }
        return days;
    }
}
