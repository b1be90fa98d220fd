/*
 * Adds string helpers to YZStringUtil: an emptiness check that remembers the string it last
 * accepted, a null-tolerant trim, an emoji-blocking input filter and a lookup of a file id in an
 * array.
 */
package com.drarevik.yozocloud.utils;

import android.text.InputFilter;
import android.widget.EditText;

import cn.beldelix.EmojiFilter;
import cn.beldelix.YZStringUtil;

/**
 * 字符串工具，同 cn.beldelix.YZStringUtil；isNotEmpty 检查过的字符串可由 getCurrentString 取回
 */
public class StringUtil extends YZStringUtil {
    /**
     * One static value shared by all callers, so a later isNotEmpty call overwrites what an
     * earlier one stored.
     */
    private static String currentString = "";

    /**
     * 非空时记下该字符串（trim 为 true 时记下去掉首尾空白后的）
     */
    public static boolean isNotEmpty(String str, boolean trim) {
        boolean notEmpty = YZStringUtil.isNotEmpty(str, trim);
        // A failed check resets the stored value to "", so after isNotEmpty(" a ", true) the
        // stored string is "a", and after a failed check it is empty.
        currentString = notEmpty ? (trim ? str.trim() : str) : "";
        return notEmpty;
    }

    /**
     * 最近一次 isNotEmpty 为 true 的字符串
     */
    public static String getCurrentString() {
        return currentString;
    }

    public static String getTrimedString(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * 输入框不接受表情
     */
    public static void setEtFilter(EditText editText) {
        // Replaces any filters the field already has, such as a length limit, instead of adding to
        // them.
        editText.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    /**
     * ids 中是否有 fileId
     */
    public static boolean isIncludedFileId(Long[] ids, long fileId) {
        if (ids != null) {
            for (Long id : ids) {
                // Null entries are skipped before unboxing, so an array such as {null, 7L} matches
                // 7 without a NullPointerException.
                if (id != null && id == fileId) {
                    return true;
                }
            }
        }
        return false;
    }
}
