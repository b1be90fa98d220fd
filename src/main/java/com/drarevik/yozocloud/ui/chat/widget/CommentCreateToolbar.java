/*
 * Builds a bottom-anchored comment composer for one file, shown either in a Dialog (show) or a
 * PopupWindow (showInPopWindow), with text entry, press-and-hold audio recording and a jump to the
 * scribble marker screen. The constructor binds the views that newInstance inflated, hides the
 * visibility-scope selector when scoping is not allowed, and registers a local broadcast receiver
 * for @-mention picks. Typing '@' opens SelectFriendActivity, and the chosen contact comes back by
 * broadcast and is spliced in at lastAtPosition. sendMessage wraps the text or the uploaded
 * recording with commentVisibleType, passes it to BoardControl.createComment and reports the
 * result to the CommentCreateListener. doOnDestroy unregisters the receiver; the popup path calls
 * it on dismiss.
 */
package com.drarevik.yozocloud.ui.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.StringUtils;

import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.IAudio;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.OnDestoryListener;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.chat.activity.SelectFriendActivity;
import com.drarevik.yozocloud.ui.chat.util.AudioUtil;
import com.drarevik.yozocloud.ui.file.activity.ImgPdfMarkerActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.IOException;

/**
 * 评论创建工具
 *
 * 在review和大图中创建新评论的工具（包括手写，文字和录音）
 *
 */
public final class CommentCreateToolbar implements View.OnClickListener, View.OnTouchListener
        , AudioUtil.DataSource, IAudio.View, OnDestoryListener {

    /**
     * Values of inputMode; the field starts at 0, so a new toolbar is in text mode.
     */
    private static final int INPUT_TEXT = 0;

    private static final int INPUT_AUDIO = 1;
    private final View view;
    private final Button scribbleButton;

    private final Button toggleButton;

    private final EditText inputTextView;

    private final FrameLayout recordButtonLayout;
    private final Button sendButton;

    private final Button recordButton;

    private final ImageView voiceIcon;

    private final TextView recordDurationTv;

    /**
     * Used for the file-info lookup, the scribble intent, the audio file path, the attachment
     * upload and createComment.
     */
    private final long fileId;

    /**
     * Passed unchanged to BoardControl.createComment.
     */
    private final int handle;

    /*敏感信息标签编辑控件*/
    private Button commentEnterpriseTypeButton;

    private LinearLayout commentEnterpriseTypeView;

    private ImageView commentVisibleTypeImageView;

    /**
     * 1 means the visibility selector panel is shown and 2 means it is hidden; it starts hidden.
     */
    private int selectEnterpriseTypeViewStatus = 2;

    private boolean needHideBottomTool;

    private boolean needShowBottomTool = false;

    private LinearLayout commentVisibleTypeToggleLL;


    // 显示类别：0 全部可见，1 内部可见，2 创建者可见
    private int commentVisibleType = 0;

    /**
     * Rows of the selector panel; clicking them sets commentVisibleType to 0, 1 or 2 in onClick.
     */
    private View commentInternalView, commentPrivateView, commentPublicView;


    /**
     * Replaced by show(); showInPopWindow keeps the constructor's value. It is cast to Activity
     * for the record permission and the friend picker, so it must be an Activity for those paths.
     */
    private Context context;

    /**
     * Set only by show or showInPopWindow, and the createComment callback calls it, so one of them
     * must run before a message is sent.
     */
    private CommentCreateListener listener;

    /**
     * Built with this as both data source and view, so it calls back into newAudioPath,
     * audioRecordStart and audioRecordEnd.
     */
    private final AudioUtil presenter;

    /**
     * Only set by showInPopWindow; dismissCreateToolBar checks it for null, as it does for dialog.
     */
    private PopupWindow popupWindow;

    private Dialog dialog;

    /**
     * Overlay supplied by the caller; its state at finger release decides between stopping and
     * cancelling the recording.
     */
    private AudioRecordingView recordingView;

    // 输入模式，文字或者录音，由标题栏的按钮toggleButton切换
    private int inputMode;

    private ContentWatcher watcher;

    /**
     * Set only by audioRecordEnd for recordings of at least 1000 ms and read by sendMessage in
     * audio mode.
     */
    private String recordFilePath;

    private long recordDuration;

    // popupWindow 用
    private IBinder windowToken;

    // 软键盘是否显示
    private boolean keyboardShowing = false;

    //@选择好友列表时的位置
    private int lastAtPosition;

    //是否正在显示列表
    private boolean showingAtList;

    /**
     * Receives the friend-picker result as a JSON Contact in the "contact" extra.
     */
    private BroadcastReceiver mSelectAtListItemReceiver;

    //大图快速标注用
    private MolaObjectData mImgPdfData;

    /**
     * 0 everyone, 1 internal, 2 creator only, as last chosen in the selector.
     */
    public int getCommentVisibleType() {
        return commentVisibleType;
    }

    /**
     * Inflates the layout without a parent, so the Dialog or PopupWindow that later hosts the view
     * decides its size.
     */
    public static CommentCreateToolbar newInstance(Context context, LayoutInflater inflater, long fileId,
                                                   int handle, AudioRecordingView view) {

        View v = inflater.inflate(R.layout.dialog_comment_create, null);
        CommentCreateToolbar t = new CommentCreateToolbar(context, v, fileId, handle, view);

        return t;
    }

    private CommentCreateToolbar(Context context, View view, long fileId, int handle, AudioRecordingView recordView) {
        this.context = context;
        this.view = view;
        this.fileId = fileId;
        this.handle = handle;

        this.scribbleButton = (Button) view.findViewById(R.id.commentcreate_scribble);
        this.toggleButton = (Button) view.findViewById(R.id.commentcreate_toggle);
        this.inputTextView = (EditText) view.findViewById(R.id.commentcreate_input);
        this.recordButtonLayout = (FrameLayout) view.findViewById(R.id.commentcreate_layout);
        this.sendButton = (Button) view.findViewById(R.id.commentcreate_send);
        this.recordButton = (Button) view.findViewById(R.id.commentcreate_record);
        this.voiceIcon = (ImageView)view.findViewById(R.id.commentcreate_record_voice_icon);
        this.recordDurationTv = (TextView) view.findViewById(R.id.commentcreate_record_duration);

        this.commentEnterpriseTypeView = (LinearLayout)view.findViewById(R.id.comment_enterprise_type);
        this.commentVisibleTypeToggleLL =
               (LinearLayout)view.findViewById(R.id.comment_visible_type_toggle_LL);
        this.commentVisibleTypeImageView = (ImageView)view.findViewById(R.id.comment_visible_type_IV);
        this.commentEnterpriseTypeButton = (Button)view.findViewById(R.id.comment_visible_type_toggle);

        this.commentPublicView = view.findViewById(R.id.comment_enterprise_type_public_RL);
        this.commentInternalView = view.findViewById(R.id.comment_enterprise_type_internal_RL);
        this.commentPrivateView = view.findViewById(R.id.comment_enterprise_type_private_RL);
        // Synchronous database read on the calling thread; a null result does not hide the
        // selector by itself.
        FileInfo info = DiskDao.getInstance().getFileInfoSync(fileId);
        // The selector is hidden for non-enterprise accounts, for a non-zero guest mark, or for a
        // cached file outside the current enterprise.
        if (!CommonFunUtil.isEnterprise()
                || CommonFunUtil.getEnterpriseGuestMark(UserManager.getCurrentUserId()) != 0

                //如果详情中的文件是非当前企业文件，不开放设置评论可见范围权限
                || (info != null && !info.isCurEnterpriseFile())
                ) {
            this.commentVisibleTypeToggleLL.setVisibility(View.GONE);
        }

        showingAtList = false;
        // Clearing showingAtList first lets the next typed '@' open the picker again; an empty
        // extra inserts nothing.
        mSelectAtListItemReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showingAtList = false;
                String content = intent.getStringExtra("contact");
                if (content.length() > 0) {
                    Gson gson = new Gson();
                    Contact contact = gson.fromJson(content, Contact.class);
                    // Only the contact's id and name go into the AtInfo that is serialized into
                    // the mention span.
                    AtInfo info = new AtInfo(contact.getId(), contact.getName());

                    atResult(info);
                }
            }
        };

        IntentFilter mFilter = new IntentFilter("com.drarevik.yozocloud.SelectAtListItem");
        // Registered on the application context's LocalBroadcastManager; doOnDestroy unregisters
        // from the same instance.
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance()
                .getApplicationContext()).registerReceiver(mSelectAtListItemReceiver, mFilter);

        // Created after every view is bound because its callbacks update recordButton and the
        // duration label.
        this.presenter = new AudioUtil(this, this);
        addEventListener();

        this.inputTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action sends just like the send button; returning false
                // leaves the event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                }
                return false;
            }
        });

        this.recordingView = recordView;
    }

    /**
     * Rebinds context and listener, then builds a dialog at the bottom of the screen that spans
     * the full display width.
     */
    public void show(final Context context, CommentCreateListener listener) {
        this.context = context;

        this.listener = listener;

        this.dialog = new Dialog(context, R.style.bardialog);
        this.dialog.setContentView(this.view);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Display width in pixels, written into the window attributes so the bottom dialog fills
        // the screen horizontally.
        int width = display.getWidth();
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();

        params.width = width;
        this.dialog.getWindow().setAttributes(params);

        // On dismiss the keyboard is hidden; if keyboardShowing is still true, a back key is also
        // injected. dismissCreateToolBar clears the flag before dismissing, so this only happens
        // when the dialog is closed in another way while the keyboard is marked open.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0);
                if (keyboardShowing) {
                    try {
                        Runtime.getRuntime().exec("input keyevent 4"); // 模拟返回键
                    } catch (IOException e) {
                        Log.e("Exception when doBack", e.toString());
                    }
                }
            }
        });

        // The dialog is shown before focus is requested, so the input field is attached to a
        // window when toggleKeyboard's posted showSoftInput runs.
        this.dialog.show();

        // 输入框获取焦点
        inputTextView.requestFocus();

        // 手动打开软键盘
        toggleKeyboard(true);
    }

    /**
     * onCommentCreate receives the success flag and the data returned by createComment.
     */
    public interface CommentCreateListener {
        void onCommentCreate(boolean succeed, MolaObjectData data);

        void commentCreateShowAt();
    }



    /**
     * Hosts the same view in a full-width popup at the bottom of parentLayout; the constructor's
     * context is kept.
     */
    public void showInPopWindow(View parentLayout, CommentCreateListener listener) {
        this.listener = listener;

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Black at 0xBF alpha, about 75% opaque, behind the toolbar.
        ColorDrawable cd = new ColorDrawable(0xBF000000);
        popupWindow.setBackgroundDrawable(cd);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing removes the text watcher and unregisters the mention receiver, so
                // @-detection and send-button toggling stop working if this instance is shown
                // again.
                doOnDestroy();
                InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(windowToken, 0);
                if (keyboardShowing) {
                    try {
                        Runtime.getRuntime().exec("input keyevent 4"); // 模拟返回键
                    } catch (IOException e) {
                        Log.e("Exception when doBack", e.toString());
                    }
                }
            }
        });

        popupWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * lastAtPosition was set by ContentWatcher to the index just after the typed '@'.
     */
    public void atResult(AtInfo info) {
        insertATInPosition(info, this.inputTextView, this.lastAtPosition);
    }

    /**
     * Serialized to JSON for the scribble screen; Gson writes a null value as the text "null".
     */
    public void setmImgPdfData(MolaObjectData data) {
        this.mImgPdfData = data;
    }

    private void addEventListener() {
        this.scribbleButton.setOnClickListener(this);
        this.toggleButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        // The record button starts with touch handling for press-and-hold; audioRecordEnd later
        // swaps it to a click for playback.
        this.recordButton.setOnTouchListener(this);

        this.watcher = new ContentWatcher();
        this.inputTextView.addTextChangedListener(this.watcher);

        // When the keyboard is not marked open, the input type is set to TYPE_NULL around the
        // forwarded touch, so the touch moves the cursor without raising the keyboard. The cursor
        // is then put at the end of the text.
        this.inputTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent touchEvent) {

                // 只允许光标移动，禁止编辑
                if (keyboardShowing) {
                    // Forwarding to onTouchEvent also runs the view's own click detection, so taps
                    // still reach onClick even though this listener returns true.
                    inputTextView.onTouchEvent(touchEvent);
                } else {

                    int inputType = inputTextView.getInputType();

                    inputTextView.setInputType(InputType.TYPE_NULL);
                    inputTextView.onTouchEvent(touchEvent);
                    inputTextView.setInputType(inputType);

                    inputTextView.setSelection(inputTextView.getText().length());
                }
                return true;
            }
        });
        this.inputTextView.setOnClickListener(this);

        // These views may be absent in some layouts, so each is only wired when found.
        if (this.commentEnterpriseTypeButton != null) {
            this.commentEnterpriseTypeButton.setOnClickListener(this);
        }

        if (this.commentInternalView != null) {
            this.commentInternalView.setOnClickListener(this);
        }

        if (this.commentPrivateView != null) {
            this.commentPrivateView.setOnClickListener(this);
        }

        if (this.commentPublicView != null) {
            this.commentPublicView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_enterprise_type_public_RL:
                this.commentVisibleType = 0;
                onCommentVisibleTypeChanged();

                break;

            case R.id.comment_enterprise_type_internal_RL:
                this.commentVisibleType = 1;
                onCommentVisibleTypeChanged();

                break;

            case R.id.comment_enterprise_type_private_RL:
                this.commentVisibleType = 2;
                onCommentVisibleTypeChanged();

                break;

            // Opens the marker screen with the file id under "fileInfo", the current scope and the
            // image/PDF data as JSON, then closes the composer.
            case R.id.commentcreate_scribble:
                Intent intent = new Intent(this.getContext(), ImgPdfMarkerActivity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("fileInfo", this.fileId);
                bd.putSerializable("visibleScope", this.commentVisibleType);
                Gson gson = new Gson();
                String imgPdfDataStr = gson.toJson(this.mImgPdfData);
                bd.putSerializable("imgPdfData", imgPdfDataStr);
                intent.putExtras(bd);
                this.getContext().startActivity(intent);

                dismissCreateToolBar();
                break;

            // An open selector panel is collapsed before the input mode switches.
            case R.id.commentcreate_toggle:
                this.needHideBottomTool = true;
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentEnterpriseTypeView.setVisibility(View.GONE);
                }
                toggleInputMode();
                break;

            // A tap on the field closes the selector panel and marks the keyboard open so later
            // touches edit normally.
            case R.id.commentcreate_input:
                this.commentEnterpriseTypeView.setVisibility(View.GONE);
                this.needHideBottomTool = true;
                toggleKeyboard(true);

                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentEnterpriseTypeView.setVisibility(View.GONE);
                }
                break;

            // The keyboard is hidden first; sendMessage then dismisses the composer, even when the
            // text turns out to be empty.
            case R.id.commentcreate_send:
                toggleKeyboard(false);
                sendMessage();
                break;
            case R.id.comment_visible_type_toggle:

                this.needHideBottomTool = false;
                showSelectTypeView();
                break;
            // Only reachable after a finished recording, when the record button has a click
            // listener instead of a touch listener.
            case R.id.commentcreate_record:

                this.presenter.playLastRecord();
                break;
            default:
                break;
        }
    }

    /**
     * Flips the selector panel between hidden (status 2) and shown (status 1), hiding the keyboard
     * in both directions.
     */
    private void showSelectTypeView() {
        this.toggleKeyboard(false);
        if (selectEnterpriseTypeViewStatus == 2) {

            if (keyboardShowing) {
                toggleKeyboard(false);
                needShowBottomTool = true;
            } else {
                selectEnterpriseTypeViewStatus = 1;
                this.commentEnterpriseTypeView.setVisibility(View.VISIBLE);
            }

        } else {
            this.toggleKeyboard(false);
            selectEnterpriseTypeViewStatus = 2;
            this.commentEnterpriseTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the toggle's label and icon to match commentVisibleType; values other than 0, 1 and
     * 2 leave them unchanged.
     */
    private void onCommentVisibleTypeChanged() {
        switch (this.commentVisibleType) {
            case 0:
                this.commentEnterpriseTypeButton.setText(context.getString(R.string.comment_public));
                this.commentVisibleTypeImageView.setImageResource(R.mipmap.comment_public_small);
                break;
            case 1:
                this.commentEnterpriseTypeButton.setText(context.getString(R.string.comment_internal));
                this.commentVisibleTypeImageView.setImageResource(R.mipmap.comment_internal_small);
                break;
            case 2:
                this.commentEnterpriseTypeButton.setText(context.getString(R.string.comment_private));
                this.commentVisibleTypeImageView.setImageResource(R.mipmap.comment_private_small);
                break;

            default:
                break;
        }

    }

    /**
     * The flag is updated at once. Showing is posted through a Handler on the calling thread's
     * looper, so it runs after the current focus and layout pass; hiding happens immediately.
     */
    private void toggleKeyboard(boolean on) {
        keyboardShowing = on;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (on) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) inputTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputTextView, 0);
                }
            }, 0);

        } else {
            imm.hideSoftInputFromWindow(this.inputTextView.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard and closes whichever host, dialog or popup, is in use.
     */
    private void dismissCreateToolBar() {
        toggleKeyboard(false);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    /**
     * The composer closes before the content is checked. In audio mode with no usable file name,
     * nothing is created.
     */
    private void sendMessage() {
        dismissCreateToolBar();
        String content;

        if (this.inputMode == INPUT_AUDIO) {
            String fileName = FileUtils.getFileName(recordFilePath);
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            content = MolaMessage.wrapSendAudio(fileName, this.recordDuration, this.commentVisibleType);

            // The upload runs on its own; createComment below is called without waiting for it,
            // and the upload result is only logged.
            FileTransferPresenter.getInstance().uploadAttachment(this.fileId, fileName,
                    recordFilePath, new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            Log.v("CommentCreate", "上传语音成功");
                        }

                        @Override
                        public void onFailure(int code) {
                            Log.e("CommentCreate", "上传语音失败, code " + code);
                        }
                    });
        } else {
            // Whitespace-only text shows a toast and creates no comment.
            if (this.inputTextView.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(context, context.getString(R.string.A0242));
                return;
            }
            // The untrimmed text is sent with a duration of 0.
            content = MolaMessage.wrapSendMessage(this.inputTextView.getText().toString(), 0L, this.commentVisibleType);
        }

        MolaUser user = UserManager.getInstance().getCurrentUser();
        // The callback forwards the success flag and data to the listener and drops the error.
        BoardControl.getInstance().createComment(this.fileId, this.handle, user.getName(), user.getUserId(), content, this.commentVisibleType,
                (succeed, error, data) -> listener.onCommentCreate(succeed, data));
    }

    /**
     * Switches the layout between text and audio mode and shows or hides the keyboard to match.
     */
    private void toggleInputMode() {
        // 根据输入模式切换
        if (this.inputMode == INPUT_TEXT) {
            // 切换到录音
            this.sendButton.setVisibility(View.GONE);
            this.inputTextView.setVisibility(View.GONE);
            this.recordButtonLayout.setVisibility(View.VISIBLE);
            this.recordButton.setVisibility(View.VISIBLE);
            this.recordButton.setText(context.getString(R.string.chat_press_audio));
            this.recordDurationTv.setVisibility(View.GONE);
            this.voiceIcon.setVisibility(View.GONE);

            // The background and touch listener are restored because a finished recording replaced
            // them with a bubble and a click handler.
            this.recordButton.setBackgroundResource(R.drawable.chat_record_button_background);
            this.recordButton.setOnTouchListener(this);
            this.recordButton.setOnClickListener(null);
            this.toggleButton.setBackgroundResource(R.mipmap.toggle_keyboard);
            this.inputMode = INPUT_AUDIO;

            toggleKeyboard(false);
        } else {
            // 切换到文字
            this.sendButton.setVisibility(View.GONE);
            // Switching back to text leaves recordFilePath and recordDuration as they were.
            this.inputTextView.setVisibility(View.VISIBLE);
            this.scribbleButton.setVisibility(View.VISIBLE);
            this.toggleButton.setBackgroundResource(R.mipmap.toggle_audio_blue);
            this.recordButtonLayout.setVisibility(View.GONE);
            this.recordButton.setVisibility(View.GONE);
            this.recordDurationTv.setVisibility(View.GONE);
            this.voiceIcon.setVisibility(View.GONE);
            this.inputMode = INPUT_TEXT;
            toggleKeyboard(true);
        }
    }


    /**
     * 录音按钮触控处理
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Always returns true, so the record button never passes touches on to its own handling.
        if (view.getId() == R.id.commentcreate_record) {
            onTouchAudio(event);
        }
        return true;
    }

    /**
     * Compares the finger's raw screen y with the record button's screen position to decide
     * whether the gesture has slid into cancel.
     */
    private boolean onTouchAudio(MotionEvent event) {
        float y = event.getRawY();
        int[] buttonLocation = new int[2];
        recordButton.getLocationOnScreen(buttonLocation);
        // Index 1 of getLocationOnScreen is the button's top edge in screen pixels.
        int originBottom = buttonLocation[1];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only in the permission-granted callback, so a slow grant can
                // arrive after the finger is already lifted.
                PermissionUtil.recordAudioRxpermission((Activity) context, () -> {
                    // 开始录音
                    try {
                        presenter.beginRecord();
                        recordingView.setVisibility(View.VISIBLE);
                    } catch (ErrorCodeException e) {
                        // ErrorCodeException from beginRecord is reported as missing record
                        // permission.
                        Toast.makeText(context, R.string.permission_noRecord, Toast.LENGTH_SHORT).show();
                    } catch (IOException ex) {
                        Log.e("ChatActivity", "recorder failed", ex);
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 状态 0 为录音中则结束录音，否则取消录音
                if (recordingView.getState() == AudioRecordingView.StateRecording)
                    presenter.stopRecord();
                else
                    presenter.cancelRecord();

                recordingView.setVisibility(View.INVISIBLE);
                presenter.stopRecord();
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, with the button top at y = 1500, a finger above y = 1420 switches
                // the overlay to cancel, and moving back below it returns to recording.
                int cancelValue = originBottom - 80;
                // 上滑超过按钮上方 80 像素时进入取消状态（1），否则为录音中（0）
                if (y < cancelValue) {
                    recordingView.setState(AudioRecordingView.StateCancel);
                } else {
                    recordingView.setState(AudioRecordingView.StateRecording);
                }
                break;
        }

        return true;
    }

    /**
     * Recording files are named per file id and stored in that file's board directory.
     */
    @Override
    public String newAudioPath() {
        String fileName = PathUtil.getInstance().chatFileName(fileId);
        return PathUtil.getInstance().boardFilePath(fileId, fileName);
    }

    @Override
    public void audioRecordStart(MolaAudioRecord audioRecord) {
        this.recordButton.setText(this.context.getString(R.string.chat_recording));
    }

    /**
     * Recordings shorter than 1000 ms, and failed ones, only reset the button text. Longer ones
     * are kept for sending and turn the record button into a tap-to-play bubble.
     */
    @Override
    public void audioRecordEnd(boolean succeed, long duration, String path) {
        if (succeed) {
            if (duration < 1000) {
                this.recordButton.setText(context.getString(R.string.chat_press_audio));
            } else {
                this.recordFilePath = path;
                this.recordDuration = duration;

                this.sendButton.setVisibility(View.VISIBLE);
                this.voiceIcon.setVisibility(View.VISIBLE);
                this.recordDurationTv.setVisibility(View.VISIBLE);
                // The cast applies to duration before the division, so 3450 ms shows as 3″.
                this.recordDurationTv.setText(((int) duration / 1000) + "″");

                this.recordButton.setText(context.getString(R.string.chat_tap_to_play));

                // 修稿为应用气泡背景
                this.recordButton.setBackgroundResource(R.drawable.bubble_send);
                // Playback replaces press-and-hold, so a second recording needs toggleInputMode to
                // reset the button.
                this.recordButton.setOnTouchListener(null);
                this.recordButton.setOnClickListener(this);
            }
        } else {
            this.recordButton.setText(context.getString(R.string.chat_press_audio));
        }
    }

    @Override
    public IAudio.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Splits the text at lastAtPosition, appends a link span that holds the AtInfo JSON and shows
     * the user name, then re-adds the rest. lastAtPosition must not exceed the text length.
     * Example: "hi @" with the '@' typed at index 3 gives position 4, result "hi @" plus the name,
     * and the cursor after the name.
     */
    private static void insertATInPosition(AtInfo info, EditText editText, int lastAtPosition) {
        CharSequence charSequence = editText.getText();

        CharSequence firstStr = charSequence.subSequence(0, lastAtPosition);

        CharSequence lastStr = null;
        if (charSequence.length() > lastAtPosition)
            lastStr = charSequence.subSequence(lastAtPosition, charSequence.length());

        SpannableUtils.Builder build = new SpannableUtils.Builder(firstStr);
        Gson gson = new Gson();
        String atStr = gson.toJson(info);
        build.url(atStr, info.getUserName());
        // Length of the text up to the inserted name, used as the cursor position so typing
        // continues after the mention.
        int cursuh = build.toString().length();

        if (lastStr != null) {
            build.text(lastStr);
        }

        editText.setText(build.build());
        editText.setSelection(cursuh);
    }

    /**
     * 输入框内容监视
     *
     * 对文字输入框的内容输入进行检查
     * 如果有@的时候将弹出@好友列表对话框
     * 空文字的时候不显示发送按钮
     */
    private class ContentWatcher implements TextWatcher {

        public ContentWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only one inserted character is checked, so pasting "@abc" does not open the picker.
            CharSequence temp = s.subSequence(start, start + count);
            if (temp != null && temp.length() == 1 && temp.charAt(0) == '@') {
                //判断前面是否是数字或字母,如果是则表示不是要@用户
                if (start == 0
                        || !isNumberOrLetter(s.charAt(start - 1))) {

                    // Index just past the '@', where insertATInPosition later puts the name.
                    lastAtPosition = start + count;
                    //评论@显示以及对当前消息@不显示为拉取好友列表做限定
                    if (commentVisibleType != 2
                            && !showingAtList) {
                        if (keyboardShowing) {
                            showATList();
                        }
                    }
                }
            }

            // The send button appears only when the trimmed text is non-empty.
            if (StringUtils.isEmpty(inputTextView.getText().toString().trim())) {
                sendButton.setVisibility(View.GONE);
            } else {
                sendButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * ASCII letters and digits only; any other character, including non-Latin letters, returns
     * false.
     */
    private boolean isNumberOrLetter(char c) {
        if (c >= '0' && c <= '9') {
            return true;
        }
        if (c >= 'a' && c <= 'z') {
            return true;
        }
        if (c >= 'A' && c <= 'Z') {
            return true;
        }
        return false;
    }

    /**
     * Marks the picker open, hides the keyboard and launches the friend picker with request code
     * 0; the choice returns through the local broadcast.
     */
    private void showATList() {
        showingAtList = true;
        this.toggleKeyboard(false);

        SelectFriendActivity.showActivityForResult((Activity) context, this.fileId, 0);
    }

    /**
     * Removes the text watcher and unregisters the mention receiver; the dialog path does not call
     * this, so its owner has to.
     */
    @Override
    public void doOnDestroy() {

        if (watcher != null) {
            this.inputTextView.removeTextChangedListener(watcher);
            this.watcher = null;
        }

        LocalBroadcastManager.getInstance(YoZoApplication.getInstance()
                .getApplicationContext()).unregisterReceiver(mSelectAtListItemReceiver);
    }
}
