/*
 * Serializable Lombok holder for a version string and a url.
 */
package com.drarevik.yozocloud.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 软件更新信息
 */
@Data
public class SoftUpdateInfo implements Serializable {
    private String version;
    private String url;
}
