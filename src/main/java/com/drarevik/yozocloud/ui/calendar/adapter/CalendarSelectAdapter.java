/*
 * Binds calendar labels to item_calendareselect rows, turning each colour string into a drawable
 * for the dot beside the label name.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.CalendarTag;
import com.drarevik.yozocloud.utils.ChooseColorUtil;

/**
 * 日历选择：颜色圆点、日历名，选中的一项显示勾
 */
public class CalendarSelectAdapter extends BaseQuickAdapter<CalendarTag, BaseViewHolder> {

    public CalendarSelectAdapter() {
        super(R.layout.item_calendareselect);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarTag item) {
        helper.setImageDrawable(R.id.iv_circle, ChooseColorUtil.StringToDrawable(getContext(), item.getColour()));
        helper.setText(R.id.tv_name, item.getTitle());
        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or not
        // a row is checked.
        helper.getView(R.id.iv_ys).setVisibility(item.isIschecked() ? View.VISIBLE : View.INVISIBLE);
    }
}
