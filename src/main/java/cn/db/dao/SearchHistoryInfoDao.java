/*
 * Room access to search history rows scoped by user: store one row, read one user's rows, or
 * delete all of them.
 */
package cn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.db.model.SearchHistoryInfo;

import java.util.List;

@Dao
public interface SearchHistoryInfoDao {

    /**
     * A clash on the key replaces the stored row; the returned value is that row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(SearchHistoryInfo searchHistoryInfo);

    /**
     * The user's history, newest first.
     */
    @Query("select * from SearchHistoryInfo where _cur_user_id=:userId order by HistoryTime desc")
    List<SearchHistoryInfo> queryAllSync(long userId);

    @Query("delete from SearchHistoryInfo where _cur_user_id=:userId")
    void delete(long userId);
}
