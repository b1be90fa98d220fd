/*
 * Parses one department's details from a JSON object and exposes them through getters; only
 * hasSubDepartment can change afterwards, through its setter. Several fields get fallbacks at
 * parse time, so display code can use them directly.
 */
package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import org.json.JSONObject;

/**
 * ================================================
 * 描述：部门详情
 * ================================================
 */
public class DepartmentDetailInfo {

    private long departmentId;

    private long enterpriseId;

    private String name;

    private long spaceLimit;

    private long parentId;

    private long folderId;

    /**
     * 创建者
     */
    private long creatorId;

    private String remarks;

    private long time;

    private String parentName;

    private long usedSpace;

    private int memberCount;

    private String creator;

    /**
     * Not read from the JSON; stays false until setHasSubDepartment is called.
     */
    private boolean hasSubDepartment;

    public DepartmentDetailInfo(JSONObject object){
        departmentId = Long.parseLong(object.optString("id", "0"));
        enterpriseId = Long.parseLong(object.optString("enterpriseId", "0"));
        name = object.optString("name");
        // spaceLimit is read as a JSON number with optLong, unlike the id fields, which are parsed
        // from text; an absent value gives 0.
        spaceLimit = object.optLong("spaceLimit");
        parentId = Long.parseLong(object.optString("parent","0"));
        folderId = Long.parseLong(object.optString("folderId","0"));
        creatorId = Long.parseLong(object.optString("creatorId","0"));
        // This takes two steps. The resource text replaces a missing remarks key, and then also
        // replaces a value that is empty or only whitespace; for example, "  " trims to "" and
        // becomes the resource text.
        remarks = object.optString("remarks", YoZoApplication.getInstance().getString(R.string.A0492));
        remarks = remarks.trim().equals("") ? YoZoApplication.getInstance().getString(R.string.A0492) : remarks;
        // Scaled by 1000, so 90 becomes 90000; an absent time stays 0.
        time = object.optLong("time") * 1000L;
        // Falls back to this department's own name, which is why name must be parsed before this
        // line.
        parentName = object.optString("parentName", name);
        usedSpace = object.optLong("usedSpace", 0);
        // memberCount defaults to 1, not 0, when the key is absent.
        memberCount = object.optInt("memberCount", 1);
        // creator holds the name from "creatorName"; the numeric id is stored in creatorId.
        creator = object.optString("creatorName");
    }

    public boolean hasSubDepartment() {
        return hasSubDepartment;
    }

    public void setHasSubDepartment(boolean hasSubDepartment) {
        this.hasSubDepartment = hasSubDepartment;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public String getName() {
        return name;
    }

    public long getSpaceLimit() {
        return spaceLimit;
    }

    public long getParentId() {
        return parentId;
    }

    public long getFolderId() {
        return folderId;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getTime() {
        return time;
    }

    public String getParentName() {
        return parentName;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getCreator() {
        return creator;
    }
}
