/*
 * Shows each ScheduleCheckMessage's user name in an item_urgelayout row, and registers the
 * check_participant view so that taps on it reach the adapter's child-click listener.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage;

public class UrgeAdapter extends BaseQuickAdapter<ScheduleCheckMessage, BaseViewHolder> {

    public UrgeAdapter() {
        super(R.layout.item_urgelayout);
        // Taps on this view are delivered through the base adapter's item-child click listener
        // rather than handled here.
        addChildClickViewIds(R.id.check_participant);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleCheckMessage item) {
        TextView tv_participant = helper.getView(R.id.tv_participant);
        ImageView check_participant = helper.getView(R.id.check_participant);
        tv_participant.setText(item.getUserName());

    }
}
