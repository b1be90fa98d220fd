/*
 * Exposes two StateLiveData holders for the UI to observe and fills them by handing each holder to
 * CmsRepo from a coroutine on Dispatchers.IO. One holder carries the advertisement list for a path
 * and the other carries the click-statistics result.
 */
package com.drarevik.yozocloud.ui.main.network.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.db.model.CmsAdvertisementData
import cn.renladex.net.StateLiveData

import com.drarevik.yozocloud.model.file.AddClickStatisticsBean
import com.drarevik.yozocloud.ui.main.network.repo.CmsRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CmsViewModel(private val repo: CmsRepo) : ViewModel() {

    val stateLiveData = StateLiveData<AddClickStatisticsBean>()
    val getAdvertisementLiveData = StateLiveData<MutableList<CmsAdvertisementData>>()
    fun getAdvertisementData(path: String, mContext: Context) {
        //初始化数据
        viewModelScope.launch(Dispatchers.IO) {
            // The repo gets the LiveData itself, so results arrive through it rather than as a
            // return value, and viewModelScope cancels the work when the ViewModel is cleared.
            repo.getAdvertisementData(path, getAdvertisementLiveData, mContext)
        }
    }

    fun addClickStatistics(id: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.addClickStatistics(id, stateLiveData, mContext)
        }
    }
}
