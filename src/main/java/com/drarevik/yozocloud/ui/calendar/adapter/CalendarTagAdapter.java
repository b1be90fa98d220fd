/*
 * Shows one colour swatch per CalendarTagImage in item_calendartag rows.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.CalendarTagImage;

/**
 * 新建日历的颜色选择：每项一个色块，选中的色块处于 selected 状态
 */
public class CalendarTagAdapter extends BaseQuickAdapter<CalendarTagImage, BaseViewHolder> {

    public CalendarTagAdapter() {
        super(R.layout.item_calendartag);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarTagImage item) {
        helper.setImageResource(R.id.iv_round, item.getImage());
        // Sets the view's selected state so a state-aware drawable on it can mark the clicked
        // swatch.
        helper.getView(R.id.iv_round).setSelected(item.isClicked());
    }
}
