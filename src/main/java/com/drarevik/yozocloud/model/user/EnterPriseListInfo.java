/*
 * Serializable Lombok holder for an enterprise's id, name, udid and logo.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录时可选的企业
 */
@Data
public class EnterPriseListInfo implements Serializable {
    public long id;
    public String name;
    public String udid;
    public String logo;
}
