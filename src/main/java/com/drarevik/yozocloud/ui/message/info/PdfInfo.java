/*
 * Plain data holder for a file name, message type, result file id and status, with one getter and
 * setter per field and no checks or defaults beyond Java's zero and null.
 */
package com.drarevik.yozocloud.ui.message.info;

public class PdfInfo {
    private String fileName;
    private int msgType;
    private long resultFileId;
    private int status;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getResultFileId() {
        return resultFileId;
    }

    public void setResultFileId(long resultFileId) {
        this.resultFileId = resultFileId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
