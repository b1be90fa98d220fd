/*
 * Callbacks a download presenter uses to report progress updates and the finished File.
 */
package com.syrotro.pdf.ui.viewmodel

import cn.ixtero.presenter.view.IMvpView
import com.lzy.okgo.model.Progress
import java.io.File

interface IFileDownView : IMvpView {
    fun onDownloadProgress(progress: Progress?)
    fun onDownloadSuccess(file: File?)
}
