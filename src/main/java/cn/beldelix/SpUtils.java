/*
 * Thin wrappers over an MMKV instance passed in by the caller: encode picks a typed write from the
 * value's runtime type, and each decode supplies a fixed default for missing keys.
 */
package cn.beldelix;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 键值存取
 */

public class SpUtils {

    /**
     * 按值的类型写入；null 删除该键
     */
    public static void encode(MMKV mv, String key, Object value) {
        if (value == null) {
            mv.removeValueForKey(key);
        } else if (value instanceof Boolean) {
            mv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mv.encode(key, (Long) value);
        } else {
            // Any other type, such as Float or Double, is stored as its toString text and has to
            // be read back with decodeString.
            mv.encode(key, value.toString());
        }
    }

    public static String decodeString(MMKV mv, String key) {
        // Missing keys read as "", false, 0 or 0L in these decoders, so an absent value can't be
        // told apart from a stored default.
        return mv.decodeString(key, "");
    }

    public static boolean decodeBoolean(MMKV mv, String key) {
        return mv.decodeBoolean(key, false);
    }

    public static int decodeInt(MMKV mv, String key) {
        return mv.decodeInt(key, 0);
    }

    public static long decodeLong(MMKV mv, String key) {
        return mv.decodeLong(key, 0L);
    }

    public static long decodeLong(MMKV mv, String key, long defaultValue) {
        return mv.decodeLong(key, defaultValue);
    }

    public static void removeKey(MMKV mv, String key) {
        mv.removeValueForKey(key);
    }
}
