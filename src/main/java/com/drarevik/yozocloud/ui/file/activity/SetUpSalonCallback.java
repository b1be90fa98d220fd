/*
 * Relays the result of a salon set-up request to FileBoardCtlActivity, a SalonInfo on success or
 * an error code on failure, each wrapped in its own task and handed to runOnUiThread.
 */
package com.drarevik.yozocloud.ui.file.activity;

import com.drarevik.yozocloud.model.SalonInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;

/**
 * Both outcomes are posted to the activity's UI thread, because they touch views.
 */
class SetUpSalonCallback implements DaoCallback<SalonInfo> {
    final FileBoardCtlActivity activity;

    SetUpSalonCallback(FileBoardCtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SalonInfo data) {
        activity.runOnUiThread(new SalonInfoSuccessTask(this, data));
    }

    @Override
    public void onFailure(int errorCode) {
        activity.runOnUiThread(new SalonInfoFailureTask(this, errorCode));
    }
}
