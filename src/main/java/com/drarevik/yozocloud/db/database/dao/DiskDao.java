/*
 * Keeps a local SQLite cache of file entries, chat messages, the message list, roles, team members
 * and download records, with one shared instance. Each method ending in Sync opens a fresh helper
 * for the model's table and does its work on the calling thread. Writes run in a single
 * transaction. The database and helper are closed afterwards, except in setModelSync, which leaves
 * the caller's helper open. The matching asynchronous methods hand the same work to a shared
 * cached thread pool and report through a DaoCallback, while team members and download records
 * come back as Observables that run their query when subscribed. Most queries are limited to the
 * current user id from UserManager, and file reads and deletes by folder or id also to the host
 * from UrlManager.
 */
package com.drarevik.yozocloud.db.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.model.DownloadInfo;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MessageInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.TeamMember;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;

public class DiskDao
{
    /**
     * Application context from YoZoApplication, which must already exist when this class is
     * loaded, because the instance is built eagerly.
     */
    private Context context;

    private static final DiskDao ourInstance = new DiskDao();

    public static DiskDao getInstance()
    {
        return ourInstance;
    }

    /**
     * One cached pool serves every asynchronous method, so calls may run at the same time and in
     * any order; a listDir issued right after setFiles is not guaranteed to see the new rows.
     */
    private ExecutorService cachedThreadPool;

    private DiskDao()
    {
        this.context = YoZoApplication.getInstance().getApplicationContext();
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * Upserts every file through insertOrRelace in one transaction, marked successful only after
     * the loop ends; an empty list commits an empty transaction.
     */
    public void setFilesSync(List<FileInfo> files)
    {
        FileInfo.FileInfoDbHelper dbHelper = new FileInfo.FileInfoDbHelper(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        for(FileInfo file:files)
        {
            file.insertOrRelace(database);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
    }

    /**
     * Wraps one file in a list so the single and batch paths share setFiles.
     */
    public void setFile(final FileInfo files)
    {
        List<FileInfo> tempFiles = new ArrayList<>();
        tempFiles.add(files);
        setFiles(tempFiles);
    }

    /**
     * Returns at once; the write happens later on a pool thread.
     */
    public void setFiles(final List<FileInfo> files)
    {
        cachedThreadPool.execute(() -> setFilesSync(files));
    }

    /**
     * Returns the entries whose currentFolderId is folderId for the current user and host, leaving
     * out rows with inTrash set; the result is empty rather than null when nothing matches.
     */
    public List<FileInfo> listDirSync(long folderId)
    {

        long userId = UserManager.getCurrentUserId();

        FileInfo.FileInfoDbHelper dbHelper = new FileInfo.FileInfoDbHelper(context);
        SQLiteDatabase database            = dbHelper.getReadableDatabase();
        String         sql
                = "SELECT * FROM fileinfo WHERE _cur_user_id=" + Long.toString(userId) + " AND currentFolderId=" + Long
                .toString(folderId) + " AND inTrash=0 AND enterpriseHost=?";
        List<FileInfo> fileInfos = new ArrayList<>();

        Cursor cur = database.rawQuery(sql, new String[]{String.valueOf(UrlManager.getHost())});
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs.
        for(cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
        {
            FileInfo fileInfo = new FileInfo();
            fileInfo.loadFromCursor(cur);
            fileInfos.add(fileInfo);
        }
        cur.close();
        database.close();
        dbHelper.close();
        return fileInfos;
    }

    /**
     * The callback fires on the pool thread, not the caller's, and this path never calls
     * onFailure.
     */
    public void listDir(final long folderId, DaoCallback<List<FileInfo>> listener)
    {
        cachedThreadPool.execute(() -> {
            List<FileInfo> fileInfos = listDirSync(folderId);
            listener.onSuccess(fileInfos);
        });
    }

    /**
     * Looks up by user and fileId only, without the host or trash filters, and loads just the
     * first matching row. Any exception during the lookup, including from UserManager, turns into
     * a null result, so callers cannot tell a missing row from a failure.
     */
    public FileInfo getFileInfoSync(long fileId)
    {

        long userId;
        try
        {
            userId = UserManager.getCurrentUserId();

            FileInfo.FileInfoDbHelper dbHelper = new FileInfo.FileInfoDbHelper(context);
            SQLiteDatabase database            = dbHelper.getReadableDatabase();
            String sql
                    = "SELECT * FROM fileinfo WHERE _cur_user_id=" + Long.toString(userId) + " AND fileId=" + Long.toString(fileId);

            Cursor   cur      = database.rawQuery(sql, null);
            FileInfo fileInfo = null;
            cur.moveToFirst();
            // moveToFirst is called before the count check, so the cursor already sits on the row
            // that loadFromCursor reads.
            if(cur.getCount() > 0)
            {
                fileInfo = new FileInfo();
                fileInfo.loadFromCursor(cur);
            }
            if(fileInfo == null)
            {
                Log.i("getFileInfoSync_null", fileId + "," + "count:" + cur.getCount());
            }
            else
            {
                Log.i("getFileInfoSync", fileId + ";" + "filename:" + fileInfo.getFileName());
            }
            cur.close();
            database.close();
            dbHelper.close();
            return fileInfo;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * A null lookup result, whether from a missing row or an exception, is reported as
     * onFailure(-1).
     */
    public void getFileInfo(final long fileId, DaoCallback<FileInfo> listener)
    {
        cachedThreadPool.execute(() -> {
            FileInfo fileInfo = getFileInfoSync(fileId);
            if(fileInfo != null)
            {
                listener.onSuccess(fileInfo);
            }
            else
            {
                listener.onFailure(-1);
            }
        });
    }

    /**
     * Removes the single entry with this fileId for the current user and host.
     */
    public void deleteFileSync(long fileId)
    {
        FileInfo.FileInfoDbHelper dbHelper = new FileInfo.FileInfoDbHelper(context);
        SQLiteDatabase database            = dbHelper.getWritableDatabase();
        database.beginTransaction();
        database.delete("fileinfo",
                        "_cur_user_id=" + Long.toString(UserManager.getCurrentUserId()) + " AND fileId=" + Long
                                .toString(fileId) + " AND enterpriseHost=?",
                        new String[]{String.valueOf(UrlManager.getHost())});
        Log.i("getFileInfoSync_File", fileId + "");
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
    }

    /**
     * Deletes the rows whose currentFolderId equals folderId, which are the direct children shown
     * by listDirSync plus trashed ones. The folder's own row and deeper levels are left in place.
     */
    public void deleteDirSync(long folderId)
    {
        FileInfo.FileInfoDbHelper dbHelper = new FileInfo.FileInfoDbHelper(context);
        SQLiteDatabase database            = dbHelper.getWritableDatabase();
        database.beginTransaction();
        database.delete("fileinfo", "_cur_user_id=" + Long.toString(
                UserManager.getCurrentUserId()) + " " + "AND currentFolderId=" + Long.toString(folderId)
                        + " AND" +
                        " enterpriseHost=?",
                        new String[]{String.valueOf(UrlManager.getHost())});
        Log.i("getFileInfoSync_dir", folderId + "");
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
    }

    /**
     * onSuccess receives null because the type is Void, and it is called only after the delete has
     * finished.
     */
    public void deleteDir(long folderId, DaoCallback<Void> listener)
    {
        cachedThreadPool.execute(() -> {
            deleteDirSync(folderId);
            listener.onSuccess(null);
        });
    }


    /**
     * Same transactional upsert pattern as setFilesSync, applied to chat messages.
     */
    public void setChatMessageSync(List<MolaMessage> molaMessages)
    {
        MolaMessage.DBHelper dbHelper = new MolaMessage.DBHelper(context);
        SQLiteDatabase       database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        for(MolaMessage molaMessage:molaMessages)
        {
            molaMessage.insertOrRelace(database);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
    }

    public void setChatMessage(final List<MolaMessage> molaMessages)
    {
        cachedThreadPool.execute(() -> setChatMessageSync(molaMessages));
    }

    /**
     * Matches messages by fileId and current user, with no host filter. There is no ORDER BY, so
     * the list follows whatever order SQLite returns.
     */
    public List<MolaMessage> getChatMessageSync(long fileId)
    {
        MolaMessage.DBHelper dbHelper = new MolaMessage.DBHelper(context);
        SQLiteDatabase       database = dbHelper.getReadableDatabase();
        String sql
                = "SELECT * FROM molamessages WHERE fileId=" + fileId + " AND _cur_user_id=" + UserManager
                .getCurrentUserId();
        Cursor cur = database.rawQuery(sql, null);
        cur.moveToFirst();
        List<MolaMessage> molaMessages = new ArrayList<>();
        while(!cur.isAfterLast())
        {
            MolaMessage molaMessage = new MolaMessage();
            molaMessage.loadFromCursor(cur);
            molaMessages.add(molaMessage);
            cur.moveToNext();
        }

        cur.close();
        database.close();
        dbHelper.close();
        return molaMessages;
    }

    public void getChatMessage(final long fileId, DaoCallback<List<MolaMessage>> listener)
    {
        cachedThreadPool.execute(() -> {
            List<MolaMessage> molaMessages = getChatMessageSync(fileId);
            listener.onSuccess(molaMessages);
        });
    }

    /**
     * Stores message rows, then refreshes the files attached to them. For each attached file, the
     * locally kept folder id, unread counts and stick-on-top flag are copied from the stored row.
     * This keeps the later upsert from replacing them with the values carried by the message.
     * Messages without a file add nothing to files.
     */
    public void setMessageListSync(List<MessageInfo> messageInfos)
    {
        MessageInfo.DBHelper dbHelper = new MessageInfo.DBHelper(context);
        SQLiteDatabase       database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        List<FileInfo> files = new ArrayList<>();
        for(MessageInfo messageInfo:messageInfos)
        {
            messageInfo.insertOrRelace(database);
            FileInfo file = messageInfo.getFileInfo();
            if(file != null)
            {
                // This lookup opens its own helper and connection, separate from the open message
                // transaction.
                FileInfo storedFile = getFileInfoSync(file.getFileId());
                if(storedFile != null)
                {
                    file.setCurrentFolderId(storedFile.getCurrentFolderId());
                    file.setUnreadFileCount(storedFile.getUnreadFileCount());
                    file.setUnreadedCommentCount(storedFile.getUnreadedCommentCount());
                    file.setStickOnTop(storedFile.isStickOnTop());
                }
                files.add(file);
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
        // The files are written only after the message transaction has committed and closed, in a
        // second transaction. A failure here leaves the messages stored without their refreshed
        // files.
        setFilesSync(files);
    }

    /**
     * Each message row triggers a getFileInfoSync call, which opens and closes the file database
     * once per row. The attached FileInfo is null when the file is not cached or the lookup fails.
     */
    public List<MessageInfo> getMessageListSync()
    {
        MessageInfo.DBHelper dbHelper = new MessageInfo.DBHelper(context);
        SQLiteDatabase       database = dbHelper.getReadableDatabase();
        String sql
                = "SELECT * FROM messagelist WHERE _cur_user_id=" + UserManager.getCurrentUserId();
        Cursor cur = database.rawQuery(sql, null);
        cur.moveToFirst();
        List<MessageInfo> messageInfos = new ArrayList<>();
        while(!cur.isAfterLast())
        {
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.loadFromCursor(cur);
            FileInfo fileInfo = getFileInfoSync(messageInfo.getFileId());
            messageInfo.setFileInfo(fileInfo);
            messageInfos.add(messageInfo);
            cur.moveToNext();
        }
        cur.close();
        database.close();
        dbHelper.close();
        return messageInfos;
    }

    public void setRoles(List<RoleInfo> roleList)
    {
        cachedThreadPool.execute(() -> setRolesSync(roleList));
    }

    /**
     * Reads every stored role with no user filter, unlike the other readers.
     */
    public List<RoleInfo> getRolesSync()
    {
        RoleInfo.DBHelper dbHelper = new RoleInfo.DBHelper(context);
        SQLiteDatabase    database = dbHelper.getReadableDatabase();
        String            sql      = "SELECT * FROM roleInfo";
        Cursor            cur      = database.rawQuery(sql, null);
        cur.moveToFirst();
        List<RoleInfo> roleInfos = new ArrayList<>();
        // roleInfo is declared outside the loop but reassigned a new object on each pass, so each
        // list entry is distinct.
        RoleInfo       roleInfo  = null;
        while(!cur.isAfterLast())
        {
            roleInfo = new RoleInfo();
            roleInfo.loadFromCursor(cur);
            roleInfos.add(roleInfo);
            cur.moveToNext();
        }
        cur.close();
        database.close();
        dbHelper.close();
        return roleInfos;
    }

    public void setRolesSync(List<RoleInfo> list)
    {
        RoleInfo.DBHelper dbHelper = new RoleInfo.DBHelper(context);
        SQLiteDatabase    database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        for(RoleInfo role:list)
        {
            role.insertOrRelace(database);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
    }

    public void getRoles(DaoCallback<List<RoleInfo>> daoCallback)
    {
        cachedThreadPool.execute(() -> daoCallback.onSuccess(getRolesSync()));
    }

    /**
     * Team members are upserted in one transaction, the same way as files.
     */
    public void setTeamMembersSync(List<TeamMember> members)
    {
        TeamMember.DBHelper dbHelper = new TeamMember.DBHelper(getContext());
        SQLiteDatabase      database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        for(TeamMember member:members)
        {
            member.insertOrRelace(database);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
    }

    public void setTeamMembers(final List<TeamMember> members)
    {
        cachedThreadPool.execute(() -> setTeamMembersSync(members));
    }

    /**
     * Nothing runs until subscription, and then it runs on the subscribing thread unless a
     * scheduler is applied. Each team-member row with this memId for the current user is emitted,
     * then onCompleted. If the subscriber has already unsubscribed, nothing is emitted and the
     * cursor is still closed, but unsubscribing mid-loop is not checked.
     */
    public Observable<TeamMember> getTeamMembers(final long id)
    {
        return Observable.create((Subscriber<? super TeamMember> subscriber) -> {
            long                userId = UserManager.getCurrentUserId();
            TeamMember.DBHelper dbHelper = new TeamMember.DBHelper(getContext());
            SQLiteDatabase      database = dbHelper.getReadableDatabase();
            String sql
                    = "SELECT * FROM teammember WHERE memId=" + id + " AND _cur_user_id=" + userId;

            Cursor cur = database.rawQuery(sql, null);
            cur.moveToFirst();
            if(!subscriber.isUnsubscribed())
            {
                while(!cur.isAfterLast())
                {
                    TeamMember member = new TeamMember();
                    member.loadFromCursor(cur);
                    subscriber.onNext(member);
                    cur.moveToNext();
                }
                subscriber.onCompleted();
            }
            cur.close();
            database.close();
            dbHelper.close();
        });
    }

    /**
     * Emits every download record of the current user, with the same lazy, subscribe-time
     * behaviour and unsubscribe check as getTeamMembers.
     */
    public Observable<DownloadInfo> getDownloadInfos()
    {
        return Observable.create((Subscriber<? super DownloadInfo> subscriber) -> {
            DownloadInfo.DBHelper dbHelper = new DownloadInfo.DBHelper(getContext());
            long                  userId   = UserManager.getCurrentUserId();
            SQLiteDatabase        database = dbHelper.getReadableDatabase();
            String                sql = "SELECT * FROM DownloadInfo WHERE " +
                                        "_cur_user_id=" + userId;
            Cursor               cur  = database.rawQuery(sql, null);
            cur.moveToFirst();
            if(!subscriber.isUnsubscribed())
            {
                while(!cur.isAfterLast())
                {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.loadFromCursor(cur);
                    subscriber.onNext(downloadInfo);
                    cur.moveToNext();
                }
                subscriber.onCompleted();
            }
            cur.close();
            database.close();
            dbHelper.close();
        });
    }

    /**
     * Runs on the calling thread and removes all download records of the current user in one
     * transaction.
     */
    public void clearDownloadInfos()
    {
        DownloadInfo.DBHelper dbHelper = new DownloadInfo.DBHelper(getContext());
        long                  userId   = UserManager.getCurrentUserId();
        SQLiteDatabase        database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        database.execSQL("DELETE FROM DownloadInfo WHERE _cur_user_id=" + userId);
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        dbHelper.close();
    }


    /**
     * Generic batch upsert for any MolaModel list into the caller's helper. Both the database and
     * the given helper are closed at the end.
     */
    public void setModelsSync(List<? extends MolaModel> molaModels, SQLiteOpenHelper helper)
    {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        for(MolaModel molaModel:molaModels)
        {
            molaModel.insertOrRelace(database);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        helper.close();
    }


    /**
     * Writes one model in its own transaction and closes the database, but leaves the helper open
     * for the caller to close.
     */
    public void setModelSync(MolaModel molaModel, SQLiteOpenHelper helper)
    {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        molaModel.insertOrRelace(database);
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

}
