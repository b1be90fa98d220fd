/*
 * Lombok holder whose two lists are typed as Object, so callers must cast each element.
 */
package com.drarevik.yozocloud.model.file;

import java.util.List;

import lombok.Data;

/**
 * 企业部门及部门文件夹
 */
@Data
public class DeparymentFolders {
    private List<Object> departmentList;
    private List<Object> departmentFolderList;
}
