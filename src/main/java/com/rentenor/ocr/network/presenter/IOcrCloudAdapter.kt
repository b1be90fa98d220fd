/*
 * No-op IOcrView implementation, so subclasses override only the callbacks they need.
 */
package com.rentenor.ocr.network.presenter

open class IOcrCloudAdapter : IOcrView {

    override fun onUploadUrlSuccess(fileId: Long) {

    }

    override fun onUploadError() {

    }

    override fun onFinish() {

    }

    override fun onException(throwable: String?) {

    }
}
