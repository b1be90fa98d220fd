/*
 * Bottom toolbar for writing a comment on a board file: text or a recorded voice clip, a
 * visibility scope, @-mentions, and a jump to a scribble editor. The view is built either by
 * newInstance, outside the fragment lifecycle, and then shown with show or showInPopWindow, or by
 * onInitializeView as an ordinary fragment. Recording runs through AudioUtil, which this class
 * serves as DataSource and IAudio.View. sendMessage wraps the text or the clip reference with
 * MolaMessage, starts any audio upload, and passes the result to BoardControl.createComment, whose
 * reply goes to the CommentCreateListener.
 */
package com.drarevik.yozocloud.ui.chat.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.StringUtils;

import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldbase.BaseFragment;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.IAudio;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.chat.util.AudioUtil;
import com.drarevik.yozocloud.ui.file.activity.ImgPdfMarkerActivity;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.IOException;

/**
 * 新建批注控件
 */
public final  class CommentCreateToolbarFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, AudioUtil.DataSource, IAudio.View {
    /**
     * Id of the file being commented on. It is used for the scribble intent, audio file paths, the
     * attachment upload and comment creation.
     */
    private long fileId;

    private View view;
    private Context context;
    /**
     * Passed unchanged to BoardControl.createComment.
     */
    private int handle;
    /**
     * Receives the createComment result. It is set only by show or showInPopWindow, so one of them
     * must run before sending.
     */
    private CommentCreateListener listener;
    /**
     * dismissCreateToolBar closes whichever of popupWindow and dialog is non-null.
     */
    private PopupWindow popupWindow;
    private AlertDialog dialog;

    /**
     * 企业批注中的可见范围：0 公开，1 内部，2 私有
     */
    private int commentVisibleType = 0;

    private boolean keyboardShowing = false;
    private boolean needShowBottomTool = false;
    // 1 可见范围选择栏显示，2 隐藏
    private int selectEnterpriseTypeViewStatus = 2;
    private boolean needHideBottomTool;

    public int getCommentVisibleType() {
        return commentVisibleType;
    }


    /**
     * Finds every child view of the inflated layout, focuses the text input, and creates the
     * AudioUtil presenter. This fragment is passed for both constructor arguments. It then wires
     * the listeners. This must run before show or showInPopWindow, which rely on view and
     * inputTextView.
     */
    private void initCommentCreateToolbarFragment(Context context, View view, long fileId, int handle) {
        this.context = context;
        this.view = view;
        this.fileId = fileId;
        this.handle = handle;
        scribbleButton = view.findViewById(R.id.commentcreate_scribble);
        toggleButton = view.findViewById(R.id.commentcreate_toggle);
        inputTextView = view.findViewById(R.id.commentcreate_input);
        inputTextView.requestFocus();

        recordButtonLayout = view.findViewById(R.id.commentcreate_layout);
        sendButton = view.findViewById(R.id.commentcreate_send);
        recordButton = view.findViewById(R.id.commentcreate_record);
        voiceIcon = view.findViewById(R.id.commentcreate_record_voice_icon);
        recordDurationTv = view.findViewById(R.id.commentcreate_record_duration);

        commentEnterpriseTypeView = view.findViewById(R.id.comment_enterprise_type);
        commentEnterpriseTypeButton = view.findViewById(R.id.comment_visible_type_toggle);
        commentPublicView = view.findViewById(R.id.comment_enterprise_type_public_RL);
        commentInternalView = view.findViewById(R.id.comment_enterprise_type_internal_RL);
        commentPrivateView = view.findViewById(R.id.comment_enterprise_type_private_RL);

        presenter = new AudioUtil(this, this);

        addEventListener();
    }

    /**
     * Inflates dialog_comment_create with no parent and binds it at once, so the toolbar can be
     * shown as a dialog or popup without the fragment being attached. The Bundle stays empty;
     * fileId and handle live only in fields.
     */
    public static CommentCreateToolbarFragment newInstance(Context context,LayoutInflater inflater,
        long fileId, int handle)
    {
        CommentCreateToolbarFragment commentCreateToolbar = new CommentCreateToolbarFragment();

        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_comment_create,null);
        Bundle args = new Bundle();
        commentCreateToolbar.setArguments(args);
        commentCreateToolbar.initCommentCreateToolbarFragment(context, dialogView, fileId,handle);

        return commentCreateToolbar;
    }

    public interface CommentCreateListener {
        void onCommentCreate(boolean success, MolaObjectData resp);

        /**
         * need show comment@a view
         */
        void commentCreateShowAt();
    }

    /**
     * Replaces the context given at creation. It then shows the prebuilt view in an AlertDialog
     * and keeps the dialog so dismissCreateToolBar can close it.
     */
    public void show(Context context, CommentCreateListener listener) {
        this.context = context;
        this.listener = listener;

        inputTextView.requestFocus();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.show();
    }

    public void showInPopWindow(View parent, CommentCreateListener listener) {
        this.listener = listener;
        // Shown full width at the bottom of parent. The popup is focusable so the EditText can
        // take keyboard input. The last soft-input mode set, ADJUST_RESIZE, is the one in effect.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inserts the chosen mention right after the character before the cursor. With the cursor at
     * 5, lastAtPosition is 4, so the span follows index 4. With no selection, getSelectionStart is
     * -1, max gives 0 and the position becomes -1, which puts the mention at the start of the
     * text.
     */
    public void atResult(AtInfo atInfo) {
        lastAtPosition = Math.max(inputTextView.getSelectionStart(), 0) - 1;
        insertATInPosition(atInfo, inputTextView, lastAtPosition);
    }

    /**
     * Index of the character the last mention was inserted after; -1 means the start of the text.
     */
    private int lastAtPosition;

    public void setmImgPdfData(MolaObjectData mImgPdfData) {
        this.mImgPdfData = mImgPdfData;
    }

    /**
     * Serialised into the scribble intent as JSON. If it is never set, Gson writes the string
     * null.
     */
    private MolaObjectData mImgPdfData;

    @Override
    protected View onInitializeView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_comment_create,null);
        this.context = getContext();
        this.view = dialogView;

        scribbleButton = dialogView.findViewById(R.id.commentcreate_scribble);
        toggleButton = dialogView.findViewById(R.id.commentcreate_toggle);
        inputTextView = dialogView.findViewById(R.id.commentcreate_input);
        inputTextView.requestFocus();

        recordButtonLayout = dialogView.findViewById(R.id.commentcreate_layout);
        sendButton = dialogView.findViewById(R.id.commentcreate_send);
        recordButton = dialogView.findViewById(R.id.commentcreate_record);
        voiceIcon = dialogView.findViewById(R.id.commentcreate_record_voice_icon);
        recordDurationTv = dialogView.findViewById(R.id.commentcreate_record_duration);
        commentEnterpriseTypeView = dialogView.findViewById(R.id.comment_enterprise_type);
        commentEnterpriseTypeButton = dialogView.findViewById(com.drarevik.yozocloud.R.id.comment_visible_type_toggle);
        commentPublicView = dialogView.findViewById(com.drarevik.yozocloud.R.id.comment_enterprise_type_public_RL);
        commentInternalView = dialogView.findViewById(com.drarevik.yozocloud.R.id.comment_enterprise_type_internal_RL);
        commentPrivateView = dialogView.findViewById(com.drarevik.yozocloud.R.id.comment_enterprise_type_private_RL);
        presenter = new AudioUtil(this, this);

        addEventListener();
        return dialogView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (watcher != null) {
            inputTextView.removeTextChangedListener(watcher);
            watcher = null;
        }
    }

    /**
     * Shows the send button only while the trimmed input is non-empty, so input that is only
     * spaces keeps it hidden.
     */
    private class ContentWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = inputTextView.getText().toString().trim();

            if (StringUtils.isEmpty(content)) {
                sendButton.setVisibility(View.GONE);
            }
            else {
                sendButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onClick(View v) {
        // Handles every click registered in addEventListener. After a successful recording it also
        // handles the record button, which then plays the clip.
        switch (v.getId())
        {
            case R.id.commentcreate_scribble:
                // Opens the scribble editor with the file id, the current scope and the board data
                // as JSON, then closes this toolbar; typed text is not carried over.
                Intent intent = new Intent(context, ImgPdfMarkerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fileInfo", fileId);
                bundle.putSerializable("visibleScope", commentVisibleType);
                bundle.putSerializable("imgPdfData", new Gson().toJson(mImgPdfData));
                intent.putExtras(bundle);
                context.startActivity(intent);
                dismissCreateToolBar();
                break;
            case R.id.commentcreate_toggle:
                toggleInputMode();
                break;
            case R.id.commentcreate_send:
                sendMessage();
                break;
            case R.id.commentcreate_input:
                // Tapping the input hides the scope bar and resets its status to 2 (hidden), so
                // the next toggle tap opens it again.
                commentEnterpriseTypeView.setVisibility(View.GONE);
                needHideBottomTool = true;
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentEnterpriseTypeView.setVisibility(View.GONE);
                }
                break;
            case com.drarevik.yozocloud.R.id.comment_visible_type_toggle:
                needHideBottomTool = false;
                showSelectTypeView();
                break;
            case com.drarevik.yozocloud.R.id.comment_enterprise_type_public_RL:
                // Each scope row stores its code and relabels the toggle button; the bar stays
                // open until the input or the toggle is tapped.
                commentVisibleType = 0;
                onCommentVisibleTypeChanged();
                break;
            case com.drarevik.yozocloud.R.id.comment_enterprise_type_internal_RL:
                commentVisibleType = 1;
                onCommentVisibleTypeChanged();
                break;
            case com.drarevik.yozocloud.R.id.comment_enterprise_type_private_RL:
                commentVisibleType = 2;
                onCommentVisibleTypeChanged();
                break;
            case R.id.commentcreate_record:
                //如果有录音，就播放录音。
                presenter.playLastRecord();
                break;
        }
    }

    /**
     * Toggles the scope bar using selectEnterpriseTypeViewStatus, where 1 is shown and 2 is
     * hidden. Every branch hides the keyboard first. While keyboardShowing is true, the bar is not
     * opened; needShowBottomTool is set instead and the status stays 2.
     */
    private void showSelectTypeView() {
        toggleKeyboard(false);
        if (selectEnterpriseTypeViewStatus == 2) {
            if (keyboardShowing) {
                toggleKeyboard(false);
                needShowBottomTool = true;
            } else {
                selectEnterpriseTypeViewStatus = 1;
                commentEnterpriseTypeView.setVisibility(View.VISIBLE);
            }
        } else {
            toggleKeyboard(false);
            selectEnterpriseTypeViewStatus = 2;
            commentEnterpriseTypeView.setVisibility(View.GONE);
        }
    }

    private void onCommentVisibleTypeChanged() {
        // Codes outside 0..2 leave the label unchanged.
        switch (commentVisibleType) {
            case 0:
                commentEnterpriseTypeButton.setText(context.getString(com.drarevik.yozocloud.R.string.comment_public));
                break;
            case 1:
                commentEnterpriseTypeButton.setText(context.getString(com.drarevik.yozocloud.R.string.comment_internal));
                break;
            case 2:
                commentEnterpriseTypeButton.setText(context.getString(com.drarevik.yozocloud.R.string.comment_private));
                break;
            default:
                break;
        }
    }

    //0输入文字 1输入录音
    private static final int INPUT_TEXT = 0;
    private static final int INPUT_AUDIO = 1;
    private EditText inputTextView;
    private Button sendButton;
    private Button toggleButton,commentEnterpriseTypeButton;
    private Button recordButton;
    private Button scribbleButton;

    /**
     * Records, stops and replays clips for this toolbar; getPresenter also returns it.
     */
    private AudioUtil presenter;
    private FrameLayout recordButtonLayout;
    private LinearLayout commentEnterpriseTypeView;
    private View commentPublicView;
    private View commentInternalView;
    private View commentPrivateView;
    private ImageView voiceIcon;
    private TextView recordDurationTv;


    private void toggleKeyboard(boolean open) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if(open) {
            inputMethodManager.showSoftInput(inputTextView,
                    InputMethodManager.SHOW_FORCED);
        }
        else {
            inputMethodManager.hideSoftInputFromWindow(
                    inputTextView.getWindowToken(), 0);
        }
    }

    private void dismissCreateToolBar() {
        // Does nothing when neither container was created, as in the fragment-lifecycle path.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Registers this fragment for clicks on the input, send, toggle and scribble views, and for
     * touches on the record button. The record button gets a click listener only after a clip is
     * kept. The scope-bar views are null-checked because findViewById returns null when a layout
     * lacks them.
     */
    private void addEventListener() {
        scribbleButton.setOnClickListener(this);

        toggleButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recordButton.setOnTouchListener(this);

        watcher = new CommentCreateToolbarFragment.ContentWatcher();
        inputTextView.addTextChangedListener(watcher);
        inputTextView.setOnClickListener(this);
        if (commentEnterpriseTypeButton != null) {
            commentEnterpriseTypeButton.setOnClickListener(this);
        }
        if (commentInternalView != null) {
            commentInternalView.setOnClickListener(this);
        }
        if (commentPrivateView != null) {
            commentPrivateView.setOnClickListener(this);
        }
        if (commentPublicView != null) {
            commentPublicView.setOnClickListener(this);
        }
    }

    private ContentWatcher watcher;

    /**
     * The toolbar closes before any check. An empty text or an unnamed recording therefore ends
     * with the toolbar closed and no comment created.
     */
    private void sendMessage() {
        dismissCreateToolBar();

        // 1.画板的文字批注和语音批注
        String msg = null;
        if (inputMode == INPUT_AUDIO) {
            // In audio mode recordFilePath comes from audioRecordEnd. The message names the clip
            // by file name and duration, and the file itself is uploaded as an attachment of
            // fileId.
            String recordFileName = FileUtils.getFileName(recordFilePath);
            if (TextUtils.isEmpty(recordFileName.trim())) {
                return;
            }
            msg = MolaMessage.wrapSendAudio(recordFileName, recordDuration, commentVisibleType);
            // The upload result is only logged. createComment runs right after the upload starts,
            // without waiting for this callback.
            FileTransferPresenter.getInstance().uploadAttachment(fileId, recordFileName, recordFilePath, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.v("CommentCreate", "上传语音成功");
                }

                @Override
                public void onFailure(int code) {
                    Log.e("CommentCreate", "上传语音失败, code " + code);
                }
            });
        } else {
            if (inputTextView.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(context,context.getString(R.string.A0242));
                return;
            }
            // The untrimmed text is sent; only the emptiness check trims.
            msg = MolaMessage.wrapSendMessage(inputTextView.getText().toString(), 0L, commentVisibleType);
        }
        UserManager userManager = UserManager.getInstance();
        MolaUser molaUser = userManager.getCurrentUser();

        // The comment carries the current user's name and id. The callback forwards the state and
        // returned data to listener and ignores the handle it receives.
        BoardControl.getInstance().createComment(fileId, handle, molaUser.getName(), molaUser.getUserId(), msg, commentVisibleType, (receiveState, handle, data) -> {
            listener.onCommentCreate(receiveState, data);
        });
    }

    private static void insertATInPosition(AtInfo atInfo, EditText inflateView, int startPosition) {
        CharSequence text = inflateView.getText();
        CharSequence first = text.subSequence(0, startPosition + 1);
        CharSequence latter = null;
        // A remainder exists only when characters follow the insertion point; at the end of the
        // text latter stays null.
        if (text.length() > startPosition + 1) {
            latter = text.subSequence(startPosition + 1, text.length());
        }
        SpannableUtils.Builder builder = new SpannableUtils.Builder(first);
        builder.url(new Gson().toJson( atInfo),
                atInfo.getUserName());
        //get the cursor location
        startPosition = builder.toString().length();
        if (latter != null) {
            builder.text(latter);
        }

        inflateView.setText(builder.build());
        inflateView.setSelection(startPosition);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.commentcreate_record:
                onTouchAudio(event);
                break;
            default:
                break;
        }

        return true;
    }

    private String recordFilePath;
    private long recordDuration;
    //1.监听录音按钮
    private boolean onTouchAudio(MotionEvent event) {
        float y = event.getRawY();
        final int length = 2;
        int[] location = new int[length];
        recordButton.getLocationOnScreen(location);
        int ty = location[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only after the record-audio permission callback runs. context
                // must be an Activity here, or the cast throws.
                PermissionUtil.recordAudioRxpermission((Activity) context, () -> {
                    try {
                        presenter.beginRecord();
                    } catch (ErrorCodeException errorCodeException) {
                        ToastUtil.showMessage(context,context.getString(R.string.permission_noRecord));
                    } catch (IOException ioException) {
                        Log.e("ChatActivity", "recorder failed", ioException);
                    }
                });

                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Both release and a cancelled gesture stop the recording.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                presenter.stopRecord();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public String newAudioPath() {
        String recordFileName = PathUtil.getInstance().chatFileName(fileId);
        return PathUtil.getInstance().boardFilePath(fileId, recordFileName);
    }

    @Override
    public void audioRecordStart(MolaAudioRecord audio) {
        recordButton.setText(context.getString(R.string.chat_recording));
    }

    @Override
    public void audioRecordEnd(boolean success, long duration, String recordFilePath) {
        if(success) {
            if(duration < 1000) {
                recordButton.setText(context.getString(R.string.chat_press_audio));
            }
            else {
                this.recordFilePath = recordFilePath;
                this.recordDuration = duration;

                sendButton.setVisibility(View.VISIBLE);
                voiceIcon.setVisibility(View.VISIBLE);
                recordDurationTv.setVisibility(View.VISIBLE);
                recordDurationTv.setText(((int)duration)/1000+"″");
                recordButton.setText(context.getString(R.string.chat_tap_to_play));
                recordButton.setBackgroundResource(R.drawable.bubble_send);
                // Removing the touch listener is required, because onTouch consumes every event
                // and would block the click that plays the clip.
                recordButton.setOnTouchListener(null);
                recordButton.setOnClickListener(this);
            }
        }
        else {
            recordButton.setText(context.getString(R.string.chat_press_audio));
        }
    }

    @Override
    public IAudio.Presenter getPresenter() {
        return presenter;
    }

    /**
     * 0 for text (the default) and 1 for audio. Only toggleInputMode changes it, and sendMessage
     * reads it.
     */
    private int inputMode;

    /**
     * Switches between the text and audio layouts. Entering audio mode resets the record button to
     * hold-to-record with the touch listener, but the stored path and duration remain. Returning
     * to text hides the send button even if text is present, until the next edit makes the watcher
     * show it.
     */
    private void toggleInputMode() {
        if (inputMode == INPUT_TEXT) {
            sendButton.setVisibility(View.GONE);
            inputTextView.setVisibility(View.GONE);
            scribbleButton.setVisibility(View.GONE);
            recordButtonLayout.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
            recordButton.setText(context.getString(R.string.chat_press_audio));
            recordDurationTv.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            recordButton.setBackgroundResource(R.drawable.chat_record_button_background);
            recordButton.setOnTouchListener(this);
            recordButton.setOnClickListener(null);

            toggleButton.setBackgroundResource(R.mipmap.icon_clear_text);

            inputMode = INPUT_AUDIO;
        }
        else {
            sendButton.setVisibility(View.GONE);
            inputTextView.setVisibility(View.VISIBLE);
            scribbleButton.setVisibility(View.VISIBLE);
            toggleButton.setBackgroundResource(R.mipmap.toggle_audio_blue);

            recordButtonLayout.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
            recordDurationTv.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);

            inputMode = INPUT_TEXT;
        }
    }
}
