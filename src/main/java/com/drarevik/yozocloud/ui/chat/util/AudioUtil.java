/*
 * Runs one voice recording at a time and plays audio files for a chat screen, reporting recording
 * start and end to the view. A recording starts in beginRecord, using a path from the DataSource,
 * and ends through either cancelRecord or stopRecord. stopRecord keeps the finished file's path in
 * recordAudioPath, which playLastRecord replays. Playback goes through playAudio, whose worker
 * thread builds the shared player field while holding the instance lock; stopPlay takes the same
 * lock to release it.
 */
package com.drarevik.yozocloud.ui.chat.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.drarevik.yozocloud.model.chat.MolaAudioRecord;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.IAudio;

import java.io.IOException;

import rx.Observable;

public class AudioUtil implements IAudio.Presenter {

    /**
     * A non-null recorder means a recording is in progress; beginRecord, cancelRecord and
     * stopRecord all test it, so repeating any of them has no effect.
     */
    MolaAudioRecord recorder;
    MediaPlayer player;
    /**
     * Path of the last recording finished by stopRecord; it is null until the first stop and
     * cancelRecord leaves it unchanged.
     */
    String recordAudioPath;

    IAudio.View view;
    DataSource dataSource;

    public AudioUtil(IAudio.View view, DataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public IAudio.View getUserInterface() {
        return view;
    }

    @Override
    public void stopPlay() {
        // The lock is shared with the playback thread in playAudio, so releasing cannot run while
        // a player is still being built.
        synchronized (this) {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            // Clearing the field makes isPlay false and later calls do nothing.
            player = null;
        }
        }
    }


    /**
     * The field is set before prepare on the playback thread, so this is already true while the
     * file is still being prepared.
     */
    public boolean isPlay() {
        return player != null;
    }


    @Override
    public void beginRecord() throws ErrorCodeException, IOException {

        if (recorder == null) {
            Log.d("ChatPresenter", "开始录音");
            String path = dataSource.newAudioPath();
            // The recorder is created on a fresh path for each recording, so earlier files are not
            // overwritten.
            recorder = new MolaAudioRecord(path);
            recorder.startRecord();
            view.audioRecordStart(recorder);
        }
    }

    @Override
    public void cancelRecord() {
        if (recorder != null) {
            // A cancelled recording reaches the view with success false and a duration of 0.
            recorder.cancelRecoding();
            recorder = null;
            view.audioRecordEnd(false, 0, recordAudioPath);
        }
    }


    @Override
    public void stopRecord() {
        if (recorder != null) {
            Log.d("ChatPresenter", "停止录音");
            recorder.stopRecording();
            // Duration and path are read before the recorder reference is dropped, since nothing
            // else keeps them.
            long audioTime = recorder.getDuration();
            recordAudioPath = recorder.getAudioPath();
            recorder = null;
            view.audioRecordEnd(true, audioTime, recordAudioPath);
        }
    }


    @Override
    public void playLastRecord() {
        // Any current player is released first, so the new playback replaces it instead of running
        // alongside it.
        stopPlay();
        playAudio(recordAudioPath)
                .subscribe(mediaPlayer -> {
                            Log.d("ChatPresenter", "Play last record success");
                        },
                        e -> Log.d("ChatPresenter", "play last record fail")
                );
    }

    @Override
    public Observable<MediaPlayer> playAudio(String audioPath) {
        // The Observable is cold: nothing happens until subscription, and each subscription starts
        // its own thread. That thread emits the player once through onNext after playback starts,
        // sends onError on an IOException and onCompleted when playback ends, all off the caller's
        // thread.
        return Observable.create((Observable.OnSubscribe<MediaPlayer>) subscriber ->
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AudioUtil.this) {
                        player = new MediaPlayer();
                        try {
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setDataSource(audioPath);
                            player.prepare();
                            player.start();

                            // On completion the subscriber is completed before the player is
                            // released through stopPlay. Completion is sent only while still
                            // subscribed; the player is always released.
                            player.setOnCompletionListener(mediaPlayer -> {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                                stopPlay();
                            });
                            // onNext comes after the completion listener is installed, so a
                            // subscriber that gets the player already has end-of-playback handling
                            // in place.
                            if (!subscriber.isUnsubscribed())
                                subscriber.onNext(player);
                        } catch (IOException e) {
                            // On a failed set-up the half-built player is released and cleared, so
                            // isPlay turns false again.
                            player.release();
                            player = null;
                            if (!subscriber.isUnsubscribed())
                                subscriber.onError(e);
                        }
                        }
                    }
                }).start());
    }


    /**
     * Supplies a new file path for each recording started by beginRecord.
     */
    public interface DataSource {
        String newAudioPath();
    }


}
