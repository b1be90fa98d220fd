/*
 * Declares the Retrofit GET endpoints of a separate template service: recommended templates, a
 * paged template list, and two label lists. Every method is a suspend function that sends all of
 * its inputs as query parameters. Each response wraps its payload in BaseResp, so callers unwrap
 * that envelope before using the list or page inside.
 */
package com.drarevik.yozocloud.ui.file.network.repo

import cn.renladex.beans.BaseResp
import com.drarevik.yozocloud.ui.file.network.model.ModelLabelModel
import com.drarevik.yozocloud.ui.file.network.model.ModelTagModel
import com.drarevik.yozocloud.ui.file.network.model.RecommendModel
import com.drarevik.yozocloud.ui.file.network.model.TemplateListModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every method takes an app string first. The parameters are non-null with no defaults, so each
 * call must supply every query value explicitly.
 */
interface ModelApi {
    /**
     * 推荐模版
     */
    @GET("/yomoer/api/office/mobile/template/recommend")
    suspend fun getRecommendModel(
        @Query("app") app: String,
        @Query("type") type: Int,
        @Query("showType") showType: Int,
        @Query("pageSize") pageSize :Int,
    ) : BaseResp<List<RecommendModel>>

    /**
     * 模版列表
     */
    @GET("/yomoer/api/office/mobile/template/list")
    suspend fun getTemplateList(
        @Query("app") app: String,
        @Query("label") label: String,
        @Query("type") type: Int,
        @Query("showType") showType: Int,
        @Query("free") free: Int,
        @Query("keyword") keyword: String,
        @Query("pageSize") pageSize :Int,
        @Query("pageNum") pageNum :Int
    ) : BaseResp<TemplateListModel>

    /**
     * 模版标签（精选）内容类型type：0-全部  1-文档  2-表格   3-演示
     * 位置 mine：我的页面 all: 全部
     */
    @GET("/yomoer/api/office/mobile/template/label")
    suspend fun getTemplateLabel(
        @Query("app") app: String,
        @Query("location") location: String,
        @Query("type") type: Int
    ) : BaseResp<List<ModelLabelModel>>
    /**
     * 模版标签（我的）内容类型type：0-全部  1-文档  2-表格   3-演示
     */
    @GET("/yomoer/api/office/mobile/yozocloud/label")
    suspend fun getModelLabel(
        @Query("app") app: String,
        @Query("type") type: Int,
        @Query("count") count: Int
    ) : BaseResp<List<ModelTagModel>>
}
