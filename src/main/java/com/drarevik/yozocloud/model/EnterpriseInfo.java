package com.drarevik.yozocloud.model;

import org.json.JSONObject;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业信息（名称、标志）
 */
@Data
public class EnterpriseInfo implements Serializable {
    private long id;
    private String name;
    private String logo;

    public EnterpriseInfo() {
    }

    /**
     * From the "enterpriseInfo" object of the user info reply.
     */
    public EnterpriseInfo(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        logo = json.optString("logo");
    }
}
