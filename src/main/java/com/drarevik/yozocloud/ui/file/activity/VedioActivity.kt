/*
 * Plays the video whose path or address arrives in the "url" intent extra, using a VideoView with
 * standard playback controls. A blocking progress dialog covers the load, and the back button
 * simply finishes the activity.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import cn.draberex.BaseActivity
import cn.zalrefen.YZProgressDialogWork

import com.drarevik.yozocloud.databinding.ActivityVedioBinding

class VedioActivity : BaseActivity<ActivityVedioBinding?>() {
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityVedioBinding {
        return ActivityVedioBinding.inflate(layoutInflater)
    }

    public override fun initData() {
        // The dialog opened here is closed by the prepared or error callback below, so it stays up
        // until the video is ready or fails.
        YZProgressDialogWork.getInstance(mContext).showProgressDialog()
        // The MediaController supplies play, pause and seek controls that are attached to this
        // video view.
        mBinding!!.videoviewView.setMediaController(MediaController(this))
        mBinding!!.videoviewView.setVideoPath(intent.getStringExtra("url"))
        mBinding!!.videoviewView.start()
        mBinding!!.videoviewView.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            YZProgressDialogWork.getInstance().closeProgressDialog()
        })
        mBinding!!.videoviewView.setOnErrorListener(MediaPlayer.OnErrorListener { _, _, _ ->
            YZProgressDialogWork.getInstance().closeProgressDialog()
            // Returning false reports the error as unhandled, so the VideoView falls back to its
            // own error handling after the dialog is closed.
            false
        })
        mBinding!!.back.setOnClickListener(View.OnClickListener {
            finish()
        })
    }

    /**
     * Nothing to wire here, because initData already sets every listener this screen uses.
     */
    public override fun initEvent() {
    }
}
