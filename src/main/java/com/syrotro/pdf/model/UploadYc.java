/*
 * Serializable holder for one upload record; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.syrotro.pdf.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UploadYc implements Serializable {

    public String data;
    //原文件大小
    public String srcFileSize;
    /**
     * 原文档
     */
    public String destinationName;

    /**
     * 页码索引
     */
    public int index;
}
