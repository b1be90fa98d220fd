package com.drarevik.yozocloud.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.YZToastUtil;
import cn.db.AppCache;

import com.drarevik.yozocloud.ui.main.network.viewmodel.MainUtilCloud;
import com.drarevik.yozocloud.ui.user.widget.UpdateAppDialog;

/**
 * 版本更新：向服务器查询新版本（MainUtilCloud），有新版时弹出更新框并用系统下载器下载安装包。
 * 旧界面用 ui/me/util/AppUpdateUtils（旧的缓存与下载服务）。
 */
public class AppUpdateUtils {
    private static AppUpdateUtils mInstance;
    private Context mContext;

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
        dialog.setRightText("立即下载");
        dialog.setVersionText("优云" + versionName + "版已经发布了，请立即安装更新包!");
        dialog.setMessgaeText(updateLog);
        dialog.setNow(false);
        dialog.setLeftListener(view -> {
            AppCache.setCloseUpdateApk(true);
            dialog.cancel();
        });
        dialog.setRightListener(v -> {
            dialog.cancel();
            download(downloadUrl, fileName);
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
        dialog.setNowText("立即下载");
        dialog.setNow(true);
        dialog.setCancelable(false);
        dialog.setNowListener(view -> download(downloadUrl, fileName));
        dialog.show();
    }

    private void download(String downloadUrl, String fileName) {
        if (!CheckNetworkUtil.checkNetWork(mContext)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        YZToastUtil.showMessage(mContext, "正在后台下载更新包");
    }
}
