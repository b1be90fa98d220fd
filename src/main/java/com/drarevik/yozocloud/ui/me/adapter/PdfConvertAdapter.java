/*
 * Fills each row of the PDF conversion file list with a FileInfo's type icon, name, last editor,
 * edit time and size. The layout is fixed in the constructor, and the adapter keeps no state of
 * its own.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;

import java.text.SimpleDateFormat;

/**
 * 内容摘要：PDF转换文件选择列表适配器
 */
public class PdfConvertAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {
    public PdfConvertAdapter() {
        super(R.layout.item_pdfconvertselectfile);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        ImageView image = helper.getView(R.id.file_item_image);
        RxGlideUtil.loadImageView(mContext, "", image,
                item.getFileTypeResourceId(), item.getFileTypeResourceId());
        //文件名
        TextView fileName = helper.getView(R.id.file_item_name);
        fileName.setText(item.getFileName());

        TextView lastOperator = helper.getView(R.id.lastmodify_user);
        lastOperator.setText(item.getLastModifyUserName());

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        TextView lastModifyTime = helper.getView(R.id.revise_time_text);
        // Last modify time is in seconds and is scaled by 1000 to milliseconds before it is
        // formatted as month-day hour:minute.
        lastModifyTime.setText(sdf.format(item.getLastModifyTime() * 1000L));

        String size = CommonFunUtil.sizeToString(item.getFileSize());
        TextView fileSize = helper.getView(R.id.filesize_text);
        // Folders show getFileSize; files show getCurrentVersionSize unless it is 0, in which case
        // getFileSize is used.
        if (item.isDir()) {
            fileSize.setText(size);
        } else {
            if (item.getCurrentVersionSize() == 0) {
                fileSize.setText(size);
            } else {
                fileSize.setText(CommonFunUtil.sizeToString(item.getCurrentVersionSize()));
            }
        }
    }
}
