package com.drarevik.yozocloud.ui.file.event;

/**
 * The number of files waiting for review changed.
 */
public class ReviewCountChangedEvent {
    public final int count;

    public ReviewCountChangedEvent(int count) {
        this.count = count;
    }
}
