/*
 * Gives the app one shared entry point for file, message, role, team-member and download storage
 * on top of YoZoDataBase. Reads of files, messages, team members and downloads are filtered by the
 * id of UserCache's current user, and setFiles and setMessageListSync stamp that id onto file rows
 * before writing. Methods ending in Sync block the caller. setFile, setFiles, setRoles and
 * getFileInfo hand their work to a shared cached thread pool and return at once. getTeamMembers
 * and getDownloadInfos return Observables that query only when subscribed.
 */
package com.drarevik.yozocloud.db.dao;

import android.content.Context;

import cn.db.UserCache;
import cn.welrolor.FileInfo;
import cn.ixtero.Url;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.YoZoDataBase;
import com.drarevik.yozocloud.model.file.DownloadInfo;
import com.drarevik.yozocloud.model.file.MessageInfo;
import com.drarevik.yozocloud.model.file.MolaMessage;
import com.drarevik.yozocloud.model.file.RoleInfo;
import com.drarevik.yozocloud.model.team.TeamMember;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

/**
 * 描述：文件模块的数据库操作类
 */

public class DiskDao {
    /**
     * Holds the application context, so keeping it in this singleton does not keep an activity
     * alive.
     */
    private Context context;

    private DiskDao() {
        context = YoZoApplication.instance.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Created when the class loads, which requires YoZoApplication.instance to be set before
     * DiskDao is first touched.
     */
    private static final DiskDao ourInstance = new DiskDao();

    private ExecutorService cachedThreadPool;

    public static DiskDao getInstance() {
        return ourInstance;
    }

    {
        // Runs during construction, before the constructor body. The cached pool starts threads on
        // demand and runs tasks in parallel, so two queued writes may finish in either order.
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * Wraps one file in a list so it gets the same user stamping and background insert as
     * setFiles.
     */
    public void setFile(FileInfo fileInfo) {
        List<FileInfo> fileInfoList = new ArrayList<>();
        fileInfoList.add(fileInfo);
        setFiles(fileInfoList);
    }

    public void setFiles(final List<FileInfo> fileInfoList) {
        for (FileInfo fileInfo : fileInfoList) {
            // The user id is stamped on the calling thread, so rows belong to the user who is
            // current at call time; a null current user fails here, before anything is queued.
            fileInfo.setUserId(UserCache.getCurrentUser().getUserId());
        }
        // The insert runs later on the pool with this same list, so the caller should not change
        // it afterwards, and an insert failure is not reported back.
        cachedThreadPool.execute(() -> YoZoDataBase.getInstance().fileInfoDao().insertAll(fileInfoList));
    }

    /**
     * 获取当前目录下所有的FileInfo
     *
     * @param parentId 当前所在的文件夹ID
     * @return {List<FileInfo>}
     */
    public List<FileInfo> listDirSync(long parentId) {
        long curUserId = UserCache.getCurrentUser().getUserId();
        List<FileInfo> list = new ArrayList<>();
        // fileWay is fixed at 0 and the url argument comes from Url.getUrlBuilder(false); the rows
        // are copied into a new list that the caller may modify.
        list.addAll(YoZoDataBase.getInstance().fileInfoDao().queryAllSync(curUserId, parentId, 0, Url.getUrlBuilder(false)));
        return list;
    }

    public FileInfo getFileInfoSync(long fileId) {
        long curUserId = UserCache.getCurrentUser().getUserId();
        // getFileInfo and setMessageListSync both treat a null result as no stored file.
        return YoZoDataBase.getInstance().fileInfoDao().querySync(curUserId, fileId);
    }

    public void getFileInfo(final long fileId, final DaoCallback<FileInfo> callback) {
        // The lookup and the callback both run on a pool thread, so the callback is not invoked on
        // the caller's thread.
        cachedThreadPool.execute(() -> {
            FileInfo info = getFileInfoSync(fileId);
            if (info != null) {
                callback.onSuccess(info);
            } else {
                // A missing file is reported as code -1 with an empty message.
                callback.onFailure(-1, "");
            }
        });
    }

    public void deleteDirSync(long dirId) {
        long curUserId = UserCache.getCurrentUser().getUserId();
        YoZoDataBase.getInstance().fileInfoDao().deleteDir(curUserId, dirId, Url.getUrlBuilder(false));
    }

    public void setChatMessageSync(List<MolaMessage> messageInfos) {
        // Chat messages are inserted as given, without the user-id stamping applied to files.
        YoZoDataBase.getInstance().molaMessageDao().insertAll(messageInfos);
    }

    /**
     * Copies the parent id, unread counts and stick-on-top state from each stored file onto the
     * message's file. The files are written for the current user together with the message rows.
     */
    public void setMessageListSync(final List<MessageInfo> infoList) {
        List<FileInfo> fileInfoList = new ArrayList<>();
        for (MessageInfo messageInfo : infoList) {
            FileInfo fileInfo = messageInfo.getFileInfo();
            if (fileInfo != null) {
                // One lookup per attached file; when none is stored, the message's own values for
                // the copied fields are kept.
                FileInfo fileInfo2 = getFileInfoSync(fileInfo.getFileId());
                if (fileInfo2 != null) {
                    fileInfo.setParentId(fileInfo2.getParentId());
                    fileInfo.setUnreadFileCount(fileInfo2.getUnreadFileCount());
                    fileInfo.setUnreadedCommentCount(fileInfo2.getUnreadedCommentCount());
                    fileInfo.setStickOnTop(fileInfo2.isStickOnTop());
                }
                // Stamped after the merge, so the stored row's user id never replaces the current
                // one.
                fileInfo.setUserId(UserCache.getCurrentUser().getUserId());
                fileInfoList.add(fileInfo);
            }
        }
        // Files are written before the message rows, in two separate insert calls.
        YoZoDataBase.getInstance().fileInfoDao().insertAll(fileInfoList);
        YoZoDataBase.getInstance().messageInfoDao().insertAll(infoList);
    }

    public List<MessageInfo> getMessageListSync() {
        long curUserId = UserCache.getCurrentUser().getUserId();
        List<MessageInfo> list = new ArrayList<>();
        list.addAll(YoZoDataBase.getInstance().messageInfoDao().queryAllSync(curUserId));
        for (MessageInfo info : list) {
            // One file lookup per message; a message whose file is not stored gets a null file.
            info.setFileInfo(getFileInfoSync(info.getFileId()));
        }
        return list;
    }

    public void setRoles(final List<RoleInfo> roleInfos) {
        // Roles are written on the pool without a user id, and getRolesSync reads them back
        // unfiltered.
        cachedThreadPool.execute(() -> YoZoDataBase.getInstance().roleInfoDao().insertAll(roleInfos));
    }

    public List<RoleInfo> getRolesSync() {
        List<RoleInfo> list = new ArrayList<>();
        list.addAll(YoZoDataBase.getInstance().roleInfoDao().queryAllSync());
        return list;
    }

    public void setTeamMembersSync(List<TeamMember> teamMemberList) {
        YoZoDataBase.getInstance().teamMemberDao().insertAll(teamMemberList);
    }

    public Observable<TeamMember> getTeamMembers(final long teamId) {
        // Observable.create defers the query until subscription and repeats it for each
        // subscriber, on the subscribing thread, since no scheduler is set here.
        return Observable.create(subscriber -> {
            long curUserId = UserCache.getCurrentUser().getUserId();
            List<TeamMember> listTeamMember = new ArrayList<>();
            listTeamMember.addAll(YoZoDataBase.getInstance().teamMemberDao().queryAllSync(teamId, curUserId));
            // Checked once, after the query, so an unsubscribe during the read drops every result;
            // an unsubscribe after this point does not stop the loop.
            if (subscriber.isUnsubscribed()) {
                return;
            }
            for (TeamMember teamMember : listTeamMember) {
                subscriber.onNext(teamMember);
            }
            subscriber.onCompleted();
        });
    }

    public Observable<DownloadInfo> getDownloadInfos() {
        return Observable.create(subscriber -> {
            // With no current user the stream completes empty instead of failing.
            if (UserCache.getCurrentUser() == null) {
                subscriber.onCompleted();
                return;
            }
            long curUserId = UserCache.getCurrentUser().getUserId();
            List<DownloadInfo> infoList = new ArrayList<>();
            infoList.addAll(YoZoDataBase.getInstance().downLoadInfoDao().queryAllSync(curUserId));
            if (subscriber.isUnsubscribed()) {
                return;
            }
            for (DownloadInfo downloadInfo : infoList) {
                subscriber.onNext(downloadInfo);
            }
            subscriber.onCompleted();
        });
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        if (UserCache.getCurrentUser() == null)
            return;
        long curUserId = UserCache.getCurrentUser().getUserId();
        // Only the state column changes, for every row of the current user whose toPath equals
        // downloadInfo.toPath. A null toPath matches no row, and with no current user the call
        // does nothing.
        YoZoDataBase.getInstance().downLoadInfoDao().update(curUserId, downloadInfo.state, downloadInfo.toPath);
    }

}
