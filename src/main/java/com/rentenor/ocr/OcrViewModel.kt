/*
 * Forwards licenseRecog, file pre-upload and file upload requests to the repository on the IO
 * dispatcher within the ViewModel's scope. Each request type has its own state LiveData, which is
 * handed to the matching repository call so that results reach observers. Launches are cancelled
 * when the ViewModel is cleared.
 */
package com.rentenor.ocr

import androidx.lifecycle.viewModelScope
import cn.draberex.BaseViewModel
import cn.renladex.net.StateLiveData
import com.rentenor.ocr.model.FilePreUploadResponse
import com.rentenor.ocr.model.ResultResponse
import com.rentenor.ocr.model.UploadFileResponse
import com.rentenor.ocr.repo.OcrRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OcrViewModel(
    private val repo: OcrRepo
) : BaseViewModel() {

    val licenseRecogLiveData = StateLiveData<ResultResponse.ResultBean>()
    val preUploadLiveData = StateLiveData<FilePreUploadResponse>()
    val fileUploadLiveData = StateLiveData<UploadFileResponse>()

    /**
     * The key, secret, imgInfo and byteArray go to the repository unchanged, with no checks here.
     */
    fun licenseRecog(
        appKey: String,
        appSecret: String,
        imgInfo: Int,
        byteArray: ByteArray
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.licenseRecog(appKey, appSecret,imgInfo,byteArray,licenseRecogLiveData)
        }
    }

    fun preUploadExternalFile(
        filePath: String,
        typeOfSource: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.preUploadExternalFile(filePath, typeOfSource,preUploadLiveData)
        }
    }

    /**
     * All six strings pass through unchanged, so the caller must compute fileMd5, nonce and sign
     * beforehand.
     */
    fun fileUpload(
        appName: String,
        fileMd5: String,
        filePath: String,
        nonce: String,
        sign: String,
        taskId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.fileUpload(appName, fileMd5,filePath,nonce,sign, taskId,fileUploadLiveData)
        }
    }

}
