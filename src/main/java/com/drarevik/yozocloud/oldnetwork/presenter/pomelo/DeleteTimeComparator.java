/*
 * A sort key for file lists that reads only each FileInfo's delete time.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.drarevik.yozocloud.model.FileInfo;

import java.util.Comparator;

/**
 * Orders files by delete time, most recently deleted first.
 */
class DeleteTimeComparator implements Comparator<FileInfo> {
    final NetdrivePresenter presenter;

    DeleteTimeComparator(NetdrivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(FileInfo fileInfo, FileInfo fileInfo2) {
        // The arguments are swapped so larger times come first; for 200 and 100 the result puts
        // 200 first. Long.compare avoids the overflow that subtraction could hit.
        return Long.compare(fileInfo2.getDeleteTime(), fileInfo.getDeleteTime());
    }
}
