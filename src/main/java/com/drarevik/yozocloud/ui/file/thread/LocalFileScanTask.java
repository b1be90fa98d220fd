/*
 * Scans external storage for local documents in the background while driving a round progress bar.
 * doInBackground starts one LocalFileThread per top-level folder that passes the directory filter,
 * and all the threads share one scan timestamp. Each thread reports its count of newly inserted
 * files through a callback that adds to mNewFileNum and mThreadCount. A paced loop advances the
 * bar until every thread has reported, and the threads are then joined. onPostExecute hands the
 * total to MainActivity and, when views were supplied, hides them and clears stale database rows.
 */
package com.drarevik.yozocloud.ui.file.thread;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.db.UserCache;
import cn.db.YoZoDataBase;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZToastUtil;

import com.drarevik.yozocloud.ui.file.util.FileUtil;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;
import com.drarevik.yozocloud.ui.main.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalFileScanTask extends AsyncTask<Void, Integer, Void> {

    private File[] mDirs;
    private List<LocalFileThread> mLocalFileThreadsList;
    @SuppressLint("StaticFieldLeak")
    private RoundProgressBar mRoundProgressBar;
    @SuppressLint("StaticFieldLeak")
    private ConstraintLayout mLayoutContent;
    @SuppressLint("StaticFieldLeak")
    private Button mStartScanBtn;
    @SuppressLint("StaticFieldLeak")
    private Activity mActivity;
    /**
     * One timestamp taken at scan start; every thread stamps the rows it touches with it, and
     * onPostExecute passes it to clear.
     */
    private long mLastScanTime;
    /**
     * Number of threads that have reported; the scan counts as finished once this equals
     * mDirs.length.
     */
    private volatile int mThreadCount = 0;
    private volatile int mNewFileNum = 0;

    /**
     * Leaves all views null, so the view updates, stale-row clearing and toast are skipped, while
     * the scan and the MainActivity count still run.
     */
    public LocalFileScanTask() {
    }

    public LocalFileScanTask(Activity activity, ConstraintLayout layoutContent, RoundProgressBar roundProgressBar, Button startScanBtn) {
        this.mActivity = activity;
        this.mLayoutContent = layoutContent;
        this.mRoundProgressBar = roundProgressBar;
        this.mStartScanBtn = startScanBtn;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Only the progress bar is null-checked; the other views are expected to come with it from
        // the four-argument constructor.
        if (mRoundProgressBar != null) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutContent.setEnabled(false);
            mStartScanBtn.setEnabled(false);
            mRoundProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        /** 1.获取当前系统时间，当作被修改的记录时间*/
        mLastScanTime = YZDateUtils.getLongCurrentSystemTime();
        /** 2.重置扫描线程列表*/
        mLocalFileThreadsList = new ArrayList<>();
        /** 3.开启多读写线程进行扫描，获取一级目录下所有的可读写文件夹*/
        mDirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath()).listFiles(FileUtil.sDirFilter);
        // With no folders, no threads start and onPostExecute reports zero new files.
        if (mDirs == null || mDirs.length == 0) {
            return null;
        }
        /** 对文件夹进行排序*/
        Arrays.sort(mDirs, FileUtil.sComparator);

        for (File dir : mDirs) {
            final LocalFileThread localFileThread = new LocalFileThread(dir.getAbsolutePath()
                    , dir.getName(), mLastScanTime);
            localFileThread.onScanThreadFinishListener((int newFileNum) -> {
                // Locks the task so two threads finishing together cannot lose an update; volatile
                // alone does not make += or ++ atomic.
                synchronized (LocalFileScanTask.this) {
                    mNewFileNum += newFileNum;
                    mThreadCount++;
                }
            });
            mLocalFileThreadsList.add(localFileThread);
        }
        /** 先创建全部线程，再统一启动*/
        for (LocalFileThread localFileThread : mLocalFileThreadsList) {
            localFileThread.start();
        }
        int i = 0;
        // Paces the bar over steps 1 to 99, with waits that grow near the end: 20 steps at 0.5 s,
        // then 20 at 1 s, 20 at 2 s, 20 at 3 s, 10 at 4 s, 5 at 5 s and 4 at 10 s, which comes to
        // about 235 s if the threads never finish. Once every thread has reported, each remaining
        // step waits only 1 ms.
        while (i < 99) {
            try {
                i++;
                if (mThreadCount < mDirs.length) {
                    if (i == 0) {
                        publishProgress(i);
                    } else if (i > 95) {
                            Thread.sleep(10000);
                            publishProgress(i);
                    } else if (i > 90) {
                            Thread.sleep(5000);
                            publishProgress(i);
                    } else if (i > 80) {
                            Thread.sleep(4000);
                            publishProgress(i);
                    } else if (i > 60) {
                            Thread.sleep(3000);
                            publishProgress(i);
                    } else if (i > 40) {
                            Thread.sleep(2000);
                            publishProgress(i);
                    } else if (i > 20) {
                            Thread.sleep(1000);
                            publishProgress(i);
                    } else {
                            publishProgress(i);
                            Thread.sleep(500);
                    }
                } else {
                    /** 所有线程扫描结束，快速走完进度条*/
                    publishProgress(i + 10);
                    Thread.sleep(1);
                }
            } catch (InterruptedException e) {
                // An interrupt, such as one from cancel(true), ends the task here without joining
                // the threads, leaving onCancelled to stop those still running.
                e.printStackTrace();
                return null;
            }
        }
        /** 等待所有扫描线程结束后再返回*/
        for (LocalFileThread localFileThread : mLocalFileThreadsList) {
            try {
                // The loop ends after 99 steps even while some threads are still scanning, so the
                // join is needed before the totals are read.
                localFileThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        String infor = mThreadCount + "," + mDirs.length + "," + values[0];
        if (mRoundProgressBar != null) {
            mRoundProgressBar.setProgress((int) (values[0] / 100.0F * 100.0F));
        }
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread after every thread has been joined, so mNewFileNum holds the sum
        // of all the threads' counts.
        MainActivity.setNewFileNum(mNewFileNum);
        if (mRoundProgressBar != null) {
            mRoundProgressBar.setVisibility(View.GONE);
            mLayoutContent.setVisibility(View.GONE);
            mStartScanBtn.setEnabled(true);
            /** 删除更新时间与程序开始时间不一致的文件*/
            YoZoDataBase.getInstance().localFileDao().clear(UserCache.getCurrentUser().getUserId(), mLastScanTime);
            YZToastUtil.showMessage(mActivity, "扫描文件结束!");
        }
    }

    /** 取消时中断仍在运行的扫描线程*/
    @Override
    public void onCancelled() {
        super.onCancelled();
        // AsyncTask calls this instead of onPostExecute, so after a cancel neither the new-file
        // count nor the stale-row clearing takes place.
        if (mLocalFileThreadsList != null && mLocalFileThreadsList.size() > 0) {
            for (int i = 0; i < mLocalFileThreadsList.size(); i++) {
                /** 确认线程是否在运行*/
                boolean isAlive = mLocalFileThreadsList.get(i).isAlive();
                if (isAlive) {
                    mLocalFileThreadsList.get(i).interrupt();
                }
            }
        }
    }
}
