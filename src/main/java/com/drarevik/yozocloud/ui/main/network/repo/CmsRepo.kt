/*
 * Forwards ad and click-statistics requests from CmsApi to BaseRepository's executeBaseResp, along
 * with the caller's StateLiveData and Context.
 */
package com.drarevik.yozocloud.ui.main.network.repo

import android.content.Context
import cn.db.model.CmsAdvertisementData
import cn.renladex.BaseRepository
import cn.renladex.net.StateLiveData
import com.drarevik.yozocloud.model.file.AddClickStatisticsBean

class CmsRepo(private val service: CmsApi) : BaseRepository() {

    //获取广告数据
    suspend fun getAdvertisementData(
        path: String,
        stateLiveData: StateLiveData<MutableList<CmsAdvertisementData>>,
        mContext: Context
    ) {
        // The request is passed as a lambda, so it runs only when executeBaseResp calls it.
        executeBaseResp(
            { service.getAdvertisementData(path) },
            stateLiveData,
            mContext
        )
    }

    //添加点击统计
    suspend fun addClickStatistics(
        id: Int,
        stateLiveData: StateLiveData<AddClickStatisticsBean>,
        mContext: Context
    ) {
        // Same pattern as above; the id goes into the click endpoint's URL path.
        executeBaseResp(
            { service.addClickStatistics(id) },
            stateLiveData,
            mContext
        )
    }

}
