/*
 * Binds each FileInfo of an email-box list into an item_emailbox row, one convert call per row
 * shown. Every part of the row comes from the item alone: the pin and unread markers, the
 * file-type icon, the name, a deadline line built from a timestamp in seconds, an overdue marker,
 * and a badge picked from a numeric box type.
 */
package com.drarevik.yozocloud.ui.emailbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EmailBoxListAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public EmailBoxListAdapter() {
        super(R.layout.item_emailbox);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        ImageView stickTopImage = helper.getView(R.id.file_item_sticktop);
        ImageView fileIcon = helper.getView(R.id.iv_file_item_image);
        TextView fileName = helper.getView(R.id.file_item_name);
        ImageView unreadImage = helper.getView(R.id.unread_image);
        TextView reviseTimeText = helper.getView(R.id.revise_time_text);
        LinearLayout moreOperate = helper.getView(R.id.more_operate);
        ImageView emailTypeImage = helper.getView(R.id.emailbox_type_image);
        ImageView manuscriptTimeImage = helper.getView(R.id.manuscriptTime_image);
        // Each marker's visibility is set in both branches because a recycled row still shows what
        // its previous item left there.
        if (item.isStickOnTop()) {//是否置顶
            stickTopImage.setVisibility(View.VISIBLE);
        } else {
            stickTopImage.setVisibility(View.GONE);
        }
        //加载文件图标
        YZGlideUtil.loadAnyImage(getContext(), "", fileIcon, item.getFileTypeResourceId(), item.getFileTypeResourceId());
        fileName.setText(item.getFileName());//文件名
        if (item.getUnreadFileCount() > 0) {//未读文件
            unreadImage.setVisibility(View.VISIBLE);
        } else {
            unreadImage.setVisibility(View.GONE);
        }
        // The deadline is stored in seconds, and the 1000L long literal keeps the product in long
        // arithmetic, so 1700000000 s becomes 1700000000000 ms.
        long manuscriptTime = (item.getManuscriptBoxTime()) * 1000L;
        // A raw value of 0 means no deadline and shows the 未设置 text instead of a formatted time.
        if (item.getManuscriptBoxTime() == 0) {
            reviseTimeText.setText("截止日期：" + "未设置");
        } else {
            reviseTimeText.setText("截止日期：" + new SimpleDateFormat("MM-dd HH:mm").format(manuscriptTime));
        }
        // The overdue marker shows only for a set deadline whose millisecond time is before now.
        // Without the != 0 test, an unset deadline would count as 0 ms, which is always past, and
        // would show as overdue.
        if (manuscriptTime < new Date().getTime() && item.getManuscriptBoxTime() != 0) {
            manuscriptTimeImage.setVisibility(View.VISIBLE);
        } else {
            manuscriptTimeImage.setVisibility(View.GONE);
        }
        // Box types 1, 2 and 3 each pick one badge. Any other value leaves the badge background as
        // it already was.
        if (item.getEmailBoxType() == 1) {
            emailTypeImage.setBackgroundResource(R.mipmap.icon_wantcasting);
        } else if (item.getEmailBoxType() == 2) {
            emailTypeImage.setBackgroundResource(R.mipmap.icon_wantreceived);
        } else if (item.getEmailBoxType() == 3) {
            emailTypeImage.setBackgroundResource(R.mipmap.icon_wantcopy);
        }
    }


}
