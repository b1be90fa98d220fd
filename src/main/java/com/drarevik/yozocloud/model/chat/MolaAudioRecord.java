/*
 * Records microphone audio to the given file path as AAC at 8000 Hz, after checking the
 * RECORD_AUDIO permission. The constructor configures and prepares the MediaRecorder, so callers
 * then call startRecord, which stamps startTime, and later stopRecording or cancelRecoding, which
 * derive duration from that stamp. duration and isRecording are shared by stopRecording and
 * getDuration, so getDuration reports live elapsed time while recording and the stored value
 * afterwards.
 */
package com.drarevik.yozocloud.model.chat;

import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class MolaAudioRecord {
    private long duration;
    private Date startTime;
    private boolean isRecording = false;
    private String path;


    private MediaRecorder recorder;

    public MolaAudioRecord(String path) throws ErrorCodeException, IOException {
        // The check uses the application context; when the permission is missing, no MediaRecorder
        // is created and ErrorCodeException(-6) is thrown.
        if (ContextCompat.checkSelfPermission(YoZoApplication.getInstance().getApplicationContext(), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new ErrorCodeException(-6);
        }
        this.path = path;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (Build.VERSION.SDK_INT >= 16) {
            recorder.setOutputFormat(2);
        } else {
            recorder.setOutputFormat(2);
        }
        recorder.setAudioSamplingRate(8000);


        // The output file is set before prepare, and an IOException from prepare goes straight to
        // the caller.
        recorder.setOutputFile(this.path);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.prepare();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        recorder.release();
        recorder = null;
    }

    public void startRecord() {
        recorder.start();
        startTime = new Date();
        isRecording = true;
    }

    public void stopRecording() {
        if (recorder != null) {
            Date endTime = new Date();
            // This reads startTime, so startRecord must have run first; for example, a start at
            // 10000 ms and a stop at 12500 ms give a duration of 2500.
            duration = endTime.getTime() - startTime.getTime();
            isRecording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.d("AudioRecord", "stop record failed");
            } finally {
                recorder.release();
            }
        }
    }

    public void cancelRecoding() {
        stopRecording();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public long getDuration() {
        // While recording, each call recomputes and stores the elapsed milliseconds; after
        // stopRecording it returns the value stored there.
        if (isRecording == true) {
            Date endTime = new Date();
            duration = endTime.getTime() - startTime.getTime();
        }
        return duration;
    }

    public String getAudioPath() {
        return path;
    }

}
