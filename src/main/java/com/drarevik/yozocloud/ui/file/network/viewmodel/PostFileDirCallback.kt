/*
 * Posts REFRESH_FILE_LIST when the request answers 200 so subscribed file lists reload. The
 * returned FileInfoModel body is not read here, and other codes get only the base NetworkCallback
 * handling.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renvotor.MessageEvent
import cn.renladex.net.NetworkCallback

import com.drarevik.yozocloud.ui.file.network.model.FileInfoModel

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PostFileDirCallback(context: Context): NetworkCallback<FileInfoModel>(context) {

    override fun onResponse(call: Call<FileInfoModel>, response: Response<FileInfoModel>) {
        super.onResponse(call, response)
        if (response.code() == 200){
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        }
    }
}
