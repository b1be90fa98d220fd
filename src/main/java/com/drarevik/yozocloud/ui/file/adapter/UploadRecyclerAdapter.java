/*
 * Binds upload records into rows with an icon, name, upload time, size, and either a progress ring
 * or a status label, and retries uploads on request. The state code from UploadInfo chooses
 * between the ring and the label, and through getStatusSting it also picks the label text. A click
 * on the label compares that displayed text with the string resources, then either opens the
 * uploaded file or calls reupload. The listener given to the constructor is handed to
 * UploadManager for each retried upload.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ellazo.PublicUtilCloud;
import cn.ellazo.UploadManager;
import cn.db.model.UploadInfo;
import cn.renladex.net.NetworkCallback;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.OnMultiClickListener;
import cn.beldelix.TransferManager;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;
import com.drarevik.yozocloud.utils.OpenFileUtils;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 文件上传
 */
public class UploadRecyclerAdapter extends BaseQuickAdapter<UploadInfo, BaseViewHolder> {
    /**
     * Handed to UploadManager.filePreUpload by reupload. The adapter never calls it itself.
     */
    private UploadManager.OnUploadListener onUploadListener;

    public UploadRecyclerAdapter(UploadManager.OnUploadListener onUploadListener) {
        super(R.layout.item_uploadrecycler);
        this.onUploadListener = onUploadListener;
    }

    /**
     * 重新上传
     */
    public void reupload(final UploadInfo info, final int position) {
        // The old record is removed from TransferManager before any new upload starts. In
        // enterprise mode the server is asked about the content length, and the upload restarts
        // only when the body is exactly the string true. Any other body, or a null one, leaves the
        // record removed and no upload started.
        TransferManager.getInstance().removeUpload(info);
        if (CommonFunUtil.isEnterprise()) {
            PublicUtilCloud.Companion.getInstance().rightUploadSize(info.getContentLength(), new NetworkCallback<String>(getContext()) {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    super.onResponse(call, response);
                    if (response.body() != null && response.body().equals("true")) {
                        UploadManager.Companion.getInstance().filePreUpload(getContext(), info.getFilePath(), info.getParentId(), position, onUploadListener);
                    }
                }
            });
        } else {
            UploadManager.Companion.getInstance().filePreUpload(getContext(), info.getFilePath(), info.getParentId(), position, onUploadListener);
        }
    }

    /**
     * This takes the upload state: 0 is waiting, 1 is uploading, 2 is open and 3 is upload again.
     * Any other value gives an empty label.
     */
    private String getStatusSting(int state) {
        if (state == 0) {
            return getContext().getString(R.string.transfer_upload_waiting);
        } else if (state == 1) {
            return getContext().getString(R.string.transfer_upload_uploading);
        } else if (state == 3) {
            return getContext().getString(R.string.upload_again);
        } else if (state == 2) {
            return getContext().getString(R.string.transfer_open);
        }
        return "";
    }

    @Override
    public void convert(BaseViewHolder holder, UploadInfo item) {
        ImageView iv_file_item_image = (ImageView) holder.getView(R.id.iv_file_item_image);
        TextView file_name_text = (TextView) holder.getView(R.id.file_name_text);
        TextView upload_create_date = (TextView) holder.getView(R.id.upload_create_date);
        TextView upload_filesize = (TextView) holder.getView(R.id.upload_filesize);
        TextView upload_stautes_text = (TextView) holder.getView(R.id.upload_stautes_text);
        RoundProgressBar round_progressbar = (RoundProgressBar) holder.getView(R.id.round_progressbar);

        int state = item.getState();
        YZGlideUtil.loadAnyImage(getContext(), "", iv_file_item_image, MolaFileUtils.getFileTypeIconResId(item.getFileName()), MolaFileUtils.getFileTypeIconResId(item.getFileName()));
        file_name_text.setText(item.getFileName());
        // State 1 (uploading) shows the progress ring in place of the label. Every other state
        // shows the label.
        if (item.getState() == 1) {
            upload_stautes_text.setVisibility(View.GONE);
            round_progressbar.setVisibility(View.VISIBLE);
        } else {
            upload_stautes_text.setVisibility(View.VISIBLE);
            round_progressbar.setVisibility(View.GONE);
        }
        // percent is treated as a fraction and truncated when cast. For example, 0.456 becomes 45.
        round_progressbar.setProgress((int) (item.getPercent() * 100));
        upload_create_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getUploadTime()));
        upload_filesize.setText(CommonFunUtil.sizeToString(item.getContentLength()));
        upload_stautes_text.setText(getStatusSting(state));
        upload_stautes_text.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The action follows the label text, so the text must match the resource strings
                // that getStatusSting returned. The waiting, uploading and empty labels only print
                // a message.
                if (upload_stautes_text.getText().toString().equals(getContext().getString(R.string.transfer_open))) {
                    // Opening first fetches fresh file info by id, then opens the file in the
                    // callback, tagged with the MyFileFragment source string.
                    PublicUtilCloud.Companion.getInstance().getFileInfoCloud(getContext(), item.getFileId(), fileInfo -> {
                        OpenFileUtils.getInstance().openFile(getContext(), fileInfo, "MyFileFragment");
                    });
                } else if (upload_stautes_text.getText().toString().equals(getContext().getString(R.string.upload_again))) {
                    // The position is looked up at click time, so it matches the item even if the
                    // list has shifted since binding.
                    reupload(item, getItemPosition(item));
                } else {
                    System.out.println("上传或下载未完成，不能打开");
                }
            }
        });
    }
}
