/*
 * Picks an EmojiFilter pattern by integer type: 0 RGI, 1 old, 2 text; any other value falls back
 * to RGI.
 */
package cn.beldelix

import java.util.regex.Pattern

/**
 * 按类型选择表情正则，未知类型使用 rgi
 */
class EmojiPatternByType(val type: Int) : () -> Pattern {
    override fun invoke(): Pattern {
        return when (type) {
            0 -> EmojiFilter.patternRGI
            1 -> EmojiFilter.patternOld
            2 -> EmojiFilter.patternText
            else -> EmojiFilter.patternRGI
        }
    }
}
