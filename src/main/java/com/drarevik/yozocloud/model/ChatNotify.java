/*
 * Turns one chat notification into display text and a tap action. The constructor parses the raw
 * content string into a JSONObject once. getNotifyText then switches on the integer type to one
 * private builder, which reads its own keys from that object and fills a format string fetched
 * from the application instance; types without a case get a fixed default string. canTap and
 * tapNotify test the same set of types, and a tap opens the file whose fileId is in the content.
 * Several builders read senderName and senderId, so the setters change later output.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.util.Log;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatNotify {
    /**
     * Parsed once in the constructor and never replaced. Every builder and tapNotify read it, and
     * getContent returns this same object, so changes made through it show up in later calls.
     */
    private JSONObject content;
    /**
     * Chooses the builder in getNotifyText and decides canTap and tapNotify, so setType changes
     * all three.
     */
    private int type;
    /**
     * Read only by leaveShareText, which compares it with removedUserId; otherwise it is only
     * exposed through the getter and setter.
     */
    private long senderId;
    /**
     * First format argument in many builders, and the fallback name in invitationText when the
     * first target name cannot be read.
     */
    private String senderName;

    /**
     * Key names shared by tapNotify and several builders; other builders spell their keys inline.
     */
    private static final class Entry {
        static final String FileName = "fileName";
        static final String FileType = "newType";
        static final String Version = "version";
        static final String OldName = "oldName";
        static final String NewName = "newName";
        static final String DestName = "destName";
        static final String SrcName = "srcName";
        static final String TargetNames = "targetNames";
        static final String ParentId = "parentId";
        static final String NewParentName = "newParentName";
        static final String CommentId = "commentId";
        static final String Files = "files";
        static final String FileId = "fileId";
    }

    /**
     * Throws JSONException when the text is not a JSON object, so no instance exists without
     * parsed content.
     */
    public ChatNotify(String content, int type, long senderId, String senderName) throws
            JSONException {
        this.content = new JSONObject(content);
        this.type = type;
        this.senderId = senderId;
        this.senderName = senderName;
    }

    public JSONObject getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * These are the types reported as tappable. They match the types that tapNotify handles.
     */
    public boolean canTap() {
        // For example, types 5 and 8 have text builders in getNotifyText but return false here.
        return type == 1 || type == 2
                || type == 3 || type == 4
                || type == 6 || type == 7
                || type == 51
                || type == 52
                || type == 54
                || type == 56;
    }

    /**
     * Does nothing for types outside the tappable set. optString turns a numeric fileId such as 42
     * into "42", so Long.valueOf accepts either JSON form. A missing key passes 0 to openFile, and
     * a non-numeric value is logged instead of thrown.
     */
    public void tapNotify(Context context) {
        if (type == 1 || type == 2
                || type == 3 || type == 4
                || type == 6 || type == 7
                || type == 51
                || type == 52
                || type == 54
                || type == 56) {
            try {
                CommonFunUtil.openFile(context,
                        Long.valueOf(getContent().optString(Entry.FileId, "0")));
            } catch (NumberFormatException e) {
                Log.e("ChatNotify", "tapNotify failed", e);
            }
        }
    }

    public String getNotifyText() {
        String text;
        // The cases are not in numeric order; only the labels matter. A type with no case, such as
        // 10, gets the default resource string.
        switch (type) {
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
            case 7:
                text = moveInText();
                break;
            case 8:
                text = moveOutText();
                break;
            case 9:
                text = changeCurrentVersionText();
                break;
            case 37:
                text = setDefaultRoleOfShareText();
                break;
            case 38:
                text = setUserRoleText();
                break;
            case 5:
                text = deleteText();
                break;
            case 6:
                text = recoverText();
                break;
            case 31:
                text = joinShareText();
                break;
            case 32:
                text = leaveShareText();
                break;
            case 51:
                text = commentCreateText();
                break;
            case 52:
                text = commentReplyText();
                break;
            case 54:
                text = commentCompleteText();
                break;
            case 56:
                text = commentUncompleteText();
                break;
            case 35:
                text = invitationText();
                break;
            case 36:
                text = removeInvitationText();
                break;
            case 33:
                text = shareText();
                break;
            case 34:
                text = cancelShareText();
                break;
            case 12:
                text = copyText();
                break;
            case 43:
                text = acceptOrDenyInvitationText();
                break;
            case 65:
                text = departmentCreateText();
                break;
            case 67:
                text = departmentRemoveText();
                break;
            case 62:
                text = departmentUpdateText();
                break;
            case 61:
                text = departmentAddMemberText();
                break;
            case 63:
                text = departmentRemoveMemberText();
                break;
            case 64:
                text = departmentUpdateMemberText();
                break;
            default:
                text = YoZoApplication.getInstance().getString(R.string.A0311);
                break;
        }
        return text;
    }

    private String createText() {
        String text = null;
        // optString gives an empty string for a missing key, so the format still receives its
        // argument.
        String fileName = content.optString(Entry.FileName);
        int fileType = content.optInt(Entry.FileType);
        // type 2 is a folder
        if (fileType == 2) {
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0397),
                    fileName);
        } else {
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0398),
                    fileName);
        }
        return text;
    }

    /**
     * A version of 0, which is also the value when the key is missing, reuses the format string
     * from createText's non-folder branch. Any other version joins a resource word and the file
     * name with one space.
     */
    private String uploadText() {
        String text = null;
        String fileName = content.optString(Entry.FileName);
        int version = content.optInt(Entry.Version);
        if (version == 0) {
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0398),
                    fileName);
        } else {
            text = String.format("%s %s",
                    YoZoApplication.getInstance().getString(R.string.A0390),
                    fileName);
        }
        return text;
    }

    /**
     * Missing names become empty strings, and the format receives the old name first, then the new
     * one.
     */
    private String renameText() {
        String oldName = content.optString(Entry.OldName);
        String newName = content.optString(Entry.NewName);
        return String.format(YoZoApplication.getInstance().getString(R.string.A0400),
                oldName, newName);
    }

    private String moveText() {
        String fileName = content.optString(Entry.FileName);
        String destName = content.optString(Entry.DestName);
        // A destination that is missing, empty or only spaces is replaced by a resource string
        // before formatting.
        if (destName == null || destName.trim().isEmpty()) {
            destName = YoZoApplication.getInstance().getString(R.string.A0021);
        }
        return String.format(YoZoApplication.getInstance().getString(R.string.A0401),
                fileName, destName);
    }

    private String moveInText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.getInstance().getString(R.string.A1081),
               fileName);
    }

    private String moveOutText() {
        String fileName = content.optString(Entry.FileName);

        // Unlike moveInText, the sender name comes first here, then the file name.
        return String.format(YoZoApplication.getInstance().getString(R.string.A1082), senderName,
                fileName);
    }

    /**
     * Joins file names from the files array with ", ", up to four of them, and stops early at the
     * first entry that carries a version. An entry that fails to parse still leaves its separator,
     * so a bad second entry gives "a, , c".
     */
    private String deleteText() {
        JSONArray deleteFiles = content.optJSONArray(Entry.Files);
        StringBuffer fileNames = new StringBuffer();
        int version = -1;
        for (int i = 0; i < deleteFiles.length(); ++i) {
            if (i != 0) {
                fileNames.append(", ");
            }
            try {
                JSONObject file = deleteFiles.getJSONObject(i);
                String fileName = file.getString(Entry.FileName);
                version = file.optInt(Entry.Version, -1);
                fileNames.append(fileName);
                // Example: five entries a to e without versions give "a, b, c, d", because the
                // loop breaks after index 3. If the second entry has version 2, the result is "a,
                // b" and the versioned format is used.
                if (version != -1 || i > 2) {
                    break;
                }
            } catch (JSONException e) {

            }
        }

        // The choice depends only on the version of the last entry read; -1, which is also the
        // default, selects the format without a version.
        if (version == -1) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A1044),
                    senderName, fileNames.toString());
        } else {
            // The version shown is the stored one plus one, so a stored 2 prints 3.
            return String.format(YoZoApplication.getInstance().getString(R.string.A1043),
                    senderName, fileNames, version+1);
        }


    }

    private String recoverText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.getInstance().getString(R.string.A0406),
                fileName);
    }

    private String joinShareText() {
        // The sender name, one space, then a fixed resource phrase; the content object is not
        // read.
        return String.format("%s %s", senderName,
                YoZoApplication.getInstance().getString(R.string.A0355));
    }

    /**
     * Chooses among three formats. With a team name, the sender removing themselves (senderId
     * equal to removedUserId, e.g. both 7) gets one message and removal by someone else gets
     * another. Without a team name, a third format is used. removedUserId is read as a string and
     * then parsed, so a numeric JSON value also works.
     */
    private String leaveShareText() {
        String userName = content.optString("removedUserName");
        String teamName = content.optString("teamName");
        long userId = Long.parseLong(content.optString("removedUserId"));
        if (teamName != null && teamName.length() > 0) {
            if (senderId == userId) {
                return String.format(YoZoApplication.getInstance().getString(R.string.A0467),
                        userName);
            } else {
                return String.format(YoZoApplication.getInstance().getString(R.string.A0468),
                        userName);
            }
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0469),
                    userName);
        }
    }

    private String shareText() {
        // Uses only senderName; the content object is not read.
        return String.format(YoZoApplication.getInstance().getString(R.string.A1041),
                senderName);
    }

    private String cancelShareText() {
        return String.format(YoZoApplication.getInstance().getString(R.string.A1042),
                senderName);
    }


    private String commentCreateText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.getInstance().getString(R.string.A0409),
                fileName);
    }

    /**
     * commentContent holds JSON as a string, which is parsed a second time here. The Audio and
     * Mark comment types replace the body with fixed resource strings, and any other type shows
     * Body as it is, or an empty string when Body is missing. Any parse failure, including a
     * missing Type, gives an empty result.
     */
    private String commentReplyText() {
        try {
            String contentStr = content.getString("commentContent");
            JSONObject comment = new JSONObject(contentStr);
            String type = comment.getString("Type");
            String body = comment.optString("Body");
            if (type.equals("Audio")) {
                body = YoZoApplication.getInstance().getString(R.string.A0126);
            } else if (type.equals("Mark")) {
                body = YoZoApplication.getInstance().getString(R.string.A0127);
            }
            // Formatting with a single "%s" returns the body text unchanged.
            return String.format(Locale.US, "%s", body);
        } catch (JSONException e) {

        }
        return "";
    }

    private String commentDeleteText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.getInstance().getString(R.string.A0410),
                fileName);
    }

    private String commentUncompleteText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.getInstance().getString(R.string.A0411),
                fileName);
    }

    /**
     * Reads only the file name, like commentUncompleteText; the two differ only in their resource
     * string.
     */
    private String commentCompleteText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.getInstance().getString(R.string.A0412),
                fileName);
    }

    /**
     * Joins at most three target names, because the loop breaks after index 2: [x, y, z, w] gives
     * "x, y, z". A memberShip of 0 or 1, and 0 is also the default when the key is missing,
     * formats the sender with that list. Any other value shows only the first target name, and
     * keeps the sender name if that name cannot be read.
     */
    private String invitationText() {
        JSONArray names = content.optJSONArray(Entry.TargetNames);
        StringBuilder targetNames = new StringBuilder();
        for (int i = 0; i < names.length(); ++i) {
            if (i != 0) {
                targetNames.append(", ");
            }
            try {
                String name = names.getString(i);
                targetNames.append(name);
            } catch (JSONException e) {

            }
            if (i > 1) {
                break;
            }
        }

        int memberShip = content.optInt("memberShip");
        String userName = senderName;
        if (memberShip == 0 || memberShip == 1) {
            // Both branches read a format string at call time, so the result follows the
            // application's current resources.
            return String.format(YoZoApplication.getInstance().getString(R.string.A0470),
                    senderName, targetNames.toString());
        } else {
            try {
                userName = content.getJSONArray(Entry.TargetNames).getString(0);
            } catch (JSONException e) {

            }
            // The same format string is used by acceptOrDenyInvitationText for an accepted
            // invitation.
            return String.format(YoZoApplication.getInstance().getString(R.string.A0465),
                    userName);
        }
    }

    /**
     * Uses the same three-name limit as invitationText and always puts the sender first.
     */
    private String removeInvitationText() {
        JSONArray names = content.optJSONArray(Entry.TargetNames);
        StringBuilder targetNames = new StringBuilder();
        for (int i = 0; i < names.length(); ++i) {
            if (i != 0) {
                targetNames.append(", ");
            }
            try {
                String name = names.getString(i);
                targetNames.append(name);
            } catch (JSONException e) {

            }
            if (i > 1) {
                break;
            }
        }

        return String.format(YoZoApplication.getInstance().getString(R.string.A0472),
                senderName, targetNames.toString());
    }

    // 更改当前版本的提醒字符串
    private String changeCurrentVersionText(){
        int oldVersion = content.optInt("oldVersion");
        int newVersion = content.optInt("newVersion");
        String fileName = content.optString("fileName");
        // Only newVersion is shown, plus one: newVersion 2 prints 3. The sender name comes before
        // it and the file name after it.
        return String.format(YoZoApplication.getInstance().getString(R.string.A1072),senderName, newVersion+1, fileName);
    }

    // 内容分享者变更默认角色的提醒文字
    private String setDefaultRoleOfShareText(){
        String fileName = content.optString("fileName");
        String oldRoleName = content.optString("oldRoleName");
        String newRoleName = content.optString("newRoleName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A1070), senderName,fileName, oldRoleName, newRoleName);
    }

    // 内容所有人或者分享者变更部分成员的角色提醒文字
    private String setUserRoleText(){
        // The format receives four arguments in this order: sender, changed user, old role, new
        // role. Any missing key becomes an empty string.
        String userName = content.optString("userName");
        String oldRoleName = content.optString("oldRoleName");
        String newRoleName = content.optString("newRoleName");
        return String.format(YoZoApplication.getInstance().getString(R.string.A1071), senderName,userName, oldRoleName, newRoleName);
    }


    /**
     * Returns null when copyFiles is missing or is not an array, so getNotifyText can return null
     * for type 12.
     */
    private String copyText() {
        String fileName = content.optString("destinationFileName");
        JSONArray array = content.optJSONArray("copyFiles");
        if (array == null || fileName == null)
            return null;
        StringBuilder builder = new StringBuilder();
        // Breaks after index 3, so at most four names appear: five entries give "a, b, c, d",
        // which are the copied names placed before the destination name.
        for (int i = 0; i < array.length(); ++i) {
            if (i != 0) {
                builder.append(", ");
            }
            builder.append(array.optJSONObject(i).optString("name"));
            if (i > 2) {
                break;
            }
        }
        return String.format(YoZoApplication.getInstance().getString(R.string.A0335), senderName,
                builder.toString(), fileName);
    }

    private String acceptOrDenyInvitationText() {
        // Any nonzero accept value counts as acceptance. A missing key defaults to 0 and so gives
        // the refusal message.
        boolean isAcceptInvitation = content.optInt("accept", 0) != 0;
        String teamName = content.optString("teamName");
        String userName = content.optString("userName");
        if (isAcceptInvitation) {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0465),
                    userName);
        } else {
            return String.format(YoZoApplication.getInstance().getString(R.string.A0466),
                    userName);
        }
    }
    /**
     * 部门加人
     */
    private String departmentAddMemberText() {

        // This fallback string stays the result if members, department or any member's user object
        // is missing or malformed, because the exception skips the final format.
        String text = YoZoApplication.getInstance().getString(R.string.A0473);
        try {
            JSONArray members = content.getJSONArray("members");//新加入的成员
            String names = "";
            // Names are joined with a bare comma and no space, unlike the ", " of other builders,
            // so members Ann and Bo give "Ann,Bo".
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);//取成员名
                String name = member.getJSONObject("user").optString("name");
                names += name;
                if (i != members.length() - 1) names += ",";
            }
            // A missing department object also leads to the fallback text, because getJSONObject
            // throws before the format.
            JSONObject department = content.getJSONObject("department");
            String departmentName = department.optString("name");//部门名称
            String folderId = department.optString("folderId");//文件夹id
            String id=department.optString("id");//部门id

            text = String.format(YoZoApplication.getInstance().getString(R.string.A0474), names);
        } catch (JSONException e) {
            Log.e("departmentAddMemberText", " 解析消息内容失败");
            e.printStackTrace();
        }
        return text;
    }
    /**
     * 部门删除人
     */
    private String departmentRemoveMemberText() {
        // Same flow as the add-member case: a fallback string on any parse failure, names joined
        // by commas, then one format.
        String text = YoZoApplication.getInstance().getString(R.string.A0475);
        try {
            JSONArray members = content.getJSONArray("members");//被移除的成员
            String names = "";
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);//取成员名
                String name = member.getJSONObject("user").optString("name");
                names += name;
                if (i != members.length() - 1) names += ",";
            }
            JSONObject department = content.getJSONObject("department");
            String departmentName = department.optString("name");//部门名称
            String folderId = department.optString("folderId");//文件夹id
            String id=department.optString("id");//部门id
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0476), names);
        } catch (JSONException e) {
            Log.e("departmentRemoveMember", " 解析消息内容失败");
            e.printStackTrace();
        }
        return text;
    }
    /**
     * 部门修改人权限
     */
    private String departmentUpdateMemberText() {
        // Same flow as the add-member case, but the format also takes a role name taken from the
        // diff array.
        String text = YoZoApplication.getInstance().getString(R.string.A0477);//部门修改人权限字符串
        try {
            JSONArray members = content.getJSONArray("members");//修改的成员
            String names = "";
            String roleName = "";//更改的角色
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);//取成员名
                String name = member.getJSONObject("user").optString("name");
                names += name;
                if (i != members.length() - 1) names += ",";
            }
            JSONObject department = content.getJSONObject("department");
            String departmentName = department.optString("name");//部门名称
            String folderId = department.optString("folderId");//文件夹id
            String id=department.optString("id");
            // diff is required as well: when it is missing, the fallback text is returned even if
            // members parsed fine. An empty diff array leaves roleName empty.
            JSONArray roleChange = content.getJSONArray("diff");//角色改变的数组
            for (int i = 0; i < roleChange.length(); i++) {
                JSONObject level = roleChange.getJSONObject(i);
                if (level.optString("roleName") != null) {//取角色
                    roleName = level.optString("roleName");
                    break;
                }

            }
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0478), names, roleName);
        } catch (JSONException e) {
            Log.e("departmentUpdateMember", " 解析消息内容失败");
            e.printStackTrace();
        }
        return text;
    }

    /**
     * A missing department leaves the name empty, so the format still receives one argument.
     */
    private String departmentCreateText() {
        String departmentName="";
        String text="";
        JSONObject department = content.optJSONObject("department");//新创建的部门
        JSONObject parentDepartment = content.optJSONObject("parentDepartment");//所属部门
        String parentDepartmentName="";
        if(department!=null) {
            departmentName = department.optString("name");//部门名称


        }

        if(parentDepartment!=null){

            parentDepartmentName = parentDepartment.optString("name");//归属部门名称
        }

        text = String.format(YoZoApplication.getInstance().getString(R.string.A0339), departmentName);
         return text;
    }

    private String departmentRemoveText() {
        String departmentName="";
        String text="";
        // A missing department leaves the name empty, so the format still receives one argument.
        JSONObject department = content.optJSONObject("department");
        if(department!=null) {
            departmentName = department.optString("name");//部门名称
        }



        text = String.format(YoZoApplication.getInstance().getString(R.string.A0340), departmentName);
        return text;
    }

    /**
     * Checks three possible changes in order, and each later match overwrites text: a non-empty
     * new name that differs from the old one, non-empty new remarks that differ from the old ones,
     * then a parent change. Example: a rename from "Ops" to "Sales" together with a parentId and a
     * parent named "HQ" yields only the parent message. When nothing matches, the result is an
     * empty string.
     */
    private String departmentUpdateText() {
        String departmentName="";
        String parentName="";
        String remarks="";//老的简称
        String text="";
        JSONObject department = content.optJSONObject("department");
        JSONObject parentDepartment = content.optJSONObject("parentDepartment");
        if(department!=null) {
            departmentName = department.optString("name");//部门名称
        }
        // The old remarks are read only when a parent department is present. Without one, remarks
        // stays empty, so any non-empty new remarks counts as a change.
        if(parentDepartment!=null){

        parentName = parentDepartment.optString("name");//归属部门名称
        remarks=department.optString("remarks");//老的简称
        }

        JSONObject options = content.optJSONObject("options");
        String newName = options.optString("name");
        String newRemarks = options.optString("remarks");
        String parentId = options.optString("parentId");

        // The title wraps the old department name and is the first argument to all three change
        // formats.
        String title = String.format(YoZoApplication.getInstance().getString(R.string.A0341), departmentName);
        if (!newName.isEmpty() && !newName.equals(departmentName)) {
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0342), title, newName);//部门新的名称
        }
        if (!newRemarks.isEmpty() && !newRemarks.equals(remarks)) {
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0343), title, newRemarks);//部门新的简称
        }
        // A parent change wins over the earlier messages.
        if (!parentId.isEmpty() && parentName != null && !parentName.isEmpty()) {
            text = String.format(YoZoApplication.getInstance().getString(R.string.A0344), title, parentName);//部门更换归属部门
        }

        return text;
    }
}
