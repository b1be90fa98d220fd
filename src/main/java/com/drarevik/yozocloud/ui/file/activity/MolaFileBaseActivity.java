/*
 * Base activity for a cloud-drive file list. It wraps a MolaFileListFragment and runs editing
 * mode, sorting, the bottom action sheet, and the create, upload, download, delete, join-share and
 * lock flows. The fragment, file toolbar, editing top bar and top toolbar come in through setters,
 * and initActionBarTitle must run before setTitle. Selection arrives through onSelectedFileChanged
 * into mSelectedFileList, which the actions read, often only its first entry. Presenter callbacks
 * post view work to the main thread and often end in updateFileOfCurrentDir, which reloads the
 * folder and leaves editing. Local broadcasts and an EventBus event trigger the same reloads or
 * step back one folder.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.FileUtils;

import com.blankj.rxbus.RxBus;
import com.google.android.material.snackbar.Snackbar;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.DepartmentPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.adapter.MolaFileAdapter;
import com.drarevik.yozocloud.ui.file.adapter.PopUserAdapter;
import com.drarevik.yozocloud.ui.file.fragment.FileSearchActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.file.widget.BasePopupWindow;
import com.drarevik.yozocloud.ui.file.widget.CreateActionProvider;
import com.drarevik.yozocloud.ui.file.widget.RenameDialog;
import com.drarevik.yozocloud.ui.me.activity.PhoneBindActivity;
import com.drarevik.yozocloud.ui.message.activity.NotificationActivity;
import com.drarevik.yozocloud.ui.old.activity.ScanCaptureActivity;
import com.drarevik.yozocloud.ui.old.widget.FileListEditingTopBar;
import com.drarevik.yozocloud.ui.old.widget.FileToolBar;
import com.drarevik.yozocloud.ui.old.widget.MolaInputDialog;
import com.drarevik.yozocloud.ui.old.widget.MolaSharedFileActionPopWin;
import com.drarevik.yozocloud.ui.team.activity.CreateEvaluationActivity;
import com.drarevik.yozocloud.ui.team.activity.CreateMsBoxActivity;
import com.drarevik.yozocloud.ui.team.activity.CreateGroupActivity;
import com.drarevik.yozocloud.ui.team.activity.DepartmentDetailActivity;
import com.drarevik.yozocloud.ui.team.activity.EvaluatingActivity;
import com.drarevik.yozocloud.ui.team.activity.PublishEnterpriseNoticeActivity;
import com.drarevik.yozocloud.ui.team.activity.TeamSettingActivity;
import com.drarevik.yozocloud.ui.team.event.EvaluationStatusChangedEvent;
import com.drarevik.yozocloud.ui.team.fragment.MolaFileListFragment;
import com.drarevik.yozocloud.ui.upload.activity.UploadActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.utils.SharedPrefUtil;
import com.drarevik.yozocloud.utils.StringUtil;
import com.drarevik.yozocloud.widget.CommonDialog;
import com.drarevik.yozocloud.widget.CreateDialog;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.drarevik.yozocloud.widget.WarnningDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One instance serves as the adapter's selection listener, the PopupMenu item listener, the
 * editing top bar's listener and a plain click listener. Which handler runs depends on the view id
 * or menu item id it receives, so ids shared between the toolbar, the action sheet and the menus
 * each resolve to the same action.
 */
public class MolaFileBaseActivity extends BaseActivity
        implements MolaFileAdapter.OnSelectedFileChangedListener, PopupMenu.OnMenuItemClickListener, FileListEditingTopBar.FileListEditingTopBarListening, View.OnClickListener {
    private FileToolBar fileToolBar; //文件工具栏 ，文件编辑时需要显示和隐藏。
    private List<FileInfo> mSelectedFileList;//存放选择的文件列表，上方的toolbar需要根据他的值进行功能可用与否的enable操作。
    private FileListEditingTopBar fileListEditingTopBar;//文件编辑状态时，最上方的编辑的topbar BAR
    private boolean isEditing; //标记当前是否处于编辑状态
    private ImageView btEdit;
    protected Toolbar topToolbar; //屏幕正上方的 toolbar
    protected CreateActionProvider createActionProvider;
    /**
     * The sort handlers overwrite this with the id of the chosen menu item. showSortPopMenu reads
     * it back to pre-check that item the next time the menu opens.
     */
    private int mDefaultSortType = R.id.file_sort_by_unRead_d;//mDefaultSortType=R.id文件排序所采用的方式
    private PopupMenu mSortMenu; //排序方式的菜单
    MolaFileListFragment mFileListFragment; //文件列表的FRAGMENT，用于显示文件列表

    /**
     * Set only by initActionBarTitle and written by the setTitle override. That override
     * dereferences it without a check, so setTitle throws a NullPointerException if
     * initActionBarTitle has not run.
     */
    private TextView titleTextView;
    /**
     * When non-null, showFileOfParentFolder prefers it over the selection. showShareActivity falls
     * back to it when the selection is not exactly one file.
     */
    private FileInfo mFileInfo;

    /**
     * Stores the bar and registers this activity as its listener, so the bar's cancel and
     * select-all taps reach onCancelAction and onSelectAllAction.
     */
    public void setFileListEditingTopBar(FileListEditingTopBar fileListEditingTopBar) {
        this.fileListEditingTopBar = fileListEditingTopBar;
        this.fileListEditingTopBar.setmListener(this);
    }

    public boolean isEditing() {
        return isEditing;
    }

    /**
     * Must be set before any list action runs. updateFileOfCurrentDir, backFolder, the editing
     * toggles and the mark, star and stick-top actions all dereference this fragment without a
     * null check.
     */
    public void setmFileListFragment(MolaFileListFragment mFileListFragment) {
        this.mFileListFragment = mFileListFragment;
    }

    /**
     * Besides showing and hiding during editing, this toolbar anchors the permission Snackbars, so
     * it must be set before any storage permission request or result is handled.
     */
    public void setFileToolBar(FileToolBar fileToolBar) {
        this.fileToolBar = fileToolBar;
    }

    public void setTopToolbar(Toolbar topToolbar) {
        this.topToolbar = topToolbar;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver and the EventBus registration made here are undone in onDestroy. A second
        // registration on the same instance would not happen, because onCreate runs once per
        // activity instance.
        addBroadCastReceiver();
        EventBus.getDefault().register(this);

        // The popup must exist before initPopupWindow, which sets its width and content view on
        // it.
        popupWindow = new BasePopupWindow(this);
        initPopupWindow();
    }

    protected void initActionBarTitle() {
        View actionBarTitle = LayoutInflater.from(this).inflate(R.layout.action_bar_title, null);
        // The title view is bound before the action-bar check, so setTitle still has a view to
        // write to when there is no support action bar.
        titleTextView = (TextView) (actionBarTitle.findViewById(R.id.action_bar_titleTV));
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The first setCustomView attaches the view, so getLayoutParams can return
        // ActionBar.LayoutParams. The value -2 is WRAP_CONTENT for width and height.
        getSupportActionBar().setCustomView(actionBarTitle, new ActionBar.LayoutParams(-2, -2));
        ActionBar.LayoutParams layoutParams = (ActionBar.LayoutParams) actionBarTitle.getLayoutParams();
        // Clears only the horizontal gravity bits, then sets CENTER_HORIZONTAL and keeps any
        // vertical bits. For example, START combined with CENTER_VERTICAL becomes
        // CENTER_HORIZONTAL combined with CENTER_VERTICAL. The second setCustomView applies the
        // adjusted params.
        layoutParams.gravity = (layoutParams.gravity & (~Gravity.HORIZONTAL_GRAVITY_MASK)) | Gravity.CENTER_HORIZONTAL;
        getSupportActionBar().setCustomView(actionBarTitle, layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the EventBus subscription and the local receiver registered in onCreate. Nulling
        // the field makes a repeated call skip the unregister.
        EventBus.getDefault().unregister(this);
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
            localReceiver = null;
        }
    }


    /**
     * Builds one receiver for three local actions. Each action either reloads the shown folder or,
     * when the shown folder itself was removed or changed remotely, shows a warning whose confirm
     * sends the user back one level.
     */
    private void addBroadCastReceiver() {
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only FileMessageComing carries the type and fileId extras read below.
                // getExtras() is dereferenced directly, so this action must always be sent with
                // extras.
                if (intent.getAction().equals("com.drarevik.yozocloud.FileMessageComing")) {
                    int type = intent.getExtras().getInt("type");
                    long fileId = intent.getExtras().getLong("fileId");
                    Log.e("FileMessageComing ", "type=" + type + ",fileId=" + fileId);

                    // Types 1, 2, 7, 12, 33, 34, 36, 39 to 41, 51, 52, 65, 67, 303, 304 and 307
                    // only reload the folder. Types 4, 5 and 8 warn instead when the shown folder
                    // is hit. Type 64 never reloads. Any other type is ignored.
                    if (type == 1) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 2) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 4) {
                        // fromLocal marks a change made on this device, and it always reloads,
                        // even when fileId is the shown folder. A remote change to the shown
                        // folder instead shows the alert, whose confirm steps back one level.
                        boolean innerAction = intent.getExtras().getBoolean("fromLocal", false);
                        if (innerAction) {
                            //本地文件操作
                            updateFileOfCurrentDir(false);
                        } else if (fileId == getCurrentFolderId()) {
                            showAlert();
                        } else {
                            updateFileOfCurrentDir(false);
                        }
                    } else if (type == 5) {
                        long parentId = intent.getExtras().getLong("parentId");
                        Long[] deletedFileIds = (Long[]) intent.getExtras().get("fileIds");
                        // version defaults to Integer.MAX_VALUE when absent, and any explicit
                        // version just reloads. Only without it is the fileIds array searched for
                        // the shown folder. For example, fileIds {12, 40} while folder 40 is shown
                        // gives the alert, while {12} reloads.
                        int version = intent.getExtras().getInt("version", Integer.MAX_VALUE);
                        if (version!=Integer.MAX_VALUE){
                            updateFileOfCurrentDir(false);
                        }else if (StringUtil.isIncludedFileId(deletedFileIds, getCurrentFolderId())) {
                            showAlert();
                        } else {
                            updateFileOfCurrentDir(false);
                        }

                    } else if (type == 67) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 7) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 8) {
                        // The same rule as remote type 4: the warning appears only when the event
                        // names the shown folder, otherwise the folder reloads.
                        if (fileId == getCurrentFolderId()) {
                            showAlert();
                        } else {
                            updateFileOfCurrentDir(false);
                        }
                    } else if (type == 12) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 36) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 307){
                        updateFileOfCurrentDir(false);
                    } else if (type == 33) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 34) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 51) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 52) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 64) {
                        // Acts only when the event names the shown folder. memberId arrives as a
                        // string and goes through Long.valueOf, which throws on a missing or
                        // non-numeric value. The A0013 alert appears only when roleId is present
                        // and the member is the current user.
                        if (fileId == getCurrentFolderId()) {
                            String roleId = intent.getExtras().getString("roleId");
                            long memberId = Long.valueOf(intent.getExtras().getString("memberId"));
                            if (roleId != null && memberId == UserManager.getCurrentUserId()) {
                                showAlert(getString(R.string.A0013));
                            }
                        }
                    } else if (type == 65) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 303 || type == 304) {
                        updateFileOfCurrentDir(false);
                    } else if (type == 39 || type == 40 || type == 41) {
                        updateFileOfCurrentDir(false);
                    }

                } else if (intent.getAction().equals("com.drarevik.yozocloud.READ_FILE_SUCCESS")) {
                    updateFileOfCurrentDir(false);
                }  else if (intent.getAction().equals("com.drarevik.yozocloud.FILE_ACTION_SUCCESS")) {
                    int actionType = intent.getExtras().getInt("fileActionType"); /* 文件变更的类型 */
                    long actionFileId = intent.getExtras().getLong("fileId");

                    // Only file-action types 2 and 71 reload the list. Other action types that
                    // arrive on this action are ignored.
                    if (actionType == 2 || actionType == 71) {
                        updateFileOfCurrentDir(false);
                    }
                }
            }
        };
        // The same receiver is registered once per action.
        // LocalBroadcastManager.unregisterReceiver in onDestroy removes every filter registered
        // for that receiver at once.
        IntentFilter intentFilter = new IntentFilter("com.drarevik.yozocloud.FileMessageComing");
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
        intentFilter = new IntentFilter("com.drarevik.yozocloud.READ_FILE_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
        intentFilter = new IntentFilter("com.drarevik.yozocloud.FILE_ACTION_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);

    }


    /**
     * The confirm button dismisses the warning and calls backFolder. backFolder pops one folder or
     * finishes the activity when only the root is left on the stack.
     */
    private void showAlert(String text) {
        WarnningDialog dialog = new WarnningDialog(this, text);
        dialog.setQueDingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backFolder();
            }
        });
        dialog.show();
    }

    private void showAlert() {
        showAlert(getString(R.string.A0035));
    }

    private void showScanActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ScanCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 routes the result to onActivityResult, which passes the scanned "result"
        // string to joinInFile.
        startActivityForResult(intent, 1);
    }

    /**
     * Created in onCreate by addBroadCastReceiver and cleared in onDestroy after unregistering.
     */
    private BroadcastReceiver localReceiver;


    private void showSortPopMenu(View anchorView) {
        PopupMenu popupMenu = new PopupMenu(this, anchorView);
        popupMenu.inflate(R.menu.menu_file_sort);
        popupMenu.setOnMenuItemClickListener(this);
        Menu mMenuView = popupMenu.getMenu();
        // Group 0 is made checkable and exclusive, so checking one sort item unchecks the others.
        mMenuView.setGroupCheckable(0, true, true);
        mSortMenu = popupMenu;

        //设置排序方式的默认值。
        for (int index = 0; index < popupMenu.getMenu().size(); index++) {
            // Pre-checks the item whose id equals mDefaultSortType, so the menu reopens on the
            // last chosen order. If no item matches, none is checked.
            MenuItem item = popupMenu.getMenu().getItem(index);
            if (item.getItemId() == mDefaultSortType) {
                item.setChecked(true);
                break;
            }
        }
        mSortMenu.show();
    }

    private void showJoinByLink() {
        // Prompts for a share link and hands the entered text to joinInFile, the same path a
        // scanned code takes. No cancel callback is given.
        MolaInputDialog.show(this, getString(R.string.A0041), null, content -> {
                    //加入共享
                    System.out.println(content);
                    joinInFile(content);
                },
                null);
    }

    private void showSearchActivity() {
        Intent intent = new Intent(this, FileSearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from showScanActivity, 2 from showNotification and 3 from
        // showTeamManage. Code 2 needs no handling. Code 3 reloads the folder on result -1, which
        // is the value of RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the scanner must return an Intent carrying a "result" extra,
                    // because data and its extras are read without checks.
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    joinInFile(scanResult);
                }
                break;
            case 2:
                break;
            case 3:
                if (resultCode == -1) {
                    boolean changed = data.getBooleanExtra("changed", false);
                    updateFileOfCurrentDir(false);
                }
                break;
        }
    }

    /**
     * Turns a share link into a file id, asks the server whether that file is shared and,
     * depending on the answer, joins it directly, asks for a password, or opens it. Every
     * user-facing result is a toast, dialog or opened screen.
     */
    private void joinInFile(String url) {

        long fileId = UrlManager.getFileId(MolaFileBaseActivity.this, url);
        // UrlManager.getFileId reports a link it cannot resolve as Long.MAX_VALUE. The toast
        // appends the raw link to the A1127 message.
        if (fileId == Long.MAX_VALUE) {
            Toast.makeText(this, getString(R.string.A1127) + url, Toast.LENGTH_SHORT).show();
            return;
        }

        NetdrivePresenter.getInstance().isSharing(fileId, new DaoCallback<NetdrivePresenter.IsSharingData>() {
            @Override
            public void onSuccess(final NetdrivePresenter.IsSharingData isSharingData) {
                if (!isSharingData.isSharing) {
                    //没有共享
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MolaFileBaseActivity.this, getString(R.string.A0025), Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    // newShareAll 0 goes through didJoinFile, which opens the file on success. Any
                    // other value joins the share directly, after a password prompt when
                    // hasPassword is set.
                    if (isSharingData.fileInfo.getNewShareAll() == 0) {
                        didJoinFile(fileId);
                    } else {
                        //需要先检查密码
                        if (isSharingData.hasPassword) {
                            getWindow().getDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    showInterPassword(fileId);
                                }
                            });

                        } else {
                            // With no password the join request is sent and the file is opened
                            // right away, without waiting for joinFile's callback. Enterprise
                            // builds open it by id; other builds fetch a preview URL with file
                            // type -1.
                            joinFile(fileId, "");
                            if (CommonFunUtil.isEnterprise()) {
                                MobclickAgent.onEvent(MolaFileBaseActivity.this, "openFile");
                                CommonFunUtil.openFile(MolaFileBaseActivity.this, isSharingData.fileInfo.getFileId());
                            } else {

                                getUrl(isSharingData.fileInfo, -1);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Log.e("isSharing", "获取共享信息失败 errorCode = " + errorCode);
                // Code 101 first shows the presenter's shared error text and then clears it. Every
                // failure, including 101, then also shows the openfile_not_support toast.
                if (errorCode == 101) {
                    ToastUtil.showMessage(MolaFileBaseActivity.this, NetdrivePresenter.ERROR_MSG.get());
                    NetdrivePresenter.ERROR_MSG.set("");
                }
                Toast.makeText(MolaFileBaseActivity.this, R.string.openfile_not_support, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Holds the latest progress dialog from showDialog1. Each call replaces the reference, and the
     * URL callbacks dismiss whichever dialog it holds when they run.
     */
    private ProgressDialog dialog;

    private void getUrl(final FileInfo file, int filetype) {
        // getUrl is reached from a network callback in joinInFile, so the progress dialog is shown
        // through runOnUiThread.
        runOnUiThread(() -> {
            showDialog1();
        });
        FileTransferPresenter.getInstance().getPreviewFileUrl(file, filetype, new DaoCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // On success the preview opens in PreviewActivity with only the url extra, and the
                // dialog is then dismissed. A failure only dismisses the dialog and logs the code.
                MobclickAgent.onEvent(MolaFileBaseActivity.this, "openFile");
                Intent intent = new Intent(MolaFileBaseActivity.this.getApplicationContext(), PreviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode) {
                if (dialog != null) dialog.dismiss();
                Log.i("failure", errorCode + "");
            }
        });
    }


    private void showInterPassword(final long fileId) {
        // Confirm passes the typed text, which may be empty, to joinFile as the password. The
        // cancel callback does nothing.
        MolaInputDialog.show(this, getString(R.string.A0018), "", content -> joinFile(fileId, content),
                content -> {
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void joinFile(final long fileId, String password) {
        // Success is reported with a posted toast. Of the failures, only code 327 shows a message
        // (A0024); the rest are only logged. Neither path reloads the folder.
        NetdrivePresenter.getInstance().joinFile(fileId, password, new DaoCallback<FileInfo>() {
            @Override
            public void onSuccess(FileInfo fileInfo) {
                Log.i("scan", "加入共享成功");
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showMessage(MolaFileBaseActivity.this, "加入共享成功");
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                Log.e("scan", "加入共享失败 errorCode = " + errorCode);
                if (errorCode == 327) {
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A0024));
                        }
                    });

                }
            }
        });
    }

    private void didJoinFile(final long fileId) {
        // A false result and a failure both show A0017, posted to the decor view. Only a true
        // result opens the file by its id.
        NetdrivePresenter.getInstance().didJoinFile(fileId, new DaoCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (!success) {
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A0017));
                        }
                    });
                } else {
                    CommonFunUtil.openFile(MolaFileBaseActivity.this, fileId);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                Log.e("HomeTab", "加入私密共享失败 errorCode=" + errorCode);
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A0017));
                    }
                });
            }
        });
    }

    private void unselectAllFiles() {
        mFileListFragment.unselectAllFiles();
    }

    private void selectAllFiles() {
        mFileListFragment.selectAllFiles();
    }

    //文件排序的方式
    private void sortByNameA(MenuItem item) {
        // Each sort handler checks its item, stores the item id as mDefaultSortType and asks the
        // adapter to re-sort by that id. The item id alone chooses the order, so the handlers
        // differ only in which item they are given.
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void sortByNameD(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void sortBySizeA(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);

    }

    private void sortBySizeD(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void sortByCreateTimeA(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void sortByCreateTimeD(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void sortByModifyTimeA(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void sortByModifyTimeD(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        item.getTitle();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void sortByUnreadD(MenuItem item) {
        item.setChecked(true);
        mDefaultSortType = item.getItemId();
        getFileListFragment().getFileAdapter().sortFileList(mDefaultSortType);
    }

    private void showRename() {
        // Works only when exactly one file is selected; otherwise nothing is shown. The extension
        // is taken from the current name before the dialog opens.
        if (mSelectedFileList != null && mSelectedFileList.size() == 1) {
            final FileInfo fileInfo = mSelectedFileList.get(0);
            final String ext = FileUtils.getFileExtension(fileInfo.getFileName());

            final RenameDialog renameDialog = new RenameDialog(this, getString(R.string.A0051), "", "确认", "取消", new RenameDialog.OnDialogButtonClickListener1() {
                @Override
                public void onDialogButtonClick1(boolean isClickRightButton, String text) {
                    if (isClickRightButton) {
                        // Accepts 1 to 100 characters, not blank, and rejected names are those
                        // MMRegexUtil.checkFileName flags. The length check uses the untrimmed
                        // text, so "   " passes the length test but fails the blank test.
                        if (text.length() <= 100 && text.length() > 0 && !text.trim().equals("") && !MMRegexUtil.checkFileName(text)) { //中文是一个字符
                            // Files keep their old extension and the typed name is trimmed first.
                            // For example, " draft " on "report.docx" becomes "draft.docx".
                            // Folders keep exactly the text that was typed.
                            if (!fileInfo.isDir()) {
                                text = text.trim() + "." + ext;
                            }
                            System.out.println(text);

                            final String fileNameWithExt = text;
                            NetdrivePresenter.getInstance().renameFile(fileInfo.getFileId(), text, new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    System.out.println("重命名文件建成功，新文件名为：" + fileNameWithExt);

                                    updateFileOfCurrentDir(false);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    System.out.println("重命名文件失败 errorCode=" + errorCode);
                                    ToastUtil.showMessage(MolaFileBaseActivity.this, NetdrivePresenter.ERROR_MSG.get());
                                    NetdrivePresenter.ERROR_MSG.set("");
                                }
                            });
                            // Editing ends as soon as the request is sent, not when it finishes. A
                            // successful rename also reloads the folder, which ends editing again.
                            cancelFileListEditing();
                        } else {
                            // Raw empty text gets the "文件名不能为空" toast. A blank, too long or
                            // rejected name gets A2013.
                            if (text.length() == 0) {
                                ToastUtil.showMessage(MolaFileBaseActivity.this, "文件名不能为空");
                            } else {
                                ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A2013));
                            }
                        }
                    }
                }
            });
            renameDialog.show();

        }
    }

    private void showUploadNewVersion() {
        // Reached after read permission is granted for request code 31. UPLOAD_TYPE 2 goes with
        // the selected file as SELECTED_FILE, while showUploadActivity sends only
        // CURRENT_FOLDER_ID.
        if (mSelectedFileList != null && mSelectedFileList.size() == 1) {
            Intent intent = new Intent(this, UploadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_FILE", mSelectedFileList.get(0));
            bundle.putInt("UPLOAD_TYPE", 2);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void showOldVersion() {
        if (mSelectedFileList != null && mSelectedFileList.size() == 1) {
            FileInfo fileInfo = mSelectedFileList.get(0);
        }
    }

    private void markRead() {
        // Passes the whole selection to the adapter. Unlike the star and stick-top actions, this
        // action does not leave editing mode.
        mFileListFragment.getFileAdapter().handleSetRead(mSelectedFileList);
    }

    private void stickTop() {
        // Only the first selected file and the current directory id go to the adapter, and editing
        // ends right after the call.
        long currentFolderId = mFileListFragment.getCurrentDirId();
        FileInfo fileInfo = mSelectedFileList.get(0);
        //针对添加置顶
        mFileListFragment.getFileAdapter().handleStickTop(fileInfo, currentFolderId);
        cancelFileListEditing();
    }

    private void cancelStickTop() {
        // Calls the same adapter method with the same arguments as stickTop.
        long currentFolderId = mFileListFragment.getCurrentDirId();
        FileInfo fileInfo = mSelectedFileList.get(0);
        mFileListFragment.getFileAdapter().handleStickTop(fileInfo, currentFolderId);
        cancelFileListEditing();
    }


    private void markStar() {
        // The whole selection is starred through the adapter, and editing mode ends afterwards.
        mFileListFragment.getFileAdapter().addStarMarkToFiles(mSelectedFileList);
        cancelFileListEditing();
    }

    private void cancelMarkStar() {
        mFileListFragment.getFileAdapter().removeStarMarkToFiles(mSelectedFileList);
        cancelFileListEditing();
    }

    private void showTeamManage() {
        // Opens team settings for the first selection's team info with request code 3.
        // onActivityResult reloads the folder when that screen returns RESULT_OK.
        TeamSettingActivity.showForResult(MolaFileBaseActivity.this, 3, mSelectedFileList.get(0).getTeamInfo());
        cancelFileListEditing();
    }

    @Override
    public void onClick(View v) {
        // Handles the editing toolbar's buttons and the lock and unlock views. The move button has
        // two roles, chosen by its current label.
        switch (v.getId()) {
            case R.id.deleteButton:
                showDeleteFileWarning();
                break;
            case R.id.downloadButton:
                checkWriteStoragePermmission();
                break;
            case R.id.moreButton:
                showPopupWindow();
                break;
            case R.id.shareButton:
                showShareActivity();
                break;
            case R.id.moveButton:
                // When the button reads file_edit_text it opens the first selection for editing.
                // If another user holds the lock, a toast asks for unlocking instead. A file
                // locked by the current user, or not locked, opens normally.
                if (((Button) v).getText().equals(getString(R.string.file_edit_text))) {
                    long fileId = mSelectedFileList.get(0).getFileId();
                    if (mSelectedFileList.get(0).isLockedByUser()) {
                        if (mSelectedFileList.get(0).getLockedByUser() != UserManager.getCurrentUserId()) {
                            Toast.makeText(MolaFileBaseActivity.this, "文件已被锁定，请先解锁", Toast.LENGTH_SHORT).show();
                        } else {
                            getEditUrl(fileId, -1);
                        }
                    } else {
                        getEditUrl(fileId, -1);
                    }
                } else {
                    showMoveActivity();
                }
                break;
            case R.id.tv_unlock:
                UnlockFile();
                break;
            case R.id.tv_lock:
                lockFile();
                break;
            default:
                break;
        }
    }

    private void getEditUrl(final long fileId, final int type) {
        // Unlike getUrl, this runs on the main thread, so the dialog is shown directly.
        showDialog1();
        FileTransferPresenter.getInstance().getEditFileUrl(fileId, type, new DaoCallback<FileTransferPresenter.UploadInfo>() {
            @Override
            public void onSuccess(FileTransferPresenter.UploadInfo uploadInfo) {
                MobclickAgent.onEvent(MolaFileBaseActivity.this, "edit");
                if (dialog != null) dialog.dismiss();
                Intent intent = new Intent(MolaFileBaseActivity.this.getApplicationContext(), PreviewActivity.class);
                // The filename is read from the selection when the response arrives. It names
                // whatever file is first in mSelectedFileList at that moment.
                intent.putExtra("filename", mSelectedFileList.get(0).getFileName());
                intent.putExtra("url", uploadInfo.url);
                intent.putExtra("token", uploadInfo.token);
                intent.putExtra("fileId", uploadInfo.fileid);
                intent.putExtra("type", 2);
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode) {
                if (dialog != null) dialog.dismiss();
                Log.i("failure", errorCode + "");
            }
        });
    }

    /**
     * The action sheet and its views are built once in initPopupWindow and reused. showPopupWindow
     * reconfigures them for each selection.
     */
    private BasePopupWindow popupWindow;
    private View contentView;
    private TextView tvFileName, tvReader, tvCommenter, tvRename, tvMove, tvCopy, tvDownload, tvFileDetail,
            tvEvaluate;
    private RecyclerView rcvReader, rcvCommenter;
    private PopUserAdapter readerAdapter, commenterAdapter;
    private LinearLayout llReader,llCommenter,llDownload,llCopy,llRename,llMove,llLock,llUnlock,llUpdateVersion,llMsboxSetting,llPopup,llHistory,llStar,llSetRead,llFileStatus,llFileLog,llUnPopUp,llUnStar,llTeamManager,llPdfToWord,llEvaluate;
    private ScrollView scrollView;

    private void initPopupWindow() {

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The content view is inflated only on first use, so repeated calls keep the same views
        // and listeners.
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popup_file_more, null);
        }
        popupWindow.setContentView(contentView);
        tvFileName = contentView.findViewById(R.id.tv_file_name);
        tvReader = contentView.findViewById(R.id.tv_reader);
        tvCommenter = contentView.findViewById(R.id.tv_commenter);
        tvRename = contentView.findViewById(R.id.tv_rename);
        tvMove = contentView.findViewById(R.id.tv_move);
        tvCopy = contentView.findViewById(R.id.tv_copy);
        tvDownload = contentView.findViewById(R.id.tv_download);
        tvFileDetail = contentView.findViewById(R.id.tv_file_detail);
        tvEvaluate = contentView.findViewById(R.id.tv_evaluate);
        rcvReader = contentView.findViewById(R.id.rcv_reader);
        rcvCommenter = contentView.findViewById(R.id.rcv_commenter);
        scrollView = contentView.findViewById(R.id.scl_pop);
        //知悉人
        readerAdapter = new PopUserAdapter();
        commenterAdapter = new PopUserAdapter();
        // Each RecyclerView gets its own horizontal LinearLayoutManager, because a layout manager
        // can be attached to only one RecyclerView.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvReader.setLayoutManager(layoutManager1);
        rcvCommenter.setLayoutManager(layoutManager2);
        rcvReader.setAdapter(readerAdapter);
        rcvCommenter.setAdapter(commenterAdapter);

        llReader = contentView.findViewById(R.id.ll_reader);
        llCommenter = contentView.findViewById(R.id.ll_commenter);
        llDownload = contentView.findViewById(R.id.ll_download);
        llRename = contentView.findViewById(R.id.ll_rename);
        llMove = contentView.findViewById(R.id.ll_move);
        llCopy = contentView.findViewById(R.id.ll_copy);
        llPdfToWord = contentView.findViewById(R.id.ll_pdftoword);
        llLock = contentView.findViewById(R.id.ll_lock);
        llUnlock = contentView.findViewById(R.id.ll_unlock);
        llUpdateVersion = contentView.findViewById(R.id.ll_update_version);
        llHistory = contentView.findViewById(R.id.ll_history);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHistory.getLayoutParams();
        // The history row gets a 12dp top margin, converted to pixels by dip2px, and is centered.
        layoutParams.topMargin = CommonFunUtil.dip2px(this, 12);
        layoutParams.gravity = Gravity.CENTER;
        llHistory.setLayoutParams(layoutParams);
        llPopup = contentView.findViewById(R.id.ll_pop_up);
        llStar = contentView.findViewById(R.id.ll_star);
        llSetRead = contentView.findViewById(R.id.ll_set_read);
        llFileStatus = contentView.findViewById(R.id.ll_file_status);
        llFileLog = contentView.findViewById(R.id.ll_file_log);
        llUnPopUp = contentView.findViewById(R.id.ll_unpop_up);
        llUnStar = contentView.findViewById(R.id.ll_unstar);
        llTeamManager = contentView.findViewById(R.id.ll_team_manager);
        llEvaluate = contentView.findViewById(R.id.ll_evaluate);
        llMsboxSetting = contentView.findViewById(R.id.ll_msbox_setting);
        // All action rows share popOnClick, which routes by the tapped row's id.
        llMsboxSetting.setOnClickListener(popOnClick);
        llRename.setOnClickListener(popOnClick);
        llMove.setOnClickListener(popOnClick);
        llEvaluate.setOnClickListener(popOnClick);
        llLock.setOnClickListener(popOnClick);
        llUnlock.setOnClickListener(popOnClick);
        llCopy.setOnClickListener(popOnClick);
        llPdfToWord.setOnClickListener(popOnClick);
        llUpdateVersion.setOnClickListener(popOnClick);
        llHistory.setOnClickListener(popOnClick);
        llPopup.setOnClickListener(popOnClick);
        llUnPopUp.setOnClickListener(popOnClick);
        llUnStar.setOnClickListener(popOnClick);
        llStar.setOnClickListener(popOnClick);
        llSetRead.setOnClickListener(popOnClick);
        llFileLog.setOnClickListener(popOnClick);
        llFileStatus.setOnClickListener(popOnClick);
        llTeamManager.setOnClickListener(popOnClick);
        llDownload.setOnClickListener(popOnClick);

    }

    /**
     * Scratch flag for the PDF check in showPopupWindow. It starts true and is set back to true
     * whenever that check clears it, so each showing starts from true.
     */
    private boolean flag = true;
    View.OnClickListener popOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The sheet closes before any action runs, including actions that open another dialog
            // or screen.
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.file_department_detail:
                    showDepartmentDetailActivity();
                    break;
                case R.id.file_detail:
                    showFolderDetail();
                    break;
                //下载
                case R.id.ll_download:
                    checkWriteStoragePermmission();
                    break;
                //重命名
                case R.id.ll_rename:
                    showRename();
                    break;
                //移动
                case R.id.ll_move:
                    showMoveActivity();
                    break;
                //复制
                case R.id.ll_copy:
                    showCopyActivity();
                    break;
                case R.id.ll_pdftoword:
                    //PDF转换为WORD
                    PdfToWord();
                    break;
                //上传新版本
                case R.id.ll_update_version:
                    checkReadStoragePermmission(31);
                    break;
                case R.id.ll_evaluate:
                    // The label equals A0045 only after showPopupWindow set it for a file with
                    // evaluation status 0, and that label means create an evaluation. Otherwise a
                    // file of type 2 gets the A0062 toast, and anything else opens the running
                    // evaluation flow.
                    if (tvEvaluate.getText().toString().equals(getString(R.string.A0045))) {
                        //创建评测
                        showCreateEvaluationActivity();
                    } else if (mSelectedFileList.get(0).getType() == 2) {
                        ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A0062));
                    } else {
                        //评测流程
                        showEvaluatingActivity();
                    }
                    break;
                //文件加锁
                case R.id.ll_lock:
                    lockFile();
                    break;
                //文件解锁
                case R.id.ll_unlock:
                    UnlockFile();
                    break;
                //版本历史
                case R.id.ll_history:
                    showOldVersion();
                    break;
                //置顶
                case R.id.ll_pop_up:
                    stickTop();
                    break;
                //取消置顶
                case R.id.ll_unpop_up:
                    cancelStickTop();
                    break;
                //标记为已读
                case R.id.ll_set_read:
                    markRead();
                    break;
                //标记为星标
                case R.id.ll_star:
                    markStar();
                    break;
                //取消标记为星标
                case R.id.ll_unstar:
                    cancelMarkStar();
                    break;
                //文件日志
                case R.id.ll_file_log:
                    showFileLogActivity();
                    break;
                //团队管理
                case R.id.ll_team_manager:
                    showTeamManage();
                    break;
                case R.id.ll_msbox_setting:
                    // Opens the manuscript-box settings with the current directory id and the
                    // first selected file.
                    Intent intent = new Intent(MolaFileBaseActivity.this,
                            CreateMsBoxActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("CURRENT_FOLDER_ID", mFileListFragment.getCurrentDirId());
                    intent.putExtras(bundle2);
                    intent.putExtra("fileInfo", (Serializable) mSelectedFileList.get(0));
                    startActivity(intent);
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluationStatusChanged(EvaluationStatusChangedEvent event) {
        // Ignores the event when nothing is selected. Runs on the main thread because of
        // ThreadMode.MAIN.
        if (mSelectedFileList == null || mSelectedFileList.size() == 0) {
            return;
        }
        FileInfo fileInfo = event.getFileInfo();
        // A non-null file copies its four evaluation fields onto the first selected file. A null
        // file makes the list refresh itself instead. The adapter is notified in both cases.
        if (fileInfo != null) {
            mSelectedFileList.get(0).setCurrentVersionEvaluation(fileInfo.getCurrentVersionEvaluation());
            mSelectedFileList.get(0).setEvaluationStatus(fileInfo.getEvaluationStatus());
            mSelectedFileList.get(0).setEvaluationFlowId(fileInfo.getEvaluationFlowId());
            mSelectedFileList.get(0).setAction(fileInfo.getAction());
        } else {
            getFileListFragment().getSwipeRefreshLayout().autoRefresh();
        }

        getFileListFragment().getFileAdapter().notifyDataSetChanged();
    }

    /**
     * 底部PopupWindow
     */
    private void showPopupWindow() {
        // Nothing is shown for an empty or unset selection.
        if (mSelectedFileList == null || mSelectedFileList.size() == 0) {
            return;
        }
        // The sheet is reused, so it scrolls back to the top and the selection-dependent rows are
        // hidden first. The checks below then decide each row afresh, and later checks override
        // earlier ones.
        scrollView.scrollTo(0, 0);
        llUnlock.setVisibility(View.GONE);
        llLock.setVisibility(View.GONE);
        llHistory.setVisibility(View.GONE);
        llStar.setVisibility(View.GONE);
        llSetRead.setVisibility(View.GONE);
        llPopup.setVisibility(View.GONE);
        llUpdateVersion.setVisibility(View.GONE);
        llUnPopUp.setVisibility(View.GONE);
        llUnStar.setVisibility(View.GONE);
        llTeamManager.setVisibility(View.GONE);
        llFileLog.setVisibility(View.GONE);
        llEvaluate.setVisibility(View.GONE);
        llMsboxSetting.setVisibility(View.GONE);
        llMove.setVisibility(View.GONE);
        tvFileDetail.setText(getString(R.string.A0012));

        // The manuscript-box settings row appears only for a marked box whose creator is the
        // current user.
        if (mSelectedFileList.get(0).getManuscriptBoxMark() == 1&&
                mSelectedFileList.get(0).getCreatorId()== UserManager.getCurrentUserId()) {
            llMsboxSetting.setVisibility(View.VISIBLE);
        }
        //移动
        if (mSelectedFileList.size() == 1 && CommonFunUtil.isOfficeFile(mSelectedFileList.get(0).getExtension())) {
            llMove.setVisibility(View.VISIBLE);
            if (CommonFunUtil.enableMove(mSelectedFileList)) {
                tvMove.setEnabled(true);
                llMove.setEnabled(true);
            } else {
                tvMove.setEnabled(false);
                llMove.setEnabled(false);
            }
        }
        // The detail line starts as the A0012 text. When folder detail applies, showFolderDetail
        // replaces it asynchronously with the server's count.
        if (CommonFunUtil.enableFolderDetail(mSelectedFileList)) {
            tvFileDetail.setVisibility(View.VISIBLE);
            showFolderDetail();
        } else {
            tvFileDetail.setVisibility(View.GONE);
        }
        if (CommonFunUtil.enableRename(mSelectedFileList)) {
            tvRename.setEnabled(true);
            llRename.setEnabled(true);
        } else {
            tvRename.setEnabled(false);
            llRename.setEnabled(false);
        }
        if (CommonFunUtil.enableCopy(mSelectedFileList)) {
            tvCopy.setEnabled(true);
            llCopy.setEnabled(true);
        } else {
            tvCopy.setEnabled(false);
            llCopy.setEnabled(false);
        }
        if (CommonFunUtil.enableFileLog(mSelectedFileList)) {
            llFileLog.setVisibility(View.VISIBLE);
        }
        if (CommonFunUtil.enableListOldVersions(mSelectedFileList)) {
            llHistory.setVisibility(View.VISIBLE);
        }

        if (CommonFunUtil.enableUploadVersion(mSelectedFileList)) {
            llUpdateVersion.setVisibility(View.VISIBLE);
        }
        // The download row stays visible; only its enabled state follows enableDownload.
        tvDownload.setEnabled(CommonFunUtil.enableDownload(mSelectedFileList));
        llDownload.setEnabled(CommonFunUtil.enableDownload(mSelectedFileList));

//判断是否有权限创建评测
        if (CommonFunUtil.enableCreateEvaluation(mSelectedFileList)) {
            llEvaluate.setVisibility(View.VISIBLE);
            // Status 0 sets the A0045 label that popOnClick compares against to choose creating a
            // new evaluation.
            if (mSelectedFileList.get(0).getEvaluationStatus() == 0) {
                tvEvaluate.setText(getString(R.string.A0045));
            }
        }

        // 标题为 A0216 或 A0215 的页面中不能点击评测
        if (getTitle().equals(getString(R.string.A0216)) || getTitle().equals(getString(R.string.A0215))) {
            llEvaluate.setEnabled(false);
            llEvaluate.setAlpha(0.5f);
        } else {
            llEvaluate.setEnabled(true);
            llEvaluate.setAlpha(1.0f);
        }

        // A non-zero status always shows the row. Status 10 reads A0046 when
        // currentVersionEvaluation is 0 and A0047 otherwise, 11 reads A0048, and 12 reads A0049.
        // Status 0 with a non-zero flow id reads A0046.
        if (mSelectedFileList.get(0).getEvaluationStatus() != 0) {
            llEvaluate.setVisibility(View.VISIBLE);
            if (mSelectedFileList.get(0).getEvaluationStatus() == 10) {
                if (mSelectedFileList.get(0).getCurrentVersionEvaluation() == 0) {
                    tvEvaluate.setText(getString(R.string.A0046));

                } else {
                    tvEvaluate.setText(getString(R.string.A0047));
                }
            } else if (mSelectedFileList.get(0).getEvaluationStatus() == 11) {
                tvEvaluate.setText(getString(R.string.A0048));
            } else if (mSelectedFileList.get(0).getEvaluationStatus() == 12) {
                tvEvaluate.setText(getString(R.string.A0049));
            }
        } else if (mSelectedFileList.get(0).getEvaluationFlowId() != 0) {
            tvEvaluate.setText(getString(R.string.A0046));
        }
        // Both stick-top rows are checked independently here, unlike showFileMoreMenu, where
        // cancel is offered only when stick is not.
        if (CommonFunUtil.enableStickTop(mSelectedFileList, getCurrentFolderId())) {
            llPopup.setVisibility(View.VISIBLE);
        }
        if (CommonFunUtil.enableCancelStickTop(mSelectedFileList, getCurrentFolderId())) {
            llUnPopUp.setVisibility(View.VISIBLE);
        }
        if (CommonFunUtil.enableSetRead(mSelectedFileList)) {
            llSetRead.setVisibility(View.VISIBLE);
        }
        if (CommonFunUtil.enableTeamManage(mSelectedFileList)) {
            llTeamManager.setVisibility(View.VISIBLE);
        }
        CommonFunUtil.enableDepartmentDetail(mSelectedFileList);

        // Any name not ending in "pdf", compared in lower case, clears the flag. For example,
        // ["a.pdf", "b.docx"] hides PDF-to-Word and resets the flag, while ["A.PDF"] shows it.
        for (FileInfo f : mSelectedFileList) {
            if (!(f.getFileName().toLowerCase().endsWith("pdf"))) {
                flag = false;
            }
        }
        if (!flag) {
            llPdfToWord.setVisibility(View.GONE);
            flag = true;
        } else {
            llPdfToWord.setVisibility(View.VISIBLE);
        }

        // Team-marked files lose rename, copy and new-version upload. Other files get rename and
        // copy back, while the new-version row keeps the state set earlier.
        if (mSelectedFileList.get(0).isTeamMark()){
            llRename.setVisibility(View.GONE);
            llCopy.setVisibility(View.GONE);
            llUpdateVersion.setVisibility(View.GONE);
        }else{
            llRename.setVisibility(View.VISIBLE);
            llCopy.setVisibility(View.VISIBLE);
        }

        if (mSelectedFileList.get(0).isDepartmentFile()){
            llCopy.setVisibility(View.GONE);
        }

        // One file shows its name in A0050. Several show the first name followed by "等多个文件".
        if (mSelectedFileList.size() == 1) {
            tvFileName.setText(String.format(getString(R.string.A0050), mSelectedFileList.get(0).getFileName()));
        } else if (mSelectedFileList.size() > 1) {
            tvFileName.setText(String.format(getString(R.string.A0050), mSelectedFileList.get(0).getFileName() + "等多个文件"));
        }

        //非企业版、非专业版隐藏评测
        if (!CommonFunUtil.isEnterprise() && !CommonFunUtil.isProfessional()) {
            llEvaluate.setVisibility(View.GONE);
        }

        // For a file, not a folder: lock while no user holds its lock, unlock while one does.
        if (!mSelectedFileList.get(0).isDir()) {
            if (CommonFunUtil.enableUploadVersion(mSelectedFileList) && !mSelectedFileList.get(0).isLockedByUser()) {
                llLock.setVisibility(View.VISIBLE);
            }
            if (CommonFunUtil.enableUnlockFile(mSelectedFileList) && mSelectedFileList.get(0).isLockedByUser()) {
                llUnlock.setVisibility(View.VISIBLE);
            }
        }

        // Applied after the lock checks, so a non-office file never shows the lock row, though it
        // can still show unlock.
        if (!CommonFunUtil.isOfficeFile(mSelectedFileList.get(0).getExtension())) {
            llLock.setVisibility(View.GONE);
        }

        // The reader and commenter lists are cleared first so the previous selection's users do
        // not appear while the two requests below are pending.
        readerAdapter.setContactList(null);
        commenterAdapter.setContactList(null);

        getFileCommentAccessUsers(mSelectedFileList.get(0).getFileId());
        getFileAccessUsers(mSelectedFileList.get(0).getFileId());

        View mView = LayoutInflater.from(this).inflate(R.layout.fragment_file_list, null);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_white_4dp));
        popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 跳转到创建评测页面
     */
    private void showCreateEvaluationActivity() {
        Intent intent = new Intent(this, CreateEvaluationActivity.class);
        intent.putExtra("fileInfo", mSelectedFileList.get(0));
        startActivity(intent);
    }

    /**
     * 跳转到评测流程页面
     */
    private void showEvaluatingActivity() {
        Intent intent = new Intent(this, EvaluatingActivity.class);
        intent.putExtra("fileInfo", mSelectedFileList.get(0));
        startActivity(intent);
    }

    private void getFileCommentAccessUsers(long fileId) {
        // Runs on each opening of the sheet. On success the commenter row shows the count through
        // A0023 together with the list, or hides when the list is empty. Failures are ignored.
        NetdrivePresenter.getInstance().getFileCommentAccessUsers(fileId, new DaoCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                runOnUiThread(() -> {
                    if (contacts.size() == 0) {
                        tvCommenter.setText("");
                        llCommenter.setVisibility(View.GONE);
                    } else {
                        tvCommenter.setText(String.format(getString(R.string.A0023), contacts.size()));
                        llCommenter.setVisibility(View.VISIBLE);
                    }
                    commenterAdapter.setContactList(contacts);
                });
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    private void getFileAccessUsers(long fileId) {
        // Same handling as the commenter list, using A0022 for the reader count.
        NetdrivePresenter.getInstance().getFileAccessUsers(fileId, new DaoCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                runOnUiThread(() -> {
                    if (contacts.size() == 0) {
                        tvReader.setText("");
                        llReader.setVisibility(View.GONE);
                    } else {
                        tvReader.setText(String.format(getString(R.string.A0022), contacts.size()));
                        llReader.setVisibility(View.VISIBLE);
                    }
                    readerAdapter.setContactList(contacts);
                });
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Code 31 leads to a new-version upload and any other code, 30 in practice, to a plain upload.
     * Without the permission the code is carried through requestPermission to
     * onRequestPermissionsResult.
     */
    private void checkReadStoragePermmission(int requestCode) {
        int permmissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permmissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, requestCode);
        } else {
            if (requestCode == 31) {
                showUploadNewVersion();
            } else {
                showUploadActivity();
            }
        }
    }

    private void showUploadActivity() {
        // Uploads go into the current directory, passed as CURRENT_FOLDER_ID.
        Intent intent = new Intent(this, UploadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("CURRENT_FOLDER_ID", getFileListFragment().getCurrentDirId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Type 0 creates a folder in the current directory. Types 1 to 3 come from the docx, xlsx and
     * pptx menu entries: they create a file through UserPresenter with the current folder's owner
     * id, then open it for editing.
     */
    private void showCreateFolder(int type) {

        final CreateDialog mCreateDialog = new CreateDialog(this, "新建文件", "", "确认", "取消", type, new CreateDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(boolean isClickRightButton, String text, final int type) {
                if (isClickRightButton) {
                    // Validation uses the trimmed text, so "  notes  " is created as "notes". Raw
                    // empty text shows A20132; a blank, too long or rejected name shows A2013.
                    if (text.trim().length() <= 100 && text.trim().length() >= 1 && !MMRegexUtil.checkFileName(text.trim())) { //中文是一个字符
                        if (type == 0) {
                            NetdrivePresenter.getInstance().createDir(MolaFileBaseActivity.this, text.trim(), getFileListFragment().getCurrentDirId(), new DaoCallback<Long>() {
                                @Override
                                public void onSuccess(Long aLong) {
                                    System.out.println("新建文件夹建成功");
                                    // A new folder only reloads the list; its creation failure is
                                    // only printed.
                                    getFileListFragment().updateFileOfCurrentDir(false);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    System.out.println("新建文件夹失败 errorCode=" + errorCode);
                                }
                            });
                        } else {
                            UserPresenter.createNewFile(getCurrentFolderId(), text.trim(),
                                    type, getCurrentOwnnerId(), new DaoCallback<Long>() {
                                        @Override
                                        public void onSuccess(Long fileId) {
                                            // After the file is created, the list reloads and an
                                            // edit URL is fetched. The new file then opens in
                                            // PreviewActivity in edit mode under its trimmed name.
                                            // An edit-URL failure shows and clears the presenter's
                                            // error text.
                                            getFileListFragment().updateFileOfCurrentDir(false);
                                            showDialog1();
                                            FileTransferPresenter.getInstance().getEditFileUrl(fileId, -1, new DaoCallback<FileTransferPresenter.UploadInfo>() {
                                                @Override
                                                public void onSuccess(FileTransferPresenter.UploadInfo uploadInfo) {
                                                    MobclickAgent.onEvent(MolaFileBaseActivity.this, "edit");
                                                    if (dialog != null) dialog.dismiss();
                                                    Intent intent = new Intent(MolaFileBaseActivity.this.getApplicationContext(), PreviewActivity.class);
                                                    intent.putExtra("filename", text.trim());
                                                    intent.putExtra("url", uploadInfo.url);
                                                    intent.putExtra("token", uploadInfo.token);
                                                    intent.putExtra("fileId", uploadInfo.fileid);
                                                    intent.putExtra("type", 2);
                                                    intent.putExtra("isEdit", true);
                                                    Log.i("MainActivity", uploadInfo.url);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onFailure(int errorCode) {
                                                    if (dialog != null) dialog.dismiss();
                                                    Log.i("failure", errorCode + "");
                                                    Toast.makeText(getApplicationContext(), NetdrivePresenter.ERROR_MSG.get(), Toast.LENGTH_SHORT).show();
                                                    NetdrivePresenter.ERROR_MSG.set("");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(int errorCode) {

                                        }
                                    });

                        }

                    } else {
                        if (text.length() == 0) {
                            ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A20132));
                        } else ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A2013));
                    }
                }
            }
        });
        mCreateDialog.show();

    }

    private void showCreateTeam() {
        Intent intent = new Intent(this, CreateGroupActivity.class);
        startActivity(intent);
    }


    private void checkWriteStoragePermmission() {
        // Downloads at once when write access is already held. Otherwise it asks with request code
        // 30, and onRequestPermissionsResult resumes the download.
        int permmissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permmissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 30);
        } else {
            downloadFile();
        }
    }

    private void requestPermission(String permmission, int requestCode) {
        // When the system advises a rationale, the request waits behind an indefinite Snackbar on
        // fileToolBar until its confirm action is tapped. Otherwise the permission is requested
        // immediately.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permmission)) {
            String reason;
            reason = getString(R.string.A0026);
            if (permmission == Manifest.permission.WRITE_EXTERNAL_STORAGE)
                reason = getString(R.string.A0026);
            Snackbar.make(fileToolBar, reason, Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.confirm_text), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(MolaFileBaseActivity.this, new String[]{permmission}, requestCode);
                }
            }).setActionTextColor(getResources().getColor(R.color.colorAccent)).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permmission}, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 30 is shared by the write-storage request for download and the read-storage
        // request for upload (checkReadStoragePermmission(30)). This branch tells them apart by
        // permissions[0], so only a granted WRITE_EXTERNAL_STORAGE continues to downloadFile. A
        // granted read permission under code 30 opens the upload screen.
        if (requestCode == 30) {
            //下载文件权限
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(fileToolBar, getString(R.string.A0114), Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadFile();
                } else if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showUploadActivity();
                }
            }
        } else if (requestCode == 31) {
            // Code 31 comes only from checkReadStoragePermmission(31) and resumes the new-version
            // upload. Both branches read only the first grant result, and a denial shows A0114.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(fileToolBar, getString(R.string.A0114), Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUploadNewVersion();
            }
        }
    }

    private void showShareActivity() {
        // Requires a bound phone (getIsBindPhone() == 1) or an enterprise build; otherwise
        // showConfirmDialog offers to bind a phone. With neither mFileInfo nor exactly one
        // selected file it returns while still in editing mode.
        if (UserManager.getInstance().getCurrentUser().getIsBindPhone() == 1 || (CommonFunUtil.isEnterprise())) {
            {
                FileInfo rootFileInfo = null;
                if (mFileInfo != null) {
                    if (mSelectedFileList != null && mSelectedFileList.size() == 1) {
                        rootFileInfo = mSelectedFileList.get(0);
                    } else {
                        rootFileInfo = mFileInfo;
                    }
                } else if (mSelectedFileList != null && mSelectedFileList.size() == 1) {
                    rootFileInfo = mSelectedFileList.get(0);
                } else {
                    return;
                }

                cancelFileListEditing();
            }
        } else
            showConfirmDialog();
    }

    private void showConfirmDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.A0044);
        alertDialogBuilder
                .setMessage(R.string.hints_content);
        // The positive button opens PhoneBindActivity. The negative button only closes the dialog.
        alertDialogBuilder.setPositiveButton(R.string.A0914, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(MolaFileBaseActivity.this, PhoneBindActivity.class);
            startActivity(intent);
        });

        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        alertDialogBuilder.show();
    }

    private void showMoveActivity() {
        Intent intent = new Intent(this, MoveToFolderActivity.class);
        Bundle bundle = new Bundle();

        // The move screen receives the ids as strings, move mode 0, a parent id and whether any
        // selected entry has type 2.
        String[] fileIds = new String[mSelectedFileList.size()];
        long fileParentId = Long.MAX_VALUE;
        boolean hasFolder = false;

        for (int i = 0; i < mSelectedFileList.size(); i++) {
            FileInfo file = mSelectedFileList.get(i);
            fileIds[i] = file.getFileId() + "";
            // Each iteration overwrites the parent id, so the last file's parent is sent. For
            // example, parents 5 then 9 send 9, and an empty selection sends Long.MAX_VALUE.
            fileParentId = file.getParentId();

            if (file.getType() == 2) {
                hasFolder = true;
            }
        }
        bundle.putStringArray("SELECTED_FILES_SRINGIDS", fileIds);
        bundle.putInt("HANDLE_SELECTED_FILES_TYPE", 0);
        bundle.putLong("SELECTED_FILES_PARENTID", fileParentId);

        bundle.putBoolean("hasFolder", hasFolder);

        intent.putExtras(bundle);
        startActivity(intent);
        cancelFileListEditing();
    }

    private void showCopyActivity() {
        // Same bundle as showMoveActivity, but with HANDLE_SELECTED_FILES_TYPE 1, so the same
        // screen copies instead of moving.
        Intent intent = new Intent(this, MoveToFolderActivity.class);
        Bundle bundle = new Bundle();

        String[] fileIds = new String[mSelectedFileList.size()];
        long fileParentId = Long.MAX_VALUE;
        boolean hasFolder = false;

        for (int i = 0; i < mSelectedFileList.size(); i++) {
            FileInfo file = mSelectedFileList.get(i);
            fileIds[i] = file.getFileId() + "";
            fileParentId = file.getParentId();

            if (file.getType() == 2) {
                hasFolder = true;
            }
        }
        bundle.putStringArray("SELECTED_FILES_SRINGIDS", fileIds);
        bundle.putInt("HANDLE_SELECTED_FILES_TYPE", 1);
        bundle.putLong("SELECTED_FILES_PARENTID", fileParentId);

        bundle.putBoolean("hasFolder", hasFolder);

        intent.putExtras(bundle);
        startActivity(intent);
        cancelFileListEditing();
    }

    private void downloadFile() {
        // An empty or unset selection gets the A0015 toast instead of a download.
        if (mSelectedFileList != null && mSelectedFileList.size() >= 1) {
            // Downloads start only from checkWifi's success callback, and its failure does nothing
            // here.
            TransferManager.getInstance().checkWifi(this, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Toast.makeText(MolaFileBaseActivity.this, getString(R.string.A0020), Toast.LENGTH_SHORT).show();
                    for (FileInfo fileInfo : mSelectedFileList) {
                        // Each file downloads its current version to the path PathUtil derives for
                        // that version. Results are only logged, and the list is not reloaded.
                        String filePath = PathUtil.getInstance().downLoadPath(fileInfo, fileInfo.getCurrentVersion());
                        TransferManager.getInstance().downloadFile(MolaFileBaseActivity.this, fileInfo, fileInfo.getCurrentVersion(), filePath, new DaoCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                Log.i("downloadFile", "下载文件成功");
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                Log.e("downloadFile", "下载文件失败 errorCode = " + errorCode);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        } else {
            Toast.makeText(MolaFileBaseActivity.this, getString(R.string.A0015), Toast.LENGTH_SHORT).show();
        }
    }


    private void showDeleteFileWarning() {
        // The warning text depends on the delete button's label: file_remove_text gives A2010, and
        // anything else gives A0040. Confirming runs deleteFile.
        String text = fileToolBar.getDeleteButton().getText().toString().trim().equals(getString(R.string.file_remove_text)) ? getString(R.string.A2010) : getString(R.string.A0040);
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(text);
        commonDialog.setLeftBtnText("取消");
        commonDialog.setRightBtnText("确定");
        commonDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                deleteFile();
            }
        });
        commonDialog.show();
    }


    private void deleteFile() {
        if (mSelectedFileList != null && mSelectedFileList.size() >= 1) {
            for (FileInfo fileInfo : mSelectedFileList) {
                if (fileInfo.getEvaluationStatus() == 11 || fileInfo.getEvaluationStatus() == 10) {
                    ToastUtil.showMessage(this, String.format(getString(R.string.A0016), fileInfo.getFileName()));
                    return;
                }
            }
            for (FileInfo fileInfo : mSelectedFileList) {
                final List<Long> fileIds = new ArrayList<>();
                final List<Long> quitMultiSharesFiles = new ArrayList<>();
                // Statuses 10 and 11 block deletion. The whole selection is checked before any
                // request is sent, so nothing is deleted when such a file is selected.
                if (fileInfo.getEvaluationStatus() == 11 || fileInfo.getEvaluationStatus() == 10) {
                    ToastUtil.showMessage(this, String.format(getString(R.string.A0016), fileInfo.getFileName()));
                    return;
                }
                // A file that allows both delete and leave is left, not deleted. A file allowing
                // neither leaves both lists empty.
                if (fileInfo.enableDelete() && fileInfo.enableLeave()) {
                    quitMultiSharesFiles.add(new Long(fileInfo.getFileId()));
                } else if (fileInfo.enableDelete()) {//此处可以进行删除
                    fileIds.add(new Long(fileInfo.getFileId()));
                } else if (fileInfo.enableLeave()) {//此处可以进行移出
                    quitMultiSharesFiles.add(new Long(fileInfo.getFileId()));
                }

                // Each file gets its own delete request. On success the folder reloads and the ids
                // are removed from the local disk cache.
                if (fileIds.size() > 0) {
                    NetdrivePresenter.getInstance().deleteFiles(this, fileIds, 0, new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.i("delete file", "删除文件成功");
                            updateFileOfCurrentDir(false);
                            deleteFileIncache(fileIds);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // Code 320 has its own message, A0202. Other codes show and clear
                                // the presenter's shared error text on the main looper.
                                if (errorCode == 320) {
                                    ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A0202));
                                } else {
                                    ToastUtil.showMessage(MolaFileBaseActivity.this, NetdrivePresenter.ERROR_MSG.get());
                                    NetdrivePresenter.ERROR_MSG.set("");
                                }
                            });

                        }
                    });

                }

                // The leave request is sent for every file, after any delete request, with that
                // file's own quit list.
                NetdrivePresenter.getInstance().quitMultiShares(quitMultiSharesFiles, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.i("quitMultiShares file", "退出共享文件成功");
                        updateFileOfCurrentDir(false);
                        deleteFileIncache(quitMultiSharesFiles);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Log.i("quitMultiShares", "退出共享文件失败");

                    }
                });

            }


        }
    }

    private void deleteFileIncache(List<Long> list) {
        // Removes each id synchronously from the local disk database so cached listings no longer
        // show it.
        for (Long id : list) {
            DiskDao.getInstance().deleteFileSync(id);
        }
    }

    private void updateFileOfCurrentDir(boolean forImprotFileToCloudDisk) {
        // Callers include broadcasts and network callbacks, so leaving editing is posted to the
        // main looper. The fragment reload itself starts on the calling thread.
        new Handler(Looper.getMainLooper()).post(() -> cancelFileListEditing());
        mFileListFragment.updateFileOfCurrentDir(forImprotFileToCloudDisk);
    }

    private void showFileMoreMenu(View anchorView) {
        // Builds the menu from the same CommonFunUtil checks as the action sheet. Stick-top and
        // cancel-stick-top are mutually exclusive here, and item ids route through
        // onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(this, anchorView);
        popupMenu.setOnMenuItemClickListener(this);

        Menu mMenuView = popupMenu.getMenu();
        if (CommonFunUtil.enableFolderDetail(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_detail, Menu.NONE, R.string.file_folder_detail);
        }
        if (CommonFunUtil.enableRename(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_rename, Menu.NONE, getString(R.string.file_rename_text));
        }
        if (CommonFunUtil.enableCopy(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_copy, Menu.NONE, getString(R.string.file_copy_text));
        }
        if (CommonFunUtil.enableListOldVersions(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_old_version, Menu.NONE, getString(R.string.file_old_version_text));
        }
        if (CommonFunUtil.enableUploadVersion(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_new_version, Menu.NONE, getString(R.string.file_new_version_text));
        }

        if (CommonFunUtil.enableStickTop(mSelectedFileList, getCurrentFolderId())) {
            mMenuView.add(Menu.NONE, R.id.file_stick_top, Menu.NONE, getString(R.string.file_stick_top_text));
        } else if (CommonFunUtil.enableCancelStickTop(mSelectedFileList, getCurrentFolderId())) {
            mMenuView.add(Menu.NONE, R.id.file_stick_top_cancel, Menu.NONE, getString(R.string.file_stick_top_cancel_text));
        }
        if (CommonFunUtil.enableSetRead(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_mark_read, Menu.NONE, getString(R.string.file_mark_read_text));
        }
        if (CommonFunUtil.enableStarMark(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_mark_star, Menu.NONE, getString(R.string.file_mark_star_text));
        }
        if (CommonFunUtil.enableCancelStarMark(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_cancel_mark_star, Menu.NONE, getString(R.string.file_cancel_mark_star_text));
        }

        if (CommonFunUtil.enableTeamManage(mSelectedFileList)) {
            mMenuView.add(Menu.NONE, R.id.file_team_manager, Menu.NONE, R.string.teammanager_team_manage);
        }
        popupMenu.show();


    }

    private MolaFileListFragment getFileListFragment() {
        return mFileListFragment;
    }

    @Override
    public void onClickFileActionButton(FileInfo fileInfo, View anchorView) {

        // Replaces the selection with the tapped file before opening the sheet. clear() acts on
        // the list handed in by onSelectedFileChanged, which is held by reference, so
        // onSelectedFileChanged must have run first.
        mSelectedFileList.clear();
        mSelectedFileList.add(fileInfo);
        showPopupWindow();
    }

    public void showActionPopMenu(View anchorView) {
        PopupMenu popupMenu = new PopupMenu(this, anchorView);

        Menu mMenuView = popupMenu.getMenu();

        // Both entries go to onMenuItemClick. This popup does not reset editing or the selection.
        mMenuView.add(Menu.NONE, R.id.menu_file_share_setting, Menu.FLAG_APPEND_TO_GROUP, getString(R.string.A0206));
        mMenuView.add(Menu.NONE, R.id.menu_file_share_parent, Menu.FLAG_APPEND_TO_GROUP, getString(R.string.A0207));

        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    public void showPopFormBottom() {
        // The parent-folder button opens the parent of the current file, and the share-setting
        // button runs the share check.
        MolaSharedFileActionPopWin menuWindow = new MolaSharedFileActionPopWin(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.file_share_parent_BT:
                        showFileOfParentFolder();
                        break;
                    case R.id.file_share_setting_BT: {
                        showShareActivity();
                        break;
                    }

                }

            }
        });

        View contentView = getWindow().getDecorView();

        //显示窗口
        menuWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    }


    void showFileOfParentFolder() {
        FileInfo fileInfo = null;
        // Prefers mFileInfo, then a single selected file, and otherwise does nothing. It opens the
        // chosen file's parent folder by id.
        if (mFileInfo != null) {
            fileInfo = mFileInfo;
        } else if (mSelectedFileList != null && mSelectedFileList.size() == 1) {
            fileInfo = mSelectedFileList.get(0);
        } else {
            return;
        }
        CommonFunUtil.openFile(this, fileInfo.getParentId());
    }

    private void showDialog1() {
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.A04641));
        // Cancelable, so the back key can close it before the request returns. The callbacks still
        // dismiss it through the dialog field.
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // While editing, Back only leaves editing mode. Otherwise it steps up one folder or
        // finishes at the root.
        if (isEditing) {
            cancelFileListEditing();
        } else {
            backFolder();
        }
        System.out.println("MolaFileListActivity 按下了back键   onBackPressed()");
    }

    protected void backFolder() {
        cancelFileListEditing();
        // A stack of size 1 means the root is shown, so the activity finishes. Otherwise both
        // stacks are popped together to keep the id stack and the folder stack aligned.
        if (mFileListFragment.getFileIdStack().size() == 1) {
            finish();
        } else {
            //fileIdStack栈 中是将要显示的列表的文件夹链。
            mFileListFragment.getFileIdStack().pop();
            mFileListFragment.getmFoldersStack().pop();

            // Ids 2, 3, 4, 7, 8, 9 and 10 are reloaded with updateFileList(id, true); any other id
            // is read from cache.
            long nextFolderId = (long) mFileListFragment.getFileIdStack().peek();
            // 这些特殊文件夹从服务器刷新，其余从缓存读取
            if (nextFolderId == 3L || nextFolderId == 2L || nextFolderId == 4L || nextFolderId == 7L || nextFolderId == 9L || nextFolderId == 10L || nextFolderId == 8L) {
                mFileListFragment.updateFileList(nextFolderId, true);
            } else {
                mFileListFragment.updateFileListFromCache(nextFolderId);
            }
            // Names longer than 10 characters are cut to 8 plus "...", so "ProjectPlans" (12)
            // shows as "ProjectP...". A name of exactly 10 characters is kept whole.
            if (getCurrentTitle().length() > 10)
                setTitle(getCurrentTitle().substring(0, 8) + "...");
            else
                setTitle(getCurrentTitle());
            // Publishes the folder now on top of the stack through YoZoApplication.CURRENT_FOLDER,
            // then rebuilds the options menu.
            YoZoApplication.CURRENT_FOLDER = getFileListFragment().getmFoldersStack().peek();
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The result is discarded. The call is made for its side effect of enabling the back arrow
        // on the action bar.
        getCurrentTitle();
        titleTextView.setText(title);
    }

    public String getCurrentTitle() {
        String title = "";
        // Returns "" when there is no fragment or folder stack. Otherwise it returns the name of
        // the folder on top of the stack.
        if (mFileListFragment != null && mFileListFragment.getmFoldersStack() != null) {
            title = mFileListFragment.getmFoldersStack().peek().getFileName();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
            }
        }
        return title;
    }

    public long getCurrentFolderId() {
        // Long.MAX_VALUE stands for no current folder. The receiver compares incoming file ids
        // against this value.
        long currentFolderId = Long.MAX_VALUE;
        if (mFileListFragment != null && mFileListFragment.getmFoldersStack() != null) {
            currentFolderId = mFileListFragment.getmFoldersStack().peek().getFileId();
        }
        return currentFolderId;
    }

    /**
     * 返回当前文件夹的ownerId，新建文件时需要传入
     *
     * @return
     */
    public long getCurrentOwnnerId() {
        // Long.MAX_VALUE when there is no fragment or stack. The value read is the top folder's
        // owner id, despite the variable name.
        long currentFolderId = Long.MAX_VALUE;
        if (getFileListFragment() != null && getFileListFragment().getmFoldersStack() != null) {
            currentFolderId = getFileListFragment().getmFoldersStack().peek().getOwnerId();
        }
        return currentFolderId;
    }


    private void UnlockFile() {
        // Acts on the first selected file. On success it clears the lock locally, refreshes the
        // list and broadcasts Handle_LockFile_SUCCESS with the file, so other screens can update.
        // Editing ends before the response arrives.
        if (mSelectedFileList.size() > 0) {
            FileInfo fileInfo = mSelectedFileList.get(0);

            NetdrivePresenter.getInstance().unLockFile(fileInfo.getFileId(), new DaoCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    runOnUiThread(() -> {
                        ToastUtil.showMessage(MolaFileBaseActivity.this, getString(R.string.A0184));
                        fileInfo.setLockedByUser(0);
                        mFileListFragment.getFileAdapter().notifyDataSetChanged();

                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(MolaFileBaseActivity.this);
                        Intent intent = new Intent("com.drarevik.yozocloud.Handle_LockFile_SUCCESS");
                        intent.putExtra("fileInfo", fileInfo);
                        manager.sendBroadcast(intent);
                    });
                }

                @Override
                public void onFailure(int i) {
                    runOnUiThread(() -> {
                        ToastUtil.showMessage(MolaFileBaseActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    });
                }
            });
            cancelFileListEditing();
        }
    }

    private void lockFile() {
        // Mirrors UnlockFile, but success marks the current user as the lock holder and sends no
        // toast or broadcast. A failure shows and clears the presenter's error text.
        if (mSelectedFileList.size() > 0) {
            FileInfo fileInfo = mSelectedFileList.get(0);

            NetdrivePresenter.getInstance().lockFile(fileInfo.getFileId(), new DaoCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    runOnUiThread(() -> {
                        fileInfo.setLockedByUser(UserManager.getCurrentUserId());
                        mFileListFragment.getFileAdapter().notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(int i) {
                    runOnUiThread(() -> {
                        ToastUtil.showMessage(MolaFileBaseActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    });
                }
            });
            cancelFileListEditing();
        }
    }

    private void showFileLogActivity() {


    }

    private void showDepartmentDetailActivity() {
        // Opens department detail for the first selected file, queried by folder id, then leaves
        // editing.
        FileInfo fileInfo = mSelectedFileList.get(0);
        DepartmentDetailActivity.startActivity(this, fileInfo.getFileId(), DepartmentPresenter.GetDeparmentDetailByFolderId, fileInfo.getFileName());
        cancelFileListEditing();
    }

    public void setFileListEditing() {
        // Sets the flag first so that invalidateOptionsMenu and onBackPressed see editing mode. It
        // then shows the editing bars and puts the fragment into editing.
        isEditing = true;
        showFileToolBarWithAnimate();
        showEditingTopBar();
        mFileListFragment.setFileListEditing();
        invalidateOptionsMenu();
    }

    public void cancelFileListEditing() {
        // Reverses setFileListEditing. The editing top bar is looked up by id, so the layout must
        // contain file_list_editing_topbar.
        isEditing = false;
        hideFileToolBarWithAnimate();
        mFileListFragment.cancelFileListEditing();
        invalidateOptionsMenu();
    }

    public void showFileToolBarWithAnimate() {
        fileToolBar.setVisibility(View.VISIBLE);
        showEditingTopBar();
    }

    public void showEditingTopBar() {
        findViewById(R.id.file_list_editing_topbar).setVisibility(View.VISIBLE);
    }

    private void hideFileToolBarWithAnimate() {
        fileToolBar.setVisibility(View.GONE);
        hideEditingTopBar();

    }

    private void hideEditingTopBar() {
        findViewById(R.id.file_list_editing_topbar).setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the activity's own options menu stays empty.
        return true;
    }


    //点击叉叉，取消文件列表的编辑模式
    @Override
    public void onCancelAction() {
        cancelFileListEditing();
    }

    //点击全选，取消全选
    @Override
    public void onSelectAllAction(boolean allSeleted) {
        // The top bar's select-all toggle decides which way the fragment changes the selection.
        if (allSeleted) {
            selectAllFiles();
        } else {
            unselectAllFiles();
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // One handler serves the sort menu, the more menu, the share menu and the create menu.
        // Unknown ids fall through to onOptionsItemSelected.
        switch (item.getItemId()) {

            case R.id.fileSort:
                showSortPopMenu(topToolbar.findViewById(R.id.popup_view));
                break;
            case R.id.edit:
                setFileListEditing();
                break;
            case R.id.file_sort_by_name_a:
                sortByNameA(item);
                // Each sort choice is also posted on RxBus under the tag "MDEFAULTSORTTYPE" with
                // the item id, so other subscribers can follow the same order.
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.file_sort_by_name_d:
                sortByNameD(item);
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.file_sort_by_size_a:
                sortBySizeA(item);
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.file_sort_by_size_d:
                sortBySizeD(item);
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.file_sort_by_modify_a:
                sortByModifyTimeA(item);
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.file_sort_by_modify_d:
                sortByModifyTimeD(item);
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.file_sort_by_unRead_d:
                sortByUnreadD(item);
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.file_rename:
                showRename();
                break;
            case R.id.file_copy:
                showCopyActivity();
                break;
            case R.id.file_new_version:
                checkReadStoragePermmission(31);
                break;
            case R.id.file_old_version:
                showOldVersion();
                break;
            case R.id.file_mark_read:
                markRead();
                break;
            case R.id.file_mark_star:
                markStar();
                break;
            case R.id.file_cancel_mark_star:
                cancelMarkStar();
                break;
            case R.id.file_stick_top:
                stickTop();
                break;
            case R.id.file_stick_top_cancel:
                cancelStickTop();
                break;
            case R.id.file_team_manager:
                showTeamManage();
                break;
            case R.id.file_detail:
                showFolderDetail();
                break;
            case R.id.file_department_detail:
                showDepartmentDetailActivity();
                break;
            case R.id.popup_menu_option_createTeam:
                showCreateTeam();
                break;
            case R.id.popup_menu_option_applyToJoinTeam:
                showApplyToJoinTeamActivity();
                break;
            case R.id.popup_menu_option_publish_notice:
                showPublishNotice();
                RxBus.getDefault().post(item.getItemId(),"MDEFAULTSORTTYPE");
                break;
            case R.id.popup_menu_option_upload:
                // Plain upload uses request code 30, which onRequestPermissionsResult tells apart
                // from download by the requested permission.
                checkReadStoragePermmission(30);
                break;
            case R.id.popup_menu_option_createFolder:
                showCreateFolder(0);
                break;
            case R.id.popup_menu_option_createDocx:
                // The number passed is the create type: 0 is a folder, and 1 to 3 are the document
                // kinds handled in showCreateFolder.
                showCreateFolder(1);
                break;
            case R.id.popup_menu_option_createXlsx:
                showCreateFolder(2);
                break;
            case R.id.popup_menu_option_createPptx:
                showCreateFolder(3);
                break;
            case R.id.scanToJoin:
                showScanActivity();
                break;
            case R.id.joinByLink:
                showJoinByLink();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showApplyToJoinTeamActivity() {
        Toast.makeText(this, getString(R.string.A0036), Toast.LENGTH_SHORT).show();
    }

    private void showPublishNotice() {
        Intent intent = new Intent(this, PublishEnterpriseNoticeActivity.class);
        startActivity(intent);
    }

    private void showNotification() {
        Intent intent = new Intent();
        intent.setClass(this, NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 2 reaches onActivityResult, which does nothing for it.
        startActivityForResult(intent, 2);
    }

    private void recreateOptionsMenu() {
        invalidateOptionsMenu();
    }


    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("title")
                .setMessage("message")
                .create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.myAlertStyle);
        dialog.show();

    }

    //显示选择的编辑的列表
    @Override
    public void onSelectedFileChanged(List<FileInfo> fileList) {
        // The list is stored by reference, not copied. The toolbar recomputes its enabled buttons
        // for the new selection, with 0L as the second argument.
        mSelectedFileList = fileList;

        if (fileToolBar != null)
            fileToolBar.resetEnableWithFileList(mSelectedFileList, 0L);

        boolean allSelected = false;
        // All is selected when the selection size equals the adapter count. For example, 5 of 5
        // gives true, and an empty folder with nothing selected gives true as well.
        if (getFileListFragment() != null && getFileListFragment().getFileAdapter() != null && mSelectedFileList.size() == getFileListFragment().getFileAdapter().getCount()) {
            allSelected = true;
        }
        if (fileListEditingTopBar != null)
            fileListEditingTopBar.setSelectedCount(mSelectedFileList.size(), allSelected);

    }

    @Override
    public void onEditStatusChanged(boolean isEditing) {

    }

    @Override
    public void resetFileToolBar() {
    }

    @Override
    public void scrollList(List<FileInfo> fileList, int flag) {
        // A stored targetFileId, where -2 means absent, scrolls to that target once and is then
        // removed. Otherwise the list scrolls only when it is non-empty and its first entry is not
        // team-marked.
        if (SharedPrefUtil.getInstance().getLong("targetFileId", -2L) != -2L) {
            getFileListFragment().scrollTargetListView(flag);
            SharedPrefUtil.getInstance().remove("targetFileId");
        } else if (fileList.size() != 0 && !fileList.get(0).isTeamMark()) {
            getFileListFragment().scrollListView(flag);
        }

    }

    private void showFolderDetail() {
        //获取文件夹内文件个数
        NetdrivePresenter.getInstance().getFileNumInFolder(mSelectedFileList.get(0).getFileId(), new DaoCallback<String>() {
            @Override
            public void onSuccess(String s) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Full-width commas in the server text become " ∙ ", so "a，b" is shown as "a ∙
                    // b".
                    String text = s.replace("，", " ∙ ");
                    tvFileDetail.setText(text);
                });
            }

            @Override
            public void onFailure(int i) {
                ToastUtil.showMessage(MolaFileBaseActivity.this, ResultCode.PomeloErrorString(i));
            }
        });
    }

    /**
     * PDF文件转换为WORD
     */
    private void PdfToWord() {
        ArrayList<String> fileIds = new ArrayList<>();
        FileInfo fileInfo = new FileInfo();
        // Every selected id is sent as a string in a single request.
        for (int i = 0; i < mSelectedFileList.size(); i++) {
            fileIds.add(String.valueOf(mSelectedFileList.get(i).getFileId()));
        }

        UserPresenter.PdfToWord(fileIds, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Success posts "REFRESH_MOLAFILELISTVIEW" on RxBus instead of reloading directly.
                // A failure shows and clears the presenter's error text.
                RxBus.getDefault().post("", "REFRESH_MOLAFILELISTVIEW");
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtil.showMessage(MolaFileBaseActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }
}
