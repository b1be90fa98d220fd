/*
 * Room DAO for the local_file_choose table, where every row belongs to a userId and every query
 * and update, except the no-argument clear, filters on it. Reads select files by id, by type or by
 * fileWay. Six of the eight list queries return the newest files first by changeTime.
 */
package cn.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import cn.db.model.LocalFileChoose;

import java.util.List;

@Dao
public interface LocalFileDao {


    @Insert
    void insert(LocalFileChoose localFileChoose);



    @Query("select * from local_file_choose where fileId=:fileId and userId=:userId ")
    List<LocalFileChoose> queryByFileId(long fileId, long userId);

    @Query("select * from local_file_choose where fileType=:fileType and userId=:userId ")
    List<LocalFileChoose> queryByFileType(long userId, String fileType);

    @Query("select * from local_file_choose where fileWay=:fileWay and userId=:userId order by changeTime desc")
    List<LocalFileChoose> queryByFileWay(long userId, String fileWay);

    /**
     * The LIKE pattern wraps fileType in wildcards, so it matches anywhere in the column: "doc"
     * matches both "doc" and "docx".
     */
    @Query("select * from local_file_choose where fileWay=:fileWay and userId=:userId and fileType like '%'||:fileType || '%'  order by changeTime desc")
    List<LocalFileChoose> queryByFileWayByFileType(long userId, String fileWay,String fileType);

    @Query("select * from local_file_choose where userId=:userId  order by changeTime desc")
    List<LocalFileChoose> queryAllSync(long userId);

    @Query("select * from local_file_choose where userId=:userId and fileType like '%'||:fileType || '%'  order by changeTime desc")
    List<LocalFileChoose> queryAllSyncByFileType(long userId,String fileType);

    /**
     * Excludes three fileWay values; rows whose fileWay is NULL are excluded as well, because NOT
     * IN on NULL is not true.
     */
    @Query("select * from local_file_choose where userId=:userId and fileWay not in ('QQfile_recv','MicroMsg','DingTalk') order by changeTime desc")
    List<LocalFileChoose> queryByFileOther(long userId);

    @Query("select * from local_file_choose where userId=:userId  and fileType like '%'||:fileType || '%'  and fileWay not in ('QQfile_recv','MicroMsg','DingTalk') order by changeTime desc")
    List<LocalFileChoose> queryByFileOtherByFileType(long userId,String fileType);



    /**
     * Removes this user's rows whose lastScanTime differs from time. Rows stamped by
     * update(userId, filePath, lastScanTime) with the same time stay: after stamping at 1000, a
     * row still at 900 is deleted.
     */
    @Query("delete from local_file_choose where lastScanTime !=:time and userId=:userId")
    void clear(long time, long userId);


    /**
     * No userId filter, so every user's rows are removed.
     */
    @Query("delete from local_file_choose")
    void clear();

    /**
     * Returns the number of rows changed, which is 0 when this user has no row with that path.
     */
    @Query("update local_file_choose set lastScanTime=:lastScanTime where filePath=:filePath and userId=:userId")
    int update(long userId, String filePath, long lastScanTime);

    @Query("update local_file_choose set isNew=:isNew,fileId=:fileId ,actionNum=:actionNum ,inmyfavorite=:inmyfavorite where filePath=:filePath and userId=:userId")
    int update(long userId, String filePath, boolean isNew, long fileId, long actionNum, int inmyfavorite);

    @Query("update local_file_choose set inmyfavorite=:inmyfavorite where fileId=:fileId and userId=:userId")
    public int update(long userId, long fileId, int inmyfavorite);

    @Query("update local_file_choose set isNew=:isNew where fileId =:fileId and userId=:userId")
    void updateFile(long userId, long fileId, boolean isNew);

    /**
     * Matches the row by the entity's primary key and returns how many rows were removed.
     */
    @Delete
    int delete(LocalFileChoose localFileChoose);
}
