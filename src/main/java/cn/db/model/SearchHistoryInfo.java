/*
 * Room entity for one search term, stamped at creation with the time in epoch milliseconds and the
 * current user's id, so the histories of different accounts can share one table.
 */
package cn.db.model;

import android.provider.BaseColumns;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cn.db.UserCache;

import java.util.Date;

@Entity(tableName = "SearchHistoryInfo")
public class SearchHistoryInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "_cur_user_id")
    public long curUserId;
    @ColumnInfo(name = Entry.HISTORY_NAME)
    public String historyName;
    @ColumnInfo(name = Entry.HISTORY_TIME)
    public long historyTime;

    /**
     * UserCache.getCurrentUser() must return a user here, because getUserId is called on its
     * result.
     */
    public SearchHistoryInfo(String historyName) {
        this.historyName = historyName;
        this.historyTime = new Date().getTime();
        this.curUserId = UserCache.getCurrentUser().getUserId();
    }

    @Override
    public String toString() {
        return "SearchHistoryInfo{" +
                "id=" + id +
                ", curUserId=" + curUserId +
                ", historyName='" + historyName +
                ", historyTime='" + historyTime + '}';
    }

    public static abstract class Entry implements BaseColumns {
        public static final String HISTORY_NAME = "HistoryName";
        public static final String HISTORY_TIME = "HistoryTime";
    }
}
