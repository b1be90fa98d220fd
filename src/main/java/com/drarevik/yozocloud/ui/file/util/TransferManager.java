/*
 * Holds the app-wide in-memory lists of upload and download records behind one eagerly created
 * singleton. The constructor fills the download list from DiskDao on the thread that first loads
 * the class. Each add, remove and clear goes through one ReentrantLock. The getters return the
 * live lists without locking, so callers that iterate must expect concurrent changes.
 */
package com.drarevik.yozocloud.ui.file.util;

import android.content.Context;
import android.util.Log;

import com.drarevik.yozocloud.db.dao.DiskDao;
import com.drarevik.yozocloud.model.file.DownloadInfo;
import com.drarevik.yozocloud.model.file.UploadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import rx.schedulers.Schedulers;

/**
 * Description : 传输信息管理器
 */
public class TransferManager {

    private static TransferManager ourInstance = new TransferManager();

    private Context mContext;
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private Lock lock = new ReentrantLock();

    private List<UploadInfo> uploadInfos = new ArrayList<>();
    private List<DownloadInfo> downloadInfos = new ArrayList<>();

    public static TransferManager getInstance() {
        return ourInstance;
    }

    /**
     * Schedulers.immediate() keeps the subscription on the calling thread, and toList delivers
     * every stored record in one batch. A load failure is only logged, which leaves the download
     * list empty.
     */
    private TransferManager() {
        DiskDao.getInstance()
                .getDownloadInfos()
                .subscribeOn(Schedulers.immediate())
                .toList()
                .subscribe(list -> {
                    lock.lock();
                    downloadInfos.addAll(list);
                    lock.unlock();
                }, throwable -> {
                    Log.e("TransferManager", "加载本地下载数据失败", throwable);
                });
    }

    public List<UploadInfo> getUploadInfos() {
        return uploadInfos;
    }

    public List<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    /**
     * 添加上传信息
     */
    public void addUpload(UploadInfo uploadInfo) {
        lock.lock();
        uploadInfos.add(uploadInfo);
        lock.unlock();
    }

    public void addUploads(List<UploadInfo> infos) {
        lock.lock();
        uploadInfos.addAll(infos);
        lock.unlock();
    }

    /**
     * 移除上传信息
     */
    public void removeUpload(UploadInfo uploadInfo) {
        lock.lock();
        // remove matches by equals and drops only the first match. An absent record leaves the
        // list unchanged.
        uploadInfos.remove(uploadInfo);
        lock.unlock();
    }

    public void addDownload(DownloadInfo downloadInfo) {
        lock.lock();
        // Downloads go in at index 0 so the newest comes first, while uploads are appended at the
        // end.
        downloadInfos.add(0, downloadInfo);
        lock.unlock();
    }

    public void clearDownload() {
        lock.lock();
        downloadInfos.clear();
        lock.unlock();
    }

    public void removeDownload(DownloadInfo downloadInfo) {
        lock.lock();
        downloadInfos.remove(downloadInfo);
        lock.unlock();
    }

    public interface TransferStatusListener {
        void onTransferStatusChange(int status);
    }

    public interface TransferPercentListener {
        void onTransferPercent(float percent);
    }
}
