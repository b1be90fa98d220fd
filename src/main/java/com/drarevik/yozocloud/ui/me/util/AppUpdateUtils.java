/*
 * Shows update dialogs on an activity and, once the user confirms, opens a progress dialog and
 * starts AppUpdateService, whose listener drives that dialog. The update overloads store the
 * activity and ask the server for a new version. startUpdate and startForceUpdate then build the
 * optional or forced dialog on the stored activity, so that activity must be set first, through
 * getInstance(context) or update. The button label depends on whether a downloaded file already
 * matches the size cached in AppCache.
 */
package com.drarevik.yozocloud.ui.me.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import cn.beldelix.CommonFunUtil;
import cn.db.AppCache;
import com.drarevik.yozocloud.network.presenter.UserCloudPresenter;
import com.drarevik.yozocloud.ui.main.network.viewmodel.MainUtilCloud;
import com.drarevik.yozocloud.ui.user.widget.UpdateAppDialog;
import com.drarevik.yozocloud.utils.CheckNetworkUtil;

import java.io.File;

public class AppUpdateUtils {
    private String Tag = "AppUpdateUtils";
    private Activity mActivity;
    private UserCloudPresenter mMeCloudPresenter;
    private ProgressDialog mProgressDialog;
    /**
     * Lazily created shared instance that keeps whichever activity was passed in last.
     */
    private static AppUpdateUtils mInstance;
    private boolean mIsCheck;
    private static final String FILE_NAME = "yozocloud";

    public static AppUpdateUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AppUpdateUtils();
        }
        return mInstance;
    }

    /** The dialogs show on context, the screen that asked for the check. */
    public static AppUpdateUtils getInstance(Context context) {
        // Casts the context, so passing a Context that is not an Activity throws
        // ClassCastException.
        getInstance().mActivity = (Activity) context;
        return mInstance;
    }

    /** Asks the server for a newer version; MainUtilCloud opens the update dialogs. */
    public void update(Activity activity, boolean isCheck) {
        mActivity = activity;
        MainUtilCloud.Companion.getInstance().getNewDataVersion(activity, isCheck);
    }

    /**
     * Presenter variant: keeps the presenter and the check flag, then starts the version request
     * through the presenter.
     */
    public void update(Activity activity, UserCloudPresenter meCloudPresenter, boolean isCheck) {
        mActivity = activity;
        mMeCloudPresenter = meCloudPresenter;
        mIsCheck = isCheck;
        mMeCloudPresenter.httpUpDataVersion(mIsCheck);
    }


    /**
     * 启动更新
     */
    public void startUpdate(final String downloadUrl, String versionName, final String fileName, String updateLog) {
        // If the stored activity is gone, no dialog is shown and the reference is dropped.
        if (!isActivityAlive()) return;
        UpdateAppDialog dialog = new UpdateAppDialog(mActivity);
        File file = new File(AppUpdateService.DOWNLOAD_DIRECTORY, fileName);
        Log.v(Tag,file.length()+","+ AppCache.getApkSize());
        // Example: if the file on disk is 52,428,800 bytes and AppCache holds the same size, the
        // button reads "update now"; a missing or shorter file gives "download now".
        if (file.exists()&& file.length()== AppCache.getApkSize()){
            dialog.setRightText("立即更新");
        }else {
            dialog.setRightText("立即下载");
        }
        dialog.setVersionText("优云" + versionName + "版已经发布了，请立即安装更新包!");
        dialog.setMessgaeText(updateLog);
        dialog.setNow(false);

        dialog.setLeftListener(view -> {
            // Records that the user declined this update.
            AppCache.setCloseUpdateApk(true);
            dialog.cancel();
        });
        dialog.setRightListener(v -> {
            // Any existing file, even a partial one, skips the network prompt; the service itself
            // then decides whether to reuse or download again.
            if (file.exists()) {
                // 开启下载
                dialog.cancel();
                startService(downloadUrl, fileName, versionName);
            } else {
                // Here the download is left to the listener registered on CheckNetworkUtil, which
                // checkIsWifi is then asked to run.
                CheckNetworkUtil.setOnCommonDialogListener(() -> {
                    // 开启下载
                    dialog.cancel();
                    startService(downloadUrl, fileName, versionName);
                });
                CheckNetworkUtil.checkIsWifi(mActivity, false);
            }
        });
        dialog.show();

    }

    /**
     * 开启强制更新
     */
    public void startForceUpdate(String downloadUrl, String versionName, String fileName, String updateLog) {
        if (!isActivityAlive()) return;
        UpdateAppDialog dialog = new UpdateAppDialog(mActivity);
        dialog.setVersionText("优云" + versionName + "版已经发布了，请立即下载更新包!");
        dialog.setMessgaeText(updateLog);
        File file = new File(AppUpdateService.DOWNLOAD_DIRECTORY, fileName);
        Log.v("asfdassfdfafdad",file.getName()+","+ file.length()+","+AppCache.getApkSize());
        if (file.exists()&&file.length()== AppCache.getApkSize()){
            dialog.setNowText("立即更新");
        }else {
            dialog.setNowText("立即下载");
        }
        // Forced mode: setNow(true) switches the dialog to its single button, and
        // setCancelable(false) stops it being dismissed with Back.
        dialog.setNow(true);
        dialog.setCancelable(false);
        // Unlike the optional dialog, this handler never cancels the dialog, so it stays open
        // under the progress dialog.
        dialog.setNowListener(view -> {
            if (file.exists()) {
                // 开启下载
                startService(downloadUrl, fileName, versionName);
            } else {
                CheckNetworkUtil.setOnCommonDialogListener(() -> {
                    // 开启下载
                    startService(downloadUrl, fileName, versionName);
                });
                CheckNetworkUtil.checkIsWifi(mActivity, false);
            }
        });

        dialog.show();
    }

    private boolean isActivityAlive() {
        // Clears mActivity whenever it is null, finishing or destroyed, so a dead screen is not
        // kept.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            mActivity = null;
            return false;
        }
        return true;
    }

    /**
     * Builds a non-cancelable horizontal progress dialog on mActivity and starts the service, with
     * a listener that feeds it.
     */
    private void startService(String downloadUrl, String fileName, String versionName) {
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setIcon(R.mipmap.logo);
        mProgressDialog.setTitle(YoZoApplication.getInstance().getString(R.string.A0686));
        // The message has two lines: the installed version name and the new version name.
        String content = String.format(
                "%s\n%s\n",
                String.format(YoZoApplication.getInstance().getString(R.string.A0674), CommonFunUtil.getVersionName()),
                String.format(YoZoApplication.getInstance().getString(R.string.A0675), versionName));
        mProgressDialog.setMessage(content);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // A null format hides the "x/100" counter, so only the percentage bar shows.
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setMax(100);
        // The background-download button only closes the dialog; the service keeps downloading.
        mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (dialog, which) -> mProgressDialog.dismiss());
        mProgressDialog.show();
        // Progress values (0–100) go straight to the dialog, whose maximum is 100; any final
        // result closes it.
        AppUpdateService.startUpdate(mActivity, downloadUrl, fileName, new AppUpdateService.OnProgressListener() {
            @Override
            public void onProgress(int percentage) {
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress(percentage);
                }
            }

            @Override
            public void onSuccess(boolean result) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

}
