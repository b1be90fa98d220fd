/*
 * Loads one feedback entry by the askId passed in the intent and shows its question with the first
 * answer. initData registers an observer on the view model's LiveData before it triggers the
 * request, and the observer fills the views only when the state is success. Any other state leaves
 * the screen unchanged.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import android.view.View

import cn.draberex.BaseActivity
import cn.renladex.beans.DataState

import com.drarevik.yozocloud.databinding.ActivityFeedbackdetailBinding
import com.drarevik.yozocloud.model.user.FeedBackList
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedBackDetailActivity : BaseActivity<ActivityFeedbackdetailBinding>() {
    private var askId: String? = null

    private val mViewModel: UserViewModel by viewModel()
    private var quetionname: String? = null
    private var contenttext: String? = null
    private var createtime: String? = null
    private var moModifyTime: Long = 0
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFeedbackdetailBinding =
        ActivityFeedbackdetailBinding.inflate(layoutInflater)

    override fun initData() {
        askId = intent.getStringExtra("askId")
        // The observer is bound to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed.
        mViewModel.getByIdLiveData.observe(this, { resp ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                val feedBackList: FeedBackList = resp.data!!
                quetionname = feedBackList.title
                createtime = feedBackList.createTime
                // With no answers, the answer area is hidden and only the question and its
                // creation time are shown. With several answers, only the first one is displayed.
                if (feedBackList.feedbacks.size == 0) {
                    mBinding!!.contentLayout.visibility = View.GONE
                } else {
                    mBinding!!.contentLayout.visibility = View.VISIBLE
                    moModifyTime = feedBackList.feedbacks[0].modifyTime
                    contenttext = feedBackList.feedbacks[0].feedbackContent
                    //13位时间戳处理时间格式
                    val date = Date(moModifyTime)
                    // The format uses the device's default time zone, so the same modifyTime can
                    // show a different clock time on different devices.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    mBinding!!.answerTime.text = "时间：  " + format.format(date)
                    mBinding!!.content.text = "A:  " + contenttext
                }
                mBinding!!.title.text = "Q:  " + quetionname
                // createTime is shown as the raw string the server sends, without the formatting
                // applied to the answer time.
                mBinding!!.createTime.text = createtime
            }

        })
        // askId!! throws if the intent has no "askId" extra.
        mViewModel.getById(askId!!, mContext)
    }

    override fun initEvent() {}
}
