/*
 * Binds team rows from PacketInfoDTO: a circle avatar filled with the team colour and showing the
 * first character of the name, the name itself, and a fixed no-messages text.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.beldelix.MMRegexUtil;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO;

public class MyFileTeamAdapter extends BaseQuickAdapter<PacketInfoDTO, BaseViewHolder> {

    public MyFileTeamAdapter() {
        super(R.layout.item_myfileteam);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder holder, PacketInfoDTO item) {
        ImageView iv_team = holder.getView(R.id.iv_team);
        holder.setVisible(R.id.iv_image_text, true);
        // Needs a non-null, non-empty name, because substring(0, 1) throws on an empty one.
        holder.setText(R.id.iv_image_text, item.getName().substring(0, 1));
        // Colours that fail the check use a fixed fallback, so parseColor only sees strings the
        // check accepted or the constant.
        if (MMRegexUtil.checkColorStr(item.getColor())) {
            ColorDrawable drawable = new ColorDrawable();
            drawable.setColor(Color.parseColor(item.getColor()));
            YZGlideUtil.loadCircleImage(getContext(), drawable, iv_team);
        } else {
            ColorDrawable drawable = new ColorDrawable();
            drawable.setColor(Color.parseColor("#0181FF"));
            YZGlideUtil.loadCircleImage(getContext(), drawable, iv_team);
        }
        holder.setText(R.id.tv_title_name, item.getName());
        holder.setText(R.id.tv_message_content, "暂无任何消息");
    }
}
