/*
 * Describes one local document entry for a file chooser list: its path, type, identifiers,
 * timestamps, owner, open count, favorite marker and whether it is checked. Every field has a
 * plain getter and setter that store values unchanged, without validation, so callers must keep
 * fileType, the timestamps and the favorite flag in the forms the rest of the program expects.
 */
package com.drarevik.yozocloud.model.filechooser;

public class LocalFileChoose {

    /**
     * fileId is a long and id is an int; the two are stored independently, and nothing here ties
     * one to the other.
     */
    private long fileId; //自增ID
    private boolean isChecked;//判断文件是否被选中
    private String fileType;//doc, xls, ppt, docx, xlsx, pptx, wps, et, dps, txt
    private int id;//自增ID
    private String filePath;//文件路径
    private boolean isNew;//本地标识(是否新添加的)
    private String fileWay;//导入方式
    private long changeTime;//文件改动时间
    private long lastScanTime;//上次扫描时间
    private long usrId;//用户ID
    private long actionNum;//打开次数

    /**
     * This is an int rather than a boolean, so values other than 1 can be stored, and this class
     * does not interpret any of them.
     */
    private int inmyfavorite;//1 代表收藏

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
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

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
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
