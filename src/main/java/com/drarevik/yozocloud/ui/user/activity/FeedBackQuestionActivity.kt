/*
 * Shows the user's feedback questions in a pull-to-refresh list and opens a detail screen when one
 * is tapped. initData subscribes to the view model's LiveData, sends the first request and
 * attaches the adapter. Each pull-to-refresh repeats the same request, and the observer replaces
 * the list contents. mAdapter must already exist when initEvent runs, or its !! throws.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renladex.beans.DataState
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.databinding.ActivityFeedbackquestionBinding
import com.drarevik.yozocloud.model.user.FeedBackList
import com.drarevik.yozocloud.ui.user.adapter.FeedBackQuestionAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedBackQuestionActivity : BaseActivity<ActivityFeedbackquestionBinding>() {

    /**
     *  反馈列表数据源
     * */
    private val mFeedBackResponses = ArrayList<FeedBackList>()

    /**
     * 适配器
     * */
    private var mAdapter: FeedBackQuestionAdapter? = null

    private val mViewModel: UserViewModel by viewModel()

    /**
     * 初始化ViewBinding
     * */
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFeedbackquestionBinding {
        return ActivityFeedbackquestionBinding.inflate(layoutInflater)
    }

    /**
     * 初始化数据
     * */
    override fun initData() {
        // On success the list is cleared before being refilled, so a refresh replaces the rows
        // rather than appending them; any other state shows a toast and only stops the refresh
        // spinner.
        mViewModel.getUserAsksLiveData.observe(this) { resp ->
            when (resp.dataState) {
                DataState.STATE_SUCCESS -> {
                    mFeedBackResponses.clear()
                    // A success response with a null dataList throws here.
                    mFeedBackResponses.addAll(resp.dataList!!)

                    mBinding!!.swipeLayout.finishRefresh()
                    // An empty result shows emptyLayout over the list.
                    if (mFeedBackResponses.size == 0) {
                        mBinding!!.emptyLayout.visibility = View.VISIBLE
                    } else {
                        mBinding!!.emptyLayout.visibility = View.GONE
                    }
                    mAdapter!!.setList(mFeedBackResponses)
                }
                else -> {
                    YZToastUtil.showMessage(mContext, "获取反馈列表失败")
                    mBinding!!.swipeLayout.finishRefresh()
                }
            }
        }

        this.initHttp()

        mBinding!!.myfileListview.layoutManager = LinearLayoutManager(this)
        mAdapter = FeedBackQuestionAdapter()
        mAdapter!!.addData(mFeedBackResponses)
        mBinding!!.myfileListview.adapter = mAdapter

        mBinding!!.swipeLayout.setOnRefreshListener {
            // Sends the same request as the first load, so a refresh reloads the same arguments
            // each time.
            this.initHttp()
        }
    }

    private fun initHttp() {
        mViewModel.getUserAsks("appyocloud", 1, 10, mContext)
    }

    /**
     * 初始化事件监听
     * */
    override fun initEvent() {
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val askId: String? = mFeedBackResponses[position].askId
            val intent =
                Intent(this, FeedBackDetailActivity::class.java)
            // askId may be null and is passed on as it is.
            intent.putExtra("askId", askId)
            startActivity(intent)
        }
    }

}
