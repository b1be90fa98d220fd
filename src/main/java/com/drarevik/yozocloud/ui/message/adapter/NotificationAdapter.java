/*
 * Shows server notifications in a RecyclerView and acts on taps according to each item's numeric
 * message type. The constructor, pull-to-refresh and an RxBus event all reload through
 * updateFileList. That method starts a background NotifyThread, which asks
 * DashNotificationBoardPresenter for the notifications of this adapter's tag and packs the result
 * into a Message for NotifyHandler on the main looper. The handler swaps in the new list, ends the
 * refresh animation, toggles the empty view and tells the listener. ViewHolder.config fills each
 * row per message type and wires its clicks. File taps go either through openNotifyFile, when
 * CommonFunUtil.isEnterprise() is true, or through the getUrl/getFileIds preview path, which
 * shares the fileInfo, dialog and fileIds fields across calls.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.DashboardMessage;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.model.VersionInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.DashNotificationBoardPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity;
import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity;
import com.drarevik.yozocloud.ui.file.activity.MolaFileListActivity;
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.message.activity.JoinTeamActivity;
import com.drarevik.yozocloud.ui.message.info.PdfInfo;
import com.drarevik.yozocloud.ui.old.widget.MessagePopWindow;
import com.drarevik.yozocloud.ui.share.activity.AnswerInviteShareActivity;
import com.drarevik.yozocloud.ui.share.activity.AnswerLinkShareActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.MolaActivityManager;
import com.drarevik.yozocloud.utils.SharedPrefUtil;
import com.drarevik.yozocloud.utils.StringUtil;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the list it displays by reference; a successful load replaces that reference with the list
 * from the callback rather than editing the old one, so the caller's original list stops being the
 * one shown.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Rows currently displayed; read by getItemCount and onBindViewHolder and reassigned only
     * inside NotifyHandler, which runs on the main looper, so the swap and the adapter reads
     * happen on the same thread.
     */
    private List<NotificationInfo> mNotificationInfos;
    Context mContext;
    /**
     * Bound to the context's main looper so results that arrive on a worker or network thread
     * reach list and view code on the UI thread.
     */
    private NotifyHandler mNotifyHandler;
    /**
     * Optional; when it is still null, updateFileList skips starting the refresh animation.
     */
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Optional view shown when a load leaves the list null or empty; NotifyHandler checks it for
     * null before use.
     */
    private LinearLayout mEmptyLayout;

    /**
     * Passed unchanged to getNotification on each load to select which notifications are fetched.
     */
    private int tag = 0;

    /**
     * The listener is called only after a successful load, with the newly swapped-in list.
     */
    public void setmListener(OnNotificationListChangedListener mListener) {
        this.mListener = mListener;
    }

    private OnNotificationListChangedListener mListener;

    /**
     * Loading starts here, before setSwipeRefreshLayout or setEmptyLayout can run, so this first
     * call finds mSwipeRefreshLayout null and skips the animation step.
     */
    public NotificationAdapter(Context context, int tag, List<NotificationInfo> notificationInfos) {
        this.mNotificationInfos = notificationInfos;
        mContext = context;
        this.tag = tag;
        // getMainLooper makes handleMessage run on the UI thread, whichever thread later sends the
        // message.
        mNotifyHandler = new NotifyHandler(mContext.getMainLooper());
        updateFileList();

        // The subscription is sticky, so an UPDATE_NOTIFICATIONADAPTER event posted before this
        // adapter existed can still trigger a refresh once it registers.
        registerRxBus();
    }

    public void setEmptyLayout(LinearLayout linearLayout) {
        this.mEmptyLayout = linearLayout;
    }

    public void setSwipeRefreshLayout(SmartRefreshLayout refreshLayout) {
        mSwipeRefreshLayout = refreshLayout;
        // Pulling down reruns the same load as the constructor.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout1 -> updateFileList());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item must be set before config, because config and every click lambda it creates
        // read mNotifyInfo; the lambdas read the field at click time, so after the holder is
        // rebound they act on the newest item.
        holder.mNotifyInfo = mNotificationInfos.get(position);
        holder.config();
    }


    @Override
    public int getItemCount() {
        return mNotificationInfos.size();
    }


    /**
     * Posts autoRefresh to the layout's message queue so the animation starts from the UI thread,
     * then starts a new plain Thread on each call; overlapping calls each deliver a message, and
     * whichever result arrives last is the list left on screen.
     */
    public void updateFileList() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.autoRefresh());

        }
        NotifyThread thread = new NotifyThread();
        new Thread(thread).start();
    }


    /**
     * Gets the full list after each successful reload, for callers that keep their own copy or
     * counts.
     */
    public interface OnNotificationListChangedListener {
        void onNotificationListChanged(List<NotificationInfo> list);
    }

    /**
     * Opens a notification's file in the app. A context that is not an Activity makes it return at
     * once without UI. Id 0 jumps straight to the file list. Otherwise it shows a loading dialog,
     * fires accessFile, and loads the FileInfo on the io scheduler. It then chooses a viewer by
     * type and extension, marks the id and version read, and reports to listening. A fileVersion
     * of -1 means "use the file's current version".
     */
    public void openNotifyFile(Context context, long fileId, int fileVersion,
                               FileInfo.OpenFileListening listening) {

        //无效id打开的是根文件夹，不应当从服务器更新id对应的文件信息
        if (!(context instanceof Activity)) {
            return;
        }

        // The cast is valid only because of the instanceof check above; the Activity is needed by
        // getOriginDocumentUrl for media files.
        Activity activity = (Activity) context;

        // Builds a FileInfo carrying only id 0 as SELECTED_FILE; this path shows no dialog, marks
        // nothing read and never calls listening.
        if (fileId == 0) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileId(fileId);
            Intent intent = new Intent(context, MolaFileListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_FILE", fileInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }

        // Uses the context argument for the dialog window but mContext for its title string; each
        // of the success, error and completion handlers below dismisses it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(mContext.getString(R.string.loading));
        dialog.show();


        // The result of accessFile is ignored in both callbacks; it runs alongside the lookup
        // below and does not gate opening.
        NetdrivePresenter.getInstance().accessFile(fileId, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

        // The lookup runs on the io scheduler and its results come back on the main thread, so the
        // UI calls inside the subscriber need no extra posting.
        CommonFunUtil.fileInfoByIdNotInTrash(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileInfo -> {
                    // A deleted file opens nothing, but the code below still marks it read,
                    // notifies listening of success and dismisses the dialog.
                    if (!fileInfo.isDeletedStatus()) {
                        // Type 1 goes through the viewer checks; any other type opens
                        // EmailBoxFileActivity with the whole FileInfo as the fileInfo extra.
                        if (fileInfo.getType() == 1) {
                            // Media extensions open through their origin URL; other files open
                            // only if canOpenFileWithoutLimit allows it, otherwise a type-4 tip
                            // dialog is shown.
                            if (CommonFunUtil.isInSupportMediaExtensions(fileInfo.getExtension())) {
                                CommonFunUtil.getOriginDocumentUrl(fileInfo, activity);
                            } else if (CommonFunUtil.canOpenFileWithoutLimit(fileInfo)) {

                                // A version lookup is needed only when a specific version was
                                // asked for and it differs from the current one. Example: current
                                // 5, requested 3, so the versions are fetched; requested -1 or 5
                                // opens directly in the else branch.
                                if (fileInfo.getCurrentVersion() != fileVersion && fileVersion != -1) {
                                    // This callback may arrive off the main thread, so both of its
                                    // outcomes post their UI work through a main-looper Handler.
                                    NetdrivePresenter.getInstance().allVersionById(fileId, new DaoCallback<List<VersionInfo>>() {
                                        @Override
                                        public void onSuccess(List<VersionInfo> data) {
                                            // Copies the list before posting, so the posted
                                            // runnable iterates its own list.
                                            List<VersionInfo> versionInfoList = new ArrayList<VersionInfo>(data);
                                            Handler mHandler = new Handler(Looper.getMainLooper());
                                            mHandler.post(() -> {
                                                // Stores the PDF password of the first version equal
                                                // to fileVersion under this file id; if no version
                                                // matches, no password is set.
                                                for (int i = 0; i < versionInfoList.size(); i++) {
                                                    VersionInfo info = versionInfoList.get(i);
                                                    if (info.getVersion() == fileVersion) {
                                                        String password = info.getPdfPassword();
                                                        YoZoApplication.getInstance().setFileDisplayPassword(fileInfo.getFileId(), password);
                                                        break;
                                                    }
                                                }
                                                List<Long> openFileList = new ArrayList<>();
                                                openFileList.add(fileId);
                                                // This branch runs only when fileVersion is not -1,
                                                // so the stored display version is the requested
                                                // one, for example 3.
                                                YoZoApplication.getInstance().setFileDisplayVersion(fileId, fileVersion == -1 ? fileInfo.getCurrentVersion() : fileVersion);
                                                {
                                                    // If a board for this file id is already open,
                                                    // nothing further happens, so the same file is not
                                                    // shown twice.
                                                    if (FileBoardCtlActivity.fileBoardCtlHasOpened(fileId)) {
                                                    } else {
                                                        FileBoardCtlActivity.showFilesInFileList(context, fileInfo, openFileList);
                                                    }
                                                }
                                            });
                                        }

                                        // Without the version list the file still opens at the
                                        // requested version, but no password is stored for it.
                                        @Override
                                        public void onFailure(int errorCode) {
                                            Handler mHandler = new Handler(Looper.getMainLooper());
                                            mHandler.post(() -> {
                                                List<Long> openFileList = new ArrayList<>();
                                                openFileList.add(fileId);
                                                YoZoApplication.getInstance().setFileDisplayVersion(fileId, fileVersion == -1 ? fileInfo.getCurrentVersion() : fileVersion);

                                                {
                                                    if (FileBoardCtlActivity.fileBoardCtlHasOpened(fileId)) {
                                                    } else {

                                                        FileBoardCtlActivity.showFilesInFileList(context, fileInfo, openFileList);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // Reached when fileVersion is -1 or already current. Example:
                                    // -1 with current version 7 stores display version 7.
                                    List<Long> openFileList = new ArrayList<>();
                                    openFileList.add(fileId);
                                    YoZoApplication.getInstance().setFileDisplayVersion(fileId, fileVersion == -1 ? fileInfo.getCurrentVersion() : fileVersion);

                                    {
                                        if (FileBoardCtlActivity.fileBoardCtlHasOpened(fileId)) {
                                        } else {

                                            FileBoardCtlActivity.showFilesInFileList(context, fileInfo, openFileList);
                                        }
                                    }

                                }


                            } else {
                                // The tip dialog is attached to the activity that
                                // MolaActivityManager reports as current, not to the context
                                // argument.
                                MolaDialog.showWithTipType(4, MolaActivityManager.getInstance().getCurrentActivity());
                            }

                        } else {
                            // This uses the adapter's mContext rather than the context argument to
                            // start the activity.
                            Intent intent = new Intent(mContext, EmailBoxFileActivity.class);
                            intent.putExtra("fileInfo", fileInfo);
                            mContext.startActivity(intent);
                        }
                    }

                    // Runs for every FileInfo the lookup emits, whether it was deleted, opened or
                    // refused with the tip dialog.
                    List<Long> fileIds = new ArrayList<>();
                    fileIds.add(fileId);

                    List<Integer> ids = new ArrayList<>();
                    // The ids and versions lists line up by index, one version per file id; -1
                    // resolves to the current version, so the read mark names a concrete version.
                    ids.add(fileVersion == -1 ? fileInfo.getCurrentVersion() : fileVersion);

                    NetdrivePresenter.getInstance().setFilesRead(fileIds, ids, new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // On success, a local broadcast with the file id lets in-process
                            // receivers update their read state.
                            Intent intent = new Intent("com.drarevik.yozocloud.READ_FILE_SUCCESS");
                            intent.putExtra("fileId", fileId);
                            //局部广播
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            Log.e("CommonFun", "setFilesRead failed errorCode=" + errorCode);
                        }
                    });

                    // Success is reported as soon as opening has been started, without waiting for
                    // the viewer.
                    if (listening != null) {
                        listening.openFileSuccess();
                    }
                    // Dismissed per emitted item; the completion handler below dismisses again for
                    // streams that end without emitting.
                    dialog.dismiss();

                }, throwable -> {
                    Log.e("CommonFun", "openFile failed", throwable);

                    // An ErrorCodeException goes to listening when one is given and then shows no
                    // toast. Without a listener, code 12 shows A0298 and any other code shows its
                    // PomeloErrorString text. Any other throwable always shows A0299, even when a
                    // listener exists.
                    if (throwable instanceof ErrorCodeException) {
                        int errorCode = ((ErrorCodeException) throwable).getErrorCode();

                        if (listening != null) {
                            listening.openFileFailed(errorCode);
                        } else {
                            if (errorCode == 12) {
                                ToastUtil.showMessage(mContext, mContext.getString(R.string.A0298));
                            } else {
                                ToastUtil.showMessage(mContext, ResultCode.PomeloErrorString(errorCode));
                            }
                        }
                    } else {
                        ToastUtil.showMessage(mContext, mContext.getString(R.string.A0299));
                    }

                    dialog.dismiss();
                }, () -> {
                    dialog.dismiss();
                });
    }

    /**
     * Receives load results from NotifyThread and failure notices from deleteNotify; because it is
     * bound to the main looper, the list swap and view updates run on the UI thread.
     */
    class NotifyHandler extends Handler {

        /**
         * Binds to the looper of the constructing thread; the adapter itself uses the looper
         * constructor.
         */
        public NotifyHandler() {
        }

        public NotifyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // getBoolean returns false when the key is absent. A message carrying only
            // delete_notification_succeed is therefore handled like a failed load: the list is
            // kept and no redraw happens.
            Boolean succeed = msg.getData().getBoolean("succeed");
            // obj is null on failures, so the old list stays. The unchecked cast relies on
            // NotifyThread putting a List<NotificationInfo> there.
            if (msg.obj != null) mNotificationInfos = (List<NotificationInfo>) msg.obj;
            // The refresh animation stops after both successful and failed loads.
            mSwipeRefreshLayout.finishRefresh(true);
            if (mEmptyLayout != null) {
                // ListUtils.isEmpty covers both a null and an empty list, so either shows the
                // empty layout.
                if (ListUtils.isEmpty(mNotificationInfos)) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                }
            }
            // Only a successful load redraws the rows and notifies the listener; a failed one only
            // stops the animation and updates the empty view.
            if (succeed) {
                notifyDataSetChanged();
                if (mListener != null) mListener.onNotificationListChanged(mNotificationInfos);
            }
        }
    }

    /**
     * One Gson instance shared by every holder; it parses the nested info JSON of conversion
     * notifications.
     */
    private Gson gson = new Gson();


    /**
     * Runs on its own thread from updateFileList. Whatever thread the presenter's callback arrives
     * on, the list reaches the adapter only through mNotifyHandler.
     */
    class NotifyThread implements Runnable {
        @Override
        public void run() {
            DashNotificationBoardPresenter.getInstance().getNotification(tag, new DaoCallback<List<NotificationInfo>>() {
                @Override
                public void onSuccess(List<NotificationInfo> data) {
                    System.out.println("获取通知成功 data.size() = " + data.size());
                    Message message = mNotifyHandler.obtainMessage();
                    // The list travels in obj and the outcome in the succeed flag of the data
                    // Bundle; NotifyHandler reads exactly these two.
                    message.obj = data;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("succeed", true);
                    message.setData(bundle);
                    mNotifyHandler.sendMessage(message);
                }

                @Override
                public void onFailure(int errorCode) {
                    System.out.println("获取文件失败 errorCode=" + errorCode);
                    Message message = mNotifyHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("succeed", false);
                    message.setData(bundle);
                    mNotifyHandler.sendMessage(message);
                    // The error text comes from mapping the code through
                    // ResultCode.PomeloErrorString.
                    ToastUtil.showMessage(mContext, ResultCode.PomeloErrorString(errorCode));
                }
            });
        }
    }

    //这里面根据messagetype来决定同意拒绝操作
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per holder and reused on every rebind, so config must
         * reset any visibility that an earlier item may have changed.
         */
        private ImageView mHeaderView;
        private TextView mUsername;
        private TextView mRequestName;
        private TextView mRequestTime;

        private ImageView more;
        /**
         * Set by onBindViewHolder before config; the 208 and 308 branches of config also write a
         * file id back into this shared list item.
         */
        private NotificationInfo mNotifyInfo;
        private AvatarLoader mAvatarLoader;
        private TextView mFileName;
        private Button mAngreeButton;
        private Button mRefuseButton;
        private TextView mAngreeText;
        private ImageView direct;
        private ImageView mFileIcon;
        private ImageButton mArrowBtn;

        private TextView tvSender;
        private TextView tvContent;

        /**
         * Finds each row view by id once; the AvatarLoader wraps the header image so the type
         * branches can load an avatar by user id.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mHeaderView = (ImageView) itemView.findViewById(R.id.notification_item_userheader);
            mUsername = (TextView) itemView.findViewById(R.id.notification_item_username);
            mRequestName = (TextView) itemView.findViewById(R.id.notification_item_requstType);
            mRequestTime = (TextView) itemView.findViewById(R.id.notification_item_time);
             mFileIcon = (ImageView)itemView.findViewById(R.id.notification_item_file_icon);
             mFileName = (TextView)itemView.findViewById(R.id.notification_item_filename);
            direct = (ImageView) itemView.findViewById(R.id.direct);
            mArrowBtn = (ImageButton)itemView.findViewById(R.id.notification_item_arrow);
            mAngreeText = (TextView)itemView.findViewById(R.id.notification_item_angree);
            tvSender = (TextView) itemView.findViewById(R.id.notification_item_sender);
            tvContent = (TextView) itemView.findViewById(R.id.notification_item_content);
            more = (ImageView) itemView.findViewById(R.id.more);

            // The loader is tied to this holder's header view, so avatar loads target whichever
            // row the holder currently shows.
            mAvatarLoader = new AvatarLoader(mHeaderView);
        }

        public void config() {
            //根据notifyinfo设置itemview的状态
            Log.v("notifyInfo", "" + mNotifyInfo.getMessage());
            // updateTime is taken as seconds and scaled to milliseconds for Date. Example: 60
            // becomes 60000 ms.
            Date date = new Date(mNotifyInfo.getUpdateTime() * 1000L);
            mRequestTime.setText(DateUtils.dateToString(date));
            //隐藏更多按钮
            more.setVisibility(View.GONE);
            //隐藏操作文档者
            tvSender.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);

            // These resets run before the type branches because a recycled holder may still show
            // views that a different type turned on or off.
            direct.setVisibility(View.VISIBLE);
            mFileName.setVisibility(View.VISIBLE);
            mArrowBtn.setVisibility(View.GONE);
            mArrowBtn.setImageResource(R.mipmap.arrow_right);
            // This check stands alone; the if/else-if chain below starts at 201, so type 35 runs
            // only this block and matches no branch of the chain.
            if (mNotifyInfo.getMessageType() == 35) {   //加入团队，点击进入团队

                mRequestName.setText(mContext.getString(R.string.activity_team_invite_title));
                mRequestName.setVisibility(View.VISIBLE);

                mArrowBtn.setVisibility(View.GONE);
                mAvatarLoader.loadAvatar(mNotifyInfo.getInviterId());
                mUsername.setText(mNotifyInfo.getInviterName());
                mFileName.setText(mNotifyInfo.getTeamName());
                mArrowBtn.setVisibility(View.GONE);
            }

            // Exactly one branch of this chain runs per message type. A type matched by none keeps
            // only the resets above and the date.
            if (mNotifyInfo.getMessageType() == 201) {  //链接分享

                mRequestName.setText(YoZoApplication.getInstance().getString(R.string.A0286));
                mRequestName.setVisibility(View.VISIBLE);

                mArrowBtn.setVisibility(View.GONE);
                mAvatarLoader.loadAvatar(mNotifyInfo.getUserId());
                mUsername.setText(mNotifyInfo.getUserName());
                mFileName.setText(mNotifyInfo.getFileName());


            } else if (mNotifyInfo.getMessageType() >= 123 && mNotifyInfo.getMessageType() <= 130) {
                //通知转换文件

                try {

                    // Covers types 123 through 130 inclusive. The message is JSON whose info field
                    // is itself a JSON string, parsed into PdfInfo. Without an info key the row
                    // keeps its reset state.
                    String msg = mNotifyInfo.getMessage();
                    JSONObject object = new JSONObject(msg);
                    if (object.has("info")) {
                        String info = object.getString("info");

                        PdfInfo pdfInfo = gson.fromJson(info, PdfInfo.class);

                        mUsername.setText(pdfInfo.getFileName());
                        // The avatar shown is the current user's, not the notification's sender.
                        mAvatarLoader.loadAvatar(UserManager.getInstance().getCurrentUser().getUserId());
                        Log.v("mNotifyInfo", "" + mNotifyInfo.getUserId());
                        mFileName.setVisibility(View.GONE);
                        // Status 0 shows the success text; any other status shows the failure
                        // text.
                        if (pdfInfo.getStatus() == 0) {
                            mRequestName.setText("文件转换成功");
                        } else {
                            mRequestName.setText("转换失败");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if (mNotifyInfo.getMessageType() == 202) { //邀请同事

                // Invitation rows show the inviting user's avatar and name plus a file name, and a
                // tap opens AnswerInviteShareActivity.
                mRequestName.setText(YoZoApplication.getInstance().getString(R.string.A0287));
                mRequestName.setVisibility(View.VISIBLE);

                mArrowBtn.setVisibility(View.GONE);
                mAvatarLoader.loadAvatar(mNotifyInfo.getUserId());
                mUsername.setText(mNotifyInfo.getUserName());
                mFileName.setText(mNotifyInfo.getFileName());
                mArrowBtn.setVisibility(View.GONE);
            }  else if (mNotifyInfo.getMessageType() == 207) { //职场日志通知

                // Log rows use a fixed app icon and name; the message JSON supplies title,
                // userName and text, each formatted into its own line.
                mRequestName.setText(YoZoApplication.getInstance().getString(R.string.A0288));
                mRequestName.setVisibility(View.VISIBLE);
                mUsername.setText(YoZoApplication.getInstance().getString(R.string.app_name));
                mArrowBtn.setVisibility(View.GONE);
                mHeaderView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.file_dynamic_notify_icon));

                String message = mNotifyInfo.getMessage();
                try {
                    JSONObject object = new JSONObject(message);

                    mFileName.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0289), object.getString("title")));
                    tvSender.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0290), object.getString("userName")));
                    tvContent.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0291), object.getString("text")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Made visible after the try, so these lines show even if parsing stopped part
                // way; any text not yet set keeps its earlier value.
                tvSender.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);

            } else if (mNotifyInfo.getMessageType() == 305) { //文件分享通知

                // The username is blanked, and the file line shows the message's text field
                // formatted through A0291.
                mArrowBtn.setVisibility(View.GONE);
                mHeaderView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.file_dynamic_notify_icon));
                mRequestName.setText(YoZoApplication.getInstance().getString(R.string.A0292));
                mRequestName.setVisibility(View.VISIBLE);

                mUsername.setText("");

                String message = mNotifyInfo.getMessage();
                try {
                    JSONObject object = new JSONObject(message);


                    mFileName.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0291), object.getString("text")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (mNotifyInfo.getMessageType() == 308) { //被同事分享了文件通知

                // The message JSON supplies fileId, userName and fileName for rows where a file
                // was shared by a colleague.
                String message = mNotifyInfo.getMessage();
                mRequestName.setVisibility(View.VISIBLE);
                mRequestName.setText(YoZoApplication.getInstance().getString(R.string.A1040));
                try {
                    JSONObject object = new JSONObject(message);
                    // Copies the file id onto the list item, because the later tap calls openFile
                    // with mNotifyInfo.getFileId().
                    mNotifyInfo.setFileId(object.getLong("fileId"));
                    // A0293 receives userName first, then fileName.
                    mFileName.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0293), object.getString("userName"), object.getString("fileName")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (mNotifyInfo.getMessageType() == 1199) {  //到期提醒，显示到期日期

                // The expiration string is turned into a long by StringUtil and then formatted as
                // yyyy-MM-dd into A0295; the direct arrow is hidden for these rows.
                mArrowBtn.setVisibility(View.GONE);
                mHeaderView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.file_dynamic_notify_icon));
                mUsername.setText(YoZoApplication.getInstance().getString(R.string.app_name));
                mRequestName.setText(YoZoApplication.getInstance().getString(R.string.A0294));
                mRequestName.setVisibility(View.VISIBLE);
                direct.setVisibility(View.GONE);
                mFileName.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0295),
                        DateUtils.transferLongToDate("yyyy-MM-dd",
                                Long.valueOf(StringUtil.stringToLong(mNotifyInfo.getExpirationDate())))));
            } else if (mNotifyInfo.getMessageType() == 999) {   //外部邀请函

                // The user name goes in the request line, and the more button replaces the direct
                // arrow.
                mArrowBtn.setVisibility(View.GONE);
                mRequestName.setText(mNotifyInfo.getUserName());
                mFileName.setText(String.format(YoZoApplication.getInstance().getString(R.string.A0296), mNotifyInfo.getFileName()));
                more.setVisibility(View.VISIBLE);
                direct.setVisibility(View.GONE);
                // The popup opens only when checkNetWork succeeds; it gets the item as it stands
                // at click time.
                more.setOnClickListener(v -> {
                    if (TransferManager.getInstance().checkNetWork(mContext)) {
                        MessagePopWindow popWindow = new MessagePopWindow(mContext, mNotifyInfo);
                        popWindow.show(v);
                    }

                });
            } else if (mNotifyInfo.getMessageType() == 1099) {  //接收文件通知

                // The sender comes from the message JSON, and the request line is made INVISIBLE
                // so it keeps its space but shows nothing.
                mArrowBtn.setVisibility(View.GONE);
                mHeaderView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.file_dynamic_notify_icon));

                try {
                    JSONObject jsonObject = new JSONObject(mNotifyInfo.getMessage());
                    String userName = jsonObject.getString("userName");
                    mUsername.setText(userName);
                    mRequestName.setVisibility(View.INVISIBLE);
                    String text = YoZoApplication.getInstance().getString(R.string.A1131);
                    // Underlines everything after the first comma. Example: "ab,cd" gives index 2,
                    // underlining positions 3 to 5, which is "cd". With no comma the index is -1,
                    // so the whole text is underlined.
                    int index = text.indexOf(",");
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new UnderlineSpan(), index+1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mFileName.setText(spannableString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (mNotifyInfo.getMessageType() == 1100) {  //审核文件通知

                // The team administrator label is used as the sender, and the request line is made
                // INVISIBLE.
                mArrowBtn.setVisibility(View.GONE);
                mHeaderView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.file_dynamic_notify_icon));

                try {
                    mUsername.setText(YoZoApplication.getInstance().getString(R.string.team_administrator));
                    mRequestName.setVisibility(View.INVISIBLE);
                    JSONObject jsonObject = new JSONObject(mNotifyInfo.getMessage());
                    int processed = jsonObject.getInt("processed");
                    String fileName = jsonObject.getString("fileName");

                    // processed equal to 2 inserts A1112; any other value inserts A1113, each
                    // followed by the file name in A1130.
                    if (processed == 2) {
                        mFileName.setText(String.format(YoZoApplication.getInstance().getString(R.string.A1130), YoZoApplication.getInstance().getString(R.string.A1112), fileName));
                    } else {
                        mFileName.setText(String.format(YoZoApplication.getInstance().getString(R.string.A1130), YoZoApplication.getInstance().getString(R.string.A1113), fileName));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (mNotifyInfo.getMessageType() == 208) {
                //企业群组动态提醒
                String message = mNotifyInfo.getMessage();
                // Starts from an empty JSONObject, so a parse failure still hands newInstance an
                // object instead of null.
                JSONObject msg = new JSONObject();
                try {
                    msg = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DashboardMessage dMsg = DashboardMessage.newInstance(msg);

                // The user id goes through Long.valueOf for both the sender id and the avatar
                // lookup.
                dMsg.setSenderId(Long.valueOf(dMsg.getUserId()));
                mAvatarLoader.loadAvatar(Long.valueOf(dMsg.getUserId()));
                dMsg.setSenderName(dMsg.getUserName());
                mUsername.setText(dMsg.getUserName());
                // Copies the dashboard file id onto the list item so the row tap and the arrow
                // menu open that file.
                mNotifyInfo.setFileId(dMsg.getFileId());
                mFileName.setText(dMsg.getActionContent());
                mRequestName.setText(dMsg.getAction());
                mArrowBtn.setVisibility(View.GONE);
                // An inner message type of 51 replaces the action and content text with the A0297
                // label and the at-content.
                if (dMsg.getMessageType() == 51) {
                    mRequestName.setText(YoZoApplication.getInstance().getString(R.string.A0297));
                    mFileName.setText(dMsg.getAtContent());
                }
            }

            // Set on every rebind. For type 208 it offers a one-item menu that opens the file's
            // parent folder; for any other type it opens the file itself.
            mArrowBtn.setOnClickListener(v -> {
                if (mNotifyInfo.getMessageType() == 208) {
                    PopupMenu popupMenu = new PopupMenu(mContext, v);
                    popupMenu.getMenu().add(YoZoApplication.getInstance().getString(R.string.A0284));

                    popupMenu.setOnMenuItemClickListener(item -> {
                        long fileId = mNotifyInfo.getFileId();
                        // The local database is checked first, synchronously; only when it has no
                        // record does the code fetch from the network, and a network error leaves
                        // the tap with no effect.
                        FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
                        if (fileInfo != null) {
                            openParentFolder(fileInfo.getParentId(), fileId);
                        } else {
                            CommonFunUtil.fileInfoNeedOpenByIdFromNetwork(mContext, fileId, null).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(fileInfo1 -> {
                                        // Uses the id from the network result rather than the
                                        // requested id.
                                        openParentFolder(fileInfo1.getParentId(), fileInfo1.getFileId());
                                    }, throwable -> {
                                    });
                        }

                        // Returning true marks the menu click as handled.
                        return true;
                    });

                    popupMenu.show();

                } else {
                    openFile(mNotifyInfo.getFileId(), -1);
                }
            });


            // Taps dispatch by message type; any type not listed here does nothing when tapped.
            itemView.setOnClickListener(v -> {
                //这里面根据messagetype来决定同意拒绝操作
                if (mNotifyInfo == null) {
                    return;
                }
                //进入团队
                if (mNotifyInfo.getMessageType() == 35) {
                    // Team invitations open JoinTeamActivity, link shares open
                    // AnswerLinkShareActivity, and colleague invites open
                    // AnswerInviteShareActivity, each given the full item.
                    JoinTeamActivity.startActivity(mContext, mNotifyInfo);
                }
                else if (mNotifyInfo.getMessageType() == 201) {
                    AnswerLinkShareActivity.startActivity(mContext, mNotifyInfo);
                } else if (mNotifyInfo.getMessageType() == 202) {
                    AnswerInviteShareActivity.startActivity(mContext, mNotifyInfo);

                } else if (mNotifyInfo.getMessageType() == 208) {
                    openFile(mNotifyInfo.getFileId(), -1);
                } else if (mNotifyInfo.getMessageType() == 1099) {
                    try {
                        JSONObject messageJson = new JSONObject(mNotifyInfo.getMessage());
                        // With org.json, a JSON null read through getString comes back as the text
                        // "null", which is why that string is checked as well as Java null.
                        String fileId = messageJson.getString("fileId");
                        if (fileId != null && !"null".equals(fileId)) {
                            // parseLong throws NumberFormatException, not JSONException, for text
                            // that is not a number.
                            long id = Long.parseLong(fileId);
                            // The download result is reported only by a success or failure toast.
                            FileTransferPresenter.getInstance().downloadQuickSendFile(id, new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    ToastUtil.showMessage(mContext, mContext.getString(R.string.transfer_download_success));
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    ToastUtil.showMessage(mContext, mContext.getString(R.string.transfer_download_failed));
                                }
                            });
                        } else {
                            // A0245 is shown when the message carries no usable file id.
                            ToastUtil.showMessage(mContext, mContext.getString(R.string.A0245));
                        }
                    } catch (JSONException e) {
                    }
                } else if (mNotifyInfo.getMessageType() == 308) {
                    //被同事分享了文档
                    //打开文件
                    openFile(mNotifyInfo.getFileId(), -1);
                }
            });

        }

        /**
         * Saves fileId under targetFileId before opening the parent folder, and removes it on
         * failure. For error codes 319 and 12 it then falls back to opening folder id 0 with no
         * listener.
         */
        private void openParentFolder(long parentId, long fileId) {
            SharedPrefUtil.getInstance().putLong("targetFileId", fileId);
            CommonFunUtil.openFile(mContext, parentId, new FileInfo.OpenFileListening() {
                @Override
                public void openFileSuccess() {

                }

                @Override
                public void openFileFailed(int pomeloErrCode) {
                    SharedPrefUtil.getInstance().remove("targetFileId");
                    if (pomeloErrCode == 319 || pomeloErrCode == 12) {
                        CommonFunUtil.openFile(mContext, 0L, null);
                    }
                }
            });
        }

        /**
         * On the enterprise path, the file id and version come from mNotifyInfo and its message
         * JSON rather than from the arguments; every caller passes that same file id and -1. The
         * work is posted to the main looper before openNotifyFile runs.
         */
        private void openFile(long fileId, int version) {
            if (CommonFunUtil.isEnterprise()) {
            {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(() -> {
                        try {
                            JSONObject object = new JSONObject(mNotifyInfo.getMessage());
                            int fileVersion = -1;
                            if (object.has("operationType")) {
                                //只有这几种操作类型才按通知里的版本打开
                                int type = object.optInt("operationType");
                                // Only operation types 51, 52, 54 and 56 pin the version. Example:
                                // type 52 with fileVersion 4 opens version 4, while type 53 leaves
                                // -1, which means the current version. optInt returns 0 when
                                // fileVersion is absent.
                                if (type == 51 || type == 52 || type == 54 || type == 56) {
                                    fileVersion = object.optInt("fileVersion");
                                }
                            }
                            openNotifyFile(mContext, mNotifyInfo.getFileId(), fileVersion, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A message that is not valid JSON still opens the file, at its
                            // current version.
                            openNotifyFile(mContext, mNotifyInfo.getFileId(), -1, null);
                        }
                    });
                }
            } else {
                // Other accounts use the preview path, which fetches a preview URL and opens
                // PreviewActivity.
                getUrl(fileId, version);
            }
        }

        /**
         * 同意或拒绝共享通知
         */
        private void acceptOrDenyMsBoxReceiver(int status) {
            // Sends the given status for this item's id; on success the list reloads through the
            // refresh layout.
            if (mNotifyInfo == null)
                return;

            NetdrivePresenter.getInstance().acceptOrDenyMsBoxReceiver(mNotifyInfo.getId(), status, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    mSwipeRefreshLayout.autoRefresh();
                }

                @Override
                public void onFailure(int errorCode) {

                }
            });
        }


        /**
         * Types 35, 202 and 201 are deleted through deleteNotifications; any other type is marked
         * read through readSystemInformUser. Both reload on success. On failure they send
         * NotifyHandler a message that it treats as a failed load, which stops the animation and
         * keeps the list, and they show a toast.
         */
        private void deleteNotify() {

            if (mNotifyInfo == null) {
                Log.v("cleverlog", "mNotifyInfo==null");
                return;
            }

            if (mNotifyInfo.getMessageType() == 35||mNotifyInfo.getMessageType()==202||mNotifyInfo.getMessageType()==201) {//加入团队通知和邀请同事通知和创建分享通知
                // The delete call takes a list, so the single item is wrapped with capacity 1.
                List<NotificationInfo> notificationInfos = new ArrayList<>(1);
                notificationInfos.add(mNotifyInfo);
                DashNotificationBoardPresenter.getInstance().deleteNotifications(notificationInfos, new DaoCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mSwipeRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(int errorCode) {

                        Log.v("cleverlog", "delete notification errorCode" + errorCode);
                        System.out.println("删除通知失败 errorCode=" + errorCode);
                        Message message = mNotifyHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("delete_notification_succeed", false);
                        message.setData(bundle);
                        mNotifyHandler.sendMessage(message);
                        ToastUtil.showMessage(mContext, mContext.getString(R.string.notification_adapter_delete_failure) + "," + ResultCode.PomeloErrorString(errorCode));
                    }
                });
            } else {
                NetdrivePresenter.getInstance().readSystemInformUser(mNotifyInfo.getId(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        mSwipeRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Log.v("cleverlog", "delete notification errorCode" + errorCode);
                        System.out.println("删除通知失败 errorCode=" + errorCode);
                        Message message = mNotifyHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("delete_notification_succeed", false);
                        message.setData(bundle);
                        mNotifyHandler.sendMessage(message);
                        ToastUtil.showMessage(mContext, mContext.getString(R.string.notification_adapter_delete_failure) + "," + ResultCode.PomeloErrorString(errorCode));
                    }
                });
            }
        }


    }

    /**
     * Shared by the preview path; each getUrl call overwrites them, so overlapping preview
     * requests share one dialog and one FileInfo.
     */
    private FileInfo fileInfo;
    private ProgressDialog dialog;

    Pattern pattern = Pattern.compile("\\{(.*?)\\}");
    /**
     * Reused for each request: cleared, then holds just the one id being previewed.
     */
    private List<Long> fileIds = new ArrayList<>();

    /**
     * Shows the dialog first; every exit of getFileIds, success or failure, dismisses it.
     */
    private void getUrl(long fileId, int version) {
        showDialog();

        getFileIds(version, fileId);
    }

    /**
     * Works in two steps: it fetches the FileInfo for the id, then requests a preview URL for that
     * id and version, with version passed through unchanged, including -1.
     */
    private void getFileIds(int version, long fileId) {
        fileIds.clear();
        fileIds.add(fileId);

        NetdrivePresenter.getInstance().filesInfoByIds(fileIds, new DaoCallback<List<FileInfo>>() {
            @Override
            public void onSuccess(List<FileInfo> data) {
                // A null or empty result stops here with the A0299 toast, before any preview
                // request.
                if (data == null || data.size() == 0) {
                    dialog.dismiss();
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.A0299));
                    return;
                }
                // Only one id was requested, so the first element is the file.
                fileInfo = data.get(0);

                FileTransferPresenter.getInstance().getPreviewNoFile(fileId, version, new DaoCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // PreviewActivity gets the URL plus the id and name taken from the fetched
                        // FileInfo.
                        Intent intent = new Intent(mContext, PreviewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("fileId", fileInfo.getFileId());
                        intent.putExtra("filename", fileInfo.getFileName());
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int errorCode) {

                        // Shows the text left in NetdrivePresenter.ERROR_MSG, then resets it so a
                        // later failure does not show this message again.
                        Toast.makeText(mContext, NetdrivePresenter.ERROR_MSG.get(),
                                Toast.LENGTH_SHORT).show();
                        NetdrivePresenter.ERROR_MSG.set("");
                        Log.i("failure", errorCode + "");
                        dialog.dismiss();
                    }
                });
            }

            // A failed FileInfo lookup shows the code's PomeloErrorString text.
            @Override
            public void onFailure(int errorCode) {
                dialog.dismiss();
                ToastUtil.showMessage(mContext, ResultCode.PomeloErrorString(errorCode));
            }
        });
    }

    private void showDialog() {
        // Creates a new dialog on each call and replaces the field, so only the newest dialog is
        // reachable for dismissal.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.A04641));
        // Cancelable, so the user can back out; the callbacks still run afterwards and call
        // dismiss on it.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void registerRxBus() {
        // The adapter instance is the subscriber key. Each event with this tag starts a
        // pull-to-refresh, which reloads the list once a refresh layout has been set.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_NOTIFICATIONADAPTER", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String o) {
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.autoRefresh();
            }
        });
    }
}
