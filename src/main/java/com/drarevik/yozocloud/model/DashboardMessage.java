/*
 * Turns a dashboard message record into the text shown on a message card. newInstance uses Gson to
 * fill the server fields by name. It then calls parseContent, which parses the content string into
 * messageContent and reads msgType into messageType. Every text method reads these two derived
 * fields, and the constructor is private, so instances come from newInstance. getAction picks a
 * short verb and getActionContent a full sentence; both switch on messageType and delegate to
 * private builders that read keys from messageContent and format string resources fetched through
 * YoZoApplication.
 */
package com.drarevik.yozocloud.model;

import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.utils.StringUtil;

import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息提示卡片用的结构体.
 */
public class DashboardMessage extends MolaModel {

    /**
     * Key names of fields carried inside the parsed content JSON.
     */
    private static final class Entry {
        static final String ParentId = "parentId";
        static final String Version = "version";
        static final String CommentId = "commentId";
        static final String NewName = "newName";
        static final String OldName = "oldName";
        static final String SrcName = "srcName";
        static final String DestName = "destName";
        static final String FileName = "fileName";
        static final String FileId = "fileId";
        static final String FileType = "newType";
        static final String TargetNames = "targetNames";
        static final String Files = "files";
        static final String NewParentName = "newParentName";
    }

    /* 在服务端的内容 */
    private String messageId;
    /**
     * Ids are held as strings and parsed to long by their getters. parseContent replaces this one
     * with the content's fileId when that key is present.
     */
    private String fileId;
    private String fileName;
    private String senderId;
    private String senderName;
    private String targetUserId;
    private String targetUserName;
    private String parentId;
    private String parentName;
    /**
     * Seconds since the epoch: getTime multiplies by 1000 and setTime divides by 1000.
     */
    private long time;
    /**
     * Server-side type, kept apart from messageType, which is the value the switches below use.
     */
    private int type;
    /**
     * Raw JSON text that parseContent parses into messageContent. It must hold an integer msgType
     * or newInstance returns null.
     */
    private String content;
    private int read;

    private String userId;
    private String userName;

    /* 在客户端需要增加的 */
    private JSONObject messageContent;
    /**
     * The msgType value from content; it selects the case in getAction, getActionContent and
     * enableClick.
     */
    private int messageType;


    private int praised;

    private String commentId;
    private int praiseCount;

    /**
     * Private, so outside code gets instances through newInstance; Gson still builds objects
     * through this no-argument constructor.
     */
    private DashboardMessage() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Fills the fields from the JSON object by name and then derives messageContent and
     * messageType. If the JSON is malformed or content lacks a usable msgType, it logs the error
     * and returns null, so callers need a null check.
     */
    public static DashboardMessage newInstance(JSONObject jsonObject) {
        DashboardMessage message = null;
        Gson gson = new Gson();
        try {
            message = gson.fromJson(jsonObject.toString(), DashboardMessage.class);
            message.parseContent();
        } catch (JsonSyntaxException | JSONException e) {
            Log.e("DashboardMessage", "newInstace failed", e);
            return null;
        }
        return message;
    }

    /**
     * Must run before any text method, because they all read messageContent or messageType. A
     * fileId inside the content overrides the top-level one. When neither is present, a fixed
     * numeric string is stored so getFileId still has a number to parse.
     */
    private void parseContent() throws JSONException {
        messageContent = new JSONObject(content);
        // Update some fields
        messageType = messageContent.getInt("msgType");
        if (messageContent.has("fileId")) {
            fileId = messageContent.getString(Entry.FileId);
        }
        if (fileId == null) {
            // This string is the largest long value, so Long.valueOf in getFileId parses it
            // without overflow.
            fileId = "9223372036854775807";
        }
    }

    /**
     * Returns the short verb for the card, chosen by messageType. Most cases take a string
     * resource directly, while a few delegate to helpers that inspect messageContent. A type
     * without a case here, such as 123, leaves action null even though getActionContent handles
     * it.
     */
    public String getAction() {
        String action = null;
        YoZoApplication application = YoZoApplication.getInstance();
        switch (messageType) {
            case 1:
                action = getCreateAction();
                break;
            case 2:
                action = getUploadAction();
                break;
            case 3:
                action = application.getString(R.string.A0051);
                break;
            case 4:
                action = application.getString(R.string.A0351);
                break;
            case 5:
                action = getDeleteAction();
                break;
            case 6:
                action = application.getString(R.string.A0354);
                break;
            case 7:
                action = application.getString(R.string.A0352);
                break;
            case 8:
                action = application.getString(R.string.A0353);
                break;
            case 9:
                action = application.getString(R.string.A0362);
                break;
            case 11:
                action = "上传了1个文件";
                break;
            case 12:
                action = application.getString(R.string.A0365);
                break;
            case 13: {
                // Picks between two resources by the praised boolean in the content; optBoolean
                // treats a missing key as false.
                if (messageContent.optBoolean("praised")) {
                    action = application.getString(R.string.A0372);
                } else {
                    action = application.getString(R.string.A0373);
                }
            }
            break;
            case 31:
                action = application.getString(R.string.A0355);
                break;
            case 32:
                action = getLeaveShareAction();
                break;
            case 33:
                action = application.getString(R.string.A0356);
                break;
            case 34:
                // Chooses the team leave text whenever the content has a teamId key, whatever its
                // value.
                if (messageContent.has("teamId")) {
                    action = application.getString(R.string.teamsetting_leave);
                } else {
                    action = application.getString(R.string.A0357);
                }
                break;
            case 35:
                action = application.getString(R.string.A0361);
                break;
            case 36:
                action = application.getString(R.string.A0363);
                break;
            case 37:
                action = application.getString(R.string.A0364);
                break;
            case 38:
                action = application.getString(R.string.A0364);
                break;
            case 40:
                action = application.getString(R.string.A0366);
                break;
            case 41:
                action = application.getString(R.string.A0367);
                break;
            case 42:
                action = application.getString(R.string.A0368);
                break;
            case 45:
                action = application.getString(R.string.A0374);
                break;
            case 46:
                action = application.getString(R.string.A0375);
                break;
            case 47:
                action = application.getString(R.string.A0377);
                break;
            case 48:
                action = application.getString(R.string.A0378);
                break;
            case 51:
                action = application.getString(R.string.A0358);
                break;
            case 52:
                action = getCommentAction();
                break;
            case 53:
                action = getCommentDeleteAction();
                break;
            case 54:
                action = application.getString(R.string.A0359);
                break;
            case 56:
                action = application.getString(R.string.A0360);
                break;
            case 76:
                action = application.getString(R.string.A0376);
                break;
            case 112:
                action = application.getString(R.string.A0379);
                break;
            case 302:
                action = application.getString(R.string.A0380);
                break;
            case 303:
                action = application.getString(R.string.A0381);
                break;
            case 304:
                action = application.getString(R.string.A0382);
                break;
            case 307:
                action = application.getString(R.string.A0174);
                break;
            case 321:
                action = application.getString(R.string.A1135);
                break;
            case 309:
                action = application.getString(R.string.A0384);
                break;
            case 310:
                action = application.getString(R.string.A1133);
                break;
            // Uses the same praised test as type 13 to pick between A0372 and A0373.
            case 62: {
                application.getString(R.string.A0371);
                if (messageContent.optBoolean("praised")) {
                    action = application.getString(R.string.A0372);
                } else {
                    action = application.getString(R.string.A0373);
                }
            }
            break;
            case 65:
                action = application.getString(R.string.A0369);
                break;
            case 67: {
                action = application.getString(R.string.A0370);
            }
            break;
        }
        return action;
    }

    /**
     * Builds the mention line from two content values: commentContent, rendered to a message body
     * through MolaMessage, and fileName. It returns null when either key is missing, because the
     * JSONException is caught and atContent keeps its initial value.
     */
    public CharSequence getAtContent() {
        CharSequence atContent = null;
        try {
            String commentContent = messageContent.getString("commentContent");
            MolaMessage comment = new MolaMessage(getSenderId(), getFileId(), getTime(), commentContent, senderName);
            String messageBody = comment.getMessageBody();
            String fileName = messageContent.getString("fileName");
            String type = String.format(YoZoApplication.getInstance().getString(R.string.A0316),
                    fileName,
                    messageBody);
            atContent = type;
        } catch (JSONException e) {

        }
        return atContent;
    }


    /**
     * Returns the full sentence for the card body, chosen by messageType, with each case delegated
     * to a private builder. Unlike getAction, an unlisted type gets the A0311 resource rather than
     * null. Some builders can still return null, such as copyText and getCommentContent.
     */
    public CharSequence getActionContent() {

        CharSequence actionContent = null;
        switch (messageType) {
            case 1:
                actionContent = createText();
                break;
            case 2:
                actionContent = uploadText();
                break;
            case 3:
                actionContent = renameText();
                break;
            case 4:
                actionContent = moveText();
                break;
            case 5:
                actionContent = deleteText();
                break;
            case 6:
                actionContent = recoverText();
                break;
            case 7:
                actionContent = moveInText();
                break;
            case 8:
                actionContent = moveOutText();
                break;
            case 9:
                actionContent = changeCurrentVersionText();
                break;
            case 11:
                actionContent = newUploadText();
                break;
            case 12:
                actionContent = copyText();
                break;
            case 13:
                actionContent = praiseFileText();
                break;
            case 31:
                actionContent = joinShareText();
                break;
            case 32:
                actionContent = leaveShareText();
                break;
            case 33:
                actionContent = shareText();
                break;
            case 34:
                actionContent = cancelShareText();
                break;
            case 35:
                actionContent = invitationText();
                break;
            case 36:
                actionContent = removeInvitationText();
                break;
            case 37:
                actionContent = setDefaultRoleOfShareText();
                break;
            case 38:
                actionContent = setUserRoleText();
                break;
            case 40:
                actionContent = openLinkText();
                break;
            case 41:
                actionContent = closeLinkText();
                break;
            case 42:
                actionContent = modifyLinkLevelText();
                break;
            case 45:
                actionContent = addFileTagText();
                break;
            case 46:
                actionContent = removeFileTag();
                break;
            case 47:
                actionContent = addFocusText();
                break;
            case 48:
                actionContent = removeFocusText();
                break;
            case 51:
                actionContent = commentCreateText();
                break;
            case 52:
                actionContent = getCommentContent();
                break;
            case 53:
                actionContent = commentDeleteText();
                break;
            case 54:
                actionContent = commentCompleteText();
                break;
            case 56:
                actionContent = commentUncompleteText();
                break;
            case 76:
                actionContent = fileReviewsText();
                break;
            case 112:
                actionContent = versionLogText();
                break;
            case 123:
                actionContent = PdfToWord();
                break;
            case 302:
                actionContent = evaluationInviteText();
                break;
            case 303:
                actionContent = evaluationPassText();
                break;
            case 304:
                actionContent = evaluationRejectText();
                break;
            case 307:
                actionContent = fileUserEvaluationText();
                break;
            case 62:
                actionContent = updateDepartmentText();
                break;
            case 65:
                actionContent = createDepartmentText();
                break;
            case 67:
                actionContent = removeDepartmentText();
                break;
            case 321:
                actionContent = newAssociatedFileText();
                break;
            case 309:
                actionContent = msboxText();
                break;
            case 310:
                actionContent = newEvaluateCopyToText();
                break;
            default:
                actionContent = YoZoApplication.getInstance().getString(R.string.A0311);
        }
        return actionContent;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * Returns the field itself, so a caller that changes it changes what every text method reads
     * afterwards.
     */
    public JSONObject getMessageContent() {
        return messageContent;
    }

    /**
     * Disables clicks for types 53 and 5, and for type 32 when the current user is the sender.
     * senderId is parsed only in the type 32 branch, so it must be numeric for those messages.
     */
    public boolean enableClick() {
        if (messageType == 53 || messageType == 5 || (messageType == 32 && Long.valueOf(senderId).longValue() == UserManager.getCurrentUserId())) {
            return false;
        } else {
            return true;
        }
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns 0 only when fileId is null, which parseContent prevents. Otherwise it parses the
     * string on every call.
     */
    public long getFileId() {
        if (fileId == null) return (long) 0;
        return Long.valueOf(fileId);
    }

    public void setFileId(long fileId) {
        this.fileId = Long.toString(fileId);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Parses the stored string each time, with no null fallback of the kind getFileId has.
     */
    public long getMessageId() {
        return Long.valueOf(messageId);
    }

    public void setMessageId(long messageId) {
        this.messageId = Long.toString(messageId);
    }

    /**
     * No fallback here either; getTargetParentId relies on this when the content carries no
     * parentId.
     */
    public long getParentId() {
        return Long.valueOf(parentId);
    }

    /**
     * Prefers the parentId inside the content. optString yields an empty string when the key is
     * absent, which falls back to the top-level parentId. Example: a content of {"parentId":"42"}
     * returns 42 whatever the server field holds.
     */
    public long getTargetParentId() {
        String parentId = messageContent.optString("parentId");
        if (parentId.isEmpty()) return getParentId();
        return Long.valueOf(parentId);
    }

    public void setParentId(long parentId) {
        this.parentId = Long.toString(parentId);
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    /**
     * Used when building MolaMessage objects for comment text; enableClick parses senderId on its
     * own.
     */
    public long getSenderId() {
        return Long.valueOf(senderId);
    }

    public void setSenderId(long senderId) {
        this.senderId = Long.toString(senderId);
    }

    /**
     * For messages whose content carries a teamId, other than type 34, this returns the content's
     * removedUserName, which is null when that key is absent. Otherwise it returns senderName.
     * msboxText, addFocusText and the evaluation builders go through this getter, while
     * joinShareText reads senderName directly.
     */
    public String getSenderName() {

        //remove a team member if messageType is not cancel shareText case
        String removedUserName = senderName;
        if (messageContent.optString("teamId", null) != null && messageType != 34) {
            removedUserName = messageContent.optString("removedUserName", null);
        }
        return removedUserName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getTargetUserId() {
        return Long.valueOf(targetUserId);
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = Long.toString(targetUserId);
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    /**
     * Converts the stored seconds to milliseconds. Example: a time of 1500 gives a Date 1,500,000
     * ms after the epoch.
     */
    public Date getTime() {
        return new Date(time * 1000);
    }

    /**
     * Drops sub-second precision: a Date at 1,500,999 ms stores 1500, and getTime then returns
     * 1,500,000 ms.
     */
    public void setTime(Date time) {
        this.time = time.getTime() / 1000;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * commentContent is itself a JSON string nested in the content, so it is parsed a second time
     * to read newComment. On any parse failure newComment stays false and the A0386 text is
     * returned. checkState throws IllegalStateException for any type other than 52.
     */
    private String getCommentAction() {
        boolean newComment = false;
        Preconditions.checkState(messageType == 52);
        String commentContent = null;

        try {
            commentContent = messageContent.getString("commentContent");
            JSONObject comment = new JSONObject(commentContent);
            newComment = comment.optBoolean("newComment", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (newComment) {
            return YoZoApplication.getInstance().getString(R.string.A0385);
        } else {
            return YoZoApplication.getInstance().getString(R.string.A0386);
        }

    }

    private String getCommentDeleteAction() {
        return YoZoApplication.getInstance().getString(R.string.A0387);
    }

    /**
     * Returns the same resource whatever the content's newType, while createText picks its
     * sentence by newType.
     */
    private String getCreateAction() {
        return YoZoApplication.getInstance().getString(R.string.popup_menu_option_createFolder);
    }

    /**
     * A missing or zero version selects A0389 and any other value A0390, matching the branch
     * uploadText takes.
     */
    private String getUploadAction() {
        int version = messageContent.optInt("version");
        if (version == 0) {
            return YoZoApplication.getInstance().getString(R.string.A0389);
        } else { // Find new version
            return YoZoApplication.getInstance().getString(R.string.A0390);
        }
    }

    /**
     * Uses the same stopping rule as deleteText. The scan ends at the first entry that carries a
     * version, or after index 3, so at most four entries are inspected. Example: six unversioned
     * entries stop at index 3 and give A0392, while a version at index 1 gives A0391.
     */
    private String getDeleteAction() {
        int version = -1;
        JSONArray array = messageContent.optJSONArray("files");
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject file = array.getJSONObject(i);
                version = file.optInt("version", -1);
                if ((version != -1) || (i > 2)) {
                    break;
                }
            } catch (JSONException e) {
            }
        }
        if (version != -1) {
            return YoZoApplication.getInstance().getString(R.string.A0391);
        } else {
            return YoZoApplication.getInstance().getString(R.string.A0392);
        }
    }

    /**
     * Only the presence of teamId matters here. leaveShareText applies the same test, so the verb
     * on the card matches the verb inside the sentence.
     */
    private String getLeaveShareAction() {
        String teamId = messageContent.optString("teamId", null);
        if (teamId != null) {
            return YoZoApplication.getInstance().getString(R.string.teamsetting_leave);
        } else {
            return YoZoApplication.getInstance().getString(R.string.A0394);
        }

    }

    /**
     * Renders the nested commentContent through MolaMessage to get its body. When MolaMessage
     * reports type 2 or 5, fixed resources replace the body. The newComment flag inside the same
     * nested JSON then picks the A0395 or A0396 template. This uses the top-level fileName field,
     * not the content's. A parse failure returns null, which getActionContent passes on.
     */
    private String getCommentContent() {
        Preconditions.checkState(messageType == 52);
        String content = "";
        String body = "";
        try {
            String commentContent = messageContent.getString("commentContent");
            MolaMessage comment = new MolaMessage(getSenderId(), getFileId(), getTime(), commentContent, senderName);
            body = comment.getMessageBody();
            if (comment.getMessageType() == 2) {
                body = YoZoApplication.getInstance().getString(R.string.A0126);
            } else if (comment.getMessageType() == 5) {
                body = YoZoApplication.getInstance().getString(R.string.A0127);
            }

            boolean isNewComment = true;
            commentContent = messageContent.getString("commentContent");
            JSONObject jsonComment = new JSONObject(commentContent);
            isNewComment = jsonComment.optBoolean("newComment", false);
            if (isNewComment) {
                content = String.format(YoZoApplication.getInstance().getString(R.string.A0395), fileName, body);
            } else {
                content = String.format(YoZoApplication.getInstance().getString(R.string.A0396), fileName, body);
            }

        } catch (JSONException e) {
            return null;
        }
        return content;
    }

    /**
     * A missing newType reads as 0 and takes the second template.
     */
    private String createText() {
        String fileName = messageContent.optString("fileName");
        int type = messageContent.optInt("newType");
        if (type == 2) { // Directory
            return String.format(YoZoApplication.getInstance().getString(R.string.A0397), fileName);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0398), fileName);
        }
    }

    /**
     * The sentence shows version plus one: a content version of 2 formats as 3. A version of 0 or
     * a missing key uses the same A0398 template as createText.
     */
    private String uploadText() {
        String fileName = messageContent.optString("fileName");
        int version = messageContent.optInt("version");
        if (version == 0) { // New file to the dir
            return String.format(YoZoApplication.getInstance().getString(R.string.A0398), fileName);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0399), fileName, version + 1);
        }
    }

    /**
     * Missing names format as empty strings, because optString never returns null here.
     */
    private String renameText() {
        String oldName = messageContent.optString("oldName");
        String newName = messageContent.optString("newName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0400), oldName, newName);
    }

    /**
     * A blank or whitespace-only destName falls back to the A0021 resource. A missing key also
     * lands here, since optString turns it into an empty string.
     */
    private String moveText() {
        String fileName = messageContent.optString("fileName");
        String destName = messageContent.optString("destName");
        if (destName == null || destName.trim().isEmpty()) {
            destName = YoZoApplication.getInstance().getString(R.string.A0021);
        }
        return String.format(YoZoApplication.getInstance().getString(R.string.A0401), fileName, destName);
    }

    /**
     * Unlike moveText, there is no fallback here, so a missing destName formats as an empty
     * string.
     */
    private String moveInText() {
        String fileName = messageContent.optString("fileName");
        String destName = messageContent.optString("destName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0402), fileName, destName);
    }

    /**
     * The source folder name comes before the file name in the template arguments.
     */
    private String moveOutText() {
        String fileName = messageContent.optString("fileName");
        String srcName = messageContent.optString("srcName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0403), srcName, fileName);
    }

    /**
     * Joins up to four file names with commas and stops early at the first entry that has a
     * version. That version plus one goes into the A0405 template; otherwise A0404 gets the name
     * list alone. Example: entries a and b, where b has version 3, give "a, b" and 4.
     */
    private String deleteText() {
        int version = -1;
        JSONArray array = messageContent.optJSONArray("files");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length(); i++) {
            if (i != 0) {
                sb.append(", ");
            }
            try {
                JSONObject file = array.getJSONObject(i);
                String fileName = file.getString("fileName");
                version = file.optInt("version", -1);
                sb.append(fileName);
                // Stop at the first versioned file or after the first few names
                if ((version != -1) || (i > 2)) {
                    break;
                }
            } catch (JSONException e) {
            }
        }
        if (version == -1) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0404), sb.toString());
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0405),
                    sb,
                    version + 1);
        }
    }

    private String recoverText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0406), fileName);
    }

    /**
     * Chains three pieces through SpannableUtils.Builder: the sender name, the A0355 verb with a
     * space on each side, and the top-level fileName.
     */
    private CharSequence joinShareText() {
        String actor;
        String action;
        String fileName;

        actor = senderName;
        action = YoZoApplication.getInstance().getString(R.string.A0355);
        fileName = this.fileName;

        return new SpannableUtils.Builder()
                .text(actor).text(String.format(" %s ", action))
                .text(fileName)
                .build();
    }

    /**
     * The actor is removedUserName from the content, defaulting to senderName when that key is
     * absent. The verb follows the same teamId test as getLeaveShareAction.
     */
    private CharSequence leaveShareText() {
        String actor;
        String action = null;
        String fileName;

        actor = messageContent.optString("removedUserName", senderName);
        fileName = this.fileName;

        String teamId = messageContent.optString("teamId", null);

        SpannableUtils.Builder builder = new SpannableUtils.Builder();

        builder.text(actor);

        if (teamId != null) {
            action = YoZoApplication.getInstance().getString(R.string.teamsetting_leave);
            builder.text(String.format(" %s ", action));
        } else {
            action = YoZoApplication.getInstance().getString(R.string.A0394);
            builder.text(String.format(" %s ", action));
        }

        builder.text(fileName);

        return builder.build();
    }

    /**
     * Uses the top-level fileName set by Gson, not a name from the content.
     */
    private String shareText() {
        return String.format(YoZoApplication.getInstance().getString(R.string.A0330), fileName);
    }

    /**
     * A teamId key in the content selects the A04081 template; otherwise A0408 is used, both with
     * the top-level fileName.
     */
    private String cancelShareText() {
        if (messageContent.has("teamId")) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A04081), fileName);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0408), fileName);
        }
    }

    /**
     * Reads the file name from the content, unlike shareText, which uses the top-level field.
     */
    private String commentCreateText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0409), fileName);
    }


    /**
     * Parses the nested commentContent and reads its Type and Body. Audio and Mark types replace
     * the body with fixed resources. A missing Type or a parse failure yields an empty string.
     */
    private String commentReplyText() {
        try {
            String commentContent = messageContent.getString("commentContent");
            JSONObject comment = new JSONObject(commentContent);
            String type = comment.getString("Type");
            String body = comment.optString("Body");
            if (type.equals("Audio")) {
                body = YoZoApplication.getInstance().getString(R.string.A0126);
            } else if (type.equals("Mark")) {
                body = YoZoApplication.getInstance().getString(R.string.A0127);
            }
            return String.format(Locale.US, "%s", body);
        } catch (JSONException e) {

        }
        return "";
    }

    /**
     * The delete, complete and reopen comment texts differ only in the template they format with
     * the content's fileName.
     */
    private String commentDeleteText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0410), fileName);
    }

    private String commentUncompleteText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0411), fileName);
    }

    private String commentCompleteText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0412), fileName);
    }

    /**
     * Target names are joined with commas for the A0413 template. This template is used when
     * memberShip is 0 or 1, and a missing memberShip reads as 0. Any other memberShip uses A0414
     * with only the first target name. senderName is kept when targetNames is missing or empty,
     * because getJSONArray or getString(0) then throws and is caught.
     */
    private String invitationText() {
        JSONArray array = messageContent.optJSONArray("targetNames");
        StringBuilder targetNames = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            if (i != 0) {
                targetNames.append(", ");
            }
            try {
                targetNames.append(array.getString(i));
            } catch (JSONException e) {
                // Never mind
            }
        }
        int memberShip = messageContent.optInt("memberShip");
        String userName = senderName;
        if ((memberShip != 0) && (memberShip != 1)) {
            try {
                userName = messageContent.getJSONArray("targetNames").getString(0);
            } catch (JSONException ignored) {
            }
            return String.format(YoZoApplication.getInstance().getString(R.string.A0414),
                    userName);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0413),
                    targetNames.toString(),
                    fileName);
        }
    }

    /**
     * Same comma join as invitationText; the template takes the top-level fileName first, then the
     * joined names.
     */
    private String removeInvitationText() {
        JSONArray array = messageContent.optJSONArray("targetNames");
        StringBuilder targetNames = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            if (i != 0) {
                targetNames.append(", ");
            }
            try {
                targetNames.append(array.getString(i));
            } catch (JSONException e) {
                // Never mind
            }
        }
        return String.format(YoZoApplication.getInstance().getString(R.string.A0331), fileName, targetNames.toString());
    }

    /**
     * Shows newVersion plus one: a newVersion of 1 formats as 2.
     */
    private String changeCurrentVersionText() {
        int oldVersion = messageContent.optInt("oldVersion");
        int newVersion = messageContent.optInt("newVersion");
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0332), fileName, newVersion + 1);
    }

    /**
     * Template arguments are the file name, then the old role name, then the new role name;
     * missing keys become empty strings.
     */
    private String setDefaultRoleOfShareText() {
        String fileName = messageContent.optString("fileName");
        String oldRoleName = messageContent.optString("oldRoleName");
        String newRoleName = messageContent.optString("newRoleName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0333), fileName, oldRoleName, newRoleName);
    }

    /**
     * Same role pattern as setDefaultRoleOfShareText, but keyed by the affected user's name
     * instead of a file name.
     */
    private String setUserRoleText() {
        String userName = messageContent.optString("userName");
        String oldRoleName = messageContent.optString("oldRoleName");
        String newRoleName = messageContent.optString("newRoleName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0334), userName, oldRoleName, newRoleName);
    }

    /**
     * Joins up to four names from copyFiles. The number shown comes from the separate count field,
     * not the array length, so a count of 10 with four listed names still shows 10. Returns null
     * when copyFiles is absent or not an array.
     */
    private String copyText() {
        String destinationFileName = messageContent.optString("destinationFileName");
        JSONArray copyFiles = messageContent.optJSONArray("copyFiles");
        int count = messageContent.optInt("count", 0);
        if (copyFiles == null || destinationFileName == null) {
            return null;
        }
        StringBuilder files = new StringBuilder();
        for (int i = 0; i < copyFiles.length(); i++) {
            if (i != 0) {
                files.append(", ");
            }
            JSONObject copyFile = copyFiles.optJSONObject(i);
            files.append(copyFile.optString("name"));
            if (i > 2) {
                break;
            }
        }
        return String.format(YoZoApplication.getInstance().getString(R.string.A0335), files.toString(), "" + count, destinationFileName);
    }

    /**
     * checkState throws IllegalStateException if this runs for any type other than 40.
     */
    private String openLinkText() {
        Preconditions.checkState(messageType == 40);
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0336), fileName);
    }

    private String closeLinkText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0337), fileName);
    }

    /**
     * Template order is the file name, then the old link role, then the new one.
     */
    private String modifyLinkLevelText() {
        String newLinkRoleName = messageContent.optString("newLinkRoleName");
        String oldLinkRoleName = messageContent.optString("oldLinkRoleName");

        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0338), fileName, oldLinkRoleName, newLinkRoleName);
    }

    /**
     * Formats the department's name, or an empty string when the department object is missing.
     */
    private String createDepartmentText() {
        JSONObject department = messageContent.optJSONObject("department");
        JSONObject parentDepartment = messageContent.optJSONObject("parentDepartment");

        String name = "";
        String parent = "";
        if (department != null) {
            name = department.optString("name");
        }
        if (parentDepartment != null) {
            parent = parentDepartment.optString("name");
        }

        return String.format(YoZoApplication.getInstance().getString(R.string.A0339), name);
    }

    /**
     * Same lookup as createDepartmentText, formatted with the removal template.
     */
    private String removeDepartmentText() {
        JSONObject department = messageContent.optJSONObject("department");
        String name = "";
        if (department != null) {
            name = department.optString("name");
        }
        return String.format(YoZoApplication.getInstance().getString(R.string.A0340), name);
    }

    /**
     * Compares the options object with the current department to describe one change. The three
     * checks run in order and each one overwrites content, so when several apply the last wins.
     * For example, a changed name plus changed remarks produce the remarks sentence. An empty
     * string is returned when no check passes.
     */
    private String updateDepartmentText() {
        JSONObject department = messageContent.optJSONObject("department");
        JSONObject parentDepartment = messageContent.optJSONObject("parentDepartment");
        JSONObject options = messageContent.optJSONObject("options");

        String oldName = "";
        String oldCaption = "";

        if (department != null) {
            oldName = department.optString("name");
            oldCaption = department.optString("remarks");
        }

        String oldParentName = null;
        if (parentDepartment != null) {
            oldParentName = parentDepartment.optString("name");
        }

        String newName = options.optString("name");
        String newCaption = options.optString("remarks");
        String newParent = options.optString("parentId");


        // Wraps the old department name in A0341; the result is embedded in whichever sentence is
        // chosen below.
        String name = String.format(YoZoApplication.getInstance().getString(R.string.A0341), oldName);

        String content = "";
        if (!newName.isEmpty() && !newName.equals(oldName)) { // Name was changed
            content = String.format(YoZoApplication.getInstance().getString(R.string.A0342), name, newName);
        }
        if (!newCaption.isEmpty() && !newCaption.equals(oldCaption)) {
            content = String.format(YoZoApplication.getInstance().getString(R.string.A0343), name, newCaption);
        }
        // The parent change is reported with the old parent's name, and only when both the new
        // parentId and that old name are non-empty.
        if (!newParent.isEmpty() && oldParentName != null && !oldParentName.isEmpty()) {
            content = String.format(YoZoApplication.getInstance().getString(R.string.A0344), name, oldParentName);
        }
        return content;
    }


    /**
     * Formats the name of the content's file object with the tag's tagStr text.
     */
    private CharSequence removeFileTag() {
        JSONObject file = messageContent.optJSONObject("file");
        String oldName = file.optString("name");

        JSONObject tag = messageContent.optJSONObject("tag");

        return String.format(YoZoApplication.getInstance().getString(R.string.A0345), oldName, tag.optString("tagStr"));
    }

    private CharSequence addFileTagText() {
        JSONObject file = messageContent.optJSONObject("file");
        String oldName = file.optString("name");

        JSONObject tag = messageContent.optJSONObject("tag");

        return String.format(YoZoApplication.getInstance().getString(R.string.A0312), oldName, tag.optString("tagStr"));
    }


    /**
     * Picks the A0313 or A0347 template by the praised flag, with the file name read from the
     * nested file object.
     */
    private CharSequence praiseFileText() {
        JSONObject file = messageContent.optJSONObject("file");
        String oldName = file.optString("name");


        if (messageContent.optBoolean("praised")) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0313), oldName);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0347), oldName);
        }
    }

    /**
     * endTime arrives as a string; StringUtil.stringToLong converts it, and DateUtils formats it
     * with the yyyy-MM-dd pattern before it is inserted after the sender and file names.
     */
    private CharSequence msboxText() {
        String fileName = messageContent.optString("fileName");
        String endTime = messageContent.optString("endTime");
        String date = DateUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(StringUtil.stringToLong(endTime)));
        return String.format(YoZoApplication.getInstance().getString(R.string.A0328), getSenderName(), fileName, date);
    }


    /**
     * Chooses A0314 when the current user's id appears in the nested content's atIds, or when the
     * comment body contains the A0315 text; otherwise it chooses A0317. Ids are read with getInt
     * and compared with the long user id, and an unreadable entry is logged and skipped.
     */
    private CharSequence fileReviewsText() {
        String filename = messageContent.optString("fileName");
        JSONObject content = messageContent.optJSONObject("content");
        String userComment = content.optString("Body");
        JSONArray userList = content.optJSONArray("atIds");
        if (userList != null && userList.length() > 0) {
            for (int i = 0; i < userList.length(); i++) {
                try {
                    if (userList.getInt(i) == UserManager.getCurrentUserId()) {
                        return String.format(YoZoApplication.getInstance().getString(R.string.A0314),
                                filename,
                                userComment);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (userComment.contains(YoZoApplication.getInstance().getString(R.string.A0315))) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0314),
                    filename,
                    userComment);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0317),
                    filename,
                    userComment);
        }
    }

    /**
     * The sender name comes from getSenderName, so team messages may show the content's
     * removedUserName here.
     */
    private CharSequence addFocusText() {
        String fileName = messageContent.optString("fileName");

        return String.format(YoZoApplication.getInstance().getString(R.string.A0318), getSenderName(), fileName);
    }

    private CharSequence removeFocusText() {
        String fileName = messageContent.optString("fileName");

        return String.format(YoZoApplication.getInstance().getString(R.string.A0319), getSenderName(), fileName);
    }

    /**
     * Shows version plus one, followed by the version log text: a version of 0 formats as 1.
     */
    private CharSequence versionLogText() {
        String fileName = messageContent.optString("fileName");
        String versionLog = messageContent.optString("versionLog");
        int version = messageContent.optInt("version");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0320), fileName, version + 1, versionLog);
    }


    /**
     * An empty or missing comment selects the A0322 template, which has no slot for the comment
     * text.
     */
    private CharSequence evaluationInviteText() {
        String fileName = messageContent.optString("fileName");
        String comment = messageContent.optString("comment");
        if (comment == null || comment.equals("")) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0322), getSenderName(), fileName);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0321), getSenderName(), fileName, comment);
        }
    }

    private CharSequence evaluationPassText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0323), fileName);
    }

    private CharSequence evaluationRejectText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A0324), fileName);
    }

    /**
     * A non-empty commentStr is wrapped in A0325 before insertion, and an empty one is inserted as
     * is. An evaluation of 12 selects A0326; any other value, including a missing one, selects
     * A0327.
     */
    private CharSequence fileUserEvaluationText() {
        String fileName = messageContent.optString("fileName");
        String comment = messageContent.optString("commentStr");
        if (!comment.equals("")) {
            comment = String.format(YoZoApplication.getInstance().getString(R.string.A0325), comment);
        }
        int evaluation = messageContent.optInt("evaluation");
        if (evaluation == 12) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0326), getSenderName(), fileName, comment);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0327), getSenderName(), fileName, comment);
        }
    }

    /**
     * With two or more entries in files, the first two names joined by a space go into the A0329
     * template. Fewer entries, a missing array or an unreadable name fall back to A0349 without
     * names.
     */
    private CharSequence newUploadText() {
        String fileName = messageContent.optString("fileName");
        try {
            JSONArray jsonArray = messageContent.getJSONArray("files");
            if (jsonArray.length() >= 2) {
                String newFiles = jsonArray.getJSONObject(0).getString("name") + " " + jsonArray.getJSONObject(1).getString("name");
                return String.format(YoZoApplication.getInstance().getString(R.string.A0329), getSenderName(), fileName, newFiles);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.format(YoZoApplication.getInstance().getString(R.string.A0349), getSenderName(), fileName);
    }

    private CharSequence newEvaluateCopyToText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A1134), getSenderName(), fileName);
    }

    /**
     * Names the source file and the content's destinationFileName as the associated target.
     */
    private CharSequence newAssociatedFileText() {
        String fileName = messageContent.optString("fileName");
        String targetFileName = messageContent.optString("destinationFileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A1136), getSenderName(), fileName, targetFileName);
    }

    private CharSequence PdfToWord() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A2000), fileName);
    }
}
