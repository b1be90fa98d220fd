/*
 * Drives a bottom-anchored action bar with move, download, copy and delete buttons that act on
 * whichever entries of a shared FileInfo list have isSelected set. The constructor inflates the
 * bar, sets the delete label from deleteType and prepares a progress dialog. setOperateItem then
 * sets each button's enabled look and attaches its click handler, and referesh can later change
 * only the look. Each handler gathers the selected entries at click time, does its work (start
 * MoveToFolderActivity, download, or a NetdrivePresenter call) and reports to
 * BatchOperateClickListener. The context must be an Activity, because it is cast both for
 * inflation and for posting results to the UI thread.
 */
package com.drarevik.yozocloud.ui.home.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.emailbox.util.DownLoadUtil;
import com.drarevik.yozocloud.ui.file.activity.MoveToFolderActivity;
import com.drarevik.yozocloud.widget.CommonDialog;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BatchPopupWindow {
    /**
     * Selects the delete label in deleteText and the call made after delete is confirmed: 1 or 3
     * use deleteFile, 2 uses cleanUpRecord and 4 uses removeFile. Values 3 and 4 also force the
     * copy target folder to 0.
     */
    int deleteType;
    private PopupWindow mPopupWindow;
    private LinearLayout batch_copy,batch_move,batch_delete,batch_download;
    private TextView batch_copy_text,batch_move_text,batch_delete_text,batch_download_text;
    private ImageView batch_copy_image,batch_move_image,batch_delete_image,batch_download_image;
    Context mContext;
    /**
     * Set through setmListener. Every handler calls it without a null check, so it must be set
     * before any button is clicked.
     */
    BatchOperateClickListener mListener;
    /**
     * Held by reference, so selection changes made by the owner are seen when a button is clicked.
     */
    private List<FileInfo> mData;
    /**
     * A single progress dialog shared by the three delete variants; it is shown before each
     * request and dismissed on the UI thread in both callbacks.
     */
    private ProgressDialog dialog;

    /**
     * initView must run before deleteText, which writes into batch_delete_text.
     */
    public BatchPopupWindow(Context mContext,int deleteType,List<FileInfo> mData) {
        this.mContext = mContext;
        this.deleteType = deleteType;
        this.mData = mData;
        // Inflated with a null root, so the bar's size comes from the PopupWindow's MATCH_PARENT
        // by WRAP_CONTENT arguments.
        View mPopupView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_batch, null);
        mPopupWindow = new PopupWindow(mPopupView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        initView(mPopupView);
        deleteText();
        initDialog();
    }

    public int getDeleteType() {
        return deleteType;
    }

    /**
     * Updates the label right away. The delete and copy handlers read this field when clicked, so
     * a change also redirects later requests.
     */
    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
        deleteText();
    }

    /**
     * Changes only the enabled state, text colour and icon of each button. Click handlers stay as
     * setOperateItem left them, and a disabled layout does not deliver clicks to them.
     */
    public void referesh(boolean moveItem,boolean downloadItem,boolean copyItem,boolean deleteItem){
        if (moveItem){
            batch_move.setEnabled(true);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_move);
        }else {
            batch_move.setEnabled(false);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_unmove);
        }

        if (downloadItem){
            batch_download.setEnabled(true);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_download);
        }else {
            batch_download.setEnabled(false);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_undownload);
        }

        if (copyItem){
            batch_copy.setEnabled(true);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_copy);
        }else {
            batch_copy.setEnabled(false);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_uncopy);
        }

        if (deleteItem){
            batch_delete.setEnabled(true);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_delete);
        }else {
            batch_delete.setEnabled(false);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_undelete);
        }
    }

    /**
     * Any deleteType outside 1–4 still gets the "删除" label, but after confirmation the delete
     * handler then calls none of the three request methods.
     */
    private void deleteText() {
        String deleteTxt;
        switch (deleteType){
            case 1:
            case 3:
                deleteTxt = "删除";
                break;
            case 2:
                deleteTxt = "清除";
                break;
            case 4:
                deleteTxt = "移除";
                break;
            default:
                deleteTxt = "删除";
                break;
        }
        batch_delete_text.setText(deleteTxt);
    }

    private void initView(View mPopupView){
        batch_move = mPopupView.findViewById(R.id.batch_move);
        batch_download = mPopupView.findViewById(R.id.batch_download);
        batch_copy = mPopupView.findViewById(R.id.batch_copy);
        batch_delete = mPopupView.findViewById(R.id.batch_delete);

        batch_move_text = mPopupView.findViewById(R.id.batch_move_text);
        batch_download_text = mPopupView.findViewById(R.id.batch_download_text);
        batch_copy_text = mPopupView.findViewById(R.id.batch_copy_text);
        batch_delete_text = mPopupView.findViewById(R.id.batch_delete_text);

        batch_move_image = mPopupView.findViewById(R.id.batch_move_image);
        batch_download_image = mPopupView.findViewById(R.id.batch_download_image);
        batch_copy_image = mPopupView.findViewById(R.id.batch_copy_image);
        batch_delete_image = mPopupView.findViewById(R.id.batch_delete_image);
    }

    /**
     * A non-empty string enables a button; null or empty disables it, and the string's content is
     * otherwise unused. Each call attaches new click listeners, replacing the earlier ones.
     */
    public void setOperateItem(String moveItem, String downloadItem, String copyItem, String deleteItem){
        if (!TextUtils.isEmpty(moveItem)){
            batch_move.setEnabled(true);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_move);
        }else {
            batch_move.setEnabled(false);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_unmove);
        }
        batch_move.setOnClickListener(view -> {
            List<FileInfo> mValues = new ArrayList<>();
            // Selection is read at click time, not when the bar was configured.
            for (FileInfo fileInfo : mData) {
                if (fileInfo.isSelected()) {
                    mValues.add(fileInfo);
                }
            }

            if (mValues.size()>0){
                Intent intent = new Intent(mContext, MoveToFolderActivity.class);
                intent.putExtra("fileInfos", (Serializable) mValues);
                intent.putExtra("fileWorkFrom","FolderActivity");
                mContext.startActivity(intent);
                // Type 0 is reported as soon as the activity is started, without waiting for the
                // move's outcome.
                mListener.operateClick(0,false);
            }else {
                ToastUtil.showMessage(mContext,"请先选择要移动的文件");
            }
        });

        if (!TextUtils.isEmpty(downloadItem)){
            batch_download.setEnabled(true);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_download);
        }else {
            batch_download.setEnabled(false);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_undownload);
        }
        batch_download.setOnClickListener(view -> {
            List<FileInfo> mValues = new ArrayList<>();
            for (FileInfo fileInfo : mData) {
                if (fileInfo.isSelected()) {
                    mValues.add(fileInfo);
                }
            }

            if (mValues.size()>0){
                DownLoadUtil.downloadFile(mContext, mValues);
                // Type 1 is reported once the selection has been handed to DownLoadUtil.
                mListener.operateClick(1,false);
            }else {
                ToastUtil.showMessage(mContext,"请先选择要下载的文件");
            }
        });

        if (!TextUtils.isEmpty(copyItem)){
            batch_copy.setEnabled(true);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_copy);
        }else {
            batch_copy.setEnabled(false);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_uncopy);
        }

        batch_copy.setOnClickListener(view -> {
            List<Long> idLists = new ArrayList<>();
            // Ends as the current folder of the last selected entry in list order, e.g. selected
            // entries in folders 5 then 9 give 9. It stays 0 when nothing is selected.
            long folderId = 0;
            for (FileInfo fileInfo : mData) {
                if (fileInfo.isSelected()) {
                    idLists.add(fileInfo.getFileId());
                    folderId = fileInfo.getCurrentFolderId();
                }
            }

            //类型3、4时目标文件夹Id传0
            if (deleteType==3||deleteType==4){
                folderId = 0;
            }

            // The copy request runs only when at least one id was collected. On failure the shared
            // ERROR_MSG is shown and then reset to empty, so a later failure does not repeat it.
            if (idLists.size()>0){
                NetdrivePresenter.getInstance().copyFile(idLists,folderId,new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ((Activity)mContext).runOnUiThread(() -> {
                            // Success is posted to the UI thread before the listener runs, since
                            // the callback thread is not assumed.
                            mListener.operateClick(2,false);
                        });
                    }

                    @Override
                    public void onFailure(int code) {
                        ToastUtil.showMessage(mContext, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    }
                });
            }else {
                ToastUtil.showMessage(mContext,"请先选择要操作的文件");
            }
        });

        if (!TextUtils.isEmpty(deleteItem)){
            batch_delete.setEnabled(true);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_delete);
        }else {
            batch_delete.setEnabled(false);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_undelete);
        }

        batch_delete.setOnClickListener(view -> {
            List<Long> idLists = new ArrayList<>();
            // Becomes true if any selected entry is sharing, and is copied to the effectively
            // final finalHaveShare so the inner click listener can capture it.
            boolean haveShare = false;
            for (FileInfo fileInfo : mData) {
                if (fileInfo.isSelected()) {
                    idLists.add(fileInfo.getFileId());
                }
                if(fileInfo.isSelected() && fileInfo.isSharing()){
                    haveShare = true;
                }
            }
            boolean finalHaveShare = haveShare;

            // Nothing is sent until the confirmation dialog's right button is pressed; the left
            // button only has its text set here.
            if (idLists.size()>0){
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setContent(mContext.getString(R.string.A0040));
                dialog.setLeftBtnText("取消");
                dialog.setRightBtnText("确定");
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Only the deleteFile path passes the sharing flag on; the other two
                        // variants always report false.
                        if (deleteType==1||deleteType==3){
                            deleteFile(idLists, finalHaveShare);
                        }else if (deleteType==2){
                            cleanUpRecord(idLists);
                        }else if (deleteType==4){
                            removeFile(idLists);
                        }
                    }
                });
                dialog.show();

            }else {
                ToastUtil.showMessage(mContext,"请先选择要操作的文件");
            }

        });
    }

    public void setmListener(BatchOperateClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * parent only supplies the window; the bar is placed at the bottom with no offset.
     */
    public void show(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Guarded so dismissing a bar that is already hidden does nothing.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow(){
        return mPopupWindow.isShowing();
    }

    /**
     * Rechecks that the list is not empty, so a direct caller with no ids gets a toast instead of
     * an empty request.
     */
    final void deleteFile(List<Long> fileIds, boolean haveShare) {
            if (fileIds.size()>0){
                dialog.show();
                NetdrivePresenter.getInstance().deleteFiles(mContext, fileIds, 0, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Log.i("delete file","删除文件成功");
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                // Success and failure both report type 3 with haveShare, so the
                                // caller refreshes either way; failure also shows a toast.
                                mListener.operateClick(3,haveShare);
                            }
                        });

                    }

                    @Override
                    public void onFailure(int code) {
                        ((Activity) mContext).runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            mListener.operateClick(3,haveShare);

                            // Code 320 shows the fixed string A0202. Any other code shows
                            // ERROR_MSG and then clears it, so a stale message is not shown again.
                            if (code == 320) {
                                ToastUtil.showMessage(mContext, mContext.getString(R.string.A0202));
                            } else {
                                ToastUtil.showMessage(mContext, NetdrivePresenter.ERROR_MSG.get());
                                NetdrivePresenter.ERROR_MSG.set("");
                            }
                        });

                    }
                });
            }else {
                ToastUtil.showMessage(mContext,"请先选择要删除的文件");
            }
    }

    /**
     * Unlike deleteFile, a failure here does not call the listener, so the caller hears only about
     * success.
     */
    final void cleanUpRecord(List<Long> fileIds) {
            if (fileIds.size()>0){
                dialog.show();
                NetdrivePresenter.getInstance().removeMultFileAccess(fileIds, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Log.i("quitMultiShares file","清除记录成功");
                        ((Activity) mContext).runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            mListener.operateClick(3,false);
                        });
                    }

                    @Override
                    public void onFailure(int code) {
                        Log.i("quitMultiShares","清除记录失败");
                        ((Activity) mContext).runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Same message choice as deleteFile: the A0202 string for 320,
                            // otherwise ERROR_MSG, which is then cleared.
                            if (code == 320) {
                                ToastUtil.showMessage(mContext, mContext.getString(R.string.A0202));
                            } else {
                                ToastUtil.showMessage(mContext, NetdrivePresenter.ERROR_MSG.get());
                                NetdrivePresenter.ERROR_MSG.set("");
                            }
                        });
                    }
                });
            }else {
                ToastUtil.showMessage(mContext,"请先选择要清除的记录");
            }
    }

    /**
     * Same flow as cleanUpRecord but calls quitMultiShares; only success reports type 3 to the
     * listener.
     */
    final void removeFile(List<Long> fileIds) {
            if (fileIds.size()>0){
                dialog.show();
                NetdrivePresenter.getInstance().quitMultiShares(fileIds, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Log.i("quitMultiShares file","退出共享文件成功");
                        ((Activity) mContext).runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            mListener.operateClick(3,false);
                        });
                    }

                    @Override
                    public void onFailure(int code) {
                        Log.i("quitMultiShares","退出共享文件失败");
                        ((Activity) mContext).runOnUiThread(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (code == 320) {
                                ToastUtil.showMessage(mContext, mContext.getString(R.string.A0202));
                            } else {
                                ToastUtil.showMessage(mContext, NetdrivePresenter.ERROR_MSG.get());
                                NetdrivePresenter.ERROR_MSG.set("");
                            }
                        });
                    }
                });
            }else {
                ToastUtil.showMessage(mContext,"请先选择要移除的文件");
            }
    }

    /**
     * Cancelable, so the user can hide it while the request continues; the callbacks still dismiss
     * it and notify the listener afterwards.
     */
    private void initDialog() {
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.A04641));
        dialog.setCancelable(true);
    }

    /**
     * All three delete variants report type 3. share is true only from deleteFile, when at least
     * one selected entry was sharing.
     */
    public interface BatchOperateClickListener {
        void operateClick(
                int operateType, // 0:移动 ;1:下载 ;2:复制 ;3:删除
                boolean share);

    }
}
