/*
 * Shows department names as a path. The last item is drawn in blue without the next arrow, and
 * earlier items are gray with the arrow.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.DepartmentModel;

public class DepartmentNameAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {
    public DepartmentNameAdapter() {
        super(R.layout.item_department_name);
    }


    @Override
    public void convert(BaseViewHolder helper, DepartmentModel item) {
        helper.setText(R.id.tv_department_name, item.getName());
        // 最后一项为当前部门，高亮显示且不显示箭头
        if (helper.getAdapterPosition() + 1 == getData().size()) {
            helper.setVisible(R.id.iv_next, false);
            helper.setTextColor(R.id.tv_department_name, getContext().getResources().getColor(R.color.color_blue));
        } else {
            helper.setVisible(R.id.iv_next, true);
            helper.setTextColor(R.id.tv_department_name, getContext().getResources().getColor(R.color.color_gray_text));
        }
    }
}
