/*
 * Binds one notice to each list row: the title, the content and the creation time, which is
 * formatted for display.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.beldelix.YZDateUtils;
import cn.zalrefen.BaseBindingAdapter;
import cn.zalrefen.VBViewHolder;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.ItemEnterprisenoticeBinding;
import com.drarevik.yozocloud.ui.message.network.model.PacketPostInfoDTO;

import java.util.Date;

public class TeamNoticeAdapter extends BaseBindingAdapter<ItemEnterprisenoticeBinding, PacketPostInfoDTO> {

    @Override
    public void convert(@NonNull VBViewHolder<ItemEnterprisenoticeBinding> helper, PacketPostInfoDTO item) {
        TextView tvName = (TextView) helper.getView(R.id.notice_name);
        TextView tcContent = (TextView) helper.getView(R.id.notice_content);
        TextView tvTime = (TextView) helper.getView(R.id.notice_time);

        tvName.setText(item.getTitle());
        tcContent.setText(item.getContent());
        // createTime is passed to new Date(long), so it is read as milliseconds since the epoch
        // before YZDateUtils formats it.
        tvTime.setText(YZDateUtils.dateToString(new Date(item.getCreateTime())));
    }

}
