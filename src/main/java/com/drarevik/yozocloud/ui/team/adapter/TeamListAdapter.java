/*
 * Binds each team or group into the shared list row. The first character of the name sits on a
 * circle filled with the item's color, the detail line falls back to the owner's name, and the
 * right-hand label compares the owner id with the current user. That user is read from UserCache
 * on every bind.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;

import cn.db.UserCache;
import cn.beldelix.MMRegexUtil;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO;

/**
 * 我的团队/群组：圆形色块上是名称首字，副标题是简介（没有时是所有者），右侧标出自己是否所有者
 */
public class TeamListAdapter extends BaseQuickAdapter<PacketInfoDTO, BaseViewHolder> implements LoadMoreModule {

    public TeamListAdapter() {
        super(R.layout.team_item_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PacketInfoDTO item) {
        // A null or empty name becomes "", so the substring below only runs on a name with at
        // least one character.
        String name = YZStringUtil.isEmpty(item.getName()) ? "" : item.getName();
        holder.setText(R.id.iv_image_text, name.isEmpty() ? "" : name.substring(0, 1));
        // Only a color string accepted by MMRegexUtil.checkColorStr reaches Color.parseColor. Any
        // other value, including null, uses the fixed hex fallback.
        ColorDrawable drawable = new ColorDrawable(Color.parseColor(
                MMRegexUtil.checkColorStr(item.getColor()) ? item.getColor() : "#0181FF"));
        YZGlideUtil.loadCircleImage(getContext(), drawable, holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title, name);
        // With no info the line reads the owner label followed by the owner name, or just the
        // label when the owner name is null.
        holder.setText(R.id.tv_detail, YZStringUtil.isEmpty(item.getInfo())
                ? "所有者：" + (item.getOwnerName() == null ? "" : item.getOwnerName()) : item.getInfo());
        // The owner id comes as a string and is turned into a long by YZStringUtil.stringToLong
        // before it is compared with the cached user's numeric id.
        boolean mine = YZStringUtil.stringToLong(item.getOwner()) == UserCache.getCurrentUser().getUserId();
        holder.setText(R.id.tv_user_type, mine ? "所有者" : "成员");
    }
}
