/*
 * Declares the callbacks a chat presenter drives on its screen. These cover delivering new or
 * paged messages, reporting send success, audio record and playback progress, scrolling, loaded
 * audio paths, file info, position info and update failures.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.view;

import com.google.common.collect.ImmutableList;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.MVPInterface;

/**
 * The type argument ties this view to IChatPresenter, mirroring the presenter's binding to this
 * view.
 */
public interface IChatView extends MVPInterface.IBaseView<IChatPresenter> {
    /**
     * 收到新消息
     *
     * @param message
     */
    void receiveMessage(MolaMessage message);

    /**
     * 成功拿到数据
     *
     * @param nextMessages
     */
    void onNextMessages(ImmutableList<MolaMessage> nextMessages);

    /**
     * 消息发送成功 or 失败
     *
     * @param success
     */
    void onSentMessage(boolean success);

    /**
     * 录音开始
     */
    void audioRecordStart(MolaAudioRecord record);

    /**
     * 录音结束
     */
    void audioRecordEnd(boolean cancel,long time);

    /**
     * 播放
     */
    void audioPlayStart(int position);

    /**
     * Playback end and failure take an int position, like audioPlayStart.
     */
    void audioPlayEnd(int position);

    void audioPlayFailed(int position);

    void scrollToBottom();

    void updateMessage();

    void scrollToTop();

    void onAudioLoaded(String localPath);

    void onFileInfo(FileInfo fileInfo);

    void setPositionInfo(int x, int y);

    /**
     * Receives the Throwable itself, so the view decides how to present the failure.
     */
    void onUpdateFailed(Throwable e);
}
