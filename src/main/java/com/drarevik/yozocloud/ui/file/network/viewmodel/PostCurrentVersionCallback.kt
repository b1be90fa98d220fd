/*
 * After a 200 reply, reloads the version list for fileId at pageNum through
 * FileViewModel.getFileVersions and posts REFRESH_FILE_LIST so file lists reload too. Non-200
 * replies reach only the base handling.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renvotor.MessageEvent
import cn.renladex.net.NetworkCallback

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PostCurrentVersionCallback(
    var context: Context,
    var viewModel: FileViewModel,
    private var fileId: Long, private var pageNum: Int,
) : NetworkCallback<Void>(context) {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        super.onResponse(call, response)
        if (response.code() == 200) {
            // fileId and pageNum are fixed at construction, so each request needs its own callback
            // instance.
            viewModel.getFileVersions(fileId, false, pageNum, context)
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        }
    }
}
