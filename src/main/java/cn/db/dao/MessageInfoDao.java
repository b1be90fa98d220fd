/*
 * Room DAO for the messagelist table: inserts replace rows that share a key and return their row
 * ids, and the query returns one user's rows.
 */
package cn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.db.model.MessageInfo;

import java.util.List;

/**
 * 群的dao 操作
 */
@Dao
public interface MessageInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(MessageInfo messageInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<MessageInfo> messageInfo);

    @Query("select * from messagelist where _cur_user_id=:userId")
    List<MessageInfo> queryAllSync(long userId);
}
