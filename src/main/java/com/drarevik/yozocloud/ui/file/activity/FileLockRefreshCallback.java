/*
 * Receives the reply to the lock-status request that UnlockFileCallback sends after an unlock. It
 * keeps that callback and does nothing on success or failure.
 */
package com.drarevik.yozocloud.ui.file.activity;

import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;

class FileLockRefreshCallback implements DaoCallback<Void> {

    final UnlockFileCallback unlockCallback;
    FileLockRefreshCallback(UnlockFileCallback unlockFileCallback) {
        this.unlockCallback = unlockFileCallback;
    }

    @Override
    public void onSuccess(Void data) {

    }

    @Override
    public void onFailure(int code) {

    }
}
