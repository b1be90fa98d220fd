/*
 * Uploads the current user's newly chosen local files and syncs their server state back to the
 * local database. It runs only while the cached upload flag is set: it reads that user's
 * chosen-file rows synchronously on the calling thread, keeps the paths of rows flagged new and
 * hands them to the transfer manager in one call. For each successful upload, it looks up the file
 * by its new id, writes the id, action and favourite flag into the local row, and posts a success
 * event. Failures at either step are ignored.
 */
package com.drarevik.yozocloud.ui.filechooser.util;

import android.util.Log;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.YoZoDataBase;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.model.filechooser.LocalFileChoose;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import cn.beldelix.TransferManager;
import com.drarevik.yozocloud.ui.filechooser.event.FileUploadSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadLoadFileRunnable implements Runnable {
    @Override
    public void run() {
        // When the flag is false, run does nothing at all.
        if (UserCache.getIsUpload()) {
            List<LocalFileChoose> fileInfos = YoZoDataBase.getInstance().localFileDao().queryAllSync(UserManager.getCurrentUserId());
            List<String> filePath = new ArrayList<>();
            for (LocalFileChoose localFileChoose : fileInfos) {
                // Rows not flagged new are skipped, so a file stays eligible on later runs until
                // its row's new flag is cleared.
                if (localFileChoose.isNew()){
                    filePath.add(localFileChoose.getFilePath());
                }
            }
            Log.v("UploadLoadFileRunnable","filePath"+filePath.size());
            TransferManager.getInstance().uploadLocalFile(YoZoApplication.getInstance(), filePath, 0L, new DaoCallback<UploadInfo>() {
                @Override
                public void onSuccess(UploadInfo data) {
                    // The upload result gives only the file id and path, so a second lookup by id
                    // supplies the action and favourite state.
                    NetdrivePresenter.getInstance().fileInfoById(data.getFileId(), new DaoCallback<FileInfo>() {
                        @Override
                        public void onSuccess(FileInfo mFileInfo) {
                            // 修改数本地数据
                            YoZoDataBase.getInstance().localFileDao().update(UserManager.getCurrentUserId(), data.getFilePath(), false, data.getFileId(), mFileInfo.getAction(), mFileInfo.getInmyfavorite());
                            // The event is posted after the local row is updated, so a subscriber
                            // that re-reads the database sees the new values.
                            EventBus.getDefault().post(new FileUploadSuccessEvent(data.getFilePath(), data.getFileId(), mFileInfo.getAction(), mFileInfo.getInmyfavorite()));
                        }

                        // A failed lookup leaves the local row unchanged and posts no event.
                        @Override
                        public void onFailure(int code) {

                        }
                    });
                }

                // A failed upload is dropped without logging, and the local row keeps its current
                // state.
                @Override
                public void onFailure(int code) {

                }
            });
        }
    }
}
