/*
 * After the base class handles any HTTP response, whatever its status code, posts
 * REFRESH_FILE_LIST and dismisses the ReviseDialog.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renvotor.MessageEvent
import cn.renladex.net.NetworkCallback
import cn.zalrefen.ReviseDialog

import com.drarevik.yozocloud.ui.file.network.model.FileInfoModel

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PostFileDirReviseCallback(context: Context, private val reviseDialog: ReviseDialog) : NetworkCallback<FileInfoModel>(context){
    override fun onResponse(call: Call<FileInfoModel>, response: Response<FileInfoModel>) {
        super.onResponse(call, response)
        // There is no status check, so an error reply also closes the dialog; a transport failure
        // goes to the base onFailure and leaves it open.
        EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        reviseDialog.dismiss()
    }
}
