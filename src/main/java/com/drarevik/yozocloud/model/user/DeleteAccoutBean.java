/*
 * Result of the account deletion request: a success flag and the server's message.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 注销账号的结果
 */
@Data
public class DeleteAccoutBean implements Serializable {
    public boolean success;
    public String message;
}
