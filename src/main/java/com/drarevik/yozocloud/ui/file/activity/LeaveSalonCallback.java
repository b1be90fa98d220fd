/*
 * Handles the result of leaving a salon: success runs ClearSalonTask on the UI thread, while
 * failure does nothing and keeps the local salon state.
 */
package com.drarevik.yozocloud.ui.file.activity;

import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;

class LeaveSalonCallback implements DaoCallback<Void> {
    final FileBoardCtlActivity activity;

    LeaveSalonCallback(FileBoardCtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void data) {
        activity.runOnUiThread(new ClearSalonTask(this));
    }

    @Override
    public void onFailure(int errorCode) {
    }
}
