/*
 * Holds the order id and payment URL returned when an order is placed.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 下单预支付结果
 */
@Data
public class PrePayResponse implements Serializable {
    public String orderId;
    public String payUrl;
}
