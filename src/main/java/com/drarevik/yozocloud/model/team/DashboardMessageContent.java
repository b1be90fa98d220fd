/*
 * Lombok @Data bean carrying a file id and name, a parent id, and message and type codes.
 */
package com.drarevik.yozocloud.model.team;

import lombok.Data;

@Data
public class DashboardMessageContent {
    public String  fileId;
    public String  fileName;
    public Integer  msgType;
    public String  parentId;
    public Integer  type;
}
