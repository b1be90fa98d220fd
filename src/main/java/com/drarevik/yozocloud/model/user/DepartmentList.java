/*
 * A department node in a tree: children nests further nodes of the same type, and members holds
 * the people directly in it.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 企业部门（树）：子部门 children，成员 members；isChoose 为界面选择状态
 */
@Data
public class DepartmentList implements Serializable {
    public String id;
    public String name;
    public String parentId;
    public int level;
    public boolean isChoose;
    public List<DepartmentList> children;
    public List<MembersBean> members;

    /**
     * 部门成员
     */
    @Data
    public static class MembersBean implements Serializable {
        public String id;
        public String name;
        public String avatar;
        public String phone;
        public String email;
        public boolean isChoose;
        public List<String> departmentIds;

        public MembersBean() {
        }

        /**
         * 由选择列表中的人员条目转回成员
         */
        public MembersBean(DepartmentModel model) {
            // Copies id, name, avatar, phone, email and the chosen flag from the picker row;
            // departmentIds stays null.
            id = model.id;
            name = model.name;
            avatar = model.avatar;
            phone = model.phone;
            email = model.email;
            isChoose = model.isChoose;
        }
    }
}
