/*
 * Drives one file's chat screen: it pages messages from MessagePresenter through Rx observables,
 * keeps the loaded list in memory and hands immutable copies to the IChatView on the main thread.
 * Outgoing text, audio and file messages are built locally and returned or shown at once, then
 * sent; incoming messages arrive by local broadcast and are appended to the same list. The startId
 * cursor ties paging together: it holds the id of the first message in the list and is passed as
 * the starting point of the next page request. Recording and playback go through AudioUtil, which
 * gets this class as its data source and view. close stops audio and unregisters the broadcast
 * receiver.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.ChatNotify;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.IAudio;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.ModelPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatView;
import com.drarevik.yozocloud.ui.chat.activity.DownloadFileActivity;
import com.drarevik.yozocloud.ui.chat.util.AudioUtil;
import com.drarevik.yozocloud.ui.team.widget.ChatView;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 处理聊天的逻辑
 */

@SuppressWarnings({"WeakerAccess", "ConstantConditions"})
public class ChatPresenter implements IChatPresenter, AudioUtil.DataSource, IAudio.View {

    // Number of messages requested per page from getMessageByFileId.
    private static final int pageSize = 30;
    private IChatView chatView;
    private AudioUtil audioPresenter;
    // Path of the last finished recording, set by audioRecordEnd and cleared once sendAudio starts
    // its upload.
    private String recordAudioPath;

    // Loaded messages in display order; positions passed in by the view to tapMessage, downFile,
    // longPressOnAvatar and removeMessage index into this list.
    private List<MolaMessage> messages;
    private long fileId;
    private MessageReceiver localReceiver;

    // Position of the message whose audio was last started, -1 until any has been played; used to
    // toggle playback when the same item is tapped again.
    private int lastIndex;


    // Starts an async file info lookup whose result goes to the view, creates the audio helper
    // with this class as both its data source and view, and registers a receiver for new-message
    // broadcasts on the application's local broadcast manager.
    public ChatPresenter(IChatView view, long fileId) {
        messages = new ArrayList<>();
        chatView = view;
        this.fileId = fileId;
        lastIndex = -1;
        ModelPresenter.getInstance().fileInfoById(fileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatView::onFileInfo, e -> Log.e("ChatPresent","获取fileinfo失败", e));
        audioPresenter = new AudioUtil(this, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.drarevik.yozocloud.MessageComing");
        localReceiver = new MessageReceiver();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext());
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    // Calls close when the presenter is collected; close nulls the receiver, so if close already
    // ran the unregister is skipped.
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    // Loads a page from the current startId and replaces the whole list with it; on a non-empty
    // result, startId moves to the id of the page's first message.
    @Override
    public void updateMessage() {
        loadMessageObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MolaMessage>>() {
                    @Override
                    public void call(List<MolaMessage> molaMessages) {
                        if(molaMessages.size() > 0) {
                            MolaMessage m = molaMessages.get(0);
                            startId = m.getMsgId();
                        }

                        synchronized (this) {
                            messages = molaMessages;
                        }

                        chatView.onNextMessages(new ImmutableList.Builder<MolaMessage>().addAll(messages).build());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("ChatPresenter", "updateMessage", throwable);
                        chatView.onUpdateFailed(throwable);
                    }
                });
    }

    // Loads the page before startId and prepends it: with 30 messages loaded and 30 more returned,
    // the new list is the 30 older ones followed by the existing 30, and startId becomes the id of
    // the new first entry. While startId is still 0 nothing has been loaded, so the page becomes
    // the list on its own.
    @Override
    public void loadMoreMessage() {
        loadMessageObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgs -> {
                    if(startId != 0) {
                        msgs.addAll(messages);
                    }

                    if(msgs.size() > 0) {
                        MolaMessage m = msgs.get(0);
                        startId = m.getMsgId();
                    }

                    messages = msgs;
                    chatView.onNextMessages(ImmutableList.<MolaMessage>builder().addAll(messages).build());
                }, throwable -> {
                    Log.e("ChatPresenter", "load more message failed", throwable);
                    chatView.onUpdateFailed(throwable);
                });
    }


    // Returns a snapshot so callers can't change the presenter's list.
    @Override
    public ImmutableList<MolaMessage> getMessages() {
        return new ImmutableList.Builder<MolaMessage>().addAll(messages).build();
    }

    @Override
    public MolaMessage sendMessage(String message, int isPush, final long[] sonFileId) {
        return sendMessageWithAt(message, null, isPush, sonFileId);
    }

    // Wraps text, mentions and the push flag with this file's id into the message content, builds
    // a local MolaMessage for the current user stamped with the current time, and starts the send;
    // the message is returned at once, before the server answers.
    @Override
    public MolaMessage sendMessageWithAt(String message, List<AtInfo> atInfos, int isPush, final long[] sonFileId) {
        final String msgContent = MolaMessage.wrapSendMessageWithAt(message, fileId, atInfos, isPush);
        MolaUser currentUser = UserManager.getInstance().getCurrentUser();
        final MolaMessage molaMessage = new MolaMessage(currentUser.getUserId(), fileId, new Date(), msgContent, currentUser.getName());
        sendMessage(msgContent, isPush, sonFileId, molaMessage);
        return molaMessage;
    }

    // Sends the content and tells the view on the main thread whether it went through.
    private void sendMessage(String msgContent, int isPush, long[] sonFileId, final MolaMessage molaMessage) {
        sendMessageObservable(msgContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> chatView.onSentMessage(true),
                        e -> {
                            Log.d("ChatPresenter", "sendMessage failed", e);
                            chatView.onSentMessage(false);
                        });
    }

    // Adapts MessagePresenter's callback into an Observable that emits once and completes; a
    // failure code becomes an ErrorCodeException, and nothing is emitted once the subscriber has
    // unsubscribed.
    private Observable<Void> sendMessageObservable(String msgContent) {
        return Observable.create(subscriber -> {
            MessagePresenter.getInstance().sendMessage(msgContent, fileId, null, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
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
        });
    }

    // Same adapter for fetching up to pageSize messages of this file from startId; since the body
    // runs on subscription, startId is read when subscribed, not when the observable is built.
    private Observable<List<MolaMessage>> loadMessageObservable() {
        return Observable.create(subscriber -> {
            MessagePresenter.getInstance().getMessageByFileId(fileId, startId, pageSize, new DaoCallback<List<MolaMessage>>() {
                @Override
                public void onSuccess(List<MolaMessage> molaMessages) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(molaMessages);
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
        });
    }


    // Returns null when no recording is waiting. Otherwise uploads the recorded file as an
    // attachment under its file name and, once the upload succeeds, sends an audio message naming
    // that file with the given length; the message is returned before the upload finishes.
    @Override
    public MolaMessage sendAudio(long length, int isPush, final long[] sonFileId) {
        if(recordAudioPath == null) {
            return null;
        }


        long userId = UserManager.getCurrentUserId();
        String userName = UserManager.getInstance().getCurrentUser().getName();

        File file = new File(recordAudioPath);
        String file_name = file.getName();
        final String msgContent = MolaMessage.wrapSendAudio(file_name, length, isPush);

        final MolaMessage molaMessage = new MolaMessage(userId, fileId, new Date(), msgContent, userName);
        FileTransferPresenter.getInstance()
                .uploadAttachment(fileId, file_name, recordAudioPath, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        sendMessage(msgContent, isPush, sonFileId, molaMessage);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Posted to the main looper so the view is updated on the UI thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            chatView.onSentMessage(false);
                        });

                    }
                });
        // Cleared right after starting the upload, so a repeat call returns null until another
        // recording ends.
        recordAudioPath = null;
        return molaMessage;
    }

    @Override
    public MolaMessage sendMark(List<ObjId> sourceIds, ObjId editId, String text, int isPush, long[] sonFileId) {
        // Hand-drawn marks can't be sent in chat; always throws.
        throw new UnsupportedOperationException("聊天不能发送手绘批注");
    }

    // Appends to the list and asks the view to show the message and scroll to it. If the list was
    // empty, startId takes this message's id so the next page request loads what came before it.
    @Override
    public void messageComing(MolaMessage message) {
        if(messages.size() == 0) {
            startId = message.getMsgId();
        }
        messages.add(message);
        chatView.receiveMessage(message);
        chatView.scrollToBottom();
    }
   
    @Override
    public void beginRecord() throws ErrorCodeException, IOException {
        audioPresenter.beginRecord();
    }

    @Override
    public void cancelRecord() {
        audioPresenter.cancelRecord();
    }

    @Override
    public void stopRecord() {
        audioPresenter.stopRecord();
    }

    @Override
    public void playLastRecord() {
        audioPresenter.playLastRecord();
    }


    // Receives new-message broadcasts; only the one action is handled and others fall through.
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.drarevik.yozocloud.MessageComing":
                    MessageComing(intent);
                    break;
            }
        }

        /**
         * The fileId extra defaults to 0 when absent. A message for this presenter's file is
         * parsed from its JSON extra and appended unless its type is 11.
         */
        private void MessageComing(Intent intent) {
            long fileId = intent.getLongExtra("fileId", 0);
            if (fileId == ChatPresenter.this.fileId) {
                String m = intent.getStringExtra("message");

                Gson gson = new Gson();
                MolaMessage message = gson.fromJson(m, MolaMessage.class);
                if (message.getType() != 11) {
                    messageComing(message);
                }
            }

            // Runs for every broadcast, including ones for other files; fileId here is the extra's
            // value, which shadows the field, and both callbacks do nothing.
            MessagePresenter.getInstance().touchFile(fileId, new DaoCallback<Void>() {
                @Override
                public void onFailure(int iErrorCode) {

                }

                @Override
                public void onSuccess(Void result) {

                }
            });
        }
    }

    // Audio messages toggle playback; notify messages run their tap action when they allow one.
    // Positions at or past the end of the list are ignored.
    @Override
    public void tapMessage(int position) {
        if (position < messages.size()) {
            MolaMessage msg = messages.get(position);
            if (msg.getMessageType() == MolaMessage.MessageTypeAudio) {
                //播放音频
                playAudioAtPosition(position);
            } else if (msg.getMessageType() == MolaMessage.MessageTypeNotify) {
                //点击通知消息
                ChatNotify notify = msg.getChatNotify();
                if (notify != null && notify.canTap()) {
                    notify.tapNotify(getContext());
                }
            }
        }
    }

    // A temporary message can't be downloaded and shows a toast instead; otherwise the message and
    // file id are passed to DownloadFileActivity.
    @Override
    public void downFile(int position) {
        if (!messages.get(position).isTemp()) {
            Intent intent = new Intent(chatView.getContext(), DownloadFileActivity.class);
            intent.putExtra("message", messages.get(position));
            intent.putExtra("fileId", fileId);
            chatView.getContext().startActivity(intent);
        } else {
            ToastUtil.showMessage(chatView.getContext(), chatView.getContext().getString(R.string.A0112));
        }
    }

    // Only other users' avatars, and only when the view is a ChatView, produce a mention with that
    // user's id and name.
    @Override
    public void longPressOnAvatar(int index) {
        if (index < messages.size()) {//自己的头像不能长按
            MolaMessage molaMessage = messages.get(index);
            if (molaMessage.getUserId() != UserManager.getCurrentUserId() && chatView != null && chatView instanceof ChatView) {
                AtInfo atInfo = new AtInfo(molaMessage.getUserId(), molaMessage.getUsername());
                ((ChatView) chatView).longPressAtResult(atInfo);
            }
        }
    }

    // Stops playback and recording first, then unregisters the receiver once; nulling it makes
    // later calls skip the unregister.
    @Override
    public void close() {
        audioPresenter.stopPlay();
        audioPresenter.stopRecord();

        if (localReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
            localBroadcastManager.unregisterReceiver(localReceiver);
            localReceiver = null;
        }
    }

    // Tapping the item that is playing stops it. Any other tap stops the current audio, stores the
    // position, fetches the attachment to a local path and plays it; on completion the view is
    // told and the message's notify tap runs if allowed.
    private void playAudioAtPosition(final int position) {

        if (lastIndex == position && audioPresenter.isPlay()) {
            audioPresenter.stopPlay();
        } else {
            lastIndex = position;
            audioPresenter.stopPlay();
            final MolaMessage msg = messages.get(position);
            NetdrivePresenter.getInstance().getAttachment(fileId, msg.getAudioFilename(), new DaoCallback<String>() {
                @Override
                public void onSuccess(String localFilePath) {
                    audioPresenter.playAudio(localFilePath)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mediaPlayer -> chatView.audioPlayStart(position),
                                    e -> chatView.audioPlayFailed(position),
                                    () -> {
                                        chatView.audioPlayEnd(position);
                                        ChatNotify notify = msg.getChatNotify();
                                        if (notify != null && notify.canTap()) {
                                            notify.tapNotify(getContext());
                                        }
                                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    Log.d("ChatPresenter", "download audio failed with code " + errorCode);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        chatView.audioPlayFailed(position);
                    });

                }
            });

        }
    }

    // files must not be empty, since the first path names the temporary message. Each UploadInfo
    // result is attached to that temporary message, which is shown through messageComing; on
    // success the temporary message is removed and a file message with the new file id is sent; on
    // failure it is removed on the main thread and the view told the send failed. reloadCallback,
    // when given, sees each UploadInfo result and failure.
    @Override
    public void uploadFile(List<File> files, long parentId, DaoCallback<UploadInfo> reloadCallback) {
        final List<String> filePathList = new ArrayList<>();
        for (File file : files) {
            filePathList.add(file.getAbsolutePath());
        }
        // Built from the current time, parentId and the first path; the same instance is later
        // removed from the list by the upload callbacks.
        final MolaMessage finalMolaMessage = MolaMessage.wrapTempFileMessage(new Date().getTime(), parentId,
                filePathList.get(0), 0);

        FileTransferPresenter.getInstance().uploadDeliverFile(getContext(), parentId, filePathList, new DaoCallback<Long>() {
            @Override
            public void onSuccess(Long newFileId) {
                messages.remove(finalMolaMessage);
                sendMessage(MolaMessage.wrapSendFile(parentId, filePathList.get(0), newFileId), 0, null, null);
            }

            @Override
            public void onFailure(int iErrorCode) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    messages.remove(finalMolaMessage);
                    chatView.onSentMessage(false);
                });
            }
        }, new DaoCallback<UploadInfo>() {
            @Override
            public void onSuccess(UploadInfo uploadInfo) {
                if (reloadCallback != null) {
                    reloadCallback.onSuccess(uploadInfo);
                }
                finalMolaMessage.setUploadInfo(uploadInfo);
                messageComing(finalMolaMessage);
            }

            @Override
            public void onFailure(int iErrorCode) {
                if (reloadCallback != null) {
                    reloadCallback.onFailure(iErrorCode);
                }
            }
        });
    }


    // Removes by index, so position must be within the list.
    @Override
    public void removeMessage(int position) {
        messages.remove(position);
    }

    // Returns the path for a new recording of this file, built from a fresh chat file name.
    @Override
    public String newAudioPath() {
        String audioName = PathUtil.getInstance().chatFileName(fileId);
        return PathUtil.getInstance().chatFilePath(fileId, audioName);
    }

    @Override
    public IChatView getUserInterface() {
        return chatView;
    }

    @Override
    public IAudio.Presenter getPresenter() {
        return audioPresenter;
    }

    @Override
    public Context getContext() {
        return chatView.getContext();
    }

    @Override
    public void audioRecordStart(MolaAudioRecord molaAudioRecord) {
        chatView.audioRecordStart(molaAudioRecord);
    }

    // audioName is stored for sendAudio even when success is false; the view receives only the
    // outcome and duration.
    @Override
    public void audioRecordEnd(boolean success, long time, String audioName) {
        recordAudioPath = audioName;
        chatView.audioRecordEnd(success, time);
    }

    // Chat has no previous/next navigation; both jumps do nothing.
    @Override
    public void jumpToPrevious() {

    }

    @Override
    public void jumpToNext() {

    }

    // Chat supports @ mentions, which sendMessageWithAt and longPressOnAvatar produce.
    @Override
    public boolean supportAtFeature() {
        return true;
    }




    // Paging cursor: id of the first message in the list, 0 before any has been loaded.
    private long startId = 0;
}
