/*
 * Room access to teammember: insertAll replaces rows with clashing keys and returns their row ids;
 * queryAllSync returns only rows matching both memId and _cur_user_id, an empty list when none do.
 */
package cn.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cn.db.model.TeamMember;

import java.util.List;

@Dao
public interface TeamMemberDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<TeamMember> teamMembers);

    @Query("select * from teammember where memId=:memId and _cur_user_id=:userId")
    List<TeamMember> queryAllSync(long memId, long userId);

}
