/*
 * Holds name, phone and email values for a search.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 按姓名/手机/邮箱查询的条件
 */
@Data
public class DtoBean implements Serializable {
    public String name;
    public String phone;
    public String email;
}
