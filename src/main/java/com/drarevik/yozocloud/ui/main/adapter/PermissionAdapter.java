/*
 * Binds each permission entry to one list row by copying its title and detail into the row's two
 * text views.
 */
package com.drarevik.yozocloud.ui.main.adapter;

import androidx.annotation.NonNull;

import cn.zalrefen.BaseBindingAdapter;
import cn.zalrefen.VBViewHolder;

import com.drarevik.yozocloud.model.main.PermissionMessage;
import com.syrotro.pdf.databinding.ItemPermissionBinding;

/**
 * 权限说明列表：每行一项权限及其用途
 */
public class PermissionAdapter extends BaseBindingAdapter<ItemPermissionBinding, PermissionMessage> {

    public PermissionAdapter() {
        // Starts with no data; the list is supplied later.
        super(null);
    }

    @Override
    protected void convert(@NonNull VBViewHolder<ItemPermissionBinding> holder, PermissionMessage item) {
        holder.getVb().tvTitle.setText(item.getTitle());
        holder.getVb().tvDetail.setText(item.getDetail());
    }
}
