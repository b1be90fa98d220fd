/*
 * Runs on the UI thread after a salon join succeeds: records the current user as audience, then
 * closes the continue popup.
 */
package com.drarevik.yozocloud.ui.file.activity;

class AddAudienceTask implements Runnable {
    final JoinSalonCallback callback;

    AddAudienceTask(JoinSalonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.salonInfo.addCurrentUserAudience();
        callback.activity.continuePopupWindow.dismiss();
    }
}
