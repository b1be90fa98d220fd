/*
 * Suspending Retrofit endpoints for ad lists and ad click counts, both wrapped in BaseResp.
 */
package com.drarevik.yozocloud.ui.main.network.repo

import cn.db.model.CmsAdvertisementData
import cn.renladex.beans.BaseResp
import com.drarevik.yozocloud.model.file.AddClickStatisticsBean
import retrofit2.http.GET
import retrofit2.http.Path

interface CmsApi {

    /**
     * Retrofit percent-encodes this value, so slashes in path do not add segments.
     */
    @GET("{path}")
    suspend fun getAdvertisementData(@Path("path") path: String): BaseResp<MutableList<CmsAdvertisementData>>

    @GET("/addClickStatistics/{id}")
    suspend fun addClickStatistics(@Path("id") id: Int): BaseResp<AddClickStatisticsBean>

}
