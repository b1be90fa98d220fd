/*
 * Retrofit endpoints for license recognition and for a two-step file upload (pre-upload record,
 * then multipart file), each a suspend call returning a BaseResp wrapper. OcrRepo builds every
 * request body and calls these methods.
 */
package com.rentenor.ocr.network.repo

import cn.renladex.beans.BaseResp
import com.drarevik.yozocloud.model.file.FilePreUploadResponse
import com.rentenor.ocr.model.ResultResponse
import com.rentenor.ocr.model.UploadFileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The upload paths begin with "/", so Retrofit resolves them against the host root of the base
 * URL, dropping any path the base URL carries. licenseRecog instead takes the whole address as its
 * url argument.
 */
interface OcrApi {

    /**
     * url, a full address (OcrRepo.licenseRecogUrl), replaces the Retrofit base URL, so only this
     * call goes to a separate host; key and secret travel as headers.
     */
    @POST
    suspend fun licenseRecog(
        @Url url: String,
        @Header("app-key") appKey: String,
        @Header("app-secret") appSecret: String,
        @Query("img_info") img_info: Int,
        @Body requestBody: RequestBody
    ): BaseResp<ResultResponse.ResultBean>

    //文件上传预处理
    @POST("/epdrive/api/v1/external/preUpload")
    suspend fun preUploadExternalFile(
        @Body requestBody: RequestBody
    ): BaseResp<FilePreUploadResponse>

    //文件上传
    @Multipart
    @POST("/fileserver/api/file/upload")
    suspend fun fileUpload(
        @Query("appName") appName: String,
        @Query("fileMd5") fileMd5: String,
        @Query("nonce") nonce: String,
        @Query("sign") sign: String,
        @Query("taskId") taskId: String,
        @Part file: MultipartBody.Part
    ): BaseResp<UploadFileResponse>
}
