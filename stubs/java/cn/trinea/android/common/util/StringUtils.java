// Stand-in for cn.trinea.android.common.util.StringUtils (trinea-android-common, not served here).
package cn.trinea.android.common.util;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Package-private here; the library's is public.
     */
    static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
