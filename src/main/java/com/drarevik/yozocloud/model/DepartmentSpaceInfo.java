/*
 * Carries a department's storage limit and usage, either parsed from JSON or built empty and then
 * filled through setters.
 */
package com.drarevik.yozocloud.model;

import org.json.JSONObject;

/**
 * ================================================
 * 描述：部门容量
 * ================================================
 */
public class DepartmentSpaceInfo {

    private long departmentId;
    private String name;
    private long parentId;
    private long folderId;
    private long spaceLimit;
    private long usedSpace;

    /**
     * All fields stay at 0 or null until the setters run.
     */
    public DepartmentSpaceInfo(){}

    public DepartmentSpaceInfo(JSONObject object){
        departmentId = Long.parseLong(object.optString("departmentId", "0"));
        // name defaults to "" here, while the no-argument constructor leaves it null.
        name = object.optString("name", "");
        // parentId comes from the "parent" key.
        parentId = Long.parseLong(object.optString("parent", "0"));
        folderId = Long.parseLong(object.optString("folderId","0"));
        spaceLimit = object.optLong("spaceLimit",0);
        // Used space comes from the "used" key; both space values default to 0 when absent.
        usedSpace = object.optLong("used", 0);
    }
    public long getDepartmentId() {
        return departmentId;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public long getFolderId() {
        return folderId;
    }

    public long getSpaceLimit() {
        return spaceLimit;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setSpaceLimit(long spaceLimit) {
        this.spaceLimit = spaceLimit;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }
}
