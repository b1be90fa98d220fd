package com.drarevik.yozocloud.model;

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
}
