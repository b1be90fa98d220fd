/*
 * Declares the Retrofit HTTP endpoints that the upload code and other callers use for file info,
 * read marks, previews, access records, sharing, edit links, locks, upload and quota checks. Each
 * method only describes a request, and the caller must enqueue or execute the returned Call.
 * Uploading takes three of these endpoints in order: filePreUpload returns the signing fields,
 * getFileUpload sends them as a query, and postFileUpload sends the same fields with the file
 * bytes as a multipart body. Endpoints sit under two path roots, one for drive operations and one
 * for the file server.
 */
package cn.ellazo

import cn.welrolor.FileDownloadModel
import cn.welrolor.FileInfo
import cn.welrolor.FileMEditResponse
import cn.welrolor.FilePreUploadDTO
import cn.welrolor.FileServerPreUploadDTO
import cn.welrolor.PreviewFileModel
import cn.welrolor.SimpleFileVersionDto
import cn.renladex.beans.BaseResp
import cn.renladex.model.Empty
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at run time. Every path starts with "/", so Retrofit resolves
 * it against the host of the base URL and drops any path segment the base URL carries.
 */
interface PublicUtilApi {


    /**
     * The Call and its body are both declared nullable, so callers must handle a missing body as
     * well as a missing call.
     */
    @GET("/epdrive/api/v1/public/file/info/{fileId}")
    fun getFileInfoById(@Path("fileId") fileId: Long): Call<FileInfo?>?

    @POST("/epdrive/api/v1/file/filesRead")
    fun setFilesRead(@Body simpleFileVersionDto: MutableList<SimpleFileVersionDto>): Call<ResponseBody?>?

    @POST("/fileserver/api/file/upload")
    fun postFileUpload(@Body body: RequestBody): Call<BaseResp<FileDownloadModel>>

    /**
     * This uses the same path as postFileUpload but the GET method. Retrofit leaves a query
     * parameter out when its argument is null. UploadManager posts the file only when the response
     * errorCode is 1000 and handles any other code as a finished upload.
     */
    @GET("/fileserver/api/file/upload")
    fun getFileUpload(
        @Query("app")
        app: String?,
        @Query("appName")
        appName: String?,
        @Query("fileMd5")
        fileMd5: String?,
        @Query("nonce")
        nonce: String?,
        @Query("sign")
        sign: String?,
        @Query("taskId")
        taskId: String?
    ): Call<BaseResp<FileDownloadModel>>


    /**
     * The same PreviewFileModel type is sent as the request body and parsed from the response.
     */
    @POST("/epdrive/api/v1/public/filePreviewUrl")
    fun postFilePreviewUrl(@Body preview: PreviewFileModel): Call<PreviewFileModel?>?

    @POST("/epdrive/api/v1/fileAccess/{fileId}")
    fun postFileAccess(@Path("fileId") fileId: Long): Call<Empty?>?

    @POST("/epdrive/api/v1/notification/cooperation")
    fun cooperation(@Query("fileIds") fileIds: String): Call<ResponseBody?>?

    //单例分享文件下载
    @POST("/epdrive/api/v1/share/shareDownload/{fileId}")
    fun getShareDownload(
        @Path("fileId") fileId: Long,
        @Query("option") option: Int
    ): Call<ResponseBody?>

    // 多命名者编辑
    @POST("/epdrive/api/v1/file/editUrl")
    fun fileMEditUrl(@Body fileOperateDto: RequestBody): Call<FileMEditResponse?>

    // 预上传
    @POST("/epdrive/api/v1/file/preUpload")
    fun filePreUpload(@Body filePreUploadModel: FilePreUploadDTO): Call<FileServerPreUploadDTO?>

    //解锁
    @DELETE("/epdrive/api/v1/file/lock/{fileId}")
    fun unlockFile(@Path("fileId") fileId: Long, @Query("fileId") mFileId: Long):
            Call<ResponseBody?>

    //单例转发
    @POST("/epdrive/api/v1/share/shareReshare/{fileId}")
    fun getShareAgain(
        @Path("fileId") fileId: Long,
        @Query("option") option: Int
    ): Call<ResponseBody?>

    // 查询剩余流量大小和文件个数
    @GET("/epdrive/api/v1/corp/product/right/downloadSizeAndNum")
    fun downloadSizeAndNum(
        @Query("fileSize") fileSize: Long,
        @Query("fileNum") fileNum: Int
    ): Call<String>

    /**
     * The quota answer arrives as a plain String for the caller to interpret, like
     * downloadSizeAndNum above.
     */
    @GET("/epdrive/api/v1/corp/product/right/uploadSize")
    fun rightUploadSize(@Query("fileSize") fileSize: Long): Call<String>

    /**
     * The rightKey parameter picks which message text the server returns as a String.
     */
    @GET("/epdrive/api/v1/corp/product/right/errorMsg")
    fun rightErrorMsg(@Query("rightKey") rightKey: String): Call<String>

}
