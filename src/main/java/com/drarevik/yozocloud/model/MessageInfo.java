/*
 * Represents one message-list entry tied to a file, built either from a server JSON object or from
 * a row of the "messagelist" SQLite table. Fields marked with DBKey name the column they map to.
 * After a row is loaded, the parsed latestMessage is rebuilt from its stored JSON text; fileInfo
 * has no column at all. DBHelper creates the table with a unique index per user and file.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.utils.DBKey;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo extends MolaModel implements Serializable{

	public static final class MessageEntry implements BaseColumns
	{

		// Table contents
		public static final String TABLE_NAME				    = "messagelist";

		public static final String FILEID   			        = "fid";
		public static final String UNREADCOUNT					= "unreadCount";
		public static final String LATESTTIME					= "lastTime";
		public static final String LATESTMESSAGE			    = "latestMessage";
		public static final String FILEINFO					    = "fInfo";
		public static final String TYPE						    = "type";

	}
	
	/**
	 * Each DBKey names the MessageEntry column this field maps to.
	 */
	@DBKey(key = MessageEntry.FILEID)
	private long fileId;
	@DBKey(key = MessageEntry.UNREADCOUNT)
	private long unreadCount;
	@DBKey(key = MessageEntry.LATESTTIME)
	private long latestTime;
	@DBKey(key = MessageEntry.TYPE)
	private int type;
	@DBKey(key = MessageEntry.LATESTMESSAGE)
	private String latestMessageString;
	/**
	 * Derived from latestMessageString; setLatestMessage changes only this field, not the string
	 * that gets stored.
	 */
	private MolaMessage latestMessage;
	private FileInfo fileInfo;
	
	public MessageInfo()
	{
		
	}

	public MessageInfo(JSONObject jsonObj)
	{
		// fid is read as text and then parsed, so numeric and string JSON values both work. A
		// missing fid becomes "0" and thus 0, while non-numeric text throws NumberFormatException.
		fileId = Long.parseLong(jsonObj.optString("fid", "0"));
		unreadCount = jsonObj.optLong("unreadCount");
		latestTime = jsonObj.optLong("lastTime");
		
		JSONObject fileInfoJson = jsonObj.optJSONObject("fInfo");
		if(fileInfoJson != null)
		{
			fileInfo = FileInfo.CreateFromJSON(fileInfoJson);
			// type comes from the file info, so without an fInfo object it stays 0.
			type = fileInfo.getType();
		}
		JSONObject latestMessageJson = jsonObj.optJSONObject("latestMessage");
		if(latestMessageJson != null)
		{
			latestMessage = new MolaMessage(latestMessageJson);
			// The raw JSON text is kept because it is the value held in the latestMessage column.
			latestMessageString = latestMessageJson.toString();
		}
	}

	@Override
	public void loadFromCursor(Cursor cursor)
	{
		super.loadFromCursor(cursor);
		// Runs after the superclass load; a malformed stored string is only printed, leaving
		// latestMessage unchanged.
		if (latestMessageString!=null)
		{
			try {
				JSONObject latestMessageJson = new JSONObject(latestMessageString);
				latestMessage = new MolaMessage(latestMessageJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	public MolaMessage getLatestMessage() {
		return latestMessage;
	}

	public void setLatestMessage(MolaMessage latestMessage) {
		this.latestMessage = latestMessage;
	}

	public long getLatestTime() {
		return latestTime;
	}

	public void setLatestTime(long latestTime) {
		this.latestTime = latestTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(long unreadCount) {
		this.unreadCount = unreadCount;
	}

	static public final class DBHelper extends SQLiteOpenHelper
	{
		private static final int version = 2;
		
		/**
		 * Only _ID has a declared type. _cur_user_id has no MessageEntry constant.
		 */
		private static final String CREATE_TABLE = "CREATE TABLE " + MessageEntry.TABLE_NAME +"("
				+ MessageEntry._ID + " INTEGER PRIMARY KEY,"
				+ "_cur_user_id" + ","
				+ MessageEntry.FILEID + ","
				+ MessageEntry.UNREADCOUNT + ","
				+ MessageEntry.LATESTTIME + ","
				+ MessageEntry.LATESTMESSAGE + ","
				+ MessageEntry.TYPE+")";
		/**
		 * The unique index on (_cur_user_id, fid) allows at most one row per user and file.
		 */
		private static final String CREATE_INDEX = "CREATE UNIQUE INDEX _mufid ON "+MessageEntry.TABLE_NAME+"( "+"_cur_user_id"+","+MessageEntry.FILEID+" )";
		private static final String DROP_TABLE = "DROP TABLE IF EXISTS "+MessageEntry.TABLE_NAME;

		public DBHelper(Context context)
		{
			super(context, MessageEntry.TABLE_NAME, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL(CREATE_TABLE);
			db.execSQL(CREATE_INDEX);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int v1, int v2)
		{
			// Any version change drops and recreates the table, discarding every stored row
			// whatever v1 and v2 are.
			db.execSQL(DROP_TABLE);
			onCreate(db);
		}
	}

    @Override
    public String getDBTableName() {
        return MessageEntry.TABLE_NAME;
    }
}
