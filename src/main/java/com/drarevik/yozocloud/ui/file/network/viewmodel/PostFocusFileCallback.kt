/*
 * Relays a bodiless reply to the caller's UtilCallback. A 200 hands onSuccess the body, which is
 * null for Void. A network failure skips the base handler and only toasts the throwable's message.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renladex.net.NetworkCallback
import cn.renladex.net.UtilCallback
import cn.beldelix.YZToastUtil

import retrofit2.Call
import retrofit2.Response

class PostFocusFileCallback(
    private val context: Context,
    private val callback: UtilCallback<Void>
) : NetworkCallback<Void>(context) {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        super.onResponse(call, response)
        if (response.code() == 200)
            callback.onSuccess(response.body())
    }

    /**
     * The toast is the only failure handling here, since super is not called.
     */
    override fun onFailure(call: Call<Void>, t: Throwable) {
        YZToastUtil.showAgain(context, t.message)
    }
}
