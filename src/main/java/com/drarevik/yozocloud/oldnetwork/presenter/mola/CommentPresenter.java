/*
 * Drives a chat view for the comment threads on one version of a file. The constructor starts
 * fetching the file's comments and registers a local broadcast receiver for incoming comment
 * messages. updateMessage then filters those comments by visible scope, selects the one matching
 * CommentObjId and loads its messages. jumpToPrevious and jumpToNext move a wrapping position
 * through that list. Sends go through BoardControl and then reload the current comment's messages.
 * New messages arrive through messageComing and the receiver, and both filter by visible scope
 * before appending to the shared messages list. close stops audio and unregisters the receiver,
 * and finalize also calls it.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.ListUtils;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.model.chat.CommentInfo;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.IAudio;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.MessagePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.view.IChatView;
import com.drarevik.yozocloud.ui.chat.activity.DownloadFileActivity;
import com.drarevik.yozocloud.ui.chat.fragment.ChatViewFragment;
import com.drarevik.yozocloud.ui.chat.util.AudioUtil;
import com.drarevik.yozocloud.ui.file.activity.ImgPdfMarkerActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;

public class CommentPresenter implements IChatPresenter , IAudio.View, AudioUtil.DataSource{
    /**
     * The file whose comments are shown; every BoardControl, DiskDao and transfer call in this
     * class is keyed by it.
     */
    private long fileId;
    /**
     * The comment the view was opened for. updateMessage uses it to pick the starting position,
     * and both updateMessage and messageComing read its board object's visible scope.
     */
    private ObjId CommentObjId;
    private IChatView chatView;
    /**
     * Index into commentInfoList. jumpToPrevious and jumpToNext wrap it modulo the list size, and
     * updateMessage limits it to the new list.
     */
    private  int position;   //当前评论在列表中的位置
    /**
     * Messages of the current comment. loadCommentMessage replaces the whole list, messageComing
     * and the receiver append to it, and uploadFile removes its temporary entry.
     */
    private List<MolaMessage> messages = new ArrayList<>();
    /**
     * Stays null until an updateMessage pass keeps at least one comment; the jump methods do
     * nothing while it is null or empty.
     */
    private List<CommentInfo> commentInfoList;
    private IAudio.Presenter audioPresenter;
    /**
     * Set by audioRecordEnd and read and cleared by sendAudio, so each recording can be sent once.
     */
    private String recordAudioPath;
    /**
     * Absent until updateMessage selects a comment. While it is absent, sending fails and
     * isCompleted reports false.
     */
    private Optional<CommentInfo> currentComment = Optional.absent();
    /**
     * Cached, already connected result of the first comment fetch, created once in the
     * constructor.
     */
    private ConnectableObservable<List<CommentInfo>> sources;
    private int version;    //评论所属的文件版本
    /**
     * The callback's list is re-emitted item by item so that filter and toSortedList can collect
     * it back into one list. A failure code becomes an ErrorCodeException. The create block runs
     * once, because the replay is connected only once.
     */
    private static ConnectableObservable<List<CommentInfo>> GetFileCommentsList(final long fileId, final int version){
        // Emits a single list of this file's comments, keeping only those whose version equals the
        // given version, sorted by create time ascending. Equal create times compare as equal.
        ConnectableObservable<List<CommentInfo>> source = Observable
                .<CommentInfo>create(subscriber -> {
                    MessagePresenter.getInstance().getFileCommentsInfo(fileId,
                            new DaoCallback<List<CommentInfo>>() {
                                @Override
                                public void onSuccess(List<CommentInfo> commentInfos) {
                                    if (!subscriber.isUnsubscribed()) {
                                        for (CommentInfo info: commentInfos) {
                                            subscriber.onNext(info);
                                        }
                                        subscriber.onCompleted();
                                    }
                                }
                                @Override
                                public void onFailure(int code) {
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onError(new ErrorCodeException(code));
                                    }
                                }
                            });
                })
                .filter(c->(c.getVersion() == version)) // 按版本号过滤
                .toSortedList((lhs, rhs) -> lhs.getCreateTime() - rhs.getCreateTime() > 0? 1:
                        (lhs.getCreateTime() - rhs.getCreateTime() < 0? -1 : 0))
                .replay();

        // Connecting here starts the request immediately, before anyone subscribes, so the fetch
        // is under way as soon as the presenter is built; the list is kept for those who subscribe
        // after it came.
        source.connect();
        return source;
    }

    /**
     * Requires chatView.getContext() to be usable, both here and later. The receiver registered
     * here stays registered until close runs.
     */
    public CommentPresenter(IChatView chatView, long fileId,int version, ObjId itemId) {
        this.chatView = chatView;
        this.fileId = fileId;
        this.CommentObjId = itemId;
        this.version = version;
        // This presenter is passed twice: as the IAudio.View that gets audioRecordStart/End, and
        // as the AudioUtil.DataSource that supplies newAudioPath.
        audioPresenter = new AudioUtil(this, this);
        // This action string must match the case in MessageReceiver.onReceive, or broadcasts are
        // received but ignored.
        IntentFilter intentFilter = new IntentFilter("com.drarevik.yozocloud.CommentComing");
        messageReceiver = new MessageReceiver();
        LocalBroadcastManager.getInstance(chatView.getContext())
                .registerReceiver(messageReceiver, intentFilter);

        // The comment request goes out here, because GetFileCommentsList connects its source
        // before returning.
        sources = GetFileCommentsList(fileId, version);
    }

    public long getFileId() {
        return fileId;
    }

    public ObjId getCommentObjId() {
        return CommentObjId;
    }

    /**
     * Returns null while no comment is selected.
     */
    public CommentInfo getCurrentComment(){
        return this.currentComment.orNull();
    }
    /**
     * Fallback cleanup. Because close nulls messageReceiver, a close that already ran does not
     * unregister it a second time.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    /**
     * The value is read when this method is called, not when the Observable is subscribed. It is
     * false when no comment is selected.
     */
    public Observable<Boolean> isCompleted() {
        return Observable.just(currentComment
                .transform(comment -> comment.isCompleted())
                .or(false));
    }

    /**
     * Does nothing without a current comment or when the state already matches. Otherwise it
     * updates the local model first, then the board, then redraws the page that holds the comment
     * object, passing -1 when that object's data is not found.
     */
    public void setCommentCompleted(boolean isCompleted) {
        if(!this.currentComment.isPresent() || this.currentComment.get().isCompleted() == isCompleted)
            return;

        this.currentComment.get().setCompleted(isCompleted);
        ObjId objId = this.currentComment.get().getObjId();
        BoardControl.getInstance().setCommentCompleted(fileId, new String[]{objId.toString()}, isCompleted);
        MolaObjectData objectData = BoardControl.getInstance().getObjectDataByObjId(fileId, objId.toString());
        int pageIndex = -1;
        if (objectData != null) {
            pageIndex = objectData.getPageIndex();
        }
        BoardControl.getInstance().refreshViewerByRect(fileId, false, pageIndex);
    }

    /**
     * Each call makes a new replay on top of the cached sources, so subscribers get the list from
     * the constructor's single fetch. No new request is made, and comments added later do not show
     * up here.
     */
    private ConnectableObservable<List<CommentInfo>> loadAllComments() {
        ConnectableObservable<List<CommentInfo>> loadAll = sources.replay();
        loadAll.connect();
        return loadAll;
    }

    /**
     * Fetches one comment's messages and, on the main thread, replaces messages and pushes a copy
     * to the view. A failure is only logged, so the view keeps its previous list.
     */
    private void loadCommentMessage(ObjId commentObjId){
        Observable.<List<MolaMessage>>create(subscriber -> {
            MessagePresenter.getInstance().getCommentMessages(commentObjId,
                    new DaoCallback<List<MolaMessage>>() {
                        @Override
                        public void onSuccess(List<MolaMessage> messages) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(messages);
                                subscriber.onCompleted();
                            }
                        }
                        @Override
                        public void onFailure(int code) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new ErrorCodeException(code));
                            }
                        }
                    });
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m ->{
                    messages = m;
                    // The view gets an immutable copy, so later appends to messages do not change
                    // what it holds.
                    chatView.onNextMessages(new ImmutableList.Builder<MolaMessage>().addAll(messages).build());
                    chatView.scrollToBottom();
                },
                err ->{
                    Log.d(getClass().getSimpleName(), "updateMessage failed", err);
                });
    }

    /**
     * Works out one visible scope for the whole list. It takes the scope of CommentObjId's board
     * object, or 0 when that object is missing, and forces 0 when the file info exists but is not
     * the current enterprise file. Scope 2 keeps only scope-2 comments created by the current
     * user. Any other scope keeps comments whose scope equals it. An error goes to the view
     * through onUpdateFailed.
     */
    @Override
    public void updateMessage() {
        loadAllComments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comments -> {
                    MolaObjectData objectData = BoardControl.getInstance().getObjectDataByObjId(fileId, CommentObjId.toString());
                    List<CommentInfo> tmpList = new ArrayList<>();
                    int selectPosition =  0;
                    long myUserid = UserManager.getCurrentUserId();
                    // Example: object scope 2 on a current enterprise file keeps only the user's
                    // own scope-2 comments. The same object on a non-enterprise file drops to 0
                    // and keeps scope-0 comments.
                    int visibleScope = objectData != null ? objectData.getVisibleScope() : 0;
                    FileInfo info = DiskDao.getInstance().getFileInfoSync(fileId);
                    if(info != null && !info.isCurEnterpriseFile())
                        visibleScope = 0;
                    for (CommentInfo comment: comments) {
                        if(visibleScope ==2){
                            if(comment.getVisibleScope() ==visibleScope && comment.getCreator() ==  myUserid){
                                // position ends up as the index of CommentObjId in tmpList:
                                // selectPosition counts only kept entries that do not match. For
                                // example, with kept [A, B, C] and target C, position is 2. If the
                                // target is not kept, position keeps its previous value, limited
                                // to the new list.
                                if(comment.getObjId().equals(CommentObjId))
                                    position = selectPosition;
                                else
                                    selectPosition++;
                                tmpList.add(comment);
                            }
                        }
                        else {
                            if (visibleScope == comment.getVisibleScope()) {
                                if (comment.getObjId().equals(CommentObjId))
                                    position = selectPosition;
                                else
                                    selectPosition++;
                                tmpList.add(comment);
                            }
                        }
                    }
                    // When nothing is kept, commentInfoList, currentComment, position and the view
                    // all keep their earlier values.
                    if(tmpList.size() > 0){
                        commentInfoList = tmpList;
                        // Needed when CommentObjId was not among the kept comments. For example,
                        // an earlier position 5 against a new list of 3 becomes 2.
                        position = Math.min(position, commentInfoList.size() - 1);
                        currentComment = Optional.of(commentInfoList.get(position));
                        // Unlike jumpToComment, this selection does not mark the comment read on
                        // the board.
                        loadCommentMessage(currentComment.get().getObjId());
                        chatView.setPositionInfo(position, commentInfoList.size());
                    }

                },
                err -> {
                    Log.e(getClass().getSimpleName(), "load file "+ fileId+" comments failed", err);
                    chatView.onUpdateFailed(err);
                });

    }

    /**
     * The send runs on whichever thread subscribes, since nothing sets a subscribeOn. It signals
     * one null item on success, or an IllegalStateException when no comment is selected.
     */
    private Observable<Void> sendMessageObservable(String message, int visibleScope, long[] userIds) {
        return Observable.create(subscriber -> {
            if (currentComment.isPresent()) {
                MolaUser user = UserManager.getInstance().getCurrentUser();
                BoardControl.getInstance().sendCommentMessage(fileId, user.getUserId(), message, user.getName(), currentComment.get().getObjId(),visibleScope, userIds);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
            else {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new IllegalStateException("current file_comment is null"));
                }
            }
        });
    }

    /**
     * Returns a copy, so callers cannot change the presenter's list.
     */
    @Override
    public ImmutableList<MolaMessage> getMessages() {
        return new ImmutableList.Builder<MolaMessage>().addAll(messages).build();
    }

    @Override
    public void jumpToPrevious() {
        if(!ListUtils.isEmpty(commentInfoList))
        {
            int size = commentInfoList.size();
            // Adding size keeps the value non-negative before the modulo. Example: size 3,
            // position 0 gives (0-1+3)%3 = 2, so the first comment wraps to the last.
            position = (position-1+size)%size;
            jumpToComment(position);
        }
    }

    @Override
    public void jumpToNext() {
        if(!ListUtils.isEmpty(commentInfoList))
        {
            int size = commentInfoList.size();
            // Example: size 3, position 2 gives (2+1)%3 = 0, so the last comment wraps to the
            // first.
            position = (position+1) %size;
            jumpToComment(position);
        }
    }

    /**
     * Selects the comment at the given index, updates the view's position text, reloads its
     * messages and marks it read on the board.
     */
    private void jumpToComment(int position){
        CommentInfo commentInfo = commentInfoList.get(position);
        currentComment = Optional.of(commentInfo);
        chatView.setPositionInfo(position,commentInfoList.size());
        loadCommentMessage(commentInfo.getObjId());
        BoardControl.getInstance().setReadForComment(fileId, commentInfo.getObjId().toString());
    }

    @Override
    public MolaMessage sendMessage(String message, int visibleScope, long[] userIds) {
        return sendMessageWithAt(message, null, visibleScope, userIds);
    }

    @Override
    public MolaMessage sendMessageWithAt(String message, List<AtInfo> atInfoList, int visibleScope, long[] userIds) {
        message = MolaMessage.wrapSendMessageWithAt(message, 0, atInfoList,visibleScope);
        MolaUser user = UserManager.getInstance().getCurrentUser();
        final MolaMessage molaMessage = new MolaMessage(user.getUserId(), fileId, new Date(), message, user.getName());
        sendMessage(message, visibleScope, userIds, molaMessage);

        return molaMessage;
    }

    /**
     * On success the current comment's messages are fetched again, which replaces any local
     * entries. On failure the view only gets onSentMessage(false).
     */
    private void sendMessage(String message, int visibleScope, long[] userIds, MolaMessage molaMessage) {
        sendMessageObservable(message, visibleScope, userIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    chatView.onSentMessage(true);
                    loadCommentMessage(getCurrentComment().getObjId());
                },
                err -> {
                    Log.d(getClass().getSimpleName(), "sendMessage failed", err);
                    chatView.onSentMessage(false);
                });
    }

    /**
     * Returns null when no recording is waiting. The file is uploaded as an attachment first, and
     * the audio message is sent only after that upload succeeds. An upload failure is posted to
     * the main thread as onSentMessage(false).
     */
    @Override
    public MolaMessage sendAudio(long duration, int visibleScope, long[] userIds) {
        if (recordAudioPath == null) {
            return null;
        }
        final MolaUser molaUser = UserManager.getInstance().getCurrentUser();
        final long chatterId = molaUser.getUserId();
        final String chatterName = molaUser.getName();
        final String audioFilename = FileUtils.getFileName(recordAudioPath);
        String message = MolaMessage.wrapSendAudio(audioFilename, duration, visibleScope);
        final MolaMessage molaMessage = new MolaMessage(chatterId, fileId,
                new Date(), message, chatterName);

        FileTransferPresenter.getInstance()
                .uploadAttachment(fileId, audioFilename, recordAudioPath,
                        new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void entity) {
                                sendMessage(message, visibleScope, userIds, molaMessage);
                            }
                            @Override
                            public void onFailure(int code) {
                                new Handler(Looper.getMainLooper())
                                        .post(() -> chatView.onSentMessage(false));
                            }
                        });
        // Cleared right away, so calling again before a new recording returns null even while the
        // upload is still running.
        recordAudioPath = null;
        return molaMessage;
    }

    @Override
    public MolaMessage sendMark(List<ObjId> imgPdfIds, ObjId imgpdfId,
                                String message, int visibleScope, long[] userIds) {
        // Packs the marker object ids, the image/pdf id and the text into one message body, which
        // is sent like a text message.
        String toSendMessage = MolaMessage.wrapSendMark(imgPdfIds, imgpdfId, message, visibleScope);
        MolaUser user = UserManager.getInstance().getCurrentUser();
        final MolaMessage molaMessage = new MolaMessage(user.getUserId(), fileId, new Date(), toSendMessage, user.getName());
        sendMessage(toSendMessage, visibleScope, userIds, molaMessage);

        return molaMessage;
    }

    /**
     * Filters only when CommentObjId's board object exists and has scope 0. In enterprise mode it
     * drops non-zero-scope messages for guests or files outside the current enterprise; otherwise
     * it drops every non-zero-scope message. Example: community edition, scope-0 comment, incoming
     * scope-2 message, which is dropped. If the object is missing or has another scope, every
     * message is accepted.
     */
    @Override
    public void messageComing(MolaMessage message) {
        MolaObjectData objectData = BoardControl.getInstance().getObjectDataByObjId(fileId, CommentObjId.toString());
        FileInfo info = DiskDao.getInstance().getFileInfoSync(fileId);
        if(objectData != null && objectData.getVisibleScope() == 0){
            //企业家庭 ，不是自己的文件
            if(CommonFunUtil.isEnterprise()){
                if(CommonFunUtil.isEnterpriseGuset() || (info != null && !info.isCurEnterpriseFile())){
                    if(message.getVisibleScope() != 0){
                        return;
                    }
                }
            }
            else {
                //社区版
                if(message.getVisibleScope() != 0)
                    return;
            }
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

    /**
     * Positions past the end are ignored. An audio message plays its clip. A marker message opens
     * ImgPdfMarkerActivity with the image/pdf object and the other referenced objects that were
     * found on the board.
     */
    @Override
    public void tapMessage(int position) {
        if(position < messages.size()) {
            MolaMessage message = messages.get(position);
            if(message.getMessageType() == MolaMessage.MessageTypeAudio)
                playAudioAtPosition(position);
            else if(message.getMessageType() == MolaMessage.MessageTypeMarker){
                ObjId id = message.getImgPdfId();

                MolaObjectData molaObjectData = BoardControl.getInstance().getObjectDataByObjId(fileId, id.toString());
                List<ObjId> ids = message.getObjIds();
                List<MolaObjectData> objectDatas = new ArrayList<>();

                for (ObjId objId :ids) {
                    MolaObjectData otherData = BoardControl.getInstance().getObjectDataByObjId(fileId, objId.toString());
                    if(otherData != null)
                        objectDatas.add(otherData);
                }

                Intent intent = new Intent(getContext(), ImgPdfMarkerActivity.class);
                Bundle bundle = new Bundle();
                // The "fileInfo" key carries the file id, not a FileInfo.
                bundle.putSerializable("fileInfo", fileId);
                Gson gson = new Gson();

                bundle.putSerializable("imgPdfData", gson.toJson(molaObjectData));
                // "otherDatas" is left out of the bundle when none of the referenced ids resolves
                // to board data.
                if(objectDatas.size() > 0) {
                    bundle.putSerializable("otherDatas", gson.toJson(objectDatas));
                }
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        }

    }

    @Override
    public void downFile(int position) {
        // A temporary message, one whose upload has not finished, cannot be downloaded, so a toast
        // is shown instead.
        if(!messages.get(position).isTemp()) {
            Intent intent = new Intent(chatView.getContext(), DownloadFileActivity.class);
            intent.putExtra("message", messages.get(position));
            intent.putExtra("fileId", fileId);
            chatView.getContext().startActivity(intent);
        }
        else
            ToastUtil.showMessage(chatView.getContext(), chatView.getContext().getString(R.string.A0112));
    }

    /**
     * Long-pressing someone else's avatar passes an AtInfo for them to the view, but only when the
     * view is a ChatViewFragment. The user's own avatar is ignored.
     */
    @Override
    public void longPressOnAvatar(int position) {
        if(position < messages.size()) {
            MolaMessage message = messages.get(position);
            if(message.getUserId() != UserManager.getCurrentUserId()){
                AtInfo atInfo = new AtInfo(message.getUserId(), message.getUsername());
                if(chatView != null && chatView instanceof ChatViewFragment)
                    ((ChatViewFragment) chatView).longPressAtResult(atInfo);
            }
        }

    }

    @Override
    public void close() {
        audioPresenter.stopPlay();
        audioPresenter.stopRecord();

        // Nulling the receiver after unregistering lets close run more than once, for example
        // explicitly and then from finalize.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    /**
     * The files list must not be empty, because only the first path is read for the temporary and
     * final messages, while every path is handed to uploadDeliverFile. The first callback replaces
     * the temporary entry with a sent file message. The second callback attaches the upload info
     * to the temporary entry and shows it through messageComing.
     */
    @Override
    public void uploadFile(List<File> files, final long objId, final DaoCallback<UploadInfo> reloadCallback) {
        List<String> filePathList = new ArrayList<>();
        for (File f: files
        ) {
            filePathList.add(f.getAbsolutePath());
        }

        long s = 0;
        // The size is given as 0 because it is not known yet; the size reported on success goes
        // into the sent message.
        final MolaMessage finalMolaMessage = MolaMessage.wrapTempFileMessage(new Date().getTime(),objId, filePathList.get(0), s);  //不知道文件大小，所以设定为0
        FileTransferPresenter.getInstance().uploadDeliverFile(getContext(), objId, filePathList, new DaoCallback<Long>() {
            @Override
            public void onSuccess(Long fileSize) {

                // 增加入上传队列是后移除临时消息显示
                messages.remove(finalMolaMessage);

                // File messages are sent with scope 0 and no target users.
                sendMessage(MolaMessage.wrapSendFile(objId, filePathList.get(0), fileSize), 0, null, null);
            }

            @Override
            public void onFailure(int code) {
                new Handler(Looper.getMainLooper())
                        .post(() -> chatView.onSentMessage(false));
            }
        }, new DaoCallback<UploadInfo>() {
            @Override
            public void onSuccess(UploadInfo entity) {
                if(reloadCallback != null)
                    reloadCallback.onSuccess(entity);

                finalMolaMessage.setUploadInfo(entity);

                // Going through messageComing subjects the temporary entry to the same scope
                // filter as received messages.
                messageComing(finalMolaMessage);
            }

            @Override
            public void onFailure(int code) {
                if(reloadCallback != null)
                    reloadCallback.onFailure(code);
            }
        });
    }

    /**
     * Supplies the recording path that AudioUtil asks its data source for, under this file's board
     * directory.
     */
    @Override
    public String newAudioPath() {
        String chatFileName = PathUtil.getInstance().chatFileName(fileId);
        return PathUtil.getInstance().boardFilePath(fileId, chatFileName);
    }

    /**
     * Stops any playing clip, fetches the attachment by its audio filename and then plays the
     * returned path. Start, error and end are reported to the view on the main thread with the
     * tapped position.
     */
    private void playAudioAtPosition(final int position) {
        audioPresenter.stopPlay();
        MolaMessage message = messages.get(position);
        NetdrivePresenter.getInstance().getAttachment(fileId, message.getAudioFilename(), new DaoCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                audioPresenter.playAudio(entity)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mediaPlayer -> chatView.audioPlayStart(position), err -> chatView.audioPlayFailed(position), () -> chatView.audioPlayEnd(position));
            }

            @Override
            public void onFailure(int code) {
                Log.d("CommentPresenter", "play audio failed with code "+code);
                new Handler(Looper.getMainLooper())
                        .post(() -> chatView.audioPlayFailed(position));
            }
        });
    }

    @Override
    public IChatView getUserInterface() {
        return chatView;
    }

    @Override
    public void audioRecordStart(MolaAudioRecord audioRecord) {
        chatView.audioRecordStart(audioRecord);
    }

    /**
     * The path is stored even when success is false; sendAudio only checks that it is non-null.
     */
    @Override
    public void audioRecordEnd(boolean success, long startTime, String path) {
        recordAudioPath = path;
        chatView.audioRecordEnd(success, startTime);
    }

    // 是否支持@功能
    @Override
    public boolean supportAtFeature(){
        return true;
    }

    @Override
    public IAudio.Presenter getPresenter() {
        return audioPresenter;
    }

    @Override
    public Context getContext() {
        return chatView.getContext();
    }

    /**
     * 评论暂不支持删除
     * @param messagePosition
     */
    @Override
    public void removeMessage(int messagePosition) {

    }

    /**
     * 评论暂不支持单独加载留言
     */
    @Override
    public void loadMoreMessage() {

    }

    /**
     * Created in the constructor and set to null by close.
     */
    private MessageReceiver messageReceiver;

    /**
     * Accepts a broadcast message only when its objIdKey equals the current comment. It then
     * applies the same scope rules as messageComing, but based on the current comment's own scope
     * rather than CommentObjId's board object. A non-matching id falls through to the empty
     * default.
     */
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action=intent.getAction();
            switch(action) {
                case "com.drarevik.yozocloud.CommentComing": {
                    long commentFileId = intent.getLongExtra("fileId", 0);
                    String strObjId = intent.getStringExtra("objIdKey");

                    ObjId objId = new ObjId();
                    objId.fromString(strObjId);

                    if(currentComment.isPresent() && objId.equals(currentComment.get().getObjId())){
                        String message = intent.getStringExtra("message");
                        Gson gson = new Gson();
                        MolaMessage molaMessage = gson.fromJson(message, MolaMessage.class);

                        // The file id is taken from the broadcast, defaulting to 0, rather than
                        // from this presenter's fileId.
                        FileInfo info = DiskDao.getInstance().getFileInfoSync(commentFileId);

                        if(currentComment != null && currentComment.get().getVisibleScope() == 0){
                            if(CommonFunUtil.isEnterprise()){
                                //企业家庭 ，不是自己的文件
                                if(CommonFunUtil.isEnterpriseGuset() || (info != null && !info.isCurEnterpriseFile())){
                                    if(molaMessage.getVisibleScope() != 0){
                                        return;
                                    }
                                }
                            }
                            else {
                                //社区版
                                if(molaMessage.getVisibleScope() != 0)
                                    return;
                            }
                        }
                        messages.add(molaMessage);
                        chatView.receiveMessage(molaMessage);
                        chatView.scrollToBottom();
                        break;
                    }
                }
                default:
            }
        }
    }
}
