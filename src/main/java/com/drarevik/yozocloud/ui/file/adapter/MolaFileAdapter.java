/*
 * Backs a file list in a cloud-drive screen. It holds the current folder's FileInfo rows, draws
 * each row through ViewHolder.config, and tracks which files are checked in a static map from file
 * id to Boolean. A load starts from setCurrentFolderId, setCurrentFolderIdFromCache or
 * pull-to-refresh, which run updateFileList; that starts FileThread on a new thread, and
 * FileThread picks a NetdrivePresenter call from the folder id. onDataLoadSucceed hands the result
 * to FileHandler on the main looper, which swaps the list in, sorts it and updates the empty view.
 * Row actions (star, stick-top, set-read, praise) call the presenter, then change the FileInfo and
 * redraw; the host Activity must implement OnSelectedFileChangedListener, and doOnDestroy releases
 * what init registered.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import cn.trinea.android.common.util.ListUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.model.WorkQueue;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.OnDestoryListener;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.MolaFileStatusActivity;
import com.drarevik.yozocloud.ui.file.activity.TagActivity;
import com.drarevik.yozocloud.ui.file.activity.TagFilterResultActivity;
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity;
import com.drarevik.yozocloud.ui.old.widget.FileComparator;
import com.drarevik.yozocloud.ui.old.widget.FileToolBar;
import com.drarevik.yozocloud.ui.share.activity.MolaSharedFileActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.utils.SharedPrefUtil;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.BitmapCache;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MolaFileAdapter extends BaseAdapter implements OnDestoryListener {

    /**
     * This field is static, so every adapter instance in the process shares one selection map.
     * Keys are file ids and values tell whether that row is checked. getSelectedFiles matches true
     * entries against the current fileInfoList, so an entry whose id is not in the list has no
     * effect.
     */
    private static HashMap<Long, Boolean> isSelected = new HashMap<>();
    Activity mContext;
    private LayoutInflater mInflater;
    private RequestQueue queue;
    private BitmapCache bitmapCache;
    private ImageLoader imageLoader;
    /**
     * These are the rows being shown. FileHandler replaces the list as a whole after each accepted
     * load, and sortFileList reorders it in place.
     */
    private List<FileInfo> fileInfoList;
    private OnSelectedFileChangedListener mListener;
    private FileHandler myHandler;
    private boolean editing;
    private FileInfo currentFolder;
    /**
     * Carries the newest network result from onDataLoadSucceed, which runs in the presenter
     * callback, to FileHandler message 1. Message 1 copies it into fileInfoList on the main
     * looper.
     */
    private List<FileInfo> fileInfoListFromNetwork = new ArrayList<>();
    private SmartRefreshLayout mSwipeRefreshLayout;
    private long currentFolderId;
    /**
     * Copy of currentFolderId taken when updateFileList starts. onDataLoadSucceed drops a result
     * when currentFolderId has moved away from this copy.
     */
    private long onloadingFolderId;
    private LinearLayout emptyLayout;
    /**
     * Passed to getEvaluatingFiles when FileThread runs for folder id 8. It is 0 unless set by the
     * first constructor or setEvaluationType.
     */
    private int evaluationType = 0;
    /**
     * The WorkQueue task that runs updateFileList once the client is connected. It is kept so it
     * can be removed when a new one is queued and in doOnDestroy.
     */
    private WorkQueue.Work mWork;
    /**
     * Collects the Rx subscriptions made by the star, stick-top and set-read requests, so
     * doOnDestroy can unsubscribe them all in one call.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Position of the row that shows its inline FileToolBar; -1 means no row does. updateFileList
     * and both sortFileList methods reset it, because positions change when the list is reloaded
     * or reordered.
     */
    private int mCheckedPosition = -1;
    /**
     * While non-null, resetIsSelected marks this file's id true and every other listed id false.
     * setEditing(false) and unselectAllFiles set it back to null.
     */
    private FileInfo selectedFileInfo = null;
    BroadcastReceiver roleBroadcastReceiver;

    /**
     * Id of a file to highlight and scroll to, read from shared preferences when the adapter is
     * built. The default -2 means there is no target. The action-button popup in search and
     * tag-filter screens writes this key before it opens the file's parent folder.
     */
    Long targetFileId = SharedPrefUtil.getInstance().getLong("targetFileId", -2L);
    /**
     * Index in the newly loaded list whose id equals targetFileId. FileHandler sets it just before
     * it posts the delayed scrollList call.
     */
    int targetPosition = -1;
    private ProgressDialog progressDialog;

    private OnOpenFileListener onOpenFileListener;

    public void setOnOpenFileListener(OnOpenFileListener onOpenFileListener) {
        this.onOpenFileListener = onOpenFileListener;
    }

    /**
     * Only this constructor creates progressDialog. updateFileList(true),
     * FileHandler.handleMessage and FileThread all show or dismiss it.
     */
    public MolaFileAdapter(Activity context, int evaluationType) {
        this.evaluationType = evaluationType;
        init(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.loading));
    }

    /**
     * The given list replaces the empty list made by init only when it is non-null, so passing
     * null leaves the adapter empty. evaluationType keeps its default of 0.
     */
    public MolaFileAdapter(Activity context, List<FileInfo> files) {
        init(context);
        if (files != null) {
            fileInfoList = files;
        }
    }

    public void setEvaluationType(int evaluationType) {
        this.evaluationType = evaluationType;
    }

    public int getmCheckedPosition() {
        return mCheckedPosition;
    }

    public void setmCheckedPosition(int mCheckedPosition) {
        this.mCheckedPosition = mCheckedPosition;
    }

    public BroadcastReceiver getRoleBroadcastReceiver() {
        return roleBroadcastReceiver;
    }

    public long getCurrentFolderId() {
        return currentFolderId;
    }

    public void setCurrentFolderId(long folderId, boolean showProgressBar) {
        // loadCache already starts its own updateFileList(true), or queues one when offline,
        // before the steps below run with the caller's showProgressBar.
        currentFolderId = folderId;
        /**
         * 先读取缓存
         */
        loadCache(folderId);
        /**
         * 如果网络是好的，直接请求网络
         */
        if (PomeloClient.getInstance().isConnected()) {
            updateFileList(showProgressBar);
            return;
        }
        /**
         * 网络不好，等网络好了再去请求
         */
        WorkQueue.getInstance().removeWork(mWork);
        mWork = WorkQueue.getInstance().addWork(() -> updateFileList(showProgressBar));
    }

    /**
     * Like setCurrentFolderId but without its own network step. loadCache still starts a load with
     * the progress dialog, or queues one when the client is offline.
     */
    public void setCurrentFolderIdFromCache(long folderId) {
        currentFolderId = folderId;
        loadCache(folderId);
    }

    /**
     * Reads the folder from DiskDao synchronously, then either calls updateFileList(true) now or
     * queues it on WorkQueue, depending on whether the Pomelo client reports a connection.
     */
    private void loadCache(long folderId) {
        /**
         * 先同步读取缓存
         */

        DiskDao.getInstance().listDirSync(folderId);

        /**
         * 如果网络是好的，直接请求网络
         */
        if (PomeloClient.getInstance().isConnected()) {
            updateFileList(true);
            return;
        }
        /**
         * 网络不好，等网络好了再去请求
         */
        mWork = WorkQueue.getInstance().addWork(() -> updateFileList(true));
    }

    public FileInfo getCurrentFolder() {
        return currentFolder;
    }

    public void setCurrentFolder(FileInfo parent) {
        currentFolder = parent;
    }

    public boolean getEditing() {
        return editing;
    }

    public void setEditing(boolean edit) {
        // Leaving edit mode clears selectedFileInfo first, so the resetIsSelected call below marks
        // every listed row false. Pull-to-refresh is off while editing, which stops a reload from
        // replacing the rows under a selection.
        if (edit == false) {
            selectedFileInfo = null;
        }
        editing = edit;

        if (mSwipeRefreshLayout != null) {
            if (editing == true)
                mSwipeRefreshLayout.setEnableRefresh(false);
            else
                mSwipeRefreshLayout.setEnableRefresh(true);
        }
        resetIsSelected();

        // The listener always gets the new selection. When nothing is selected it is also told to
        // reset its toolbar, for example after leaving edit mode.
        if (mListener != null) {
            mListener.onSelectedFileChanged(getSelectedFiles());
            if (getSelectedFiles().size() == 0) {
                mListener.resetFileToolBar();
            }
        }
    }

    public SmartRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SmartRefreshLayout swipeRefreshLayout) {
        // A pull reloads without the progress dialog. updateFileList(true) calls finishRefresh on
        // this layout without a null check, so the layout must be set before any load that shows
        // progress.
        mSwipeRefreshLayout = swipeRefreshLayout;
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> updateFileList(false));
    }

    public List<FileInfo> getFileInfoList() {
        return fileInfoList;
    }

    /**
     * Replaces the list and writes a false or true entry for each new id before redrawing. Ids
     * from the old list stay in the static map, but getSelectedFiles skips ids that are not in the
     * current list.
     */
    public void setFileInfoList(List<FileInfo> fileInfoList) {
        this.fileInfoList = fileInfoList;
        resetIsSelected();
        notifyDataSetChanged();
    }

    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    public void setEmptyLayout(LinearLayout emptyLayout) {
        // configEmptyView reads child views from emptyLayout right away, so the layout passed here
        // must be non-null.
        this.emptyLayout = emptyLayout;
        configEmptyView();
    }


    /**
     * Throws a RuntimeException when the Activity does not implement
     * OnSelectedFileChangedListener, so only such Activities can host this adapter. Each adapter
     * gets its own Volley RequestQueue and registers a broadcast receiver, both of which
     * doOnDestroy releases.
     */
    private void init(Activity context) {
        mContext = context;
        if (context instanceof OnSelectedFileChangedListener) {
            mListener = (OnSelectedFileChangedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSelectedFileChangedListener");
        }
        mInflater = LayoutInflater.from(context);
        fileInfoList = new ArrayList<>();
        // The handler is bound to the main looper, so handleMessage and the runnables posted to it
        // touch views on the UI thread, whatever thread the presenter callbacks use.
        myHandler = new FileHandler(mContext.getMainLooper());
        bitmapCache = BitmapCache.getSharedInstance();
        queue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(queue, bitmapCache);
        resetIsSelected();
        initBroadcast();
    }

    /**
     * Undoes init and stops pending work: it unregisters the receiver, removes the queued reload,
     * stops the Volley queue and unsubscribes the Rx requests. In RxJava 1 a CompositeSubscription
     * that has been unsubscribed also unsubscribes anything added to it later, so a destroyed
     * adapter should not be reused.
     */
    @Override
    public void doOnDestroy() {
        if (roleBroadcastReceiver != null) {
            mContext.unregisterReceiver(roleBroadcastReceiver);
        }

        WorkQueue.getInstance().removeWork(mWork);
        queue.stop();
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    /**
     * Listens for the "FILE_SHARE_ROLEID_CHANGED" broadcast and copies the new role id into the
     * matching row, then writes that single row to DiskDao. The list is not redrawn here.
     */
    private void initBroadcast() {
        roleBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Long.MAX_VALUE and Integer.MAX_VALUE act as "missing" defaults, so the update
                // runs only when both extras are present. Only the first row with a matching
                // fileId is changed.
                if (intent.getExtras().getLong("fileId", Long.MAX_VALUE) != Long.MAX_VALUE && intent.getExtras().getInt("roleId", Integer.MAX_VALUE) != Integer.MAX_VALUE) {
                    long fileId = intent.getExtras().getLong("fileId", Long.MAX_VALUE);
                    int roleId = intent.getExtras().getInt("roleId", Integer.MAX_VALUE);
                    for (final FileInfo file : fileInfoList) {
                        if (file.getFileId() == fileId) {
                            file.setRoleId(roleId);
                            List<FileInfo> files = new ArrayList<>();
                            files.add(file);
                            DiskDao.getInstance().setFiles(files);
                            break;
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("FILE_SHARE_ROLEID_CHANGED");

        // RECEIVER_NOT_EXPORTED means only broadcasts sent from inside this app reach the
        // receiver.
        ContextCompat.registerReceiver(mContext, roleBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Sets every id in the current list to false, except selectedFileInfo's id, which is set to
     * true. Ids that are not in fileInfoList keep whatever value they had.
     */
    public void resetIsSelected() {
        for (int i = 0; i < fileInfoList.size(); i++) {
            if (selectedFileInfo != null && fileInfoList.get(i).getFileId() == selectedFileInfo.getFileId()) {
                getIsSelected().put(fileInfoList.get(i).getFileId(), true);
            } else {
                getIsSelected().put(fileInfoList.get(i).getFileId(), false);
            }
        }
    }

    /**
     * For each true entry in the static map, scans the whole fileInfoList, so the cost grows with
     * map size times row count. The order of the result follows the HashMap, not the list. The
     * Long key is unboxed for ==, so ids are compared by value.
     */
    public List<FileInfo> getSelectedFiles() {
        List<FileInfo> files = new ArrayList<FileInfo>();
        for (Map.Entry<Long, Boolean> entry : isSelected.entrySet()) {
            if (entry.getValue()) {
                for (FileInfo file : fileInfoList) {
                    if (entry.getKey() == file.getFileId()) {
                        files.add(file);
                    }
                }
            }
        }
        return files;
    }

    @Override
    public int getCount() {
        return getFileInfoList().size();
    }

    @Override
    public Object getItem(int position) {
        return getFileInfoList().get(position);
    }

    /**
     * The id is the row position, so after a sort or reload the same id points to a different
     * file.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Inflates a new row when there is no recycled view, when the recycled view has no holder, or
     * when this position shows the toolbar. Only rows without the toolbar get a holder tag, so a
     * toolbar row is never reused and is rebuilt on every call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.v("MyListViewBase", "getView " + position + " " + convertView);

        ViewHolder viewHolder = null;
        if (convertView == null || mCheckedPosition == position || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.file_item, null);
            viewHolder = new ViewHolder();
            viewHolder.llComment = convertView.findViewById(R.id.ll_comment);
            viewHolder.llAttention = convertView.findViewById(R.id.ll_attention);
            viewHolder.llTag = convertView.findViewById(R.id.ll_tag);
            viewHolder.llpraise = convertView.findViewById(R.id.ll_praise);
            viewHolder.ll_edit = convertView.findViewById(R.id.rl_edit);
            viewHolder.fileNameTV = (TextView) convertView.findViewById(R.id.file_item_name);
            viewHolder.fileDescriptionTV = (TextView) convertView.findViewById(R.id.file_item_description);
            viewHolder.fileActionButton = (ImageButton) convertView.findViewById(R.id.file_item_edit_button);
            viewHolder.fileImage = (ImageView) convertView.findViewById(R.id.file_item_image);
            viewHolder.fileItemLayout = (RelativeLayout) convertView.findViewById(R.id.file_item_layout);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.file_item_checkBox);
            viewHolder.unreadCommentTV = (TextView) convertView.findViewById(R.id.file_item_unread_comment);
            viewHolder.fileStatusTV = (TextView) convertView.findViewById(R.id.file_item_status);
            viewHolder.fileMarkStarIV = (ImageView) convertView.findViewById(R.id.file_item_mark_star);
            viewHolder.fileUnreadView = convertView.findViewById(R.id.file_unread_mark_view);
            viewHolder.fileOldVersionMarkIV = (ImageView) convertView.findViewById(R.id.file_item_old_version_mark);
            viewHolder.sticktopTextView = (ImageView) convertView.findViewById(R.id.file_item_sticktop);
            viewHolder.externalMark = convertView.findViewById(R.id.file_item_external_mark);

            viewHolder.praiseCheckedTextView = convertView.findViewById(R.id.file_item_mark_praise);
            viewHolder.praiseCountTv = convertView.findViewById(R.id.file_item_praise_count);
            viewHolder.tagTv = convertView.findViewById(R.id.file_item_tag_tv);
            viewHolder.reviewCountTv = convertView.findViewById(R.id.file_item_review_count);
            viewHolder.focusCountTv = convertView.findViewById(R.id.file_item_attention_count);
            viewHolder.tagCountTv = convertView.findViewById(R.id.file_item_tag_count);
            viewHolder.tvEvaluateStatus = convertView.findViewById(R.id.tv_evaluate_status);
            viewHolder.tagMoreView = convertView.findViewById(R.id.file_item_tag_more);
            // In enterprise mode the comment, attention, praise and tag-more views are hidden and
            // rl_edit stays. Otherwise rl_edit is hidden and the others stay.
            if (CommonFunUtil.isEnterprise()) {
                viewHolder.llComment.setVisibility(View.GONE);
                viewHolder.llAttention.setVisibility(View.GONE);
                viewHolder.llpraise.setVisibility(View.GONE);
                viewHolder.tagMoreView.setVisibility(View.GONE);
            } else {
                viewHolder.ll_edit.setVisibility(View.GONE);
            }

            // A file with id 2 gets the bare inflated row back: no toolbar, no holder tag and no
            // config, so it shows the layout's defaults.
            if (getFileInfoList().get(position).getFileId() == 2L) {
                return convertView;
            }

            viewHolder.fileToolBar = (FileToolBar) convertView.findViewById(R.id.ftb_item);

            // Inside MolaSharedFileActivity the toolbar's delete button uses the "remove" text
            // instead.
            if (mContext instanceof MolaSharedFileActivity) {
                viewHolder.fileToolBar.getDeleteButton().setText(R.string.file_remove_text);
            }

            // A team-marked file that the current user does not own gets a disabled delete button.
            if (getFileInfoList().get(position).isTeamMark()
                    && !getFileInfoList().get(position).curUserIsOwner()) {
                viewHolder.fileToolBar.getDeleteButton().setEnabled(false);
            }

            // The toolbar row enables its buttons for the current selection and folder. When it is
            // the last row, the host's scrollList is called with that position.
            if (mCheckedPosition == position) {
                viewHolder.fileToolBar.setVisibility(View.VISIBLE);
                viewHolder.fileToolBar.resetEnableWithFileList(getSelectedFiles(), currentFolderId);
                if (mCheckedPosition == getCount() - 1) {
                    mListener.scrollList(getSelectedFiles(), position);
                }
            } else {
                viewHolder.fileToolBar.setVisibility(View.GONE);
                convertView.setTag(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binds data only when the position exists in the list. Both the fresh and the recycled
        // paths reach this step.
        if (getFileInfoList().size() > position) {
            viewHolder.fileInfo = getFileInfoList().get(position);
            // targetFileId is a Long and is unboxed, so the ids are compared by value. The
            // matching row turns dark blue. Every other row is set back to white, because a
            // recycled view may still carry the highlight.
            if (viewHolder.fileInfo.getFileId() == targetFileId) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue_dark));
            } else {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
            }
            viewHolder.config(position);
        }
        return convertView;
    }

    /**
     * Recreates the map only when it is null. The static field is created when the class loads, so
     * normally the same shared map is returned.
     */
    public static HashMap<Long, Boolean> getIsSelected() {
        if (isSelected == null) {
            isSelected = new HashMap<Long, Boolean>();
        }
        return isSelected;
    }

    /**
     * Builds a popup for one file and adds each action only when the CommonFunUtil check for that
     * file passes. Stick-top and cancel-stick-top are both checked with level 0 and are exclusive:
     * cancel is offered only when stick-top is not.
     */
    private void showMoreActionMenu(FileInfo fileInfo, View view) {
        List<FileInfo> files = new ArrayList<>();
        files.add(fileInfo);

        PopupMenu popup = new PopupMenu(mContext, view);
        Menu menu = popup.getMenu();
        if (CommonFunUtil.enableShare(files)) {
            menu.add(0, R.id.file_share, 0, R.string.file_share_text);
        }
        if (CommonFunUtil.enableMove(files)) {
            menu.add(0, R.id.file_move, 0, R.string.file_move_text);
        }
        if (CommonFunUtil.enableDownload(files)) {
            menu.add(0, R.id.file_download, 0, R.string.file_download_text);
        }
        if (CommonFunUtil.enableDelete(files)) {
            menu.add(0, R.id.file_delete, 0, R.string.file_delete_text);
        }
        if (CommonFunUtil.enableRename(files)) {
            menu.add(0, R.id.file_rename, 0, R.string.file_rename_text);
        }
        if (CommonFunUtil.enableCopy(files)) {
            menu.add(0, R.id.file_copy, 0, R.string.file_copy_text);
        }
        if (CommonFunUtil.enableListOldVersions(files)) {
            menu.add(0, R.id.file_old_version, 0, R.string.file_old_version_text);
        }
        CommonFunUtil.enableUploadVersion(files);
        if (CommonFunUtil.enableFolderDetail(files)) {
            menu.add(0, R.id.file_detail, 0, R.string.file_folder_detail);
        }
        if (CommonFunUtil.enableStickTop(files, 0L)) {
            menu.add(0, R.id.file_stick_top, 0, R.string.file_stick_top_text);
        } else if (CommonFunUtil.enableCancelStickTop(files, 0L)) {
            menu.add(0, R.id.file_stick_top_cancel, 0, R.string.file_stick_top_cancel_text);
        }
        if (CommonFunUtil.enableSetRead(files)) {
            menu.add(0, R.id.file_mark_read, 0, R.string.file_mark_read_text);
        }
        if (CommonFunUtil.enableStarMark(files)) {
            menu.add(0, R.id.file_mark_star, 0, R.string.file_mark_star_text);
        }
        if (CommonFunUtil.enableCancelStarMark(files)) {
            menu.add(0, R.id.file_cancel_mark_star, 0, R.string.file_cancel_mark_star_text);
        }
        if (CommonFunUtil.enableTeamManage(files)) {
            menu.add(0, R.id.file_team_manager, 0, R.string.teammanager_team_manage);
        }

        popup.show();
    }

    public void handleMarkStar(FileInfo fileInfo) {
        // The star state is read before the request is sent. It decides between the remove and add
        // calls, and its inverse is stored on success, so two quick taps both send the same call.
        boolean starMark = fileInfo.isStarMark();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        if (starMark == true) {
                            NetdrivePresenter.getInstance().removeStarMarkToFile(fileInfo.getFileId(), new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    subscriber.onNext(data);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    // A failure is sent to the subscriber only while it is still
                                    // subscribed, so errors that arrive after doOnDestroy are
                                    // dropped. Errors are only printed, and the star flag stays
                                    // unchanged.
                                    if (!subscriber.isUnsubscribed())
                                        subscriber.onError(new ErrorCodeException(errorCode));
                                }
                            });
                        } else {
                            NetdrivePresenter.getInstance().addStarMarkToFile(fileInfo.getFileId(), new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    subscriber.onNext(data);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    if (!subscriber.isUnsubscribed())
                                        subscriber.onError(new ErrorCodeException(errorCode));
                                }
                            });
                        }
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            fileInfo.setStarMark(!starMark);
                            notifyDataSetChanged();
                        }, (Throwable e) -> e.printStackTrace()
                );
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sends all ids in one request. On success it sets the star flag on each FileInfo object in
     * the given list and redraws; on failure nothing changes locally.
     */
    public void addStarMarkToFiles(List<FileInfo> files) {
        List<Long> fileIds = new ArrayList<>();
        for (FileInfo fileInfo : files) {
            fileIds.add(fileInfo.getFileId());
        }
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        NetdrivePresenter.getInstance().addStarMarkToFiles(fileIds, new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (!subscriber.isUnsubscribed())
                                    subscriber.onError(new ErrorCodeException(errorCode));
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            for (FileInfo fileInfo : files) {
                                fileInfo.setStarMark(true);
                            }
                            notifyDataSetChanged();
                        }, (Throwable e) -> e.printStackTrace()
                );
        mCompositeSubscription.add(subscription);

    }

    /**
     * Mirror of addStarMarkToFiles: one request for all ids, and on success every given FileInfo
     * is unstarred and the list redrawn.
     */
    public void removeStarMarkToFiles(List<FileInfo> files) {
        List<Long> fileIds = new ArrayList<>();
        for (FileInfo fileInfo : files) {
            fileIds.add(fileInfo.getFileId());
        }
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        NetdrivePresenter.getInstance().removeStarMarkToFiles(fileIds, new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (!subscriber.isUnsubscribed())
                                    subscriber.onError(new ErrorCodeException(errorCode));
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            for (FileInfo fileInfo : files) {
                                fileInfo.setStarMark(false);
                            }
                            notifyDataSetChanged();
                        }, (Throwable e) -> e.printStackTrace()
                );

        mCompositeSubscription.add(subscription);
    }

    /**
     * 按置顶级别置顶或取消置顶
     */
    public void handleStickTop(FileInfo fileInfo, long stickLevel) {
        // Levels below 0x10 (16) use separate add and remove calls chosen by the current stick
        // state, run through Rx and cancellable in doOnDestroy. Levels of 16 or more send one
        // setFileStickToTop call with the wanted state. For example, level 1 on a file that is not
        // stuck calls addFileStickToTop(id, 1), while level 16 calls setFileStickToTop(id, true).
        boolean isStickTop = fileInfo.isStickOnTop();
        if (stickLevel < 0x0000000000000010L) {
            Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
                        @Override
                        public void call(Subscriber<? super Void> subscriber) {
                            if (isStickTop == false) {
                                NetdrivePresenter.getInstance().addFileStickToTop(fileInfo.getFileId(), stickLevel, new DaoCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        subscriber.onNext(data);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        if (!subscriber.isUnsubscribed())
                                            subscriber.onError(new ErrorCodeException(errorCode));
                                    }
                                });
                            } else {
                                NetdrivePresenter.getInstance().removeFileStickToTop(fileInfo.getFileId(), stickLevel, new DaoCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) {
                                        subscriber.onNext(data);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        if (!subscriber.isUnsubscribed())
                                            subscriber.onError(new ErrorCodeException(errorCode));
                                    }
                                });
                            }
                        }
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            aVoid -> {
                                System.out.println("置顶成功，fileName = " + fileInfo.getFileName());
                                fileInfo.setStickOnTop(!isStickTop);
                                // The stick time is stored in seconds: milliseconds divided by
                                // 1000 drops the remainder, so 5,999 ms gives 5. sortFileList()
                                // does not redraw, so notifyDataSetChanged must follow it.
                                fileInfo.setStickTime(new Date().getTime() / 1000);
                                sortFileList();
                                notifyDataSetChanged();
                            }, (Throwable e) -> {
                                Log.e("MolaFileAdapter", "置顶失败 fileName = " + fileInfo.getFileName());
                                e.printStackTrace();
                            }
                    );
            mCompositeSubscription.add(subscription);
        } else {
            // This path does not update the stick time and is not added to mCompositeSubscription.
            // The state change is posted to the main looper before the list is re-sorted and
            // redrawn.
            NetdrivePresenter.getInstance().setFileStickToTop(fileInfo.getFileId(), !isStickTop, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    Log.i("MolaFileAdapter", "置顶成功 fileName = " + fileInfo.getFileName());

                    new Handler(Looper.getMainLooper()).post(() -> {
                        fileInfo.setStickOnTop(!isStickTop);
                        sortFileList();
                        notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    Log.e("MolaFileAdapter", "置顶失败 errorCode = " + errorCode);
                    ToastUtil.showMessage(mContext, ResultCode.PomeloErrorString(errorCode));
                }
            });
        }
    }

    /**
     * Returns without a request when no file has an unread count above 0. Otherwise it sends every
     * file's id and current version in matching order, including files already read. For example,
     * A (2 unread, version 3) and B (0 unread, version 1) send ids [A, B] and versions [3, 1]. On
     * success all unread counts are set to 0.
     */
    public void handleSetRead(List<FileInfo> fileInfos) {
        List<Long> fileIds = new ArrayList<>();
        List<Integer> versions = new ArrayList<>();
        boolean haveUnreadFile = false;
        for (FileInfo fileInfo : fileInfos) {
            if (fileInfo.getUnreadFileCount() > 0) {
                haveUnreadFile = true;
            }
            fileIds.add(new Long(fileInfo.getFileId()));
            versions.add(new Integer(fileInfo.getCurrentVersion()));
        }
        if (haveUnreadFile == false) {
            System.out.println("文件都已经阅读过了 ，不需要设为已读");
            return;
        }

        Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        NetdrivePresenter.getInstance().setFilesRead(fileIds, versions, new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (!subscriber.isUnsubscribed())
                                    subscriber.onError(new ErrorCodeException(errorCode));
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            System.out.println("设为已读成功！");
                            for (FileInfo fileInfo : fileInfos) {
                                fileInfo.setUnreadFileCount(0);
                            }
                            notifyDataSetChanged();
                        }, (Throwable e) -> {
                            System.out.println("设为已读失败！");
                            e.printStackTrace();
                        }
                );

        mCompositeSubscription.add(subscription);
    }

    /**
     * Asks the presenter for a text summary of the folder and shows it in an AlertDialog. The
     * dialog is built on the main looper; the failure toast is shown straight from the callback.
     */
    public void getFolderDetail(long folderId) {
        NetdrivePresenter.getInstance().getFileNumInFolder(folderId, new DaoCallback<String>() {
            @Override
            public void onSuccess(String data) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.file_folder_detail))
                            .setMessage(data).show();
                });
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtil.showMessage(mContext, ResultCode.PomeloErrorString(errorCode));
            }
        });
    }

    public void updateFileList(boolean showProgressBar) {
        // Takes the id copy used by onDataLoadSucceed and closes any open toolbar row before
        // loading. A new thread is started on every call, so two calls can have loads running at
        // the same time.
        onloadingFolderId = currentFolderId;
        mCheckedPosition = -1;
        if (showProgressBar) {
            // Ends the pull animation so that only the dialog shows. Showing the dialog is posted
            // to the main thread when this is called from another thread, because it touches a
            // window.
            mSwipeRefreshLayout.finishRefresh();
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(mContext.getMainLooper()).post(() -> {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                });
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

        }
        FileThread loadFileThread = new FileThread();
        Thread thread = new Thread(loadFileThread);
        thread.start();
    }

    /**
     * Runs in the presenter callback. The result goes through a field and message 1 so that
     * fileInfoList is only replaced on the main looper. A dropped result sends no message, so the
     * dialog and refresh state wait for the next message.
     */
    private void onDataLoadSucceed(List<FileInfo> list) {
        if (currentFolderId != onloadingFolderId)//非最新数据，从网络上拉去下来发现已经不是最新的了。
            return;//如果下载的文件夹id不是当前需要加载数据的文件件id
        fileInfoListFromNetwork = list;
        myHandler.obtainMessage(1).sendToTarget();
    }

    /**
     * Chooses the empty-state icon and text from the current folder id. Ids 4, 2, 3, 8, 9 and 10
     * each have their own text; 2 and 3 share one icon, and 9, 10 and every other id use the file
     * icon. Any other id gets the generic empty text.
     */
    private void configEmptyView() {

        long folderId = getCurrentFolderId();

        ImageView emptyLayoutIcon = (ImageView) emptyLayout.findViewById(R.id.empty_layout_icon);
        TextView emptyLayoutDetailTV = (TextView) emptyLayout.findViewById(R.id.empty_layout_detail);

        if (folderId == 4) {
            emptyLayoutIcon.setImageResource(R.mipmap.star_empty_icon);
            emptyLayoutDetailTV.setText(YoZoApplication.getInstance().getString(R.string.A0196));
        } else if (folderId == 2) {
            emptyLayoutIcon.setImageResource(R.mipmap.myshare_empty_icon);
            emptyLayoutDetailTV.setText(YoZoApplication.getInstance().getString(R.string.A0197));

        } else if (folderId == 3) {
            emptyLayoutIcon.setImageResource(R.mipmap.myshare_empty_icon);
            emptyLayoutDetailTV.setText(YoZoApplication.getInstance().getString(R.string.A0198));
        } else if (folderId == 8) {
            emptyLayoutIcon.setImageResource(R.mipmap.empty_review);
            emptyLayoutDetailTV.setText(YoZoApplication.getInstance().getString(R.string.A0199));
        } else if (folderId == 9) {
            emptyLayoutIcon.setImageResource(R.mipmap.file_empty_icon);
            emptyLayoutDetailTV.setText(YoZoApplication.getInstance().getString(R.string.A0194));
        } else if (folderId == 10) {
            emptyLayoutIcon.setImageResource(R.mipmap.file_empty_icon);
            emptyLayoutDetailTV.setText(YoZoApplication.getInstance().getString(R.string.A0195));
        } else {
            emptyLayoutIcon.setImageResource(R.mipmap.file_empty_icon);
            emptyLayoutDetailTV.setText(mContext.getString(R.string.file_empty_detail));
        }

    }

    /**
     * Handles both outcomes of a load on the main looper. Every message first stops the refresh
     * animation and closes the dialog. A what of 0 shows the error text for the code in arg1. A
     * what of 1 installs the loaded list, sorts and redraws it, schedules the scroll to the target
     * and switches the empty view.
     */
    class FileHandler extends Handler {
        public FileHandler() {
        }

        public FileHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.finishRefresh();

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            switch (msg.what) {
                case 0:
                    ToastUtil.showMessage(mContext, ResultCode.PomeloErrorString(msg.arg1));
                    ResultCode.PomeloErrorString(msg.arg1).equals("网络错误");
                    break;
                case 1:
                    fileInfoList = fileInfoListFromNetwork;
                    sortFileList();
                    notifyDataSetChanged();

                    // Compares against the -2 default that means no target. Each matching row
                    // posts a scroll 500 ms later that reads the targetPosition field when it
                    // runs, so if several rows match, every posted scroll uses the last index
                    // found.
                    if (targetFileId != -2) {
                        // 定位到目标文件
                        for (int i = 0; i < fileInfoList.size(); i++) {
                            if (targetFileId == fileInfoList.get(i).getFileId()) {
                                targetPosition = i;
                                myHandler.postDelayed(() -> {
                                    mListener.scrollList(fileInfoList, targetPosition);
                                }, 500);
                            }
                        }

                    }
                    // An empty list shows emptyLayout with content for the current folder. A
                    // non-empty list hides it and shows the refresh layout, which must not be null
                    // at that point.
                    if (emptyLayout != null) {
                        if (ListUtils.isEmpty(fileInfoList)) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            configEmptyView();
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the loader from currentFolderId as it is when run() executes, not when
     * updateFileList was called. Long.MAX_VALUE clears the list; ids 3, 2, 4, 7, 8, 9 and 10 each
     * have their own presenter call; any other id lists that folder. A success goes to
     * onDataLoadSucceed, and a failure sends message 0 with the error code in arg1.
     */
    public class FileThread implements Runnable {

        @Override
        public void run() {
            if (currentFolderId == Long.MAX_VALUE) {
                // This branch clears the list directly on the handler. It skips onDataLoadSucceed,
                // sorting and the empty-view update.
                myHandler.post(() -> {
                    fileInfoList = new ArrayList<>();
                    MolaFileAdapter.this.notifyDataSetChanged();
                    progressDialog.dismiss();
                });
            } else if (currentFolderId == 3L) {
                NetdrivePresenter.getInstance().othersShareFiles(new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        onDataLoadSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取参与的共享文件失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            } else if (currentFolderId == 2L) {
                NetdrivePresenter.getInstance().allMyShareFiles(new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        onDataLoadSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取我的共享文件失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            } else if (currentFolderId == 4L) {
                NetdrivePresenter.getInstance().allMyStarMarkFiles(new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        onDataLoadSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取星标文件失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            } else if (currentFolderId == 7L) {
                NetdrivePresenter.getInstance().allMyFocusFiles(new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        onDataLoadSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取星标文件失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            } else if (currentFolderId == 8L) {
                // 获取评审文件
                NetdrivePresenter.getInstance().getEvaluatingFiles(evaluationType, new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        onDataLoadSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取评审文件失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            } else if (currentFolderId == 9L) {
                NetdrivePresenter.getInstance().getMyMsBoxToContribute(new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        onDataLoadSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取投件文件夹失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            } else if (currentFolderId == 10L) {
                NetdrivePresenter.getInstance().getMyMsBoxToReview(new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        onDataLoadSucceed(data);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取收件文件夹失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            } else {
                // Only the plain folder listing removes rows whose roamingMark is 1 before handing
                // them on. For example, five files with two marked 1 give three rows; the other
                // loaders pass their lists through unchanged.
                NetdrivePresenter.getInstance().listDir(currentFolderId, new DaoCallback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(List<FileInfo> data) {
                        List<FileInfo> list = new ArrayList<>();
                        for (FileInfo fileInfo : data) {
                            if (fileInfo.getRoamingMark() != 1) {
                                list.add(fileInfo);
                            }
                        }
                        onDataLoadSucceed(list);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("获取文件失败 errorCode=" + errorCode);
                        myHandler.obtainMessage(0, errorCode, 0).sendToTarget();
                    }
                });
            }
        }
    }

    /**
     * 获取文件的访问信息，如未读评论数、未读状态、评论数
     */
    private void getFileAccessInfos() {
        // Sends the ids of the current rows and merges the unread comment count, unread file count
        // and comment count into the rows with matching ids. Matching happens on the main looper,
        // so rows that left the list since the request are simply not updated.
        List<Long> fileIds = new ArrayList<>();
        for (FileInfo fileInfo : fileInfoList) {
            fileIds.add(fileInfo.getFileId());
        }
        NetdrivePresenter.getInstance().getAccessInfos(fileIds, new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> data) {
                Log.i("getAccessInfos", "获取未读信息成功,data=" + data);

                myHandler.post(() -> {
                            for (FileInfo accessInfo : data) {
                                for (FileInfo fileInfo : fileInfoList) {
                                    if (accessInfo.getFileId() == fileInfo.getFileId()) {
                                        fileInfo.setUnreadedCommentCount(accessInfo.getUnreadedCommentCount());
                                        fileInfo.setUnreadFileCount(accessInfo.getUnreadFileCount());
                                        fileInfo.setCommentCount(accessInfo.getCommentCount());
                                        break;
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                );
            }

            @Override
            public void onFailure(int errorCode) {
                Log.e("getAccessInfos", "获取未读信息失败,errorCode=" + errorCode);
            }
        });
    }

    /**
     * Marks every non-roaming row as selected without clearing other entries. Roaming rows keep
     * their previous state, so one that was already true stays selected.
     */
    public void selectAllFiles() {
        for (int i = 0; i < fileInfoList.size(); i++) {
            if (fileInfoList.get(i).getRoamingMark() != 1)
                getIsSelected().put(fileInfoList.get(i).getFileId(), true);
        }
        notifyDataSetChanged();
        mListener.onSelectedFileChanged(getSelectedFiles());
    }

    /**
     * Clears selectedFileInfo first so that resetIsSelected sets every listed row to false instead
     * of keeping one checked.
     */
    public void unselectAllFiles() {
        selectedFileInfo = null;
        resetIsSelected();
        notifyDataSetChanged();
        mListener.onSelectedFileChanged(getSelectedFiles());
    }

    /**
     * Sorts with the comparator for the given type and redraws. The no-argument version below uses
     * the default comparator and does not redraw, so its callers call notifyDataSetChanged
     * themselves.
     */
    public void sortFileList(int sortType) {
        mCheckedPosition = -1;
        FileComparator fc = new FileComparator(sortType);
        Collections.sort(fileInfoList, fc);
        notifyDataSetChanged();
    }

    public void sortFileList() {
        mCheckedPosition = -1;
        FileComparator fc = new FileComparator();
        Collections.sort(fileInfoList, fc);
    }

    /**
     * Caches one row's child views together with the FileInfo it currently shows. config rebinds
     * every listener each time, because a recycled holder may have shown a different file before.
     */
    class ViewHolder {
        public TextView fileNameTV;
        public TextView fileDescriptionTV;
        public ImageButton fileActionButton;
        public ImageView fileImage;
        public RelativeLayout fileItemLayout;
        public FileToolBar fileToolBar;
        public CheckBox checkBox;
        public FileInfo fileInfo;
        public TextView unreadCommentTV;
        public TextView fileStatusTV;
        public ImageView fileMarkStarIV;
        public ImageView fileMarkLockIV;
        public View fileUnreadView;
        public ImageView fileOldVersionMarkIV;
        public View externalMark;
        public ImageView sticktopTextView;
        LinearLayout llComment;
        LinearLayout llAttention;
        LinearLayout llTag;
        LinearLayout llpraise;
        public CheckedTextView praiseCheckedTextView;
        public TextView praiseCountTv;
        public TextView tagTv;
        public TextView reviewCountTv;
        public TextView focusCountTv;
        public TextView tagCountTv;
        public TextView tvEvaluateStatus;
        public TextView tagMoreView;
        public LinearLayout ll_edit;

        /**
         * Fills one row from fileInfo and sets its listeners; position is used for the
         * manuscript-box lookup and for toggling the toolbar.
         */
        public void config(int position) {
            String fileName = fileInfo.getFileName();
            String description = fileInfo.getDescription();
            fileNameTV.setText(fileName);
            fileNameTV.setSelected(false);
            // A long press switches the name to a marquee that runs once. The setSelected(false)
            // above stops a marquee left running by a recycled row.
            fileNameTV.setOnLongClickListener(v -> {
                fileNameTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                fileNameTV.setSingleLine(true);
                fileNameTV.setHorizontallyScrolling(true);
                fileNameTV.setMarqueeRepeatLimit(1);
                fileNameTV.setSelected(true);
                return true;
            });
            // Taps on the image, the row and the name all forward to onOpenFileListener when one
            // is set, then clear that view's selected state.
            fileImage.setOnClickListener(v -> {
                if (onOpenFileListener != null) {
                    onOpenFileListener.onOpenFile(fileInfo);
                }
                fileImage.setSelected(false);
            });
            fileItemLayout.setOnClickListener(v -> {
                if (onOpenFileListener != null) {
                    onOpenFileListener.onOpenFile(fileInfo);
                }
                fileItemLayout.setSelected(false);
            });
            fileNameTV.setOnClickListener(v -> {
                if (onOpenFileListener != null) {
                    onOpenFileListener.onOpenFile(fileInfo);
                }
                fileNameTV.setSelected(false);
            });
            fileDescriptionTV.setText(description);

            long fileId = fileInfo.getFileId();
            long linkId = fileInfo.getLinkedFileId();
            // The thumbnail uses the linked file's id when it is positive, otherwise the file's
            // own id, at size 100 and the current version. For example, fileId 50 with linkId 0
            // uses 50. For extensions that are not supported images the URL is empty, and
            // RxGlideUtil is given the file-type icon as placeholder and error image.
            String url = UrlManager.DownloadDisplayImageUrl(
                    linkId > 0 ? linkId : fileId,
                    100,
                    fileInfo.getCurrentVersion());
            if (CommonFunUtil.isInSupportImageExtensions(fileInfo.getExtension()) == false) {
                url = "";
            }
            RxGlideUtil.loadImageView(mContext, url, fileImage, fileInfo.getFileTypeResourceId(), fileInfo.getFileTypeResourceId());

            // Outside search and tag-filter screens the host Activity is cast to
            // View.OnClickListener for the toolbar, so it must implement that interface or the
            // cast throws.
            if (!(mContext instanceof SearchFileActivity) && !(mContext instanceof TagFilterResultActivity))
                fileToolBar.setOnClickListener((View.OnClickListener) mContext);
            // The attention area is dimmed to 30% opacity when the file cannot be followed, and
            // reset to full opacity otherwise, since views are recycled.
            if (!fileInfo.isCanFocus()) {
                llAttention.setAlpha(0.3f);
            } else {
                llAttention.setAlpha(1.0f);
            }

            // Opens MolaFileStatusActivity with the file and status 3.
            llTag.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MolaFileStatusActivity.class);
                intent.putExtra("fileInfo", fileInfo);
                intent.putExtra("status", 3);
                mContext.startActivity(intent);

            });

            // Folders 2 and 3 hide the share status. Elsewhere share status 1 or 2 shows it in
            // blue, and other values leave it invisible but still taking space.
            if (currentFolderId == 2L || currentFolderId == 3L) {
                fileStatusTV.setVisibility(View.GONE);
            } else {
                fileStatusTV.setText(fileInfo.getSharedStatusString());
                if (fileInfo.getSharedStatus() == 1) {
                    fileStatusTV.setTextColor(Color.parseColor("#2B7BEA"));
                    fileStatusTV.setVisibility(View.VISIBLE);

                } else if (fileInfo.getSharedStatus() == 2) {
                    fileStatusTV.setTextColor(Color.parseColor("#2B7BEA"));
                    fileStatusTV.setVisibility(View.VISIBLE);

                } else {
                    fileStatusTV.setVisibility(View.INVISIBLE);

                }
                // A manuscript-box file replaces the status with red deadline text. The stored
                // time is in seconds and is multiplied by 1000 before comparing with the current
                // time in milliseconds, so 86,400 becomes 86,400,000 ms. Once past, it shows
                // beyondTime; before that, expirtionTime plus the date as yyyy-MM-dd.
                if (getFileInfoList().get(position).getManuscriptBoxMark() == 1) {

                    long currentTime = new Date().getTime();
                    long exTime = getFileInfoList().get(position).getManuscriptBoxTime() * 1000;
                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

                    String exTimeString = dateformat.format(new Date(exTime));
                    if (currentTime > exTime) {
                        fileStatusTV.setVisibility(View.VISIBLE);
                        fileStatusTV.setText(mContext.getString(R.string.beyondTime));
                        fileStatusTV.setTextColor(Color.RED);
                    } else {
                        fileStatusTV.setVisibility(View.VISIBLE);
                        fileStatusTV.setText(mContext.getString(R.string.expirtionTime) + " " + exTimeString);
                        fileStatusTV.setTextColor(Color.RED);
                    }
                }


            }
            // Counts above 99 show "99+", so 150 shows "99+" and 7 shows "7". The badge is shown
            // only when the count is at least 1 and the file allows comments.
            long unreadCount = fileInfo.getUnreadedCommentCount();
            String unreadText;
            if (unreadCount > 99)
                unreadText = "99+";
            else
                unreadText = String.valueOf(unreadCount);
            unreadCommentTV.setText(unreadText);
            if (unreadCount >= 1 && fileInfo.enableComment()) {
                unreadCommentTV.setVisibility(View.VISIBLE);
            } else {
                unreadCommentTV.setVisibility(View.GONE);
            }

            fileActionButton.setOnClickListener(v -> {
                Log.v("MyListViewBase", "你点击了文件按钮:" + fileInfo.getFileName());

                // Search and tag-filter screens show a one-item popup instead of the toolbar. It
                // stores targetFileId and opens the file's parent folder. For error codes 319 and
                // 12 it clears the target, passes the code to dealWithErrorCode and opens folder
                // 0.
                if (mContext instanceof SearchFileActivity || mContext instanceof TagFilterResultActivity) {
                    PopupMenu popup = new PopupMenu(mContext, v);
                    Menu menu = popup.getMenu();
                    menu.add(YoZoApplication.getInstance().getString(R.string.A0284));
                    popup.setOnMenuItemClickListener(item -> {

                                long fileId1 = fileInfo.getFileId();
                                long parentId = fileInfo.getParentId();
                                SharedPrefUtil.getInstance().putLong("targetFileId", fileId1);
                                CommonFunUtil.openFile(mContext,
                                        parentId,
                                        new FileInfo.OpenFileListening() {
                                            @Override
                                            public void openFileFailed(int errorCode) {
                                                SharedPrefUtil.getInstance().remove("targetFileId");
                                                if (errorCode == 319 || errorCode == 12) {
                                                    CommonFunUtil.dealWithErrorCode(mContext, errorCode);
                                                    CommonFunUtil.openFile(mContext,
                                                            0, null);
                                                }
                                            }

                                            @Override
                                            public void openFileSuccess() {

                                            }
                                        });
                                return true;
                            }
                    );
                    popup.show();
                    return;
                }

                // For team or department files the inline toolbar stays closed, the host handles
                // the tap, and the selection becomes this file only.
                if (fileInfo.isTeamMark() || fileInfo.isDepartmentFile()) {
                    mCheckedPosition = -1;
                    mListener.onClickFileActionButton(fileInfo,v);
                    getIsSelected().clear();
                    getIsSelected().put(fileInfo.getFileId(), true);
                } else {

                    // A first tap on a row opens its toolbar, selects only this file and asks the
                    // host to scroll. A second tap on the same position closes it and marks the
                    // file false. Clearing the static map removes any earlier multi-selection.
                    if (mCheckedPosition != position) {
                        mCheckedPosition = position;
                        getIsSelected().clear();
                        getIsSelected().put(fileInfo.getFileId(), true);
                        mListener.scrollList(getSelectedFiles(), position);
                    } else {
                        mCheckedPosition = -1;
                        getIsSelected().clear();
                        getIsSelected().put(fileInfo.getFileId(), false);
                    }
                }

                // Every path ends by redrawing, reporting the new selection and telling the host
                // that edit status is true.
                MolaFileAdapter.this.notifyDataSetChanged();
                mListener.onSelectedFileChanged(getSelectedFiles());
                mListener.onEditStatusChanged(true);
            });
            // In edit mode the star is GONE when not set. The non-edit branch below resets it to
            // INVISIBLE, so the star keeps its space in normal mode.
            boolean starMark = fileInfo.isStarMark();
            if (starMark)
                fileMarkStarIV.setVisibility(View.VISIBLE);
            else
                fileMarkStarIV.setVisibility(View.GONE);
            // The empty listener makes the star view clickable, so a tap on it is used by the star
            // and does not reach the row's click listener.
            fileMarkStarIV.setOnClickListener(v -> {
            });

            tvEvaluateStatus.setSelected(false);
            // Status 0 hides the label. Status 10 shows one of two texts depending on whether the
            // current version has an evaluation, and sets selected to true when it has. Statuses
            // 11 and 12 each show a fixed text.
            if (fileInfo.getEvaluationStatus() == 0) {
                tvEvaluateStatus.setVisibility(View.GONE);

            } else {

                if (fileInfo.getEvaluationStatus() == 10) {

                    tvEvaluateStatus.setVisibility(View.VISIBLE);

                    if (fileInfo.getCurrentVersionEvaluation() == 0) {
                        tvEvaluateStatus.setText(YoZoApplication.getInstance().getString(R.string.A0184));
                        tvEvaluateStatus.setSelected(false);
                    } else {
                        tvEvaluateStatus.setText(YoZoApplication.getInstance().getString(R.string.A0185));
                        tvEvaluateStatus.setSelected(true);
                    }

                } else if (fileInfo.getEvaluationStatus() == 11) {

                    tvEvaluateStatus.setVisibility(View.VISIBLE);
                    tvEvaluateStatus.setText(YoZoApplication.getInstance().getString(R.string.A0048));

                } else if (fileInfo.getEvaluationStatus() == 12) {

                    tvEvaluateStatus.setVisibility(View.VISIBLE);
                    tvEvaluateStatus.setText(YoZoApplication.getInstance().getString(R.string.A0186));
                }

            }

            if (fileInfo.isLockedByUser())
                fileMarkLockIV.setVisibility(View.VISIBLE);
            else
                fileMarkLockIV.setVisibility(View.GONE);

            // In edit mode the checkbox is shown for every row except roaming ones. A missing map
            // entry counts as unchecked. The click listener writes the inverse of the state
            // captured during this bind and then redraws, so the next bind captures the new state.
            if (editing) {
                if (fileInfo.getRoamingMark() != 1)
                    checkBox.setVisibility(View.VISIBLE);
                else {
                    checkBox.setVisibility(View.GONE);
                }
                checkBox.setFocusable(true);
                boolean boo = false;
                if (getIsSelected() != null && getIsSelected().containsKey(fileInfo.getFileId())) {
                    boo = isSelected.get(fileInfo.getFileId());
                }
                checkBox.setChecked(getIsSelected().get(fileInfo.getFileId()) == null ? false : boo);
                boolean checked = checkBox.isChecked();
                checkBox.setOnClickListener(v -> {
                    Log.v("onCheckedChanged", "文件选择 checkedChanged:fileName =" + fileInfo.getFileName());
                    getIsSelected().put(fileInfo.getFileId(), !checked);
                    notifyDataSetChanged();
                    mListener.onSelectedFileChanged(getSelectedFiles());
                });
                // While editing, the action button is GONE in search and tag-filter screens and
                // INVISIBLE elsewhere, so normal rows keep its space.
                if (mContext instanceof SearchFileActivity || mContext instanceof TagFilterResultActivity) {
                    fileActionButton.setImageResource(R.mipmap.notification_more);
                    fileActionButton.setVisibility(View.GONE);
                } else {
                    fileActionButton.setVisibility(View.INVISIBLE);
                    fileActionButton.setImageResource(R.mipmap.share_arrow_down);
                }
            } else {
                // Outside edit mode the action button is shown except in search and tag-filter
                // screens and for roaming rows. The checkbox is hidden but keeps its space.
                checkBox.setVisibility(View.INVISIBLE);
                fileActionButton.setVisibility(View.VISIBLE);
                checkBox.setFocusable(false);
                if (mContext instanceof SearchFileActivity || mContext instanceof TagFilterResultActivity) {
                    fileActionButton.setImageResource(R.mipmap.notification_more);
                    fileActionButton.setVisibility(View.GONE);
                } else {
                    fileActionButton.setImageResource(R.mipmap.share_arrow_down);
                }
                fileActionButton.setFocusable(false);
                if (fileInfo.getRoamingMark() == 1)
                    fileActionButton.setVisibility(View.GONE);
                if (starMark)
                    fileMarkStarIV.setVisibility(View.VISIBLE);
                else
                    fileMarkStarIV.setVisibility(View.INVISIBLE);
            }

            // The unread dot shows only when the file has unread content and the unread-comment
            // badge is hidden, so the two never appear together. This relies on the badge
            // visibility having been set earlier in config.
            if (fileInfo.getUnreadFileCount() > 0 && unreadCommentTV.getVisibility() != View.VISIBLE)
                fileUnreadView.setVisibility(View.VISIBLE);
            else
                fileUnreadView.setVisibility(View.INVISIBLE);

            // A latest version above 0 shows the old-version mark; otherwise the mark is
            // invisible.
            if (fileInfo.getLatestVersion() > 0)
                fileOldVersionMarkIV.setVisibility(View.VISIBLE);
            else
                fileOldVersionMarkIV.setVisibility(View.INVISIBLE);

            if (fileInfo.isStickOnTop())
                sticktopTextView.setVisibility(View.VISIBLE);
            else
                sticktopTextView.setVisibility(View.GONE);

            // The external mark appears only in enterprise mode, and only for files that are not
            // from the current enterprise.
            if (CommonFunUtil.isEnterprise()) {
                if (!fileInfo.isCurEnterpriseFile()) {
                    externalMark.setVisibility(View.VISIBLE);
                } else {
                    externalMark.setVisibility(View.GONE);
                }
            } else {
                externalMark.setVisibility(View.GONE);
            }


            // Without tags, tag-more shows a blue "+" and text with no background, and the tag
            // line is cleared. With tags, it shows the joined tag text and "•••" on the selector
            // background. Tapping tag-more opens TagActivity for a result either way.
            List<Tag> tags = fileInfo.getFileTags();
            if(tags==null||tags.size()==0){
                //显示带+ 的 无标签
                tagMoreView.setBackgroundDrawable(null);
                int blueColor = mContext.getResources().getColor(R.color.color_blue);
                tagMoreView.setText(new SpannableUtils.Builder()
                        .color(blueColor)
                        .size(14, "+")
                        .size(12,YoZoApplication.getInstance().getString(R.string.A0239))
                        .build());
                tagTv.setText("");
            }else {

                tagMoreView.setBackgroundResource(R.drawable.tag_bg_selector);
                tagTv.setText(fileInfo.getConectedTagsStrBySpannableFromList());
                tagMoreView.setText("•••");
            }
            tagMoreView.setOnClickListener(v -> {

                TagActivity.startTagActivityForResult(mContext, fileInfo);
            });

            // The praise check follows the file's own flag. The counts show the number of praising
            // users, the tag count (0 when tags is null), and the follow and review counts.
            if (fileInfo.ifIPraised()) {
                praiseCheckedTextView.setChecked(true);
            } else {
                praiseCheckedTextView.setChecked(false);
            }
            praiseCountTv.setText(fileInfo.getFilePraisingUsers().size() + "");
            tagCountTv.setText((tags == null ? 0 : tags.size()) + "");
            focusCountTv.setText(fileInfo.getFocusCount() + "");
            reviewCountTv.setText(fileInfo.getFileReviewCount() + "");

            // Sends the inverse of the check state read at tap time. On success it flips the
            // check, updates the model and recolors and refreshes the count on the main looper. On
            // failure it only shows a toast, and the check state is unchanged.
            praiseCheckedTextView.setOnClickListener(v -> {
                boolean flag = praiseCheckedTextView.isChecked();
                NetdrivePresenter.getInstance().praiseFile(fileInfo.getFileId(), !flag, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            praiseCheckedTextView.setChecked(!flag);
                            fileInfo.praiseTheFile(!flag);

                            praiseCountTv.setTextColor(mContext.getResources().getColor(!flag ? R.color.color_blue : R.color.color_gray_text));
                            praiseCountTv.setText(fileInfo.getFilePraisingUsers().size() + "");
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtil.showMessage(mContext, ResultCode.PomeloErrorString(errorCode));
                    }
                });
            });
        }

    }

    /**
     * Receives the file when its row, name or image is tapped; the adapter does nothing if no
     * listener is set.
     */
    public interface OnOpenFileListener {
        void onOpenFile(FileInfo fileInfo);
    }

    /**
     * Contract the host Activity must meet; init throws unless the Activity implements it. The
     * adapter calls back on selection changes, toolbar resets, scroll requests and action-button
     * taps for team or department files.
     */
    public interface OnSelectedFileChangedListener {
        public void onSelectedFileChanged(List<FileInfo> files);

        public void onEditStatusChanged(boolean edit);

        public void resetFileToolBar();

        /**
         * Called with the selection and the toolbar row's position, and from FileHandler with the
         * whole list and the target's index.
         */
        public void scrollList(List<FileInfo> files, int position);

        public void onClickFileActionButton(FileInfo fileInfo, View view);

    }
}
