/*
 * Shows the team and file invitation messages in a pull-to-refresh list and handles their results.
 * On start it registers for bus events, wires the list to an adapter that shares the view model,
 * and observes two results: the notification load and the team-invite action. A successful load
 * merges, sorts and filters the entries before display. A successful invite action posts refresh
 * events, and one of them comes back to this activity's own subscriber, which reloads the list
 * without the progress dialog.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZProgressDialogWork
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.PublicRecycleViewBinding
import com.drarevik.yozocloud.ui.message.adapter.MessageInviteAdapter
import com.drarevik.yozocloud.ui.message.network.model.MessageInviteList
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *    desc   : 邀请消息
 */
class MessageInviteActivity : BaseActivity<PublicRecycleViewBinding>() {

    private val mViewModel: MessageViewModel by viewModel()

    private lateinit var mAdapter: MessageInviteAdapter

    override fun getViewBinding(savedInstanceState: Bundle?): PublicRecycleViewBinding =
        PublicRecycleViewBinding.inflate(layoutInflater)

    override fun initData() {
        EventBus.getDefault().register(this)
        mBinding!!.yzTitleView.setText("邀请消息")
        mBinding!!.recycleView.layoutManager = LinearLayoutManager(mContext)
        // The adapter gets the same view model instance whose teamInviteLiveData is observed
        // below.
        mAdapter = MessageInviteAdapter(mContext, mViewModel)
        mBinding!!.recycleView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_message)
        mViewModel.teamInviteLiveData.observe(this) {
            when (it.dataState) {
                DataState.STATE_SUCCESS -> {
                    // This activity is registered and posts from the main thread, so its MAIN
                    // subscriber receives MESSAGE_NOTIFICATION right away and reloads the list.
                    EventBus.getDefault().post(MessageEvent("MESSAGE_UNCONFIRMED"))
                    EventBus.getDefault().post(MessageEvent("MESSAGE_NOTIFICATION"))
                    MobclickAgent.onEvent(mContext, "joinTeam")
                    YZToastUtil.showMessage(mContext, "操作成功～")
                    mAdapter.dismiss()
                }
                else -> {}
            }
        }
        mViewModel.bellNotificationLiveData.observe(this) {
            when (it.dataState) {
                DataState.STATE_SUCCESS -> {
                    // Cooperation entries come first, then notification entries. The sort below
                    // sets the final order.
                    val mList: ArrayList<MessageInviteList> = arrayListOf()
                    mList.addAll(it.data!!.cooperationList)
                    mList.addAll(it.data!!.notificationList)
                    mList.sortWith { o1, o2 ->
                        var o1State = 1
                        var o1UpdateTime = 0L
                        if (o1.notificationType == "INVITATION") {
                            // notificationContent is turned back into JSON and parsed as the typed
                            // content class to read its confirmed flag and updateTime.
                            val bean = YZConvertUtil.fromJson(
                                YZConvertUtil.toJson(o1.notificationContent),
                                MessageInviteList.FileNotificationContent::class.java
                            )
                            o1UpdateTime = bean.updateTime
                            o1State = if (bean.confirmed == 1) 1 else 0
                        } else if (o1.notificationType == "THIRDPARTYBROADCAST") {
                            val bean = YZConvertUtil.fromJson(
                                YZConvertUtil.toJson(o1.notificationContent),
                                MessageInviteList.InviteNotificationContent::class.java
                            )
                            // Only broadcasts with msgType 801 get a real time and state. A status
                            // of 0 counts as pending, like an unconfirmed invitation.
                            if (bean.message.msgType == 801) {
                                o1UpdateTime = bean.updateTime
                                o1State = if (bean.message.info.status == 0)
                                    0 else 1
                            }
                        }
                        var o2State = 1
                        var o2UpdateTime = 0L
                        if (o2.notificationType == "INVITATION") {
                            val bean = YZConvertUtil.fromJson(
                                YZConvertUtil.toJson(o2.notificationContent),
                                MessageInviteList.FileNotificationContent::class.java
                            )
                            o2UpdateTime = bean.updateTime
                            o2State = if (bean.confirmed == 1) 1 else 0
                        } else if (o2.notificationType == "THIRDPARTYBROADCAST") {
                            val bean = YZConvertUtil.fromJson(
                                YZConvertUtil.toJson(o2.notificationContent),
                                MessageInviteList.InviteNotificationContent::class.java
                            )
                            if (bean.message.msgType == 801) {
                                o2UpdateTime = bean.updateTime
                                o2State = if (bean.message.info.status == 0)
                                    0 else 1
                            }
                        }
                        // 优先 State 中 0==往上，1==往下 然后 时间由大到小
                        // o1State > o2State o1增大o2减小
                        if (o1State != o2State) o1State.compareTo(o2State) else o2UpdateTime.compareTo(
                            o1UpdateTime
                        )
                    }
                    // Ends the pull-to-refresh animation for both the first load and later
                    // reloads.
                    mBinding!!.smartRefresh.finishRefresh()
                    // Keeps only INVITATION entries and 801 broadcasts, in sorted order.
                    val newList: ArrayList<MessageInviteList> = arrayListOf()
                    mList.forEach { notification ->
                        when {
                            notification.notificationType == "INVITATION" -> {
                                newList.add(notification)
                            }
                            notification.notificationType == "THIRDPARTYBROADCAST" -> {
                                val bean = YZConvertUtil.fromJson(
                                    YZConvertUtil.toJson(notification.notificationContent),
                                    MessageInviteList.InviteNotificationContent::class.java
                                )
                                if (bean.message.msgType == 801) {
                                    newList.add(notification)
                                }
                            }
                        }
                    }
                    mAdapter.setList(newList)
                    YZProgressDialogWork.getInstance.closeProgressDialog()
                }
                // On failure the list is left as it was. Only the refresh indicator and the dialog
                // are closed.
                DataState.STATE_ERROR -> {
                    mBinding!!.smartRefresh.finishRefresh()
                    YZProgressDialogWork.getInstance.closeProgressDialog()
                }
                else -> {}
            }
        }
        // First load, with the blocking dialog. It runs after both observers are attached.
        initHttp(true)
    }

    override fun initEvent() {
        // A manual pull reloads without the progress dialog, because the refresh header already
        // shows progress.
        mBinding!!.smartRefresh.setOnRefreshListener { initHttp(false) }
    }

    private fun initHttp(isLoading: Boolean) {
        // The dialog is shown only here and closed in the success and error branches.
        if (isLoading) YZProgressDialogWork.getInstance.showProgressDialog(mContext)
        mViewModel.bellNotification(mContext)
    }

    /**
     * Because the subscription is sticky, a retained MessageEvent posted before registration is
     * delivered when initData registers. For MESSAGE_NOTIFICATION, that triggers an extra reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onHandleSuccessEvent(event: MessageEvent?) {
        event?.let {
            when (event.message) {
                "MESSAGE_NOTIFICATION" -> {
                    initHttp(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check skips unregistering when this activity is no longer registered on the default
        // bus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

}
