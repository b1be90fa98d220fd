/*
 * Lombok data holder pairing a user's numeric id with a name.
 */
package com.drarevik.yozocloud.model.me;

import lombok.Data;

/**
 * 用户信息
 */
@Data
public class UserInfor {
    private long userId;
    private String name;
}
