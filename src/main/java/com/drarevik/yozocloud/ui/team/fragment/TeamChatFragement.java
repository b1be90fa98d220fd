/*
 * Runs the team chat for one shared file, identified by fileId, with a message list, a text or
 * hold-to-record audio input, and optional previous/next comment paging. newInstance stores fileId
 * in the field and the arguments. onInitializeView reads it back, inflates the layout and calls
 * initView, which finds the views, builds the list and a ChatView/ChatPresenter pair for the same
 * fileId, wires the listeners and, in enterprise mode, loads guest participant ids. User input
 * goes to the presenter (send text, with or without mentions, send audio, record, page). The
 * IChatView callbacks then update the list, the position label and the audio button. The activity
 * held in context is used almost everywhere, so calls must fall between onInitializeView and
 * close.
 */
package com.drarevik.yozocloud.ui.team.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.StringUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Longs;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldbase.BaseFragment;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.ChatPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatView;
import com.drarevik.yozocloud.ui.chat.adapter.ChatAdapter;
import com.drarevik.yozocloud.ui.chat.widget.AudioRecordingView;
import com.drarevik.yozocloud.ui.chat.widget.TouchRelativeLayout;
import com.drarevik.yozocloud.ui.team.widget.ChatView;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.BitmapCache;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TeamChatFragement extends BaseFragment implements IChatView, View.OnTouchListener, View.OnClickListener, KeyboardUtil.OnSoftKeyboardChangeListener, TouchRelativeLayout.OnRelativeLayoutTouchListener {

    public static final String ResultContactKey = "contact";
    public static final int AT_REQUEST_CODE = 1;
    /**
     * 1 while the visibility-type panel (commentVisibleTypeView) is shown, 2 while it is hidden.
     * showSelectTypeView sets 1, and taps on the input, the mode toggle or a keyboard opening
     * reset it to 2.
     */
    private int selectEnterpriseTypeViewStatus = 2;

    /**
     * Values for inputMode: init starts in INPUT_TEXT and toggleInputMode flips between the two,
     * which decides what sendMessage sends.
     */
    private static final int INPUT_TEXT = 1, INPUT_AUDIO = 2;

    private RecyclerView chatRecyclerView;
    private SmartRefreshLayout chatSwipeRefreshLayout;
    private AudioRecordingView recordingView;
    private ChatAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ChatView chatView;
    private TouchRelativeLayout rlChatContent;
    private LinearLayout commentVisibleTypeView;

    private View commentPublicView;
    private View commentInternalView;
    private View commentPrivateView;

    private int visibleType;
    private FrameLayout audioButtonLayout;
    private Button audioButton;
    private Button scribbleButton;
    private TextView recordDurationTv;
    private ImageView voiceIcon;
    private TextView sendButton;
    private Button toggleButton;
    TextView imgInputAdd;

    private ChatTextWatcher chatTextWatcher;
    private EditText inputTextView;
    private CardView inputToolBar;

    /**
     * Wrapped in Optional because init takes them with fromNullable, so a layout without paging
     * controls still works; every use checks isPresent first.
     */
    private Optional<Button> preButton;
    private Optional<Button> nextButton;
    private Optional<TextView> commentPositionTextView;

    private int inputMode;
    /**
     * Set by ChatTextWatcher to the index just after an '@' typed at the start of a word.
     */
    private int lastAtPosition;
    /**
     * Length of the last accepted recording in milliseconds, stored by audioRecordEnd only when it
     * is at least 1000; sendAudio and the duration label read it.
     */
    private long recordDuration;
    private IChatPresenter presenter;

    /**
     * Item count taken just before loadMoreMessage, so onNextMessages can scroll relative to where
     * the list was.
     */
    private int position;

    private ProgressDialog progressDialog;
    private ChatScrollListener scrollListener;

    /**
     * needHideBottomTool hides the type panel the next time the keyboard opens. needShowBottomTool
     * shows it on the next keyboard close and is then cleared. keyboardShowing mirrors the last
     * reported keyboard state.
     */
    private boolean needHideBottomTool;
    private boolean needShowBottomTool = false;
    private boolean keyboardShowing = false;

    /**
     * Ids of guest participants of the file; null when not in enterprise mode, when the lookup
     * fails, or when there are no guests.
     */
    private long[] clientUserIds;

    private Activity context;

    private long fileId;

    private RelativeLayout fileLabel;
    private NetworkImageView fileImageView;
    private TextView fileNameTextView;
    private TextView fileDescTextView;
    private LinearLayout ll_input;

    Uri mTakePhotoImageUri;

    /**
     * Starts at 0 and is passed as the visibility argument with every text and audio send.
     */
    private int commentVisibleType = 0;

    public int getCommentVisibleType() {
        return commentVisibleType;
    }

    /**
     * Closes the presenter once and nulls it, so a repeated call does nothing to it; the activity
     * reference is dropped as well.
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

    private MolaObjectData imgPdfData;

    public long getFileId() {
        return fileId;
    }

    /**
     * Needs the adapter created by init, so it can only be called after the view is built; it also
     * asks the new presenter to push its messages right away.
     */
    public void setPresenter(IChatPresenter presenter) {
        this.presenter = presenter;
        adapter.setChatPresenter(presenter);
        presenter.updateMessage();
    }

    /**
     * Builds the message list: a vertical LinearLayoutManager with a fresh ChatAdapter. The paging
     * controls are optional in the layout.
     */
    private void init(View content) {

        inputMode = INPUT_TEXT;

        layoutManager = new LinearLayoutManager(context);
        adapter = new ChatAdapter();

        chatRecyclerView = content.findViewById(R.id.chatmessage_recycler_View);

        chatSwipeRefreshLayout = content.findViewById(R.id.chatmessage_swipe_refresh);
        recordingView = content.findViewById(R.id.chatmessage_audio_recording_view);

        rlChatContent = content.findViewById(R.id.rl_chat_content);

        preButton = Optional.fromNullable((Button) content.findViewById(R.id.commentpanel_pre));
        nextButton = Optional.fromNullable((Button) content.findViewById(R.id.commentpanel_next));
        commentPositionTextView = Optional.fromNullable((TextView) content.findViewById(R.id.commentpanel_position));

        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(adapter);

    }

    /**
     * Order matters here: progressDialog must exist before initClientUserIds shows it, and every
     * view, the adapter and the presenter must be found or created before addEventListener
     * attaches listeners to them.
     */
    private void initView(View content) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.loading));

        inputToolBar = content.findViewById(R.id.inputToolBar);

        inputTextView = content.findViewById(R.id.input_text);
        audioButtonLayout = content.findViewById(R.id.chatmessage_layout);
        audioButton = content.findViewById(R.id.input_audio);
        recordDurationTv = content.findViewById(R.id.chatmessage_record_duration);
        voiceIcon = content.findViewById(R.id.chatmessage_record_voice_icon);
        sendButton = content.findViewById(R.id.send_button);
        toggleButton = content.findViewById(R.id.toggle_input_button);
        imgInputAdd = content.findViewById(R.id.img_input_add);
        scribbleButton = content.findViewById(R.id.scribble_button);

        commentVisibleTypeView = content.findViewById(R.id.comment_enterprise_type);
        commentPublicView = content.findViewById(R.id.comment_enterprise_type_public_RL);
        commentInternalView = content.findViewById(R.id.comment_enterprise_type_internal_RL);
        commentPrivateView = content.findViewById(R.id.comment_enterprise_type_private_RL);

        init(content);
        intChatView(content);

        // Using the normal text colours for links keeps mention spans (URLSpans) from looking like
        // blue links.
        inputTextView.setLinkTextColor(inputTextView.getTextColors());


        // The IME send action triggers the same path as the send button; returning false lets the
        // default editor handling still run.
        inputTextView.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEND) {
                MobclickAgent.onEvent(getContext(), "send_discuss");
                sendMessage();
            }
            return false;
        });

        addEventListener();

        initClientUserIds();
    }

    /**
     * The ChatView and the ChatPresenter share fileId. The presenter field is replaced here and
     * that presenter reports to chatView.
     */
    private void intChatView(View content) {
        chatView = new ChatView(getActivity(), content, fileId);

        presenter = new ChatPresenter(chatView, fileId);
        chatView.setPresenter(presenter);
        ll_input = content.findViewById(R.id.ll_input);
        ll_input.setVisibility(View.VISIBLE);
    }

    private void addEventListener() {
        if (chatSwipeRefreshLayout != null) {
            // The pull indicator is ended at once. The current count is stored in position before
            // asking for older messages, so onNextMessages can keep the user near the same item.
            chatSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
                chatSwipeRefreshLayout.finishRefresh();
                position = adapter.getItemCount();
                presenter.loadMoreMessage();
            });
        }

        chatTextWatcher = new ChatTextWatcher();
        inputTextView.addTextChangedListener(chatTextWatcher);

        sendButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        audioButton.setOnTouchListener(this);

        imgInputAdd.setOnClickListener(this);

        rlChatContent.setOnRelativeLayoutTouchListener(this);

        scrollListener = new ChatScrollListener();
        if (scribbleButton != null) {
            scribbleButton.setOnClickListener(this);

        }
        chatRecyclerView.addOnScrollListener(scrollListener);

        // The paging buttons exist only when the layout has them; both route to
        // jumpToPrevious/jumpToNext through onClick.
        if (preButton.isPresent()) {
            preButton.get().setOnClickListener(this);
        }
        if (nextButton.isPresent()) {
            nextButton.get().setOnClickListener(this);
        }

        inputTextView.setOnClickListener(this);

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
     * Hides the soft keyboard when the list moves with dy < 0, that is, toward older messages at
     * the top, and the input method reports it is active.
     */
    private class ChatScrollListener extends RecyclerView.OnScrollListener {

        public ChatScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (dy < 0 && imm.isActive()) {
                toggleKeyboard(false);
            }
        }
    }

    /**
     * Tracks where a mention starts and swaps the send button with the add button as the field
     * fills or empties.
     */
    private class ChatTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s.subSequence(start, start + count) is exactly the newly inserted text; only a
            // single inserted '@' is considered, so a paste containing '@' is not.
            int addEnd = start + count;
            CharSequence newContent = s.subSequence(start, addEnd);
            if (presenter.supportAtFeature()) {
                if (newContent != null && newContent.length() == 1 && newContent.charAt(0) == '@') {
                    // An '@' counts only at the start of the text or after a non-alphanumeric
                    // character. Example: in "hi @" the '@' at index 3 follows a space, so
                    // lastAtPosition = 4; in "bob@" it follows 'b' and is ignored.
                    if (start == 0 || !isNumberOrLetter(s.charAt(start - 1))) {
                        lastAtPosition = addEnd;
                    }
                }
            }

            // Whitespace-only text counts as empty, so the add button stays visible instead of the
            // send button.
            if (StringUtils.isEmpty(inputTextView.getText().toString().trim())) {
                sendButton.setVisibility(View.GONE);
                imgInputAdd.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.VISIBLE);
                imgInputAdd.setVisibility(View.GONE);
            }
        }

        /**
         * Checks ASCII digits and letters only, so an '@' right after a non-ASCII character such
         * as a Chinese character still starts a mention.
         */
        private boolean isNumberOrLetter(char origin) {
            if (origin >= '0' && origin <= '9') {
                return true;
            }
            if (origin >= 'a' && origin <= 'z') {
                return true;
            }
            if (origin >= 'A' && origin <= 'Z') {
                return true;
            }

            return false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Sends whatever the current input mode holds, with commentVisibleType attached.
     */
    private void sendMessage() {

        sendButton.setVisibility(View.GONE);

        if (inputMode == INPUT_TEXT) {
            // Mentions are read before the text is cleared, since clearing the field also drops
            // the spans that carry them.
            List<AtInfo> atInfoList = getAtInfos();
            // Whitespace-only input only shows a toast; the text is left in the field.
            if (inputTextView.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(context, context.getString(R.string.A0251));
            } else {
                String content = inputTextView.getText().toString();
                inputTextView.setText("");
                // getAtInfos returns a list and not null, so when mentions are supported this
                // branch is taken even when the list is empty.
                if (presenter.supportAtFeature() && atInfoList != null) {
                    presenter.sendMessageWithAt(content, atInfoList, commentVisibleType, null);
                } else {
                    presenter.sendMessage(content, commentVisibleType, null);
                }
            }
        } else {
            // After sending a clip, the button goes back to press-to-record: the click listener
            // used for playback is removed and the touch listener restored.
            presenter.sendAudio(recordDuration, commentVisibleType, null);
            setAudioButtonRecordPrepareView();
            audioButton.setOnClickListener(null);
            audioButton.setOnTouchListener(this);

        }
    }

    /**
     * Resets the audio button to its press-to-record look and hides the duration and the send
     * button.
     */
    private void setAudioButtonRecordPrepareView() {
        sendButton.setVisibility(View.GONE);
        audioButton.setText(context.getText(R.string.chat_press_audio));
        audioButton.setBackgroundResource(R.drawable.chat_record_button_background);
        recordDurationTv.setVisibility(View.GONE);
        voiceIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the finished-recording state: tap-to-play label, duration and the send button.
     */
    private void setAudioButtionRecordEndView() {
        sendButton.setVisibility(View.VISIBLE);
        audioButton.setText(R.string.chat_tap_to_play);
        audioButton.setBackgroundResource(R.drawable.bubble_send);
        recordDurationTv.setVisibility(View.VISIBLE);
        voiceIcon.setVisibility(View.VISIBLE);

        // The cast applies before the division, so this is integer seconds, e.g. recordDuration
        // 3450 gives "3″".
        recordDurationTv.setText((int) recordDuration / 1000 + "″");

    }

    @Override
    public void onAudioLoaded(String audioPath) {

    }

    @Override
    public void onSentMessage(boolean result) {

    }

    /**
     * Ends the pull indicator as failed so it does not stay stuck, then shows the error text
     * mapped from the throwable.
     */
    @Override
    public void onUpdateFailed(Throwable throwable) {
        if (chatSwipeRefreshLayout != null) {
            chatSwipeRefreshLayout.finishRefresh(false);
        }
        ToastUtil.showMessage(context, ResultCode.PomeloErrorString(throwable));
    }

    @Override
    public void onFileInfo(FileInfo fileInfo) {
        // No layout of this chat holds the file label, name, description or image views, so
        // there is nothing to fill (as in ChatView).
        if (fileLabel == null) {
            return;
        }
        fileLabel.setOnClickListener(this);
        fileNameTextView.setText(fileInfo.getFileName());
        fileDescTextView.setText(fileInfo.getDescription());
        if (CommonFunUtil.isInSupportImageExtensions(FileUtils.getFileExtension(fileInfo.getFileName()))) {
            float height = fileImageView.getHeight();
            String url = UrlManager.DownloadDisplayImageUrl(fileInfo.getFileId(), (long) height, fileInfo.getCurrentVersion());
            BitmapCache cache = BitmapCache.getSharedInstance();
            RequestQueue mRequestQueue = Volley.newRequestQueue(this.context);
            ImageLoader imageLoader = new ImageLoader(mRequestQueue, cache);
            fileImageView.setImageUrl(url, imageLoader);
        } else {
            fileImageView.setBackgroundResource(fileInfo.getFileTypeResourceId());
        }
    }

    /**
     * index is zero-based, so index 0 with count 5 shows "1/5". With only one item, both paging
     * buttons are disabled and drawn at half opacity. It also dismisses the loading dialog that
     * initClientUserIds may have shown.
     */
    @Override
    public void setPositionInfo(int index, int count) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        String position = (index + 1) + "/" + count;
        if (commentPositionTextView.isPresent()) {
            commentPositionTextView.get().setText(position);
        }
        if (preButton.isPresent()) {
            preButton.get().setEnabled(count != 1);
            preButton.get().setAlpha(count == 1 ? 0.5f : 1f);
        }
        if (nextButton.isPresent()) {
            nextButton.get().setEnabled(count != 1);
            nextButton.get().setAlpha(count == 1 ? 0.5f : 1f);
        }
    }

    @Override
    public void onNextMessages(ImmutableList<MolaMessage> messages) {
        adapter.notifyDataSetChanged();
        // Older messages come in at the top. Example: 20 items before the refresh (position = 20)
        // and 35 after gives 35 - 20 - 1 = 14, the newest of the 15 loaded items, right above the
        // old first item. Until a refresh sets position it is 0 and this scrolls to the last
        // message.
        chatRecyclerView.scrollToPosition(messages.size() - position - 1);
        if (chatSwipeRefreshLayout != null) {
            chatSwipeRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void receiveMessage(MolaMessage message) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateMessage() {
    }

    @Override
    public void scrollToBottom() {
        // Uses the presenter's list size, not the adapter's; skipped when the presenter has been
        // closed.
        if (presenter != null) {
            chatRecyclerView.scrollToPosition(presenter.getMessages().size() - 1);
        }
    }

    @Override
    public void scrollToTop() {
        chatRecyclerView.scrollToPosition(0);
    }

    @Override
    public void audioRecordStart(MolaAudioRecord record) {
        audioButton.setText(context.getText(R.string.chat_recording));
    }

    /**
     * Recordings shorter than 1000 ms are rejected with a toast and nothing is kept. An accepted
     * one swaps the touch listener for a click listener, so tapping the button replays it through
     * onClick (playLastRecord) until it is sent or the mode is toggled. A failed recording only
     * resets the button.
     */
    @Override
    public void audioRecordEnd(boolean success, long duration) {
        if (success) {
            if (duration < 1000) {
                ToastUtil.showMessage(context, getString(R.string.chat_record_too_short));
                audioButton.setText(context.getText(R.string.chat_press_audio));
                sendButton.setVisibility(View.GONE);
            } else {
                recordDuration = duration;
                setAudioButtionRecordEndView();
                audioButton.setOnTouchListener(null);
                audioButton.setOnClickListener(this);
            }
        } else {
            setAudioButtonRecordPrepareView();
        }
    }

    @Override
    public void audioPlayStart(int messageId) {
        Log.v("ChatActivity", "播放语音开始 " + messageId);
    }

    @Override
    public void audioPlayFailed(int messageId) {
        ToastUtil.showMessage(context, getString(R.string.A0119));
    }

    @Override
    public void audioPlayEnd(int messageId) {
        Log.v("ChatActivity", "播放语音完成 " + messageId);
    }

    /**
     * Routes taps from the send, toggle, input, audio and paging views; ids not listed here do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_button:
                MobclickAgent.onEvent(getContext(), "send_discuss");
                sendMessage();
                break;

            case R.id.toggle_input_button:
                // Tapping the toggle or the text field closes the type panel if it is open, and
                // marks it to be hidden again when the keyboard opens.
                needHideBottomTool = true;
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentVisibleTypeView.setVisibility(View.GONE);
                }
                toggleInputMode();
                break;

            case R.id.input_text:
                needHideBottomTool = true;
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentVisibleTypeView.setVisibility(View.GONE);
                }
                break;

            case R.id.input_audio:
                presenter.playLastRecord();
                break;
            case R.id.commentpanel_pre:
                presenter.jumpToPrevious();
                break;
            case R.id.commentpanel_next:
                presenter.jumpToNext();
                break;
            default:
                break;
        }
    }

    /**
     * Only asks for microphone permission when it is missing; the switch to audio mode does not
     * wait for the answer.
     */
    private void checkRecordPermission() {
        int hasAudioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        if (hasAudioPermission != PackageManager.PERMISSION_GRANTED) {
            // 没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * Closes the keyboard and drops focus before showing the panel so the two do not overlap.
     */
    private void showSelectTypeView() {
        KeyboardUtil.closeKeyboard(context);
        inputTextView.clearFocus();
        selectEnterpriseTypeViewStatus = 1;
        commentVisibleTypeView.setVisibility(View.VISIBLE);

    }

    /**
     * Switches between text and audio input, and in both directions ends with the send button
     * hidden.
     */
    private void toggleInputMode() {
        if (inputMode == INPUT_TEXT) {
            // Going to audio: the permission is asked for, the text field is replaced by the
            // record button and the keyboard is hidden.
            checkRecordPermission();
            inputMode = INPUT_AUDIO;
            imgInputAdd.setVisibility(View.GONE);
            audioButtonLayout.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.VISIBLE);
            audioButton.setText(context.getString(R.string.chat_press_audio));
            audioButton.setBackgroundResource(R.drawable.chat_record_button_background);
            inputTextView.setVisibility(View.GONE);
            toggleButton.setBackgroundResource(R.mipmap.toggle_keyboard);
            toggleKeyboard(false);
        } else {
            inputMode = INPUT_TEXT;
            imgInputAdd.setVisibility(View.VISIBLE);
            inputTextView.setVisibility(View.VISIBLE);
            audioButtonLayout.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);
            recordDurationTv.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.GONE);
            // Going back to text restores the touch listener, because a finished recording had
            // replaced it with a click listener.
            audioButton.setOnClickListener(null);
            audioButton.setOnTouchListener(this);

            toggleButton.setBackgroundResource(R.mipmap.chat_audio);
            inputTextView.requestFocus();
        }
        sendButton.setVisibility(View.GONE);
    }

    /**
     * Uses the input field both as the target for showing and as the source of the window token
     * for hiding.
     */
    private void toggleKeyboard(boolean showKey) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showKey) {
            imm.showSoftInput(inputTextView, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.input_audio:
                return onTouchAudio(event);
            default:
                break;
        }
        return false;
    }

    /**
     * Hold-to-record gesture. Returning true consumes ACTION_DOWN, which is needed to receive the
     * MOVE and UP events that follow.
     */
    private boolean onTouchAudio(MotionEvent event) {

        float rawY = event.getRawY();

        int[] location = new int[2];
        // location[1] is the button's top edge in screen pixels, the same coordinate space as
        // getRawY.
        audioButton.getLocationOnScreen(location);
        int buttonScreenPosition = location[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only inside the permission callback. An ErrorCodeException is
                // shown as a missing-permission toast, and an IOException is only logged.
                PermissionUtil.recordAudioRxpermission(context, () -> {
                    try {
                        presenter.beginRecord();
                        recordingView.setVisibility(View.VISIBLE);
                    } catch (ErrorCodeException ex) {
                        ToastUtil.showMessage(context, getString(R.string.permission_noRecord));
                    } catch (IOException ex) {
                        Log.e("ChatActivity", "recorder failed", ex);
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                // state 1: finger slid above the button, release cancels; state 0: keep recording
                buttonScreenPosition -= 80;
                if (rawY < buttonScreenPosition) {
                    recordingView.setState(AudioRecordingView.StateCancel);
                } else {
                    recordingView.setState(AudioRecordingView.StateRecording);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing while still in the recording state keeps the clip (stopRecord);
                // releasing in the cancel state discards it.
                if (recordingView.getState() == AudioRecordingView.StateRecording) {
                    presenter.stopRecord();
                } else {
                    presenter.cancelRecord();
                }
                recordingView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public IChatPresenter getPresenter() {
        return presenter;
    }

    private boolean isFirst = true;

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {


        // isFirst only records that the keyboard has opened at least once.
        keyboardShowing = visible;

        if (visible && isFirst) {
            isFirst = false;
        }

        if (visible) {
            // Scrolling to the bottom when the keyboard opens keeps the newest message visible
            // above it.
            scrollToBottom();

            if (needHideBottomTool) {
                selectEnterpriseTypeViewStatus = 2;
                if (commentVisibleTypeView != null) {
                    commentVisibleTypeView.setVisibility(View.GONE);
                }
            }
        } else if (needShowBottomTool) {
            selectEnterpriseTypeViewStatus = 1;
            if (commentVisibleTypeView != null) {
                commentVisibleTypeView.setVisibility(View.VISIBLE);
            }
            needShowBottomTool = false;
        }
    }

    @Override
    public void onRelativeLayoutTouch() {
        KeyboardUtil.closeKeyboard(context);
    }

    /**
     * Request code passed with the microphone permission request in checkRecordPermission.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 0;

    /**
     * Every URLSpan in the field is taken as an AtInfo serialized to JSON by insertATInPosition. A
     * span whose URL is not such JSON is skipped. With no spans the list is empty, never
     * null.
     */
    private List<AtInfo> getAtInfos() {
        Editable editable = inputTextView.getText();
        List<AtInfo> atInfoList = new ArrayList<>();
        URLSpan[] spans = editable.getSpans(0, editable.length(), URLSpan.class);

        Gson gson = new Gson();
        for (URLSpan span : spans) {
            String url = span.getURL();
            try {
                AtInfo atInfo = gson.fromJson(url, AtInfo.class);
                atInfoList.add(atInfo);
            } catch (JsonParseException ex) {
                // Not a mention span; ignored.
            }
        }

        return atInfoList;
    }

    /**
     * Puts a mention span into the field. Its URL is the AtInfo serialized to JSON and its visible
     * text is the user name, which is what getAtInfos parses back. With isInsert, the mention plus
     * its own '@' is appended at the end. Otherwise it goes at position, which must lie between 0
     * and the text length. Example: "hi @" with position 4 becomes "hi @" plus the name span.
     */
    private static void insertATInPosition(AtInfo atInfo, EditText editText, int position, boolean isInsert) {
        CharSequence originalText = editText.getText();
        if (isInsert) {
            position = originalText.length();
        }
        CharSequence first = originalText.subSequence(0, position);
        CharSequence second = null;
        if (originalText.length() > position) {
            second = originalText.subSequence(position, originalText.length());
        }
        SpannableUtils.Builder builder = new SpannableUtils.Builder(first);
        if (isInsert) {
            builder.text("@");
        }
        String url = new Gson().toJson(atInfo);
        builder.url(url, atInfo.getUserName());
        // The caret is placed right after the inserted name, before any text that followed the
        // insertion point.
        int urlEnd = builder.toString().length();
        if (second != null) {
            builder.text(second);
        }
        editText.setText(builder.build());
        editText.setSelection(urlEnd);
    }

    /**
     * Hands the files to the presenter for upload, then refreshes the list.
     */
    void fileUpload(List<File> files, long id) {
        presenter.uploadFile(files, id, null);
        adapter.notifyDataSetChanged();
    }

    /**
     * fileId is kept in the field and in the Bundle, so it survives recreation.
     */
    public static TeamChatFragement newInstance(long fileId) {
        TeamChatFragement pointsFragment = new TeamChatFragement();
        Bundle bundle = new Bundle();
        bundle.putLong("fileId", fileId);
        pointsFragment.setArguments(bundle);
        // The field is set directly as well, so fileId is usable even before onInitializeView
        // reads the arguments.
        pointsFragment.initChatViewFragment(fileId);
        return pointsFragment;
    }

    public void initChatViewFragment(long fileId) {
        this.visibleType = visibleType;
        this.fileId = fileId;
    }

    @Override
    protected View onInitializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context must be set first, since the keyboard observer and everything in initView use
        // it. The arguments take precedence over the field, which matters when the fragment is
        // recreated.
        context = getActivity();
        if (getArguments() != null && getArguments().containsKey("fileId")) {
            fileId = getArguments().getLong("fileId");
        }
        KeyboardUtil.observeSoftKeyboard(context, this);
        View content = inflater.inflate(R.layout.chat_message_layout, null);
        initView(content);
        return content;
    }

    /**
     * Only in enterprise mode: shows the loading dialog and asks for the file's share
     * participants.
     */
    private void initClientUserIds() {
        if (CommonFunUtil.isEnterprise()) {
            progressDialog.show();
            FriendPresenter.getInstance().getShareParticipants(fileId,
                    new DaoCallback<List<Contact>>() {

                        @Override
                        public void onSuccess(List<Contact> contacts) {
                            // Keeps only guest contacts and converts their ids with Long.valueOf.
                            List<Long> clientIds = new ArrayList<>();
                            for (int i = 0; i < contacts.size(); i++) {
                                if (contacts.get(i).isGuest()) {
                                    clientIds.add(Long.valueOf(contacts.get(i).getId()));
                                }
                            }

                            // The result is posted to the main looper, so the dialog and
                            // clientUserIds are touched on the UI thread whatever thread the
                            // callback runs on; an empty guest list is stored as null.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                progressDialog.dismiss();
                                if (ListUtils.isEmpty(clientIds)) {
                                    clientUserIds = null;
                                } else {
                                    clientUserIds = Longs.toArray(clientIds);
                                }
                            });

                        }

                        @Override
                        public void onFailure(int errorCode) {

                            // On failure the dialog is dismissed and no guest ids are kept.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                progressDialog.dismiss();
                                clientUserIds = null;
                            });
                        }
                    });
        }
    }
}
