/*
 * Posts REFRESH_FILE_LIST on the EventBus when the request answers 200, letting subscribers reload
 * their file lists. Any other code gets only the base NetworkCallback handling, with nothing
 * posted.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renvotor.MessageEvent
import cn.renladex.net.NetworkCallback

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class DeleteJoinedSharesCallback(context: Context) : NetworkCallback<Void>(context) {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        super.onResponse(call, response)
        if (response.code() == 200) {
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        }
    }
}
