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
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityScheduleCreateBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.model.user.CalendarTag
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarModel
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.utils.ChooseColorUtil
import com.drarevik.yozocloud.utils.DateUtils
import com.drarevik.yozocloud.widget.AlarmClockPopupWindow
import com.drarevik.yozocloud.widget.CalendarSelectPopupWindow
import com.drarevik.yozocloud.widget.RightPopupWindow
import com.drarevik.yozocloud.widget.picker.OnTimeSelectListener
import com.drarevik.yozocloud.widget.picker.TimePickerUtil
import com.drarevik.yozocloud.widget.picker.TimePickerView
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 创建（编辑）日程
 */
class CreateScheduleActivity : BaseActivity<ActivityScheduleCreateBinding>() {
    /**
     * 当前选中的日历标签
     */
    private var mCalendarTag: CalendarTag? = null

    /**
     * 从日历传递过来的,用于确定起始时间
     */
    private var mCalendar: CalendarModel? = null

    /**
     * 是否重复
     */
    private var mIsRepeat = false

    /**
     * 重复类型
     */
    private var mRepeatValue: String? = null

    /**
     * 编辑日程 详情数据
     */
    private var mScheduleDetail: ScheduleCheckMessage.TaskInfoBean? = null

    /**
     * 日历选择弹出框
     */
    private var mCalendarSelectPopupWindow: CalendarSelectPopupWindow? = null

    /**
     * 提醒弹出框
     */
    private var mAlarmClockPopupWindow: AlarmClockPopupWindow? = null

    /**
     * 重复弹出框
     */
    private var rightPopupWindow: RightPopupWindow? = null

    /**
     * 提醒数据（UI数据）
     */
    private var mAlarmClockBeans: MutableList<StrSelectBean>? = ArrayList()

    /**
     * 标签id
     */
    private var mLabelId = 0

    /**
     * 提醒数据（发送给后台）
     */
    private var mCallTimeModels: MutableList<ScheduleCheckMessage.TaskInfoBean.CallTimesBean>? =
        ArrayList()

    /**
     * 选择的开始时间
     */
    private var mDateStart: Date? = null

    /**
     * 选择的结束时间
     */
    private var mDateEnd: Date? = null

    /**
     * 显示的开始时间与结束时间之间的间隔
     */
    private var mTimeDiff: String? = null

    /**
     * 是否需要使用原来时间
     */
    private var mIsNeedOldTime = true

    /**
     * 重复选择源数据
     */
    private var mRepeatBeans: MutableList<StrSelectBean>? = null

    /**
     * 日程 id
     */
    private var mTaskId = 0

    /**
     * 参与人数据
     */
    private val shareUsers: MutableList<ScheduleCheckMessage> = ArrayList()

    /**
     * 参与人选人的用户Model
     */
    private var mShareUsers: MutableList<DepartmentModel>? = ArrayList()

    /**
     * 日历 ViewModel
     */
    private val mCalendarViewModel: CalendarViewModel by viewModel()

    /**
     * Inflates the generated binding for the create-schedule layout; every mBinding!! access in
     * this class depends on the binding returned here.
     */
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityScheduleCreateBinding {
        return ActivityScheduleCreateBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the screen in a fixed order: intent extras, result observers, form contents, the tag
     * popup and its data, then reminders and repeat, which depend on the form state that
     * setDetailDataUI leaves behind.
     */
    @SuppressLint(
        "SetTextI18n",
        "SimpleDateFormat"
    )
    override fun initData() {
        // Registered here and released in onDestroy; onMessageEvent is sticky, so the last
        // matching event posted before this screen opened is delivered as soon as this call runs.
        EventBus.getDefault().register(this)
        //获取是新建还是编辑
        mTaskId = intent.getIntExtra("taskId", 0)
        /*
        获取从日程那边打开CreateSchedule携带的Calendar对象
        跟是否是本日组合判定初始化日期
         */
        mCalendar = intent.getSerializableExtra("Calendar") as CalendarModel?
        mScheduleDetail =
            intent.getSerializableExtra("ScheduleCheckMessage") as ScheduleCheckMessage.TaskInfoBean?

        mCalendarViewModel.createCalendarLiveData.observe(this) {
            // Only a success state matters here: listeners elsewhere learn of the change through
            // the MODIFY_CALENDAR event, and the screen closes. Any other state leaves the form
            // open as it is.
            if (it.dataState === DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent("MODIFY_CALENDAR"))
                finish()
            }
        }
        // Same handling as the create result, so create and modify end the same way, which lets
        // btnCreateSchedule choose either call without further bookkeeping.
        mCalendarViewModel.modifyCalendarLiveData.observe(this) {
            if (it.dataState === DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent("MODIFY_CALENDAR"))
                finish()
            }
        }
        //设置编辑框数据
        setDetailDataUI()
        //初始化日历选择弹出框
        mCalendarSelectPopupWindow =
            CalendarSelectPopupWindow(mContext, false)
        // This observer dereferences the tag popup, so the popup has to be assigned above before
        // the tag list request below can deliver data.
        mCalendarViewModel.getCalendarTagListLiveData.observe(this) {
            if (it.dataState === DataState.STATE_SUCCESS) {
                // Marks exactly the tags whose id equals mLabelId. For an edit that id comes from
                // the detail in setDetailDataUI; for a new schedule mLabelId is still 0, so only a
                // tag with id 0 would start checked.
                it.data?.forEach { calendarTag -> calendarTag.ischecked = calendarTag.id == mLabelId }
                mCalendarSelectPopupWindow!!.getmAdapter().setList(it.data)
            }
        }
        // The request is made after the observer is attached; the same request runs again when an
        // UPDATE_CALENDAR_TAG event arrives.
        mCalendarViewModel.getCalendarTagList(mContext)
        // Must follow setDetailDataUI, because the reminder options depend on the all-day switch
        // state and on mScheduleDetail, which that call sets.
        initAlarmClock()
        initRepeat()
        // Loads the signed-in user's avatar from UserCache into the portrait view, falling back to
        // the default head icon when the image cannot be shown.
        val userAvatar = UserCache.getCurrentUser().avatar
        YZGlideUtil.loadCircleImage(
            this,
            userAvatar,
            mBinding!!.imgPortrait,
            R.mipmap.icon_default_head
        )
    }

    /**
     * 初始化提醒
     */
    private fun initAlarmClock() {
        // Both lists are cleared and refilled in place on every call, because btnAllDateChange
        // calls this method again each time the all-day switch flips, and all-day and timed
        // schedules offer different option sets.
        mAlarmClockBeans!!.clear()
        mCallTimeModels!!.clear()
        // All-day option set. An edit whose detail is all-day and has reminders selects the
        // matching options; a new schedule defaults to the same-day option; any other case, such
        // as an edit without reminders or a timed detail viewed with the switch on, selects no
        // reminder.
        if (mBinding!!.stAll.isChecked) {
            val noneS = StrSelectBean("无提醒", false, -1, -1)
            val dayS = StrSelectBean("当天(09:00)", false, 0, 0)
            val nextDayS = StrSelectBean("开始前1天(09:00)", false, 1, 1)
            val after2DayS = StrSelectBean("开始前2天(09:00)", false, 2, 2)
            val afterWeekS = StrSelectBean("开始前1周(09:00)", false, 7, 3)
            // Example: detail reminders with begin values 1 and 7 select nextDayS and afterWeekS
            // and add two CallTimesBean entries. A begin value outside 0, 1, 2 and 7 adds nothing.
            if (mScheduleDetail != null && mScheduleDetail!!.callTimes.size > 0 && mScheduleDetail!!.allDay) {
                noneS.select = false
                for (bean in mScheduleDetail!!.callTimes) {
                    if (bean.begin == 0) {
                        dayS.select = true
                        // The entry sent to the server is built from the option's own begin and
                        // callTimeDate, not copied from the detail entry, so saved reminders
                        // always carry the option values.
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = dayS.begin
                        callTimeModel.callTimeDate = dayS.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    } else if (bean.begin == 1) {
                        nextDayS.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = nextDayS.begin
                        callTimeModel.callTimeDate = nextDayS.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    } else if (bean.begin == 2) {
                        after2DayS.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = after2DayS.begin
                        callTimeModel.callTimeDate = after2DayS.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    } else if (bean.begin == 7) {
                        afterWeekS.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = afterWeekS.begin
                        callTimeModel.callTimeDate = afterWeekS.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    }
                }
            } else if (mScheduleDetail == null) {
                dayS.select = true
                val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                callTimeModel.begin = dayS.begin
                callTimeModel.callTimeDate = dayS.callTimeDate
                mCallTimeModels!!.add(callTimeModel)
            } else {
                noneS.select = true
                val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                callTimeModel.begin = noneS.begin
                callTimeModel.callTimeDate = noneS.callTimeDate
                mCallTimeModels!!.add(callTimeModel)
            }
            // Options are appended in a fixed order with the none entry first; the reset in the
            // reminder listener in initEvent finds the none entry by beanid -1.
            mAlarmClockBeans!!.add(noneS)
            mAlarmClockBeans!!.add(dayS)
            mAlarmClockBeans!!.add(nextDayS)
            mAlarmClockBeans!!.add(after2DayS)
            mAlarmClockBeans!!.add(afterWeekS)
        } else {
            // Timed option set, following the same three-way choice as the all-day set but
            // matching minute offsets of 15, 30, 45 and 60.
            val noneS = StrSelectBean("无提醒", false, -1, -1)
            val min15S = StrSelectBean("开始前15分钟", false, 15, -1)
            val min30S = StrSelectBean("开始前30分钟", false, 30, -1)
            val min45S = StrSelectBean("开始前45分钟", false, 45, -1)
            val hour1S = StrSelectBean("开始前1小时", false, 60, -1)
            val dayS = StrSelectBean("开始前一天（9：00）", false, 900, -1)
            // Example: detail reminders with begin values 15 and 60 select min15S and hour1S and
            // add two entries; a value such as 20 matches no branch and is dropped.
            if (mScheduleDetail != null && mScheduleDetail!!.callTimes.size > 0 && !mScheduleDetail!!.allDay) {
                noneS.select = false
                for (bean in mScheduleDetail!!.callTimes) {
                    if (bean.begin == 15) {
                        min15S.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = min15S.begin
                        callTimeModel.callTimeDate = min15S.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    } else if (bean.begin == 30) {
                        min30S.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = min30S.begin
                        callTimeModel.callTimeDate = min30S.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    } else if (bean.begin == 45) {
                        min45S.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = min45S.begin
                        callTimeModel.callTimeDate = min45S.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    } else if (bean.begin == 60) {
                        hour1S.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = hour1S.begin
                        callTimeModel.callTimeDate = hour1S.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    } else if (bean.begin >= 15 * 60) {
                        dayS.select = true
                        val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                        callTimeModel.begin = dayS.begin
                        callTimeModel.callTimeDate = dayS.callTimeDate
                        mCallTimeModels!!.add(callTimeModel)
                    }
                }
            } else if (mScheduleDetail == null) {
                min15S.select = true
                val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                callTimeModel.begin = min15S.begin
                callTimeModel.callTimeDate = min15S.callTimeDate
                mCallTimeModels!!.add(callTimeModel)
            } else {
                noneS.select = true
                val callTimeModel = ScheduleCheckMessage.TaskInfoBean.CallTimesBean()
                callTimeModel.begin = noneS.begin
                callTimeModel.callTimeDate = noneS.callTimeDate
                mCallTimeModels!!.add(callTimeModel)
            }
            mAlarmClockBeans!!.add(noneS)
            mAlarmClockBeans!!.add(min15S)
            mAlarmClockBeans!!.add(min30S)
            mAlarmClockBeans!!.add(min45S)
            mAlarmClockBeans!!.add(hour1S)
            mAlarmClockBeans!!.add(dayS)
        }
        // The popup is built once with both lists; later calls only pass it the rebuilt option
        // list through refereshData.
        if (mAlarmClockPopupWindow == null) {
            mAlarmClockPopupWindow = AlarmClockPopupWindow(
                this, "日程提醒", mAlarmClockBeans,
                mCallTimeModels
            )
        } else {
            mAlarmClockPopupWindow!!.refereshData(mAlarmClockBeans)
        }
        // Builds the summary text from the selected names. Example: with dayS and nextDayS
        // selected, s becomes "当天(09:00)、开始前1天(09:00)、" and the trailing separator is then cut
        // off.
        var s = ""
        for (th in mAlarmClockBeans!!) {
            if (th.select) {
                s += th.name.toString() + "、"
            }
        }
        // A summary with no separator means nothing was selected, so it is replaced with the
        // no-reminder text. A selected none entry yields the same text once its separator is cut.
        if (s.contains("、")) {
            s = s.substring(0, s.length - 1)
        } else {
            s = "无提醒"
        }
        mBinding!!.tvAlarmclock.text = s
    }

    /**
     * 初始化重复
     */
    private fun initRepeat() {
        // Rebuilt from scratch on each call; the four options get beanid 0 to 3, and those indexes
        // are the positions the when block below and the popup callback rely on.
        mRepeatBeans = ArrayList()
        val strings: MutableList<String> = ArrayList()
        strings.add("不重复")
        strings.add("每天")
        strings.add("每月")
        strings.add("每年")
        for (i in strings.indices) {
            val strSelectBean = StrSelectBean()
            strSelectBean.name = strings[i]
            strSelectBean.select = false
            strSelectBean.beanid = i.toLong()
            mRepeatBeans!!.add(strSelectBean)
        }
        var s = ""
        // Example: repeatValue "MONTHLY" yields s = "每月" and selects index 2. Any other non-null
        // value leaves s empty, but mRepeatValue and mIsRepeat are still copied from the detail
        // below.
        if (mScheduleDetail != null && mScheduleDetail!!.repeatValue != null) {
            when (mScheduleDetail!!.repeatValue) {
                "DAILY" -> {
                    s = "每天"
                    mRepeatBeans?.get(1)?.select = true
                }

                "MONTHLY" -> {
                    s = "每月"
                    mRepeatBeans?.get(2)?.select = true
                }

                "YEARLY" -> {
                    s = "每年"
                    mRepeatBeans?.get(3)?.select = true
                }
            }

            // Copies the detail's rule so a save without changes sends the same repeat settings
            // back.
            mRepeatValue = mScheduleDetail!!.repeatValue
            mIsRepeat = mScheduleDetail!!.isRepeat
        } else {
            // With no detail, or no repeat value, the not-repeating option starts selected.
            mRepeatBeans?.get(0)?.select = true

        }
        // An empty s collapses the repeat row back into its shortcut entry. For an edit this also
        // replaces the longer label that setDetailDataUI wrote, such as a monthly label with a
        // day, with the plain option name.
        if (s.isEmpty()) {
            mBinding!!.tvRepeat.text = mRepeatBeans!![0].name
            mBinding!!.lyRepeat.visibility = View.GONE
            mBinding!!.lsLayoutRepeat.visibility = View.VISIBLE
        } else {
            mBinding!!.tvRepeat.text = s
            mBinding!!.lyRepeat.visibility = View.VISIBLE
            mBinding!!.lsLayoutRepeat.visibility = View.GONE
        }
        // The callback receives the tapped position, 0 to 3, in the same order as mRepeatBeans.
        rightPopupWindow = RightPopupWindow(this, "重复", mRepeatBeans) { position ->
            when (position) {
                // Choosing not to repeat hides the repeat row, shows its shortcut again and
                // refreshes the operator bar before the repeat state is cleared.
                0 -> {
                    mBinding!!.lyRepeat.visibility = View.GONE
                    mBinding!!.lsLayoutRepeat.visibility = View.VISIBLE
                    operatorShow()
                    mIsRepeat = false
                    // Cleared to an empty string rather than null; the pickers test this field
                    // with YZStringUtil.isEmpty before applying the one-day limit.
                    mRepeatValue = ""
                }

                1 -> {
                    mRepeatValue = "DAILY"
                    mIsRepeat = true
                }

                2 -> {
                    mRepeatValue = "MONTHLY"
                    mIsRepeat = true
                }

                3 -> {
                    mRepeatValue = "YEARLY"
                    mIsRepeat = true
                }
            }
            // Marks the tapped option and shows its name; the popup is closed only after the state
            // has been updated.
            mRepeatBeans!![position].select = true
            mBinding!!.tvRepeat.text = mRepeatBeans!![position].name
            rightPopupWindow!!.dismiss()
        }
    }

    /**
     * 操作栏展示
     */
    private fun operatorShow() {
        // The operator bar stays visible while at least one of the four shortcut entries (repeat,
        // attachment, location, memo) is visible, and is hidden once all four have been expanded
        // into full rows.
        if (mBinding!!.lsLayoutRepeat.visibility == View.GONE && mBinding!!.lsLayoutAppendix.visibility == View.GONE &&
            mBinding!!.lsLayoutLocation.visibility == View.GONE && mBinding!!.lsLayoutBeizhu.visibility == View.GONE
        ) {
            mBinding!!.lyOperator.visibility = View.GONE
        } else {
            mBinding!!.lyOperator.visibility = View.VISIBLE
        }
    }

    /**
     * Wires every widget. It dereferences mAlarmClockPopupWindow and mCalendarSelectPopupWindow,
     * which initData creates, so it needs initData to have run first.
     */
    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        //全天
        mBinding!!.stAll.setOnCheckedChangeListener { buttonView, isChecked ->
            YZKeyboardUtil.hideInputMethod(buttonView)
            // Flipping the switch recomputes both times and the span, then rebuilds the reminder
            // options for the new mode.
            btnAllDateChange(isChecked)
        }
        //开始时间选择
        mBinding!!.tvStartTime.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                // Opens the start picker; the new time is applied later in that picker's callback.
                btnChooseStartTime()
                // Reads mTimeDiff as it stands when this handler runs; a span that names days and
                // is not exactly "1天" resets the schedule to not repeating and updates the label.
                if (mTimeDiff!!.contains("天") && mTimeDiff != "1天") {
                    //总时间会大于1天
                    mIsRepeat = false
                    mRepeatValue = ""
                    mBinding!!.tvRepeat.text = "不重复"
                }
            }
        })
        mBinding!!.tvEndTime.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                // Opens the end picker, with the same repeat reset afterwards as the start time
                // handler.
                btnChooseEndTime()
                if (mTimeDiff!!.contains("天") && mTimeDiff != "1天") {
                    mIsRepeat = false
                    mRepeatValue = ""
                    mBinding!!.tvRepeat.text = "不重复"
                }
            }
        })
        //保存日程
        mBinding!!.rxTitleBar.setRightTextClickListener {
            YZKeyboardUtil.hideInputMethod(mBinding!!.rxTitleBar)
            // The keyboard is hidden first, then the form is checked and submitted.
            btnCreateSchedule()
        }

        //点击提醒
        mAlarmClockPopupWindow!!.setmListener { alarmClockStr1: String ->
            var alarmClockStr = alarmClockStr1
            // Any string other than the no-reminder text loses its last character before display.
            // Choosing no reminder reselects only the entry with beanid -1 and pushes the list
            // back to the popup, so no other option stays marked.
            if (alarmClockStr != "无提醒") {
                alarmClockStr = alarmClockStr.substring(0, alarmClockStr.length - 1)
            } else {
                for (th in mAlarmClockBeans!!) {
                    th.select = th.beanid == -1L
                }
                mAlarmClockPopupWindow!!.refereshData(mAlarmClockBeans)
            }
            mBinding!!.tvAlarmclock.text = alarmClockStr
        }
        mBinding!!.layoutMycalendar.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                // Shows the tag chooser anchored to the tapped row; its list comes from the
                // observer in initData.
                mCalendarSelectPopupWindow!!.show(v)
            }
        })
        mCalendarSelectPopupWindow!!.getmAdapter()
            .setOnItemClickListener(object : OnMultiItemClickListener() {
                override fun onMultiItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    v: View?,
                    position: Int
                ) {
                    // Applies the tapped tag: label, colour dot and mLabelId, which is sent on
                    // save. All items are unchecked, then only this one is checked, and the
                    // adapter is refreshed before the popup closes.
                    val calendarTag = mCalendarSelectPopupWindow!!
                        .getmAdapter().data[position] as CalendarTag
                    mBinding!!.tvMycalendar.text = calendarTag.title
                    mBinding!!.ivCircle.setImageDrawable(
                        ChooseColorUtil.StringToDrawable(
                            mContext, calendarTag.colour
                        )
                    )
                    mLabelId = calendarTag.id
                    for (i in 0 until mCalendarSelectPopupWindow!!
                        .getmAdapter().data.size) {
                        (mCalendarSelectPopupWindow!!
                            .getmAdapter().data[i] as CalendarTag).ischecked = false
                    }
                    calendarTag.ischecked = true
                    mCalendarSelectPopupWindow!!.getmAdapter()
                        .notifyDataSetChanged()
                    mCalendarSelectPopupWindow!!.dismiss()
                }
            })
        mBinding!!.layoutAlarmclock.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                // Shows the reminder popup built in initAlarmClock; its selection comes back
                // through the listener set above.
                mAlarmClockPopupWindow!!.show(v)
            }
        })
        mBinding!!.lyRepeat.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Repetition is refused while the span exceeds one day, using the same day test as
                // the pickers.
                if (mTimeDiff!!.contains("天") && mTimeDiff != "1天") {
                    YZToastUtil.showMessage(mContext, "日程跨越24小时将不能选择重复")
                } else {
                    rightPopupWindow!!.show(v)
                }
            }
        })
        mBinding!!.lsLayoutRepeat.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Tapping a shortcut expands its full row and hides the shortcut; operatorShow
                // then decides whether the bar still has anything to show.
                mBinding!!.lyRepeat.visibility = View.VISIBLE
                mBinding!!.lsLayoutRepeat.visibility = View.GONE
                operatorShow()
            }
        })
        mBinding!!.lsLayoutAppendix.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Same expand pattern for the attachment row.
                mBinding!!.lyAppendix.visibility = View.VISIBLE
                mBinding!!.lsLayoutAppendix.visibility = View.GONE
                operatorShow()
            }
        })
        mBinding!!.lsLayoutLocation.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Same expand pattern for the location row; the location watcher below collapses
                // it again when the text is cleared.
                mBinding!!.lyLocation.visibility = View.VISIBLE
                mBinding!!.lsLayoutLocation.visibility = View.GONE
                operatorShow()
            }
        })
        mBinding!!.lsLayoutBeizhu.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Same expand pattern for the memo row, which the memo watcher collapses again
                // when its text is cleared.
                mBinding!!.lyBeizhu.visibility = View.VISIBLE
                mBinding!!.lsLayoutBeizhu.visibility = View.GONE
                operatorShow()
            }
        })
        //参与人
        mBinding!!.lyParticipant.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Enterprise accounts pick participants in ParticipantActivity, which receives the
                // current choices as an id-to-model map; other accounts use AccountSearchActivity
                // with the current choices as JSON. Both use the same request code, so
                // onActivityResult handles both.
                if (CommonFunUtil.isEnterprise()) {
                    val modelMap: MutableMap<String, DepartmentModel> = HashMap()
                    for (model in mShareUsers!!) {
                        modelMap.put(model.id, model)
                    }
                    val intent = Intent(mContext, ParticipantActivity::class.java)
                    // The map is created as a HashMap above, so this cast matches the Serializable
                    // extra that putExtra expects.
                    intent.putExtra("ModelMap", modelMap as HashMap<String, DepartmentModel>?)
                    startActivityForResult(intent, PARTICIPANT_REQUESTED)
                } else {
                    // The current participants go out as a JSON string under userIds, along with
                    // the title text and this activity's class name under previous.
                    val shareUserBundle = Bundle()
                    shareUserBundle.putString(
                        "userIds",
                        YZConvertUtil.toJson(mShareUsers)
                    )
                    shareUserBundle.putString("titleText", "邀请参与人")
                    shareUserBundle.putString("previous", localClassName)
                    YZActivityUtil.skipActivityForResult(
                        mActivity,
                        AccountSearchActivity::class.java,
                        shareUserBundle,
                        PARTICIPANT_REQUESTED
                    )
                }
            }
        })
        //点击附件
        mBinding!!.lyAppendix.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
            }
        })
        // Clearing the location text collapses the row back into its shortcut, refreshes the
        // operator bar and closes the keyboard; the other two callbacks do nothing.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs only when the text becomes empty; typing does not change the layout.
                if (s.isEmpty()) {
                    mBinding!!.lyLocation.visibility = View.GONE
                    mBinding!!.lsLayoutLocation.visibility = View.VISIBLE
                    operatorShow()
                    YZKeyboardUtil.closeKeyboard(mActivity)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        // The listener is attached to the inner EditText exposed by getmEditText, not to the outer
        // view.
        mBinding!!.etLocation.getmEditText().addTextChangedListener(textWatcher)
        // Same collapse behaviour for the memo field.
        val textWatcher2: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    mBinding!!.lyBeizhu.visibility = View.GONE
                    mBinding!!.lsLayoutBeizhu.visibility = View.VISIBLE
                    operatorShow()
                    YZKeyboardUtil.closeKeyboard(mActivity)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        // Attached directly to etBeizhu, unlike the location field, which needs getmEditText.
        mBinding!!.etBeizhu.addTextChangedListener(textWatcher2)
    }

    /**
     * Unregistration pairs with the register call in initData; the isRegistered check skips it
     * when registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Only the participant request is handled, and only with RESULT_OK; a cancelled picker keeps
     * the previous participants and label.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PARTICIPANT_REQUESTED -> {
                    // shareUsers, the list used for the label when editing, is cleared;
                    // mShareUsers, which is sent on save, is replaced or refilled below.
                    shareUsers.clear()
                    if (CommonFunUtil.isEnterprise()) {
                        // The enterprise picker returns the full list as a Serializable plus the
                        // first name for the label. Example: three users with first name A show
                        // "邀请 A 等3人".
                        mShareUsers = data!!.getSerializableExtra("shareUsers") as MutableList<DepartmentModel>?
                        if (mShareUsers!!.size > 0) {
                            val firstName = data.getStringExtra("firstName")
                            mBinding!!.tvPromoter.text = "邀请 " + firstName + " 等" + mShareUsers!!.size + "人"
                        } else {
                            mBinding!!.tvPromoter.text = "邀请参与人"
                        }
                    } else {
                        // The personal picker returns a JSON map of id to model under member; the
                        // list is cleared first so the result replaces the earlier choices. An
                        // empty or missing string leaves it empty.
                        mShareUsers!!.clear()
                        val members = data!!.getStringExtra("member")
                        if (!YZStringUtil.isEmpty(members)) {
                            val memberHashMap = JSON.parseObject(
                                members,
                                object : TypeReference<HashMap<String, DepartmentModel>>() {}
                            )
                            // Values are added in HashMap key order, which is unspecified, so the
                            // name shown as first may differ from the order in which users were
                            // chosen.
                            for (key in memberHashMap.keys) {
                                mShareUsers!!.add(memberHashMap.get(key)!!)
                            }
                        }
                        if (mShareUsers!!.size > 0) {
                            val firstName = mShareUsers!![0].name
                            mBinding!!.tvPromoter.text = "邀请 " + firstName + " 等" + mShareUsers!!.size + "人"
                        } else {
                            mBinding!!.tvPromoter.text = "邀请参与人"
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置编辑框数据
     */
    @SuppressLint("SetTextI18n")
    private fun setDetailDataUI() {
        // Fills the form from mScheduleDetail when editing, or computes default times when
        // creating. It also sets mDateStart, mDateEnd, mTimeDiff and mLabelId, which the later
        // initData steps and the save path read.
        if (mScheduleDetail != null) {
            //编辑日程
            mBinding!!.rxTitleBar.setText("修改日程")
            mBinding!!.rxTitleBar.setRightTitle("保存")
            mBinding!!.etSchedule.setText(mScheduleDetail!!.title)
            // Kept so the tag list observer can pre-check the schedule's tag and so a save without
            // changes sends the same tag back.
            mLabelId = mScheduleDetail!!.lableId
            mBinding!!.etLocation.setText(
                if (YZStringUtil.isEmpty(mScheduleDetail!!.address)) "" else mScheduleDetail!!.address
            )
            mBinding!!.etBeizhu.setText(
                if (YZStringUtil.isEmpty(mScheduleDetail!!.memo)) "" else mScheduleDetail!!.memo
            )
            // The stored begin and end values become the working dates; unchecking all-day
            // restores these same values while mIsNeedOldTime is still true.
            mDateStart =
                YZDateUtils.longToDate(mScheduleDetail!!.beginTime.toLong())
            mDateEnd =
                YZDateUtils.longToDate(mScheduleDetail!!.endTime.toLong())
            // All-day schedules show dates only, timed ones date plus time; both pass the stored
            // value divided by 1000 to transferLongToDate.
            if (mScheduleDetail!!.allDay) {
                mBinding!!.stAll.isChecked = true
                mBinding!!.tvStartTime.text = YZDateUtils.transferLongToDate(
                    "MM/dd E", mScheduleDetail!!.beginTime / 1000
                )
                mBinding!!.tvEndTime.text = YZDateUtils.transferLongToDate(
                    "MM/dd E", mScheduleDetail!!.endTime.toLong() / 1000
                )
            } else {
                mBinding!!.stAll.isChecked = false
                mBinding!!.tvStartTime.text = YZDateUtils.transferLongToDate(
                    "MM/dd E\nHH:mm", mScheduleDetail!!.beginTime / 1000
                )
                mBinding!!.tvEndTime.text = YZDateUtils.transferLongToDate(
                    "MM/dd E\nHH:mm", mScheduleDetail!!.endTime.toLong() / 1000
                )
            }
            // The span text is derived from the two dates; the day checks elsewhere test this text
            // for "天".
            mTimeDiff = YZDateUtils.getDistanceTimeName(mDateStart, mDateEnd)
            mBinding!!.tvDifferenceValue.text = mTimeDiff
            // Builds the repeat label from createTime, not from the start time. Example: MONTHLY
            // gives "每月" plus the day, such as "每月05日"; YEARLY gives "每年" plus month and day.
            // initRepeat later overwrites this label.
            if (mScheduleDetail!!.repeatValue != null) {
                mBinding!!.lyRepeat.visibility = View.VISIBLE
                mBinding!!.lsLayoutRepeat.visibility = View.GONE
                var string = ""
                val date = mScheduleDetail!!.createTime
                val repeatValue = mScheduleDetail!!.repeatValue
                if (repeatValue != null) {
                    when (repeatValue) {
                        "DAILY" -> {
                            string = "每天"
                        }
                        "MONTHLY" -> {
                            string = "每月" +
                                    YZDateUtils.longToString(
                                        date,
                                        "dd日"
                                    )
                        }
                        "YEARLY" -> {
                            string = "每年" +
                                    YZDateUtils.longToString(
                                        date,
                                        "MM月dd日"
                                    )
                        }
                    }
                }
                mBinding!!.tvRepeat.text = string
            } else {
                mBinding!!.lyRepeat.visibility = View.GONE
                mBinding!!.lsLayoutRepeat.visibility = View.VISIBLE
            }

            // A stored address or memo opens its full row at once and hides the shortcut, so
            // existing values are visible.
            if (!TextUtils.isEmpty(mScheduleDetail!!.address)) {
                mBinding!!.lyLocation.visibility = View.VISIBLE
                mBinding!!.lsLayoutLocation.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(mScheduleDetail!!.memo)) {
                mBinding!!.lyBeizhu.visibility = View.VISIBLE
                mBinding!!.lsLayoutBeizhu.visibility = View.GONE
            }
            // The label list keeps share entries whose userId differs from shareId; the label
            // names the first kept entry and the count of kept entries.
            if (mScheduleDetail!!.shareUsers.size > 1) {
                for (th in mScheduleDetail!!.shareUsers) {
                    if (th.userId.toLong() != th.shareId.toLong()) {
                        shareUsers.add(th)
                    }
                }
                mBinding!!.tvPromoter
                    .text = "邀请 " + shareUsers[0].userName + " 等" + shareUsers.size + "人"
            } else {
                mBinding!!.tvPromoter.text = "邀请参与人"
            }
            mBinding!!.tvPortrait.text = mScheduleDetail!!.userName
            // The avatar path is appended to the base from Url.getUrlBuilder(true) to form the
            // image URL for the creator's portrait.
            val portraitUrl = Url.getUrlBuilder(true) + mScheduleDetail!!.avatar
            YZGlideUtil.loadCircleImage(
                this,
                portraitUrl,
                mBinding!!.imgPortrait,
                R.mipmap.icon_default_head
            )
            //参与人剔除创建人id
            for (th in mScheduleDetail!!.shareUsers) {
                // Every share user except the creator, compared as longs, becomes a
                // DepartmentModel in mShareUsers, so the participant pickers open with them
                // preselected and a save keeps them.
                if (YZStringUtil.stringToLong(mScheduleDetail!!.userId)
                    != YZStringUtil.stringToLong(
                        th.userId
                    )
                ) {
                    val model = DepartmentModel()
                    model.id = th.userId
                    model.name = th.userName
                    model.avatar = th.avatar
                    mShareUsers!!.add(model)
                }
            }
            // Runs after all rows have been expanded or left collapsed, so the bar reflects the
            // detail's fields.
            operatorShow()
        } else {
            //新建日程
            mBinding!!.rxTitleBar.setText("新建日程")
            mBinding!!.rxTitleBar.setRightTitle("新建")
            // A calendar cell passed in decides the default: today uses the rounded current time,
            // any other day uses 09:00 to 10:00 of that day.
            if (mCalendar != null) {
                if (mCalendar!!.mIsCurrentDay) {
                    // The current time is passed through DateUtils.getToFiveString and parsed
                    // back; delayHour gives the start, and addDateHour with 1 gives the end.
                    val dateStr =
                        DateUtils.getToFiveString(
                            YZDateUtils.getCurrentSystemTime("yyyy-MM-dd HH:mm")
                        )
                    val nowDate =
                        YZDateUtils.stringToDate(dateStr, "yyyy-MM-dd HH:mm")
                    //当天
                    mDateStart = YZDateUtils.delayHour(nowDate)
                    val endDateStr =
                        YZDateUtils.addDateHour(YZDateUtils.dateToString("yyyy-MM-dd HH:mm", mDateStart), 1)
                    mDateEnd = YZDateUtils.stringToDate(endDateStr, "yyyy-MM-dd HH:mm")
                } else {
                    //选中日子不是当天
                    val startDayStr = mCalendar!!.mYear.toString() + "-" + mCalendar!!.mMonth + "-" + mCalendar!!.mDay+" 09:00"
                    // Year, month and day are joined without zero padding; for example month 3 and
                    // day 5 give "-3-5 09:00" after the year, which is then parsed with the
                    // "yyyy-MM-dd HH:mm" pattern.
                    val endDayStr = mCalendar!!.mYear.toString() + "-" + mCalendar!!.mMonth + "-" + mCalendar!!.mDay+" 10:00"
                    mDateStart =
                        YZDateUtils.stringToDate(startDayStr, "yyyy-MM-dd HH:mm")
                    mDateEnd = YZDateUtils.stringToDate(endDayStr, "yyyy-MM-dd HH:mm")
                }
            } else {
                // With no calendar cell the defaults are the same as for today.
                val dateStr =
                    DateUtils.getToFiveString(
                        YZDateUtils.getCurrentSystemTime("yyyy-MM-dd HH:mm")
                    )
                val nowDate =
                    YZDateUtils.stringToDate(dateStr, "yyyy-MM-dd HH:mm")
                //当天
                mDateStart = YZDateUtils.delayHour(nowDate)
                val endDateStr =
                    YZDateUtils.addDateHour(YZDateUtils.dateToString("yyyy-MM-dd HH:mm", mDateStart), 1)
                mDateEnd = YZDateUtils.stringToDate(endDateStr, "yyyy-MM-dd HH:mm")
            }

            // New schedules start as timed, so both times show date and hour.
            mBinding!!.tvStartTime.text = YZDateUtils.dateToString("MM/dd E\nHH:mm", mDateStart)
            mBinding!!.tvEndTime.text = YZDateUtils.dateToString("MM/dd E\nHH:mm", mDateEnd)
            mTimeDiff = YZDateUtils.getDistanceTimeName(mDateStart, mDateEnd)
            mBinding!!.tvDifferenceValue.text = mTimeDiff
            mBinding!!.tvPromoter.text = "邀请参与人"
        }
    }

    /**
     * 响应   开始时间选择事件
     */
    @SuppressLint("SetTextI18n")
    private fun btnChooseStartTime() {
        // The timed mode picks date and time; all-day mode picks only a date and snaps it to the
        // start of that day.
        if (!mBinding!!.stAll.isChecked) {

            val options =
                TimePickerUtil.initCurrentDayAndTime(mContext, mDateStart, 5)
            // The span is computed from the picked date and the current end before anything is
            // applied, so a rejected pick changes nothing.
            options.timeSelectListener = OnTimeSelectListener { date, v ->
                val diffName = YZDateUtils.getDistanceTimeName(date, mDateEnd)
                // With a repeat rule set, a span that names days and is not exactly "1天" is
                // rejected with a toast and the old start stays.
                if (!YZStringUtil.isEmpty(mRepeatValue)) {
                    if (diffName.contains("天") && diffName != "1天") {
                        //总时间会大于1天
                        YZToastUtil.showMessage(this, "日程跨越24小时将不能选择重复")
                        return@OnTimeSelectListener
                    }
                    // Once the user confirms a time, unchecking all-day no longer restores the
                    // detail's original times.
                    mIsNeedOldTime = false
                    mDateStart = date
                    mBinding!!.tvStartTime
                        .text = YZDateUtils.dateToString("MM/dd E\nHH:mm", mDateStart)
                    mTimeDiff = diffName//显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                } else {
                    mIsNeedOldTime = false
                    mDateStart = date
                    mBinding!!.tvStartTime
                        .text = YZDateUtils.dateToString("MM/dd E\nHH:mm", mDateStart)
                    mTimeDiff = diffName //显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                }
            }
            val timePickerView = TimePickerView(options)
            timePickerView.setTitleText("开始时间")
            timePickerView.show()
        } else {
            val options =
                TimePickerUtil.initCurrentYearMonthDay(mContext, mDateStart)
            // Same flow for all-day mode; the span text is computed from the raw picked date
            // before it is snapped to midnight.
            options.timeSelectListener = OnTimeSelectListener { date, v ->
                val diffName = YZDateUtils.getDistanceTimeName(date, mDateEnd)

                if (!YZStringUtil.isEmpty(mRepeatValue)) {
                    if (diffName.contains("天") && diffName != "1天") {
                        //总时间会大于1天
                        YZToastUtil.showMessage(this, "日程跨越24小时将不能选择重复")
                        return@OnTimeSelectListener
                    }
                    mIsNeedOldTime = false
                    // Formats the picked date as yyyy-MM-dd, appends " 00:00" and parses it again,
                    // so the start is midnight of the chosen day.
                    mDateStart = YZDateUtils.stringToDate(
                        YZDateUtils.dateToString(date, "yyyy-MM-dd") + " 00:00",
                        "yyyy-MM-dd HH:mm"
                    )
                    mBinding!!.tvStartTime
                        .text = YZDateUtils.dateToString("MM/dd E", mDateStart)
                    mTimeDiff = diffName//显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                } else {
                    mIsNeedOldTime = false
                    mDateStart = YZDateUtils.stringToDate(
                        YZDateUtils.dateToString(date, "yyyy-MM-dd") + " 00:00",
                        "yyyy-MM-dd HH:mm"
                    )
                    mBinding!!.tvStartTime
                        .text = YZDateUtils.dateToString("MM/dd E", mDateStart)
                    mTimeDiff = diffName //显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                }
            }
            val timePickerView = TimePickerView(options)
            timePickerView.setTitleText("开始时间")
            timePickerView.show()
        }
    }

    /**
     * 响应  结束时间事件
     */
    @SuppressLint("SetTextI18n")
    private fun btnChooseEndTime() {
        // The end picker gets both the current end and the start, so it can offer values relative
        // to the start.
        if (!mBinding!!.stAll.isChecked) {
            val options = TimePickerUtil.initCurrentDayAndTime(
                mContext, mDateEnd, mDateStart, null, 5
            )
            options.timeSelectListener = OnTimeSelectListener { date, v ->
                val diffName = YZDateUtils.getDistanceTimeName(mDateStart, date)
                if (!YZStringUtil.isEmpty(mRepeatValue)) {
                    if (diffName.contains("天") && diffName != "1天") {
                        //总时间会大于1天
                        YZToastUtil.showMessage(this, "日程跨越24小时将不能选择重复")
                        return@OnTimeSelectListener
                    }
                    // Clears the restore flag just as a confirmed start does.
                    mIsNeedOldTime = false
                    mDateEnd = date
                    mBinding!!.tvEndTime
                        .text = YZDateUtils.dateToString("MM/dd E\nHH:mm", mDateEnd)
                    mTimeDiff = diffName//显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                } else {
                    mIsNeedOldTime = false
                    mDateEnd = date
                    mBinding!!.tvEndTime
                        .text = YZDateUtils.dateToString("MM/dd E\nHH:mm", mDateEnd)
                    mTimeDiff = diffName //显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                }
            }
            val timePickerView = TimePickerView(options)
            timePickerView.setTitleText("结束时间")
            timePickerView.show()
        } else {
            // The all-day picker is given the start date in both positions, so it opens on the
            // start's day.
            val options = TimePickerUtil.initCurrentYearMonthDay(
                mContext, mDateStart, mDateStart, null
            )
            options.timeSelectListener = OnTimeSelectListener { date, v ->
                val diffName = YZDateUtils.getDistanceTimeName(mDateStart, date)
                if (!YZStringUtil.isEmpty(mRepeatValue)) {
                    if (diffName.contains("天") && diffName != "1天") {
                        //总时间会大于1天
                        YZToastUtil.showMessage(this, "日程跨越24小时将不能选择重复")
                        return@OnTimeSelectListener
                    }
                    mIsNeedOldTime = false
                    // The picked day is snapped to 23:59, which pairs with the all-day start at
                    // 00:00.
                    mDateEnd = YZDateUtils.stringToDate(
                        YZDateUtils.dateToString(date, "yyyy-MM-dd") + " 23:59",
                        "yyyy-MM-dd HH:mm"
                    )
                    mBinding!!.tvEndTime
                        .text = YZDateUtils.dateToString("MM/dd E", mDateEnd)
                    mTimeDiff = diffName//显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                } else {
                    mIsNeedOldTime = false
                    mDateEnd = YZDateUtils.stringToDate(
                        YZDateUtils.dateToString(date, "yyyy-MM-dd") + " 23:59",
                        "yyyy-MM-dd HH:mm"
                    )
                    mBinding!!.tvEndTime
                        .text = YZDateUtils.dateToString("MM/dd E", mDateEnd)
                    mTimeDiff = diffName //显示的总时间
                    mBinding!!.tvDifferenceValue.text = mTimeDiff
                }
            }
            val timePickerView = TimePickerView(options)
            timePickerView.setTitleText("结束时间")
            timePickerView.show()
        }
    }

    /**
     * 全天 checkbox
     */
    @SuppressLint("SetTextI18n")
    private fun btnAllDateChange(isChecked: Boolean) {
        // Turning all-day on collapses the schedule to the start's day; turning it off restores or
        // recomputes timed values. Both paths end by rebuilding the reminders.
        if (isChecked) {
            mBinding!!.tvDifferenceValue.text = "1天"
            // Example: start at 14:30 on some day and end on the next day become 00:00 and 23:59
            // of the start's day, with span "1天".
            mDateStart = YZDateUtils.stringToDate(
                YZDateUtils.dateToString("yyyy-MM-dd", mDateStart) + " 00:00",
                "yyyy-MM-dd HH:mm"
            )
            // Uses mDateStart, already moved to midnight, so the end always lands on the start's
            // day whatever the old end was.
            mDateEnd = YZDateUtils.stringToDate(
                YZDateUtils.dateToString("yyyy-MM-dd", mDateStart) + " 23:59",
                "yyyy-MM-dd HH:mm"
            )
            mTimeDiff = "1天"
            mBinding!!.tvStartTime.text = YZDateUtils.dateToString("MM/dd E", mDateStart)
            mBinding!!.tvEndTime.text = YZDateUtils.dateToString("MM/dd E", mDateEnd)
        } else {
            // When editing, the original times come back unless a picker has been used since the
            // screen opened.
            if (mScheduleDetail != null) {
                if (mIsNeedOldTime) {
                    mDateStart = YZDateUtils.longToDate(
                        mScheduleDetail!!.beginTime.toLong()
                    )
                    mDateEnd =
                        YZDateUtils.longToDate(mScheduleDetail!!.endTime.toLong())
                } else {
                    // After a picker change, a start on today gets the rounded current time and
                    // one hour; any other start gets 09:00 on its own day and 10:00 on the end's
                    // day.
                    if (YZDateUtils.dateToString(mDateStart, "yyyy-MM-dd") == YZDateUtils
                            .getStrCurrentSystemTime(
                                "yyyy-MM-dd"
                            )
                    ) {
                        val dateStr =
                            DateUtils.getToFiveString(
                                YZDateUtils.getCurrentSystemTime("yyyy-MM-dd HH:mm")
                            )
                        val nowDate =
                            YZDateUtils.stringToDate(dateStr, "yyyy-MM-dd HH:mm")
                        //当天
                        mDateStart = YZDateUtils.delayHour(nowDate)
                        val endDateStr =
                            YZDateUtils.addDateHour(YZDateUtils.dateToString("yyyy-MM-dd HH:mm", mDateStart), 1)
                        mDateEnd = YZDateUtils.stringToDate(endDateStr, "yyyy-MM-dd HH:mm")
                    } else {
                        mDateStart = YZDateUtils.stringToDate(
                            YZDateUtils.dateToString(mDateStart, "yyyy-MM-dd") + " 09:00",
                            "yyyy-MM-dd HH:mm"
                        )
                        mDateEnd = YZDateUtils.stringToDate(
                            YZDateUtils.dateToString(mDateEnd, "yyyy-MM-dd") + " 10:00",
                            "yyyy-MM-dd HH:mm"
                        )
                    }
                }
            } else {
                // New schedules recompute the same defaults as setDetailDataUI: a calendar cell
                // for today or another day, or the current time when there is no cell.
                if (mCalendar != null) {
                    if (mCalendar!!.mIsCurrentDay) {
                        val dateStr =
                            DateUtils.getToFiveString(
                                YZDateUtils.getCurrentSystemTime("yyyy-MM-dd HH:mm")
                            )
                        val nowDate =
                            YZDateUtils.stringToDate(dateStr, "yyyy-MM-dd HH:mm")
                        //当天
                        mDateStart = YZDateUtils.delayHour(nowDate)
                        val endDateStr =
                            YZDateUtils.addDateHour(YZDateUtils.dateToString("yyyy-MM-dd HH:mm", mDateStart), 1)
                        mDateEnd = YZDateUtils.stringToDate(endDateStr, "yyyy-MM-dd HH:mm")
                    } else {
                        //选中日子不是当天
                        val startDayStr = mCalendar!!.mYear.toString() + "-" + mCalendar!!.mMonth + "-" + mCalendar!!.mDay+" 09:00"
                        val endDayStr = mCalendar!!.mYear.toString() + "-" + mCalendar!!.mMonth + "-" + mCalendar!!.mDay+" 10:00"
                        mDateStart = YZDateUtils.stringToDate(startDayStr, "yyyy-MM-dd HH:mm")
                        mDateEnd = YZDateUtils.stringToDate(endDayStr, "yyyy-MM-dd HH:mm")
                    }
                } else {
                    val dateStr =
                        DateUtils.getToFiveString(
                            YZDateUtils.getCurrentSystemTime("yyyy-MM-dd HH:mm")
                        )
                    val nowDate =
                        YZDateUtils.stringToDate(dateStr, "yyyy-MM-dd HH:mm")
                    mDateStart = YZDateUtils.delayHour(nowDate)
                    val endDateStr =
                        YZDateUtils.addDateHour(YZDateUtils.dateToString("yyyy-MM-dd HH:mm", mDateStart), 1)
                    mDateEnd = YZDateUtils.stringToDate(endDateStr, "yyyy-MM-dd HH:mm")
                }
            }
            // The span is recomputed from the chosen dates, since the all-day branch had fixed it
            // at "1天".
            mTimeDiff = YZDateUtils.getDistanceTimeName(
                mDateStart, mDateEnd
            )
            mBinding!!.tvDifferenceValue.text = mTimeDiff
            mBinding!!.tvStartTime
                .text = YZDateUtils.dateToString("MM/dd E \nHH:mm", mDateStart)
            mBinding!!.tvEndTime.text = YZDateUtils.dateToString("MM/dd E \nHH:mm", mDateEnd)
        }
        // Reminder options differ between all-day and timed modes, so they are rebuilt after every
        // flip of the switch.
        initAlarmClock()
    }

    /**
     * 响应 创建日程事件
     */
    private fun btnCreateSchedule() {
        // Checks run in order: empty title, title longer than 5000 characters after trimming, then
        // end before start. An end equal to the start passes.
        if (mBinding!!.etSchedule.text.toString().trim() == "") {
            YZToastUtil.showMessage(this, "请填写日程名称")
        } else if (mBinding!!.etSchedule.text.toString().trim().length > 5000) {
            YZToastUtil.showMessage(this, "日程名称不能超过5000个字")
        } else if (mDateEnd!!.time - mDateStart!!.time < 0) {
            YZToastUtil.showMessage(this, "结束时间不得早于开始时间")
        } else {
            // A start already in the past only triggers a warning toast; the schedule is still
            // saved.
            if (mDateStart!!.time < Date().time) {
                YZToastUtil.showMessage(this, "该日程将不会收到提醒")
            }
            //拿到筛选条件发送给后台
            val message = makeScheduleCheckMessage()
            // mScheduleDetail decides the call: present means modify, absent means create. Both
            // send mShareUsers as the participants.
            if (mScheduleDetail != null) {
                //编辑
                mCalendarViewModel.modifyCalendar(message, mShareUsers, mContext)
            } else {
                //新建
                mCalendarViewModel.createCalendar(message, mShareUsers, mContext)
            }
        }
    }

    /**
     * 拿到筛选条件发送给后台
     */
    private fun makeScheduleCheckMessage(): ScheduleCheckMessage.TaskInfoBean {
        // Rewrites the entries of mCallTimeModels in place, and the same list is then placed into
        // the message.
        for (call in mCallTimeModels!!) {
            // The day-before option's marker value 900 is replaced by the result of
            // YZDateUtils.longToDay for today with -1.
            if (call.begin != null && call.begin == 15 * 60) {
                call.begin = YZDateUtils.longToDay(Date(), -1)
            }
            //发送给后台的时间提醒,如果选择全天  不传callTime
            if (!mBinding!!.stAll.isChecked) {
                // For timed schedules every reminder entry gets the start time formatted as
                // "yyyy-MM-dd HH:mm:ss".
                call.callTimeDate = YZDateUtils.longToString(
                    mDateStart!!.time,
                    "yyyy-MM-dd HH:mm:ss"
                )
            }
        }
        // The message gathers the form state: id 0 means a new schedule, betweenTime is the
        // displayed span text, and the repeat fields come from the repeat popup or the detail.
        val message = ScheduleCheckMessage.TaskInfoBean()
        message.id = mTaskId
        message.betweenTime = mTimeDiff
        message.address = mBinding!!.etLocation.text.toString()
        message.allDay = mBinding!!.stAll.isChecked
        message.beginTime = mDateStart!!.time
        // The message holds the list itself, so it carries the in-place rewrites made above.
        message.callTimes = mCallTimeModels
        message.endTime = mDateEnd!!.time
        message.lableId = mLabelId
        message.title = mBinding!!.etSchedule.text.toString()
        message.memo = mBinding!!.etBeizhu.text.toString()
        message.docUrl = ""
        message.isRepeat = mIsRepeat
        message.repeatValue = mRepeatValue
        return message
    }

    /**
     * Runs on the main thread because it updates views; being sticky, a tag event posted before
     * this screen opened still arrives when initData registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            // Messages that are empty after trimming spaces and control characters are ignored.
            // UPDATE_CALENDAR_TAG refetches the calendars; SC_CALENDAR_TAG chooses detail3, cast to
            // CalendarTag.
            if (!YZStringUtil.isEmpty(event.message.trim { it <= ' ' })) {
                if (event.message == "UPDATE_CALENDAR_TAG") {
                    mCalendarViewModel.getCalendarTagList(mContext)
                }
                if (event.message == "SC_CALENDAR_TAG") {
                    mCalendarTag = event.detail3 as CalendarTag
                    // The chosen tag's id replaces mLabelId, so it is what the next save sends and
                    // what the tag list pre-checks on its next load.
                    mLabelId = mCalendarTag!!.id
                    mBinding!!.tvMycalendar.text = mCalendarTag!!.title
                    mBinding!!.ivCircle.setImageDrawable(ChooseColorUtil.StringToDrawable(mContext, mCalendarTag!!.colour))
                }
            }
        }
    }

    companion object {
        /**
         * One request code serves both participant pickers, so onActivityResult cannot tell which
         * one answered and checks the account type again instead.
         */
        private const val PARTICIPANT_REQUESTED = 1
    }
}
