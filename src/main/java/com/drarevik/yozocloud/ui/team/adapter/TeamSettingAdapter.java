/*
 * Binds team members into an avatar strip. A member whose user id is null becomes the add tile;
 * any other member gets a round avatar, loaded by user id, with the name below it.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import androidx.annotation.NonNull;

import cn.renladex.UrlPath;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberDTO;

/**
 * 团队成员头像横排；没有用户的空成员是“添加”格
 */
public class TeamSettingAdapter extends BaseQuickAdapter<PacketMemberDTO, BaseViewHolder> {

    public TeamSettingAdapter() {
        super(R.layout.item_teammember);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PacketMemberDTO item) {
        // The add tile is chosen only by a null user id, so any member without an id also shows as
        // the add tile.
        if (item.getUserId() == null) {
            holder.setImageResource(R.id.iv_image, R.mipmap.teammember_add);
            holder.setText(R.id.tv_name, "添加");
        } else {
            YZGlideUtil.loadCircleImage(getContext(), UrlPath.GetSsoAvatarrUrl + "?userId=" + item.getUserId(),
                    holder.getView(R.id.iv_image), R.mipmap.icon_default_head);
            holder.setText(R.id.tv_name, item.getUserName());
        }
    }
}
