/*
 * Adapts ConvertApi calls for StateLiveData consumers by passing each request as a lambda to
 * BaseRepository's executeBaseResp or executeResp. executeBaseResp is used where the API returns
 * BaseResp<T> but the live data holds T, and executeResp where both types match. Only pdfConvert
 * assembles its own JSON body.
 */
package com.drarevik.yozocloud.ui.pdf.network.repo

import android.content.Context
import cn.renladex.BaseRepository
import cn.renladex.beans.BaseResp
import cn.renladex.net.StateLiveData
import com.google.gson.GsonBuilder
import com.syrotro.pdf.model.ConvertTime
import com.syrotro.pdf.model.PdfConvertResult
import com.syrotro.pdf.model.UploadYc
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap

class ConvertRepo(private val service: ConvertApi) : BaseRepository() {

    suspend fun getConvertTimes(stateLiveData: StateLiveData<ConvertTime>,mContext: Context){
        executeBaseResp({ service.getConvertTimes() },stateLiveData,mContext)
    }

    suspend fun upLoadYc(
        urlName: String,nonce: String,app:String,module:String,ycFileId: Long,
        stateLiveData: StateLiveData<BaseResp<UploadYc>>,
        mContext: Context) {
        executeResp({ service.upLoadYcView(urlName,nonce,app,module,ycFileId) },stateLiveData,mContext)
    }
    /**
     * 提交转换
     */
    suspend fun pdfConvert(urlName: String,type:Long,convertType: Long,srcFileSize: String?,
                           srcRelativePath: String,othermap:HashMap<String, Any?>,
        stateLiveData: StateLiveData<PdfConvertResult>,
        mContext: Context){
        val postBodyMap = HashMap<String, Any?>()
        // This turns the Long into a string and then an Int, so 3L becomes 3. A value outside the
        // Int range throws NumberFormatException.
        postBodyMap["convertType"] = "${convertType}".toInt()
        postBodyMap["srcFileSize"] = srcFileSize
        postBodyMap["srcRelativePath"] = srcRelativePath
        // Extra entries are added after the fixed keys, so an othermap key such as convertType
        // replaces the value set above.
        if (othermap.size!=0){
            postBodyMap.putAll(othermap)
        }
        var gson = GsonBuilder().enableComplexMapKeySerialization().create()
        // Gson drops null values by default, so a null srcFileSize leaves that key out of the
        // JSON.
        val body = gson.toJson(postBodyMap).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // app is fixed to appyocloud here, while pdfPolling takes it from the caller.
        executeBaseResp({ service.pdfConvert("appyocloud",type, urlName,body) },stateLiveData,mContext)
    }
    /**
     * 轮询
     */
    suspend fun pdfPolling(app:String, fileHash: String, stateLiveData: StateLiveData<PdfConvertResult>,
                          mContext: Context) {
        // mergeYc is always sent as true.
        executeBaseResp({ service.pdfPolling(app,fileHash,true) },stateLiveData,mContext)
    }
}
