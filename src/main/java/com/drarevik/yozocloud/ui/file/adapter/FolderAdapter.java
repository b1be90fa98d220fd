/*
 * Shows a folder's files in item_single_file rows and narrows them by file name through Android's
 * Filter. setmList keeps a full copy in mSourceList. Each filter pass rebuilds mFilterList from
 * that copy, and publishResults replaces the adapter's own data with the result. convert binds a
 * row from one FileInfo and wires the swipe share and delete entries, the row click and long
 * click, and the more-operate button. In select mode that button goes to checkBoxListener, and
 * otherwise to itemChildListener. selectFlag is set from outside and shows on screen only when
 * rows are bound again.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileCanDoUtil;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.OperateFileUtils;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.widget.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹adapter
 */
public class FolderAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> implements Filterable {


    /**
     * Full unfiltered list from the last setmList call. Filtering only reads it.
     */
    private List<FileInfo> mSourceList = new ArrayList<>();
    /**
     * Output of the latest filter pass, cleared and refilled each time, then copied into
     * FilterResults.
     */
    private List<FileInfo> mFilterList = new ArrayList<>();

    private ItemClickListener itemClickListener;
    private ItemChildListener itemChildListener;

    private CheckBoxListener checkBoxListener;

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * When true, rows show a checkbox for FileInfo.isSelected in place of the operate icon, and a
     * tap on more-operate is sent to checkBoxListener.
     */
    private boolean selectFlag;

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public long getChannelType() {
        return channelType;
    }

    public void setChannelType(long channelType) {
        this.channelType = channelType;
    }

    private long channelType;

    private RefereshEmptyListener refereshEmpty;

    public FolderAdapter() {
        super(R.layout.item_single_file);
    }

    public void setRefereshEmpty(RefereshEmptyListener refereshEmpty) {
        this.refereshEmpty = refereshEmpty;
    }

    /**
     * Copies the given list into both backing lists but leaves getData() untouched, so the rows
     * shown change only when the caller sets the adapter data or a filter pass publishes. A null
     * argument makes addAll throw.
     */
    public void setmList(List<FileInfo> setFilterList) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(setFilterList);
        mFilterList.addAll(setFilterList);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildListener(ItemChildListener itemChildListener) {
        this.itemChildListener = itemChildListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        ImageView stickTopImage = helper.getView(R.id.file_item_sticktop);
        ImageView fileIcon = helper.getView(R.id.iv_file_item_image);
        TextView fileName = helper.getView(R.id.file_item_name);
        ImageView shareMark = helper.getView(R.id.file_item_share_mark);
        TextView reviseTimeText = helper.getView(R.id.revise_time_text);
        TextView lastModifyUserText = helper.getView(R.id.lastmodify_user);
        TextView fileSizeText = helper.getView(R.id.filesize_text);
        ImageView unreadImage = helper.getView(R.id.unread_image);
        LinearLayout moreOperate = helper.getView(R.id.more_operate);
        ImageView itemOperateImage = helper.getView(R.id.item_operate_image);
        ImageView itemCheckBoxImage = helper.getView(R.id.item_checkbox_image);
        ImageView approvalStatusImage = helper.getView(R.id.approval_status_image);
        LinearLayout fileItemLayout = helper.getView(R.id.file_item_layout);
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipemenulayout);

        LinearLayout shareFileLayout = helper.getView(R.id.share_file_layout);//分享文件
        LinearLayout deleteFileLayout = helper.getView(R.id.delete_file_layout);//删除文件
        // These lambdas are set again on every bind and replace those of the item this recycled
        // row showed before, so each one captures the current item.
        shareFileLayout.setOnClickListener(v -> {
            OperateFileUtils.shareFile(getContext(), item, "FolderActivity");
            swipeMenuLayout.smoothClose();
        });
        deleteFileLayout.setOnClickListener(v -> {
            OperateFileUtils.deleteFile(getContext(), item, "FolderActivity", "REFRESH_FILE_LIST");
            swipeMenuLayout.smoothClose();
        });
        // The position is looked up from the item at tap time rather than fixed at bind, so it
        // stays right after a filter pass reorders the data. itemClickListener must be set before
        // the first tap.
        fileItemLayout.setOnClickListener(v -> {
            itemClickListener.onClickListener(getItemPosition(item));
        });
        fileItemLayout.setOnLongClickListener(v -> {
            itemClickListener.onLongClickListener(getItemPosition(item));
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        if (item.isStickOnTop()) {//是否置顶
            stickTopImage.setVisibility(View.VISIBLE);
        } else {
            stickTopImage.setVisibility(View.GONE);
        }
        //加载文件图标
        YZGlideUtil.loadAnyImage(getContext(), "", fileIcon, item.getFileTypeResourceId(), item.getFileTypeResourceId());
        fileName.setText(item.getFileName());//文件名
        if (item.isSharing()) {//是否共享
            shareMark.setVisibility(View.VISIBLE);
        } else {
            shareMark.setVisibility(View.GONE);
        }
        // The last-modify time is in seconds, and multiplying by 1000L gives the milliseconds the
        // formatter expects.
        reviseTimeText.setText(new SimpleDateFormat("MM-dd HH:mm").format(item.getLastModifyTime() * 1000L));
        lastModifyUserText.setText(item.getLastModifyUserName());
        // The size defaults to getFileSize. For a file, not a folder, whose current version size
        // is non-zero, that version size is shown instead: a file with size 0 and version size
        // 2048 shows sizeToString(2048).
        String fileSize = CommonFunUtil.sizeToString(item.getFileSize());
        if (!item.isDir() && item.getCurrentVersionSize() != 0) {//不是文件夹
            fileSize = CommonFunUtil.sizeToString(item.getCurrentVersionSize());
        }
        fileSizeText.setText(fileSize);

        // Status 0 hides the review badge. Status 10 splits on getCurrentVersionEvaluation, where
        // 0 gives the wait-start icon and anything else the reject icon. Statuses 11 and 12 have
        // their own icons, and any other status leaves the badge as the previous bind set it.
        if (item.getEvaluationStatus() == 0) {//未评审
            approvalStatusImage.setVisibility(View.GONE);
        } else if (item.getEvaluationStatus() == 10) {//待开始或被拒绝
            approvalStatusImage.setVisibility(View.VISIBLE);
            if (item.getCurrentVersionEvaluation() == 0) {//待开始
                approvalStatusImage.setBackgroundResource(R.mipmap.icon_waitstart);
            } else {//被拒绝
                approvalStatusImage.setBackgroundResource(R.mipmap.icon_reject);
            }
        } else if (item.getEvaluationStatus() == 11) {//待评审
            approvalStatusImage.setVisibility(View.VISIBLE);
            approvalStatusImage.setBackgroundResource(R.mipmap.icon_waitapproval);
        } else if (item.getEvaluationStatus() == 12) {//已完结
            approvalStatusImage.setVisibility(View.VISIBLE);
            approvalStatusImage.setBackgroundResource(R.mipmap.icon_finalize);
        }

        if (item.getUnreadFileCount() > 0) {//未读文件
            unreadImage.setVisibility(View.VISIBLE);
        } else {
            unreadImage.setVisibility(View.GONE);
        }

        // The more-operate button is hidden for department files and for items whose source type
        // contains application.pdf. The isEmpty test runs first, so contains is reached only for
        // non-empty types.
        if ((!YZStringUtil.isEmpty(item.getSourceType()) && item.getSourceType().contains("application.pdf")) || item.isDepartmentFile()) {
            moreOperate.setVisibility(View.GONE);
        } else {
            moreOperate.setVisibility(View.VISIBLE);
        }

        // The swipe menu shows share only when FileCanDoUtil.isShare allows it, and delete only
        // when OperateFileUtils.isDelete returns a non-null value.
        if (FileCanDoUtil.isShare("", item)) {//文件分享权限
            shareFileLayout.setVisibility(View.VISIBLE);
        } else {
            shareFileLayout.setVisibility(View.GONE);
        }

        //删除文件权限
        if (OperateFileUtils.isDelete("FolderActivity", item) != null) {
            deleteFileLayout.setVisibility(View.VISIBLE);
        } else {
            deleteFileLayout.setVisibility(View.GONE);
        }

        //选择模式是否开启
        if (selectFlag) {
            // The checkbox and the operate icon are set in both modes so a recycled row never
            // shows both. The checkbox image follows isSelected.
            itemCheckBoxImage.setVisibility(View.VISIBLE);
            itemOperateImage.setVisibility(View.GONE);
            if (item.isSelected()) {
                itemCheckBoxImage.setBackgroundResource(R.mipmap.file_selected);
            } else {
                itemCheckBoxImage.setBackgroundResource(R.mipmap.file_selected_no);
            }
        } else {
            itemCheckBoxImage.setVisibility(View.GONE);
            itemOperateImage.setVisibility(View.VISIBLE);
        }

        // selectFlag is read when the button is tapped, not at bind. After a flag change without a
        // rebind, the tap goes to the new mode's listener while the icons still show the old one.
        // The listener for whichever mode is active must be set.
        moreOperate.setOnClickListener(v -> {
            if (selectFlag) {
                checkBoxListener.clickCheckBox(getItemPosition(item));
            } else {
                itemChildListener.onClickListener(getItemPosition(item));
            }
        });

    }

    /**
     * Each call builds a new Filter, and all of them share mSourceList and mFilterList. Matching
     * is a case-sensitive substring test on the file name. An empty constraint restores the whole
     * source list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String filterString = constraint.toString();
                //过滤的结果
                if (filterString.isEmpty()) {
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {
                    List<FileInfo> result = new ArrayList<>();
                    for (int i = 0; i < mSourceList.size(); i++) {
                        if (mSourceList.get(i).getFileName() == null) {
                            continue;
                        }
                        // Names "report.doc", "Report.pdf" and null filtered by "rep" keep only
                        // "report.doc". The null name is skipped above, and "Report" fails because
                        // case must match.
                        if ((mSourceList.get(i).getFileName()).contains(filterString)) {
                            result.add(mSourceList.get(i));
                        }
                    }
                    mFilterList.clear();
                    mFilterList.addAll(result);
                }
                // values gets its own copy, so later changes to mFilterList do not alter the list
                // handed to publishResults.
                FilterResults filterResults = new FilterResults();
                //把过滤后的值返回出来
                filterResults.values = new ArrayList<>(mFilterList);
                // The adapter's data is replaced in publishResults, on the main thread.
                // refereshLayout is called after the swap, so it sees the filtered list.
                // refereshEmpty must be set before any filtering runs.
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter's list is cleared and refilled in place, and then the whole list is
                // redrawn rather than individual rows.
                getData().clear();
                getData().addAll((List<FileInfo>) results.values);
                notifyDataSetChanged();
                refereshEmpty.refereshLayout();
            }
        };
    }

    /**
     * Receives the position of a row whose more-operate button is tapped outside select mode.
     */
    public interface ItemChildListener {
        void onClickListener(int position);
    }

    public interface RefereshEmptyListener {
        void refereshLayout();
    }

    /**
     * Receives the position of a row whose more-operate button is tapped in select mode.
     */
    public interface CheckBoxListener {
        void clickCheckBox(int position);
    }
}
