/*
 * Lists the files picked for conversion, showing an optional type-name label, the file name, a
 * size line and a type icon. The clear icon is registered as a child click, so the host handles
 * taps on it through the adapter's child-click listener.
 */
package com.syrotro.pdf.adapter;

import android.widget.ImageView;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;

public class PdfConvertFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public PdfConvertFileAdapter() {
        super(R.layout.item_pdfconvertfile);
        addChildClickViewIds(R.id.iv_icon_clear1);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, FileInfo checkSpaceData) {
        // Visibility is set in both branches, so a recycled row never keeps a label from another
        // item when the type name is empty.
        if (!YZStringUtil.isEmpty(checkSpaceData.getTypeName())) {
            baseViewHolder.setVisible(R.id.tv_insert_name, true);
            baseViewHolder.setText(R.id.tv_insert_name, checkSpaceData.getTypeName());
        } else {
            baseViewHolder.setVisible(R.id.tv_insert_name, false);
        }

        baseViewHolder.setText(R.id.tv_fileName,checkSpaceData.getName());

        //显示文件大小
        String sSize = CommonFunUtil.sizeToString(checkSpaceData.getSize());
        // As in the selection list, a type-1 entry with a nonzero current-version size shows that
        // size instead of getSize.
        if (checkSpaceData.getType() == 1) {
            if (checkSpaceData.getCurrentVersionSize() != 0) {
                //优先显示当前版本大小
                sSize = CommonFunUtil.sizeToString(checkSpaceData.getCurrentVersionSize());
            }

        }

        baseViewHolder.setText(R.id.tv_fileSize,"文件大小：" + sSize);

        // 设置图标
        ImageView ivFileIcon = (ImageView) baseViewHolder.getView(R.id.file_item_image);
        YZGlideUtil.loadAnyImage(getContext(), "", ivFileIcon, checkSpaceData.getFileTypeResourceId(),
                checkSpaceData.getFileTypeResourceId());
    }

}
