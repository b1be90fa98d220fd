/*
 * Checks, before an image load, whether the Context belongs to an Activity that is finishing or
 * destroyed, looking through one ContextWrapper layer to find such an Activity.
 */
package cn.beldelix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    // 图片加载时调用，判断Activity是否销毁
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Application contexts, other non-Activity contexts and wrappers whose direct base is not
        // an Activity all count as valid.
        return true;
    }

    // Activity是否Destroy
    public static boolean isDestroy(Activity activity) {
        // A null Activity counts as destroyed, so the load is skipped.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
