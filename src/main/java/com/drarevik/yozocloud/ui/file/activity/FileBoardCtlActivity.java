/*
 * Shows a swipeable pager of cloud-drive files, one FileFragment per file id, under a header whose
 * title and comment, download and edit buttons follow the current file's record and permissions.
 * Static entry points check a file's format and status first. They then start this activity with
 * the id list, the chosen file and a recycle-bin flag, or route archives and unsupported formats
 * to a preview URL or an alert. While open, two local broadcast receivers keep the screen in step:
 * one reacts to file-change notices by warning, reloading or closing, and the other applies salon
 * messages (session state, chat, scribbles, pointer and viewport sync, display version) to the
 * visible fragment. salonInfo holds the current session and drives the popups, back handling and
 * page switches, while mCurrentPosition and mFileAdapter together resolve which file is current.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.contants.FileStatus;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaSalonMessage;
import com.drarevik.yozocloud.model.SalonChatMessage;
import com.drarevik.yozocloud.model.SalonInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.emailbox.util.DownLoadUtil;
import com.drarevik.yozocloud.ui.file.adapter.AudienceAdapter;
import com.drarevik.yozocloud.ui.file.adapter.MolaViewPager;
import com.drarevik.yozocloud.ui.file.adapter.SalonChatAdapter;
import com.drarevik.yozocloud.ui.file.fragment.FileFragment;
import com.drarevik.yozocloud.ui.file.util.SalonScribbleManager;
import com.drarevik.yozocloud.ui.file.widget.AudiencePopUpWindow;
import com.drarevik.yozocloud.ui.file.widget.BasePopupWindow;
import com.drarevik.yozocloud.ui.file.widget.SlidingMenuWindow;
import com.drarevik.yozocloud.ui.old.adapter.TransferSalonAdapter;
import com.drarevik.yozocloud.ui.team.activity.EvaluatingActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.RxScreenTool;
import com.drarevik.yozocloud.widget.AlertDialogWork;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.drarevik.yozocloud.widget.WarnningDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FileBoardCtlActivity extends BaseActivity implements View.OnClickListener, TransferSalonAdapter.OnItemClickListener {

    /**
     * Request code that onActivityResult checks; with RESULT_OK and a true "changed" extra it
     * triggers the display-version refresh.
     */
    public static final int CHANGE_DISPLAY_VERSION = 1;

    /**
     * Static, so every instance shares it; initData overwrites it from the launch bundle, and
     * refreshBtnStatusWithPermission reads it to hide download and disable comments.
     */
    private static boolean isFromRecycleBin;

    /**
     * Collects the Rx fetches started by changeTitle and reloadFile so onDestroy or
     * exitBoardsActivity can cancel them; exitBoardsActivity sets it to null after unsubscribing.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ImageButton mBackButton;
    private ImageButton mCommentButton;
    private ImageButton mDownloadButton;
    private MolaViewPager mFileViewPager;

    private FileInfo mCurrentFile;
    /**
     * File ids in pager order; a position in this list is a page index, and mCurrentPosition
     * indexes into it.
     */
    private List<Long> mFileInfos;
    private FileAdapter mFileAdapter;
    /**
     * Receiver for "FileMessageComing" notices, registered at the end of initData and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver mReceivedDeleteNotification;
    /**
     * Index of the page on screen; set by scrollToFile and onPageSelected, read by
     * getCurrentFileInfo and both receivers.
     */
    private int mCurrentPosition = 0;

    /**
     * Instance toggle flipped by handleHideComments; changeHideCommentsImage puts it back to false
     * on every page change and reload.
     */
    private boolean hideComments = false;
    /**
     * Static copy of the hidden state exposed through getIsHideComments; handleHideComments writes
     * it only when a visible fragment exists.
     */
    private static boolean isHideComments = false;

    private BroadcastReceiver mReceivedSalonNotification;

    /**
     * Id of the file last launched through showFiles, reset to -1 in onDestroy;
     * fileBoardCtlHasOpened compares against it.
     */
    private static long fileId_static = -1;

    private LinearLayout mHeaderToolBar;
    private TextView mTitleText;
    private TextView edit;
    /**
     * Written by readFileInfo before its network calls, and read again by those calls' callbacks.
     */
    private long fileId;


    /**
     * Bottom sheet offered when the current file has no salon (initSalon gets 404); its content
     * comes from initStartPopupWindow.
     */
    BasePopupWindow startPopupWindow;
    /**
     * Bottom sheet for an existing salon with roles, audience list and chat; its content comes
     * from initContinuePopupWindow.
     */
    BasePopupWindow continuePopupWindow;
    //协同组件
    TextView tvSalon;
    /**
     * Salon of the current file, or null when there is none; set by getSalonInfo, initSalon and
     * the salon receiver, and read by back handling, page changes and the popups.
     */
    SalonInfo salonInfo;
    AudienceAdapter audienceAdapter;
    SalonChatAdapter salonChatAdapter;
    //开启会话组件
    View startContentView;
    Button btStart;
    //继续协同组件
    View continueContentView;
    LinearLayout llChat;
    TextView tvAudience;
    TextView tvSpeaker;
    Button btTransfer;
    Button btWatch;
    Button btUnWatch;
    Button btClose;
    RecyclerView rcvAudience;
    RecyclerView rcvChatMessage;
    EditText etInput;

    /**
     * Sliding menu fed with toMenuFile of the current file; onPageSelected swaps its file and
     * rebuilds it.
     */
    private SlidingMenuWindow window;

    public void setFileViewPagerDragFlag(boolean enabled) {
    }

    /**
     * Shows the board-failure tip only when the given count equals the current page index, e.g. 2
     * with mCurrentPosition 2 shows it, while 3 does nothing.
     */
    public void checkshowMessageTip(int pagCount) {
        if (pagCount == mCurrentPosition) {
            showMessageTip();
        }
    }

    /**
     * Pager adapter that holds only file ids; each page's FileInfo is read synchronously from
     * DiskDao when asked for, so the local database supplies names, extensions and permissions.
     */
    private class FileAdapter extends FragmentStatePagerAdapter {
        /**
         * Shadows the activity field of the same name; both start out as the same list object
         * handed over in initData.
         */
        private List<Long> mFileInfos;

        private FileAdapter(FragmentManager fm, List<Long> fileInfos) {
            super(fm);
            mFileInfos = fileInfos;
        }

        public void setFileInfos(List<Long> fileInfos) {
            mFileInfos = fileInfos;
        }

        /**
         * The extension lets the fragment pick its view; when DiskDao has no record the fragment
         * gets an empty extension string instead.
         */
        @Override
        public Fragment getItem(int position) {
            // 加载Fragment
            FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(mFileInfos.get(position));
            if (fileInfo != null) {
                return FileFragment.newInstance(mFileInfos.get(position), position, fileInfo.getExtension());
            }
            return FileFragment.newInstance(mFileInfos.get(position), position, "");
        }

        @Override
        public int getCount() {
            return mFileInfos.size();
        }

        /**
         * POSITION_NONE makes every page count as changed on notifyDataSetChanged, so all
         * fragments are rebuilt rather than reused.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * Bounds-checked: -1 or a position past the end returns null instead of throwing, so
         * callers treat a bad index like a missing record.
         */
        public FileInfo getFileInfo(int position) {
            return (position > -1 && position < mFileInfos.size()) ?
                    DiskDao.getInstance().getFileInfoSync(mFileInfos.get(position)) : null;
        }

        /**
         * Not bounds-checked, unlike getFileInfo; callers must pass a valid position.
         */
        public long getFileInfoId(int position) {
            return mFileInfos.get(position);
        }

        /**
         * Linear search by file id; when the id is absent the loop runs out and the list size is
         * returned, e.g. ids [7, 9] and file 5 give 2.
         */
        public int getItemIndexOfFile(@NonNull FileInfo fileInfo) {
            int index = 0;
            while (index < mFileInfos.size()) {
                if (fileInfo.getFileId() == mFileInfos.get(index)) {
                    break;
                }
                index++;
            }
            return index;
        }
    }

    /**
     * Binds header and pager views only; click and page listeners are attached later in initEvent.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        edit = findViewById(R.id.edit);
        tvSalon = findViewById(R.id.tv_salon);
        mHeaderToolBar = findViewById(R.id.file_board_header_RL);
        mTitleText = findViewById(R.id.file_board_title_TV);
        mBackButton = findViewById(R.id.file_board_back_IM);
        mCommentButton = findViewById(R.id.file_board_comment_IM);
        mDownloadButton = findViewById(R.id.file_board_download_IM);
        mFileViewPager = findViewById(R.id.fileView);
    }

    /**
     * Reads the static flag, so callers see the state last written through handleHideComments by
     * any instance.
     */
    public static boolean getIsHideComments(){
        return  isHideComments;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "preview");
        // The three keys match those written by showFiles, and the recycle-bin flag is unboxed
        // from a Boolean.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFileInfos = (List<Long>) bundle.getSerializable("fileOpens");
            mCurrentFile = (FileInfo) bundle.getSerializable("currentFile");
            isFromRecycleBin = (Boolean) bundle.getSerializable("isFromRecycleBin");
        }

        // Both popups are built before the receivers are registered, because the salon receiver
        // writes to the adapters and views that initContinuePopupWindow creates.
        startPopupWindow = new BasePopupWindow(this);
        continuePopupWindow = new BasePopupWindow(this);
        initStartPopupWindow();
        initContinuePopupWindow();
        audiencePopUpWindow = new AudiencePopUpWindow(this);

        // Edit button rule: for a file in the enterprise pub space only an enterprise admin sees
        // it, and then only for an office file with upload-version permission; elsewhere the
        // office-file and permission check alone decides. onPageSelected repeats this rule for
        // each new page.
        if (mCurrentFile.getBelongEnterprisePub() == 1) {//如果文件在企业云盘内
            if (CommonFunUtil.isEnterpriseAdmin()) {
                if (CommonFunUtil.isOfficeFile(mCurrentFile.getExtension()) && mCurrentFile.enableUploadVersion()) {
                    edit.setVisibility(View.VISIBLE);
                } else {
                    edit.setVisibility(View.GONE);

                }
            } else {
                edit.setVisibility(View.GONE);

            }

        } else {
            if (CommonFunUtil.isOfficeFile(mCurrentFile.getExtension()) && mCurrentFile.enableUploadVersion()) {
                edit.setVisibility(View.VISIBLE);
            } else {
                edit.setVisibility(View.GONE);

            }
        }

        // The adapter must exist before scrollToFile, changeTitle and the permission refresh,
        // since all of them resolve the current file through it.
        mFileAdapter = new FileAdapter(getSupportFragmentManager(), mFileInfos);
        mFileViewPager.setAdapter(mFileAdapter);
        mFileViewPager.setClipChildren(false);
        // Leaves a 30 dp gap between neighbouring pages, converted to pixels by RxScreenTool.
        mFileViewPager.setPageMargin(RxScreenTool.dp2px(this, 30));
        window = new SlidingMenuWindow(null, this, toMenuFile(mCurrentFile));
        // Puts the pager on the launched file, after which title, buttons and salon state are
        // taken from that page.
        scrollToFile(mCurrentFile);
        changeTitle();
        refreshBtnStatusWithPermission();
        getSalonInfo();
        // Acts only when the notice's fileId, or any id in its fileIds array, is in this pager's
        // list; the numeric type then picks the alert text.
        mReceivedDeleteNotification = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.drarevik.yozocloud.FileMessageComing")) {
                    int newtype = intent.getExtras().getInt("type");
                    long fileId = intent.getExtras().getLong("fileId");
                    Long[] fileIds = (Long[]) intent.getExtras().get("fileIds");
                    String newRoleName = intent.getStringExtra("newRoleName");
                    boolean currentInList = false;
                    boolean findInList = false;

                    // Id on the current page: currentInList turns true only when one of fileIds
                    // equals it, while findInList turns true if any of them is in the list.
                    long currenyFileId = mFileInfos.get(mCurrentPosition);
                    if (fileIds != null) {
                        for (int i = 0; i < fileIds.length; i++) {
                            if (mFileInfos.contains(fileIds[i])) {
                                findInList = true;
                                if (currenyFileId == fileIds[i]) {
                                    currentInList = true;
                                    break;
                                }
                            }
                        }
                    }

                    // Example: list [7, 9], current page 9, fileId 3 and fileIds [9] set both
                    // findInList and currentInList, so the notice is handled.
                    if (mFileInfos.contains(fileId) || findInList) {
                        String message = "";

                        // Each type maps to a string resource. Types 34 and 41 get a text only
                        // when the file is in DiskDao and is team-owned or owned by another user.
                        // Types 42, 37 and 38 insert newRoleName when it is non-empty, else fall
                        // back to A0261.
                        if (newtype == 5) {
                            message = getString(R.string.A0255);
                        } else if (newtype == 34 || newtype == 41) {
                            FileInfo destInfo = DiskDao.getInstance().getFileInfoSync(fileId);
                            if (destInfo != null && (destInfo.isBelongToTeam() || UserManager.getCurrentUserId() != destInfo.getOwnerId())) {
                                message = getString(R.string.A0256);
                            }
                        } else if (newtype == 36 || newtype == 39) {
                            message = getString(R.string.A0257);
                        } else if (newtype == 8) {
                            message = getString(R.string.A0258);
                        } else if (newtype == 42) {
                            if (newRoleName != null && newRoleName.length() > 0)
                                message = String.format(getString(R.string.A0259), newRoleName);
                            else
                                message = getString(R.string.A0261);
                        } else if (newtype == 37 || newtype == 38) {
                            if (newRoleName != null && newRoleName.length() > 0)
                                message = String.format(getString(R.string.A0260), newRoleName);
                            else
                                message = getString(R.string.A0261);
                        }
                        // An empty message (an unlisted type, or 34/41 for the user's own file)
                        // means nothing is shown.
                        if (message.length() > 0) {
                            // A notice with a version matters only for the current page: if its
                            // display version equals the notified one, display moves to the file's
                            // current version, pages reload and that version is marked read.
                            // Example: display 3, notified 3, current 4 gives display 4; display
                            // -1 or 2 changes nothing.
                            if(intent.hasExtra("version")){
                                if(mFileInfos.get(mCurrentPosition) == fileId || currentInList){
                                    FileInfo currentFileInfo = getCurrentFileInfo();
                                    int displayVersion = YoZoApplication.getInstance().getDisplayVersionByFileId(currentFileInfo.getFileId());

                                    int version = intent.getExtras().getInt("version");
                                    if(displayVersion != -1 && displayVersion == version){
                                        YoZoApplication.getInstance().setFileDisplayVersion(currentFileInfo.getFileId(), currentFileInfo.getCurrentVersion());
                                        FileFragment visibleFragment = getVisibleFragment();
                                        if (visibleFragment != null) {
                                            visibleFragment.refreshPageViewPager();
                                        }

                                        //将当前的版本设置为已阅读
                                        readFileInfo();
                                    }
                                }
                            } else if (intent.hasExtra("refreshShare") || intent.hasExtra("refreshTeamRole")) {
                                // Share or team-role changes keep the activity open and reload the
                                // notice's fileId once confirmed; reloadFile ignores any id that
                                // is not the current page's.
                                new AlertDialog.Builder(FileBoardCtlActivity.this).setCancelable(false).setTitle(message).setNegativeButton(getString(R.string.ensure),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                reloadFile(fileId);
                                            }
                                        }).show();
                            } else {
                                // Any other handled notice ends the activity once the user presses
                                // the button; the dialog cannot be cancelled, so that button is
                                // the only way out.
                                new AlertDialog.Builder(FileBoardCtlActivity.this).setCancelable(false).setTitle(message).setNegativeButton(getString(R.string.ensure),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }).show();
                            }
                        }
                    }

                    Log.e("FileMessageComing ", "type=" + newtype + ",fileId=" + fileId);
                }
            }
        };
        // Registered with the application context's LocalBroadcastManager, the same manager
        // onDestroy unregisters from.
        IntentFilter intentFilter = new IntentFilter("com.drarevik.yozocloud.FileMessageComing");
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).registerReceiver(mReceivedDeleteNotification, intentFilter);

        // Parses the JSON extra into a MolaSalonMessage, drops it unless it targets the current
        // page's file, then dispatches on its numeric type.
        mReceivedSalonNotification = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // With no current file (bad index or no DiskDao record) every salon message is
                // ignored.
                FileInfo currentFileInfo = getCurrentFileInfo();
                if (currentFileInfo == null) {
                    return;
                }
                if (intent.getAction().equals("com.drarevik.yozocloud.Salon.MessageComing")) {
                    String jsonMessage = intent.getStringExtra("salonMessage");
                    if (jsonMessage == null) {
                        return;
                    }
                    MolaSalonMessage message = new Gson().fromJson(jsonMessage, MolaSalonMessage.class);
                    // Because of this early return, every branch below only sees messages for the
                    // current file.
                    if (message.getFileId() != currentFileInfo.getFileId()) {
                        return;
                    }
                    switch (message.getSalonMessageType()) {
                        // Types 0 and 2 re-fetch the salon, toast A0262 if the current user is now
                        // the speaker, then refresh the popup and salon button.
                        case 0:
                        case 2: {
                            if (message.getFileId() == getCurrentFileInfo().getFileId()) {
                                NetdrivePresenter.getInstance().getSalonForFile(String.valueOf(message.getFileId()), new DaoCallback<SalonInfo>() {
                                    @Override
                                    public void onSuccess(SalonInfo salon) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                salonInfo = salon;
                                                if (salonInfo.isCurrentUserSpeaker()) {
                                                    ToastUtil.showMessage(FileBoardCtlActivity.this, getString(R.string.A0262));
                                                }
                                                refreshPopUpWindow();
                                                refreshSalonBtn();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {

                                    }
                                });
                            }
                            break;
                        }
                        // Type 1 drops this file's salon scribbles, redraws the visible page if it
                        // shows this file, toasts, clears salonInfo and closes the continue popup.
                        case 1: {
                            if (message.getFileId() == getCurrentFileInfo().getFileId()) {
                                SalonScribbleManager.getInstance().clearSalonScribbleInfosByFileId(message.getFileId());
                                FileFragment visibleFragment = getVisibleFragment();
                                if (visibleFragment != null && visibleFragment.getFileInfoId() == message.getFileId()) {
                                    visibleFragment.refreshSalonScribble();
                                }
                                ToastUtil.showMessage(FileBoardCtlActivity.this, getString(R.string.A0263));
                                salonInfo = null;
                                continuePopupWindow.dismiss();
                                refreshSalonBtn();
                            }
                            break;
                        }
                        // Types 5 and 6 re-fetch the salon and refresh popup and button, without
                        // the speaker toast.
                        case 5:
                        case 6: {
                            if (message.getFileId() == getCurrentFileInfo().getFileId()) {
                                NetdrivePresenter.getInstance().getSalonForFile(String.valueOf(message.getFileId()), new DaoCallback<SalonInfo>() {
                                    @Override
                                    public void onSuccess(SalonInfo salon) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                salonInfo = salon;
                                                refreshPopUpWindow();
                                                refreshSalonBtn();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {

                                    }
                                });
                            }
                            break;
                        }
                        // Type 11 is a chat line, the same type the chat box sends; it is appended
                        // and the list scrolls to its last item.
                        case 11: {
                            SalonChatMessage chatMessage = new SalonChatMessage();
                            chatMessage.setText(message.getText());
                            chatMessage.setTime(message.getTime());
                            chatMessage.setUserId(message.getUserId());
                            chatMessage.setUserName(message.getUserName());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    salonChatAdapter.addSalonChatMessages(chatMessage);
                                    rcvChatMessage.smoothScrollToPosition(salonChatAdapter.getItemCount() - 1);
                                }
                            });
                            break;
                        }
                        // Type 30 stores one scribble for the file and redraws only the page index
                        // carried in the message.
                        case 30: {
                            SalonScribbleManager.getInstance().addScribbleInFile(message.getSalonScribbleInfo(), message.getFileId());
                            FileFragment visibleFragment = getVisibleFragment();
                            if (visibleFragment != null && visibleFragment.getFileInfoId() == message.getFileId()) {
                                visibleFragment.refreshSalonScribble(message.getIndex());
                            }
                            break;
                        }
                        // Type 31 deletes each scribble listed in eraserIds, then redraws the
                        // indexed page; a missing or empty list still leads to the redraw.
                        case 31: {
                            SalonScribbleManager scribbleManager = SalonScribbleManager.getInstance();
                            List<String> eraserIds = message.getEraserIds();
                            if (eraserIds != null && eraserIds.size() > 0) {
                                for (int i = 0; i < eraserIds.size(); i++) {
                                    scribbleManager.deleteScibbleInfoByScribbleIdInFile(eraserIds.get(i), message.getFileId());
                                }
                            }
                            FileFragment visibleFragment = getVisibleFragment();
                            if (visibleFragment != null && visibleFragment.getFileInfoId() == message.getFileId()) {
                                visibleFragment.refreshSalonScribble(message.getIndex());
                            }

                            break;
                        }
                        // Type 16 plays an animation at the click point, only when the message
                        // version equals the local display version. The page index is the point's
                        // y divided by 20 and truncated, e.g. y 45.0 gives 2.
                        case 16: {
                            long fileId = message.getFileId();
                            int version = message.getVersion();
                            PointF findTouchPoint_ = message.getClickPos();
                            int pageIndex = (int) (findTouchPoint_.y / 20.0);

                            if (version == YoZoApplication.getInstance().getDisplayVersionByFileId(fileId)) {
                                FileFragment visibleFragment = getVisibleFragment();
                                if (visibleFragment != null) {
                                        visibleFragment.startAnimationAtPoint(fileId,pageIndex,findTouchPoint_);
                                }
                            }
                            break;
                        }
                        // Type 15 passes the centre point, the page index derived the same way and
                        // the window-to-document width value to the visible fragment, again only
                        // when versions match.
                        case 15: {
                            long fileId = message.getFileId();
                            int version = message.getVersion();

                            float viewH = message.getWinW2DocW();
                            PointF centerPoint_ = message.getCenter();
                            int pageIndex = (int) (centerPoint_.y / 20.0);

                            if (version == YoZoApplication.getInstance().getDisplayVersionByFileId(fileId)) {
                                FileFragment visibleFragment = getVisibleFragment();
                                if (visibleFragment != null) {
                                    visibleFragment.respondWindowsChangedInSalon(fileId,pageIndex,centerPoint_,viewH);
                                }
                            }
                            break;
                        }
                        // Type 17 switches the local display version to the one sent and reloads
                        // the pages; if they already match nothing happens. versionChangedInSalon
                        // sends this type.
                        case 17: {
                            long fileId = message.getFileId();
                            int verionDisp = message.getVersion();

                            if (verionDisp != YoZoApplication.getInstance().getDisplayVersionByFileId(fileId)) {
                                YoZoApplication.getInstance().setFileDisplayVersion(fileId, verionDisp);
                                FileFragment visibleFragment = getVisibleFragment();
                                if (visibleFragment != null) {
                                        visibleFragment.refreshPageViewPager();
                                }
                            }
                            break;
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter1 = new IntentFilter("com.drarevik.yozocloud.Salon.MessageComing");
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).registerReceiver(mReceivedSalonNotification, intentFilter1);

    }

    /**
     * Needs initData to have run first, because audiencePopUpWindow is created there; registering
     * this activity as its listener routes picks to onClickItem.
     */
    @Override
    public void initEvent() {
        audiencePopUpWindow.setListener(this);
        // UnlockFile gets mCurrentFile, which onPageSelected keeps in step with the page.
        edit.setOnClickListener(v -> {
                UnlockFile(mCurrentFile);
        });
        tvSalon.setOnClickListener(v -> {
            initSalon();
        });
        mBackButton.setOnClickListener(this);
        mCommentButton.setOnClickListener(this);
        mDownloadButton.setOnClickListener(this);
        mFileViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position is stored first, since the title, buttons, read marking, tip and salon
            // lookup that follow all resolve the file through mCurrentPosition; mCurrentFile is
            // only replaced afterwards.
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                changeTitle();
                refreshBtnStatusWithPermission();
                changeHideCommentsImage();
                showTopBar();
                readFileInfo();
                showMessageTip();
                getSalonInfo();
                FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(mFileInfos.get(position));
                mCurrentFile = fileInfo;
                window.setFileInfo(toMenuFile(fileInfo));
                if (fileInfo.getBelongEnterprisePub() == 1) {//如果文件在企业云盘内
                    if (CommonFunUtil.isEnterpriseAdmin()) {
                        if (CommonFunUtil.isOfficeFile(fileInfo.getExtension()) && fileInfo.enableUploadVersion()) {
                            edit.setVisibility(View.VISIBLE);
                        } else {
                            edit.setVisibility(View.GONE);

                        }
                    } else {
                        edit.setVisibility(View.GONE);

                    }

                } else {
                    if (CommonFunUtil.isOfficeFile(fileInfo.getExtension()) && fileInfo.enableUploadVersion()) {
                        edit.setVisibility(View.VISIBLE);
                    } else {
                        edit.setVisibility(View.GONE);

                    }
                }
                window.setFileInfo(toMenuFile(fileInfo));
                // initDate runs after setFileInfo so the menu is rebuilt for the newly selected file.
                window.initDate();
                // getSalonInfo above sets salonInfo from a callback, so here it holds whatever was
                // stored before that callback runs. The speaker, an enterprise admin or the owner
                // closes the salon; an audience member leaves it; anyone else does nothing. Each
                // path dismisses any open alert and shows a new one right away, not after the
                // server answers.
                if (salonInfo != null) {
                    AlertDialogWork.getInstance(mContext).dismissAlert();
                    if (salonInfo.isCurrentUserSpeaker() || CommonFunUtil.isEnterpriseAdmin() || fileInfo.curUserIsOwner()) {
                        NetdrivePresenter.getInstance().closeSalon(salonInfo.getSalonId(), salonInfo.getFileId(), new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        salonInfo = null;
                                        SalonScribbleManager.getInstance().clearAllSalonScribbleInfos();
                                        FileFragment visibleFragment = getVisibleFragment();
                                        if (visibleFragment != null) {
                                            visibleFragment.refreshSalonScribble();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int errorCode) {

                            }
                        });
                        AlertDialogWork.getInstance(mContext).getAlert().setTitle(getString(R.string.A0246));
                        AlertDialogWork.getInstance(mContext).getAlert().setMessage(getString(R.string.A0253));
                        AlertDialogWork.getInstance(mContext).getAlert().setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_text),
                                (dialog, which) -> {
                                });
                        AlertDialogWork.getInstance(mContext).getAlert().setCancelable(false);
                        AlertDialogWork.getInstance(mContext).getAlert().show();
                    } else {
                        if (salonInfo.isCurrentUserAudience()) {
                            NetdrivePresenter.getInstance().leaveSalon(salonInfo.getSalonId(), new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            salonInfo = null;
                                        }
                                    });
                                    SalonScribbleManager.getInstance().clearAllSalonScribbleInfos();
                                    FileFragment visibleFragment = getVisibleFragment();
                                    if (visibleFragment != null) {
                                        visibleFragment.refreshSalonScribble();
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode) {

                                }
                            });
                            AlertDialogWork.getInstance(mContext).getAlert().setTitle(getString(R.string.A0248));
                            AlertDialogWork.getInstance(mContext).getAlert().setMessage(getString(R.string.A0254));
                            AlertDialogWork.getInstance(mContext).getAlert().setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_text),
                                    (dialog, which) -> {
                                    });
                            AlertDialogWork.getInstance(mContext).getAlert().setCancelable(false);
                            AlertDialogWork.getInstance(mContext).getAlert().show();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns true only for an app-supported format that is not in the trash (unless opened from
     * the recycle bin) and has status 0; every other path shows a dialog or starts a preview and
     * returns false. Example: a supported file with status 3 shows the FileStatus text and returns
     * false, and showFilesInFileList then checks its conversion.
     */
    public static boolean checkFileStatus(final Context context, final FileInfo fileInfo, final boolean isFromRecycleBin) {
        if (CommonFunUtil.isFileFormatAppSupport(fileInfo.getExtension())) {
            if (fileInfo.isInTrash() && !isFromRecycleBin) {
                new AlertDialog.Builder(context).setTitle(context.getString(R.string.A0245))
                        .setPositiveButton(context.getString(R.string.ensure), null).show();
                return false;
            }

            if (fileInfo.getFileStatus() == 0) {
                return true;
            }

            // A non-zero status is described by FileStatus and shown in a WarnningDialog whose
            // button only dismisses it.
            String string = FileStatus.fileStatusString(fileInfo.getFileStatus());
            String okString = context.getString(R.string.ensure);
            if (fileInfo.getFileStatus() == 3) {
                String cancelString = context.getString(R.string.cancel);
            }
            WarnningDialog warnningDialog = new WarnningDialog(context, string);
            warnningDialog.setQueDingClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warnningDialog.dismiss();
                }
            });
            warnningDialog.show();
        } else {
            String string = "";

            // Archives are found by the lower-cased name suffix without a dot, so "backup.tar.gz"
            // matches "gz" and is opened via getUrl with version -1.
            if (CommonFunUtil.isFileFormatSupport(fileInfo.getExtension()) ||
                    fileInfo.getFileName().toLowerCase().endsWith("rar") ||
                    fileInfo.getFileName().toLowerCase().endsWith("zip") ||
                    fileInfo.getFileName().toLowerCase().endsWith("gz") ||
                    fileInfo.getFileName().toLowerCase().endsWith("7z") ||
                    fileInfo.getFileName().toLowerCase().endsWith("tar")) {
                if (fileInfo.getFileName().toLowerCase().endsWith("rar") ||
                        fileInfo.getFileName().toLowerCase().endsWith("zip") ||
                        fileInfo.getFileName().toLowerCase().endsWith("gz") ||
                        fileInfo.getFileName().toLowerCase().endsWith("7z") ||
                        fileInfo.getFileName().toLowerCase().endsWith("tar")) {
                    getUrl(context, fileInfo, -1, false);
                } else {
                    string = context.getString(R.string.openfile_not_support_in_app);
                }
            } else {
                // Formats known to neither check get an alert plus an accessFile call whose result
                // is only logged.
                string = context.getString(R.string.openfile_not_support);
                NetdrivePresenter.getInstance().accessFile(fileInfo.getFileId(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e("FileBoardCtlActivity", "accessFile success ! ");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Log.e("FileBoardCtlActivity", "accessFile failed errorCode = " + errorCode);
                    }
                });
            }

            // Archives leave the string empty, so no alert is shown for them.
            if (string.length() > 0) {
                new AlertDialog.Builder(context).setTitle(string).setPositiveButton(context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        }
        return false;
    }

    /**
     * The sliding menu works on the newer file model: this copies the fields its entries and
     * actions read (permissions, favourite flag, share exclusions, and what opening reads).
     */
    private static cn.welrolor.FileInfo toMenuFile(FileInfo fileInfo) {
        cn.welrolor.FileInfo file = new cn.welrolor.FileInfo();
        file.fileId = fileInfo.getFileId();
        file.name = fileInfo.getFileName();
        file.type = fileInfo.getType();
        file.currentVersion = fileInfo.getCurrentVersion();
        file.size = fileInfo.getFileSize();
        file.parent = fileInfo.getParentId();
        file.actions = fileInfo.getAction();
        // Any value other than 1 becomes 0, e.g. 2 maps to 0.
        file.inMyFavorite = fileInfo.getInmyfavorite() == 1 ? 1 : 0;
        file.creatorId = fileInfo.getCreatorId();
        file.ownerId = fileInfo.getOwnerId();
        file.lockedByUser = fileInfo.getLockedByUser();
        file.enterprisePub = fileInfo.getEnterprisePub();
        file.belongEnterprisePub = fileInfo.getBelongEnterprisePub();
        file.belongApplicationPDF = fileInfo.getBelongApplicationPDF();
        file.manuscriptBoxMark = fileInfo.getManuscriptBoxMark();
        // A team file takes precedence: team gives 1, otherwise department gives 2, otherwise 0.
        file.teamMark = fileInfo.isTeamMark() ? 1 : fileInfo.isDepartmentFile() ? 2 : 0;
        file.sourceType = fileInfo.getSourceType();
        return file;
    }

    /**
     * Static progress dialog shared by showDialog, showDialog1, getUrl and the unlock flow; each
     * show replaces the reference, so a later dismiss acts on the most recent dialog.
     */
    private static ProgressDialog dialog;

    private static void showDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("正在加载中，请稍等...");
        //弹出的窗口可以由用户去取消
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows progress and asks for a preview URL of the given version. On success it opens
     * PreviewActivity with the URL, the id as a string, the name, the menu copy and isFrom as
     * "myFileFlag". On failure it toasts NetdrivePresenter.ERROR_MSG and then resets it to empty.
     */
    private static void getUrl(Context context, FileInfo fileInfo, int version, boolean isFrom) {
        showDialog(context);
        FileTransferPresenter.getInstance().getPreviewFileUrl(fileInfo, version, new DaoCallback<String>() {
            @Override
            public void onSuccess(String url) {
                Intent intent = new Intent(context, PreviewActivity.class);
                intent.putExtra("myFileFlag", isFrom);
                intent.putExtra("url", url);
                intent.putExtra("fileId", String.valueOf(fileInfo.getFileId()));
                intent.putExtra("filename", fileInfo.getFileName());
                intent.putExtra("fileInfo", toMenuFile(fileInfo));
                context.startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode) {
                Toast.makeText(context, NetdrivePresenter.ERROR_MSG.get(), Toast.LENGTH_SHORT).show();
                NetdrivePresenter.ERROR_MSG.set("");
                Log.i("failure", errorCode + "");
                dialog.dismiss();
            }
        });
    }

    /**
     * Show all files to view inner the FileBoardCtlActivity.
     *
     * @param context       the context for start activity.
     * @param currentFile   the first file to display.
     * @param openFileInfos all the current visible files of the current view.
     */
    public static boolean showFilesInFileList(final Context context, FileInfo currentFile, final List<Long> openFileInfos) {
        // Same as the four-argument form with isFromRecycleBin false.
        return showFilesInFileList(context, currentFile, openFileInfos, false);
    }

    /**
     * Returns true only when the activity is started at once. When the check fails on a status 3
     * file it asks the server whether conversion of the display version has finished. If it has,
     * the activity is started later from the callback, although this call has already returned
     * false.
     */
    public static boolean showFilesInFileList(final Context context, final FileInfo currentFile, final List<Long> openFileInfos, final boolean isFromRecycleBin) {
        if (!checkFileStatus(context, currentFile, isFromRecycleBin)) {
            if (currentFile.getFileStatus() == 3) {
                UserPresenter.isFileConvertFinish(Long.toString(currentFile.getFileId()),
                        YoZoApplication.getInstance().getDisplayVersionByFileId(currentFile.getFileId()),
                        new DaoCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                try {
                                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    // A finished conversion of the current version marks the
                                    // cached record status 0 and saves it, so later
                                    // checkFileStatus calls pass.
                                    if (jsonObject.getBoolean("success")) {
                                        if (YoZoApplication.getInstance().getDisplayVersionByFileId(currentFile.getFileId()) == currentFile.getCurrentVersion()) {
                                            currentFile.setFileStatus(0L);
                                            DiskDao.getInstance().setFile(currentFile);
                                        }

                                        if (!alertDialog.isShowing()) {
                                            // Posted to the main looper so the dialog work and
                                            // startActivity run on the UI thread whatever thread
                                            // the callback uses.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    alertDialog.dismiss();
                                                    showFiles(context, currentFile, openFileInfos, isFromRecycleBin);
                                                }
                                            });
                                        }
                                    } else {
                                        // Error text comes from FileStatus by code, falling back
                                        // to the server's "msg" when that text is empty.
                                        String message = FileStatus.stringWithErrorCode(jsonObject.getInt("code"));
                                        if (message.length() == 0) {
                                            message = jsonObject.getString("msg");
                                        }
                                        if (!alertDialog.isShowing()) {
                                            String message2 = message;
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    alertDialog.setTitle(message2);
                                                    alertDialog.show();
                                                }
                                            });
                                        }
                                    }
                                } catch (JSONException e) {
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                if (!alertDialog.isShowing()) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            alertDialog.setTitle(context.getString(R.string.A0267));
                                            alertDialog.show();
                                        }
                                    });
                                }
                            }
                        });
            }
            return false;
        }

        showFiles(context, currentFile, openFileInfos, isFromRecycleBin);
        return true;
    }

    /**
     * Records the id in fileId_static before launching, packs the id list, file and flag under the
     * keys initData reads, and posts "UPDATE_THELASTFRAGMENT" on the default RxBus.
     */
    private static void showFiles(Context context, FileInfo currentFile, List<Long> openFileInfos, boolean isFromRecycleBin) {
        fileId_static = currentFile.getFileId();
        Intent intent = new Intent(context, FileBoardCtlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileOpens", (Serializable) openFileInfos);
        bundle.putSerializable("currentFile", currentFile);
        bundle.putSerializable("isFromRecycleBin", isFromRecycleBin);
        intent.putExtras(bundle);
        context.startActivity(intent);
        RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
    }

    /**
     * True only for a positive id equal to the last launched file, so the -1 set by onDestroy
     * never matches.
     */
    public static boolean fileBoardCtlHasOpened(long currentFileId) {
        return (currentFileId > 0 && currentFileId == fileId_static);
    }


    /**
     * Resets the static marker, cancels pending fetches, closes every BoardControl board and
     * unregisters both receivers from the manager they were registered with.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fileId_static = -1;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        BoardControl.getInstance().closeAllOpenBoards();
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).unregisterReceiver(mReceivedDeleteNotification);
        mReceivedDeleteNotification = null;
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).unregisterReceiver(mReceivedSalonNotification);
        mReceivedSalonNotification = null;
    }

    /**
     * clearScreen runs before every header action, including back, so the visible fragment is
     * cleared first.
     */
    @Override
    public void onClick(View v) {
        clearScreen();
        switch (v.getId()) {
            case R.id.file_board_back_IM:
                KeyboardUtil.closeKeyboard(this);
                onBackPressed();
                break;
            case R.id.file_board_comment_IM:
                showCommentList();
                break;
            case R.id.file_board_download_IM:
                downLoadFile();
                break;
        }
    }

    /**
     * A found salon is stored and the salon button shown; any failure, including no salon, clears
     * salonInfo and hides the button.
     */
    private void getSalonInfo() {
        FileInfo currentFileInfo = getCurrentFileInfo();
        if (currentFileInfo == null) {
            return;
        }
        NetdrivePresenter.getInstance().getSalonForFile(String.valueOf(currentFileInfo.getFileId()), new DaoCallback<SalonInfo>() {
            @Override
            public void onSuccess(SalonInfo salon) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        salonInfo = salon;
                        tvSalon.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        salonInfo = null;
                        tvSalon.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Button visibility follows salonInfo alone: shown when a salon is held, hidden when it is
     * null.
     */
    private void refreshSalonBtn() {
        if (salonInfo != null) {
            tvSalon.setVisibility(View.VISIBLE);
        } else {
            tvSalon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows progress and fetches the current file's salon. A found salon fills the audience list
     * and opens the continue popup, 404 opens the start popup, and other codes go to
     * dealWithErrorCode; progress closes on each path.
     */
    public void initSalon() {
        ProgressDialogWork.getInstance(this).showProgressDialog(true);
        NetdrivePresenter.getInstance().getSalonForFile(String.valueOf(getCurrentFileInfo().getFileId()), new DaoCallback<SalonInfo>() {
            @Override
            public void onSuccess(SalonInfo salon) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        salonInfo = salon;
                        audienceAdapter.setContactList(salon.getAudiences());
                        showContinuePopupWindow();
                        ProgressDialogWork.getInstance().closeProgressDialog();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == 404) {
                            showStartPopupWindow();
                        } else {
                            CommonFunUtil.dealWithErrorCode(FileBoardCtlActivity.this, errorCode);
                        }
                        ProgressDialogWork.getInstance().closeProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * False when there is no salon.
     */
    public boolean isCurrentSpeakerInSalon(){
        return salonInfo !=null? salonInfo.isCurrentUserSpeaker():false;
    }

    /**
     * Inflates the view once and reuses it; the start button asks the server to set up a salon for
     * the current file, with SetUpSalonCallback handling the answer.
     */
    void initStartPopupWindow() {
        if (startContentView == null) {
            startContentView = LayoutInflater.from(this).inflate(R.layout.popup_solan_start,
                    null);
        }
        btStart = startContentView.findViewById(R.id.bt_start);
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        startContentView.setLayoutParams(params);
        startPopupWindow.setContentView(startContentView);
        btStart.setOnClickListener(v -> {
            //开启会话
            NetdrivePresenter.getInstance().setUpSalon(getCurrentFileInfo().getFileId(), new SetUpSalonCallback(FileBoardCtlActivity.this));
        });
    }

    /**
     * Binds the continue popup's controls and wires watch, transfer, leave, chat and close. It
     * also creates the two adapters that the salon receiver and refreshPopUpWindow write to.
     */
    void initContinuePopupWindow() {
        if (continueContentView == null) {
            continueContentView = LayoutInflater.from(this).inflate(R.layout.popup_salon_continue,
                    null);
        }
        llChat = continueContentView.findViewById(R.id.ll_chat);
        tvAudience = continueContentView.findViewById(R.id.tv_audience);
        tvSpeaker = continueContentView.findViewById(R.id.tv_speaker);
        btTransfer = continueContentView.findViewById(R.id.bt_transfer);
        btWatch = continueContentView.findViewById(R.id.bt_watch);
        btUnWatch = continueContentView.findViewById(R.id.bt_unwatch);
        btClose = continueContentView.findViewById(R.id.bt_close);
        etInput = continueContentView.findViewById(R.id.et_input);

        btWatch.setOnClickListener(v -> NetdrivePresenter.getInstance().joinSalon(salonInfo.getSalonId(), new JoinSalonCallback(FileBoardCtlActivity.this)));
        btTransfer.setOnClickListener(v -> {
            // Transfer needs at least one audience member; with none a toast replaces the picker.
            if (salonInfo.getAudiences().size() == 0) {
                ToastUtil.showMessage(this, getString(R.string.A0250));
            } else {
                audiencePopUpWindow.showPop(salonInfo.getAudiences());
            }
        });
        btUnWatch.setOnClickListener((v) -> NetdrivePresenter.getInstance().leaveSalon(salonInfo.getSalonId(), new LeaveSalonCallback(this)));
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action sends; every other action returns true and is consumed
                // without sending.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (etInput.getText().toString().trim().equals("")) {
                        ToastUtil.showMessage(FileBoardCtlActivity.this, getString(R.string.A0251));
                        return true;
                    }
                    // The payload uses type 11, which the receiver's chat branch handles; time is
                    // whole seconds, e.g. 5,500 ms gives 5.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", 11);
                        jsonObject.put("salonId", salonInfo.getSalonId());
                        jsonObject.put("fileId", salonInfo.getFileId());
                        jsonObject.put("text", etInput.getText().toString());
                        jsonObject.put("uId", UserManager.getCurrentUserId());
                        jsonObject.put("uName", UserManager.getInstance().getCurrentUser().getName());
                        jsonObject.put("time", new Date().getTime() / 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This local copy is added to the list, and the input cleared, only after
                    // broadcastSalon succeeds; on failure the text stays in the box.
                    SalonChatMessage chatMessage = new SalonChatMessage();
                    chatMessage.setText(etInput.getText().toString());
                    chatMessage.setTime(new Date().getTime() / 1000);
                    chatMessage.setUserId(UserManager.getCurrentUserId());
                    chatMessage.setUserName(UserManager.getInstance().getCurrentUser().getName());
                    NetdrivePresenter.getInstance().broadcastSalon(String.valueOf(getCurrentFileInfo().getFileId()), jsonObject, new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    salonChatAdapter.addSalonChatMessages(chatMessage);
                                    etInput.setText("");
                                    rcvChatMessage.smoothScrollToPosition(salonChatAdapter.getItemCount() - 1);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode) {

                        }
                    });
                    // Returning false after a send lets the EditText apply its default Done
                    // handling.
                    return false;
                }
                return true;
            }
        });
        rcvAudience = continueContentView.findViewById(R.id.rcv_audience);
        rcvChatMessage = continueContentView.findViewById(R.id.rcv_salon_chat);
        audienceAdapter = new AudienceAdapter();
        salonChatAdapter = new SalonChatAdapter();
        rcvAudience.setAdapter(audienceAdapter);
        rcvAudience.setLayoutManager(new LinearLayoutManager(this));
        rcvChatMessage.setAdapter(salonChatAdapter);
        rcvChatMessage.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        continueContentView.setLayoutParams(params);
        continuePopupWindow.setContentView(continueContentView);
        // The popup takes the soft keyboard and resizes with it, so the chat input is not covered.
        continuePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        continuePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing needs a salon. On success chat, salonInfo and scribbles are reset and
                // the page redrawn; on failure only the popup is closed and the code handled.
                if (salonInfo != null) {
                    NetdrivePresenter.getInstance().closeSalon(salonInfo.getSalonId(), salonInfo.getFileId(), new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    continuePopupWindow.dismiss();
                                    salonInfo = null;
                                    refreshSalonBtn();
                                    salonChatAdapter.setSalonChatMessages(new ArrayList<>());
                                    ToastUtil.showMessage(FileBoardCtlActivity.this, getString(R.string.A0252));
                                    SalonScribbleManager.getInstance().clearAllSalonScribbleInfos();
                                    FileFragment visibleFragment = getVisibleFragment();
                                    if (visibleFragment != null) {
                                        visibleFragment.refreshSalonScribble();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onFailure(int errorCode) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    continuePopupWindow.dismiss();
                                    CommonFunUtil.dealWithErrorCode(FileBoardCtlActivity.this, errorCode);
                                }
                            });
                        }
                    });
                } else {
                    ToastUtil.showMessage(FileBoardCtlActivity.this, getString(R.string.A0253));
                }
            }
        });
    }

    /**
     * Anchored at the bottom, using a freshly inflated copy of the activity layout as the parent
     * passed to showAtLocation.
     */
    void showStartPopupWindow() {
        View holderView = LayoutInflater.from(this).inflate(R.layout.activity_file_board_ctl, null);
        startPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.salon_pop_corner));
        startPopupWindow.setBasePopupWindowLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        startPopupWindow.showAtLocation(holderView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Role table: the speaker sees transfer, close and chat; an audience member sees leave and
     * chat, with transfer invisible but still laid out; anyone else sees only watch. The labels
     * show audience count and speaker name, so salonInfo must be non-null here.
     */
    void refreshPopUpWindow() {
        if (salonInfo.isCurrentUserSpeaker()) {
            btTransfer.setVisibility(View.VISIBLE);
            btClose.setVisibility(View.VISIBLE);
            btUnWatch.setVisibility(View.GONE);
            llChat.setVisibility(View.VISIBLE);
            btWatch.setVisibility(View.GONE);
        } else {
            if (salonInfo.isCurrentUserAudience()) {
                btTransfer.setVisibility(View.INVISIBLE);
                btClose.setVisibility(View.GONE);
                btUnWatch.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.VISIBLE);
                btWatch.setVisibility(View.GONE);
            } else {
                btTransfer.setVisibility(View.INVISIBLE);
                btClose.setVisibility(View.GONE);
                btWatch.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.GONE);
                btUnWatch.setVisibility(View.GONE);
            }
        }
        tvAudience.setText(String.format(getString(R.string.A0264), salonInfo.getAudiences().size()));
        tvSpeaker.setText(String.format(getString(R.string.A0265), salonInfo.getSpeaker().getName()));
    }

    /**
     * Applies the same role table as refreshPopUpWindow, then forces transfer and close visible
     * for an enterprise admin or the file's owner before showing the popup.
     */
    void showContinuePopupWindow() {
        if (salonInfo.isCurrentUserSpeaker()) {
            btTransfer.setVisibility(View.VISIBLE);
            btClose.setVisibility(View.VISIBLE);
            btUnWatch.setVisibility(View.GONE);
            llChat.setVisibility(View.VISIBLE);
            btWatch.setVisibility(View.GONE);
        } else {
            if (salonInfo.isCurrentUserAudience()) {
                btTransfer.setVisibility(View.INVISIBLE);
                btClose.setVisibility(View.GONE);
                btUnWatch.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.VISIBLE);
                btWatch.setVisibility(View.GONE);
            } else {
                btTransfer.setVisibility(View.INVISIBLE);
                btClose.setVisibility(View.GONE);
                btWatch.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.GONE);
                btUnWatch.setVisibility(View.GONE);
            }
        }
        // The salon's file id is a string here and is parsed to long for the DiskDao lookup.
        FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(Long.parseLong(salonInfo.getFileId()));
        //如果是当前文件所有者或者企业管理员显示关闭和进行转移
        if (CommonFunUtil.isEnterpriseAdmin() || fileInfo.curUserIsOwner()) {
            btTransfer.setVisibility(View.VISIBLE);
            btClose.setVisibility(View.VISIBLE);
        }
        tvAudience.setText(String.format(getString(R.string.A0264), salonInfo.getAudiences().size()));
        tvSpeaker.setText(String.format(getString(R.string.A0265), salonInfo.getSpeaker().getName()));
        View holderView = LayoutInflater.from(this).inflate(R.layout.activity_file_board_ctl, null);
        continuePopupWindow.setBasePopupWindowLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        continuePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.salon_pop_corner));
        continuePopupWindow.showAtLocation(holderView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Comment is dimmed to 0.5 and disabled without comment permission, for text files, from the
     * recycle bin or at status 2. Download shows only when evaluation status is 0 and download is
     * allowed, and is hidden with no file, from the recycle bin or at status 2. Example: a text
     * file with full permissions keeps download but loses comments.
     */
    public void refreshBtnStatusWithPermission() {
        FileInfo fileInfo = getCurrentFileInfo();
        if (fileInfo != null) {
            if (!fileInfo.enableComment()) {
                mCommentButton.setAlpha(0.5f);
                mCommentButton.setEnabled(false);
            } else {
                mCommentButton.setAlpha(1f);
                mCommentButton.setEnabled(true);
            }
            if (fileInfo.getEvaluationStatus() == 0) {
                if (fileInfo.enableDownLoad()) {
                    mDownloadButton.setVisibility(View.VISIBLE);
                } else {
                    mDownloadButton.setVisibility(View.GONE);
                }
            }else{
                mDownloadButton.setVisibility(View.GONE);
            }
            if(CommonFunUtil.isTextFile(fileInfo.getExtension())){
                mCommentButton.setAlpha(0.5f);
                mCommentButton.setEnabled(false);
            }
        } else {
            mDownloadButton.setVisibility(View.GONE);
        }

        if (fileInfo != null && (FileBoardCtlActivity.isFromRecycleBin || fileInfo.getStatus() == 2)) {
            mDownloadButton.setVisibility(View.GONE);
            disableAllButton();
        }
    }

    private void disableAllButton() {
        mCommentButton.setAlpha(0.5f);
        mCommentButton.setEnabled(false);
    }

    /**
     * Names of 10 characters or fewer are shown whole; longer ones become their first 9 plus
     * "...", e.g. "QuarterlyPlan.pptx" shows "Quarterly...". With no local record the file is
     * fetched by id on the io scheduler, then title and buttons update on the main thread.
     */
    public void changeTitle() {
        FileInfo currentFileInfo = getCurrentFileInfo();

        if (currentFileInfo != null) {
            try {
                String fileName = currentFileInfo.getFileName();
                if (fileName.length() <= 10) {
                    mTitleText.setText(fileName);
                } else {
                    mTitleText.setText(fileName.substring(0, 9) + "...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The count check guards getFileInfoId, which has no bounds check of its own.
            if (mFileAdapter != null && mFileAdapter.getCount() > mCurrentPosition) {
                long fileId = mFileAdapter.getFileInfoId(mCurrentPosition);
                Subscription subscription = Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        NetdrivePresenter.getInstance().fileInfoById(fileId, new DaoCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo fileInfo) {
                                // Nothing is emitted once unsubscribed, so a fetch that ends after
                                // cancellation changes nothing.
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(fileInfo);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(new ErrorCodeException(errorCode));
                                }
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        FileInfo fileInfo = (FileInfo) object;

                        if (fileInfo.getFileName().length() <= 10) {
                            mTitleText.setText(fileInfo.getFileName());
                        } else {
                            mTitleText.setText(fileInfo.getFileName().substring(0, 9) + "...");
                        }

                        refreshBtnStatusWithPermission();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

                mCompositeSubscription.add(subscription);
            }
        }
    }


    /**
     * Only the current page's file is reloaded. After the fetch the UI updates only if the visible
     * fragment still shows that file, since the user may have swiped meanwhile.
     */
    public void reloadFile(long reloadedFileId) {
        final long fileId = reloadedFileId;
        if (fileId == mFileAdapter.getFileInfoId(mCurrentPosition)) {
            Subscription subscription = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    NetdrivePresenter.getInstance().fileInfoById(fileId, new DaoCallback<FileInfo>() {
                        @Override
                        public void onSuccess(FileInfo fileInfo) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(fileInfo);
                                subscriber.onCompleted();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new ErrorCodeException(errorCode));
                            }
                        }
                    });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object object) {
                    final FileFragment visibleFragment = getVisibleFragment();
                    if (visibleFragment != null && visibleFragment.getFileInfoId() == fileId) {
                        visibleFragment.refreshPageViewPager();
                        refreshBtnStatusWithPermission();
                        changeHideCommentsImage();
                        showTopBar();
                        FileInfo fileInfo = (FileInfo) object;
                        if (fileInfo.getFileName().length() <= 10) {
                            mTitleText.setText(fileInfo.getFileName());
                        } else {
                            mTitleText.setText(fileInfo.getFileName().substring(0, 9) + "...");
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });

            mCompositeSubscription.add(subscription);
        }
    }


    /**
     * First records an access, then marks the display version read, or the current version when
     * none is set (-1). On success it broadcasts READ_FILE_SUCCESS with the id and sets the unread
     * count on the local FileInfo object to 0.
     */
    private void readFileInfo() {
        final FileInfo fileInfo = getCurrentFileInfo();
        if (fileInfo != null) {
            fileId = fileInfo.getFileId();
            NetdrivePresenter.getInstance().accessFile(
                    fileId,
                    new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            List<Long> ids = new ArrayList<>();
                            ids.add(fileId);
                            List<Integer> versions = new ArrayList<>();
                            int myDisplayVersion = YoZoApplication.getInstance().
                                    getDisplayVersionByFileId(fileId);
                            myDisplayVersion = myDisplayVersion == -1 ? fileInfo.getCurrentVersion() : myDisplayVersion;
                            versions.add(myDisplayVersion);
                            NetdrivePresenter.getInstance().setFilesRead(ids, versions, new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Intent intent = new Intent("com.drarevik.yozocloud.READ_FILE_SUCCESS");
                                    intent.putExtra("fileId", fileInfo.getFileId());
                                    LocalBroadcastManager.getInstance(FileBoardCtlActivity.this).
                                            sendBroadcast(intent);
                                    fileInfo.setUnreadFileCount(0L);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    Log.e("accessFile", "accessFile failed errorCode=" + errorCode);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode) {

                        }
                    }
            );
        }
    }

    /**
     * Acts only when the visible fragment failed to open its board and BoardControl has no object
     * data for it (null or empty): it toasts A0266 and disables comments.
     */
    private void showMessageTip() {
        final FileFragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null && visibleFragment.isOpenBoardFailed()) {
            if (BoardControl.getInstance().getAllObjectDataByBoard(visibleFragment.getFileInfoId()) == null
                    || BoardControl.getInstance().getAllObjectDataByBoard(visibleFragment.getFileInfoId()).length == 0) {
                ToastUtil.showMessage(this, getString(R.string.A0266));
                disableAllButton();
            }
        }
    }

    /**
     * Closes boards and cancels fetches before finishing; the subscription set is cleared only
     * when it holds at least one subscription.
     */
    private void exitBoardsActivity() {
        BoardControl.getInstance().closeAllOpenBoards();
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        finish();
    }

    private void showEvaluatingActivity() {
        FileInfo fileInfo = getCurrentFileInfo();
        Intent intent = new Intent(this, EvaluatingActivity.class);
        intent.putExtra("fileInfo", fileInfo);
        startActivity(intent);
    }

    /**
     * Downloads the version on display, as YoZoApplication reports it for this file.
     */
    private void downLoadFile() {
        FileInfo fileInfo = getCurrentFileInfo();
        if (fileInfo != null) {
            DownLoadUtil.downloadFile(this, fileInfo, YoZoApplication.getInstance().
                    getDisplayVersionByFileId(fileInfo.getFileId()));
        }
    }

    /**
     * Flips hideComments; the fragment and the static flag change only when a visible fragment
     * exists, while the instance flag flips regardless.
     */
    public void handleHideComments() {
        FileFragment visibleFragment = getVisibleFragment();
        if (!hideComments) {
            hideComments = true;
            if (visibleFragment != null) {
                visibleFragment.hideAllElements();
                isHideComments = true;
            }
        } else {
            hideComments = false;
            if (visibleFragment != null) {
                visibleFragment.showAllElements();
                isHideComments = false;
            }
        }
    }

    /**
     * Switches between VISIBLE and INVISIBLE; a header that is GONE is left alone.
     */
    public void changeTopBarStatus() {
        if (mHeaderToolBar.getVisibility() == View.INVISIBLE) {
            showTopBar();
        } else if (mHeaderToolBar.getVisibility() == View.VISIBLE) {
            hideTopBar();
        }
    }

    public void hideTopBar() {
        mHeaderToolBar.setVisibility(View.INVISIBLE);
    }

    public void showTopBar() {
        mHeaderToolBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on each page change and reload, so every newly shown page starts with all elements
     * visible.
     */
    public void changeHideCommentsImage() {
        hideComments = false;
        FileFragment visibleFragment1 = getVisibleFragment();
        if (visibleFragment1 != null) {
            visibleFragment1.showAllElements();
        }
    }

    public void clearScreen() {
        getVisibleFragment().clearScreen();
    }

    /**
     * Handles CHANGE_DISPLAY_VERSION results, returning early when nothing changed. For the
     * current page the new version is sent to the salon. Then, if BoardControl already has that
     * version, pages reload and it is marked read. Otherwise text files switch to the code view,
     * and other files close their board and reopen it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGE_DISPLAY_VERSION && resultCode == Activity.RESULT_OK) {
            long changedFileId = data.getExtras().getLong("fileId");
            int currentVersion = data.getExtras().getInt("version");
            boolean changed = data.getExtras().getBoolean("changed");

            if (changed) {
                if(changedFileId == mFileAdapter.getFileInfoId(mCurrentPosition)){
                    versionChangedInSalon(changedFileId, currentVersion);
                }
            } else {
                return;
            }

            final FileFragment visibleFragment = getVisibleFragment();
            if (changedFileId == mFileAdapter.getFileInfoId(mCurrentPosition)) {
                if(BoardControl.getInstance().isFileVersionExist(changedFileId, currentVersion)){
                    if (visibleFragment != null) {
                        visibleFragment.refreshPageViewPager();
                    }

                    //将当前的版本设置为已阅读
                    readFileInfo();
                }else {
                    FileInfo fileInfoSync = DiskDao.getInstance().getFileInfoSync(changedFileId);
                    if (CommonFunUtil.isTextFile(fileInfoSync.getExtension())){
                        if (visibleFragment != null) {
                            visibleFragment.setCodeEditView(fileInfoSync.getExtension());
                        }
                    }else {
                        BoardControl.getInstance().closeBoardWithBoardId(changedFileId);
                        visibleFragment.initBoard();
                    }
                }
            }
        }
    }


    /**
     * Only the speaker broadcasts. The JSON is built from a string, e.g. file 42 and version 3
     * give {"fileId": "42", "type":17, "versionDisp":3}, which the receiver's type 17 branch
     * applies.
     */
    public void versionChangedInSalon(long changedFileId, int currentVersion) {
        if(isCurrentSpeakerInSalon()){
            String fileIdString = String.valueOf(changedFileId);
            String animationMessage = "{\"fileId\": \"" + fileIdString + "\", \"type\":17, \"versionDisp\":" + currentVersion + "}";
            try {
                JSONObject jsonObject = new JSONObject(animationMessage);
                NetdrivePresenter.getInstance().broadcastSalon(fileIdString, jsonObject, new DaoCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {

                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens comments for the display version, or for the current version when none is set.
     */
    private void showCommentList() {
        FileInfo fileInfo = getCurrentFileInfo();
        int displayVersion = YoZoApplication.getInstance().
                getDisplayVersionByFileId(fileInfo.getFileId());
        displayVersion = displayVersion == -1 ? fileInfo.getCurrentVersion() : displayVersion;
        CommentListActivity.showActivity(this, fileInfo.getFileId(),
                displayVersion);
    }

    /**
     * Speakers confirm and close the salon, audience members confirm and leave; both clear
     * scribbles and chat and exit only after the server call succeeds. Anyone else exits at once,
     * and cancel only dismisses the shared alert.
     */
    private void exitSalon(final SalonInfo salonInfo) {
        AlertDialogWork.getInstance(mContext).dismissAlert();
        if (salonInfo.isCurrentUserSpeaker()) {
            AlertDialogWork.getInstance(mContext).getAlert().setTitle(getString(R.string.A0246));
            AlertDialogWork.getInstance(mContext).getAlert().setMessage(getString(R.string.A0247));
            AlertDialogWork.getInstance(mContext).getAlert().setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_text),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NetdrivePresenter.getInstance().closeSalon(salonInfo.getSalonId(), salonInfo.getFileId(), new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SalonScribbleManager.getInstance().clearAllSalonScribbleInfos();
                                    FileFragment visibleFragment = getVisibleFragment();
                                    if (visibleFragment != null) {
                                        visibleFragment.refreshSalonScribble();
                                    }
                                    salonChatAdapter.setSalonChatMessages(new ArrayList<>());
                                    exitBoardsActivity();
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode) {
                        }
                    });
                }
            });

            AlertDialogWork.getInstance(mContext).getAlert().setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialogWork.getInstance(mContext).dismissAlert();
                }
            });
            AlertDialogWork.getInstance(mContext).getAlert().show();
        } else {
            if (salonInfo.isCurrentUserAudience()) {
                AlertDialogWork.getInstance(mContext).getAlert().setTitle(getString(R.string.A0248));
                AlertDialogWork.getInstance(mContext).getAlert().setMessage(getString(R.string.A0249));
                AlertDialogWork.getInstance(mContext).getAlert().setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NetdrivePresenter.getInstance().leaveSalon(salonInfo.getSalonId(), new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SalonScribbleManager.getInstance().clearAllSalonScribbleInfos();
                                        FileFragment visibleFragment = getVisibleFragment();
                                        if (visibleFragment != null) {
                                            visibleFragment.refreshSalonScribble();
                                        }
                                        salonChatAdapter.setSalonChatMessages(new ArrayList<>());
                                        exitBoardsActivity();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int errorCode) {
                            }
                        });
                    }
                });
                AlertDialogWork.getInstance(mContext).getAlert().setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialogWork.getInstance(mContext).dismissAlert();
                    }
                });
                AlertDialogWork.getInstance(mContext).getAlert().show();
            }else {
                exitBoardsActivity();
            }
        }
    }

    /**
     * With a salon, leaving goes through exitSalon's confirmation; without one, boards close and
     * the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (salonInfo == null) {
            exitBoardsActivity();
        } else {
            exitSalon(salonInfo);
        }
    }

    /**
     * Null when the position is out of range or DiskDao lacks the record.
     */
    private FileInfo getCurrentFileInfo() {
        return mFileAdapter.getFileInfo(mCurrentPosition);
    }

    /**
     * mCurrentPosition is set here directly rather than through the page listener.
     */
    private void scrollToFile(FileInfo fileInfo) {
        mCurrentPosition = mFileAdapter.getItemIndexOfFile(fileInfo);
        mFileViewPager.setCurrentItem(mCurrentPosition);
    }

    /**
     * Forwards to the visible fragment, and does nothing when there is none.
     */
    public void setPageViewPagerDragFlag(boolean enabled, long fileId) {
        FileFragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null) {
            visibleFragment.setPageViewPagerDrag(enabled,fileId);
        }
    }

    /**
     * Scans the fragments held by the support manager and returns the one whose stored position
     * equals the pager's current item. If several match the last one wins, and null means none
     * matched. Every non-null fragment is cast to FileFragment.
     */
    public FileFragment getVisibleFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        int currentItem = mFileViewPager.getCurrentItem();
        List<Fragment> fragments = fragmentManager.getFragments();
        FileFragment fileFragment = null;

        for(Fragment fragment : fragments){
            if(fragment != null){
                FileFragment tempFragment = (FileFragment) fragment;
                if(tempFragment.getPosition() == currentItem){
                    fileFragment = tempFragment;
                }
            }
        }

        return fileFragment;
    }

    /**
     * Picker for handing over the speaker role; created in initData, with its listener set in
     * initEvent.
     */
    AudiencePopUpWindow audiencePopUpWindow;

    /**
     * Hands the speaker role to the audience member at position. On success the local copy is
     * updated in order: that member becomes speaker, is removed from audiences by id, and the
     * current user is added as audience, so the popup refreshes without another fetch.
     */
    @Override
    public void onClickItem(View v, int position) {
        NetdrivePresenter.getInstance().transferSalon(salonInfo.getSalonId(), salonInfo.getFileId(), String.valueOf(salonInfo.getAudiences().get(position).getId()), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audiencePopUpWindow.dismiss();
                        salonInfo.setSpeaker(salonInfo.getAudiences().get(position));
                        salonInfo.removeAudienceToSpeaker(salonInfo.getAudiences().get(position).getId());
                        salonInfo.addCurrentUserAudience();
                        refreshPopUpWindow();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                audiencePopUpWindow.dismiss();
                CommonFunUtil.dealWithErrorCode(FileBoardCtlActivity.this, errorCode);
            }
        });
    }

    //文件解锁

    private void showDialog1() {
        // Stores into the shared static dialog field, so the dismiss calls in UnlockFile and
        // preEditgetUrl act on this instance.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.A04641));
        //弹出的窗口可以由用户去取消
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Sends the unlock request, then, without waiting for its answer, checks the lock with version
     * -1; only a successful lock check continues to preEditgetUrl. Either failure dismisses the
     * progress dialog. Called on the UI thread, runOnUiThread runs its runnable at once.
     */
    private void UnlockFile(FileInfo fileInfo) {
        showDialog1();
        NetdrivePresenter.getInstance().unLockFile(fileInfo.getFileId(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(int errorCode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetdrivePresenter.getInstance().getFileLocked(fileInfo.getFileId(), -1, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        preEditgetUrl(fileInfo);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * On success opens PreviewActivity in edit mode (type 2, isEdit, URL and token), posts
     * "UPDATE_THELASTFRAGMENT" and finishes this activity.
     */
    private void preEditgetUrl(FileInfo fileInfo) {
        FileTransferPresenter.getInstance().getEditFileUrl(fileInfo.getFileId(), -1, new DaoCallback<FileTransferPresenter.UploadInfo>() {
            @Override
            public void onSuccess(final FileTransferPresenter.UploadInfo uploadInfo) {
                MobclickAgent.onEvent(FileBoardCtlActivity.this, "edit");
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(FileBoardCtlActivity.this, PreviewActivity.class);
                intent.putExtra("url", uploadInfo.url);
                intent.putExtra("token", uploadInfo.token);
                intent.putExtra("fileId", "" + fileInfo.getFileId());
                intent.putExtra("filename", fileInfo.getFileName());
                intent.putExtra("fileInfo", toMenuFile(fileInfo));
                intent.putExtra("type", 2);
                intent.putExtra("isEdit", true);
                startActivity(intent);
                RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                finish();
            }

            @Override
            public void onFailure(int errorCode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Error codes map to MolaDialog tip types: 133 to 6, 7 to 8, 226 and 227 to 7, 328
                // to 9, 329 to 10. Code 1 only toasts, and any other code shows nothing; e.g. 227
                // shows tip type 7.
                int type = -1;
                switch (errorCode) {
                    case 133:
                        type = 6;
                        break;
                    case 7:
                        type = 8;
                        break;
                    case 227:
                    case 226:
                        type = 7;
                        break;
                    case 328:
                        type = 9;
                        break;
                    case 329:
                        type = 10;
                        break;
                    case 1:
                        ToastUtil.showMessage(mContext, "服务器繁忙，请稍后重试~");
                        break;
                }
                int finalType = type;
                if (finalType > -1) {
                    // Posted to the main looper so the tip dialog opens on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> MolaDialog.showWithTipType(finalType, FileBoardCtlActivity.this));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_board_ctl;
    }

}
