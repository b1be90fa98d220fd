/*
 * Retrofit endpoint declarations whose suspend calls DemoRepo wraps.
 */
package cn.renladex.demo.repo

import cn.db.model.SupportFilesBean
import cn.renladex.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DemoApi {
    /**
     * Leading slash resolves from host root, ignoring any base URL path.
     */
    @GET("/epdrive/api/file/supportFiles")
    suspend fun demo(@Query("app") app:String): BaseResp<SupportFilesBean>

    /**
     * No leading slash, so this path resolves relative to the base URL; the app value goes in the
     * form body.
     */
    @POST("epdrive/api/contact/latestContacts")
    @FormUrlEncoded
    suspend fun demo2(@Field("app") app:String): BaseResp<SupportFilesBean>
}
