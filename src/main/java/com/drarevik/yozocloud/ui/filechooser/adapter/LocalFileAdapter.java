/*
 * Binds each local file record to a list row. The file is looked up on disk from the record's
 * path, and the row shows its name, last-modified time, size and a type icon, plus the record's
 * source and an upload marker that appears only for records flagged as new.
 */
package com.drarevik.yozocloud.ui.filechooser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.filechooser.LocalFileChoose;
import com.drarevik.yozocloud.ui.filechooser.util.FileUtil;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.utils.RxGlideUtil;

import java.io.File;

public class LocalFileAdapter extends BaseQuickAdapter<LocalFileChoose, BaseViewHolder> {
    public LocalFileAdapter() {
        super(R.layout.item_local_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalFileChoose item) {
        // Name, time and size all come from this File built from the stored path, not from fields
        // of the record. If the path no longer exists, lastModified and length both return 0.
        File mCopyFile = new File(item.getFilePath());
        // The icon resource is derived from the file name and passed for both of the last two
        // arguments.
        RxGlideUtil.loadImageView(mContext, "", (ImageView) helper.getView(R.id.iv_file), MolaFileUtils.getFileTypeIconResId(mCopyFile.getName()), MolaFileUtils.getFileTypeIconResId(mCopyFile.getName()));
        ((TextView) helper.getView(R.id.tv_file_name)).setText(mCopyFile.getName());
        String date = DateUtils.getStringToFormatDate3(mCopyFile.lastModified(), "MM-dd HH:mm");
        String size = CommonFunUtil.sizeToString(mCopyFile.length());
        ((TextView) helper.getView(R.id.tv_file_detail)).setText(date + "      来自" + FileUtil.getFileWay(item.getFileWay()) + "      " + size);
        ImageView iv_upload = helper.getView(R.id.iv_upload);
        // Both branches are needed because rows are recycled; without the GONE branch, a reused
        // row could keep the marker from a new file.
        if (item.isNew()) {
            iv_upload.setVisibility(View.VISIBLE);
        } else {
            iv_upload.setVisibility(View.GONE);
        }
    }
}
