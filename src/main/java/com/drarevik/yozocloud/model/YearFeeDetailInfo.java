/*
 * Lombok holder for a fee name and a double price.
 */
package com.drarevik.yozocloud.model;

import lombok.Data;

/**
 * 年费明细
 */
@Data
public class YearFeeDetailInfo {
    private String name;
    private double price;
}
