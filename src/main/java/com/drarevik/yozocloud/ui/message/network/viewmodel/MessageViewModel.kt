/*
 * Pairs each request with one StateLiveData property declared just above its function. The
 * function builds any request object or JSON body, launches into viewModelScope and hands the work
 * and that live data to MessageRepo. Repeated calls report to the same live data, so screens
 * register their observers first, as the notice and message screens do. Coroutines are tied to
 * viewModelScope and stop when the view model is cleared.
 */
package com.drarevik.yozocloud.ui.message.network.viewmodel

import android.content.Context

import cn.db.UserCache

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.renladex.net.StateLiveData

import com.drarevik.yozocloud.model.message.CreateNoticeEntity
import com.drarevik.yozocloud.model.message.EnterPriseNoticeResponse
import com.drarevik.yozocloud.model.message.MessageApplicationList
import com.drarevik.yozocloud.model.message.ReadConfirmedBean
import com.drarevik.yozocloud.ui.file.network.model.QueryDashboardDTO
import com.drarevik.yozocloud.ui.message.network.model.CreatePacketPostDTO
import com.drarevik.yozocloud.ui.message.network.model.DashboardCollectionDTO
import com.drarevik.yozocloud.ui.message.network.model.NotificationsList
import com.drarevik.yozocloud.ui.message.network.model.NotificationsMessageCount
import com.drarevik.yozocloud.ui.message.network.model.PacketPostInfoDTO
import com.drarevik.yozocloud.ui.message.network.model.UnConfirmedCount
import com.drarevik.yozocloud.ui.message.network.model.UnreadDashboardCountDTO
import com.drarevik.yozocloud.ui.message.network.repo.MessageRepo

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Messages, notices and team posts. Each request has its own StateLiveData; work runs on
 * Dispatchers.IO in viewModelScope.
 */
class MessageViewModel(private val repo: MessageRepo) : ViewModel() {

    /** 发布企业公告 */
    val addWithPublishLiveData = StateLiveData<CreateNoticeEntity>()
    /**
     * All five fields go into one map that Gson turns into the JSON body.
     */
    fun addWithPublish(title: String, content: String, startTime: String, endTime: String, mContext: Context) {
        // noticeType is always 0 for notices created here; the times are sent as the screen shows them.
        val notice = mapOf(
            "noticeTitle" to title, "content" to content,
            "startTime" to startTime, "endTime" to endTime, "noticeType" to 0
        )
        // The body is built on the calling thread before the coroutine starts; only the request
        // runs on IO.
        val body = Gson().toJson(notice).toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        viewModelScope.launch(Dispatchers.IO) { repo.addWithPublish(body, addWithPublishLiveData, mContext) }
    }

    /** 企业公告列表 */
    val noticeListLiveData = StateLiveData<EnterPriseNoticeResponse>()
    /**
     * Arguments are forwarded unchanged, page size first.
     */
    fun getEnterPriseNoticeList(pageSize: Int, pageNum: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getEnterPriseNoticeList(pageSize, pageNum, noticeListLiveData, mContext)
        }
    }

    /** 创建和发布团队公告 */
    val createAndDeployPacketLiveData = StateLiveData<PacketPostInfoDTO?>()
    /**
     * The parameters arrive as content then title, but the DTO takes title before content.
     */
    fun createAndDeployPacketPost(packetId: Long, content: String, title: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.createAndDeployPacketPost(
                CreatePacketPostDTO(packetId, title, content), createAndDeployPacketLiveData, mContext
            )
        }
    }

    /** 团队最新公告 */
    val listPublishedPacketLiveData = StateLiveData<PacketPostInfoDTO>()
    /**
     * The result goes to its own live data, separate from the create call's.
     */
    fun listPublishedPacketPosts(packetId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.listPublishedPacketPosts(packetId, listPublishedPacketLiveData, mContext)
        }
    }

    /** 邀请与协作通知数 */
    val bellNotificationsLengthLiveData = StateLiveData<NotificationsMessageCount?>()
    /**
     * The repository supplies the request argument.
     */
    fun bellNotificationsLength(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.bellNotificationsLength(bellNotificationsLengthLiveData, mContext) }
    }

    /** 邀请与协作通知列表 */
    val bellNotificationLiveData = StateLiveData<NotificationsList?>()
    fun bellNotification(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.bellNotification(bellNotificationLiveData, mContext) }
    }

    /** 接受(2)或拒绝(3)团队邀请 */
    val teamInviteLiveData = StateLiveData<ResponseBody>()
    /**
     * The status is forwarded unchanged to the repository.
     */
    fun teamInvite(noticeId: Long, status: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.teamInvite(noticeId, status, teamInviteLiveData, mContext) }
    }

    /** 文件动态未读数 */
    val dashboardUnreadCountLiveData = StateLiveData<UnreadDashboardCountDTO?>()
    fun dashboardUnreadCount(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.dashboardUnreadCount(dashboardUnreadCountLiveData, mContext) }
    }

    /** 文件动态已读 */
    val touchDashBoardLiveData = StateLiveData<ResponseBody>()
    fun touchDashBoard(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.touchDashBoard(touchDashBoardLiveData, mContext) }
    }

    /** 文件动态列表 */
    val getDashBoardsLiveData = StateLiveData<DashboardCollectionDTO>()
    /**
     * The three parameters are packed into a QueryDashboardDTO in this order.
     */
    fun getDashBoards(type: Int, limit: Int, fromIndex: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getDashBoards(QueryDashboardDTO(type, limit, fromIndex), getDashBoardsLiveData, mContext)
        }
    }

    /** 应用消息未读数 */
    val unconfirmedCountLiveData = StateLiveData<UnConfirmedCount>()
    /**
     * This result is unwrapped through executeBaseResp in the repository.
     */
    fun unconfirmedCount(messageAppType: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.unconfirmedCount(messageAppType, unconfirmedCountLiveData, mContext) }
    }

    /** 企业公告详情 */
    val noticeContentLiveData = StateLiveData<EnterPriseNoticeResponse.ListBean>()
    /**
     * The enterprise notice screen observes this before calling.
     */
    fun getNoticeContent(id: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.getNoticeContent(id, noticeContentLiveData, mContext) }
    }

    /** 企业公告标为已读 */
    val confirmReadLiveData = StateLiveData<ResponseBody>()
    /**
     * The user id comes from the caller.
     */
    fun confirmRead(noticeId: Long, userId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) { repo.confirmRead(noticeId, userId, confirmReadLiveData, mContext) }
    }

    /** 应用消息列表，page 从 0 起，每页 20 条 */
    val ssoMessageLiveData = StateLiveData<MessageApplicationList?>()
    fun getSSoMessage(page: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // The user id is read from UserCache when the coroutine runs.
            repo.getSSoMessage(UserCache.getCurrentUser().userId, page, 20, ssoMessageLiveData, mContext)
        }
    }

    /** 当前用户的应用消息全部标为已读 */
    val readConfirmedLiveData = StateLiveData<ResponseBody>()
    fun readConfirmed(mContext: Context) {
        // Marks all app messages of the current user as confirmed, using the same app-type string
        // that getSSoMessage sends.
        val bean = ReadConfirmedBean()
        bean.confirmed = true
        bean.messageAppType = "appyocloud"
        // The user id is sent as a string here, while getSSoMessage passes it as a number.
        bean.userId = UserCache.getCurrentUser().userId.toString()
        val body = Gson().toJson(bean).toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        viewModelScope.launch(Dispatchers.IO) { repo.readConfirmed(body, readConfirmedLiveData, mContext) }
    }
}
