/*
 * Plain holder for a chosen local file: its path, type, check and new flags, timestamps, file and
 * user ids, an action count and a favourite flag. Every field is public and each getter or setter
 * only reads or writes it, so direct field access and the accessors behave the same.
 */
package com.drarevik.yozocloud.model.file;

public class LocalFileChoose {
    public int id;
    public String filePath;
    /**
     * The boolean accessors follow the bean style isChecked and setChecked, with no get prefix.
     */
    public boolean isChecked;
    public String fileType;
    public String fileWay;
    /**
     * changeTime and lastScanTime are raw longs; nothing here fixes their unit.
     */
    public long changeTime;
    public long lastScanTime;
    public boolean isNew;
    public long fileId;
    public long usrId;
    public long actionNum;
    /**
     * Stored as an int rather than a boolean; the accessors pass any int through unchanged.
     */
    public int inmyfavorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileWay() {
        return fileWay;
    }

    public void setFileWay(String fileWay) {
        this.fileWay = fileWay;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getUsrId() {
        return usrId;
    }

    public void setUsrId(long usrId) {
        this.usrId = usrId;
    }

    public long getActionNum() {
        return actionNum;
    }

    public void setActionNum(long actionNum) {
        this.actionNum = actionNum;
    }

    public int getInmyfavorite() {
        return inmyfavorite;
    }

    public void setInmyfavorite(int inmyfavorite) {
        this.inmyfavorite = inmyfavorite;
    }
}
