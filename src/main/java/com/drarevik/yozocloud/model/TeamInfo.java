/*
 * Models a team and its local SQLite cache. The JSON constructor or the CreateFromJSON factory
 * fills the fields, and the @DBKey keys name their columns to match TeamEntry's constants.
 * TeamDbHelper creates the teaminfo table with a unique index over the user column and the team
 * id. getDBTableName returns that same table name.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.utils.DBKey;

import java.io.Serializable;

import org.json.JSONObject;

public class TeamInfo extends MolaModel implements Serializable {

    /**
     * alias and memberCount are filled only through setters or from the table, because the JSON
     * constructor leaves them at null and 0.
     */
    @DBKey(key="alias")
    private String alias;
    @DBKey(key="memberCount")
    private long memberCount;
    @DBKey(key="id")
    private long id;//团队ID
    @DBKey(key="folderId")
    private long folderId;//团队的根文件夹
    @DBKey(key="name")
    private String name;//团队名称
    @DBKey(key="creatorName")
    private String creatorName;//创建者姓名
    @DBKey(key="creatorId")
    private long creatorId;//创建者id
    @DBKey(key="permission")
    private long permission;
    @DBKey(key="curUserAlias")
    private String curUserAlias;

    /**
     * Works the same as calling the JSON constructor directly and adds no checks.
     */
    public static TeamInfo CreateFromJSON(JSONObject data){
        return new TeamInfo(data);
    }

    /**
     * Declared abstract, it holds only column-name constants plus _ID and _COUNT inherited from
     * BaseColumns.
     */
    public abstract static class TeamEntry implements BaseColumns {
        public static final String TABLE_NAME = "teaminfo";
        public static final String ALIAS = "alias";
        public static final String CURUSERALIAS = "curUserAlias";
        public static final String ID = "id";//团队id
        public static final String FOLDER_ID = "folderId";//团队的根文件夹id
        public static final String TEAMNAME = "name";//团队名称
        public static final String CREATORNAME = "creatorName";//创建人姓名
        public static final String CREATOR_ID = "creatorId";//创建人id
        public static final String PERMISSION = "permission";
        public static final String MEMBERCOUNT = "memberCount";
    }

    public static final class TeamDbHelper extends SQLiteOpenHelper{
        // If you change the database schema, you must increment the database version.
        private static final int version = 2;
        /**
         * Every column except _ID is declared without a type, so SQLite stores each value with
         * whatever type it is bound with.
         */
        private static final String CREATE_TABLE = "CREATE TABLE "+ TeamEntry.TABLE_NAME+" ("+ TeamEntry._ID+" INTEGER PRIMARY KEY,"
            +"_cur_user_id,"
            + TeamEntry.ID+","
            + TeamEntry.TEAMNAME+","
            + TeamEntry.CREATORNAME+","
            + TeamEntry.CREATOR_ID+","
            + TeamEntry.FOLDER_ID+","
            + TeamEntry.PERMISSION+","
            + TeamEntry.CURUSERALIAS+","
            + TeamEntry.ALIAS+","
            + TeamEntry.MEMBERCOUNT+")";
        // One row per team for each signed-in user
        private static final String CREATE_UNIQUE_INDEX = "CREATE UNIQUE INDEX "+"utid"+" ON "+TeamEntry.TABLE_NAME
            +" (_cur_user_id,"+ TeamEntry.ID+")";
        private static final String DELETE_TABLE = "DROP TABLE "+TeamEntry.TABLE_NAME;
        public TeamDbHelper(Context context){
            // The database file is named teaminfo, after the table.
            super(context, TeamEntry.TABLE_NAME, null, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
            // The index is created straight after the table, so the uniqueness rule holds from the
            // first insert.
            db.execSQL(CREATE_UNIQUE_INDEX);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade drops the table and recreates both the table and its index empty.
            db.execSQL(DELETE_TABLE);
            onCreate(db);
        }
    }

    public TeamInfo(){

    }
    public TeamInfo(JSONObject data){
        // Ids go through optString, so both 7 and "7" parse to 7, and a missing key parses "0" to
        // 0.
        id = Long.parseLong(data.optString("id", "0"));
        folderId = Long.parseLong(data.optString("folderId", "0"));
        name = data.optString("name");
        creatorName = data.optString("creatorName");
        creatorId = Long.parseLong(data.optString("creatorId", "0"));
        // optLong gives 0 when permission is absent.
        permission = data.optLong("permission");
        curUserAlias = data.optString("curUserAlias");
    }

    public String getCurUserAlias() {
        return curUserAlias;
    }

    public void setCurUserAlias(String curUserAlias) {
        this.curUserAlias = curUserAlias;
    }

    /**
     * The team accessors read the id and name fields under Team-prefixed names.
     */
    public long getTeamId() {
        return id;
    }

    public void setTeamId(long teamId) {
        this.id = teamId;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getTeamName() {
        return name;
    }

    public void setTeamName(String teamName) {
        this.name = teamName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public long getPermission() {
        return permission;
    }

    public void setPermission(long permission) {
        this.permission = permission;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getDBTableName() {
        return TeamEntry.TABLE_NAME;
    }

}
