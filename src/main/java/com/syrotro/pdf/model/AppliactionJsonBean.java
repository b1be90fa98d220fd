/*
 * Serializable bean for one application entry; Lombok generates its accessors, equals and
 * hashCode, and convert maps string keys to type pairs.
 */
package com.syrotro.pdf.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class AppliactionJsonBean implements Serializable {
    public String applyName;
    public String functionStr;
    public String introduceStr;
    public String describeStr;
    public ArrayList<String> filekey;
    public Integer iconType;
    public Map<String, ConvertBean> convert;

    /**
     * Pairs an original type code with a converted one; it can be built empty or with both values.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    public static class ConvertBean implements Serializable {
        public Integer originalType;
        public Integer convertType;
    }
}
