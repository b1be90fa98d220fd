/*
 * Binds each department to the shared list row with the department folder icon, the name as title
 * and the remarks as detail. The flag passed to the constructor decides, for every row at once,
 * whether the trailing arrow shows, and LoadMoreModule adds paging.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.team.network.model.DepartmentDTO;

/**
 * 企业部门列表：部门文件夹图标和名称；selectable 时行尾有进入箭头
 */
public class DepartmentAdapter extends BaseQuickAdapter<DepartmentDTO, BaseViewHolder> implements LoadMoreModule {
    private final boolean selectable;

    public DepartmentAdapter(boolean selectable) {
        super(R.layout.team_item_list);
        this.selectable = selectable;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DepartmentDTO item) {
        holder.setImageResource(R.id.iv_image, R.mipmap.file_folder_department);
        // TeamListAdapter uses the same row layout and fills these two text views, so they are
        // blanked here to keep a recycled row from showing its old text.
        holder.setText(R.id.iv_image_text, "");
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_detail, item.getRemarks());
        holder.setText(R.id.tv_user_type, "");
        holder.setVisible(R.id.iv_next, selectable);
    }
}
