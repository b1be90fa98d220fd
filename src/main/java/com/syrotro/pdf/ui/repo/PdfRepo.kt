/*
 * Wraps two PdfApi download calls as lambdas and passes each one, with an optional StateLiveData,
 * to executeResp inherited from BaseRepository.
 */
package com.syrotro.pdf.ui.repo

import cn.draberex.BaseRepository
import cn.renladex.net.StateLiveData
import okhttp3.ResponseBody

class PdfRepo(private val service: PdfApi) : BaseRepository() {
    suspend fun getDownloadUrl(fileIds: Long, version: Long, stateLiveData: StateLiveData<String>?) {
        // The call is passed unevaluated, so executeResp decides when it runs.
        executeResp({ service.getDownloadUrl(fileIds, version) }, stateLiveData)
    }

    suspend fun getDownloadFile(url: String?, stateLiveData: StateLiveData<ResponseBody>?) {
        executeResp({ service.getDownloadFile(url) }, stateLiveData)
    }
}
