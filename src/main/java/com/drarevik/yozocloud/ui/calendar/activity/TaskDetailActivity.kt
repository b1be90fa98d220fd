package com.drarevik.yozocloud.ui.calendar.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.renladex.Url
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZCommonDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityTaskdetailBinding
import com.drarevik.yozocloud.databinding.TopTaskDetailBinding
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.calendar.adapter.TaskLogAdapter
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.widget.TaskDetailPopupWindow
import com.drarevik.yozocloud.widget.WarnningDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskDetailActivity : BaseActivity<ActivityTaskdetailBinding>() {

    /**
     * Header view that TaskLogAdapter shows above the log rows; it is created in getViewBinding
     * and dereferenced with !! everywhere else.
     */
    private var mTopTaskDetailBinding: TopTaskDetailBinding? = null

    private var mWarnningDialog:WarnningDialog? = null

    private var mTaskLogAdapter:TaskLogAdapter? = null

    /**
     * Last successful detail response; it stays null until the first load succeeds, yet click
     * handlers, onActivityResult and the event handler dereference it with !!.
     */
    internal var mTaskDetailResponse:TaskDetailResponse? = null

    internal val mCalendarViewModel:CalendarViewModel by viewModel()

    private var mTaskDetailPopupWindow: TaskDetailPopupWindow? = null

    /**
     * Set only in refreshUI by comparing createUserId and each executor's userId with UserCache's
     * current user; the button handlers branch on it.
     */
    private var currentUserType:Int = 0//1：创建人且是执行人 2：创建人 3：非创建人

    /**
     * Recounted in refreshUI when there are executors; finishTask compares it with finishUserCount
     * to choose the confirmation text.
     */
    private var totalUserCount:Int = 0

    private var finishUserCount:Int = 0

    private var todoUserId:Int = 0

    /**
     * True when the current user's executor entry has status 1.
     */
    private var tagComplete:Boolean = false

    /**
     * Both PARTICIPANT_REQUESTED paths (ParticipantActivity and AccountSearchActivity) share code
     * 1, so onActivityResult handles both results in one branch.
     */
    private val PARTICIPANT_REQUESTED = 1
    private val EXECUTOR_REQUESTED = 2
    /**
     * Rebuilt on each PARTICIPANT_REQUESTED result; the enterprise branch replaces the list
     * instead of filling the cleared one.
     */
    private var mExecutorModel: ArrayList<DepartmentModel> = ArrayList()


    /**
     * The header binding is inflated here so that it exists before initData and initEvent
     * dereference it.
     */
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityTaskdetailBinding {
        mTopTaskDetailBinding = TopTaskDetailBinding.inflate(layoutInflater)
        return ActivityTaskdetailBinding.inflate(layoutInflater)
    }

    override fun initData() {

        // Registering delivers any sticky MessageEvent to onUpdateTaskSuccessEvent at once.
        EventBus.getDefault().register(this)

        val taskId = intent.getIntExtra("taskId",0)

        // A non-creator (type 3) only ever completes, so the screen closes; creators reload to
        // show the new state.
        mCalendarViewModel.completeOrRedoTodoLiveData.observe(this, Observer {
            if(it.dataState == DataState.STATE_SUCCESS){

                if(currentUserType == 3){//非创建人完成后直接返回
                    finish()
                }else{
                    getTaskDetail(taskId)
                }
            }
        })

        // Only non-failure states with deleteStatus 0 reach refreshUI; deleteStatus 1 and error
        // codes 2002 and 2004 show a warning whose confirm button dismisses it and closes the
        // screen. Any other error code is ignored.
        mCalendarViewModel.getTaskDetailLiveData.observe(this, Observer {
           if(it.dataState == DataState.STATE_SUCCESS){
               if(it.data!!.deleteStatus == 0){
                   mTaskDetailResponse = it.data!!
                   refreshUI()
               } else if (it.data!!.deleteStatus == 1) {
                   mWarnningDialog = WarnningDialog(mContext, "待办已被删除", "提示信息")
                   mWarnningDialog!!.setQueDingClickListener {
                       mWarnningDialog!!.dismiss()
                       finish()
                   }
                   mWarnningDialog!!.show()
               }
            }else if(it.dataState == DataState.STATE_ERROR || it.dataState == DataState.STATE_FAILED){
               if(it.code == 2002){
                   mWarnningDialog = WarnningDialog(mContext, "你已不在该待办内", "提示信息")
                   mWarnningDialog!!.setQueDingClickListener {
                       mWarnningDialog!!.dismiss()
                       finish()
                   }
                   mWarnningDialog!!.show()
               }else if(it.code == 2004){
                   mWarnningDialog = WarnningDialog(mContext, "待办已被删除", "提示信息")
                   mWarnningDialog!!.setQueDingClickListener {
                       mWarnningDialog!!.dismiss()
                       finish()
                   }
                   mWarnningDialog!!.show()
               }
           }
        })

        // Tagging or untagging changes tagComplete and the counts, so the detail is fetched again.
        mCalendarViewModel.tagTaskLiveData.observe(this, Observer {
            if(it.dataState == DataState.STATE_SUCCESS){
                getTaskDetail(taskId)
            }
        })

        // Delete success is the only outcome handled; the screen closes after the toast.
        mCalendarViewModel.taskUpdateStatusLiveData.observe(this, Observer {
            if(it.dataState == DataState.STATE_SUCCESS){
                YZToastUtil.showMessage(mContext,"删除待办成功")
                finish()
            }
        })

        mCalendarViewModel.taskUserChangeLiveData.observe(this, Observer {
            if(it.dataState == DataState.STATE_SUCCESS){
                getTaskDetail(taskId)
            }
        })

        // Requested before the adapter is built; refreshUI, which runs on the response,
        // dereferences mTaskLogAdapter.
        getTaskDetail(taskId)

        // The header root is attached as the adapter header, so the whole screen scrolls as one
        // RecyclerView.
        mTaskLogAdapter = TaskLogAdapter()
        mTaskLogAdapter!!.setHeaderView(mTopTaskDetailBinding!!.root)
        mBinding.detailRecycler.layoutManager = LinearLayoutManager(mContext)
        mBinding.detailRecycler.adapter = mTaskLogAdapter

        // The popup calls back with an index: 0 opens CreateTaskActivity with the serialized
        // response, 1 opens executor selection, 2 asks for confirmation and deletes.
        mTaskDetailPopupWindow = TaskDetailPopupWindow(mContext){
            when(it){
                0 -> {
                    val bundle = Bundle()
                    bundle.putSerializable("detail",mTaskDetailResponse)
                    YZActivityUtil.skipActivity(mContext, CreateTaskActivity::class.java, bundle)
                }
                1 -> {
                    // The enterprise picker takes the current executors as a userId-keyed map of
                    // DepartmentModel; a duplicate userId keeps only the last entry.
                    if(CommonFunUtil.isEnterprise()){//选择执行人
                        var map:HashMap<String,DepartmentModel> = HashMap<String, DepartmentModel>()
                        for (bean in mTaskDetailResponse!!.todoUserDtoList){
                            val model = DepartmentModel(bean.userId,bean.userName)
                            model.avatar = bean.userAvatar
                            map.put(bean.userId,model)
                        }
                        var intent = Intent(this, ParticipantActivity::class.java)
                        intent.putExtra("ModelMap",map)
                        intent.putExtra(
                            "previous", localClassName
                        )
                        startActivityForResult(intent,PARTICIPANT_REQUESTED)

                    }else{
                        // The personal picker takes the current executors as a JSON list under
                        // "userIds"; both branches return under PARTICIPANT_REQUESTED.
                        val mExecutorInfos: ArrayList<DepartmentModel> = ArrayList<DepartmentModel>()
                        for (bean in mTaskDetailResponse!!.todoUserDtoList){
                            val model = DepartmentModel(bean.userId,bean.userName)
                            model.avatar = bean.userAvatar
                            mExecutorInfos.add(model)
                        }
                        //个人选择执行人
                        val bundle = Bundle()
                        bundle.putString("userIds", YZConvertUtil.toJson(mExecutorInfos))
                        bundle.putString("titleText", "添加执行人")
                        bundle.putString("previous", localClassName)
                        YZActivityUtil.skipActivityForResult(
                            mActivity,
                            AccountSearchActivity::class.java,
                            bundle,
                            PARTICIPANT_REQUESTED
                        )
                    }
                }
                2 -> {
                    val dialog = YZCommonDialog(mContext)
                    dialog.setTvTitle("删除待办")
                    dialog.setContent("确认要删除待办吗？")
                    dialog.setLeftBtnText("取消")
                    dialog.setRightBtnText("确认")
                    dialog.setLeftListener(object : OnMultiClickListener() {
                        override fun onMultiClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                    dialog.setRightListener(object : OnMultiClickListener() {
                        override fun onMultiClick(v: View?) {
                            dialog.dismiss()
                            // Deletion is sent as status 1 through taskUpdateStatus;
                            // taskUpdateStatusLiveData closes the screen on success.
                            mCalendarViewModel.taskUpdateStatus("appyocloud",1, mTaskDetailResponse!!.id,mContext)
                        }
                    })
                    dialog.show()
                }
            }
        }
    }

    /**
     * 刷新UI
     */
    private fun refreshUI() {

        mTopTaskDetailBinding!!.tvTaskTitle.setText(mTaskDetailResponse!!.title)

        mTopTaskDetailBinding!!.tvCreatorName.setText("发起人 " + mTaskDetailResponse!!.createUserName)

        // Maps priority codes 1, 3, 5 and 7 to low, medium, high and urgent; any other value shows
        // empty text.
        var priority:String = ""
        if(mTaskDetailResponse!!.priority == 1){
            priority = "低级"
        }else if(mTaskDetailResponse!!.priority == 3){
            priority = "中级"
        }else if(mTaskDetailResponse!!.priority == 5){
            priority = "高级"
        }else if(mTaskDetailResponse!!.priority == 7){
            priority = "紧急"
        }
        mTopTaskDetailBinding!!.valuePriority.setText(priority)

        // Avatar paths are relative, so each one is prefixed with Url.getUrlBuilder(true), and
        // icon_default_head is the placeholder.
        YZGlideUtil.loadCircleImage(this,Url.getUrlBuilder(true) + mTaskDetailResponse!!.createUserAvatar,mTopTaskDetailBinding!!.imgCreatorFace,R.mipmap.icon_default_head)

        mTaskLogAdapter!!.setList(mTaskDetailResponse!!.todoLogDtoList)

        // The deadline is parsed with "yyyy-MM-dd HH:mm:ss" and shown as month, day, weekday and
        // HH:mm; an empty deadline hides the row.
        if(!TextUtils.isEmpty(mTaskDetailResponse!!.deadline)){
            mTopTaskDetailBinding!!.clCalendar.visibility = View.VISIBLE
            mTopTaskDetailBinding!!.tvCalendar.setText("截止时间：" + YZDateUtils.dateToString(YZDateUtils.strToDate(mTaskDetailResponse!!.deadline,
                "yyyy-MM-dd HH:mm:ss"),"MM月dd日 E HH:mm 截止"))
        }else{
            mTopTaskDetailBinding!!.clCalendar.visibility = View.GONE
        }

        // Reminders are joined in list order: unit 0 is minutes, with 60 shown as one hour, and
        // unit 1 is days at 9:00. For example, (0,30) and (1,1) build "任务截止前 30分钟、截止前 1天(9:00)、".
        if(mTaskDetailResponse!!.todoSetDtoList.size > 0){
            mTopTaskDetailBinding!!.clAlarmClock.visibility = View.VISIBLE
            var alarmClock:String = "任务"

            for (bean in mTaskDetailResponse!!.todoSetDtoList){
               if(bean.unit == 0){//分钟
                   if(bean.begin == 60){//一小时
                       alarmClock += "截止前1小时、"
                   }else{
                       alarmClock += "截止前 " + bean.begin + "分钟、"
                   }
               }else if(bean.unit == 1){//天
                  alarmClock += "截止前 " + bean.begin + "天(9:00)、"
               }
           }
            // Drops the separator appended after the last reminder, so the example becomes
            // "…1天(9:00)" before "提醒" is appended.
            alarmClock = alarmClock.substring(0,alarmClock.length - 1)
            alarmClock += "提醒"
            mTopTaskDetailBinding!!.tvAlarmClock.setText("提醒时间：" + alarmClock)
        }else{
            mTopTaskDetailBinding!!.clAlarmClock.visibility = View.GONE
        }

        // At most three executor avatars are shown: the first always, the second when there are
        // two, and the second and third when there are three or more.
        if(mTaskDetailResponse!!.todoUserDtoList.size > 0){
            mTopTaskDetailBinding!!.clExecutor.visibility = View.VISIBLE
            mTopTaskDetailBinding!!.imgExecutor1.visibility = View.VISIBLE
            mTopTaskDetailBinding!!.imgExecutor2.visibility = View.GONE
            mTopTaskDetailBinding!!.imgExecutor3.visibility = View.GONE

            YZGlideUtil.loadCircleImage(this,Url.getUrlBuilder(true) + mTaskDetailResponse!!.todoUserDtoList.get(0).userAvatar,mTopTaskDetailBinding!!.imgExecutor1,R.mipmap.icon_default_head)
            if(mTaskDetailResponse!!.todoUserDtoList.size == 2){
                mTopTaskDetailBinding!!.imgExecutor2.visibility = View.VISIBLE
                YZGlideUtil.loadCircleImage(this,Url.getUrlBuilder(true) + mTaskDetailResponse!!.todoUserDtoList.get(1).userAvatar,mTopTaskDetailBinding!!.imgExecutor2,R.mipmap.icon_default_head)
            }else if(mTaskDetailResponse!!.todoUserDtoList.size >= 3){
                mTopTaskDetailBinding!!.imgExecutor2.visibility = View.VISIBLE
                mTopTaskDetailBinding!!.imgExecutor3.visibility = View.VISIBLE
                YZGlideUtil.loadCircleImage(this,Url.getUrlBuilder(true) + mTaskDetailResponse!!.todoUserDtoList.get(1).userAvatar,mTopTaskDetailBinding!!.imgExecutor2,R.mipmap.icon_default_head)
                YZGlideUtil.loadCircleImage(this,Url.getUrlBuilder(true) + mTaskDetailResponse!!.todoUserDtoList.get(2).userAvatar,mTopTaskDetailBinding!!.imgExecutor3,R.mipmap.icon_default_head)
            }

            var taskUserName:String = mTaskDetailResponse!!.todoUserDtoList.get(0).userName
            var taskUserName1:String = ""
            var taskUserName2:String = ""
            // Names longer than 4 characters are cut to their first 3 plus "..."; a 5-character
            // name becomes 3 characters and "...".
            if(taskUserName.length > 4){
                taskUserName1 = taskUserName.substring(0,3)
                taskUserName1 += "..."
            }else{
                taskUserName1 = taskUserName
            }

            // Both counters are reset before counting, so repeated refreshes don't add up. An
            // entry with status 1 counts as finished: 3 executors with one done gives "1/3已完成".
            totalUserCount = 0
            finishUserCount = 0
            for (bean in mTaskDetailResponse!!.todoUserDtoList){
                totalUserCount += 1
                if(bean.status == 1){
                    finishUserCount += 1
                }
            }

            // The "等" wording marks that more executors exist than the one named.
            if(totalUserCount > 1){
                taskUserName2 = taskUserName1 + "等执行，" + finishUserCount + "/" + totalUserCount + "已完成"
            }else{
                taskUserName2 = taskUserName1 + "执行，" + finishUserCount + "/" + totalUserCount + "已完成"
            }

            mTopTaskDetailBinding!!.tvExecutor.setText(taskUserName2)
            mTopTaskDetailBinding!!.tvExecutor.setTextColor(resources.getColor(R.color.color_black_text,null))

        }else{
            mTopTaskDetailBinding!!.clExecutor.visibility = View.GONE
        }

        if(!TextUtils.isEmpty(mTaskDetailResponse!!.description)){
            mTopTaskDetailBinding!!.editDescribe.setText("备注：" + mTaskDetailResponse!!.description)
            mTopTaskDetailBinding!!.clDescribe.visibility = View.VISIBLE
        }else{
            mTopTaskDetailBinding!!.clDescribe.visibility = View.GONE
        }

        //判断当前用户是创建人、执行人、参与人
        if(YZStringUtil.stringToLong(mTaskDetailResponse!!.createUserId) == UserCache.getCurrentUser().userId){//创建人
            // A creator stays type 2 unless their own id is among the executors, which makes them
            // type 1 and records their tag and entry id.
            currentUserType = 2
            for (bean in mTaskDetailResponse!!.todoUserDtoList){
                if(YZStringUtil.stringToLong(bean.userId) == UserCache.getCurrentUser().userId){//创建人也是执行人
                    currentUserType = 1
                    tagComplete = bean.status == 1
                    todoUserId = bean.id
                    break
                }
            }
        }else{
            currentUserType = 3
            for (bean in mTaskDetailResponse!!.todoUserDtoList){
                if(YZStringUtil.stringToLong(bean.userId) == UserCache.getCurrentUser().userId){//非创建人的执行人
                    tagComplete = bean.status == 1
                    todoUserId = bean.id
                    break
                }
            }
        }

        if(currentUserType == 1){//创建人且是执行人
            if(mTaskDetailResponse!!.status == 1){//待办已完成
                taskComplete(1)
                if(tagComplete){//已标记完成
                    memberComplete(1)
                }else{
                    memberComplete(0)
                }
            }else{//待办未完成
                if(tagComplete){//已标记完成
                    taskComplete(0)//待办未完成
                    memberComplete(1)//已标记完成
                }else{
                    taskComplete(0)//待办未完成
                    memberComplete(0)//标记未完成
                }
            }
        }else if(currentUserType == 2){//创建人
            memberComplete(3)//隐藏标记完成按钮
            if(mTaskDetailResponse!!.status == 1){//待办已完成
                taskComplete(1)
            }else{//待办未完成
                taskComplete(0)
            }
        }else if(currentUserType == 3){//非创建人
            mBinding.rxTitleBar.setRightICon(null)//隐藏右边的菜单按钮
            memberComplete(3)//隐藏标记完成按钮
            if(mTaskDetailResponse!!.status == 1){
                taskComplete(2)
            }else{
                if(tagComplete){
                    taskComplete(1)
                }else{
                    taskComplete(0)
                }
            }
        }
        mTaskDetailPopupWindow!!.setTaskStates(mTaskDetailResponse!!.status)
    }

    /**
     * Handlers read currentUserType, tagComplete and the counts that refreshUI left behind, so
     * their behaviour follows the last loaded detail.
     */
    override fun initEvent() {

        mBinding.finishTask.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val dialog: YZCommonDialog = YZCommonDialog(mContext)
                dialog.setLeftListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        dialog.dismiss()
                    }
                })
                if(currentUserType == 1 || currentUserType == 2){
                   if(mTaskDetailResponse!!.status == 1){
                        dialog.setTvTitle("重做待办")
                        dialog.setContent("确认要重做待办吗？")
                        dialog.setRightListener(object : OnMultiClickListener() {
                            override fun onMultiClick(v: View?) {
                                dialog.dismiss()
                                completeOrRedoTodo(0,mTaskDetailResponse!!.id)
                            }
                        })
                        dialog.show()

                    }else{//待办未完成
                        if(totalUserCount != finishUserCount){//还有执行人未完成
                            dialog.setTvTitle("完成待办")
                            dialog.setContent("还有执行人未完成，确认要完成待办吗？")
                            dialog.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    dialog.dismiss()
                                    completeOrRedoTodo(1,mTaskDetailResponse!!.id)
                                }
                            })
                            dialog.show()
                        }else{ //所有执行人都已完成
                            dialog.setTvTitle("完成待办")
                            dialog.setContent("确认要完成待办吗？")
                            dialog.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    dialog.dismiss()
                                    completeOrRedoTodo(1,mTaskDetailResponse!!.id)
                                }
                            })
                            dialog.show()
                        }
                    }
                }else if(currentUserType == 3){
                    if(mTaskDetailResponse!!.status == 0 && !tagComplete){
                        dialog.setTvTitle("完成待办")
                        dialog.setContent("确认要完成待办吗？")
                        dialog.setRightListener(object : OnMultiClickListener() {
                            override fun onMultiClick(v: View?) {
                                dialog.dismiss()
                                completeOrRedoTodo(1,mTaskDetailResponse!!.id)
                            }
                        })
                        dialog.show()
                    }
                }
            }
        })

        mBinding.tagTask.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if(currentUserType == 1){
                    if(mTaskDetailResponse!!.status == 0){//待办未完成
                        if(tagComplete){//已被标记为我已完成
                            tagTaskState(todoUserId,0)
                        }else{
                            tagTaskState(todoUserId,1)
                        }
                    }
                }
            }
        })

        mBinding.rxTitleBar.setRightBarClickListener {
            mTaskDetailPopupWindow!!.show(mBinding.rxTitleBar)
        }

        // Only creators open ExecutorActivity; it returns under EXECUTOR_REQUESTED, which triggers
        // a reload.
        mTopTaskDetailBinding!!.clExecutor.setOnClickListener {
            if(currentUserType == 1 || currentUserType == 2){
                val bundle = Bundle()
                bundle.putSerializable("todoId", mTaskDetailResponse!!.id)
                bundle.putInt("taskStatus", mTaskDetailResponse!!.status)
                YZActivityUtil.skipActivityForResult(
                    mActivity,
                    ExecutorActivity::class.java,
                    bundle,
                    EXECUTOR_REQUESTED
                )
            }
        }
    }

    internal fun completeOrRedoTodo(status:Int,todoId:Int){
        mCalendarViewModel.completeOrRedoTodo("appyocloud",status,todoId,mContext)
    }

    /**
     * The result arrives through getTaskDetailLiveData, which drives refreshUI or the warning
     * dialogs.
     */
    private fun getTaskDetail(taskId:Int){
        mCalendarViewModel.getTaskDetail(taskId,mContext)
    }

    private fun tagTaskState(todoUserId:Int,status:Int){
        mCalendarViewModel.tagTask(todoUserId,status,mContext)
    }

    /**
     * Undoes the registration made in initData, so the event bus stops delivering to this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //待办完成状态设置  0待办未完成，1待办已完成，2待办已完成（置灰）
    private fun taskComplete(completeStatus:Int){
        // Styles the finish button only; the action taken on click is chosen separately in
        // initEvent from status and user type.
        when(completeStatus){
            0 -> {
                mBinding.finishTask.setShadowColor(resources.getColor(R.color.color_blue_light,null))
                mBinding.finishTask.setPaintColor(resources.getColor(R.color.color_blue,null))
                mBinding.imgFinishTask.setBackgroundResource(R.mipmap.icon_taskdetail_unselect)
                mBinding.tvFinishTask.setText("完成待办")
            }
            1 -> {
                mBinding.finishTask.setShadowColor(resources.getColor(R.color.color_black_transparent_light,null))
                mBinding.finishTask.setPaintColor(resources.getColor(R.color.color_black,null))
                mBinding.imgFinishTask.setBackgroundResource(R.mipmap.icon_taskdetail_select)
                mBinding.tvFinishTask.setText("已完成")
            }
            2 -> {
                mBinding.finishTask.setShadowColor(resources.getColor(R.color.color_gray_light,null))
                mBinding.finishTask.setPaintColor(resources.getColor(R.color.color_gray_light,null))
                mBinding.imgFinishTask.setBackgroundResource(R.mipmap.icon_taskdetail_select)
                mBinding.tvFinishTask.setText("已完成")
            }
        }
    }

    //执行人标记是否完成状态设置  1我已标记完成，0未标记完成，2已被标记为完成，3隐藏
    private fun memberComplete(completeStatus:Int){
        // Option 3 removes the tag button from layout; options 0 and 1 also make it visible again.
        when(completeStatus){
            0 -> {
                mBinding.tagTask.setPaintColor(resources.getColor(R.color.color_white,null))
                mBinding.imgTagTask.setBackgroundResource(R.mipmap.icon_untag_it)
                mBinding.tvTagTask.setTextColor(resources.getColor(R.color.color_black,null))
                mBinding.tvTagTask.setText("标记自己为已完成")
                mBinding.tagTask.visibility = View.VISIBLE
            }
            1 -> {
                mBinding.tagTask.setPaintColor(resources.getColor(R.color.color_black,null))
                mBinding.imgTagTask.setBackgroundResource(R.mipmap.icon_tag_it)
                mBinding.tvTagTask.setTextColor(resources.getColor(R.color.color_white,null))
                mBinding.tvTagTask.setText("自己已完成")
                mBinding.tagTask.visibility = View.VISIBLE
            }
            2 -> {
                mBinding.tagTask.setPaintColor(resources.getColor(R.color.color_gray_text,null))
                mBinding.tagTask.setShadowColor(resources.getColor(R.color.white,null))
                mBinding.imgTagTask.setBackgroundResource(R.mipmap.icon_tag_it)
                mBinding.tvTagTask.setTextColor(resources.getColor(R.color.color_white,null))
                mBinding.tvTagTask.setText("标记自己为已完成")
                mBinding.tagTask.visibility = View.VISIBLE
            }
            3 -> {
                mBinding.tagTask.visibility = View.GONE
            }
        }
    }

    /**
     * PARTICIPANT_REQUESTED needs RESULT_OK, while EXECUTOR_REQUESTED reloads whatever result code
     * comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //修改执行人
        if (resultCode == Activity.RESULT_OK && requestCode == PARTICIPANT_REQUESTED) {
            mExecutorModel.clear()
            if (CommonFunUtil.isEnterprise()) {//企业版
                // The enterprise picker returns a serialized list under "shareUsers"; the personal
                // picker returns a JSON map under "member", which is read below.
                mExecutorModel = data!!.getSerializableExtra("shareUsers") as ArrayList<DepartmentModel>
            }else{
                // An empty "member" string leaves the list empty, so the change request below
                // sends no executor ids.
                val modelStr = data!!.getStringExtra("member")
                if (!YZStringUtil.isEmpty(modelStr)) {
                    val mModelMap: java.util.HashMap<String, DepartmentModel> = JSON.parseObject(
                        modelStr,
                        object : TypeReference<HashMap<String, DepartmentModel>>() {}) as HashMap<String, DepartmentModel>
                    for ( key in mModelMap.keys) {
                        mExecutorModel.add(mModelMap[key]!!)
                    }
                }
            }
            // Ids are converted to Long for taskUserChange; success on taskUserChangeLiveData
            // reloads the detail.
            var list = ArrayList<Long>()
            for (model in mExecutorModel){
                list.add(YZStringUtil.stringToLong(model.id))
            }
            mCalendarViewModel.taskUserChange(mTaskDetailResponse!!.id,list,mContext)
        }else if(requestCode == EXECUTOR_REQUESTED){
            getTaskDetail(mTaskDetailResponse!!.id)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateTaskSuccessEvent(event: MessageEvent) {
        if (!YZStringUtil.isEmpty(event.message)) {
            if(event.message == "UPDATE_TASK"){
                getTaskDetail(mTaskDetailResponse!!.id)
            }
        }
    }

}
