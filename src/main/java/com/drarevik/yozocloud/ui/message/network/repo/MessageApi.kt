/*
 * Declares the Retrofit endpoints for notices, packet posts and invites, bell notifications,
 * messages from the /message service and dashboard panels. Every method is a suspend function, so
 * it must be called from a coroutine, and a non-2xx reply is thrown as an HttpException rather
 * than returned. Paths begin with a slash, so they resolve from the host root and ignore any path
 * on the base URL. A result declared nullable comes back as null on a 204 or 205 reply, while a
 * non-null one fails there. ResponseBody results are left unparsed and must be closed by the
 * caller.
 */
package com.drarevik.yozocloud.ui.message.network.repo

import cn.renladex.beans.BaseResp

import com.drarevik.yozocloud.model.message.CreateNoticeEntity
import com.drarevik.yozocloud.model.message.EnterPriseNoticeResponse
import com.drarevik.yozocloud.model.message.MessageApplicationList
import com.drarevik.yozocloud.ui.file.network.model.QueryDashboardDTO
import com.drarevik.yozocloud.ui.message.network.model.CreatePacketPostDTO
import com.drarevik.yozocloud.ui.message.network.model.DashboardCollectionDTO
import com.drarevik.yozocloud.ui.message.network.model.NotificationsList
import com.drarevik.yozocloud.ui.message.network.model.NotificationsMessageCount
import com.drarevik.yozocloud.ui.message.network.model.PacketPostInfoDTO
import com.drarevik.yozocloud.ui.message.network.model.UnConfirmedCount
import com.drarevik.yozocloud.ui.message.network.model.UnreadDashboardCountDTO

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageApi {

    /**
     * 创建一条消息
     */
    @POST("/epdrive/api/v1/admin/notice")
    suspend fun addWithPublish(@Body noticeEntity: RequestBody): CreateNoticeEntity

    /* 个人消息*/

    /**
     * 获取所有消息
     */
    @GET("/epdrive/api/v1/notice/personal/allInfo")
    suspend fun getEnterPriseNoticeList(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): EnterPriseNoticeResponse

    /**
     * 已读个人消息
     */
    @PUT("/epdrive/api/v1/notice/personal/confirmRead")
    suspend fun confirmRead(
        @Query("noticeId") noticeId: Long,
        @Query("userId") userId: Long
    ): ResponseBody

    /**
     * 消息详情
     */
    @GET("/epdrive/api/v1/notice/personal/{id}")
    suspend fun getNoticeContent(@Path("id") id: Long): EnterPriseNoticeResponse.ListBean

    /**
     * The DTO is serialized as the request body, and the nullable result lets a bodiless reply
     * return null instead of failing.
     */
    @POST("/epdrive/api/v1/packet/packetPost")
    suspend fun createAndDeployPacketPost(@Body createPacketPostDTO: CreatePacketPostDTO): PacketPostInfoDTO?

    /**
     * 是否有新消息
     */
    @GET("/epdrive/api/v1/notification/bellNotificationsLength")
    suspend fun bellNotificationsLength(@Query("isNeed") isNeed: Int):
            NotificationsMessageCount?

    /**
     * 消息列表
     */
    @GET("/epdrive/api/v1/notification/bellNotification")
    suspend fun bellNotification(): NotificationsList?

    /**
     * 新 SSO 的消息接口
     */
    @GET("/message/api/notify/list")
    suspend fun getSSoMessage(
        @Query("app") app: String,
        @Query("userId") userId: Long,
        @Query("messageAppType") messageAppType: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): MessageApplicationList?




    /**
     * 未读面板消息数
     */
    @GET("/epdrive/api/v1/dashboard/unreadDashboardCount")
    suspend fun dashboardUnreadCount(): UnreadDashboardCountDTO?



    /**
     * 获取静态面板
     */
    @GET("/epdrive/api/v1/dashboard/touchDashBoard")
    suspend fun touchDashBoard(): ResponseBody

    /**
     * 获取所有面板
     */
    @POST("/epdrive/api/v1/dashboard/formatDashBoard")
    suspend fun getDashBoards(@Body mModel: QueryDashboardDTO): DashboardCollectionDTO


    /**
     * 团队收件箱确认
     */
    @PUT("/epdrive/api/v1/packet/invite/{noticeId}")
    suspend fun teamInvite(
        @Path("noticeId") noticeId: Long,
        @Query("status") status: Int
    ): ResponseBody

    /**
     * Unlike the other endpoints, this count arrives wrapped in BaseResp, so callers unwrap it
     * before use; messageAppType is sent as a query parameter.
     */
    @GET("/message/api/notify/unconfirmedCount")
    suspend fun unconfirmedCount(@Query("messageAppType") messageAppType: String)
            : BaseResp<UnConfirmedCount>

    /**
     * 已读确认
     */
    @PUT("/message/api/notify/confirmed")
    suspend fun readConfirmed(
        @Body requestBody: RequestBody
    ): ResponseBody

    /*
    * 包及包的发布情况
    * */

    @GET("/epdrive/api/v1/packet/{packetId}/newestPacketPost")
    suspend fun listPublishedPacketPosts(
        @Path("packetId") packetId: Long,
    ): PacketPostInfoDTO

}
