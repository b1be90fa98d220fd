/*
 * Declares two suspend Retrofit GET calls: one fetches a file version's download body, the other
 * looks up a folder by source type.
 */
package com.syrotro.pdf.network.repo

import com.syrotro.pdf.model.PdfFolderResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PdfApi{

    /**
     * The body is returned unparsed, so the caller reads the raw content.
     */
    @GET("/epdrive/api/v1/public/file/download/{fileId}/{version}")
    suspend fun getDownloadUrl(@Path("fileId") fileId: Long, @Path("version") version: Long): ResponseBody

    @GET("/epdrive/api/v1/source/staticFolderId")
    suspend fun staticFolderId(@Query("typeOfSource") typeOfSource: String):PdfFolderResponse
}
