/*
 * Holds one person, group or department entry, built from a server JSON object or filled through
 * setters, and cleans up its values for display. The JSON constructor reads keys named in Entry
 * and uses has() checks, so absent optional keys leave the field defaults in place. Several
 * getters compute their result instead of returning a field. getId falls back across three ids,
 * getName and getCategoryDescribe substitute localized strings, getEmail and getPhone map null to
 * an empty string, and getDisplayName picks the first usable contact detail. equals and hashCode
 * go through these getters, so they compare derived values, and they ignore selection state.
 */
package com.drarevik.yozocloud.model;

import android.provider.BaseColumns;
import android.text.TextUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.utils.MMRegexUtil;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 联系人.
 */
public class Contact extends MolaModel implements Serializable {
    /**
     * Leaves every field at its Java default; values come later through the setters.
     */
    public Contact() {

    }

    /**
     * Numeric ids go through optString and then Long.parseLong, so they may arrive as JSON strings
     * or numbers. A missing id or roleId becomes "0" and so 0, while a present value that is not a
     * decimal long throws NumberFormatException.
     */
    public Contact(JSONObject object) {
        id = Long.parseLong(object.optString(Entry.ID, "0"));
        // The alias comes from the "friendAlias" key; optString yields "" when the key is absent.
        alias = object.optString(Entry.ALIAS);
        name = object.optString(Entry.NAME);
        phone = object.optString(Entry.PHONE);
        email = object.optString(Entry.EMAIL);
        // optInt gives 0 when avatartype is absent or not numeric.
        avatarType = object.optInt(Entry.AVATARTYPE);
        roleId = Long.parseLong(object.optString(Entry.ROLE_ID, "0"));
        // Guarded keys below are assigned only when present, so a missing key keeps the field's
        // declared default of 0, false or null.
        if (object.has(Entry.REGISTERED)) {
            registered = object.optInt(Entry.REGISTERED);
        }
        if (object.has(Entry.PARTICIPANTID)) {
            participantId = Long.parseLong(object.optString(Entry.PARTICIPANTID));
        }
        if (object.has(Entry.USERID)) {
            userId = Long.parseLong(object.optString(Entry.USERID));
        }
        if (object.has(Entry.PARTICIPANTID)) {
            // participantId is read a second time, here with optLong, and this later value is the
            // one kept.
            participantId = object.optLong(Entry.PARTICIPANTID);
        }
        if (object.has(Entry.PARTICIPANTNAME)) {
            participantName = object.optString(Entry.PARTICIPANTNAME);
        }

        if (object.has(Entry.PARTICIPANTTYPE)) {
            participantType = object.optInt(Entry.PARTICIPANTTYPE);
        }
        if (object.has(Entry.BELONGTOENTERPRISE)) {
            belongToEnterprise = object.optInt(Entry.BELONGTOENTERPRISE);
        }
        if (object.has(Entry.BABELSHAREID)) {
            babelshareId = object.optString(Entry.BABELSHAREID);
        }
        if (object.has(Entry.ROLENAME)) {
            roleName = object.optString(Entry.ROLENAME);
        }
        if (object.has(Entry.GUEST)) {
            // Only the value 1 marks a guest; 0, 2 or a non-numeric value leave it false.
            isGuest = object.optInt(Entry.GUEST, 0) == 1;
        }
        // This key is a literal outside Entry and is read without a has() check, so the field
        // becomes false whenever the key is missing.
        registeForEnterprise = object.optInt("registeForEnterprise", 0) == 1;
        if (object.has(Entry.USERNAME)) {
            userName = object.optString(Entry.USERNAME);
        }
        if (object.has(Entry.LOGINACCOUNT)) {
            loginAccount = object.optString(Entry.LOGINACCOUNT);
        }
    }

    /**
     * JSON key names used by the parsing constructor; extending BaseColumns also brings in _ID and
     * _COUNT.
     */
    public static final class Entry implements BaseColumns {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String ALIAS = "friendAlias";
        public static final String EMAIL = "email";
        public static final String PHONE = "phone";
        public static final String AVATARTYPE = "avatartype";
        public static final String REGISTERED = "registered";
        public static final String PARTICIPANTID = "participantId";
        public static final String USERID = "userId";
        public static final String PARTICIPANTNAME = "participantName";
        public static final String PARTICIPANTTYPE = "participantType";
        public static final String ROLE_ID = "roleId";
        public static final String GUEST = "guest";
        public static final String BELONGTOENTERPRISE = "belongToEnterprise";
        public static final String BABELSHAREID = "babelshareId";
        public static final String ROLENAME = "roleName";
        public static final String USERNAME = "userName";
        public static final String LOGINACCOUNT = "loginAccount";
    }

    private long id;
    private String name;
    private String alias;
    private String email;
    private String phone;
    private int avatarType;
    private boolean isGuest ;
    /**
     * invited, selected, participated, membersCount and currentInviteType are never read from
     * JSON; only their setters change them.
     */
    private boolean invited;
    private int participantType= 0;
    private int belongToEnterprise = 0;
    private int membersCount = 0;
    private int registered;
    private boolean registeForEnterprise;
    private boolean selected;
    /**
     * isGroup and isDep are explicit flags, but their getters also return true based on
     * participantType, so clearing a flag does not always clear the result.
     */
    private boolean isGroup = false;
    private boolean isDep = false;
    private long participantId;
    private String babelshareId;
    private String participantName;
    private long roleId;
    private String roleName;
    private String userName;
    private String loginAccount;
    private boolean participated;
    private int currentInviteType;

    private long userId;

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
        // True when setGroup(true) was called or when participantType is 2; for example, a JSON
        // participantType of 2 makes this true without any setter call.
        return isGroup || participantType == 2;
    }

    public boolean isDep() {
        // Same pattern as isGroup, keyed on participantType 1.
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
     * Compares 21 values through getters, so the id fallback and the name substitution apply. For
     * example, two contacts with id 0 and the same participantId match on the id term. Selection,
     * member count, invite type, userName and loginAccount are left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contact)) return false;
        Contact contact = (Contact) o;
        return getId() == contact.getId() &&
                userId == contact.userId &&
                getAvatarType() == contact.getAvatarType() &&
                isParticipated() == contact.isParticipated() &&
                getParticipantId() == contact.getParticipantId() &&
                getParticipantType() == contact.getParticipantType() &&
                isInvited() == contact.isInvited() &&
                getRoleId() == contact.getRoleId() &&
                isGuest() == contact.isGuest() &&
                getRegistered() == contact.getRegistered() &&
                getBelongToEnterprise() == contact.getBelongToEnterprise() &&
                isGroup() == contact.isGroup() &&
                isDep() == contact.isDep() &&
                isRegisteForEnterprise() == contact.isRegisteForEnterprise() &&
                Objects.equals(getName(), contact.getName()) &&
                Objects.equals(getAlias(), contact.getAlias()) &&
                Objects.equals(getEmail(), contact.getEmail()) &&
                Objects.equals(getPhone(), contact.getPhone()) &&
                Objects.equals(getBabelshareId(), contact.getBabelshareId()) &&
                Objects.equals(getParticipantName(), contact.getParticipantName()) &&
                Objects.equals(getRoleName(), contact.getRoleName());
    }

    /**
     * Hashes the same 21 values that equals compares. Changing any of them after the object is
     * stored as a HashSet or HashMap key loses the entry, while setSelected does not affect the
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), userId, getName(), getAlias(), getEmail(), getPhone(), getAvatarType(), isParticipated(), getParticipantId(), getBabelshareId(), getParticipantName(), getParticipantType(), isInvited(), getRoleId(), getRoleName(), isGuest(), getRegistered(), getBelongToEnterprise(), isGroup(), isDep(), isRegisteForEnterprise());
    }

    public long getId() {
        // 依次取 id、participantId、userId 中第一个大于 0 的值
        if(id>0){
            return id;
        }else if(participantId>0){
            return participantId;
        }else if(userId>0){
            return userId;
        }
        // When all three ids are non-positive the result is 0, so a caller cannot tell a -1 id
        // from a missing one here.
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
        // optString turns a JSON null into the text "null", so both that text and a real null read
        // as an empty string.
        if (email == null
                || "null".equals(email)) {
            return "";
        }
        return email;
    }

    public String getMailbox() {
        // Same normalization as getEmail, applied to mailbox.
        if (mailbox == null
                || "null".equals(mailbox)) {
            return "";
        }
        return mailbox;
    }

    private String mailbox;

    /**
     * Recognizes third-party users by a fixed suffix on the raw email field; a null email is not
     * third-party.
     */
    private boolean isThirdPartyUser() {
        return email != null && email.endsWith("-third-party-user");
    }

    public boolean isNormalEmail() {
        // Validates the raw field, not the normalized value from getEmail.
        return MMRegexUtil.checkEmail(email);
    }

    public String getDisplayName() {
        // Picks the first usable detail: a valid email, then a phone that is not null, "null" or
        // empty, then a localized label for third-party users, then the placeholder "- -". For
        // example, an email ending in the third-party suffix that fails the email check, together
        // with an empty phone, yields the label.
        if (isNormalEmail()) {
            return email;
        }
        if (phone != null
                && !"null".equals(phone)
                && !TextUtils.equals("", phone)
        ) {
            return phone;
        }
        if (isThirdPartyUser()) {
            return YoZoApplication.getInstance().getString(R.string.A0489);
        }
        return "- -";
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        // Checks the raw id, not getId(). Only an id of exactly -1 or the name text "-1" swaps in
        // a localized string; otherwise the stored name, possibly null, is returned.
        if (id == -1 || "-1".equals(name)) {
            return YoZoApplication.getInstance().getString(R.string.A0490);
        }
        return name;
    }

    public String getCategoryDescribe() {
        // Guests get a localized label; everyone else gets an empty string.
        if (isGuest()) {
            return YoZoApplication.getInstance().getString(R.string.A0491);
        }
        return "";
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
        // Same null and "null" handling as getEmail.
        if (phone == null || "null".equals(phone)) {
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
