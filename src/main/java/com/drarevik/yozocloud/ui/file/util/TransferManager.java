package com.drarevik.yozocloud.ui.file.util;

import android.content.Context;
import android.util.Log;

import com.drarevik.yozocloud.db.dao.DiskDao;
import com.drarevik.yozocloud.model.file.DownloadInfo;
import com.drarevik.yozocloud.model.file.UploadInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;

import java.io.File;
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

    /**
     * Created eagerly when the class loads, so the constructor's read of saved downloads happens
     * on that thread.
     */
    private static TransferManager ourInstance = new TransferManager();

    private Context mContext;
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private Lock lock = new ReentrantLock();

    private List<UploadInfo> uploadInfos = new ArrayList<>();
    private List<DownloadInfo> downloadInfos = new ArrayList<>();

    public static TransferManager getInstance() {
        return ourInstance;
    }

    private TransferManager() {
        // Schedulers.immediate subscribes on the constructing thread. If the read fails, it is
        // only logged and downloadInfos stays empty.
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

    /**
     * Returns the internal list itself, not a copy. The lock covers only the add, remove and clear
     * methods below.
     */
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
        // Removes only the first element equal to uploadInfo and does nothing if there is none.
        uploadInfos.remove(uploadInfo);
        lock.unlock();
    }

    public void addDownload(DownloadInfo downloadInfo) {
        lock.lock();
        // New downloads go to index 0, so the list runs newest first.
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

    /**
     * 把本地文件逐个上传到 folderId 文件夹，每个文件传完后以它的 UploadInfo（带上服务器的文件 id）回调一次
     */
    public void uploadLocalFile(Context context, List<String> filePaths, long folderId, DaoCallback<com.drarevik.yozocloud.model.UploadInfo> callback) {
        for (String filePath : filePaths) {
            com.drarevik.yozocloud.model.UploadInfo info = new com.drarevik.yozocloud.model.UploadInfo(filePath, new File(filePath).getName(), folderId);
            NetdrivePresenter.getInstance().uploadFile(context, filePath, info.getFileName(), folderId, null, new DaoCallback<Long>() {
                @Override
                public void onSuccess(Long fileId) {
                    info.setFileId(fileId);
                    callback.onSuccess(info);
                }

                @Override
                public void onFailure(int code) {
                    callback.onFailure(code);
                }
            });
        }
    }

    /**
     * 把文件某一版本的原文件下载到 filePath，成功后回调这个路径
     */
    public void downloadCodeFile(Context context, long fileId, int version, String filePath, DaoCallback<String> callback) {
        FileTransferPresenter.getInstance().downloadFile(fileId, version, true, filePath, null, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(filePath);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code);
            }
        });
    }

    public interface TransferStatusListener {
        void onTransferStatusChange(int status);
    }

    public interface TransferPercentListener {
        void onTransferPercent(float percent);
    }
}
