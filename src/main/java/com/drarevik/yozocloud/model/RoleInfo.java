/*
 * Holds one role as read from a server JSON object and as stored in a local SQLite table. The JSON
 * constructor fills the fields and replaces a name of "-1" with a localized string resource. The
 * @DBKey annotations name the column each field maps to, and those names match the Entry constants
 * DBHelper uses to build the table. getDBTableName ties each instance to that same table name.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.utils.DBKey;

import java.io.Serializable;

import org.json.JSONObject;

public class RoleInfo extends MolaModel implements Serializable {
    @DBKey(key="id")
    private long roleId;
    @DBKey(key="name")
    private String name;
    @DBKey(key="description")
    private String desc;
    @DBKey(key="permission")
    private long permission;
    @DBKey(key="forShare")
    private boolean forShare;
    @DBKey(key="forTeamShare")
    private boolean forTeamShare;
    @DBKey(key="roleOrder")
    private int roleOrder;
    private boolean selected;

    public int getRoleOrder() {
        return roleOrder;
    }

    public void setRoleOrder(int roleOrder) {
        this.roleOrder = roleOrder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static final class Entry implements BaseColumns{
        public static final String TABLE_NAME = "roleInfo";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String PERMISSION = "permission";
        public static final String FORSHARE = "forShare";
        public static final String ROLEORDER = "roleOrder";
        public static final String FORTEAMSHARE = "forTeamShare";
    }

    public static class DBHelper extends SQLiteOpenHelper {
        public static final int version = 2;
        /**
         * The id column is UNIQUE on its own, not paired with _cur_user_id, so two rows with the
         * same role id cannot coexist even for different users.
         */
        public static final String CREATE_TABLE = "CREATE TABLE "+ Entry.TABLE_NAME+" ("+ Entry._ID+" INTEGER PRIMARY KEY,"
                +"_cur_user_id,"
                + Entry.ID+" UNIQUE,"
                + Entry.NAME+","
                + Entry.DESCRIPTION+","
                + Entry.PERMISSION+","
                + Entry.FORSHARE+","
                + Entry.ROLEORDER+","
                + Entry.FORTEAMSHARE+" )";
        private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS "+Entry.TABLE_NAME;

        public DBHelper(Context context){
            // The database file takes the table's name, so this table lives in its own database
            // named roleInfo.
            super(context, Entry.TABLE_NAME, null, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading from any older version drops the table with every cached role and
            // recreates it empty under the new schema.
            db.execSQL(SQL_DELETE_ENTRIES);
            onCreate(db);
        }
    }

    public RoleInfo(){
    }

    public RoleInfo(JSONObject data){
        // Reading the id as a string accepts both numeric and quoted ids: 42 or "42" both give 42,
        // and a missing key gives 0.
        roleId = Long.parseLong(data.optString("id", "0"));
        name = data.optString("name");
        // A name of "-1" is swapped for a localized string, and setName applies the same rule.
        if (name.equals("-1")) {
            name = YoZoApplication.getInstance().getString(R.string.A0490);
        }
        roleOrder = data.optInt("roleOrder");
        desc = data.optString("description");
        permission = data.optLong("permission");
        // Flags arrive as integers: 1 or any other non-zero value gives true, and a missing key
        // gives 0 and therefore false.
        forShare = data.optInt("forShare") != 0;
        forTeamShare = data.optInt("forTeamShare") != 0;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isForShare() {
        return forShare;
    }

    public void setForShare(boolean forShare) {
        this.forShare = forShare;
    }

    public boolean isForTeamShare() {
        return forTeamShare;
    }

    public void setForTeamShare(boolean forTeamShare) {
        this.forTeamShare = forTeamShare;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Applies the same "-1" replacement as the JSON constructor. The argument must be non-null
        // because equals is called on it.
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

    @Override
    public String getDBTableName() {
        return Entry.TABLE_NAME;
    }
}
