/*
 * Keeps a scheduled pool that runs UploadLoadFileRunnable right after creation and then every 10
 * seconds while the service lives. Binding is not supported, so the service works only when
 * started. onDestroy shuts the pool down and interrupts a run in progress.
 */
package com.drarevik.yozocloud.ui.filechooser.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 定时上传本地文件的服务
 */

public class LoopUploadService extends Service {

    private static final int CORE_POOL_SIZE = 5; // 创建线程池的大小
    private static final int INITIAL_DELAY = 0;//第一次延迟执行的时间
    /**
     * At a fixed rate, a run longer than this interval delays the next one instead of overlapping
     * it, and a run that throws stops all later runs.
     */
    private static final int INTERVAL_UPLOAD_LOCAL_FILE = 10000;//两次上传任务开始之间的间隔

    private ScheduledThreadPoolExecutor scheduledThreadPool;

    @Override
    public void onCreate() {
        super.onCreate();

        ///空闲线程池中定时执行任务，例如定时上传文件到服务器
        ThreadFactory idleThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("LoopUploadService-%d").build();
        schedule(idleThreadFactory, new UploadLoadFileRunnable(), INTERVAL_UPLOAD_LOCAL_FILE);//每隔10秒执行一次本地文件（未保存入云盘文件）上传


    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 新建一个计时与循环器，并马上开始
     */
    private void schedule(ThreadFactory threadFactory, Runnable command, long intervalMilli) {
        //创建一个按schedule调度且以指定的线程池大小的创建器
        scheduledThreadPool = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE, threadFactory);
        //任务管理
        scheduledThreadPool.scheduleAtFixedRate(command,
                INITIAL_DELAY,
                intervalMilli,
                TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);//移除前台进程
        if (scheduledThreadPool != null) {
            // shutdownNow cancels the periodic task and interrupts its running thread, and
            // clearing the field drops the pool.
            scheduledThreadPool.shutdownNow();
            scheduledThreadPool = null;
        }
    }
}
