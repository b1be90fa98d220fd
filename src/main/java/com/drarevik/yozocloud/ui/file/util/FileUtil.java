package com.drarevik.yozocloud.ui.file.util;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.beldelix.CommonFunUtil;
import cn.beldelix.TransferManager;
import cn.beldelix.MolaFileUtils;
import cn.db.UserCache;
import cn.db.YoZoDataBase;
import cn.db.model.DownloadInfo;
import cn.db.model.LocalFileChoose;
import cn.trinea.android.common.util.FileUtils;
import cn.welrolor.FileInfo;

import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud;
import com.drarevik.yozocloud.utils.DownLoadCallBack;
import com.drarevik.yozocloud.utils.PathUtil;

/**
 * File helpers of the file screens: names and formats, the local-file scan filters, and downloads
 * of cloud files.
 */
public class FileUtil {

    /** Folders before files, then by name ignoring case. */
    public static final Comparator<File> sComparator = (a, b) -> {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    };

    /** Visible folders. */
    public static final FileFilter sDirFilter = f -> f.isDirectory() && !f.getName().startsWith(".");

    /** Visible files. */
    public static final FileFilter sFileFilter = f -> f.isFile() && !f.getName().startsWith(".");

    /** Visible files whose extension is a document or an archive the local-file list shows. */
    public static final FileFilter mFileFileterBySuffixs = f -> {
        if (!sFileFilter.accept(f)) {
            return false;
        }
        String ext = getFileExtension(f.getName().toLowerCase(Locale.ROOT));
        return CommonFunUtil.isLocalFile(ext) || CommonFunUtil.isZipFile(ext);
    };

    public static String getFileExtension(String fileName) {
        return FileUtils.getFileExtension(fileName);
    }

    public static String getFileName(String filePath) {
        return FileUtils.getFileName(filePath);
    }

    /** The source shown for a scanned local file, from the top folder it was found under. */
    public static String getFileWay(String fileWay) {
        if ("MicroMsg".equals(fileWay)) {
            return "微信";
        } else if ("QQfile_recv".equals(fileWay)) {
            return "QQ";
        } else if ("DingTalk".equals(fileWay)) {
            return "钉钉";
        }
        return "其他";
    }

    /**
     * The format a file is filed under: "doc" for Word, "xls" for Excel, "pptx" for PowerPoint
     * files, else the lower-case extension.
     */
    public static String getFormatName(String fileName) {
        String ext = getFileExtension(fileName == null ? "" : fileName.toLowerCase(Locale.ROOT));
        switch (ext) {
            case "doc":
            case "docx":
            case "wps":
                return "doc";
            case "xls":
            case "xlsx":
            case "xltx":
            case "et":
                return "xls";
            case "ppt":
            case "pptx":
            case "dps":
                return "pptx";
            default:
                return ext;
        }
    }

    /** Word, Excel and PowerPoint files. */
    public static boolean isOfficeFile(String fileName) {
        String format = getFormatName(fileName);
        return "doc".equals(format) || "xls".equals(format) || "pptx".equals(format);
    }

    /** Files the online editor opens: the office files. */
    public static boolean isEditFile(String fileName) {
        return isOfficeFile(fileName);
    }

    /** Documents whose preview can be shown as one long page: Word and PDF. */
    public static boolean canTurnLongPage(String fileName) {
        String format = getFormatName(fileName);
        return "doc".equals(format) || "pdf".equals(format);
    }

    /**
     * name, or name with " (n)" before its extension for the first n from index+1 up that no entry
     * of names holds.
     */
    public static String createFileName(int index, List<String> names, String name) {
        String candidate = name;
        if (index > 0) {
            String ext = getFileExtension(name);
            String base = ext.isEmpty() ? name : name.substring(0, name.length() - ext.length() - 1);
            candidate = base + " (" + index + ")" + (ext.isEmpty() ? "" : "." + ext);
        }
        return names.contains(candidate) ? createFileName(index + 1, names, name) : candidate;
    }

    /** A local-file row for a scanned file of the current user. */
    public static LocalFileChoose setFileDetail(File file, String fileWay, long scanTime, boolean isNew, String fileType) {
        LocalFileChoose choose = new LocalFileChoose();
        choose.setFilePath(file.getAbsolutePath());
        choose.setFileWay(fileWay);
        choose.setFileType(fileType);
        choose.setChangeTime(file.lastModified());
        choose.setLastScanTime(scanTime);
        choose.setNew(isNew);
        choose.setUsrId(UserCache.getCurrentUser().getUserId());
        return choose;
    }

    /**
     * Downloads each file (a folder as a zip) into the user's download folder, the version given or
     * else its current one. With record, each download is kept in the download list and the transfer
     * list the download screen shows, and the callback hears its row (the file's index); without, the
     * file goes to the cache folder and onDownloadSuccess hands it to the caller.
     */
    public static void downloadFile(DownLoadCallBack callBack, Context context, List<FileInfo> fileInfos, int version, boolean record) {
        String dir = record ? MolaFileUtils.getMolaBabelFolder() + "/" + UserCache.getCurrentUser().getUserId()
                : PathUtil.getInstance().externalCachePath();
        for (int i = 0; i < fileInfos.size(); i++) {
            FileInfo fileInfo = fileInfos.get(i);
            if (record) {
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.fileInfo = fileInfo;
                downloadInfo.curUserId = UserCache.getCurrentUser().getUserId();
                downloadInfo.downloadTime = new Date().getTime();
                downloadInfo.toPath = dir + "/" + fileInfo.name;
                downloadInfo.fileName = fileInfo.name;
                downloadInfo.fileIds = "[\"" + fileInfo.fileId + "\"]";
                YoZoDataBase.getInstance().downLoadInfoDao().insert(downloadInfo);
                downloadInfo.setState(1);
                TransferManager.getInstance().addDownload(downloadInfo);
            }
            int position = record ? i : -1;
            if (fileInfo.type == 2) {
                FileUtilCloud.Companion.getInstance().getDownloadFilesUrl(context,
                        java.util.Collections.singletonList(String.valueOf(fileInfo.fileId)), dir, fileInfo.name, position, callBack);
            } else {
                FileUtilCloud.Companion.getInstance().getDownloadUrl(context, fileInfo.fileId,
                        version == -1 ? fileInfo.currentVersion : version, dir, fileInfo.name, position, callBack);
            }
        }
    }
}
