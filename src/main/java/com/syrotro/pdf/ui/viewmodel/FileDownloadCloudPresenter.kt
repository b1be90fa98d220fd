/*
 * Starts a file download through the shared FileDownloadHttp request and passes its callbacks on
 * to the attached IFileDownView: each progress update as it arrives, then the downloaded File on
 * success.
 */
package com.syrotro.pdf.ui.viewmodel

import android.content.Context
import cn.ixtero.FileCallback
import cn.ixtero.presenter.ContextPresenter
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import java.io.File

class FileDownloadCloudPresenter(appContext: Context) : ContextPresenter<IFileDownView>(appContext) {

    /**
     * Every presenter gets the same FileDownloadHttp object from getInstance.
     */
    private var mFileHttp: FileDownloadHttp? = FileDownloadHttp().getInstance()
    fun downloadFile(url: String?, fileDir: String?, fileName: String?) {
        mFileHttp!!.downLoadPdfFile(context, url)
                .execute(object : FileCallback(fileDir, fileName) {
                    override fun onSuccess(response: Response<File>) {
                        // mvpView may be null when no view is attached, and then the result is
                        // dropped.
                        mvpView?.apply { onDownloadSuccess(response.body()) }
                    }

                    override fun downloadProgress(progress: Progress) {
                        super.downloadProgress(progress)
                        mvpView?.apply { onDownloadProgress(progress) }
                    }
                })
    }
}
