/*
 * Renders FileInfo rows for file selection. Each row shows a type icon, the name, the last
 * modifier, a month-day time stamp and a formatted size.
 */
package com.syrotro.pdf.adapter;

import android.widget.ImageView;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;

import java.text.SimpleDateFormat;

public class PdfConvertAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public PdfConvertAdapter() {
        super(R.layout.item_pdfconvertselectfile);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FileInfo checkSpaceData) {
        // 设置图标
        ImageView ivFileIcon = (ImageView) baseViewHolder.getView(R.id.iv_file_item_image);
        YZGlideUtil.loadAnyImage(getContext(), "", ivFileIcon, checkSpaceData.getFileTypeResourceId(),
                checkSpaceData.getFileTypeResourceId());

        // 显示文件名
        baseViewHolder.setText(R.id.file_item_name,checkSpaceData.getName());

        baseViewHolder.setText(R.id.lastmodify_user,checkSpaceData.getLastModifyUserName());

        //最后修改时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long iTime = checkSpaceData.getMtime();
        // getMtime is treated as seconds and multiplied by 1000 for SimpleDateFormat; for example,
        // 1,700,000,000 becomes 1,700,000,000,000 ms. The pattern drops the year and formats in
        // the device's default time zone.
        String sTime = sdf.format(iTime * 1000);
        baseViewHolder.setText(R.id.revise_time_text, sTime);

        //显示文件大小
        String sSize = CommonFunUtil.sizeToString(checkSpaceData.getSize());
        // For entries of type 1, a nonzero current-version size replaces the plain size. Any other
        // type, or a zero version size, keeps the value from getSize.
        if (checkSpaceData.getType() == 1) {
            if (checkSpaceData.getCurrentVersionSize() != 0) {
                //优先显示当前版本大小
                sSize = CommonFunUtil.sizeToString(checkSpaceData.getCurrentVersionSize());
            }
        }

        baseViewHolder.setText(R.id.filesize_text,sSize);

    }

}
