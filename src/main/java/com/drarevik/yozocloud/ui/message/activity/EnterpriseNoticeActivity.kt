/*
 * Shows one notice, chosen by its extra. A group post arrives whole in the intent and is shown at
 * once. An enterprise notice is fetched by id; once it loads, an unread one is marked read. A
 * successful read mark then posts an event so other screens can refresh their counts.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.os.Bundle
import cn.db.UserCache
import cn.draberex.BaseActivity
import cn.renladex.beans.DataState
import cn.renvotor.MessageEvent
import cn.beldelix.YZDateUtils
import com.drarevik.yozocloud.databinding.ActivityEnterprisenoticeBinding
import com.drarevik.yozocloud.model.message.EnterPriseNoticeResponse
import com.drarevik.yozocloud.ui.message.network.model.PacketPostInfoDTO
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 公告详情。"NoticeId" 为企业公告：取内容并标为已读；"NoticeEntity" 为群组公告，直接展示。
 */
class EnterpriseNoticeActivity : BaseActivity<ActivityEnterprisenoticeBinding>() {

    private val mViewModel: MessageViewModel by viewModel()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEnterprisenoticeBinding {
        return ActivityEnterprisenoticeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A group post needs no request and no read mark, so this path returns before any observer
        // is registered.
        val post = intent.getSerializableExtra("NoticeEntity") as PacketPostInfoDTO?
        if (post != null) {
            mBinding!!.title.setText("群组公告")
            show(post.title, post.content, post.userName, post.publishTime)
            return
        }
        mBinding!!.title.setText("企业公告")
        // A missing id defaults to 0 and is still requested.
        val noticeId = intent.getLongExtra("NoticeId", 0L)
        mViewModel.noticeContentLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                val notice: EnterPriseNoticeResponse.ListBean = it.data!!
                show(
                    if (notice.noticeTitle.isNullOrEmpty()) notice.title else notice.noticeTitle,
                    notice.content, notice.creatorName, notice.startTime ?: notice.createTime
                )
                // 未读的公告打开即标为已读，列表随之刷新
                if (notice.readMark == "0") {
                    mViewModel.confirmRead(noticeId, UserCache.getCurrentUser().userId, mContext)
                }
            }
        }
        mViewModel.confirmReadLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Other screens subscribed to this event name update after a successful read mark.
                EventBus.getDefault().post(MessageEvent("ENTERPRISE_NOTICE"))
            }
        }
        // The request is sent only after both observers are registered.
        mViewModel.getNoticeContent(noticeId, mContext)
    }

    override fun initEvent() {
    }

    private fun show(title: String?, content: String?, creator: String?, time: Long) {
        mBinding!!.valueTitle.text = title
        mBinding!!.valueContent.text = content
        mBinding!!.valueCreator.text = creator
        // The time is taken as epoch milliseconds.
        mBinding!!.valuePublishTime.text = YZDateUtils.dateToString(Date(time))
    }
}
