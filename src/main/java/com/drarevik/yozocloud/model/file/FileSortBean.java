/*
 * Describes one sort option: its label, type key, whether it is checked, and its direction flag.
 */
package com.drarevik.yozocloud.model.file;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FileSortBean {
    public String typeName;
    public String type;
    public boolean ischeck;
    public boolean sortWay;
}
