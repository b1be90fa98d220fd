/*
 * Two extension lists with Lombok accessors; either is null until set.
 */
package cn.db.model;

import java.util.List;

import lombok.Data;

/**
 * 支持预览（preview）和编辑（edit）的文件扩展名。
 */
@Data
public class SupportFilesBean {

    private List<String> preview;
    private List<String> edit;
}
