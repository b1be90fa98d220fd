package com.drarevik.yozocloud.ui.file.event;

/**
 * The number of users the file can still be focused with changed.
 */
public class FocusCountChangedEvent {
    public final int count;

    public FocusCountChangedEvent(int count) {
        this.count = count;
    }
}
