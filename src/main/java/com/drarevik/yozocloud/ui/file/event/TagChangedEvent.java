package com.drarevik.yozocloud.ui.file.event;

import java.util.List;

/**
 * The tags chosen for the file list filter changed.
 */
public class TagChangedEvent {
    public final List<?> tags;

    public TagChangedEvent(List<?> tags) {
        this.tags = tags;
    }
}
