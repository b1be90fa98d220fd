/*
 * Compiles, on each call, one case-insensitive pattern that matches either the RGI or the old
 * emoji regex.
 */
package cn.beldelix

import java.util.regex.Pattern

/**
 * emoji - emoji_old 表情正则
 */
object EmojiPatternOld : () -> Pattern {
    override fun invoke(): Pattern = Pattern.compile(
        EmojiFilter.emojiRegexRGI + "|" + EmojiFilter.emojiRegexOld, // 合并表情正则
        Pattern.CASE_INSENSITIVE // 忽略大小写
            or Pattern.UNICODE_CASE
    )
}
