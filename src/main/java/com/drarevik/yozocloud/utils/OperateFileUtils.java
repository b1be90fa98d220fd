/*
 * Shared actions for file menus and batch bars. Most methods record an analytics event and start
 * the matching screen, passing file data in Intent extras. Collect, rename, download and delete go
 * through FileUtilCloud or PublicUtilCloud instead. The single-file delete picks a delete type
 * from the list the file is shown in and forwards to the batch delete, which clears history,
 * leaves shares or deletes files. isDelete makes the same per-list choice for the menu entry.
 */
package com.drarevik.yozocloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.ellazo.PublicUtilCloud;
import cn.welrolor.FileInfo;
import cn.renladex.net.NetworkCallback;
import cn.renladex.net.UtilCallback;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.FileActionUtil;
import cn.beldelix.MMRegexUtil;
import cn.beldelix.OnMultiClickListener;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;
import cn.zalrefen.ClearRecordDialog;
import cn.zalrefen.ReviseDialog;
import cn.zalrefen.YZCommonDialog;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.file.FileMoreWork;
import com.drarevik.yozocloud.ui.file.activity.DownLoadActivity;
import com.drarevik.yozocloud.ui.file.activity.FileDailyRecordActivity;
import com.drarevik.yozocloud.ui.file.activity.FileDetailActivity;
import com.drarevik.yozocloud.ui.file.activity.FileVersionActivity;
import com.drarevik.yozocloud.ui.file.activity.InviteShareFileActivity;
import com.drarevik.yozocloud.ui.file.activity.MoveToFolderActivity;
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud;
import com.drarevik.yozocloud.ui.file.util.FileUtil;
import com.drarevik.yozocloud.ui.main.widget.BatchPopupWindow;
import com.drarevik.yozocloud.widget.SettingTagDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 文件的一系列操作抽取共用类
 */

public class OperateFileUtils {

    /**
     * @Title: collectFile
     * @Description: 收藏文件
     */
    public static void collectFile(Context mContext, FileInfo fileInfo, UtilCallback<Void> utilCallback) {
        // inMyFavorite 0 means the file is not yet a favorite, so the call adds it; any other
        // value removes it, which makes this a toggle.
        if (fileInfo.inMyFavorite == 0) {
            //未收藏
            FileUtilCloud.Companion.getInstance().postFocusFile(mContext, fileInfo.fileId, 0, utilCallback);
        } else {
            //已收藏
            FileUtilCloud.Companion.getInstance().deleteFocusFile(mContext, fileInfo.fileId, 0, utilCallback);
        }
    }

    /**
     * @Title: shareFile
     * @Description: 分享文件
     */
    public static void shareFile(Context context, FileInfo fileInfo, String mFileWorkFrom) {
        Intent intent = new Intent(context, InviteShareFileActivity.class);
        // Only the file id reaches the share screen.
        intent.putExtra("fileId",fileInfo.fileId);
        context.startActivity(intent);
    }

    /**
     * @Title:  reNameFile
     * @Description:  重命名文件
     */
    public static void reNameFile(Context mContext, FileInfo fileInfo, String oldName) {
        MobclickAgent.onEvent(mContext, "file_rename");
        // mContext must be an Activity, or the cast throws ClassCastException.
        ReviseDialog reviseDialog = new ReviseDialog((Activity)mContext, mContext.getString(R.string.A0051),
                mContext.getString(R.string.search_tint_text), oldName, true);
        reviseDialog.setMaxEms(80);
        reviseDialog.setQueDingClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                String value = reviseDialog.getEditValue();
                // The input is accepted when it is 1 to 80 characters, not blank, and not matched
                // by checkFileName. The 80 limit applies to the typed text before any extension is
                // added.
                if (value.length() <= 80 && value.length() > 0 && !value.trim().equals("")
                        && !MMRegexUtil.checkFileName(value)) {
                    //根据文件类型，加上后缀名
                    String newName = fileInfo.type == 1 ? value.trim() + "." + FileUtil.getFileExtension(fileInfo.name)
                            : value;
                    // For type 1 the trimmed text gets the old extension: " report " with old name
                    // "a.docx" becomes "report.docx". Other types keep the text untrimmed.
                    FileUtilCloud.Companion.getInstance().postRenameFile(mContext, fileInfo.fileId, newName, reviseDialog);
                } else if (value.length() == 0) {
                    YZToastUtil.showMessage(mContext,"文件名不能为空");
                } else if(value.length() > 80) {
                    YZToastUtil.showMessage(mContext,"文件名不能超过80字符");
                } else {
                    // This branch is reached for whitespace-only text or text matched by
                    // checkFileName.
                    YZToastUtil.showMessage(mContext, mContext.getString(R.string.A2013));
                }
            }
        });
        reviseDialog.setCancelOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                reviseDialog.dismiss();
            }

        });
        reviseDialog.show();
    }

    /**
     * @Title: downloadFile
     * @Description: 文件下载
     */
    public static void downloadFile(Context mContext, List<FileInfo> fileInfos) {
        MobclickAgent.onEvent(mContext, "file_download");
        if(CommonFunUtil.isEnterprise()){
            // Enterprise users need server approval first. The sizes are summed and sent with the
            // file count, so files of 3 and 5 bytes send 8 and 2. The download screen opens only
            // when the response body is exactly "true".
            long size = 0;
            for (FileInfo fileInfo : fileInfos) {
                size = size + fileInfo.getSize();
            }
            PublicUtilCloud.Companion.getInstance().downloadSizeAndNum(size, fileInfos.size(), new NetworkCallback<String>(mContext){
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    super.onResponse(call, response);
                    if(response.body()!=null&& response.body().equals("true")){
                        // The list is handed over through WeakDataHolder rather than Intent
                        // extras, so it must be saved before the activity starts.
                        WeakDataHolder.getInstance().saveData(fileInfos);
                        Intent intent = new Intent(mContext, DownLoadActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

        }else {
            WeakDataHolder.getInstance().saveData(fileInfos);
            Intent intent = new Intent(mContext, DownLoadActivity.class);
            mContext.startActivity(intent);
        }


    }

    /**
     * @Title:  moveToFile
     * @Description:  文件移动
     */
    public static void moveToFile(Context mContext, String mFileFromName, List<Long> fileIds, String fileWorkFrom) {
        Intent intent = new Intent(mContext, MoveToFolderActivity.class);
        // The same MoveToFolderActivity moves the files when isMove is true and copies them when
        // it is false.
        intent.putExtra("isMove", true);
        // The cast needs a Serializable list such as ArrayList; any other List type throws
        // ClassCastException.
        intent.putExtra("fileIds", (Serializable) fileIds);
        intent.putExtra("fileName", mFileFromName);
        intent.putExtra("fileWorkFrom", fileWorkFrom);
        mContext.startActivity(intent);
    }

    /**
     * @Title:  copyToFile
     * @Description:  文件拷贝
     */
    public static void copyToFile(Context mContext, String mFileFromName, List<Long> fileIds, String fileWorkFrom) {
        MobclickAgent.onEvent(mContext, "copy_file");
        Intent intent = new Intent(mContext, MoveToFolderActivity.class);
        intent.putExtra("isMove", false);
        intent.putExtra("fileIds", (Serializable) fileIds);
        intent.putExtra("fileName", mFileFromName);
        intent.putExtra("fileWorkFrom", fileWorkFrom);
        mContext.startActivity(intent);
    }

    /**
     * @Title:  dailyFile
     * @Description:  进入文件日志页面
     */
    public static void dailyFile(Context mContext, FileInfo fileInfo) {
        MobclickAgent.onEvent(mContext, "file_log");
        Intent intent = new Intent(mContext, FileDailyRecordActivity.class);
        intent.putExtra("fileInfo", fileInfo);
        mContext.startActivity(intent);
    }

    /**
     * @Title:  searchFileVersion
     * @Description:  查看文件版本
     */
    public static void searchFileVersion(Context mContext, FileInfo fileInfo, String fileWorkFrom) {
        MobclickAgent.onEvent(mContext, "file_version");
        Intent intent = new Intent(mContext, FileVersionActivity.class);
        intent.putExtra("fileInfo", fileInfo);
        intent.putExtra("fileWorkFrom", fileWorkFrom);
        mContext.startActivity(intent);
    }


    /**
     * @Title: settingTag
     * @Description: 设置标记
     */
    public static void settingTag(Context context, FileInfo fileInfo) {
        new SettingTagDialog(context, fileInfo).show();
    }

    /**
     * @Title:  showFileDetail
     * @Description:  显示文件详情
     */
    public static void showFileDetail(Context context, FileInfo fileInfo, String mFileFromName) {
        Intent intent = new Intent(context, FileDetailActivity.class);
        intent.putExtra("fileInfo", fileInfo);
        intent.putExtra("fileWorkFrom", mFileFromName);
        context.startActivity(intent);
    }

    /**
     * @Title:  deleteFile
     * @Description:  删除文件
     */
    public static void deleteFile(Context context, int type, boolean isCanDelete, boolean isCanShare, List<Long> fileIds, String fileWorkFrom, String post, BatchPopupWindow.BatchOperateClickListener mListener) {
        // Type 2 (the recent list) asks for confirmation and then clears access records; the
        // dialog's checkbox layout follows isCanDelete.
        if (type == 2) {
            //删除最近页面客户端只是删除记录
            ClearRecordDialog dialog = new ClearRecordDialog(context);
            dialog.setCheckboxLayout(isCanDelete);
            dialog.setRightListener(v -> {
                // The listener runs before the dialog closes and before the request starts.
                if (mListener != null) {
                    mListener.operateClick();
                }
                dialog.dismiss();
                FileUtilCloud.Companion.getInstance().deleteFileAccess(context,fileIds,dialog,fileWorkFrom,post);
            });
            dialog.show();
        } else if (type == 3) {//如果是分享的文件，则是退出共享
            // Type 3 leaves the shares at once, without any confirmation.
            if (mListener != null) {
                mListener.operateClick();
            }
            FileUtilCloud.Companion.getInstance().deleteJoinedShares(context,fileIds,fileWorkFrom, post);
        } else {
            //文件删除
            YZCommonDialog commonDialog = new YZCommonDialog(context);
            // Any other type asks for confirmation and then deletes. deleteFiles gets no dialog
            // reference, because this dialog is already dismissed by then.
            commonDialog.setContent("确定要删除选中的文件吗？");
            commonDialog.setLeftBtnText("取消");
            commonDialog.setRightBtnText("确定");
            commonDialog.setRightListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    commonDialog.dismiss();
                    if (mListener != null) {
                        mListener.operateClick();
                    }
                    FileUtilCloud.Companion.getInstance().deleteFiles(context,fileIds,null,fileWorkFrom, post);
                }
            });
            commonDialog.show();
        }
    }

    /**
     * @Title:  deleteFile
     * @Description:  删除单个文件：按所在列表决定删除、清除记录或退出共享，完成后按 post 刷新
     */
    public static void deleteFile(Context context, FileInfo fileInfo, String fileWorkFrom, String post) {
        // chooseDeleteType stores its result in the static FileWorkFromUtils.deleteType, which is
        // read two lines later, so this call must stay before the forward.
        FileWorkFromUtils.chooseDeleteType(fileWorkFrom, fileInfo);
        List<Long> fileIds = new ArrayList<>();
        fileIds.add(fileInfo.fileId);
        // No batch listener is passed, so nothing else is notified before the request starts.
        deleteFile(context, FileWorkFromUtils.deleteType, FileActionUtil.INSTANCE.canDelete(fileInfo), FileActionUtil.INSTANCE.canLeaveShare(fileInfo), fileIds, fileWorkFrom, post, null);
    }


    public static void setEBFile(Context context,FileInfo fileInfo) {

    }

    /**
     * Returns the menu entry with id 8 and a label, or null when the file gets no entry. The
     * checks run in order, so a team file in TheLastFragment gets null before the recent-list case
     * is reached. mFileFromName must not be null.
     */
    public static FileMoreWork isDelete(String mFileFromName, FileInfo fileInfo) {
        //企业公共文件和团队文件不显示删除
        if(fileInfo.isEnterprisePub() || fileInfo.isTeamMark()){
            return null;
        }
        if (mFileFromName.equals("FocusFileFragment")) {
            return null;
        }
        // Files whose sourceType contains "application.pdf" get no entry in any list.
        if (!YZStringUtil.isEmpty(fileInfo.sourceType) && fileInfo.sourceType.contains("application.pdf")) {
            return null;
        }

        if (mFileFromName.equals("TheLastFragment")) {
            return new FileMoreWork(8, "清除记录");
        }
        // In the share list the entry depends only on canLeaveShare being 1, not on delete rights.
        if (mFileFromName.equals("ShareFileFragment")) {
            //退出共享
            if (fileInfo.canLeaveShare == 1) {
                return new FileMoreWork(8, "退出共享");
            } else {
                return null;
            }
        } else {
            //权限控制
            if(FileActionUtil.INSTANCE.canDelete(fileInfo)){
                return new FileMoreWork(8, "删除");
            }
            return null;
        }
    }
}
