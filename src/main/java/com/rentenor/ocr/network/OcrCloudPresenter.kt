/*
 * Uploads a local file to the cloud and reports the result to the attached IOcrView.
 * postFileUpload gets a prepared request from OcrCloudHttp and executes it. Its callback then
 * unwraps the nested reply into a file id or signals an error, and skips the view once it is
 * detached.
 */
package com.rentenor.ocr.network

import android.content.Context
import android.util.Log
import cn.ixtero.HttpNewsCallback
import cn.ixtero.model.AMBasePlusDto
import cn.ixtero.presenter.ContextPresenter
import com.google.gson.Gson
import com.rentenor.ocr.model.AppResponseBody
import com.rentenor.ocr.model.UploadFileResponse
import com.rentenor.ocr.network.http.OcrCloudHttp
import com.rentenor.ocr.network.presenter.IOcrView
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest

class OcrCloudPresenter(appContext: Context) : ContextPresenter<IOcrView>(appContext) {

    /**
     * Shared singleton, so every presenter uses the same request builder.
     */
    private var mOcrCloudHttp: OcrCloudHttp = OcrCloudHttp.get()


    fun postFileUpload(
        filePath: String,
        appName: String,
        fileMd5: String,
        nonce: String,
        sign: String,
        taskId: String
    ) {
        val postRequest: PostRequest<AMBasePlusDto<UploadFileResponse>> =
            mOcrCloudHttp.postFileUpload(context, appName, fileMd5, filePath, nonce, sign, taskId)
        postRequest.execute(object :
            HttpNewsCallback<AMBasePlusDto<UploadFileResponse>>(context, 0, 1, true, "\u63d0\u793a", "\u5bfc\u51fa\u4e2d...") {

            override fun onSuccess(response: Response<AMBasePlusDto<UploadFileResponse>>?) {
                // The reply can arrive after the screen is gone, so view callbacks are dropped
                // when no view is attached.
                if (!isViewAttached || mvpView == null) return
                val body: AMBasePlusDto<UploadFileResponse> = response!!.body()
                val appResponseData: UploadFileResponse.AppResponseDataBean = body.data.appResponseData
                // The envelope's body is itself a JSON string, so it is parsed a second time to
                // reach the file id.
                val appResponseBody: AppResponseBody = Gson().fromJson(appResponseData.body, AppResponseBody::class.java)

                mvpView.onUploadUrlSuccess(appResponseBody.data.fileId)
            }

            override fun onError(response: Response<AMBasePlusDto<UploadFileResponse>>) {
                // Base error handling runs before the attachment check, so it happens even when no
                // view is attached.
                super.onError(response)
                if (!isViewAttached || mvpView == null) return
                mvpView.onUploadError()
            }

            override fun onFinish() {
                super.onFinish()
                Log.i("CallMessage", "onFinish")
            }

            override fun uploadProgress(progress: Progress) {
                super.uploadProgress(progress)
                Log.i("CallMessage", progress.priority.toString())
            }

        })

    }


}
