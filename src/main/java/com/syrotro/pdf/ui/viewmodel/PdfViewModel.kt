/*
 * Exposes two StateLiveData objects and fills them by running the matching PdfRepo download call
 * in a coroutine on the IO dispatcher within viewModelScope.
 */
package com.syrotro.pdf.ui.viewmodel

import androidx.lifecycle.viewModelScope
import cn.draberex.BaseViewModel
import cn.renladex.net.StateLiveData
import com.syrotro.pdf.ui.repo.PdfRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class PdfViewModel(private val repo: PdfRepo) : BaseViewModel() {
    val downPathLiveData = StateLiveData<String>()
    val downFileLiveData = StateLiveData<ResponseBody>()
    fun getDownloadUrl(fileIds: Long, version: Long) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getDownloadUrl(fileIds, version, downPathLiveData)
        }
    }

    fun getDownloadFile(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getDownloadFile(url, downFileLiveData)
        }
    }
}
