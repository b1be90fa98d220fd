package com.drarevik.yozocloud.ui.team.event;

import com.drarevik.yozocloud.model.FileInfo;

/**
 * A file's review flow was created, answered or ended; fileInfo is null when the file is unknown.
 */
public class EvaluationStatusChangedEvent {
    private final FileInfo fileInfo;

    public EvaluationStatusChangedEvent(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }
}
