/*
 * Scans external storage in the background by giving each sorted top-level directory its own
 * LocalFileThread and starting all of them together. Each thread reports its count of newly
 * inserted files through a listener. The listener adds that count to mNewFileNum and bumps
 * mThreadCount under a lock on the task. The background loop compares mThreadCount with
 * mDirs.length to pace a simulated progress bar. After the threads are joined, onPostExecute hands
 * the total to MainActivity and, when views were supplied, restores them and calls the DAO's clear
 * with this scan's start time.
 */
package com.drarevik.yozocloud.ui.filechooser.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevik.yozocloud.db.database.YoZoDataBase;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.home.activity.MainActivity;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalFileScanTask extends AsyncTask<Void, Integer, Void> {

    private Button mStartScanBtn;
    private ConstraintLayout mLayoutContent;
    private RoundProgressBar mRoundProgressBar;
    private Activity mActivity;
    /**
     * Number of threads that have reported. It is written only inside the listener's synchronized
     * block but read without a lock by the progress loop, so volatile keeps that read current.
     */
    private volatile int mThreadCount = 0;
    private List<LocalFileThread> mLocalFileThreadsList;
    private File[] mDirs;
    /**
     * Start time of this scan, handed to every thread to stamp the rows it updates or inserts and
     * passed again to clear after the scan.
     */
    private long mLastScanTime;
    private volatile int mNewFileNum = 0;

    /**
     * With this constructor all views stay null, so every UI step is skipped and only the scan and
     * the count handed to MainActivity remain.
     */
    public LocalFileScanTask() {

    }

    public LocalFileScanTask(Activity activity, ConstraintLayout layoutContent,RoundProgressBar roundProgressBar,Button startScanBtn){
        this.mActivity = activity;
        this.mLayoutContent = layoutContent;
        this.mRoundProgressBar = roundProgressBar;
        this.mStartScanBtn = startScanBtn;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Only the progress bar is null-checked; the other views are taken as set together with
        // it, as the four-argument constructor does.
        if (mRoundProgressBar != null) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutContent.setEnabled(false);
            mStartScanBtn.setEnabled(false);

            mRoundProgressBar.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected Void doInBackground(Void[] voids) {

        mLastScanTime = DateUtils.getLongCurrentSystemTime();

        mLocalFileThreadsList = new ArrayList<>();

        File fileSDPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        mDirs = fileSDPath.listFiles(FileUtil.sDirFilter);
        // With no directories no thread is started, and onPostExecute still runs, reporting a
        // count of zero.
        if (mDirs == null || mDirs.length == 0) {
            return null;
        }
        Arrays.sort(mDirs, FileUtil.sComparator);
        for (File f : mDirs) {
            LocalFileThread mThread = new LocalFileThread(f.getAbsolutePath(),f.getName(), mLastScanTime);
            mThread.onScanThreadFinishListener(newFileNum->{
                // Inside the lambda, this is the task, so every thread's report locks the same
                // monitor and neither sum loses an update.
                synchronized (this) {
                    mNewFileNum+=newFileNum;
                    mThreadCount++;
                }
            });
            mLocalFileThreadsList.add(mThread);
        }

        for (LocalFileThread thread : mLocalFileThreadsList){
            thread.start();
        }


        // The loop only paces the bar. While threads run, the pause grows with i: 500 ms per step
        // up to 20, then 1, 2, 3, 4, 5 and 10 seconds by band. That adds up to about 235 seconds
        // for all 99 steps, after which the bar sits at 99 until the joins return.
        for (int i = 1; i <= 99; i++){
            try {

                if(mThreadCount < mDirs.length){
                    if (i == 0){
                        publishProgress(i);
                    }else if (i > 95){
                        Thread.sleep(10000);
                        publishProgress(i);
                    }else if (i > 90){
                        Thread.sleep(5000);
                        publishProgress(i);
                    }else if (i > 80){
                        Thread.sleep(4000);
                        publishProgress(i);
                    }else if (i > 60){
                        Thread.sleep(3000);
                        publishProgress(i);
                    }else if (i > 40){
                        Thread.sleep(2000);
                        publishProgress(i);
                    }else if (i > 20){
                        Thread.sleep(1000);
                        publishProgress(i);
                    }else{
                        publishProgress(i);
                        Thread.sleep(500);
                    }
                }else {
                    // Once every thread has reported, the bar jumps ten ahead, capped at 100, with
                    // only a 1 ms pause. For example, finishing before i = 30 shows 40, 41 and so
                    // on, reaching 100 at i = 90.
                    publishProgress(Math.min(i + 10, 100));

                    Thread.sleep(1);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the task here without waiting for the remaining threads.
                return null;
            }
        }

        // The joins are needed because the loop can end while directories are still being scanned,
        // and the result must wait for every thread.
        for (LocalFileThread thread : mLocalFileThreadsList){
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }


    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
            Log.e("onProgressUpdate", mThreadCount+","+mDirs.length+","+values[0]);

        if (mRoundProgressBar != null) {
            // The value is already a percentage, so the arithmetic returns it unchanged: 45
            // becomes 0.45, times 100 gives 45.
            mRoundProgressBar.setProgress((int) (((float) values[0] / 100.0f) * 100));
        }

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Read on the main thread after doInBackground, which has joined every thread unless it
        // was interrupted.
        MainActivity.setNewFileNum(mNewFileNum);

        if (mRoundProgressBar != null) {
            mRoundProgressBar.setVisibility(View.GONE);
            mLayoutContent.setVisibility(View.GONE);
            mStartScanBtn.setEnabled(true);

            // Runs only when views were supplied; the timestamp is the same one each thread wrote
            // on the rows it touched during this scan.
            YoZoDataBase.getInstance().localFileDao().clear(UserManager.getCurrentUserId(), mLastScanTime);

            ToastUtil.showMessage(mActivity, "扫描文件结束!");
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // Interrupts each thread still alive; the list is null if cancellation came before
        // doInBackground built it.
        if (mLocalFileThreadsList != null && mLocalFileThreadsList.size() > 0) {
            for (int i = 0; i < mLocalFileThreadsList.size(); i++) {
                if (mLocalFileThreadsList.get(i).isAlive()) {
                    mLocalFileThreadsList.get(i).interrupt();
                }
            }
            Log.e("onProgressUpdate", "onCancelled");
        }


    }
}
