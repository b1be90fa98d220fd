/*
 * Drives a chat or comment panel for one file: it binds the input bar, message list and audio
 * views, forwards user actions to an IChatPresenter, and redraws when the presenter calls back
 * through IChatView. Typed text passes through ChatTextWatcher, which switches between the send
 * and add buttons and opens the friend picker on a new '@'. Picked users come back through
 * atResult or longPressAtResult and are kept as link spans, which sendMessage turns back into
 * AtInfo objects. Audio goes from the press-and-hold touch handler to the presenter's record
 * calls; audioRecordEnd then switches the button to tap-to-play until sendMessage sends the clip.
 * setPresenter must run after construction and before any interaction, since most handlers use the
 * presenter directly; close releases it.
 */
package com.drarevik.yozocloud.ui.team.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.StringUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.model.chat.CommentInfo;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.CommentPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatView;
import com.drarevik.yozocloud.ui.chat.activity.ChatActivity;
import com.drarevik.yozocloud.ui.chat.activity.SelectFriendActivity;
import com.drarevik.yozocloud.ui.chat.adapter.ChatAdapter;
import com.drarevik.yozocloud.ui.chat.widget.AudioRecordingView;
import com.drarevik.yozocloud.ui.chat.widget.TouchRelativeLayout;
import com.drarevik.yozocloud.ui.file.activity.ImgPdfMarkerActivity;
import com.drarevik.yozocloud.ui.filechooser.activity.FileChooserActivity;
import com.drarevik.yozocloud.ui.imagechooser.activity.ImageSelectorActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.BitmapCache;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the IChatView for a presenter and as the click, touch, keyboard and layout-touch
 * listener for its own views, so a single instance holds all input-bar state.
 */
public class ChatView implements IChatView,
        View.OnTouchListener,
        View.OnClickListener,
        KeyboardUtil.OnSoftKeyboardChangeListener,
        TouchRelativeLayout.OnRelativeLayoutTouchListener,
        ChatAdapter.ViewHolder.IMyViewHolderClicks {


    /**
     * Set to null by close; getContext then returns null and the scroll listener stops touching
     * the keyboard.
     */
    private Activity context;
    private RecyclerView chatRecyclerView;
    private EditText inputTextView;
    private Button audioButton;
    private RelativeLayout fileLabel;
    private Button toggleButton;
    private TextView sendButton;
    private NetworkImageView fileImageView;
    private TextView fileNameTextView;
    private TextView fileDescTextView;
    private View commentPrivateView;
    private View commentInternalView;
    private View commentPublicView;
    private LinearLayout commentEnterpriseTypeView;
    private TouchRelativeLayout rlChatContent;
    private Button commentEnterpriseTypeButton;
    private LinearLayout llInput;
    private TextView recordDurationTv;
    private FrameLayout audioButtonLayout;
    private RecyclerView.LayoutManager layoutManager;
    private TextView imgInputAdd;
    private ImageView voiceIcon;
    private SmartRefreshLayout chatSwipeRefreshLayout;
    /**
     * Absent by default, so setPositionInfo has nothing to write to unless a view is supplied.
     */
    private Optional<TextView> commentPositionTextView = Optional.absent();

    private ChatAdapter adapter;
    /**
     * Either INPUT_TEXT or INPUT_AUDIO; sendMessage and toggleInputMode branch on it.
     */
    private int inputMode;
    /**
     * Index just past the most recently typed '@', set in onTextChanged and used by atResult as
     * the insertion point for the picked user.
     */
    private int lastAtPosition;

    private IChatPresenter presenter;
    /**
     * Milliseconds of the last accepted recording, kept from audioRecordEnd until sendMessage
     * passes it to sendAudio.
     */
    private long recordDuration;
    private ChatTextWatcher chatTextWatcher;
    private ChatScrollListener scrollListener;
    private AudioRecordingView recordingView;
    /**
     * Item count captured just before a load-more request, so onNextMessages can keep the same
     * messages in view after the list grows.
     */
    private int position;

    private static final int INPUT_TEXT = 1;
    private static final int INPUT_AUDIO = 2;

    /**
     * 1 means the comment-visibility panel is shown and 2 means it is hidden; it starts hidden.
     */
    private int selectEnterpriseTypeViewStatus = 2;
    public static final int AT_REQUEST_CODE = 1;
    public static final int File_REQUEST_CODE = 2;
    public static final int TAKE_PHOTO_CODE = 3;
    public static final String ResultContactKey = "contact";
    /**
     * Set when the input field or the mode toggle is tapped, so that the next time the keyboard
     * opens, the visibility panel is closed.
     */
    private boolean needHideBottomTool;
    /**
     * Set when the panel is requested while the keyboard is up; the panel is shown only after
     * onSoftKeyBoardChange reports the keyboard gone, then the flag is cleared.
     */
    private boolean needShowBottomTool = false;
    private boolean keyboardShowing = false;
    private boolean isFirst = true;
    private long fileId;
    private MolaObjectData imgPdfData;
    /**
     * 0 public, 1 internal, 2 private, matching the three panel rows; passed with every sent text,
     * mention and audio message, and when it is 2 the '@' picker is not opened.
     */
    private int commentVisibleType = 0;

    public int getCommentVisibleType() {
        return commentVisibleType;
    }

    public long getRecordDuration() {
        return recordDuration;
    }

    /**
     * Closes and drops the presenter, then the activity reference; scrollToBottom checks for a
     * null presenter, so it becomes a no-op after this.
     */
    public void close() {

        if (presenter != null) {
            presenter.close();
            presenter = null;
        }
        context = null;
    }

    public MolaObjectData getImgPdfData() {
        return imgPdfData;
    }

    /**
     * Same as the other constructor but also keeps the object data that the scribble action
     * serialises to JSON for ImgPdfMarkerActivity.
     */
    public ChatView(Activity context, View view, long fId, MolaObjectData data) {
        this.imgPdfData = data;
        this.context = context;
        fileId = fId;
        // Registers this instance for keyboard show and hide events, which feed keyboardShowing
        // and the panel logic in onSoftKeyBoardChange.
        KeyboardUtil.observeSoftKeyboard(context, this);
        bindView(view);
    }

    public ChatView(Activity context, View view, long fId) {
        this.context = context;
        fileId = fId;
        KeyboardUtil.observeSoftKeyboard(context, this);
        bindView(view);
    }

    public long getFileId() {
        return fileId;
    }

    /**
     * Shares the presenter with the adapter and asks for the first message load; handlers set up
     * in bindView assume this has run.
     */
    public void setPresenter(IChatPresenter presenter) {
        this.presenter = presenter;
        adapter.setChatPresenter(presenter);
        presenter.updateMessage();
    }


    /**
     * Finds every view, attaches the adapter and listeners, and starts in text mode.
     */
    private void bindView(View view) {
        inputMode = INPUT_TEXT;
        inputTextView = (EditText) view.findViewById(R.id.input_text);
        audioButtonLayout = (FrameLayout) view.findViewById(R.id.chatmessage_layout);
        audioButton = (Button) view.findViewById(R.id.input_audio);
        recordDurationTv = (TextView) view.findViewById(R.id.chatmessage_record_duration);
        voiceIcon = (ImageView) view.findViewById(R.id.chatmessage_record_voice_icon);
        sendButton = (TextView) view.findViewById(R.id.send_button);
        toggleButton = (Button) view.findViewById(R.id.toggle_input_button);
        imgInputAdd = (TextView) view.findViewById(R.id.img_input_add);
        llInput = (LinearLayout) view.findViewById(R.id.ll_input);

        rlChatContent = (TouchRelativeLayout) view.findViewById(R.id.rl_chat_content);
        chatRecyclerView = (RecyclerView) view.findViewById(R.id.chatmessage_recycler_View);
        chatSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.chatmessage_swipe_refresh);
        recordingView = (AudioRecordingView) view.findViewById(R.id.chatmessage_audio_recording_view);

        chatRecyclerView.setHasFixedSize(true);
        // Colours link spans like plain text, so inserted mentions do not stand out as links in
        // the input field.
        inputTextView.setLinkTextColor(inputTextView.getTextColors());

        layoutManager = new LinearLayoutManager(context);
        chatRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter();
        chatRecyclerView.setAdapter(adapter);
        addEventListener();

        // Lets the keyboard's send action submit the message; returning false leaves the event
        // unconsumed.
        inputTextView.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
            }
            return false;
        });
    }


    private void addEventListener() {
        if (chatSwipeRefreshLayout != null) {
            chatSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
                        // Remembers how many items were shown before older messages are requested;
                        // onNextMessages subtracts it when scrolling.
                        position = adapter.getItemCount();
                        presenter.loadMoreMessage();
                    }
            );

        }
        chatTextWatcher = new ChatTextWatcher();
        inputTextView.addTextChangedListener(chatTextWatcher);
        sendButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        audioButton.setOnTouchListener(this);
        rlChatContent.setOnTouchListener(this);
        rlChatContent.setOnRelativeLayoutTouchListener(this);
        imgInputAdd.setOnClickListener(this);
        scrollListener = new ChatScrollListener();
        chatRecyclerView.addOnScrollListener(scrollListener);

        inputTextView.setOnClickListener(this);
        // The comment-type button and panel rows are null-checked, so layouts without them still
        // bind.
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

    /**
     * Hides the send button, then sends either the typed text, with or without mentions, or the
     * pending audio clip, depending on inputMode.
     */
    private void sendMessage() {
        sendButton.setVisibility(View.GONE);
        if (inputMode == INPUT_TEXT) {
            // Spans are read before the field is cleared below, since clearing the text drops
            // them.
            List<AtInfo> atInfos = getAtInfos();
            String inputText = inputTextView.getText().toString().trim();
            // Whitespace-only input is rejected with a toast; otherwise the untrimmed text is
            // sent.
            if (inputText.equals("")) {
                ToastUtil.showMessage(context, context.getString(R.string.A0251));
            } else {
                String s = inputTextView.getText().toString();
                inputTextView.setText("");
                // Mentions are sent only when the presenter supports them; otherwise the same text
                // goes out as a plain message.
                if (presenter.supportAtFeature() && atInfos != null) {
                    presenter.sendMessageWithAt(s, atInfos, commentVisibleType, null);
                } else {
                    presenter.sendMessage(s, commentVisibleType, null);
                }
            }
        } else {
            // After sending a clip, the button returns to its press-to-record look, and the touch
            // listener replaces the tap-to-play click listener so the next press records again.
            presenter.sendAudio(recordDuration, commentVisibleType, null);
            setAudioButtonRecordPrepareView();
            audioButton.setOnClickListener(null);
            audioButton.setOnTouchListener(this);

        }
    }

    /**
     * Restores the idle press-to-talk look and hides the duration and voice icon.
     */
    private void setAudioButtonRecordPrepareView() {
        sendButton.setVisibility(View.GONE);
        audioButton.setText(context.getText(R.string.chat_press_audio));
        audioButton.setBackgroundResource(R.drawable.chat_record_button_background);
        recordDurationTv.setVisibility(View.GONE);
        voiceIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the finished clip as a playable bubble with its length in whole seconds.
     */
    private void setAudioButtionRecordEndView() {
        sendButton.setVisibility(View.VISIBLE);
        audioButton.setText(R.string.chat_tap_to_play);
        audioButton.setBackgroundResource(R.drawable.bubble_send);
        recordDurationTv.setVisibility(View.VISIBLE);
        voiceIcon.setVisibility(View.VISIBLE);
        // The cast applies before the division, so 3500 ms shows as 3″ and 999 ms would show 0″.
        recordDurationTv.setText((int) recordDuration / 1000 + "″");
    }

    /**
     * Fills the optional file header: the name, the description, and either a sized preview image
     * or a file-type icon.
     */
    @Override
    public void onFileInfo(FileInfo info) {
        if (fileNameTextView != null) {
            // A name longer than 20 characters keeps its first 19 and gets "..." appended; a
            // 25-character name becomes 19 characters plus "...".
            if (info.getFileName().length() > 20) {
                fileNameTextView.setText(info.getFileName().substring(0, 20 - 1) + "...");
            } else {
                fileNameTextView.setText(info.getFileName());
            }
        }
        if (fileDescTextView != null) {
            fileDescTextView.setText(info.getDescription());
        }
        if (fileImageView != null) {
            if (CommonFunUtil.isInSupportImageExtensions(FileUtils.getFileExtension(info.getFileName()))) {
                // The view's current height in pixels is passed as the requested image size.
                long size = fileImageView.getHeight();
                String url = UrlManager.DownloadDisplayImageUrl(info.getFileId(), size, info.getCurrentVersion());
                BitmapCache imageCache = BitmapCache.getSharedInstance();
                RequestQueue queue = Volley.newRequestQueue(this.context);
                ImageLoader imageLoader = new ImageLoader(queue, imageCache);
                fileImageView.setImageUrl(url, imageLoader);
            } else {
                fileImageView.setBackgroundResource(info.getFileTypeResourceId());
            }
        }
    }


    @Override
    public void setPositionInfo(int position, int total) {
        String current = (position + 1) + "/" + total;
        if (commentPositionTextView.isPresent()) {
            commentPositionTextView.get().setText(current);
        }
    }

    @Override
    public void onNextMessages(ImmutableList<MolaMessage> messages) {
        // Scrolls to messages.size() - 1 - position; after 20 more items are loaded onto 20 shown
        // ones it goes to index 19, and on the first load, with position 0, to the last item.
        adapter.notifyDataSetChanged();
        chatRecyclerView.scrollToPosition(messages.size() - 1 - position);
        if (chatSwipeRefreshLayout != null) {
            chatSwipeRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onUpdateFailed(Throwable e) {
        // Ends the pull-to-refresh in its failed state before showing the error text.
        if (chatSwipeRefreshLayout != null) {
            chatSwipeRefreshLayout.finishRefresh(false);
        }
        ToastUtil.showMessage(context, ResultCode.PomeloErrorString(e));
    }

    @Override
    public void receiveMessage(MolaMessage message) {
        adapter.notifyDataSetChanged();

    }

    /**
     * Jumps to the last message index known to the presenter.
     */
    @Override
    public void scrollToBottom() {
        if (presenter != null) {
            chatRecyclerView.scrollToPosition(presenter.getMessages().size() - 1);
        }
    }

    @Override
    public void scrollToTop() {
        chatRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onSentMessage(boolean success) {

    }

    @Override
    public void audioRecordStart(MolaAudioRecord record) {
        audioButton.setText(context.getText(R.string.chat_recording));
    }

    /**
     * Recordings under one second are discarded with a toast. Longer ones are kept and turn the
     * button into a tap-to-play control until sent, and a failed recording resets the button.
     */
    @Override
    public void audioRecordEnd(boolean success, long duration) {
        if (success) {
            if (duration < 1000) {
                ToastUtil.showMessage(context, context.getString(R.string.chat_record_too_short));
                audioButton.setText(context.getText(R.string.chat_press_audio));
                sendButton.setVisibility(View.GONE);
            } else {
                recordDuration = duration;
                setAudioButtionRecordEndView();
                // Swaps touch for click, so taps now reach onClick's input_audio case and replay
                // the clip instead of starting a new recording.
                audioButton.setOnTouchListener(null);
                audioButton.setOnClickListener(this);
            }
        } else {
            setAudioButtonRecordPrepareView();
        }
    }

    @Override
    public void onAudioLoaded(String cookie) {
    }

    @Override
    public void audioPlayStart(int messageId) {
        Log.v("ChatActivity", "播放语音开始 " + messageId);
    }

    @Override
    public void audioPlayFailed(int messageId) {
        ToastUtil.showMessage(context, context.getString(R.string.A0119));
    }

    @Override
    public void audioPlayEnd(int messageId) {
        Log.v("ChatActivity", "播放语音完成 " + messageId);
    }


    @Override
    public void onClickFile(int id, View view) {


    }

    @Override
    public void onClickMessage(int id, View view) {

    }

    @Override
    public void onLongPressAvatar(int uid, ImageView imageView) {

    }

    @Override
    public void onClickAvatar(int uid, ImageView imageView) {

    }

    /**
     * Dispatches by view id for the input bar, the visibility panel, comment paging, the
     * attachment options and the send button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_text:
                // Tapping the field closes an open visibility panel right away, and the flag also
                // closes it once the keyboard appears.
                needHideBottomTool = true;
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentEnterpriseTypeView.setVisibility(View.GONE);
                }
                break;
            case R.id.comment_visible_type_toggle:
                needHideBottomTool = false;
                // Opening the panel clears needHideBottomTool, so the panel is not closed again
                // when the keyboard shows.
                showSelectTypeView();
                break;
            case R.id.comment_enterprise_type_public_RL:
                commentVisibleType = 0;
                onCommentVisibleTypeChanged();
                break;
            case R.id.comment_enterprise_type_internal_RL:
                commentVisibleType = 1;
                onCommentVisibleTypeChanged();
                break;
            case R.id.comment_enterprise_type_private_RL:
                commentVisibleType = 2;
                onCommentVisibleTypeChanged();
                break;
            case R.id.commentpanel_pre:
                presenter.jumpToPrevious();
                break;
            case R.id.commentpanel_next:
                presenter.jumpToNext();
                break;
            case R.id.input_audio:
                presenter.playLastRecord();
                break;
            case R.id.toggle_input_button:
                needHideBottomTool = true;
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentEnterpriseTypeView.setVisibility(View.GONE);
                }
                toggleInputMode();
                break;
            case R.id.scribble_button:
                // Hides the keyboard before leaving for the marker screen.
                toggleKeyboard(false);
                Intent intent = new Intent(getContext(), ImgPdfMarkerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fileInfo", fileId);
                bundle.putSerializable("visibleScope", commentVisibleType);
                Gson gson = new Gson();
                bundle.putSerializable("imgPdfData", gson.toJson(this.imgPdfData));
                // Assumes the presenter is a CommentPresenter; the marker screen opens only when a
                // current comment exists, with that comment's object data serialised to JSON.
                CommentInfo info = ((CommentPresenter) presenter).getCurrentComment();
                if (info != null) {
                    MolaObjectData data = BoardControl.getInstance().getObjectDataByObjId(fileId, info.getObjId().toString());
                    bundle.putSerializable("commentData", gson.toJson(data));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_chat_file:
                //选择文件
                Intent intent2 = new Intent(context, FileChooserActivity.class);
                //添加单个文件上传
                intent2.putExtra("UPLOAD_MAX_NUMBER", 1);
                context.startActivityForResult(intent2, File_REQUEST_CODE);
                break;
            case R.id.tv_album:
                //选择照片
                ImageSelectorActivity.start(context, 1, 1, false, true, false, 1);
                break;
            case R.id.tv_take_photo:
                ((ChatActivity) this.context).checkCameraPermmission();
                break;
            case R.id.send_button:
                sendMessage();
                break;
        }
    }

    /**
     * Sets the toggle button label from commentVisibleType; unknown values leave the label
     * unchanged.
     */
    private void onCommentVisibleTypeChanged() {

        switch (commentVisibleType) {
            case 1:
                commentEnterpriseTypeButton.setText(R.string.comment_internal);
                break;
            case 2:
                commentEnterpriseTypeButton.setText(R.string.comment_private);
                break;
            case 0:
                commentEnterpriseTypeButton.setText(R.string.comment_public);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for microphone access only when it is not yet granted; the result comes back to the
     * activity with request code 0.
     */
    private void checkRecordPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    0);
        }
    }

    /**
     * 显示评论类别
     */
    private void showSelectTypeView() {
        // Acts only while the panel is hidden. If the keyboard is up, it closes the keyboard and
        // defers the panel to onSoftKeyBoardChange, so the two are not shown together.
        if (selectEnterpriseTypeViewStatus == 2) {
            if (keyboardShowing) {
                toggleKeyboard(false);
                needShowBottomTool = true;
            } else {
                selectEnterpriseTypeViewStatus = 1;
                commentEnterpriseTypeView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Switches between the text field and the press-to-talk button. Both directions hide the send
     * button, and going to audio also hides the keyboard.
     */
    private void toggleInputMode() {
        if (inputMode == INPUT_TEXT) {
            checkRecordPermission();

            inputMode = INPUT_AUDIO;

            audioButtonLayout.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.VISIBLE);
            audioButton.setText(context.getString(R.string.chat_press_audio));
            audioButton.setBackgroundResource(R.drawable.chat_record_button_background);
            inputTextView.setVisibility(View.GONE);
            imgInputAdd.setVisibility(View.GONE);
            toggleButton.setBackgroundResource(R.mipmap.toggle_keyboard);
            toggleKeyboard(false);

        } else {
            inputMode = INPUT_TEXT;

            inputTextView.setVisibility(View.VISIBLE);
            imgInputAdd.setVisibility(View.VISIBLE);
            audioButtonLayout.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            recordDurationTv.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            // Puts back the touch listener, because a finished but unsent recording leaves the
            // button in tap-to-play mode.
            audioButton.setOnClickListener(null);
            audioButton.setOnTouchListener(this);
            toggleButton.setBackgroundResource(R.mipmap.chat_audio);
            inputTextView.requestFocus();
        }
        sendButton.setVisibility(View.GONE);
    }

    private void toggleKeyboard(boolean show) {
        InputMethodManager mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            mImm.showSoftInput(inputTextView, InputMethodManager.SHOW_FORCED);
        } else {
            mImm.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0);
        }
    }

    /**
     * Only the audio button's touches are handled; other views, such as the chat area, get false
     * so their normal handling continues.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.input_audio:
                return onTouchAudio(motionEvent);
            default:
                return false;
        }
    }

    /**
     * Press starts recording, move switches between recording and cancel states, and release stops
     * or cancels depending on the state reached; it returns true so that move and up events keep
     * arriving.
     */
    private boolean onTouchAudio(MotionEvent motionEvent) {
        float rawY = motionEvent.getRawY();
        int[] localPosition = {0, 0};
        audioButton.getLocationOnScreen(localPosition);
        // 手指移到按钮上方 80px 以外时为正
        rawY = localPosition[1] - rawY - 80;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only after the permission helper runs the callback; an
                // ErrorCodeException from the presenter is reported as a missing recording
                // permission.
                PermissionUtil.recordAudioRxpermission(context, () -> {
                    try {
                        presenter.beginRecord();
                        recordingView.setVisibility(View.VISIBLE);
                    } catch (ErrorCodeException e) {
                        ToastUtil.showMessage(context, context.getString(R.string.permission_noRecord));
                    } catch (IOException e) {
                        Log.e("ChatActivity", "recorder failed", e);
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                if (rawY > 0) {
                    recordingView.setState(AudioRecordingView.StateCancel);
                } else {
                    recordingView.setState(AudioRecordingView.StateRecording);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any state other than recording, such as after sliding up, discards the clip
                // instead of keeping it.
                if (recordingView.getState() == AudioRecordingView.StateRecording) {
                    presenter.stopRecord();
                } else {
                    presenter.cancelRecord();
                }
                recordingView.setVisibility(View.INVISIBLE);
                break;

        }

        return true;
    }

    @Override
    public IChatPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
        keyboardShowing = visible;
        if (visible && isFirst) {
            isFirst = false;
        }
        if (visible) {
            scrollToBottom();
            if (needHideBottomTool) {
                selectEnterpriseTypeViewStatus = 2;
                if (commentEnterpriseTypeView != null) {
                    commentEnterpriseTypeView.setVisibility(View.GONE);
                }
            }

        } else {

            if (needShowBottomTool) {
                selectEnterpriseTypeViewStatus = 1;
                if (commentEnterpriseTypeView != null) {
                    commentEnterpriseTypeView.setVisibility(View.VISIBLE);
                }
                needShowBottomTool = false;
            }
        }
    }


    @Override
    public void updateMessage() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Any touch on the chat content area closes the keyboard.
     */
    @Override
    public void onRelativeLayoutTouch() {

        KeyboardUtil.closeKeyboard(context);
    }




    /**
     * Each URLSpan's URL is the JSON of an AtInfo, as written by insertATInPosition; a span whose
     * URL is not such JSON is skipped. With no mentions the result is an empty list.
     */
    private List<AtInfo> getAtInfos() {
        Editable editable = inputTextView.getText();
        List<AtInfo> atInfos = new ArrayList<>();
        URLSpan[] spans = editable.getSpans(0, editable.length(), URLSpan.class);
        Gson gson = new Gson();

        for (URLSpan span : spans) {
            String url = span.getURL();
            try {
                AtInfo atInfo = gson.fromJson(url, AtInfo.class);
                atInfos.add(atInfo);
            } catch (JsonParseException ex) {
                // Not a mention span; ignored.
            }
        }
        return atInfos;

    }

    /**
     * Rebuilds the field text with a mention link at srcIndex, or at the end with a leading "@"
     * for a long-press pick. Typing "hi @" gives index 4, so the user name follows that '@', and
     * the cursor is placed after the mention and before any trailing text.
     */
    public static void insertATInPosition(AtInfo atInfo, EditText editText, int srcIndex, boolean fromLongClick) {

        Editable editable = editText.getText();
        int index = srcIndex;

        if (fromLongClick) {
            index = editable.length();
        }

        CharSequence beforeString = editable.subSequence(0, index);

        CharSequence afterString = null;

        if (editable.length() > index) {
            afterString = editable.subSequence(index, editable.length());
        }


        SpannableUtils.Builder builder = new SpannableUtils.Builder(beforeString);

        if (fromLongClick) {
            builder.text("@");
        }

        Gson gson = new Gson();

        // The AtInfo is stored as JSON in the span's URL, which getAtInfos parses back when
        // sending.
        builder.url(gson.toJson(atInfo), atInfo.getUserName());
        // Measured before the trailing text is appended, so it marks the end of the mention.
        int selection = builder.toString().length();


        if (afterString != null) {
            builder.text(afterString);
        }

        editText.setText(builder.build());
        editText.setSelection(selection);

    }

    public void atResult(AtInfo atInfo) {
        // Inserts at the spot just after the '@' the user typed, which the text watcher recorded.
        insertATInPosition(atInfo, inputTextView, lastAtPosition, false);
    }

    /**
     * Hands the files to the presenter and refreshes the list so the pending upload can appear.
     */
    public void fileUpload(List<File> fileList, long attachementDesId) {
        presenter.uploadFile(fileList, attachementDesId, null);
        adapter.notifyDataSetChanged();
    }

    /**
     * 负责在聊天框末尾增加 @显示项
     *
     * @param atInfo 所选人信息
     */
    public void longPressAtResult(AtInfo atInfo) {
        // Passing true appends "@" and the name at the end of the text, so lastAtPosition is not
        // used here.
        insertATInPosition(atInfo, inputTextView, lastAtPosition, true);
    }

    /**
     * Opens the friend picker; the chosen user comes back through the activity result with
     * AT_REQUEST_CODE.
     */
    private void showATList() {
        SelectFriendActivity.showActivityForResult(context, fileId, AT_REQUEST_CODE);
    }


    /**
     * Returns the default display's height in pixels as reported by Display.getSize.
     */
    public int calculateScreenHeightForLollipop() {


        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);

        return outPoint.y;
    }


    /**
     * ASCII digits and letters only, so a Chinese character or an accented letter before '@' still
     * lets the picker open.
     */
    private boolean isNumberOrLetter(char ch) {
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        if (ch >= 'a' && ch <= 'z') {
            return true;
        }
        if (ch >= 'A' && ch <= 'Z') {
            return true;
        }
        return false;
    }

    private class ChatTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

            // Restyles the send and add buttons only on API 23 and above; on older versions their
            // look does not change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (s.toString().length() > 0) {
                    sendButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_btn_blue_4dp, null));
                    sendButton.setTextColor(getContext().getResources().getColor(R.color.color_white));
                    imgInputAdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_btn_blue_4dp, null));
                    imgInputAdd.setTextColor(getContext().getResources().getColor(R.color.color_white));
                } else {
                    sendButton.setBackground(getContext().getResources().getDrawable(R.drawable.textviewchange, null));
                    sendButton.setTextColor(getContext().getResources().getColor(R.color.color_gray_text));
                    imgInputAdd.setBackground(getContext().getResources().getDrawable(R.drawable.textviewchange, null));
                    imgInputAdd.setTextColor(getContext().getResources().getColor(R.color.color_gray_text));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        /**
         * Runs on every edit: it checks whether the inserted text is a single '@', then shows the
         * send button or the add button depending on whether the trimmed text is empty.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // start and count describe the inserted range, so typing one '@' at index 3 gives the
            // range 3 to 4.
            int end = start + count;
            CharSequence lastCharSequece = s.subSequence(start, end);

            // 新输入的 @ 前面不是数字或字母时才弹出 @ 列表
            if (presenter.supportAtFeature() &&
                    lastCharSequece != null && lastCharSequece.length() == 1 && lastCharSequece.charAt(0) == '@'
                    && (start == 0 || !isNumberOrLetter(s.charAt(start - 1)))) {

                // Stores the index after the '@'; with "hi " followed by a typed '@' it stores 4,
                // while "a@" does not qualify because the previous character is a letter.
                lastAtPosition = end;
                if (commentVisibleType != 2) {
                    showATList();
                }
            }

            // Whitespace-only text counts as empty, so the add button stays visible and sending
            // stays hidden.
            if (StringUtils.isEmpty(inputTextView.getText().toString().trim())) {
                sendButton.setVisibility(View.GONE);
                imgInputAdd.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.VISIBLE);
                imgInputAdd.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Closes the keyboard when the message list is scrolled.
     */
    private class ChatScrollListener extends RecyclerView.OnScrollListener {

        ChatScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (null != getContext()) {
                InputMethodManager systemService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Negative dy means the list moved toward its top, and only that direction closes
                // the keyboard.
                if (dy < 0) {
                    if (systemService.isActive()) {
                        // 向上滚动时收起键盘
                        toggleKeyboard(false);
                    }
                }
            }

        }
    }

}
