/*
 * Lists a schedule's participants with a circular avatar (server base URL plus avatar path) and a
 * name, and marks the initiator. The layout's delete icon is always hidden here.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import android.widget.ImageView;

import cn.renladex.Url;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage;

/**
 * 日程参与人：头像和名字，发起人（userId 与 shareId 相同）标“发起人”
 */
public class ScheduleDetailAdapter extends BaseQuickAdapter<ScheduleCheckMessage, BaseViewHolder> {

    public ScheduleDetailAdapter() {
        super(R.layout.item_scheduledetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleCheckMessage item) {
        YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + item.getAvatar(),
                (ImageView) helper.getView(R.id.img_portrait), R.mipmap.icon_default_head);
        helper.setText(R.id.tv_portrait, item.getUserName());
        // The flag shows only when userId is non-null and equals shareId; a null userId hides it.
        helper.setGone(R.id.tv_portrait_flag, item.getUserId() == null || !item.getUserId().equals(item.getShareId()));
        helper.setGone(R.id.img_delete, true);
    }
}
