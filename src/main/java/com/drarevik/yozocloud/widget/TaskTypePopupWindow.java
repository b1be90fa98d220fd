/*
 * Shows task categories as one row of cells in a full-screen popup dropped below an anchor view.
 * Each cell shows a name, a count and either its plain or its selected icon, chosen by comparing
 * the cell's position with mSelected. A tap records the position, redraws the cells, dismisses the
 * popup and then reports the position to the listener. Counts are read from the beans each time
 * cells are bound, so callers change the beans and call refreshData.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.PopupwindowTasktypeBinding;
import com.drarevik.yozocloud.model.calendar.TaskTypeBean;

import java.util.List;

/**
 * 待办分类选择（待办清单/我发起的/已完成的），每项显示数量，选中项用选中图标
 */
public class TaskTypePopupWindow {
    private PopupWindow mPopupWindow;
    private final BaseQuickAdapter<TaskTypeBean, BaseViewHolder> mAdapter;
    /**
     * Position of the highlighted cell; it starts at the first cell and only a tap changes it.
     */
    private int mSelected = 0;
    private OnTaskTypeListener mListener;

    public interface OnTaskTypeListener {
        void onTaskType(int type);
    }

    public TaskTypePopupWindow(Context context, List<TaskTypeBean> taskTypeBeans) {
        PopupwindowTasktypeBinding binding = PopupwindowTasktypeBinding.inflate(LayoutInflater.from(context));
        mAdapter = new BaseQuickAdapter<TaskTypeBean, BaseViewHolder>(R.layout.item_tasktype, taskTypeBeans) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, TaskTypeBean item) {
                // The position is looked up from the bean, so after a full redraw exactly the cell
                // at mSelected gets the selected icon.
                boolean selected = getItemPosition(item) == mSelected;
                holder.setText(R.id.task_type_name, item.name)
                        .setText(R.id.task_type_count, String.valueOf(item.count))
                        .setImageResource(R.id.task_type_img, selected ? item.selectImgRes : item.imgRes);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mSelected is set before notifyDataSetChanged so the rebind already swaps the icons,
            // and the listener runs after the popup is gone.
            mSelected = position;
            mAdapter.notifyDataSetChanged();
            mPopupWindow.dismiss();
            if (mListener != null) {
                // Only the index is passed; callers map it back to a category in the list they
                // supplied.
                mListener.onTaskType(position);
            }
        });
        // The span count equals the item count, so all cells share one row; max(1, ...) keeps an
        // empty list from giving GridLayoutManager a span of 0, which it rejects.
        binding.taskTypeRecyclerview.setLayoutManager(new GridLayoutManager(context, Math.max(1, taskTypeBeans.size())));
        binding.taskTypeRecyclerview.setAdapter(mAdapter);
        mPopupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Tapping the area around the list closes the popup without changing the selection or
        // calling the listener.
        binding.dismissLayout.setOnClickListener(v -> mPopupWindow.dismiss());
    }

    /**
     * With no listener, taps still move the selection and close the popup.
     */
    public void setmListener(OnTaskTypeListener listener) {
        mListener = listener;
    }

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    /**
     * 数量变化后刷新
     */
    public void refreshData() {
        mAdapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }
}
