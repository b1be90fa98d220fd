/*
 * Binds each StrSelectBean to a department row: the name goes into the text view, and the check
 * image gets one of two backgrounds according to isSelect(). A change in selection therefore shows
 * only after the row is bound again.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.StrSelectBean;

import org.jetbrains.annotations.NotNull;

public class DepartmentSelectAdapter extends BaseQuickAdapter<StrSelectBean, BaseViewHolder> {
    public DepartmentSelectAdapter() {
        super(R.layout.item_department_select);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StrSelectBean item) {
        helper.setText(R.id.tv_department_name, item.name);
        ImageView selectImage = helper.getView(R.id.img_department_select);
        if (item.isSelect()) {
            selectImage.setBackgroundResource(R.mipmap.ic_file_selected);
        } else {
            selectImage.setBackgroundResource(R.mipmap.ic_file_selected_no);
        }
    }
}
