/*
 * Holds the department list as plain data: each entry carries ids, a name, a space limit kept as
 * text, a parent, folder ids, remarks, a creator, a numeric time and a color.
 */
package com.drarevik.yozocloud.ui.team.network.model;

import java.util.List;

import lombok.Data;

@Data
public class DepartmentFolders {

    public List<DepartmentsBean> departments;

    @Data
    public static class DepartmentsBean {

        public String id;
        public String enterpriseId;
        public String name;
        public String spaceLimit;
        public String parent;
        public String folderId;
        public String remarks;
        public String creatorId;
        public Long time;
        public String pubFolderId;
        public String color;
    }
}
