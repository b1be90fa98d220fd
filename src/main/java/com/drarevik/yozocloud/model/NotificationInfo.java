/*
 * Turns a notification record into a bean. newInstance reads the type from the wrapper object,
 * lets Gson fill the fields from its notificationContent, then overwrites message and approvers by
 * hand and sets the type last. Id-like fields are kept as strings and parsed to long in their
 * getters, giving 0 when absent (or -1 for userId). getMessageType maps the type string to a fixed
 * int code, and getMessage supplies a resource string when no message came in.
 */
package com.drarevik.yozocloud.model;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationInfo extends MolaModel {

    private String[] acceptedEmails;
    private String[] targetEmails;
    private String enterpriseId;
    private String fileId;
    private String fileName;
    private String id;
    private String inviterId;
    private String inviterName;
    private String memberDescription;
    private int memberShip;
    private Object message; //可能返回字符串，也可能返回对象
    private String notificationType;
    private String ownerId;
    private int processed;
    private long roleId;
    private String approversString;
    private long teamId;
    private String teamName;
    private long toRoleId;
    private int type;
    private long updateTime;
    private String userAlias;
    private String userId;
    private String userName;
    private String expirationDate;

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }


    /**
     * This is an inner (non-static) class, so each instance is tied to an enclosing
     * NotificationInfo.
     */
    public class NotificationMessage{

        int type;
        String title;
        String text;

        public NotificationMessage() {
        }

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
     * Private, so other classes can build instances only through newInstance; Gson can still call
     * it reflectively.
     */
    private NotificationInfo() {

    }

    /**
     * Returns null instead of throwing when either wrapper key is missing, when a value has the
     * wrong JSON type, or when Gson rejects the content. For example,
     * {"notificationType":"SALON","notificationContent":{"message":"hi"}} gives a bean whose
     * getMessage returns "hi" and whose getMessageType returns 308.
     */
    public static NotificationInfo newInstance(JSONObject jsonObject) {
        NotificationInfo notificationInfo = null;
        JSONObject jsonContent;
        try {
            String type = jsonObject.getString("notificationType");
            jsonContent = jsonObject.getJSONObject("notificationContent");
            Gson gson = new Gson();
            notificationInfo = gson.fromJson(jsonContent.toString(), NotificationInfo.class);
            // Gson has already put message into an Object field in whatever shape it parsed. This
            // step replaces it with an org.json value, so getMessage's toString gives JSON text
            // for objects and the raw text otherwise.
            if (jsonContent.has("message")) {
                // For these three types the message must be a JSON object. If it is plain text,
                // getJSONObject throws and the whole call returns null.
                if(type.equals("SYSTEMBROADCAST")||type.equals("ENTERPRISEBROADCAST")||type.equals("DASHBOARD")){
                    notificationInfo.setMessage(jsonContent.getJSONObject("message"));
                }else{
                    notificationInfo.setMessage(jsonContent.getString("message"));
                }

            }
            // The class has no field named approvers, so Gson skips that key; it is copied here as
            // text into approversString.
            if (jsonContent.has("approvers")){
                String approvers = jsonContent.getString("approvers");
                notificationInfo.setApprovers(approvers);
            }
            // Set after Gson runs, so the wrapper's type replaces any notificationType found
            // inside the content.
            notificationInfo.notificationType = type;

        } catch (JSONException | JsonSyntaxException e) {
            return null;
        }
        return notificationInfo;
    }

    /**
     * Compares against each known type in turn. INVITEREQUEST and SHAREAPPROVE both map to 202,
     * and any unlisted type gives 0.
     */
    public int getMessageType() {

        if (notificationType.equals("INVITATION")) {
            return 35;
        } else if (notificationType.equals("LINKREQUEST")) {
            return 201;

        } else if (notificationType.equals("INVITEREQUEST")) {
            return 202;

        } else if (notificationType.equals("SYSTEMBROADCAST")) {
            return 305;
        }  else if (notificationType.equals("ENTERPRISEBROADCAST")) {
            return 207;
        } else if (notificationType.equals("DASHBOARD")) {
            return 208;
        } else if (notificationType.equals("SALON")) {
            return 308;
        } else if (notificationType.equals("EXPIRATION")) {
            return 1199;
        } else if (notificationType.equals("MSBOX_RECEIVER")) {
            return 999;
        } else if (notificationType.equals("ANSWERAPPROVE")) {
            return 1100;
        }else if(notificationType.equals("QUICKSEND")){
            return 1099;
        }else if (notificationType.equals("SHAREAPPROVE")) {
            return 202;
        } else if (notificationType.equals("THIRDPARTYBROADCAST")) {
            return 123;
        } else {
            return 0;
        }
    }

    public String[] getAcceptedEmails() {
        return acceptedEmails;
    }

    public void setAcceptedEmails(String[] acceptedEmails) {
        this.acceptedEmails = acceptedEmails;
    }

    /**
     * Parses the stored string with no null check, and a non-numeric value throws
     * NumberFormatException.
     */
    public long getEnterpriseId() {
        return Long.valueOf(enterpriseId);
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = Long.toString(enterpriseId);
    }

    /**
     * A missing fileId reads as 0. The setter stores the decimal text, so a set followed by a get
     * returns the same number.
     */
    public long getFileId() {
        return fileId == null ? 0 : Long.valueOf(fileId);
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
     * Reads the same id field that getId returns as text; null gives 0.
     */
    public long getRequestId() {
        return id == null ? 0 : Long.valueOf(id);
    }

    public void setRequestId(long id) {
        this.id = Long.toString(id);
    }

    public long getInviterId() {
        return inviterId == null ? 0 : Long.valueOf(inviterId);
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
     * Never returns null: a missing message becomes the A0517 string resource, and a JSONObject
     * message becomes its JSON text.
     */
    public String getMessage() {
        return message == null ? YoZoApplication.getInstance().getString(R.string.A0517) : message.toString();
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
        return ownerId == null ? 0: Long.valueOf(ownerId);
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
     * Copies the array into a new ArrayList, so edits to the returned list don't reach the stored
     * array.
     */
    public List<String> getTargetEmails() {
        return Lists.newArrayList(targetEmails);
    }

    /**
     * Stores an array copy of the list, so later changes to the caller's list aren't seen here.
     */
    public void setTargetEmails(List<String> targetEmails) {
        this.targetEmails = targetEmails.toArray(new String[]{});
    }

    public String getApprovers() {
        return approversString;
    }

    public void setApprovers(String approvers) {
        this.approversString = approvers;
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
     * Unlike the other id getters, a missing userId gives -1 rather than 0.
     */
    public long getUserId() {
        return userId != null ? Long.valueOf(userId) : -1;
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
}
