/*
 * Lists file sort types by name. The checked type shows the iv_choose icon and blue text; the
 * others hide it and use gray text.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.file.FileSortBean;

public class ChooseFileTypeAdapter extends BaseQuickAdapter<FileSortBean, BaseViewHolder> {
    public ChooseFileTypeAdapter() {
        super(R.layout.item_file_choose_type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, FileSortBean item) {
        // Both branches set the same name and differ only in icon visibility and color, which
        // matters because recycled rows keep their old state.
        if (item.isIscheck()){
            helper.setVisible(R.id.iv_choose, true);
            helper.setText(R.id.tv_file_type, item.getTypeName());
            helper.setTextColor(R.id.tv_file_type, getContext().getResources().getColor(R.color.color_blue));
        }else{
            helper.setVisible(R.id.iv_choose, false);
            helper.setText(R.id.tv_file_type, item.getTypeName());
            helper.setTextColor(R.id.tv_file_type, getContext().getResources().getColor(R.color.color_gray));
        }
    }
}
