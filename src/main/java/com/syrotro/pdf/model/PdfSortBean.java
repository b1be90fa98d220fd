/*
 * Holds a two-level sort configuration in public fields: a main list of groups and a side list of
 * groups, where each group carries named child entries with an optional config. Lombok @Data
 * supplies accessors, equals, hashCode and toString at every level.
 */
package com.syrotro.pdf.model;

import cn.beldelix.YZConvertUtil;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class PdfSortBean {
    public List<SortsBean> sorts;
    /**
     * Side groups use the nested SideSortsBean types, whose config has no json field.
     */
    public List<SideSortsBean> sideSorts;

    @NoArgsConstructor
    @Data
    public static class SideSortsBean {
        public Integer id;
        public String joinType;
        public Integer tagNum;
        public String name;
        /**
         * Inside this class the name SortsBean resolves to SideSortsBean.SortsBean, not the
         * top-level PdfSortBean.SortsBean.
         */
        public List<SortsBean> sorts;

        @NoArgsConstructor
        @Data
        public static class SortsBean {
            public String joinType;
            public ConfigDtoBean configDto;
            public Integer sortNum;
            public String name;
            public Integer viewStatus;

            @NoArgsConstructor
            @Data
            public static class ConfigDtoBean {
                public String appType;
                public String company;
                public String url;
                public String iconNonce;
                public String remark;
            }
        }
    }

    @NoArgsConstructor
    @Data
    public static class SortsBean {
        public Integer id;
        public String joinType;
        public Integer tagNum;
        public String name;
        public List<ChildSortsBean> sorts;

        @NoArgsConstructor
        @Data
        public static class ChildSortsBean {
            public String joinType;
            public ConfigDtoBean configDto;
            public Integer sortNum;
            public String name;
            public Integer viewStatus;

            @NoArgsConstructor
            @Data
            public static class ConfigDtoBean {
                public String appType;
                public String company;
                public String url;
                public String iconNonce;
                public String remark;
                /**
                 * Lombok generates no String getter for this field because getJson is declared by
                 * hand, so only setJson takes raw text.
                 */
                public String json;

                /**
                 * Parses the stored JSON string into an application bean.
                 */
                public AppliactionJsonBean getJson() {
                    // Parses the text again on each call, so changes to the returned bean are not
                    // written back into json.
                    return YZConvertUtil.fromJson(json, AppliactionJsonBean.class);
                }
            }
        }
    }
}
