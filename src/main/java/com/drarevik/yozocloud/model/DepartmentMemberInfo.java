/*
 * Parses one department member from JSON: the user, their role, the department they belong to and
 * some department figures. All values are fixed when the object is built, and the class offers
 * only getters.
 */
package com.drarevik.yozocloud.model;

import org.json.JSONObject;

/**
 * ================================================
 * 描述：部门成员
 * ================================================
 */
public class DepartmentMemberInfo {
    private long userId;
    private String userName;
    private int roleId;
    private String roleName;
    private String email;
    private long departmentId;
    private String departmentName;
    private long memberId;
    private int filePermission;
    private long folderId;
    private String creatorId;
    private String creatorName;
    private long managerPermission;
    private long departmentCTime;
    private int memberCount;
    private long usedSpace;

    public DepartmentMemberInfo(JSONObject object){
        // Ids may arrive as text or numbers and go through optString and then parseLong. A missing
        // key becomes "0", and a present non-numeric value throws NumberFormatException.
        userId = Long.parseLong(object.optString("userId", "0"));
        userName = object.optString("userName");
        // roleId is parsed as an int, so a value outside the int range throws, unlike the long
        // ids.
        roleId = Integer.parseInt(object.optString("roleId","0"));
        roleName = object.optString("roleName");
        email = object.optString("email");
        departmentId = Long.parseLong(object.optString("departmentId","0"));
        departmentName = object.optString("departmentName");
        memberId = Long.parseLong(object.optString("memberId", "0"));
        filePermission = object.optInt("filePermission");
        folderId = Long.parseLong(object.optString("folderId", "0"));
        // creatorId keeps the raw text of the "creator" key without parsing it; an absent key
        // gives "".
        creatorId = object.optString("creator");
        creatorName = object.optString("creatorName");
        // Numeric keys read through optInt or optLong give 0 when missing.
        managerPermission = object.optLong("managerPermission");
        // Scaled by 1000, so a time of 90 becomes 90000.
        departmentCTime = object.optLong("time") * 1000L;
        memberCount = object.optInt("memberCount");
        usedSpace = object.optLong("usedSpace");
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public long getUserId() {
        return userId;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getFilePermission() {
        return filePermission;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getManagerPermission() {
        return managerPermission;
    }

    public long getDepartmentCTime() {
        return departmentCTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getUsedSpace() {
        return usedSpace;
    }
}
