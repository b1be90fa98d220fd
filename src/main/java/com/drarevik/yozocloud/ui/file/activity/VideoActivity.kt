/*
 * Plays the video given by the "url" extra in a VideoView with standard media controls, and keeps
 * a progress dialog up until the player is prepared or fails. The back button finishes the
 * activity.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import android.view.View
import android.widget.MediaController

import cn.draberex.BaseActivity
import cn.beldelix.OnMultiClickListener
import cn.zalrefen.YZProgressDialogWork

import com.drarevik.yozocloud.databinding.ActivityVedioBinding

class VideoActivity : BaseActivity<ActivityVedioBinding>() {
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityVedioBinding = ActivityVedioBinding.inflate(layoutInflater)


    override fun initData() {
        // Progress dialog stays up until the player reports prepared or an error.
        YZProgressDialogWork.getInstance.showProgressDialog(mContext)
        mBinding!!.videoviewView.setMediaController(MediaController(this))
        mBinding!!.videoviewView.setVideoPath(intent.getStringExtra("url"))
        mBinding!!.videoviewView.start()
        mBinding!!.videoviewView.setOnPreparedListener {
            YZProgressDialogWork.getInstance.closeProgressDialog()
        }
        // Returning false leaves the error unhandled, so VideoView still runs its default error
        // behaviour after the dialog closes.
        mBinding!!.videoviewView.setOnErrorListener { _, _, _ ->
            YZProgressDialogWork.getInstance.closeProgressDialog()
            false
        }
        mBinding!!.back.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })
    }

    override fun initEvent() {

    }

}
