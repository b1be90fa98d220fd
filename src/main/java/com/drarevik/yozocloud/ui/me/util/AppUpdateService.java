/*
 * Downloads an update APK from an OBS bucket into a shared download folder, shows progress in a
 * notification and reports it to a static listener, then opens the package installer. The static
 * startUpdate stores the listener and application context and starts the service with
 * ACTION_UPDATE. onHandleIntent then calls startDownload on the service's worker thread.
 * startDownload installs a file already on disk if its length matches the size cached in AppCache;
 * otherwise it passes through checkWifi into downloadUpdateApk. The progress, failure and
 * Wi-Fi-blocked notifications all use ID 3, so each one replaces the one before.
 */
package com.drarevik.yozocloud.ui.me.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.drarevik.yozocloud.R;
import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.SpUtils;
import cn.db.AppCache;
import cn.drarilia.MolaConstants;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.obs.services.ObsClient;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObsObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

public class AppUpdateService extends IntentService {

    private String Tag = "AppUpdateService";

    /**
     * The action and extra keys are written by startUpdate and read back by onHandleIntent; the
     * two must stay in step.
     */
    private static final String ACTION_UPDATE = "com.drarevik.yozocloud.service.action.update";
    private static final String EXTRA_URL = "com.drarevik.yozocloud.service.extra.url";
    // 下载包安装路径
    public final static String DOWNLOAD_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.drarevik.yozocloud/download";
    /**
     * Serves both as the shared notification ID and as the error code checkWifi passes to
     * onFailure.
     */
    private static final int NO_3 = 3;
    private static final String EXTRA_FILE_NAME = "com.drarevik.yozocloud.service.extra.file.name";
    private NotificationManager updateNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Set by startDownload and not cleared in this class, so any later intent handled by the same
     * instance returns without downloading.
     */
    private boolean isRunning = false;
    /**
     * Static, and set only by startUpdate; startDownload reads it for checkWifi, so the service
     * must be started through startUpdate.
     */
    private static Context mContext;
    private static OnProgressListener mProgressListener;


    //进度监听接口
    public interface OnProgressListener {

        /**
         * Receives the OBS transfer percentage (0–100) and is called on the service's worker
         * thread, not the main thread.
         */
        void onProgress(int percentage);

        /**
         * true when a matching file was already on disk or the download finished without an
         * exception.
         */
        void onSuccess(boolean result);
    }

    public AppUpdateService() {
        super("AppUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without ACTION_UPDATE are ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE.equals(action)) {
                final String url = intent.getStringExtra(EXTRA_URL);
                final String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
                startDownload(url, fileName);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Clearing the static listener stops it, and the dialog it points to, from being held
        // after the service stops.
        mProgressListener = null;
        super.onDestroy();
    }


    /**
     * On Android N and later, a FileProvider content URI is also attached as the intent's data,
     * built from url under the app's external Downloads folder. onHandleIntent reads only the two
     * extras.
     */
    public static void startUpdate(Context context, String url, String fileName, OnProgressListener listener) {
        mProgressListener = listener;
        mContext = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File requestFile =
                    new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url);
            Uri uri = FileProvider.getUriForFile(mContext, "com.drarevik.yozocloud.fileprovider", requestFile);
            Intent intent = new Intent(mContext, AppUpdateService.class);
            intent.setAction(ACTION_UPDATE);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_FILE_NAME,fileName);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startService(intent);
        } else {
            Intent intent = new Intent(mContext, AppUpdateService.class);
            intent.setAction(ACTION_UPDATE);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_FILE_NAME,fileName);
            mContext.startService(intent);
        }


    }

    private void startDownload(final String downloadUrl, final String fileName) {
        // Posts the "downloading" notification first because it also creates
        // updateNotificationManager, which every later notify and cancel uses.
        if (isRunning) return;

        isRunning = true;
        initRemoteView();
        try {
            final File apkFile = new File(DOWNLOAD_DIRECTORY, fileName);
            // The size comes from AppCache and is written by the progress callback of an earlier
            // download. Example: a finished 52,428,800-byte download is installed straight away,
            // while a 10 MB leftover fails the check and is downloaded again with overwrite.
            if (apkFile.exists()&&apkFile.length()== AppCache.getApkSize()){
                if (mProgressListener != null) {
                    mProgressListener.onSuccess(true);
                }
                installApk(apkFile);
            }else{
                // checkWifi invokes the callback synchronously, so the download runs on this same
                // worker thread.
                checkWifi(mContext, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        boolean downloadResult;
                        try {
                            // downloadUpdateApk either returns true or throws (SneakyThrows
                            // rethrows checked exceptions), so false only comes from this catch.
                            downloadResult = downloadUpdateApk(downloadUrl, fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            downloadResult = false;
                        }
                        //回调下载结果
                        if (mProgressListener != null) {
                            mProgressListener.onSuccess(downloadResult);
                        }

                        if (downloadResult) {
                            if (!apkFile.exists()) {
                                Log.v(Tag,"没找到文件");
                                return;
                            }
                            installApk(apkFile);

                        } else {
                            // Removing the partial file matters because AppUpdateUtils checks only
                            // exists() to decide whether to skip its network prompt.
                            if (apkFile.exists())
                                apkFile.delete();
                            // Sent under ID 3, so it replaces the progress notification.
                            Notification notification = new Notification.Builder(AppUpdateService.this)
                                    .setContentTitle(getString(R.string.app_name)).setContentText("下载失败").setSmallIcon(R.mipmap.login_logo).build();
                            updateNotificationManager.notify(NO_3, notification);

                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {

                        checkWifiFail(errorCode, mContext);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 开了“仅 WiFi 传输”又不在 WiFi 下时不下载
     */
    private void checkWifi(Context context, DaoCallback<Void> callback) {
        // Downloads when on Wi-Fi or when the only-Wi-Fi preference is off; otherwise it reports
        // failure with code 3.
        if (CheckNetworkUtil.checkIsWifi(context) || !SpUtils.decodeBoolean(AppCache.getMv(), MolaConstants.ONLY_WIFI_IS_OPEN)) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(NO_3);
        }
    }

    /**
     * errorCode is not read; the method only posts the Wi-Fi warning under ID 3.
     */
    private void checkWifiFail(int errorCode, Context context) {
        Notification notification = new Notification.Builder(context)
                .setContentTitle(getString(R.string.app_name)).setContentText("已开启仅WiFi传输，当前不是WiFi网络").setSmallIcon(R.mipmap.login_logo).build();
        updateNotificationManager.notify(NO_3, notification);
    }


    /***
     * 安装apk
     */
    private void installApk(File apkFile) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A Service is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是android7.0以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            Uri apkUri = FileProvider.getUriForFile(this, "com.drarevik.yozocloud.fileprovider", apkFile);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        try {
            // The literal 3 equals NO_3, so this removes the download notification once the
            // installer has been launched.
            updateNotificationManager.cancel(3);
            Log.v("test","不行");
        }catch (Exception ia){

        }
    }


    /***
     * 初始化通知栏
     */
    private void initRemoteView() {
        //新建状态栏通知
        mBuilder = new NotificationCompat.Builder(this);
        //通知标题
        mBuilder.setSmallIcon(R.mipmap.login_logo);
        mBuilder.setContentTitle("下载");
        mBuilder.setContentText("正在下载");
        // Every later notify and cancel in the class goes through this manager, so this method
        // must run before them.
        updateNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        updateNotificationManager.notify(NO_3, mBuilder.build());
        // The bar is set only after the first notify, so it first appears when the progress
        // callback posts again.
        mBuilder.setProgress(100, 0, false);

    }

    /**
     * 下载更新包
     */
    @SneakyThrows
    private boolean downloadUpdateApk(String downloadUrl, String fileName) {
        // The folder is created on first use; mkdirs also creates any missing parent folders.
        File file = new File(DOWNLOAD_DIRECTORY);
        if (!file.exists()) {
            file.mkdirs();
            Log.d("test", "创建文件夹成功");
        }


        File apkFile = new File(DOWNLOAD_DIRECTORY, fileName);
        if (apkFile.createNewFile()) {
            Log.d("test", "创建文件成功");
        }

        // A new client is made for each download and closed in the innermost finally below.
        ObsClient obsClient = new ObsClient("YOUR_OBS_ACCESS_KEY", "YOUR_OBS_SECRET_KEY", "obs.cn-east-2.myhuaweicloud.com");

        // The object key is fileName, the same name used for the local file.
        GetObjectRequest request = new GetObjectRequest("yocloudapk", fileName);
        request.setProgressListener(status -> {
            // Runs on each progress tick. The total size stored here is what the reuse checks in
            // startDownload and AppUpdateUtils compare file length against.
            AppCache.setOldApkVersion(CommonFunUtil.getVersionName());
            AppCache.setApkSize(status.getTotalBytes());
            //获取下载进度百分比
            Log.i("GetObject", "TransferPercentage:" + status.getTransferPercentage());
            // The percentage is cast to an int for the notification bar, which uses a fixed
            // maximum of 100.
            int i = (int) status.getTransferPercentage();
            mBuilder.setProgress(100, i, false);
            mBuilder.setContentText("下载" + i + "%");
            updateNotificationManager.notify(NO_3, mBuilder.build());
            OnProgressListener listener = mProgressListener;
            if (listener != null) {
                listener.onProgress(status.getTransferPercentage());

            }

        });
        //每完成1MB下载，触发一次回调以返回下载进度信息
        request.setProgressInterval(1048576);
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            ObsObject obsObject = obsClient.getObject(request);
            inputStream = obsObject.getObjectContent();

            byte[] b = new byte[1024];
            //读取object对象的流并写入到本地文件
            fos = new FileOutputStream(apkFile, false);

            int len;

            // Copies the stream 1 KB at a time until read returns -1 at end of stream.
            while ((len = inputStream.read(b)) != -1) {

                fos.write(b, 0, len);
            }
        } finally {
            // 关流资源
            try {
                // Nested finally blocks make each later close run even if an earlier close throws.
                if (fos != null) fos.close();
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                } finally {
                    obsClient.close();
                }
            }
        }
        // Only reached after a full copy; any failure leaves this method as an exception instead.
        return true;
    }


}
