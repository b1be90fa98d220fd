/*
 * Walks one folder tree depth-first, visiting the subfolders of each folder before its files, and
 * records matching documents for the current user in the local file database with the shared scan
 * time. mNewFileNum counts only files that had no row yet. It is handed to the finish listener
 * once the walk completes, so the listener must be set before start.
 */
package com.drarevik.yozocloud.ui.file.thread;

import cn.db.UserCache;
import cn.db.YoZoDataBase;
import cn.beldelix.CommonFunUtil;

import com.drarevik.yozocloud.ui.file.util.FileUtil;

import java.io.File;
import java.util.Arrays;

public class LocalFileThread extends Thread {
    
    private String mPath;
    /**
     * Source label stored with each inserted file; it starts as the top-level folder name.
     */
    private String mWay;
    private long mScanTime;
    private int mNewFileNum;
    private OnScanThreadFinishListener onScanThreadFinishListener;

    public LocalFileThread(String path, String way, long ScanTime) {
        this.mPath = path;
        this.mWay = way;
        this.mScanTime = ScanTime;
    }

    @Override
    public void run() {
        openNextDir(new File(mPath));
        if (onScanThreadFinishListener != null) {
            onScanThreadFinishListener.onScanThreadFinishListener(mNewFileNum);
        }
    }

    private void openNextDir(final File pathDir) {
        File[] Dirs = pathDir.listFiles(FileUtil.sDirFilter);
        if (Dirs != null) {
            Arrays.sort(Dirs, FileUtil.sComparator);
            for (File dir : Dirs) {
                // Once changed, mWay stays set for this subtree only and is restored afterwards.
                String prevWay = mWay;
                // For a thread started on tencent, a file under tencent/MicroMsg/Download is
                // stored with way MicroMsg, while files directly under tencent keep way tencent.
                if (dir.getName().equals("MicroMsg") || dir.getName().equals("QQfile_recv")) {
                    /** 标记微信、QQ 接收文件目录*/
                    mWay = dir.getName();
                }
                openNextDir(dir);
                mWay = prevWay;
            }
        }
        File[] Files = pathDir.listFiles(FileUtil.mFileFileterBySuffixs);
        if (Files != null) {
            Arrays.sort(Files, FileUtil.sComparator);
            for (File file : Files) {
                // Names are lowercased before their extension is matched; with no logged-in user,
                // every file is skipped.
                if ((CommonFunUtil.isLocalFile(FileUtil.getFileExtension(file.getName().toLowerCase()))
                        || CommonFunUtil.isZipFile(FileUtil.getFileExtension(file.getName().toLowerCase())))
                        && UserCache.getCurrentUser() != null) {
                    // An update count of 0 is taken to mean no row exists for this user and path,
                    // so the file is inserted and counted as new; files already known only get
                    // their stamp refreshed.
                    if (YoZoDataBase.getInstance().localFileDao().update(UserCache.getCurrentUser().getUserId(), file.getAbsolutePath(), mScanTime) == 0) {
                        YoZoDataBase.getInstance().localFileDao().insert(FileUtil.setFileDetail(file, mWay, mScanTime, true, FileUtil.getFormatName(file.getName().toLowerCase())));
                        mNewFileNum++;
                    }
                }
            }
        }
    }

    public void onScanThreadFinishListener(OnScanThreadFinishListener onScanThreadFinishListener) {
        this.onScanThreadFinishListener = onScanThreadFinishListener;
    }

    public interface OnScanThreadFinishListener {
        void onScanThreadFinishListener(int newFileNum);
    }
}
