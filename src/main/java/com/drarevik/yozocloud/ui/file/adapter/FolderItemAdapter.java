/*
 * Lists files or folders with a type icon, the name, and the last modifier followed by the
 * modification time.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;

import java.util.Date;

public class FolderItemAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {
    public FolderItemAdapter() {
        super(R.layout.item_folderitem);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, FileInfo item) {
        ImageView folder_image=helper.getView(R.id.folder_image);
        TextView folder_name=helper.getView(R.id.folder_name);
        TextView folder_desp=helper.getView(R.id.folder_desp);
        // An empty URL is passed, so the type icon given as both placeholder and error image is
        // what appears.
        YZGlideUtil.loadAnyImage(getContext(),"",folder_image,item.getFileTypeResourceId(),item.getFileTypeResourceId());
        folder_name.setText(item.name);
        // mtime is used as epoch milliseconds by the Date constructor.
        String str= YZDateUtils.dateToString(new Date(item.mtime));
        folder_desp.setText(item.lastModifyUserName +"  "+str);
    }
}
