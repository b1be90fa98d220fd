/*
 * Exposes a single lookup by app and join type. It runs on the IO dispatcher in viewModelScope and
 * passes the repository the shared findByJoinLiveData holder.
 */
package com.drarevik.yozocloud.ui.pdf.network.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.renladex.net.StateLiveData
import com.drarevik.yozocloud.ui.pdf.network.repo.ApplianceRepo
import com.syrotro.pdf.model.PdfSortBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplianceViewModel(private val repo: ApplianceRepo) : ViewModel() {

    fun getFindByJoin(app: String, joinType: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getFindByJoin(app, joinType,findByJoinLiveData, mContext)
        }
    }

    /**
     * This is the one holder observers read for every getFindByJoin call, whatever app or join
     * type is requested.
     */
    val findByJoinLiveData: StateLiveData<PdfSortBean> = StateLiveData()
}
