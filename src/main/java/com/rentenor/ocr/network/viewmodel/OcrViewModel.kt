/*
 * Starts three repository operations: license recognition, pre-upload of an external file, and
 * file upload. Each call launches in viewModelScope on Dispatchers.IO and returns at once, so it
 * produces no result of its own. Instead, each call hands the repo one of this ViewModel's
 * StateLiveData fields, and the UI observes that field for the outcome. Coroutines launched this
 * way are cancelled when the ViewModel is cleared. Nothing here enforces an order among the calls,
 * so fileUpload relies on the caller to supply the nonce, sign and taskId.
 */
package com.rentenor.ocr.network.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.renladex.net.StateLiveData

import com.drarevik.yozocloud.model.file.FilePreUploadResponse
import com.rentenor.ocr.model.ResultResponse
import com.rentenor.ocr.model.UploadFileResponse
import com.rentenor.ocr.network.repo.OcrRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OcrViewModel(private val repo: OcrRepo) : ViewModel() {
    /**
     * Created once per ViewModel, so every licenseRecog call reports into this same holder.
     */
    val licenseRecogLiveData = StateLiveData<ResultResponse.ResultBean>()
    fun licenseRecog(
        appKey: String,
        appSecret: String,
        imgInfo: Int,
        byteArray: ByteArray,
        mContext: Context
    ) {
        // The byte array reference is passed to the repo as is, so later changes by the caller are
        // visible to it.
        viewModelScope.launch(Dispatchers.IO) {
            repo.licenseRecog(
                appKey,
                appSecret,
                imgInfo,
                byteArray,
                licenseRecogLiveData,
                mContext
            )

        }

    }

    /**
     * Shared by all preUploadExternalFile calls and observed for the pre-upload response.
     */
    val preUploadLiveData = StateLiveData<FilePreUploadResponse>()

    fun preUploadExternalFile(
        filePath: String,
        typeOfSource: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.preUploadExternalFile(filePath, typeOfSource, preUploadLiveData, mContext)
        }
    }

    val fileUploadLiveData = StateLiveData<UploadFileResponse>()

    fun fileUpload(
        appName: String,
        fileMd5: String,
        filePath: String,
        nonce: String,
        sign: String,
        taskId: String,
        mContext: Context
    ) {
        // Runs off the main thread, and the outcome reaches observers only through
        // fileUploadLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.fileUpload(
                appName,
                fileMd5,
                filePath,
                nonce,
                sign,
                taskId,
                fileUploadLiveData,
                mContext
            )
        }

    }


}
