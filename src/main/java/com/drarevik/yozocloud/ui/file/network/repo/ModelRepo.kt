/*
 * Fetches template data for the file screens: labels, label-based recommendations, paged template
 * lists and label search. Each suspend method wraps one ModelApi call in a lambda and passes it,
 * with the caller's StateLiveData and Context, to the inherited executeBaseResp; nothing is
 * returned, so callers read the outcome from the StateLiveData and must call these methods from a
 * coroutine.
 */
package com.drarevik.yozocloud.ui.file.network.repo

import android.content.Context

import cn.renladex.BaseRepository
import cn.renladex.net.StateLiveData

import com.drarevik.yozocloud.ui.file.network.model.ModelLabelModel
import com.drarevik.yozocloud.ui.file.network.model.ModelTagModel
import com.drarevik.yozocloud.ui.file.network.model.RecommendModel
import com.drarevik.yozocloud.ui.file.network.model.TemplateListModel

/**
 * The injected ModelApi is the repository's only state, and every request goes through it.
 */
class ModelRepo(private val service: ModelApi) : BaseRepository(){

    // 获取模板标签
    suspend fun getModelLabel(
        app: String,
        type: Int,
        count: Int,
        stateLiveData: StateLiveData<List<ModelTagModel>>,
        mContext: Context,
    ) {
        // The service call is wrapped in a lambda rather than made here, so executeBaseResp
        // decides when it runs.
        executeBaseResp({
            service.getModelLabel(app, type, count)
        }, stateLiveData, mContext)
    }

    // 模板库根据标签获取推荐模板
    suspend fun getRecommendModel(
        app: String,
        type: Int,
        showType: Int,
        pageSize: Int,
        stateLiveData: StateLiveData<List<RecommendModel>>,
        mContext: Context,
    ) {
        executeBaseResp({
            service.getRecommendModel(app, type, showType, pageSize)
        }, stateLiveData, mContext)
    }

    // 获取模板列表
    suspend fun getTemplateList(
        app:String,
        label:String,
        type:Int,
        showType:Int,
        free:Int,
        keyword:String,
        pageSize:Int,
        pageNum:Int,
        stateLiveData: StateLiveData<TemplateListModel>,
        mContext: Context,
    ) {
        // All eight query arguments pass through unchanged and in order, so paging rests entirely
        // on the caller's pageSize and pageNum.
        executeBaseResp({
            service.getTemplateList(app, label, type, showType, free, keyword, pageSize, pageNum)
        }, stateLiveData, mContext)
    }

    // 模板标签搜索
    suspend fun getTemplateLabel(
        app:String,
        location: String,
        type:Int,
        stateLiveData: StateLiveData<List<ModelLabelModel>>,
        mContext: Context,
    ) {
        executeBaseResp({
            service.getTemplateLabel(app, location, type)
        }, stateLiveData, mContext)
    }
}
