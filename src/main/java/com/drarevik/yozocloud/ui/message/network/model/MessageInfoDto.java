/*
 * Turns one server notification, received as JSON, into the texts a message list shows.
 * newInstance lets Gson fill the fields, then parseContent re-reads the untyped content payload as
 * an org.json JSONObject and takes messageType and, when present, fileId from it. The text methods
 * then read that shared messageContent and branch on messageType: getAction gives a short phrase
 * per type, getActionContent a full sentence built from string resources, and
 * getActionStringBuilder a styled sentence whose file names are blue and open the file when
 * tapped. Most text methods read messageContent without a null check, so newInstance, or
 * setMessageContent together with setMessageType, must run before them.
 */
package com.drarevik.yozocloud.ui.message.network.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.db.UserCache;
import cn.db.model.MolaMessage;
import cn.db.model.MolaModel;
import cn.beldelix.SpannableUtils;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.YZDateUtils;
import cn.beldelix.YZStringUtil;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.utils.OpenFileUtils;

import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson fills these fields by field name from the message JSON. parseContent then overwrites
 * messageType and messageContent from the nested content payload, and may also overwrite fileId,
 * so those three do not simply mirror top-level keys.
 */
public class MessageInfoDto extends MolaModel {

    /**
     * Id fields are kept as the strings read from JSON. The getters convert them with
     * YZStringUtil.stringToLong, and the long-typed setters write them back with Long.toString.
     */
    private String messageId;
    private String userId;
    private String userName;
    private String senderId;
    private String senderName;
    /**
     * First filled from the top-level JSON, then replaced by content's fileId when that key
     * exists. If both are absent, parseContent stores a fixed numeric string, so after newInstance
     * this field is not null.
     */
    private String fileId;
    private String parentId;
    /**
     * Boxed so that an absent key stays null; getTargetUserId maps null to 0.
     */
    private Integer targetUserId;
    private String targetUserName;
    private String originFileName;
    /**
     * Boxed Integer that stays null when the JSON has no "type" key.
     */
    private Integer type;

    /**
     * Chooses the branch in getAction, getActionContent and getActionStringBuilder. It is taken
     * from the msgType key inside content, unlike the msgType field below, which Gson fills from
     * the top level.
     */
    private int messageType;
    private JSONObject messageContent;
    private String commentId;
    private String fileName;
    private String parentName;
    private int praiseCount;
    private int praised;
    private int read;
    /**
     * Epoch milliseconds; getTime wraps it in a new Date and setTime(Date) stores Date.getTime().
     */
    private long time;
    private int msgType;
    /**
     * Raw payload as Gson builds it for an Object field; for a JSON object that is a map, not a
     * JSONObject. It is kept so parseContent can re-serialise it.
     */
    private Object content;
    private String avatar;
    private String contentFormatStr;
    private boolean isAll;

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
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
     * Key names looked up in messageContent. FileType maps to the "newType" key, not "fileType".
     * The private constructor keeps the holder from being instantiated.
     */
    public static final class Entry {
        static final String CommentId = "commentId";
        static final String FileId = "fileId";
        static final String FileName = "fileName";
        static final String OldName = "oldName";
        static final String NewName = "newName";
        static final String ParentId = "parentId";
        static final String ParentName = "parentName";
        static final String DestName = "destName";
        static final String SrcName = "srcName";
        static final String Version = "version";
        static final String Files = "files";
        static final String UserName = "userName";
        static final String OldRoleName = "oldRoleName";
        static final String NewRoleName = "newRoleName";
        static final String NewParentName = "newParentName";
        static final String FileType = "newType";
        static final String TargetNames = "targetNames";      // String Array

        private Entry() {}
    }

    /**
     * Returns null when Gson rejects the text or when parseContent throws, for example when
     * content has no numeric msgType. Callers must treat null as a message that cannot be shown.
     */
    @Nullable
    public static MessageInfoDto newInstance(String jsonString) {
        MessageInfoDto messageInfoDto = null;
        Gson gson = new Gson();
        try {
            // Gson sets the private fields by reflection and can use the private no-argument
            // constructor below.
            messageInfoDto = gson.fromJson(jsonString, MessageInfoDto.class);
            // Must run before any text method, because those methods read messageContent and
            // messageType, which only this step fills.
            messageInfoDto.parseContent();
        } catch (JsonSyntaxException | JSONException e) {
            return null;
        }

        return messageInfoDto;
    }

    /**
     * No other constructor exists, so instances come from Gson through newInstance.
     */
    private MessageInfoDto(){

    }

    private void parseContent() throws JSONException {
        // Round-trips the generic map through JSON text so that the org.json API, with its
        // has/opt/getJSONArray calls, can be used on the payload.
        String conString = YZConvertUtil.toJson(content);
        messageContent = new JSONObject(conString);
        // getInt throws JSONException when msgType is missing or not numeric; newInstance catches
        // it and returns null.
        messageType = messageContent.getInt("msgType");
        // A fileId inside content overrides the top-level one.
        if (messageContent.has("fileId")) {
            fileId = messageContent.getString("fileId");
        }
        // Fallback so that getFileId never reaches its null branch for instances made by
        // newInstance.
        if (fileId == null) {
            fileId = "9223372036854775807";
        }
    }

    /**
     * Handles types 1, 2, 3, 5, 6, 11, 34, 35, 36, 38, 40, 41 and 123 to 130; any other type
     * returns null. A missing required key before the builder is assigned also returns null. A
     * failure after assignment returns the text with whatever spans were already set.
     */
    public SpannableStringBuilder getActionStringBuilder(final Context context){
        // One click span is shared by every single-file case. It opens the file named by content's
        // fileId, not by the fileId field.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                try {
                    // A missing fileId key throws JSONException, which is printed, and nothing
                    // opens. A parsed id of 0 is also skipped.
                    long fileId = Long.parseLong(messageContent.getString("fileId"));
                    if (fileId!=0){
                        OpenFileUtils.getInstance().openFile(context,fileId,"MyFileFragment");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super stops ClickableSpan from applying its default
                // link colour and underline. The separate ForegroundColorSpan supplies the blue.
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder builder = null;
        try {
            // Each case highlights only the file or folder name. Its span offsets are the length
            // of the fixed Chinese prefix that comes before the name, or 0 when the name comes
            // first.
            switch (messageType) {
                default:
                    break;
                case 2:
                    // 上传了新版本
                {
                    String fileName = messageContent.getString("fileName");
                    builder = new SpannableStringBuilder("上传了新版本" + fileName);
                    // "上传了新版本" is six characters, so the span runs from 6 to the end. For fileName
                    // "a.doc" the text has length 11 and the span covers 6..11.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 6, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 6, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 38: {
                    String fileName = messageContent.getString("fileName");
                    // User and role names use optString and become empty strings when missing;
                    // only fileName is required via getString.
                    String action = "中将以下用户" + messageContent.optString("userName") + "的权限由" + messageContent.optString("oldRoleName") + "改为" + messageContent.optString("newRoleName");
                    builder = new SpannableStringBuilder("在" + fileName + action);
                    // The one-character "在" comes before the file name. With fileName "plan" the
                    // span covers 1..5 and the action text follows from 5.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 1, fileName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 1, fileName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
                case 3: {
                    // The prefix holds the old name, so only the new name is coloured. With
                    // oldName "x" the prefix "将文件 x 的名称改为" is 11 characters, and for newName "y"
                    // the span covers 11..12.
                    String oldName = "将文件 " + messageContent.getString("oldName") + " 的名称改为";
                    String newName = messageContent.getString("newName");
                    builder = new SpannableStringBuilder(oldName + newName);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), oldName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, oldName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 1: {
                    String parentName = messageContent.getString("parentName");
                    // The prefix is "在 " (2 characters), then the folder name, then " 中新建了文件" (7
                    // characters). With parentName "docs" the new file's name is highlighted from
                    // offset 13 to the end.
                    String fileName = "在 " + parentName + " 中新建了文件";
                    String msgName = messageContent.getString("fileName");
                    builder = new SpannableStringBuilder(fileName + msgName);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), fileName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, fileName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 40:
                case 41: {
                    String fileName = messageContent.getString("fileName");
                    // Both prefixes, "打开了" and "关闭了", are three characters, so the same
                    // 3..length+3 span fits either type.
                    if (messageType == 40) builder = new SpannableStringBuilder("打开了" + fileName + "的链接共享");
                    else builder = new SpannableStringBuilder("关闭了" + fileName + "的链接共享");
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 3, fileName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 3, fileName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 36: {
                    // Target names come from invitationText, which joins every entry with no cap.
                    // Only the trailing file name is coloured and clickable.
                    String action = "将以下人员(分组) " + invitationText() + " 移出了共享";
                    String fileName = messageContent.getString("fileName");
                    builder = new SpannableStringBuilder(action + fileName);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), action.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, action.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 35: {
                    // Same layout as type 36; only the fixed wording around the target names
                    // differs.
                    String action = "邀请以下人员(分组) " + invitationText() + " 加入共享";
                    String fileName = messageContent.getString("fileName");
                    builder = new SpannableStringBuilder(action + fileName);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), action.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, action.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 34: {
                    String fileName = messageContent.getString("fileName");
                    // "关闭了共享" is five characters, so the name spans 5..length+5.
                    String action = "关闭了共享" + fileName;
                    builder = new SpannableStringBuilder(action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 5, fileName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 5, fileName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 5:
                    // 删除了文件或文件的一个版本
                {
                    // No spans are set, so deleted names are neither coloured nor clickable;
                    // enableClick also returns false for type 5. When parentName is present the
                    // text names the folder; otherwise it says a version of the files was deleted.
                    if (messageContent.has("parentName")) {
                        builder = new SpannableStringBuilder("从" + messageContent.getString("parentName") + "中" + "删除了" + deleteText());
                    } else {
                        builder = new SpannableStringBuilder("删除了" + deleteText() + "的一个版本");
                    }
                }
                break;
                case 6: {
                    String fileName = messageContent.getString("fileName");
                    String action = "从回收站中恢复了" + fileName;
                    builder = new SpannableStringBuilder(action);
                    // action.length() minus fileName.length() is 8, the length of "从回收站中恢复了", so
                    // the span starts right after that prefix.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), action.length() - fileName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, action.length() - fileName.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 123: {
                    String fileName = messageContent.getString("fileName");
                    String action = "转换为word文件成功";
                    // For the conversion results the file name comes first, so its span is
                    // 0..fileName.length() and the fixed suffix stays plain.
                    builder = new SpannableStringBuilder(fileName+action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 124:
                case 126:
                case 128: {
                    // Types 124, 126 and 128 share the same PDF-conversion wording.
                    String fileName = messageContent.getString("fileName");
                    String action = "转换为pdf文件成功";
                    builder = new SpannableStringBuilder(fileName+action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 125: {
                    String fileName = messageContent.getString("fileName");
                    String action = "转换为ppt文件成功";
                    builder = new SpannableStringBuilder(fileName+action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 127: {
                    String fileName = messageContent.getString("fileName");
                    String action = "转换为excle文件成功";
                    builder = new SpannableStringBuilder(fileName+action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 129: {
                    String fileName = messageContent.getString("fileName");
                    String action = "转换为图片成功";
                    builder = new SpannableStringBuilder(fileName+action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 130: {
                    String fileName = messageContent.getString("fileName");
                    String action = "转换为HTML文件成功";
                    builder = new SpannableStringBuilder(fileName+action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(clickSpan, 0, fileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case 11: {
                    // Here fileName holds the folder name. The folder name is only coloured, while
                    // each uploaded file name below gets its own colour and click span.
                    String fileName = messageContent.getString("parentName");
                    // uploadNewText lists at most four names, and the loop below breaks after the
                    // same fourth entry, so every listed name receives spans.
                    String action = uploadNewText();
                    builder = new SpannableStringBuilder("在" + fileName + "中上传了新文件" + action);
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), 1, fileName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    JSONArray files = messageContent.optJSONArray("files");
                    StringBuffer fileText = new StringBuffer();
                    for (int i = 0; i < files.length(); i++) {
                        if (i != 0)
                            fileText.append(", ");
                        // Computed after the ", " separator has been appended, so the span starts
                        // at the name itself and not at the separator.
                        final int start = 1+7+fileName.length()+fileText.length();
                        try {
                            // Each entry's own fileId is captured by its click span, so tapping a
                            // name opens that file rather than content's top-level fileId.
                            final JSONObject info = files.getJSONObject(i);
                            fileText.append(info.getString("name"));
                            // The first entry's spans start at 1+7+fileName.length(): the one-character
                            // "在", the folder name, then the seven-character "中上传了新文件".
                            // Later entries start after the earlier names and their ", " separators.
                            // With a four-character folder name, the first entry's spans start at
                            // offset 12.
                            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_text)), start, 1+7+fileName.length()+fileText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    try {
                                        long fileId = Long.parseLong(info.getString("fileId"));
                                        if (fileId!=0){
                                            OpenFileUtils.getInstance().openFile(context,fileId,"MyFileFragment");
                                        }
                                    } catch (JSONException json) {
                                        json.printStackTrace();
                                    }
                                }
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            }, start, 1+7+fileName.length()+fileText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Stops after index 3, matching uploadNewText's cap of four names.
                            if (i>2){
                                break;
                            }
                        } catch (JSONException e1) {
                        }
                    }

                }
                break;
            }
        } catch (JSONException e) {
            // The stack trace is printed, and the builder is returned as far as it got, or null if
            // it was never assigned.
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Short phrase per type, mostly a fixed string resource. Types not listed, including the
     * conversion types 123 to 130, yield null.
     */
    public String getAction() {

        String text = null;
        switch (messageType) {
            case 1:
                text = getCreateAction();
                break;

            case 2:
                text = getUploadAction();
                break;

            case 3:
                text = YoZoApplication.instance.getString(R.string.A0051);
                break;

            case 4:
                text = YoZoApplication.instance.getString(R.string.A0351);
                break;

            case 5:
                text = getDeleteAction();
                break;

            case 6:
                text = YoZoApplication.instance.getString(R.string.A0354);
                break;

            case 7:
                text = YoZoApplication.instance.getString(R.string.A0352);
                break;

            case 8:
                text = YoZoApplication.instance.getString(R.string.A0353);
                break;

            case 9:
                text = YoZoApplication.instance.getString(R.string.A0362);
                break;

            case 11:
                // A fixed literal, the same whatever the number of files in the message.
                text = "上传了1个文件";
                break;

            case 12:
                text = YoZoApplication.instance.getString(R.string.A0365);
                break;

            case 13:
                // A missing "praised" key counts as false and selects A0373.
                text = YoZoApplication.instance.getString(messageContent.optBoolean("praised", false) ? R.string.A0372 : R.string.A0373);
                break;

            case 31:
                text = YoZoApplication.instance.getString(R.string.A0355);
                break;

            case 32:
                text = getLeaveShareAction();
                break;

            case 33:
                text = YoZoApplication.instance.getString(R.string.A0356);
                break;

            case 34:
                // The presence of a teamId key, whatever its value, selects the team wording.
                text = messageContent.has("teamId") ? YoZoApplication.instance.getString(R.string.teamsetting_leave) : YoZoApplication.instance.getString(R.string.A0357);
                break;

            case 35:
                text = YoZoApplication.instance.getString(R.string.A0361);
                break;

            case 36:
                text = YoZoApplication.instance.getString(R.string.A0363);
                break;

            case 37:
                text = YoZoApplication.instance.getString(R.string.A0364);
                break;

            case 38:
                // Types 37 and 38 share resource A0364.
                text = YoZoApplication.instance.getString(R.string.A0364);
                break;

            case 40:
                text = YoZoApplication.instance.getString(R.string.A0366);
                break;

            case 41:
                text = YoZoApplication.instance.getString(R.string.A0367);
                break;

            case 42:
                text = YoZoApplication.instance.getString(R.string.A0368);
                break;

            case 45:
                text = YoZoApplication.instance.getString(R.string.A0374);
                break;

            case 46:
                text = YoZoApplication.instance.getString(R.string.A0375);
                break;

            case 47:
                text = YoZoApplication.instance.getString(R.string.A0377);
                break;

            case 48:
                text = YoZoApplication.instance.getString(R.string.A0378);
                break;

            case 51:
                text = YoZoApplication.instance.getString(R.string.A0358);
                break;

            case 52:
                text = getCommentAction();
                break;

            case 53:
                text = getCommentDeleteAction();
                break;

            case 54:
                text = YoZoApplication.instance.getString(R.string.A0359);
                break;

            case 56:
                text = YoZoApplication.instance.getString(R.string.A0360);
                break;

            case 62:
                text = YoZoApplication.instance.getString(R.string.A0371);
                break;

            case 65:
                text = YoZoApplication.instance.getString(R.string.A0369);
                break;

            case 67:
                text = YoZoApplication.instance.getString(R.string.A0370);
                break;

            case 76:
                text = YoZoApplication.instance.getString(R.string.A0376);
                break;

            case 302:
                text = YoZoApplication.instance.getString(R.string.A0380);
                break;

            case 303:
                text = YoZoApplication.instance.getString(R.string.A0381);
                break;

            case 304:
                text = YoZoApplication.instance.getString(R.string.A0382);
                break;

            case 112:
                text = YoZoApplication.instance.getString(R.string.A0379);
                break;

            case 309:
                text = YoZoApplication.instance.getString(R.string.A0384);
                break;

            case 310:
                text = YoZoApplication.instance.getString(R.string.A1133);
                break;

            case 321:
                text = YoZoApplication.instance.getString(R.string.A1135);
                break;
            default:
                break;
        }

        return text;
    }

    /**
     * Formats A0316 with content's fileName and the body that MolaMessage derives from
     * commentContent. Returns null when either key is missing.
     */
    public CharSequence getAtContent() {
        try {
            // MolaMessage is given the sender id, the file id, the time, the raw comment JSON and
            // the sender name; only its getMessageBody result is used here.
            MolaMessage message = new MolaMessage(getSenderId(), getFileId(), getTime(), messageContent.getString("commentContent"), senderName);
            String messageBody = message.getMessageBody();
            String fileName = messageContent.getString("fileName");
            return String.format(YoZoApplication.instance.getString(R.string.A0316), fileName, messageBody);
        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * Full sentence per type. Unknown types fall back to A0311, while type 307 yields null.
     * copyText and getCommentContent can also return null, so callers must allow null.
     */
    public CharSequence getActionContent() {
        CharSequence text = null;

        switch (messageType) {
            case 1:
                text = createText();
                break;

            case 2:
                text = uploadText();
                break;

            case 3:
                text = renameText();
                break;

            case 4:
                text = moveText();
                break;

            case 5:
                text = deleteText();
                break;

            case 6:
                text = recoverText();
                break;

            case 7:
                text = moveInText();
                break;

            case 8:
                text = moveOutText();
                break;

            case 9:
                text = changeCurrentVersionText();
                break;

            case 11:
                text = newUploadText();
                break;

            case 12:
                text = copyText();
                break;

            case 13:
                text = praiseFileText();
                break;

            case 31:
                text = joinShareText();
                break;

            case 32:
                text = leaveShareText();
                break;

            case 33:
                text = shareText();
                break;

            case 34:
                text = cancelShareText();
                break;

            case 35:
                text = invitationText();
                break;

            case 36:
                text = removeInvitationText();
                break;

            case 37:
                text = setDefaultRoleOfShareText();
                break;

            case 38:
                text = setUserRoleText();
                break;

            case 40:
                text = openLinkText();
                break;

            case 41:
                text = closeLinkText();
                break;

            case 42:
                text = modifyLinkLevelText();
                break;

            case 45:
                text = addFileTagText();
                break;

            case 46:
                text = removeFileTag();
                break;

            case 47:
                text = addFocusText();
                break;

            case 48:
                text = removeFocusText();
                break;

            case 51:
                text = commentCreateText();
                break;

            case 52:
                text = getCommentContent();
                break;

            case 53:
                text = commentDeleteText();
                break;

            case 54:
                text = commentCompleteText();
                break;

            case 56:
                text = commentUncompleteText();
                break;

            case 62:
                text = updateDepartmentText();
                break;

            case 65:
                text = createDepartmentText();
                break;

            case 67:
                text = removeDepartmentText();
                break;

            case 76:
                text = fileReviewsText();
                break;

            case 112:
                text = versionLogText();
                break;

            case 123:
                text = PdfToWord();
                break;

            case 124:
            case 126:
            case 128:
                text = FileToPdf();
                break;

            case 125:
                text = PdfToPpt();
                break;

            case 127:
                text = PdfToExcle();
                break;

            case 129:
                text = PdfToPic();
                break;

            case 130:
                text = PdfToHtml();
                break;

            case 302:
                text = evaluationInviteText();
                break;

            case 303:
                text = evaluationPassText();
                break;

            case 304:
                text = evaluationRejectText();
                break;

            case 309:
                text = msboxText();
                break;

            case 310:
                text = newEvaluateCopyToText();
                break;

            case 321:
                text = newAssociatedFileText();
                break;

            // Type 307 deliberately leaves text null instead of using the A0311 fallback below.
            case 307:
                break;
            default:
                text = YoZoApplication.instance.getString(R.string.A0311);
                break;
        }

        return text;
    }

    public int getMessageType() {
        return messageType;
    }

    public JSONObject getMessageContent() {
        return messageContent;
    }

    /**
     * Deleted comments (53) and deletions (5) are never clickable. A type-32 message is not
     * clickable when its sender is the current user.
     */
    public boolean enableClick() {
        if (messageType == 53 || messageType == 5)
            return false;

        // senderId goes through stringToLong and is compared as a number with the cached current
        // user's id.
        if (messageType == 32 && YZStringUtil.stringToLong(senderId)==UserCache.getCurrentUser().getUserId())
            return false;

        return true;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String mCommentId) {
        this.commentId = mCommentId;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object mContent) {
        this.content = mContent;
    }

    /**
     * Null maps to 0. Otherwise the string is converted by YZStringUtil.stringToLong.
     */
    public long getFileId() {
        if (fileId == null) {
            return 0;
        } else {
            return YZStringUtil.stringToLong(fileId);
        }
    }

    public void setFileId(long mFileId) {
        this.fileId = Long.toString(mFileId);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String mFileName) {
        this.fileName = mFileName;
    }

    public long getMessageId() {
        return YZStringUtil.stringToLong(messageId);
    }

    public void setMessageId(long mMessageId) {
        this.messageId = Long.toString(mMessageId);
    }

    public long getParentId() {
        return YZStringUtil.stringToLong(parentId);
    }

    /**
     * Prefers a parentId inside content; optString returns an empty string for a missing key, in
     * which case the top-level parentId is used.
     */
    public long getTargetParentId() {
        String parentId = messageContent.optString("parentId");

        if (parentId.isEmpty()) {
            return getParentId();
        } else {
            return YZStringUtil.stringToLong(parentId);
        }
    }

    public void setParentId(long mParentId) {
        this.parentId = Long.toString(mParentId);
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String mParentName) {
        this.parentName = mParentName;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int mPraiseCount) {
        this.praiseCount = mPraiseCount;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int mPraised) {
        this.praised = mPraised;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int mRead) {
        this.read = mRead;
    }

    public long getSenderId() {
        return YZStringUtil.stringToLong(senderId);
    }

    public void setSenderId(long mSenderId) {
        this.senderId = Long.toString(mSenderId);
    }

    /**
     * Normally the top-level senderName. For team messages the content's removedUserName is shown
     * instead.
     */
    public String getSenderName() {
        String rawSenderName = senderName;

        if (messageContent != null) {
            String teamId = messageContent.optString("teamId", null);

            // Applies when teamId is non-empty and the type is not 34. If removedUserName is
            // missing, optString with a null fallback returns null, so this method can return null
            // even when senderName is set.
            if (!YZStringUtil.isEmpty(teamId) && messageType != 34) {
                rawSenderName = messageContent.optString("removedUserName", null);
            }
        }

        return rawSenderName;
    }

    public void setSenderName(String mSenderName) {
        this.senderName = mSenderName;
    }

    /**
     * Returns 0 when the JSON had no targetUserId; otherwise widens the int to long.
     */
    public long getTargetUserId() {
        return targetUserId == null ? 0 : targetUserId;
    }

    public void setTargetUserId(int mTargetUserId) {
        this.targetUserId = mTargetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String mTargetUserName) {
        this.targetUserName = mTargetUserName;
    }

    public long getTimeLong() {
        return time;
    }

    /**
     * Builds a new Date on each call from the stored milliseconds.
     */
    public Date getTime() {
        return new Date(time);
    }

    public void setTime(Date mTime) {
        this.time = mTime.getTime();
    }

    public int getType() {
        return type;
    }

    public void setType(int mType) {
        this.type = mType;
    }

    /**
     * Chooses A0385 when the nested comment JSON has newComment true, and A0386 otherwise.
     */
    @NonNull
    private String getCommentAction() {
        // Throws IllegalStateException for any other type; getAction calls it only under case 52.
        Preconditions.checkState(messageType == 52);

        boolean newComment = false;

        try {
            // commentContent is itself a JSON document stored as a string inside content, so it is
            // parsed a second time.
            String commentContent = messageContent.getString("commentContent");
            JSONObject json = new JSONObject(commentContent);
            newComment = json.optBoolean("newComment", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing key or unparseable comment leaves newComment false and selects A0386.
        if (newComment) {
            return YoZoApplication.instance.getString(R.string.A0385);
        } else {
            return YoZoApplication.instance.getString(R.string.A0386);
        }
    }

    private String getCommentDeleteAction() {
        return YoZoApplication.instance.getString(R.string.A0387);
    }

    private String getCreateAction() {
        return YoZoApplication.instance.getString(R.string.popup_menu_option_createFolder);
    }

    private String getUploadAction() {
        // optInt returns 0 for a missing key, so a missing version is treated the same as version
        // 0 and selects A0389.
        int version = messageContent.optInt(Entry.Version);

        if (version == 0) {
            return YoZoApplication.instance.getString(R.string.A0389);
        } else {
            return YoZoApplication.instance.getString(R.string.A0390);
        }
    }

    /**
     * Chooses A0391 when one of the first four file entries carries a version, and A0392
     * otherwise.
     */
    private String getDeleteAction() {
        JSONArray jsonArray = messageContent.optJSONArray(Entry.Files);
        JSONObject info = null;
        int version = -1;

        // Stops at the first entry that has a version or after index 3. For files [{a}, {b,
        // version 2}] the loop stops at i = 1 with version 2 and returns A0391.
        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                info = jsonArray.getJSONObject(i);
                version = info.optInt("version", -1);
                if (version!=-1||i>2)
                    break;
            } catch (JSONException e) {

            }
        }

        if (version != -1) {
            return YoZoApplication.instance.getString(R.string.A0391);
        } else {
            return YoZoApplication.instance.getString(R.string.A0392);
        }
    }

    private String getLeaveShareAction() {
        // With a null fallback, teamId is null only when the key is absent. An empty teamId still
        // selects the team wording, whereas getSenderName tests for emptiness.
        String teamId = messageContent.optString("teamId", null);
        String action;
        if (teamId != null) {
            action = YoZoApplication.instance.getString(R.string.teamsetting_leave);
        } else {
            action = YoZoApplication.instance.getString(R.string.A0394);
        }

        return action;
    }

    /**
     * Sentence for a comment message, choosing A0395 or A0396 by the nested newComment flag.
     */
    @Nullable
    private String getCommentContent() {
        // Throws IllegalStateException unless the type is 52; getActionContent calls it only under
        // case 52.
        Preconditions.checkState(messageType == 52);
        try {
            MolaMessage message = new MolaMessage(getSenderId(), getFileId(), getTime(), messageContent.getString("commentContent"), senderName);

            String messageBody = message.getMessageBody();

            // MolaMessage types 2 and 5 show fixed resource texts A0126 and A0127 instead of their
            // body.
            if (message.getMessageType() == 2) {
                messageBody = YoZoApplication.instance.getString(R.string.A0126);
            } else if (message.getMessageType() == 5) {
                messageBody = YoZoApplication.instance.getString(R.string.A0127);
            }
            // Reads the same commentContent string again, this time to read the newComment flag.
            String oldCommentContent = messageContent.getString("commentContent");
            String commentContent = null;

            JSONObject json = new JSONObject(oldCommentContent);
            boolean newComment = json.optBoolean("newComment", false);

            if (newComment) {
                // Uses the top-level fileName field, not content's fileName, which getAtContent
                // uses.
                commentContent = String.format(YoZoApplication.instance.getString(R.string.A0395), fileName, messageBody);
            } else {
                commentContent = String.format(YoZoApplication.instance.getString(R.string.A0396), fileName, messageBody);
            }
            return commentContent;
        } catch (JSONException e) {

        }
        // Reached when commentContent is missing or not valid JSON; getActionContent passes the
        // null on.
        return null;
    }

    private String createText() {
        String fileName = messageContent.optString("fileName");
        int newType = messageContent.optInt(Entry.FileType);
        // newType 2 selects A0397. Any other value, including a missing key read as 0, selects
        // A0398, the same resource uploadText uses for version 0.
        if (newType == 2)
            return String.format(YoZoApplication.instance.getString(R.string.A0397), fileName);
        else
            return String.format(YoZoApplication.instance.getString(R.string.A0398), fileName);
    }

    private String uploadText() {
        String fileName = messageContent.optString("fileName");
        int version = messageContent.optInt(Entry.Version);

        if (version == 0) {
            return String.format(YoZoApplication.instance.getString(R.string.A0398), fileName);
        } else {
            // The stored version is shown plus one. Version 2 is displayed as 3.
            return String.format(YoZoApplication.instance.getString(R.string.A0399), fileName, version + 1);
        }
    }

    private String renameText() {
        String oldName = messageContent.optString(Entry.OldName);
        String newName = messageContent.optString(Entry.NewName);
        return String.format(YoZoApplication.instance.getString(R.string.A0400), oldName, newName);
    }

    private String moveText() {
        String oldName = messageContent.optString("fileName");
        String newName = messageContent.optString("destName");
        // A blank destination name is replaced by resource A0021 before formatting.
        if (newName == null || newName.trim().isEmpty()) {
            newName = YoZoApplication.instance.getString(R.string.A0021);
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0401), oldName, newName);
    }

    private String moveInText() {
        String fileName = messageContent.optString("fileName");
        String destName = messageContent.optString("destName");
        return String.format(YoZoApplication.instance.getString(R.string.A0402), fileName, destName);
    }

    private String moveOutText() {
        String fileName = messageContent.optString("fileName");
        String srcName = messageContent.optString("srcName");
        // The source folder goes into the first placeholder and the file name into the second, the
        // reverse of moveInText's order.
        return String.format(YoZoApplication.instance.getString(R.string.A0403), srcName, fileName);
    }

    /**
     * Joins file names with ", ", stopping after the first entry that carries a version or after
     * the fourth entry.
     */
    private String deleteText() {
        JSONArray jsonArray = messageContent.optJSONArray(Entry.Files);
        StringBuffer stringBuffer = new StringBuffer();
        JSONObject info = null;
        String name = null;
        int version = -1;

        // Files a, b, c, d, e without versions give "a, b, c, d". If a has a version, the result
        // is just "a".
        for (int i = 0; i < jsonArray.length(); i++) {
            if (i != 0)
                stringBuffer.append(", ");

            try {
                info = jsonArray.getJSONObject(i);
                name = info.getString(Entry.FileName);
                version = info.optInt(Entry.Version, -1);

                stringBuffer.append(name);
                if (version!=-1||i>2)
                    break;
            } catch (JSONException e) {

            }
        }

        return stringBuffer.toString();
    }

    /**
     * Joins at most four file names from the "name" key. getActionStringBuilder relies on this cap
     * when it places spans for type 11.
     */
    private String uploadNewText() {
        JSONArray jsonArray = messageContent.optJSONArray(Entry.Files);
        StringBuffer stringBuffer = new StringBuffer();
        JSONObject info = null;
        String name = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            if (i != 0)
                stringBuffer.append(", ");

            try {
                info = jsonArray.getJSONObject(i);
                name = info.getString("name");
                stringBuffer.append(name);
                if (i>2)
                    break;
            } catch (JSONException e) {

            }

        }

        return stringBuffer.toString();
    }

    private String recoverText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0406), fileName);
    }

    /**
     * Uses the senderName and fileName fields directly, not getSenderName or content's keys, with
     * the A0355 phrase padded by spaces between them.
     */
    private CharSequence joinShareText() {
        return new SpannableUtils.Builder()
                .text(senderName).text(String.format(" %s ", YoZoApplication.instance.getString(R.string.A0355))).text(fileName).build();
    }

    private CharSequence leaveShareText() {
        // Falls back to the top-level senderName when content has no removedUserName.
        String removedUserName = messageContent.optString("removedUserName", senderName);
        String teamId = messageContent.optString("teamId", null);
        SpannableUtils.Builder builder = new SpannableUtils.Builder();
        builder.text(removedUserName);
        if (teamId != null) {
            builder.text(String.format(" %s ", YoZoApplication.instance.getString(R.string.teamsetting_leave)));
        } else {
            builder.text(String.format(" %s ", YoZoApplication.instance.getString(R.string.A0394)));
        }
        builder.text(fileName);
        return builder.build();
    }

    private String shareText() {
        return String.format(YoZoApplication.instance.getString(R.string.A0330), fileName);
    }

    private String cancelShareText() {
        // Presence of a teamId key selects A04081; the top-level fileName field fills the
        // placeholder in both cases.
        if (messageContent.has("teamId")) {
            return String.format(YoZoApplication.instance.getString(R.string.A04081), fileName);
        } else {
            return String.format(YoZoApplication.instance.getString(R.string.A0408), fileName);
        }
    }

    private String commentCreateText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0409), fileName);
    }

    /**
     * Reads Type and Body from the nested comment JSON. Audio and Mark types show resources A0126
     * and A0127, and any parse failure or missing Type returns an empty string.
     */
    private String commentReplyText() {
        String replyText;

        try {
            String rawCommentContent = messageContent.getString("commentContent");
            JSONObject json = new JSONObject(rawCommentContent);
            String mediaType = json.getString("Type");
            String mediaText = json.optString("Body");
            if (mediaType.equals("Audio"))
                mediaText = YoZoApplication.instance.getString(R.string.A0126);
            else if (mediaType.equals("Mark"))
                mediaText = YoZoApplication.instance.getString(R.string.A0127);
            // A single %s format with Locale.US returns the text unchanged.
            replyText = String.format(Locale.US, "%s", mediaText);
            return replyText;
        } catch (JSONException e) {

        }
        return "";
    }

    private String commentDeleteText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0410), fileName);
    }

    private String commentUncompleteText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0411), fileName);
    }

    private String commentCompleteText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0412), fileName);
    }

    /**
     * Joins every target name with ", " and applies no cap, unlike deleteText and uploadNewText.
     * Types 35 and 36 of getActionStringBuilder embed the result.
     */
    private String invitationText() {
        JSONArray array = messageContent.optJSONArray(Entry.TargetNames);
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < array.length(); i++) {
            if (i != 0)
                stringBuilder.append(", ");

            try {
                String name = array.getString(i);
                stringBuilder.append(name);
            } catch (JSONException e) {

            }
        }

        return stringBuilder.toString();
    }

    private String removeInvitationText() {
        JSONArray array = messageContent.optJSONArray(Entry.TargetNames);
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < array.length(); i++) {
            if (i != 0)
                stringBuilder.append(", ");

            String name = null;
            try {
                name = array.getString(i);
                stringBuilder.append(name);
            } catch (JSONException e) {

            }
        }
        // The fileName field fills the first placeholder and the joined names fill the second.
        return String.format(YoZoApplication.instance.getString(R.string.A0331), fileName, stringBuilder.toString());
    }

    private String changeCurrentVersionText() {
        int oldVersion = messageContent.optInt("oldVersion");
        int newVersion = messageContent.optInt("newVersion");
        String fileName = messageContent.optString("fileName");
        // Shows newVersion plus one, so newVersion 0 is displayed as 1.
        return String.format(YoZoApplication.instance.getString(R.string.A0332), fileName, newVersion + 1);
    }

    private String setDefaultRoleOfShareText() {
        String fileName = messageContent.optString("fileName");
        String oldRoleName = messageContent.optString(Entry.OldRoleName);
        String newRoleName = messageContent.optString(Entry.NewRoleName);
        return String.format(YoZoApplication.instance.getString(R.string.A0333), fileName, oldRoleName, newRoleName);
    }

    private String setUserRoleText() {
        String userName = messageContent.optString(Entry.UserName);
        String oldRoleName = messageContent.optString(Entry.OldRoleName);
        String newRoleName = messageContent.optString(Entry.NewRoleName);
        return String.format(YoZoApplication.instance.getString(R.string.A0334), userName, oldRoleName, newRoleName);
    }

    /**
     * Returns null when copyFiles is missing or not an array. Only the first four names are
     * listed, while count is passed separately, so the count can be larger than the number of
     * names shown.
     */
    private String copyText() {
        String newFolderName = messageContent.optString("destinationFileName");
        JSONArray copyFiles = messageContent.optJSONArray("copyFiles");
        int count = messageContent.optInt("count", 0);
        if (copyFiles == null || newFolderName == null) {
            return null;
        }

        StringBuilder files = new StringBuilder();
        for (int i=0; i<copyFiles.length(); i++) {
            if (i != 0) {
                files.append(", ");
            }
            JSONObject json = copyFiles.optJSONObject(i);
            String name = json.optString("name");
            files.append(name);
            if (i>2)
                break;
        }

        // count is turned into a string so it fits a %s placeholder.
        return String.format(YoZoApplication.instance.getString(R.string.A0335), files.toString(), count + "", newFolderName);
    }

    private String openLinkText() {
        // Throws IllegalStateException unless the type is 40; type 41 goes to closeLinkText
        // instead.
        Preconditions.checkState(messageType == 40);
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0336), fileName);
    }

    private String closeLinkText() {
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0337), fileName);
    }

    private String modifyLinkLevelText() {
        String newLinkRoleName = messageContent.optString("newLinkRoleName");
        String oldLinkRoleName = messageContent.optString("oldLinkRoleName");
        String fileName = messageContent.optString("fileName");
        // Placeholders receive the file name, then the old link role, then the new one.
        return String.format(YoZoApplication.instance.getString(R.string.A0338), fileName, oldLinkRoleName, newLinkRoleName);
    }

    private String createDepartmentText() {
        JSONObject department = messageContent.optJSONObject("department");
        JSONObject parentDepartment = messageContent.optJSONObject("parentDepartment");
        String departmentName;
        String parentDepartmentName;
        // A missing department object gives an empty name, so the sentence is still produced.
        if (department != null) {
            departmentName = department.optString("name");
        } else {
            departmentName = "";
        }
        if (parentDepartment != null) {
            parentDepartmentName = parentDepartment.optString("name");
        } else {
            parentDepartmentName = "";
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0339), departmentName);
    }

    /**
     * Same fallback as createDepartmentText: a missing department yields an empty name.
     */
    private String removeDepartmentText() {
        JSONObject department = messageContent.optJSONObject("department");
        String departmentName;
        if (department != null) {
            departmentName = department.optString("name");
        } else {
            departmentName = "";
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0340), departmentName);
    }

    /**
     * Returns an empty string when no parent, remarks or name change is detected. With remarks
     * "a", options remarks "b" and no parent name, it returns A0343 formatted with the title and
     * "b".
     */
    private String updateDepartmentText() {
        JSONObject department = messageContent.optJSONObject("department");
        JSONObject parentDepartment = messageContent.optJSONObject("parentDepartment");
        JSONObject options = messageContent.optJSONObject("options");

        String departmentName;
        String departmentRemarks;
        String parentDepartmentName = null;

        String newName;
        String newRemarks;

        if (department != null) {
            departmentName = department.optString("name");
            departmentRemarks = department.optString("remarks");
        } else {
            departmentName = "";
            departmentRemarks = "";
        }
        if (parentDepartment != null) {
            parentDepartmentName = parentDepartment.optString("name");
        }

        newName = options.optString("name");
        newRemarks = options.optString("remarks");
        String newParentId = options.optString("parentId");
        StringBuilder sb = new StringBuilder();
        // The title is formatted first and then nested as the first argument of whichever change
        // sentence applies.
        String title = String.format(YoZoApplication.instance.getString(R.string.A0341), departmentName);

        // A parent change takes precedence over a remarks change, which takes precedence over a rename
        if (parentDepartmentName != null && !parentDepartmentName.isEmpty()) {
            sb.append(String.format(YoZoApplication.instance.getString(R.string.A0344), title, parentDepartmentName));
        } else if (!newRemarks.isEmpty() && !newRemarks.equals(departmentRemarks)) {
            sb.append(String.format(YoZoApplication.instance.getString(R.string.A0343), title, newRemarks));
        } else if (!newName.isEmpty() && !newName.equals(departmentName)) {
            sb.append(String.format(YoZoApplication.instance.getString(R.string.A0342), title, newName));
        }

        return sb.toString();
    }

    /**
     * The file name comes from the nested "file" object and the tag text from "tag".tagStr.
     */
    private CharSequence removeFileTag(){
        JSONObject file = messageContent.optJSONObject("file");
        String filename = file.optString("name");
        JSONObject tag = messageContent.optJSONObject("tag");
        return String.format(YoZoApplication.instance.getString(R.string.A0345), filename,tag.optString("tagStr"));
    }

    /**
     * Same inputs as removeFileTag, formatted with A0312 instead of A0345.
     */
    private CharSequence addFileTagText(){
        JSONObject file = messageContent.optJSONObject("file");
        String filename = file.optString("name");
        JSONObject tag = messageContent.optJSONObject("tag");
        return String.format(YoZoApplication.instance.getString(R.string.A0312), filename,tag.optString("tagStr"));
    }

    private CharSequence praiseFileText(){
        JSONObject file = messageContent.optJSONObject("file");
        String filename = file.optString("name");
        // A missing "praised" key reads as false and selects A0347.
        boolean praised = messageContent.optBoolean("praised");
        if (praised){
            return String.format(YoZoApplication.instance.getString(R.string.A0313), filename);
        }else {
            return String.format(YoZoApplication.instance.getString(R.string.A0347), filename);
        }
    }

    /**
     * Chooses A0314 when the current user is among atIds or when the body contains the A0315 text,
     * and A0317 otherwise. The body is read from the nested "content" object.
     */
    private CharSequence fileReviewsText(){
        String fileName = messageContent.optString("fileName");
        String content = messageContent.optJSONObject("content").optString("Body");
        JSONArray atIds = messageContent.optJSONObject("content").optJSONArray("atIds");
        if (atIds!=null && atIds.length()>0){
            for (int i=0;i<atIds.length();i++){
                try {
                    int atId = atIds.getInt(i);
                    // Ids are compared as numbers with the cached current user's id; the first
                    // match returns at once.
                    if (atId == UserCache.getCurrentUser().getUserId()){
                        return String.format(YoZoApplication.instance.getString(R.string.A0314), fileName,content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Fallback check that runs even when atIds is missing or has no match.
        if (content.contains(YoZoApplication.instance.getString(R.string.A0315))){
            return String.format(YoZoApplication.instance.getString(R.string.A0314), fileName,content);
        }else {
            return String.format(YoZoApplication.instance.getString(R.string.A0317), fileName,content);
        }

    }

    private CharSequence addFocusText(){
        String fileName = messageContent.optString("fileName");
        // getSenderName may substitute removedUserName for team messages.
        return String.format(YoZoApplication.instance.getString(R.string.A0318),getSenderName(),fileName);
    }

    private CharSequence removeFocusText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0319),getSenderName(),fileName);
    }

    private CharSequence versionLogText(){
        String fileName = messageContent.optString("fileName");
        String versionLog = messageContent.optString("versionLog");
        int newVersion = messageContent.optInt("version");
        // The version is shown plus one, as in uploadText.
        return String.format(YoZoApplication.instance.getString(R.string.A0320),fileName,newVersion+1,versionLog);
    }

    private CharSequence evaluationInviteText(){
        String fileName = messageContent.optString("fileName");
        String comment = messageContent.optString("comment");
        // optString returns an empty string for a missing key, so a missing comment selects the
        // shorter A0322 form.
        if (comment != null && !comment.equals(""))
            return String.format(YoZoApplication.instance.getString(R.string.A0321),getSenderName(),fileName,comment);
        else
            return String.format(YoZoApplication.instance.getString(R.string.A0322),getSenderName(),fileName);
    }

    private CharSequence evaluationPassText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0323),fileName);
    }

    private CharSequence evaluationRejectText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A0324),fileName);
    }

    private CharSequence msboxText(){
        String fileName = messageContent.optString("fileName");
        String endTime = messageContent.optString("endTime");
        // endTime is a numeric string. It is converted with stringToLong and formatted as a
        // yyyy-MM-dd date.
        return String.format(YoZoApplication.instance.getString(R.string.A0328),getSenderName(),fileName, YZDateUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(YZStringUtil.stringToLong(endTime))));
    }

    /**
     * The folder name is read from content's fileName key.
     */
    private CharSequence newUploadText(){
        String folderName = messageContent.optString("fileName");

        try {
            JSONArray array = messageContent.getJSONArray(Entry.Files);
            // With two or more files only the first two names are shown, joined by a single space.
            // Files [a, b, c] give "a b".
            if (array.length() >= 2) {
                JSONObject jsonObject = array.getJSONObject(0);
                String fileName1 = jsonObject.getString("name");
                JSONObject jsonObject2 = array.getJSONObject(1);
                String fileName2 = jsonObject2.getString("name");
                String fileNames = fileName1+" "+fileName2;
                return String.format(YoZoApplication.instance.getString(R.string.A0329),getSenderName(),folderName,fileNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Used when there are fewer than two files or when the array or a name is missing.
        return String.format(YoZoApplication.instance.getString(R.string.A0349),getSenderName(),folderName);
    }

    private CharSequence newEvaluateCopyToText(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A1134),getSenderName(),fileName);
    }

    private CharSequence newAssociatedFileText(){
        String fileName = messageContent.optString("fileName");
        String newName = messageContent.optString("destinationFileName");
        return String.format(YoZoApplication.instance.getString(R.string.A1136),getSenderName(),fileName,newName);
    }

    /**
     * The conversion helpers differ only in their resource, each filling it with content's
     * fileName.
     */
    private CharSequence PdfToWord(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000),fileName);
    }

    private CharSequence PdfToPpt(){
        String fileName = messageContent.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A2000_2),fileName);
    }

    private CharSequence FileToPdf(){
        String fileName = messageContent.optString("fileName");
        // Serves types 124, 126 and 128.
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
     * String overloads store raw text, as Gson does; the long overloads above convert with
     * Long.toString.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetUserId(Integer targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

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
     * Does not re-read content. A hand-built instance must set this together with
     * setMessageContent.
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
     * Replacing the content does not update messageType or fileId, which parseContent derives only
     * once, during newInstance.
     */
    public void setMessageContent(JSONObject messageContent) {
        this.messageContent = messageContent;
    }

    public String getContentFormatStr() {
        return contentFormatStr;
    }

    public void setContentFormatStr(String contentFormatStr) {
        this.contentFormatStr = contentFormatStr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
