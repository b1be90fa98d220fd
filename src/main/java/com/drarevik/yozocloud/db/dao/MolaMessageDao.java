/*
 * Room interface for MolaMessage rows. Both inserts replace conflicting rows and return row ids,
 * one for a single message and a list for a batch.
 */
package com.drarevik.yozocloud.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.drarevik.yozocloud.model.file.MolaMessage;

import java.util.List;

@Dao
public interface MolaMessageDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(MolaMessage molaMessage);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long>  insertAll(List<MolaMessage> molaMessages);

}
