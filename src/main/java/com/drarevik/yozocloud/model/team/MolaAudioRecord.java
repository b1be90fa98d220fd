/*
 * Records microphone audio to a file as narrowband AMR in a 3GP container, tracking the start time
 * and elapsed duration. The path constructor checks microphone permission and prepares the
 * recorder. Callers then call startRecord, and finish with stopRecording or cancelRecoding. Both
 * of those release the recorder and null it, so a later stop does nothing. The no-argument
 * constructor builds no recorder.
 */
package com.drarevik.yozocloud.model.team;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.pomelo.inter.ErrorCodeException;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class MolaAudioRecord {
	public MediaRecorder recorder;
	public String path;
	public boolean isRecording = false;
	public Date startTime;
	public long duration;

	public MolaAudioRecord() {
	}

    public MolaAudioRecord(String path) throws ErrorCodeException, IOException {
		if (ContextCompat.checkSelfPermission(YoZoApplication.instance.getApplicationContext(), Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			// Code -6 is thrown when microphone permission is missing, before any recorder is
			// created.
			throw new ErrorCodeException(-6);
		}

		this.path = path;
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioSamplingRate(8000);
		recorder.setOutputFile(path);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			recorder.prepare();
		} catch (IOException e) {
			// A failed prepare releases and drops the native recorder before rethrowing, so no
			// half-built recorder is kept.
			recorder.release();
			recorder = null;
			throw e;
		}
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Needs the recorder prepared by the path constructor; after stopRecording the field is null.
	 */
	public void startRecord() {
		recorder.start();
		startTime = new Date();
		isRecording = true;
	}

	public void stopRecording() {
		if (recorder != null) {
			// Wall-clock milliseconds since startRecord; a start at 1000 and a stop at 4500 give
			// 3500.
			duration = new Date().getTime() - startTime.getTime();
			isRecording = false;
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// failures while stopping the recorder are ignored
            } finally {
				// Release runs even if stop throws, and nulling the field makes repeated calls do
				// nothing.
				recorder.release();
				recorder = null;
			}
		}
	}

	/**
	 * Stops first, then deletes the partly written file so a cancelled recording leaves nothing at
	 * the path.
	 */
	public void cancelRecoding() {
		stopRecording();
		File file = new File(getPath());
		if (file.exists()) {
			file.delete();
		}
	}

	public long getDuration() {
		// While recording the value is recomputed live; after stopping, the figure fixed by
		// stopRecording is returned.
		if (isRecording) {
			duration = new Date().getTime() - startTime.getTime();
		}
		return duration;
	}

	public String getAudioPath() {
		return getPath();
	}

	public MediaRecorder getRecorder() {
		return recorder;
	}

	public void setRecorder(MediaRecorder recorder) {
		this.recorder = recorder;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public void setRecording(boolean isRecording) {
		this.isRecording = isRecording;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
