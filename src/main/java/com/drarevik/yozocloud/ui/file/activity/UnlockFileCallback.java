/*
 * Handles the reply to an unlock request for one file shown in a MolaFileBaseActivity list. On
 * success it moves to the UI thread, marks the file as locked by no user (0), and redraws the
 * list. It then requests the file's lock status at its current version, handing itself to a
 * FileLockRefreshCallback. Failure changes nothing.
 */
package com.drarevik.yozocloud.ui.file.activity;

import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;

class UnlockFileCallback implements DaoCallback<Void> {

    final MolaFileBaseActivity activity;
    final FileInfo fileInfo;
    UnlockFileCallback(MolaFileBaseActivity activity, FileInfo fileInfo) {
        this.activity = activity;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onSuccess(Void data) {
        activity.runOnUiThread(() -> {
            fileInfo.setLockedByUser(0L);
            activity.mFileListFragment.getFileAdapter().notifyDataSetChanged();
            NetdrivePresenter.getInstance().getFileLocked(fileInfo.getFileId(), fileInfo.getCurrentVersion(), new FileLockRefreshCallback(this));
        });
    }

    @Override
    public void onFailure(int code) {
    }
}
