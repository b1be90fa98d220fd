/*
 * Lombok holder for an order number, a double amount and an integer status.
 */
package com.drarevik.yozocloud.model;

import lombok.Data;

/**
 * 订单：编号、金额、状态
 */
@Data
public class OrderModel {
    private String orderNo;
    private double amount;
    private int status;
}
