/*
 * Declares the Retrofit endpoints for starting an asynchronous conversion, polling file info by
 * hash, uploading by ycFileId and reading ConvertTime. Every call except upLoadYc is a suspend
 * function that returns the parsed BaseResp directly.
 */
package com.drarevik.yozocloud.ui.pdf.network.repo

import cn.renladex.beans.BaseResp
import com.syrotro.pdf.model.ConvertTime
import com.syrotro.pdf.model.PdfConvertResult
import com.syrotro.pdf.model.UploadYc
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface  ConvertApi {
    /**
     * section is sent as a query parameter and urlName as the url_name header, while the
     * caller-built JSON is the body.
     */
    @POST("/composite/asyncConvert")
    suspend  fun pdfConvert(@Query("app") app:String,@Query("section") section:Long,@Header("url_name") urlName: String, @Body convertBody: RequestBody): BaseResp<PdfConvertResult>

    /**
     * This POST carries only query parameters and sends no request body.
     */
    @POST("/statistics/fileInfo")
    suspend fun pdfPolling(@Query("app") app:String,@Query("fileHash")  fileHash:String,@Query("mergeYc")  mergeYc:Boolean):BaseResp<PdfConvertResult>

    /**
     * This hits the same endpoint as upLoadYcView but returns a Call, which sends nothing until
     * the caller executes or enqueues it.
     */
    @POST("/file/uploadYc")
    fun upLoadYc(@Header("url_name") urlName: String,@Header("nonce") nonce: String,@Query("app") app:String,@Query("module") module:String,@Query("ycFileId") ycFileId: Long ): Call<BaseResp<UploadYc>>
    @POST("/file/uploadYc")
    suspend fun upLoadYcView(@Header("url_name") urlName: String,@Header("nonce") nonce: String,@Query("app") app:String,@Query("module") module:String,@Query("ycFileId") ycFileId: Long ): BaseResp<UploadYc>

    @GET("/statistics/auth")
    suspend fun getConvertTimes(): BaseResp<ConvertTime>



}
