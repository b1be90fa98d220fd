/*
 * Handles the reply to a move request whose 200 body is a list of per-item BaseResp results. The
 * move counts as a success only if every entry has success set: it then toasts, posts
 * REFRESH_FILE_LIST and then FINISH_PAGE. Otherwise it shows the first failing entry's message. A
 * 400 is parsed here from the error body into an ErrorBody, whose code picks a toast text or a
 * MolaDialog tip type.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renvotor.MessageEvent
import cn.renladex.beans.Empty
import cn.renladex.beans.BaseResp
import cn.renladex.model.ErrorBody
import cn.renladex.net.NetworkCallback
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.MolaDialog

import com.drarevik.yozocloud.R

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class PostFileMoveCallback(private var activity: Context) :
    NetworkCallback<MutableList<BaseResp<Empty>>>(activity) {

    override fun onResponse(call: Call<MutableList<BaseResp<Empty>>>, response: Response<MutableList<BaseResp<Empty>>>) {
        // An error body reads once: a 400 is left to the branch below, not to the base class.
        if (response.code() != 400) super.onResponse(call, response)
        if (response.code() == 200) {
            val baseResp = response.body()
            // A null or empty list on a 200 shows nothing and posts nothing.
            if (response.body() != null) {
                if (response.body()!!.isNotEmpty()) {
                    // One false entry fails the whole batch; for example, with three results where
                    // only the second is false, the failure toast shows the second entry's
                    // message.
                    var isSuccess = true
                    baseResp!!.forEach {
                        if (!it.success) {
                            isSuccess = false
                        }
                    }
                    if (isSuccess) {
                        YZToastUtil.showAgain(activity, "移动成功！")
                        EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
                        EventBus.getDefault().post(MessageEvent("FINISH_PAGE"))
                    } else {
                        // Shows the message of the first entry that failed.
                        YZToastUtil.showAgain(
                            activity,
                            baseResp!!.first { !it.success }.message
                        )
                    }
                }
            }
        } else if (response.code() == 400) {
            // A 400 without an error body is dropped silently.
            if (response.errorBody() == null) return
            // The cast throws if fromJson returns null or some other type.
            val errorBodyObj = YZConvertUtil.fromJson(response.errorBody(), ErrorBody::class.java) as ErrorBody
            // Server error codes returned for a rejected move
            when (errorBodyObj.code) {
                320 -> {
                    YZToastUtil.showMessage(activity, activity.getString(R.string.A0550))
                }
                336 -> {
                    YZToastUtil.showMessage(activity, activity.getString(R.string.A2014))
                }
                328 -> {
                    MolaDialog.showWithTipType(9, activity)
                }
                329 -> {
                    MolaDialog.showWithTipType(10, activity)
                }
                else -> {
                    // Any unlisted code falls back to the generic message.
                    YZToastUtil.showMessage(activity, activity.getString(R.string.A0548))
                }
            }
        }
    }
}
