/*
 * A thin suspend layer between MessageViewModel and the MessageApi service. Each method wraps one
 * service call in a lambda and passes it, with the caller's StateLiveData and Context, to a
 * BaseRepository helper. Nothing is returned, so the live data is the only way a caller learns the
 * outcome. The view model calls these from coroutines on Dispatchers.IO.
 */
package com.drarevik.yozocloud.ui.message.network.repo

import android.content.Context

import cn.renladex.BaseRepository
import cn.renladex.net.StateLiveData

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

/**
 * Each call hands its request to executeResp (raw bodies) or executeBaseResp (the one call the
 * server wraps in BaseResp); the result reaches the caller through its StateLiveData.
 */
class MessageRepo(private val service: MessageApi) : BaseRepository() {

    suspend fun addWithPublish(body: RequestBody, stateLiveData: StateLiveData<CreateNoticeEntity>, mContext: Context) {
        // The body arrives already serialized as JSON by the view model.
        executeResp({ service.addWithPublish(body) }, stateLiveData, mContext)
    }

    suspend fun getEnterPriseNoticeList(
        pageSize: Int, pageNum: Int,
        stateLiveData: StateLiveData<EnterPriseNoticeResponse>, mContext: Context
    ) {
        // Arguments keep the order pageSize then pageNum all the way to the service.
        executeResp({ service.getEnterPriseNoticeList(pageSize, pageNum) }, stateLiveData, mContext)
    }

    suspend fun createAndDeployPacketPost(
        dto: CreatePacketPostDTO,
        stateLiveData: StateLiveData<PacketPostInfoDTO?>, mContext: Context
    ) {
        // The DTO is forwarded as is; its fields are filled by the view model.
        executeResp({ service.createAndDeployPacketPost(dto) }, stateLiveData, mContext)
    }

    suspend fun bellNotificationsLength(stateLiveData: StateLiveData<NotificationsMessageCount?>, mContext: Context) {
        // Always sends the constant 1 as the service's only argument; callers cannot change it.
        executeResp({ service.bellNotificationsLength(1) }, stateLiveData, mContext)
    }

    suspend fun bellNotification(stateLiveData: StateLiveData<NotificationsList?>, mContext: Context) {
        executeResp({ service.bellNotification() }, stateLiveData, mContext)
    }

    suspend fun dashboardUnreadCount(stateLiveData: StateLiveData<UnreadDashboardCountDTO?>, mContext: Context) {
        executeResp({ service.dashboardUnreadCount() }, stateLiveData, mContext)
    }

    /**
     * Carries no parameters; the raw ResponseBody is the result.
     */
    suspend fun touchDashBoard(stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        executeResp({ service.touchDashBoard() }, stateLiveData, mContext)
    }

    suspend fun getDashBoards(
        dto: QueryDashboardDTO,
        stateLiveData: StateLiveData<DashboardCollectionDTO>, mContext: Context
    ) {
        executeResp({ service.getDashBoards(dto) }, stateLiveData, mContext)
    }

    suspend fun teamInvite(noticeId: Long, status: Int, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        // Status is passed through unchanged; the view model documents the accepted values.
        executeResp({ service.teamInvite(noticeId, status) }, stateLiveData, mContext)
    }

    suspend fun unconfirmedCount(
        messageAppType: String,
        stateLiveData: StateLiveData<UnConfirmedCount>, mContext: Context
    ) {
        // The only call here that uses executeBaseResp.
        executeBaseResp({ service.unconfirmedCount(messageAppType) }, stateLiveData, mContext)
    }

    suspend fun listPublishedPacketPosts(
        packetId: Long,
        stateLiveData: StateLiveData<PacketPostInfoDTO>, mContext: Context
    ) {
        executeResp({ service.listPublishedPacketPosts(packetId) }, stateLiveData, mContext)
    }

    suspend fun getNoticeContent(
        id: Long,
        stateLiveData: StateLiveData<EnterPriseNoticeResponse.ListBean>, mContext: Context
    ) {
        // The result type is a single ListBean, the same element type the notice list uses.
        executeResp({ service.getNoticeContent(id) }, stateLiveData, mContext)
    }

    suspend fun confirmRead(noticeId: Long, userId: Long, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        // Both ids go to the service unchanged.
        executeResp({ service.confirmRead(noticeId, userId) }, stateLiveData, mContext)
    }

    suspend fun getSSoMessage(
        userId: Long, page: Int, size: Int,
        stateLiveData: StateLiveData<MessageApplicationList?>, mContext: Context
    ) {
        // The same fixed string goes in two argument positions around the user id; page and size
        // come from the caller.
        executeResp({ service.getSSoMessage("appyocloud", userId, "appyocloud", page, size) }, stateLiveData, mContext)
    }

    suspend fun readConfirmed(body: RequestBody, stateLiveData: StateLiveData<ResponseBody>, mContext: Context) {
        // The body is built by the view model as JSON.
        executeResp({ service.readConfirmed(body) }, stateLiveData, mContext)
    }
}
