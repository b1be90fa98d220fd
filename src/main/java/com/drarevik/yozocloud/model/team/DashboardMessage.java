/*
 * Wraps one message about an action on files, shares, comments, departments or file conversions,
 * and turns it into display text. newInstance fills the fields from JSON with Gson. parseContent
 * then parses the nested content string into messageContent and takes messageType from its msgType
 * key. Every text method switches on messageType and reads keys from messageContent, so both must
 * be set before any of them runs. getAction yields a short label, getActionContent a full
 * sentence, and getActionStringBuilder a sentence whose file names are blue and open the file
 * through OpenFileUtils when tapped. Resource strings come from YoZoApplication.instance.
 */
package com.drarevik.yozocloud.model.team;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import cn.db.UserCache;
import cn.db.model.MolaModel;
import cn.beldelix.SpannableUtils;
import cn.beldelix.YZStringUtil;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import cn.db.model.MolaMessage;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.OpenFileUtils;

import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so instances come from newInstance or from Gson, which fills each
 * field from the top-level JSON key of the same name. Fields such as fileName and senderName
 * therefore hold top-level values, while most text methods read the same kind of data from
 * messageContent instead.
 */
public class DashboardMessage extends MolaModel {
    /**
     * Within this class it is only stored, compared, hashed and printed.
     */
    private boolean isAll;
    /**
     * Ids are kept as the strings that arrive; getMessageId, getSenderId, getFileId and
     * getParentId convert them with YZStringUtil.stringToLong on every read.
     */
    private String messageId;
    private int praised;
    private int praiseCount;
    private int read;
    /**
     * Seconds, not milliseconds: getTime multiplies by 1000 to build a Date, and setTime(Date)
     * divides by 1000.
     */
    private long time;
    private String senderId;
    /**
     * Raw sender name from the JSON. getSenderName can return a different name taken from
     * messageContent, while joinShareText, getAtContent and cases 116 and 117 of
     * getActionStringBuilder use this field directly.
     */
    private String senderName;
    private String userName;
    private String userId;
    /**
     * Boxed so an absent JSON value stays null; getTargetUserId reads null as 0.
     */
    private Integer targetUserId;
    private String targetUserName;
    /**
     * After newInstance this is never null. parseContent replaces it with messageContent's fileId
     * when that key exists, and fills the placeholder only when both the top-level and the content
     * value are absent.
     */
    private String fileId;
    private String parentId;
    /**
     * JSON text of the message details; newInstance rejects a message without it, and parseContent
     * turns it into messageContent.
     */
    private String content;
    /**
     * Boxed for the same reason as targetUserId; getType reads null as 0.
     */
    private Integer type;
    private String commentId;
    private String originFileName;
    /**
     * Top-level file name. Cases 116 and 117 of getActionStringBuilder, getCommentContent and the
     * share texts use this field, while most other builders read fileName out of messageContent.
     */
    private String fileName;
    private String parentName;
    /**
     * Set by parseContent from the msgType key inside content, overwriting anything Gson put here;
     * every switch in the class dispatches on it.
     */
    private int messageType;
    /**
     * Filled only by Gson from a top-level msgType key or by setMsgType; no text method reads it,
     * and it is only compared, hashed and printed.
     */
    private int msgType;
    /**
     * Parsed form of content. equals and hashCode use its toString text rather than the JSONObject
     * itself.
     */
    private JSONObject messageContent;

    /**
     * JSON key names inside messageContent used by several text builders. Other builders spell
     * their keys as literals, so renaming a constant here changes only the builders that use the
     * constant.
     */
    private static final class Entry {
        static final String FileId = "fileId";
        static final String FileName = "fileName";
        static final String FileType = "newType";
        static final String OldName = "oldName";
        static final String NewName = "newName";
        static final String ParentId = "parentId";
        static final String ParentName = "parentName";
        static final String NewParentName = "newParentName";
        static final String Files = "files";
        static final String Version = "version";
        static final String SrcName = "srcName";
        static final String DestName = "destName";
        static final String TargetNames = "targetNames";
        static final String OldRoleName = "oldRoleName";
        static final String NewRoleName = "newRoleName";
        static final String UserName = "userName";
        static final String RoleName = "role";
        static final String CommentId = "commentId";
    }

    /**
     * Keeps equals symmetric with subclasses: a subclass that overrides canEqual can refuse
     * comparison with a plain DashboardMessage, and equals checks it from the other side.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof DashboardMessage;
    }

    /**
     * Compares through the getters, not the fields, so derived values count. Ids are compared as
     * converted longs, time as a Date, the target user id and type with null read as 0, and the
     * sender name after the team substitution in getSenderName.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DashboardMessage)) {
            return false;
        }
        final DashboardMessage other = (DashboardMessage) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (isAll() != other.isAll()) {
            return false;
        }
        if (getPraised() != other.getPraised()) {
            return false;
        }
        if (getPraiseCount() != other.getPraiseCount()) {
            return false;
        }
        if (getRead() != other.getRead()) {
            return false;
        }
        // getTime always builds a new Date, so the null branch is never taken and the two Dates
        // compare by their millisecond value.
        final Object thisTime = getTime();
        final Object otherTime = other.getTime();
        if (thisTime == null ? otherTime != null : !thisTime.equals(otherTime)) {
            return false;
        }
        if (getMessageType() != other.getMessageType()) {
            return false;
        }
        if (getMsgType() != other.getMsgType()) {
            return false;
        }
        // Primitive long comparison, so a null targetUserId and an explicit 0 compare equal.
        if (getTargetUserId() != other.getTargetUserId()) {
            return false;
        }
        if (getType() != other.getType()) {
            return false;
        }
        if (getMessageId() != other.getMessageId()) {
            return false;
        }
        if (getSenderId() != other.getSenderId()) {
            return false;
        }
        final Object thisSenderName = getSenderName();
        final Object otherSenderName = other.getSenderName();
        if (thisSenderName == null ? otherSenderName != null : !thisSenderName.equals(otherSenderName)) {
            return false;
        }
        final Object thisUserName = getUserName();
        final Object otherUserName = other.getUserName();
        if (thisUserName == null ? otherUserName != null : !thisUserName.equals(otherUserName)) {
            return false;
        }
        final Object thisUserId = getUserId();
        final Object otherUserId = other.getUserId();
        if (thisUserId == null ? otherUserId != null : !thisUserId.equals(otherUserId)) {
            return false;
        }
        final Object thisTargetUserName = getTargetUserName();
        final Object otherTargetUserName = other.getTargetUserName();
        if (thisTargetUserName == null ? otherTargetUserName != null : !thisTargetUserName.equals(otherTargetUserName)) {
            return false;
        }
        // Ids are compared after conversion, so two different strings that
        // YZStringUtil.stringToLong maps to the same long count as equal.
        if (getFileId() != other.getFileId()) {
            return false;
        }
        if (getParentId() != other.getParentId()) {
            return false;
        }
        final Object thisContent = getContent();
        final Object otherContent = other.getContent();
        if (thisContent == null ? otherContent != null : !thisContent.equals(otherContent)) {
            return false;
        }
        final Object thisCommentId = getCommentId();
        final Object otherCommentId = other.getCommentId();
        if (thisCommentId == null ? otherCommentId != null : !thisCommentId.equals(otherCommentId)) {
            return false;
        }
        final Object thisOriginFileName = getOriginFileName();
        final Object otherOriginFileName = other.getOriginFileName();
        if (thisOriginFileName == null ? otherOriginFileName != null : !thisOriginFileName.equals(otherOriginFileName)) {
            return false;
        }
        final Object thisFileName = getFileName();
        final Object otherFileName = other.getFileName();
        if (thisFileName == null ? otherFileName != null : !thisFileName.equals(otherFileName)) {
            return false;
        }
        final Object thisParentName = getParentName();
        final Object otherParentName = other.getParentName();
        if (thisParentName == null ? otherParentName != null : !thisParentName.equals(otherParentName)) {
            return false;
        }
        // Content is compared as JSON text. If only this side is non-null, String.valueOf gives
        // "null" for the other side, which cannot match the text of a JSONObject, so the result is
        // false.
        final Object thisMessageContent = getMessageContent();
        final Object otherMessageContent = other.getMessageContent();
        if (thisMessageContent == null ? otherMessageContent != null : !thisMessageContent.toString().equals(String.valueOf(otherMessageContent))) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field with the same getters, so equal objects hash alike. Worked
     * start: result = 1 * 59 + 79 = 138 when isAll is true, or 1 * 59 + 97 = 156 when false. Each
     * later field multiplies the running value by 59 and adds its own hash, with 43 standing in
     * for a null object.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (isAll() ? 79 : 97);
        result = result * PRIME + getPraised();
        result = result * PRIME + getPraiseCount();
        result = result * PRIME + getRead();
        final Object time = getTime();
        result = result * PRIME + (time == null ? 43 : time.hashCode());
        result = result * PRIME + getMessageType();
        result = result * PRIME + getMsgType();
        // A long is folded into an int by XOR of its high and low halves. For a target user id of
        // 5 the high half is 0, so 5 ^ 0 = 5 is added.
        final long targetUserId = getTargetUserId();
        result = result * PRIME + (int) (targetUserId ^ targetUserId >>> 32);
        result = result * PRIME + getType();
        final long messageId = getMessageId();
        result = result * PRIME + (int) (messageId ^ messageId >>> 32);
        final long senderId = getSenderId();
        result = result * PRIME + (int) (senderId ^ senderId >>> 32);
        final Object senderName = getSenderName();
        result = result * PRIME + (senderName == null ? 43 : senderName.hashCode());
        final Object userName = getUserName();
        result = result * PRIME + (userName == null ? 43 : userName.hashCode());
        final Object userId = getUserId();
        result = result * PRIME + (userId == null ? 43 : userId.hashCode());
        final Object targetUserName = getTargetUserName();
        result = result * PRIME + (targetUserName == null ? 43 : targetUserName.hashCode());
        final long fileId = getFileId();
        result = result * PRIME + (int) (fileId ^ fileId >>> 32);
        final long parentId = getParentId();
        result = result * PRIME + (int) (parentId ^ parentId >>> 32);
        final Object content = getContent();
        result = result * PRIME + (content == null ? 43 : content.hashCode());
        final Object commentId = getCommentId();
        result = result * PRIME + (commentId == null ? 43 : commentId.hashCode());
        final Object originFileName = getOriginFileName();
        result = result * PRIME + (originFileName == null ? 43 : originFileName.hashCode());
        final Object fileName = getFileName();
        result = result * PRIME + (fileName == null ? 43 : fileName.hashCode());
        final Object parentName = getParentName();
        result = result * PRIME + (parentName == null ? 43 : parentName.hashCode());
        final Object messageContent = getMessageContent();
        // Hashes the JSON text, matching the toString comparison in equals.
        result = result * PRIME + (messageContent == null ? 43 : messageContent.toString().hashCode());
        return result;
    }

    /**
     * Built from getters, so it shows converted ids, the Date form of time and the possibly
     * substituted sender name rather than the raw fields.
     */
    @Override
    public String toString() {
        return "DashboardMessage(isAll=" + isAll() + ", messageId=" + getMessageId() + ", praised=" + getPraised()
                + ", praiseCount=" + getPraiseCount() + ", read=" + getRead() + ", time=" + getTime() + ", senderId="
                + getSenderId() + ", senderName=" + getSenderName() + ", userName=" + getUserName() + ", userId="
                + getUserId() + ", targetUserId=" + getTargetUserId() + ", targetUserName=" + getTargetUserName()
                + ", fileId=" + getFileId() + ", parentId=" + getParentId() + ", content=" + getContent() + ", type="
                + getType() + ", commentId=" + getCommentId() + ", originFileName=" + getOriginFileName()
                + ", fileName=" + getFileName() + ", parentName=" + getParentName() + ", messageType="
                + getMessageType() + ", msgType=" + getMsgType() + ", messageContent=" + getMessageContent() + ")";
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    /**
     * Returns null instead of throwing when the JSON is malformed, when Gson yields nothing, when
     * content is missing, or when content is not a JSON object with an int msgType. A returned
     * message therefore always has messageContent, messageType and a non-null fileId ready for the
     * text methods.
     */
    public static DashboardMessage newInstance(String json) {
        Gson gson = new Gson();
        try {
            // Gson fills the fields by name from the top-level keys; parseContent then overwrites
            // messageType.
            DashboardMessage message = gson.fromJson(json, DashboardMessage.class);
            if (message == null || message.content == null) {
                return null;
            }
            // Must run before the object is returned, because every text method reads
            // messageContent and messageType.
            message.parseContent();
            return message;
        } catch (JsonSyntaxException | JSONException e) {
            Log.e("DashboardMessage", "newInstace failed", e);
            return null;
        }
    }

    /**
     * Kept private; Gson can still create instances through it by reflection, so newInstance is
     * the only public way to build one.
     */
    private DashboardMessage() {
    }

    /**
     * Throws JSONException when content is not a JSON object or lacks an int msgType, and
     * newInstance turns that into a null result.
     */
    private void parseContent() throws JSONException {
        messageContent = new JSONObject(content);
        messageType = messageContent.getInt("msgType");
        // A fileId inside content takes precedence over the top-level one Gson set; getString
        // gives a numeric value as its decimal text.
        if (messageContent.has("fileId")) {
            fileId = messageContent.getString("fileId");
        }
        // 没有文件ID时使用 Long.MAX_VALUE 占位
        if (fileId == null) {
            // With the placeholder in place, getFileId no longer takes its null branch that
            // returns 0.
            fileId =String.valueOf(Long.MAX_VALUE);
        }
    }

    /**
     * 动态列表里面的动作文本，文件名部分高亮并可点击打开文件
     */
    public SpannableStringBuilder getActionStringBuilder(Context context){
        // Returns null for any messageType without a case below, and for any case whose required
        // key is missing, because getString throws and the catch at the end clears builder. Each
        // case colors the file name with color_blue_text and usually attaches fileClickSpan over
        // the same range. Fixed offsets are the char counts of the Chinese prefixes.
        SpannableStringBuilder builder = null;
        // Shared by the single-file cases. It reads fileId from messageContent when tapped, not
        // when built, so the id comes from the content's own fileId key rather than from the
        // fileId field or its placeholder.
        ClickableSpan fileClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // Long.parseLong needs the content's fileId as decimal text; a missing key
                    // raises a JSONException that is printed, and the tap opens nothing. An id of
                    // 0 also opens nothing.
                    long fileId =Long.parseLong(messageContent.getString("fileId"));
                    if(fileId!=0) {
                        OpenFileUtils.getInstance().openFile(context, fileId, "", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Overriding without calling the superclass stops ClickableSpan from applying its
            // default link color and underline. The ForegroundColorSpan set over the same range
            // then decides the color, and no underline is drawn.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // One try covers every case, so a missing key in any of them ends in the shared catch
        // below.
        try {
        switch (messageType) {
            // Worked example: parentName "Docs" gives s = "在 " (2 chars) + "Docs" (4) + " 中新建了文件"
            // (7), so s.length() is 13. Both spans cover 13 up to the end, exactly the file name.
            case 1: {
                String parentName = messageContent.getString("parentName");
                String s = "在 " + parentName + " 中新建了文件";
                String fileName = messageContent.getString("fileName");
                builder = new SpannableStringBuilder(s + fileName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), s.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan, s.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // The fixed offset 6 is the length of the prefix "上传了新版本", so the spans start right at
            // the file name.
            case 2: {
                String fileName=messageContent.getString("fileName");
                builder=new SpannableStringBuilder("上传了新版本"+fileName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),6,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,6,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Only the new name is colored and made clickable; the old name stays plain inside s.
            case 3: {
                String oldName = messageContent.getString("oldName");
                String s = "将文件 " + oldName + " 的名称改为";
                String newName = messageContent.getString("newName");
                builder = new SpannableStringBuilder(s + newName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), s.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan, s.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Neither branch adds spans. With parentName the text is "从" + parent + "中删除了" +
            // names, and without it the method returns at once with the version wording.
            // deleteText joins up to four names and stops after the first entry that carries a
            // version.
            case 5: {
                if (messageContent.has("parentName")) {
                    String parentName1 = messageContent.getString("parentName");
                    String s = deleteText();
                    builder = new SpannableStringBuilder("从" + parentName1 + "中删除了" + s);
                } else {
                    String s = deleteText();
                    return new SpannableStringBuilder("删除了" + s + "的一个版本");
                }
                break;
            }
            // Offset 8 is the length of "从回收站中恢复了".
            case 6: {
                String fileName = messageContent.getString("fileName");
                builder = new SpannableStringBuilder("从回收站中恢复了" + fileName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 8, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan, 8, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Several files. The parent name is colored from offset 1, after "在", but is not
            // clickable. Each listed file name gets its own color and click span, so tapping a
            // name opens that file rather than messageContent's fileId.
            case 11: {
                String parentName = messageContent.getString("parentName");
                String s1 = uploadNewText();
                builder = new SpannableStringBuilder("在"+parentName+"中上传了新文件"+s1);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 1,parentName.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The same array that uploadNewText already joined. Changing how uploadNewText
                // joins names without changing this loop would shift every span below.
                JSONArray files1 = messageContent.optJSONArray("files");
                StringBuffer stringBuffer=new StringBuffer();
                for (int i = 0; i < files1.length(); i++) {
                    if(i!=0){
                        stringBuffer.append(", ");
                    }
                    try {
                        JSONObject jsonObject = files1.getJSONObject(i);
                        // Example with parentName "A" and names "x" and "yy": the first start is 1
                        // + 1 + 7 + 0 = 9 and its end is 10. The second entry first appends ", ",
                        // so its start is 9 + 3 = 12 and its end is 14, matching "在A中上传了新文件x, yy".
                        int start = 1 + parentName.length() + 7 + stringBuffer.length();
                        stringBuffer.append(jsonObject.getString("name"));
                        // The text after 1 + parentName.length() + 7 skips "在", the parent name and
                        // the seven characters of "中上传了新文件". stringBuffer mirrors uploadNewText,
                        // separators included, so each span covers exactly this entry's name.
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), start, 1 + parentName.length() + 7+ stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Captures this entry's jsonObject, so each span opens its own file's id
                        // when tapped.
                        ClickableSpan clickableSpan1 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                try {
                                    long fileId =Long.parseLong(jsonObject.getString("fileId"));
                                    if(fileId!=0) {
                                        OpenFileUtils.getInstance().openFile(context, fileId, "", "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        };
                        builder.setSpan(clickableSpan1, start, 1 + parentName.length() + 7+ stringBuffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (JSONException e) {
                        // A broken entry is skipped with its separator already written.
                        // uploadNewText also skips its stop check when an entry throws, so the two
                        // stay aligned.
                        continue;
                    }
                    // Stops after index 3, the same cut-off as uploadNewText, so at most four
                    // names get spans.
                    if(i>2){
                        break;
                    }
                }
                break;
            }
            // Offset 4 is the length of "加入共享". The end is computed from the name rather than
            // builder.length(), which is the same here because the name ends the text.
            case 31: {
                String fileName=messageContent.getString("fileName");
                builder=new SpannableStringBuilder("加入共享"+fileName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),4,fileName.length()+4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,4,fileName.length()+4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Only the file name after "在", at offset 1, is styled. User and role names come
            // through optString and become empty text when absent, while a missing fileName fails
            // the whole case.
            case 38: {
                String fileName=messageContent.getString("fileName");
                String userName=messageContent.optString("userName");
                String role=messageContent.optString("oldRoleName");
                String newRoleName=messageContent.optString("newRoleName");
                String s="中将以下用户"+userName+"的权限由"+role+"改为"+newRoleName ;
                builder=new SpannableStringBuilder("在"+fileName+s);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),1,fileName.length()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,1,fileName.length()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Offset 3 is the length of "打开了"; the end stops before the trailing "的链接共享", so only
            // the name is styled.
            case 40: {
                String fileName=messageContent.getString("fileName");
                builder=new SpannableStringBuilder("打开了"+fileName+"的链接共享");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),3,fileName.length()+3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,3,fileName.length()+3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Same layout as case 40 with "关闭了", also 3 chars.
            case 41: {
                String fileName=messageContent.getString("fileName");
                builder=new SpannableStringBuilder("关闭了"+fileName+"的链接共享");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),3,fileName.length()+3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,3,fileName.length()+3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // The role key holds JSON text that is parsed again for its name. This case uses the
            // senderName and fileName fields rather than content keys, and adds color without a
            // click span. Example: a 2-char sender name plus "修改了部门" (5 chars) makes s.length() 7,
            // so the color runs from 7 to 7 plus the file name's length.
            case 116: {
                JSONObject object=new JSONObject(messageContent.getString("role"));
                String s = senderName+"修改了部门";
                String s1 = "的增设权限,将"+UserCache.getCurrentUser().getName()+"的权限设置为"+object.getString("name");
                builder = new SpannableStringBuilder(s+fileName+s1);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), s.length(), (s+fileName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Like case 116, it is built from the fields and the current user's name and is
            // colored only; the prefix ends with "在部门" right before the file name.
            case 117: {
                String s = senderName + "删除了"+UserCache.getCurrentUser().getName()+"在部门";
                builder = new SpannableStringBuilder(s+fileName+"的增设权限");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), s.length(), (s+fileName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Offset 5 is the length of "关闭了共享".
            case 34: {
                String fileName=messageContent.getString("fileName");
                builder=new SpannableStringBuilder("关闭了共享"+fileName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),5,fileName.length()+5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,5,fileName.length()+5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // The invited names come from invitationText, every name joined with ", ". Only the
            // trailing file name is styled, from s.length() to the end.
            case 35: {
                String s = "邀请以下人员(分组) " + invitationText() + " 加入共享";
                String fileName=messageContent.getString("fileName");
                builder=new SpannableStringBuilder(s+fileName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),s.length(),builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,s.length(),builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Same layout as case 35 with the removal wording.
            case 36: {
                String s = "将以下人员(分组) " + invitationText() + " 移出了共享";
                String fileName=messageContent.getString("fileName");
                builder=new SpannableStringBuilder(s+fileName);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)),s.length(),builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,s.length(),builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Conversion results put the file name first, so the spans run from 0 to the name's
            // length. Cases 124 to 130 follow the same pattern with a different suffix.
            case 123: {
                String fileName=messageContent.getString("fileName");
                builder = new SpannableStringBuilder(fileName + "转换为word文件成功");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,0,fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // These three message types share the pdf wording here and FileToPdf in
            // getActionContent.
            case 124:
            case 126:
            case 128: {
                String fileName=messageContent.getString("fileName");
                builder = new SpannableStringBuilder(fileName + "转换为pdf文件成功");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,0,fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            case 125: {
                String fileName=messageContent.getString("fileName");
                builder = new SpannableStringBuilder(fileName + "转换为ppt文件成功");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,0,fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            case 127: {
                String fileName=messageContent.getString("fileName");
                builder = new SpannableStringBuilder(fileName + "转换为excle文件成功");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,0,fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            case 129: {
                String fileName=messageContent.getString("fileName");
                builder = new SpannableStringBuilder(fileName + "转换为图片成功");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,0,fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            case 130: {
                String fileName=messageContent.getString("fileName");
                builder = new SpannableStringBuilder(fileName + "转换为HTML文件成功");
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(fileClickSpan,0,fileName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
            // Types without a case, including some that getAction and getActionContent handle,
            // produce no styled text, and the caller gets null.
            default:
                return null;
        }
        }catch (JSONException e){
            builder = null;
            e.printStackTrace();
        }
        return builder;
    }
    /**
     * 获取动态消息的动作
     */
    public String getAction() {
        // Maps messageType to a short label. There is no default branch, so types without a case,
        // such as 123 to 130 and 307, return null.
        String action = null;
        switch (messageType) {
            case 1:
                action = getCreateAction();
                break;
            case 2:
                action = getUploadAction();
                break;
            case 3:
                action = YoZoApplication.instance.getString(R.string.A0051);
                break;
            case 4:
                action = YoZoApplication.instance.getString(R.string.A0351);
                break;
            case 5:
                action = getDeleteAction();
                break;
            case 6:
                action = YoZoApplication.instance.getString(R.string.A0354);
                break;
            case 7:
                action = YoZoApplication.instance.getString(R.string.A0352);
                break;
            case 8:
                action = YoZoApplication.instance.getString(R.string.A0353);
                break;
            case 9:
                action = YoZoApplication.instance.getString(R.string.A0362);
                break;
            case 11:
                // A fixed literal rather than a string resource, used whatever the number of files
                // in the message.
                action = "上传了1个文件";
                break;
            case 12:
                action = YoZoApplication.instance.getString(R.string.A0365);
                break;
            // praised reads as false when absent, which picks A0373.
            case 13:
                action = messageContent.optBoolean("praised") ?
                        YoZoApplication.instance.getString(R.string.A0372):
                        YoZoApplication.instance.getString(R.string.A0373);
                break;
            case 31:
                action=YoZoApplication.instance.getString(R.string.A0355);
                break;
            case 32:
                action=getLeaveShareAction();
                break;
            case 33:
                action=YoZoApplication.instance.getString(R.string.A0356);
                break;
            // Only the presence of a teamId key matters here, not its value.
            case 34:
                action=messageContent.has("teamId")
                        ?YoZoApplication.instance.getString(R.string.teamsetting_leave)
                        :YoZoApplication.instance.getString(R.string.A0357);
                break;
            case 35:
                action=YoZoApplication.instance.getString(R.string.A0361);
                break;
            case 36:
                action=YoZoApplication.instance.getString(R.string.A0363);
                break;
            // Types 37 and 38 share one label; getActionContent still words them differently.
            case 37:
            case 38:
                action = YoZoApplication.instance.getString(R.string.A0364);
                break;
            case 40:
                action = YoZoApplication.instance.getString(R.string.A0366);
                break;
            case 41:
                action = YoZoApplication.instance.getString(R.string.A0367);
                break;
            case 42:
                action = YoZoApplication.instance.getString(R.string.A0368);
                break;
            case 45:
                action=YoZoApplication.instance.getString(R.string.A0374);
                break;
            case 46:
                action=YoZoApplication.instance.getString(R.string.A0375);
                break;
            case 47:
                action=YoZoApplication.instance.getString(R.string.A0377);
                break;
            case 48:
                action=YoZoApplication.instance.getString(R.string.A0378);
                break;
            case 51:
                action = YoZoApplication.instance.getString(R.string.A0358);
                break;
            case 52:
                action= getCommentAction();
                break;
            case 53:
                action= getCommentDeleteAction();
                break;
            case 54:
                action=YoZoApplication.instance.getString(R.string.A0359);
                break;
            case 56:
                action=YoZoApplication.instance.getString(R.string.A0360);
                break;
            case 62:
                action = YoZoApplication.instance.getString(R.string.A0371);
                break;
            case 65:
                action = YoZoApplication.instance.getString(R.string.A0369);
                break;
            case 67:
                action = YoZoApplication.instance.getString(R.string.A0370);
                break;
            case 76:
                action=YoZoApplication.instance.getString(R.string.A0376);
                break;
            case 112:
                action=YoZoApplication.instance.getString(R.string.A0379);
                break;
            case 302:
                action=YoZoApplication.instance.getString(R.string.A0380);
                break;
            case 303:
                action=YoZoApplication.instance.getString(R.string.A0381);
                break;
            case 304:
                action=YoZoApplication.instance.getString(R.string.A0382);
                break;
            case 309:
                action=YoZoApplication.instance.getString(R.string.A0384);
                break;
            case 310:
                action=YoZoApplication.instance.getString(R.string.A1133);
                break;
            case 321:
                action=YoZoApplication.instance.getString(R.string.A1135);
                break;
        }
        return action;
    }

    /**
     * 获取动态消息的内容
     */
    public CharSequence getActionContent() {
        // Falls back to the A0311 resource for types without a case. Null therefore comes from
        // case 307 or from a case whose builder returns null, such as copyText without copyFiles
        // or getCommentContent on a JSON error.
        CharSequence actionContent = null;
        switch (messageType) {
            case 1:
                actionContent = createText();
                break;
            case 2:
                actionContent = uploadText();
                break;
            case 3:
                actionContent =renameText();
                break;
            case 4:
                actionContent =moveText();
                break;
            case 5:
                actionContent=deleteText();
                break;
            case 6:
                actionContent=recoverText();
                break;
            case 7:
                actionContent=moveInText();
                break;
            case 8:
                actionContent=moveOutText();
                break;
            case 9:
                actionContent=changeCurrentVersionText();
                break;
            case 11:
                actionContent=  newUploadText();
                break;
            case 12:
                actionContent=copyText();
                break;
            case 13:
                actionContent=  praiseFileText();
                break;
            case 31:
                actionContent=joinShareText();
                break;
            case 32:
                actionContent=leaveShareText();
                break;
            case 33:
                actionContent=shareText();
                break;
            case 34:
                actionContent=cancelShareText();
                break;
            case 35:
                actionContent = invitationText();
                break;
            case 36:
                actionContent=removeInvitationText();
                break;
            case 37:
                actionContent=setDefaultRoleOfShareText();
                break;
            case 38:
                actionContent=setUserRoleText();
                break;
            case 40:
                actionContent=openLinkText();
                break;
            case 41:
                actionContent=closeLinkText();
                break;
            case 42:
                actionContent=modifyLinkLevelText();
                break;
            case 45:
                actionContent=addFileTagText();
                break;
            case 46:
                actionContent=  removeFileTag();
                break;
            case 47:
                actionContent=  addFocusText();
                break;
            case 48:
                actionContent=removeFocusText();
                break;
            case 51:
                actionContent=  commentCreateText();
                break;
            // getCommentContent checks that messageType is exactly 52, which holds on this path.
            case 52:
                actionContent=  getCommentContent();
                break;
            case 53:
                actionContent=  commentDeleteText();
                break;
            case 54:
                actionContent=  commentCompleteText();
                break;
            case 56:
                actionContent=  commentUncompleteText();
                break;
            case 62:
                actionContent= updateDepartmentText();
                break;
            case 65:
                actionContent=  createDepartmentText();
                break;
            case 67:
                actionContent= removeDepartmentText();
                break;
            case 76:
                actionContent=  fileReviewsText();
                break;
            case 112:
                actionContent=  versionLogText();
                break;
            case 123:
                actionContent = PdfToWord();
                break;
            case 124:
            case 126:
            case 128:
                actionContent =FileToPdf();
                break;
            case 125:
                actionContent = PdfToPpt();
                break;
            case 127:
                actionContent =PdfToExcle();
                break;
            case 129:
                actionContent =PdfToPic();
                break;
            case 130:
                actionContent =PdfToHtml();
                break;
            case 302:
                actionContent =evaluationInviteText();
                break;
            case 303:
                actionContent = evaluationPassText();
                break;
            case 304:
                actionContent = evaluationRejectText();
                break;
            // Type 307 returns null explicitly, unlike types without a case, which get the A0311
            // fallback.
            case 307:
                actionContent = null;
                break;
            case 309:
                actionContent= msboxText();
                break;
            case 310:
                actionContent=newEvaluateCopyToText();
                break;
            case 321:
                actionContent=newAssociatedFileText();
                break;
            default:
                actionContent = YoZoApplication.instance.getString(R.string.A0311);
                break;
        }
        return actionContent;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public JSONObject getMessageContent() {
        return this.messageContent;
    }

    /**
     * 该条消息是否可点击
     */
    public boolean enableClick() {
        // Messages of type 53 and 5 are never clickable, and type 32 is not clickable when its
        // sender is the current user, compared as longs.
        return messageType != 53 && messageType != 5 &&
                !(messageType == 32 &&
                        YZStringUtil.stringToLong(senderId) == UserCache.getCurrentUser().getUserId());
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String commentAuthor) {
        this.userName = commentAuthor;
    }

    /**
     * A null id reads as 0; otherwise the string is converted on every call. Messages from
     * newInstance always carry at least the placeholder string here.
     */
    public long getFileId() {
        if(fileId==null){
            return 0;
        }
        return YZStringUtil.stringToLong(fileId);
    }

    /**
     * Stores the decimal text, so setFileId(42) and setFileId("42") leave the same field value.
     */
    public void setFileId(long fileId) {
        this.fileId = Long.toString(fileId);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getMessageId() {
        return YZStringUtil.stringToLong(messageId);
    }

    public void setMessageId(long messageId) {
        this.messageId = Long.toString(messageId);
    }

    public long getParentId() {
        return YZStringUtil.stringToLong(parentId);
    }

    /**
     * 优先取消息内容中的目标父文件夹ID，没有时取消息自身的父文件夹ID
     */
    public long getTargetParentId(){
        // optString returns an empty string when parentId is absent from messageContent, which
        // selects the fallback; a present value is converted like the other ids.
        String targetParentId=messageContent.optString(Entry.ParentId);
        if(targetParentId.isEmpty()){
            return getParentId();
        }
        return YZStringUtil.stringToLong(targetParentId);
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

    public long getSenderId() {
        return YZStringUtil.stringToLong(senderId);
    }

    public void setSenderId(long senderId) {
        this.senderId = Long.toString(senderId);
    }

    public String getSenderName() {
        // When messageContent has a non-empty teamId and the type is not 34, the name is replaced
        // by removedUserName, which is null when that key is absent. equals, hashCode, toString
        // and the focus, evaluation and upload texts all see this substituted name.
        String senderNames=senderName;
        if(messageContent!=null){
            if(!YZStringUtil.isEmpty(messageContent.optString("teamId", null))&&messageType!=34){
                senderNames = messageContent.optString("removedUserName", null);
            }
        }
        return senderNames;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getTargetUserId() {
        // Unboxes with null read as 0 and widens the int to long.
        return targetUserId == null ? 0 : targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    /**
     * The stored seconds as they are, without the Date conversion.
     */
    public long getTimeLong() {
        return time;
    }

    /**
     * Worked example: a stored 1700 seconds becomes new Date(1700000), counted in milliseconds.
     */
    public Date getTime() {
        return new Date(time * 1000L);
    }

    /**
     * Integer division drops the milliseconds: a Date at 1500 ms stores 1, and getTime then
     * returns 1000 ms.
     */
    public void setTime(Date date) {
        this.time = date.getTime() / 1000L;
    }

    public int getType() {
        // A null type, from JSON or from setType(Integer), reads as 0.
        return type == null ? 0 : type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CharSequence getAtContent() {
        // Builds a MolaMessage from the sender id, file id, time, commentContent and the raw
        // senderName field to get its body. It then fills A0316 with the content's fileName and
        // that body. A missing commentContent or fileName returns null.
        try {
            String messageBody = new MolaMessage(getSenderId(), getFileId(), getTime(), messageContent.getString("commentContent"), senderName).getMessageBody();
            String fileName = messageContent.getString("fileName");
            return String.format(YoZoApplication.instance.getString(R.string.A0316) , fileName, messageBody);
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Throws IllegalStateException unless messageType is 52, the only case in getAction that calls
     * it. commentContent is itself JSON text and is parsed again for newComment; if that fails,
     * the flag stays false and the A0386 label is used.
     */
    private String getCommentAction() {
        Preconditions.checkState(messageType == 52);
        boolean newComment = false;
        try {
            String commentContent = messageContent.getString("commentContent");
            JSONObject jsonObject=new JSONObject(commentContent);
            newComment  = jsonObject.optBoolean("newComment", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (newComment) {
            return YoZoApplication.instance.getString(R.string.A0385);
        }else {
            return YoZoApplication.instance.getString(R.string.A0386);
        }
    }
    private String getCommentDeleteAction(){
        return YoZoApplication.instance.getString(R.string.A0387);
    }

    /**
     * Always the same label for type 1; the newType distinction is made only in createText.
     */
    private String getCreateAction() {
        return YoZoApplication.instance.getString(R.string.popup_menu_option_createFolder);
    }

    /**
     * optInt reads a missing version as 0, which selects A0389; any other version selects A0390,
     * the same split that uploadText makes.
     */
    private String getUploadAction() {
        if (messageContent.optInt(Entry.Version) == 0) {
            return YoZoApplication.instance.getString(R.string.A0389);
        } else {
            return YoZoApplication.instance.getString(R.string.A0390);
        }
    }

    /**
     * version starts at -1, meaning no entry had one. The loop stops at the first entry whose
     * version key is present or after index 3, so only the first four entries are checked. An
     * entry that fails to parse is skipped and leaves version at -1.
     */
    private String getDeleteAction() {
        JSONArray files = messageContent.optJSONArray(Entry.Files);
        int version=-1;
        for (int i = 0; i < files.length(); i++) {
            try {
                JSONObject jsonObject = files.getJSONObject(i);
                 version = jsonObject.optInt(Entry.Version, -1);
                if (version != -1 || i > 2) {
                    break;
                }
            }catch (JSONException e){

            }
        }
        if (version != -1) {
            return YoZoApplication.instance.getString(R.string.A0391);
        } else {
            return YoZoApplication.instance.getString(R.string.A0392);
        }
    }

    /**
     * optString with a null fallback gives a non-null value when teamId is present, which chooses
     * the same label that leaveShareText uses.
     */
    private String getLeaveShareAction() {

        if (messageContent.optString("teamId",null) != null) {
            return YoZoApplication.instance.getString(R.string.teamsetting_leave);
        } else {
            return YoZoApplication.instance.getString(R.string.A0394);
        }
    }

    /**
     * Requires type 52. The comment body comes from MolaMessage, but MolaMessage types 2 and 5
     * replace it with the A0126 and A0127 resources. newComment then picks A0395 or A0396, each
     * filled with the fileName field and the body. Any JSON error returns null, which
     * getActionContent passes on.
     */
    private String getCommentContent() {
        Preconditions.checkState(messageType == 52);
        try {
            MolaMessage comment = new MolaMessage(getSenderId(),getFileId(),getTime(),messageContent.getString("commentContent"),senderName);
            String body = comment.getMessageBody();
            if (comment.getMessageType() == 2) {
                body = YoZoApplication.instance.getString(R.string.A0126);
            } else if (comment.getMessageType() == 5) {
                body = YoZoApplication.instance.getString(R.string.A0127);
            }
            String commentContent = messageContent.getString("commentContent");
            JSONObject jsonObject=new JSONObject(commentContent);
            boolean newComment  = jsonObject.optBoolean("newComment", false);
            if (newComment) {
                return String.format(YoZoApplication.instance.getString(R.string.A0395) , fileName,body);
            } else {
                return String.format(YoZoApplication.instance.getString(R.string.A0396) , fileName,body);
            }
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * newType 2 picks A0397. Any other value, including a missing key read as 0, picks A0398, the
     * same resource uploadText uses for version 0.
     */
    private String createText(){
        String name = messageContent.optString(Entry.FileName);
        if (messageContent.optInt(Entry.FileType) == 2) {
            return String.format(YoZoApplication.instance.getString(R.string.A0397) , name);
        } else {
            return String.format(YoZoApplication.instance.getString(R.string.A0398) , name);
        }
    }
    /**
     * The stored version is shown one higher, so version 2 is formatted as 3 in A0399; version 0
     * uses A0398 instead.
     */
    private String uploadText(){
        String fileName = messageContent.optString(Entry.FileName);
        int version = messageContent.optInt(Entry.Version);
        if(version==0) {
            return String.format(YoZoApplication.instance.getString(R.string.A0398) , fileName);
        }else {
            return String.format(YoZoApplication.instance.getString(R.string.A0399) , fileName, version + 1);
        }
    }
    /**
     * Both names come through optString, so a missing key shows as empty text.
     */
    private String renameText(){
        String oldName = messageContent.optString(Entry.OldName);
        String newName = messageContent.optString(Entry.NewName);
        return String.format(YoZoApplication.instance.getString(R.string.A0400) , oldName, newName);
    }
    /**
     * A blank or whitespace-only destination is replaced by the A0021 resource before formatting.
     */
    private String moveText(){
        String fileName = messageContent.optString(Entry.FileName);
        String destName = messageContent.optString(Entry.DestName);
        if(destName==null||destName.trim().isEmpty()){
            destName= YoZoApplication.instance.getString(R.string.A0021);
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0401) , fileName, destName);
    }
    /**
     * Unlike moveText, an empty destName is passed through as it is.
     */
    private String moveInText(){
        String fileName = messageContent.optString(Entry.FileName);
        String destName = messageContent.optString(Entry.DestName);
        return String.format(YoZoApplication.instance.getString(R.string.A0402) , fileName, destName);
    }
    /**
     * The source folder name comes before the file name in A0403, the reverse of the order in
     * moveInText.
     */
    private String moveOutText(){
        String fileName = messageContent.optString(Entry.FileName);
        String srcName = messageContent.optString(Entry.SrcName);
        return String.format(YoZoApplication.instance.getString(R.string.A0403) , srcName, fileName);
    }
    /**
     * Joins file names with ", " and stops after the first entry that has a version, or after
     * index 3. Example: entries a, b (version 3) and c give "a", then ", b", and the loop stops at
     * b, returning "a, b". With no versions and six entries, it returns the first four names.
     */
    private String deleteText(){
        JSONArray files = messageContent.optJSONArray(Entry.Files);
        StringBuffer stringBuffer=new StringBuffer();
        for(int i=0;i<files.length();i++){
            if(i!=0){
                stringBuffer.append(", ");
            }
            try {
                JSONObject jsonObject = files.getJSONObject(i);
                String name = jsonObject.getString("fileName");
                int version = jsonObject.optInt(Entry.Version, -1);
                stringBuffer.append(name);
                if (version != -1 || i > 2) {
                    break;
                }
            }catch (JSONException e){

            }
        }
        return stringBuffer.toString();
    }
    /**
     * Same joining as deleteText but on the name key and without the version stop, so five entries
     * give their first four names. Case 11 of getActionStringBuilder recomputes these offsets, so
     * the two must change together.
     */
    private String uploadNewText(){
        JSONArray jsonArray = messageContent.optJSONArray("files");
        StringBuffer stringBuffer=new StringBuffer();
        for(int i=0;i<jsonArray.length();i++){
            if(i!=0){
                stringBuffer.append(", ");
            }
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                stringBuffer.append(name);
                if(i>2){
                    break;
                }
            }catch (JSONException e){
            }
        }
        return stringBuffer.toString();
    }
    private String recoverText(){
        String fileName = messageContent.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0406) , fileName);
    }

    /**
     * Built from the senderName and fileName fields, with the A0355 label padded by one space on
     * each side.
     */
    private CharSequence joinShareText() {
        SpannableUtils.Builder builder = new SpannableUtils.Builder().text(senderName)
                .text(String.format(" %s ", YoZoApplication.instance.getString(R.string.A0355)))
                .text(fileName);
        return builder.build();
    }
    /**
     * removedUserName falls back to the senderName field when absent. A present teamId selects the
     * team label and otherwise A0394, matching getLeaveShareAction.
     */
    private CharSequence leaveShareText() {
        String removedUserName = messageContent.optString("removedUserName", senderName);
        String teamId=messageContent.optString("teamId",null);
        SpannableUtils.Builder builder = new SpannableUtils.Builder().text(removedUserName);
        if(teamId!=null) {
            builder.text(String.format(" %s ", YoZoApplication.instance.getString(R.string.teamsetting_leave)));
        }else {
            builder.text(String.format(" %s ", YoZoApplication.instance.getString(R.string.A0394)));
        }
        builder.text(fileName);
        return   builder.build();
    }

    /**
     * Uses the fileName field, not the content's fileName key.
     */
    private String shareText() {
        return String.format(YoZoApplication.instance.getString(R.string.A0330) , fileName);
    }
    /**
     * Branches on the presence of teamId with has, as getAction does for type 34, and chooses
     * A04081 or A0408.
     */
    private String cancelShareText() {
        if(messageContent.has("teamId")) {
            return String.format(YoZoApplication.instance.getString(R.string.A04081) , fileName);
        }else {
            return String.format(YoZoApplication.instance.getString(R.string.A0408) , fileName);
        }
    }
    /**
     * The comment texts for types 51, 53, 54 and 56 each fill one resource with the content's
     * fileName.
     */
    private String commentCreateText(){
        String fileName =messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0409),fileName);
    }
    /**
     * commentContent is nested JSON text. A missing Type throws and returns "", while a missing
     * Body becomes empty text. Audio and Mark bodies are replaced by A0126 and A0127, the same
     * resources getCommentContent uses for MolaMessage types 2 and 5. The "%s" format returns the
     * body unchanged.
     */
    private String commentReplyText(){
        try {
            String commentContent = messageContent.getString("commentContent");
            JSONObject jsonObject = new JSONObject(commentContent);
            String type = jsonObject.getString("Type");
            String body = jsonObject.optString("Body");
            if (type.equals("Audio")) {
                body = YoZoApplication.instance.getString(R.string.A0126);
            } else if (type.equals("Mark")) {
                body = YoZoApplication.instance.getString(R.string.A0127);
            }
            return String.format(Locale.US,"%s", body);
        }catch (JSONException e){
            return "";
        }
    }
    private String commentDeleteText(){
        String fileName =messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0410),fileName);
    }
    private String commentUncompleteText(){
        String fileName =messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0411),fileName);
    }
    private String commentCompleteText(){
        String fileName =messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0412),fileName);
    }

    /**
     * Joins every targetNames entry with ", ", without the four-name cap that the file lists use.
     */
    private String invitationText() {
        JSONArray jsonArray = messageContent.optJSONArray("targetNames");
        StringBuilder stringBuffer=new StringBuilder();
        for(int i=0;i<jsonArray.length();i++){
            if(i!=0){
                stringBuffer.append(", ");
            }
            try {
                stringBuffer.append(jsonArray.getString(i));
            }catch (JSONException e){
            }
        }
        return stringBuffer.toString();
    }
    /**
     * Same join as invitationText, then fills A0331 with the fileName field first and the joined
     * names second.
     */
    private String removeInvitationText() {
        JSONArray jsonArray = messageContent.optJSONArray("targetNames");
        StringBuilder stringBuffer=new StringBuilder();
        for(int i=0;i<jsonArray.length();i++){
            if(i!=0){
                stringBuffer.append(", ");
            }
            try {
                stringBuffer.append(jsonArray.getString(i));
            }catch (JSONException e){
            }
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0331) ,fileName,stringBuffer.toString());
    }
    /**
     * Shows newVersion one higher, like uploadText, so a newVersion of 0 is formatted as 1.
     */
    private String changeCurrentVersionText(){
        messageContent.optInt("oldVersion");
        int newVersion = messageContent.optInt("newVersion");
        String fileName = messageContent.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0332) , fileName, newVersion + 1);
    }
    /**
     * Missing role names become empty text through optString; the file name, old role and new role
     * fill A0333 in that order.
     */
    private String setDefaultRoleOfShareText(){
        String fileName = messageContent.optString(Entry.FileName);;
        String oldRoleName = messageContent.optString(Entry.OldRoleName);
        String newRoleName = messageContent.optString(Entry.NewRoleName);
        return String.format(YoZoApplication.instance.getString(R.string.A0333) , fileName, oldRoleName, newRoleName);
    }
    /**
     * Fills A0334 with the user, the old role and the new role, in that order.
     */
    private String setUserRoleText(){
        String userName = messageContent.optString(Entry.UserName);
        String oldRoleName = messageContent.optString(Entry.OldRoleName);
        String newRoleName = messageContent.optString(Entry.NewRoleName);
        return String.format(YoZoApplication.instance.getString(R.string.A0334) , userName, oldRoleName, newRoleName);
    }

    /**
     * Returns null when copyFiles is absent, and getActionContent passes that on. Up to four
     * copied names are joined. count comes from its own key, not from the array size, so 5 entries
     * with count 7 show four names and "7".
     */
    private String copyText(){
        String destinationFileName=messageContent.optString("destinationFileName");
        JSONArray jsonArray=messageContent.optJSONArray("copyFiles");
        int count=messageContent.optInt("count",0);
        if(jsonArray!=null&&destinationFileName!=null) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i != 0) {
                    s.append(", ");
                }
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                s.append(jsonObject.optString("name"));
                if (i > 2) {
                    break;
                }
            }
            return String.format(YoZoApplication.instance.getString(R.string.A0335), s.toString(), count + "", destinationFileName);
        }else {
             return null;

        }
    }
    /**
     * Throws IllegalStateException unless messageType is 40, the case that calls it.
     */
    private String openLinkText(){
        Preconditions.checkState(messageType == 40);
        String fileName = messageContent.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0336) , fileName);
    }
    private String closeLinkText(){
        String fileName = messageContent.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0337) , fileName);
    }
    /**
     * The argument order is file name, old link role, new link role.
     */
    private String modifyLinkLevelText(){
        String newRoleName = messageContent.optString("newLinkRoleName");
        String oldRoleName = messageContent.optString("oldLinkRoleName");
        String fileName = messageContent.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0338) , fileName, oldRoleName, newRoleName);
    }
    /**
     * Only the department name is passed to A0339, and it is "" when the department object is
     * absent.
     */
    private String createDepartmentText() {
        JSONObject departmentInfo = messageContent.optJSONObject("department");
        JSONObject parentDepartmentInfo=messageContent.optJSONObject("parentDepartment");
        String departmentName="";
        String parentDepartmentName="";
        if(departmentInfo!=null) {
            departmentName = departmentInfo.optString("name");
        }
        if(parentDepartmentInfo!=null) {
            parentDepartmentName = parentDepartmentInfo.optString("name");
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0339) ,departmentName);
    }
    /**
     * The department name is "" when the department object is absent.
     */
    private String removeDepartmentText() {
        JSONObject departmentInfo = messageContent.optJSONObject("department");
        String departmentName="";
        if(departmentInfo!=null) {
            departmentName = departmentInfo.optString("name");
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0340),departmentName);
    }
    /**
     * Each of the three templates receives s, the A0341 prefix built from the old department name,
     * plus the changed value. A name or remarks change counts only when the new value is non-empty
     * and differs from the old one.
     */
    private String updateDepartmentText(){
        JSONObject departmentInfo = messageContent.optJSONObject("department");
        JSONObject parentDepartmentInfo=messageContent.optJSONObject("parentDepartment");
        JSONObject newOptionMessage=messageContent.optJSONObject("options");
        String departmentName="";
        String departmentRemaks="";
        String parentDepartmentName=null;
        if(departmentInfo!=null) {
            departmentName = departmentInfo.optString("name");
            departmentRemaks=departmentInfo.optString("remarks");
        }
        if(parentDepartmentInfo!=null){
            parentDepartmentName=parentDepartmentInfo.optString("name");
        }
        String newDepartmentName=newOptionMessage.optString("name");
        String newDepartmentRemarks=newOptionMessage.optString("remarks");
        String newParentId=newOptionMessage.optString("parentId");
        String s=String.format(YoZoApplication.instance.getString(R.string.A0341),departmentName);
        // 只返回最后一项满足条件的修改描述
        String result="";
        // The checks run in the order name, remarks, parent, and each later match overwrites the
        // result. A parent change therefore always wins. The result is "" when nothing matches.
        if(!newDepartmentName.isEmpty()&&!newDepartmentName.equals(departmentName)){
            // Example: a department named "A" with options name "B" and no other change gives
            // A0342 filled with s and "B".
            result=String.format(YoZoApplication.instance.getString(R.string.A0342),s,newDepartmentName);
        }
        if(!newDepartmentRemarks.isEmpty()&&!newDepartmentRemarks.equals(departmentRemaks)) {
            result = String.format(YoZoApplication.instance.getString(R.string.A0343), s, newDepartmentRemarks);
        }
        // Shows the old parent name read from parentDepartment; the new parentId itself is only
        // tested for being non-empty.
        if(!newParentId.isEmpty()&&parentDepartmentName!=null&&!parentDepartmentName.isEmpty()) {
            result = String.format(YoZoApplication.instance.getString(R.string.A0344), s, parentDepartmentName);
        }
        return result;
    }

    /**
     * Reads the file's name and the tag's tagStr from nested objects; types 45 and 46 differ only
     * in the resource.
     */
    private CharSequence removeFileTag(){
        JSONObject file = messageContent.optJSONObject("file");
        String fileName = file.optString("name");
        JSONObject tag = messageContent.optJSONObject("tag");
        String tagStr = tag.optString("tagStr");
        return String.format(YoZoApplication.instance.getString(R.string.A0345) ,fileName,tagStr);
    }

    private CharSequence addFileTagText(){
        JSONObject file = messageContent.optJSONObject("file");
        String fileName = file.optString("name");
        JSONObject tag = messageContent.optJSONObject("tag");
        String tagStr = tag.optString("tagStr");
        return String.format(YoZoApplication.instance.getString(R.string.A0312) ,fileName,tagStr);
    }

    /**
     * praised picks A0313 or A0347, the same flag that getAction reads for type 13.
     */
    private CharSequence praiseFileText(){
        JSONObject file = messageContent.optJSONObject("file");
        String fileName = file.optString("name");
        if (messageContent.optBoolean("praised")) {
            return String.format(YoZoApplication.instance.getString(R.string.A0313) ,fileName);
        } else {
            return String.format(YoZoApplication.instance.getString(R.string.A0347) ,fileName);
        }
    }

    /**
     * The body and atIds live in a nested content object. If any atId equals the current user's
     * id, the A0314 wording is used. Example: atIds [5, 9] with current user 9 match at index 1,
     * which stops the loop.
     */
    private CharSequence fileReviewsText(){
        String fileName = messageContent.optString("fileName");
        String body = messageContent.optJSONObject("content").optString("Body");
        JSONArray atIds=messageContent.optJSONObject("content").optJSONArray("atIds");
        if(atIds!=null&&atIds.length()>0){
            boolean atself=false;
            for(int i=0;i<atIds.length();i++){
                try {
                    int atId=atIds.getInt(i);
                    if(atId==UserCache.getCurrentUser().getUserId()){
                        atself=true;
                        break;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
            if(atself){
                return String.format(YoZoApplication.instance.getString(R.string.A0314) ,fileName, body);
            }
        }
        // Reached when no atId matched or atIds is empty or absent; A0314 is still chosen when the
        // body contains the A0315 text, and A0317 otherwise.
        if(body.contains(YoZoApplication.instance.getString(R.string.A0315))){
            return String.format(YoZoApplication.instance.getString(R.string.A0314) ,fileName, body);
        }else {
            return String.format(YoZoApplication.instance.getString(R.string.A0317) ,fileName, body);
        }
    }
    /**
     * Focus texts take the sender from getSenderName, so a team message shows removedUserName.
     */
    private CharSequence addFocusText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0318) ,getSenderName(), fileName);
    }

    private CharSequence removeFocusText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0319) ,getSenderName(), fileName);
    }
    /**
     * Shows the version one higher, like uploadText, followed by the log text.
     */
    private CharSequence versionLogText(){
        String fileName = messageContent.optString("fileName");
        String versionLog = messageContent.optString("versionLog");
        int newVersion = messageContent.optInt("version");
        return String.format(YoZoApplication.instance.getString(R.string.A0320) ,fileName, newVersion + 1, versionLog);
    }
    /**
     * A non-empty comment selects A0321 with three values. A missing comment reads as empty text
     * through optString and selects A0322 with two.
     */
    private CharSequence evaluationInviteText(){
        String fileName = messageContent.optString("fileName");
        String comment = messageContent.optString("comment");
        if(comment!=null&&!comment.equals("")) {
            return String.format(YoZoApplication.instance.getString(R.string.A0321), getSenderName(), fileName, comment);
        }else {
            return String.format(YoZoApplication.instance.getString(R.string.A0322), getSenderName(), fileName);
        }
    }
    /**
     * The sender comes from getSenderName, followed by the content's fileName.
     */
    private CharSequence newEvaluateCopyToText(){
        String fileName =messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A1134),getSenderName(), fileName);

    }

    /**
     * destinationFileName is passed third, after the sender and the file name.
     */
    private CharSequence newAssociatedFileText(){
        String fileName =messageContent.optString("fileName");
        String associte_file = messageContent.optString("destinationFileName");
        return String.format(YoZoApplication.instance.getString(R.string.A1136),getSenderName(), fileName,associte_file);
    }

    /**
     * The pass and reject texts for types 303 and 304 fill one resource each with the content's
     * fileName.
     */
    private CharSequence evaluationPassText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0323) ,  fileName);
    }
    private CharSequence evaluationRejectText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0324) ,  fileName);
    }
    /**
     * endTime is read as text, converted by YZStringUtil.stringToLong and formatted with the
     * yyyy-MM-dd pattern by DateUtils; a missing key reads as empty text before conversion.
     */
    private CharSequence msboxText(){
        String fileName=messageContent.optString("fileName");
        String endTime=messageContent.optString("endTime");
        return  String.format(YoZoApplication.instance.getString(R.string.A0328),getSenderName(),fileName,DateUtils.transferLongToDate(
                "yyyy-MM-dd",Long.valueOf(YZStringUtil.stringToLong(endTime))));
    }

    /**
     * The conversion texts for types 123 to 130 each fill one resource with the content's
     * fileName; FileToPdf serves 124, 126 and 128.
     */
    private CharSequence PdfToPpt(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000_2),fileName);
    }
    private CharSequence PdfToWord(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000),fileName);
    }
    private CharSequence FileToPdf(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000_1),fileName);
    }
    private CharSequence PdfToExcle(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000_3),fileName);
    }
    private CharSequence PdfToPic(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000_4),fileName);
    }
    private CharSequence PdfToHtml(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000_5),fileName);
    }
    /**
     * With two or more files, the first two names joined by a space go into A0329, so files a, b
     * and c give "a b". Fewer files, a missing files key or a bad entry all fall back to A0349
     * with only the sender and fileName.
     */
    private CharSequence newUploadText(){
        String fileName=messageContent.optString("fileName");
        try {
            JSONArray jsonArray = messageContent.getJSONArray("files");
            if (jsonArray.length() >= 2) {
                String s = jsonArray.getJSONObject(0).getString("name") + " " + jsonArray.getJSONObject(1).getString("name");
                return String.format(YoZoApplication.instance.getString(R.string.A0329),getSenderName(), fileName, s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0349),getSenderName(),fileName);
    }

    /**
     * The String overloads store ids as given, without the conversion that the long setters
     * perform.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Takes seconds directly, unlike setTime(Date), which divides milliseconds by 1000.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * Accepts null, which getTargetUserId reads as 0.
     */
    public void setTargetUserId(Integer targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Accepts null, which getType reads as 0.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }

    /**
     * Overrides the value parseContent took from content, and all text methods follow the new
     * value.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Replaces the parsed JSON without touching content, messageType or fileId, so those can
     * disagree with the new object afterwards.
     */
    public void setMessageContent(JSONObject messageContent) {
        this.messageContent = messageContent;
    }

}
