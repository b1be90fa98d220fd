/*
 * Lombok holder that pairs a local File with its checked state.
 */
package com.drarevik.yozocloud.model.filechooser;

import java.io.File;

import lombok.Data;

/**
 * 本地文件选择中的一项
 */
@Data
public class FileChoose {
    private File file;
    private boolean checked;
}
