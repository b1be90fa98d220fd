/*
 * Turns one team chat notification into a single display line. The four-argument constructor
 * parses the content text once into a JSONObject. getNotifyText then switches on the numeric type
 * code and calls one private builder. Each builder reads its own keys from that shared object and
 * fills a localized format string taken from the application instance, often together with
 * senderName. Most keys are read with opt methods, so a missing key yields an empty string or
 * zero. A few builders use get or parse methods instead and fail or fall back when a key is
 * absent. Type codes with no case get a fixed fallback resource string.
 */
package com.drarevik.yozocloud.model.team;

import android.util.Log;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatNotify {
    /**
     * Only the four-argument constructor sets this. The no-argument constructor leaves it null,
     * and every text builder reads from it, so getNotifyText needs an instance built with content.
     */
    private JSONObject content;  // content of data
    private int type;
    private long senderId;
    private String senderName;

    /**
     * Key names used by the builders. FileType reads the key newType. Several builders use literal
     * key strings instead of these constants.
     */
    private static final class Entry {
        static final String ParentId = "parentId";
        static final String NewParentName = "newParentName";
        static final String OldName = "oldName";
        static final String NewName = "newName";
        static final String SrcName = "srcName";
        static final String DestName = "destName";
        static final String FileId = "fileId";
        static final String FileName = "fileName";
        static final String FileType = "newType";
        static final String Version = "version";
        static final String Files = "files";
        static final String TargetNames = "targetNames";
        static final String CommentId = "commentId";
    }
    public ChatNotify(){
    }
    /**
     * new JSONObject throws JSONException when the text is not a JSON object, so the constructor
     * fails before any field is assigned.
     */
    public ChatNotify(String content, int type, long senderId, String senderName) throws JSONException {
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
     * True only for codes 1, 2, 3, 4, 6, 7, 51, 52 and 54. For example, 5 (rendered by
     * deleteText), 8, and all member and department codes return false.
     */
    public boolean canTap() {
        int type = this.type;
        return type == 1 || type == 2 || type == 3 || type == 4 || type == 6 || type == 7 || type == 51 || type == 52 || type == 54;
    }

    /**
     * Each listed code maps to exactly one builder. Any other code, such as 10 or 55, gets the
     * default resource text. The result can be null, because copyText returns null when copyFiles
     * is absent.
     */
    public String getNotifyText() {
        String notifyMsg;
        switch (type) {
            case 1://创建
                notifyMsg = createText();
                break;
            case 2://上传文件
                notifyMsg = uploadText();
                break;
            case 3://重命名
                notifyMsg = renameText();
                break;
            case 4://移动
                notifyMsg = moveText();
                break;
            case 5://删除
                notifyMsg = deleteText();
                break;
            case 6://从回收站恢复
                notifyMsg = recoverText();
                break;
            case 7:// 移入
                notifyMsg = moveInText();
                break;
            case 8:// 移出
                notifyMsg = moveOutText();
                break;

            case 31:// 加入群组
                notifyMsg = joinShareText();
                break;
            case 32:// 离开群组
                notifyMsg = leaveShareText();
                break;

            case 33:
                notifyMsg = shareText();
                break;
            case 34:
                notifyMsg = cancelShareText();
                break;
            case 35:// 邀请成员
                notifyMsg = invitationText();
                break;
            case 36:// 移除成员
                notifyMsg = removeInvitationText();
                break;
            case 38:// 设置成员角色
                notifyMsg = setUserRoleText();
                break;
            case 37:// 设置默认文件角色
                notifyMsg = setDefaultRoleOfShareText();
                break;

            case 9:// 设置当前版本
                notifyMsg = changeCurrentVersionText();
                break;
            case 12://粘贴文档
                notifyMsg = copyText();
                break;
            case 43://接受或拒绝邀请
                notifyMsg = acceptOrDenyInvitationText();
                break;

            case 51://创建批注
                notifyMsg = commentCreateText();
                break;
            case 52://回复批注
                notifyMsg = commentReplyText();
                break;
            case 54://批注已经完成
                notifyMsg = commentCompleteText();
                break;

            case 61://部门新增成员
                notifyMsg = departmentAddMemberText();
                break;
            case 62://部门更新
                notifyMsg = departmentUpdateText();
                break;
            case 63://部门删除成员
                notifyMsg = departmentRemoveMemberText();
                break;
            case 64://部门修改成员角色
                notifyMsg = departmentUpdateMemberText();
                break;
            case 65://部门创建
                notifyMsg = departmentCreateText();
                break;
            case 67://部门删除
                notifyMsg = departmentRemoveText();
                break;

            case 56://批注未完成
                notifyMsg = commentUncompleteText();
                break;

            default:
                notifyMsg = YoZoApplication.instance.getString(R.string.A0311);
                break;
        }

        return notifyMsg;
    }

    /**
     * A newType of 2 selects A0397. Any other value selects A0398, including a missing key, which
     * optInt reads as 0.
     */
    private String createText() {
        String fileName = content.optString(Entry.FileName);
        int type = content.optInt(Entry.FileType);
        if (type == 2) {
            return String.format(YoZoApplication.instance.getString(R.string.A0397), fileName);
        }

        return String.format(YoZoApplication.instance.getString(R.string.A0398), fileName);
    }

    /**
     * A version of 0, or a missing version, reuses the same A0398 format as createText. A nonzero
     * version yields the A0390 text, one space, then the file name.
     */
    private String uploadText() {
        String fileName = content.optString(Entry.FileName);
        int version = content.optInt(Entry.Version);
        if (version == 0) {
            return String.format(YoZoApplication.instance.getString(R.string.A0398), fileName);
        }
        return String.format("%s %s", YoZoApplication.instance.getString(R.string.A0390), fileName);
    }

    private String renameText() {
        String oldName = content.optString(Entry.OldName);
        String newName = content.optString(Entry.NewName);

        return String.format(YoZoApplication.instance.getString(R.string.A0400), oldName, newName);
    }

    /**
     * The destination comes from the destName key. An empty or whitespace-only value is replaced
     * by the A0021 resource text before formatting.
     */
    private String moveText() {
        String fileName = content.optString(Entry.FileName);
        String newParentName = content.optString(Entry.DestName);
        if (newParentName == null || newParentName.trim().isEmpty()) {
            newParentName = YoZoApplication.instance.getString(R.string.A0021);
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0401), fileName, newParentName);
    }

    private String moveInText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A1081), fileName);
    }

    /**
     * Unlike moveInText, the format takes two arguments: the sender name first, then the file
     * name.
     */
    private String moveOutText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A1082), senderName, fileName);
    }

    /**
     * Appends file names, separated by ", ", until an item carries a version or index 3 is
     * reached. That means at most four names. Example: [{fileName:a},{fileName:b,version:2}] gives
     * "a, b". The version is 2, so A1043 is used and shows 3. If no item read has a version,
     * version stays -1 and A1044 is used without a version. An item that fails to parse is skipped
     * after its separator has already been appended.
     */
    private String deleteText() {
        JSONArray jsonArray = content.optJSONArray(Entry.Files);
        StringBuffer stringBuffer = new StringBuffer();
        int version = -1;
        for (int i = 0; i < jsonArray.length(); ++i) {
            if (i != 0) stringBuffer.append(", ");
            try {
                JSONObject jsonObjItem = jsonArray.getJSONObject(i);
                String fileName = jsonObjItem.getString(Entry.FileName);
                version = jsonObjItem.optInt(Entry.Version, -1);
                stringBuffer.append(fileName);
                if (version == -1 && i <= 2) {
                    continue;
                }
                break;
            } catch (JSONException e) {

            }
        }
        if (version == -1) {
            return String.format(YoZoApplication.instance.getString(R.string.A1044), senderName, stringBuffer.toString());
        } else {
            // Stored version numbers are shown plus one, so a stored 0 displays as 1.
            return String.format(YoZoApplication.instance.getString(R.string.A1043), senderName, stringBuffer, version + 1);
        }
    }

    private String recoverText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0406), fileName);
    }

    private String joinShareText() {
        return String.format("%s %s", senderName, YoZoApplication.instance.getString(R.string.A0355));
    }

    /**
     * The content must carry a numeric removedUserId. Otherwise Long.parseLong throws
     * NumberFormatException out through getNotifyText. An empty teamName selects A0469 whatever
     * the ids are. When the sender is the removed user, A0467 is used. Otherwise A0468 is used.
     */
    private String leaveShareText() {
        String removedUserName = content.optString("removedUserName");
        String shareName = content.optString("teamName");
        long removedUserId = Long.parseLong(content.optString("removedUserId"));
        if (shareName == null || shareName.length() <= 0) {
            return String.format(YoZoApplication.instance.getString(R.string.A0469), removedUserName);
        }
        if (senderId == removedUserId) {
            return String.format(YoZoApplication.instance.getString(R.string.A0467), removedUserName);
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0468), removedUserName);
    }

    private String shareText() {
        return String.format(YoZoApplication.instance.getString(R.string.A1041), senderName);
    }

    private String cancelShareText() {
        return String.format(YoZoApplication.instance.getString(R.string.A1042), senderName);
    }

    private String commentCreateText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0409), fileName);
    }

    /**
     * commentContent is itself JSON text, so it is parsed a second time. For Type Audio or Mark,
     * the Body is replaced by a fixed resource text. Any other Type shows Body as is. If
     * commentContent or Type is missing, or the inner text is not valid JSON, the result is "".
     */
    private String commentReplyText() {
        try {
            String body = content.getString("commentContent");
            JSONObject jsonObject = new JSONObject(body);
            String type = jsonObject.getString("Type");
            String bodyText = jsonObject.optString("Body");
            if(type.equals("Audio")){
                bodyText = YoZoApplication.instance.getString(R.string.A0126);
            }else if(type.equals("Mark")){
                bodyText = YoZoApplication.instance.getString(R.string.A0127);
            }
            return String.format(Locale.US, "%s", bodyText);
        }catch (JSONException e){
            return "";
        }

    }

    private String commentDeleteText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0410), fileName);
    }

    private String commentUncompleteText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0411), fileName);
    }

    private String commentCompleteText() {
        String fileName = content.optString(Entry.FileName);
        return String.format(YoZoApplication.instance.getString(R.string.A0412), fileName);
    }

    /**
     * At most three names are joined, because the loop breaks after index 2. For example, [a, b,
     * c, d] becomes "a, b, c". A memberShip of 0 or 1, or a missing memberShip, selects A0470 with
     * the sender and the names. Any other value selects A0465 with only the first target name. If
     * that first name cannot be read, for example because the array is empty, senderName is used
     * instead.
     */
    private String invitationText() {
        JSONArray userName = content.optJSONArray(Entry.TargetNames);

        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < userName.length(); i++) {
            if (i != 0) buffer.append(", ");
            try {
                buffer.append(userName.getString(i));
            } catch (JSONException e) {
            }
            if (i > 1) {
                break;
            }
        }
        int type = content.optInt("memberShip", 0);
        if (type == 0 || type == 1) {
            return String.format(YoZoApplication.instance.getString(R.string.A0470), senderName, buffer.toString());
        } else {
            String name;
            try {
                name = content.getJSONArray("targetNames").getString(0);
            } catch (JSONException e) {
                name = senderName;
            }
            return String.format(YoZoApplication.instance.getString(R.string.A0465), name);
        }
    }

    /**
     * Uses the same three-name cap as invitationText and always formats A0472 with the sender name
     * first.
     */
    private String removeInvitationText() {
        JSONArray userName = content.optJSONArray("targetNames");

        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < userName.length(); i++) {
            if (i != 0) buffer.append(", ");
            try {
                buffer.append(userName.getString(i));
            } catch (JSONException e) {

            }
            if (i > 1) {
                break;
            }
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0472), senderName, buffer.toString());
    }

    /**
     * Only newVersion appears in the text, shown plus one. For example, newVersion 4 displays as
     * 5.
     */
    private String changeCurrentVersionText() {
        int oldversion = content.optInt("oldVersion");
        int newversion = content.optInt("newVersion");
        String fileName = content.optString("fileName");
        return String.format(YoZoApplication.instance.getString(R.string.A1072), senderName, newversion + 1, fileName);
    }


    /**
     * Format arguments are the sender, the file name, the old role name and the new role name, in
     * that order.
     */
    private String setDefaultRoleOfShareText(){
        String fileName = content.optString("fileName");;
        String oldRoleName = content.optString("oldRoleName");
        String newRoleName = content.optString("newRoleName");;
        return String.format(YoZoApplication.instance.getString(R.string.A1070), senderName, fileName, oldRoleName, newRoleName);
    }

    /**
     * Same argument order as setDefaultRoleOfShareText, with the affected user's name in place of
     * the file name.
     */
    private String setUserRoleText(){
        String name = content.optString("userName");
        String oldRoleName = content.optString("oldRoleName");
        String newRoleName = content.optString("newRoleName");;
        return String.format(YoZoApplication.instance.getString(R.string.A1071), senderName, name, oldRoleName, newRoleName);
    }

    /**
     * Returns null when copyFiles is absent. The loop breaks only after index 3 is appended, so up
     * to four names appear. Five copied files show only the first four.
     */
    private String copyText() {
        String destName = content.optString("destinationFileName");
        JSONArray jsonArray = content.optJSONArray("copyFiles");
        if(jsonArray == null || destName == null)
            return null;
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            if (i != 0) buffer.append(", ");
            buffer.append(jsonArray.optJSONObject(i).optString("name"));
            if (i > 2) {
                break;
            }
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0335), senderName, buffer.toString(), destName);
    }

    /**
     * Any nonzero accept value counts as accepted and selects A0465, the same format
     * invitationText uses. Zero or a missing value selects A0466.
     */
    private String acceptOrDenyInvitationText() {
        int accepted = content.optInt("accept", 0);
        boolean join = accepted != 0;
        String groupName = content.optString("teamName");
        String memberName = content.optString("userName");
        if (join) {
            return String.format(YoZoApplication.instance.getString(R.string.A0465), memberName);
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0466), memberName);
    }

    /**
     * The default A0473 text is returned if members or department is missing, or if any member
     * lacks a user object. Because department is read with getJSONObject after the names are
     * built, a missing department also falls back, even when every name was read. Names are joined
     * with "," and no space, unlike the ", " used elsewhere.
     */
    private String departmentAddMemberText() {
        String result = YoZoApplication.instance.getString(R.string.A0473);
        try{
            String names = "";
            JSONArray members = content.getJSONArray("members");
            for(int i = 0; i < members.length(); i++){
                names += members.getJSONObject(i).getJSONObject("user").optString("name");
                if(i!=members.length()-1){
                    names += ",";}
            }
            JSONObject department = content.getJSONObject("department");
            String departmentName = department.optString("name");
            String departmentRemarks = department.optString("folderId");
            String departmentParentId = department.optString("id");
            result = String.format(YoZoApplication.instance.getString(R.string.A0474), names);
        }catch (JSONException e){
            Log.e("departmentAddMemberText"," 解析消息内容失败");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same rules as departmentAddMemberText, with A0475 as the fallback and A0476 as
     * the success format.
     */
    private String departmentRemoveMemberText(){
        String result = YoZoApplication.instance.getString(R.string.A0475);
        try{
            String names = "";
            JSONArray members = content.getJSONArray("members");
            for(int i = 0; i < members.length(); i++){
                names += members.getJSONObject(i).getJSONObject("user").optString("name");
                if(i!=members.length()-1){
                    names += ",";}
            }
            JSONObject department = content.getJSONObject("department");
            String departmentName = department.optString("name");
            String departmentRemarks = department.optString("folderId");
            String departmentParentId = department.optString("id");
            result = String.format(YoZoApplication.instance.getString(R.string.A0476), names);
        }catch (JSONException e){
            Log.e("departmentRemoveMember"," 解析消息内容失败");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Also requires a diff array. optString never returns null, so the loop stops at the first
     * diff element and takes its roleName, or "" if that element has none. An empty diff leaves
     * roleName as "".
     */
    private String departmentUpdateMemberText(){
        String result = YoZoApplication.instance.getString(R.string.A0477);
        try{
            String names = "";
            JSONArray members = content.getJSONArray("members");
            for(int i = 0; i < members.length(); i++){
                names += members.getJSONObject(i).getJSONObject("user").optString("name");
                if(i!=members.length()-1){
                    names += ",";}
            }
            JSONObject department = content.getJSONObject("department");
            String departmentName = department.optString("name");
            String departmentRemarks = department.optString("folderId");
            String departmentParentId = department.optString("id");

            String roleName = "";
            JSONArray diff = content.getJSONArray("diff");
            for(int i = 0; i< diff.length(); i ++){
                JSONObject ele = diff.getJSONObject(i);
                if(ele.optString("roleName")!=null){
                    roleName = ele.optString("roleName");
                    break;
                }
            }

            result = String.format(YoZoApplication.instance.getString(R.string.A0478), names, roleName);
        }catch (JSONException e){
            Log.e("departmentUpdateMember"," 解析消息内容失败");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only the department name reaches the text. A missing department object gives an empty name
     * rather than an error.
     */
    private String departmentCreateText(){
        JSONObject department = content.optJSONObject("department");
        JSONObject parentDepartment = content.optJSONObject("parentDepartment");

        String departmentName = "";
        String parentDepartmentName = "";

        if(department!=null){
            departmentName = department.optString("name");
        }
        if(parentDepartment!=null){
            parentDepartmentName = parentDepartment.optString("name");
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0339), departmentName);
    }

    /**
     * A missing department object formats A0340 with an empty name.
     */
    private String departmentRemoveText(){
        JSONObject department = content.optJSONObject("department");

        String departmentName = "";

        if(department!=null){
            departmentName = department.optString("name");
        }
        return String.format(YoZoApplication.instance.getString(R.string.A0340), departmentName);
    }

    /**
     * The old name comes from department and the new values come from options, which must be
     * present. Returns "" when none of the three checks finds a change.
     */
    private String departmentUpdateText(){
        JSONObject department = content.optJSONObject("department");
        JSONObject parentDepartment = content.optJSONObject("parentDepartment");

        String departmentOldName = "";
        String departmentOldRemarks = "";
        String parentDepartmentOldName = "";

        String departmentNewName = "";
        String departmentNewRemarks = "";
        String parentDepartmentNewId = "";

        if(department!=null){
            departmentOldName = department.optString("name");
        }

        // The old remarks are read only when parentDepartment is present. Without it, they stay
        // "", so any non-empty new remarks counts as a change.
        if(parentDepartment!=null){
            parentDepartmentOldName = parentDepartment.optString("name");
            departmentOldRemarks = department.optString("remarks");
        }

        JSONObject options = content.optJSONObject("options");
        departmentNewName = options.optString("name");
        departmentNewRemarks = options.optString("remarks");
        parentDepartmentNewId = options.optString("parentId");
        String result = "";

        // each message is built on the department text; the last matching change wins
        String departmentText = String.format(YoZoApplication.instance.getString(R.string.A0341), departmentOldName);
        // The new name must be non-empty and differ from the old one. Old "Sales" with new "Sales"
        // produces no rename text.
        if(!departmentNewName.isEmpty() && !departmentNewName.equals(departmentOldName)) {
            result = String.format(YoZoApplication.instance.getString(R.string.A0342), departmentText, departmentNewName);
        }
        if(!departmentNewRemarks.isEmpty() && !departmentNewRemarks.equals(departmentOldRemarks)) {
            result = String.format(YoZoApplication.instance.getString(R.string.A0343), departmentText, departmentNewRemarks);
        }
        // This check runs last, so a parent change overrides a rename or remarks message.
        if(!parentDepartmentNewId.isEmpty() && parentDepartmentOldName!=null && !parentDepartmentOldName.isEmpty()) {
            // options carries only the new parent's id, so the text names the previous parent
            // department.
            result = String.format(YoZoApplication.instance.getString(R.string.A0344), departmentText, parentDepartmentOldName);
        }

        return result;
    }
}
