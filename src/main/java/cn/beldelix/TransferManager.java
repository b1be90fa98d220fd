package cn.beldelix;

import android.content.Context;

import cn.db.dao.DiskDao;
import cn.db.model.DownloadInfo;
import cn.db.model.UploadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import rx.schedulers.Schedulers;

/**
 * Process-wide holder of the upload and download lists. Changes take the shared lock, but the
 * getters return the live lists without it.
 */
public class TransferManager {
    public static TransferManager ourInstance = new TransferManager();
    public ExecutorService threadPool = Executors.newFixedThreadPool(3);
    public Context mContext;
    public Lock lock = new ReentrantLock();
    public List<UploadInfo> uploadInfos = new ArrayList<>();
    public List<DownloadInfo> downloadInfos = new ArrayList<>();

    public List<UploadInfo> getUploadInfos() {
        return uploadInfos;
    }

    public List<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    public void addUpload(UploadInfo uploadInfo) {
        lock.lock();
        uploadInfos.add(uploadInfo);
        lock.unlock();
    }

    public void addUploads(List<UploadInfo> uploads) {
        lock.lock();
        uploadInfos.addAll(uploads);
        lock.unlock();
    }

    public void removeUpload(UploadInfo uploadInfo) {
        lock.lock();
        uploadInfos.remove(uploadInfo);
        lock.unlock();
    }

    public void addDownload(DownloadInfo downloadInfo) {
        lock.lock();
        // New downloads go to the front, so the list is newest first.
        downloadInfos.add(0, downloadInfo);
        lock.unlock();
    }

    public void clearDownload() {
        lock.lock();
        downloadInfos.clear();
        lock.unlock();
    }

    /**
     * Removes only the first entry equal to the argument.
     */
    public void removeDownload(DownloadInfo downloadInfos) {
        lock.lock();
        this.downloadInfos.remove(downloadInfos);
        lock.unlock();
    }


    public static TransferManager getInstance() {
        return ourInstance;
    }

    /**
     * Whether the device has a connected network, checked before a transfer or request.
     */
    public boolean checkNetWork(Context context) {
        return CheckNetworkUtil.checkNetWork(context);
    }

    public TransferManager() {

        // Runs while the singleton is built on first use of the class. Stored downloads are
        // appended after any added so far. Load errors are ignored and leave the list unchanged.
        DiskDao.getInstance().getDownloadInfos().subscribeOn(Schedulers.immediate()).toList().subscribe(downloads -> {
            lock.lock();
            this.downloadInfos.addAll(downloads);
            lock.unlock();
        }, throwable -> {
        });
    }

    public interface TransferStatusListener {
        void onTransferStatusChange(int status);
    }

    public interface TransferPercentListener {
        void onTransferPercent(float percent);
    }


}
