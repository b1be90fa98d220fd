/*
 * Carries one entry's attributes as a plain value object, and Lombok's @Data adds getters,
 * setters, equals, hashCode and toString over every field alongside direct public access.
 */
package com.syrotro.pdf.model;

import lombok.Data;

@Data
public class PdfFolderResponse {
    public String id;
    /**
     * Integer wrapper fields stay null when unset, so unboxing them into int needs a null check
     * first.
     */
    public Integer type;
    public String fileId;
    public String parent;
    public String name;
    public String owner;
    public String creator;
    public String size;
    public String password;
    public String lockerId;
    public Integer subChildNum;
    public Integer currentVersion;
    public Integer latestVersion;
    public Integer status;
    public Long ctime;
    /**
     * Lombok names this field's accessors getMUserId and setMUserId.
     */
    public String mUserId;
    public Long mtime;
    public String path;

    public Integer teamMark;
    public String enterpriseId;
    public Integer newShareAll ;
    public Integer linkShareControl ;
    public Integer inviteShareControl;
    public Integer linkRoleId ;
    public Integer anonymousVisit ;
    public Integer isInviteSharing ;
    public String lockedByUser ;
    public Integer enterprisePub ;
    public Integer manuscriptBoxMark;
    public Integer openWatermark ;
    public Integer roamingMark;
    public Integer secretLevelId;
    public Integer evaluationStatus;
    public String sharerId;
    public String sourceType;
    public String comment;
    public Integer stickontop;
    public Integer fileAnalyzeType;
    /**
     * As a Boolean wrapper rather than a primitive boolean, this field gets getFolder instead of
     * isFolder from Lombok, and it may be null.
     */
    public Boolean folder;
    public String shareId;
    public String rootFolderId;

}
