/*
 * Shows the signed-in user's to-do tasks in a list that can be switched between three task types,
 * sorted, refreshed, paged and searched. The state fields type, order, mPageNum and pageSize are
 * set by the popups, the swipe refresh, load-more and the reload triggers, and initHttp then sends
 * them to CalendarViewModel to fetch the list and the per-type counts. The LiveData observers fill
 * the adapter from the results. For type 0 they build an overdue group and a pending group; for
 * other types they build one flat, paged list. Ticking a task asks for confirmation, marks it
 * checked at once, requests completion, and reloads the list from page 1 when that succeeds.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemChildClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZStringUtil
import cn.zalrefen.YZCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityTaskBinding
import com.drarevik.yozocloud.databinding.EmptyTaskListBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.model.calendar.TaskCountResponse
import com.drarevik.yozocloud.model.calendar.TaskListResponse
import com.drarevik.yozocloud.model.calendar.TaskTypeBean
import com.drarevik.yozocloud.model.user.NeedToBeenDetail
import com.drarevik.yozocloud.model.user.NeedToBeenName
import com.drarevik.yozocloud.ui.calendar.adapter.NeedToBeAdapter
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.widget.RightPopupWindow
import com.drarevik.yozocloud.widget.TaskTypePopupWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class TaskActivity : BaseActivity<ActivityTaskBinding>() {
    /**
     * Inflated in getViewBinding, so it already exists when initData sets it as the adapter's
     * empty view.
     */
    private var mEmptyTaskListBinding: EmptyTaskListBinding? = null
    /**
     * Set only by the list observer's non-zero-type branch, and read by load-more to decide
     * whether another page exists.
     */
    private var mTotalPages = 0
    private var mSortPopupWindow: RightPopupWindow? = null
    private var mTaskTypePopupWindow: TaskTypePopupWindow? = null
    /**
     * Holds three entries in the order the type popup and the count observer index them: 0, 1 and
     * 2.
     */
    private val mTaskTypeBeans: ArrayList<TaskTypeBean>? = ArrayList()
    private val mSortBeans: ArrayList<StrSelectBean>? = ArrayList()
    internal var mAdapter: NeedToBeAdapter? = null
    /**
     * Warning dialog shown to the creator while some assignees have not finished; yzCommonDialog
     * is the plain confirmation used in the other cases.
     */
    internal var mCommonDialog: YZCommonDialog? = null
    /**
     * Rebuilt and passed to setList on each successful load, so it always mirrors what the adapter
     * shows.
     */
    private val list = ArrayList<BaseNode>()
    private val overdueNodes = ArrayList<BaseNode>()
    private val pendingNodes = ArrayList<BaseNode>()
    /**
     * Starts at 1; every reload trigger sets it back to 1, and only load-more raises it.
     */
    private var mPageNum = 1
    /**
     * Selected task type, 0 to 2, chosen in the type popup; 0 gives the grouped view and 2
     * disables ticking.
     */
    private var type = 0
    private var order = 0
    /**
     * 100 for type 0 and 10 for other types, set again whenever the type changes.
     */
    private var pageSize = 100
    internal var yzCommonDialog: YZCommonDialog? = null
    /**
     * Used as the request code when opening the task detail screen, and matched in
     * onActivityResult.
     */
    val TASKDETAIL_RESULT_OK = 1
    private val mCalendarViewModel by viewModel<CalendarViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityTaskBinding {
        mEmptyTaskListBinding = EmptyTaskListBinding.inflate(layoutInflater)
        return ActivityTaskBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Registration delivers the last sticky MessageEvent at once, so
        // onCompleteTaskSuccessEvent may run and reload during setup.
        EventBus.getDefault().register(this)
        mAdapter = NeedToBeAdapter()
        mBinding!!.taskRecycler.layoutManager = LinearLayoutManager(mContext)
        mAdapter!!.setEmptyView(mEmptyTaskListBinding!!.root)
        mBinding!!.taskRecycler.adapter = mAdapter
        // All three observers are registered before the first initHttp call, so the first
        // responses are handled.
        mCalendarViewModel.getTodoListLiveData
            .observe(this, Observer { resp: BaseResp<TaskListResponse?>? ->
                if (resp!!.dataState == DataState.STATE_SUCCESS) {
                    // For type 0, each load replaces the whole list. For other types, page 1
                    // replaces the list and later pages append to it.
                    val data = resp.data
                    if (type == 0) {
                        list.clear()
                        overdueNodes.clear()
                        pendingNodes.clear()
                        // Tasks past their deadline go to the overdue group, the rest to the pending group
                        for (bean in data!!.content) {
                            // A server status of 1 marks the task as already done, so its checkbox
                            // shows as ticked.
                            if (bean.status == 1) {
                                bean.checked=true
                            }
                            if (!TextUtils.isEmpty(bean.deadline)) {
                                // The deadline is parsed in the form yyyy-MM-dd HH:mm:ss and
                                // compared with the current time in milliseconds.
                                if (YZDateUtils.stringToLong(bean.deadline, "yyyy-MM-dd HH:mm:ss") < Date().time) {
                                    overdueNodes.add(NeedToBeenDetail(bean))
                                }else{
                                    pendingNodes.add(NeedToBeenDetail(bean))
                                }
                            }else{
                                pendingNodes.add(NeedToBeenDetail(bean))
                            }

                        }
                        // Both group headers are always added, even when a group has no tasks.
                        list.add(NeedToBeenName(overdueNodes, "已逾期"))
                        list.add(NeedToBeenName(pendingNodes, "待处理"))
                        mAdapter!!.setList(list)
                        // The overdue header at position 0 is expanded first. Its children then
                        // take positions 1 to n, so the pending header sits at n+1. For example,
                        // with 3 overdue tasks the pending header is at position 4.
                        mAdapter!!.expandOrCollapse(0, true, true, 110)
                        mAdapter!!.expandOrCollapse(overdueNodes.size+1, true, true, 110)
                        mBinding!!.swipeLayout.finishRefresh()
                    } else {
                        // Page 1 ends the pull-to-refresh animation, while later pages end the
                        // load-more spinner instead.
                        mTotalPages = data!!.totalPages
                        if (mPageNum == 1) {
                            list.clear()
                            mBinding!!.swipeLayout.finishRefresh()
                        } else {
                            mAdapter!!.loadMoreModule.loadMoreComplete()
                        }
                        for (i in data.content.indices) {
                            val bean = data.content[i]
                            if (bean.status == 1) {
                                bean.checked=true
                            }
                            list.add(NeedToBeenDetail(bean))
                        }
                        mAdapter!!.setList(list)
                    }
                }
            })
        mCalendarViewModel.getTodoCountLiveData
            .observe(this, Observer { resp: BaseResp<List<TaskCountResponse>>? ->
                if (resp!!.dataState == DataState.STATE_SUCCESS) {
                    // The first element of the response gives the counts for all three types:
                    // type0, type1 and type2 map to entries 0, 1 and 2. refreshData then redraws
                    // the popup.
                    mTaskTypeBeans!![0].count = resp.data!![0].type0.toInt()
                    mTaskTypeBeans[1].count = resp.data!![0].type1.toInt()
                    mTaskTypeBeans[2].count = resp.data!![0].type2.toInt()
                    mTaskTypePopupWindow!!.refreshData()
                }
            })
        mCalendarViewModel.completeOrRedoTodoLiveData
            .observe(this, Observer { resp: BaseResp<String?>? ->
                if (resp!!.dataState == DataState.STATE_SUCCESS) {
                    // After a complete or redo succeeds, the list and counts are fetched again
                    // from the first page with the current type and order.
                    mPageNum = 1
                    initHttp()
                }
            })
        // Must run before initHttp and before initEvent, which dereference the popups and
        // mTaskTypeBeans with !!.
        initPopupWindow()
        initHttp()
        // Both dialogs are created once and reused; each click sets a new confirm listener that
        // captures the clicked task.
        mCommonDialog = YZCommonDialog(mContext)
        mCommonDialog!!.setTvTitle("完成待办")
        mCommonDialog!!.setContent("还有执行人未完成，确认要完成待办吗？")
        yzCommonDialog = YZCommonDialog(mContext)
        yzCommonDialog!!.setTvTitle("完成待办")
        yzCommonDialog!!.setContent("确认要完成待办吗？")
    }

    private fun initPopupWindow() {
        // Four sort options are added, with the first one preselected. The popup passes back an
        // int that becomes order.
        mSortBeans!!.add(StrSelectBean("按最近截止排序", 1L, true))
        mSortBeans.add(StrSelectBean("按最近更新排序", 1L, false))
        mSortBeans.add(StrSelectBean("按最近创建排序", 1L, false))
        mSortBeans.add(StrSelectBean("按最高优先级排序", 1L, false))
        mSortPopupWindow = RightPopupWindow(mContext, "排序", mSortBeans,
        ) { order: Int ->
            mSortPopupWindow!!.dismiss()
            // Changing the sort order restarts from page 1 with the current type.
            this@TaskActivity.order = order
            mPageNum = 1
            initHttp()
        }
        mTaskTypeBeans!!.add(TaskTypeBean("待办清单", 0, R.mipmap.icon_tasklist_unselect, R.mipmap.icon_tasklist_select))
        mTaskTypeBeans.add(TaskTypeBean("我发起的", 0, R.mipmap.icon_taskcreate_unselect, R.mipmap.icon_taskcreate_select))
        mTaskTypeBeans.add(TaskTypeBean("已完成的", 0, R.mipmap.icon_taskfinish_unselect, R.mipmap.icon_taskfinish_select))

        // The popup reads the counts from the same mTaskTypeBeans list, which the count observer
        // updates in place.
        mTaskTypePopupWindow = TaskTypePopupWindow(mContext,mTaskTypeBeans)

    }

    /**
     * Each call fetches both the current page of tasks and the per-type counts, so the counts stay
     * in step after every change.
     */
    private fun initHttp() {
        mCalendarViewModel.getTodoList("appyocloud", order, "", type, mPageNum, pageSize, mContext)
        mCalendarViewModel.getTodoCount("appyocloud", mContext)
    }

    /**
     * Relies on initData having run first, because mAdapter and both popups are dereferenced with
     * !!.
     */
    override fun initEvent() {
        mBinding!!.llBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })
        mBinding!!.llRight.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mSortPopupWindow!!.show(v)
            }
        })
        mBinding!!.tvTitle.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The popup is anchored to the title bar, and the title's arrow flips up; the
                // dismiss listener below flips it back down.
                mTaskTypePopupWindow!!.show(mBinding!!.lyTitleView)
                mBinding!!.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.up, 0)
            }
        })
        mBinding!!.llRightMore.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val bundle =Bundle()
                // The search screen receives the current type.
                bundle.putInt("type", type)
                YZActivityUtil.skipActivity(mActivity, TaskSearchActivity::class.java, bundle)
            }
        })
        // Switching the type renames the title from the chosen entry, resets to page 1 and sets
        // the page size for the new type before reloading.
        mTaskTypePopupWindow!!.setmListener { type ->
            mBinding!!.tvTitle.text = mTaskTypeBeans!![type].name
            this@TaskActivity.type = type
            mPageNum = 1
            pageSize = if (type == 0) 100 else 10
            initHttp()
        }
        mTaskTypePopupWindow!!.getmPopupWindow().setOnDismissListener {
            mBinding!!.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down, 0)
        }
        mAdapter!!.setOnItemChildClickListener(object : OnMultiItemChildClickListener() {
            override fun onMultiChildItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The clicked row is cast to NeedToBeenDetail; the child views handled here belong
                // to task rows.
                val detail = mAdapter!!.data[position] as NeedToBeenDetail
                if (view!!.id == R.id.iv_select) {
                    // Tasks in type 2 cannot be ticked or unticked from this screen.
                    if (type==2){
                        return
                    }
                    // The creator's choice depends on assignee progress. If some assignees are
                    // unfinished, the warning dialog is shown. If there are no assignees, or all
                    // have finished, the plain confirmation is shown, but only for an unchecked
                    // task.
                    if (YZStringUtil.stringToLong(detail.contentBean.createUserId)==UserCache.getCurrentUser().userId) {
                        // This branch shows the warning even for a task that is already checked,
                        // but the confirm only acts on an unchecked task.
                        if (detail.contentBean.todoUserMsg.total != detail.contentBean.todoUserMsg.finishedCount) {
                            mCommonDialog!!.show()
                            mCommonDialog!!.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    mCommonDialog!!.dismiss()
                                    if (!detail.contentBean.checked) {
                                        // The tick is shown at once, before the request; the list
                                        // is replaced from the server only after
                                        // completeOrRedoTodo succeeds.
                                        detail.contentBean.checked = true
                                        mAdapter!!.notifyDataSetChanged()
                                        completeOrRedoTodo(1, detail.contentBean.id)
                                    }
                                }
                            })
                        }else if (detail.contentBean.todoUserMsg.total==0&&!detail.contentBean.checked){
                            // The total of 0 means the task has no assignees, so completing it
                            // needs only the plain confirmation.
                            yzCommonDialog!!.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    yzCommonDialog!!.dismiss()
                                    detail.contentBean.checked = true
                                    mAdapter!!.notifyDataSetChanged()
                                    completeOrRedoTodo(1, detail.contentBean.id)
                                }
                            })
                            yzCommonDialog!!.show()
                        }else if (detail.contentBean.todoUserMsg.total != 0&&detail.contentBean.todoUserMsg.total==detail.contentBean.todoUserMsg.finishedCount){
                            // All assignees have finished (a non-zero total that equals
                            // finishedCount), so the creator gets the plain confirmation.
                            if (!detail.contentBean.checked) {
                                yzCommonDialog!!.setRightListener(object : OnMultiClickListener() {
                                    override fun onMultiClick(v: View?) {
                                        yzCommonDialog!!.dismiss()
                                        detail.contentBean.checked = true
                                        mAdapter!!.notifyDataSetChanged()
                                        completeOrRedoTodo(1, detail.contentBean.id)
                                    }
                                })
                                yzCommonDialog!!.show()
                            }
                        }
                    }else{
                        // A user who is not the creator can complete any unchecked task with the
                        // plain confirmation.
                        if (!detail.contentBean.checked) {
                            yzCommonDialog!!.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    yzCommonDialog!!.dismiss()
                                    detail.contentBean.checked = true
                                    mAdapter!!.notifyDataSetChanged()
                                    completeOrRedoTodo(1, detail.contentBean.id)
                                }
                            })
                            yzCommonDialog!!.show()
                        }
                    }
                }else if (view.id == R.id.cl_task_detail) {
                    // Opened for a result, so returning from the detail screen triggers a reload
                    // in onActivityResult.
                    val bundle =Bundle()
                    bundle.putInt("taskId", detail.contentBean.id)
                    YZActivityUtil.skipActivityForResult(mActivity, TaskDetailActivity::class.java, bundle, TASKDETAIL_RESULT_OK)
                }
            }
        })
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // Tapping a row toggles it; for a type-0 group header, this shows or hides its
                // tasks.
                mAdapter!!.expandOrCollapse(position, true, true, 110)
            }
        })
        mBinding!!.swipeLayout.setOnRefreshListener(OnRefreshListener { it: RefreshLayout ->
            mPageNum = 1
            initHttp()
        })
        // Pages are fetched only while mPageNum is below mTotalPages. For example, with 3 total
        // pages, loads go to pages 2 and 3, and the next attempt ends load-more.
        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            if (mPageNum >= mTotalPages) {
                mAdapter!!.loadMoreModule.loadMoreEnd()
            } else {
                mPageNum++
                initHttp()
            }
        }
        mBinding!!.createTaskImage.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZActivityUtil.skipActivity(mContext, CreateTaskActivity::class.java)
            }
        })
    }

    /**
     * A status of 1 is passed for completion. A successful response reaches
     * completeOrRedoTodoLiveData, which reloads from page 1.
     */
    internal fun completeOrRedoTodo(status: Int, todoId: Int) {
        mCalendarViewModel.completeOrRedoTodo(
            "appyocloud",
            status,
            todoId,
            mContext
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only when registered avoids an error if initData never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads whatever the result code or data is, whenever the detail screen closes.
        if (requestCode == TASKDETAIL_RESULT_OK) {
            mPageNum = 1
            initHttp()
        }
    }

    /**
     * Being sticky, this also receives a COMPLETE_TASK event that was posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCompleteTaskSuccessEvent(event: MessageEvent) {
        // Only the exact message COMPLETE_TASK causes a reload from page 1; any other or empty
        // message is ignored.
        if (!YZStringUtil.isEmpty(event.message)) {
            if (event.message == "COMPLETE_TASK") {
                mPageNum = 1
                initHttp()
            }
        }
    }
}
