/*
 * Wraps ApplianceApi for callers that hold a StateLiveData, handing the suspend request to
 * BaseRepository's executeResp together with the context.
 */
package com.drarevik.yozocloud.ui.pdf.network.repo

import android.content.Context
import cn.renladex.BaseRepository
import cn.renladex.net.StateLiveData
import com.syrotro.pdf.model.PdfSortBean

class ApplianceRepo(private val service: ApplianceApi) : BaseRepository() {
    suspend fun getFindByJoin(
        app: String,
        joinType: String,
        stateLiveData: StateLiveData<PdfSortBean>,
        mContext: Context
    ) {
        // Because it is passed as a lambda, the request is only made when executeResp invokes it.
        executeResp({ service.getFindByJoin(app, joinType) }, stateLiveData, mContext)
    }
}
