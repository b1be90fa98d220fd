/*
 * On a 200 reply, posts REFRESH_FILE_LIST and then FINISH_PAGE on the EventBus, and afterwards
 * shows a success toast. The Any-typed body is never read, and non-200 codes get only the base
 * handling.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renvotor.MessageEvent
import cn.renladex.net.NetworkCallback
import cn.beldelix.YZToastUtil

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PostCopyFileCallback(val context: Context) : NetworkCallback<Any>(context) {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        super.onResponse(call, response)
        if (response.code() == 200) {
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
            EventBus.getDefault().post(MessageEvent("FINISH_PAGE"))
            YZToastUtil.showAgain(context, "创建文件副本成功")
        }
    }
}
