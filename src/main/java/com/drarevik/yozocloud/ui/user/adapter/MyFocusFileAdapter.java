/*
 * Binds file entries into list rows and filters them by file name. setmList loads both internal
 * copies, getFilter searches mSourceList, and publishResults swaps the rows on screen and then
 * calls refereshEmpty so the host can update its layout. convert fills each row from its FileInfo,
 * including an approval badge and a time badge shown only for marked entries, and sends taps to
 * the registered listeners.
 */
package com.drarevik.yozocloud.ui.user.adapter;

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
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyFocusFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> implements Filterable {
    /**
     * Filled only by setmList, and searched by every filter pass. Filtering never shrinks it, so a
     * later query can bring back any loaded entry.
     */
    private List<FileInfo> mSourceList = new ArrayList<>();
    private List<FileInfo> mFilterList = new ArrayList<>();
    private onRefreshListener refreshListener;

    public MyFocusFileAdapter() {
        super(R.layout.item_just_file);

    }

    private RefereshEmptyListener refereshEmpty;

    public void setRefereshEmpty(RefereshEmptyListener refereshEmpty) {
        this.refereshEmpty = refereshEmpty;
    }

    /**
     * Replaces both copies but leaves the rows on screen untouched. Those change only when a
     * filter publishes or the base adapter's data is set.
     */
    public void setmList(List<FileInfo> mList) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(mList);
        mFilterList.addAll(mList);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query restores every source row. Any other query keeps only names that
                // contain it.
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {
                    List<FileInfo> filteredList = new ArrayList<>();
                    for (FileInfo temp : mSourceList) {
                        // 按文件名匹配
                        if (temp.getFileName() != null && temp.getFileName().contains(charString)) {
                            filteredList.add(temp);
                        }
                    }

                    mFilterList.clear();
                    mFilterList.addAll(filteredList);
                }

                FilterResults filterResults = new FilterResults();
                // A copy is handed out so a later pass that clears mFilterList does not change the
                // list already published.
                filterResults.values = new ArrayList<>(mFilterList);
                // The shown rows are swapped in publishResults, on the main thread, and the source
                // list stays whole for the next query.
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter's own list is cleared and refilled in place, then fully refreshed,
                // before the empty-state callback runs.
                getData().clear();
                getData().addAll((List<FileInfo>) results.values);
                notifyDataSetChanged();
                // refereshEmpty must be set before any filtering.
                refereshEmpty.refereshLayout();
            }
        };
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemChildListener {
        void onClickListener(int position);
    }

    private ItemChildListener itemChildListener;

    public void setItemChildListener(ItemChildListener itemChildListener) {
        this.itemChildListener = itemChildListener;
    }

    public void setRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        ImageView stickTopImage = helper.getView(R.id.file_item_sticktop);
        ImageView image = helper.getView(R.id.iv_file_item_image);
        TextView name = helper.getView(R.id.file_item_name);
        ImageView shareMark = helper.getView(R.id.file_item_share_mark);
        TextView revisetimetext = helper.getView(R.id.revise_time_text);
        TextView lastmodify_user = helper.getView(R.id.lastmodify_user);
        TextView filesize_text = helper.getView(R.id.filesize_text);
        ImageView unReadImage = helper.getView(R.id.unread_image);
        LinearLayout more_operate = helper.getView(R.id.more_operate);
        ImageView approval_status_image = helper.getView(R.id.approval_status_image);
        LinearLayout file_item_layout = helper.getView(R.id.file_item_layout);
        // Badge changed only for entries with manuscriptBoxMark 1 (see below).
        ImageView manuscriptTimeImage = helper.getView(R.id.manuscriptTime_image);

        // getItemPosition finds the item's current index in the shown data at tap time, so
        // filtered rows report where they are now.
        file_item_layout.setOnClickListener(v -> {
            itemClickListener.onClickListener(getItemPosition(item));
        });
        file_item_layout.setOnLongClickListener(v -> {
            itemClickListener.onLongClickListener(getItemPosition(item));
            return true;
        });
        // 置顶展示
        if (item.isStickOnTop()) {
            stickTopImage.setVisibility(View.VISIBLE);
        } else {
            stickTopImage.setVisibility(View.GONE);
        }

        YZGlideUtil.loadAnyImage(getContext(), "", image, item.getFileTypeResourceId(), item.getFileTypeResourceId());

        name.setText(item.getFileName());

        // Visibility is set on both branches because row views are recycled and would otherwise
        // keep an earlier item's state.
        if (item.isSharing()) {
            shareMark.setVisibility(View.VISIBLE);
        } else {
            shareMark.setVisibility(View.GONE);
        }

        // The seconds value is cast to long before the ×1000, so a value such as 3,000,000 gives
        // 3,000,000,000 ms without overflowing int.
        revisetimetext.setText(new SimpleDateFormat("MM-dd HH:mm").format((long) item.getLastModifyTime() * 1000));
        lastmodify_user.setText(item.getLastModifyUserName());

        String size_str = CommonFunUtil.sizeToString(item.getFileSize());

        // 设置显示的尺寸
        if (item.isDir() || item.getCurrentVersionSize() == 0) {
            filesize_text.setText(size_str);
        } else {
            filesize_text.setText(CommonFunUtil.sizeToString(item.getCurrentVersionSize()));
        }

        // 审批展示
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
            // 审批中
            approval_status_image.setBackgroundResource(R.mipmap.icon_waitapproval);
        } else if (item.getEvaluationStatus() == 12) {
            approval_status_image.setVisibility(View.VISIBLE);
            approval_status_image.setBackgroundResource(R.mipmap.icon_finalize);
        }

        if (item.getUnreadFileCount() > 0) {
            unReadImage.setVisibility(View.VISIBLE);
        } else {
            unReadImage.setVisibility(View.GONE);
        }

        if (item.getUnreadFileCount() > 0) {
            unReadImage.setVisibility(View.VISIBLE);
        } else {
            unReadImage.setVisibility(View.GONE);
        }
        // The stored time is in seconds and multiplied with 1000L in long arithmetic. The badge
        // shows only when that time is nonzero and earlier than now; a stored 10 becomes 10,000
        // ms, which is before the current clock, so it shows, while 0 hides it.
        if (item.getManuscriptBoxMark() == 1) {
            long mTime = item.getManuscriptBoxTime() * 1000L;
            Date d = new Date(); // 当前时间
            long curr = d.getTime();
            if (mTime != 0 && mTime < curr) {
                //过期
                manuscriptTimeImage.setVisibility(View.VISIBLE);
            } else {
                manuscriptTimeImage.setVisibility(View.GONE);
            }
        }
        // This adapter has no select mode, so the trailing button always reports to
        // itemChildListener.
        more_operate.setOnClickListener(v -> {
            itemChildListener.onClickListener(getItemPosition(item));
        });

    }


    /**
     * Called after each filter result is published, so the host can show or hide its empty-state
     * layout.
     */
    public interface RefereshEmptyListener {
        void refereshLayout();
    }
}
