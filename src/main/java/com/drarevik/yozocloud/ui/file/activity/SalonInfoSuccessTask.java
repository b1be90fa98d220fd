/*
 * Runs on the UI thread after a salon setup succeeds: stores the returned salon info on the
 * activity, shows the salon text view, and closes the start popup.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.view.View;

import com.drarevik.yozocloud.model.SalonInfo;

class SalonInfoSuccessTask implements Runnable {
    final SetUpSalonCallback callback;
    final SalonInfo data;

    SalonInfoSuccessTask(SetUpSalonCallback callback, SalonInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.activity.salonInfo = data;
        callback.activity.tvSalon.setVisibility(View.VISIBLE);
        callback.activity.startPopupWindow.dismiss();
    }
}
