/*
 * Serializable holder for watermark settings; Lombok @Data generates its accessors, equals and
 * hashCode.
 */
package com.syrotro.pdf.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WaterMarkSetBean implements Serializable {

    public String markStr;
    /**
     * The font size is kept as a String, so callers must parse it before using it.
     */
    public String fontsize;
    public int fontColorRes;

    /**
     * 字体样式
     */
    public String fontStyle;

    /**
     * 透明度
     */
    public String pellucidity;

    /**
     * 更新时间
     */
    public String updateYcDate;

}
