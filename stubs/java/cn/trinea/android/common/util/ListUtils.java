// Stand-in for cn.trinea.android.common.util.ListUtils (trinea-android-common, not served here).
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {
    private ListUtils() {
    }

    public static <V> boolean isEmpty(List<V> sourceList) {
        return sourceList == null || sourceList.size() == 0;
    }
}
