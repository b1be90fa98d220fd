/*
 * Region entry built from JSON.
 */
package com.drarevik.yozocloud.model;

import org.json.JSONObject;

import lombok.Data;

/**
 * 地址选择中的地区（id、名称）
 */
@Data
public class DistrictModel {
    private int id;
    private String name;

    /**
     * Missing keys fall back to the optInt and optString defaults instead of throwing.
     */
    public DistrictModel(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
    }
}
