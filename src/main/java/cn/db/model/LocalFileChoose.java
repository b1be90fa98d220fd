/*
 * Room entity for the local_file_choose table. Each row ties a local file path to a user, a type
 * and way string, two timestamps, a cloud file id and placement values. The class holds no logic
 * beyond plain accessors, so every value comes from a setter or a direct field write.
 */
package cn.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 用来标识选中的本地文件。
 */
@Entity(tableName = "local_file_choose")
public class LocalFileChoose {
    /**
     * Zero on a new object, so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "filePath")
    public String filePath;
    public boolean isChecked;
    @ColumnInfo(name = "fileType")
    public String fileType;
    @ColumnInfo(name = "changeTime")
    public long changeTime;

    @ColumnInfo(name = "fileWay")
    public String fileWay;

    @ColumnInfo(name = "lastScanTime")
    public long lastScanTime;

    /**
     * 是否是最新添加的文件
     */
    @ColumnInfo(name = "isNew")
    public boolean isNew;

    //用户ID
    @ColumnInfo(name = "userId")
    public long usrId;

    //云盘文件id
    @ColumnInfo(name = "fileId")
    public long fileId;

    //放置的文件夹id
    @ColumnInfo(name = "actionNum")
    public long actionNum;
    //放置的私密文件标志
    @ColumnInfo(name = "inmyfavorite")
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

    /**
     * The field is usrId but its column is userId, so queries must filter on userId.
     */
    public long getUsrId() {
        return usrId;
    }

    public void setUsrId(long usrId) {
        this.usrId = usrId;
    }

    /**
     * actionNum and inmyfavorite have the same long and int types as the action and inmyfavorite
     * fields of FileUploadSuccessEvent.
     */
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
