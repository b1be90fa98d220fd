/*
 * Holds a file's share link, together with the role id granted through that link and an optional
 * password.
 */
package com.drarevik.yozocloud.model;

import android.text.TextUtils;

import com.drarevik.yozocloud.db.database.MolaModel;

public class ShareInfo extends MolaModel{
    private long fileId;
    private String password;
    private String shareLink;
    private long linkRoleId;

    public ShareInfo() {
    }

    public ShareInfo(long fileId,String link,long roleId,String password) {
        this.fileId = fileId;
        shareLink = link;
        linkRoleId = roleId;
        this.password = password;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public long getLinkRoleId() {
        return linkRoleId;
    }

    public void setLinkRoleId(long linkRoleId) {
        this.linkRoleId = linkRoleId;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as no password, so either gives
     * false.
     */
    public boolean hasPassword(){
        return (!TextUtils.isEmpty(password));
    }
}
