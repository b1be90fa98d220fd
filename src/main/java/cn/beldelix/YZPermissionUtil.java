/*
 * Wraps runtime permission requests for camera, location and storage, and reports success through
 * IPermissionSuccess.onPermission. Camera and location requests go through YZPermissions. On
 * denial, a YZCommonDialog explains the need, and its right button repeats the same request, but
 * only while the system still allows a rationale. The storage path asks for
 * MANAGE_EXTERNAL_STORAGE, optionally behind a YZPermissionDialog, and calls the listener only
 * when it is granted. checkPermissionFirst checks a permission set directly against the platform
 * and requests only the missing entries.
 */
package cn.beldelix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.permissions.PermissionUtils;
import cn.permissions.YZPermissions;
import cn.zalrefen.YZCommonDialog;
import cn.zalrefen.YZPermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class YZPermissionUtil {

    /**
     * Requests only CAMERA; a grant calls the listener, a denial opens an explanation dialog.
     */
    @SuppressLint("CheckResult")
    public static void photoAndCamraRxpermission(Activity activity, IPermissionSuccess listener) {
        activity.getLocalClassName();
        YZPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request((list, allGranted) -> {
                    // On denial the listener is not called here; it can only be called through a
                    // later successful retry.
                    if (!allGranted) {//拒绝权限
                        YZCommonDialog commonDialog = new YZCommonDialog(activity);
                        commonDialog.setContent("\"永中文档\"需要获取您的相机相册权限，以保证图片上传功能的正常使用。");
                        commonDialog.setLeftBtnText("取消");
                        commonDialog.setRightBtnText("允许");
                        commonDialog.setRightListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                commonDialog.dismiss();
                                // shouldShowRequestPermissionRationale returns false once the user
                                // has chosen not to be asked again, so the retry is skipped and
                                // the listener is never called.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                    // Recursive retry: each new denial builds a fresh dialog, so
                                    // the loop runs until the permission is granted or the
                                    // rationale flag turns false.
                                    photoAndCamraRxpermission(activity, listener);
                                }
                            }
                        });
                        commonDialog.show();
                    } else {
                        listener.onPermission();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void locationRxpermission(Activity activity, IPermissionSuccess listener) {
        activity.getLocalClassName();
        // Both location permissions go into one request and produce one combined result.
        YZPermissions.with(activity)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request((list, allGranted) -> {
                    if (!allGranted) {//拒绝权限
                        YZCommonDialog commonDialog = new YZCommonDialog(activity);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("\"永中文档\"需要获取位置权限，以保证相机相册功能的正常使用。");
                        commonDialog.setContent(stringBuilder.toString());
                        commonDialog.setLeftBtnText("取消");
                        commonDialog.setRightBtnText("允许");
                        commonDialog.setRightListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                commonDialog.dismiss();
                                // 不再弹出
                                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    locationRxpermission(activity, listener);
                                }
                            }
                        });
                        commonDialog.show();
                    } else {
                        listener.onPermission();
                    }
                });
    }

    /**
     * 读写权限
     */
    @SuppressLint("CheckResult")
    public static void readwriteRxpermission(Activity activity, boolean isNeedShow, IPermissionSuccess listener) {
        activity.getLocalClassName();
        // On this branch the current grant is checked first, so an already granted permission
        // calls the listener at once with no request.
        if (PermissionUtils.isAndroid11()) {
            boolean isAllPermit = PermissionUtils.isGrantedPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (!isAllPermit) {
                // With isNeedShow false and no grant, the method returns silently: no request is
                // made and the listener is not called.
                if (isNeedShow) {
                    YZPermissionDialog dialog = new YZPermissionDialog(activity);
                    dialog.setContent("文件存储权限：需要获取存储权限，以保证应用的正常使用");
                    // Only the right button starts the real request; the left button just
                    // dismisses without any callback.
                    dialog.setRightListener(view -> {
                        dialog.dismiss();
                        YZPermissions.with(activity)
                                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                .request((list, allGranted) -> {
                                    // A denial here is silent: no dialog appears and the listener
                                    // is not called.
                                    if (allGranted) {
                                        listener.onPermission();
                                    }
                                });
                    });
                    dialog.setLeftListener(view -> dialog.dismiss());
                    dialog.show();
                }
            } else {
                listener.onPermission();
            }
        } else {
            // This branch skips the pre-check and dialog and requests the same permission
            // directly.
            YZPermissions.with(activity)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .request((list, allGranted) -> {
                        if (allGranted) {
                            listener.onPermission();
                        }
                    });
        }
    }

    /**
     * Returns true only when every entry passes checkSelfPermission; an empty array also gives
     * true. Otherwise it requests only the missing entries and returns false, and the outcome
     * arrives later in the Activity's onRequestPermissionsResult with requestCode. For example,
     * with [CAMERA, RECORD_AUDIO] and CAMERA already granted, only RECORD_AUDIO is requested and
     * false is returned. mContext must be an Activity, or the cast throws ClassCastException.
     */
    public static boolean checkPermissionFirst(Context mContext, int requestCode, String[] permission) {
        List<String> permissions = new ArrayList<>();
        for (String s : permission) {
            int result = ContextCompat.checkSelfPermission(mContext, s);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissions.add(s);
            }
        }
        if (permissions.isEmpty()) {
            // 如果没有需要弹框申请的，则说明所有需要申请的都授权过
            return true;
        } else {
            ActivityCompat.requestPermissions((Activity) mContext, permissions.toArray(new String[permissions.size()]), requestCode);
            return false;
        }
    }

    /**
     * Invoked only on the granted paths; denial never reaches it.
     */
    public interface IPermissionSuccess {
        void onPermission();
    }

}
