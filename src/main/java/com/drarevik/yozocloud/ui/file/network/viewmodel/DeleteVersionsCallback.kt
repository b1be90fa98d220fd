/*
 * Shows a success toast when the request answers 200. Other codes get only the base
 * NetworkCallback handling, with no event posted and no local change.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renladex.net.NetworkCallback
import cn.beldelix.YZToastUtil

import retrofit2.Call
import retrofit2.Response

class DeleteVersionsCallback(var context: Context) : NetworkCallback<Void>(context) {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        super.onResponse(call, response)
        if (response.code() == 200) {
            YZToastUtil.showMessage(context, "删除成功")
        }
    }
}
