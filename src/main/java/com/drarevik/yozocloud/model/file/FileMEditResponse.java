/*
 * Holds a file's id, name and URL, plus a flag for opening directly.
 */
package com.drarevik.yozocloud.model.file;

import lombok.Data;

@Data
public class FileMEditResponse {
    public String fileId;
    public boolean openDirect;
    public String url;
    public String fileName;
}
