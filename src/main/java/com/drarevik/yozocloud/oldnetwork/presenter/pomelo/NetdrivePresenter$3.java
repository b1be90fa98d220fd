package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.drarevik.yozocloud.model.FileInfo;

import java.util.Comparator;

/**
 * Orders files by delete time, most recently deleted first.
 */
class NetdrivePresenter$3 implements Comparator<FileInfo> {
    final NetdrivePresenter this$0;

    NetdrivePresenter$3(NetdrivePresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public int compare(FileInfo fileInfo, FileInfo fileInfo2) {
        return Long.compare(fileInfo2.getDeleteTime(), fileInfo.getDeleteTime());
    }
}
