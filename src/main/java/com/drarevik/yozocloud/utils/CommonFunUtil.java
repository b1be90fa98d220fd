/*
 * Static helpers for a cloud-drive Android client, grouped around the selected files and the
 * current account. Menu gates take the list of selected FileInfo items and say whether an action
 * such as move, delete, share or pin may be offered, combining each item's own flags with
 * selection counts and account checks. openFile fetches a file's info by id through an Rx
 * Observable on the IO thread, then on the main thread sends it to a media URL, the in-app viewer
 * or a folder screen, and marks it read. Server-sent format lists, edition texts and per-user
 * marks are written by getResultUserFromJson through the setters, kept in static fields and
 * preferences, and reloaded lazily by the getters after a restart. Other helpers cover sizes,
 * Base64, deleting and copying files, bitmap sampling, pinyin search and unit conversion.
 */
package com.drarevik.yozocloud.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.util.Preconditions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.ListUtils;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.contants.MolaConstants;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.EnterPriseAcount;
import com.drarevik.yozocloud.model.EnterpriseInfo;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.UserGroup;
import com.drarevik.yozocloud.model.VersionInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.MolaClient;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import cn.beldelix.TransferManager;
import com.drarevik.yozocloud.ui.main.activity.MainActivity;
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity;
import com.drarevik.yozocloud.ui.file.activity.VideoActivity;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.vdurmont.emoji.EmojiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 封装的系统方法
 *
 */

public final class CommonFunUtil {

    /**
     * byte 转换成 字符串 (单位G,M,K)
     *
     * @param size byte
     * @return s
     */
    public static String sizeToString(long size) {
        String fileSizeString;
        // The pattern 0.0 always keeps one decimal, and the separator follows the default locale
        // because DecimalFormat is built without one. The thresholds are 2^30 and 2^20 bytes, and
        // anything below 1M is shown in K, even tiny sizes: 512 gives 0.5K, 0 gives 0.0K, 1536
        // gives 1.5K and 1572864 gives 1.5M.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.0");
        if (size >= 1073741824L) {
            fileSizeString = decimalFormat.format((double) size / 1073741824L) + "G";
        } else if (size >= 1048576L) {
            fileSizeString = decimalFormat.format((double) size / 1048576L) + "M";
        } else if (size > 0 || size == 0) {
            fileSizeString = decimalFormat.format((double) size / 1024) + "K";
        } else {
            fileSizeString = "";
        }
        return fileSizeString;
    }

    /**
     * 基本权限的key值
     */
    static final String AdministratorKey = "AdministratorKey";
    /**
     * The cache starts at -1 ("not loaded"), so the first get reads preferences; with nothing
     * stored it gives 65535.
     */
    static private long administratorPermission = -1;

    /**
     * 设置administratorPermission
     *
     * @param administratorPermission administratorPermission
     */
    public static void setAdministratorPermission(long administratorPermission) {
        // The in-memory cache is set as well as the preference, so later gets return the new value
        // at once, even though apply writes to disk in the background. Storing -1 leaves the cache
        // in its not-loaded state, so every later get re-reads the preference and returns -1.
        SharedPreferences sharedPreferences = YoZoApplication.getDefaultPreference();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(AdministratorKey, administratorPermission);
        CommonFunUtil.administratorPermission = administratorPermission;
        editor.apply();
    }

    /**
     * getAdministratorPermission
     * @return administratorPermission
     */
    public static long getAdministratorPermission() {
        // Only the first call after process start touches SharedPreferences. The 65535 default is
        // cached just like a stored value, so it is not read again.
        if (administratorPermission == -1) {
            SharedPreferences sharedPreferences = YoZoApplication.getDefaultPreference();
            administratorPermission = sharedPreferences.getLong(AdministratorKey, 65535);
        }
        return administratorPermission;
    }


    /**
     * 解密
     *
     * @param origin 加密后的字符串
     * @return 加密前的原字符串
     */
    public static Optional<String> decodeBase64(String origin) {
        // Both the bytes of origin and the decoded bytes use the platform default charset, so the
        // round trip with encodeBase64 holds for text that charset can represent. Malformed input
        // makes Base64.decode throw IllegalArgumentException, which is logged and turned into
        // Optional.absent(). A null origin is not caught and throws.
        byte[] bytes = origin.getBytes();
        try {
            byte[] bytes1 = Base64.decode(bytes, Base64.DEFAULT);
            return Optional.of(new String(bytes1));
        } catch (IllegalArgumentException e) {
            Log.e("PomeloClient", "decodeBase64 failed\norigin is " + origin, e);
        }
        return Optional.absent();
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline, and decodeBase64 decodes with
     * DEFAULT, which accepts this form. Example: "ab" encodes to "YWI=".
     */
    public static String encodeBase64(String origin) {
        return Base64.encodeToString(origin.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 删除文件目录
     *
     * @param directory 要删除的文件目录
     * @return 是否删除成功
     */
    public static boolean deleteDirectory(File directory) {
        // checkNotNull throws NullPointerException for a null argument. A path that does not
        // exist, or that is a plain file, returns false without deleting anything.
        Preconditions.checkNotNull(directory);
        if (!directory.exists() || !directory.isDirectory())
            return false;
        // Children are removed depth-first: files are deleted directly, and the first file that
        // cannot be deleted stops the walk with false, leaving the rest in place. A subdirectory's
        // own result is not checked here; if that subdirectory could not be emptied, the final
        // delete of this directory returns false.
        String[] files = directory.list();

        File tempFile;
        for (String file : files) {

            tempFile = new File(directory, file);

            if (tempFile.isFile()) {
                if (!tempFile.delete())
                    return false;
            } else {
                deleteDirectory(tempFile);
            }
        }
        // File.delete only removes an empty directory, so this returns true only when every child
        // is already gone.
        return directory.delete();
    }


    /**
     * 清除缓存
     * @return 是否清除成功
     */
    public static boolean clearCache() {
        // The database download records, the in-memory download and upload lists and the avatar
        // cache are cleared first. These steps return nothing and have no effect on the returned
        // flag.
        DiskDao.getInstance().clearDownloadInfos();
        TransferManager.getInstance().getDownloadInfos().clear();
        TransferManager.getInstance().getUploadInfos().clear();
        AvatarLoader.AvatarCache.getInstance().cleanAvatarCache();
        // 获取外部缓存路径
        String externalCachePath = PathUtil.getInstance().externalCachePath();
        boolean isSuccess = true;
        // A null path from PathUtil is skipped and leaves isSuccess true.
        if (externalCachePath != null) {
            File file = new File(externalCachePath);
            if (file.exists()) {
                isSuccess = deleteDirectory(file);
            }
        }
        // 获取文档路径
        String folderPath = PathUtil.getInstance().documentPath();
        if (folderPath != null) {
            File folder = new File(folderPath);
            if (folder.exists()) {
                // A missing or absent directory counts as success. The document folder is deleted
                // even when the cache directory could not be fully deleted.
                isSuccess = deleteDirectory(folder) && isSuccess;
            }
        }
        return isSuccess;
    }

    /**
     * 删除文件/文件夹
     * @param file 文件
     */
    public static void DeleteFile(File file) {
        // Unlike deleteDirectory, this accepts a plain file and walks the tree through listFiles.
        // It ignores every delete result, so it reports nothing when part of the tree remains. A
        // missing path returns at once.
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            // listFiles gives null when the directory cannot be listed, or an empty array for an
            // empty directory; in both cases only the directory itself is deleted.
            File[] childFiles = file.listFiles();
            // 删除空文件夹
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            // 递归删除
            for (File aChildFile : childFiles) {
                DeleteFile(aChildFile);
            }
            // The parent is deleted after the recursive calls, so that it is already empty by
            // then.
            file.delete();
        }
    }


    /**
     * 文件夹是否包含有其他文件夹
     *
     * @param fileItemList 文件列表
     * @return true false
     */
    public static boolean containedFolder(List<FileInfo> fileItemList) {
        // The scan stops at the first item whose isDir is true. An empty list gives false, and a
        // null list throws because the loop dereferences it. enableSetRead uses this check to
        // refuse selections that contain folders.
        boolean hasFolder = false;
        for (FileInfo fileInfo : fileItemList) {
            if (fileInfo.isDir()) {
                hasFolder = true;
                break;
            }
        }
        return hasFolder;
    }

    /**
     * 文件夹是否包含团队文件夹
     *
     * @param fileItemList 文件列表
     * @return true false
     */
    public static boolean containedTeamFolder(List<FileInfo> fileItemList) {
        // Same scan as containedFolder, but on each item's team mark: true as soon as one team
        // folder is found.
        boolean hasFolder = false;
        for (FileInfo fileInfo : fileItemList) {
            if (fileInfo.isTeamMark()) {
                hasFolder = true;
                break;
            }
        }
        return hasFolder;
    }

    /**
     * >=1个文件/文件夹，企业版旧文件/文件夹、部门文件以及不允许移动的文件不可移动
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableMove(List<FileInfo> fileItems) {
        // Null or empty selections cannot be moved. Each item is then checked in turn, and the
        // first one that fails any test rejects the whole selection, so a single blocked item
        // disables moving for the batch.
        if (fileItems == null || fileItems.size() < 1) {
            return false;
        }
        //文件或文件夹移动: 企业版旧文件/文件夹：不可移动;
        for (FileInfo fileInfo : fileItems) {
            // Types 1 and 2 are both refused when the roaming mark is 1; the two tests differ only
            // in the type they match. After those come the item's own enableMove flag and the
            // department-file flag.
            if (fileInfo.getType() == 2 && fileInfo.getRoamingMark() == 1) {
                return false;
            }
            if (fileInfo.getType() == 1 && fileInfo.getRoamingMark() == 1) {
                return false;
            }
            if (!fileInfo.enableMove()) {
                return false;
            }

            if (fileInfo.isDepartmentFile()) {
                return false;
            }
        }
        return true;

    }

    /**
     * 仅1个文件且允许查看操作记录时可用
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableFileLog(List<FileInfo> fileItems) {
        // Only a selection of exactly one item qualifies, so the loop runs once and returns that
        // item's enableFileLog. A null list throws on size().
        if (fileItems.size() != 1) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.enableFileLog()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 1~多个文件, 全部允许下载时才可以下载
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableDownload(List<FileInfo> fileItems) {
        // Every item must allow download, and one refusing item makes the result false. Example:
        // with three files where the second has enableDownLoad false, the result is false and the
        // third is never looked at.
        if (fileItems == null || fileItems.size() < 1) {
            return false;
        }
        for (FileInfo fileInfo : fileItems) {
            if (!fileInfo.enableDownLoad()) {
                return false;
            }
        }
        return true;

    }

    /**
     *
     * @param fileItems   文件列表
     * @return true false
     */
    public static boolean enableDelete(List<FileInfo> fileItems) {
        // Each item must pass all five tests. A shared item can be deleted only by its owner. The
        // type and roaming tests, the item's enableLeaveOrDelete flag and the department-file flag
        // follow, and the first failure returns false.
        if (fileItems==null || fileItems.size()<1) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.isSharing() && !fileInfo.curUserIsOwner()) {//非所有者的共享文件不可删除
                return false;
            }
            if (fileInfo.getType() == 2 && fileInfo.getRoamingMark() == 1) {
                return false;
            }
            if (fileInfo.getType() == 1 && fileInfo.getRoamingMark() == 1) {
                return false;
            }

            if (!fileInfo.enableLeaveOrDelete()) {
                return false;
            }
            if (fileInfo.isDepartmentFile()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 1个文件, 允许分享时才可以分享
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableShare(List<FileInfo> fileItems) {
        // Exactly one item. It is refused when it is of type 1 or 2 with roaming mark 1, or has
        // manuscript box mark 1; only then does its own enableShare flag decide.
        if (fileItems.size() != 1) {
            return false;
        }
        //企业版旧文件/文件夹、稿件箱文件不可以分享
        for (FileInfo fileInfo : fileItems) {
            if ((fileInfo.getType() == 2 && fileInfo.getRoamingMark() == 1)
                    ||  (fileInfo.getType() == 1 && fileInfo.getRoamingMark() == 1)
                    ||  fileInfo.getManuscriptBoxMark() == 1
                    ) {
                return false;
            }
            if (!fileInfo.enableShare()) {
                return false;
            }
        }
        return true;
    }

    /**
     * //1个文件或文件夹
     * //部门文件不可以重命名
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableRename(List<FileInfo> fileItems) {
        // With one item, a department file is refused first. Otherwise get(0), the same single
        // item the loop saw, decides through its enableRename flag. Any other size, including
        // zero, gives false.
        if (fileItems.size() == 1) {
            for (FileInfo fileInfo : fileItems) {
                if (fileInfo.isDepartmentFile()) {
                    return false;
                }
            }
            return fileItems.get(0).enableRename();
        }

        return false;
    }


    /**
     * 先选中文件，然后操作
     * copy
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableCopy(List<FileInfo> fileItems) {
        // Needs a non-empty selection in which every item's enableCopy is true. Unlike move and
        // delete, no roaming or department tests apply here.
        if (fileItems == null || fileItems.size() < 1) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (!fileInfo.enableCopy()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 旧版本文件
     * 1个文件
     * 部门文件、共享文件夹禁用
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableListOldVersions(List<FileInfo> fileItems) {
        // For the single item, department files and shared folders are refused, and then its
        // enableListOldVersions flag decides. A shared plain file is not blocked by the second
        // test, because that test also needs isDir.
        if (fileItems.size() != 1) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.isDepartmentFile()){
                return false;
            }
            if (fileInfo.isSharing() && fileInfo.isDir()) {
                return false;
            }
            if (fileInfo.enableListOldVersions()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 1个文件, 允许上传新版本时可以编辑
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableEdit(List<FileInfo> fileItems) {
        // Editing follows the upload-version permission: the result is true for a single item
        // whose enableUploadVersion is true.
        if (fileItems.size() != 1) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.enableUploadVersion()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 1个文件
     * 新版本上传
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableUploadVersion(List<FileInfo> fileItems) {
        // The enterprise and non-enterprise branches apply the same test. The result is therefore
        // true only for a single item whose enableUploadVersion is true, whatever isEnterprise
        // returns.
        if (isEnterprise()) {
            if (fileItems.size() == 1) {
                for (FileInfo fileInfo : fileItems) {
                    if (fileInfo.enableUploadVersion()) {
                        return true;
                    }
                }
            }
        } else {
            if (fileItems.size() == 1) {
                for (FileInfo fileInfo : fileItems) {
                    if (fileInfo.enableUploadVersion()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 1个文件,1个版本已经被锁。
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableUnlockFile(List<FileInfo> fileItems) {
        // Exactly one item, and that item's enableUnLockFile decides.
        if (fileItems.size() != 1) {
            return false;
        }

        // 版本已经被锁
        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.enableUnLockFile()) {
                return true;
            }
        }

        return false;
    }


    /**
     * 创建评议
     * 企业版单个文件：已有评议状态，或允许评议且不是文件夹时才可以创建评议
     * @param fileItems    文件列表
     * @return true or false
     */
    public static boolean enableCreateEvaluation(List<FileInfo> fileItems) {
        // Personal accounts and multi-item selections never qualify. For the one item, any nonzero
        // evaluation status returns true before the permission is checked. Otherwise the item
        // needs enableFileEvaluation and must not be a folder. Example: status 0, evaluation
        // allowed and isDir true gives false.
        if (fileItems.size() != 1 || !isEnterprise()){
            return false;
        }

        for (FileInfo fileInfo: fileItems){
            if (fileInfo.getEvaluationStatus() != 0){
                return true;
            }
            if (fileInfo.enableFileEvaluation()){
                if (fileInfo.isDir()){
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * 文件/文件夹置顶
     * 已置顶的、企业版旧文件夹不可置顶
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableStickTop(List<FileInfo> fileItems, long currentSelectedFolderId) {
        // currentSelectedFolderId is passed on to the item's own enableStickTop rule. When that
        // rule allows it, the item is still refused if it is already on top, or if it is of type 2
        // with roaming mark 1. Because of the isStickOnTop test, this method and
        // enableCancelStickTop are never both true for the same item.
        if (fileItems.size() != 1) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.enableStickTop(currentSelectedFolderId)){
                if (fileInfo.isStickOnTop()){
                    return false;
                }
                if (fileInfo.getType() == 2 && fileInfo.getRoamingMark() == 1) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 文件/文件夹取消置顶
     * 可置顶且已置顶时才可以取消置顶
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableCancelStickTop(List<FileInfo> fileItems, long currentSelectedFolderId) {
        // True only for one item that the same rule allows and that is already on top. The roaming
        // test used when pinning is not applied here.
        if (fileItems.size() != 1) {
            return false;
        }
        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.enableStickTop(currentSelectedFolderId)){
                if(fileInfo.isStickOnTop()){
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 1~多, 选中的文件有未读。
     * 选中项包含文件夹时，不可设置已读
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableSetRead(List<FileInfo> fileItems) {
        // A folder anywhere in the selection disables the action, even when files in it are
        // unread. Otherwise one item with an unread count above zero is enough. Example: two files
        // with counts 0 and 3 give true.
        if (fileItems == null || fileItems.size() < 1) {
            return false;
        }

        if (containedFolder(fileItems)) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.getUnreadFileCount() > 0) {
                return true;
            }
        }
        return false;

    }

    /**
     * 1~多，选中的文件有没有被标星的，是可以设置为已被标星
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableStarMark(List<FileInfo> fileItems) {
        // True when at least one item is not starred. With a mix of starred and unstarred items,
        // both this and enableCancelStarMark return true, so both actions can be offered.
        if (fileItems == null || fileItems.size() < 1) {
            return false;
        }


        for (FileInfo fileInfo : fileItems) {
            if (!fileInfo.isStarMark()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1~多，选中的文件有被标星的，是可以取消标星
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableCancelStarMark(List<FileInfo> fileItems) {
        // Mirror of enableStarMark: a single starred item in a non-empty selection is enough.
        if (fileItems == null || fileItems.size() < 1) {
            return false;
        }

        for (FileInfo fileInfo : fileItems) {
            if (fileInfo.isStarMark()) {
                return true;
            }
        }
        return false;

    }


    /**
     * 只针对 "团队",只能1个
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableTeamManage(List<FileInfo> fileItems) {

        // Enterprise members who are not administrators are refused before the selection is looked
        // at. Personal accounts pass this test and go on to the size check.
        if (isEnterprise() && !isEnterpriseAdmin()) {
            return false;
        }

        if (fileItems.size() != 1) {
            return false;
        }
        // The loop body returns on its first pass, so the result is the single item's team mark.
        for (FileInfo fileInfo : fileItems) {
            return fileInfo.isTeamMark();
        }
        return false;
    }


    /**
     * 企业版 并且 是1个部门文件  可以操作
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableDepartmentDetail(List<FileInfo> fileItems) {
        // Only in enterprise mode with one item, which must be a department file; personal
        // accounts always get false.
        if (isEnterprise() && fileItems.size() == 1) {
            return fileItems.get(0).isDepartmentFile();
        }
        return false;
    }

    /**
     * 当选中<1个或>1个或者是文件时候，不显示文件信息选项
     *
     * @param fileItems 文件列表
     * @return true false
     */
    public static boolean enableFolderDetail(List<FileInfo> fileItems) {
        // A single folder only; a single file, or any other count, gives false.
        if (fileItems.size() == 1) {
            FileInfo fileInfo = fileItems.get(0);
            return fileInfo.isDir();
        }

        return false;
    }

    /**
     * 获取本地图片
     *
     * @param path 图片路径
     * @return bm
     */
    public static Optional<Bitmap> getBitmapFromLocal( String path, int reqWidth, int reqHeight) {
        // The first decode only fills outWidth and outHeight, because inJustDecodeBounds is true,
        // so no pixels are allocated. The second decode uses the computed inSampleSize. If the
        // file cannot be decoded, both sizes are -1, the sample size stays 1, and the null bitmap
        // becomes Optional.absent().
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return Optional.fromNullable(BitmapFactory.decodeFile(path, options));
    }

    /**
     * 获取res图片
     *
     * @param res 资源
     * @param id  本地图片id
     * @return bm
     */
    public static Optional<Bitmap> getBitmapFromResource(Resources res, int id, int reqWidth, int reqHeight) {
        // Same two-pass decode as getBitmapFromLocal, reading from a resource id; a resource that
        // cannot be decoded yields Optional.absent().
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return Optional.fromNullable(BitmapFactory.decodeResource(res, id, options));
    }

    /**
     * 根据获取image的大小从而缩放
     *
     * @param options   BitmapFactory.Options
     * @param reqWidth  本地具体的定义宽度
     * @param reqHeight 本地具体的定义高度
     * @return inSampleSize值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A requested width or height of zero means 90 pixels. The factor doubles while both
        // halved dimensions, divided by it, stay at or above the request, so the result is a power
        // of two and the decoded image stays at least as large as requested in both directions.
        // Example: 4000 x 3000 with 90 x 90 requested. The halves are 2000 and 1500, and the
        // factor passes 1, 2, 4, 8 and 16 to reach 32. Then 1500 / 32 = 46 stops the loop, giving
        // 32.
        int inSampleSize = 1;
        if (reqWidth == 0) reqWidth = 90;

        if (reqHeight == 0) reqHeight = 90;

        // An image no larger than the request in either direction keeps a factor of 1 and is
        // decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            // 取实际宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            while (heightRatio / inSampleSize >= reqHeight
                    && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;

    }

    /**
     * 打开文件
     */
    public static void openFile(final Context context, final long fileId) {
        // Posting to the main looper lets callers on any thread reach the full openFile, which
        // shows a ProgressDialog. The version -1 means the current version, and no listener is
        // attached.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            openFile(context,fileId,-1,null);
        });
    }

    /**
     * Same main-thread hand-off, with the listener passed through so it learns of success or the
     * failure code.
     */
    public static void openFile(final Context context, final long fileId,FileInfo.OpenFileListening listening) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            openFile(context,fileId,-1,listening);
        });
    }

    /**
     * Opens a folder in FolderActivity, which reads its id, name and current version.
     */
    public static void openFolder(Context context, FileInfo fileInfo) {
        cn.welrolor.FileInfo folder = new cn.welrolor.FileInfo();
        folder.setFileId(fileInfo.getFileId());
        folder.setName(fileInfo.getFileName());
        folder.setCurrentVersion(fileInfo.getCurrentVersion());
        // FolderActivity is started without NEW_TASK, so context needs to be an activity; openFile
        // only calls this with one.
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra("fileInfo", folder);
        context.startActivity(intent);
    }

    /**
     * A context that is not an Activity returns without doing anything, since the dialogs and
     * activities started below need one. fileId 0 opens straight away as a folder through
     * openFolder, with no network lookup.
     */
    public static void openFile(final Context context, final long fileId, final int fileVersion, FileInfo.OpenFileListening listening) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (fileId == 0) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileId(fileId);
            openFolder(context, fileInfo);
            return;
        }
        // The dialog is dismissed by whichever subscriber callback runs. The completion callback
        // covers the case where the lookup fails and completes without emitting a value.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setTitle(YoZoApplication.getInstance().getString(R.string.loading));
        pd.show();

        // The access record is sent without waiting for it, and its result is ignored; it runs in
        // parallel with the info lookup below.
        NetdrivePresenter.getInstance().accessFile(fileId, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

        // The lookup is subscribed on the IO scheduler, and its result is handled on the main
        // thread, where the dialogs and activity starts below must run. On failure,
        // fileInfoNeedOpenByIdFromNetwork completes without a value and reports the error itself,
        // so the success action below does not run.
        fileInfoNeedOpenByIdFromNetwork(context,fileId,listening).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileInfo>() {
                    @Override
                    public void call(final FileInfo fileInfo) {
                        // Type 1 is handled as a file and anything else as a folder. For files,
                        // the order of tests matters: a supported media extension goes to
                        // getOriginDocumentUrl before the CAD limit is checked. After that comes a
                        // specific older version, and otherwise the file opens in
                        // FileBoardCtlActivity at its current version.
                        if (fileInfo.getType() == 1) {
                            if (CommonFunUtil.isInSupportMediaExtensions(fileInfo.getExtension())) {
                                getOriginDocumentUrl(fileInfo,activity);
                            } else if (!canOpenFileWithoutLimit(fileInfo)) {
                                // The tip dialog of type 4 is the response when
                                // canOpenFileWithoutLimit refuses. It is shown on the activity
                                // that MolaActivityManager reports as current, not on context.
                                MolaDialog.showWithTipType(4,MolaActivityManager.getInstance().getCurrentActivity());
                            } else if (fileInfo.getCurrentVersion() != fileVersion &&  fileVersion != -1){
                                int version = fileVersion;
                                NetdrivePresenter.getInstance().allVersionById(fileId, new DaoCallback<List<VersionInfo>>() {
                                    @Override
                                    public void onSuccess(List<VersionInfo> versionInfos) {
                                        // The list is copied before posting, so the main-thread
                                        // runnable works on its own snapshot. Only the first
                                        // version whose number matches sets the display password;
                                        // when none matches, no password is stored and the file
                                        // still opens.
                                        final List<VersionInfo> finalList = new ArrayList<VersionInfo>(versionInfos);
                                        Handler mainHandler = new Handler(Looper.getMainLooper());
                                        mainHandler.post(() -> {
                                            for (int i = 0;i < finalList.size(); i ++){
                                                VersionInfo info = finalList.get(i);
                                                if (info.getVersion() == version ){
                                                    String pdfPassword = info.getPdfPassword();
                                                    YoZoApplication.getInstance().setFileDisplayPassword(fileInfo.getFileId(),pdfPassword);
                                                    break;
                                                }
                                            }

                                            List<Long> dataList = new ArrayList<>();
                                            dataList.add(fileId);
                                            // version cannot be -1 here, because fileVersion != -1
                                            // was required to reach this branch, so the requested
                                            // version is always the one recorded.
                                            YoZoApplication.getInstance().setFileDisplayVersion(fileId,version == -1 ? fileInfo.getCurrentVersion() : version);


                                            // fileBoardCtlHasOpened keeps a second viewer from
                                            // opening for a file that is already shown.
                                            if (!FileBoardCtlActivity.fileBoardCtlHasOpened(fileId)) {
                                                FileBoardCtlActivity.showFilesInFileList(context, fileInfo, dataList);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        // A failed version lookup still opens the file at the
                                        // requested version, just without a stored PDF password.
                                        Handler mainHandler = new Handler(Looper.getMainLooper());
                                        mainHandler.post(() -> {
                                            List<Long> dataList = new ArrayList<>();
                                            dataList.add(fileId);
                                            YoZoApplication.getInstance().setFileDisplayVersion(fileId,version == -1 ? fileInfo.getCurrentVersion() : version);
                                            if (!FileBoardCtlActivity.fileBoardCtlHasOpened(fileId)) {
                                                FileBoardCtlActivity.showFilesInFileList(context, fileInfo, dataList);
                                            }
                                        });
                                    }
                                });
                            } else {
                                List<Long> dataList = new ArrayList<>();
                                dataList.add(fileId);
                                // fileVersion is either -1, which is recorded as the current
                                // version, or already equal to the current version.
                                YoZoApplication.getInstance().setFileDisplayVersion(fileId,fileVersion  == -1  ? fileInfo.getCurrentVersion() : fileVersion);

                                if (!FileBoardCtlActivity.fileBoardCtlHasOpened(fileId)) {
                                    FileBoardCtlActivity.showFilesInFileList(context, fileInfo, dataList);
                                }
                            }
                        } else {
                            // Folders ignore fileVersion and open through openFolder.
                            openFolder(context, fileInfo);
                        }

                        // Every item that reaches this point is then marked read for the version
                        // shown, including the media and refused-CAD cases. On success a local
                        // READ_FILE_SUCCESS broadcast carries fileId to local receivers.
                        List<Long> fileIds = new ArrayList<>();
                        fileIds.add(fileId);
                        List<Integer> versions = new ArrayList<>();
                        versions.add(fileVersion == -1 ? fileInfo.getCurrentVersion() : fileVersion);
                        NetdrivePresenter.getInstance().setFilesRead(fileIds, versions,
                                new DaoCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        Intent intent = new Intent("com.drarevik.yozocloud.READ_FILE_SUCCESS");
                                        intent.putExtra("fileId",fileId);
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        Log.e("CommonFun", "setFilesRead failed errorCode=" + errorCode);
                                    }
                                }
                        );
                        // openFileSuccess is also called by fileInfoNeedOpenByIdFromNetwork when
                        // the info arrives, so a listener is told at both points.
                        if (listening != null) {
                            listening.openFileSuccess();
                        }
                        pd.dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("CommonFun", "openFile failed", throwable);
                        // An ErrorCodeException carries a server error code. The code goes to the
                        // listener if there is one, and otherwise is shown as a toast through
                        // ResultCode.PomeloErrorString. Any other throwable gets the generic A0299
                        // message.
                        if (throwable instanceof ErrorCodeException) {
                            int errorCode = ((ErrorCodeException) throwable).getErrorCode();
                            if (listening != null) {
                                listening.openFileFailed(errorCode);
                            } else {
                                ToastUtil.showMessage(context, ResultCode.PomeloErrorString(errorCode));
                            }

                        } else {
                            ToastUtil.showMessage(context, context.getString(R.string.A0299));
                        }
                        pd.dismiss();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        pd.dismiss();
                    }
                });
    }

    public static void getOriginDocumentUrl(FileInfo fileInfo,Activity activity){
        // 非企业版限制下载文件大小
        if (!CommonFunUtil.isEnterprise()) {
            // The file size goes through FileSizeUtil.FormetFileSize with unit argument 3 and is
            // compared with the download allowance from the user's rights; the toast states that
            // allowance in M. A larger file stops here, and no request is made. Enterprise
            // accounts skip this check.
            double fileSize = FileSizeUtil.FormetFileSize(fileInfo.getFileSize(), 3);
            int dowanLoadAbleSize = Integer.parseInt(UserCache.getUserRightsResponse().getNetDrive_DownloadSize().getValue());
            if (!(dowanLoadAbleSize >= fileSize)) {
                ToastUtil.showMessage(activity, "下载文件不能超过" + dowanLoadAbleSize + "M");
                return;
            }
        }

        // The request names the file by its id as a string plus its current version, so this
        // always fetches the current version.
        String token = Long.toString(fileInfo.getFileId());
        int version = fileInfo.getCurrentVersion();
        Call<JSONObject> call ;
        // mp4 and mov, compared case-insensitively, use the media preview endpoint. Formats in the
        // server's supported list use the display URL, and all others ask for the original
        // document URL.
        boolean isMP4 = fileInfo.getExtension().toLowerCase().equals("mp4")  || fileInfo.getExtension().toLowerCase().equals("mov");
        call = isMP4  ?  MolaClient.getService().getPreviewMediaFile(token,version) :
                (isFileFormatSupport(fileInfo.getExtension()) ? MolaClient.getService().getDisplayDocumentUrl(token, version) : MolaClient.getService().getOriginDocumentUrl(token, version));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> httpRsp) {
                // The file opens only for HTTP 200 with success true and a url. success false maps
                // to -1, a malformed or incomplete body to -4, and a network failure to -2. Any
                // other HTTP status is passed on as its own code, which showMessageAlert treats as
                // the generic message.
                int statusCode = httpRsp.code();
                if (statusCode == 200) {
                    JSONObject jsonObject = httpRsp.body();

                    try {
                        Boolean success = jsonObject.getBoolean("success");
                        if (success == true) {
                            String url = jsonObject.getString("url");
                            // openBy3rdApp picks the viewer from the file name's extension, not
                            // from getExtension. The access is recorded only after a URL has been
                            // obtained.
                            openBy3rdApp(fileInfo, url,activity);

                            NetdrivePresenter.getInstance().accessFile(fileInfo.getFileId(), new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    Log.e("CommonFun", "accessFile success ! ");
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    Log.e("CommonFun", "accessFile failed errorCode = " + errorCode);
                                }
                            });
                        } else {
                            showMessageAlert(-1,activity);
                        }
                    } catch (JSONException e) {
                        showMessageAlert(-4,activity);
                    }
                } else {
                    showMessageAlert(statusCode,activity);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                showMessageAlert(-2,activity);
            }
        });
    }

    /**
     * 是否文本文件
     *
     * @param extension 拓展名
     * @return true false
     */
    public static boolean isTextFile(String extension) {
        // The match is exact and case-sensitive, so JS or MD are not text files here. A null or
        // empty extension returns false.
        String[] fileExtension = {"md", "js", "java", "php", "hpp",
                "cpp", "jsp", "php", "html", "htm", "css",
                "scss", "xml", "c", "h", "m", "mm","mail"};

        if (extension == null || TextUtils.isEmpty(extension)) {
            return false;
        }

        for (String anAllExtension : fileExtension) {
            if (extension.equals(anAllExtension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否Office文件
     *
     * @param extension 拓展名
     * @return true false
     */
    public static boolean isOfficeFile(String extension) {
        // Exact, case-sensitive match against eight extensions. A null extension throws, because
        // equals is called on it.
        String[] fileExtension = {"doc", "docx", "xls", "xlsx", "xlt", "ppt", "pptx", "eio"};

        boolean isExist = false;

        for (String anAllExtension : fileExtension) {
            if (extension.equals(anAllExtension)) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * 是否本地文件
     *
     * @param extension 拓展名
     * @return true false
     */
    public static boolean isLocalFile(String extension) {
        // Same exact match as isOfficeFile, but on a list that adds pdf and leaves out xlt and
        // eio.
        String[] fileExtension = {"doc", "docx", "xls", "xlsx",  "ppt", "pptx", "pdf"};

        boolean isExist = false;

        for (String anAllExtension : fileExtension) {
            if (extension.equals(anAllExtension)) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * 获取文本编辑器模式 modeType
     * @param extension 拓展名
     * @return 文件模式类型type
     */
    public static String getMode(String extension) {

        // Unlisted extensions fall back to text, and so do php, jsp and html explicitly; xml maps
        // to text/html. The strings are returned as they are. Matching is case-sensitive, and a
        // null extension throws.
        String mode = "text";

                if (extension.equals("js")) {
                    mode = "javascript";
                } else if (extension.equals("java")) {
                    mode = "text/x-java";
                } else if (extension.equals("hpp") || extension.equals("cpp")) {
                    mode = "text/x-c++src";
                } else if (extension.equals("h") || extension.equals("c")) {
                    mode = "text/x-csrc";
                } else if (extension.equals("m")) {
                    mode = "text/x-objectivec";
                } else if (extension.equals("php") || extension.equals("jsp") || extension.equals("html")) {
                    mode = "text";
                } else if (extension.equals("xml")) {
                    mode = "text/html";
                } else if (extension.equals("css")) {
                    mode = "text/css";
                } else if (extension.equals("scss")) {
                    mode = "text/x-scss";
                }
        return mode;
    }

    /**
     * 使用第三方应用打开 or 支持视频播放软件(media extension is true)
     *
     * @param fileInfo fileInfo
     * @param url url
     */
    public static void openBy3rdApp(FileInfo fileInfo, String url,Activity activity) {
        // The extension comes from the file name and is lowercased, so VIDEO.MP4 plays in
        // VideoActivity, which receives the fileName and url extras. Every other extension gets an
        // ACTION_VIEW intent, with the MIME type from MolaFileUtils.getMIMEType.
        String tempFileExten = FileUtils.getFileExtension(fileInfo.getFileName());
        String finalExten = tempFileExten.toLowerCase();
        if (finalExten.equals("mp4") || finalExten.equals("mov")) {
            Intent intent = new Intent(activity, VideoActivity.class);
            intent.putExtra("fileName", fileInfo.getFileName());
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String type = MolaFileUtils.getMIMEType(finalExten);
            intent.setDataAndType(Uri.parse(url), type);
            // resolveActivity checks for a handling app first, so startActivity cannot throw
            // ActivityNotFoundException here; when there is none, the A0779 toast is shown
            // instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                ToastUtil.showMessage(activity, activity.getString(R.string.A0779));
            }
        }
    }

    /**
     * 错误信息
     *
     * @param index 错误码
     */
    private static void showMessageAlert(int index,Activity activity) {
        String alertMessage;

        // -1, -4 and -2 have their own strings. Every other value, such as an HTTP status, shows
        // A0212.
        if (index == -1) {
            alertMessage = YoZoApplication.getInstance().getString(R.string.A0208);
        } else if (index == -4) {
            alertMessage = YoZoApplication.getInstance().getString(R.string.A0209);
        } else if (index == -2) {
            alertMessage = YoZoApplication.getInstance().getString(R.string.A0210);
        } else {
            alertMessage = YoZoApplication.getInstance().getString(R.string.A0212);
        }

        // The dialog is posted to the main looper, so it is built on the UI thread whatever thread
        // calls this. The activity captured here is used only when the runnable runs.
        if (alertMessage != null && alertMessage.length() > 0) {
            final String tip = alertMessage;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> new AlertDialog.Builder(activity)
                    .setTitle(tip)
                    .setPositiveButton(activity.getString(R.string.ensure), null)
                    .show());

        }
    }


    /**
     * The database read runs synchronously on whatever scheduler the subscription uses. A missing
     * row ends things by unsubscribing, so the subscriber gets neither a value nor onCompleted.
     */
    public  static Observable<FileInfo> fileInfoByIdFromDisk(final long fileId) {
        return Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(final Subscriber<? super FileInfo> subscriber) {
                FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
                if (!subscriber.isUnsubscribed()) {
                    if (fileInfo != null) {
                        subscriber.onNext(fileInfo);
                        subscriber.onCompleted();
                    } else{
                        subscriber.unsubscribe();
                    }

                }
            }
        });


    }

    /**
     * A failure completes the stream without a value and shows the toast from dealWithErrorCode,
     * so subscribers never receive onError; the error code reaches the user only through that
     * toast.
     */
    public  static Observable<FileInfo> fileInfoByIdFromNetwork(final Context context, final long fileId) {
        return Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(final Subscriber<? super FileInfo> subscriber) {
                NetdrivePresenter.getInstance().fileInfoById(fileId,
                        new DaoCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo data) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(data);
                                    subscriber.onCompleted();
                                }

                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                    dealWithErrorCode(context, errorCode);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Like fileInfoByIdFromNetwork, except that a listener, when given, is told the outcome. It
     * gets openFileSuccess after the value and completion, or openFileFailed with the code in
     * place of the toast. Failures complete the stream, which is what lets openFile's completion
     * action dismiss its dialog.
     */
    public  static Observable<FileInfo> fileInfoNeedOpenByIdFromNetwork(final Context context, final long fileId,FileInfo.OpenFileListening listening) {
        return Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(final Subscriber<? super FileInfo> subscriber) {
                NetdrivePresenter.getInstance().fileInfoById(fileId,new DaoCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo data) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(data);
                                    subscriber.onCompleted();
                                    if (listening != null ) {
                                        listening.openFileSuccess();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                    if (listening != null ) {
                                        listening.openFileFailed(errorCode);
                                    } else{
                                        dealWithErrorCode(context, errorCode);
                                    }

                                }
                            }
                        });
            }
        });
    }


    /**
     * 通过ID获取文件信息(文件不在回收站)
     *
     * @param toFolderId folderId
     * @return FileInfo
     */
    public static Observable<FileInfo> fileInfoByIdNotInTrash(final long toFolderId) {
        // Unlike the two lookups above, a failure here arrives as onError with an
        // ErrorCodeException, so subscribers need an error handler to see the code.
        return Observable.create(new Observable.OnSubscribe<FileInfo>() {
            @Override
            public void call(final Subscriber<? super FileInfo> subscriber) {
                NetdrivePresenter.getInstance().fileInfoByIdNotInTrash(toFolderId, new DaoCallback<FileInfo>() {
                    @Override
                    public void onSuccess(FileInfo data) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errorCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取组
     *
     * @return groups
     */
    public  static Observable<ArrayList<UserGroup>> getGroups() {
        // Wraps the callback API in an Observable, so each subscription makes a new request. A
        // value or error is delivered only while the subscriber is still subscribed, and failures
        // arrive as ErrorCodeException.
        return Observable.create(new Observable.OnSubscribe<ArrayList<UserGroup>>() {
            @Override
            public void call(final Subscriber<? super ArrayList<UserGroup>> subscriber) {
                NetdrivePresenter.getInstance().getGroups(new DaoCallback<ArrayList<UserGroup>>() {
                    @Override
                    public void onSuccess(ArrayList<UserGroup> data) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                        }

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errorCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取部门
     *
     * @return mGroups
     */
    public  static Observable<ArrayList<UserGroup>> getDepartments() {
        // Makes the same getGroups request as getGroups above and delivers the same list type,
        // with failures as ErrorCodeException.
        return Observable.create(new Observable.OnSubscribe<ArrayList<UserGroup>>() {
            @Override
            public void call(final Subscriber<? super ArrayList<UserGroup>> subscriber) {
                NetdrivePresenter.getInstance().getGroups(new DaoCallback<ArrayList<UserGroup>>() {
                    @Override
                    public void onSuccess(ArrayList<UserGroup> data) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorCodeException(errorCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * Built-in lower-case list used by isInSupportImageExtensions. Callers only get copies through
     * supportImageExtensions(), so the array itself cannot be changed from outside.
     */
    private static final String[] supportImageExtensions = {"jpeg", "jpg", "png", "bmp", "gif",
            "art", "bm", "fif", "flo", "fpx", "g3", "ief", "iefs", "jfif", "jfif-tbnl", "jpe",
            "jps", "jut", "mcf", "naplps", "nif", "niff", "pbm", "pct", "pcx", "pgm",
            "pic", "pict", "pm", "ppm", "qif",
            "qti", "qtif", "rast", "rf",
            "rgb", "rp", "svf", "tif",
            "tiff", "turbot", "wbmp", "xbm", "xif", "x-png",
            "xwd","psd",
            "cr2","arw","dng","nef","pef"};

    /**
     * 是否支持图片
     *
     * @param extension 拓展名
     * @return true false
     */
    public static boolean isInSupportImageExtensions(String extension) {
        // The extension is lowercased before the lookup, so PNG matches png, and a null extension
        // throws. A new ImmutableList is built on every call.
        extension = extension.toLowerCase();
        return supportImageExtensions().contains(extension);
    }

    public static ImmutableList<String> supportImageExtensions() {
        return ImmutableList.copyOf(supportImageExtensions);
    }

    /**
     * Audio and video extensions from the server, held in memory and mirrored in the default
     * preferences as JSON arrays under supportAudioFileFormat and supportVideoFileFormat; null
     * means not loaded yet.
     */
    private static List<String> supportAudioFileFormat;
    private static List<String> supportVideoFileFormat;

    public static List<String> getAudioSupportFileFormat() {
        // Lazy load: with no stored string, the field stays null and null is returned, so each
        // later call tries again. A stored array, even an empty one, is parsed, its empty entries
        // are dropped and the list is cached. Malformed JSON is logged and leaves the field null.
        // Two threads that both see null each load and assign a list; the lock only runs those
        // loads one at a time.
        if (supportAudioFileFormat == null) {
            synchronized (CommonFunUtil.class) {
                SharedPreferences preferences = YoZoApplication.getDefaultPreference();
                String supportFormatJson = preferences.getString("supportAudioFileFormat", null);
                String audioFileFormatJson= supportFormatJson;
                List<String> formats = new ArrayList<>();
                if (!TextUtils.isEmpty(audioFileFormatJson)) {
                    try {
                        JSONArray jsonArray = new JSONArray(audioFileFormatJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!TextUtils.isEmpty(format)) {
                                formats.add(format);
                            }
                        }
                        supportAudioFileFormat =formats;
                    } catch (JSONException e) {
                        Log.d("CommonFun", "getSupportFileFormat failed, parse json failed");
                    }
                }
            }
        }
        return supportAudioFileFormat;
    }

    public static List<String> getVideoSupportFileFormat() {
        // Same lazy load as the audio list, from the supportVideoFileFormat preference.
        if (supportVideoFileFormat == null) {
            synchronized (CommonFunUtil.class) {
                SharedPreferences preferences = YoZoApplication.getDefaultPreference();
                String supportFormatJson = preferences.getString("supportVideoFileFormat", null);
                String videoFileFormatJson= supportFormatJson;
                List<String> formats = new ArrayList<>();
                if (!TextUtils.isEmpty(videoFileFormatJson)) {
                    try {
                        JSONArray jsonArray = new JSONArray(videoFileFormatJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!TextUtils.isEmpty(format)) {
                                formats.add(format);
                            }
                        }
                        supportVideoFileFormat =formats;
                    } catch (JSONException e) {
                        Log.d("CommonFun", "getSupportFileFormat failed, parse json failed");
                    }
                }
            }
        }
        return supportVideoFileFormat;
    }

    /**
     * The caller's lists become the in-memory values by reference, and then both are written as
     * JSON arrays in one apply. If videos is null, the audio list has already been replaced in
     * memory when checkNotNull throws, and nothing is written.
     */
    public static void setSupportAVFileFormat(List<String> audios,List<String> videos) {
        Preconditions.checkNotNull(audios);
        supportAudioFileFormat = audios;

        Preconditions.checkNotNull(videos);
        supportVideoFileFormat = videos;

        JSONArray audioArray = new JSONArray();
        for (String extension : audios) {
            audioArray.put(extension);
        }
        String audioJson = audioArray.toString();
        JSONArray videoArray = new JSONArray();
        for (String extension : videos) {
            videoArray.put(extension);
        }
        String videoJson = videoArray.toString();
        SharedPreferences preferences = YoZoApplication.getDefaultPreference();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("supportAudioFileFormat", audioJson);
        editor.putString("supportVideoFileFormat", videoJson);
        editor.apply();
    }

    /**
     * Decides whether openFile treats the extension as media. With no app-supported list, the
     * result is false. An extension in the app list counts as media only when it also appears in
     * the audio or video list. Outside the app list, the built-in supportMediaExtensions list is
     * used only when neither the audio nor the video list has entries. Example: app list [mp4,
     * pdf] and video list [mp4] give mp4 true, pdf false and mov false.
     */
    public static boolean isInSupportMediaExtensions(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        extension = extension.toLowerCase();
        // The getters assign these fields themselves, so these lines only trigger the lazy load;
        // either list may still be null afterwards.
        if (supportAudioFileFormat == null) {
            supportAudioFileFormat = getAudioSupportFileFormat();
        }

        if (supportVideoFileFormat == null) {
            supportVideoFileFormat = getVideoSupportFileFormat();
        }

        List<String> appSupportFileFormat = getAppSupportFileFormat();

        if (ListUtils.isEmpty(appSupportFileFormat)) {
            return false;
        }

        if (appSupportFileFormat.contains(extension)) {
            if (!ListUtils.isEmpty(supportAudioFileFormat) && supportAudioFileFormat.contains(extension)) {
                return true;
            }
            if (!ListUtils.isEmpty(supportVideoFileFormat) && supportVideoFileFormat.contains(extension)) {
                return true;
            }

            return false;
        }

        if (ListUtils.isEmpty(supportAudioFileFormat) && ListUtils.isEmpty(supportVideoFileFormat)) {
            return supportMediaExtensions().contains(extension);
        }

        return false;
    }

    /**
     * Fallback media list, consulted only when the server sent no audio and no video formats.
     */
    private static final String[] supportMediaExtensions = {"mp3","3gpp","m2ts","f4v","mpeg","rm","3gp","wmv","m4v","mp4","asf","mov"};

    public static ImmutableList<String> supportMediaExtensions() {
        return ImmutableList.copyOf(supportMediaExtensions);
    }

    /**
     * CAD extensions that canOpenFileWithoutLimit restricts for personal accounts; the match
     * lowercases the input first.
     */
    private static final String[] supprotCADExtensions = {"dxf","dwg","dwt"};
    public static boolean isInSupportCADExtensions(String extension) {
        extension = extension.toLowerCase();
        return supprotCADExtensions().contains(extension);
    }

    public static ImmutableList<String> supprotCADExtensions() {
        return ImmutableList.copyOf(supprotCADExtensions);
    }

    /**
     * The server's supported-format list and the app-supported list, cached and persisted in the
     * same way as the audio and video lists.
     */
    private static List<String> supportFileFormat;
    private static List<String> appSupportFileFormat;

    /**
     * Same store pattern as setSupportAVFileFormat: the lists go into memory first, then both JSON
     * arrays are written in one apply. A null second list throws after the first has already been
     * replaced in memory.
     */
    public static void setSupportFileFormat(List<String> extensions,List<String> appSupportformats) {
        Preconditions.checkNotNull(extensions);
        supportFileFormat = extensions;

        Preconditions.checkNotNull(appSupportformats);
        appSupportFileFormat = appSupportformats;

        JSONArray supportArray = new JSONArray();
        for (String extension : extensions) {
            supportArray.put(extension);
        }
        String supportJson = supportArray.toString();

        JSONArray appSupportArray = new JSONArray();
        for (String extension : appSupportformats) {
            appSupportArray.put(extension);
        }
        String appSupportJson = appSupportArray.toString();

        SharedPreferences preferences = YoZoApplication.getDefaultPreference();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("supportFileFormat", supportJson);
        editor.putString("appSupportFileFormat", appSupportJson);
        editor.apply();
    }

    /**
     * Lazy load with the same rules as getAudioSupportFileFormat for a missing value and for
     * malformed JSON.
     */
    public static List<String> getSupportFileFormat() {
        if (supportFileFormat == null) {
            synchronized (CommonFunUtil.class) {
                SharedPreferences preferences = YoZoApplication.getDefaultPreference();
                String supportFormatJson = preferences.getString("supportFileFormat", null);
                String  supportJson = supportFormatJson;
                List<String> formats = new ArrayList<>();
                if (!TextUtils.isEmpty(supportJson)) {
                    try {
                        JSONArray jsonArray = new JSONArray(supportJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!TextUtils.isEmpty(format)) {
                                formats.add(format);
                            }
                        }
                        supportFileFormat =formats;
                    } catch (JSONException e) {
                        Log.d("CommonFun", "getSupportFileFormat failed, parse json failed");
                    }
                }
            }
        }
        return supportFileFormat;
    }

    public static List<String> getAppSupportFileFormat() {
        if (appSupportFileFormat == null) {
            synchronized (CommonFunUtil.class) {
                // Same lazy-load rules, read from the "appSupportFileFormat" preference that
                // setSupportFileFormat writes.
                String appSupportFormatJson = YoZoApplication.getDefaultPreference().getString("appSupportFileFormat", null);
                String  appSupportJson = appSupportFormatJson;
                List<String> formats = new ArrayList<>();
                if (!TextUtils.isEmpty(appSupportJson)) {
                    try {
                        JSONArray jsonArray = new JSONArray(appSupportJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!TextUtils.isEmpty(format)) {
                                formats.add(format);
                            }
                        }
                        appSupportFileFormat =formats;
                    } catch (JSONException e) {
                        Log.d("CommonFun", "getSupportFileFormat failed, parse json failed");
                    }
                }
            }
        }
        return appSupportFileFormat;
    }

    /**
     * True for an extension that is in the supported-format list and in neither the audio nor the
     * video list; the four branches only avoid calling contains on a list that may be null.
     * Example: supported [pdf, mp4] and video [mp4] give pdf true, mp4 false and doc false.
     * getOriginDocumentUrl uses this to choose the display URL.
     */
    public static boolean isFileFormatSupport(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        extension = extension.toLowerCase();
        List<String> extensions = getSupportFileFormat();
        List<String> audioFormat  = getAudioSupportFileFormat();
        List<String> videoFormat  = getVideoSupportFileFormat();

        if ( ListUtils.isEmpty(audioFormat) && ListUtils.isEmpty(videoFormat)) {
            return  !ListUtils.isEmpty(extensions) && extensions.contains(extension);
        } else if (ListUtils.isEmpty(audioFormat)) {
            return  !ListUtils.isEmpty(extensions) && extensions.contains(extension) && !videoFormat.contains(extension);
        } else if (ListUtils.isEmpty(videoFormat)) {
            return  !ListUtils.isEmpty(extensions) && extensions.contains(extension) && !audioFormat.contains(extension);
        } else{
            return  !ListUtils.isEmpty(extensions) && extensions.contains(extension) && !audioFormat.contains(extension) && !videoFormat.contains(extension);
        }
    }

    /**
     * Same exclusion rule as isFileFormatSupport, applied to the app-supported list. The input is
     * lowercased, and empty input gives false.
     */
    public static boolean isFileFormatAppSupport(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        extension = extension.toLowerCase();
        List<String> appFormats = getAppSupportFileFormat();

        List<String> audioFormat  = getAudioSupportFileFormat();
        List<String> videoFormat  = getVideoSupportFileFormat();

        if ( ListUtils.isEmpty(audioFormat) && ListUtils.isEmpty(videoFormat)) {
            return  !ListUtils.isEmpty(appFormats) && appFormats.contains(extension);
        } else if (ListUtils.isEmpty(audioFormat)) {
            return  !ListUtils.isEmpty(appFormats) && appFormats.contains(extension) && !videoFormat.contains(extension);
        } else if (ListUtils.isEmpty(videoFormat)) {
            return  !ListUtils.isEmpty(appFormats) && appFormats.contains(extension) && !audioFormat.contains(extension);
        } else{
            return  !ListUtils.isEmpty(appFormats) && appFormats.contains(extension) && !audioFormat.contains(extension) && !videoFormat.contains(extension);
        }
    }


    /**
     * Lists stored by setBabelIntroduction, cached and persisted under personEdition and
     * professionalEdition in the same way as the format lists.
     */
    private static List<String> personEdition;
    private static List<String> professionalEdition;

    /**
     * Keeps both lists by reference, then writes them as JSON arrays in one apply. The second
     * checkNotNull runs after the first list is already stored in memory.
     */
    public static void setBabelIntroduction(List<String> personEdition,List<String> professionalEdition) {
        Preconditions.checkNotNull(personEdition);
        CommonFunUtil.personEdition = personEdition;

        Preconditions.checkNotNull(professionalEdition);
        CommonFunUtil.professionalEdition = professionalEdition;

        JSONArray personJsonArray = new JSONArray();
        for (String introdction : personEdition) {
            personJsonArray.put(introdction);
        }
        String personJson = personJsonArray.toString();

        JSONArray professionalJsonArray = new JSONArray();
        for (String introdction : professionalEdition) {
            professionalJsonArray.put(introdction);
        }
        String professionalJson = professionalJsonArray.toString();

        SharedPreferences preferences = YoZoApplication.getDefaultPreference();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("personEdition", personJson);
        editor.putString("professionalEdition", professionalJson);
        editor.apply();
    }

    /**
     * Lazy load with the same rules as the format getters: null when nothing is stored or the JSON
     * is malformed, with empty strings dropped.
     */
    public static List<String> getPersonEdition() {
        if (personEdition == null) {
            synchronized (CommonFunUtil.class) {
                SharedPreferences preferences = YoZoApplication.getDefaultPreference();
                String personEditionJson = preferences.getString("personEdition", null);
                List<String> formats = new ArrayList<>();
                if (!TextUtils.isEmpty(personEditionJson)) {
                    try {
                        JSONArray jsonArray = new JSONArray(personEditionJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!TextUtils.isEmpty(format)) {
                                formats.add(format);
                            }
                        }
                        personEdition =formats;
                    } catch (JSONException e) {
                        Log.d("CommonFun", "getPersonEdition failed, parse json failed");
                    }
                }
            }
        }
        return personEdition;
    }

    /**
     * Same lazy load, from the professionalEdition preference.
     */
    public static List<String> getProfessionalEdition() {
        if (professionalEdition == null) {
            synchronized (CommonFunUtil.class) {
                SharedPreferences preferences = YoZoApplication.getDefaultPreference();
                String professionalEditionJson = preferences.getString("professionalEdition", null);
                List<String> formats = new ArrayList<>();
                if (!TextUtils.isEmpty(professionalEditionJson)) {
                    try {
                        JSONArray jsonArray = new JSONArray(professionalEditionJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!TextUtils.isEmpty(format)) {
                                formats.add(format);
                            }
                        }
                        professionalEdition =formats;
                    } catch (JSONException e) {
                        Log.d("CommonFun", "professionalEdition failed, parse json failed");
                    }
                }
            }
        }
        return professionalEdition;
    }

    /**
     * A missing, non-file or unreadable source is logged and returns false before any output is
     * opened. The target is created or truncated by FileOutputStream and filled in 1 KB chunks,
     * and try-with-resources closes both streams even on error. Any exception, such as an
     * unwritable target, is printed and gives false, possibly leaving a partial target file.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteRead;
            File oldFile = new File(oldPath);
            // 文件存在时
            if (!oldFile.exists()) {
                Log.e("copyFile", "copyFile:  oldFile not exist.");
                return false;
            } else {
                if (!oldFile.isFile()) {
                    Log.e("copyFile", "copyFile:  oldFile not file.");
                    return false;
                } else if (!oldFile.canRead()) {
                    Log.e("copyFile", "copyFile:  oldFile cannot read.");
                    return false;
                }

                // 读入原文件
                try (FileInputStream fileInputStream = new FileInputStream(oldPath);
                     FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024];
                    while ((byteRead = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }
                    fileOutputStream.flush();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Detection is by difference: if EmojiParser.removeAllEmojis changes the string, it held at
     * least one emoji. Null or empty input gives false.
     */
    public static boolean containEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        String result = EmojiParser.removeAllEmojis(source);

        if (!source.equals(result)) {
            return true;
        }

        return false;
    }

    /**
     * 发送文件操作成功的本地广播
     */
    public static void sendFileActionSucessBroadcast(Context context,int fileActionType,long selectedFileItemId) {
        // Sent only through LocalBroadcastManager, so receivers must register with it for the
        // FILE_ACTION_SUCCESS action. fileActionType and fileId travel as extras.
        Intent intent = new Intent("com.drarevik.yozocloud.FILE_ACTION_SUCCESS");
        intent.putExtra("fileActionType",fileActionType);
        intent.putExtra("fileId",selectedFileItemId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Read from UserCache on every call; setEnterPrise writes the same value.
     */
    public static boolean isEnterprise() {
       return UserCache.getIsEnterprise();
    }

    public static boolean isProfessional() {
        return isProfessionalVersion();
    }

    public static void setEnterPrise(boolean enterprise) {
        UserCache.setIsEnterprise(enterprise);

    }

    /**
     * 企业管理员
     * @return
     */
    public static boolean isEnterpriseAdmin() {
        // Personal accounts are never admins. For enterprise accounts the flag comes from the
        // current user, which getResultUserFromJson sets from roleId.
        if(isEnterprise()) {
            return UserManager.getInstance().getCurrentUser().isEnterpriseAdmin();
        }
        return false;
    }

    /**
     * getResultUserFromJson compares memberInfo's roleId with this value to set the enterprise
     * admin flag.
     */
    public static long getAdministratorId() {
        return 13;
    }

    /**
     * -1: 无 0:不是, 1:是
     * @param mark
     * @param userId
     */
    public static void setEnterpriseGusetMark(int mark,long userId) {
        // A fresh JSON object is written each time, so the stored value holds only the most recent
        // user's mark. For example, after user 42 is marked 1 and then user 7 is marked 0, user 42
        // reads -1. On a JSON error the key is removed.
        JSONObject value = new JSONObject();
        try{
            value.put(Long.toString(userId), mark);
            SharedPrefUtil.getInstance().putString("guestMark", value.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            SharedPrefUtil.getInstance().remove("guestMark");
        }
    }

    /**
     * -1 is returned when nothing is stored, when the user id is not the stored key, or when the
     * JSON cannot be parsed.
     */
    public static int getEnterpriseGuestMark(long userId) {
        int resultMark = -1;
        String defaultJson = null;
        String savedData = SharedPrefUtil.getInstance().getString("guestMark", defaultJson);
        if (savedData != null) {
            try {
                JSONObject resultMarkJson = new JSONObject(savedData);
                if (resultMarkJson.has(Long.toString(userId))) {
                    resultMark = resultMarkJson.getInt(Long.toString(userId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return resultMark;
    }

    /**
     * 是否是企业来宾
     * @return
     */
    public static boolean isEnterpriseGuset() {
        // Only a stored mark of 1 counts. Both 0 and the no-data value -1 give false.
        return getEnterpriseGuestMark(UserManager.getCurrentUserId()) == 1 ? true:false;
    }

    /**
     * Same single-user JSON store as the guest mark, under the editionId key.
     */
    public static void setEditionId(int editionId,long userId) {
        JSONObject value = new JSONObject();
        try{
            value.put(Long.toString(userId), editionId);
            SharedPrefUtil.getInstance().putString("editionId", value.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            SharedPrefUtil.getInstance().remove("editionId");
        }
    }

    /**
     * Returns -1 when there is no data, when another user's id is stored, or when the JSON is bad.
     */
    public static int getEditionId(long userId) {
        int resultMark = -1;
        String defaultJson = null;
        String savedData = SharedPrefUtil.getInstance().getString("editionId", defaultJson);
        if (savedData != null) {
            try {
                JSONObject resultMarkJson = new JSONObject(savedData);
                if (resultMarkJson.has(Long.toString(userId))) {
                    resultMark = resultMarkJson.getInt(Long.toString(userId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return resultMark;
    }

    /**
     * 是否是专业版
     * -1: 无 0:不是, 其他:是
     * @return
     */
    public static boolean isProfessionalVersion() {
        // Both -1 and 0 give false, so any other edition id, positive or negative, counts as
        // professional.
        int mark = getEditionId(UserManager.getCurrentUserId());
        if (mark == -1) {
            return false;
        } else {
            return mark != 0;
        }
    }

    public static void setServiceUserId(long userId) {
        SharedPrefUtil.getInstance().putLong("serviceUserId",userId);
    }

    /**
     * Returns -1 when never set. canOpenFileWithoutLimit compares file creators with this id.
     */
    public static long getServiceUserId() {
        return SharedPrefUtil.getInstance().getLong("serviceUserId",-1);
    }

    /**
     * Enterprise and professional accounts can open everything. Other accounts may open a CAD file
     * only when its creator is the service user, and every non-CAD file is allowed. Example: a
     * personal user whose service id is 5, opening a dwg created by user 9, gets false, and
     * openFile then shows the tip dialog.
     */
    public static boolean canOpenFileWithoutLimit(FileInfo fileInfo) {
        if (isEnterprise() || CommonFunUtil.isProfessionalVersion())
            return true;
        String extension = fileInfo.getExtension();
        long serviceId = getServiceUserId();
        if (isInSupportCADExtensions(extension)) {
            return fileInfo.getCreatorId() == serviceId ?true:false;
        } else {
            return true;
        }
    }

    /**
     * Checks whether findString can be spelled, letter by letter and in order, with letters taken
     * from the pinyin readings of the Chinese characters in sourceString. Characters with no
     * pinyin array are dropped, and when none have one the result is false.
     */
    public static boolean containInPinyin(String sourceString,String findString) {
        // 创建用于输出转化为拼音的输出格式
        HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String lowerSearch = findString.toLowerCase();

        List<String[]> codeList = new ArrayList<>();
        try {
            char[] ch = sourceString.toCharArray();
            // Every reading of a character with several readings is kept, in lower case and
            // without tones.
            for (char c : ch) {

                String[] codes = PinyinHelper.toHanyuPinyinStringArray(c, pinyinFormat);
                if (codes != null) {
                    codeList.add(codes);
                }

            }

            if (codeList.size() == 0) {
                return false;
            }
            int startIndex = 0;
            boolean findState;
            findState = true;
            // startIndex moves forward only when a syllable lacks the letter, and stays put after
            // a match, so one syllable can supply several search letters, taken from anywhere in
            // it. Example: 张三 gives [zhang] and [san]. The search zs finds z in zhang, fails to
            // find s there, moves on and finds s in san, so the result is true. The search an also
            // matches, from zhang alone.
            char[] searchChars = lowerSearch.toCharArray();
            for (final char ch1 : searchChars){
                while (startIndex < codeList.size()) {

                    if (Iterables.any(Arrays.asList(codeList.get(startIndex)), new com.google.common.base.Predicate<String>() {
                        @Override
                        public boolean apply(String string) {
                            char[] chArray = string.toCharArray();
                            for (char ch2 : chArray) {
                                if (ch2 == ch1) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    })) {
                        findState = true;
                        break;
                    } else {
                        findState = false;
                        startIndex++;
                    }
                }
                // Reaching the end of the syllables with a letter still unmatched ends the search
                // as false. An empty search string leaves findState true.
                if (startIndex == codeList.size()) {
                    findState = false;
                    break;
                }
            }
            return findState;

        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A bad output-format combination is logged and gives false.
            Log.e("AddMember", "检测拼音失败", e);
        }

        return false;
    }

    /**
     * Reads versionName for the app's own package; on any failure the A0778 string is returned
     * instead.
     */
    public static String getVersionName() {
        try {
            Context context = YoZoApplication.getInstance().getApplicationContext();
            String pkName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return YoZoApplication.getInstance().getString(R.string.A0778);
        }
    }

    public static void openWithOtherApp(Context context, String localPath) {
        File file = new File(localPath);
        if (file.exists()) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 临时添加读写权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setAction(Intent.ACTION_VIEW);
                String type = MolaFileUtils.getMIMEType(file);
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(context, "com.drarevik.yozocloud.fileprovider", file);
                } else {
                    fileUri = Uri.fromFile(file);
                }

                intent.setDataAndType(fileUri, type);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the type, the toast asks the user to install a browser or
                // a suitable app; a missing file gets its own toast.
                e.getMessage();
                ToastUtil.showMessage(context, "请安装浏览器或支持相关文件类型的APP");
            }
        } else {
            ToastUtil.showMessage(context, "文件已被删除，无法打开");
        }
    }


    /**
     * Rewrites the shared tab labels, icons and messages in MolaConstants, so code that reads them
     * sees whichever branch ran last. The two branches differ only in the empty-tab tip and the
     * second label of the more grid; the tab labels and both icon arrays are the same.
     */
    public static void setNormalOrEnterpriseConstants() {
        if (isEnterpriseGuset()) {
            MolaConstants.HomeTabLabelArray = new String[]{"首页","文件", "应用", "我的"};
            MolaConstants.TabMessageEmptyTips = YoZoApplication.getInstance().getString(R.string.A0783);
            MolaConstants.TabMoreGridLabelArray = new String[] { YoZoApplication.getInstance().getString(R.string.activity_share_title),YoZoApplication.getInstance().getString(R.string.A0136),YoZoApplication.getInstance().getString(R.string.more_recycleBin)};
            MolaConstants.TAB_ICONS_UNSELECTED = new int[]{R.mipmap.home_tab_main_deselected,R.mipmap.home_tab_file_deselected,R.mipmap.home_tab_app_deselected,R.mipmap.home_tab_more_deselected};

            MolaConstants.TAB_ICONS_SELECTED = new int[]{R.mipmap.home_tab_main_selected,R.mipmap.home_tab_file_selected,R.mipmap.home_tab_app_selected,R.mipmap.home_tab_more_selected};
        } else {
            MolaConstants.HomeTabLabelArray = new String[]{"首页", "文件", "应用", "我的"};
            MolaConstants.TabMessageEmptyTips = YoZoApplication.getInstance().getString(R.string.A1058);
            MolaConstants.TabMoreGridLabelArray = new String[] { YoZoApplication.getInstance().getString(R.string.activity_share_title), YoZoApplication.getInstance().getString(R.string.more_teamManager_tv),YoZoApplication.getInstance().getString(R.string.more_recycleBin)};
            MolaConstants.TAB_ICONS_UNSELECTED = new int[]{R.mipmap.home_tab_main_deselected,R.mipmap.home_tab_file_deselected,R.mipmap.home_tab_app_deselected,R.mipmap.home_tab_more_deselected};

            MolaConstants.TAB_ICONS_SELECTED = new int[]{R.mipmap.home_tab_main_selected,R.mipmap.home_tab_file_selected,R.mipmap.home_tab_app_selected,R.mipmap.home_tab_more_selected};
        }
    }

    /**
     * Return whether the screen layout is large or bigger.
     *
     * @return true if tablet
     */
    public static boolean isTablet(Context context) {

        // The size bits of screenLayout are masked out and compared, so large and extra-large
        // layouts both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Uses the application instance as the context.
     */
    public static boolean isTablet() {
        return isTablet(YoZoApplication.getInstance());
    }

    /**
     * Returns babelANphone(model) or babelANpad(model), with Build.MODEL inside the parentheses.
     */
    public static String getPhoneNameString() {
        String name = "babelANphone";
        String myOs = Build.MODEL;

        if (isTablet() == true) {
            name = "babelANpad";
        }
        return name + "(" + myOs + ")";
    }

    /**
     * Compares the calling thread's looper with the main looper; a thread without a looper gets
     * false.
     */
    public static boolean isInMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The application context needs NEW_TASK to start an activity. The new activity is requested
     * before ActivityCollectorUtil.finishAll closes the tracked ones.
     */
    public static void showMainActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(YoZoApplication.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YoZoApplication.getInstance().getApplicationContext().startActivity(intent);
        ActivityCollectorUtil.finishAll();
    }

    /**
     * Same restart pattern as showMainActivity, landing on WelcomeLoginActivity.
     */
    public static void showLaunchActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(YoZoApplication.getInstance(), WelcomeLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YoZoApplication.getInstance().getApplicationContext().startActivity(intent);
        ActivityCollectorUtil.finishAll();
    }

    /**
     * optString turns non-string entries into their string form, and empty strings are skipped, so
     * ["pdf","",1] gives [pdf, 1]. The array must not be null.
     */
    public static List<String> JsonArrayToList(JSONArray array){
        List<String> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String value = array.optString(i);
            if (!TextUtils.isEmpty(value)) {
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Maps server error codes to toast messages. Several codes share a message, such as 234 and
     * 206, or 230 and 224. -2 has its own default message, and every other unlisted code,
     * including -4, shows A0753.
     */
    public static void dealWithErrorCode(Context context,int code) {
        switch (code) {
            case 229:
                ToastUtil.showMessage(context,context.getString(R.string.A0763));
                break;
            case 230:
                ToastUtil.showMessage(context,context.getString(R.string.A0765));
                break;
            case 231:
                ToastUtil.showMessage(context,context.getString(R.string.A0766));
                break;
            case 234:
                ToastUtil.showMessage(context,context.getString(R.string.A0762));
                break;
            case 235:
                ToastUtil.showMessage(context,context.getString(R.string.A0777));
                break;
            case 236:
                ToastUtil.showMessage(context,context.getString(R.string.A0767));
                break;
            case 237:
                ToastUtil.showMessage(context,context.getString(R.string.A0770));
                break;
            case 238:
                ToastUtil.showMessage(context,context.getString(R.string.A0774));
                break;
            case 242:
                ToastUtil.showMessage(context,context.getString(R.string.A0775));
                break;
            case 13:
                ToastUtil.showMessage(context,context.getString(R.string.A0102));
                break;
            case 14:
                ToastUtil.showMessage(context,context.getString(R.string.A0103));
                break;
            case 15:
                ToastUtil.showMessage(context,context.getString(R.string.A0104));
                break;
            case 16:
                ToastUtil.showMessage(context,context.getString(R.string.A0105));
                break;
            case 18:
                ToastUtil.showMessage(context,context.getString(R.string.A0107));
                break;
            case 17:
                ToastUtil.showMessage(context,context.getString(R.string.A0106));
                break;
            case 12:
                ToastUtil.showMessage(context,context.getString(R.string.A0776));
                break;
            case 101:
                ToastUtil.showMessage(context,context.getString(R.string.A0255));
                break;
            case 206:
                ToastUtil.showMessage(context,context.getString(R.string.A0762));
                break;
            case 203:
                ToastUtil.showMessage(context,context.getString(R.string.A0764));
                break;
            case 330:
                ToastUtil.showMessage(context,context.getString(R.string.A0772));
                break;
            case 201:
                ToastUtil.showMessage(context,context.getString(R.string.A0761));
                break;
            case 320:
                ToastUtil.showMessage(context,context.getString(R.string.A0202));
                break;
            case 224:
                ToastUtil.showMessage(context,context.getString(R.string.A0765));
                break;
            case 319:
                ToastUtil.showMessage(context,context.getString(R.string.A0773));
                break;
            case 138:
                ToastUtil.showMessage(context,context.getString(R.string.A0760));
                break;
            case 265:
                ToastUtil.showMessage(context,context.getString(R.string.A2001));
                break;

            default:
                if (code == -2) {
                ToastUtil.showMessage(context,context.getString(R.string.A0688));
                } else if (code == -4) {
                ToastUtil.showMessage(context,context.getString(R.string.A0753));
                } else {
                ToastUtil.showMessage(context,context.getString(R.string.A0753));
                }
                break;
        }
    }


    /**
     * 拨打电话
     */
    public static void callPhone(Context context) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. Any failure to start it, such as on a device without a dialer, is silently
        // ignored.
        Intent phoneIntent = new Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        try {
            context.startActivity(phoneIntent);
        }catch (Exception e) {

        }

    }

    /**
     * Adds 0.5 before truncating in order to round: 10 dp at density 2.75 gives 27.5 + 0.5, which
     * becomes 28 px. Without a context, the value is returned unscaled.
     */
    public static int dip2px(Context context,float dpValue) {
        if (context!=null){
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }else {
            return (int) dpValue;
        }

    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px, with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
        // truncated to 10 dp. A null context throws.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Parses a login-style response. On success it also stores the guest mark, edition id, format
     * lists and enterprise info, so those caches change whatever the caller does with the result.
     */
    public static  MolaClient.Result<MolaUser> getResultUserFromJson(JSONObject jsonObject) {
        MolaClient.Result<MolaUser> result= new MolaClient.Result<MolaUser>();
        boolean success = jsonObject.optBoolean("success");
        if (success) {
            MolaUser user = null;
            boolean hasUser = jsonObject.has("user");
            if (hasUser) {
                JSONObject info = jsonObject.optJSONObject("user");
                // Gson builds the user from the user object. memberInfo, when present, then sets
                // the login account, the enterprise name and the admin flag, which is true when
                // roleId equals getAdministratorId().
                user = (new Gson()).fromJson(info.toString(), MolaUser.class);
                if (jsonObject.has("memberInfo")) {
                    JSONObject enterpriseInfo = jsonObject.optJSONObject("memberInfo");
                    user.setAcount(enterpriseInfo.optString("loginAccount", ""));
                    user.setNameInEnterprise(enterpriseInfo.optString("remarkName", ""));
                    user.setEnterpriseAdmin(enterpriseInfo.optInt("roleId") == CommonFunUtil.getAdministratorId());
                }
                if (jsonObject.has("enterpriseInfo")) {
                    JSONObject enterpriseInfo = jsonObject.optJSONObject("enterpriseInfo");
                    EnterpriseInfo enterprise = new EnterpriseInfo(enterpriseInfo);
                    UserCache.setEnterpriseInfo(enterprise);
                }
                // A missing enterpriseGuest or editionId field is stored as -1, the same no-data
                // value the getters return.
                CommonFunUtil.setEnterpriseGusetMark(info.has("enterpriseGuest") ? info.optInt("enterpriseGuest") : -1, user.getUserId());
                CommonFunUtil.setEditionId(info.has("editionId") ? info.optInt("editionId") : -1, user.getUserId());

                // These arrays are read from the user object, not from the top level, and go to
                // setSupportFileFormat and setSupportAVFileFormat.
                JSONArray formatArray = info.optJSONArray("supportFileFormat");
                JSONArray appformatArray = info.optJSONArray("appSupportFileFormat");

                CommonFunUtil.setSupportFileFormat(CommonFunUtil.JsonArrayToList(formatArray), CommonFunUtil.JsonArrayToList(appformatArray));

                JSONArray audioFormatArray = info.optJSONArray("supportAudioFormat");
                JSONArray videoFormatArray = info.optJSONArray("supportVideoFormat");

                CommonFunUtil.setSupportAVFileFormat(CommonFunUtil.JsonArrayToList(audioFormatArray), CommonFunUtil.JsonArrayToList(videoFormatArray));
            }else {
                // Without a user, an enterpriseList builds a placeholder MolaUser that carries
                // only the top-level editionId and the parsed enterprise accounts.
                if (jsonObject.has("enterpriseList")) {
                    JSONArray enterpriseArray = jsonObject.optJSONArray("enterpriseList");
                    List<EnterPriseAcount> enterprises = new ArrayList<>();
                    for (int i = 0; i < enterpriseArray.length(); i++) {
                        EnterPriseAcount item = (new Gson()).fromJson(enterpriseArray.opt(i).toString(), EnterPriseAcount.class);
                        enterprises.add(item);
                    }
                    int value = jsonObject.optInt("editionId");
                    int code = value;
                    user = new MolaUser();
                    user.setEditionId(code);
                    user.setEnterpriseList(enterprises);
                    result.result = user;
                    result.code = -120;
                }
            }
            // These two lines run for every success. code is always replaced by the response's own
            // code, or 0 when that is absent, including the -120 set above. result becomes the
            // parsed or placeholder user, or null when the response had neither.
            result.code = jsonObject.optInt("code");
            result.result = user;
        } else {
            // On failure, code and msg come from the response and result is null. optInt gives 0
            // and optString an empty string when a field is missing.
            result.code = jsonObject.optInt("code");
            result.msg = jsonObject.optString("msg");

            result.result = null;
        }

        return result;
    }
}
