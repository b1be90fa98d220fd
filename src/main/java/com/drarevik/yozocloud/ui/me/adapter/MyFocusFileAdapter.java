/*
 * Binds FileInfo rows into a RecyclerView list through CommonAdapter and filters them by file
 * name. setmList loads mSourceList and mFilterList. The filter narrows mSourceList on a background
 * thread, then publishResults swaps the shown list mDatas for the result and asks refereshEmpty to
 * update the layout. convert fills a row with pinned, shared, unread and approval marks, the time
 * and the size. It forwards row taps, long presses and taps on the more area to the listeners set
 * through the setters.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.utils.listener.ItemClickListener;
import com.drarevik.yozocloud.utils.listener.onRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要：我的关注文件列表适配器
 */
public class MyFocusFileAdapter extends CommonAdapter<FileInfo> implements Filterable {

    //原集合，用于记录数组和数据
    private List<FileInfo> mSourceList = new ArrayList<>();
    //过滤后集合
    private List<FileInfo> mFilterList = new ArrayList<>();
    /**
     * Called without a null check on every row tap and long press, so it must be set before rows
     * can be touched. itemChildListener has the same rule for the more area.
     */
    private ItemClickListener itemClickListener;
    private onRefreshListener refreshListener;
    private ItemChildListener itemChildListener;
    //团队信息
    private FileInfo teamFileInfo;

    private RefereshEmptyListener refereshEmpty;

    /**
     * datas becomes the shown list mDatas; fileInfo is kept as teamFileInfo.
     */
    public MyFocusFileAdapter(Context context, int layoutId, List<FileInfo> datas, FileInfo fileInfo) {
        super(context, layoutId, datas);
        this.teamFileInfo = fileInfo;
    }

    public void setRefereshEmpty(RefereshEmptyListener refereshEmpty) {
        this.refereshEmpty = refereshEmpty;
    }

    /**
     * Empties both backing lists, then adds the given items to each. mDatas is not touched, so the
     * rows change only when a filter run publishes.
     */
    public void setmList(List<FileInfo> list) {
        mSourceList.clear();
        mFilterList.clear();
        mSourceList.addAll(list);
        mFilterList.addAll(list);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildListener(ItemChildListener itemChildListener) {
        this.itemChildListener = itemChildListener;
    }

    public void setRefreshListener(onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The click and long-click handlers read getAdapterPosition at tap time, so they follow rows
     * that have moved since binding; the more area uses the position captured here.
     */
    @Override
    protected void convert(ViewHolder holder, final FileInfo fileInfo, final int position) {
        ImageView stickImage = holder.getView(R.id.file_item_sticktop);
        ImageView fileImage = holder.getView(R.id.file_item_image);
        TextView fileName = holder.getView(R.id.file_item_name);
        ImageView isShared = holder.getView(R.id.file_item_share_mark);
        TextView reviseTime = holder.getView(R.id.revise_time_text);
        TextView lastModifyUser = holder.getView(R.id.lastmodify_user);
        TextView fileSize = holder.getView(R.id.filesize_text);
        ImageView unReadImage = holder.getView(R.id.unread_image);
        LinearLayout moreLayout = holder.getView(R.id.more_operate);
        ImageView approvalImage = holder.getView(R.id.approval_status_image);
        LinearLayout fileLayout = holder.getView(R.id.file_item_layout);
        fileLayout.setOnClickListener(v -> {
            itemClickListener.onClickListener(holder.getAdapterPosition());
        });

        fileLayout.setOnLongClickListener(v -> {
            itemClickListener.onLongClickListener(holder.getAdapterPosition());
            return true;
        });

        if (fileInfo.isStickOnTop()) {
            stickImage.setVisibility(View.VISIBLE);
        } else {
            stickImage.setVisibility(View.GONE);
        }

        //设置文件图标
        RxGlideUtil.loadImageView(mContext, "", fileImage,
                fileInfo.getFileTypeResourceId(), fileInfo.getFileTypeResourceId());
        fileName.setText(fileInfo.getFileName());

        //是否已共享
        if (fileInfo.isSharing()) {
            isShared.setVisibility(View.VISIBLE);
        } else {
            isShared.setVisibility(View.GONE);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // getLastModifyTime is taken as seconds and scaled to milliseconds; for example, 90
        // becomes 90000 ms. The formatter shows month-day hour:minute in the device's default time
        // zone.
        reviseTime.setText(sdf.format(fileInfo.getLastModifyTime() * 1000L));
        lastModifyUser.setText(fileInfo.getLastModifyUserName());
        String size = CommonFunUtil.sizeToString(fileInfo.getFileSize());
        // Folders show getFileSize. A file shows getCurrentVersionSize, or getFileSize when that
        // is 0; for example, fileSize 2048 with currentVersionSize 0 shows the text for 2048.
        if (fileInfo.isDir()) {
            fileSize.setText(size);
        } else {
            if (fileInfo.getCurrentVersionSize() == 0) {
                fileSize.setText(size);
            } else {
                fileSize.setText(CommonFunUtil.sizeToString(fileInfo.getCurrentVersionSize()));
            }
        }

        //文件审批状态
        if (fileInfo.getEvaluationStatus() == 0) {
            // Status 0 hides the icon. Status 10 shows the wait-start icon when
            // getCurrentVersionEvaluation is 0, and the reject icon otherwise. Statuses 11 and 12
            // show their own icons. Any other value leaves the icon as the recycled row last had
            // it.
            approvalImage.setVisibility(View.GONE);
        } else if (fileInfo.getEvaluationStatus() == 10) {
            approvalImage.setVisibility(View.VISIBLE);
            if (fileInfo.getCurrentVersionEvaluation() == 0) {
                approvalImage.setBackgroundResource(R.mipmap.icon_waitstart);
            } else {
                approvalImage.setBackgroundResource(R.mipmap.icon_reject);
            }
        } else if (fileInfo.getEvaluationStatus() == 11) {
            approvalImage.setVisibility(View.VISIBLE);
            approvalImage.setBackgroundResource(R.mipmap.icon_waitapproval);
        } else if (fileInfo.getEvaluationStatus() == 12) {
            approvalImage.setVisibility(View.VISIBLE);
            approvalImage.setBackgroundResource(R.mipmap.icon_finalize);
        }

        // The unread mark shows for any count above 0.
        if (fileInfo.getUnreadFileCount() > 0) {
            unReadImage.setVisibility(View.VISIBLE);
        } else {
            unReadImage.setVisibility(View.GONE);
        }

        if (fileInfo.getUnreadFileCount() > 0) {
            unReadImage.setVisibility(View.VISIBLE);
        } else {
            unReadImage.setVisibility(View.GONE);
        }

        //更多操作监听
        moreLayout.setOnClickListener(v -> {
            // Uses the position captured at bind time, not getAdapterPosition.
            itemChildListener.onClickListener(position);
        });


    }


    /**
     * Each call builds a new Filter that shares mSourceList and mFilterList with this adapter.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            //执行刷选
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                //执行过滤操作
                String charString = constraint.toString();
                // An empty constraint puts every source item back.
                if (charString.isEmpty()) {
                    //没有过滤的内容，则使用源数据
                    mFilterList.clear();
                    mFilterList.addAll(mSourceList);
                } else {

                    List<FileInfo> filteredList = new ArrayList<>();
                    // The match is a case-sensitive substring test on the file name, and items
                    // with no name never match. For example, "rep" keeps "report.docx" but drops
                    // "Report.docx".
                    for (FileInfo str : mSourceList) {

                        //这里根据需求，添加匹配规则
                        if (str.getFileName() != null && str.getFileName().contains(charString)) {
                            filteredList.add(str);
                        }
                    }

                    mFilterList.clear();
                    mFilterList.addAll(filteredList);
                }

                // The shown list is replaced in publishResults, on the main thread.
                // refereshEmpty must be set before filtering.
                FilterResults filterResults = new FilterResults();
                filterResults.values = new ArrayList<>(mFilterList);
                return filterResults;
            }

            //刷选的结果
            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. mDatas is filled from the copy made in
                // performFiltering, so later changes to mFilterList do not reach the rows.
                mDatas.clear();
                mDatas.addAll((List<FileInfo>) filterResults.values);
                notifyDataSetChanged();
                refereshEmpty.refereshLayout();
            }
        };
    }

    public interface ItemChildListener {
        void onClickListener(int position);
    }

    public interface RefereshEmptyListener {
        void refereshLayout();
    }
}
