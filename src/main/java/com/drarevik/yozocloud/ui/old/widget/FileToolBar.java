/*
 * An action bar for selected files that inflates file_tool_bar into itself. When the hosting
 * Context is a View.OnClickListener, clicks on the share, move, download, delete, more, unlock and
 * lock buttons go to that Context rather than to this view. resetEnableWithFileList keeps the bar
 * in step with the selection, enabling buttons and showing lock or unlock from the selected
 * FileInfo list and the current parent id. In a MolaSharedFileActivity the delete button is
 * relabelled and always enabled.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.ui.share.activity.MolaSharedFileActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.List;

public class FileToolBar extends LinearLayout implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    private Context mContext;

    private Button mShareButton;
    private Button mMoveButton;
    private Button mDownloadButton;
    private Button mDeleteButton;
    private Button mMoreButton;
    private Button mStickTopButton;
    private Button mTvUnlockButton;
    private Button mTvlockButton;

    public Button getShareButton() {
        return mShareButton;
    }

    public Button getMoveButton() {
        return mMoveButton;
    }

    public Button getDownloadButton() {
        return mDownloadButton;
    }

    public Button getDeleteButton() {
        return mDeleteButton;
    }

    public Button getMoreButton() {
        return mMoreButton;
    }

    public Button getStickTopButton() {
        return mStickTopButton;
    }

    public FileToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileToolBar(Context context) {
        super(context);
        init(context);
    }

    public FileToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.file_tool_bar, this);
        initViews();
    }

    private void initViews() {
        mShareButton = (Button) findViewById(R.id.shareButton);
        mMoveButton = (Button) findViewById(R.id.moveButton);
        mDownloadButton = (Button) findViewById(R.id.downloadButton);
        mDeleteButton = findViewById(R.id.deleteButton);
        mMoreButton = findViewById(R.id.moreButton);
        mTvUnlockButton = findViewById(R.id.tv_unlock);
        mTvlockButton = findViewById(R.id.tv_lock);

        // The buttons get a listener only when the hosting Context implements
        // View.OnClickListener; otherwise none is attached here.
        if (mContext instanceof View.OnClickListener) {
            mShareButton.setOnClickListener(((View.OnClickListener) mContext));
            mMoveButton.setOnClickListener(((View.OnClickListener) mContext));
            mDownloadButton.setOnClickListener(((View.OnClickListener) mContext));
            mDeleteButton.setOnClickListener(((View.OnClickListener) mContext));
            mMoreButton.setOnClickListener(((View.OnClickListener) mContext));
            mTvUnlockButton.setOnClickListener(((View.OnClickListener) mContext));
            mTvlockButton.setOnClickListener(((View.OnClickListener) mContext));
        }

        // Inside MolaSharedFileActivity the delete button shows the remove text instead.
        if (mContext instanceof MolaSharedFileActivity) {
            mDeleteButton.setText(R.string.file_remove_text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteButton:
                ToastUtil.showMessage(mContext, mContext.getString(R.string.file_delete_text));
                break;
            case R.id.downloadButton:
                ToastUtil.showMessage(mContext, mContext.getString(R.string.file_download_text));
                break;
            case R.id.moreButton:
                ToastUtil.showMessage(mContext, mContext.getString(R.string.file_more_text));
                showMenu(v);
                break;
            case R.id.moveButton:
                ToastUtil.showMessage(mContext, mContext.getString(R.string.file_move_text));
                break;
            case R.id.shareButton:
                ToastUtil.showMessage(mContext, mContext.getString(R.string.file_share_text));
                break;
            case R.id.tv_unlock:
                ToastUtil.showMessage(mContext, "解锁文件");
                break;
            case R.id.tv_lock:
                ToastUtil.showMessage(mContext, "锁定文件");
                break;
            default:
                break;
        }
    }

    /**
     * 显示更多菜单
     */
    public void showMenu(View v) {
        // Builds a fresh popup from menu_file_more_action anchored to the given view; item clicks
        // reach the Context only when it implements PopupMenu.OnMenuItemClickListener.
        PopupMenu popup = new PopupMenu(mContext, v);
        if (mContext instanceof PopupMenu.OnMenuItemClickListener) {
            popup.setOnMenuItemClickListener(((PopupMenu.OnMenuItemClickListener) mContext));
        }
        popup.inflate(R.menu.menu_file_more_action);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.file_new_version:
                showUploadNewVersion();
                break;
            case R.id.file_old_version:
                showOldVersion();
                break;
            case R.id.file_mark_star:
                markStar();
                break;
            case R.id.file_cancel_mark_star:
                cancelMarkStar();
                break;
            case R.id.file_mark_read:
                markRead();
                break;
            case R.id.file_stick_top:
                stickTop();
                break;
            case R.id.file_rename:
                showRename();
                break;
            default:
                break;
        }
        return true;
    }

    private void showUploadNewVersion() {

    }

    private void showOldVersion() {

    }

    private void markStar() {

    }

    private void cancelMarkStar() {

    }

    private void markRead() {

    }

    private void stickTop() {

    }

    private void showRename() {
    }

    /**
     * Recomputes the bar from the current selection and is meant to run after each change; files
     * must be non-null, since files.size() is read before any null check.
     */
    public void resetEnableWithFileList(List<FileInfo> files, long currentParentId) {
        mShareButton.setEnabled(CommonFunUtil.enableShare(files));
        // A single selected Office file turns the move button into an edit button, enabled by
        // enableUploadVersion; any other selection keeps it as move.
        if (files.size() == 1) {
            if (CommonFunUtil.isOfficeFile(files.get(0).getExtension())) {
                if (CommonFunUtil.isEnterprise()) {
                    mMoveButton.setEnabled(CommonFunUtil.enableUploadVersion(files));
                }
                String str = YoZoApplication.getInstance().getString(R.string.file_edit_text);
                mMoveButton.setText(str);
                if (files == null || files.size() == 0 || !CommonFunUtil.enableUploadVersion(files)) {
                    mMoveButton.setEnabled(false);
                } else {
                    mMoveButton.setEnabled(true);
                }

            } else {
                // A parent id of 3 disables move regardless of the selection.
                if (currentParentId == 3) {
                    mMoveButton.setEnabled(false);
                } else {
                    mMoveButton.setEnabled(CommonFunUtil.enableMove(files));
                }
                String str = YoZoApplication.getInstance().getString(R.string.file_move_text);
                mMoveButton.setText(str);
            }

        } else {
            if (currentParentId == 3) {
                mMoveButton.setEnabled(false);
            } else {
                mMoveButton.setEnabled(CommonFunUtil.enableMove(files));
            }
            String str = YoZoApplication.getInstance().getString(R.string.file_move_text);
            mMoveButton.setText(str);
        }

        mDownloadButton.setEnabled(CommonFunUtil.enableDownload(files));
        // In MolaSharedFileActivity delete stays enabled; elsewhere enableDelete decides.
        if (mContext instanceof MolaSharedFileActivity) {
            mDeleteButton.setEnabled(true);
        } else {
            mDeleteButton.setEnabled(CommonFunUtil.enableDelete(files));
        }

        // The more button is off for an empty selection.
        if (files == null || files.size() == 0) {
            mMoreButton.setEnabled(false);
        } else {
            mMoreButton.setEnabled(true);
        }

        // Lock and unlock start hidden on each call. The loop shows them where they apply and
        // hides lock again for non-Office items.
        mTvlockButton.setVisibility(GONE);
        mTvUnlockButton.setVisibility(GONE);
        for (FileInfo info : files) {
            if (!info.isDir()) {
                // Lock shows for a non-directory entry the user has not locked, when
                // enableUploadVersion allows the whole list.
                if (CommonFunUtil.enableUploadVersion(files)) {
                    //文件未锁定
                    if (!info.isLockedByUser()) {
                        mTvlockButton.setVisibility(VISIBLE);
                    }
                }
                // Unlock shows for an entry the user has locked, when enableUnlockFile allows the
                // whole list; nothing later in the loop hides it again.
                if (CommonFunUtil.enableUnlockFile(files)) {
                    //文件被我锁定
                    if (info.isLockedByUser()) {
                        mTvUnlockButton.setVisibility(VISIBLE);
                    }
                }
            }
            //必须是Office文档 才能锁定
            if (!CommonFunUtil.isOfficeFile(info.getExtension())) {
                // A non-Office entry, directories included, hides lock even if an earlier entry
                // showed it, and a later entry can show it again. If enableUploadVersion allows
                // the list, [non-Office file, unlocked Office file] ends with lock shown, while
                // the reverse order ends with it hidden.
                mTvlockButton.setVisibility(GONE);
            }
        }
    }
}
