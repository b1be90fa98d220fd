package com.drarevik.yozocloud.ui.calendar.adapter;

import android.widget.ImageView;

import cn.renladex.Url;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse;

/**
 * 执行人：头像、名字，未完成的待办上可移除执行人、标记其完成或未完成（status 1 已完成）
 */
public class ExecutorAdapter extends BaseQuickAdapter<TaskDetailResponse.TodoUserDtoListBean, BaseViewHolder> {
    /**
     * 待办状态：1 已完成，此时不显示操作
     */
    private final int mTaskStatus;

    public ExecutorAdapter(int taskStatus) {
        super(R.layout.item_executor);
        mTaskStatus = taskStatus;
        // Registering these ids sends their taps to the adapter's child click listener instead of
        // the row click.
        addChildClickViewIds(R.id.tv_delete_task, R.id.tv_tag_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailResponse.TodoUserDtoListBean item) {
        // The avatar path is appended to the server base address from Url.getUrlBuilder(true).
        YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + item.getUserAvatar(),
                (ImageView) helper.getView(R.id.img_avatar), R.mipmap.icon_default_head);
        helper.setText(R.id.tv_user_name, item.getUserName());
        // The label names the action that would flip this executor's own status.
        helper.setText(R.id.tv_tag_task, item.getStatus() == 1 ? "标记为未完成" : "标记完成");
        helper.setGone(R.id.tv_delete_task, mTaskStatus == 1);
        helper.setGone(R.id.tv_tag_task, mTaskStatus == 1);
    }
}
