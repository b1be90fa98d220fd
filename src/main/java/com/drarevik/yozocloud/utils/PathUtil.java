/*
 * Builds absolute local paths for downloads, cached file versions, thumbnails, avatars and chat or
 * board recordings, creating each parent directory before returning. Downloads sit under the Mola
 * folder plus the current user's id, so every download method needs a signed-in user from
 * UserCache. Cache and document paths come from the app's external storage dirs via BaseSetting's
 * context and are null when that storage is unavailable. Callers reach the instance methods
 * through the single shared instance.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;

import cn.BaseSetting;
import cn.beldelix.MolaFileUtils;
import cn.db.UserCache;

import com.drarevik.yozocloud.model.FileInfo;

import java.io.File;

/**
 * 本地文件路径：下载目录在 MolaFileUtils.getMolaBabelFolder()/用户id 下，缓存、头像、评论录音等在应用目录下
 */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /**
     * 拆分为 {目录, 文件名}
     */
    public static String[] getFileDirAndName(String path) {
        File file = new File(path);
        // For "/a/b/c.txt" this gives {"/a/b", "c.txt"}; a bare name with no separator gives a
        // null directory.
        return new String[]{file.getParent(), file.getName()};
    }

    private Context context() {
        return BaseSetting.getInstance().getContext();
    }

    /**
     * 创建父目录后返回路径
     */
    private String prepare(File file) {
        // The directory is created here so callers can open the file for writing at once; the
        // result of mkdirs is not checked, so a failure only shows when the file is written.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 当前用户的下载目录
     */
    private String downloadFolder() {
        return MolaFileUtils.getMolaBabelFolder() + "/" + UserCache.getCurrentUser().getUserId();
    }

    public String downLoadPath(String fileName) {
        return prepare(new File(downloadFolder(), fileName));
    }

    /**
     * 下载文件某版本的保存路径，同下载列表按文件名保存；文件夹的路径以"."结尾，调用者补上 zip
     */
    public String downLoadPath(FileInfo fileInfo, int version) {
        // A folder named "report" maps to "<download folder>/report.", and a plain file keeps its
        // own name, so two downloads with the same name share one path.
        return downLoadPath(fileInfo.isDir() ? fileInfo.getFileName() + "." : fileInfo.getFileName());
    }

    /**
     * 聊天中发送的文件，按引用id分目录以免重名
     */
    public String downLoadDeliverPathByFileName(String fileName, long fileRefId) {
        // For reference id 77 and "a.pdf" the path is "<download folder>/77/a.pdf", so equal names
        // from different references land in separate folders.
        return prepare(new File(downloadFolder() + "/" + fileRefId, fileName));
    }

    /**
     * 外部缓存目录，不可用时为 null
     */
    public String externalCachePath() {
        File dir = context().getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * 文档目录，不可用时为 null
     */
    public String documentPath() {
        File dir = context().getExternalFilesDir("document");
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * 文件某版本的本地缓存
     */
    public String filePath(long fileId, int version) {
        String document = documentPath();
        return document == null ? null : prepare(new File(document + "/" + fileId, String.valueOf(version)));
    }

    /**
     * 文件某版本的缩略图
     */
    public String filePathForSmall(long fileId, int version) {
        String document = documentPath();
        return document == null ? null : prepare(new File(document + "/" + fileId, "small_" + version));
    }

    public String avatarPath(long userId, int size) {
        String cache = externalCachePath();
        // For user 5 at size 90 the file is "<cache>/avatar/5_90.png", so each size of an avatar
        // is cached separately.
        return cache == null ? null : prepare(new File(cache + "/avatar", userId + "_" + size + ".png"));
    }

    /**
     * 新录音的文件名
     */
    public String chatFileName(long fileId) {
        // For fileId 42 this gives "42_" plus the current millisecond count plus ".amr", so two
        // recordings started in different milliseconds never share a name.
        return fileId + "_" + System.currentTimeMillis() + ".amr";
    }

    public String chatFilePath(long fileId, String fileName) {
        String document = documentPath();
        return document == null ? null : prepare(new File(document + "/chat/" + fileId, fileName));
    }

    public String boardFilePath(long fileId, String fileName) {
        String document = documentPath();
        return document == null ? null : prepare(new File(document + "/board/" + fileId, fileName));
    }
}
