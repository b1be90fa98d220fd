/*
 * Holds one cloud file or folder as the server describes it. It also keeps that record as a row of
 * the local fileinfo table. The package constructor copies the JSON fields, some only when their
 * key is present, and passes the rest through Getter, which falls back to a defaults object and
 * looks up user names in a userNames object. CreateFromJSON then adds the team, the current host,
 * tags, praising users and counts. Each field marked @DBKey names a FileEntry column, and
 * FileInfoDbHelper creates that table and its unique index. Tags and praising users are kept both
 * as JSON text, which is the stored column, and as parsed lists that the setters and lazy getters
 * keep filled. Many getters fall back to creator data when a value is 0 or empty, and the enable*
 * checks read single bits of the action mask.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import cn.trinea.android.common.util.FileUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DBKey;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.utils.SpannableUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件信息类, FileInfo对象是从服务器端返回的json格式转化过来的
 */
public class FileInfo extends MolaModel implements Serializable, Cloneable {
    /**
     * Fixed so that objects serialized earlier still deserialize; changing it makes those streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4226755799531293258L;

    private boolean ischeck; // 是否被选择

    /**
     * Read as a string and parsed to long, with "0" when absent; getOwnerId, getLastModifyUserId
     * and getSharerId fall back to it.
     */
    @DBKey(key = FileEntry.CREATOR_ID)
    private long creatorId;

    /**
     * Read with optInt, in the same seconds unit that getDescription multiplies by 1000;
     * getLastModifyTime and getShareTime return it when their own value is 0.
     */
    @DBKey(key = FileEntry.CREATETIME)
    private long cTime;
    /**
     * Filled by Getter.optLong, so it takes the defaults value and then 0 when the JSON has no
     * "status".
     */
    @DBKey(key = FileEntry.STATUS)
    private long status;

    /**
     * Values of the type field; isDir compares against the literal 2, which equals FileTypeDir.
     */
    public static final int FileTypeFile = 1;
    public static final int FileTypeDir = 2;
    public static final int FileStatus_Normal = 0;
    public static final int FileStatus_Shared = 1;
    public static final int FileStatus_Joind = 2;

    /**
     * Read through Getter.optInt, so a key absent from both the JSON and the defaults gives 0.
     */
    @DBKey(key = FileEntry.FILESTATUS)
    private long fileStatus;
    /**
     * Read with optId, so a non-numeric value becomes -1; getSharerId swaps a 0 for creatorId
     * while the file is being shared.
     */
    @DBKey(key = FileEntry.SHARER_ID)
    private long sharerId;
    /**
     * getShareTime returns cTime while this is 0.
     */
    @DBKey(key = FileEntry.SHARETIME)
    private long shareTime;

    /**
     * Getter.optString returns null, not an empty string, when neither the JSON nor the defaults
     * holds the key.
     */
    @DBKey(key = FileEntry.PATH)
    private String path;
    /**
     * Getter.optBoolean is true only for the integer 1; any other number, or a missing key, gives
     * false.
     */
    @DBKey(key = FileEntry.USER_BELONGTO_TEAM)
    private boolean userBelongToTeam;
    @DBKey(key = FileEntry.BELONGTO_TEAM)
    private boolean belongTeam;

    /**
     * Stored as a flag; stickTime holds the matching time.
     */
    @DBKey(key = FileEntry.STICKONTOP)
    private boolean stickontop;

    /**
     * The constructor sets this only when "stickTime" is present, and reads it with optInt.
     */
    @DBKey(key = FileEntry.STICKTIME)
    private long stickTime;

    /**
     * Follows the same rule as the other flags: true only when the JSON value is 1.
     */
    @DBKey(key = FileEntry.STARMARK)
    private boolean starmark;

    private long deleteTime;
    /**
     * When true, isDeletedStatus returns true at once without looking at deleteVersion.
     */
    @DBKey(key = FileEntry.INTRASH)
    private boolean inTrash;

    /**
     * Long.parseLong on the string form accepts both a number and a numeric string; a non-numeric
     * value makes the constructor throw NumberFormatException, whereas Getter.optId catches that
     * error.
     */
    @DBKey(key = FileEntry.PARENT_ID)
    private long parentId;
    /**
     * Together with _cur_user_id this forms the unique index key. The ids 0 to 4 and 7 to 11 get
     * fixed labels from getFileName.
     */
    @DBKey(key = FileEntry.FILE_ID)
    private long fileId;
    /**
     * The raw name; getFileTypeResourceId reads it directly, while getFileName may replace it with
     * a fixed label.
     */
    @DBKey(key = FileEntry.FILENAME)
    private String fileName;
    /**
     * getOwnerId substitutes creatorId only for 0; a -1 from a failed optId parse is returned as
     * it stands.
     */
    @DBKey(key = FileEntry.OWNER_ID)
    private long ownerId;
    /**
     * Resolved after ownerId because getName needs the id. It stays null when the id is 0 or less,
     * and may be an empty string when neither source has a name.
     */
    @DBKey(key = FileEntry.OWNERNAME)
    private String ownerName;
    /**
     * Depends on creatorId having been parsed earlier in the constructor; it is also the fallback
     * for getOwnerName and getLastModifyUserName.
     */
    @DBKey(key = FileEntry.CREATORNAME)
    private String creatorName;

    /**
     * isDir treats 2 as a folder; any other value, 0 included, counts as a file.
     */
    @DBKey(key = FileEntry.TYPE)
    private int type; // 1,是文件，2是文件夹
    /**
     * The icon choice in getFileTypeResourceId uses the extension of fileName, not this value.
     */
    @DBKey(key = FileEntry.FILETYPE)
    private int fileType; // 文件类型

    /**
     * getDescription shows this size for folders, or when currentVersionSize is 0.
     */
    @DBKey(key = FileEntry.FILESIZE)
    private long fileSize; // 文件大小
    /**
     * For files, getDescription prefers this value over fileSize whenever it is non-zero.
     */
    @DBKey(key = FileEntry.CURRENTVERSIONSIZE)
    private long currentVersionSize;
    /**
     * Read through optInt; getLastModifyTime returns cTime while this is 0.
     */
    @DBKey(key = FileEntry.LAST_MODIFY_TIME)
    private long mtime;
    /**
     * Read through Getter.optInt, so a key absent from both sources gives 0.
     */
    @DBKey(key = FileEntry.RECENT_TIME)
    private long recentTime;
    /**
     * Resolved before lastModifyUserName, which is looked up by this id; getLastModifyUserId
     * returns creatorId for 0.
     */
    @DBKey(key = FileEntry.LAST_MODIFY_USER_ID)
    private long lastModifyUserId;// 最后的修改者Id

    /**
     * getLastModifyUserName returns creatorName when this is null or empty.
     */
    @DBKey(key = FileEntry.LAST_MODIFY_USERNAME)
    private String lastModifyUserName; // 最后的修改者名称
    /**
     * A flag that is true only when the JSON value is 1.
     */
    @DBKey(key = FileEntry.SHAREALL)
    private boolean shareAll;
    /**
     * Drives getSharedStatus and the creatorId fallback in getSharerId.
     */
    @DBKey(key = FileEntry.ISSHARING)
    private boolean isSharing;
    /**
     * Kept as the raw integer rather than turned into a flag.
     */
    @DBKey(key = FileEntry.NEW_SHAREALL)
    private int newShareAll;
    /**
     * A flag that is true only when the JSON value is 1.
     */
    @DBKey(key = FileEntry.INVITESHARE_CONTROL)
    private boolean inviteShareControl;
    /**
     * Read through Getter.optInt.
     */
    @DBKey(key = FileEntry.CURRENTVERSION)
    private int currentVersion;

    /**
     * A long field filled through Getter.optInt; getSubFileNum and setSubFileNum access it.
     */
    @DBKey(key = FileEntry.SUBFILE_NUMBER)
    private long subChildNum;
    /**
     * Null when absent from both the JSON and the defaults.
     */
    @DBKey(key = FileEntry.THUMBNAILPATH)
    private String thumbnailPath;
    /**
     * Not stored and never set by the constructor, so it stays null until setSubFileId is called.
     */
    private List<Long> subFileId;

    /**
     * Stored as an int but returned widened to long by getLatestVersion.
     */
    @DBKey(key = FileEntry.LATESTVERSION)
    private int latestVer;

    /**
     * Filled from JSON key "actions". Each enable* method tests one bit of this mask.
     */
    @DBKey(key = FileEntry.ACTION)
    private long action;

    /**
     * Read through Getter.optLong with 0 as the last fallback.
     */
    @DBKey(key = FileEntry.PERMISSION)
    private long permission;
    /**
     * Read through Getter.optLong.
     */
    @DBKey(key = FileEntry.ACCESSCOUNT)
    private long accessCount;
    /**
     * Read through Getter.optLong; this is separate from fileReviewCount.
     */
    @DBKey(key = FileEntry.COMMENTCOUNT)
    private long commentCount;
    /**
     * Read through Getter.optLong.
     */
    @DBKey(key = FileEntry.UNREADFILECOUNT)
    private long unreadFileCount;
    /**
     * Read through Getter.optLong.
     */
    @DBKey(key = FileEntry.UNREAD_COMMENTCOUNT)
    private long unreadedCommentCount;
    /**
     * 1 makes isTeamMark true and 2 makes isDepartmentFile true; both values also select the
     * folder icon before any other rule.
     */
    @DBKey(key = FileEntry.TEAMMARK)
    private int teamMark;
    /**
     * Read with optId, so a non-numeric value becomes -1.
     */
    @DBKey(key = FileEntry.ROLE_ID)
    private long roleId;

    /**
     * Only setTeamInfo assigns it. The column it fills is named "teamInfo" but holds this id, not
     * the object.
     */
    @DBKey(key = FileEntry.TEAM)
    private long                              teamId;   // 数据库使用的field

    /**
     * Not stored; only CreateFromJSON sets it, from a nested "teamInfo" object, so the package
     * constructor alone leaves it null.
     */
    private TeamInfo teamInfo;
    /**
     * CreateFromJSON stamps the host that UrlManager reports at parse time; the column is
     * "enterpriseHost".
     */
    @DBKey(key = FileEntry.ENTERPRISE)
    private String                     enterprise;
    /**
     * isCurEnterpriseFile compares this with the current user's corp id.
     */
    @DBKey(key = FileEntry.ENTERPRISEID)
    private long                       enterpriseId;

    /**
     * The constructor sets Long.MAX_VALUE, while the no-argument constructor leaves 0; any other
     * value has to come from setCurrentFolderId or the table.
     */
    @DBKey(key = FileEntry.CURRENT_FOLDER_ID)  // 将该field加入数据库中
    private long                                  currentFolderId;
    /**
     * JSON array text that is stored in the table; fileTags is parsed from it.
     */
    @DBKey(key = FileEntry.TAGS)
    private String                          tags;
    /**
     * Not stored. setFileTags copies into this list, but the JSON constructor swaps in the list
     * built by Tag.getTagsByJsonArray.
     */
    private List<Tag> fileTags    = new ArrayList<Tag>();

    /**
     * JSON array text that is stored in the table; filePraisingUsers is parsed from it.
     */
    @DBKey(key = FileEntry.PRAISINGUSERS)
    private String                               praisingUsersJsonStr;
    /**
     * Not stored. setFilePraisingUsers replaces the reference, unlike setFileTags, which copies
     * into the existing list.
     */
    private List<PraisingUser> filePraisingUsers = new ArrayList<PraisingUser>();

    //是否点赞的缓存，-1 表示未确定，不存入数据库
    private int                 ifIPraisedCache = -1;

    /**
     * The constructor parses it from a string, and only when the key is present.
     */
    @DBKey(key = FileEntry.LINKFILEID)
    private long                linkedFileId;                                     // 连接到的云文件的Id

    /**
     * Set only when "linkedFileExt" is present.
     */
    @DBKey(key = FileEntry.LINKFILEEXT)
    private String              linkedFileExt;                                   // 连接到的云文件的扩展名

    public boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public long getCurrentFolderId(){
        return currentFolderId;
    }
    public void setCurrentFolderId(long currentFolderId){
        this.currentFolderId = currentFolderId;
    }

    /**
     * 打开文件结果的监听类
     */
    public static interface OpenFileListening{
        /**
         * Callbacks for the outcome of opening a file; the failure callback receives a version
         * number.
         */
        public void openFileSuccess();
        public void openFileFailed(int currenVersion);
    }


	/**
	 * Read as a string then parsed as an int: "1" gives true, any other number gives false, and
	 * non-numeric text throws NumberFormatException.
	 */
	@DBKey(key = FileEntry.CANFOCUS)
    private boolean                canFocus;            // 是否可以围观

	/**
	 * Stays 0 when the key is missing or its text is "null"; this is how optString renders a JSON
	 * null.
	 */
	@DBKey(key = FileEntry.LINKSHAREEXPIRETIME)
    private long linkShareExpireTime; // 链接分享的过期时间

	/**
	 * Like canFocus, true only when the value parses to 1.
	 */
	@DBKey(key = FileEntry.SENDACCESSINFOTOLINKEDIN)
	private boolean sendAccessInfoToLinkedIn;

	/**
	 * Set both by the constructor and again by CreateFromJSON when the key is present.
	 */
	@DBKey(key = FileEntry.FILEREVIEWCOUNT)
    private int                fileReviewCount; // 评论数量

	/**
	 * Filled the same way as fileReviewCount.
	 */
	@DBKey(key = FileEntry.FOCUSCOUNT)
    private int                focusCount;          // 围观数量

	public long getStickTime() {
		return stickTime;
	}

	public void setStickTime(long stickTime) {
		this.stickTime = stickTime;
	}

	public int getFocusCount() {
		return focusCount;
	}

	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}

	public int getFileReviewCount() {
		return fileReviewCount;
	}

	public void setFileReviewCount(int fileReviewCount) {
		this.fileReviewCount = fileReviewCount;
	}

	/**
	 * Set only when the JSON has the key, otherwise 0.
	 */
	@DBKey(key = FileEntry.EVALUATIONSTATUS)
	private int                      evaluationStatus;     // 评估状态

	/**
	 * Set only when the JSON has the key, otherwise null.
	 */
	@DBKey(key = FileEntry.EVALUATIONCOMMENT)
	private String                       evaluationComment;// 评估评论

	/**
	 * isEnterprisePub is true only for 1; a folder with it gets the company-share icon.
	 */
	@DBKey(key = FileEntry.ENTERPRISEPUB)
	private int                 enterprisePub;               // 是否企业订阅


	/**
	 * The constructor sets it once from the raw JSON and then overwrites it through Getter, so
	 * when the key is absent the defaults object decides.
	 */
	@DBKey(key = FileEntry.BELONGENTERPRISEPUB)
	private int                     belongEnterprisePub;         // 实体属于个人，但是有此用户在本企业私密订阅过


	/**
	 * Set only when the JSON has the key.
	 */
	@DBKey(key = FileEntry.EVALUATIONFLOWID)
	private int                       evaluationFlowId;          // 评估任务的流程ID

	/**
	 * isLockedByUser treats any non-zero value as locked; it is read with optInt even though the
	 * field is a long.
	 */
	@DBKey(key = FileEntry.LOCKEDBYUSER)
	private long                        lockedByUser;                 // 是否锁定 0没锁


	/**
	 * Set only when the JSON has the key.
	 */
	@DBKey(key = FileEntry.LOCKEDBYUSERNAME)
	private String                    lockedByUserName;     // 锁定者的名称


	/**
	 * Set only when the JSON has the key.
	 */
	@DBKey(key = FileEntry.CURRENTVERSIONEVALUATION)
	private int                             currentVersionEvaluation;
	/**
	 * Read twice in the constructor, with the Getter value last. The value 1 selects the mailbox
	 * icon and disables enableListOldVersions.
	 */
	@DBKey(key = FileEntry.MANUSCRIPTBOXMARK)
	private int                             manuscriptBoxMark;

	public int getManuscriptBoxMark() {
		return manuscriptBoxMark;
	}

	public void setManuscriptBoxMark(int manuscriptBoxMark) {
		this.manuscriptBoxMark = manuscriptBoxMark;
	}

	/**
	 * Filled from JSON key "deleteByUsername" with a lower-case n, the same spelling as its
	 * column.
	 */
	@DBKey(key = FileEntry.DELETEBYUSERNAME)
	private String                          deleteByUserName; // 删除文件的人员信息

	/**
	 * Read through Getter.optInt.
	 */
	@DBKey(key = FileEntry.MANUSCRIPTBOXTIME)
	private int                             manuscriptBoxTime;

	/**
	 * Text that isDeletedStatus parses as an integer.
	 */
	@DBKey(key = FileEntry.DELETEVERSION)
	private String                          deleteVersion;// 在回收站删除的时候的版本

	/**
	 * Set only when the JSON has the key.
	 */
	@DBKey(key = FileEntry.DELETEVERSIONID)
	private String                          deleteVersionId;

	/**
	 * Set only when the JSON has the key, and stored in its own column.
	 */
	@DBKey(key = FileEntry.PDFPASSWORD)
	private String                          pdfPassword;

	/**
	 * The constructor uses -1 when the key is absent, but the no-argument constructor leaves 0;
	 * canShowShareLink accepts only -1 or 1.
	 */
	@DBKey(key = FileEntry.SECRETLEVELID)
	private int                             secretLevelId;

	/**
	 * Read through Getter.optInt, so it honours the defaults object.
	 */
	@DBKey(key = FileEntry.ROAMINGMARK)
	private int                             roamingMark;

    public void setDeleteVersionId(String deleteVersionId) { this.deleteVersionId = deleteVersionId; }

    public String getDeleteVersionId() { return deleteVersionId; }


    public void setRecentTime(long recentTime){
        this.recentTime = recentTime;
    }

    public long getRecentTime(){
        return recentTime;
    }

    public String getDeleteVersion(){
		return deleteVersion;
	}

	public void setDeleteVersion(String deleteVersion){
		this.deleteVersion = deleteVersion;
	}

    public String getDeleteByUserName() { return deleteByUserName; }

    public void setDeleteByUserName(String deleteByUserName) { this.deleteByUserName = deleteByUserName; }

    public int getManuscriptBoxTime() {
		return manuscriptBoxTime;
	}

	public void setManuscriptBoxTime(int manuscriptBoxTime) {
		this.manuscriptBoxTime = manuscriptBoxTime;
	}

	public String getLockedByUserName() {
		return lockedByUserName;
	}

	public void setLockedByUserName(String lockedByUserName) {
		this.lockedByUserName = lockedByUserName;
	}

	/**
	 * Any non-zero user value counts as locked, including negative values.
	 */
	public boolean isLockedByUser() {
		return lockedByUser == 0 ? false : true;
	}

	public int getEnterprisePub() {
		return enterprisePub;
	}

	public void setEnterprisePub(int enterprisePub) {
		this.enterprisePub = enterprisePub;
	}

	public boolean isEnterprisePub() {
		return enterprisePub == 1 ? true : false;
	}

	/**
	 * True when the file is in the trash, or when deleteVersion is non-null, is not the text
	 * "null", and parses to 0 or more. For example "3" gives true and "-1" gives false;
	 * non-numeric text throws NumberFormatException. Because of the short-circuit, inTrash true
	 * skips the parse.
	 */
	public boolean isDeletedStatus(){
	    return inTrash || (deleteVersion != null && !deleteVersion.equals("null") && Integer.valueOf(deleteVersion) > -1);
    }

	public int getBelongEnterprisePub() {
		return belongEnterprisePub;
	}

	public void setBelongEnterprisePub(int belongEnterprisePub) {
		this.belongEnterprisePub = belongEnterprisePub;
	}

	public boolean isBelongEnterprisePub() {
		return belongEnterprisePub == 1 ? true : false;
	}

	public int getEvaluationStatus() {
		return evaluationStatus;
	}

	public void setEvaluationStatus(int evaluationStatus) {
		this.evaluationStatus = evaluationStatus;
	}

	public String getEvaluationComment() {
		return evaluationComment;
	}

	public void setEvaluationComment(String evaluationComment) {
		this.evaluationComment = evaluationComment;
	}

	public int getEvaluationFlowId() {
		return evaluationFlowId;
	}

	public void setEvaluationFlowId(int evaluationFlowId) {
		this.evaluationFlowId = evaluationFlowId;
	}

	public long getLockedByUser() {
		return lockedByUser;
	}

	public void setLockedByUser(long lockedByUser) {
		this.lockedByUser = lockedByUser;
	}

	public int getCurrentVersionEvaluation() {
		return currentVersionEvaluation;
	}

	public void setCurrentVersionEvaluation(int currentVersionEvaluation) {
		this.currentVersionEvaluation = currentVersionEvaluation;
	}

	public String getPdfPassword() {
		return pdfPassword;
	}

	public void setPdfPassword(String pdfPassword) {
		this.pdfPassword = pdfPassword;
	}

	/**
	 * A second selection flag, separate from ischeck; not stored and not read from JSON.
	 */
	private boolean selected = false;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Not stored; it starts at 1 on every new object.
	 */
	private int emailBoxType = 1;

	public int getEmailBoxType() {
		return emailBoxType;
	}

	public void setEmailBoxType(int emailBoxType) {
		this.emailBoxType = emailBoxType;
	}

	/**
	 * Set only when the JSON has the key.
	 */
	@DBKey(key = FileEntry.SOURCETYPE)
	private String sourceType;

	/**
	 * Set only when the JSON has the key.
	 */
	@DBKey(key = FileEntry.BELONGAPPLICATIONPDF)
	private int belongApplicationPDF;

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public int getBelongApplicationPDF() {
		return belongApplicationPDF;
	}

	public void setBelongApplicationPDF(int belongApplicationPDF) {
		this.belongApplicationPDF = belongApplicationPDF;
	}

	public String getTags() {
		return tags;
	}

	/**
	 * The tag list is cleared first, so null, empty or unparsable text leaves it empty; invalid
	 * text is still kept in tags.
	 */
	public void setTags(String tags) {
		this.tags = tags;
		// 清空原有标签信息
		fileTags.clear();

		// 设置新的标签信息
		if (tags != null && tags.length() > 0) {
			// A JSON error is swallowed. Since the list is then empty, getFileTags will try to
			// parse the same text again.
			try {
				setFileTags(Tag.getTagsByJsonArray(new JSONArray(tags)));
			} catch (JSONException e) {
			}
		}
	}

	public String getPraisingUsersJsonStr() {
		return praisingUsersJsonStr;
	}

	/**
	 * Unlike setTags, nothing is cleared: null, empty or unparsable text keeps whatever list was
	 * already held.
	 */
	public void setPraisingUsersJsonStr(String praisingUsersJsonStr) {
		this.praisingUsersJsonStr = praisingUsersJsonStr;
		if (praisingUsersJsonStr != null) {
			try {
				if (praisingUsersJsonStr.length() > 0) {
					setFilePraisingUsers(PraisingUser.getPraisingUsersByJsonArray(new JSONArray(
							praisingUsersJsonStr)));
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Parses lazily when the list is empty and tags has text, adding to the live list. A parse
	 * that fails partway keeps the entries added before the error, and invalid text is retried on
	 * every call.
	 */
	public List<Tag> getFileTags() {
		// Returns the field itself, so changes made by callers change this object's tags.
		if (fileTags.size() == 0 && tags != null && tags.length() > 0) {
			try {
				JSONArray array = new JSONArray(tags);
				for (int i = 0; i < array.length(); i++) {
					fileTags.add(new Tag(array.getJSONObject(i)));
				}
			} catch (JSONException e) {
			}
		}
		return fileTags;
	}

	/**
	 * Builds a list only when the reference is null. Otherwise it returns the held list, possibly
	 * empty, even when praisingUsersJsonStr has text.
	 */
	public List<PraisingUser> getFilePraisingUsers() {
		if (filePraisingUsers == null && praisingUsersJsonStr != null
				&& praisingUsersJsonStr.length() > 0) {
			filePraisingUsers = new ArrayList<PraisingUser>();
			try {
				JSONArray array = new JSONArray(praisingUsersJsonStr);
				for (int i = 0; i < array.length(); i++) {
					filePraisingUsers.add(new PraisingUser(array.getJSONObject(i)));
				}
			} catch (JSONException e) {
			}
		}
		return filePraisingUsers;
	}

	/**
	 * Edits the live list returned by getFilePraisingUsers. contains and remove depend on
	 * PraisingUser equality. The cache is set directly so that ifIPraised does not scan again;
	 * praisingUsersJsonStr keeps its earlier text.
	 */
	public void praiseTheFile(boolean iPraisedTheFile) {
		List<PraisingUser> praisingUsers = this.getFilePraisingUsers();
		PraisingUser currPraisingUser = new PraisingUser(UserManager.getInstance().getCurrentUser());
		if(iPraisedTheFile)
		{
			if(!praisingUsers.contains(currPraisingUser))
				praisingUsers.add(currPraisingUser);
			setIPraised(true);
		}
		else
		{
			praisingUsers.remove( new PraisingUser(UserManager.getInstance().getCurrentUser()) );
			setIPraised(false);
		}
	}
	
	/**
	 * With the cache at -1, scans for an entry whose userId equals the current user id: a match
	 * caches 1, no match in a non-empty list caches 0. A null or empty list returns false without
	 * caching, so the next call scans again. Once cached, list changes go unseen unless
	 * setIPraised runs.
	 */
	public boolean ifIPraised(){
		if( ifIPraisedCache == -1)
		{
			//没确定时, 搜索一遍
			List<PraisingUser> praisingUsers = this.getFilePraisingUsers();
			if( praisingUsers != null && praisingUsers.size() != 0 )
			{
				for( PraisingUser user : praisingUsers )
					if ( user.getUserId() == UserManager.getCurrentUserId()) {
						ifIPraisedCache = 1;
						return true;
					}
				//没有找到自己时
				ifIPraisedCache = 0 ;
			}
			//列表为空时
			else
				return false;
		}
		return ifIPraisedCache == 1;
	}
	
	/**
	 * Overwrites the cache with 1 or 0, so a later ifIPraised call returns this value without
	 * scanning the list.
	 */
	public void setIPraised(boolean IPraised){
		this.ifIPraisedCache = IPraised ? 1 : 0 ;
	}
	
	
	/**
	 * Copies into the existing list instead of keeping the caller's list, so fileTags stays the
	 * same object that callers may already hold.
	 */
	public void setFileTags(List<Tag> fileTags) {
		this.fileTags.clear();
		this.fileTags.addAll(fileTags);
	}

	/**
	 * Returns null when there are no tags. Otherwise the text starts with one space, and each tag
	 * is followed by four spaces. A tag longer than six characters is cut to its first six plus
	 * "...": an eight-character tag shows six characters and "...", while a six-character tag is
	 * shown whole.
	 */
	public CharSequence getConectedTagsStrBySpannableFromList() {
		List<Tag> tags = getFileTags();
		if (tags == null || tags.size() == 0) {
			return null;
		} else {
			SpannableUtils.Builder builder = new SpannableUtils.Builder();
			builder.text(" ");
			for (Tag tag : tags) {
				// 每个标签不超过六字
				CharSequence tagStrBySpanablle = tag.getTagStrBySpannable();
				if (tagStrBySpanablle.length() > 6) {
					builder.text(tagStrBySpanablle.subSequence(0, 6)).text("...");
				} else {
					builder.text(tagStrBySpanablle);
				}
				builder.text("    ");
			}
			return builder.build();
		}
	}

	/**
	 * Stores the reference itself; null here makes the next getFilePraisingUsers call rebuild from
	 * the JSON text.
	 */
	public void setFilePraisingUsers(List<PraisingUser> filePraisingUsers) {
		this.filePraisingUsers = filePraisingUsers;
	}

	/**
	 * Both extra objects are null, and Getter turns them into empty objects, so values come only
	 * from json or default to 0 or null.
	 */
	public static FileInfo CreateFromJSON(JSONObject json) {
		return CreateFromJSON(json, null, null);
	}

	/**
	 * Runs the constructor, then adds what it does not do: teamInfo, which also sets teamId, and
	 * the current host. It parses tags and praising users again; setFileTags copies them into the
	 * list the constructor made. The review and focus counts are reapplied.
	 */
	public static FileInfo CreateFromJSON(JSONObject json, JSONObject userNames, JSONObject defaults) {
		FileInfo result = new FileInfo(json, userNames, defaults);

		JSONObject teamObject = json.optJSONObject("teamInfo");
		if (teamObject != null) {
			result.setTeamInfo(TeamInfo.CreateFromJSON(teamObject));
		}

		// Overwrites any host value with the one UrlManager returns at this moment.
		result.enterprise = UrlManager.getHost();

		/**
		 * 解析出对应的标签信息和点赞信息到FileInfo对象中
		 */
		if (json.has("tags")) {
			JSONArray tags = json.optJSONArray("tags");
			result.tags = tags.toString();
			result.setFileTags(Tag.getTagsByJsonArray(tags));
		}
		if (json.has("praisingUsers")) {
			JSONArray praisingUsers = json.optJSONArray("praisingUsers");
			result.praisingUsersJsonStr = praisingUsers.toString();
			result.setFilePraisingUsers(PraisingUser.getPraisingUsersByJsonArray(praisingUsers));
		}
		if (json.has("fileReviewCount")) {
			result.fileReviewCount = json.optInt("fileReviewCount");
		}
		if (json.has("focusCount")) {
			result.focusCount = json.optInt("focusCount");
		}

		return result;
	}

    /**
     * Leaves every field at its Java default, so currentFolderId is 0 and secretLevelId is 0
     * rather than the -1 the JSON path uses.
     */
    public FileInfo() {
        super();
    }

	/**
	 * The order of steps matters: the ids creatorId, ownerId and lastModifyUserId must be set
	 * before the name lookups that use them. Fields read straight from json are set only when
	 * their key is present, while Getter fields fall back to defaults and then 0 or null.
	 */
	FileInfo(JSONObject json, JSONObject userNames, JSONObject defaults) {
		super();

		fileId = Long.parseLong(json.optString("fileId", "0"));
		fileName = json.optString("fileName");
		creatorId = Long.parseLong(json.optString("creatorId", "0"));
		cTime = json.optInt("ctime");
		parentId = Long.parseLong(json.optString("parentId", "0"));

		/**
		 * 标签分析
		 */
		if (json.has("tags")) {
			JSONArray tags = json.optJSONArray("tags");
			this.tags = tags.toString();
			this.fileTags.clear();
			// Clearing first empties the initial list, and the reference is then replaced by the
			// list that was just parsed.
			this.fileTags = Tag.getTagsByJsonArray(tags);
		}
		/**
		 * 点赞信息分析
		 */
		if (json.has("praisingUsers")) {
			JSONArray praisingUsers = json.optJSONArray("praisingUsers");
			this.praisingUsersJsonStr = praisingUsers.toString();
			// Replaces the list reference, so the initial empty list is dropped.
			this.filePraisingUsers = PraisingUser.getPraisingUsersByJsonArray(praisingUsers);
		}

		if (json.has("linkedFileId")) {
			this.linkedFileId = Long.parseLong(json.optString("linkedFileId", "0"));
		}
		if (json.has("linkedFileExt")) {
			this.linkedFileExt = json.optString("linkedFileExt");
		}
		if (json.has("canFocus")) {
			// For example "1" gives true and "0" gives false; other digits also give false.
			this.canFocus = Integer.parseInt(json.optString("canFocus", "0")) == 1;
		}
		// The "null" check stops Long.parseLong from seeing the text a JSON null produces.
		if (json.has("linkShareExpireTime") && !json.optString("linkShareExpireTime", "0").equals("null"))
			this.linkShareExpireTime = Long.parseLong(json.optString("linkShareExpireTime", "0"));
		if (json.has("sendAccessInfoToLinkedIn")) {
			this.sendAccessInfoToLinkedIn = Integer.parseInt(json.optString(
					"sendAccessInfoToLinkedIn", "0")) == 1 ? true : false;
		}

		if (json.has("fileReviewCount")) {
			this.fileReviewCount = json.optInt("fileReviewCount");
		}

		if (json.has("focusCount")) {
			this.focusCount = json.optInt("focusCount");
		}
		if (json.has("stickTime")) {
			this.stickTime = json.optInt("stickTime");
		}

		// 判断网络文件是否属于企业
		if (json.has("enterprisePub")) {
			this.enterprisePub = json.optInt("enterprisePub");
		}

		// 网络文件是属于个人的，但是此用户在本企业进行了私密订阅
		if (json.has("belongEnterprisePub")) {
			this.belongEnterprisePub = json.optInt("belongEnterprisePub");
		}

		if (json.has("evaluationComment")) {
			this.evaluationComment = json.optString("evaluationComment");
		}

		if (json.has("evaluationFlowId")) {
			this.evaluationFlowId = json.optInt("evaluationFlowId");
		}

		if (json.has("evaluationStatus")) {
			this.evaluationStatus = json.optInt("evaluationStatus");
		}

		if( json.has("currentVersionEvaluation") ){
			this.currentVersionEvaluation = json.optInt("currentVersionEvaluation");
		}

		if (json.has("lockedByUser")) {
			this.lockedByUser = json.optInt("lockedByUser");
		}

		if (json.has("lockedByUserName")) {
			this.lockedByUserName = json.optString("lockedByUserName");
		}

		if (json.has("manuscriptBoxMark")) {
			this.manuscriptBoxMark = json.optInt("manuscriptBoxMark");
		}

        if (json.has("deleteByUsername")) {
            this.deleteByUserName = json.optString("deleteByUsername");
        }

        if (json.has("deleteVersion")) {
            this.deleteVersion = json.optString("deleteVersion");
        }

		if (json.has("deleteVersionId")) {
			this.deleteVersionId = json.optString("deleteVersionId");
		}

		if (json.has("pdfPassword")) {
			this.pdfPassword = json.optString("pdfPassword");
		}

		// -1 marks a key the server did not send, which canShowShareLink treats as allowed.
		if(json.has("secretLevelId")){
			this.secretLevelId = json.optInt("secretLevelId");
		}else{
			this.secretLevelId = -1;
		}

		// -1 means the key was absent, as opposed to a 0 the server sent.
		if(json.has("belongDepartment")){
			this.belongDepartment = json.optInt("belongDepartment");
		}else {
			this.belongDepartment = -1;
		}
		// -1 means the key was absent.
		if(json.has("inMyFavorite")){
			this.inmyfavorite = json.optInt("inMyFavorite");
		}else{
			this.inmyfavorite = -1;
		}
		if(json.has("sourceType")){
			this.sourceType = json.optString("sourceType");
		}

		if(json.has("belongApplicationPDF")){
			this.belongApplicationPDF = json.optInt("belongApplicationPDF");
		}

        // From here on each value comes from json, else the defaults object, else 0 or null.
        Getter getter = new Getter(json, userNames, defaults);
        roamingMark = getter.optInt("roamingMark");
        ownerId = getter.optId("ownerId");
        // For example, ownerId 42 with no "ownerName" in json gives the userNames entry under
        // "42", or an empty string if there is none.
        ownerName = getter.getName("ownerName", ownerId);
        creatorName = getter.getName("creatorName", creatorId);
        type = getter.optInt("type");
        fileType = getter.optInt("fileType");
        fileSize = getter.optLong("fileSize");
        currentVersionSize = getter.optLong("currentVersionSize");
        // optInt limits the value to int range before it is widened into the long field.
        mtime = getter.optInt("mtime");
        recentTime = getter.optInt("recentTime");
        lastModifyUserId = getter.optId("lastModifyUserId");
        lastModifyUserName = getter.getName("lastModifyUserName", lastModifyUserId);
        shareAll = getter.optBoolean("shareAll");
        isSharing = getter.optBoolean("isSharing");
        newShareAll = getter.optInt("newShareAll");
        inviteShareControl = getter.optBoolean("inviteShareControl");
        currentVersion = getter.optInt("currentVersion");
        subChildNum = getter.optInt("subChildNum");
        thumbnailPath = getter.optString("thumbnailPath");
        latestVer = getter.optInt("latestVer");
        // Note the plural JSON key "actions", which matches FileEntry.ACTION.
        action = getter.optLong("actions");
        permission = getter.optLong("permission");
        accessCount = getter.optLong("accessCount");
        commentCount = getter.optLong("commentCount");
        unreadFileCount = getter.optLong("unreadFileCount");
        unreadedCommentCount = getter.optLong("unreadedCommentCount");
        teamMark = getter.optInt("teamMark");
        roleId = getter.optId("roleId");
        status = getter.optLong("status");
        manuscriptBoxTime = getter.optInt("manuscriptBoxTime");

        fileStatus = getter.optInt("fileStatus");
        sharerId = getter.optId("sharerId");
        shareTime = getter.optLong("shareTime");
        path = getter.optString("path");
        userBelongToTeam = getter.optBoolean("userBelongToTeam");
        belongTeam = getter.optBoolean("belongTeam");
        stickontop = getter.optBoolean("stickontop");
        starmark = getter.optBoolean("starmark");
        deleteTime = getter.optLong("delTime");
        inTrash = getter.optBoolean("inTrash");
        enterpriseId = getter.optLong("enterpriseId");
        // Long.MAX_VALUE is set on every object parsed from JSON; the value has to be replaced
        // before a row stores a real folder id.
        currentFolderId = Long.MAX_VALUE;

        // These two lines overwrite the values read earlier from raw json, so the defaults object
        // can supply them.
        manuscriptBoxMark = getter.optInt("manuscriptBoxMark");
        belongEnterprisePub = getter.optInt("belongEnterprisePub");
	}

    /**
     * Runs each lookup in the order json, then defaults, then a built-in fallback. A null
     * userNames or defaults becomes an empty object, so no method needs its own null check.
     */
    private static class Getter {
        private final JSONObject json;
        private final JSONObject userNames;
        private final JSONObject defaults;

        public Getter(JSONObject json, JSONObject userNames, JSONObject defaults) {
            this.json = json;
            this.userNames = userNames == null ? new JSONObject() : userNames;
            this.defaults = defaults == null ? new JSONObject() : defaults;
        }

        /**
         * Works on the string form, so both 7 and "7" parse. When the key is absent from both
         * sources the result is 0; text such as "abc" prints a stack trace and gives -1.
         */
        public long optId(String key) {
            String s = defaults.optString(key, "0");
            s = json.optString(key, s);
            long id = -1;
            try {
                id = Long.parseLong(s);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return id;
        }

        /**
         * json's value wins when it converts to int; otherwise the defaults value, then 0.
         */
        public int optInt(String key) {
            return json.optInt(key, defaults.optInt(key, 0));
        }

        public long optLong(String key) {
            return json.optLong(key, defaults.optLong(key, 0));
        }

        /**
         * Only the integer 1 counts as true: a value of 2 gives false, and so does a missing key.
         */
        public boolean optBoolean(String key){
            return json.optInt(key, defaults.optInt(key, 0)) == 1;
        }

        /**
         * The fallback is null, unlike getName, which falls back to an empty string.
         */
        public String optString(String key) {
            return json.optString(key, defaults.optString(key, null));
        }

        /**
         * An id of 0 or less, including -1 from a failed optId, returns null even when json holds
         * a name. Otherwise json's own name wins, then the userNames entry keyed by the decimal
         * id, then an empty string.
         */
        public String getName(String key, long id) {
            if (id <= 0) return null;
            String sid = Long.toString(id);
            return json.optString(key, userNames.optString(sid));
        }
    }

	public boolean isInviteShareControl() {
		return inviteShareControl;
	}

	public void setInviteShareControl(boolean inviteShareControl) {
		this.inviteShareControl = inviteShareControl;
	}

	public int getNewShareAll() {
		return newShareAll;
	}

	public void setNewShareAll(int newShareAll) {
		this.newShareAll = newShareAll;
	}

	public boolean isInTrash() {
		return inTrash;
	}

	public void setInTrash(boolean inTrash) {
		this.inTrash = inTrash;
	}

	public long getDeleteTime() {
		return deleteTime;
	}

	public void setDeleteTime(long deleteTime) {
		this.deleteTime = deleteTime;
	}

    // 数据库定义
    public static final class FileInfoDbHelper extends SQLiteOpenHelper {
        /**
         * Allows one row per pair of _cur_user_id and fileId. Inserting a second row with the same
         * pair breaks the constraint unless it is replaced.
         */
        private static final String CREATE_UNIQUE_INDEX = //
                "CREATE UNIQUE INDEX _ufid ON " + FileEntry.TABLE_NAME + " (" + "_cur_user_id" + "," + FileEntry.FILE_ID + ")" + " ";

        private static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + FileEntry.TABLE_NAME +
                " (" + //
                FileEntry._ID + " INTEGER PRIMARY KEY" + "," + //
                "_cur_user_id" + "," + FileEntry.FILE_ID + "," + FileEntry.FILENAME + "," + FileEntry.OWNER_ID + "," + FileEntry.OWNERNAME + "," + FileEntry.CREATOR_ID + "," +
                FileEntry.CREATORNAME + "," + FileEntry.TYPE + "," + FileEntry.FILETYPE + "," + FileEntry.FILESIZE + "," + FileEntry.CURRENTVERSIONSIZE + "," + FileEntry.PARENT_ID + "," + FileEntry.CREATETIME + "," +
                FileEntry.LAST_MODIFY_TIME + "," + FileEntry.LAST_MODIFY_USER_ID + "," + FileEntry.LAST_MODIFY_USERNAME + "," + FileEntry.SHAREALL + "," + FileEntry.ISSHARING + "," +
                FileEntry.NEW_SHAREALL + "," + FileEntry.INVITESHARE_CONTROL + "," + FileEntry.CURRENTVERSION + "," + FileEntry.SUBFILE_NUMBER + "," + FileEntry.THUMBNAILPATH + "," +
                FileEntry.LATESTVERSION + "," + FileEntry.ACTION + "," + FileEntry.PERMISSION + "," + FileEntry.ACCESSCOUNT + "," + FileEntry.COMMENTCOUNT + "," + FileEntry.UNREADFILECOUNT + "," +
                FileEntry.UNREAD_COMMENTCOUNT + "," + FileEntry.TEAMMARK + "," + FileEntry.ROLE_ID + "," + FileEntry.FILESTATUS + "," + FileEntry.SHARER_ID + "," + FileEntry.SHARETIME + "," +
                FileEntry.PATH + "," + FileEntry.USER_BELONGTO_TEAM + "," + FileEntry.BELONGTO_TEAM + "," + FileEntry.STICKONTOP + "," + FileEntry.STICKTIME + "," + FileEntry.STARMARK + "," +
                FileEntry.TEAM + "," + FileEntry.ENTERPRISE + "," + FileEntry.ENTERPRISEID + "," + FileEntry.INTRASH + "," + FileEntry.CURRENT_FOLDER_ID + "," + FileEntry.TAGS + "," +
                FileEntry.PRAISINGUSERS + "," + FileEntry.LINKFILEID + "," + FileEntry.LINKFILEEXT + "," + FileEntry.CANFOCUS + "," + FileEntry.LINKSHAREEXPIRETIME + "," +
                FileEntry.FILEREVIEWCOUNT + "," + FileEntry.FOCUSCOUNT + "," + FileEntry.EVALUATIONCOMMENT + "," + FileEntry.EVALUATIONFLOWID + "," + FileEntry.EVALUATIONSTATUS + "," +
                FileEntry.ENTERPRISEPUB + "," + FileEntry.BELONGENTERPRISEPUB + "," + FileEntry.LOCKEDBYUSER + "," +FileEntry.LOCKEDBYUSERNAME + "," +  FileEntry.CURRENTVERSIONEVALUATION + "," +
                FileEntry.MANUSCRIPTBOXMARK + "," + FileEntry.DELETEBYUSERNAME + "," + FileEntry.DELETEVERSION + "," + FileEntry.DELETEVERSIONID + "," + FileEntry.SENDACCESSINFOTOLINKEDIN +  "," + FileEntry.PDFPASSWORD + "," +
				FileEntry.SECRETLEVELID + "," + FileEntry.STATUS + "," + FileEntry.MANUSCRIPTBOXTIME + "," + FileEntry.ROAMINGMARK + "," + FileEntry.BELONGDEPARTMENT + "," +
				FileEntry.INMYFAVORITE + "," + FileEntry.RECENT_TIME + "," + FileEntry.SOURCETYPE + "," + FileEntry.BELONGAPPLICATIONPDF +
				" )";

        /**
         * Used by onUpgrade; IF EXISTS keeps it from failing when the table was never created.
         */
        private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + FileEntry.TABLE_NAME;

        // DB Info
        static final String DATABASE_NAME = "Netdrive.db";
        /**
         * Raising this makes onUpgrade run on existing databases, which drops every cached file
         * row.
         */
        static final int DATABASE_VERSION = 23;

        public FileInfoDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * The table must exist before the index on it, so the two statements run in this order.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_ENTRIES);
            db.execSQL(CREATE_UNIQUE_INDEX);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table is dropped and created again with no migration. Cached rows are lost and
            // must be fetched again. Going to a lower version is not handled here, so
            // SQLiteOpenHelper's default onDowngrade applies.
            db.execSQL(SQL_DELETE_ENTRIES);
            onCreate(db);
        }
    }

    // 数据库Entity定义
    public static abstract class FileEntry implements BaseColumns {
        /**
         * BaseColumns supplies _ID, which the create statement declares as the INTEGER PRIMARY
         * KEY.
         */
        public static final String TABLE_NAME               = "fileinfo";
        public static final String FILE_ID                  = "fileId";
        public static final String FILENAME                 = "fileName";
        public static final String ISSHARING                = "isSharing";
        public static final String INVITESHARE_CONTROL      = "inviteShareControl";
        public static final String NEW_SHAREALL             = "newShareAll";
        public static final String CURRENT_FOLDER_ID        = "currentFolderId";
        public static final String OWNER_ID                 = "ownerId";
        public static final String OWNERNAME                = "ownerName";
        public static final String CREATOR_ID               = "creatorId";
        public static final String CREATORNAME              = "creatorName";
        public static final String TYPE                     = "type";
        public static final String FILETYPE                 = "fileType";
        public static final String FILESIZE                 = "fileSize";
        public static final String CURRENTVERSIONSIZE       = "currentVersionSize";
        public static final String PARENT_ID                = "parentId";
        public static final String CREATETIME               = "ctime";
        public static final String LAST_MODIFY_TIME         = "mtime";
        public static final String LAST_MODIFY_USER_ID      = "lastModifyUserId";
        public static final String LAST_MODIFY_USERNAME     = "lastModifyUserName";
        public static final String SHAREALL                 = "shareAll";
        public static final String CURRENTVERSION           = "currentVersion";
        public static final String SUBFILE_NUMBER           = "subChildNum";
        public static final String THUMBNAILPATH            = "thumbnailPath";
        public static final String LATESTVERSION            = "latestVer";
        public static final String ACTION                   = "actions";
        public static final String PERMISSION               = "permission";
        public static final String ACCESSCOUNT              = "accessCount";
        public static final String COMMENTCOUNT             = "commentCount";
        public static final String UNREADFILECOUNT          = "unreadFileCount";
        public static final String UNREAD_COMMENTCOUNT      = "unreadedCommentCount";
        public static final String TEAMMARK                 = "teamMark";
        public static final String ROLE_ID                  = "roleId";
        public static final String STATUS                   = "status";
        public static final String FILESTATUS               = "fileStatus";
        public static final String SHARER_ID                = "sharerId";
        public static final String SHARETIME                = "shareTime";
        public static final String PATH                     = "path";
		public static final String USER_BELONGTO_TEAM       = "userBelongToTeam";
		public static final String BELONGTO_TEAM            = "belongTeam";
        public static final String STICKONTOP               = "stickontop";
        public static final String STICKTIME                = "stickTime";
        public static final String STARMARK                 = "starmark";

        public static final String INTRASH                  = "inTrash";

        /**
         * This column holds teamId, a number, not the TeamInfo object.
         */
        public static final String TEAM                     = "teamInfo";
        public static final String ENTERPRISE               = "enterpriseHost";
        public static final String ENTERPRISEID             = "enterpriseId";
        /**
         * Not one of the columns in the create statement; it names the JSON key for deleteTime.
         */
        public static final String DELETETIME               = "delTime";
        public static final String TAGS                     = "tags";
        public static final String PRAISINGUSERS            = "praisingUsers";
        public static final String LINKFILEID               = "linkedFileId";         // 数据库中链接文件的ID
        public static final String LINKFILEEXT              = "linkedFileExt";        // 数据库中链接文件的扩展名

        public static final String CANFOCUS                 = "canFocus";             // 是否可以围观

        public static final String LINKSHAREEXPIRETIME      = "linkShareExpireTime";

		public static final String FILEREVIEWCOUNT          = "fileReviewCount";      // 文件评论数

		public static final String FOCUSCOUNT               = "focusCount";           // 围观数

		public static final String EVALUATIONSTATUS         = "evaluationStatus";
		public static final String EVALUATIONCOMMENT        = "evaluationComment";
		public static final String EVALUATIONFLOWID         = "evaluationFlowId";
		public static final String ENTERPRISEPUB            = "enterprisePub";
		public static final String BELONGENTERPRISEPUB      = "belongEnterprisePub";
		public static final String LOCKEDBYUSER				= "lockedByUser";
		public static final String LOCKEDBYUSERNAME			= "lockedByUserName";
		public static final String CURRENTVERSIONEVALUATION = "currentVersionEvaluation";
		public static final String MANUSCRIPTBOXMARK		= "manuscriptBoxMark";

        public static final String DELETEBYUSERNAME	  		= "deleteByUsername";
		public static final String DELETEVERSION	  	    = "deleteVersion";
		public static final String DELETEVERSIONID	        = "deleteVersionId";

		/**pdf 密码*/
		public static final String PDFPASSWORD              = "pdfPassword";

        public static final String SENDACCESSINFOTOLINKEDIN = "sendAccessInfoToLinkedIn"; // 该文件分享出去后，访问事件是否发送到领英

        public static final String SECRETLEVELID = "secretLevelId"; //密级

		public static final String MANUSCRIPTBOXTIME = "manuscriptBoxTime";

		public static final String ROAMINGMARK = "roamingMark";

		/*团队类型字段*/
		public static final String BELONGDEPARTMENT = "belongDepartment"; //是否属于部门

		/*是否在我的收藏里*/
		public static final String INMYFAVORITE = "inMyFavorite";

		public static final String RECENT_TIME = "recentTime";//最近时间

		/*来源类型*/
		public static final String SOURCETYPE = "sourceType";//文件来源

		public static final String BELONGAPPLICATIONPDF = "belongApplicationPDF";
	}

    @Override
    public String getDBTableName() {
        return FileEntry.TABLE_NAME;
    }
    
    /**
     * Hands off to the superclass. Under Object.clone the copy would share fileTags,
     * filePraisingUsers and teamInfo with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
    	return super.clone();
    }
    
    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

	public long getLinkedFileId() { return this.linkedFileId; }

	public void setLinkedFileId(long linkedFileId) { this.linkedFileId = linkedFileId; }

    public String getThumbnailPath(){
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
    
    /**
     * Certain fixed fileIds return a localized label from resources, and 11 returns a fixed text,
     * in place of the stored name. Any other id returns fileName, which may be null.
     */
    public String getFileName() {
        if (getFileId() == 0) {
            return YoZoApplication.getInstance().getString(R.string.A0021);
        }else if (getFileId() == 3) {
            return YoZoApplication.getInstance().getString(R.string.A0213);
        }else if (getFileId() == 2) {
            return YoZoApplication.getInstance().getString(R.string.A0214);
        }else if (getFileId() == 4) {
            return YoZoApplication.getInstance().getString(R.string.A0498);
        }else if (getFileId() == 1) {
            return YoZoApplication.getInstance().getString(R.string.teammanager_myteam);
        }else if (getFileId() == 9) {
            return YoZoApplication.getInstance().getString(R.string.A0215);
        }else if (getFileId() == 10) {
            return YoZoApplication.getInstance().getString(R.string.A0216);
        }else if (getFileId() == 8) {
            return YoZoApplication.getInstance().getString(R.string.more_myEvaluationRow_text);
        }else if (getFileId() == 7) {
            return YoZoApplication.getInstance().getString(R.string.A0500);
        }else if (getFileId() == 11) {
            return "最近";
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

	public int getRoamingMark() {
		return roamingMark;
	}

	public void setRoamingMark(int roamingMark) {
		this.roamingMark = roamingMark;
	}

	public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCreateTime() {
        return cTime;
    }

    public void setCreateTime(long createTime) {
        this.cTime = createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * 0 falls back to creatorId; -1 from a failed parse does not.
     */
    public long getOwnerId() {
        return ownerId == 0 ? creatorId : ownerId;
    }

    /**
     * Compares with getOwnerId, so a file with owner 0 counts as owned by its creator.
     */
    public boolean curUserIsOwner(){
        return UserManager.getCurrentUserId() == getOwnerId();
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Null or empty falls back to creatorName, which may itself be null.
     */
    public String getOwnerName() {
    	if (TextUtils.isEmpty(ownerName)) {
    		return this.creatorName;
    	}
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * 获取文件的数目
     */
    public long getSubFileNum() {
        return subChildNum;
    }

    public void setSubFileNum(long subFileNum) {
        this.subChildNum = subFileNum;
    }

    /**
     * 获取子文件的id
     */
    public List<Long> getSubFileId() {
        return subFileId;
    }

    public void setSubFileId(List<Long> subFileId) {
        this.subFileId = subFileId;
    }
    
    /**
     * Widens the int field to long.
     */
    public long getLatestVersion() {
        return latestVer;
    }
    
    public void setLatestVersion(int version) {
        this.latestVer = version;
    }
    
    public int getCurrentVersion() {
        return currentVersion;
    }
    
    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }
    
    /**
     * For example mtime 0 and cTime 1700 returns 1700; getDescription and getDeleteDescription
     * both use this value.
     */
    public long getLastModifyTime() {
        return mtime == 0 ? cTime : mtime;
    }
    
    public void setLastModifyTime(long mtime) {
        this.mtime = mtime;
    }
    
    /**
     * Only a value of exactly 0 is replaced by creatorId.
     */
    public long getLastModifyUserId() {
        return lastModifyUserId == 0 ? creatorId : lastModifyUserId;
    }
    
    //文件最后修改者的id
    public void setLastModifyUserId(long lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }
    
    /**
     * Uses TextUtils.isEmpty, so both null and "" fall back to creatorName.
     */
    public String getLastModifyUserName() {
    	if (TextUtils.isEmpty(lastModifyUserName)) {
    		return creatorName;
    	}
        return lastModifyUserName;
    }
    
    //文件最后修改者的名字
    public void setLastModifyUserName(String lastModifyUserName) {
        this.lastModifyUserName = lastModifyUserName;
    }
    
    //是否被共享
    public boolean isShareAll() {
        return shareAll;
    }
    
    public void setShareAll(boolean shareAll) {
        this.shareAll = shareAll;
    }

	// 是否被共享
    public boolean isSharing() {
        return isSharing;
    }

    public void setSharing(boolean isSharing) {
        this.isSharing = isSharing;
    }
    
    /**
     * 获取该文件，最近一次是被谁共享出来的
     */
    public long getSharerId() {
        // The creator stands in only while isSharing is true; a file that is not shared returns
        // the raw sharerId, even when it is 0.
        if (this.isSharing && sharerId == 0) {
            return creatorId;
        } else {
            return sharerId;
        }
    }
    
    public void setSharerId(long sharerId) {
        this.sharerId = sharerId;
    }

    public long getAction() {
        return action;
    }

    public void setAction(long action) {
        this.action = action;
    }

    public long getPermission() {
        return permission;
    }

    public void setPermission(long permission) {
        this.permission = permission;
    }

    public long getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(long accessCount) {
        this.accessCount = accessCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getUnreadFileCount() {
        return unreadFileCount;
    }

    public void setUnreadFileCount(long unreadFileCount) {
        this.unreadFileCount = unreadFileCount;
    }

    public long getUnreadedCommentCount() {
        return unreadedCommentCount;
    }

    public void setUnreadedCommentCount(long unreadedCommentCount) {
        this.unreadedCommentCount = unreadedCommentCount;
    }

    /**
     * Returns a boxed Boolean, though the value is never null.
     */
    public Boolean isTeamMark() {
        return teamMark == 1;
    }

    /**
     * teamMark 2; the same value selects the enterprise folder icon.
     */
    public boolean isDepartmentFile() {
    	return teamMark == 2;
    }



    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(long fileStatus) {
        this.fileStatus = fileStatus;
    }

	public boolean isUserBelongToTeam() {
		return userBelongToTeam;
	}

	public void setUserBelongToTeam(boolean userBelongToTeam) {
		this.userBelongToTeam = userBelongToTeam;
	}

	public boolean isBelongToTeam() {
		return belongTeam;
	}

	public void setBelongToTeam(boolean belongTeam) {
		this.belongTeam = belongTeam;
	}

	/**
	 * 团队类型字段
	 */
	@DBKey(key = FileEntry.BELONGDEPARTMENT)
	private int belongDepartment;

	/**
	 * The JSON constructor stores -1 when the key is absent.
	 */
	public int getBelongDepartment() {
		return belongDepartment;
	}

	public void setBelongDepartment(int belongDepartment) {
		this.belongDepartment = belongDepartment;
	}


	/**
	 * 是否在我的收藏里
	 */
	@DBKey(key = FileEntry.INMYFAVORITE)
	private int inmyfavorite;

	/**
	 * The JSON constructor stores -1 when the key is absent.
	 */
	public int getInmyfavorite() {
		return inmyfavorite;
	}

	public void setInmyfavorite(int inmyfavorite) {
		this.inmyfavorite = inmyfavorite;
	}

	public boolean isStickOnTop() {
        return stickontop;
    }

    public void setStickOnTop(boolean stickontop) {
        this.stickontop = stickontop;
    }

    public boolean isStarMark() {
        return starmark;
    }

    public void setStarMark(boolean starmark) {
        this.starmark = starmark;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLinkShareExpireTime() {
        return linkShareExpireTime;
    }

    public void setLinkShareExpireTime(long linkShareExpireTime) {
        this.linkShareExpireTime = linkShareExpireTime;
    }

    public boolean isSendAccessInfoToLinkedIn() {
        return sendAccessInfoToLinkedIn;
    }

    public void setSendAccessInfoToLinkedIn(boolean sendAccessInfoToLinkedIn) {
        this.sendAccessInfoToLinkedIn = sendAccessInfoToLinkedIn;
    }

    public boolean isCanFocus() {
        return canFocus;
    }

    public void setCanFocus(boolean canFocus) {
        this.canFocus = canFocus;
    }

    /**
     * Returns cTime while shareTime is 0.
     */
    public long getShareTime() {
        return shareTime == 0 ? cTime : shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    /**
     * teamInfo must not be null, because its teamId is read at once to keep the stored id in step.
     */
    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        this.teamId = teamInfo.getTeamId();
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public long getCurrentVersionSize() {
        return currentVersionSize;
    }

    public void setCurrentVersionSize(long currentVersionSize) {
        this.currentVersionSize = currentVersionSize;
    }

    /**
     * The time is in seconds, multiplied by 1000 for Date. The A0495 text replaces the name only
     * when getLastModifyUserId gives 0, which means both the modifier id and creatorId are 0. A
     * file with fileSize 5000 and currentVersionSize 2000 shows the 2000 size; a folder always
     * shows fileSize. The parts are joined as name, action text, time, two spaces, size.
     */
    public String getDescription() {
        Date date = new Date(getLastModifyTime() * 1000);
        String caozuo = YoZoApplication.getInstance().getString(R.string.A0494);
        String time = DateUtils.dateToString(date);
        String userName = getLastModifyUserName();
        if(getLastModifyUserId() == 0 ){
            userName = YoZoApplication.getInstance().getString(R.string.A0495);
        }
        String size = CommonFunUtil.sizeToString(fileSize);
        size = (isDir() || currentVersionSize == 0) ? size : CommonFunUtil.sizeToString(currentVersionSize);
        return userName + caozuo + time + "  " + size;
    }

    /**
     * Uses the last-modified time, not deleteTime.
     */
    public String getDeleteDescription() {
    	Date date = new Date(getLastModifyTime() * 1000);
    	String deletedTime = YoZoApplication.getInstance().getString(R.string.A0493);
    	String time = DateUtils.dateToString(date);
    	return deletedTime + time;
    }

    /**
     * Built from getFileName, so the fixed fileIds take the extension of their label rather than
     * of the stored name.
     */
    public String getExtension() {
        return FileUtils.getFileExtension(getFileName()).toLowerCase();
    }

    /**
     * Uses the literal 2, the same value as FileTypeDir.
     */
    public boolean isDir() {
        return getType() == 2;
    }

	/**
	 * Rules run in priority order: team mark 1, team mark 2, mailbox mark, enterprise-published
	 * folder, plain folder, then a file icon from the raw fileName's extension. A file with a null
	 * name keeps the unknown icon.
	 */
	public int getFileTypeResourceId() {
		int resid = R.mipmap.file_type_unknow;

		// 根据team分类图片
		if (teamMark == 1) {
			resid = R.mipmap.team_folder;
		} else if (teamMark == 2) {
			resid = R.mipmap.enterprise_folder;
		}

		else if(manuscriptBoxMark == 1){
			resid = R.mipmap.file_folder_mailbox;
		}

		// 文件夹属于企业
		else if (this.isEnterprisePub() && this.isDir()) {
			resid = R.mipmap.file_folder_companyshare;
		} else if (this.isDir()) {
			resid = R.mipmap.file_folder_normal;
		} else {

			if (this.fileName != null) {
				// 根据扩展名找到图标
				resid = MolaFileUtils.getFileTypeIconResId(this.fileName);
			}
		}
		return resid;
	}

	/**
	 * 0表示文件未被共享、1表示文件被自己共享、2表示文件被他人共享
	 */
	public int getSharedStatus() {
        // Goes through getSharerId, so a shared file with sharerId 0 compares the creator with the
        // current user.
        if (isSharing) {
        	if (getSharerId() == UserManager.getCurrentUserId()) {
        		return 1;
        	} else {
        		return 2;
        	}
        } else {
            return 0;
        }
    }

    public String getSharedStatusString() {
        String result = "";
        // Status 0, or any value without a case, gives an empty string.
        switch (getSharedStatus()) {
            case 0:
                result = "";
                break;
            case 1:
                result = YoZoApplication.getInstance().getString(R.string.A0502);
                break;
            case 2:
                result = YoZoApplication.getInstance().getString(R.string.A0501);
                break;
        }
        return result;
    }

    /**
     * Each enable* method tests one bit of action. For example action 0x803 makes enableRead,
     * enableComment, enableEdit and enableUploadVersion true; the last two share the 0x800 bit.
     */
    public boolean enableComment()         {return (action & 0x00000002L) == 0x00000002L;}
    public boolean enableEdit()            {return (action & 0x00000800L) == 0x00000800L;}
    public boolean enableRead()            {return (action & 0x00000001L) == 0x00000001L;}
	public boolean enableCreateFolder()    {return (action & 0x00000004L) == 0x00000004L;}
    public boolean enableShare()           {return (action & 0x00000008L) == 0x00000008L;}
    public boolean enableMove()            {return (action & 0x00000010L) == 0x00000010L;}
    public boolean enableFileLog()         { return (action & 0x00080000L) == 0x00080000L;}
    public boolean enableFileEvaluation()  { return (action & 0x00200000L) == 0x00200000L; }
	public boolean enableUnLockFile()      { return (action & 0x00400000L) == 0x00400000L;}
	public boolean enableDownLoad() {
		return (action & 0x00000020L) == 0x00000020L;
	}
	public boolean enableCopy() {
		return (action & 0x00000040L) == 0x00000040L;
	}
    /**
     * Checks the fileId argument, not this object's fileId. Without the 0x80 bit, only ids 0, 1,
     * 3, 4 and 7 are allowed.
     */
    public boolean enableStickTop(long fileId) {
        boolean enable = (action & 0x00000080L) == 0x00000080L;
        if (!enable) {
			// 这些特殊目录总是允许置顶
			if(fileId == 0)
				enable = true;
			if(fileId == 3)
				enable = true;
			if(fileId == 4)
				enable = true;
			if(fileId == 1)
				enable = true;
			if(fileId == 7)
				enable = true;

        }
        return enable;
    }
    public boolean enableDelete() {
        return (action & 0x00000100L) == 0x00000100L;
    }
    public boolean enableRename() {
        return (action & 0x00000200L) == 0x00000200L;
    }
    public boolean enableUpload() {
        return (action & 0x00000400L) == 0x00000400L;
    }
    public boolean enableUploadVersion() {
        return (action & 0x00000800L) == 0x00000800L;
    }
    /**
     * Folders and files with manuscriptBoxMark 1 are refused before the action bits are checked.
     */
    public boolean enableListOldVersions() {
		if (isDir()){
			return false;
		}


		if(getManuscriptBoxMark() == 1){
			return false;
		}

		// 其余文件根据权限位判断是否可查看老版本
		return (action & 0x00001000L) == 0x00001000L;
    }
    public boolean enableSetCurrentVersion() {
        return (action & 0x00002000L) == 0x00002000L;
    }
    public boolean enableLeave() {
        return (action & 0x00004000L) == 0x00004000L;
	}
    /**
     * True when either the delete bit or the leave bit is set.
     */
    public boolean enableLeaveOrDelete() {
        return enableDelete() || enableLeave();
	}
    public boolean enableCreateComment() {
        return (action & 0x00008000L) == 0x00008000L;
	}
    public boolean enableDeleteComment() {
        return (action & 0x00010000L) == 0x00010000L;
	}
    public boolean enableSetCommentCommpleteStatus() {
        return (action & 0x00020000L) == 0x00020000L;
	}
    /**
     * Uses the same 0x40000 bit as enableDeleteTag, so the two results always match.
     */
    public boolean enableEditTag() {
        return (action & 0x00040000L) == 0x00040000L;
	}
    public boolean enableDeleteTag() {
        return (action & 0x00040000L) == 0x00040000L;
    }

	/**
	 * False when the current user has no corp; otherwise the stored enterpriseId must equal the
	 * corp id.
	 */
	public boolean isCurEnterpriseFile(){
		MolaUserCorp corp = UserManager.getInstance().getCurrentUser().getCorp();
		return corp != null && this.enterpriseId == corp.getId();
	}

	/**
	 * Allows -1, which the constructor stores when the server sends no level, and 1; an object
	 * from the no-argument constructor holds 0 and is refused.
	 */
	public boolean canShowShareLink(){
		return secretLevelId == -1 || secretLevelId == 1;
	}
}
