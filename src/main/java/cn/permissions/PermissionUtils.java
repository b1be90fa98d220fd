/*
 * Checks whether a permission is held, with all-files access handled separately.
 */
package cn.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * 权限判断
 */

public class PermissionUtils {

    public static boolean isAndroid11() {
        // R is API level 30, which is Android 11.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 所有文件访问权限在 Android 11 以下按读写存储权限判断
     */
    public static boolean isGrantedPermission(Context context, String permission) {
        // From Android 11, all-files access is a special setting read through Environment, not a
        // runtime grant. Below that, the method calls itself for both storage permissions, and
        // each takes the normal path.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (isAndroid11()) {
                return Environment.isExternalStorageManager();
            }
            return isGrantedPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGrantedPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Every other permission goes through the standard runtime check of ContextCompat.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
