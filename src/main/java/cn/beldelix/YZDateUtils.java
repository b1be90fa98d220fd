/*
 * Converts between Date, millisecond times and text in given patterns, and derives durations,
 * reminder offsets and month bounds. Formatting and parsing all go through dateToString and
 * stringToDate, which the other overloads call; a null date formats to "", and empty or unparsable
 * text parses to null, or to 0 in stringToLong.
 */
package cn.beldelix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */

public class YZDateUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * A new SimpleDateFormat per call, since it keeps mutable state and must not be shared between
     * threads; Locale.CHINA makes names such as weekdays come out in Chinese.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 日期转字符串，格式 yyyy-MM-dd HH:mm
     */
    public static String dateToString(Date date) {
        return dateToString(date, DEFAULT_FORMAT);
    }

    /**
     * 毫秒时间转字符串，格式 yyyy-MM-dd HH:mm
     */
    public static String dateToString(long time) {
        return dateToString(new Date(time), DEFAULT_FORMAT);
    }

    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return format(pattern).format(date);
    }

    public static String dateToString(String pattern, Date date) {
        return dateToString(date, pattern);
    }

    /**
     * 按格式截断日期，如 yyyy-MM-dd 00:00 得到当天零点
     */
    public static Date dateToDate(Date date, String pattern) {
        // Formatting and then parsing back drops every field the pattern omits, e.g. "yyyy-MM-dd"
        // yields midnight of the same day.
        return stringToDate(dateToString(date, pattern), pattern);
    }

    public static Date stringToDate(String str, String pattern) {
        if (YZStringUtil.isEmpty(str)) {
            return null;
        }
        try {
            return format(pattern).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date strToDate(String str, String pattern) {
        return stringToDate(str, pattern);
    }

    /**
     * 字符串转毫秒时间，解析失败为 0
     */
    public static long stringToLong(String str, String pattern) {
        Date date = stringToDate(str, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static long getTimeByDate(String str, String pattern) {
        return stringToLong(str, pattern);
    }

    public static String longToString(long time, String pattern) {
        return dateToString(new Date(time), pattern);
    }

    public static Date longToDate(long time) {
        return new Date(time);
    }

    public static String getLongToFormatDate3(long time, String pattern) {
        return longToString(time, pattern);
    }

    public static String getStringToFormatDate4(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    public static String getStringToFormatDate4(long time, String pattern) {
        return longToString(time, pattern);
    }

    /**
     * @param seconds 秒
     */
    public static String transferLongToDate(String pattern, Long seconds) {
        // seconds is unboxed, so a null value throws; 90 seconds becomes 90000 ms.
        return longToString(seconds * 1000, pattern);
    }

    public static String getCurrentSystemTime(String pattern) {
        return dateToString(new Date(), pattern);
    }

    public static String getStrCurrentSystemTime(String pattern) {
        return getCurrentSystemTime(pattern);
    }

    public static long getLongCurrentSystemTime() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间后一小时
     */
    public static Date delayHour(Date date) {
        // Adds 3,600,000 ms; the L keeps the product in long arithmetic.
        return new Date(date.getTime() + 60 * 60 * 1000L);
    }

    /**
     * 时间字符串（yyyy-MM-dd HH:mm）加若干小时
     */
    public static String addDateHour(String day, int hour) {
        Date date = stringToDate(day, DEFAULT_FORMAT);
        if (date == null) {
            return null;
        }
        // Input and output both use DEFAULT_FORMAT, so 23:30 plus 2 gives 01:30 on the next day;
        // text in any other format gives null.
        return dateToString(new Date(date.getTime() + hour * 60 * 60 * 1000L), DEFAULT_FORMAT);
    }

    /**
     * 从 date 所在日加 days 天的 9:00 到 date 的分钟数（提前提醒的分钟）
     */
    public static int longToDay(Date date, int days) {
        // Moves to the day that is days away from date, sets 09:00:00.000 there, and measures from
        // that point to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: date at 10:30 with days 0 gives 90; days -1 gives 1530; the result is negative
        // when the 9:00 point falls after date.
        return (int) ((date.getTime() - calendar.getTimeInMillis()) / 60000);
    }

    /**
     * 两个时间的间隔，如 1天、2小时30分钟
     */
    public static String getDistanceTimeName(Date start, Date end) {
        return getDistanceTimeName(start.getTime(), end.getTime());
    }

    public static String getDistanceTimeName(long start, long end) {
        // Partial minutes are dropped, and the absolute value makes the order of start and end
        // irrelevant.
        long minutes = Math.abs(end - start) / 60000;
        long day = minutes / (24 * 60);
        long hour = minutes % (24 * 60) / 60;
        long minute = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        // Zero parts are left out, e.g. 1590 minutes gives 1天2小时30分钟 and 1440 gives 1天; less than
        // one minute gives 0分钟.
        if (minute > 0 || sb.length() == 0) {
            sb.append(minute).append("分钟");
        }
        return sb.toString();
    }

    /**
     * 本月第一天和最后一天（yyyy-MM-dd）
     */
    public static String[] getThisMonthStartAndEndTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives the 1-12 form the overload expects.
        return getThisMonthStartAndEndTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * @param month 1-12
     */
    public static String[] getThisMonthStartAndEndTime(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields to zero; month - 1 converts back to Calendar's zero-based
        // months.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        String start = dateToString(calendar.getTime(), "yyyy-MM-dd");
        // getActualMaximum gives the month's real length, so the end day is 28, 29, 30 or 31, e.g.
        // 29 for February of a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String end = dateToString(calendar.getTime(), "yyyy-MM-dd");
        return new String[]{start, end};
    }

    /**
     * 今天是星期几，如 星期一
     */
    public static String getWeek() {
        // "EEEE" gives the full weekday name, in Chinese because of Locale.CHINA.
        return dateToString(new Date(), "EEEE");
    }
}
