/*
 * Binds message-center category rows. The name and icon are always set. When the category has a
 * positive count, the row also shows the latest message text, a count badge and a time; otherwise
 * those three views are hidden.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import cn.beldelix.YZDateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.message.MessageCenter;

public class MessageAdapter extends BaseQuickAdapter<MessageCenter, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.message_item_list);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageCenter item) {
        helper.setText(R.id.tv_message, item.getMessageName());
        helper.setImageResource(R.id.iv_message, item.getMessageIcon());
        // A count of zero or below hides the detail, badge and time together, leaving only the
        // name and icon.
        if (item.getCount() > 0) {
            helper.setGone(R.id.tv_message_detail, false);
            helper.setGone(R.id.tv_message_num, false);
            helper.setGone(R.id.tv_message_time, false);
            helper.setText(R.id.tv_message_detail, item.getMessage());
            // The badge is capped at two digits. For example, a count of 150 shows "99", while 42
            // shows "42" through the else branch.
            if (item.getCount() > 99) {
                helper.setText(R.id.tv_message_num, "99");
            } else {
                helper.setText(R.id.tv_message_num, item.getCount() + "");
            }
            // The time shows only month, day, hour and minute, with no year.
            helper.setText(R.id.tv_message_time, YZDateUtils.longToString(item.getDate(), "MM-dd HH:mm"));
        } else {
            helper.setGone(R.id.tv_message_detail, true);
            helper.setGone(R.id.tv_message_num, true);
            helper.setGone(R.id.tv_message_time, true);
        }
    }
}
