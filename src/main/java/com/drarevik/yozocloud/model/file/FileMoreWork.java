/*
 * Holds an integer work id paired with a name string. Both can be set through the two-argument
 * constructor, the public fields or the accessor pairs, and the no-argument constructor leaves
 * them at 0 and null.
 */
package com.drarevik.yozocloud.model.file;

@SuppressWarnings("WeakerAccess")
public class FileMoreWork{

    public int mWorkId;
    public String mFileWorkName;

    public FileMoreWork() {
    }

    public FileMoreWork(int mWorkId, String mFileWorkName) {
        this.mWorkId = mWorkId;
        this.mFileWorkName = mFileWorkName;
    }


    public String getmFileWorkName() {
        return mFileWorkName;
    }

    public void setmFileWorkName(String mFileWorkName) {
        this.mFileWorkName = mFileWorkName;
    }

    public int getmWorkId() {
        return mWorkId;
    }

    public void setmWorkId(int mWorkId) {
        this.mWorkId = mWorkId;
    }
}
