package com.drarevik.yozocloud.ui.calendar.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemChildClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZCommonDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityExecutorBinding
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.calendar.adapter.ExecutorAdapter
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExecutorActivity : BaseActivity<ActivityExecutorBinding>() {
    private var mAdapter: ExecutorAdapter? = null
    /**
     * Besides choosing the shown list, this flag decides which list an item click position indexes
     * into. It must therefore change together with the adapter's list, as the tab handlers do.
     */
    var mTagFlag = 0//0为代办任务， 1为已完成任务
    /**
     * Read from the intent with a default of 0. It is also passed to ExecutorAdapter, so the rows
     * can differ by task status.
     */
    private var mTaskStatus = 0//0为未完成任务，1为已完成任务
    var todoId = 0
    /**
     * One request code serves both selection screens, and onActivityResult acts only on this code
     * with RESULT_OK.
     */
    private val PARTICIPANT_REQUESTED = 1//请求执行人

    /**
     * Items with status 0 go to mUnFinishList and items with status 1 go here. mAllUserList keeps
     * every item, including any other status, and is used to preselect users when picking
     * executors.
     */
    val mFinishList = ArrayList<TaskDetailResponse.TodoUserDtoListBean>()
    val mUnFinishList = ArrayList<TaskDetailResponse.TodoUserDtoListBean>()
    private val mAllUserList = ArrayList<TaskDetailResponse.TodoUserDtoListBean>()
    /**
     * In the enterprise branch this field is reassigned to the list returned by the picker, not
     * filled.
     */
    private var mExecutorModel = ArrayList<DepartmentModel>()

    private val mCalendarViewModel by viewModel<CalendarViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityExecutorBinding {
        return ActivityExecutorBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // If the extra is missing, every request below is sent with 0.
        todoId = intent.getIntExtra("todoId", 0)
        mTaskStatus = intent.getIntExtra("taskStatus", 0)
        mAdapter = ExecutorAdapter(mTaskStatus)
        mBinding!!.executorRecycler.layoutManager = LinearLayoutManager(mContext)
        mBinding!!.executorRecycler.adapter = mAdapter

        // For a finished task the urge button is hidden and the title bar's right text, which
        // opens the picker, is cleared.
        if (mTaskStatus == 1) {//已完成任务不显示
            mBinding!!.clUrge.visibility = View.GONE
            mBinding!!.rxTitleBar.setRightTitle("")
        } else {
            mBinding!!.clUrge.visibility = View.VISIBLE
        }

        // On success the three lists are cleared and refilled from resp.data, which must be
        // non-null. For example, statuses [0,1,2] give 1 unfinished, 1 finished and 3 in total,
        // and the labels read "已完成 1" and "未完成 1".
        mCalendarViewModel.getTaskUserListLiveData.observe(this) { resp: BaseResp<List<TaskDetailResponse.TodoUserDtoListBean>> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mFinishList.clear()
                mUnFinishList.clear()
                mAllUserList.clear()
                for (item in resp.data!!) {
                    when {
                        item.status == 0 -> {
                            mUnFinishList.add(item)
                        }
                        item.status == 1 -> {
                            mFinishList.add(item)
                        }
                    }
                    mAllUserList.add(item)
                }

                // Choosing by the current flag keeps the user on the same tab after a reload
                // triggered by delete, tag or change.
                when (mTagFlag) {
                    0 -> {
                        mAdapter!!.setList(mUnFinishList)

                    }
                    1 -> {
                        mAdapter!!.setList(mFinishList)
                    }
                }
                mBinding!!.tvFinishTag.text = "已完成 ${mFinishList.size}"
                mBinding!!.tvUnFinishTag.text = "未完成 ${mUnFinishList.size}"
            }
        }

        // An urge success only shows a toast; the list is not reloaded.
        mCalendarViewModel.taskUrgeLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "完成催一下")
            }
        }


        // After a removal the whole list is fetched again, so the tab counts and the positions
        // match the server.
        mCalendarViewModel.deleteTaskUserLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "移除执行人成功")
                initHttp()
            }
        }

        // Tagging moves a user between statuses, and the reload places them in the other tab.
        mCalendarViewModel.tagTaskLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                initHttp()
            }
        }

        mCalendarViewModel.taskUserChangeLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "修改执行人成功")
                initHttp()
            }

        }

        // The first load starts only after all observers above are registered.
        initHttp()
    }

    /**
     * The result is not returned here; it arrives through getTaskUserListLiveData and is handled
     * by the observer in initData.
     */
    private fun initHttp() {
        mCalendarViewModel.getTaskUserList(todoId, mContext)
    }

    override fun initEvent() {

        mBinding!!.rxTitleBar.setRightTextClickListener {
            // Enterprise users get a map keyed by userId, so repeated ids keep only the last
            // entry, passed as Serializable "ModelMap". Others get the list as a JSON string under
            // "userIds". Both screens receive "previous" and reply to PARTICIPANT_REQUESTED.
            if (CommonFunUtil.isEnterprise()) {
                val shareUsers = java.util.HashMap<String, DepartmentModel>()
                for (userId in mAllUserList) {
                    val model = DepartmentModel(userId.userId, userId.userName)
                    model.avatar = userId.userAvatar
                    shareUsers[userId.userId] = model
                }
                val bundle = Bundle()
                bundle.putSerializable("ModelMap", shareUsers)
                bundle.putString("previous", localClassName)
                YZActivityUtil.skipActivityForResult(
                    mActivity,
                    ParticipantActivity::class.java,
                    bundle,
                    PARTICIPANT_REQUESTED
                )
            } else {

                val mOtherUserList = ArrayList<DepartmentModel>()
                for (userId in mAllUserList) {
                    val model = DepartmentModel(userId.userId, userId.userName)
                    model.avatar = userId.userAvatar
                    mOtherUserList.add(model)
                }
                val bundle = Bundle()
                bundle.putString("userIds", YZConvertUtil.toJson(mOtherUserList))
                bundle.putString("titleText", "修改执行人")
                bundle.putString("previous", localClassName)
                YZActivityUtil.skipActivityForResult(
                    mActivity,
                    AccountSearchActivity::class.java,
                    bundle,
                    PARTICIPANT_REQUESTED
                )
            }
        }

        // The flag is set before setList, so later item clicks index mFinishList, the same list
        // the adapter now shows.
        mBinding!!.clFinishTag.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mBinding!!.tvFinishTag.setTextColor(resources.getColor(R.color.color_black_text, null))
                mBinding!!.viewFinishTag.setBackgroundColor(resources.getColor(R.color.color_blue, null))
                mBinding!!.tvUnFinishTag.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.viewUnFinishTag.setBackgroundColor(resources.getColor(R.color.color_white, null))
                mTagFlag = 1
                mAdapter!!.setList(mFinishList)
            }
        })

        mBinding!!.clUnFinishTag.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mBinding!!.tvFinishTag.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.viewFinishTag.setBackgroundColor(resources.getColor(R.color.color_white, null))
                mBinding!!.tvUnFinishTag.setTextColor(resources.getColor(R.color.color_black_text, null))
                mBinding!!.viewUnFinishTag.setBackgroundColor(resources.getColor(R.color.color_blue, null))
                mTagFlag = 0
                mAdapter!!.setList(mUnFinishList)
            }
        })

        mBinding!!.clUrge.setOnClickListener(object : OnMultiClickListener() {//催一下
            override fun onMultiClick(v: View?) {
                mCalendarViewModel.taskUrge(todoId, mContext)
            }
        })

        // Position i is taken as an index into the list that mTagFlag selects, and the item's id
        // (not its userId) is sent to the server.
        mAdapter!!.setOnItemChildClickListener(object : OnMultiItemChildClickListener() {
            override fun onMultiChildItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                v: View?,
                i: Int
            ) {
                if (v!!.id == R.id.tv_delete_task) {
                    val dialog = YZCommonDialog(mContext)
                    dialog.setTvTitle("移除执行人")
                    dialog.setContent("确认要移除执行人吗？")
                    dialog.setLeftListener(object : OnMultiClickListener() {
                        override fun onMultiClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                    dialog.setRightListener(object : OnMultiClickListener() {
                        override fun onMultiClick(v: View?) {
                            dialog.dismiss()
                            // The list is read when the user confirms, not when the dialog opens.
                            // For example, on the unfinished tab, confirming at position 2 sends
                            // mUnFinishList[2].id.
                            when (mTagFlag) {
                                0 -> {
                                    mCalendarViewModel.deleteTaskUser(
                                        mUnFinishList[i].id,
                                        todoId,
                                        mContext
                                    )
                                }
                                1 -> {
                                    mCalendarViewModel.deleteTaskUser(
                                        mFinishList[i].id,
                                        todoId,
                                        mContext
                                    )
                                }
                            }

                        }
                    })
                    dialog.show()
                } else if (v.id == R.id.tv_tag_task) {
                    // The new status is the opposite of the current tab: an unfinished item is
                    // sent 1 and a finished item is sent 0.
                    when (mTagFlag) {
                        0 -> {//标记完成
                            mCalendarViewModel.tagTask(mUnFinishList[i].id, 1, mContext)
                        }
                        1 -> {//标记为未完成
                            mCalendarViewModel.tagTask(mFinishList[i].id, 0, mContext)
                        }
                    }
                }
            }
        })
    }


    /**
     * The enterprise picker returns a Serializable list under "shareUsers". The other picker
     * returns a JSON map string under "member", whose values become the models.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {//添加参与人或执行人回调
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PARTICIPANT_REQUESTED) {//参与人
            mExecutorModel.clear()
            if (CommonFunUtil.isEnterprise()) {//企业版
                mExecutorModel =
                    data!!.getSerializableExtra("shareUsers") as ArrayList<DepartmentModel>
            } else {//非企业版
                val shareUsers = data!!.getStringExtra("member")
                // If "member" is empty the model list stays empty, and taskUserChange is still
                // called with no ids.
                if (!YZStringUtil.isEmpty(shareUsers)) {
                    val shareUserMap = JSON.parseObject(
                        shareUsers,
                        object : TypeReference<HashMap<String, DepartmentModel>>() {}
                    )
                    for (key in shareUserMap.keys) {
                        mExecutorModel.add(shareUserMap[key]!!)
                    }
                }
            }
            // Each model id string becomes a Long through YZStringUtil.stringToLong. For example,
            // "12" and "34" become [12, 34].
            val shareUserIds: MutableList<Long> = ArrayList()
            for (model in mExecutorModel) {
                shareUserIds.add(YZStringUtil.stringToLong(model.id))
            }

            // The full selected set is sent, not only the added or removed users. Success reloads
            // the list through taskUserChangeLiveData.
            mCalendarViewModel.taskUserChange(todoId, shareUserIds, mContext)

        }
    }
}
