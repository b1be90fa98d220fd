/*
 * Builds one user's membership in a department from a server JSON object. Ids sent as strings are
 * parsed into numbers, other values are read directly, and the seconds timestamp is scaled to
 * milliseconds.
 */
package com.drarevik.yozocloud.model.file;

import org.json.JSONObject;

import lombok.Data;

@Data
public class DepartmentMemberInfo {
    public String userName;
    public String email;
    public long userId;
    public int roleId;
    public String roleName;
    public long departmentId;
    public String departmentName;
    /**
     * The JSON constructor never sets this, so it stays 0 unless assigned elsewhere.
     */
    public long memberId;
    public int filePermission;
    public long folderId;
    public String creatorId;
    public String creatorName;
    public long managerPermission;
    public long departmentCTime;
    public int memberCount;
    public long usedSpace;

    public DepartmentMemberInfo() {
    }

    public DepartmentMemberInfo(JSONObject departmentMemberBean) {
        // A missing key yields 0, while a present but non-numeric string throws
        // NumberFormatException.
        this.userId = Long.parseLong(departmentMemberBean.optString("userId", "0"));
        this.userName = departmentMemberBean.optString("userName");
        // roleId is parsed from a string, whereas filePermission below is read with optInt, which
        // gives 0 when absent.
        this.roleId = Integer.parseInt(departmentMemberBean.optString("roleId", "0"));
        this.roleName = departmentMemberBean.optString("roleName");
        this.email = departmentMemberBean.optString("email");
        this.departmentId = Long.parseLong(departmentMemberBean.optString("departmentId", "0"));
        this.departmentName = departmentMemberBean.optString("departmentName");
        this.filePermission = departmentMemberBean.optInt("filePermission");
        this.folderId = Long.parseLong(departmentMemberBean.optString("folderId","0"));
        // Read from the "creator" key and kept as text, not parsed into a number as in
        // DepartmentDetailInfo.
        this.creatorId = departmentMemberBean.optString("creator");
        this.creatorName = departmentMemberBean.optString("creatorName");
        this.managerPermission = departmentMemberBean.optLong("managerPermission");
        // Server time is in seconds
        this.departmentCTime = departmentMemberBean.optLong("time") * 1000L;
        this.memberCount = departmentMemberBean.optInt("memberCount");
        this.usedSpace = departmentMemberBean.optLong("usedSpace");
    }
}
