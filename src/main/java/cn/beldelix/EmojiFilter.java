/*
 * Defines regular expressions for pictographic emoji, older symbol emoji and text emoticons, plus
 * an input filter. The filter strips from typed or pasted text every match of the older-symbol
 * pattern only; the other two patterns are exposed for callers but the filter does not use them.
 */
package cn.beldelix;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入时过滤表情
 */

public class EmojiFilter implements InputFilter {

    /**
     * An optional variation selector followed by an optional skin-tone modifier, appended after
     * each pictograph in emojiRegexRGI.
     */
    private static final String MODIFIER = "(?:\\x{FE0F})?(?:[\\x{1F3FB}-\\x{1F3FF}])?";
    private static final String PICTOGRAPH = "[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2300}-\\x{23FF}\\x{2B00}-\\x{2BFF}]";

    /**
     * rgi 表情：国旗、键帽、带肤色和零宽连接的图形表情
     */
    public static final String emojiRegexRGI = "(?:[\\x{1F1E6}-\\x{1F1FF}]{2}"
            + "|[0-9#*]\\x{FE0F}?\\x{20E3}"
            + "|" + PICTOGRAPH + MODIFIER + "(?:\\x{200D}" + PICTOGRAPH + MODIFIER + ")*)";
    /**
     * 旧版表情：早期收录的符号
     */
    public static final String emojiRegexOld = "[\\x{00A9}\\x{00AE}\\x{203C}\\x{2049}\\x{2122}\\x{2139}"
            + "\\x{2194}-\\x{2199}\\x{21A9}\\x{21AA}\\x{24C2}\\x{3030}\\x{303D}\\x{3297}\\x{3299}]\\x{FE0F}";
    /**
     * 文字表情，如 :) ;-( :D
     */
    public static final String emojiRegexText = "[:;=8][-'^]?[)(\\]\\[DPpOo3|/\\\\*]";

    public static final Pattern patternRGI = EmojiPatternRgi.INSTANCE.invoke();
    public static final Pattern patternOld = EmojiPatternOld.INSTANCE.invoke();
    public static final Pattern patternText = EmojiPatternText.INSTANCE.invoke();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        // Returning null tells the InputFilter framework to accept the inserted text unchanged;
        // otherwise the cleaned text replaces it, e.g. a symbol from the old set followed by
        // U+FE0F is removed while the letters around it stay.
        if (patternOld.matcher(input).find()) {
            return patternOld.matcher(input).replaceAll("");
        }
        return null;
    }
}
