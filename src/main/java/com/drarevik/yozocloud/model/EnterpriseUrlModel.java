/*
 * Lombok holder that carries only a success flag for the check.
 */
package com.drarevik.yozocloud.model;

import lombok.Data;

/**
 * 企业域名校验结果
 */
@Data
public class EnterpriseUrlModel {
    private boolean success;
}
