/*
 * Sends the upload request through Retrofit without a view model and reports success to a
 * caller-supplied UtilCallback. A lazily created shared instance is reached through getInstance.
 * upLoadYc builds the service for the PDF base URL and enqueues the call. It then either passes
 * the body to the callback or shows the server message as a toast.
 */
package com.drarevik.yozocloud.ui.pdf.network.viewmodel

import android.content.Context
import cn.renladex.RetrofitManager
import cn.renladex.Url
import cn.renladex.beans.BaseResp
import cn.renladex.net.NetworkCallback
import cn.renladex.net.UtilCallback
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.ui.pdf.network.repo.ConvertApi
import com.syrotro.pdf.model.UploadYc
import retrofit2.Call
import retrofit2.Response

class PdfUtilCloud {

    companion object {
        private var instance: PdfUtilCloud? = null

        /**
         * The first call creates an instance and stores it inside a lock on the class. Later calls
         * skip the lock and return the stored one.
         */
        fun getInstance(): PdfUtilCloud {
            if (instance == null) {
                val cloud: PdfUtilCloud
                synchronized(PdfUtilCloud::class.java) {
                    cloud = PdfUtilCloud()
                    instance = cloud
                }
                return cloud
            }
            return instance as PdfUtilCloud
        }
    }

    fun upLoadYc(
        context: Context,
        urlName: String,
        nonce: String,
        app: String,
        module: String,
        ycFileId: Long,
        callback: UtilCallback<BaseResp<UploadYc>>
    ) {
        // The service is rebuilt on every call. Because the request is queued with enqueue,
        // upLoadYc returns before any response arrives.
        RetrofitManager.initRetrofit(Url.getUrlPdf(true), false, 0)
            .getService(ConvertApi::class.java).upLoadYc(urlName, nonce, app, module, ycFileId)
            .enqueue(object : NetworkCallback<BaseResp<UploadYc>>(context) {
                override fun onResponse(
                    call: Call<BaseResp<UploadYc>>,
                    response: Response<BaseResp<UploadYc>>
                ) {
                    // Lets NetworkCallback run its own handling before the status checks below.
                    super.onResponse(call, response)
                    // Only HTTP 200 leads to the callback or the toast. Any other status produces
                    // neither here.
                    if (response.code() == 200) {
                        // An errorcode of 0 counts as success. With errorcode 1, for example, the
                        // body's message is toasted and onSuccess is never called.
                        if (response.body()!!.errorcode == 0) {
                            callback.onSuccess(response.body())
                        } else {
                            YZToastUtil.showMessage(context, response.body()!!.message)
                        }
                    }
                }
            })
    }
}
