/*
 * Shows a three-row message center (invite, file activity and app messages) and keeps each row's
 * count, date and latest text up to date from three view-model queries. initData builds the rows,
 * registers with EventBus and observes three LiveData streams, then initDataNum sends the three
 * requests. Each observer changes its own MessageCenter and redraws the whole list.
 * Pull-to-refresh and a "MESSAGE_UNCONFIRMED" event send the same three requests again.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.PublicRecycleViewBinding
import com.drarevik.yozocloud.model.message.MessageCenter
import com.drarevik.yozocloud.ui.message.adapter.MessageAdapter
import com.drarevik.yozocloud.ui.message.network.model.MessageInviteList
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageActivity : BaseActivity<PublicRecycleViewBinding>() {
    private lateinit var mAdapter: MessageAdapter

    private val mMessageViewModel: MessageViewModel by viewModel()

    /**
     * These rows stay null until initData creates them, and the observers read them with !!, so
     * initData must assign them before any observer can run.
     */
    var mInviteMessage: MessageCenter? = null
    var mFileLogMessage: MessageCenter? = null
    var mAppMessage: MessageCenter? = null

    override fun getViewBinding(savedInstanceState: Bundle?) =
        PublicRecycleViewBinding.inflate(layoutInflater)

    override fun initData() {
        EventBus.getDefault().register(this)
        MobclickAgent.onEvent(getMContext(), "click_message");
        MobclickAgent.onEvent(getMContext(), "message");
        val mBinding = getMBinding() as PublicRecycleViewBinding
        mBinding.recycleView.layoutManager = LinearLayoutManager(getMContext())
        mAdapter = MessageAdapter()
        mBinding.recycleView.adapter = mAdapter
        mInviteMessage = MessageCenter("邀请消息", R.mipmap.invite)
        mFileLogMessage = MessageCenter("文件动态", R.mipmap.dynamic_filelog)
        mAppMessage = MessageCenter("应用消息", R.mipmap.message)
        // The order they are added in gives positions 0, 1 and 2, which the click handler in
        // initEvent relies on to pick the screen for each row.
        mAdapter.addData(mInviteMessage)
        mAdapter.addData(mFileLogMessage)
        mAdapter.addData(mAppMessage)
        with(mMessageViewModel) {
            // Only success states change a row. Other states, or success with null data, leave the
            // row's values as they were.
            unconfirmedCountLiveData.observe(this@MessageActivity) { messageObject ->
                if (messageObject.dataState == DataState.STATE_SUCCESS) {
                    messageObject.data?.apply {
                        mAppMessage!!.count = this.count
                        mAppMessage!!.date = this.date
                        mAppMessage!!.message = this.message
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
            dashboardUnreadCountLiveData.observe(this@MessageActivity) { messageObject ->
                if (messageObject.dataState == DataState.STATE_SUCCESS) {
                    messageObject.data!!.apply {
                        // With no latest message the row goes back to empty (count 0, date 0, no
                        // text), and return@observe ends this callback early.
                        if (latestMessage == null) {
                            mFileLogMessage!!.count = 0
                            mFileLogMessage!!.date = 0
                            mFileLogMessage!!.message = null
                            mAdapter.notifyDataSetChanged()
                            return@observe
                        }
                        // This is the same object as the outer receiver, so count and
                        // latestMessage come from one response.
                        messageObject.data?.apply {
                            mFileLogMessage!!.count = this.count
                            // The date is the time value nested inside latestMessage's time field.
                            mFileLogMessage!!.date = latestMessage.time.time
                            mFileLogMessage!!.message = latestMessage.contentFormatStr
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            bellNotificationsLengthLiveData.observe(this@MessageActivity) { messageObject ->
                if (messageObject.dataState == DataState.STATE_SUCCESS) {
                    messageObject.data!!.apply {
                        if (latestMessage==null){
                            mInviteMessage!!.count = 0
                            mInviteMessage!!.date = 0
                            mInviteMessage!!.message = null
                            mAdapter.notifyDataSetChanged()
                            return@observe
                        }
                        // The notification type picks both the content class and the counter.
                        // THIRDPARTYBROADCAST uses InviteNotificationContent with
                        // notificationLength, and INVITATION uses FileNotificationContent with
                        // cooperationLength. Any other type leaves the invite row unchanged.
                        if (latestMessage?.notificationType == "THIRDPARTYBROADCAST") {
                            // The content is written to JSON and read back, which turns loosely
                            // typed notificationContent into the typed class.
                            val noticeMessage =
                                YZConvertUtil.fromJson(
                                    YZConvertUtil.toJson(latestMessage?.notificationContent),
                                    MessageInviteList.InviteNotificationContent::class.java
                                )
                            messageObject.data?.apply {
                                mInviteMessage!!.count = this.notificationLength
                                mInviteMessage!!.date = noticeMessage.updateTime
                                // isEnterprise chooses between two wordings of the invite text.
                                // Both wordings contain the inviter's user name and the packet
                                // name.
                                mInviteMessage!!.message =(if (CommonFunUtil.isEnterprise())
                                    "${noticeMessage.message.userName} 邀请您加入群组【" + "${noticeMessage.message.packetName}】" else
                                    "${noticeMessage.message.userName} 邀请您加入团队【${noticeMessage.message.packetName}】")
                                mAdapter.notifyDataSetChanged()

                            }
                        } else if (latestMessage?.notificationType == "INVITATION") {
                            val noticeMessage =
                                YZConvertUtil.fromJson(
                                    YZConvertUtil.toJson(latestMessage?.notificationContent),
                                    MessageInviteList.FileNotificationContent::class.java
                                )
                            messageObject.data?.apply {
                                mInviteMessage!!.count = this.cooperationLength
                                mInviteMessage!!.date = noticeMessage.updateTime
                                mInviteMessage!!.message =
                                    noticeMessage.inviterName + " 邀请您加入协作【" + noticeMessage.fileName + "】"
                                mAdapter.notifyDataSetChanged()
                            }

                        }
                    }
                }
            }
        }
        // The requests go out only after all three observers are registered, so every result
        // reaches a row.
        initDataNum()
    }

    private fun initDataNum() {
        with(mMessageViewModel) {
            // The app-message count is asked for under the fixed key "appyocloud".
            unconfirmedCount("appyocloud", getMContext())
            dashboardUnreadCount(getMContext())
            bellNotificationsLength(getMContext())
        }
    }

    override fun initEvent() {
        val mBinding = getMBinding() as PublicRecycleViewBinding
        mBinding.smartRefresh.setOnRefreshListener {
            initDataNum()
            val mBinding = getMBinding() as PublicRecycleViewBinding
            // finishRefresh runs as soon as the requests are sent, so the indicator stops before
            // the results come back.
            mBinding.smartRefresh.finishRefresh()
        }
        // Any position other than 0, 1 or 2 does nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    YZActivityUtil.skipActivity(getMContext(), MessageInviteActivity::class.java)
                }

                1 -> {
                    YZActivityUtil.skipActivity(getMContext(), MessageFileActivity::class.java)
                }

                2 -> {
                    YZActivityUtil.skipActivity(
                        getMContext(),
                        MessageApplicationActivity::class.java
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check prevents an unregister call when register was never reached.
            EventBus.getDefault().unregister(this);
        }
    }

    //在ui线程执行
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent?) {
        event?.apply {
            // Because the subscription is sticky, an event posted before initData registered is
            // delivered on registration. Only the exact text "MESSAGE_UNCONFIRMED" triggers a
            // reload.
            if (!YZStringUtil.isEmpty(event.message.trim()) && event.message == "MESSAGE_UNCONFIRMED") {
                initDataNum()
            }
        }
    }
}
