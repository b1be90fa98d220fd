/*
 * Builds a department record from a server JSON object. Ids arriving as strings are parsed into
 * longs, blank remarks get a localized default, and the seconds timestamp becomes milliseconds.
 */
package com.drarevik.yozocloud.model.file;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import org.json.JSONObject;

import lombok.Data;

@Data
public class DepartmentDetailInfo {
    public long departmentId;
    public long enterpriseId;
    public String name;
    public long spaceLimit;
    public long parentId;
    public long folderId;
    public long creatorId;
    public String remarks;
    public long time;
    public String parentName;
    public long usedSpace;
    public int memberCount;
    public String creator;
    public boolean hasSubDepartment;

    /**
     * Leaves every field at zero, false or null for callers that fill it by hand.
     */
    public DepartmentDetailInfo() {
    }

    public DepartmentDetailInfo(JSONObject departmentBean) {
        // A missing key gives 0, but an empty or non-numeric value makes parseLong throw
        // NumberFormatException out of the constructor.
        this.departmentId = Long.parseLong(departmentBean.optString("id", "0"));
        this.enterpriseId = Long.parseLong(departmentBean.optString("enterpriseId", "0"));
        this.name = departmentBean.optString("name");
        this.spaceLimit = departmentBean.optLong("spaceLimit");
        this.parentId = Long.parseLong(departmentBean.optString("parent", "0"));
        this.folderId = Long.parseLong(departmentBean.optString("folderId", "0"));
        this.creatorId = Long.parseLong(departmentBean.optString("creatorId", "0"));
        // Blank remarks fall back to the default text
        String remarks = departmentBean.optString("remarks", YoZoApplication.instance.getString(R.string.A0492));
        // The fallback above only covers an absent key, so this also catches a present but
        // whitespace-only value.
        if (remarks.trim().equals("")) {
            remarks = YoZoApplication.instance.getString(R.string.A0492);
        }
        this.remarks = remarks;
        // Server time is in seconds
        this.time = departmentBean.optLong("time") * 1000L;
        // Relies on name being set first, so a missing parentName takes the department's own name.
        this.parentName = departmentBean.optString("parentName", name);
        this.usedSpace = departmentBean.optLong("usedSpace", 0L);
        // An absent count defaults to 1 here, unlike DepartmentMemberInfo, where it is 0.
        this.memberCount = departmentBean.optInt("memberCount", 1);
        this.creator = departmentBean.optString("creatorName");
    }
}
