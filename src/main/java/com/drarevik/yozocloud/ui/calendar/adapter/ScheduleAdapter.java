/*
 * Rows for the entries of a selected day, each with its title and a time text chosen by the
 * entry's type.
 */
package com.drarevik.yozocloud.ui.calendar.adapter;

import cn.beldelix.YZDateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe;

/**
 * 选中日期的日程与待办：名称和时间（全天日程显示“全天”，待办显示截止时间）
 */
public class ScheduleAdapter extends BaseQuickAdapter<ScheduleAndNeedTobe, BaseViewHolder> {

    public ScheduleAdapter() {
        super(R.layout.item_schedule_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleAndNeedTobe item) {
        String time;
        // Any type other than exactly SCHEDULE is treated as a to-do and shows only its end time,
        // such as 18:00 截止. A schedule that is not all-day shows a range such as 09:00 - 10:30,
        // and an all-day one shows 全天.
        if (!"SCHEDULE".equals(item.type)) {
            time = YZDateUtils.longToString(item.endTime(), "HH:mm") + " 截止";
        } else if (item.allDay) {
            time = "全天";
        } else {
            time = YZDateUtils.longToString(item.beginTime(), "HH:mm") + " - "
                    + YZDateUtils.longToString(item.endTime(), "HH:mm");
        }
        helper.setText(R.id.tv_thing_name, item.title);
        helper.setText(R.id.tv_thing_time, time);
    }
}
