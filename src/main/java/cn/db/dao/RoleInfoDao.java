/*
 * Room access to roleinfos: insertAll replaces rows with clashing keys and returns row ids, and
 * queryAllSync reads every row.
 */
package cn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.db.model.RoleInfo;

import java.util.List;

@Dao
public interface RoleInfoDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<RoleInfo> roleInfos);

    @Query("select * from roleinfos")
    List<RoleInfo> queryAllSync();

}
