/*
 * Passes each PdfApi call as a lambda to executeResp, along with the caller's StateLiveData and
 * Context; the methods return nothing, so callers get results only through that LiveData.
 */
package com.syrotro.pdf.network.repo

import android.content.Context
import cn.renladex.BaseRepository
import cn.renladex.net.StateLiveData
import com.syrotro.pdf.model.PdfFolderResponse
import okhttp3.ResponseBody

class PdfRepo(private val service: PdfApi) : BaseRepository() {
    /**
     * fileIds is sent as the single fileId path value.
     */
    suspend fun getDownloadUrl(fileIds: Long, version: Long, stateLiveData: StateLiveData<ResponseBody>,mContext: Context) {
        executeResp({
            service.getDownloadUrl(fileIds, version)
        }, stateLiveData, mContext)
    }

    suspend fun staticFolderId(typeOfSource: String, stateLiveData: StateLiveData<PdfFolderResponse>,mContext: Context) {
        executeResp({
            service.staticFolderId(typeOfSource)
        }, stateLiveData, mContext)
    }
}
