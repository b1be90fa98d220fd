/*
 * Lombok holder for a single url string.
 */
package com.drarevik.yozocloud.model.file;

import lombok.Data;

/**
 * 可打印的文件（转换后的地址）
 */
@Data
public class FileToPrint {
    private String url;
}
