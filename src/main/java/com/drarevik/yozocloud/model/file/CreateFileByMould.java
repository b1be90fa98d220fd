/*
 * Holds a flat set of file attributes as a mutable data object with no logic of its own; every
 * field is a String or a boxed number, so any of them may be null when unset.
 */
package com.drarevik.yozocloud.model.file;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields; since the
 * fields are also public, direct access and the accessors read and change the same state.
 */
@Data
public class CreateFileByMould {
    public Integer actions;
    public String id;
    public Integer type;
    /**
     * fileId is a Long while id is a String, so comparing them needs an explicit conversion.
     */
    public Long fileId;
    public String parent;
    public String name;
    public String owner;
    public String creator;
    /**
     * size is stored as text, so numeric use requires parsing first.
     */
    public String size;
    public String password;
    public String lockerId;
    public Integer subChildNum;
    public Integer currentVersion;
    public Integer latestVersion;
    public Integer status;
    /**
     * Unboxing ctime or mtime while unset throws NullPointerException.
     */
    public Long ctime;
    public Long mtime;
    public String path;
    public Integer teamMark;
    public String enterpriseId;
    public Integer newShareAll;
    public Integer linkShareControl;
    public Integer inviteShareControl;
    public Integer linkRoleId;
    public Integer anonymousVisit;
    public Integer isInviteSharing;
    public String lockedByUser;
    public Integer enterprisePub;
    public Integer manuscriptBoxMark;
    public Integer openWatermark;
    public Integer roamingMark;
    public Integer secretLevelId;
    public Integer evaluationStatus;
    public String sharerId;
    public String sourceType;
    public String comment;
    public Integer stickontop;
    public Integer belongPacket;
    public Integer belongApplicationPDF;
    public Integer belongDepartment;
    public Integer permission;
    public Integer fileStatus;
    public String linkedFileId;
    public Integer shareDownloadControl;
    public Integer canFocus;
    public Integer sendAccessInfoToLinkedIn;
    public Integer belongEnterprisePub;
    public Integer inMyFocus;
    public Integer inMyFavorite;
    public Integer inShare;
    public String parentName;
    public String deleteByUsername;
    public String pinyin;
    public String suffix;
    public Integer rootRoamingMark;
    public String muserId;
}
