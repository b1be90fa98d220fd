/*
 * Binds FileInfo rows into item_single_file and filters them by file name. Each row gets share and
 * delete actions in a swipe menu, tap, long-tap and more-button callbacks, and marks for pin,
 * sharing, approval state and unread files. setmList stores the base list. Filtering runs in two
 * steps: performFiltering copies the matches, and publishResults replaces the adapter's data with
 * them. channelType is only stored and returned.
 */
package com.drarevik.yozocloud.ui.emailbox.adapter;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EmailBoxFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> implements Filterable {
    /**
     * Full list from setmList, never narrowed.
     */
    private List<FileInfo> mSourceList = new ArrayList<>();
    /**
     * Matches from the latest filter pass.
     */
    private List<FileInfo> mFilterList = new ArrayList<>();
    private long channelType;
    private ItemChildListener itemChildListener;

    public EmailBoxFileAdapter() {
        super(R.layout.item_single_file);
    }

    /**
     * Copies the caller's entries into both lists. This does not change the rows shown; they are
     * replaced only when a filter pass publishes its results.
     */
    public void setmList(List<FileInfo> mList) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(mList);
        mFilterList.addAll(mList);

    }

    public interface RefereshEmptyListener {
        void refereshLayout();
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        ImageView file_item_sticktop = helper.getView(R.id.file_item_sticktop);
        ImageView iv_file_item_image = helper.getView(R.id.iv_file_item_image);
        TextView file_item_name = helper.getView(R.id.file_item_name);
        ImageView file_item_share_mark = helper.getView(R.id.file_item_share_mark);
        TextView revise_time_text = helper.getView(R.id.revise_time_text);
        TextView lastmodify_user = helper.getView(R.id.lastmodify_user);
        TextView filesize_text = helper.getView(R.id.filesize_text);
        ImageView unread_image = helper.getView(R.id.unread_image);
        LinearLayout more_operate = helper.getView(R.id.more_operate);
        ImageView approval_status_image = helper.getView(R.id.approval_status_image);
        LinearLayout file_item_layout = helper.getView(R.id.file_item_layout);
        SwipeMenuLayout swipemenulayout = helper.getView(R.id.swipemenulayout);

        LinearLayout share_file_layout = helper.getView(R.id.share_file_layout);
        LinearLayout delete_file_layout = helper.getView(R.id.delete_file_layout);
        // The share action appears only when OperateFileUtils allows sharing this file.
        if (OperateFileUtils.isShare(item)) {
            share_file_layout.setVisibility(View.VISIBLE);
        } else {
            share_file_layout.setVisibility(View.GONE);
        }
        // A non-null result from isDelete for this screen tag shows the delete action.
        if (OperateFileUtils.isDelete("EmailBoxFileActivity", item) != null) {
            delete_file_layout.setVisibility(View.VISIBLE);
        } else {
            delete_file_layout.setVisibility(View.GONE);
        }
        // After the action is started, the swipe menu slides closed.
        share_file_layout.setOnClickListener(view -> {
            OperateFileUtils.shareFile(getContext(), item, "EmailBoxFileActivity");
            swipemenulayout.smoothClose();
        });
        delete_file_layout.setOnClickListener(view -> {
            OperateFileUtils.deleteFile(getContext(), item, "EmailBoxFileActivity", "REFRESH_FILE_LIST");
            swipemenulayout.smoothClose();
        });
        // The position is looked up when the tap happens rather than captured at bind time, so it
        // stays correct after the data changes. The listener must be set before any tap, and the
        // same holds for long-taps.
        file_item_layout.setOnClickListener(v -> {
            itemClickListener.onClickListener(getItemPosition(item));
        });
        file_item_layout.setOnLongClickListener(v -> {
            itemClickListener.onLongClickListener(getItemPosition(item));
            return true;
        });
        if (item.isStickOnTop()) {
            file_item_sticktop.setVisibility(View.VISIBLE);
        } else {
            file_item_sticktop.setVisibility(View.GONE);
        }
        YZGlideUtil.loadAnyImage(getContext(), "", iv_file_item_image, item.getFileTypeResourceId(), item.getFileTypeResourceId());
        file_item_name.setText(item.getFileName());
        if (item.isSharing()) {
            file_item_share_mark.setVisibility(View.VISIBLE);
        } else {
            file_item_share_mark.setVisibility(View.GONE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // The stored time is in seconds and is multiplied by 1000 to get milliseconds: a value of
        // 90 becomes 90000. The "MM-dd HH:mm" pattern shows month-day and hour:minute without a
        // year.
        long lastModifyTime = item.getLastModifyTime() * 1000L;
        revise_time_text.setText(sdf.format(lastModifyTime));
        lastmodify_user.setText(item.getLastModifyUserName());
        String fileSize = CommonFunUtil.sizeToString(item.getFileSize());
        // Plain files with a nonzero current-version size show that size. For example, fileSize
        // 2048 with currentVersionSize 1024 shows the 1024 figure, while directories always show
        // fileSize.
        if (!item.isDir() && item.getCurrentVersionSize() != 0) {
            fileSize = CommonFunUtil.sizeToString(item.getCurrentVersionSize());
        }
        filesize_text.setText(fileSize);

        // Status 0 hides the mark. Status 10 shows a waiting-to-start mark when the current
        // version's evaluation is 0, and a rejected mark otherwise. Status 11 shows a
        // waiting-for-approval mark and status 12 shows a finalized mark.
        if (item.getEvaluationStatus() == 0) {
            approval_status_image.setVisibility(View.GONE);
        } else if (item.getEvaluationStatus() == 10) {
            approval_status_image.setVisibility(View.VISIBLE);
            if (item.getCurrentVersionEvaluation() == 0) {
                approval_status_image.setBackgroundResource(R.mipmap.icon_waitstart);
            } else {
                approval_status_image.setBackgroundResource(R.mipmap.icon_reject);
            }
        } else if (item.getEvaluationStatus() == 11) {
            approval_status_image.setVisibility(View.VISIBLE);
            approval_status_image.setBackgroundResource(R.mipmap.icon_waitapproval);
        } else if (item.getEvaluationStatus() == 12) {
            approval_status_image.setVisibility(View.VISIBLE);
            approval_status_image.setBackgroundResource(R.mipmap.icon_finalize);
        }
        // Shown only when the unread count is above zero.
        if (item.getUnreadFileCount() > 0) {
            unread_image.setVisibility(View.VISIBLE);
        } else {
            unread_image.setVisibility(View.GONE);
        }
        // The more button reports through itemChildListener, which must be set before it is
        // tapped.
        more_operate.setOnClickListener(v -> {
            itemChildListener.onClickListener(getItemPosition(item));
        });


    }

    public long getChannelType() {
        return channelType;
    }

    public void setChannelType(long channelType) {
        this.channelType = channelType;
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildListener(ItemChildListener itemChildListener) {
        this.itemChildListener = itemChildListener;
    }

    public interface ItemChildListener {
        void onClickListener(int position);
    }

    /**
     * Matching is a case-sensitive substring test on the file name, and a null name counts as "".
     * Because an empty query takes the other branch, a file with a null name never matches a
     * non-empty query.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                //执行过滤操作
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    //没有过滤的内容，则使用源数据
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {
                    List<FileInfo> filteredList = new ArrayList<>();
                    for (FileInfo s : mSourceList) {
                        //按文件名匹配
                        String name = "";
                        if (s.getFileName() != null) {
                            name = s.getFileName();
                        }
                        if (name.contains(charString)) {
                            filteredList.add(s);
                        }
                    }
                    mFilterList.clear();
                    mFilterList.addAll(filteredList);

                }
                FilterResults filterResults = new FilterResults();
                // Hands over a copy, so publishResults gets a fixed snapshot even if a later pass
                // rewrites mFilterList.
                filterResults.values = new ArrayList<>(mFilterList);
                // The data is replaced in publishResults, on the main thread.
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The base adapter's list is refilled in place, and notifyDataSetChanged rebinds
                // every row.
                getData().clear();
                getData().addAll((List<FileInfo>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
