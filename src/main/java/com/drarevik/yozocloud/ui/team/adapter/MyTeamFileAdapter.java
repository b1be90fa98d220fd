/*
 * Binds team file entries into swipeable list rows and filters them by file name. setList mirrors
 * every list given to the base adapter into mSourceList, so each query searches the full set while
 * publishResults replaces only the rows on screen. convert fills each row's icons, text and swipe
 * actions from its FileInfo, and sends taps to the registered listeners. selectFlag decides
 * whether the trailing button reports to the checkbox callback or to the item-child callback.
 */
package com.drarevik.yozocloud.ui.team.adapter;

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
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MyTeamFileAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> implements Filterable {

    /**
     * The full, unfiltered copy, refilled on every setList. Queries always search it, so widening
     * a query brings back rows that a narrower one hid.
     */
    private List<FileInfo> mSourceList = new ArrayList<>();
    /**
     * Scratch list holding the last match set. Each result handed to publishResults is a fresh
     * copy of it.
     */
    private List<FileInfo> mFilterList = new ArrayList<>();
    /**
     * Read only in convert and in the trailing button's click handler. A change affects rows bound
     * after it, so visible rows need a refresh to redraw.
     */
    private boolean selectFlag;
    private CheckBoxListener checkBoxListener;

    @Override
    public void setList(Collection<? extends FileInfo> list) {
        // The base call comes first so the shown data is updated, then the source copy is rebuilt
        // from the same list. A null list leaves mSourceList empty.
        super.setList(list);
        mSourceList.clear();
        if (list != null) {
            mSourceList.addAll(list);
        }
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public interface CheckBoxListener {
        void clickCheckBox(int postion);
    }

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    public MyTeamFileAdapter() {
        super(R.layout.item_single_file);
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
                        // 文件名不区分大小写匹配
                        if (temp.getFileName() != null && temp.getFileName().toLowerCase(Locale.ROOT).contains(charString.toLowerCase(Locale.ROOT))) {
                            filteredList.add(temp);
                        }
                    }

                    mFilterList.clear();
                    mFilterList.addAll(filteredList);
                }

                FilterResults filterResults = new FilterResults();
                // A copy is handed out so a later filter pass that clears mFilterList does not
                // change the list already published.
                filterResults.values = new ArrayList<>(mFilterList);
                // The rows the adapter shows are replaced in publishResults, on the main thread.
                // mSourceList is left as it is.
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing and refilling the adapter's own list keeps the same list object. A full
                // refresh follows because any row may have changed.
                getData().clear();
                getData().addAll((List<FileInfo>) results.values);
                notifyDataSetChanged();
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
        ImageView item_operate_image = helper.getView(R.id.item_operate_image);
        ImageView item_checkbox_image = helper.getView(R.id.item_checkbox_image);
        ImageView approval_status_image = helper.getView(R.id.approval_status_image);
        LinearLayout file_item_layout = helper.getView(R.id.file_item_layout);
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipemenulayout);
        LinearLayout ll_share_file = helper.getView(R.id.share_file_layout);
        LinearLayout ll_delete_file = helper.getView(R.id.delete_file_layout);

        // Each visibility is set on both branches because row views are recycled; without the
        // else, a view shown for an earlier item could stay visible.
        if (OperateFileUtils.isShare(item)) {
            ll_share_file.setVisibility(View.VISIBLE);
        } else {
            ll_share_file.setVisibility(View.GONE);
        }
        // The delete action is offered when isDelete returns non-null for this item in the team
        // file context.
        if (OperateFileUtils.isDelete("TeamFileFragement", item) != null) {
            ll_delete_file.setVisibility(View.VISIBLE);
        } else {
            ll_delete_file.setVisibility(View.GONE);
        }

        // 部门文件不显示更多操作
        if (item.isDepartmentFile()) {
            more_operate.setVisibility(View.GONE);
        } else {
            more_operate.setVisibility(View.VISIBLE);
        }
        // After sharing or deleting, the swipe menu is closed so the row slides back to rest.
        ll_share_file.setOnClickListener(v -> {
            OperateFileUtils.shareFile(getContext(), item, "TeamFileFragement");
            swipeMenuLayout.smoothClose();
        });

        ll_delete_file.setOnClickListener(v -> {
            OperateFileUtils.deleteFile(getContext(), item, "TeamFileFragement", "REFRESH_FILE_LIST");
            swipeMenuLayout.smoothClose();

        });
        file_item_layout.setOnClickListener(v -> {
            // getItemPosition looks up the item's current index in the shown data at tap time, so
            // the index stays right after a filter removes or reorders rows.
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

        // 设置共享标记
        if (item.isSharing()) {
            shareMark.setVisibility(View.VISIBLE);
        } else {
            shareMark.setVisibility(View.GONE);
        }
        // The time is read as seconds and cast to long before the multiplication so the
        // milliseconds cannot overflow int: 3,000,000 s gives 3,000,000,000 ms, above int's
        // maximum of 2,147,483,647.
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

        // In select mode the checkbox replaces the operate icon and shows file_selected or
        // file_selected_no according to item.isSelected.
        if (selectFlag) {
            item_checkbox_image.setVisibility(View.VISIBLE);
            item_operate_image.setVisibility(View.GONE);
            if (item.isSelected()) {
                item_checkbox_image.setBackgroundResource(R.mipmap.file_selected);
            } else {
                item_checkbox_image.setBackgroundResource(R.mipmap.file_selected_no);
            }
        } else {
            item_checkbox_image.setVisibility(View.GONE);
            item_operate_image.setVisibility(View.VISIBLE);
        }
        // selectFlag is read when the button is tapped, not when the row is bound. The same button
        // reports to checkBoxListener in select mode and to itemChildListener otherwise.
        more_operate.setOnClickListener(v -> {
            if (selectFlag) {
                checkBoxListener.clickCheckBox(getItemPosition(item));
            } else {
                itemChildListener.onClickListener(getItemPosition(item));

            }

        });

    }
}
