/*
 * Holds one PDF conversion's outcome: source and destination file names, sizes and storage paths,
 * a file hash, and two code/message pairs. Lombok @Data generates the accessors.
 */
package com.syrotro.pdf.model;

import lombok.Data;

@Data
public class PdfConvertResult {

    public int code;

    public String destFileName;
    /**
     * Sizes are held as strings, so callers must format or parse them.
     */
    public String destFileSize;
    public String destStoragePath;
    public String fileHash;
    public String srcFileName;
    public String srcFileSize;
    public String srcStoragePath;

    public int errorcode;

    public int ycErrorCode;
    public String message;

    public String ycMessage;
}
