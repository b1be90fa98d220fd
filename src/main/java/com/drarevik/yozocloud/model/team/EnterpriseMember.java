/*
 * Enterprise member record parsed from a server JSON object, with Entry holding the JSON key
 * names. The JSON constructor reads each key with org.json's opt methods, so absent keys fall back
 * to defaults instead of throwing. It converts id, userId and roleId through
 * YZStringUtil.stringToLong and swaps a name of "-1" for a localized app string. The no-argument
 * constructor leaves id and avatarType at -1. Every field is public and also has a getter and
 * setter.
 */
package com.drarevik.yozocloud.model.team;

import cn.db.model.MolaModel;
import cn.beldelix.YZStringUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

import org.json.JSONObject;

public class EnterpriseMember extends MolaModel{

    /**
     * org.json key lookup is case-sensitive, so these spellings must match the payload exactly,
     * for example lowercase avatartype next to camel-case lastAccessTime.
     */
    public static class Entry{
        public static final String ANONYMOUS_NAME = "anonymousName";
        public static final String AVATAR_TYPE = "avatartype";
        public static final String EMAIL = "email";
        public static final String ENROLLTIME = "enrolltime";
        public static final String EXPIRATION = "expiration";
        public static final String GENDER = "gender";
        public static final String ID = "id";
        public static final String ISSPONSOR = "isSponsor";
        public static final String LASTACCESSTIME = "lastAccessTime";
        public static final String LEVEL = "level";
        public static final String LEVELINFO = "levelInfo";
        public static final String NAME = "name";
        public static final String RECEIVEEMAILFLAG = "receiveEmailFlag";
        public static final String RECENTACCESSTIME = "recentAccessTime";
        public static final String REGISTERED = "registered";
        public static final String ROLEID = "roleId";
        public static final String SHARETASKCONFIG = "shareTaskConfig";
        public static final String TOTALSPACE = "totalSpace";
        public static final String USEDSPACE = "usedSpace";
        public static final String USERID = "userId";
        public static final String UTYPE = "uType";
    }

    public String anonymousName;
    /**
     * Stays -1 only when the no-argument constructor is used; the JSON constructor overwrites it,
     * and optInt gives 0 when avatartype is absent.
     */
    public int avatarType = -1;
    public String email;
    public long enrolltime;
    public long expiration;
    public int gender;
    /**
     * Stays -1 only after the no-argument constructor; the JSON constructor always replaces it
     * with the stringToLong result.
     */
    public long id = -1;
    public long lastAccessTime;
    public int level;
    public String name;
    /**
     * Filled from receiveEmailFlag; optBoolean gives false when the key is missing and also
     * accepts the strings "true" or "false".
     */
    public boolean receiveEmail;
    public long recentAccessTime;
    public int registered;
    public long roleId;
    public boolean sponsor;
    public long totalSpace;
    public long usedSpace;
    public long userId;
    public int uType;

    public EnterpriseMember( ) {
    }

    public EnterpriseMember(JSONObject jsonObject) {
        // Ids are read as strings, so a numeric JSON value is first turned into its decimal text
        // and then converted by stringToLong; the "0" default applies only when the key is
        // missing.
        id = YZStringUtil.stringToLong(jsonObject.optString(Entry.ID, "0"));
        name = jsonObject.optString(Entry.NAME);
        // optString returns an empty string rather than null for a missing name, so this equals
        // cannot throw. A name of "-1" is replaced by the string resource A0490 through the
        // application instance, which must already be set when such a member is parsed.
        if(name.equals("-1")){
            name = YoZoApplication.instance.getString(R.string.A0490);
        }

        email = jsonObject.optString(Entry.EMAIL);
        avatarType = jsonObject.optInt(Entry.AVATAR_TYPE);
        gender = jsonObject.optInt(Entry.GENDER);
        lastAccessTime = jsonObject.optLong(Entry.LASTACCESSTIME);
        enrolltime = jsonObject.optLong(Entry.ENROLLTIME);
        sponsor = jsonObject.optBoolean(Entry.ISSPONSOR);
        uType = jsonObject.optInt(Entry.UTYPE);
        registered = jsonObject.optInt(Entry.REGISTERED);
        userId = YZStringUtil.stringToLong(jsonObject.optString(Entry.USERID, "0"));
        anonymousName = jsonObject.optString(Entry.ANONYMOUS_NAME);
        roleId = YZStringUtil.stringToLong(jsonObject.optString(Entry.ROLEID, "0"));
        level = jsonObject.optInt(Entry.LEVEL);
        // Times and sizes use optLong, so a missing or non-numeric value becomes 0.
        expiration = jsonObject.optLong(Entry.EXPIRATION);
        usedSpace = jsonObject.optLong(Entry.USEDSPACE);
        totalSpace = jsonObject.optLong(Entry.TOTALSPACE);
        receiveEmail = jsonObject.optBoolean(Entry.RECEIVEEMAILFLAG);
        recentAccessTime = jsonObject.optLong(Entry.RECENTACCESSTIME);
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
     * Returns the int field despite the is prefix, and gives the same value as getRegistered
     * below.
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

    public int getuType() {
        return uType;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    /**
     * Second accessor for registered, identical in result to isRegistered.
     */
    public int getRegistered() {
        return registered;
    }
}
