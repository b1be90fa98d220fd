/*
 * Keeps fixed export paths under a download folder on external storage. It strips PDF security by
 * reopening a file with its password, and it removes the exported files afterwards.
 */
package com.syrotro.pdf.util;

import android.os.Environment;

import cn.beldelix.YZBaseFileUtil;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * 打印文件工具类
 */
public class RxFileUtil extends YZBaseFileUtil {

    /**
     * TAG
     */
    public static final String TAG = "RxFileTool";
    /**
     * 下载目录
     */
    public static final String DOWNLOAD_DIRECTORY =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.drarevik.yozocloud/download";

    public static String printFileDir = DOWNLOAD_DIRECTORY;
    public static String printFileName = "text.pdf";

    public static String printPngName = "text.jpg";
    public static String printPngPath = DOWNLOAD_DIRECTORY + "/" + printPngName;
    /**
     * Built once at class load from DOWNLOAD_DIRECTORY and printFileName, so later changes to
     * printFileDir or printFileName do not update this path.
     */
    public static String printFilePath = DOWNLOAD_DIRECTORY + "/" + printFileName;
    public static String printOpenFilePath = DOWNLOAD_DIRECTORY + "/text1.pdf";

    public static final int BUFSIZE = 8 * 1024;


    /**
     * Opens the PDF with mPwd, marks all security for removal and overwrites the same path, so the
     * saved file has no password. Returns false when loading or saving throws IOException.
     */
    public static boolean fileSetPassword(String mPwd, String filePath) {
        File mFile = new File(filePath);
        PDDocument document = null;
        try {
            document = PDDocument.load(mFile, mPwd);
            document.setAllSecurityToBeRemoved(true);
            document.save(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The document is closed on every path; a failure while closing is only printed and
            // does not change the result.
            if (document != null) {
                try {
                    document.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 清理导出的文件
     */
    public static void deleteFile() {
        //原文件
        File file = new File(printFilePath);
        //复制目标文件
        File openFile = new File(printOpenFilePath);
        //图片文件
        File printFile = new File(printPngPath);
        if (file.exists()) {
            file.delete();
        }
        if (openFile.exists()) {
            openFile.delete();
        }
        if (printFile.exists()) {
            printFile.delete();
        }
    }
}
