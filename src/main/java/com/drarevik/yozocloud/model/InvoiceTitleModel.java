/*
 * Lombok holder for an invoice title and the company tax ID.
 */
package com.drarevik.yozocloud.model;

import lombok.Data;

/**
 * 发票抬头
 */
@Data
public class InvoiceTitleModel {
    private String title;
    private String companyTaxID;
}
