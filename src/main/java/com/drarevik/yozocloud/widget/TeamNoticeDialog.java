/*
 * Picks between two layouts depending on whether a notice is given: with null it shows an empty
 * page with a close link, otherwise the notice's title, content and formatted publish time. In
 * both cases the window is then set to 85% of the screen width.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import cn.beldelix.YZDateUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.DialogTeamnoticeBinding;
import com.drarevik.yozocloud.databinding.DialogTeamnoticeEmptyBinding;
import com.drarevik.yozocloud.ui.message.network.model.PacketPostInfoDTO;

import java.util.Date;

/**
 * 团队公告：显示最新一条公告，没有公告（或获取失败）时显示空页
 */
public class TeamNoticeDialog extends Dialog {

    public TeamNoticeDialog(Context context, PacketPostInfoDTO notice) {
        super(context, R.style.dialog);
        if (notice == null) {
            DialogTeamnoticeEmptyBinding binding = DialogTeamnoticeEmptyBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.tvCloseDialog.setOnClickListener(v -> dismiss());
        } else {
            DialogTeamnoticeBinding binding = DialogTeamnoticeBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.tvNoticeTitle.setText(notice.getTitle());
            binding.tvNoticeContent.setText(notice.getContent());
            // The publish time is passed to Date(long), so it is read as epoch milliseconds.
            binding.tvNoticeTime.setText(YZDateUtils.dateToString(new Date(notice.getPublishTime())));
            binding.imgCreateDismiss.setOnClickListener(v -> dismiss());
        }
        // Runs after either setContentView; for example a 1080 px wide screen gives a 918 px wide
        // dialog.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(params);
    }
}
