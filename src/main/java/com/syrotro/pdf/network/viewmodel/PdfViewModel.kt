/*
 * Holds one StateLiveData per endpoint and starts each repository call on Dispatchers.IO within
 * viewModelScope, so calls are cancelled when the ViewModel is cleared; callers observe the
 * LiveData fields.
 */
package com.syrotro.pdf.network.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.renladex.net.StateLiveData
import com.syrotro.pdf.model.PdfFolderResponse
import com.syrotro.pdf.network.repo.PdfRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class PdfViewModel(private val repo: PdfRepo) : ViewModel(){


    val downPathLiveData = StateLiveData<ResponseBody>()

    fun getDownloadUrl(fileIds: Long, version: Long, mContext: Context) {
        // Each call launches a separate coroutine, so repeated calls can run concurrently and all
        // write to downPathLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getDownloadUrl(fileIds, version, downPathLiveData,mContext)
        }
    }

    val staticFolderIdLiveData = StateLiveData<PdfFolderResponse>()

    fun staticFolderId(typeOfSource: String,mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.staticFolderId(typeOfSource, staticFolderIdLiveData,mContext)
        }
    }
}
