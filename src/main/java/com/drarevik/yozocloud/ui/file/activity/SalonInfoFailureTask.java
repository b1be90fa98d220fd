/*
 * Runs on the UI thread after a salon setup fails: closes the start popup, then passes the stored
 * error code to the shared handler.
 */
package com.drarevik.yozocloud.ui.file.activity;

import com.drarevik.yozocloud.utils.CommonFunUtil;

class SalonInfoFailureTask implements Runnable {
    final SetUpSalonCallback callback;
    final int errorCode;

    SalonInfoFailureTask(SetUpSalonCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.activity.startPopupWindow.dismiss();
        CommonFunUtil.dealWithErrorCode(callback.activity, errorCode);
    }
}
