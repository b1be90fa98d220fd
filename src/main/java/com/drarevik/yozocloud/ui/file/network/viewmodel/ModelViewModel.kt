/*
 * Runs four template queries in the background through ModelRepo. Each public method starts a
 * coroutine on viewModelScope with Dispatchers.IO and passes the repo a fixed "yozoCloudMobile"
 * string, the caller's arguments, the Context, and one of this class's StateLiveData fields.
 * Callers invoke a method and observe the matching field. No method returns a value.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.renladex.net.StateLiveData
import com.drarevik.yozocloud.ui.file.network.model.ModelLabelModel
import com.drarevik.yozocloud.ui.file.network.model.ModelTagModel
import com.drarevik.yozocloud.ui.file.network.model.RecommendModel
import com.drarevik.yozocloud.ui.file.network.model.TemplateListModel
import com.drarevik.yozocloud.ui.file.network.repo.ModelRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

final class ModelViewModel constructor(
    private val repo: ModelRepo
) : ViewModel() {

    /**
     * Each StateLiveData is created once per ViewModel, so every call of its method passes the
     * repo this same instance.
     */
    val getModelLabelLiveData = StateLiveData<List<ModelTagModel>>()
    fun getModelLabel(type: Int, count: Int, mContext: Context) {
        // Dispatchers.IO keeps the repo call off the main thread, and viewModelScope cancels the
        // coroutine when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getModelLabel("yozoCloudMobile", type, count, getModelLabelLiveData, mContext)
        }
    }

    val getRecommendModelLiveData = StateLiveData<List<RecommendModel>>()
    fun getRecommendModel(type: Int, showType: Int, pageSize: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getRecommendModel(
                "yozoCloudMobile",
                type,
                showType,
                pageSize,
                getRecommendModelLiveData,
                mContext
            )
        }
    }

    val getTemplateListLiveData = StateLiveData<TemplateListModel>()
    fun getTemplateList(
        label: String,
        type: Int,
        showType: Int,
        free: Int,
        keyword: String,
        pageSize: Int,
        pageNum: Int,
        mContext: Context
    ) {
        // Paging is left to the caller: for pageNum 1 then 2 with one pageSize, both calls go to
        // one shared getTemplateListLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getTemplateList(
                "yozoCloudMobile",
                label,
                type,
                showType,
                free,
                keyword,
                pageSize,
                pageNum,
                getTemplateListLiveData, mContext
            )
        }
    }

    val getTemplateLabelLiveData = StateLiveData<List<ModelLabelModel>>()
    fun getTemplateLabel(location: String, type: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getTemplateLabel(
                "yozoCloudMobile",
                location,
                type,
                getTemplateLabelLiveData,
                mContext
            )
        }
    }
}
