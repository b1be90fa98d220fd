/*
 * Shows a team invitation in a dialog. setDetail fills the sender avatar, the notice sentence, the
 * team name and the invite time from one InviteNotificationContent. setClickListener connects the
 * two action buttons to handlers from the caller. The close icon dismisses the dialog by itself,
 * while the action buttons do only what the caller passes.
 */
package com.drarevik.yozocloud.ui.message.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.draberex.BaseDialog;
import cn.renladex.UrlPath;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZScreenTool;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.MessageDialogInviteBinding;
import com.drarevik.yozocloud.ui.message.network.model.MessageInviteList;

public class MessageInviteDialog extends BaseDialog<MessageDialogInviteBinding> {

    @Override
    public MessageDialogInviteBinding getViewBinding() {
        return MessageDialogInviteBinding.inflate(getLayoutInflater());
    }

    public MessageInviteDialog(Context context) {
        super(context);
        // initView runs after super(context), so mBinding must already be inflated by then.
        initView();
    }

    @SuppressLint("SetTextI18n")
    public void setDetail(MessageInviteList.InviteNotificationContent info) {

        info.getMessage().getInfo().setUserName(info.getMessage().getUserName());

        // The avatar request puts the sender id in the userId query parameter of the SSO avatar
        // URL, and the default head image is passed along as well.
        YZGlideUtil.loadCircleImage(getContext(), UrlPath.GetSsoAvatarrUrl+"?userId="+info.getMessage().getSender(), mBinding.ivHead, R.mipmap.icon_default_head);
        // The text comes from the "detail" entry built by getNoticeDetail, so it is null when
        // msgType is outside 801 to 808.
        mBinding.tvName.setText(info.getMessage().getNoticeDetail().get("detail"));
        mBinding.tvTitle.setText("团队名称: ");
        mBinding.tvTitleName.setText(info.getMessage().getPacketName());
        mBinding.tvTime.setText("邀请时间: ");
        // updateTime is formatted to minute precision, for example "yyyy-MM-dd HH:mm".
        mBinding.tvTimeDetail.setText(YZDateUtils.longToString(info.getUpdateTime(), "yyyy-MM-dd HH:mm"));
    }

    private void initView() {
        setFullScreenWidth(YZScreenTool.dp2px(mContext, 32), YZScreenTool.dp2px(mContext, 32));
        mBinding.ivDelete.setOnClickListener(view -> dismiss());
    }

    public void setClickListener(View.OnClickListener cancelClick, View.OnClickListener okClick) {
        mBinding.tvLeft.setOnClickListener(cancelClick);
        mBinding.tvRight.setOnClickListener(okClick);
    }

    @Override
    public void show() {
        super.show();

    }
}
