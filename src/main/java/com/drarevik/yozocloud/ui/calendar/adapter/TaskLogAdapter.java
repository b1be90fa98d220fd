/*
 * Shows a to-do's log entries, one row each with the user name, the content and the creation time.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import cn.beldelix.YZDateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse;

/**
 * 待办操作记录：操作人、内容、时间
 */
public class TaskLogAdapter extends BaseQuickAdapter<TaskDetailResponse.TodoLogDtoListBean, BaseViewHolder> {

    public TaskLogAdapter() {
        super(R.layout.item_task_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailResponse.TodoLogDtoListBean item) {
        helper.setText(R.id.task_log_username, item.getUserName());
        helper.setText(R.id.task_log_content, item.getContent());
        // createTime is formatted with MM月dd日 HH:mm, which shows month, day, hour and minute but
        // no year.
        helper.setText(R.id.task_log_create_time, YZDateUtils.longToString(item.getCreateTime(), "MM月dd日 HH:mm"));
    }
}
