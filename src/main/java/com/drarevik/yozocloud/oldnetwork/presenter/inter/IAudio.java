/*
 * Defines the presenter and view contracts for recording and playing audio. The presenter starts,
 * stops or cancels a recording and plays a file as an Observable of MediaPlayer. The view is told
 * when a recording starts and when it ends, with a cancel flag, the duration and the file path.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

import android.media.MediaPlayer;

import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;

import java.io.IOException;

import rx.Observable;

public class IAudio {

    public interface Presenter extends MVPInterface.IBasePresenter<View> {
        void playLastRecord();
        void beginRecord() throws ErrorCodeException, IOException;
        void stopRecord();
        void cancelRecord();
        Observable<MediaPlayer> playAudio(String path);
        void stopPlay();
    }

    public interface View extends MVPInterface.IBaseView<Presenter> {
        void audioRecordStart(MolaAudioRecord record);
        void audioRecordEnd(boolean cancel, long time, String path);
    }
}
