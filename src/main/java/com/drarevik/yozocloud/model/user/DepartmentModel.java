/*
 * One row of a department picker or authorisation list, built from a department node, a member, or
 * a bare id and name. The participant and role fields belong to the sharing use, and the
 * department and member constructors leave them null.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 部门选择/授权列表中的一行：type 1 为部门，2 为人员
 */
@Data
public class DepartmentModel implements Serializable {
    public String id;
    public String name;
    public String avatar;
    public String phone;
    public String email;
    public Integer type;
    public boolean isChoose;
    public List<DepartmentList> child;
    public String participantId;
    public Integer participantType;
    public String participantName;
    public Long roleId;
    public String roleName;
    public String babelshareId;

    public DepartmentModel() {
    }

    /**
     * 共享列表中的文件所有者也用它建出，协作者网格读 participantId/participantName
     */
    public DepartmentModel(String id, String name) {
        this.id = id;
        this.name = name;
        participantId = id;
        participantName = name;
    }

    public DepartmentModel(String id, String name, int type) {
        // Goes through the two-argument constructor, so participantId and participantName are set
        // too.
        this(id, name);
        this.type = type;
    }

    /**
     * 部门行
     */
    public DepartmentModel(int type, DepartmentList department) {
        this.type = type;
        id = department.id;
        name = department.name;
        isChoose = department.isChoose;
        // child refers to the same list object as the department's children, so a change through
        // either shows in both.
        child = department.children;
    }

    /**
     * 人员行
     */
    public DepartmentModel(int type, DepartmentList.MembersBean member) {
        this.type = type;
        id = member.id;
        name = member.name;
        avatar = member.avatar;
        phone = member.phone;
        email = member.email;
        // A member row has no sub-departments, so child stays null.
        isChoose = member.isChoose;
    }
}
