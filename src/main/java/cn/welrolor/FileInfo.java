/*
 * Holds one file or folder record as a flat set of public fields, with nested types for the
 * record's tags and versions. CreateFromJSON lays the reply object over an optional defaults
 * object and maps a few older key names. It fills missing owner, creator and modifier names from a
 * user-name table, then lets Gson copy every key that matches a field name into a new instance.
 * Helper methods read the fields to report the folder kind, ownership by the user UserCache
 * returns, manuscript-box expiry, edit permission and the icon resource to show. equals, hashCode
 * and toString walk nearly every field, including the tag and version lists, so almost any field
 * change alters equality.
 */
package cn.welrolor;

import cn.draberex.base_util.R;
import cn.db.UserCache;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.YZStringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Every field is public and can be written directly or through its setter, and no setter validates
 * its input. The class is Serializable, and so are both nested DTOs. For Java serialization of a
 * whole record to succeed, the lists stored in tags and versions must themselves be serializable
 * list types.
 */
public class FileInfo implements Serializable {

    /**
     * Gson in CreateFromJSON uses this no-argument constructor, so the field initializers run
     * first: sourceType becomes "" and emailBoxType becomes 1. Any key missing from the parsed
     * JSON leaves those values in place, while other numbers stay 0 and other references stay
     * null.
     */
    public FileInfo() {
    }

    /**
     * Sets only isLocal. Every other field keeps its declared default, for example sourceType ""
     * and emailBoxType 1, with numbers at 0 and other references at null.
     */
    public FileInfo(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Defaults to false and is part of equals, hashCode and toString. Two records that differ only
     * in this flag therefore compare unequal.
     */
    public boolean isPreview = false;

    /**
     * Read by isSelected and written by setSelected. Because equals and hashCode include it,
     * toggling selection on a record held in a HashSet, or used as a HashMap key, changes its hash
     * while it sits in that collection.
     */
    public boolean selected = false;

    /**
     * Set by the one-argument constructor or by setLocal, and compared in equals. A copy with
     * isLocal true and another with false but the same fileId are therefore not equal.
     */
    public boolean isLocal = false;

    //状态码
    public int code;

    //状态信息
    public String msg;

    public int accessCount;

    public int accessUserCount;

    /**
     * 当前用户权限
     */
    public long actions;

    public int belongDepartment;

    public int belongEnterprisePub;

    public int belongSubDepartment;

    public int belongPacket;

    public int canFocus;

    public int canManageMember;

    /**
     * 评论内容
     */
    public String comment;

    public int commentCount;

    /**
     * 文件创建人
     */
    public long creator;

    /**
     * isCreator compares this field, not the separate creator field, with the current user's id.
     * CreateFromJSON also reads the creatorId key to decide whether to look up creatorName.
     */
    public long creatorId;

    /**
     * Comes from the reply, or from CreateFromJSON when the reply itself has no creatorName key
     * and creatorId is above 0. In that case it is the userNames entry for that id, or "" when
     * userNames is null or has no such entry.
     */
    public String creatorName;

    /**
     * 文件创建时间
     */
    public long ctime;

    public long currentVerCommitterId;

    public int currentVersion;

    public int currentVersionEvaluation;

    /**
     * getSize returns this value instead of size whenever type equals FileTypeFile. For files,
     * this is therefore the size that getSize, equals, hashCode and toString all report.
     */
    public long currentVersionSize;

    /**
     * 删除时间
     */
    public long delTime;

    public long deleteByUserId;

    public String deleteByUsername;

    public long deleteVersionId;

    /**
     * 删除的版本大小
     */
    public double deleteVersionSize;

    public long deleteVersionTime;

    public long deleteVersionUserId;

    public String deleteVersionUsername;

    public int departmentId;

    public String departmentName;

    public int downloadCount;

    /**
     * 到期时间
     */
    public long dueTime;

    public long linkShareExpireTime;

    public String enterpriseId;

    /**
     * isEnterprisePub is true only when this holds exactly 1. Any other value, 2 included, reads
     * as false.
     */
    public int enterprisePub;

    public int evaluationStatus;

    /**
     * A primitive long, so a reply without a fileId key parses to 0. TagsDTO and VersionsDTO keep
     * their own fileId as a Long and an Integer respectively, and those can be null.
     */
    public long fileId;

    /**
     * 文件名称
     */
    public String name;

    /**
     * 类型名称
     */
    public String typeName;

    /**
     * 文件大小
     */
    public long size;

    /**
     * 关注数量
     */
    public int focusCount;

    public String itemId;

    public int inMyFavorite;

    public int inMyFocus;

    public int isFocusFile;

    public int inShare;

    public int inTrash;

    public int inviteShareControl;

    public int isInviteSharing;

    /**
     * 是否在分享列表中
     */
    public int isSharing;

    public int joined;

    /**
     * When the reply has no lastModifyUserName key, CreateFromJSON fills this from userNames using
     * the lastModifyUserId key. No field here is named lastModifyUserId, so Gson drops that key
     * after the lookup.
     */
    public String lastModifyUserName;

    /**
     * CreateFromJSON copies the older latestVer key here when the merged object has no
     * latestVersion key. When both keys are present, latestVersion wins.
     */
    public long latestVersion;

    public long linkRoleId;

    /**
     * 若是链接,文件或文件夹的后缀
     */
    public String linkedFileExt;

    public long lockedByUser;

    public String lockedByUserName;

    public int lockerId;

    /**
     * When this is 1, getFileTypeResourceId picks the mailbox folder icon. That happens only if
     * teamMark is not 1, 2 or 3, because the teamMark checks run first.
     */
    public int manuscriptBoxMark;

    /**
     * 稿件到期时间
     */
    public long manuscriptBoxTime;

    /**
     * 更新时间
     */
    public long mtime;

    /**
     * Read by getMuserId and compared in equals and hashCode. The mUserId field declared further
     * down is a separate field that Gson fills only from a key spelled exactly mUserId.
     */
    public String muserId;

    public int newShareAll;

    public int openCount;

    public int openWatermark;

    public int outside;

    public long owner;

    /**
     * curUserIsOwner compares this with the current user's id. CreateFromJSON also reads the
     * ownerId key to decide whether to look up ownerName.
     */
    public long ownerId;

    /**
     * When the reply has no ownerName key and ownerId is above 0, CreateFromJSON fills this from
     * userNames. For example, ownerId 42 looks up the key "42", and the result is "" when there is
     * no table or no entry.
     */
    public String ownerName;

    public long packetId;

    public long packetLogoId;

    public String packetName;

    /**
     * 文件库权限
     */
    public int packetPermission;

    /**
     * Also exposed through getParentId. CreateFromJSON copies the older parentId key here when the
     * merged object lacks a parent key.
     */
    public long parent;

    public String parentName;

    /**
     * 密码
     */
    public String password;

    public String path;

    public String pinyin;

    public long recentTime;

    /**
     * 查询时显示关键词
     */
    public String searchHighlight;

    public int shareDownloadControl;

    public long shareTime;

    public long sharerId;

    /**
     * 发送者名称
     */
    public String sharerName;

    /**
     * Starts as "" rather than null. isApplicationFolder calls contains on it only after
     * YZStringUtil.isEmpty has returned false.
     */
    public String sourceType = "";

    public int status;

    public long stickTime;

    /**
     * isStickOnTop treats any nonzero value as pinned, so both 1 and 2 read as true.
     */
    public int stickontop;

    public String storagePath;

    public int subChildNum;

    /**
     * Drives the folder-kind helpers. A value of 1 satisfies isTeamFolder and isTeamMark, 2
     * satisfies isDepartmentFolder and isDepartmentFile, and 3 satisfies isPacketFolder.
     * getFileTypeResourceId draws 1 and 3 with the same team-folder icon.
     */
    public int teamMark;

    public long trashDepStep;

    /**
     * 1.文件
     * 2.文件夹
     */
    public int type;

    public int unreadFileCount;

    /**
     * 是否属于文件库
     */
    public int userBelongToPacket;

    /**
     * 是否属于业务PDF目录
     */
    public int belongApplicationPDF;

    /**
     * 角色ID（roleId）
     */
    public int roleId;

    /**
     * equals compares this list with List.equals, which checks TagsDTO elements pairwise in order.
     * The same tags in a different order, or a null list against an empty one, make two records
     * unequal.
     */
    public List<TagsDTO> tags;

    /**
     * Compared element by element in order through VersionsDTO.equals. A null list and an empty
     * list therefore count as different here too.
     */
    public List<VersionsDTO> versions;

    /**
     * One tag attached to a file. Its equality covers all five fields, including the isSelected
     * flag, so selecting a tag changes both its equality and its hash.
     */
    public static class TagsDTO implements Serializable {
        /**
         * A boxed Long that may be null. equals treats two nulls as equal, and hashCode folds in
         * 43 for null.
         */
        public Long fileId;

        public Long tagId;

        public String tagStr;

        /**
         * The field is named isSelected, but its accessors are isSelected() and setSelected(). It
         * takes part in equals and hashCode.
         */
        public boolean isSelected;

        public int numOfReference;

        /**
         * equals calls this on the other object, so a subclass that overrides it to require its
         * own type keeps equality symmetric. As written, any TagsDTO instance passes.
         */
        public boolean canEqual(Object other) {
            return other instanceof TagsDTO;
        }

        /**
         * Checks identity, then type through canEqual, then the two primitive fields, and then
         * fileId, tagId and tagStr with Objects.equals. For example, two tags with tagId 5, a null
         * tagStr and matching other fields compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof TagsDTO)) {
                return false;
            }
            TagsDTO other = (TagsDTO) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (isSelected() != other.isSelected()) {
                return false;
            }
            if (getNumOfReference() != other.getNumOfReference()) {
                return false;
            }
            if (!Objects.equals(getFileId(), other.getFileId())) {
                return false;
            }
            if (!Objects.equals(getTagId(), other.getTagId())) {
                return false;
            }
            return Objects.equals(getTagStr(), other.getTagStr());
        }

        /**
         * Folds the same five fields that equals uses, so equal tags hash alike. A boolean adds 79
         * or 97 and a null reference adds 43. With isSelected false, numOfReference 0 and all
         * three references null, the steps go 156, 9204, 543079, 32041704 and 1890460579.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + (isSelected() ? 79 : 97);
            result = result * PRIME + getNumOfReference();
            Long fileId = getFileId();
            result = result * PRIME + (fileId == null ? 43 : fileId.hashCode());
            Long tagId = getTagId();
            result = result * PRIME + (tagId == null ? 43 : tagId.hashCode());
            String tagStr = getTagStr();
            result = result * PRIME + (tagStr == null ? 43 : tagStr.hashCode());
            return result;
        }

        /**
         * Prints the fields in declaration order, with each null reference shown as the word null.
         */
        @Override
        public String toString() {
            return "FileInfo.TagsDTO(fileId=" + getFileId() + ", tagId=" + getTagId() + ", tagStr=" + getTagStr()
                    + ", isSelected=" + isSelected() + ", numOfReference=" + getNumOfReference() + ")";
        }

        public Long getFileId() {
            return fileId;
        }

        public void setFileId(Long fileId) {
            this.fileId = fileId;
        }

        public Long getTagId() {
            return tagId;
        }

        public void setTagId(Long tagId) {
            this.tagId = tagId;
        }

        public String getTagStr() {
            return tagStr;
        }

        public void setTagStr(String tagStr) {
            this.tagStr = tagStr;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public int getNumOfReference() {
            return numOfReference;
        }

        public void setNumOfReference(int numOfReference) {
            this.numOfReference = numOfReference;
        }
    }

    /**
     * One version entry of a file. Unlike FileInfo, it keeps time and delTime as strings and most
     * numbers as nullable Integer or Long; only size is a primitive, so a missing size key parses
     * to 0.
     */
    public static class VersionsDTO implements Serializable {
        /**
         * 文件版本id
         */
        public Integer id;

        /**
         * An Integer, so it holds only values in int range, while FileInfo.fileId is a long.
         */
        public Integer fileId;

        public Integer fileRefId;
        /**
         * 版本id
         */
        public Integer version;
        /**
         * 提交者
         */
        public Integer committer;
        /**
         * 提交者名称
         */
        public String committerName;
        /**
         * 时间
         */
        public String time;
        /**
         * 版本说明
         */
        public String versionLog;
        /**
         * 大小
         */
        public long size;

        public Integer curStep;

        public Integer ver;

        /**
         * 在回收站 删除者的id
         */
        public Long deleteByUserId;
        /**
         * 在回收站 删除者的名称
         */
        public String deleteByUserName;

        /**
         * 删除时间
         */
        public String delTime;

        /**
         * 在回收站
         * 删除时所在目录层级步数
         */
        public Integer trashDepStep;

        /**
         * 文件评估状态
         */
        public Integer evaluationStatus;

        /**
         * 当前版本name
         */
        public String fileName;
        /**
         * pdf文件密码
         */
        public String pdfPassWord;

        public Integer fileStatus;

        public Integer sensitiveHitted;

        public Integer status;

        /**
         * Called from equals on the other object so that subclasses can narrow equality
         * symmetrically. As written, any VersionsDTO passes.
         */
        public boolean canEqual(Object other) {
            return other instanceof VersionsDTO;
        }

        /**
         * Compares all 21 declared fields, starting with the primitive size and then each boxed
         * and string field through Objects.equals. Boxed values are compared by value, not by
         * reference, so two separate Integer objects holding 1000 still match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof VersionsDTO)) {
                return false;
            }
            VersionsDTO other = (VersionsDTO) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (getSize() != other.getSize()) {
                return false;
            }
            if (!Objects.equals(getCommitter(), other.getCommitter())) {
                return false;
            }
            if (!Objects.equals(getCurStep(), other.getCurStep())) {
                return false;
            }
            if (!Objects.equals(getDeleteByUserId(), other.getDeleteByUserId())) {
                return false;
            }
            if (!Objects.equals(getEvaluationStatus(), other.getEvaluationStatus())) {
                return false;
            }
            if (!Objects.equals(getFileId(), other.getFileId())) {
                return false;
            }
            if (!Objects.equals(getFileRefId(), other.getFileRefId())) {
                return false;
            }
            if (!Objects.equals(getFileStatus(), other.getFileStatus())) {
                return false;
            }
            if (!Objects.equals(getId(), other.getId())) {
                return false;
            }
            if (!Objects.equals(getSensitiveHitted(), other.getSensitiveHitted())) {
                return false;
            }
            if (!Objects.equals(getStatus(), other.getStatus())) {
                return false;
            }
            if (!Objects.equals(getTrashDepStep(), other.getTrashDepStep())) {
                return false;
            }
            if (!Objects.equals(getVer(), other.getVer())) {
                return false;
            }
            if (!Objects.equals(getVersion(), other.getVersion())) {
                return false;
            }
            if (!Objects.equals(getCommitterName(), other.getCommitterName())) {
                return false;
            }
            if (!Objects.equals(getDelTime(), other.getDelTime())) {
                return false;
            }
            if (!Objects.equals(getDeleteByUserName(), other.getDeleteByUserName())) {
                return false;
            }
            if (!Objects.equals(getFileName(), other.getFileName())) {
                return false;
            }
            if (!Objects.equals(getPdfPassWord(), other.getPdfPassWord())) {
                return false;
            }
            if (!Objects.equals(getTime(), other.getTime())) {
                return false;
            }
            return Objects.equals(getVersionLog(), other.getVersionLog());
        }

        /**
         * Folds the same 21 fields in the order equals checks them, using 43 for null. size is
         * reduced to an int by XOR-ing its two halves. For example, 5000000000 is 0x12A05F200, so
         * the fold is 0x2A05F200 ^ 0x1, which gives 0x2A05F201.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            long size = getSize();
            result = result * PRIME + (int) (size ^ (size >>> 32));
            Integer committer = getCommitter();
            result = result * PRIME + (committer == null ? 43 : committer.hashCode());
            Integer curStep = getCurStep();
            result = result * PRIME + (curStep == null ? 43 : curStep.hashCode());
            Long deleteByUserId = getDeleteByUserId();
            result = result * PRIME + (deleteByUserId == null ? 43 : deleteByUserId.hashCode());
            Integer evaluationStatus = getEvaluationStatus();
            result = result * PRIME + (evaluationStatus == null ? 43 : evaluationStatus.hashCode());
            Integer fileId = getFileId();
            result = result * PRIME + (fileId == null ? 43 : fileId.hashCode());
            Integer fileRefId = getFileRefId();
            result = result * PRIME + (fileRefId == null ? 43 : fileRefId.hashCode());
            Integer fileStatus = getFileStatus();
            result = result * PRIME + (fileStatus == null ? 43 : fileStatus.hashCode());
            Integer id = getId();
            result = result * PRIME + (id == null ? 43 : id.hashCode());
            Integer sensitiveHitted = getSensitiveHitted();
            result = result * PRIME + (sensitiveHitted == null ? 43 : sensitiveHitted.hashCode());
            Integer status = getStatus();
            result = result * PRIME + (status == null ? 43 : status.hashCode());
            Integer trashDepStep = getTrashDepStep();
            result = result * PRIME + (trashDepStep == null ? 43 : trashDepStep.hashCode());
            Integer ver = getVer();
            result = result * PRIME + (ver == null ? 43 : ver.hashCode());
            Integer version = getVersion();
            result = result * PRIME + (version == null ? 43 : version.hashCode());
            String committerName = getCommitterName();
            result = result * PRIME + (committerName == null ? 43 : committerName.hashCode());
            String delTime = getDelTime();
            result = result * PRIME + (delTime == null ? 43 : delTime.hashCode());
            String deleteByUserName = getDeleteByUserName();
            result = result * PRIME + (deleteByUserName == null ? 43 : deleteByUserName.hashCode());
            String fileName = getFileName();
            result = result * PRIME + (fileName == null ? 43 : fileName.hashCode());
            String pdfPassWord = getPdfPassWord();
            result = result * PRIME + (pdfPassWord == null ? 43 : pdfPassWord.hashCode());
            String time = getTime();
            result = result * PRIME + (time == null ? 43 : time.hashCode());
            String versionLog = getVersionLog();
            result = result * PRIME + (versionLog == null ? 43 : versionLog.hashCode());
            return result;
        }

        /**
         * Lists the fields in alphabetical order of their names, not in declaration order. For
         * example, delTime comes before deleteByUserId because uppercase letters sort before
         * lowercase ones.
         */
        @Override
        public String toString() {
            return "FileInfo.VersionsDTO(committer=" + getCommitter() + ", committerName=" + getCommitterName()
                    + ", curStep=" + getCurStep() + ", delTime=" + getDelTime() + ", deleteByUserId="
                    + getDeleteByUserId() + ", deleteByUserName=" + getDeleteByUserName() + ", evaluationStatus="
                    + getEvaluationStatus() + ", fileId=" + getFileId() + ", fileName=" + getFileName()
                    + ", fileRefId=" + getFileRefId() + ", fileStatus=" + getFileStatus() + ", id=" + getId()
                    + ", pdfPassWord=" + getPdfPassWord() + ", sensitiveHitted=" + getSensitiveHitted()
                    + ", size=" + getSize() + ", status=" + getStatus() + ", time=" + getTime()
                    + ", trashDepStep=" + getTrashDepStep() + ", ver=" + getVer() + ", version=" + getVersion()
                    + ", versionLog=" + getVersionLog() + ")";
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getFileId() {
            return fileId;
        }

        public void setFileId(Integer fileId) {
            this.fileId = fileId;
        }

        public Integer getFileRefId() {
            return fileRefId;
        }

        public void setFileRefId(Integer fileRefId) {
            this.fileRefId = fileRefId;
        }

        public Integer getVersion() {
            return version;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

        public Integer getCommitter() {
            return committer;
        }

        public void setCommitter(Integer committer) {
            this.committer = committer;
        }

        public String getCommitterName() {
            return committerName;
        }

        public void setCommitterName(String committerName) {
            this.committerName = committerName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getVersionLog() {
            return versionLog;
        }

        public void setVersionLog(String versionLog) {
            this.versionLog = versionLog;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public Integer getCurStep() {
            return curStep;
        }

        public void setCurStep(Integer curStep) {
            this.curStep = curStep;
        }

        public Integer getVer() {
            return ver;
        }

        public void setVer(Integer ver) {
            this.ver = ver;
        }

        public Long getDeleteByUserId() {
            return deleteByUserId;
        }

        public void setDeleteByUserId(Long deleteByUserId) {
            this.deleteByUserId = deleteByUserId;
        }

        public String getDeleteByUserName() {
            return deleteByUserName;
        }

        public void setDeleteByUserName(String deleteByUserName) {
            this.deleteByUserName = deleteByUserName;
        }

        public String getDelTime() {
            return delTime;
        }

        public void setDelTime(String delTime) {
            this.delTime = delTime;
        }

        public Integer getTrashDepStep() {
            return trashDepStep;
        }

        public void setTrashDepStep(Integer trashDepStep) {
            this.trashDepStep = trashDepStep;
        }

        public Integer getEvaluationStatus() {
            return evaluationStatus;
        }

        public void setEvaluationStatus(Integer evaluationStatus) {
            this.evaluationStatus = evaluationStatus;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getPdfPassWord() {
            return pdfPassWord;
        }

        public void setPdfPassWord(String pdfPassWord) {
            this.pdfPassWord = pdfPassWord;
        }

        public Integer getFileStatus() {
            return fileStatus;
        }

        public void setFileStatus(Integer fileStatus) {
            this.fileStatus = fileStatus;
        }

        public Integer getSensitiveHitted() {
            return sensitiveHitted;
        }

        public void setSensitiveHitted(Integer sensitiveHitted) {
            this.sensitiveHitted = sensitiveHitted;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    /**
     * Gson fills this only from a key spelled exactly mUserId. getMuserId, equals, hashCode and
     * toString read the separate muserId field instead.
     */
    public String mUserId;

    /**
     * 文件/文件夹的 类型  1：文件  2：文件夹
     */
    public static final int FileTypeFile = 1;
    /**
     * isDir and getFileTypeResourceId compare type with this constant, while getSize compares it
     * with FileTypeFile. A type of 0, or any value other than 1 or 2, therefore counts neither as
     * a file for getSize nor as a folder for isDir.
     */
    public static final int FileTypeDir = 2;

    public long focusTime;

    public String currentVerCommitterName;

    public int sensitiveHitted;

    public int sensitiveIgnored;

    public int folderUnreadFileNum;

    public int shareAction;

    public int inMyJoin;
    public int roamingMark;

    /**
     * True when sourceType is non-empty and contains the substring application anywhere, matched
     * case-sensitively. For example, "business_application" passes and "Application" does not.
     */
    public boolean isApplicationFolder() {
        return !YZStringUtil.isEmpty(this.sourceType) && this.sourceType.contains("application");
    }

    /**
     * The same test as isTeamMark, which returns a boxed Boolean instead of a primitive.
     */
    public boolean isTeamFolder() {
        return this.teamMark == 1;
    }

    /**
     * The same test as isDepartmentFile; both are true only when teamMark is 2.
     */
    public boolean isDepartmentFolder() {
        return this.teamMark == 2;
    }

    /**
     * True only when teamMark is 3. getFileTypeResourceId gives such folders the same icon as team
     * folders.
     */
    public boolean isPacketFolder() {
        return this.teamMark == 3;
    }

    /**
     * Reads the current user from UserCache on every call, so the answer follows whichever user is
     * cached at that moment. When the reply had no ownerId key, the field stays 0.
     */
    public boolean curUserIsOwner() {
        return UserCache.getCurrentUser().getUserId() == this.ownerId;
    }

    /**
     * A manuscriptBoxTime of 0 or less yields false. Otherwise the value is compared, as epoch
     * milliseconds, with the device clock, so a value of 1000 is positive and already in the past
     * and reads as expired.
     */
    public boolean isExpireMsBox() {
        return manuscriptBoxTime > 0
                && manuscriptBoxTime < new Date().getTime();
    }

    /**
     * Uses creatorId rather than the creator field, and queries UserCache on every call just as
     * curUserIsOwner does.
     */
    public boolean isCreator() {
        return this.creatorId == UserCache.getCurrentUser().getUserId();
    }

    public boolean isDepartmentFile() {
        return this.teamMark == 2;
    }

    public boolean isEnterprisePub() {
        return this.enterprisePub == 1;
    }

    /**
     * Autoboxes the comparison, so it always returns Boolean.TRUE or Boolean.FALSE and never null.
     */
    public Boolean isTeamMark() {
        return this.teamMark == 1;
    }

    /**
     * Defaults to 1 rather than 0, so a record built without an emailBoxType key reports 1.
     */
    public int emailBoxType = 1;

    /**
     * A size kept apart from size and currentVersionSize. getSize never reads it, but equals and
     * hashCode compare it.
     */
    public long fileSize;

    /**
     * 是否允许离开共享文件
     */
    public int canLeaveShare;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Example: with type 1, size 0 and currentVersionSize 2048, the result is 2048; with type 2
     * and size 10, it is 10. Any type other than 1 also returns size.
     */
    public long getSize() {
        // 文件取当前版本的大小
        if (type == FileTypeFile) {
            return currentVersionSize;
        }
        return size;
    }

    /**
     * Writes only the size field. For a record whose type is FileTypeFile, getSize keeps returning
     * currentVersionSize, so changing the reported size of a file takes setCurrentVersionSize.
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * getFileName returns the same field, so setName changes what both accessors report.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * True only when type is 2; files and unknown types read as not a directory.
     */
    public boolean isDir() {
        return type == FileTypeDir;
    }

    /**
     * 当前文件、文件类型对应的图标 resId
     */
    public int getFileTypeResourceId() {
        // The checks run in a fixed priority: teamMark first, then the manuscript-box mark, then
        // the folder type, then the name. For example, a plain file with teamMark 2 still gets the
        // enterprise-folder icon, and a folder with teamMark 0 and manuscriptBoxMark 1 gets the
        // mailbox icon.
        int resId;
        if (teamMark == 1 || teamMark == 3) {
            resId = R.mipmap.team_folder;
        } else if(teamMark == 2) {
            resId = R.mipmap.enterprise_folder;
        } else if (manuscriptBoxMark == 1) {
            resId = R.mipmap.file_folder_mailbox;
        } else if (type == FileInfo.FileTypeDir) {
            resId = R.mipmap.file_folder_normal;
        } else {
            // A record with a null name falls back to the unknown-type icon without calling
            // MolaFileUtils. Any non-null name is passed on, even an empty one.
            if (name != null) {
                resId = MolaFileUtils.getFileTypeIconResId(name);
            } else {
                resId = R.mipmap.file_type_unknow;
            }
        }
        return resId;
    }

    /**
     * equals calls this on the other object, so a subclass can narrow equality while keeping it
     * symmetric. As written, any FileInfo passes.
     */
    public boolean canEqual(Object other) {
        return other instanceof FileInfo;
    }

    /**
     * Checks all primitive fields in a single chain, then the reference fields. Because the chain
     * calls getSize, a file's raw size field is never compared, only its currentVersionSize.
     * unreadedCommentCount, praisingUsersJsonStr, fileReviewCount and the mUserId field take no
     * part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FileInfo)) {
            return false;
        }
        FileInfo other = (FileInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // deleteVersionSize goes through Double.compare, so NaN matches NaN while 0.0 and -0.0
        // differ. This agrees with the doubleToLongBits step in hashCode.
        if (isPreview() != other.isPreview()
                || isSelected() != other.isSelected()
                || isLocal() != other.isLocal()
                || getCode() != other.getCode()
                || getAccessCount() != other.getAccessCount()
                || getAccessUserCount() != other.getAccessUserCount()
                || getActions() != other.getActions()
                || getBelongDepartment() != other.getBelongDepartment()
                || getBelongEnterprisePub() != other.getBelongEnterprisePub()
                || getBelongSubDepartment() != other.getBelongSubDepartment()
                || getBelongPacket() != other.getBelongPacket()
                || getCanFocus() != other.getCanFocus()
                || getCanManageMember() != other.getCanManageMember()
                || getCommentCount() != other.getCommentCount()
                || getCreator() != other.getCreator()
                || getCreatorId() != other.getCreatorId()
                || getCtime() != other.getCtime()
                || getCurrentVerCommitterId() != other.getCurrentVerCommitterId()
                || getCurrentVersion() != other.getCurrentVersion()
                || getCurrentVersionEvaluation() != other.getCurrentVersionEvaluation()
                || getCurrentVersionSize() != other.getCurrentVersionSize()
                || getDelTime() != other.getDelTime()
                || getDeleteByUserId() != other.getDeleteByUserId()
                || getDeleteVersionId() != other.getDeleteVersionId()
                || Double.compare(getDeleteVersionSize(), other.getDeleteVersionSize()) != 0
                || getDeleteVersionTime() != other.getDeleteVersionTime()
                || getDeleteVersionUserId() != other.getDeleteVersionUserId()
                || getDepartmentId() != other.getDepartmentId()
                || getDownloadCount() != other.getDownloadCount()
                || getDueTime() != other.getDueTime()
                || getLinkShareExpireTime() != other.getLinkShareExpireTime()
                || getEnterprisePub() != other.getEnterprisePub()
                || getEvaluationStatus() != other.getEvaluationStatus()
                || getFileId() != other.getFileId()
                || getSize() != other.getSize()
                || getFocusCount() != other.getFocusCount()
                || getInMyFavorite() != other.getInMyFavorite()
                || getInMyFocus() != other.getInMyFocus()
                || getIsFocusFile() != other.getIsFocusFile()
                || getInShare() != other.getInShare()
                || getInTrash() != other.getInTrash()
                || getInviteShareControl() != other.getInviteShareControl()
                || getIsInviteSharing() != other.getIsInviteSharing()
                || getIsSharing() != other.getIsSharing()
                || getJoined() != other.getJoined()
                || getLatestVersion() != other.getLatestVersion()
                || getLinkRoleId() != other.getLinkRoleId()
                || getLockedByUser() != other.getLockedByUser()
                || getLockerId() != other.getLockerId()
                || getManuscriptBoxMark() != other.getManuscriptBoxMark()
                || getManuscriptBoxTime() != other.getManuscriptBoxTime()
                || getMtime() != other.getMtime()
                || getNewShareAll() != other.getNewShareAll()
                || getOpenCount() != other.getOpenCount()
                || getOpenWatermark() != other.getOpenWatermark()
                || getOutside() != other.getOutside()
                || getOwner() != other.getOwner()
                || getOwnerId() != other.getOwnerId()
                || getPacketId() != other.getPacketId()
                || getPacketLogoId() != other.getPacketLogoId()
                || getPacketPermission() != other.getPacketPermission()
                || getParent() != other.getParent()
                || getRecentTime() != other.getRecentTime()
                || getShareDownloadControl() != other.getShareDownloadControl()
                || getShareTime() != other.getShareTime()
                || getSharerId() != other.getSharerId()
                || getStatus() != other.getStatus()
                || getStickTime() != other.getStickTime()
                || getStickontop() != other.getStickontop()
                || getSubChildNum() != other.getSubChildNum()
                || getTeamMark() != other.getTeamMark()
                || getTrashDepStep() != other.getTrashDepStep()
                || getType() != other.getType()
                || getUnreadFileCount() != other.getUnreadFileCount()
                || getUserBelongToPacket() != other.getUserBelongToPacket()
                || getBelongApplicationPDF() != other.getBelongApplicationPDF()
                || getRoleId() != other.getRoleId()
                || getEmailBoxType() != other.getEmailBoxType()
                || getFileSize() != other.getFileSize()
                || getCanLeaveShare() != other.getCanLeaveShare()
                || getFocusTime() != other.getFocusTime()
                || getSensitiveHitted() != other.getSensitiveHitted()
                || getSensitiveIgnored() != other.getSensitiveIgnored()
                || getFolderUnreadFileNum() != other.getFolderUnreadFileNum()
                || getShareAction() != other.getShareAction()
                || getInMyJoin() != other.getInMyJoin()
                || getRoamingMark() != other.getRoamingMark()) {
            return false;
        }
        // Objects.equals counts two nulls as equal. tags and versions are compared through
        // List.equals, which in turn uses the DTOs' own equals methods.
        return Objects.equals(getMsg(), other.getMsg())
                && Objects.equals(getComment(), other.getComment())
                && Objects.equals(getCreatorName(), other.getCreatorName())
                && Objects.equals(getDeleteByUsername(), other.getDeleteByUsername())
                && Objects.equals(getDeleteVersionUsername(), other.getDeleteVersionUsername())
                && Objects.equals(getDepartmentName(), other.getDepartmentName())
                && Objects.equals(getEnterpriseId(), other.getEnterpriseId())
                && Objects.equals(getName(), other.getName())
                && Objects.equals(getTypeName(), other.getTypeName())
                && Objects.equals(getItemId(), other.getItemId())
                && Objects.equals(getLastModifyUserName(), other.getLastModifyUserName())
                && Objects.equals(getLinkedFileExt(), other.getLinkedFileExt())
                && Objects.equals(getLockedByUserName(), other.getLockedByUserName())
                && Objects.equals(getMuserId(), other.getMuserId())
                && Objects.equals(getOwnerName(), other.getOwnerName())
                && Objects.equals(getPacketName(), other.getPacketName())
                && Objects.equals(getParentName(), other.getParentName())
                && Objects.equals(getPassword(), other.getPassword())
                && Objects.equals(getPath(), other.getPath())
                && Objects.equals(getPinyin(), other.getPinyin())
                && Objects.equals(getSearchHighlight(), other.getSearchHighlight())
                && Objects.equals(getSharerName(), other.getSharerName())
                && Objects.equals(getSourceType(), other.getSourceType())
                && Objects.equals(getStoragePath(), other.getStoragePath())
                && Objects.equals(getTags(), other.getTags())
                && Objects.equals(getVersions(), other.getVersions())
                && Objects.equals(getMuserId(), other.getMuserId())
                && Objects.equals(getCurrentVerCommitterName(), other.getCurrentVerCommitterName());
    }

    /**
     * Mixes the same getters that equals compares, so equal records hash alike. Booleans add 79 or
     * 97, nulls add 43, and each long is reduced to an int by XOR-ing its halves. For example, an
     * actions value of 0x100000002 contributes 2 ^ 1, which is 3.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (isPreview() ? 79 : 97);
        result = result * PRIME + (isSelected() ? 79 : 97);
        result = result * PRIME + (isLocal() ? 79 : 97);
        result = result * PRIME + getCode();
        result = result * PRIME + getAccessCount();
        result = result * PRIME + getAccessUserCount();
        long actions = getActions();
        result = result * PRIME + (int) (actions ^ (actions >>> 32));
        result = result * PRIME + getBelongDepartment();
        result = result * PRIME + getBelongEnterprisePub();
        result = result * PRIME + getBelongSubDepartment();
        result = result * PRIME + getBelongPacket();
        result = result * PRIME + getCanFocus();
        result = result * PRIME + getCanManageMember();
        result = result * PRIME + getCommentCount();
        long creator = getCreator();
        result = result * PRIME + (int) (creator ^ (creator >>> 32));
        long creatorId = getCreatorId();
        result = result * PRIME + (int) (creatorId ^ (creatorId >>> 32));
        long ctime = getCtime();
        result = result * PRIME + (int) (ctime ^ (ctime >>> 32));
        long currentVerCommitterId = getCurrentVerCommitterId();
        result = result * PRIME + (int) (currentVerCommitterId ^ (currentVerCommitterId >>> 32));
        result = result * PRIME + getCurrentVersion();
        result = result * PRIME + getCurrentVersionEvaluation();
        long currentVersionSize = getCurrentVersionSize();
        result = result * PRIME + (int) (currentVersionSize ^ (currentVersionSize >>> 32));
        long delTime = getDelTime();
        result = result * PRIME + (int) (delTime ^ (delTime >>> 32));
        long deleteByUserId = getDeleteByUserId();
        result = result * PRIME + (int) (deleteByUserId ^ (deleteByUserId >>> 32));
        long deleteVersionId = getDeleteVersionId();
        result = result * PRIME + (int) (deleteVersionId ^ (deleteVersionId >>> 32));
        // Works from the double's bit pattern, so the hash agrees with Double.compare in equals
        // for NaN and for signed zeros.
        long deleteVersionSize = Double.doubleToLongBits(getDeleteVersionSize());
        result = result * PRIME + (int) (deleteVersionSize ^ (deleteVersionSize >>> 32));
        long deleteVersionTime = getDeleteVersionTime();
        result = result * PRIME + (int) (deleteVersionTime ^ (deleteVersionTime >>> 32));
        long deleteVersionUserId = getDeleteVersionUserId();
        result = result * PRIME + (int) (deleteVersionUserId ^ (deleteVersionUserId >>> 32));
        result = result * PRIME + getDepartmentId();
        result = result * PRIME + getDownloadCount();
        long dueTime = getDueTime();
        result = result * PRIME + (int) (dueTime ^ (dueTime >>> 32));
        long linkShareExpireTime = getLinkShareExpireTime();
        result = result * PRIME + (int) (linkShareExpireTime ^ (linkShareExpireTime >>> 32));
        result = result * PRIME + getEnterprisePub();
        result = result * PRIME + getEvaluationStatus();
        long fileId = getFileId();
        result = result * PRIME + (int) (fileId ^ (fileId >>> 32));
        // Goes through getSize as equals does, so a file's currentVersionSize ends up folded in
        // twice while its raw size is never used.
        long size = getSize();
        result = result * PRIME + (int) (size ^ (size >>> 32));
        result = result * PRIME + getFocusCount();
        result = result * PRIME + getInMyFavorite();
        result = result * PRIME + getInMyFocus();
        result = result * PRIME + getIsFocusFile();
        result = result * PRIME + getInShare();
        result = result * PRIME + getInTrash();
        result = result * PRIME + getInviteShareControl();
        result = result * PRIME + getIsInviteSharing();
        result = result * PRIME + getIsSharing();
        result = result * PRIME + getJoined();
        long latestVersion = getLatestVersion();
        result = result * PRIME + (int) (latestVersion ^ (latestVersion >>> 32));
        long linkRoleId = getLinkRoleId();
        result = result * PRIME + (int) (linkRoleId ^ (linkRoleId >>> 32));
        long lockedByUser = getLockedByUser();
        result = result * PRIME + (int) (lockedByUser ^ (lockedByUser >>> 32));
        result = result * PRIME + getLockerId();
        result = result * PRIME + getManuscriptBoxMark();
        long manuscriptBoxTime = getManuscriptBoxTime();
        result = result * PRIME + (int) (manuscriptBoxTime ^ (manuscriptBoxTime >>> 32));
        long mtime = getMtime();
        result = result * PRIME + (int) (mtime ^ (mtime >>> 32));
        result = result * PRIME + getNewShareAll();
        result = result * PRIME + getOpenCount();
        result = result * PRIME + getOpenWatermark();
        result = result * PRIME + getOutside();
        long owner = getOwner();
        result = result * PRIME + (int) (owner ^ (owner >>> 32));
        long ownerId = getOwnerId();
        result = result * PRIME + (int) (ownerId ^ (ownerId >>> 32));
        long packetId = getPacketId();
        result = result * PRIME + (int) (packetId ^ (packetId >>> 32));
        long packetLogoId = getPacketLogoId();
        result = result * PRIME + (int) (packetLogoId ^ (packetLogoId >>> 32));
        result = result * PRIME + getPacketPermission();
        long parent = getParent();
        result = result * PRIME + (int) (parent ^ (parent >>> 32));
        long recentTime = getRecentTime();
        result = result * PRIME + (int) (recentTime ^ (recentTime >>> 32));
        result = result * PRIME + getShareDownloadControl();
        long shareTime = getShareTime();
        result = result * PRIME + (int) (shareTime ^ (shareTime >>> 32));
        long sharerId = getSharerId();
        result = result * PRIME + (int) (sharerId ^ (sharerId >>> 32));
        result = result * PRIME + getStatus();
        long stickTime = getStickTime();
        result = result * PRIME + (int) (stickTime ^ (stickTime >>> 32));
        result = result * PRIME + getStickontop();
        result = result * PRIME + getSubChildNum();
        result = result * PRIME + getTeamMark();
        long trashDepStep = getTrashDepStep();
        result = result * PRIME + (int) (trashDepStep ^ (trashDepStep >>> 32));
        result = result * PRIME + getType();
        result = result * PRIME + getUnreadFileCount();
        result = result * PRIME + getUserBelongToPacket();
        result = result * PRIME + getBelongApplicationPDF();
        result = result * PRIME + getRoleId();
        result = result * PRIME + getEmailBoxType();
        long fileSize = getFileSize();
        result = result * PRIME + (int) (fileSize ^ (fileSize >>> 32));
        result = result * PRIME + getCanLeaveShare();
        long focusTime = getFocusTime();
        result = result * PRIME + (int) (focusTime ^ (focusTime >>> 32));
        result = result * PRIME + getSensitiveHitted();
        result = result * PRIME + getSensitiveIgnored();
        result = result * PRIME + getFolderUnreadFileNum();
        result = result * PRIME + getShareAction();
        result = result * PRIME + getInMyJoin();
        result = result * PRIME + getRoamingMark();
        String msg = getMsg();
        result = result * PRIME + (msg == null ? 43 : msg.hashCode());
        String comment = getComment();
        result = result * PRIME + (comment == null ? 43 : comment.hashCode());
        String creatorName = getCreatorName();
        result = result * PRIME + (creatorName == null ? 43 : creatorName.hashCode());
        String deleteByUsername = getDeleteByUsername();
        result = result * PRIME + (deleteByUsername == null ? 43 : deleteByUsername.hashCode());
        String deleteVersionUsername = getDeleteVersionUsername();
        result = result * PRIME + (deleteVersionUsername == null ? 43 : deleteVersionUsername.hashCode());
        String departmentName = getDepartmentName();
        result = result * PRIME + (departmentName == null ? 43 : departmentName.hashCode());
        String enterpriseId = getEnterpriseId();
        result = result * PRIME + (enterpriseId == null ? 43 : enterpriseId.hashCode());
        String name = getName();
        result = result * PRIME + (name == null ? 43 : name.hashCode());
        String typeName = getTypeName();
        result = result * PRIME + (typeName == null ? 43 : typeName.hashCode());
        String itemId = getItemId();
        result = result * PRIME + (itemId == null ? 43 : itemId.hashCode());
        String lastModifyUserName = getLastModifyUserName();
        result = result * PRIME + (lastModifyUserName == null ? 43 : lastModifyUserName.hashCode());
        String linkedFileExt = getLinkedFileExt();
        result = result * PRIME + (linkedFileExt == null ? 43 : linkedFileExt.hashCode());
        String lockedByUserName = getLockedByUserName();
        result = result * PRIME + (lockedByUserName == null ? 43 : lockedByUserName.hashCode());
        String muserId = getMuserId();
        result = result * PRIME + (muserId == null ? 43 : muserId.hashCode());
        String ownerName = getOwnerName();
        result = result * PRIME + (ownerName == null ? 43 : ownerName.hashCode());
        String packetName = getPacketName();
        result = result * PRIME + (packetName == null ? 43 : packetName.hashCode());
        String parentName = getParentName();
        result = result * PRIME + (parentName == null ? 43 : parentName.hashCode());
        String password = getPassword();
        result = result * PRIME + (password == null ? 43 : password.hashCode());
        String path = getPath();
        result = result * PRIME + (path == null ? 43 : path.hashCode());
        String pinyin = getPinyin();
        result = result * PRIME + (pinyin == null ? 43 : pinyin.hashCode());
        String searchHighlight = getSearchHighlight();
        result = result * PRIME + (searchHighlight == null ? 43 : searchHighlight.hashCode());
        String sharerName = getSharerName();
        result = result * PRIME + (sharerName == null ? 43 : sharerName.hashCode());
        String sourceType = getSourceType();
        result = result * PRIME + (sourceType == null ? 43 : sourceType.hashCode());
        String storagePath = getStoragePath();
        result = result * PRIME + (storagePath == null ? 43 : storagePath.hashCode());
        List<TagsDTO> tags = getTags();
        result = result * PRIME + (tags == null ? 43 : tags.hashCode());
        List<VersionsDTO> versions = getVersions();
        result = result * PRIME + (versions == null ? 43 : versions.hashCode());
        // Reuses the muserId local taken from getMuserId above, mirroring equals, where getMuserId
        // is also checked a second time. The mUserId field is never read.
        result = result * PRIME + (muserId == null ? 43 : muserId.hashCode());
        String currentVerCommitterName = getCurrentVerCommitterName();
        result = result * PRIME + (currentVerCommitterName == null ? 43 : currentVerCommitterName.hashCode());
        return result;
    }

    /**
     * Builds one line with most fields in declaration order. size= shows getSize, so a file prints
     * its currentVersionSize there. The mUserId= label prints getMuserId, which is the muserId
     * field.
     */
    @Override
    public String toString() {
        return "FileInfo(isPreview=" + isPreview() + ", selected=" + isSelected() + ", isLocal=" + isLocal()
                + ", code=" + getCode() + ", msg=" + getMsg() + ", accessCount=" + getAccessCount()
                + ", accessUserCount=" + getAccessUserCount() + ", actions=" + getActions()
                + ", belongDepartment=" + getBelongDepartment() + ", belongEnterprisePub=" + getBelongEnterprisePub()
                + ", belongSubDepartment=" + getBelongSubDepartment() + ", belongPacket=" + getBelongPacket()
                + ", canFocus=" + getCanFocus() + ", canManageMember=" + getCanManageMember()
                + ", comment=" + getComment() + ", commentCount=" + getCommentCount() + ", creator=" + getCreator()
                + ", creatorId=" + getCreatorId() + ", creatorName=" + getCreatorName() + ", ctime=" + getCtime()
                + ", currentVerCommitterId=" + getCurrentVerCommitterId() + ", currentVersion=" + getCurrentVersion()
                + ", currentVersionEvaluation=" + getCurrentVersionEvaluation()
                + ", currentVersionSize=" + getCurrentVersionSize() + ", delTime=" + getDelTime()
                + ", deleteByUserId=" + getDeleteByUserId() + ", deleteByUsername=" + getDeleteByUsername()
                + ", deleteVersionId=" + getDeleteVersionId() + ", deleteVersionSize=" + getDeleteVersionSize()
                + ", deleteVersionTime=" + getDeleteVersionTime() + ", deleteVersionUserId=" + getDeleteVersionUserId()
                + ", deleteVersionUsername=" + getDeleteVersionUsername() + ", departmentId=" + getDepartmentId()
                + ", departmentName=" + getDepartmentName() + ", downloadCount=" + getDownloadCount()
                + ", dueTime=" + getDueTime() + ", linkShareExpireTime=" + getLinkShareExpireTime()
                + ", enterpriseId=" + getEnterpriseId() + ", enterprisePub=" + getEnterprisePub()
                + ", evaluationStatus=" + getEvaluationStatus() + ", fileId=" + getFileId() + ", name=" + getName()
                + ", typeName=" + getTypeName() + ", size=" + getSize() + ", focusCount=" + getFocusCount()
                + ", itemId=" + getItemId() + ", inMyFavorite=" + getInMyFavorite() + ", inMyFocus=" + getInMyFocus()
                + ", isFocusFile=" + getIsFocusFile() + ", inShare=" + getInShare() + ", inTrash=" + getInTrash()
                + ", inviteShareControl=" + getInviteShareControl() + ", isInviteSharing=" + getIsInviteSharing()
                + ", isSharing=" + getIsSharing() + ", joined=" + getJoined()
                + ", lastModifyUserName=" + getLastModifyUserName() + ", latestVersion=" + getLatestVersion()
                + ", linkRoleId=" + getLinkRoleId() + ", linkedFileExt=" + getLinkedFileExt()
                + ", lockedByUser=" + getLockedByUser() + ", lockedByUserName=" + getLockedByUserName()
                + ", lockerId=" + getLockerId() + ", manuscriptBoxMark=" + getManuscriptBoxMark()
                + ", manuscriptBoxTime=" + getManuscriptBoxTime() + ", mtime=" + getMtime()
                + ", muserId=" + getMuserId() + ", newShareAll=" + getNewShareAll() + ", openCount=" + getOpenCount()
                + ", openWatermark=" + getOpenWatermark() + ", outside=" + getOutside() + ", owner=" + getOwner()
                + ", ownerId=" + getOwnerId() + ", ownerName=" + getOwnerName() + ", packetId=" + getPacketId()
                + ", packetLogoId=" + getPacketLogoId() + ", packetName=" + getPacketName()
                + ", packetPermission=" + getPacketPermission() + ", parent=" + getParent()
                + ", parentName=" + getParentName() + ", password=" + getPassword() + ", path=" + getPath()
                + ", pinyin=" + getPinyin() + ", recentTime=" + getRecentTime()
                + ", searchHighlight=" + getSearchHighlight() + ", shareDownloadControl=" + getShareDownloadControl()
                + ", shareTime=" + getShareTime() + ", sharerId=" + getSharerId() + ", sharerName=" + getSharerName()
                + ", sourceType=" + getSourceType() + ", status=" + getStatus() + ", stickTime=" + getStickTime()
                + ", stickontop=" + getStickontop() + ", storagePath=" + getStoragePath()
                + ", subChildNum=" + getSubChildNum() + ", teamMark=" + getTeamMark()
                + ", trashDepStep=" + getTrashDepStep() + ", type=" + getType()
                + ", unreadFileCount=" + getUnreadFileCount() + ", userBelongToPacket=" + getUserBelongToPacket()
                + ", belongApplicationPDF=" + getBelongApplicationPDF() + ", roleId=" + getRoleId()
                + ", tags=" + getTags() + ", versions=" + getVersions() + ", emailBoxType=" + getEmailBoxType()
                + ", fileSize=" + getFileSize() + ", canLeaveShare=" + getCanLeaveShare()
                + ", focusTime=" + getFocusTime() + ", mUserId=" + getMuserId()
                + ", sensitiveHitted=" + getSensitiveHitted() + ", sensitiveIgnored=" + getSensitiveIgnored()
                + ", folderUnreadFileNum=" + getFolderUnreadFileNum() + ", shareAction=" + getShareAction()
                + ", currentVerCommitterName=" + getCurrentVerCommitterName() + ", inMyJoin=" + getInMyJoin()
                + ", roamingMark=" + getRoamingMark() + ")";
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reflects either the constructor argument or the last setLocal call; nothing else in the
     * class writes the field.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(int accessCount) {
        this.accessCount = accessCount;
    }

    public int getAccessUserCount() {
        return accessUserCount;
    }

    public void setAccessUserCount(int accessUserCount) {
        this.accessUserCount = accessUserCount;
    }

    /**
     * Raw permission bits for the current user. enableEdit tests bit 0x800 of this value.
     */
    public long getActions() {
        return actions;
    }

    public void setActions(long actions) {
        this.actions = actions;
    }

    public int getBelongDepartment() {
        return belongDepartment;
    }

    public void setBelongDepartment(int belongDepartment) {
        this.belongDepartment = belongDepartment;
    }

    public int getBelongEnterprisePub() {
        return belongEnterprisePub;
    }

    public void setBelongEnterprisePub(int belongEnterprisePub) {
        this.belongEnterprisePub = belongEnterprisePub;
    }

    public int getBelongSubDepartment() {
        return belongSubDepartment;
    }

    public void setBelongSubDepartment(int belongSubDepartment) {
        this.belongSubDepartment = belongSubDepartment;
    }

    public int getBelongPacket() {
        return belongPacket;
    }

    public void setBelongPacket(int belongPacket) {
        this.belongPacket = belongPacket;
    }

    public int getCanFocus() {
        return canFocus;
    }

    public void setCanFocus(int canFocus) {
        this.canFocus = canFocus;
    }

    public int getCanManageMember() {
        return canManageMember;
    }

    public void setCanManageMember(int canManageMember) {
        this.canManageMember = canManageMember;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCurrentVerCommitterId() {
        return currentVerCommitterId;
    }

    public void setCurrentVerCommitterId(long currentVerCommitterId) {
        this.currentVerCommitterId = currentVerCommitterId;
    }

    public int getCurrentVersionEvaluation() {
        return currentVersionEvaluation;
    }

    public void setCurrentVersionEvaluation(int currentVersionEvaluation) {
        this.currentVersionEvaluation = currentVersionEvaluation;
    }

    public long getCurrentVersionSize() {
        return currentVersionSize;
    }

    public void setCurrentVersionSize(long currentVersionSize) {
        this.currentVersionSize = currentVersionSize;
    }

    /**
     * Returns a long here, whereas VersionsDTO keeps its delTime as a String.
     */
    public long getDelTime() {
        return delTime;
    }

    public void setDelTime(long delTime) {
        this.delTime = delTime;
    }

    public long getDeleteByUserId() {
        return deleteByUserId;
    }

    public void setDeleteByUserId(long deleteByUserId) {
        this.deleteByUserId = deleteByUserId;
    }

    public String getDeleteByUsername() {
        return deleteByUsername;
    }

    public void setDeleteByUsername(String deleteByUsername) {
        this.deleteByUsername = deleteByUsername;
    }

    public long getDeleteVersionId() {
        return deleteVersionId;
    }

    public void setDeleteVersionId(long deleteVersionId) {
        this.deleteVersionId = deleteVersionId;
    }

    public double getDeleteVersionSize() {
        return deleteVersionSize;
    }

    public void setDeleteVersionSize(double deleteVersionSize) {
        this.deleteVersionSize = deleteVersionSize;
    }

    public long getDeleteVersionTime() {
        return deleteVersionTime;
    }

    public void setDeleteVersionTime(long deleteVersionTime) {
        this.deleteVersionTime = deleteVersionTime;
    }

    public long getDeleteVersionUserId() {
        return deleteVersionUserId;
    }

    public void setDeleteVersionUserId(long deleteVersionUserId) {
        this.deleteVersionUserId = deleteVersionUserId;
    }

    public String getDeleteVersionUsername() {
        return deleteVersionUsername;
    }

    public void setDeleteVersionUsername(String deleteVersionUsername) {
        this.deleteVersionUsername = deleteVersionUsername;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public long getLinkShareExpireTime() {
        return linkShareExpireTime;
    }

    public void setLinkShareExpireTime(long linkShareExpireTime) {
        this.linkShareExpireTime = linkShareExpireTime;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getEnterprisePub() {
        return enterprisePub;
    }

    public void setEnterprisePub(int enterprisePub) {
        this.enterprisePub = enterprisePub;
    }

    public int getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(int evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    /**
     * Returns 0 when the reply carried no fileId key, because the field is a primitive.
     */
    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getInMyFavorite() {
        return inMyFavorite;
    }

    public void setInMyFavorite(int inMyFavorite) {
        this.inMyFavorite = inMyFavorite;
    }

    public int getInMyFocus() {
        return inMyFocus;
    }

    public void setInMyFocus(int inMyFocus) {
        this.inMyFocus = inMyFocus;
    }

    public int getIsFocusFile() {
        return isFocusFile;
    }

    public void setIsFocusFile(int isFocusFile) {
        this.isFocusFile = isFocusFile;
    }

    public int getInShare() {
        return inShare;
    }

    public void setInShare(int inShare) {
        this.inShare = inShare;
    }

    public int getInTrash() {
        return inTrash;
    }

    public void setInTrash(int inTrash) {
        this.inTrash = inTrash;
    }

    public int getInviteShareControl() {
        return inviteShareControl;
    }

    public void setInviteShareControl(int inviteShareControl) {
        this.inviteShareControl = inviteShareControl;
    }

    public int getIsInviteSharing() {
        return isInviteSharing;
    }

    public void setIsInviteSharing(int isInviteSharing) {
        this.isInviteSharing = isInviteSharing;
    }

    public int getIsSharing() {
        return isSharing;
    }

    public void setIsSharing(int isSharing) {
        this.isSharing = isSharing;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public String getLastModifyUserName() {
        return lastModifyUserName;
    }

    public void setLastModifyUserName(String lastModifyUserName) {
        this.lastModifyUserName = lastModifyUserName;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public long getLinkRoleId() {
        return linkRoleId;
    }

    public void setLinkRoleId(long linkRoleId) {
        this.linkRoleId = linkRoleId;
    }

    public String getLinkedFileExt() {
        return linkedFileExt;
    }

    public void setLinkedFileExt(String linkedFileExt) {
        this.linkedFileExt = linkedFileExt;
    }

    public long getLockedByUser() {
        return lockedByUser;
    }

    public void setLockedByUser(long lockedByUser) {
        this.lockedByUser = lockedByUser;
    }

    public String getLockedByUserName() {
        return lockedByUserName;
    }

    public void setLockedByUserName(String lockedByUserName) {
        this.lockedByUserName = lockedByUserName;
    }

    public int getLockerId() {
        return lockerId;
    }

    public void setLockerId(int lockerId) {
        this.lockerId = lockerId;
    }

    public int getManuscriptBoxMark() {
        return manuscriptBoxMark;
    }

    public void setManuscriptBoxMark(int manuscriptBoxMark) {
        this.manuscriptBoxMark = manuscriptBoxMark;
    }

    public long getManuscriptBoxTime() {
        return manuscriptBoxTime;
    }

    public void setManuscriptBoxTime(long manuscriptBoxTime) {
        this.manuscriptBoxTime = manuscriptBoxTime;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public String getMuserId() {
        return muserId;
    }

    public void setMuserId(String muserId) {
        this.muserId = muserId;
    }

    public int getNewShareAll() {
        return newShareAll;
    }

    public void setNewShareAll(int newShareAll) {
        this.newShareAll = newShareAll;
    }

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public int getOpenWatermark() {
        return openWatermark;
    }

    public void setOpenWatermark(int openWatermark) {
        this.openWatermark = openWatermark;
    }

    public int getOutside() {
        return outside;
    }

    public void setOutside(int outside) {
        this.outside = outside;
    }

    public long getOwner() {
        return owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public long getPacketId() {
        return packetId;
    }

    public void setPacketId(long packetId) {
        this.packetId = packetId;
    }

    public long getPacketLogoId() {
        return packetLogoId;
    }

    public void setPacketLogoId(long packetLogoId) {
        this.packetLogoId = packetLogoId;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public int getPacketPermission() {
        return packetPermission;
    }

    public void setPacketPermission(int packetPermission) {
        this.packetPermission = packetPermission;
    }

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public long getRecentTime() {
        return recentTime;
    }

    public void setRecentTime(long recentTime) {
        this.recentTime = recentTime;
    }

    public String getSearchHighlight() {
        return searchHighlight;
    }

    public void setSearchHighlight(String searchHighlight) {
        this.searchHighlight = searchHighlight;
    }

    public int getShareDownloadControl() {
        return shareDownloadControl;
    }

    public void setShareDownloadControl(int shareDownloadControl) {
        this.shareDownloadControl = shareDownloadControl;
    }

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public long getSharerId() {
        return sharerId;
    }

    public void setSharerId(long sharerId) {
        this.sharerId = sharerId;
    }

    public String getSharerName() {
        return sharerName;
    }

    public void setSharerName(String sharerName) {
        this.sharerName = sharerName;
    }

    /**
     * Returns "" for a fresh instance until setSourceType or a sourceType key writes something
     * else.
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStickTime() {
        return stickTime;
    }

    public void setStickTime(long stickTime) {
        this.stickTime = stickTime;
    }

    public int getStickontop() {
        return stickontop;
    }

    public void setStickontop(int stickontop) {
        this.stickontop = stickontop;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public int getSubChildNum() {
        return subChildNum;
    }

    public void setSubChildNum(int subChildNum) {
        this.subChildNum = subChildNum;
    }

    /**
     * The raw mark behind the folder-kind helpers: 1, 2 and 3 are the values they test.
     */
    public int getTeamMark() {
        return teamMark;
    }

    public void setTeamMark(int teamMark) {
        this.teamMark = teamMark;
    }

    public long getTrashDepStep() {
        return trashDepStep;
    }

    public void setTrashDepStep(long trashDepStep) {
        this.trashDepStep = trashDepStep;
    }

    /**
     * Returns the raw type, where 1 means FileTypeFile and 2 means FileTypeDir. getSize and isDir
     * depend on it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadFileCount() {
        return unreadFileCount;
    }

    public void setUnreadFileCount(int unreadFileCount) {
        this.unreadFileCount = unreadFileCount;
    }

    public int getUserBelongToPacket() {
        return userBelongToPacket;
    }

    public void setUserBelongToPacket(int userBelongToPacket) {
        this.userBelongToPacket = userBelongToPacket;
    }

    public int getBelongApplicationPDF() {
        return belongApplicationPDF;
    }

    public void setBelongApplicationPDF(int belongApplicationPDF) {
        this.belongApplicationPDF = belongApplicationPDF;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by later equals
     * and hashCode calls on this record.
     */
    public List<TagsDTO> getTags() {
        return tags;
    }

    public void setTags(List<TagsDTO> tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list itself, so edits made by callers change this record's equality and
     * hash.
     */
    public List<VersionsDTO> getVersions() {
        return versions;
    }

    public void setVersions(List<VersionsDTO> versions) {
        this.versions = versions;
    }

    /**
     * Returns 1 unless something changed it, even for records built without this key.
     */
    public int getEmailBoxType() {
        return emailBoxType;
    }

    public void setEmailBoxType(int emailBoxType) {
        this.emailBoxType = emailBoxType;
    }

    public int getCanLeaveShare() {
        return canLeaveShare;
    }

    public void setCanLeaveShare(int canLeaveShare) {
        this.canLeaveShare = canLeaveShare;
    }

    public long getFocusTime() {
        return focusTime;
    }

    public void setFocusTime(long focusTime) {
        this.focusTime = focusTime;
    }

    public int getSensitiveHitted() {
        return sensitiveHitted;
    }

    public void setSensitiveHitted(int sensitiveHitted) {
        this.sensitiveHitted = sensitiveHitted;
    }

    public int getSensitiveIgnored() {
        return sensitiveIgnored;
    }

    public void setSensitiveIgnored(int sensitiveIgnored) {
        this.sensitiveIgnored = sensitiveIgnored;
    }

    public int getFolderUnreadFileNum() {
        return folderUnreadFileNum;
    }

    public void setFolderUnreadFileNum(int folderUnreadFileNum) {
        this.folderUnreadFileNum = folderUnreadFileNum;
    }

    public int getShareAction() {
        return shareAction;
    }

    public void setShareAction(int shareAction) {
        this.shareAction = shareAction;
    }

    public String getCurrentVerCommitterName() {
        return currentVerCommitterName;
    }

    public void setCurrentVerCommitterName(String currentVerCommitterName) {
        this.currentVerCommitterName = currentVerCommitterName;
    }

    public int getInMyJoin() {
        return inMyJoin;
    }

    public void setInMyJoin(int inMyJoin) {
        this.inMyJoin = inMyJoin;
    }

    public int getRoamingMark() {
        return roamingMark;
    }

    public void setRoamingMark(int roamingMark) {
        this.roamingMark = roamingMark;
    }


    // The older screens and presenters read a file through these names.
    public String getFileName() {
        // Same value as getName, since both read the name field.
        return name;
    }

    public boolean isStickOnTop() {
        // Any nonzero stickontop counts as pinned, while getStickontop still returns the raw int.
        return stickontop != 0;
    }

    public boolean isSharing() {
        // A boolean view of the int field of the same name, where any nonzero value counts.
        // getIsSharing still returns the raw number.
        return isSharing != 0;
    }

    public long getLastModifyTime() {
        // Reads mtime, so it always matches getMtime.
        return mtime;
    }

    public long getCreateTime() {
        // Reads ctime, so it always matches getCtime.
        return ctime;
    }

    public long getDeleteTime() {
        // Reads the long delTime, so it always matches getDelTime.
        return delTime;
    }

    public long getParentId() {
        // Reads parent, which CreateFromJSON may have filled from an older parentId key.
        return parent;
    }

    /**
     * A file from the JSON object a server reply carries, field by field.
     */
    public static FileInfo CreateFromJSON(org.json.JSONObject json) {
        // Passes null for both the user-name table and the defaults. Any owner, creator or
        // modifier name missing from json while its id is above 0 therefore becomes "". json must
        // not be null, since the three-argument method calls json.has.
        return CreateFromJSON(json, null, null);
    }

    /**
     * As above, where a key the item lacks is taken from defaults, and the owner, creator and last
     * modifier names the item lacks are looked up in userNames by decimal user id (none for an id
     * of 0 or less). The older key names fileName, parentId and latestVer fill name, parent and
     * latestVersion, and the praisingUsers array is kept as its JSON text.
     */
    public static FileInfo CreateFromJSON(org.json.JSONObject json, org.json.JSONObject userNames, org.json.JSONObject defaults) {
        // Starts empty and receives defaults first, then json. Later puts overwrite earlier ones,
        // so a key present in both ends up with the json value.
        org.json.JSONObject merged = new org.json.JSONObject();
        try {
            // For example, with defaults {"type":2,"name":"x"} and json {"name":"y"}, the merged
            // object is {"type":2,"name":"y"}.
            for (org.json.JSONObject source : new org.json.JSONObject[]{defaults, json}) {
                // Either object may be null and is then skipped. The json object is checked again
                // by json.has further down, however.
                if (source == null) {
                    continue;
                }
                // Copies every key of the source one by one, so nested objects and arrays are
                // carried over by reference rather than flattened.
                for (java.util.Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, source.get(key));
                }
            }
            // Each pair lists the older key first and the field name second. Gson matches keys to
            // field names, so these older keys would otherwise be dropped.
            String[][] olderKeys = {{"fileName", "name"}, {"parentId", "parent"}, {"latestVer", "latestVersion"}};
            for (String[] keys : olderKeys) {
                // Copies an older key only when the field-named key is missing.
                // {"fileName":"a.txt"} therefore yields a name of "a.txt", while
                // {"fileName":"a.txt","name":"b.txt"} keeps "b.txt".
                if (!merged.has(keys[1]) && merged.has(keys[0])) {
                    merged.put(keys[1], merged.get(keys[0]));
                }
            }
            // Each pair lists the name key first and the id key used for the lookup second.
            String[][] nameKeys = {{"ownerName", "ownerId"}, {"creatorName", "creatorId"}, {"lastModifyUserName", "lastModifyUserId"}};
            for (String[] keys : nameKeys) {
                // optLong returns 0 when the id key is missing or cannot be read as a number, so
                // no lookup happens in that case.
                long id = merged.optLong(keys[1]);
                // Tests json rather than merged. A name supplied only by defaults is therefore
                // overwritten whenever the id is above 0.
                if (!json.has(keys[0]) && id > 0) {
                    // The id is turned into decimal text as the lookup key; for example, 42
                    // becomes "42". optString yields "" when the key is absent, and "" is also
                    // stored when there is no table.
                    merged.put(keys[0], userNames == null ? "" : userNames.optString(Long.toString(id)));
                }
            }
        } catch (org.json.JSONException e) {
            // On a JSONException the stack trace is printed and the method goes on with whatever
            // merged held at that point. Any merge or key mapping after the failing step is
            // skipped.
            e.printStackTrace();
        }
        // Gson matches keys to field names exactly, ignores keys that match no field, and leaves
        // unmatched fields at their initial values. A value it cannot convert to the field's type
        // makes fromJson throw, and nothing here catches that.
        FileInfo result = new com.google.gson.Gson().fromJson(merged.toString(), FileInfo.class);
        // optJSONArray returns null when praisingUsers is missing or is not an array. In that case
        // praisingUsersJsonStr stays null.
        org.json.JSONArray praisingUsers = merged.optJSONArray("praisingUsers");
        if (praisingUsers != null) {
            // Stores the array as compact JSON text, because no field holds it in parsed form.
            result.praisingUsersJsonStr = praisingUsers.toString();
        }
        return result;
    }

    /**
     * 未读评论数
     */
    public long unreadedCommentCount;

    /**
     * 点赞用户，JSON 数组的文本
     */
    public String praisingUsersJsonStr;

    /**
     * 评论数量
     */
    public int fileReviewCount;

    /**
     * Left out of equals, hashCode and toString.
     */
    public long getUnreadedCommentCount() {
        return unreadedCommentCount;
    }

    public void setUnreadedCommentCount(long unreadedCommentCount) {
        this.unreadedCommentCount = unreadedCommentCount;
    }

    /**
     * Holds the praisingUsers array text that CreateFromJSON stored, or null when there was none.
     * Setting it by hand does not change equality.
     */
    public String getPraisingUsersJsonStr() {
        return praisingUsersJsonStr;
    }

    public void setPraisingUsersJsonStr(String praisingUsersJsonStr) {
        this.praisingUsersJsonStr = praisingUsersJsonStr;
    }

    /**
     * Gson fills this from a fileReviewCount key. Unlike commentCount, it is left out of equals
     * and hashCode.
     */
    public int getFileReviewCount() {
        return fileReviewCount;
    }

    public void setFileReviewCount(int fileReviewCount) {
        this.fileReviewCount = fileReviewCount;
    }

    /**
     * Bit 0x800 of actions allows editing.
     */
    public boolean enableEdit() {
        // Masks the single bit and checks that it is set. For example, actions 0xC00 gives true
        // and 0x400 gives false, whatever the other bits hold.
        return (actions & 0x00000800L) == 0x00000800L;
    }
}
