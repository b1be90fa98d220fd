/*
 * Compiles a new case-insensitive, Unicode-aware pattern from the RGI emoji regex on each call.
 */
package cn.beldelix

import java.util.regex.Pattern

/**
 * emoji - rgi 表情正则
 */
object EmojiPatternRgi : () -> Pattern {
    override fun invoke(): Pattern = Pattern.compile(
        EmojiFilter.emojiRegexRGI,
        Pattern.CASE_INSENSITIVE // 忽略大小写
            or Pattern.UNICODE_CASE
    )
}
