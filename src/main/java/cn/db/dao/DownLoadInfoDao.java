/*
 * Room DAO for download records: every query and write is limited by _cur_user_id, so each user
 * reads and changes only their own rows.
 */
package cn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import cn.db.model.DownloadInfo;

import java.util.List;

@Dao
public interface DownLoadInfoDao {

    @Insert
    void insert(DownloadInfo downloadInfo);

    @Query("select * from DownloadInfo where _cur_user_id=:userId")
    List<DownloadInfo> queryAllSync(long userId);


    @Query("delete from DownloadInfo where _cur_user_id=:userId")
    void delete(long userId);


    /**
     * Changes only state, picking rows by user and by exact toPath.
     */
    @Query("UPDATE DownloadInfo SET state =:state WHERE _cur_user_id=:userId AND toPath =:toPath ")
    void update(long userId, int state,String toPath);

    @Query("select * from DownloadInfo where _cur_user_id=:userId AND toPath =:toPath")
    List<DownloadInfo> queryPathSync(long userId, String toPath);

}
