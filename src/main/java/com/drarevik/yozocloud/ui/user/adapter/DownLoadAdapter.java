/*
 * Shows download records as rows with a file-type icon, the file name, the download time, and
 * either a status label or a round progress bar. The status label also acts on the record when
 * tapped. A tap on a finished download opens the file in another app through a content URI. A tap
 * on a failed one posts an event so a listener can start the download again. Every decision reads
 * the record's state, whose codes are listed above getStatusSting.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.db.model.DownloadInfo;
import cn.renvotor.MessageEvent;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownLoadAdapter extends BaseQuickAdapter<DownloadInfo, BaseViewHolder> {

    public DownLoadAdapter() {
        super(R.layout.item_download_layout);
    }

    // States: 0 waiting, 1 downloading, 2 complete, 3 failed
    private String getStatusSting(int status) {
        // Any code outside 0 to 3 skips every branch and returns this empty string, so the label
        // is blank.
        String transfer_status = "";
        if (status == 0) { // is waiting
            transfer_status = getContext().getString(R.string.transfer_download_waiting);
        } else if (status == 1) {
            transfer_status = getContext().getString(R.string.transfer_download_downloading);
        } else if (status == 3) {
            transfer_status = getContext().getString(R.string.transfer_download_failed);
        } else if (status == 2) {
            transfer_status = getContext().getString(R.string.transfer_open);
        }
        return transfer_status;
    }

    @Override
    public void convert(BaseViewHolder helper, DownloadInfo item) {
        ImageView iv_file_item_image = helper.getView(R.id.iv_file_item_image);
        TextView file_name_text = helper.getView(R.id.file_name_text);

        TextView tv_createtime = helper.getView(R.id.create_time);
        TextView stautes = helper.getView(R.id.download_stautes_text);
        RoundProgressBar roundProgressBar = helper.getView(R.id.round_progressbar);

        int status = item.getState();

        YZGlideUtil.loadAnyImage(getContext(), MolaFileUtils.getFileTypeIconResId(item.getFileName()), iv_file_item_image);

        file_name_text.setText(item.getFileName());

        tv_createtime.setText(YZDateUtils.getLongToFormatDate3(item.getDownloadTime(), "MM-dd HH:mm"));
        stautes.setText(getStatusSting(status));
        // Only state 1 swaps the label for the progress bar, but the bar still receives the
        // percent below in every state.
        if (item.getState() == 1) {
            stautes.setVisibility(View.GONE);
            roundProgressBar.setVisibility(View.VISIBLE);
        } else {
            stautes.setVisibility(View.VISIBLE);
            roundProgressBar.setVisibility(View.GONE);
        }
        roundProgressBar.setProgress((int) item.getPercent());
        // The listener reads the state at tap time, not at bind time, so it acts on the record's
        // latest state. States 0 and 1 do nothing on a tap.
        stautes.setOnClickListener(v -> {
            String name = item.getFileName();
            if (item.getState() == 2) {
                // The suffix test is case-sensitive, so a name ending in .ZIP goes on to the open
                // path.
                if (name.endsWith(".zip") || name.endsWith(".rar")) {
                    YZToastUtil.showMessage(getContext(), "此处不支持打开压缩包文件");
                } else {
                    // The path is wrapped in a content URI under this provider authority, and the
                    // read-grant flag below lets the receiving app read it.
                    Uri imgUri = FileProvider.getUriForFile(getContext(), "com.drarevik.yozocloud.fileprovider",
                            new File(item.getToPath()));

                    File file = new File(item.getToPath());
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(imgUri, MolaFileUtils.getMIMEType(file));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        YZToastUtil.showMessage(getContext(), "没有可以打开此文件的应用");
                    }
                }
            } else if (item.getState() == 3) {
                // The event carries the record and its current adapter position, so the receiver
                // can find the row to update.
                EventBus.getDefault().post(new MessageEvent("RE_DOWNLOAD_FILE", item, getItemPosition(item)));
            }
        });
    }
}
