/*
 * Handles the result of a salon join: on success it runs AddAudienceTask on the UI thread, and on
 * failure it passes the error code to the shared error handler.
 */
package com.drarevik.yozocloud.ui.file.activity;

import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.utils.CommonFunUtil;

class JoinSalonCallback implements DaoCallback<Void> {
    final FileBoardCtlActivity activity;

    JoinSalonCallback(FileBoardCtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void data) {
        activity.runOnUiThread(new AddAudienceTask(this));
    }

    @Override
    public void onFailure(int errorCode) {
        CommonFunUtil.dealWithErrorCode(activity, errorCode);
    }
}
