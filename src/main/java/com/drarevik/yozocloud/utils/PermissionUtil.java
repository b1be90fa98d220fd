/*
 * Wraps runtime permission requests so that the listener runs only once the needed permissions are
 * granted. Storage and photo requests are passed on to YZPermissionUtil; microphone access is
 * asked for directly through YZPermissions.
 */
package com.drarevik.yozocloud.utils;

import android.Manifest;
import android.app.Activity;

import cn.beldelix.YZPermissionUtil;
import cn.permissions.YZPermissions;

/**
 * 运行时权限，授权后回调 IPermissionSuccess（继承自 YZPermissionUtil）
 */
public class PermissionUtil extends YZPermissionUtil {

    /**
     * 授权成功回调（Kotlin 中需要用本类名引用）
     */
    public interface IPermissionSuccess extends YZPermissionUtil.IPermissionSuccess {
    }

    public static void readwriteRxpermission(Activity activity, IPermissionSuccess listener) {
        // Calls the parent's three-argument overload with true as the middle argument.
        readwriteRxpermission(activity, true, listener);
    }

    public static void photoRxpermission(Activity activity, IPermissionSuccess listener) {
        photoAndCamraRxpermission(activity, listener);
    }

    public static void recordAudioRxpermission(Activity activity, IPermissionSuccess listener) {
        // Only a full grant calls the listener; a denial, even a partial one, ends silently with
        // no callback.
        YZPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request((list, allGranted) -> {
                    if (allGranted) {
                        listener.onPermission();
                    }
                });
    }
}
