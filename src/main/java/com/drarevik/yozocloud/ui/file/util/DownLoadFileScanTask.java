/*
 * Runs in the background to rebuild the transfer manager's download list from the files in the
 * current user's download folder, and can show a progress dialog while it runs. doInBackground
 * indexes the manager's existing DownloadInfo records by target path and clears the manager. It
 * then re-adds one record per listed file, reusing a matching record or creating a new one, and
 * writes each record through DiskDao. onPostExecute closes the dialog and tells the listener once
 * the background step has returned.
 */
package com.drarevik.yozocloud.ui.file.util;

import android.content.Context;
import android.os.AsyncTask;

import cn.db.UserCache;
import cn.db.dao.DiskDao;
import cn.db.model.DownloadInfo;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.TransferManager;
import cn.zalrefen.YZProgressDialogWork;

import com.drarevik.yozocloud.utils.FileSizeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadFileScanTask extends AsyncTask<Void, Integer, Void> {

    private Context mContext;
    /**
     * Filled in doInBackground; it stays null when listFiles fails or the folder does not exist.
     */
    private File[] mDirs;
    private ScanFileListener scanFileListener;
    /**
     * Decides both whether onPreExecute shows the dialog and whether onPostExecute closes it, so
     * the two always stay paired.
     */
    private boolean mIsLoading;

    public interface ScanFileListener {
        /**
         * Called on the UI thread after the scan, with no result; it is also called when the
         * folder was empty.
         */
        void scanSuccess();
    }

    public DownLoadFileScanTask(Context context, boolean isloading, ScanFileListener listener) {
        this.mContext = context;
        this.scanFileListener = listener;
        this.mIsLoading = isloading;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (mIsLoading) {
            YZProgressDialogWork.Companion.getGetInstance().showProgressDialog(mContext);
        }
    }

    /**
     * 这里的Void参数对应AsyncTask中的第一个参数
     * 这里的Void返回值对应AsyncTask的第三个参数
     * 该方法并不运行在UI线程当中，主要用于异步操作，所有在该方法中不能对UI当中的空间进行设置和修改
     * 但是可以调用publishProgress方法触发onProgressUpdate对UI进行操作
     */
    @Override
    public Void doInBackground(Void... params) {
        // The folder path is the base folder, "/", and the current user's id; listFiles returns
        // null when that path is not a readable directory.
        mDirs = new File(MolaFileUtils.getMolaBabelFolder() + "/" + UserCache.getCurrentUser().getUserId()).listFiles(FileUtil.sFileFilter);

        List<DownloadInfo> downloadInfos = TransferManager.getInstance().getDownloadInfos();
        // Keyed by target path, so if two records share a path, the later one in the list replaces
        // the earlier.
        Map<String, DownloadInfo> downMap = new HashMap<>();
        for(DownloadInfo down : downloadInfos){
            downMap.put(down.getToPath(),down);
        }

        // The clear happens before the empty check, so when no files are listed the method returns
        // without re-adding any record read above.
        TransferManager.getInstance().clearDownload();

        int length = mDirs == null ? 0 : mDirs.length;
        if (length == 0) {
            return null;
        }

        for (File file : mDirs) {
            DownloadInfo downloadInfo = new DownloadInfo();
            // A file matches a record only when File.getPath() equals the record's stored target
            // path string exactly.
            if (downMap.containsKey(file.getPath())) {
                downloadInfo = downMap.get(file.getPath());
                // Only state 1 is changed, to 3; a reused record with any other state keeps it.
                if(downloadInfo.state == 1){
                    downloadInfo.state = 3;
                }
            } else {
                downloadInfo.setToPath(file.getPath());
                try {
                    // If the size lookup throws, the record keeps its default content length and
                    // is still added.
                    downloadInfo.setContentLength(FileSizeUtil.getFileSizes(file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                downloadInfo.setState(2);
                downloadInfo.setDownloadTime(file.lastModified());
                downloadInfo.setFileName(file.getName());
            }
            // Only paths found on disk are re-added, so records for files that no longer exist
            // leave the manager.
            TransferManager.getInstance().addDownload(downloadInfo);
            DiskDao.getInstance().updateDownloadInfo(downloadInfo);
        }
        return null;
    }

    /**
     * 这里的Intege参数对应AsyncTask中的第二个参数
     * 在doInBackground方法当中，，每次调用publishProgress方法都会触发onProgressUpdate执行
     * onProgressUpdate是在UI线程中执行，所有可以对UI空间进行操作
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * 这里的result的类型对应就是AsyncTask的第三个参数
     * （也就是doInBackground的返回值）
     * 当doInBackground()完成后，系统会自动调用onPostExecute()方法，
     * 并将doInBackground()方法的返回值传入到该方法中
     */
    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (mIsLoading) {
            YZProgressDialogWork.Companion.getGetInstance().closeProgressDialog();
        }
        // The listener may be null, in which case the scan finishes silently.
        if (scanFileListener != null) {
            scanFileListener.scanSuccess();
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }
}
