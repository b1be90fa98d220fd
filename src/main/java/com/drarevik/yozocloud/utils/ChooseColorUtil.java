/*
 * Maps calendar tag color positions to stored names, and stored names back to small round
 * drawables from a fixed table of twelve colors. postionToStringColor builds the name, and
 * StringToDrawable parses the number back out of it.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 日历标签颜色：位置 0..11 对应 "rl_color1".."rl_color12"
 */
public class ChooseColorUtil {
    private static final String PREFIX = "rl_color";
    private static final String[] COLORS = {"#2C7CF6", "#FF5A5A", "#FF9F2E", "#F7C531", "#35C46A", "#1FC2C2",
            "#8A63F0", "#E25BC5", "#7B8799", "#A0522D", "#5C6BC0", "#00897B"};

    public static String postionToStringColor(int position) {
        // Position 0 gives "rl_color1". There is no range check, so position 12 gives
        // "rl_color13", which StringToDrawable maps to the first color.
        return PREFIX + (position + 1);
    }

    /**
     * 颜色名（"rl_colorN" 或 "N"）对应的圆点；无法识别时用第一种颜色
     */
    public static Drawable StringToDrawable(Context context, String colour) {
        int index = 0;
        if (colour != null) {
            try {
                // Removing the prefix lets both "rl_color3" and "3" parse to index 2. A null or
                // non-numeric name keeps index 0.
                index = Integer.parseInt(colour.replace(PREFIX, "").trim()) - 1;
            } catch (NumberFormatException ignored) {
            }
        }
        if (index < 0 || index >= COLORS.length) {
            index = 0;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor(COLORS[index]));
        // The dot is 10 dp across, converted to pixels by screen density: 30 px at density 3.
        int size = (int) (10 * context.getResources().getDisplayMetrics().density);
        drawable.setSize(size, size);
        return drawable;
    }
}
