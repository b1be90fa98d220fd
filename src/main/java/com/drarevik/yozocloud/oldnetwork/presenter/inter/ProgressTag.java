/*
 * Immutable wrapper around one ProgressResponseListener, which is set once in the constructor and
 * read back through getListener.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

public class ProgressTag {

    private final ProgressResponseListener listener;

    public ProgressTag(ProgressResponseListener listener) {
        this.listener = listener;
    }

    public ProgressResponseListener getListener() {
        return listener;
    }
}
