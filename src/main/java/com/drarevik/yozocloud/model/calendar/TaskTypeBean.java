/*
 * Holds a task-type name and count plus two int image fields, set through Lombok's all-argument
 * constructor.
 */
package com.drarevik.yozocloud.model.calendar;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TaskTypeBean {
    public String name;
    public int count;
    public int imgRes;
    public int selectImgRes;
}
