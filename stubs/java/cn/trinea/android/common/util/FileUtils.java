// Stand-in for cn.trinea.android.common.util.FileUtils (trinea-android-common, not served here): the
// path helpers the app calls.
package cn.trinea.android.common.util;

import java.io.File;

public class FileUtils {
    private FileUtils() {
    }

    /** The text after the last dot of the last path segment, "" when there is none; blank input is returned as is. */
    public static String getFileExtension(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return filePath;
        }
        int dot = filePath.lastIndexOf('.');
        int sep = filePath.lastIndexOf(File.separatorChar);
        if (dot == -1 || sep >= dot) {
            return "";
        }
        return filePath.substring(dot + 1);
    }

    /** The last path segment (with its extension); blank input is returned as is. */
    public static String getFileName(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return filePath;
        }
        int sep = filePath.lastIndexOf(File.separatorChar);
        return sep == -1 ? filePath : filePath.substring(sep + 1);
    }

    /** True when the path names an existing regular file. */
    public static boolean isFileExist(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }
}
