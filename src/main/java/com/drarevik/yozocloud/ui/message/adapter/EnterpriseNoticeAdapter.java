/*
 * Binds enterprise notice rows through view binding, each showing a title, content, a formatted
 * time and an unread marker. It implements LoadMoreModule so the list can append further pages of
 * notices.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldelix.YZDateUtils;
import cn.zalrefen.BaseBindingAdapter;
import cn.zalrefen.VBViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.ItemEnterprisenoticeBinding;
import com.drarevik.yozocloud.model.message.EnterPriseNoticeResponse;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class EnterpriseNoticeAdapter extends BaseBindingAdapter<ItemEnterprisenoticeBinding, EnterPriseNoticeResponse.ListBean> implements LoadMoreModule {

    @Override
    public void convert(@NotNull VBViewHolder<ItemEnterprisenoticeBinding> helper,
                           EnterPriseNoticeResponse.ListBean item) {

        TextView notice_name = (TextView) helper.getView(R.id.notice_name);
        TextView notice_content = (TextView) helper.getView(R.id.notice_content);
        TextView notice_time = (TextView) helper.getView(R.id.notice_time);

        ImageView iv_approval_count = (ImageView) helper.getView(R.id.iv_approval_count);

        // An empty or null notice title falls back to the plain title field, so either source can
        // fill the name.
        if (TextUtils.isEmpty(item.getNoticeTitle())){
            notice_name.setText(item.getTitle());
        }else {
            notice_name.setText(item.getNoticeTitle());
        }
        notice_content.setText(item.getContent());

        // The start time is preferred and the create time is used only when the start time is
        // null, so each row shows one timestamp.
        Date date;
        if (item.getStartTime()!=null){
            date =new Date(item.getStartTime());
        }else {
            date = new Date(item.getCreateTime());
        }
            notice_time.setText(YZDateUtils.dateToString(date));

        // Only a read mark of exactly "0" shows the marker. Null or any other value hides it with
        // GONE, and the null check runs first so equals is never called on null.
        if (item.getReadMark()!=null&&item.getReadMark().equals("0")){
            iv_approval_count.setVisibility(View.VISIBLE);
        }else {
            iv_approval_count.setVisibility(View.GONE);
        }

    }
}
