/*
 * Renders a chat or comment thread in a RecyclerView from the message list held by an
 * IChatPresenter, which must be set through setChatPresenter before rows are bound.
 * getItemViewType sorts each message into one of five row kinds: main comment, sent, received,
 * tappable notify and plain tip. onCreateViewHolder inflates the matching layout and wires each
 * holder's clicks back to the presenter, and onBindViewHolder fills the row from the message. Sent
 * and received file messages also follow an upload entry: MessageViewHolder subscribes to its
 * percent and status callbacks through RxJava, rewrites a status label, and can restart a failed
 * upload. The adapter's context field is shared with the inner MessageViewHolder and is set in
 * onCreateViewHolder before any such holder is built.
 */
package com.drarevik.yozocloud.ui.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.ChatNotify;
import com.drarevik.yozocloud.model.DownloadInfo;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.CommentPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatPresenter;
import cn.beldelix.TransferManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; MSG_SEND and
     * MSG_RECEIVE also pick the bubble style and the upload or download wording in
     * MessageViewHolder.
     */
    private static final int MSG_SEND = 0;
    private static final int MSG_RECEIVE = 1;
    private static final int MSG_NOTIFY = 2;
    private static final int MSG_TIP = 3;
    private static final int MSG_MAIN_COMMENT = 4;
    /**
     * Taken from the RecyclerView's parent in each onCreateViewHolder call; MessageViewHolder's
     * constructor and its bind-time string lookups read it, so it is null until the first holder
     * is created.
     */
    Context context;
    /**
     * Shared by all holders. It holds the send/receive type of whichever type-101 message
     * getItemViewType classified last. getStatusSting uses each holder's own type instead for
     * download or upload wording.
     */
    int mType;
    /**
     * Absent until setChatPresenter receives a non-null presenter. getItemCount copes with absence
     * by reporting zero rows, while the bind and click paths call get(), which throws on an absent
     * Optional, so they depend on that zero count.
     */
    private Optional<IChatPresenter> chatPresenter = Optional.absent();

    /**
     * Returns null rather than throwing when no presenter is set.
     */
    public IChatPresenter getChatPresenter() {
        return chatPresenter.orNull();
    }

    /**
     * A null argument clears the presenter; the adapter is returned so the call can be chained.
     */
    public ChatAdapter setChatPresenter(IChatPresenter presenter) {
        this.chatPresenter = Optional.fromNullable(presenter);
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewHolder messageViewHolder;
        switch (viewType) {
            case MSG_MAIN_COMMENT: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_main_comment_item, parent, false);
                messageViewHolder = new MainCommentViewHolder(view);
                break;
            }
            // Unknown view types fall through to the sent-message layout, since default shares the
            // MSG_SEND block.
            default:
            case MSG_SEND: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_send_message_item, parent, false);
                messageViewHolder = new MessageViewHolder(view, MSG_SEND);
                break;
            }
            case MSG_RECEIVE: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_receive_message_item, parent, false);
                messageViewHolder = new MessageViewHolder(view, MSG_RECEIVE);
                break;
            }
            case MSG_NOTIFY: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_notify_item, parent, false);
                messageViewHolder = new NotifyViewHolder(view);
                break;
            }
            case MSG_TIP: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_tip_item, parent, false);
                messageViewHolder = new TipViewHolder(view);
                break;
            }
        }
        // The listener is attached after construction, so each holder built here gets it before it
        // can be bound or clicked.
        messageViewHolder.setListener(new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onClickAvatar(int position, ImageView imageView) {
                Log.v("Chat.ViewHolder", "click avatar at " + position);
            }

            @Override
            public void onLongPressAvatar(int position, ImageView imageView) {
                Log.v("Chat.ViewHolder", "click avatar at " + position);
                chatPresenter.get().longPressOnAvatar(position);
            }

            @Override
            public void onClickMessage(int position, View view) {
                Log.v("Chat.ViewHolder", "click message at " + position);
                chatPresenter.get().tapMessage(position);
            }

            @Override
            public void onClickFile(int position, View view) {
                // Reached only from the file row's click handler in MessageViewHolder, and only
                // for png or jpg names.
                Log.v("Chat.ViewHolder", "click message at " + position);
                chatPresenter.get().downFile(position);
            }
        });
        return messageViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads the presenter's current list; position must be valid for it, so the list has to
        // match the count last reported through getItemCount.
        ImmutableList<MolaMessage> data = chatPresenter.get().getMessages();
        MolaMessage message = data.get(position);
        boolean showTime;
        if (position != 0) {
            MolaMessage lastMsg = data.get(position - 1);
            long lastSecond = lastMsg.getTime().getTime();
            long nowSecond = message.getTime().getTime();

            long gap = nowSecond - lastSecond;

            // 5 * 60 * 1000 = 300000 ms. Example: a previous message at 10:00:00 and this one at
            // 10:05:00 give a gap of exactly 300000, which is not greater, so the time is hidden;
            // at 10:05:01 it shows. A message older than the previous one gives a negative gap and
            // stays hidden.
            showTime = gap > 5 * 60 * 1000;
        } else {
            showTime = true;
        }
        // Formatted once here and used by whichever row kind shows a time.
        String msgTime = DateUtils.dateToString(message.getTime());

        // Stays null for rows without a handled time label, including a notify row whose
        // ChatNotify is missing, so the time step at the end is skipped for them.
        TextView timeTextView = null;
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder vh = (MessageViewHolder) holder;
            timeTextView = vh.timeTextView;
            //默认文本
            vh.rlFileMessage.setVisibility(View.GONE);
            // Holders are recycled, so each bind first resets the file block, avatar and scope
            // label before the message type turns parts back on.
            vh.avatarImageView.setVisibility(View.VISIBLE);
            vh.visibleTextView.setVisibility(View.GONE);
            // Type 2 shows the body as the audio button's text in place of the text bubble.
            if (message.getMessageType() == 2) {//语音
                vh.message_layout.setVisibility(View.GONE);
                vh.audioButton.setVisibility(View.VISIBLE);
                vh.audioIconImageView.setVisibility(View.VISIBLE);
                vh.audioIconImageView.bringToFront();
                vh.audioButton.setText(message.getMessageBody());
            } else {
                if (message.getMessageType() == 5) {//涂鸦
                    // The scribble tint is grey for someone else's message and half-transparent
                    // white for the current user's own message.
                    boolean isAuto = (message.getUserId() != UserManager.getCurrentUserId());
                    CharSequence span = ScribbleCharSequence(message, isAuto);
                    vh.messageTextView.setText(span);
                } else if (message.getMessageType() == 6) {//文件类型
                    // File messages show the name, the formatted size and an icon chosen from the
                    // lower-cased file name; with a null name the icon keeps whatever image the
                    // recycled view had.
                    vh.rlFileMessage.setVisibility(View.VISIBLE);
                    vh.tvFileName.setText(message.getFileName());
                    vh.tvFileSize.setText(CommonFunUtil.sizeToString(message.getFileSize()));
                    if (message.getFileName() != null) {
                        vh.imgFileType.setImageDrawable(context.getResources().getDrawable(MolaFileUtils.getFileTypeIconResId(message.getFileName().toLowerCase())));
                    }
                    // Hooks this holder's status label to the message's upload entry; a null entry
                    // still runs configUploadListener, whose streams then register nothing and
                    // emit nothing.
                    vh.setUploadInfo(message.getUploadInfo());
                    // The label first reflects the stored state: no upload entry or state 2 shows
                    // the A0111 text, state 3 the retry text, state 1 the uploading text; any
                    // other state leaves the label as it was.
                    if (message.getUploadInfo() == null) {
                        vh.tvSend.setText(YoZoApplication.getInstance().getString(R.string.A0111));
                    } else {
                        if (message.getUploadInfo().getState() == 3) {
                            vh.tvSend.setText(context.getString(R.string.upload_again));
                        }
                        if (message.getUploadInfo().getState() == 2) {
                            vh.tvSend.setText(YoZoApplication.getInstance().getString(R.string.A0111));
                        }
                        if (message.getUploadInfo().getState() == 1) {
                            vh.tvSend.setText(context.getString(R.string.transfer_upload_uploading));
                        }
                    }
                    // The label text doubles as state: a tap restarts the upload only while the
                    // retry wording is shown, so taps during or after a successful upload do
                    // nothing.
                    vh.tvSend.setOnClickListener(v -> {
                        if (vh.tvSend.getText().equals(context.getString(R.string.upload_again))) {
                            vh.reupload(message.getUploadInfo());
                        }
                    });
                } else {
                    vh.messageTextView.setText(message.getMessageBody());
                }
                // Non-audio rows re-show the bubble and hide the audio views, undoing an earlier
                // audio binding of this recycled holder.
                vh.message_layout.setVisibility(View.VISIBLE);
                vh.messageTextView.setVisibility(View.VISIBLE);
                vh.audioButton.setVisibility(View.GONE);
                vh.audioIconImageView.setVisibility(View.GONE);
            }
            vh.nameTextView.setText(message.getUsername());

            vh.avatarLoader.loadAvatar(message.getUserId());
            // Runs after the shared steps above, which made the bubble visible again; file
            // messages show only the file block.
            if (message.getMessageType() == 6) {
                vh.audioIconImageView.setVisibility(View.GONE);
                vh.message_layout.setVisibility(View.GONE);
            }
            // Scope labels apply only inside a comment thread. The scope comes from the board
            // object behind the commented item and defaults to 0 when the object is not found.
            if (chatPresenter.get() instanceof CommentPresenter) {
                CommentPresenter presenter = (CommentPresenter) chatPresenter.get();
                long fileId = presenter.getFileId();
                ObjId objId = presenter.getCommentObjId();
                MolaObjectData objectData = BoardControl.getInstance().getObjectDataByObjId(fileId, objId.toString());
                int visibleScope = objectData != null ? objectData.getVisibleScope() : 0;
                // With an object scope of 0 each message's own scope picks the text, but only
                // scope 1 (internal) makes the label visible; 0 and 2 set text on a hidden view.
                // Object scope 2 hides the label, and 1 shows the internal label on every reply.
                if (visibleScope == 0) {
                    vh.visibleTextView.setVisibility(View.GONE);
                    if (message.getVisibleScope() == 0) {
                        vh.visibleTextView.setText(R.string.comment_public);
                    } else if (message.getVisibleScope() == 2) {
                        vh.visibleTextView.setText(R.string.comment_private);
                    } else if (message.getVisibleScope() == 1) {
                        vh.visibleTextView.setText(R.string.comment_internal);
                        vh.visibleTextView.setVisibility(View.VISIBLE);
                    } else {
                        vh.visibleTextView.setText("");
                    }
                } else if (visibleScope == 2) {
                    vh.visibleTextView.setVisibility(View.GONE);
                } else if (visibleScope == 1) {
                    vh.visibleTextView.setText(R.string.comment_internal);
                    vh.visibleTextView.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof NotifyViewHolder) {
            NotifyViewHolder ntf = (NotifyViewHolder) holder;
            ChatNotify notify = message.getChatNotify();
            // Without a ChatNotify the row keeps the recycled view's texts and avatar, and its
            // time label is left untouched.
            if (notify != null) {
                ntf.contentTextView.setText(notify.getNotifyText());
                ntf.userNameTextView.setText(notify.getSenderName());
                timeTextView = ntf.timeTextView;
                ntf.avatarLoader.loadAvatar(message.getUserId());
            }

        } else if (holder instanceof TipViewHolder) {
            TipViewHolder vh = (TipViewHolder) holder;
            ChatNotify notify = message.getChatNotify();
            if (notify != null) {
                vh.contentTextView.setText(notify.getNotifyText());
            }
            // Unlike the notify row, the tip row's time label is handled even when ChatNotify is
            // null.
            timeTextView = vh.timeTextView;
        } else if (holder instanceof MainCommentViewHolder) {
            // Rows of this kind come from messages of type -1, and the cast requires the presenter
            // to be a CommentPresenter whenever such a message is in the list.
            CommentPresenter presenter = (CommentPresenter) chatPresenter.get();
            MainCommentViewHolder vh = (MainCommentViewHolder) holder;
            vh.userNameTextView.setText(message.getUsername());

            long fileId = presenter.getFileId();
            // Reads the file record synchronously on this thread to decide whether the completion
            // switch can be used.
            FileInfo mFileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
            // A deleted file always disables the switch. Otherwise && binds tighter than ||, so
            // the switch is enabled when the file allows setting completion or when the current
            // user wrote the main comment, even if no file record was found.
            if (mFileInfo != null && mFileInfo.isDeletedStatus()) {
                vh.completeSwitch.setEnabled(false);
                vh.completeSwitch.setAlpha(0.5f);
            } else if (mFileInfo != null && mFileInfo.enableSetCommentCommpleteStatus() || (message.getUserId() == UserManager.getCurrentUserId())) {
                vh.completeSwitch.setEnabled(true);
                vh.completeSwitch.setAlpha(1f);
            } else {
                vh.completeSwitch.setEnabled(false);
                vh.completeSwitch.setAlpha(0.5f);
            }

            // Same audio, scribble and text split as in sent and received rows, plus the drawn
            // mark, which is shown only for scribbles.
            if (message.getMessageType() == 2) {//语音
                vh.messageTextView.setVisibility(View.GONE);
                vh.drawn_mark.setVisibility(View.GONE);
                vh.audioButton.setVisibility(View.VISIBLE);
                vh.audioIconImageView.setVisibility(View.VISIBLE);
                vh.audioButton.setText(message.getMessageBody());
            } else {
                if (message.getMessageType() == 5) {//涂鸦
                    // Passing true gives the grey tint regardless of who wrote the comment.
                    CharSequence span = ScribbleCharSequence(message, true);
                    vh.messageTextView.setText(span);
                    vh.drawn_mark.setVisibility(View.VISIBLE);
                } else {
                    // Line breaks are removed from the body, so the main comment text runs on
                    // without them.
                    vh.messageTextView.setText(message.getMessageBody().replaceAll("\n", ""));
                    vh.drawn_mark.setVisibility(View.GONE);
                }
                vh.messageTextView.setVisibility(View.VISIBLE);
                vh.audioButton.setVisibility(View.GONE);
                vh.audioIconImageView.setVisibility(View.GONE);
            }
            vh.timeTextView.setText(msgTime);
            vh.avatarLoader.loadAvatar(message.getUserId());

            // Each bind starts a new subscription to the completion state, delivered on the main
            // thread; errors are only logged.
            presenter.isCompleted().observeOn(AndroidSchedulers.mainThread()).subscribe(completed -> {
                vh.completeSwitch.setChecked(completed);
            }, e -> {
                Log.e("ChatAdapter", "main file_comment completed status", e);
            });

            // Set on every bind, so a recycled holder's switch reports to the presenter of its
            // current row.
            vh.completeSwitch.setOnCheckedChangeListener((button, check) -> {
                presenter.setCommentCompleted(check);
            });

            //显示标签
            ObjId objId = presenter.getCommentObjId();
            // Same board lookup as for reply rows; an unknown object counts as scope 0.
            MolaObjectData objectData = BoardControl.getInstance().getObjectDataByObjId(fileId, objId.toString());
            int visibleScope = objectData != null ? objectData.getVisibleScope() : 0;
            // The scope badge is shown only in enterprise mode; a scope other than 0, 1 or 2
            // leaves the badge's previous text and icon.
            if (CommonFunUtil.isEnterprise()) {//企业
                vh.visibleTypeTextView.setVisibility(View.VISIBLE);
                vh.visibleTypeImageView.setVisibility(View.VISIBLE);
                if (visibleScope == 0) {//评论可见范围是所有人
                    vh.visibleTypeTextView.setText(R.string.comment_public_des);
                    vh.visibleTypeImageView.setImageResource(R.mipmap.comment_public_small);
                } else if (visibleScope == 2) {//评论可见范围是自己
                    vh.visibleTypeTextView.setText(R.string.comment_private_des);
                    vh.visibleTypeImageView.setImageResource(R.mipmap.comment_private_small);
                } else if (visibleScope == 1) { //评论可见范围是内部
                    vh.visibleTypeTextView.setText(R.string.comment_internal_des);
                    vh.visibleTypeImageView.setImageResource(R.mipmap.comment_internal_small);
                }
            } else {//个人
                vh.visibleTypeTextView.setVisibility(View.GONE);
                vh.visibleTypeImageView.setVisibility(View.GONE);
            }

        }

        // Applies the five-minute rule to whichever time label the row kind provided.
        if (timeTextView != null) {
            if (showTime) {
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(msgTime);
            } else {
                timeTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the scribble label: the body, when not empty, plus a trailing line break, in a colour
     * with alpha 127 of 255. isClick chooses grey (125, 125, 125) over white.
     */
    private static CharSequence ScribbleCharSequence(MolaMessage message, boolean isClick) {
        SpannableUtils.Builder builder = new SpannableUtils.Builder();
        if (!TextUtils.isEmpty(message.getMessageBody())) {
            builder.text(message.getMessageBody() + "\n");
        }
        if (isClick) {
            builder.color(Color.argb(127, 125, 125, 125));
        } else {
            builder.color(Color.argb(127, 255, 255, 255));
        }
        return builder.build();
    }

    @Override
    public int getItemViewType(int position) {
        MolaMessage message = chatPresenter.get().getMessages().get(position);
        if (message.getType() == -1) {
            //主评论
            return MSG_MAIN_COMMENT;
        }
        if (message.getType() == 101) {

            long me = UserManager.getCurrentUserId();
            if (message.getUserId() == me) {
                // Records the latest send or receive decision in the shared field described above.
                this.mType = MSG_SEND;
                return MSG_SEND;
            } else {
                this.mType = MSG_RECEIVE;
                return MSG_RECEIVE;
            }
        }
        ChatNotify chatNotify = message.getChatNotify();
        if (chatNotify != null) {
            if (chatNotify.canTap()) {
                return MSG_NOTIFY;
            } else {
                return MSG_TIP;
            }
        }

        Log.d("ChatAdapter", "不支持的消息");
        return MSG_RECEIVE;
    }

    @Override
    public int getItemCount() {
        // Maps the optional presenter to its message count, yielding 0 when no presenter is set,
        // so no row is bound before one is.
        return chatPresenter.transform(new Function<IChatPresenter, Integer>() {
            @Override
            public Integer apply(IChatPresenter presenter) {
                return presenter.getMessages().size();
            }
        }).or(0);
    }


    /**
     * Holds the views of the thread's main comment row. Audio and drawn-mark taps go through the
     * shared onClick to onClickMessage, and an avatar long press goes to onLongPressAvatar; the
     * completion switch and scope badge get their behaviour in onBindViewHolder.
     */
    public static class MainCommentViewHolder extends ViewHolder {
        final ImageView userAvatarImageView;
        final TextView userNameTextView;
        final TextView audioButton;
        final ImageView audioIconImageView;
        final TextView messageTextView;
        final TextView timeTextView;
        final AvatarLoader avatarLoader;
        final Switch completeSwitch;
        final TextView visibleTypeTextView;
        final ImageView visibleTypeImageView;
        final Button drawn_mark;

        public MainCommentViewHolder(View itemView) {
            super(itemView);
            userAvatarImageView = (ImageView) itemView.findViewById(R.id.message_useravatar);
            userNameTextView = (TextView) itemView.findViewById(R.id.message_username);
            audioButton = (TextView) itemView.findViewById(R.id.message_audio);
            audioIconImageView = (ImageView) itemView.findViewById(R.id.message_audio_icon);
            messageTextView = (TextView) itemView.findViewById(R.id.message_content);
            timeTextView = (TextView) itemView.findViewById(R.id.message_time);
            completeSwitch = (Switch) itemView.findViewById(R.id.message_complete_switch);
            // The loader is tied to this holder's avatar view once; each bind passes it a user id.
            avatarLoader = new AvatarLoader(userAvatarImageView);
            audioButton.setOnClickListener(this);
            userAvatarImageView.setOnLongClickListener(this);
            visibleTypeTextView = itemView.findViewById(R.id.message_visable_type_TV);
            visibleTypeImageView = itemView.findViewById(R.id.message_visable_type_IV);
            drawn_mark = itemView.findViewById(R.id.drawn_mark);
            drawn_mark.setOnClickListener(this);
        }
    }

    /**
     * Tip rows register no click handlers, so they are display only.
     */
    public static class TipViewHolder extends ViewHolder {
        final TextView contentTextView;
        final TextView timeTextView;

        public TipViewHolder(View itemView) {
            super(itemView);
            contentTextView = (TextView) itemView.findViewById(R.id.message_content);
            timeTextView = (TextView) itemView.findViewById(R.id.message_time);
        }
    }

    /**
     * Notify rows forward a tap anywhere on the back layout as a message tap, and a long press on
     * the avatar as an avatar long press.
     */
    public static class NotifyViewHolder extends ViewHolder {
        final TextView userNameTextView;
        final TextView contentTextView;
        final ImageView userAvatarImageView;
        final TextView timeTextView;
        final RelativeLayout backLayout;
        final AvatarLoader avatarLoader;

        public NotifyViewHolder(View itemView) {
            super(itemView);

            userNameTextView = (TextView) itemView.findViewById(R.id.message_username);
            contentTextView = (TextView) itemView.findViewById(R.id.message_content);
            userAvatarImageView = (ImageView) itemView.findViewById(R.id.message_useravatar);
            timeTextView = (TextView) itemView.findViewById(R.id.message_time);
            avatarLoader = new AvatarLoader(userAvatarImageView);
            backLayout = itemView.findViewById(R.id.message_back_layout);

            backLayout.setOnClickListener(this);
            userAvatarImageView.setOnLongClickListener(this);
        }
    }

    /**
     * Inner class because it reads the adapter's context and chatPresenter. It is created
     * only in onCreateViewHolder, after context is set.
     */
    public class MessageViewHolder extends ViewHolder implements TransferManager.TransferPercentListener {
        final TextView nameTextView;
        final LinearLayout message_layout;
        final ImageView avatarImageView;
        final TextView messageTextView;
        final TextView audioButton;
        final ImageView audioIconImageView;
        final ImageView imgFileType;
        final TextView timeTextView;
        final AvatarLoader avatarLoader;
        final TextView visibleTextView;
        final RelativeLayout rlFileMessage;
        final TextView tvFileSize;
        final TextView tvFileName;
        final TextView tvSend;
        /**
         * Percent and status subscriptions for the current upload entry; both are kept in
         * compositeSubscription so a rebind can drop the previous pair.
         */
        private Subscription percentSubscriber;
        private Subscription statusSubscriber;
        /**
         * The entry whose callbacks this holder currently listens to; it is replaced on each file
         * bind, and finalize clears its listeners.
         */
        private UploadInfo uploadInfo;
        private final int holderType;
        /**
         * Built on the application's main looper, so percent messages posted from
         * onTransferPercent are handled on the main thread.
         */
        TransferStatusHandler myHandler = new TransferStatusHandler(YoZoApplication.getInstance().getApplicationContext().getMainLooper());

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            if (uploadInfo != null) {
                uploadInfo.setPercentListener(null);
                uploadInfo.setStatusListener(null);
            }
            if (downloadInfo != null) {
                downloadInfo.setPercentListener(null);
                downloadInfo.setStatusListener(null);
            }
            if (compositeSubscription.hasSubscriptions()) {
                compositeSubscription.unsubscribe();
            }

        }

        /**
         * Called on each bind of a file message, including with null; it always rebuilds both
         * upload subscriptions.
         */
        public void setUploadInfo(UploadInfo info) {
            uploadInfo = info;
            configUploadListener(info);
        }

        private DownloadInfo downloadInfo;

        /**
         * The type fixes the bubble drawable for the holder's lifetime: blue for sent rows, white
         * for received ones, and sent rows never show the sender's name. It is also kept as
         * holderType to choose upload or download wording in getStatusSting.
         */
        public MessageViewHolder(View itemView, int type) {
            super(itemView);
            holderType = type;
            nameTextView = (TextView) itemView.findViewById(R.id.message_username);
            message_layout = (LinearLayout) itemView.findViewById(R.id.message_layout);
            avatarImageView = (ImageView) itemView.findViewById(R.id.avatar_image_view);
            messageTextView = (TextView) itemView.findViewById(R.id.message_content);
            audioButton = (TextView) itemView.findViewById(R.id.message_audio);
            if (type == MSG_SEND) {
                message_layout.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.blue_bubble));
                audioButton.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.blue_bubble));
                nameTextView.setVisibility(View.GONE);//发的消息不显示昵称
            } else if (type == MSG_RECEIVE) {
                message_layout.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.white_bubble));
                audioButton.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.white_bubble));

            }
            // The text can be selected, and a tap on it also goes to onClickMessage through the
            // shared onClick.
            messageTextView.setTextIsSelectable(true);
            timeTextView = (TextView) itemView.findViewById(R.id.message_time);
            tvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            tvFileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            tvSend = (TextView) itemView.findViewById(R.id.tv_send);
            audioIconImageView = (ImageView) itemView.findViewById(R.id.message_audio_icon);
            imgFileType = (ImageView) itemView.findViewById(R.id.img_file_type);
            avatarLoader = new AvatarLoader(avatarImageView);
            avatarImageView.setOnLongClickListener(this);
            messageTextView.setOnClickListener(this);
            audioButton.setOnClickListener(this);
            visibleTextView = itemView.findViewById(R.id.message_visable_type_text);
            rlFileMessage = itemView.findViewById(R.id.rl_file_message);
            // Previews only png or jpg names, compared case-insensitively on the text after the
            // last dot. Example: "Scan.final.JPG" gives "jpg" and opens, while "notes.pdf" shows a
            // toast that the format cannot be previewed. A name without a dot is compared whole.
            rlFileMessage.setOnClickListener(view -> {
                String file_type = tvFileName.getText().toString().trim();
                Boolean isImage1 = file_type.substring(file_type.lastIndexOf(".") + 1).toLowerCase().equals("png");
                Boolean isImage2 = file_type.substring(file_type.lastIndexOf(".") + 1).toLowerCase().equals("jpg");
                if (isImage1 || isImage2) {
                    if (listener != null) {
                        listener.onClickFile(getAdapterPosition(), view);
                    }
                } else {
                    ToastUtil.showMessage(context, "安卓端不支持此格式预览");
                }
            });
        }

        /**
         * Owns every upload subscription of this holder; finalize unsubscribes it.
         */
        private CompositeSubscription compositeSubscription = new CompositeSubscription();

        /**
         * Builds two streams over the upload entry: percent updates sampled once a second and
         * status changes sampled every 500 ms, both delivered on the main thread into tvSend. Each
         * stream registers its listener on the entry when subscribed, and the previous
         * subscriptions are removed first, so only one pair per holder stays active.
         */
        private void configUploadListener(UploadInfo info) {

            Observable<Float> percentUpdate = Observable.create((Observable.OnSubscribe<Float>) subscriber -> {
                if (info != null) {
                    info.setPercentListener(percent -> {
                        // After unsubscription the next callback clears the entry's listener
                        // instead of emitting, so a dropped stream stops receiving updates at its
                        // next callback.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(percent);
                            // A percent of 1 or more completes the stream, ending percent updates
                            // for this entry.
                            if (percent >= 1) {
                                subscriber.onCompleted();
                            }
                        } else {
                            info.setPercentListener(null);
                        }
                    });
                }
            }).onBackpressureDrop();
            // CompositeSubscription.remove also unsubscribes the removed subscription, so the old
            // stream stops writing into this label.
            if (percentSubscriber != null) {
                compositeSubscription.remove(percentSubscriber);
            }
            // sample keeps only the latest percent of each second, and onBackpressureDrop above
            // discards values that arrive faster than they can be taken.
            percentSubscriber = percentUpdate.sample(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(percent -> {
                        // The ".00%" pattern multiplies by 100 and keeps two decimals, so 0.456 is
                        // written as 45.60%.
                        DecimalFormat decimal = new DecimalFormat();
                        decimal.applyPattern(".00%");//将格式应用于格式化器
                        // Percent updates never overwrite the retry wording, so a failed upload
                        // keeps its retry label even if a late percent arrives.
                        if (!tvSend.getText().equals(context.getString(R.string.upload_again))) {
                            if (info != null) {
                                tvSend.setText(decimal.format((double) percent));
                            } else {
                                tvSend.setText(context.getString(R.string.A0111));
                            }
                        }
                    }, e -> Log.e("UploadFile", "percent listener failed", e));
            compositeSubscription.add(percentSubscriber);


            // Status stream: the emitted value only triggers an update, and the label text is
            // taken from the entry's current state when the sample is delivered.
            Observable<Integer> statusSound = Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                if (info != null) {
                    info.setStatusListener(status -> {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(status);
                        } else {
                            info.setStatusListener(null);
                        }
                    });
                }
            }).onBackpressureDrop();
            if (statusSubscriber != null) {
                compositeSubscription.remove(statusSubscriber);
            }
            // Sampled every 500 ms, so among several quick status changes only the latest in each
            // window updates the label.
            statusSubscriber = statusSound.sample(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> {
                        if (info != null) {
                            tvSend.setText(getStatusSting(info.getState()));
                        } else {
                            tvSend.setText(context.getString(R.string.A0111));
                        }
                    }, e -> Log.e("UploadFile", "status listener failed", e));
            compositeSubscription.add(statusSubscriber);
        }

        // 0 等待，1 传输中，2 完成，3 失败
        private String getStatusSting(int state) {
            String status = "";
            if (state == 0) {
                if (holderType == MSG_RECEIVE) {
                    status = context.getString(R.string.transfer_download_waiting);
                } else {
                    status = context.getString(R.string.transfer_upload_waiting);
                }
            } else if (state == 1) {
                if (holderType == MSG_RECEIVE) {
                    status = context.getString(R.string.transfer_download_downloading);
                } else {
                    status = context.getString(R.string.transfer_upload_uploading);
                }
            } else if (state == 2) {
                if (holderType == MSG_RECEIVE) {
                    status = context.getString(R.string.download_done);
                } else {
                    status = context.getString(R.string.A0111);
                }
            } else if (state == 3) {
                if (holderType == MSG_RECEIVE) {
                    status = context.getString(R.string.transfer_download_failed);
                } else {
                    status = context.getString(R.string.upload_again);
                }
            }
            return status;
        }

        /**
         * Writes a percent carried under the "percent" bundle key into tvSend, formatted as in the
         * sampled percent stream.
         */
        class TransferStatusHandler extends Handler {
            public TransferStatusHandler() {

            }

            public TransferStatusHandler(Looper mainLooper) {
                super(mainLooper);
            }

            @Override
            public void handleMessage(Message msg) {
                float percent = msg.getData().getFloat("percent");
                DecimalFormat decimal = new DecimalFormat();
                decimal.applyPattern(".00%");//将格式应用于格式化器
                tvSend.setText(decimal.format(percent));

            }
        }

        /**
         * TransferManager callback: it packs the percent under the same key that handleMessage
         * reads and hands it to the main-looper handler, so the label is changed on the main
         * thread.
         */
        @Override
        public void onTransferPercent(float percent) {
            System.out.println("***************************" + percent);
            Message msg = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putFloat("percent", percent);
            msg.setData(data);
            myHandler.sendMessage(msg);
        }

        /**
         * Posts through tvSend so the label update runs on the UI thread whatever thread calls
         * this.
         */
        public void onTransferStatusChange(int state) {
            tvSend.post(() -> {
                tvSend.setText(getStatusSting(state));
            });
        }

        /**
         * Restarts a failed upload after removing its old entry from TransferManager. A
         * new-version upload goes through TransferManager with the file record read from the
         * database, and is skipped when no record exists. Any other upload is sent again through
         * the presenter as a one-file list into the same target id. notifyDataSetChanged runs
         * right after the request starts, not when it finishes.
         */
        private void reupload(UploadInfo info) {
            TransferManager.getInstance().removeUpload(info);
            if (info.isNewVersion()) {
                FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(info.getFileId());
                if (fileInfo != null) {
                    TransferManager.getInstance().uploadNewVersion(context, fileInfo, info.getFilePath(), new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {

                        }

                        @Override
                        public void onFailure(int errorCode) {
                            // 根据错误码选择提示类型
                            int tipType = -1;
                            // Known codes map to dialog tip types: 133 to 6, 7 to 8, 226 and 227
                            // to 7, 328 to 9 and 329 to 10; any other code leaves -1 and shows
                            // nothing.
                            if (errorCode == 133) {
                                tipType = 6;
                            } else if (errorCode == 7) {
                                tipType = 8;
                            } else if (errorCode == 227 || errorCode == 226) {
                                tipType = 7;
                            } else if (errorCode == 328) {
                                tipType = 9;
                            } else if (errorCode == 329) {
                                tipType = 10;
                            }
                            if (tipType > -1) {
                                int finalTipType = tipType;
                                // Posted to the main looper so the dialog is shown from the main
                                // thread whatever thread delivers the failure; it is given the
                                // application context, not the row's.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    MolaDialog.showWithTipType(finalTipType, context.getApplicationContext());
                                });
                            }
                        }
                    });

                }
            } else {
                List<File> sources = new ArrayList<>();
                sources.add(new File(info.getFilePath()));
                chatPresenter.get().uploadFile(sources, info.getFileId(), new DaoCallback<UploadInfo>() {
                    @Override
                    public void onSuccess(UploadInfo uploadInfo) {
                        // The message is looked up by its upload entry when the callback runs.
                        int index = indexOfUpload(info);
                        if (index >= 0) {
                            chatPresenter.get().removeMessage(index);
                        }
                    }

                    @Override
                    public void onFailure(int i) {

                    }
                });
            }
            notifyDataSetChanged();
        }

        /**
         * Finds the first message whose upload entry is the very same object as target, compared
         * by reference, and returns -1 when there is none.
         */
        private int indexOfUpload(UploadInfo target) {
            ImmutableList<MolaMessage> messages = chatPresenter.get().getMessages();
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getUploadInfo() == target) {
                    return i;
                }
            }
            return -1;
        }
    }


    /**
     * Base holder that acts as the click and long-click listener for the views subclasses
     * register. It forwards each event, with the holder's adapter position, to the
     * IMyViewHolderClicks the adapter sets.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Null until setListener is called; the adapter sets it on every holder it creates, and
         * the callbacks below depend on that.
         */
        public IMyViewHolderClicks listener;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            this.listener = listener;
        }

        public IMyViewHolderClicks getListener() {
            return listener;
        }

        public void setListener(IMyViewHolderClicks listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = this.getAdapterPosition();
            if (v instanceof Button) {
                listener.onClickMessage(position, v);
            } else {
                listener.onClickMessage(position, v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = this.getAdapterPosition();
            if (v instanceof ImageView) {
                listener.onLongPressAvatar(position, (ImageView) v);
                return true;
            }
            return false;
        }

        /**
         * Callbacks for row interactions; the adapter's implementation logs avatar taps and sends
         * the other three to the presenter.
         */
        public interface IMyViewHolderClicks {
            void onClickAvatar(int position, ImageView imageView);

            void onLongPressAvatar(int position, ImageView imageView);

            void onClickMessage(int position, View paramView);

            void onClickFile(int position, View view);
        }
    }
}
