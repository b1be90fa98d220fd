/*
 * Pairs an image's local path with a second, new path; both are set in the constructor and can be
 * replaced later through the setters.
 */
package com.drarevik.yozocloud.model.me;

public class FeedBackImageBean {


    private String localPath;
    private String newPath;

    public FeedBackImageBean(String localPath, String newPath) {
        this.localPath = localPath;
        this.newPath = newPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }
}
