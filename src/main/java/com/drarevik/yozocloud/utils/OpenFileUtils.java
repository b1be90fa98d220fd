/*
 * Entry point for opening cloud files. The fileId overloads and the FileInfo overload hand off to
 * PublicUtilCloud, and one fileId overload also posts a list-refresh message on RxBus.
 * accessFileId reports a file access to the netdrive presenter.
 */
package com.drarevik.yozocloud.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.ellazo.PublicUtilCloud;
import com.blankj.rxbus.RxBus;
import cn.welrolor.FileInfo;

/**
 * @Description: 打开绑定文件
 */

public class OpenFileUtils {
    @SuppressLint("StaticFieldLeak")
    public static OpenFileUtils instance;

    /**
     * @Title:  getInstance
     * @Description:  返回单例
     */
    public static OpenFileUtils getInstance() {
        // The instance is created lazily on the first call.
        if (instance == null) {
            synchronized (OpenFileUtils.class) {
                instance = new OpenFileUtils();
            }
        }
        return instance;
    }




    /**
     * @Title: openFile
     * @Description: 通过fileId打开文件
     */
    public void openFile(Context context, long fileId, String fileWorkFrom) {
        PublicUtilCloud.Companion.getInstance().openFileInfoCloud(context,fileId,fileWorkFrom);
    }

    /**
     * @Title: openFile
     * @Description: 通过fileId打开文件，updateTag 不为空时随后发出该列表刷新消息
     */
    public void openFile(Context context, long fileId, String fileWorkFrom, String updateTag) {
        openFile(context, fileId, fileWorkFrom);
        // A non-empty updateTag posts an empty-string event under that tag once openFileInfoCloud
        // returns. An empty string posts nothing, and null throws NullPointerException.
        if (!updateTag.isEmpty()) {
            RxBus.getDefault().post("", updateTag);
        }
    }

    /**
     * @Title: openFile
     * @Description: 通过FileInfo打开文件
     */
    public void openFile(Context context, FileInfo fileInfo, String fileWorkFrom) {
        PublicUtilCloud.Companion.getInstance().previewFileInfoCloud(context,fileInfo,fileWorkFrom);
    }

    /**
     * @Title: accessFileId
     * @Description: 记录文件的访问，结果只记日志
     */
    public static void accessFileId(Context context, long fileId) {
        // Fire-and-forget: success does nothing and failure only logs the error code, so callers
        // never learn the outcome.
        com.drarevik.yozocloud.pomelo.presenter.NetdrivePresenter.getInstance(context).accessFile(fileId,
                new com.drarevik.yozocloud.pomelo.inter.DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(int errorCode, String message) {
                android.util.Log.e("OpenFileUtils", "accessFile failed errorCode=" + errorCode);
            }
        });
    }
}
