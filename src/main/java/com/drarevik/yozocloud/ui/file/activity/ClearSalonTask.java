/*
 * Runs on the UI thread after leaving a salon succeeds. It closes the continue popup, empties the
 * chat list, drops the activity's salon info and every salon scribble, then redraws scribbles on
 * the visible file fragment.
 */
package com.drarevik.yozocloud.ui.file.activity;

import com.drarevik.yozocloud.ui.file.fragment.FileFragment;
import com.drarevik.yozocloud.ui.file.util.SalonScribbleManager;

import java.util.ArrayList;

class ClearSalonTask implements Runnable {
    final LeaveSalonCallback callback;

    ClearSalonTask(LeaveSalonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.continuePopupWindow.dismiss();
        callback.activity.salonChatAdapter.setSalonChatMessages(new ArrayList<>());
        callback.activity.salonInfo = null;
        SalonScribbleManager.getInstance().clearAllSalonScribbleInfos();
        FileFragment fileFragment = callback.activity.getVisibleFragment();
        // No file fragment may be visible, and then the redraw is skipped.
        if (fileFragment != null) {
            fileFragment.refreshSalonScribble();
        }
    }
}
