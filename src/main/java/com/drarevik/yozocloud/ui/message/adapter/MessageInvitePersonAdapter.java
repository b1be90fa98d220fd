/*
 * Shows each approver of a notification as a row with a round avatar and a name.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.widget.ImageView;

import cn.ixtero.UrlContants;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.file.NotificationInfo;

public class MessageInvitePersonAdapter extends BaseQuickAdapter<NotificationInfo.Approver, BaseViewHolder> {
    public MessageInvitePersonAdapter() {
        super(R.layout.message_item_invite_person);

    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationInfo.Approver item) {
        ImageView headImage = helper.getView(R.id.iv_head);
        // The approver's target id is appended as a userId query, so id 42 gives GetSsoAvatarr +
        // "?userId=42". icon_default_head is passed as the fallback image.
        YZGlideUtil.loadCircleImage(getContext(), UrlContants.GetSsoAvatarr + "?userId=" + item.getTargetId(), headImage, R.mipmap.icon_default_head);
        helper.setText(R.id.tv_name, item.getName());
    }
}
