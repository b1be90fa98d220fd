/*
 * Keeps the app's in-memory upload and download lists behind one shared lock and hands file
 * transfers to the network presenters. The download list is filled from DiskDao when the singleton
 * is built, and the add, remove and clear calls change either list under the lock. The transfer
 * methods wrap presenter callbacks, turning a finished transfer into the file id, UploadInfo or
 * local path the caller's DaoCallback expects. Failure codes are passed through unchanged.
 */
package cn.beldelix;

import android.content.Context;

import cn.db.dao.DiskDao;
import cn.db.model.DownloadInfo;
import cn.db.model.UploadInfo;

import com.drarevik.yozocloud.model.FileInfo;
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

public class TransferManager {
    /**
     * Created when the class loads, so the saved downloads are read at that moment.
     */
    public static TransferManager ourInstance = new TransferManager();
    public ExecutorService threadPool = Executors.newFixedThreadPool(3);
    public Context mContext;
    /**
     * One lock guards both lists, and each add, remove and clear below takes it.
     */
    public Lock lock = new ReentrantLock();
    public List<UploadInfo> uploadInfos = new ArrayList<>();
    public List<DownloadInfo> downloadInfos = new ArrayList<>();

    /**
     * Returns the shared list itself rather than a copy, so later adds and removes show through
     * it.
     */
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

    /**
     * 移除上传信息（旧的上传模型）
     */
    public void removeUpload(com.drarevik.yozocloud.model.UploadInfo uploadInfo) {
        lock.lock();
        uploadInfos.remove(uploadInfo);
        lock.unlock();
    }

    public void addDownload(DownloadInfo downloadInfo) {
        lock.lock();
        // Inserting at index 0 keeps the newest download first.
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
        this.downloadInfos.remove(downloadInfo);
        lock.unlock();
    }

    /**
     * 把本地文件逐个上传到 folderId 文件夹，每个文件传完后以它的 UploadInfo（带上服务器的文件 id）回调一次
     */
    public void uploadLocalFile(Context context, List<String> filePaths, long folderId, DaoCallback<com.drarevik.yozocloud.model.UploadInfo> callback) {
        // An empty list starts no upload, and callback is never called.
        for (String filePath : filePaths) {
            // Each path gets its own info object, captured by its own callback, so the returned
            // file id is set on the matching entry.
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
     * 把本地文件上传为文件的新版本，文件名和所在文件夹不变
     */
    public void uploadNewVersion(Context context, FileInfo fileInfo, String filePath, DaoCallback<Void> callback) {
        NetdrivePresenter.getInstance().uploadVersion(filePath, fileInfo.getFileId(), fileInfo.getFileName(), fileInfo.getParentId(), null, callback);
    }

    /**
     * 把文件某一版本的原文件下载到 filePath，成功后回调这个路径
     */
    public void downloadCodeFile(Context context, long fileId, int version, String filePath, DaoCallback<String> callback) {
        // The presenter reports completion without data, so success is answered with the target
        // path the caller passed in.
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

    /**
     * 把文件某一版本的原文件下载到 toPath：下载开始时先以 null 回调一次（调用者据此打开传输列表），下载完后回调这个路径
     */
    public void downloadFile(Context context, FileInfo fileInfo, int version, String toPath, DaoCallback<String> callback) {
        downloadCodeFile(context, fileInfo.getFileId(), version, toPath, callback);
        // callback can therefore get onSuccess twice for one download, once with null, so handlers
        // must accept a null path.
        callback.onSuccess(null);
    }

    /**
     * 把文件夹打成一个压缩包下载到 toPath，下载完后回调这个路径
     */
    public void downloadFolder(Context context, FileInfo fileInfo, int version, String toPath, DaoCallback<String> callback) {
        // As in downloadCodeFile, success reports the path given in, since the presenter returns
        // no data.
        FileTransferPresenter.getInstance().downloadFolder(context, fileInfo.getFileId(), version, toPath, null, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(toPath);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code);
            }
        });
    }

    public static TransferManager getInstance() {
        return ourInstance;
    }

    /**
     * Whether the device has a connected network, checked before a transfer or request.
     */
    public boolean checkNetWork(Context context) {
        // Delegates to CheckNetworkUtil; the instance adds nothing of its own.
        return CheckNetworkUtil.checkNetWork(context);
    }

    public TransferManager() {

        // Schedulers.immediate() subscribes on the constructing thread. The saved downloads are
        // collected into one list and added under the lock. A load error goes to the empty handler
        // and leaves the list empty.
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
