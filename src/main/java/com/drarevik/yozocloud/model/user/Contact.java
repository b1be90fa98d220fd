/*
 * Contact or participant record, filled either through setters or from a JSON object in the
 * constructor, and compared through equals and hashCode. Several getters normalise on read. getId
 * falls back from id to participantId to userId. getEmail, getPhone and getMailbox turn null or
 * the literal "null" into "". isGroup and isDep also read participantType. Display getters pull
 * string resources from YoZoApplication.instance, and the nested Entry class names the same JSON
 * keys the constructor reads.
 */
package com.drarevik.yozocloud.model.user;

import android.annotation.TargetApi;
import android.provider.BaseColumns;

import cn.db.model.MolaModel;
import cn.beldelix.MMRegexUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class Contact extends MolaModel implements Serializable {

    public long id;
    public String alias;
    public String name;
    public String phone;
    public String email;
    public int avatarType;
    public boolean participated;
    public boolean invited;
    public long roleId;
    public String roleName;
    public boolean isGuest ;
    public int registered;
    public String userName;
    public String loginAccount;
    public String mailbox;
    public long participantId;
    public long userId;
    /**
     * Left out of equals and hashCode, like selected, membersCount, userName, loginAccount and
     * mailbox.
     */
    public int currentInviteType;
    public String babelshareId;
    public String participantName;
    /**
     * A value of 1 makes isDep() true and 2 makes isGroup() true, whatever the boolean flags hold.
     */
    public int participantType = 0;
    public int belongToEnterprise = 0;
    public int membersCount = 0;
    /**
     * Raw flag; isGroup() ORs it with participantType == 2.
     */
    public boolean isGroup = false;
    public boolean isDep = false;
    /**
     * UI-side state outside equals and hashCode, so toggling it never changes equality.
     */
    public boolean selected;
    public boolean registeForEnterprise;

    public Contact() {

    }

    public Contact(JSONObject rootObj) {
        // The id is read as a string and parsed. A missing key becomes "0", and a non-numeric
        // value throws NumberFormatException; roleId below works the same way.
        this.id = Long.parseLong(rootObj.optString("id", "0"));
        this.alias = rootObj.optString("friendAlias");
        this.name = rootObj.optString("name");
        this.phone = rootObj.optString("phone");
        this.email = rootObj.optString("email");
        // Reads the lower-case key avatartype, matching Entry.AVATARTYPE.
        this.avatarType = rootObj.optInt("avatartype");
        this.roleId = Long.parseLong(rootObj.optString("roleId", "0"));
        // From here on, most fields are set only when their key is present. Absent keys keep the
        // field defaults, such as 0, null, or the initialisers like participantType = 0.
        if(rootObj.has("registered")){
            this.registered = rootObj.optInt("registered");
        }
        if(rootObj.has("participantId")){
            // Parsing the string throws NumberFormatException when the value is not a plain
            // integer.
            this.participantId = Long.parseLong(rootObj.optString("participantId"));
        }

        if(rootObj.has("userId")){
            this.userId = Long.parseLong(rootObj.optString("userId"));
        }
        if(rootObj.has("participantId")){
            // This runs after the parse above on the same key, so the optLong result is the value
            // the field keeps.
            this.participantId = rootObj.optLong("participantId");
        }
        if(rootObj.has("participantName")){
            this.participantName = rootObj.optString("participantName");
        }
        if(rootObj.has("participantType")){
            this.participantType = rootObj.optInt("participantType");
        }
        if(rootObj.has("belongToEnterprise")){
            this.belongToEnterprise = rootObj.optInt("belongToEnterprise");
        }
        if(rootObj.has("babelshareId")){
            this.babelshareId = rootObj.optString("babelshareId");
        }
        if(rootObj.has("roleName")){
            this.roleName = rootObj.optString("roleName");
        }

        if(rootObj.has("guest")){
            // Only the integer 1 gives true; any other value, or a missing key, leaves false.
            this.isGuest = rootObj.optInt("guest",0) == 1;
        }

        // Read unconditionally with default 0, so a missing key gives false.
        this.registeForEnterprise = rootObj.optInt("registeForEnterprise",0) == 1;

        if(rootObj.has("userName")){
            this.userName = rootObj.optString("userName");
        }
        if(rootObj.has("loginAccount")){
            this.loginAccount = rootObj.optString("loginAccount");
        }

    }

    public int getCurrentInviteType() {
        return currentInviteType;
    }

    public void setCurrentInviteType(int currentInviteType) {
        this.currentInviteType = currentInviteType;
    }

    public long getParticipantId() {
        return participantId;
    }

    public void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    public String getBabelshareId() {
        return babelshareId;
    }

    public void setBabelshareId(String babelshareId) {
        this.babelshareId = babelshareId;
    }
    public String getParticipantName() {
        return participantName;
    }
    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public int getParticipantType() {
        return participantType;
    }
    public void setParticipantType(int participantType) {
        this.participantType = participantType;
    }
    public int getBelongToEnterprise() {
        return belongToEnterprise;
    }
    public void setBelongToEnterprise(int belongToEnterprise) {
        this.belongToEnterprise = belongToEnterprise;
    }
    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setDep(boolean dep) {
        isDep = dep;
    }

    public boolean isGroup() {
        // Example: participantType 2 with isGroup false still returns true, and setGroup(false)
        // cannot clear that.
        return isGroup || participantType == 2;
    }
    public boolean isDep() {
        return isDep || participantType == 1;
    }
    public void setGroup(boolean group) {
        isGroup = group;
    }
    public int getRegistered() {
        return registered;
    }
    public void setRegistered(int registered) {
        this.registered = registered;
    }
    /**
     * java.util.Objects needs API level 19, hence the annotation on both equals and hashCode.
     */
    @TargetApi(19)
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Contact) {
            Contact or = (Contact)obj;

            // Compares through getters, so values are normalised first. For example, id 0 with
            // participantId 7 matches id 7 with participantId 7, and email null matches email
            // "null". This field set must stay the same as the one in hashCode, or equal contacts
            // could hash differently.
            return this.getId() == or.getId()
                    && this.userId == or.userId
                    && this.getAvatarType() == or.getAvatarType()
                    && this.isParticipated() == or.isParticipated()
                    && this.getParticipantId() == or.getParticipantId()
                    && this.getParticipantType() == or.getParticipantType()
                    && this.isInvited() == or.isInvited()
                    && this.getRoleId() == or.getRoleId()
                    && this.isGuest() == or.isGuest()
                    && this.getRegistered() == or.getRegistered()
                    && this.getBelongToEnterprise() == or.getBelongToEnterprise()
                    && this.isGroup() == or.isGroup()
                    && this.isDep() == or.isDep()
                    && this.isRegisteForEnterprise() == or.isRegisteForEnterprise()
                    && Objects.equals(this.getName(), or.getName())
                    && Objects.equals(this.getAlias(), or.getAlias())
                    && Objects.equals(this.getEmail(), or.getEmail())
                    && Objects.equals(this.getPhone(), or.getPhone())
                    && Objects.equals(this.getBabelshareId(), or.getBabelshareId())
                    && Objects.equals(this.getParticipantName(), or.getParticipantName())
                    && Objects.equals(this.getRoleName(), or.getRoleName()) ;
        }
        return false;
    }

    @TargetApi(19)
    @Override
    public int hashCode() {
        // Hashes the same getters and fields that equals compares, so equal contacts give equal
        // hashes.
        return Objects.hash(this.getId(), this.userId, this.getName(), this.getAlias(), this.getEmail(),
                this.getPhone(), this.getAvatarType(), this.isParticipated(), this.getParticipantId(),
                this.getBabelshareId(), this.getParticipantName(), this.getParticipantType(), this.isInvited(),
                this.getRoleId(), this.getRoleName(), this.isGuest(), this.getRegistered(), this.getBelongToEnterprise(),
                this.isGroup(), this.isDep(), this.isRegisteForEnterprise());
    }

    public long getId() {
        // Returns the first positive value in the order id, participantId, userId. Example: id -1,
        // participantId 0 and userId 42 return 42; if all three are non-positive, it returns 0.
        if(this.id > 0) {
            return this.id;
        }
        if(this.participantId > 0){
            return this.participantId;
        }
        if(this.userId > 0){
            return this.userId;
        }
        return 0;
    }

    public void setId(long id) {
        this.id = id;
    }
    public int getAvatarType() {
        return avatarType;
    }
    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }
    public boolean isInvited() {
        return invited;
    }
    public void setInvited(boolean invited) {
        this.invited = invited;
    }
    public boolean isParticipated() {
        return participated;
    }
    public void setParticipated(boolean participated) {
        this.participated = participated;
    }
    public long getRoleId() {
        return roleId;
    }
    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }
    public String getRoleName() {
        return roleName;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public String getEmail() {
        // The string "null" is treated as absent, so callers get "" for it and for null alike.
        if (email == null || email.equals("null")) {
            return "";
        }
        return email;
    }
    public String getMailbox() {
        if (mailbox == null || mailbox.equals("null")) {
            return "";
        }
        return mailbox;
    }

    public final boolean isThirdPartyUser() {
        return email != null && email.endsWith("-third-party-user");
    }

    public boolean isNormalEmail() {
        // Reads the raw email field, not getEmail(), so a stored "null" is checked as is.
        return MMRegexUtil.checkEmail(this.email);
    }

    public String getDisplayName() {
        // The email wins only if MMRegexUtil.checkEmail accepts it. Otherwise a phone that is not
        // null, "null" or "" is shown. Failing that, third-party users get the A0489 resource and
        // everyone else gets "- -".
        if (isNormalEmail()) {
            return email;
        }
        if (phone == null || phone.equals("null") || phone.equals("")) {
            if (isThirdPartyUser()) {
                return YoZoApplication.instance.getString(R.string.A0489);
            }
            return "- -";
        }
        return phone;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getName() {
        //id == -1 或 name 为 "-1" 时显示未注册
        if(this.id == -1 || "-1".equals(this.name)){
            return YoZoApplication.instance.getString(R.string.A0490);
        }else{
            return name;
        }
    }
    public String getCategoryDescribe(){
        // Guests get the A0491 resource text; everyone else gets "".
        if(this.isGuest()){
            return YoZoApplication.instance.getString(R.string.A0491);
        }else{
            return "";
        }
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getPhone() {
        // Same normalisation as getEmail, so a missing phone reads as "" rather than null.
        if (phone == null || phone.equals("null")) {
            return "";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public void setRegisteForEnterprise(boolean registeForEnterprise) {
        this.registeForEnterprise = registeForEnterprise;
    }

    public boolean isRegisteForEnterprise() {
        return registeForEnterprise;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    /**
     * Key names that match the keys read in the JSON constructor. Through BaseColumns the class
     * also inherits the standard _ID and _COUNT names.
     */
    public static final class Entry implements BaseColumns {

        public static final String ID = "id";
        public static final String USERID = "userId";
        public static final String NAME = "name";
        public static final String USERNAME = "userName";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        /**
         * Backs the alias field, though the key itself is friendAlias.
         */
        public static final String ALIAS = "friendAlias";
        public static final String AVATARTYPE = "avatartype";
        public static final String PARTICIPANTID = "participantId";
        public static final String PARTICIPANTNAME = "participantName";
        public static final String PARTICIPANTTYPE = "participantType";
        public static final String REGISTERED = "registered";
        public static final String ROLE_ID = "roleId";
        public static final String ROLENAME = "roleName";
        public static final String BELONGTOENTERPRISE = "belongToEnterprise";
        public static final String BABELSHAREID = "babelshareId";
        public static final String GUEST = "guest";
        public static final String LOGINACCOUNT = "loginAccount";
    }
}
