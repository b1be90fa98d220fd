/*
 * Shows a pull-to-refresh list of to-do items loaded through CalendarViewModel, and opens the
 * detail screen for a tapped row. Each loaded backlog entry is wrapped in a NeedToBeenDetail so
 * the row can later hand its id to NeedToBeDetailActivity. initData builds the adapter, registers
 * with EventBus and starts the first load. initEvent's listeners use the adapter with !!, so they
 * rely on initData having run first. A sticky "UPDATE_NEED_TOBE_FRAGMENT" message reloads the
 * list, and onDestroy removes the EventBus registration.
 */
package com.drarevik.yozocloud.ui.calendar.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseFragment
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragementNeedToBeBinding
import com.drarevik.yozocloud.model.calendar.TaskListResponse
import com.drarevik.yozocloud.model.user.NeedToBeenDetail
import com.drarevik.yozocloud.ui.calendar.activity.NeedToBeDetailActivity
import com.drarevik.yozocloud.ui.calendar.adapter.NeedToBeAdapter
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 待办事项Fragment
 **/
class NeedToBeFragment : BaseFragment<FragementNeedToBeBinding>() {
    /**日程--------------------------*/
    private val mViewModel: CalendarViewModel by viewModel()
    /**
     * Null until initData creates it, which is why every later access uses !!.
     */
    private var mAdapter: NeedToBeAdapter? = null

    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragementNeedToBeBinding {
        return FragementNeedToBeBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        //注册EventBus
        EventBus.getDefault().register(this);

        mAdapter = NeedToBeAdapter()
        mBinding!!.needtobeRecycler.layoutManager = LinearLayoutManager(mContext)
        mBinding!!.needtobeRecycler.adapter = mAdapter

        //数据加载成功后结束刷新
        mViewModel.getBackLogListLiveData.observe(this) {
            // STATE_SUCCESS updates the list and ends the pull-to-refresh animation; other states
            // end it as well so the spinner does not keep running.
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Only id and title are copied into each ContentBean; its other fields keep their
                // defaults. On success, data is expected to be non-null.
                mAdapter!!.setList(it.data!!.map { backLog ->
                    NeedToBeenDetail(TaskListResponse.ContentBean().apply { id = backLog.id; title = backLog.title })
                })
                mBinding!!.swipeLayout.finishRefresh()
            } else {
                mBinding!!.swipeLayout.finishRefresh()
            }
        }

        // Starts the first load once the observer is attached, so its result reaches the list.
        initHttp()
    }

    override fun initEvent() {
        // A pull re-requests the whole list, and the observer above then ends the animation.
        mBinding!!.swipeLayout.setOnRefreshListener { initHttp() }//下拉刷新

        // Only the child view cl_task_detail opens the detail screen; clicks on other child views
        // are ignored.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position -> if (view.id == R.id.cl_task_detail) openDetail(position) }
        mAdapter!!.setOnItemClickListener { adapter, view, position -> openDetail(position) }
    }

    private fun openDetail(position: Int) {
        val bundle = Bundle()
        // The cast holds because setList only ever gets NeedToBeenDetail items. For example,
        // tapping the third row sends data[2]'s id under "taskId".
        bundle.putInt("taskId", (mAdapter!!.data[position] as NeedToBeenDetail).contentBean.id)
        YZActivityUtil.skipActivity(mContext, NeedToBeDetailActivity::class.java, bundle)
    }

    private fun initHttp() {
        mViewModel.getBackLogList(mContext)
    }


    override fun onDestroy() {
        super.onDestroy()

        // Checked so that unregister only runs when initData actually registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //@Subscribe注解类型标识该方法是一个订阅方法
    //这里要注意一点，这里要接收一个类型为MessageEvent的参数，否则无法接收到消息
    //  sticky = true  将关闭事件变为黏性事件
    //  threadMode = ThreadMode.MAIN 指定消息接受方回调线程在主线程
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        event?.let {
            // The trimmed message must not be empty, and the untrimmed message must match exactly,
            // so " UPDATE_NEED_TOBE_FRAGMENT" with a leading space does not reload. Because the
            // event is sticky, one posted before registration is delivered on register and adds a
            // second load.
            if (!YZStringUtil.isEmpty(event.message.trim { it <= ' ' }) && event.message == "UPDATE_NEED_TOBE_FRAGMENT") {
                initHttp()
            }
        }
    }


}
