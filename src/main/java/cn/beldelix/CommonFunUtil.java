/*
 * Static helpers shared across the app: byte-count formatting, Base64 text conversion, recursive
 * file deletion and copying, extension checks, and parsing a link's query string into a file id.
 * Several settings are read lazily, either through SpUtils with AppCache.getMv() or from
 * UserCache, and kept in public static fields. A null list or a permission of -1 means not loaded
 * yet, so resetting a field forces a reload on the next call. The supported-format lists feed
 * isFileFormatSupport. Per-user JSON maps stored under "guestMark" and "editionId" drive the guest
 * and edition checks.
 */
package cn.beldelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import cn.BaseSetting;
import cn.draberex.base_util.R;
import cn.db.AppCache;
import cn.db.UserCache;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so it is used without creating an instance.
 */
public final class CommonFunUtil {
    /**
     * Max sits at Long.MAX_VALUE, above every numbered channel code, which run from 0 (Home) to 11
     * (TheLast).
     */
    public static final long MMOFileChannelType_Max = Long.MAX_VALUE;

    public static final long MMOFileChannelType_Home = 0;
    public static final long MMOFileChannelType_Team = 1;
    public static final long MMOFileChannelType_Share = 2;
    public static final long MMOFileChannelType_Join = 3;
    public static final long MMOFileChannelType_Star = 4;
    public static final long MMOFileChannelType_Recyclebin = 5;
    public static final long MMOFileChannelType_Department = 6;
    public static final long MMOFileChannelType_Focus = 7;
    public static final long MMOFileChannelType_Evaluation = 8;
    public static final long MMOFileChannelType_MsBoxToContribute = 9;
    public static final long MMOFileChannelType_MsBoxToReview = 10;
    public static final long MMOFileChannelType_TheLast = 11;
    /**
     * Default has the value 10, the same as MsBoxToReview, so code that compares by value cannot
     * tell the two apart.
     */
    public static final long MMOFileChannelType_Default = 10;

    /**
     * Cached administrator permission, where -1 means it has not yet been read from storage.
     * AdministratorKey is the storage key for both the write in setAdministratorPermission and the
     * read in getAdministratorPermission.
     */
    public static long administratorPermission = -1;
    public static final String AdministratorKey = "AdministratorKey";


    /**
     * Lowercase image extensions without the dot. isInSupportImageExtensions lowercases its input
     * before looking it up here, so "PNG" matches.
     */
    public static final String[] supportImageExtensions = new String[]{
            "jpeg", "jpg", "png", "bmp", "gif", "art", "bm", "fif", "flo", "fpx", "g3", "ief", "iefs", "jfif",
            "jfif-tbnl", "jpe", "jps", "jut", "mcf", "naplps", "nif", "niff", "pbm", "pct", "pcx", "pgm", "pic",
            "pict", "pm", "ppm", "qif", "qti", "qtif", "rast", "rf", "rgb", "rp", "svf", "tif", "tiff", "turbot",
            "wbmp", "xbm", "xif", "x-png", "xwd", "psd", "cr2", "arw", "dng", "nef", "pef"
    };

    /**
     * Media extensions, also lowercase. isInSupportMediaExtensions compares its argument as given,
     * so "MP4" does not match.
     */
    public static final String[] supportMediaExtensions = new String[]{
            "mp3", "3gpp", "m2ts", "f4v", "mpeg", "rm", "3gp", "wmv", "m4v", "mp4", "asf", "mov"
    };



    /**
     * Picks the largest unit the size reaches, using powers of 1024, and formats the value with
     * two decimals. For example, 1536 gives "1.50K" and 1572864 gives "1.50M". A size of 0 gives
     * "0.00K", and any negative size gives an empty string. DecimalFormat takes the decimal
     * separator from the default locale.
     */
    public static String sizeToString(long size) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0.00");
        // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so the product does not
        // overflow before it is compared with the long size.
        if (size >= 1024 * 1024 * 1024) {
            return df.format((double) size / 1024 / 1024 / 1024) + "G";
        } else if (size >= 1024 * 1024) {
            return df.format((double) size / 1024 / 1024) + "M";
        } else if (size > 0 || size == 0) {
            return df.format((double) size / 1024) + "K";
        } else {
            return "";
        }
    }

    /**
     * 设置管理员权限
     */
    public static void setAdministratorPermission(long permission) {
        // The value is persisted first and then cached, so later reads in this process skip
        // storage.
        SpUtils.encode(AppCache.getMv(), AdministratorKey, permission);

        administratorPermission = permission;
    }

    /**
     * 获取管理员权限
     */
    public static long getAdministratorPermission() {
        // Storage is read again on every call while the cached value is -1. That includes the case
        // where -1 was stored and the case where nothing was stored.
        if (administratorPermission == -1) {
            administratorPermission = SpUtils.decodeLong(AppCache.getMv(), AdministratorKey, -1L);
        }

        return administratorPermission;
    }

    /**
     * base64解码
     */
    public static Optional<String> decodeBase64(String decode) {
        // Both getBytes here and new String below use the platform default charset, so the input
        // should come from encodeBase64 under the same charset. The argument must be non-null.
        // Malformed input makes Base64.decode throw IllegalArgumentException, which the caller
        // receives as Optional.absent() rather than an exception.
        byte[] code = decode.getBytes();
        try {
            byte[] decodeOrigin = Base64.decode(code, Base64.DEFAULT);
            return Optional.of(new String(decodeOrigin));
        } catch (IllegalArgumentException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("decodeBase64 failed\norigin is ").append(decode);
            return Optional.absent();
        }
    }

    /**
     * base64编码
     */
    public static String encodeBase64(String encode) {
        // NO_WRAP leaves out line breaks, so the encoded result is always a single line. The
        // argument must be non-null.
        return Base64.encodeToString(encode.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 删除文件夹,允许非空
     */
    @SuppressLint("RestrictedApi")
    public static boolean deleteDirectory(@NonNull File dir) {
        // Returns false at once when the path is missing or not a directory, or when listFiles
        // returns null. Regular files are deleted in listing order, and the first failed delete
        // returns false and leaves the remaining entries in place. The result of each recursive
        // call is not checked. If a subdirectory survives, the final delete of dir fails because
        // dir is not empty, and false is returned.
        Preconditions.checkNotNull(dir);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            if (f.isFile()) {
                if (!f.delete()) {
                    return false;
                }
            } else {
                deleteDirectory(f);
            }
        }
        return dir.delete();
    }

    /**
     * Best-effort recursive removal: a missing path does nothing, and every delete result is
     * ignored, so the caller learns nothing about partial failure.
     */
    public static void DeleteFile(File file) {
        if (file.exists() == false) {
            return;
        } else {
            if (file.isFile()) {
                file.delete();
                return;
            }
            if (file.isDirectory()) {
                File[] childFile = file.listFiles();
                if (childFile == null || childFile.length == 0) {
                    file.delete();
                    return;
                }
                // Children go first because a directory can only be deleted once it is empty.
                for (File f : childFile) {
                    DeleteFile(f);
                }
                file.delete();
            }
        }
    }

    /**
     * Matches the extension exactly, case included, against the listed source and markup types.
     * Null or empty input gives false, and "JS" gives false while "js" gives true.
     */
    public static boolean isTextFile(String extension) {
        boolean isTextFile = false;
        String[] fileExtensions;

        fileExtensions = new String[]{"md", "js", "java", "php", "hpp", "cpp", "jsp", "php", "html", "htm", "css", "scss", "xml", "c", "h", "m", "mm", "mail"};
        if (extension == null || YZStringUtil.isEmpty(extension)) {
            return isTextFile;
        } else {
            // The bound 18 equals the array length. An entry added to the array also needs this
            // bound raised, or the new entry is never checked.
            for (int i = 0; i < 18; i++) {
                if (extension.equals(fileExtensions[i])) {
                    isTextFile = true;
                    break;
                }
            }
            return isTextFile;
        }

    }

    /**
     * extension must be non-null, since equals is called on it. The match is case-sensitive, so
     * "ZIP" is not treated as an archive. The loop bound 5 must track the array length.
     */
    public static boolean isZipFile(String extension) {
        boolean isZipFile = false;
        String[] fileExtensions = {"zip", "rar", "tar", "gz", "7z"};
        for (int i = 0; i < 5; i++) {
            if (extension.equals(fileExtensions[i])) {
                isZipFile = true;
                break;
            }
        }
        return isZipFile;
    }

    /**
     * Office and PDF extensions, under the same rules as isZipFile: a non-null argument, exact
     * case, and a loop bound of 8 that must track the array.
     */
    public static boolean isLocalFile(String extension) {
        boolean isLocalFile = false;
        String[] fileExtensions = {"doc", "docx", "xls", "xltx", "xlsx", "ppt", "pptx", "pdf"};
        for (int i = 0; i < 8; i++) {
            if (extension.equals(fileExtensions[i])) {
                isLocalFile = true;
                break;
            }
        }
        return isLocalFile;
    }

    /**
     * Only "JPEG" is listed in uppercase, so "JPEG" matches while "jpeg" and "JPG" do not. The
     * argument must be non-null, and the bound 7 must track the array.
     */
    public static boolean isPictuFile(String extension) {
        boolean isPicFile = false;
        String[] fileExtensionsPic = {"png", "bmp", "jpg", "tif", "gif", "JPEG", "svg"};
        for (int i = 0; i < 7; i++) {
            if (extension.equals(fileExtensionsPic[i])) {
                isPicFile = true;
                break;
            }
        }
        return isPicFile;
    }

    /**
     * Maps a source extension to a mode string. Any extension not listed, including "htm" and
     * "md", falls through to "text". For example, "hpp" and "cpp" both give "text/x-c++src". The
     * argument must be non-null.
     */
    public static String getMode(String ext) {
        String mode;
        if (ext.equals("js")) {
            mode = "javascript";
        } else if (ext.equals("java")) {
            mode = "text/x-java";
        } else if (ext.equals("hpp") || ext.equals("cpp")) {
            mode = "text/x-c++src";
        } else if (ext.equals("h") || ext.equals("c")) {
            mode = "text/x-csrc";
        } else if (ext.equals("m")) {
            mode = "text/x-objectivec";
        } else if (ext.equals("php") || ext.equals("jsp") || ext.equals("html")) {
            mode = "text";
        } else if (ext.equals("xml")) {
            mode = "text/html";
        } else if (ext.equals("css")) {
            mode = "text/css";
        } else if (ext.equals("scss")) {
            mode = "text/x-scss";
        } else {
            mode = "text";
        }
        return mode;
    }


    public static boolean isInSupportImageExtensions(String extension) {
        // Lowercasing first makes the lookup ignore case; extension must be non-null.
        extension = extension.toLowerCase();
        return supportImageExtensions().contains(extension);
    }

    public static ImmutableList<String> supportImageExtensions() {
        // Builds a new immutable copy of the array on each call, so callers cannot change the
        // shared array through the result.
        return ImmutableList.copyOf(supportImageExtensions);
    }


    /**
     * Cached audio formats; null means not loaded yet, or the last load failed.
     */
    public static List<String> supportAudioFileFormat;

    @Nullable
    public static List<String> getAudioSupportFileFormat() {
        // Reads a JSON array string from UserCache, keeps its non-empty entries, and caches the
        // resulting list. The field is set only after a successful parse. An empty stored string
        // or invalid JSON leaves it null, so the method returns null and retries on the next call.
        // For example, the stored text ["mp3","","aac"] yields [mp3, aac].
        if (supportAudioFileFormat == null) {
            synchronized (CommonFunUtil.class) {
                String fileFormat = UserCache.getSupportAudioFileFormat();

                List<String> supportAudioFileFormatList = new ArrayList<>();
                if (!YZStringUtil.isEmpty(fileFormat)) {
                    try {
                        JSONArray jsonArray = new JSONArray(fileFormat);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!YZStringUtil.isEmpty(format)) {
                                supportAudioFileFormatList.add(format);
                            }
                        }
                        supportAudioFileFormat = supportAudioFileFormatList;
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return supportAudioFileFormat;
    }


    /**
     * Cached video formats, where null has the same meaning as for the audio list.
     */
    public static List<String> supportVideoFileFormat;

    @Nullable
    public static List<String> getVideoSupportFileFormat() {
        // Same load-and-cache steps as getAudioSupportFileFormat, but reading the video string
        // from UserCache instead.
        if (supportVideoFileFormat == null) {
            synchronized (CommonFunUtil.class) {
                String fileFormat = UserCache.getSupportVideoFileFormat();

                List<String> supportVideoFileFormatList = new ArrayList<>();
                if (!YZStringUtil.isEmpty(fileFormat)) {
                    try {
                        JSONArray jsonArray = new JSONArray(fileFormat);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!YZStringUtil.isEmpty(format)) {
                                supportVideoFileFormatList.add(format);
                            }
                        }
                        supportVideoFileFormat = supportVideoFileFormatList;
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return supportVideoFileFormat;
    }

    public static boolean isInSupportMediaExtensions(String extension) {
        return supportMediaExtensions().contains(extension);
    }

    public static ImmutableList<String> supportMediaExtensions() {
        return ImmutableList.copyOf(supportMediaExtensions);
    }




    /**
     * Cached general list of supported formats, where null means not loaded or the last parse
     * failed.
     */
    public static List<String> supportFileFormat;

    @Nullable
    public static List<String> getSupportFileFormat() {
        // Same pattern as the audio list, except the JSON array string comes from the SpUtils
        // store under "supportFileFormat".
        if (supportFileFormat == null) {
            synchronized (CommonFunUtil.class) {
                String fileFormat = SpUtils.decodeString(AppCache.getMv(), "supportFileFormat");

                List<String> supportFileFormatList = new ArrayList<>();
                if (!YZStringUtil.isEmpty(fileFormat)) {
                    try {
                        JSONArray jsonArray = new JSONArray(fileFormat);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!YZStringUtil.isEmpty(format)) {
                                supportFileFormatList.add(format);
                            }
                        }
                        supportFileFormat = supportFileFormatList;
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return supportFileFormat;
    }


    /**
     * 判断文件 格式是否支持
     */
    public static boolean isFileFormatSupport(String fileExtensionName) {
        // A format counts as supported only when it is in the general list and in neither the
        // audio nor the video list. A null or empty exclusion list excludes nothing, while a null
        // or empty general list makes every answer false. For example, with general [pdf, mp3] and
        // audio [mp3], "PDF" gives true and "MP3" gives false.
        if (YZStringUtil.isEmpty(fileExtensionName)) {
            return false;
        }

        // Stored entries are compared as they are, so only lowercase entries can match this
        // lowercased name.
        fileExtensionName = fileExtensionName.toLowerCase();

        List<String> list = getSupportFileFormat();

        List<String> audioSupportFileFormat = getAudioSupportFileFormat();

        List<String> videoSupportFileFormat = getVideoSupportFileFormat();

        // The four branches cover every combination of empty exclusion lists. As a result, each
        // contains call below runs only on a list already known to be non-empty.
        if (YZStringUtil.isListEmpty(audioSupportFileFormat) && YZStringUtil.isListEmpty(videoSupportFileFormat)) {
            if (!YZStringUtil.isListEmpty(list) && list.contains(fileExtensionName)) {
                return true;
            } else {
                return false;
            }
        } else if (YZStringUtil.isListEmpty(audioSupportFileFormat)) {
            return !YZStringUtil.isListEmpty(list) && list.contains(fileExtensionName) && !videoSupportFileFormat.contains(fileExtensionName);
        } else if (YZStringUtil.isListEmpty(videoSupportFileFormat)) {
            return !YZStringUtil.isListEmpty(list) && list.contains(fileExtensionName) && !audioSupportFileFormat.contains(fileExtensionName);
        } else {
            return !YZStringUtil.isListEmpty(list) && list.contains(fileExtensionName) && !audioSupportFileFormat.contains(fileExtensionName) && !videoSupportFileFormat.contains(fileExtensionName);
        }
    }

    /**
     * Cached list from the "personEdition" key, loaded with the same null-until-parsed rule as the
     * format lists.
     */
    public static List<String> personEdition;

    @Nullable
    public static List<String> getPersonEdition() {
        if (personEdition == null) {
            synchronized (CommonFunUtil.class) {
                String fileFormat = SpUtils.decodeString(AppCache.getMv(), "personEdition");

                List<String> supportFileFormatList = new ArrayList<>();
                if (!YZStringUtil.isEmpty(fileFormat)) {
                    try {
                        JSONArray jsonArray = new JSONArray(fileFormat);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!YZStringUtil.isEmpty(format)) {
                                supportFileFormatList.add(format);
                            }
                        }
                        personEdition = supportFileFormatList;
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return personEdition;
    }

    /**
     * Loaded from the same "supportFileFormat" key as supportFileFormat, so both hold the same
     * entries but are cached and reset separately.
     */
    public static List<String> professionalEdition;

    @Nullable
    public static List<String> getProfessionalEdition() {
        if (professionalEdition == null) {
            synchronized (CommonFunUtil.class) {
                String fileFormat = SpUtils.decodeString(AppCache.getMv(), "supportFileFormat");

                List<String> supportFileFormatList = new ArrayList<>();
                if (!YZStringUtil.isEmpty(fileFormat)) {
                    try {
                        JSONArray jsonArray = new JSONArray(fileFormat);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String format = jsonArray.optString(i);
                            if (!YZStringUtil.isEmpty(format)) {
                                supportFileFormatList.add(format);
                            }
                        }
                        professionalEdition = supportFileFormatList;
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return professionalEdition;
    }

    /**
     * Copies a readable regular file to dstPath, creating or overwriting it. A missing,
     * non-regular or unreadable source returns false before dstPath is opened.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        try {
            File srcFile = new File(srcPath);
            if (!srcFile.exists()) {
                return false;
            }
            if (!srcFile.isFile()) {
                return false;
            }
            if (!srcFile.canRead()) {
                return false;
            }

            // try-with-resources closes both streams even when a read or write throws. The
            // exception then reaches the outer catch and the method returns false, which can leave
            // dstPath holding part of the data.
            try (FileInputStream fplRead = new FileInputStream(srcPath);
                 FileOutputStream fplWrite = new FileOutputStream(dstPath)) {

                int intBytesRead = 0;
                // Bytes move in 1024-byte chunks. Only the count returned by each read is written,
                // so a short final chunk is written exactly.
                byte[] bytes = new byte[1024];

                while (-1 != (intBytesRead = fplRead.read(bytes))) {
                    fplWrite.write(bytes, 0, intBytesRead);
                }
                fplWrite.flush();
            }

            return true;
        } catch (Exception err) {
            err.printStackTrace();
            return false;
        }
    }

    public static boolean isEnterprise() {
        return UserCache.getIsEnterprise();
    }

    public static boolean isProfessional() {
        return isProfessionalVersion();
    }

    public static boolean isEnterpriseAdmin() {
        return UserCache.getCurrentUser().isAdmin();
    }

    /**
     * The "guestMark" entry is a JSON object keyed by user id as decimal text; for user 42 and
     * stored text {"42":1}, the result is 1. A missing store, a missing key, invalid JSON, or a
     * value getInt cannot read as a number all give -1.
     */
    public static int getEnterpriseGuestMark(long curUserId) {
        int guestMark = -1;
        String userIdToGuest = SpUtils.decodeString(AppCache.getMv(), "guestMark");
        try {
            if (userIdToGuest != null) {
                JSONObject jsonObject = new JSONObject(userIdToGuest);
                String value = Long.toString(curUserId);
                if (jsonObject.has(value)) {
                    guestMark = jsonObject.getInt(value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return guestMark;
    }

    /**
     * Only a mark of exactly 1 counts as guest; -1 and any other value do not.
     */
    public static boolean isEnterpriseGuset() {
        int guestMark = getEnterpriseGuestMark(UserCache.getCurrentUser().getUserId());
        return guestMark == 1;
    }

    /**
     * Same lookup as getEnterpriseGuestMark on the "editionId" entry, returning -1 when nothing
     * usable is stored.
     */
    public static int getEditionId(long curUserId) {
        int editionId = -1;
        String userIdToGuest = SpUtils.decodeString(AppCache.getMv(), "editionId");
        try {
            if (userIdToGuest != null) {
                JSONObject jsonObject = new JSONObject(userIdToGuest);
                String value = Long.toString(curUserId);
                if (jsonObject.has(value)) {
                    editionId = jsonObject.getInt(value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return editionId;
    }

    /**
     * -1 (nothing stored) and 0 both count as not professional; any other edition id counts as
     * professional.
     */
    public static boolean isProfessionalVersion() {
        int editionId = getEditionId(UserCache.getCurrentUser().getUserId());
        if (editionId == -1) {
            return false;
        }
        return editionId != 0;
    }

    /**
     * 获取当前版本号
     *
     * @return version name
     */
    public static String getVersionName() {
        // Reads this package's versionName through the PackageManager. On any exception, it logs
        // and returns the text of R.string.A0778 instead.
        String version;

        try {
            Context context = BaseSetting.getInstance().getContext().getApplicationContext();
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            version = BaseSetting.getInstance().getContext().getString(R.string.A0778);
        }

        return version;
    }

    /**
     * 获取url中的文件id范围 0 ~ (2^63 - 1)
     */
    public static long getFileId(Context context, String url) {
        // Long.MAX_VALUE is returned when url is empty or has no non-empty "s" parameter. The "s"
        // text is refused when it is longer than 19 characters, the length of Long.MAX_VALUE
        // written out; a toast is shown on context and 0 is returned. Otherwise the text goes to
        // YZStringUtil.stringToLong.
        long fileId = Long.MAX_VALUE;

        if (!YZStringUtil.isEmpty(url)) {
            Map<String, String> map = CommonFunUtil.getURLRequestMap(url);

            String fileIdText = map.get("s");
            if (fileIdText == null || fileIdText.isEmpty()) return fileId;

            int length = fileIdText.length();
            if (length > (Long.MAX_VALUE + "").length()) {
                YZToastUtil.showMessage(context, "该链接不合法");
                return 0;
            } else {
                fileId = YZStringUtil.stringToLong(fileIdText);
            }
        }
        return fileId;
    }


    /**
     * 获取参数
     */
    public static String getUrlRequestString(String url) {
        // java.net.URL returns the part after '?', or null when there is none. A malformed url is
        // logged and also gives null.
        String requestString = null;
        try {
            URL urlRequest = new URL(url);
            requestString = urlRequest.getQuery();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return requestString;
    }

    /**
     * 参数存入map
     */
    public static Map<String, String> getURLRequestMap(String url) {
        // Splits the query on '&', then each pair on '='. A piece without '=' maps to an empty
        // string, and empty pieces are skipped. For example, "s=12&t&&s=9" gives {s=9, t=""},
        // since a later key replaces an earlier one. Only the first two parts of a pair are kept,
        // so "a=b=c" gives a=b. Values are not URL-decoded.
        Map<String, String> map = new HashMap<String, String>();
        String requestString = getUrlRequestString(url);
        if (requestString == null) {
            return map;
        }
        String[] keyValueList = requestString.split("[&]");
        for (String keyValue : keyValueList) {
            String[] keyValueArray = keyValue.split("[=]");
            if (keyValueArray.length > 1) {
                map.put(keyValueArray[0], keyValueArray[1]);
            } else {
                String key = keyValueArray[0];
                if (!key.isEmpty()) {
                    map.put(key, "");
                }
            }
        }
        return map;
    }

    public static long getAdministratorId() {
        return 13;
    }
}
