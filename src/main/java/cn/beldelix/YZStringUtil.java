/*
 * Null-tolerant emptiness checks, lenient number parsing and small text helpers for file names,
 * URLs, version strings and page ranges. The parsers never throw on bad input and fall back to 0,
 * and compareVersion and the page-range parser build on that. pagesToList joins two passes of
 * pagesToListStart, one collecting range starts and one collecting range ends.
 */
package cn.beldelix;

import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 字符串工具
 */

public class YZStringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** Any other value (an id, a number): empty when null or when its text is empty. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    /**
     * @param trim 为 true 时去掉首尾空白再判断
     */
    public static boolean isNotEmpty(String str, boolean trim) {
        if (str == null) {
            return false;
        }
        // With trim set, a string of only spaces counts as empty.
        return (trim ? str.trim() : str).length() > 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static long stringToLong(String str) {
        // A null, blank, non-numeric or out-of-range string ends in the catch and gives 0, so a
        // real 0 cannot be told apart from a failed parse.
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int stringToInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double stringToDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNumber(String str) {
        // Accepts only ASCII digits, at least one, so "-1", "1.5" and " 1" are all false.
        return !isEmpty(str) && str.matches("\\d+");
    }

    public static String stringToUtf(String str) throws UnsupportedEncodingException {
        if (str == null) {
            return null;
        }
        return new String(str.getBytes("UTF-8"), "UTF-8");
    }

    /**
     * 文字加粗
     */
    public static void setTextPaint(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    /**
     * 去掉扩展名的文件名
     */
    public static String getFileName(String name) {
        if (isEmpty(name)) {
            return name;
        }
        int index = name.lastIndexOf('.');
        // index > 0 keeps a name whose only dot is its first character whole, so ".gitignore"
        // stays as is, while "a.b.txt" gives "a.b".
        return index > 0 ? name.substring(0, index) : name;
    }

    /**
     * 没有协议头的地址补上 http://
     */
    public static String JudgeUrl(String url) {
        if (isEmpty(url)) {
            return "";
        }
        return url.contains("://") ? url : "http://" + url;
    }

    /**
     * 比较版本号，如 3.0.8 与 3.1.0
     *
     * @return 1：version1 较新；-1：version2 较新；0：相同
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] v2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        // Missing parts count as 0, so "3.0" equals "3.0.0". For 3.0.8 against 3.1.0 the first
        // difference is at index 1 (0 < 1), giving -1. Non-numeric parts parse to 0.
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int n1 = i < v1.length ? stringToInt(v1[i]) : 0;
            int n2 = i < v2.length ? stringToInt(v2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * 1-7 的星期数转 星期日…星期六
     */
    public static String numberToString(int week) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return week >= 0 && week < weeks.length ? weeks[week] : "";
    }

    /**
     * 页码范围转页码列表，如 "1-3,5" 得到 [1, 2, 3, 5]；输入有误得到 null
     */
    public static List<Integer> pagesToList(String pages) {
        List<Integer> start = pagesToListStart(pages, true);
        List<Integer> end = pagesToListStart(pages, false);
        if (start == null || end == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        // Both lists come from the same parts in the same order, so index i pairs a range's start
        // with its end. Overlapping ranges such as "1-3,2" repeat pages.
        for (int i = 0; i < start.size(); i++) {
            for (int page = start.get(i); page <= end.get(i); page++) {
                list.add(page);
            }
        }
        return list;
    }

    /**
     * 页码范围的起始页（isStart 为 true）或结束页，如 "1-3,5" 得到 [1, 5] 或 [3, 5]；输入有误得到 null
     */
    public static List<Integer> pagesToListStart(String pages, boolean isStart) {
        if (isEmpty(pages)) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        // Full-width commas are accepted as separators. split drops trailing empty parts, so
        // "1,2," is accepted, but an empty middle part fails the digit check.
        for (String part : pages.replace('，', ',').split(",")) {
            // "7-" splits to just ["7"] and means page 7. "-7" leaves an empty first part and
            // "1-2-3" has three parts, so both are rejected.
            String[] range = part.trim().split("-");
            if (range.length < 1 || range.length > 2 || !isNumber(range[0].trim())
                    || !isNumber(range[range.length - 1].trim())) {
                return null;
            }
            int from = stringToInt(range[0]);
            int to = stringToInt(range[range.length - 1]);
            // Digit strings too long for an int parse to 0 and fail here, as do page 0 and
            // reversed ranges such as "5-3".
            if (from < 1 || to < from) {
                return null;
            }
            list.add(isStart ? from : to);
        }
        return list;
    }
}
