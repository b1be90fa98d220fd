/*
 * Declares the operations a chat presenter offers its view. These cover sending plain, @-mention,
 * mark and audio messages, and running the record/stop/cancel/play cycle for voice notes. It also
 * acts on messages chosen by list position, uploads files, and pages or refreshes the message
 * list. Outgoing send methods hand back the MolaMessage they create, while uploads report their
 * outcome through a callback.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.view;

import com.google.common.collect.ImmutableList;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.MVPInterface;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The type argument binds this presenter to IChatView, which is bound back to this interface, so
 * each side can only be paired with the other.
 */
public interface IChatPresenter extends MVPInterface.IBasePresenter<IChatView> {

    /**
     * Ends the presenter's work; callers in this document call close on the view objects when the
     * screen is left.
     */
    void close();

    /**
     * Returns the current message list as an immutable snapshot, so callers cannot edit the
     * presenter's list through it.
     */
    ImmutableList<MolaMessage> getMessages();

    /**
     * Sends a mark message built from previous object ids, an image record and a page number. The
     * int and long[] arguments have the same shape as in the other send methods.
     */
    MolaMessage sendMark(List<ObjId> preDataIds, ObjId imgRecord, String pageno, int chatroomInputTypeAllUser, long[] ids);

    MolaMessage sendMessage(String content, int chatroomInputTypeAllUser,  long[] ids);

    /**
     * 发送@消息
     *
     * @param content
     * @param ats
     * @param type
     */
    MolaMessage sendMessageWithAt(String content, List<AtInfo> ats,  int type, long[] ids);
    /**
     * 收到一条新的消息
     *
     * @param message
     */
    void messageComing(MolaMessage message);

    /**
     * 开始录音
     */
    void beginRecord() throws ErrorCodeException, IOException;

    /**
     * 结束录音
     */
    void stopRecord();

    /**
     * 取消录音
     */
    void cancelRecord();

    /**
     * 发送录音
     */
    MolaMessage sendAudio(long length, int chatroomInputTypeAllUser,  long[] ids);


    /**
     * 播放语音
     */
    void playLastRecord();

    /**
     * This and the following position-based methods identify a message by its int position rather
     * than by the message itself.
     */
    void downFile(int position);

    void tapMessage(int position);

    void longPressOnAvatar(int position);

    void removeMessage(int position);

    /**
     * Returns nothing; the upload result for the given id arrives through daoCallback.
     */
    void uploadFile(List<File> imageFiles,long id, DaoCallback<UploadInfo> daoCallback);

    void jumpToPrevious();

    void jumpToNext();

    void updateMessage();

    void loadMoreMessage();

    boolean supportAtFeature();
}
