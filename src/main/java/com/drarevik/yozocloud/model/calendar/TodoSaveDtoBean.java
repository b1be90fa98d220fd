/*
 * Carries a to-do's title, description, deadline string, priority, nested set entries and user
 * ids, with Lombok-generated accessors.
 */
package com.drarevik.yozocloud.model.calendar;

import java.util.List;

import lombok.Data;

@Data
public class TodoSaveDtoBean {

    /**
     * deadline : 2019-12-22
     * title : string
     */

    public String deadline;
    public String description;
    public int priority;
    public String title;
    public List<TaskDetailResponse.TodoSetDtoListBean> todoSets;
    public List<Long> userIds;
}
