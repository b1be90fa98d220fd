/*
 * Drives a file's comment chat panel: a message list bound to a presenter, and an input bar with
 * text and audio modes, an attachment drawer, a visibility scope chooser and @mention insertion.
 * newInstance hands in fileId, imgPdfData and visibleType, then calls init on a supplied view to
 * build the list. onInitializeView later inflates the input layout, and initView wires its widgets
 * and listeners. setPresenter must follow init, because it gives the presenter to the adapter and
 * asks for messages; the presenter then reports back through the IChatView callbacks. Mode, scope
 * and panel state live in shared fields that the click, touch, text and keyboard handlers all read
 * and change.
 */
package com.drarevik.yozocloud.ui.chat.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.annotation.Nullable;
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
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.model.chat.CommentInfo;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldbase.BaseFragment;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.CommentPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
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
 * Listens to its own buttons, to touches on the audio button, to soft keyboard show and hide, and
 * to touches on the content area, and serves as the view for an IChatPresenter.
 */
public class ChatViewFragment extends BaseFragment implements IChatView, View.OnTouchListener, View.OnClickListener,
        KeyboardUtil.OnSoftKeyboardChangeListener, TouchRelativeLayout.OnRelativeLayoutTouchListener {
    private ChatAdapter adapter;

    private IChatPresenter presenter;

    /**
     * The hosting Activity, set in onInitializeView and cleared by close; it is used for toasts,
     * the progress dialog, the keyboard and starting other screens for a result.
     */
    private Activity context;

    private static final int INPUT_TEXT = 1; //文字输入模式
    private static final int INPUT_AUDIO = 2; //语音输入模式

    /**
     * Holds INPUT_TEXT or INPUT_AUDIO; only toggleInputMode changes it after init, and sendMessage
     * chooses between the text and audio send paths from it.
     */
    private int inputMode; //当前输入模式
    private SmartRefreshLayout chatSwipeRefreshLayout;
    private RecyclerView.LayoutManager layoutManager;

    private TouchRelativeLayout rlChatContent;
    private EditText inputTextView;
    private ImageView voiceIcon;
    private TextView sendButton;
    private Button toggleButton;
    private Button audioButton;
    private TextView recordDurationTv;
    private FrameLayout audioButtonLayout;
    private TextView imgInputAdd;
    private Button scribbleButton;
    /**
     * showSelectTypeView sets it to 1 when the scope chooser opens; the input and toggle clicks
     * and keyboard changes set it back to 2 when they close the chooser.
     */
    private int selectEnterpriseTypeViewStatus = 2;//显示类型， 1-显示可选状态，2-默认不显示
    private boolean needShowBottomTool = false;
    /**
     * Set to true by the toggle and text box clicks and to false by the scope button, so a later
     * keyboard show closes the chooser only after a text or toggle click.
     */
    private boolean needHideBottomTool;
    private ProgressDialog progressDialog;
    private RecyclerView chatRecyclerView;
    private boolean  keyboardShowing = false;
    private ChatTextWatcher chatTextWatcher;
    private ChatScrollListener scrollListener;

    private RelativeLayout fileLabel;
    private TextView fileNameTextView;
    private TextView fileDescTextView;
    private NetworkImageView fileImageView;
    private RequestQueue imageQueue;

    private CardView inputToolBar;
    private LinearLayout llChatMore;
    private AudioRecordingView recordingView;
    private TextView tvChatFile;
    private TextView tvAlbum;
    private TextView tvTakePhoto;
    private TextView tvScribble;
    /**
     * Visibility scope sent with every message: 0 public, 1 internal, 2 private, matching the
     * labels in onCommentVisibleTypeChanged. It starts equal to visibleType, and while it is 2
     * typing @ does not open the contact list.
     */
    private int commentVisibleType = 0;
    private Button commentVisibleTypeButton;
    private ImageView commentVisibleTypeImageView;
    private LinearLayout commentVisibleTypeView;
    private View commentInternalView;
    private View commentPrivateView;
    private View commentPublicView;
    private LinearLayout commentVisibleTypeToggleLL;

    private boolean isFirst = true;
    public int getCommentVisibleType() {
        return commentVisibleType;
    }

    /**
     * Wrapped in Optional because the inflated layout may lack the comment navigation panel; every
     * use checks isPresent first.
     */
    private Optional<Button> preButton;
    private Optional<Button> nextButton;
    private Optional<TextView> commentPositionTextView;

    /**
     * Ids of guest participants of the shared file, filled in asynchronously by initClientUserIds;
     * null when there are none or the lookup fails.
     */
    private long[] clientUserIds;

    /**
     * Closes the presenter before dropping it and stops the image request queue, so neither keeps
     * working after the panel goes away. After this, presenter and context are null.
     */
    public void close(){
        if (presenter != null) {
            presenter.close();
            presenter = null;
        }
        if (imageQueue != null) {
            imageQueue.stop();
            imageQueue = null;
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

    private long fileId;

    /**
     * adapter must already exist, so init has to run first. The presenter is handed to the adapter
     * before updateMessage so the list can render whatever that update produces.
     */
    public void setPresenter(IChatPresenter presenter) {
        this.presenter = presenter;
        adapter.setChatPresenter(presenter);
        presenter.updateMessage();
    }

    // 初始化Fragment View
    private void init(View view) {
        // The panel starts in text mode; toggleInputMode switches from here.
        inputMode = INPUT_TEXT;

        //recyclerView
        layoutManager = new LinearLayoutManager(context);
        adapter = new ChatAdapter();
        chatRecyclerView = view.findViewById(R.id.chatmessage_recycler_View);
        chatSwipeRefreshLayout = view.findViewById(R.id.chatmessage_swipe_refresh);
        recordingView = view.findViewById(R.id.chatmessage_audio_recording_view);
        rlChatContent = view.findViewById(R.id.rl_chat_content);
        // fromNullable turns a missing view into an absent Optional, so layouts without
        // previous/next buttons or a position label still work.
        preButton = Optional.fromNullable((Button) view.findViewById(R.id.commentpanel_pre));
        nextButton = Optional.fromNullable((Button) view.findViewById(R.id.commentpanel_next));
        commentPositionTextView = Optional.fromNullable((TextView)view.findViewById(R.id.commentpanel_position));

        // The list's own size does not depend on its content, so adding messages does not force a
        // full relayout of the RecyclerView.
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(adapter);
    }

    private void initView(View view) {

        // Shown as soon as the input view is built; setPositionInfo dismisses it on the
        // presenter's first position report.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.loading));
        progressDialog.show();

        inputToolBar = view.findViewById(R.id.inputToolBar);
        inputTextView = view.findViewById(R.id.input_text);
        audioButtonLayout = view.findViewById(R.id.chatmessage_layout);
        audioButton = view.findViewById(R.id.input_audio);
        recordDurationTv = view.findViewById(R.id.chatmessage_record_duration);
        voiceIcon = view.findViewById(R.id.chatmessage_record_voice_icon);
        sendButton = view.findViewById(R.id.send_button);
        toggleButton = view.findViewById(R.id.toggle_input_button);
        imgInputAdd = view.findViewById(R.id.img_input_add);
        scribbleButton = view.findViewById(R.id.scribble_button);
        llChatMore = view.findViewById(R.id.ll_chat_more);
        tvChatFile = view.findViewById(R.id.tv_chat_file);
        tvAlbum = view.findViewById(R.id.tv_album);
        tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        tvScribble = view.findViewById(R.id.tv_scribble);
        //企业扩展
        commentVisibleTypeView = view.findViewById(R.id.comment_enterprise_type);
        commentVisibleTypeToggleLL = view.findViewById(R.id.comment_visible_type_toggle_LL);
        commentVisibleTypeImageView = view.findViewById(R.id.comment_visible_type_IV);
        commentVisibleTypeButton = (Button) view.findViewById(R.id.comment_visible_type_toggle);
        commentPublicView = view.findViewById(R.id.comment_enterprise_type_public_RL);
        commentInternalView = view.findViewById(R.id.comment_enterprise_type_internal_RL);
        commentPrivateView = view.findViewById(R.id.comment_enterprise_type_private_RL);
        // visibleType 2 and 1 always hide the scope toggle. With 0 it shows only for an enterprise
        // account, a file of the current enterprise or one with no stored info, and a user who is
        // not an enterprise guest; in that case the private option is hidden. Other values leave
        // the toggle as the layout sets it.
        if (visibleType == 2) {//其他sdk模式 显示在外边；非企业云（对应的mola模式）不显示在状态栏
            commentVisibleTypeToggleLL.setVisibility(GONE);
        } else if (visibleType == 1) {//单文件模式对应单文件对话
            commentVisibleTypeToggleLL.setVisibility(GONE);
        } else if (visibleType == 0) {//在这里做dialog显示

            if (CommonFunUtil.isEnterprise()){
                FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
                if (fileInfo != null && !fileInfo.isCurEnterpriseFile()){
                    commentVisibleTypeToggleLL.setVisibility(GONE);
                }else{

                    if (CommonFunUtil.isEnterpriseGuset()){
                        commentVisibleTypeToggleLL.setVisibility(GONE);
                    }else{
                        commentVisibleTypeToggleLL.setVisibility(VISIBLE);
                        commentPrivateView.setVisibility(GONE);
                    }
                }
            }else{
                commentVisibleTypeToggleLL.setVisibility(GONE);
            }
        }
        // Mention spans are URLSpans, so giving links the normal text colors makes inserted names
        // look like plain text.
        inputTextView.setLinkTextColor(inputTextView.getTextColors());
        // The IME send key sends the message; returning false lets the editor still run its
        // default handling of the action.
        inputTextView.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
            }
            return false;
        });
        // The input bar is hidden only for an enterprise account whose file info is known and
        // forbids new comments; when the info is missing the bar stays visible.
        FileInfo info = DiskDao.getInstance().getFileInfoSync(fileId);
        if (CommonFunUtil.isEnterprise() && info != null && !info.enableCreateComment()){
            inputToolBar.setVisibility(GONE);
        }else{
            inputToolBar.setVisibility(VISIBLE);
        }
        addEventListener();
        initClientUserIds();
    }


    // 添加事件監聽器
    private void addEventListener() {
        if (chatSwipeRefreshLayout != null) {
            // 下拉刷新 加载更多消息
            chatSwipeRefreshLayout.setOnRefreshListener(refreshLayout ->{
                    // Records how many rows were shown before older messages load; onNextMessages
                    // uses it to keep the user near the same place.
                    position = adapter.getItemCount();
                    presenter.loadMoreMessage();
                } );
        }

        chatTextWatcher = new ChatTextWatcher();
        inputTextView.addTextChangedListener(chatTextWatcher);
        // Gaining focus closes the attachment drawer, and any focus change, gained or lost, also
        // closes the scope chooser.
        inputTextView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                llChatMore.setVisibility(GONE);
            }
            commentVisibleTypeView.setVisibility(GONE);


        });

        sendButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        // In audio mode the button records while it is held; audioRecordEnd swaps this for a click
        // listener that plays the clip back, and sendMessage and toggleInputMode swap it back.
        audioButton.setOnTouchListener(this);

        imgInputAdd.setOnClickListener(this);

        rlChatContent.setOnRelativeLayoutTouchListener(this);

        tvChatFile.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        scrollListener = new ChatScrollListener();
        if (scribbleButton!=null) {
            scribbleButton.setOnClickListener(this);
        }
        if (tvScribble!=null) {
            tvScribble.setOnClickListener(this);
        }

        chatRecyclerView.addOnScrollListener(scrollListener);

        if (preButton.isPresent()) {
            preButton.get().setOnClickListener(this);
        }

        if (nextButton.isPresent()) {
            nextButton.get().setOnClickListener(this);
        }



        inputTextView.setOnClickListener(this);

        if (commentVisibleTypeButton != null){
            commentVisibleTypeButton.setOnClickListener(this);
        }
        if (commentInternalView != null){
            commentInternalView.setOnClickListener(this);
        }
        if (commentPrivateView != null){
            commentPrivateView.setOnClickListener(this);
        }
        if (commentPublicView != null){
            commentPublicView.setOnClickListener(this);
        }
    }

    /**
     * The send button is hidden first, even when the text check below returns early. Mentions are
     * read before the box is cleared because they live as spans in its text. getAtInfos never
     * returns null, so whenever the presenter supports @ the mention path is used, even with an
     * empty list.
     */
    private void sendMessage() {
        sendButton.setVisibility(GONE);
        if (inputMode == INPUT_TEXT) {
            // 文字消息
            List<AtInfo> atInfos = getAtInfos();
            // Trim空行发送
            if (inputTextView.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(context, context.getString(R.string.A0251));
                return;
            }
            String text = inputTextView.getText().toString();
            // 清空输入框
            inputTextView.setText("");
            if (presenter.supportAtFeature() && atInfos != null) {
                // 发送艾特消息
                presenter.sendMessageWithAt(text, atInfos,commentVisibleType,null);
            } else {
                // 发送普通消息
                presenter.sendMessage(text,commentVisibleType,null);
            }
        } else {
            // 语音消息
            presenter.sendAudio(recordDuration,commentVisibleType,null);
            // After sending the clip, the button goes back to press to record and its click
            // listener is replaced by the touch listener, ready for the next recording.
            setAudioButtonRecordPrepareView();
            // 变为录音模式
            audioButton.setOnClickListener(null);
            audioButton.setOnTouchListener(this);
        }
    }

    /**
     * Returns the audio button to its press-to-record look and hides the send button, the duration
     * label and the voice icon.
     */
    private void setAudioButtonRecordPrepareView(){
        sendButton.setVisibility(GONE);
        audioButton.setText(context.getText(R.string.chat_press_audio));
        audioButton.setBackgroundResource(R.drawable.chat_record_button_background);
        recordDurationTv.setVisibility(GONE);
        voiceIcon.setVisibility(GONE);
        
    }

    /**
     * Length of the last kept recording in milliseconds; audioRecordEnd sets it only for clips of
     * at least 1000 ms.
     */
    private long recordDuration;
    private void setAudioButtionRecordEndView(){
        sendButton.setVisibility(VISIBLE);
        audioButton.setText(R.string.chat_tap_to_play);
        audioButton.setBackgroundResource(R.drawable.bubble_send);
        recordDurationTv.setVisibility(VISIBLE);
        voiceIcon.setVisibility(VISIBLE);
        // The cast applies to recordDuration before the division, so whole seconds are shown: 2750
        // ms gives 2750/1000 = 2, shown as 2″.
        recordDurationTv.setText((int)recordDuration/1000 + "″");
    }

    // 读取AT请求码
    public static final int AT_REQUEST_CODE = 1;
    public static final String ResultContactKey = "contact";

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

        if(CommonFunUtil.isInSupportImageExtensions(FileUtils.getFileExtension(
                fileInfo.getFileName()))) {
            // The view's current pixel height is passed as the size of the image to download.
            float height = fileImageView.getHeight();
            String url = UrlManager.DownloadDisplayImageUrl(fileInfo.getFileId(),
                    (long)height, fileInfo.getCurrentVersion());
            BitmapCache cache = BitmapCache.getSharedInstance();
            // The request queue is created on first use and then reused by later file info calls;
            // close stops it.
            if (imageQueue == null) {
                imageQueue = Volley.newRequestQueue(context);
            }
            ImageLoader mImageLoader = new ImageLoader(imageQueue, cache);

            fileImageView.setImageUrl(url, mImageLoader);
        } else {
            fileImageView.setBackgroundResource(fileInfo.getFileTypeResourceId());
        }
    }

    //文件上传
    public void fileUpload(List<File> files,long id){

        presenter.uploadFile(files,id, null);
        adapter.notifyDataSetChanged();
        llChatMore.setVisibility(GONE);
    }

    @Override
    public void setPositionInfo(int current, int total) {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // current is zero based, so current 2 of total 7 shows 3/7.
        String textInfo = "" + (current + 1) + "/" + total;
        if (commentPositionTextView.isPresent()) {
            commentPositionTextView.get().setText(textInfo);
        }

        // With exactly one comment both navigation buttons are disabled and dimmed to half
        // opacity; any other total, zero included, enables them at full opacity.
        if (total == 1) {
            if (preButton.isPresent()) {
                preButton.get().setEnabled(false);
                preButton.get().setAlpha(0.5f);
            }
            if (nextButton.isPresent()) {
                nextButton.get().setEnabled(false);
                nextButton.get().setAlpha(0.5f);
            }
        } else {
            if (preButton.isPresent()) {
                preButton.get().setEnabled(true);
                preButton.get().setAlpha(1.0f);
            }
            if (nextButton.isPresent()) {
                nextButton.get().setEnabled(true);
                nextButton.get().setAlpha(1.0f);
            }
        }
    }

    private int position;

    @Override
    public void onNextMessages(ImmutableList<MolaMessage> messages) {
        // 更新UI
        adapter.notifyDataSetChanged();
        // Assumes messages holds the whole list with older items in front. If 20 rows were shown
        // before loading and there are now 35, it scrolls to 35 - 1 - 20 = 14, the newest of the
        // 15 rows just added.
        chatRecyclerView.scrollToPosition(messages.size() - 1 - position);
        if (chatSwipeRefreshLayout != null) {
            chatSwipeRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onUpdateFailed(Throwable error) {
        if (chatSwipeRefreshLayout != null) {
            chatSwipeRefreshLayout.finishRefresh(false);
        }
        // ResultCode.PomeloErrorString turns the error into the text shown in the toast.
        ToastUtil.showMessage(context, ResultCode.PomeloErrorString(error));
    }

    @Override
    public void receiveMessage(MolaMessage message) {
        // 刷新消息列表
        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToBottom() {
        // presenter is null once close has run, and the guard skips the scroll in that case.
        if (presenter != null){//delete conversation
            // 将聊天界面滚动至最后条信息
            chatRecyclerView.scrollToPosition(presenter.getMessages().size() - 1);
        }
    }

    @Override
    public void scrollToTop(){
        chatRecyclerView.scrollToPosition(0);
    }

    @Override
    public void audioRecordStart(MolaAudioRecord audio) {
        audioButton.setText(context.getText(R.string.chat_recording));
    }

    /**
     * A successful clip under 1000 ms is dropped with a toast and the button stays in record mode.
     * A longer clip is kept, shown with its duration, and the button switches from touch to click
     * for playback. A failed recording resets the button.
     */
    @Override
    public void audioRecordEnd(boolean isSuccess, long duration) {
        if (isSuccess) {
            if (duration < 1000) {
                ToastUtil.showMessage(context, context.getString(R.string.chat_record_too_short));
                audioButton.setText(context.getText(R.string.chat_press_audio));
                sendButton.setVisibility(GONE);
            } else {
                recordDuration = duration;
                setAudioButtionRecordEndView();

                // 变为点击试听模式
                audioButton.setOnTouchListener(null);
                audioButton.setOnClickListener(this);
            }
        } else {
            setAudioButtonRecordPrepareView();
           
        }
    }


    @Override
    public void audioPlayStart(int position) {
        Log.v("ChatActivity", "播放语音开始 " + position);
    }

    @Override
    public void audioPlayFailed(int position) {
        ToastUtil.showMessage(context, context.getString(R.string.A0119));
    }

    @Override
    public void audioPlayEnd(int position) {
        Log.v("ChatActivity", "播放语音完成 " + position);
    }

    /**
     * Routes every click by view id; ids with no case here do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
             case R.id.send_button:
                 sendMessage();
                 break;
            case R.id.toggle_input_button:
                // Switching modes closes the attachment drawer and, if it is open, the scope
                // chooser before the switch.
                needHideBottomTool = true;//点击切换时 关闭显示专属状态窗
                llChatMore.setVisibility(View.GONE);
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentVisibleTypeView.setVisibility(GONE);
                }
                toggleInputMode();
                break;
            case R.id.input_audio:
                presenter.playLastRecord();
                break;
            case R.id.img_input_add:
                // Acts as a toggle. Closing the drawer hands focus back to the text box; opening
                // it drops focus, hides the keyboard, and then shows the drawer 100 ms later and
                // scrolls to the last message.
                if (llChatMore.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.hideInputMethod(inputTextView);
                    llChatMore.setVisibility(View.GONE);
                    inputTextView.requestFocus();
                } else {
                    inputTextView.clearFocus();
                    KeyboardUtil.hideInputMethod(inputTextView);
                    llChatMore.postDelayed(() -> {
                        llChatMore.setVisibility(VISIBLE);
                        scrollToBottom();
                    }, 100);
                }
                break;
            case R.id.tv_chat_file:
                //文件
                Intent intent = new Intent(context, FileChooserActivity.class);
                intent.putExtra("UPLOAD_MAX_NUMBER", 1);
                
                context.startActivityForResult(intent, 2);
                break;
            case R.id.tv_album:
                 //图片
                ImageSelectorActivity.start(context , 1 , ImageSelectorActivity.MODE_MULTIPLE , false , true , false, ImageSelectorActivity.TYPE_IMAGE);
                break;
            case R.id.tv_scribble:
                 //涂鸦批注
                toggleKeyboard(false);
                Intent intentGoMarkerActivity = new Intent(getContext(), ImgPdfMarkerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("fileInfo", fileId);
                bundle.putSerializable("visibleScope", commentVisibleType);
                Gson gson=new Gson();

                String imgPdfJson=gson.toJson(imgPdfData);

                bundle.putSerializable("imgPdfData", imgPdfJson);
                CommentPresenter commentPresenter = (CommentPresenter)presenter;
                CommentInfo org = commentPresenter.getCurrentComment();
                if ( org != null ) {
                    String commentData=gson.toJson(BoardControl.getInstance().getObjectDataByObjId(fileId, org.getObjId().toString()));
                    bundle.putSerializable("commentData", commentData);
                    intentGoMarkerActivity.putExtras(bundle);
                    context.startActivity(intentGoMarkerActivity);
                }
                break;
            case R.id.tv_take_photo:
                ((ChatActivity)context).checkCameraPermmission();
                break;
            case R.id.commentpanel_pre:
                presenter.jumpToPrevious();
                break;
            case R.id.commentpanel_next:
                presenter.jumpToNext();
                break;
            // Opening the chooser from its own button clears needHideBottomTool, so a keyboard
            // show does not close it again at once.
            case R.id.comment_visible_type_toggle:
                needHideBottomTool = false;//点击文字专属按钮时，不需要隐藏，点击外部空白则隐藏
                llChatMore.setVisibility(GONE);
                showSelectTypeView();
                break;
            // Each scope option stores its value, updates the toggle's label and icon, and closes
            // the chooser.
            case R.id.comment_enterprise_type_private_RL:
                commentVisibleType = 2;
                onCommentVisibleTypeChanged();
                commentVisibleTypeView.setVisibility(GONE);
                break;
            case R.id.comment_enterprise_type_internal_RL:
                commentVisibleType = 1;
                onCommentVisibleTypeChanged();
                commentVisibleTypeView.setVisibility(GONE);
                break;
            case R.id.comment_enterprise_type_public_RL:
                commentVisibleType = 0;
                onCommentVisibleTypeChanged();
                commentVisibleTypeView.setVisibility(GONE);
                break;
            case R.id.input_text:
                needHideBottomTool = true;//键盘点击时也需要隐藏
                if (selectEnterpriseTypeViewStatus == 1) {
                    selectEnterpriseTypeViewStatus = 2;
                    commentVisibleTypeView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Values other than 0, 1 and 2 leave the label and icon unchanged.
     */
    private void onCommentVisibleTypeChanged(){
        switch (commentVisibleType){
            case 2:
                commentVisibleTypeButton.setText(R.string.comment_private);
                commentVisibleTypeImageView.setImageResource(R.mipmap.comment_private_small);
                break;
            case 1:
                commentVisibleTypeButton.setText(R.string.comment_internal);
                commentVisibleTypeImageView.setImageResource(R.mipmap.comment_internal_small);
                break;
            case 0:
                commentVisibleTypeButton.setText(R.string.comment_public);
                commentVisibleTypeImageView.setImageResource(R.mipmap.comment_public_small);
                break;
        }
    }

    /**
     * Asks for RECORD_AUDIO with request code 0 only when it is not granted yet; the answer goes
     * to the hosting Activity.
     */
    private void checkRecordPermission(){
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    0);
        }
    }

    /**
     * 显示类型切换
     */

    private void showSelectTypeView(){
        // The keyboard is closed and focus cleared first, so the focus listener on the text box
        // does not hide the chooser just shown.
        KeyboardUtil.closeKeyboard(context);
        inputTextView.clearFocus();
        selectEnterpriseTypeViewStatus = 1;
        commentVisibleTypeView.setVisibility(VISIBLE);
    }

    // 切换文字输入模式与语音模式
    private void toggleInputMode() {
        if (inputMode == INPUT_TEXT) {
            checkRecordPermission();
            inputMode = INPUT_AUDIO;
            imgInputAdd.setVisibility(GONE);
            audioButtonLayout.setVisibility(VISIBLE);
            audioButton.setVisibility(VISIBLE);
            audioButton.setText(context.getString(R.string.chat_press_audio));
            audioButton.setBackgroundResource(R.drawable.chat_record_button_background);
            inputTextView.setVisibility(GONE);
            toggleButton.setBackgroundResource(R.mipmap.toggle_keyboard);
            toggleKeyboard(false);
        } else {
            inputMode = INPUT_TEXT;
            imgInputAdd.setVisibility(VISIBLE);
            inputTextView.setVisibility(VISIBLE);
            audioButtonLayout.setVisibility(GONE);
            audioButton.setVisibility(GONE);

            recordDurationTv.setVisibility(GONE);
            voiceIcon.setVisibility(GONE);

            audioButton.setOnClickListener(null);
            audioButton.setOnTouchListener(this);
            toggleButton.setBackgroundResource(R.mipmap.chat_audio);
            inputTextView.requestFocus();


        }
        sendButton.setVisibility(GONE);
    }

    // 打开和关闭键盘
    private void toggleKeyboard(boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) this.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isOpen) {
            imm.showSoftInput(inputTextView, InputMethodManager.SHOW_FORCED); // 强制显示
        } else {
            imm.hideSoftInputFromWindow(inputTextView.getWindowToken(), 0); // 隐藏
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.input_audio:
                return onTouchAudio(event);
            default:
                return false;
        }
    }

    /**
     * Works in screen coordinates so the finger can be tracked after it leaves the button.
     * Example: with the button's top at y 1500, a finger at 1400 is above 1500 - 80 = 1420 and
     * marks the recording for cancel, while 1450 keeps it recording. Returning true keeps the rest
     * of the gesture coming here.
     */
    private boolean onTouchAudio(MotionEvent event) {
        float y = event.getRawY();
        int[] location = new int[2];

        audioButton.getLocationOnScreen(location);
        int audioButtonY = location[1]; //获取控件在手机屏幕上的Y坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //开始录音
                PermissionUtil.recordAudioRxpermission(context, () ->{
                    try {
                        presenter.beginRecord();
                        recordingView.setVisibility(VISIBLE);
                    } catch (ErrorCodeException error) {
                        ToastUtil.showMessage(context, context.getString(R.string.permission_noRecord));
                    } catch (IOException error) {
                        Log.e("ChatActivity", "recorder failed", error);
                    }
                });
                break;
            // ACTION_UP falls through to ACTION_CANCEL on purpose: either way the clip is stopped
            // if the view still shows the recording state, and cancelled otherwise.
            case MotionEvent.ACTION_UP:
                //结束录音
            case MotionEvent.ACTION_CANCEL:
                if (recordingView.getState() == AudioRecordingView.StateRecording) {
                    presenter.stopRecord();
                } else {
                    presenter.cancelRecord();
                }
                recordingView.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                if (y < audioButtonY - 80) {
                    recordingView.setState(AudioRecordingView.StateCancel);
                } else {
                    recordingView.setState(AudioRecordingView.StateRecording);
                }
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

    /**
     * Every keyboard show scrolls to the last message and, when needHideBottomTool is set, closes
     * the scope chooser. On hide the chooser reopens only when needShowBottomTool is set, and that
     * flag is cleared after one use.
     */
    @Override
    public void onSoftKeyBoardChange(int softkeyboardHeight, boolean visible) {
        keyboardShowing = visible;
        //真机加这个判断，第一次弹出软键盘自动滚动到最后一条消息；模拟器麻烦加个else判断
        if (visible && isFirst){
            isFirst = false;
        }
        if (visible) {
            scrollToBottom();
            if (needHideBottomTool){
                selectEnterpriseTypeViewStatus = 2;
                if (commentVisibleTypeView != null) {
                    commentVisibleTypeView.setVisibility(View.GONE);
                }
            }
        }else {
            if (needShowBottomTool) {
                selectEnterpriseTypeViewStatus = 1;
                if (commentVisibleTypeView != null) {
                    commentVisibleTypeView.setVisibility(View.VISIBLE);
                }
                needShowBottomTool = false;
            }
        }
    }

    /**
     * A tap on the content area closes both the attachment drawer and the keyboard.
     */
    @Override
    public void onRelativeLayoutTouch() {
        llChatMore.setVisibility(GONE);
        KeyboardUtil.closeKeyboard(context);
    }

    /**
     * Display mode passed to newInstance; initView reads 0, 1 and 2 to decide whether the scope
     * toggle shows.
     */
    private int visibleType;
    private class ChatTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence text, int start,
                                      int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start,
                                  int before, int count) {
            // 判断用户输入@检索联系人
            int newAtPosition = start + count;
            CharSequence newSequence = text.subSequence(start, newAtPosition);

            if (presenter.supportAtFeature() && newSequence != null && newSequence.length() == 1
                    && newSequence.charAt(0) == '@' && (start == 0
                    || !isNumberOrLetter(text.charAt(start - 1)))) {
                lastAtPosition = newAtPosition;
                // 避免个人消息出现@功能，对面不知道
                if (commentVisibleType != 2) {
                    showATList();
                }
            }

            // A blank or whitespace-only box shows the add button; any other text shows the send
            // button in its place.
            if (StringUtils.isEmpty(inputTextView.getText().toString().trim())){
                sendButton.setVisibility(GONE);
                imgInputAdd.setVisibility(VISIBLE);
            }else{
                sendButton.setVisibility(VISIBLE);
                imgInputAdd.setVisibility(GONE);
            }
        }

    }
    /**
     * Only enterprise accounts look up participants. Guest ids are gathered on the callback's
     * thread, and the field is written on the main thread; on failure it is set to null.
     */
    private void initClientUserIds(){
        if (CommonFunUtil.isEnterprise()) {
            FriendPresenter.getInstance().getShareParticipants(fileId, new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> result) {
                    List<Long> clients = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).isGuest()) {
                            clients.add(Long.valueOf(result.get(i).getId()));
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (ListUtils.isEmpty(clients)){
                            clientUserIds = null;
                        }else{
                            clientUserIds = Longs.toArray(clients);
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    new Handler(Looper.getMainLooper()).post(() -> clientUserIds = null);
                }
            });
        }
    }

    /**
     * Only ASCII digits and letters count, so an @ after an accented letter or a CJK character
     * still opens the contact list.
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
     * A negative dy means the list moved toward older messages; when the input method is active,
     * that closes the keyboard.
     */
    private class ChatScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // scrolling up hides the keyboard
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (dy < 0 && inputManager.isActive()) {
                toggleKeyboard(false);
            }
        }
    }


    private int lastAtPosition;

    // 获取输入框里面的AT信息
    private List<AtInfo> getAtInfos() {
        Editable editable = inputTextView.getText();
        List<AtInfo> infos =  new ArrayList<>();
        // Each URLSpan's URL field carries an AtInfo serialized as JSON by insertATInPosition.
        // Spans come back in text order, one AtInfo per mention; other links are skipped.
        for (URLSpan sp : editable.getSpans(0, editable.length(), URLSpan.class)) {
            try {
                infos.add(new Gson().fromJson(sp.getURL(), AtInfo.class));
            } catch (JsonParseException ex) {
                // Not a mention span; ignored.
            }
        }
        return infos;
    }

    // 在制定位置插入AT信息
    private static void insertATInPosition(AtInfo info, EditText inputTextView,
                                           int position, boolean isTailPosition) {
        CharSequence text = inputTextView.getText();
        int insertPositionStart = position;
        if (isTailPosition) {
            insertPositionStart = text.length();
        }
        CharSequence headSequence = text.subSequence(0, insertPositionStart);
        CharSequence tailSequence = null;
        if (text.length() > insertPositionStart) {
            tailSequence = text.subSequence(insertPositionStart, text.length());
        }

        SpannableUtils.Builder builder = new SpannableUtils.Builder(headSequence);
        if (isTailPosition) {
            builder.text("@"); // 长按时需要自行补上@
        }
        builder.url(new Gson().toJson(info), info.getUserName());
        // The cursor position is taken before the tail is appended, so it lands right after the
        // inserted name.
        int newPosition = builder.toString().length();
        if (tailSequence != null) {
            builder.text(tailSequence);
        }
        inputTextView.setText(builder.build());
        inputTextView.setSelection(newPosition);
    }

    // 点击AT列表选中
    public void atResult(AtInfo info){
        insertATInPosition(info, inputTextView, lastAtPosition, false);

    }

    // 长按头像插入@
    public void longPressAtResult(AtInfo info){
        insertATInPosition(info, inputTextView, lastAtPosition, true);
    }

    // 展示@列表
    private void showATList() {
        // Opens the contact picker for this file; its result is returned to the hosting Activity
        // under AT_REQUEST_CODE.
        SelectFriendActivity.showActivityForResult(context, fileId, AT_REQUEST_CODE);
    }

    /**
     * The arguments bundle stays empty; file id, data and mode go straight into fields, and init
     * runs on the given view before the fragment's own view exists.
     */
    public static ChatViewFragment newInstance(View view, long fileId, MolaObjectData imgPdfData,int visibleType){
        ChatViewFragment fragment = new ChatViewFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        fragment.initChatViewFragment(view, fileId, imgPdfData,visibleType);
        return fragment;
    }

    public void initChatViewFragment(View view, long fileId, MolaObjectData imgPdfData, int visibleType){
        this.visibleType = visibleType;
        // The starting scope is the mode value itself, so mode 2 starts as private and mode 1 as
        // internal.
        this.commentVisibleType = visibleType;
        this.imgPdfData = imgPdfData;
        this.fileId = fileId;
        init(view);
    }


    /**
     * context is set first because initView and the keyboard observer both need it; the layout is
     * inflated without a parent, so container layout params are not applied.
     */
    @Override
    protected View onInitializeView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        KeyboardUtil.observeSoftKeyboard(context, this);
        View view = inflater.inflate(R.layout.fragment_comment_input, null);
        initView(view);
        return view;
    }

    /**
     * These presenter callbacks take no action in this panel; the list is refreshed through
     * receiveMessage and onNextMessages.
     */
    @Override
    public void onAudioLoaded(String info) {

    }

    @Override
    public void onSentMessage(boolean result) {

    }

    @Override
    public void updateMessage() {

    }
}
