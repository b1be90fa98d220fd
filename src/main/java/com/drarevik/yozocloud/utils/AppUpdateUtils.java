package com.drarevik.yozocloud.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.CommonFunUtil;
import cn.db.AppCache;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.main.network.viewmodel.MainUtilCloud;
import com.drarevik.yozocloud.ui.me.util.AppUpdateService;
import com.drarevik.yozocloud.ui.user.widget.UpdateAppDialog;

import java.io.File;

/**
 * 版本更新：向服务器查询新版本（MainUtilCloud），有新版时弹出更新框，由 AppUpdateService 下载安装包。
 * 旧界面的同名类 ui/me/util/AppUpdateUtils 走旧的网络层。
 */
public class AppUpdateUtils {
    private static AppUpdateUtils mInstance;
    private Context mContext;
    private ProgressDialog mProgressDialog;

    public static AppUpdateUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppUpdateUtils();
        }
        mInstance.mContext = context;
        return mInstance;
    }

    /**
     * isCheck 为 true 时是用户手动检查，无更新也会提示
     */
    public void update(Activity activity, boolean isCheck) {
        mContext = activity;
        MainUtilCloud.Companion.getInstance().getNewDataVersion(activity, isCheck);
    }

    /**
     * 可跳过的更新
     */
    public void startUpdate(String downloadUrl, String versionName, String fileName, String updateLog) {
        UpdateAppDialog dialog = new UpdateAppDialog(mContext);
        File file = new File(AppUpdateService.DOWNLOAD_DIRECTORY, fileName);
        dialog.setRightText(file.exists() && file.length() == AppCache.getApkSize() ? "立即更新" : "立即下载");
        dialog.setVersionText("优云" + versionName + "版已经发布了，请立即安装更新包!");
        dialog.setMessgaeText(updateLog);
        dialog.setNow(false);
        dialog.setLeftListener(view -> {
            AppCache.setCloseUpdateApk(true);
            dialog.cancel();
        });
        dialog.setRightListener(v -> {
            dialog.cancel();
            download(downloadUrl, fileName, versionName);
        });
        dialog.show();
    }

    /**
     * 强制更新，不能关闭
     */
    public void startForceUpdate(String downloadUrl, String versionName, String fileName, String updateLog) {
        UpdateAppDialog dialog = new UpdateAppDialog(mContext);
        dialog.setVersionText("优云" + versionName + "版已经发布了，请立即下载更新包!");
        dialog.setMessgaeText(updateLog);
        File file = new File(AppUpdateService.DOWNLOAD_DIRECTORY, fileName);
        dialog.setNowText(file.exists() && file.length() == AppCache.getApkSize() ? "立即更新" : "立即下载");
        dialog.setNow(true);
        dialog.setCancelable(false);
        dialog.setNowListener(view -> download(downloadUrl, fileName, versionName));
        dialog.show();
    }

    private void download(String downloadUrl, String fileName, String versionName) {
        CheckNetworkUtil.checkIsWifi(mContext, () -> startService(downloadUrl, fileName, versionName));
    }

    private void startService(String downloadUrl, String fileName, String versionName) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setIcon(R.mipmap.logo);
        mProgressDialog.setTitle(mContext.getString(R.string.A0686));
        String content = String.format(
                "%s\n%s\n",
                String.format(mContext.getString(R.string.A0674), CommonFunUtil.getVersionName()),
                String.format(mContext.getString(R.string.A0675), versionName));
        mProgressDialog.setMessage(content);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setMax(100);
        mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (dialog, which) -> mProgressDialog.dismiss());
        mProgressDialog.show();
        AppUpdateService.startUpdate(mContext, downloadUrl, fileName, new AppUpdateService.OnProgressListener() {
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
