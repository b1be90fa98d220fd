/*
 * Collects permissions through a builder and requests them, then reports which ones ended up
 * granted. request returns at once when all are already held. Otherwise it adds a
 * PermissionFragment with no view to the activity. In onStart the fragment opens the all-files
 * settings page or asks through requestPermissions. It reports back once through the callback and
 * then removes itself. The activity given to with must be a FragmentActivity, because request
 * casts it.
 */
package cn.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 申请权限：YZPermissions.with(activity).permission(...).request(callback)。
 * 已全部授予时直接回调；否则由界面上一个不显示的 Fragment 发起申请并接收结果。
 * 所有文件访问权限在 Android 11 起打开系统设置页，以下按读写存储权限申请
 */

public final class YZPermissions {

    public interface OnPermissionCallback {
        /**
         * @param granted    已授予的权限
         * @param allGranted 是否全部授予
         */
        void onResult(List<String> granted, boolean allGranted);
    }

    private final Activity mActivity;
    /**
     * LinkedHashSet drops duplicates and keeps the order in which permissions were added.
     */
    private final Set<String> mPermissions = new LinkedHashSet<>();

    private YZPermissions(Activity activity) {
        mActivity = activity;
    }

    public static YZPermissions with(Activity activity) {
        return new YZPermissions(activity);
    }

    public YZPermissions permission(String permission) {
        // Below Android 11, all-files access is replaced by read and write storage, so the
        // fragment never receives it there.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && !PermissionUtils.isAndroid11()) {
            mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            mPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            mPermissions.add(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> permissions = new ArrayList<>(mPermissions);
        // Comparing counts works because the set holds no duplicates. An empty set counts as all
        // granted: 0 == 0 calls back with an empty list and true.
        if (granted(mActivity, permissions).size() == permissions.size()) {
            callback.onResult(permissions, true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // These fields are set directly. A fragment that the system recreates comes back without
        // them, and onStart then removes it.
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    private static List<String> granted(Activity activity, List<String> permissions) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionUtils.isGrantedPermission(activity, permission)) {
                granted.add(permission);
            }
        }
        return granted;
    }

    public static class PermissionFragment extends Fragment {
        /**
         * The settings intent and the runtime request use the same code, so both result paths
         * accept it.
         */
        private static final int REQUEST_CODE = 1025;

        private List<String> mPermissions;
        private OnPermissionCallback mCallback;
        /**
         * Stops a second request when onStart runs again, for example on return from the settings
         * page or the permission dialog.
         */
        private boolean mRequested;

        @Override
        public void onStart() {
            super.onStart();
            if (mPermissions == null) {
                remove();
                return;
            }
            if (mRequested) {
                return;
            }
            mRequested = true;
            // All-files access is handled first. Any other permissions are asked for in
            // onActivityResult once the settings page returns.
            if (mPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName()));
                // The settings page sends back no grant result, so finish checks the state again.
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // grantResults is not read, because finish checks every permission again itself.
            finish(requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && mCallback != null) {
                // If other permissions remain, a second runtime request follows, and its result
                // finishes through onRequestPermissionsResult. For example, all-files access plus
                // CAMERA shows the settings page, then the CAMERA dialog, then calls back.
                List<String> others = new ArrayList<>(mPermissions);
                others.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                if (!others.isEmpty()) {
                    requestPermissions(others.toArray(new String[0]), REQUEST_CODE);
                    return;
                }
            }
            finish(requestCode);
        }

        private void finish(int requestCode) {
            // mCallback is cleared before reporting, so a later result never calls back a second
            // time.
            if (requestCode != REQUEST_CODE || mCallback == null) {
                return;
            }
            List<String> granted = granted(requireActivity(), mPermissions);
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            // Removal is committed before the callback runs. commitAllowingStateLoss avoids an
            // exception if the activity has already saved its state.
            remove();
            // allGranted compares counts. For example, 2 of 3 granted gives false, with those 2 in
            // the list.
            callback.onResult(granted, granted.size() == mPermissions.size());
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
