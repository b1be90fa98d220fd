/*
 * Handles the reply to a delete request for several files. On HTTP 200 it calls updateFile on the
 * local file DAO for each id, passing the current user's id and true. It then shows a success
 * toast and posts REFRESH_FILE_LIST so subscribed file lists reload.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.db.UserCache
import cn.db.YoZoDataBase
import cn.renvotor.MessageEvent
import cn.renladex.net.NetworkCallback
import cn.beldelix.YZToastUtil

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class DeleteFilesCallback(var context: Context, private var fileIds: List<Long>?) :
    NetworkCallback<Void>(context) {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        super.onResponse(call, response)
        if (response.code() == 200) {
            // fileIds must be non-null here; a null list throws before the toast or the event.
            fileIds!!.forEach {
                YoZoDataBase.getInstance().localFileDao().updateFile(
                    UserCache.getCurrentUser().userId, it, true
                )
            }
            YZToastUtil.showMessage(context, "删除文件成功")
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        }
    }
}
