/*
 * Declares one Retrofit GET that looks up findByJoin by app and joinType and parses the reply as a
 * PdfSortBean.
 */
package com.drarevik.yozocloud.ui.pdf.network.repo

import com.syrotro.pdf.model.PdfSortBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ApplianceApi {
    @GET("/certification/api/app/manage/findByJoin")
    suspend fun getFindByJoin(@Query("app") app: String,@Query("joinType") joinType: String): PdfSortBean
}
