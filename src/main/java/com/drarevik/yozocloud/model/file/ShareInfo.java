/*
 * Holds the share state of one file: the link, the role id applied through that link, and an
 * optional password. A caller can fill it through the four-argument constructor or the setters,
 * and then use hasPassword to decide whether the link needs a password.
 */
package com.drarevik.yozocloud.model.file;

import cn.db.model.MolaModel;
import cn.beldelix.YZStringUtil;

public class ShareInfo extends MolaModel {

    public long fileId;
    public String shareLink;
    public long linkRoleId;
    public String password;

    public ShareInfo() {

    }

    /**
     * The link argument is stored in shareLink. All four values are assigned as given, with no
     * checks.
     */
    public ShareInfo(long fileId, String link, long linkRoleId, String password) {
        this.fileId = fileId;
        this.shareLink = link;
        this.linkRoleId = linkRoleId;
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
     * Returns true when YZStringUtil.isEmpty reports the password as not empty, so it is the only
     * accessor here that does more than read or write a field.
     */
    public boolean hasPassword() {
        return !YZStringUtil.isEmpty(password);
    }


}
