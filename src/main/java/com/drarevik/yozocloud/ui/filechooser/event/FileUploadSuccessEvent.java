/*
 * Carries messages over EventBus. The four-argument constructor describes a finished upload: the
 * path, the server file id, the action value and the favorite flag. The boolean constructor only
 * signals whether a button should be shown, and leaves the other fields at 0 or null.
 */
package com.drarevik.yozocloud.ui.filechooser.event;

public class FileUploadSuccessEvent {
    private long fileId;
    private String filePath;
    private long action;
    private int inmyfavorite;
    /**
     * Set only by the boolean constructor or setShowBtn; upload events leave it false.
     */
    private boolean isShowBtn;

    public FileUploadSuccessEvent() {
    }

    public FileUploadSuccessEvent(String filePath, long fileId, long action, int inmyfavorite) {
        this.filePath = filePath;
        this.fileId = fileId;
        this.action = action;
        this.inmyfavorite = inmyfavorite;
    }

    public FileUploadSuccessEvent(boolean isShowBtn) {
        this.isShowBtn = isShowBtn;
    }

    /**
     * Reads the same filePath field as getFilePath, so it returns the full path that was passed
     * in, not a bare name; setFileName likewise overwrites the path.
     */
    public String getFileName() {
        return filePath;
    }

    public void setFileName(String fileName) {
        this.filePath = fileName;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isShowBtn() {
        return isShowBtn;
    }

    public void setShowBtn(boolean showBtn) {
        isShowBtn = showBtn;
    }

    public long getAction() {
        return action;
    }

    public void setAction(long action) {
        this.action = action;
    }

    public int getInmyfavorite() {
        return inmyfavorite;
    }

    public void setInmyfavorite(int inmyfavorite) {
        this.inmyfavorite = inmyfavorite;
    }
}
