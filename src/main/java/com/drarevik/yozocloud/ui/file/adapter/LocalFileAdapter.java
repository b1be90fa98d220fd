/*
 * Lists locally chosen files with a type icon, the file name, and a detail line that combines the
 * modified date, the source and the size. A file that is gone gets a notice instead, and rows
 * whose item is new show an upload marker.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.db.model.LocalFileChoose;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.util.FileUtil;

import java.io.File;

public class LocalFileAdapter extends BaseQuickAdapter<LocalFileChoose, BaseViewHolder> {
    public LocalFileAdapter() {
        super(R.layout.item_local_file);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder holder, LocalFileChoose item) {
        // Every value on the row comes from the file on disk, read at bind time, not from stored
        // data.
        File file=new File(item.getFilePath());
        // The icon is picked by file name, so it works even for a missing file.
        YZGlideUtil.loadAnyImage(getContext(),"",(ImageView)holder.getView(R.id.iv_file),
                MolaFileUtils.getFileTypeIconResId(file.getName()),MolaFileUtils.getFileTypeIconResId(file.getName()) );
        ((TextView)holder.getView(R.id.tv_file_name)).setText(file.getName());
        long lastModified=file.lastModified();
        // File.lastModified returns 0 when the file is absent; the exists check keeps a real file
        // with a zero timestamp on the normal path.
        if (lastModified==0 && !file.exists()){
            ((TextView)holder.getView(R.id.tv_file_detail)).setText("————"+"      来自"+ FileUtil.getFileWay(item.getFileWay()) +"      该文件已不存在");
            ((ImageView)holder.getView(R.id.iv_upload)).setVisibility(View.GONE);
        }else {

            // The date uses the month-day hour:minute pattern without a year.
            String date = YZDateUtils.getLongToFormatDate3(lastModified, "MM-dd HH:mm");
            // The byte length is turned into readable text by CommonFunUtil.sizeToString.
            String size=CommonFunUtil.sizeToString(file.length());
            ((TextView)holder.getView(R.id.tv_file_detail)).setText(date+"      来自"+FileUtil.getFileWay(item.getFileWay())+"      "+size);
            ImageView imageView=(ImageView)holder.getView(R.id.iv_upload);
            // The upload marker appears only for items flagged as new, and only when the file
            // still exists.
            if (item.isNew()){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }

        }



    }
}
