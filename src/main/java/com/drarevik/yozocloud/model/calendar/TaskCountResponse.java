/*
 * Holds three nullable integer counts named type0 to type2, with Lombok accessors.
 */
package com.drarevik.yozocloud.model.calendar;

import lombok.Data;

@Data
public class TaskCountResponse {


    /**
     * type2 : 41
     * type0 : 22
     * type1 : 2
     */

    public Integer type2;
    public Integer type0;
    public Integer type1;

}
