/*
 * Shows one screen that creates a new to-do task or edits an existing one, depending on whether
 * the launching intent carries a serialized "detail" extra. initData fills the views and the state
 * fields from that detail or from defaults: deadline string, reminder list, priority, executor
 * models and their ids. It also observes the add and update LiveData, which post an EventBus
 * message and close the screen on success. initEvent wires the deadline picker, the priority and
 * reminder popups, executor selection and submit, and these handlers, the popup callbacks and
 * onActivityResult all write into the same fields that submit passes to CalendarViewModel.
 * initEvent dereferences mTaskClockPopupWindow, so initData must have run before it.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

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
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityCreatetaskBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse.TodoSetDtoListBean
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse.TodoUserDtoListBean
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.widget.RightPopupWindow
import com.drarevik.yozocloud.widget.TaskClockPopupWindow
import com.drarevik.yozocloud.widget.picker.TimePickerUtil
import com.drarevik.yozocloud.widget.picker.TimePickerView

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateTaskActivity : BaseActivity<ActivityCreatetaskBinding>() {

    /**
     * The task being edited, or null in create mode; the submit handler uses it to choose between
     * addTask and updateTask.
     */
    private var mData: TaskDetailResponse? = null
    /**
     * Deadline in "yyyy-MM-dd HH:mm:ss" form, or an empty string when none is set; every branch of
     * initData assigns a non-null value, which the submit handler's !! relies on.
     */
    private var mDeadLine: String? = null
    private var mRightPopupWindow: RightPopupWindow? = null
    private var mTaskClockPopupWindow: TaskClockPopupWindow? = null
    /**
     * Reminder rules sent with the task, each a begin amount plus a unit; the reminder popup
     * callback replaces its contents.
     */
    private var mTodoSetDtoListBeans: MutableList<TodoSetDtoListBean>? = null
    /**
     * Request code shared by both executor pickers, so onActivityResult tells the two apart only
     * through CommonFunUtil.isEnterprise().
     */
    private val PARTICIPANT_REQUESTED = 1

    private var mPriority = 3 //优先级 (1：低 3: 中 5：高 7：紧急)
    /**
     * Priority options for RightPopupWindow; refreshPriority sets the select flag by fixed index
     * 0..3, so this order must stay 1, 3, 5, 7.
     */
    private var mPriorities:ArrayList<StrSelectBean>?= ArrayList()

    /**
     * Currently chosen executors; they seed both pickers and are rebuilt from each picker result.
     */
    private var mExecutorModel = ArrayList<DepartmentModel>()
    /**
     * Numeric ids of mExecutorModel, sent with the task; onActivityResult rebuilds it so it stays
     * in step with mExecutorModel.
     */
    private var userIds = ArrayList<Long>()
    /**
     * Executors of the loaded task whose status is 1, kept to count finished users among a newly
     * picked executor set.
     */
    private var finishUserList = ArrayList<TodoUserDtoListBean>()

    private val mCalendarViewModel by viewModel<CalendarViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCreatetaskBinding {
        return ActivityCreatetaskBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // A missing extra yields null, which puts the screen in create mode.
        mData = intent.getSerializableExtra("detail") as TaskDetailResponse?    //根据是否有detail来区分是新增、编辑
        mPriorities!!.add(StrSelectBean("低级", 1L,false))
        mPriorities!!.add(StrSelectBean("中级", 3L,true))
        mPriorities!!.add(StrSelectBean("高级", 5L,false))
        mPriorities!!.add(StrSelectBean("紧急", 7L,false))
        mTodoSetDtoListBeans = ArrayList()
        // Create mode: the current user is shown as creator, and a default reminder is prepared
        // while its row stays hidden until a deadline is picked.
        if (mData==null){
            mDeadLine = ""
            mBinding!!.tvCreatorName.text = "发起人 "+UserCache.getCurrentUser().name
            YZGlideUtil.loadCircleImage(this,UserCache.getCurrentUser().avatar,mBinding!!.imgCreatorFace,R.mipmap.icon_default_head)
            mBinding!!.clAlarmClock.visibility = View.GONE
            // Per the unit comment further down, unit 0 means minutes, so this is 15 minutes
            // before the deadline, matching the text set below.
            mTodoSetDtoListBeans!!.add(TodoSetDtoListBean(15, 0));
            mTaskClockPopupWindow = TaskClockPopupWindow(mContext,"提醒",mTodoSetDtoListBeans!!)
            mBinding!!.imgAlarmClock.setBackgroundResource(R.mipmap.icon_alarm_clock_black)
            mBinding!!.tvAlarmClock.text = "提醒时间：任务截止前15分钟提醒"
            mBinding!!.tvAlarmClock.setTextColor(resources.getColor(R.color.color_black_text, null))
        }else{
            mBinding!!.tvCreatorName.text = "发起人 "+mData!!.createUserName
            // Avatar paths from the detail are prefixed with Url.getUrlBuilder(true), unlike the
            // current user's avatar above, which is passed unchanged.
            YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mData!!.createUserAvatar,mBinding!!.imgCreatorFace,R.mipmap.icon_default_head)
            mBinding!!.tvTaskTitle.setText(mData!!.title)
            // An existing task without a deadline gets the same reminder defaults as create mode.
            if (TextUtils.isEmpty(mData!!.deadline)){
                mDeadLine = ""
                mBinding!!.clAlarmClock.visibility = View.GONE
                mTodoSetDtoListBeans!!.add(TodoSetDtoListBean(15, 0));
                mTaskClockPopupWindow = TaskClockPopupWindow(mContext,"提醒",mTodoSetDtoListBeans)
                mBinding!!.imgAlarmClock.setBackgroundResource(R.mipmap.icon_alarm_clock_black)
                mBinding!!.tvAlarmClock.text = "提醒时间：任务截止前15分钟提醒"
                mBinding!!.tvAlarmClock.setTextColor(resources.getColor(R.color.color_black_text, null))
            }else{
                mTodoSetDtoListBeans!!.clear()
                mDeadLine = mData!!.deadline
                mBinding!!.clAlarmClock.visibility = View.VISIBLE
                mBinding!!.imgCalendarClose.visibility = View.VISIBLE
                // The stored deadline is parsed back from its storage format and shown as month,
                // day, weekday and time.
                mBinding!!.tvCalendar.text = "截止时间："+ YZDateUtils.dateToString(
                    YZDateUtils.strToDate(
                        mDeadLine,
                        "yyyy-MM-dd HH:mm:ss"
                    ), "MM月dd日 E HH:mm 截止")

                mBinding!!.tvCalendar.setTextColor(resources.getColor(R.color.color_black_text, null))
                mBinding!!.imgCalendar.setBackgroundResource(R.mipmap.icon_calendar_black)
                // Builds the summary text and copies each rule into mTodoSetDtoListBeans as Ints.
                // Example: rules (60, 0) and (1, 1) give "任务截止前1小时、截止前 1天(9:00)、", then the
                // trailing separator is dropped and "提醒" appended.
                if (mData!!.todoSetDtoList.size>0){
                    mBinding!!.imgAlarmClock.setBackgroundResource(R.mipmap.icon_alarm_clock_black)
                    var str = "任务"
                    for (item in mData!!.todoSetDtoList) {
                        // unit 0：分钟，1：天
                        if (item.unit.toInt() == 0){
                            if (item.begin.toInt() == 60){
                                str += "截止前1小时、"
                            }else{
                                str += "截止前 "+item.begin+"分钟、"
                            }
                        }else if (item.unit.toInt() == 1){
                            str += "截止前 "+item.begin+"天(9:00)、"
                        }
                        mTodoSetDtoListBeans!!.add(TodoSetDtoListBean(item.begin.toInt(), item.unit.toInt()))
                    }
                    // Removes the last character, the separator added after the final rule.
                    str = str.substring(0, str.length - 1)
                    str += "提醒"
                    mBinding!!.tvAlarmClock.text = "提醒时间：$str"
                    mBinding!!.tvAlarmClock.setTextColor(resources.getColor(R.color.color_black_text, null))
                    // Unlike the other branches, the popup here receives the detail's own list,
                    // not mTodoSetDtoListBeans.
                    mTaskClockPopupWindow = TaskClockPopupWindow(mContext,"提醒",mData!!.todoSetDtoList)
                }else{
                    // A deadline with no reminders: grey icon, empty label and an empty reminder
                    // list.
                    mTaskClockPopupWindow = TaskClockPopupWindow(mContext,"提醒",mTodoSetDtoListBeans)
                    mBinding!!.imgAlarmClock.setBackgroundResource(R.mipmap.icon_alarm_clock_grey)
                    mBinding!!.tvAlarmClock.text = "提醒时间："
                    mBinding!!.tvAlarmClock.setTextColor(resources.getColor(R.color.color_gray_light_text, null))
                    mTodoSetDtoListBeans!!.clear()
                }
            }
            // Shows up to three executor avatars; any executors beyond the third are counted but
            // not drawn.
            if (mData!!.todoUserDtoList.size>0){
                mBinding!!.imgExecutor.setBackgroundResource(R.mipmap.icon_executor_black)
                mBinding!!.clImgExecutor.visibility = View.VISIBLE
                mBinding!!.imgExecutor1.visibility = View.VISIBLE
                mBinding!!.tvTagExecutor.visibility = View.VISIBLE
                YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mData!!.todoUserDtoList[0].userAvatar,mBinding!!.imgExecutor1,R.mipmap.icon_default_head)
                if (mData!!.todoUserDtoList.size==2){
                    mBinding!!.imgExecutor2.visibility = View.VISIBLE
                    YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mData!!.todoUserDtoList[1].userAvatar,mBinding!!.imgExecutor2,R.mipmap.icon_default_head)
                }else if (mData!!.todoUserDtoList.size>=3){
                    mBinding!!.imgExecutor2.visibility = View.VISIBLE
                    mBinding!!.imgExecutor3.visibility = View.VISIBLE
                    YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mData!!.todoUserDtoList[1].userAvatar,mBinding!!.imgExecutor2,R.mipmap.icon_default_head)
                    YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mData!!.todoUserDtoList[2].userAvatar,mBinding!!.imgExecutor3,R.mipmap.icon_default_head)
                }
                // Names longer than four characters are cut to three plus "...", so a
                // five-character name shows as its first three characters followed by "...".
                var username = mData!!.todoUserDtoList[0].userName
                if (username.length>4){
                    username = username.substring(0, 3)+"..."
                }
                // y counts executors with status 1 and n counts all of them, so three executors
                // with one finished show "…等执行，1/3已完成".
                val str:String?
                var y = 0
                var n = 0
                for (userbean in mData!!.todoUserDtoList){
                    n ++
                    if (userbean.status==1){
                        y ++
                        finishUserList.add(userbean)
                    }
                    // Each loaded executor is also recorded as an id and a DepartmentModel, so
                    // both the pickers and submit start from the loaded set.
                    userIds.add(YZStringUtil.stringToLong(userbean.userId))
                    val departmentModel = DepartmentModel(userbean.userId, userbean.userName)
                    departmentModel.avatar = userbean.userAvatar
                    mExecutorModel.add(departmentModel)
                }
                str = if (n>1){
                    username+"等执行，$y/$n"+"已完成"
                }else{
                    username+"执行，$y/$n"+"已完成"
                }
                mBinding!!.tvExecutor.text = str
                mBinding!!.tvExecutor.setTextColor(resources.getColor(R.color.color_black_text, null))
            }

            // Clears the default medium flag set above before the detail's own priority is
            // applied.
            mPriorities!![1].select = false
            // A priority outside 1, 3, 5 and 7 is still stored in mPriority but leaves the label
            // empty.
            refreshPriority(mData!!.priority)
            if (TextUtils.isEmpty(mData!!.description)){
                mBinding!!.imgDescribe.setBackgroundResource(R.mipmap.icon_beizhu_grey)
            }else{
                // The description is shown with the "备注：" prefix; the TextWatcher and the submit
                // handler both depend on that prefix being present.
                mBinding!!.editDescribe.setText("备注："+mData!!.description)
                mBinding!!.imgDescribe.setBackgroundResource(R.mipmap.icon_beizhu_black)
            }
        }
        // The callback maps the tapped position to that option's beanid and applies it through
        // refreshPriority.
        mRightPopupWindow = RightPopupWindow(mContext,"优先级",mPriorities, SelectCallBackListener { position ->
            refreshPriority(mPriorities!![position].beanid.toInt())
            mRightPopupWindow!!.dismiss()
        })

        // Only the success state is handled here; the COMPLETE_TASK event lets other EventBus
        // subscribers react before this screen finishes.
        mCalendarViewModel.addTaskLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS){
                YZToastUtil.showMessage(mContext, "创建待办成功")
                EventBus.getDefault().post(MessageEvent("COMPLETE_TASK", ""))
                finish()
            }
        }
        // Mirrors the add observer for edits and posts UPDATE_TASK instead.
        mCalendarViewModel.updateTaskLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS){
                YZToastUtil.showMessage(mContext, "修改待办成功")
                EventBus.getDefault().post(MessageEvent("UPDATE_TASK", ""))
                finish()
            }
        }
    }

    override fun initEvent() {
        mBinding!!.clCalendar.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Both date arguments are the current time.
                val pvOptions = TimePickerUtil.initCurrentDayAndTime(
                    mContext,
                    Date(),
                    Date(),
                    null
                , 5)
                // The picked date is stored in the storage format for submit and shown in display
                // format, and the reminder row becomes visible.
                pvOptions.timeSelectListener = { date, v ->
                    mDeadLine = YZDateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss")
                    mBinding!!.tvCalendar.text = "截止时间："+ YZDateUtils.dateToString(
                        date,
                        "MM月dd日 E HH:mm 截止"
                    )
                    mBinding!!.tvCalendar.setTextColor(resources.getColor(R.color.color_black_text, null))
                    mBinding!!.imgCalendarClose.visibility = View.VISIBLE
                    mBinding!!.imgCalendar.setBackgroundResource(R.mipmap.icon_calendar_black)
                    mBinding!!.clAlarmClock.visibility = View.VISIBLE
                }
                val pv = TimePickerView(pvOptions)
                pv.setTitleText("截止时间")
                pv.show()
            }
        })
        mBinding!!.imgCalendarClose.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Clearing the deadline hides the reminder row but leaves mTodoSetDtoListBeans as
                // is, so any reminders still go with submit.
                mDeadLine = ""
                mBinding!!.tvCalendar.text = "截止时间："
                mBinding!!.tvCalendar.setTextColor(resources.getColor(R.color.color_gray_light_text, null))
                mBinding!!.imgCalendarClose.visibility = View.GONE
                mBinding!!.imgCalendar.setBackgroundResource(R.mipmap.icon_calendar_grey)
                mBinding!!.clAlarmClock.visibility = View.GONE
            }
        })

        mBinding!!.clPriority.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Hides the soft keyboard before anchoring the popup to the tapped view.
                YZKeyboardUtil.hideInputMethod(v)
                mRightPopupWindow!!.show(v)
            }
        })

        mBinding!!.clAlarmClock.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                mTaskClockPopupWindow!!.show(v)
            }
        })
        // The callback receives the complete new reminder list. An empty list resets the row to
        // its grey state; otherwise the label is rebuilt with the same wording rules as initData.
        mTaskClockPopupWindow!!.setmListener {
            if (it.size==0){
                mBinding!!.imgAlarmClock.setBackgroundResource(R.mipmap.icon_alarm_clock_grey)
                mBinding!!.tvAlarmClock.text = "提醒时间："
                mBinding!!.tvAlarmClock.setTextColor(resources.getColor(R.color.color_gray_light_text, null))
                mTodoSetDtoListBeans!!.clear()
            }else{
                var str = "任务"
                for (item in it) {
                    // unit 0：分钟，1：天
                    if (item.unit == 0) {
                        if (item.begin == 60) {
                            str += "截止前1小时、"
                        } else {
                            str += "截止前 " + item.begin.toString() + "分钟、"
                        }
                    } else if (item.unit == 1) {
                        str += "截止前 " + item.begin.toString() + "天(9:00)、"
                    }
                }
                str = str.substring(0, str.length - 1)
                str += "提醒"
                mBinding!!.imgAlarmClock.setBackgroundResource(R.mipmap.icon_alarm_clock_black)
                mBinding!!.tvAlarmClock.text = "提醒时间：$str"
                mBinding!!.tvAlarmClock.setTextColor(resources.getColor(R.color.color_black_text, null))
                // Replaces the contents in place rather than assigning a new list.
                mTodoSetDtoListBeans!!.clear()
                mTodoSetDtoListBeans!!.addAll(it)
            }
        }

        mBinding!!.tvCreateTask.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Both modes require a non-empty title and strip the description prefix; they
                // differ only in the ViewModel call, where updateTask also receives the task id.
                if (mData==null){
                    if (!TextUtils.isEmpty(mBinding!!.tvTaskTitle.text.toString())){
                        var descri = mBinding!!.editDescribe.text.toString()
                        if (!TextUtils.isEmpty(descri)){
                            // Drops the three-character "备注：" prefix that the TextWatcher keeps on
                            // any non-empty text, so "备注：buy milk" becomes "buy milk".
                            descri = descri.substring(3, descri.length)
                        }
                        // mDeadLine is non-null here because every branch of initData assigns it.
                        mCalendarViewModel.addTask(mDeadLine!!, descri, mPriority, mBinding!!.tvTaskTitle.text.toString(), mTodoSetDtoListBeans!!, userIds, mContext)
                    } else {
                        YZToastUtil.showMessage(mContext, "标题不能为空")
                    }
                }else{
                    if (!TextUtils.isEmpty(mBinding!!.tvTaskTitle.text.toString())){
                        var descri = mBinding!!.editDescribe.text.toString()
                        if (!TextUtils.isEmpty(descri)){
                            descri = descri.substring(3, descri.length)
                        }
                        mCalendarViewModel.updateTask(mData!!.id, mDeadLine!!, descri, mPriority, mBinding!!.tvTaskTitle.text.toString(), mTodoSetDtoListBeans!!, userIds, mContext)
                    } else {
                        YZToastUtil.showMessage(mContext, "标题不能为空")
                    }
                }
            }
        })

        mBinding!!.clExecutor.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Enterprise users pick in ParticipantActivity and get a map keyed by id; other
                // users pick in AccountSearchActivity and get a JSON list. Each returns a
                // different extra, read in onActivityResult.
                if (CommonFunUtil.isEnterprise()){
                    val bundle = HashMap<String, DepartmentModel>()
                    for (model in mExecutorModel) {
                        // New models with copied id, name and avatar, so the picker never receives
                        // the objects held in mExecutorModel.
                        val departmentModel = DepartmentModel(model.id, model.name)
                        departmentModel.avatar = model.avatar
                        bundle[model.id] = departmentModel
                    }
                    val intent = Intent(this@CreateTaskActivity,ParticipantActivity::class.java)
                    intent.putExtra("ModelMap",bundle)
                    intent.putExtra("previous", localClassName)
                    startActivityForResult(intent, PARTICIPANT_REQUESTED)
                }else{
                    val people = ArrayList<DepartmentModel>()
                    // The new list holds the same model objects, which are then serialized to
                    // JSON.
                    for (model in mExecutorModel) { //拷贝
                        people.add(model)
                    }
                    val bundle = Bundle()
                    bundle.putString("userIds", YZConvertUtil.toJson(people))
                    bundle.putString("titleText", "添加执行人")
                    bundle.putString("previous", localClassName)
                    YZActivityUtil.skipActivityForResult(mActivity, AccountSearchActivity::class.java, bundle, PARTICIPANT_REQUESTED)
                }
            }
        })
        
        mBinding!!.editDescribe.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Keeps any non-empty text starting with "备注：": "备注abc" becomes "备注：abc", "abc"
            // becomes "备注：abc" with the cursor at the end, and a bare "备注：" is cleared. Each
            // setText call re-enters this method, and the second pass finds the prefix and stops.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.isNotEmpty()){
                    mBinding!!.imgDescribe.setBackgroundResource(R.mipmap.icon_beizhu_black)
                    if (!text.startsWith("备注：")){
                        if (text.startsWith("备注")){
                            // Drops the two-character prefix without its colon so that the full
                            // prefix is written back once.
                            val str = text.substring(2, text.length)
                            mBinding!!.editDescribe.setText("备注："+str)
                        }else{
                            val str = "备注："+text
                            mBinding!!.editDescribe.setText(str)
                            mBinding!!.editDescribe.setSelection(str.length)
                        }
                    }else{
                        if (text == "备注："){
                            // The empty text then re-enters this watcher and turns the icon grey.
                            mBinding!!.editDescribe.setText("")
                        }
                    }
                }else{
                    mBinding!!.imgDescribe.setBackgroundResource(R.mipmap.icon_beizhu_grey)
                }
            }
        })
        // 光标不能移入"备注："前缀
        mBinding!!.editDescribe.setEditTextSelectChange { start, end ->
            if (end<3){
                // Acts only when text follows the prefix. For example, with "备注：a" (length 4), a
                // tap at position 1 moves the cursor to 3.
                if (mBinding!!.editDescribe.text.toString().length>=4){
                    if (start<3){
                        mBinding!!.editDescribe.setSelection(3)
                    }else{
                        mBinding!!.editDescribe.setSelection(start)
                    }
                }
            }
        }
    }

    /**
     * Stores the value in mPriority, styles and labels the priority view, and sets the select flag
     * of the matching option; other options' flags are left unchanged.
     */
    private fun refreshPriority(priority:Int){
        var s = ""
        mPriority = priority
        // Values other than 1, 3, 5 and 7 match no branch, so only the empty label is written.
        when(mPriority){
            1 -> {
                mBinding!!.valuePriority.setBackgroundResource(R.drawable.corner_blue_20dp)
                mBinding!!.valuePriority.setTextColor(resources.getColor(R.color.color_blue_priority_text, null))
                s = "低级"
                mPriorities!![0].select = true
            }
            3 -> {
                mBinding!!.valuePriority.setBackgroundResource(R.drawable.corner_orange_20dp)
                mBinding!!.valuePriority.setTextColor(resources.getColor(R.color.color_orange_priority_text, null))
                s = "中级"
                mPriorities!![1].select = true
            }
            5 -> {
                mBinding!!.valuePriority.setBackgroundResource(R.drawable.corner_light_red_20dp)
                mBinding!!.valuePriority.setTextColor(resources.getColor(R.color.color_dark_red_priority_text, null))
                s = "高级"
                mPriorities!![2].select = true
            }
            7 -> {
                mBinding!!.valuePriority.setBackgroundResource(R.drawable.corner_dark_red_20dp)
                mBinding!!.valuePriority.setTextColor(resources.getColor(R.color.color_white, null))
                s = "紧急"
                mPriorities!![3].select = true
            }
        }
        mBinding!!.valuePriority.text = s
    }


    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves executors, ids and the shown state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == PARTICIPANT_REQUESTED) {
            // Cleared before either result format is read. In the enterprise branch the list
            // object itself is then replaced.
            mExecutorModel.clear()
            if (CommonFunUtil.isEnterprise()){
                // The enterprise picker returns a serializable list under "shareUsers", which
                // becomes the new executor list.
                val tempModel = data!!.getSerializableExtra("shareUsers")
                @Suppress("UNCHECKED_CAST")
                mExecutorModel = tempModel as ArrayList<DepartmentModel>
            }else{
                // The other picker returns a JSON map of id to model under "member"; an empty
                // string leaves no executors.
                val json = data!!.getStringExtra("member")
                if (!YZStringUtil.isEmpty(json)){
                    val bundle: HashMap<String, DepartmentModel> = JSON.parseObject(json,object : TypeReference<HashMap<String, DepartmentModel>>() {})
                    val keys: Set<String> = bundle.keys
                    val userIterator: Iterator<String> = keys.iterator()

                    while (userIterator.hasNext()) {
                        val key = userIterator.next()
                        val userBean: DepartmentModel? = bundle[key]
                        mExecutorModel.add(userBean!!)
                    }
                }
            }
            // Rebuilds the ids and counts finished users: y counts chosen executors whose id
            // matches an entry in finishUserList, so keeping one of two finished users gives y =
            // 1.
            userIds.clear()
            if (mExecutorModel.size>0){
                var y = 0
                mExecutorModel.forEach {
                    userIds.add(YZStringUtil.stringToLong(it.id))
                    for (userbean in finishUserList){
                        if (it.id == userbean.userId){
                            y ++
                        }
                    }
                }
                mBinding!!.imgExecutor.setBackgroundResource(R.mipmap.icon_executor_black)
                mBinding!!.clImgExecutor.visibility = View.VISIBLE
                mBinding!!.imgExecutor1.visibility = View.VISIBLE
                mBinding!!.tvTagExecutor.visibility = View.VISIBLE
                YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mExecutorModel[0].avatar,mBinding!!.imgExecutor1,R.mipmap.icon_default_head)
                // Explicitly hides the second and third avatars, which a previous, larger
                // selection may have shown.
                if (mExecutorModel.size==1){
                    mBinding!!.imgExecutor2.visibility = View.GONE
                    mBinding!!.imgExecutor3.visibility = View.GONE
                }else if (mExecutorModel.size==2){
                    mBinding!!.imgExecutor2.visibility = View.VISIBLE
                    mBinding!!.imgExecutor3.visibility = View.GONE
                    YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mExecutorModel[1].avatar,mBinding!!.imgExecutor2,R.mipmap.icon_default_head)
                }else if (mExecutorModel.size>=3){
                    mBinding!!.imgExecutor2.visibility = View.VISIBLE
                    mBinding!!.imgExecutor3.visibility = View.VISIBLE
                    YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mExecutorModel[1].avatar,mBinding!!.imgExecutor2,R.mipmap.icon_default_head)
                    YZGlideUtil.loadCircleImage(this, Url.getUrlBuilder(true)+mExecutorModel[2].avatar,mBinding!!.imgExecutor3,R.mipmap.icon_default_head)
                }
                var username = mExecutorModel[0].name
                if (username.length>4){
                    username = username.substring(0, 3)+"..."
                }
                // The total in the label is userIds.size, which equals the number of chosen
                // executors after the rebuild above.
                val str = if (userIds.size>1){
                    username+"等执行，$y/${userIds.size}"+"已完成"
                }else{
                    username+"执行，$y/${userIds.size}"+"已完成"
                }
                mBinding!!.tvExecutor.text = str
                mBinding!!.tvExecutor.setTextColor(resources.getColor(R.color.color_black_text, null))
            }else{
                // No executors chosen: grey icon, hidden avatars and tag, and an empty label.
                mBinding!!.imgExecutor.setBackgroundResource(R.mipmap.icon_executor_grey)
                mBinding!!.clImgExecutor.visibility = View.GONE
                mBinding!!.tvExecutor.text = "执行人："
                mBinding!!.tvExecutor.setTextColor(resources.getColor(R.color.color_gray_light_text, null))
                mBinding!!.tvTagExecutor.visibility = View.GONE
            }
        }
    }
}
