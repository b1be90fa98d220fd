/*
 * Bottom-anchored popup offering move, download, copy and delete over a caller-owned list of
 * FileInfo, where each item's selected flag decides what an action targets. The constructor
 * inflates the layout, binds the views and labels the delete action from deleteType.
 * setOperateItem sets each action's enabled look from its string and installs the tap handlers.
 * referesh re-applies the enabled look from flags with page-specific overrides and leaves the
 * handlers alone. Handlers read the selection at tap time and hand off to OperateFileUtils. Move,
 * download and copy call mListener directly, so setListener has to be called before any of them
 * can run with a selection.
 */
package com.drarevik.yozocloud.ui.main.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welrolor.FileInfo;
import cn.beldelix.CheckNetworkUtil;
import cn.beldelix.FileActionUtil;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment;
import com.drarevik.yozocloud.utils.OperateFileUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchPopupWindow {
    private PopupWindow mPopupWindow;

    private Context mContext;

    /**
     * Each action has a container that takes taps and holds the enabled state, plus a label and an
     * icon that are recolored and swapped along with it.
     */
    private LinearLayout batch_move, batch_download, batch_copy, batch_delete;

    private TextView batch_move_text, batch_download_text, batch_copy_text, batch_delete_text;

    private ImageView batch_move_image, batch_download_image, batch_copy_image, batch_delete_image;

    private BatchOperateClickListener mListener;

    /**
     * Values 1, 2 and 3 pick the delete label, and the value is also passed unchanged to
     * OperateFileUtils.deleteFile.
     */
    private int deleteType;

    /**
     * Only the reference is stored, so selection changes the caller makes to these objects are
     * seen by later taps.
     */
    private List<FileInfo> mData;// 文件

    public BatchPopupWindow(Context context, int mdeleteType, List<FileInfo> Data) {
        mContext = context;
        deleteType = mdeleteType;
        mData = Data;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View mPopView = inflater.inflate(R.layout.layout_batch, null);

        // Spans the full width and wraps its content's height.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // initView has to run before deleteText, which writes into the delete label that initView
        // binds.
        initView(mPopView);

        deleteText();
    }

    public int getDeleteType() {
        return deleteType;
    }

    /**
     * Changing the type relabels the delete action at once.
     */
    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
        deleteText();
    }

    /**
     * pageFrom must not be null, since equals is called on it. With a selection on either share
     * page, copy is forced off. On TheLastFragment both move and copy are forced off, so
     * TheLastFragment with chooseCount 3 greys move even when canMove is true. A count of 0 keeps
     * the caller's flags.
     */
    public void referesh(String pageFrom, int chooseCount, boolean canMove, boolean canDown, boolean canFuZhi, boolean canDelete) {
        if (pageFrom.equals(BaseFileListFragment.PageFrom.ShareFileFragment.name())
                || pageFrom.equals(BaseFileListFragment.PageFrom.ShareFileFragmentOther.name())) {
            if (chooseCount == 0) {//未选中，复制可以点
            } else {//选中
                canFuZhi = false;//复制不可以点
            }
        }
        if (pageFrom.equals(BaseFileListFragment.PageFrom.TheLastFragment.name())) {
            if (chooseCount == 0) {//未选中，复制可以点
            } else {//选中
                canMove = false;
                canFuZhi = false;//复制不可以点
            }
        }

        // Each block below follows one pattern: enabled gives white text and the normal icon,
        // disabled gives gray text and the "un" icon.
        if (canMove) {
            batch_move.setEnabled(true);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_move);
        } else {
            batch_move.setEnabled(false);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_unmove);
        }
        if (canDown) {
            batch_download.setEnabled(true);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_download);
        } else {
            batch_download.setEnabled(false);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_undownload);
        }
        if (canFuZhi) {
            batch_copy.setEnabled(true);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_copy);
        } else {
            batch_copy.setEnabled(false);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_uncopy);
        }
        if (canDelete) {
            batch_delete.setEnabled(true);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_delete);
        } else {
            batch_delete.setEnabled(false);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_undelete);
        }
    }

    /**
     * Unlisted values such as 0 or 4 keep the default label, the same as type 1.
     */
    private void deleteText() {
        String text = "删除";
        switch (deleteType) {
            case 1:
                text = "删除";
                break;
            case 2:
                text = "清除记录";
                break;
            case 3:
                text = "退出共享";
                break;
        }
        batch_delete_text.setText(text);
    }

    /**
     * Binds every view field from the layout_batch view inflated in the constructor.
     */
    private void initView(View mPopView) {
        batch_move = (LinearLayout) mPopView.findViewById(R.id.batch_move);
        batch_download = (LinearLayout) mPopView.findViewById(R.id.batch_download);
        batch_copy = (LinearLayout) mPopView.findViewById(R.id.batch_copy);
        batch_delete = (LinearLayout) mPopView.findViewById(R.id.batch_delete);
        batch_move_text = (TextView) mPopView.findViewById(R.id.batch_move_text);
        batch_download_text = (TextView) mPopView.findViewById(R.id.batch_download_text);
        batch_copy_text = (TextView) mPopView.findViewById(R.id.batch_copy_text);
        batch_delete_text = (TextView) mPopView.findViewById(R.id.batch_delete_text);
        batch_move_image = (ImageView) mPopView.findViewById(R.id.batch_move_image);
        batch_download_image = (ImageView) mPopView.findViewById(R.id.batch_download_image);
        batch_copy_image = (ImageView) mPopView.findViewById(R.id.batch_copy_image);
        batch_delete_image = (ImageView) mPopView.findViewById(R.id.batch_delete_image);
    }

    /**
     * A non-empty string enables its action and an empty one disables it. The handlers are
     * installed either way and replace any set by an earlier call, and a disabled container does
     * not deliver taps.
     */
    public void setOperateItem(String moveStr, String downloadStr, String copyStr, String deleteStr) {
        if (!YZStringUtil.isEmpty(moveStr)) {
            batch_move.setEnabled(true);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_move);
        } else {
            batch_move.setEnabled(false);
            batch_move_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_move_image.setBackgroundResource(R.mipmap.icon_operate_unmove);
        }
        batch_move.setOnClickListener(v -> {
            List<Long> idList = new ArrayList<>();
            String fileName = "";
            boolean changeOne = false;
            // Ids are collected in list order, and fileName is the first selected item's name.
            // With A selected, B not and C selected, the ids are [A, C] and fileName is A's name.
            for (FileInfo info : mData) {
                if (info.selected) {
                    idList.add(info.fileId);
                    if (!changeOne) {
                        fileName = info.getName();
                        changeOne = true;
                    }
                }
            }
            // The listener fires before the popup closes. With nothing selected, only a toast
            // shows and the popup stays open.
            if (idList.size() > 0) {
                mListener.operateClick();
                dismiss();
                OperateFileUtils.moveToFile(mContext, fileName, idList, "");
            } else {
                YZToastUtil.showMessage(mContext, "请先选择要移动的文件");
            }
        });


        if (!YZStringUtil.isEmpty(downloadStr)) {
            batch_download.setEnabled(true);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_download);
        } else {
            batch_download.setEnabled(false);
            batch_download_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_download_image.setBackgroundResource(R.mipmap.icon_operate_undownload);
        }
        batch_download.setOnClickListener(v -> {
            List<FileInfo> fileInfoList = new ArrayList<>();
            for (FileInfo info : mData) {
                if (info.selected) {
                    fileInfoList.add(info);
                }
            }
            if (fileInfoList.size() > 0) {
                // The listener, dismiss and download run only if checkIsWifi invokes this
                // callback, using the list captured at tap time.
                CheckNetworkUtil.checkIsWifi(mContext, () -> {
                    mListener.operateClick();
                    dismiss();
                    OperateFileUtils.downloadFile(mContext, fileInfoList);
                });
            } else {
                YZToastUtil.showMessage(mContext, "请先选择要下载的文件");
            }
        });
        if (!YZStringUtil.isEmpty(copyStr)) {
            batch_copy.setEnabled(true);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_copy);
        } else {
            batch_copy.setEnabled(false);
            batch_copy_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_copy_image.setBackgroundResource(R.mipmap.icon_operate_uncopy);
        }
        batch_copy.setOnClickListener(v -> {
            List<Long> idList = new ArrayList<>();
            String fileName = "";
            for (FileInfo info : mData) {
                if (info.selected) {
                    // An empty idList means this is the first selected item, whose name is kept.
                    if (idList.size() == 0) {
                        fileName = info.name;
                    }
                    idList.add(info.fileId);
                }
            }
            if (idList.size() > 0) {
                mListener.operateClick();
                dismiss();
                OperateFileUtils.copyToFile(mContext, fileName, idList, "");
            } else {
                YZToastUtil.showMessage(mContext, "请先选择要操作的文件");
            }
        });
        if (!YZStringUtil.isEmpty(deleteStr)) {
            batch_delete.setEnabled(true);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_white));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_delete);
        } else {
            batch_delete.setEnabled(false);
            batch_delete_text.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
            batch_delete_image.setBackgroundResource(R.mipmap.icon_operate_undelete);
        }
        batch_delete.setOnClickListener(v -> {
            // Both flags start true and drop to false if any single selected item fails its check,
            // so they stay true only when every selected item passes. One undeletable item among
            // three makes canDelete false.
            boolean canLeaveShare = true;
            boolean canDelete = true;
            List<Long> idList = new ArrayList<>();
            for (FileInfo info : mData) {
                if (info.selected) {
                    idList.add(info.fileId);
                    FileActionUtil util = FileActionUtil.INSTANCE;
                    if (!util.canLeaveShare(info)) {
                        canLeaveShare = false;
                    }
                    if (!util.canDelete(info)) {
                        canDelete = false;
                    }
                }
            }
            if (idList.size() > 0) {
                // Unlike the other actions, delete neither calls the listener nor dismisses here.
                // The listener goes to deleteFile along with the type and both flags.
                OperateFileUtils.deleteFile(mContext, deleteType, canDelete, canLeaveShare, idList, "", "", mListener);
            } else {
                YZToastUtil.showMessage(mContext, "请先选择要操作的文件");
            }
        });
    }

    public void setListener(BatchOperateClickListener listener) {
        mListener = listener;
    }

    public void show(View parentView) {
        // Shown at the bottom of the window holding parentView, with no offset.
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Closes only when showing, so calling it on a hidden popup does nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    /**
     * Fired when a move, download or copy goes ahead, just before the popup is dismissed.
     */
    public interface BatchOperateClickListener {
        void operateClick();
    }
}
