/*
 * Walks one directory tree depth-first on its own thread and records files in the local file
 * table. A file is recorded only if the suffix filter and CommonFunUtil.isLocalFile both accept
 * it. If the row for the current user and path takes the new scan time, the file counts as known;
 * otherwise a new row is inserted and mNewFileNum grows. When the walk ends, run passes that count
 * to the listener, which must be set before start for the report to arrive.
 */
package com.drarevik.yozocloud.ui.filechooser.util;

import cn.trinea.android.common.util.FileUtils;

import com.drarevik.yozocloud.db.database.YoZoDataBase;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.io.File;
import java.util.Arrays;

public class LocalFileThread extends Thread {
    private String mPath;
    /**
     * Source label written with each inserted row; it starts as the top-level directory name.
     */
    private String mWay;
    private long mScanTime;
    private int mNewFileNum;
    private OnScanThreadFinishListener onScanThreadFinishListener;

    public interface OnScanThreadFinishListener {
        void onScanThreadFinishListener(int newFileNum);
    }

    public LocalFileThread(String path, String way, long scanTime) {
        this.mPath = path;
        this.mWay = way;
        this.mScanTime = scanTime;
    }

    @Override
    public void run() {
        //当前线程扫描文件夹目录
        openNextDir(new File(mPath));


        if (onScanThreadFinishListener != null) {
            onScanThreadFinishListener.onScanThreadFinishListener(mNewFileNum);
        }
    }

    /**
     * 遍历文件目录，获取所有文件
     *
     * @param file
     */
    private void openNextDir(File file) {
        File[] files = file.listFiles(FileUtil.sDirFilter);
        if (files != null) {
            Arrays.sort(files, FileUtil.sComparator);
            for (File f : files) {

                // mWay is set for a MicroMsg or QQfile_recv subtree only and is restored afterwards.
                String prevWay = mWay;
                // For example, in the tree Download, Download/MicroMsg/x/a.docx is stored with
                // MicroMsg while Download/b.pdf keeps Download.
                if (f.getName().equals("MicroMsg") || f.getName().equals("QQfile_recv")) {
                    mWay = f.getName();
                }

                // Subdirectories are walked before this directory's own files, so rows for deeper
                // files are written first.
                openNextDir(f);
                mWay = prevWay;
            }
        }

        //遍历文件，写入数据库
        files = file.listFiles(FileUtil.mFileFileterBySuffixs);
        if (files != null) {
            Arrays.sort(files, FileUtil.sComparator);
            for (File f : files) {

                String extensionName = f.getName().toLowerCase();
                String fileExtension = FileUtils.getFileExtension(extensionName);

                if (CommonFunUtil.isLocalFile(fileExtension)) {
                    // Zero rows updated means there is no row yet for this user and path, so the
                    // file is new.
                    int i = YoZoDataBase.getInstance().localFileDao().update(UserManager.getCurrentUserId(), f.getAbsolutePath(), mScanTime);
                    if (i == 0) {
                        YoZoDataBase.getInstance().localFileDao().insert(FileUtil.setFileDetail(f, mWay, mScanTime, true, FileUtil.getFormatName(f.getName().toLowerCase())));
                        mNewFileNum += 1;
                    }
                }
            }
        }
    }

    /**
     * 扫描结束回调
     *
     * @param onScanThreadFinishListener
     */
    void onScanThreadFinishListener(OnScanThreadFinishListener onScanThreadFinishListener) {
        this.onScanThreadFinishListener = onScanThreadFinishListener;
    }
}
