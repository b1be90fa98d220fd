/*
 * Wraps four conversion-service requests. Each is launched on the IO dispatcher in viewModelScope,
 * so it is cancelled when the view model is cleared. Each request passes the repository its own
 * StateLiveData field, and observers read that field for that request's outcome. The caller's
 * Context is forwarded with every request.
 */
package com.drarevik.yozocloud.ui.pdf.network.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.renladex.beans.BaseResp
import cn.renladex.net.StateLiveData
import com.drarevik.yozocloud.ui.pdf.network.repo.ConvertRepo
import com.syrotro.pdf.model.ConvertTime
import com.syrotro.pdf.model.PdfConvertResult
import com.syrotro.pdf.model.UploadYc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConvertViewModel(private val repo: ConvertRepo) : ViewModel() {

    /**
     * Targets getConvertTimesLiveData and takes no parameters beyond the context the repository
     * receives.
     */
    fun getConvertTimes(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getConvertTimes(getConvertTimesLiveData, mContext)
        }
    }

    /**
     * Forwards urlName, nonce, app, module and ycFileId to the repository unchanged. Its holder
     * keeps the BaseResp wrapper rather than the bare UploadYc.
     */
    fun upLoadYc(
        urlName: String,
        nonce: String,
        app: String,
        module: String,
        ycFileId: Long,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.upLoadYc(urlName, nonce, app, module, ycFileId, upLoadYcLiveData, mContext)
        }
    }

    /**
     * othermap carries request fields beyond the fixed ones. srcFileSize may be null, while every
     * other argument is non-null.
     */
    fun pdfConvert(
        urlName: String,
        type: Long,
        convertType: Long,
        srcFileSize: String?,
        srcRelativePath: String,
        othermap: HashMap<String, Any?>,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.pdfConvert(
                urlName,
                type,
                convertType,
                srcFileSize,
                srcRelativePath,
                othermap,
                pdfConvertLiveData,
                mContext
            )
        }
    }

    /**
     * Results go to pdfPollingLiveData, apart from pdfConvertLiveData even though both hold
     * PdfConvertResult, so observers can tell a start response from a polling one.
     */
    fun pdfPolling(app: String, fileHash: String,mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.pdfPolling(app, fileHash,pdfPollingLiveData, mContext)
        }
    }

    val getConvertTimesLiveData: StateLiveData<ConvertTime> = StateLiveData()
    val upLoadYcLiveData: StateLiveData<BaseResp<UploadYc>> = StateLiveData()
    val pdfConvertLiveData: StateLiveData<PdfConvertResult> = StateLiveData()
    val pdfPollingLiveData: StateLiveData<PdfConvertResult> = StateLiveData()

}
