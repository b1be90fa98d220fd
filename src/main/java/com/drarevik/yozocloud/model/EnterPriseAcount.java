/*
 * Serializable id-and-name pair for one enterprise, with Lombok accessors.
 */
package com.drarevik.yozocloud.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 账号可登录的企业
 */
@Data
public class EnterPriseAcount implements Serializable {
    private long id;
    private String name;
}
