/*
 * Plain mutable value object that is filled in one of two ways. The four-argument constructor sets
 * path, file id, action and favorite flag, while the boolean constructor sets only isShowBtn and
 * leaves the rest null or zero.
 */
package cn.db.model;

public class FileUploadSuccessEvent {
    public String  filePath;
    public long action;
    public long fileId;
    public  int inmyfavorite;


    public boolean isShowBtn;


    public  FileUploadSuccessEvent(){

    }
    /**
     * The argument order is path, file id, then action. Both ids are long, so swapping them still
     * compiles.
     */
    public FileUploadSuccessEvent(String filePath,long fileId,long action,int inmyfavorite){
        this.filePath=filePath;
        this.fileId=fileId;
        this.action = action;
        this.inmyfavorite = inmyfavorite;
    }

    public FileUploadSuccessEvent(boolean isShowBtn){
        this.isShowBtn = isShowBtn;
    }

    /**
     * Returns the whole filePath; getFileName and getFilePath read the same field, and both
     * setters write it.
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
