/*
 * Holds one enterprise member's profile parsed from server JSON: identity, display and anonymous
 * names, email, avatar and gender codes, access and enrolment times, role, level, storage use and
 * flags. The only constructor reads each stored field by the key names in Entry, and uses a
 * localized string when the name is "-1". The remaining methods are plain getters and setters with
 * no checks or derived values.
 */
package com.drarevik.yozocloud.model.chat;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;

import org.json.JSONObject;

public class EnterpriseMember extends MolaModel {
    /**
     * Package-private JSON key names read by the constructor.
     */
    static class Entry {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String EMAIL = "email";
        public static final String AVATAR_TYPE = "avatartype";
        public static final String GENDER = "gender";
        public static final String LASTACCESSTIME = "lastAccessTime";
        public static final String ENROLLTIME = "enrolltime";
        public static final String ISSPONSOR = "isSponsor";
        public static final String UTYPE = "uType";
        public static final String REGISTERED = "registered";
        public static final String USERID = "userId";
        public static final String ANONYMOUS_NAME = "anonymousName";
        public static final String ROLEID = "roleId";
        public static final String LEVEL = "level";
        public static final String EXPIRATION = "expiration";
        public static final String USEDSPACE = "usedSpace";
        public static final String TOTALSPACE = "totalSpace";
        public static final String RECEIVEEMAILFLAG = "receiveEmailFlag";
        public static final String RECENTACCESSTIME = "recentAccessTime";
        public static final String SHARETASKCONFIG = "shareTaskConfig";
        public static final String LEVELINFO = "levelInfo";
    }

    /**
     * The -1 defaults for id and avatarType are always overwritten by the JSON constructor, the
     * only way to create a member. It falls back to 0 instead, through "0" for id and optInt's
     * default for avatarType.
     */
    private long id = -1;
    private String name;
    private int avatarType = -1;
    private String email;
    private int gender;
    private long lastAccessTime;
    private long enrolltime;
    private boolean sponsor;
    private int uType;
    private int registered;
    private long userId;
    private String anonymousName;
    private long roleId;
    private int level;
    private long expiration;
    private long usedSpace;
    private long totalSpace;
    private long recentAccessTime;
    private boolean receiveEmail;

    public EnterpriseMember(JSONObject json) {
        // Long.valueOf parses the string and unboxes into the long field. A missing key gives "0",
        // while a present non-numeric value throws NumberFormatException. The same holds for
        // userId and roleId below.
        id = Long.valueOf(json.optString(Entry.ID, "0"));
        name = json.optString(Entry.NAME);
        // optString returns an empty string rather than null for a missing key, so equals can be
        // called directly. Only the literal "-1" is replaced by the localized resource string.
        if (name.equals("-1")) {
            name = YoZoApplication.getInstance().getString(R.string.A0490);
        }
        email = json.optString(Entry.EMAIL);
        avatarType = json.optInt(Entry.AVATAR_TYPE);
        gender = json.optInt(Entry.GENDER);
        lastAccessTime = json.optLong(Entry.LASTACCESSTIME);
        enrolltime = json.optLong(Entry.ENROLLTIME);
        // optBoolean gives false for a missing key, so sponsor and receiveEmail default to false.
        sponsor = json.optBoolean(Entry.ISSPONSOR);
        uType = json.optInt(Entry.UTYPE);
        registered = json.optInt(Entry.REGISTERED);
        userId = Long.valueOf(json.optString(Entry.USERID, "0"));
        anonymousName = json.optString(Entry.ANONYMOUS_NAME);
        roleId = Long.valueOf(json.optString(Entry.ROLEID, "0"));
        level = json.optInt(Entry.LEVEL);
        // Times, expiration and space figures are read with optLong and default to 0. No unit
        // conversion is applied here.
        expiration = json.optLong(Entry.EXPIRATION);
        usedSpace = json.optLong(Entry.USEDSPACE);
        totalSpace = json.optLong(Entry.TOTALSPACE);
        receiveEmail = json.optBoolean(Entry.RECEIVEEMAILFLAG);
        recentAccessTime = json.optLong(Entry.RECENTACCESSTIME);
    }

    public String getAnonymousName() {
        return anonymousName;
    }

    public void setAnonymousName(String anonymousName) {
        this.anonymousName = anonymousName;
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getEnrolltime() {
        return enrolltime;
    }

    public void setEnrolltime(long enrolltime) {
        this.enrolltime = enrolltime;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReceiveEmail() {
        return receiveEmail;
    }

    public void setReceiveEmail(boolean receiveEmail) {
        this.receiveEmail = receiveEmail;
    }

    public long getRecentAccessTime() {
        return recentAccessTime;
    }

    public void setRecentAccessTime(long recentAccessTime) {
        this.recentAccessTime = recentAccessTime;
    }

    /**
     * Returns the raw int code despite the boolean-style name, so it must be compared as a number.
     */
    public int isRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public boolean isSponsor() {
        return sponsor;
    }

    public void setSponsor(boolean sponsor) {
        this.sponsor = sponsor;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The getter and setter names follow the field uType as written.
     */
    public int getuType() {
        return uType;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }
}
