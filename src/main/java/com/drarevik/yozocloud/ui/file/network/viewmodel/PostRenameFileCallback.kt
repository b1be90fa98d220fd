/*
 * On a 200 reply, posts REFRESH_FILE_LIST, then a REFRESH_PREVIEW event carrying newName, then
 * shows a success toast and dismisses the ReviseDialog. Any other code leaves the dialog open
 * after the base handling.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renvotor.MessageEvent
import cn.renladex.net.NetworkCallback
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PostRenameFileCallback(
    var context: Context,
    var newName: String,
    private val reviseDialog: ReviseDialog,
) : NetworkCallback<ResponseBody>(context) {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        super.onResponse(call, response)
        if (response.code() == 200) {
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
            // Subscribers get the new name from the event itself, with no further request needed.
            EventBus.getDefault().post(MessageEvent("REFRESH_PREVIEW", newName))
            YZToastUtil.showMessage(context, "文件名修改成功")
            reviseDialog.dismiss()
        }
    }
}
