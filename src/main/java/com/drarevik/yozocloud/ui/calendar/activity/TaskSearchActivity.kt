/*
 * Searches to-do tasks by the text in a search box, shows the paged results in a list, and lets
 * the user mark a task complete or open its detail screen. Typing, pull-to-refresh, returning from
 * the detail screen and a successful completion each set mPageNum to 1 and call searchTask.
 * Load-more raises mPageNum while it is below mTotalPages. The getTodoList observer then replaces
 * or extends the shared list according to mPageNum and hands it to the adapter. initEvent depends
 * on initData having already set the lateinit mAdapter and mCommonDialog.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemChildClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.zalrefen.YZCommonDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityTasksearchBinding
import com.drarevik.yozocloud.databinding.EmptySearchContentBinding
import com.drarevik.yozocloud.model.user.NeedToBeenDetail
import com.drarevik.yozocloud.ui.calendar.adapter.NeedToBeAdapter
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description : 任务搜索
 */
class TaskSearchActivity : BaseActivity<ActivityTasksearchBinding?>() {

    /**
     * Used as the request code for the detail screen, so onActivityResult can recognise its
     * return.
     */
    val TASKDETAIL_RESULT_OK = 1
    private var type = 0
    /**
     * Holds results from every page loaded so far; it is cleared only when a page-1 response
     * arrives.
     */
    private val list = ArrayList<BaseNode>()

    /**
     * mPageNum is the 1-based page last requested, and mTotalPages comes from the latest response;
     * load-more compares the two.
     */
    private var mPageNum = 1
    private var mTotalPages = 0
    private val mCalendarViewModel: CalendarViewModel by viewModel()
    private var mEmptySearchContentBinding: EmptySearchContentBinding? = null

    lateinit var mAdapter: NeedToBeAdapter
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityTasksearchBinding {
        // The empty view is inflated here because initData attaches it with !!, which relies on
        // this having run first.
        mEmptySearchContentBinding = EmptySearchContentBinding.inflate(layoutInflater)
        return ActivityTasksearchBinding.inflate(layoutInflater)
    }

    lateinit var mCommonDialog: YZCommonDialog
    override fun initData() {
        type = intent.getIntExtra("type", 0)
        mAdapter = NeedToBeAdapter()
        mAdapter.setEmptyView(mEmptySearchContentBinding!!.root)
        mBinding!!.taskRecycler.layoutManager = LinearLayoutManager(mContext)
        mBinding!!.taskRecycler.adapter = mAdapter
        mAdapter.setList(list)
        // After a successful complete or redo, the search is rerun from page 1 so the rows show
        // server state, and other screens are told through EventBus.
        mCalendarViewModel.completeOrRedoTodoLiveData.observe(this) {
            if (it.dataState === DataState.STATE_SUCCESS) {
                //开始刷新
                mPageNum = 1
                searchTask()
                // 发出消息通知
                EventBus.getDefault().post(MessageEvent("COMPLETE_TASK", ""))
            }
        }
        mCalendarViewModel.getTodoListLiveData.observe(this) {
            if (it.dataState === DataState.STATE_SUCCESS) {
                it.data!!.apply {

                    mTotalPages = totalPages
                    // A page-1 response replaces the list and later pages append to it. For
                    // example, with 10 per page, loading page 2 leaves up to 20 items.
                    if (mPageNum == 1) {
                        list.clear()
                        mBinding!!.swipeLayout.finishRefresh()
                    }
                    content.forEach { task ->
                        if (task.status == 1) {
                            task.checked = true
                        }
                        // keyStr takes the trimmed box text at the moment the response arrives,
                        // not the text that was sent.
                        task.keyStr = mBinding!!.searchEdittext.text.toString().trim()
                        list.add(NeedToBeenDetail(task))
                    }
                    mAdapter.loadMoreModule.loadMoreComplete()
                    // The result header is shown only while at least one task is listed.
                    if (list.size > 0) {
                        mBinding!!.searchResult.visibility = View.VISIBLE
                    } else {
                        mBinding!!.searchResult.visibility = View.GONE

                    }
                    mAdapter.setList(list)
                }
            }
        }
        mCommonDialog = YZCommonDialog(mContext)
        mCommonDialog.setTvTitle("完成待办")
        mCommonDialog.setContent("还有执行人未完成，确认要完成待办吗？")
    }

    /**
     * Sends the untrimmed box text with a page size of 10 for the current mPageNum.
     */
    private fun searchTask() {
        mCalendarViewModel.getTodoList(
            "appyocloud",
            0,
            mBinding!!.searchEdittext.text.toString(),
            type,
            mPageNum,
            10,
            mContext
        )
    }

    override fun initEvent() {
        mBinding!!.cancelLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })
        mBinding!!.swipeLayout.setOnRefreshListener {
            // With an empty box, the refresh only stops the spinner and no request is made.
            if (!TextUtils.isEmpty(mBinding!!.searchEdittext.text.toString())) {
                mPageNum = 1
                searchTask()
            } else {
                mBinding!!.swipeLayout.finishRefresh()
            }
        }
        mBinding!!.searchEdittext.getmEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every text change with non-blank trimmed text starts a page-1 search. A blank
                // box clears the adapter and resets paging. Whitespace-only text counts as blank
                // here, but not in the refresh check.
                if (!(YZStringUtil.isEmpty(mBinding!!.searchEdittext.getmEditText().text.toString().trim()))) {
                    mPageNum = 1
                    searchTask()
                } else {
                    mTotalPages = 0
                    mPageNum = 1
                    mAdapter.setList(null)
                    mBinding!!.searchResult.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // For example, with mPageNum 2 and mTotalPages 3, page 3 is requested. At page 3,
            // loadMoreEnd marks the list as finished.
            if (mPageNum < mTotalPages) {
                mPageNum++
                searchTask()
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
        mAdapter.setOnItemChildClickListener(object : OnMultiItemChildClickListener() {
            override fun onMultiChildItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Every adapter item is built as a NeedToBeenDetail in the list observer, so the
                // cast matches what the list holds.
                val detail = mAdapter.data[position] as NeedToBeenDetail
                if (view!!.id == R.id.iv_select) {
                    //是否是负责人
                    if (YZStringUtil.stringToLong(detail.contentBean.createUserId) == UserCache.getCurrentUser().userId) {
                        val todoUserMsg = detail.contentBean.todoUserMsg
                        // If some executors have not finished, the shared dialog asks for
                        // confirmation. Its right-hand listener is replaced on each click, so it
                        // always acts on the row tapped last.
                        if (todoUserMsg.total != todoUserMsg.finishedCount) {
                            mCommonDialog.show()
                            mCommonDialog.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    mCommonDialog.dismiss()
                                    if (!detail.contentBean.checked) {
                                        detail.contentBean.checked = true
                                        mAdapter.notifyDataSetChanged()
                                        // The tick is set locally before the request is sent. The
                                        // page-1 reload after success then rebuilds it from
                                        // status.
                                        completeOrRedoTodo(1, detail.contentBean.id)
                                    }
                                }
                            })
                        } else if (todoUserMsg.total != 0 && todoUserMsg.total == todoUserMsg.finishedCount) {
                            // When all executors have finished and there is at least one, the task
                            // is completed without a prompt.
                            if (!detail.contentBean.checked) {
                                detail.contentBean.checked = true
                                mAdapter.notifyDataSetChanged()
                                completeOrRedoTodo(1, detail.contentBean.id)
                            }
                        } else if (todoUserMsg.total == 0 && !detail.contentBean.checked) {
                            //总执行人为0时，只是负责人
                            val mCommonDialog = YZCommonDialog(mContext)
                            // When there are no executors, a local dialog with a simpler message
                            // shadows the shared one.
                            mCommonDialog.setTvTitle("完成待办")
                            mCommonDialog.setContent("确认要完成待办吗？")
                            mCommonDialog.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    mCommonDialog.dismiss()
                                    detail.contentBean.checked = true
                                    mAdapter.notifyDataSetChanged()
                                    completeOrRedoTodo(1, detail.contentBean.id)
                                }
                            })
                            mCommonDialog.show()
                        }
                    } else {
                        // A user who is not the creator completes the task at once, and only if
                        // the task is not already ticked.
                        if (!detail.contentBean.checked) {
                            detail.contentBean.checked = true
                            mAdapter.notifyDataSetChanged()
                            completeOrRedoTodo(1, detail.contentBean.id)
                        }
                    }
                } else if (view.id == R.id.cl_task_detail) {
                    val bundle = Bundle()
                    // The detail screen receives only the task id. The result path reloads the
                    // search afterwards.
                    bundle.putInt("taskId", detail.contentBean.id)
                    YZActivityUtil.skipActivityForResult(
                        mActivity,
                        TaskDetailActivity::class.java,
                        bundle,
                        TASKDETAIL_RESULT_OK
                    )

                }
            }
        })
    }

    /**
     * Only status 1 (complete) is passed from this screen.
     */
    fun completeOrRedoTodo(status: Int, todoId: Int) {
        mCalendarViewModel.completeOrRedoTodo(
            "appyocloud",
            status,
            todoId,
            mContext
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The search reloads from page 1 for this request code, whatever resultCode the detail
        // screen returned.
        if (requestCode == TASKDETAIL_RESULT_OK) {
            mPageNum = 1
            searchTask()
        }
    }
}
