/*
 * Starts downloads of cloud files through TransferManager after PermissionUtil handles storage
 * permission. One entry point downloads a single chosen version and opens DownLoadActivity only
 * when its success callback receives null. The list entry point first checks the user's size and
 * count quota, which enterprise accounts skip, then queues each item, sending folders through
 * downloadFolder. It opens DownLoadActivity once everything is queued. Individual transfer results
 * are only logged.
 */
package com.drarevik.yozocloud.ui.emailbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import cn.beldelix.TransferManager;
import com.drarevik.yozocloud.ui.file.activity.DownLoadActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.FileSizeUtil;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.List;

public class DownLoadUtil {

    /**
     * 下载文件
     * */
    public static void downloadFile(Context mContext, FileInfo mFileInfo, int versionId) {
        /* 兼容6.0以上的写文件权限问题 */
        Log.i("PermissionUtil", "DownLoadUtil");
        // The context must be an Activity, or the cast throws ClassCastException before any
        // permission request; the transfer is started from the lambda passed here.
        PermissionUtil.readwriteRxpermission((Activity) mContext, () -> {
            String localPath = PathUtil.getInstance().downLoadPath(mFileInfo, versionId);
            TransferManager.getInstance().downloadFile(mContext, mFileInfo, versionId,localPath, new DaoCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    // A null result opens the download list; a non-null result opens nothing. Both
                    // cases log success.
                    if(url == null)
                    {
                        Intent intent = new Intent(mContext,DownLoadActivity.class);
                        mContext.startActivity(intent);
                    }
                    Log.i("downloadFile","下载文件成功");
                }

                @Override
                public void onFailure(int errorCode) {
                    Log.e("downloadFile","下载文件失败 errorCode = " + errorCode);
                }
            });
        });
    }

    /**
     * 下载文件
     * */
    public static void downloadFile(Context context, List<FileInfo> resultFiles) {

        // On a failed quota check a toast has already been shown, so nothing else happens.
        if(canDownLoadRight(context, resultFiles)) {

            /* 兼容6.0以上的写文件权限问题 */
            Log.i("PermissionUtil", "DownLoadUtil");
            PermissionUtil.readwriteRxpermission((Activity) context, () -> {
                /* 下载文件 没有目录 先放到界面上去 */
                String downLoadPath;
                for (FileInfo info : resultFiles) {
                    // Each item is downloaded at its own current version, and the path is
                    // recomputed for every item.
                    downLoadPath = PathUtil.getInstance().downLoadPath(info, info.getCurrentVersion());
                    if (info.isDir()) {
                        // "zip" is appended directly to the computed path with no separator added
                        // here.
                        downLoadPath = downLoadPath + "zip";
                        TransferManager.getInstance().downloadFolder(context, info, info.getCurrentVersion(),
                                downLoadPath, new DaoCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        Log.i("downloadFile", "下载文件成功");
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        Log.e("downloadFile", "下载文件失败 errorCode = " + errorCode);
                                    }
                                });
                    } else {
                        TransferManager.getInstance().downloadFile(context, info, info.getCurrentVersion(),
                                downLoadPath, new DaoCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        Log.i("downloadFile", "下载文件成功");
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        Log.e("downloadFile", "下载文件失败 errorCode = " + errorCode);
                                    }
                                });
                    }
                }
                // Opened right after the loop, without waiting for any transfer callback; an empty
                // list passes the quota check and still opens it.
                context.startActivity(new Intent(context, DownLoadActivity.class));
            });
        }
    }

    /**
     * 判断下载文件的权限
     */
    private static boolean canDownLoadRight(Context context, List<FileInfo> resultFiles) {
        //判断是否是团队

        boolean isDownload = true;

        // Enterprise accounts always pass; only other accounts are checked against size and count
        // limits.
        if (!CommonFunUtil.isEnterprise()) {

            double fileSize = 0;
            int fileCount = 0;
            for (FileInfo info : resultFiles) {
                // Each size is converted by FormetFileSize with argument 3 before summing as a
                // double, and that sum is compared to the size right; fileCount ends equal to the
                // list size.
                fileSize = fileSize + FileSizeUtil.FormetFileSize(info.getFileSize(), 3);
                fileCount++;
            }

            int downLoadSize = Integer.parseInt(UserCache.getUserRightsResponse().getNetDrive_DownloadSize().getValue());
            // Both limits are parsed from cached strings, so a non-numeric value throws
            // NumberFormatException. Example: with limits 100 and 5, three files whose converted
            // sizes total 80 pass, while six small files fail on count.
            int downLoadCount = Integer.parseInt(UserCache.getUserRightsResponse().getNetDrive_DownloadCount().getValue());
            /**
             * 1、可下载文件总数量
             * 剩余可下载次数限制,即量化数
             * */
            if (downLoadSize >= fileSize && downLoadCount >= fileCount) {
                isDownload = true;
            } else {
                ToastUtil.showMessage(context, "下载文件不符合权益限制");
                isDownload = false;
            }
        } else {
            isDownload = true;
        }

        return isDownload;
    }

}
