/*
 * Result of checking a verification code: success flag and message.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 验证码校验结果
 */
@Data
public class VerifyCode implements Serializable {
    public boolean success;
    public String message;
}
