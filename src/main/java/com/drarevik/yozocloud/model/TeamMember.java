/*
 * Models a team member parsed from server JSON and cached in a SQLite table whose columns Entry
 * names and @DBKey maps from the fields. DBHelper creates the teammember table at schema version
 * 3, with a unique index on the signed-in user and the member id. getDisplayName and getAlias pick
 * a label to show from several fields, falling back when the preferred one is empty.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import cn.trinea.android.common.util.StringUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.utils.DBKey;
import com.drarevik.yozocloud.utils.MMRegexUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class TeamMember extends MolaModel implements Serializable {
    /**
     * Some column names differ from the field names; for example EMAIL is "mail" and MEMBER_ID is
     * "memId". SQL should use these constants, not the field names.
     */
    public static class Entry implements BaseColumns {
        public static final String TABLE_NAME = "teammember";
        public static final String MEMBER_ID = "memId";
        public static final String MEMBERSHIP = "memberShip";
        public static final String EMAIL = "mail";
        public static final String PHONE = "phone";
        public static final String DESCRIPTION = "description";
        public static final String ALIAS = "alias";
        public static final String NAME = "name";
        public static final String ROLE_ID = "roleId";
        public static final String PERMISSION = "permission";
        public static final String REGISTERED = "registered";
        public static final String ROLENAME = "roleName";
    }

    public static class DBHelper extends SQLiteOpenHelper {
        public static final int version = 3;
        private static final String CREATE_TABLE = "CREATE TABLE "+ TeamMember.Entry.TABLE_NAME+" ("+ TeamMember.Entry._ID+" INTEGER PRIMARY KEY,"
                +"_cur_user_id,"
                + TeamMember.Entry.MEMBER_ID+","
                + TeamMember.Entry.ALIAS+","
                + TeamMember.Entry.DESCRIPTION+","
                + TeamMember.Entry.EMAIL+","
                + TeamMember.Entry.PHONE+","
                + TeamMember.Entry.MEMBERSHIP+","
                + TeamMember.Entry.NAME+","
                + TeamMember.Entry.PERMISSION+","
                + TeamMember.Entry.ROLE_ID+","
                + TeamMember.Entry.REGISTERED+","
                + TeamMember.Entry.ROLENAME+" )";
        private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS "+ TeamMember.Entry.TABLE_NAME;
        /**
         * Allows one row per signed-in user and member id, so a second insert of the same pair
         * fails on this index.
         */
        private static final String CREATE_INDEX = "CREATE UNIQUE INDEX _umid ON "+TeamMember.Entry.TABLE_NAME+" (_cur_user_id"
                +","+ TeamMember.Entry.MEMBER_ID+")";
        public DBHelper(Context context) {
            // The database name is the literal "teammember", which equals Entry.TABLE_NAME.
            super(context, "teammember", null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
            db.execSQL(CREATE_INDEX);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising the version drops the cached members and rebuilds the table and its index
            // empty.
            db.execSQL(SQL_DELETE_ENTRIES);
            onCreate(db);
        }
    }

    @DBKey(key="memId")
    private long memberId;
    @DBKey(key="memberShip")
    private int memberShip;
    @DBKey(key="mail")
    private String email;
    /**
     * Defaults to empty rather than null, so getDisplayName can call equals on it for an instance
     * built without JSON.
     */
    @DBKey(key="phone")
    private String phone = "";
    @DBKey(key="description")
    private String desc;
    @DBKey(key="alias")
    private String alias;
    @DBKey(key="name")
    private String name;
    @DBKey(key="roleId")
    private long roleId;
    @DBKey(key="permission")
    private long permission;
    @DBKey(key="registered")
    private int registered;
    @DBKey(key="roleName")
    private String roleName;

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    private boolean isThirdPartyUser(){
        return email.endsWith("-third-party-user");
    }

    private boolean isNormalEmail(){
        return MMRegexUtil.checkEmail(email);
    }

    /**
     * Takes the first usable label in this order: an email that passes checkEmail, then a phone
     * that is neither empty nor the text "null", then a localized label for an email ending in
     * -third-party-user, and otherwise "- -". The "null" comparison is needed because Android's
     * optString returns that text for a JSON null.
     */
    public String getDisplayName() {
        if(isNormalEmail())
            return email;
        else if(!phone.equals("null")&&!phone.equals(""))
            return phone;
        if(isThirdPartyUser())
            return YoZoApplication.getInstance().getString(R.string.A0489);
        return "- -";

    }

    public TeamMember() {
    }

    public TeamMember(JSONObject data){
        alias = data.optString("alias");
        desc = data.optString("description");
        email = data.optString("mail");
        // memId, like roleId below, is read as text and then parsed, so numbers and numeric
        // strings both work, and a missing key gives 0.
        memberId = Long.parseLong(data.optString("memId", "0"));
        memberShip = data.optInt("memberShip");
        name = data.optString("name");
        // Applies the same swap of "-1" to a localized string as setName.
        if (name.equals("-1")) {
            name = YoZoApplication.getInstance().getString(R.string.A0490);
        }
        roleId = Long.parseLong(data.optString("roleId", "0"));
        // Overwrites the empty-string default; a missing key also gives an empty string.
        phone = data.optString("phone");
        roleName = data.optString("roleName");
        permission = data.optLong("permission");
        registered = data.optInt("registered");
    }

    public String getAlias() {
        // Falls back to the name when alias is null or empty, so callers always get a label
        // without checking first.
        if(StringUtils.isEmpty(alias)) {
            return name;
        }
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getMemberShip() {
        return memberShip;
    }

    public void setMemberShip(int memberShip) {
        this.memberShip = memberShip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name.equals("-1") ? YoZoApplication.getInstance().getString(R.string.A0490) : name;
    }

    public long getPermission() {
        return permission;
    }

    public void setPermission(long permission) {
        this.permission = permission;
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

    @Override
    public String getDBTableName() {
        return Entry.TABLE_NAME;
    }

}
