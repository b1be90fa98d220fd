/*
 * Room DAO for chat messages; single and batch inserts replace rows with the same key and return
 * the row ids.
 */
package cn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import cn.db.model.MolaMessage;

import java.util.List;

/**
 * 消息表Dao
 */
@Dao
public interface MolaMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(MolaMessage molaMessage);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<MolaMessage> molaMessages);

}
