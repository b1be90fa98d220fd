/*
 * Callbacks the upload presenter uses to report a file id or a failure.
 */
package com.rentenor.ocr.network.presenter

import cn.ixtero.presenter.view.IMvpView

interface IOcrView : IMvpView {

    fun onUploadUrlSuccess(fileId: Long)
    fun onUploadError()

}
