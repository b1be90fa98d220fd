/*
 * Fills rows of the caller's layout from a list of strings, putting each string into the layout's
 * tv_menuvalue text view.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;

import java.util.List;

/**
 * 菜单列表：每项一行文字
 */
public class MenuListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout passed in must hold a view with id tv_menuvalue, which convert fills.
     */
    public MenuListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_menuvalue, item);
    }
}
