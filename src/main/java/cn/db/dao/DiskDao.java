/*
 * Holds one shared instance that brings the app's data access together: it keeps files per user in
 * memory and hands messages, roles, team members and download records to the Room DAOs it gets
 * from YoZoDataBase. Most calls key on the current user's id from UserCache, so they expect a
 * logged-in user; only getDownloadInfos and updateDownloadInfo check for a missing user first.
 * Methods ending in Sync, and setFile and setFiles, run on the caller's thread. setRoles and
 * getFileInfo hand their work to the cached thread pool. The two Observable methods run their
 * query when subscribed, on the subscribing thread.
 */
package cn.db.dao;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.BaseSetting;
import cn.db.UserCache;
import cn.db.YoZoDataBase;
import cn.db.model.DownloadInfo;
import cn.db.model.MessageInfo;
import cn.db.model.MolaMessage;
import cn.db.model.RoleInfo;
import cn.db.model.TeamMember;
import cn.welrolor.FileInfo;

import com.drarevik.yozocloud.pomelo.inter.DaoCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

/**
 * Database 操作帮助类
 */
public class DiskDao {

    /**
     * Built eagerly when the class loads, so BaseSetting must already hold a non-null context at
     * that point or the constructor throws.
     */
    public static final DiskDao ourInstance = new DiskDao();

    public Context context;

    public static DiskDao getInstance() {
        return ourInstance;
    }


    public DiskDao() {
        // Keeping the application context means this long-lived singleton does not hold on to
        // whichever shorter-lived context BaseSetting returned.
        context = BaseSetting.getInstance().getContext().getApplicationContext();
        // A cached pool starts threads on demand and reuses idle ones, so bursts of setRoles or
        // getFileInfo calls are not queued behind each other.
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    public ExecutorService cachedThreadPool;

    public Context getContext() {
        return context;
    }




    /**
     * Goes through setFiles, so the same replace-by-file-id rule applies to a single file.
     */
    public void setFile(final FileInfo fileInfo) {
        List<FileInfo> files = new ArrayList<>();
        files.add(fileInfo);
        setFiles(files);
    }

    /**
     * The files the presenters store, per user id and then by file id. This database has no file
     * table, so they are kept in memory while the app runs.
     */
    private final Map<Long, Map<Long, FileInfo>> userFiles = new ConcurrentHashMap<>();

    /**
     * Stores each file under the current user, replacing the one with the same file id. A
     * logged-in user is required.
     */
    public void setFiles(final List<FileInfo> fileInfoList) {
        long userId = UserCache.getCurrentUser().getUserId();
        // computeIfAbsent creates the user's map atomically on the first store, and the concurrent
        // maps let pool-thread reads from getFileInfo run alongside writes.
        Map<Long, FileInfo> files = userFiles.computeIfAbsent(userId, id -> new ConcurrentHashMap<>());
        for (FileInfo fileInfo : fileInfoList) {
            // A later entry with the same file id overwrites an earlier one, so a list holding two
            // files with id 5 leaves only the second stored.
            files.put(fileInfo.getFileId(), fileInfo);
        }
    }

    /**
     * Null when the current user has no file stored under this id.
     */
    public FileInfo getFileInfoSync(long fileId) {
        // The lookup is scoped to the user logged in now, so files stored under another user id
        // are not returned.
        Map<Long, FileInfo> files = userFiles.get(UserCache.getCurrentUser().getUserId());
        return files == null ? null : files.get(fileId);
    }

    /**
     * The callback runs on a pool thread. A file that is not stored reports failure with code -1
     * and an empty message.
     */
    public void getFileInfo(final long fileId, final DaoCallback<FileInfo> callback) {
        cachedThreadPool.execute(() -> {
            FileInfo info = getFileInfoSync(fileId);
            if (info != null) {
                callback.onSuccess(info);
            } else {
                callback.onFailure(-1, "");
            }
        });
    }

    public void deleteDirSync(long fileId) {

        long userId = UserCache.getCurrentUser().getUserId();
    }


    /**
     * 批量新增聊天消息
     */
    public void setChatMessageSync(List<MolaMessage> chat_msg_pool) {
        // The DAO's insert is declared with REPLACE, so a message whose key already exists
        // overwrites the stored row instead of failing.
        YoZoDataBase.getInstance().molaMessageDao().insertAll(chat_msg_pool);
    }




    /**
     * 设置群列表信息
     */
    public void setMessageListSync(final List<MessageInfo> messageListBean) {

        List<FileInfo> list = new ArrayList<>();
        for (MessageInfo info : messageListBean) {
            info.getFileInfo();
        }
        // Inserted with REPLACE in one transaction, so entries whose id already exists overwrite
        // their rows.
        YoZoDataBase.getInstance().messageInfoDao().insertAll(messageListBean);
    }

    public List<MessageInfo> getMessageListSync() {

        long userId = UserCache.getCurrentUser().getUserId();
        List<MessageInfo> list = new ArrayList<>();
        // Copied into a new list, so callers get a mutable list of their own rather than the DAO's
        // result.
        list.addAll(YoZoDataBase.getInstance().messageInfoDao().queryAllSync(userId));
        for (MessageInfo info : list) {
        }
        return list;
    }

    public void setRoles(List<RoleInfo> roleInfos) {
        // Runs on a pool thread and returns at once, so a getRolesSync called right after may not
        // see these roles yet.
        cachedThreadPool.execute(() -> YoZoDataBase.getInstance().roleInfoDao().insertAll(roleInfos));
    }

    /**
     * Never null: the DAO's rows are copied into a new list, which is empty when no roles are
     * stored.
     */
    @NonNull
    public List<RoleInfo> getRolesSync() {
        List<RoleInfo> list = new ArrayList<>();
        list.addAll(YoZoDataBase.getInstance().roleInfoDao().queryAllSync());
        return list;
    }

    public void setTeamMembersSync(List<TeamMember> teamMembers) {
        YoZoDataBase.getInstance().teamMemberDao().insertAll(teamMembers);
    }

    public Observable<TeamMember> getTeamMembers(long teamId) {

        // The query runs again on every subscription, on the subscribing thread unless a scheduler
        // is applied.
        return Observable.create(subscriber -> {

            long userId = UserCache.getCurrentUser().getUserId();

            List<TeamMember> list = new ArrayList<>();
            list.addAll(YoZoDataBase.getInstance().teamMemberDao().queryAllSync(teamId, userId));

            // Checked once after the query, so nothing is emitted to a subscriber that left during
            // the read; it is not checked again between items.
            if (subscriber.isUnsubscribed()) {
                return;
            }
            for (TeamMember team : list) {
                subscriber.onNext(team);
            }
            subscriber.onCompleted();
        });
    }

    public Observable<DownloadInfo> getDownloadInfos(){
        return Observable.create(subscriber -> {
            // With no current user this completes without emitting anything.
            if (UserCache.getCurrentUser() == null) {
                subscriber.onCompleted();
                return;
            }
            long userId = UserCache.getCurrentUser().getUserId();
            List<DownloadInfo> list = new ArrayList<>();
            list.addAll(YoZoDataBase.getInstance().downLoadInfoDao().queryAllSync(userId));

            if (subscriber.isUnsubscribed()) {
                return;
            }
            for (DownloadInfo info : list) {
                subscriber.onNext(info);
            }
            subscriber.onCompleted();
        });
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        if (UserCache.getCurrentUser() == null) {
            return;
        }
        long userId = UserCache.getCurrentUser().getUserId();
        // Only the state is written, on every row of this user whose toPath equals
        // downloadInfo.toPath; a null toPath matches no row, because NULL never compares equal in
        // SQL.
        YoZoDataBase.getInstance().downLoadInfoDao().update(userId,downloadInfo.state,downloadInfo.toPath);
    }
}
