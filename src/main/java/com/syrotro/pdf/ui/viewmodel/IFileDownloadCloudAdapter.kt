/*
 * Gives every IFileDownView callback, including onFinish and onException from IMvpView, an empty
 * body, so a subclass can override just some of them.
 */
package com.syrotro.pdf.ui.viewmodel

import com.lzy.okgo.model.Progress
import java.io.File

open class IFileDownloadCloudAdapter : IFileDownView {
    override fun onDownloadProgress(progress: Progress?) {

    }

    override fun onDownloadSuccess(file: File?) {
    }

    override fun onFinish() {
    }

    override fun onException(throwable: String?) {
    }
}
