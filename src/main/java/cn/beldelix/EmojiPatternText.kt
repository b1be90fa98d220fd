/*
 * Compiles, on each call, one case-insensitive pattern that matches either the RGI or the text
 * emoji regex.
 */
package cn.beldelix

import java.util.regex.Pattern

/**
 * emoji - text 表情正则
 */
object EmojiPatternText: () -> Pattern{
    override fun invoke(): Pattern = Pattern.compile(
        EmojiFilter.emojiRegexRGI + "|" + EmojiFilter.emojiRegexText, // 合并表情正则
        Pattern.CASE_INSENSITIVE // 忽略大小写
            or Pattern.UNICODE_CASE
    )
}
