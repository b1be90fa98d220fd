/*
 * Lombok data holder pairing a file id with the new name to apply to it.
 */
package com.drarevik.yozocloud.ui.file.network.model;

import lombok.Data;

@Data
public class ReNameFileModel {
    public String fileId;
    public String newName;

}
