/*
 * Carries one template entry: its file reference, extension, image links, storage path and sort
 * order.
 */
package com.drarevik.yozocloud.model.file;

import lombok.Data;

@Data
public class FileMould {
    public String ext;
    public int fileRefId;
    public int id;
    public String imgDownloadUrl;
    public String imgSrc;
    public String name;
    public int order;
    public String storagePath;
}
