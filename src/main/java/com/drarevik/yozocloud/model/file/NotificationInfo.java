/*
 * Turns one JSON notification event into a model object and exposes its fields to the rest of the
 * app. newInstance lets Gson fill the private fields by name from the event's notificationContent.
 * It then sets by hand the three values Gson cannot place: the message, the raw approvers JSON,
 * and notificationType, which comes from the outer event. ID-like fields are kept as strings and
 * handed out as longs through YZStringUtil.stringToLong, with 0 or -1 returned when a field is
 * absent. Approver entries stay as JSON text until getApprovers parses them with fastjson, which
 * it does on each call.
 */
package com.drarevik.yozocloud.model.file;

import cn.db.model.MolaModel;
import cn.beldelix.YZStringUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationInfo extends MolaModel implements Serializable{

    /**
     * Filled from the content's "id" key. getRequestId reads it as a long and getId returns the
     * raw string.
     */
    private String id;


    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Kept as the text received; nothing here parses it.
     */
    private String expirationDate; //过期时间
    private String notificationType;
    /**
     * Gson fills this from a "msgType" key if the content has one. It is separate from the code
     * that getMessageType derives from notificationType.
     */
    private int msgType;       //消息类型
    /**
     * newInstance stores a JSONObject here for the three broadcast-style types and a String for
     * all others. getMessage reads it only through toString.
     */
    private Object message;
    private String[] targetEmails;
    private String[] acceptedEmails;
    private String inviterName; // 邀请者昵称
    private String enterpriseId;//企业ID
    private String inviterId;//邀请者ID
    private String fileId;//文件ID
    private String fileName;//文件名称
    private long teamId;//团队ID
    private String userId;
    private long toRoleId;
    private long roleId;
    private int processed;//是否已经处理邀请
    private int type;
    private String userName;
    private String userAlias;
    private long updateTime;
    private String memberDescription;
    private int memberShip;
    private String teamName;
    private String ownerId;
    /**
     * Raw JSON array text of the approvers. The content's "approvers" key does not match this
     * field name, so Gson leaves the field alone and newInstance copies the text in.
     */
    private String approversString;


    /**
     * Returns null instead of throwing when the event lacks "notificationType" or
     * "notificationContent", when "message" has the wrong shape, or when Gson rejects the content.
     * Callers must therefore check for null.
     */
    public static NotificationInfo newInstance(JSONObject event){
        try {
            String notificationType = event.getString("notificationType");

            JSONObject content = event.getJSONObject("notificationContent");
            // Gson matches content keys to field names. Keys with no matching field are ignored,
            // and fields with no key keep their defaults (null, 0 or false).
            NotificationInfo notificationInfo = new Gson().fromJson(content.toString(), NotificationInfo.class);

            if (content.has("message")) {
                // For these three types the message must be a JSON object; otherwise getJSONObject
                // throws and the method returns null. For every other type the value is read in
                // its string form.
                if(notificationType.equals("SYSTEMBROADCAST") || notificationType.equals("NEWENTERPRISEBROADCAST") || notificationType.equals("DASHBOARD")){
                    notificationInfo.setMessage(content.getJSONObject("message"));
                }else {
                    notificationInfo.setMessage(content.getString("message"));
                }
            }
            if (content.has("approvers")) {
                notificationInfo.setApprovers(content.getString("approvers"));
            }
            // Set after Gson runs, so the outer event's type overrides any key of the same name
            // inside the content.
            notificationInfo.setNotificationType(notificationType);
            return notificationInfo;
        }catch (JSONException e) {
            return null;
        }catch (JsonSyntaxException je){
            return null;
        }
    }

    /**
     * Maps the type string to a numeric code by exact, case-sensitive match. For example,
     * "LINKREQUEST" gives 201, "THIRDPARTYBROADCAST" gives 801, and any type not listed gives 0.
     * notificationType has to be set first, which newInstance always does.
     */
    public int getMessageType() {
        int msgType= 0;
        if (notificationType.equals("INVITATION")) {
            msgType=35;
        } else if (notificationType.equals("LINKREQUEST")) {
            msgType=201;
        } else if (notificationType.equals("INVITEREQUEST")) {
            msgType=202;
        } else if (notificationType.equals("SYSTEMBROADCAST")) {
            msgType=305;
        } else if (notificationType.equals("NEWENTERPRISEBROADCAST")) {
            msgType=207;
        } else if (notificationType.equals("DASHBOARD")) {
            msgType=208;
        } else if (notificationType.equals("SALON")) {
            msgType=308;
        } else if (notificationType.equals("EXPIRATION")) {
            msgType=1199;
        } else if (notificationType.equals("MSBOX_RECEIVER")) {
            msgType=999;
        } else if (notificationType.equals("ANSWERAPPROVE")) {
            msgType=1100;
        } else if (notificationType.equals("QUICKSEND")) {
            msgType=1099;
        } else if (notificationType.equals("SHAREAPPROVE")) {
            msgType=200;
        } else if (notificationType.equals("THIRDPARTYBROADCAST")) {
            msgType=801;
        }
        return msgType;
    }

    public String[] getAcceptedEmails() {
        return acceptedEmails;
    }

    public void setAcceptedEmails(String[] acceptedEmails) {
        this.acceptedEmails = acceptedEmails;
    }

    public long getEnterpriseId() {
        // Converts the stored string with YZStringUtil.stringToLong.
        return YZStringUtil.stringToLong(enterpriseId);
    }

    /**
     * The long overloads store the decimal text, so 42 becomes "42". This keeps them
     * interchangeable with the String setters further down.
     */
    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = Long.toString(enterpriseId);
    }

    public long getFileId() {
        // A missing fileId reads as 0 and is never passed to the converter.
        return fileId!=null?YZStringUtil.stringToLong(fileId):0;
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
     * The request ID is the "id" field; if it is absent the result is 0.
     */
    public long getRequestId() {
        return id!=null?YZStringUtil.stringToLong(id):0;
    }

    public void setRequestId(long id) {
        this.id = Long.toString(id);
    }

    public long getInviterId() {
        return inviterId!=null?YZStringUtil.stringToLong(inviterId):0;
    }

    public void setInviterId(long inviterId) {
        this.inviterId = Long.toString(inviterId);
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public String getMemberDescription() {
        return memberDescription;
    }

    public void setMemberDescription(String memberDescription) {
        this.memberDescription = memberDescription;
    }

    public int getMemberShip() {
        return memberShip;
    }

    public void setMemberShip(int memberShip) {
        this.memberShip = memberShip;
    }

    /**
     * Falls back to a localized string from the application resources when no message was set. A
     * JSONObject message comes back as its JSON text.
     */
    public String getMessage() {
        if(message == null) {
            return YoZoApplication.instance.getString(R.string.A0517);
        }
        return message.toString();
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public long getOwnerId() {
        return ownerId!=null?YZStringUtil.stringToLong(ownerId):0;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = Long.toString(ownerId);
    }

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    /**
     * Copies the array into a new ArrayList, so edits to the returned list do not change this
     * object.
     */
    public List<String> getTargetEmails() {
        return Lists.newArrayList(targetEmails);
    }

    public void setTargetEmails(List<String> targetEmails) {
        // Stores an array copy of the list's current contents.
        this.targetEmails = targetEmails.toArray(new String[0]);
    }

    /**
     * Parses approversString again on every call, so each call returns a new list. Empty text
     * gives an empty list without parsing.
     */
    public List<Approver> getApprovers(){
        List<Approver> approvers= new ArrayList<Approver>();
        if (YZStringUtil.isEmpty(approversString)){
            return approvers;
        }
        approvers= JSON.parseArray(approversString,Approver.class);
        return approvers;

    }

    /**
     * Takes the raw JSON text, not parsed approvers. setApproversString writes the same field.
     */
    public void setApprovers(String approvers){
        approversString=approvers;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getToRoleId() {
        return toRoleId;
    }

    public void setToRoleId(long toRoleId) {
        this.toRoleId = toRoleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    /**
     * An absent userId reads as -1, while the other ID getters return 0.
     */
    public long getUserId() {
        return userId!=null?YZStringUtil.stringToLong(userId):-1;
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

    public String getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }


    /**
     * A non-static inner class, so an instance can only be created through an enclosing
     * NotificationInfo.
     */
    public class NotificationMessage {
        int type;
        String title;
        String text;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Collects each approver's id in list order. The null check covers parseArray returning null,
     * in which case the result is an empty list.
     */
    public List<String> getAcceptedApproveIds(){
        List<String> acceptedApproveIds= new ArrayList<String>();
        List<Approver> approvers=getApprovers();
        if (approvers!=null){
            for (int i=0; i<approvers.size(); i++){
                acceptedApproveIds.add(approvers.get(i).getId());
            }
        }
        return acceptedApproveIds;
    }

    /**
     * Outside code cannot call this with new. Instances come from newInstance, where Gson reaches
     * this constructor by reflection.
     */
    private NotificationInfo() {

    }

    /**
     * The String overloads store the value as given, without checking that it is numeric.
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setTargetEmails(String[] targetEmails) {
        this.targetEmails = targetEmails;
    }

    public String getApproversString() {
        return approversString;
    }

    public void setApproversString(String approversString) {
        this.approversString = approversString;
    }


    /**
     * fastjson fills these through their setters from approversString, one object per array
     * element.
     */
    public static class Approver implements Serializable {

        private String id;// 申请ID
        private String shareRequestId;
        private String targetId;
        private int targetType;
        private int result;
        private String approverId;
        private String approveTime;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShareRequestId() {
            return shareRequestId;
        }

        public void setShareRequestId(String shareRequestId) {
            this.shareRequestId = shareRequestId;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getApproverId() {
            return approverId;
        }

        public void setApproverId(String approverId) {
            this.approverId = approverId;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
