/*
 * Orders call-time entries by ascending begin value, so an entry beginning at 5 sorts before one
 * at 9, and equal begin values compare as equal.
 */
package com.drarevik.yozocloud.ui.file.widget;

import com.drarevik.yozocloud.model.user.ScheduleCheckMessage;

import java.util.Comparator;

public class CallTimeComparator implements Comparator<ScheduleCheckMessage.TaskInfoBean.CallTimesBean> {
    @Override
    public int compare(ScheduleCheckMessage.TaskInfoBean.CallTimesBean o1, ScheduleCheckMessage.TaskInfoBean.CallTimesBean o2) {
        int a =  o1.getBegin();
        int b = o2.getBegin();
        if (a > b) {
            return 1;
        } else if (a < b) {
            return -1;
        }else {
            return 0;
        }
    }
}
