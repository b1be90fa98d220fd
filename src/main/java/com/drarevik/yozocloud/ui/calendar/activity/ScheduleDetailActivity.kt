package com.drarevik.yozocloud.ui.calendar.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.renladex.Url
import cn.renladex.beans.BaseResp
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
import com.drarevik.yozocloud.databinding.ActivityScheduleCheckBinding
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage
import com.drarevik.yozocloud.ui.calendar.adapter.ScheduleDetailAdapter
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.ui.file.widget.CallTimeComparator
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.widget.YoZoWebViewActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections
import java.util.Date
import java.util.regex.Pattern

class ScheduleDetailActivity : BaseActivity<ActivityScheduleCheckBinding>() {
    private var mScheduleDetailAdapter: ScheduleDetailAdapter? = null
    private var mPushOrPull = true

    //日程id
    private var mTaskId = 0
    private var dateStart: Long = 0
    private var dateEnd: Long = 0
    private var acceptState = 0
    private var portraitState = 0

    private val mCalendarViewModel by viewModel<CalendarViewModel>()
    private var mTaskInfoBean: ScheduleCheckMessage.TaskInfoBean? = null
    private val mAcceptData: MutableList<ScheduleCheckMessage> = ArrayList()
    private val mRefuseData: MutableList<ScheduleCheckMessage> = ArrayList()
    private val mUnResponseData: MutableList<ScheduleCheckMessage> = ArrayList()

    private var tipDialog: YZCommonDialog? = null
    private var delDialog: YZCommonDialog? = null
    private var cancelDialog: YZCommonDialog? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityScheduleCheckBinding {
        return ActivityScheduleCheckBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mTaskId = intent.getIntExtra("taskId", 0)
        dateStart = intent.getLongExtra("dateStart", 0L)
        dateEnd = intent.getLongExtra("dateEnd", 0L)
        mCalendarViewModel.getCalendarLiveData.observe(this) { resp: BaseResp<ScheduleCheckMessage.TaskInfoBean> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                this.setHttpData(resp.data!!)
            }
        }
        mCalendarViewModel.urgeLiveData.observe(this) { resp: BaseResp<Boolean> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "催一下成功！")
            }
        }
        //是否接受邀请
        mCalendarViewModel.acceptInviteLiveData.observe(this) { resp: BaseResp<Boolean> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // The labels are updated right away from the response, and then the task is
                // reloaded. setHttpData sets acceptState and the lists again from the server.
                if (resp.data!!) {
                    YZToastUtil.showMessage(this@ScheduleDetailActivity, "接受邀请")
                    mBinding!!.tvRefuse.text = "拒绝"
                    mBinding!!.tvRefuse
                        .setTextColor(resources.getColor(R.color.color_blue))
                    mBinding!!.tvAccept.text = "已接受"
                    mBinding!!.tvAccept
                        .setTextColor(resources.getColor(R.color.color_gray_light_text))
                } else {
                    YZToastUtil.showMessage(this@ScheduleDetailActivity, "拒绝邀请")
                    mBinding!!.tvRefuse.text = "已拒绝"
                    mBinding!!.tvRefuse
                        .setTextColor(resources.getColor(R.color.color_gray_light_text))
                    mBinding!!.tvAccept.text = "接受"
                    mBinding!!.tvAccept
                        .setTextColor(resources.getColor(R.color.color_blue))
                }
                mCalendarViewModel.getCalendar(mTaskId, mContext)
            }
        }
        //日程邀请参与人
        mCalendarViewModel.addUserLiveData.observe(this) { resp: BaseResp<ScheduleCheckMessage.TaskInfoBean> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mCalendarViewModel.getCalendar(mTaskId, mContext)
            }
        }
        //日程创建人取消日程
        mCalendarViewModel.cancelCalendarLiveData.observe(
            this
        ) { resp: BaseResp<Boolean> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // Both events are posted before finishing so that other screens listening on
                // EventBus can reload the schedule data.
                EventBus.getDefault().post(MessageEvent("LAST_SCHEDULE"))
                EventBus.getDefault().post(MessageEvent("MODIFY_CALENDAR"))
                YZActivityUtil.finish(mContext)
            }
        }
        //被邀请者删除日程
        mCalendarViewModel.userDeleteCalendarLiveData.observe(
            this
        ) { resp: BaseResp<Boolean> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent("MODIFY_CALENDAR"))
                EventBus.getDefault().post(MessageEvent("LAST_SCHEDULE"))
                YZActivityUtil.finish(mContext)
            }
        }
        //日程创建人删除日程
        mCalendarViewModel.deleteCalendarLiveData.observe(
            this
        ) { resp: BaseResp<Boolean> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent("LAST_SCHEDULE"))
                EventBus.getDefault().post(MessageEvent("MODIFY_CALENDAR"))
                YZActivityUtil.finish(mContext)
            }
        }
        mCalendarViewModel.getCalendar(mTaskId, mContext)
        initDialog()
    }

    override fun initEvent() {
        val ac = this
        //删除or取消日程
        mBinding!!.rxTitleBar.setRightBarClickListener {
            // All title-bar actions need mTaskInfoBean, which stays null until the first
            // successful getCalendar response. A repeating schedule always goes through the
            // warning dialog first.
            if (mTaskInfoBean!!.isRepeat) {
                tipDialog!!.show()
            } else {
                //未取消 创建人 弹框
                if (mTaskInfoBean!!.status != null && mTaskInfoBean!!.status!!
                        .toInt() == 0
                ) {
                    // Only the creator of a schedule that is not cancelled (status 0) can cancel
                    // it. Every other case falls through to deletion.
                    if (YZStringUtil.stringToLong(mTaskInfoBean!!.userId) == UserCache.getCurrentUser().getUserId()) {
                        cancelDialog!!.show()
                        return@setRightBarClickListener
                    }
                }
                delDialog!!.show()
            }
        }
        //编辑
        mBinding!!.rxTitleBar.setRightMOreBarClickListener {
            val intent = Intent(ac, CreateScheduleActivity::class.java)
            // Writes the times of the displayed occurrence into the bean so the editor starts from
            // them. This screen then closes, and the editor is expected to show the result.
            mTaskInfoBean!!.beginTime = dateStart
            mTaskInfoBean!!.endTime = dateEnd
            intent.putExtra("ScheduleCheckMessage", mTaskInfoBean)
            intent.putExtra("taskId", mTaskId)
            startActivity(intent)
            finish()
        }
        //地址收起、展开
        mBinding!!.lyPushPull.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // mPushOrPull starts true (expanded). On expanding, only sections with content are
                // shown again, which matches how setHttpData hides empty ones.
                mPushOrPull = !mPushOrPull
                if (mPushOrPull) {
                    if (!YZStringUtil.isEmpty(mTaskInfoBean!!.address)) mBinding!!.llLocation.visibility =
                        View.VISIBLE
                    if (!YZStringUtil.isEmpty(mTaskInfoBean!!.memo)) mBinding!!.llBeizhu.visibility = View.VISIBLE
                    mBinding!!.imgPushPull.setImageResource(R.mipmap.icon_arrow_up)
                } else {
                    mBinding!!.llLocation.visibility = View.GONE
                    mBinding!!.llBeizhu.visibility = View.GONE
                    mBinding!!.imgPushPull.setImageResource(R.mipmap.icon_arrow_down)
                }
            }
        })
        //参与人 已接受
        mBinding!!.flagTvAccept.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                //当前点击，再次点击不会重复刷新
                if (portraitState != 0) {
                    refereshParticipant(0)
                    mScheduleDetailAdapter!!.setList(mAcceptData)
                }
            }
        })
        //参与人 已拒绝
        mBinding!!.flagTvRefuse.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (portraitState != 1) {
                    refereshParticipant(1)
                    mScheduleDetailAdapter!!.setList(mRefuseData)
                }
            }
        })
        //参与人 未响应
        mBinding!!.flagTvUnresponse.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (portraitState != 2) {
                    refereshParticipant(2)
                    mScheduleDetailAdapter!!.setList(mUnResponseData)
                }
            }
        })
        //催一下
        mBinding!!.flagLyUrge.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mCalendarViewModel.urgeShareUsers(mTaskId, mContext)
            }
        })
        mBinding!!.tvRefuse.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Refusing is only sent when the user has accepted (1) or not responded (2), so
                // tapping "已拒绝" again does nothing.
                if (acceptState == 1 || acceptState == 2) {
                    mCalendarViewModel.acceptInvite(
                        false, mTaskId, mContext
                    )
                }
            }
        })
        mBinding!!.tvAccept.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Accepting is only sent when the user has refused (0) or not responded (2).
                if (acceptState == 0 || acceptState == 2) {
                    mCalendarViewModel.acceptInvite(
                        true, mTaskId, mContext
                    )
                }
            }
        })
        //邀请参与人
        mBinding!!.tvInvite.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (CommonFunUtil.isEnterprise()) {
                    val modelMap: MutableMap<String, DepartmentModel> = HashMap()
                    // The enterprise picker gets every participant, including the creator, keyed
                    // by userId.
                    for (shareUsers in mTaskInfoBean!!.shareUsers) {
                        val departmentModel =
                            DepartmentModel()
                        departmentModel.id = shareUsers.userId.toString() + ""
                        departmentModel.name = shareUsers.userName
                        departmentModel.avatar = shareUsers.avatar
                        modelMap[shareUsers.userId] = departmentModel
                    }
                    val intent = Intent(this@ScheduleDetailActivity, ParticipantActivity::class.java)
                    intent.putExtra("ModelMap", modelMap as HashMap<*, *>)
                    intent.putExtra("DELETE", false)
                    // Request code 1 must match the check in onActivityResult.
                    startActivityForResult(intent, PARTICIPANT_REQUESTED)
                } else {
                    val userIds: MutableList<DepartmentModel> = ArrayList()
                    //拿出已添加人员的id
                    for (shareUsers in mTaskInfoBean!!.shareUsers) {
                        //过滤创建者自己
                        if (YZStringUtil.stringToLong(
                                mTaskInfoBean!!.userId
                            ) != YZStringUtil.stringToLong(
                                shareUsers.userId
                            )
                        ) {
                            val userBean: DepartmentModel = DepartmentModel()
                            userBean.id = shareUsers.userId.toString() + ""
                            userBean.name = shareUsers.userName
                            userBean.avatar = shareUsers.avatar
                            userIds.add(userBean)
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("userIds", YZConvertUtil.toJson(userIds))
                    bundle.putString("titleText", "邀请参与人")
                    bundle.putBoolean("DELETE", false)
                    bundle.putString("previous", localClassName)
                    // Request code 1 must match the check in onActivityResult.
                    YZActivityUtil.skipActivityForResult(mActivity, AccountSearchActivity::class.java, bundle, PARTICIPANT_REQUESTED)
                }
            }
        })
        mBinding!!.tvBeizhu.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The enterprise picker returns a serializable "shareUsers" list, and the other picker
        // returns "member" as a JSON map. Either way, ids are parsed with toLong, and a
        // non-numeric id throws.
        if (resultCode == RESULT_OK && requestCode == PARTICIPANT_REQUESTED) {
            val ids: MutableList<Long> = ArrayList()
            if (CommonFunUtil.isEnterprise()) {
                val shareUsers =
                    data!!.getSerializableExtra("shareUsers") as MutableList<DepartmentModel>?
                for (userBean in shareUsers!!) {
                    ids.add(userBean.id.toLong())
                }
            } else {
                val shareUsers = data!!.getStringExtra("member")
                // An empty "member" string leaves ids empty, and calendarAddUser is still called
                // with the empty list.
                if (!YZStringUtil.isEmpty(shareUsers)) {
                    val departmentModelHashMap = JSON.parseObject(
                        shareUsers,
                        object : TypeReference<HashMap<String?, DepartmentModel?>>() {}
                    )
                    for (value in departmentModelHashMap.keys) {
                        ids.add(
                            departmentModelHashMap[value]!!.id.toLong()
                        )
                    }
                }
            }
            // A successful add triggers a reload through addUserLiveData.
            mCalendarViewModel.calendarAddUser(mTaskId, ids, mContext)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setHttpData(taskBean: ScheduleCheckMessage.TaskInfoBean) {
        mTaskInfoBean = taskBean
        // A non-zero start or end passed in the intent takes precedence, so a repeating schedule
        // keeps the times of the occurrence that was opened. Zero means "not given" and falls back
        // to the task's own times.
        if (dateStart == 0L) {
            dateStart = taskBean.beginTime.toLong()
        }
        if (dateEnd == 0L) {
            dateEnd = mTaskInfoBean!!.endTime.toLong()
        }
        mAcceptData.clear()
        mRefuseData.clear()
        mUnResponseData.clear()
        // 日程名字
        mBinding!!.tvSchedule.text = mTaskInfoBean!!.title
        // 责任人
        mBinding!!.tvPortrait.text = mTaskInfoBean!!.userName
        // The avatar field is a path, and it is prefixed with the base URL from Url.getUrlBuilder.
        val avatar = Url.getUrlBuilder(true) + mTaskInfoBean!!.avatar
        YZGlideUtil.loadCircleImage(
            this@ScheduleDetailActivity,
            avatar,
            mBinding!!.imgPortrait, R.mipmap.icon_default_head
        )
        var alarmClock = ""
        val callTimes = taskBean.callTimes
        // When callTimes is null, neither the start nor the end time text is set and the reminder
        // text becomes "无提醒".
        if (callTimes != null) {
            // Sorts the list in place, so reminders are listed in CallTimeComparator order.
            Collections.sort(callTimes, CallTimeComparator())
            if (mTaskInfoBean!!.allDay) {
                val distanceTime = YZDateUtils.getDistanceTimeName(dateStart, dateEnd)
                // dateStart and dateEnd are in milliseconds, and transferLongToDate is given
                // seconds here.
                mBinding!!.tvCalendarTimeStart.text = (YZDateUtils.transferLongToDate(
                    "MM月dd日 E HH:mm",
                    dateStart / 1000
                ) + "开始")
                // 结束时间
                mBinding!!.tvCalendarTimeEnd.text = (YZDateUtils.transferLongToDate(
                    "MM月dd日 E HH:mm",
                    dateEnd / 1000
                ) + "结束 ("
                        + distanceTime + ")")
                // For all-day schedules, begin is a day offset and only 0, 1, 2 and 7 are shown,
                // each at 9:00. Any other value adds nothing.
                for (bean in callTimes) {
                    val begin1 = bean.begin
                    if (begin1 != null && begin1.toInt() == 0) {
                        alarmClock += "当天（9:00）、"
                    } else if (begin1 != null && begin1.toInt() == 1) {
                        alarmClock += "开始前1天（9:00）、"
                    } else if (begin1 != null && begin1.toInt() == 2) {
                        alarmClock += "开始前2天（9:00）、"
                    } else if (begin1 != null && begin1.toInt() == 7) {
                        alarmClock += "开始前1周（9:00）、"
                    }
                }
            } else {
                mBinding!!.tvCalendarTimeStart.text = (YZDateUtils.transferLongToDate(
                    "MM月dd日 E HH:mm",
                    dateStart / 1000
                ) + "开始")
                val s = YZDateUtils.getDistanceTimeName(dateStart, dateEnd)
                // 结束时间
                mBinding!!.tvCalendarTimeEnd.text = (YZDateUtils.transferLongToDate(
                    "MM月dd日 E HH:mm",
                    dateEnd / 1000
                ) + "结束 "
                        + "(共" + s + ")")
                for (bean in callTimes) {
                    val begin = bean.begin
                    // For timed schedules, begin is in minutes. Values above 900 are shown as the
                    // day before at 9:00, and otherwise the raw minutes are shown, e.g. 15 gives
                    // "开始前15分钟、".
                    if (begin > 900) {
                        alarmClock += "开始前一天（9：00）、"
                    } else {
                        alarmClock += "开始前" + begin + "分钟、"
                    }
                }
            }
        }
        // Every entry ends with "、", so the last one is trimmed, e.g. "开始前5分钟、开始前15分钟、" becomes
        // "开始前5分钟、开始前15分钟". If there is no separator, no reminder was added.
        if (alarmClock.contains("、")) {
            alarmClock = alarmClock.substring(0, alarmClock.length - 1)
        } else {
            alarmClock = "无提醒"
        }
        mBinding!!.tvAlarmclock.text = alarmClock
        // 地址
        if (YZStringUtil.isEmpty(mTaskInfoBean!!.address)) {
            mBinding!!.llLocation.visibility = View.GONE
            mBinding!!.view4.visibility = View.GONE
        } else {
            mBinding!!.llLocation.visibility = View.VISIBLE
            mBinding!!.view4.visibility = View.VISIBLE
            mBinding!!.tvLocation.text = mTaskInfoBean!!.address
        }
        // 备注
        if (YZStringUtil.isEmpty(mTaskInfoBean!!.memo)) {
            mBinding!!.llBeizhu.visibility = View.GONE
            mBinding!!.view5.visibility = View.GONE
        } else {
            mBinding!!.llBeizhu.visibility = View.VISIBLE
            mBinding!!.view5.visibility = View.VISIBLE
            takeCharSequence(mTaskInfoBean!!.memo)
        }
        // The expand/collapse toggle is hidden only when both address and memo are empty.
        if (YZStringUtil.isEmpty(mTaskInfoBean!!.address)) {
            if (YZStringUtil.isEmpty(mTaskInfoBean!!.memo)) {
                mBinding!!.lyPushPull.visibility = View.GONE
            }
        }
        // 重复方式
        if (!TextUtils.isEmpty(mTaskInfoBean!!.repeatValue)) {
            var repeatText = ""
            if (mTaskInfoBean!!.repeatValue == "DAILY") {
                repeatText = "每天"
            } else if (mTaskInfoBean!!.repeatValue == "MONTHLY") {
                repeatText = "每月"
            } else if (mTaskInfoBean!!.repeatValue == "YEARLY") {
                repeatText = "每年"
            }
            // A repeatValue other than DAILY, MONTHLY or YEARLY leaves the text empty, but the row
            // is still shown.
            mBinding!!.tvRepeat.text = repeatText
            mBinding!!.layoutRepeat.visibility = View.VISIBLE
            mBinding!!.view1.visibility = View.VISIBLE
        } else {
            mBinding!!.view1.visibility = View.GONE
            mBinding!!.layoutRepeat.visibility = View.GONE
        }
        val status = mTaskInfoBean!!.status
        // A status of 1 shows the cancelled badge. A status of 2 skips the finished check
        // entirely. Null or any other value is treated as still open.
        if (status != null && status!!.toInt() == 1) {
            //已取消
            mBinding!!.scheduleStates.visibility = View.VISIBLE
            mBinding!!.scheduleStates.setImageResource(R.mipmap.icon_has_cancel)
        } else if (status == null || status!!.toInt() != 2) {
            //未结束
            val currentTime = Date().time
            // The schedule counts as finished only once the current time is past dateEnd. It then
            // hides the urge button and the accept/refuse bar.
            if (currentTime >= dateStart && currentTime > dateEnd) {
                mBinding!!.scheduleStates.visibility = View.VISIBLE
                mBinding!!.scheduleStates.setImageResource(R.mipmap.icon_has_finish)
                mBinding!!.flagLyUrge.visibility = View.GONE
                mBinding!!.lyOperator.visibility = View.GONE
            }
        }
        // Splits participants by acceptState: 1 is accepted, 2 is no response and 0 is refused.
        // Null and any other value are left out of every list and count.
        for (users in mTaskInfoBean!!.shareUsers) {
            val acceptState = users.acceptState
            if (acceptState == null) continue
            if (acceptState.toInt() == 1) {
                //已接受
                mAcceptData.add(users)
            } else if (acceptState.toInt() == 2) {
                //未响应
                mUnResponseData.add(users)
            } else if (acceptState.toInt() == 0) {
                //已拒绝
                mRefuseData.add(users)
            }
        }
        mBinding!!.flagTvAccept.text = "已接受(" + mAcceptData.size + ")"
        mBinding!!.flagTvRefuse.text = "已拒绝(" + mRefuseData.size + ")"
        mBinding!!.flagTvUnresponse.text = "未响应(" + mUnResponseData.size + ")"
        // The adapter is rebuilt on every load, and portraitState picks which list it shows, so
        // the selected tab survives a refresh.
        mScheduleDetailAdapter = ScheduleDetailAdapter()
        if (portraitState == 0) {
            mScheduleDetailAdapter!!.setList(mAcceptData)
        } else if (portraitState == 1) {
            mScheduleDetailAdapter!!.setList(mRefuseData)
        } else {
            mScheduleDetailAdapter!!.setList(mUnResponseData)
        }
        // Participants are laid out in 4 columns.
        mBinding!!.showAll.layoutManager = GridLayoutManager(this@ScheduleDetailActivity, 4)
        mBinding!!.showAll.adapter = mScheduleDetailAdapter
        if (status != null && status!!.toInt() == 1) {
            if (YZStringUtil.stringToLong(
                    mTaskInfoBean!!.userId
                ) == UserCache.getCurrentUser().getUserId()
            ) {
                mBinding!!.rxTitleBar.setRightICon(
                    ContextCompat.getDrawable(
                        mContext,
                        R.mipmap.icon_calendar_delete
                    )
                )
            } else {
                // A participant viewing a cancelled schedule keeps whatever right icon was there
                // and loses the "more" icon.
                mBinding!!.rxTitleBar.setRightMoreICon(null)
            }
        } else if (status != null && status!!.toInt() == 0) {
            if (YZStringUtil.stringToLong(
                    mTaskInfoBean!!.userId
                ) == UserCache.getCurrentUser().getUserId()
            ) {
                mBinding!!.rxTitleBar.setRightICon(
                    ContextCompat.getDrawable(
                        mContext,
                        R.mipmap.icon_calendar_delete
                    )
                )
            } else {
                // A participant of an open schedule sees the cancel icon and no edit entry.
                mBinding!!.rxTitleBar.setRightICon(
                    ContextCompat.getDrawable(
                        mContext,
                        R.mipmap.icon_calendar_cancel
                    )
                )
                mBinding!!.rxTitleBar.setRightMoreICon(null)
            }
        }
        val uid = UserCache.getCurrentUser().getUserId()
        //无控制项
        if (mTaskInfoBean!!.userId.toLong() == uid) {
            mBinding!!.tvRefuse.visibility = View.GONE
            mBinding!!.tvAccept.visibility = View.GONE
            mBinding!!.view1Operator.visibility = View.GONE
            mBinding!!.view2Operator.visibility = View.GONE
        } else {
            for (users in mTaskInfoBean!!.shareUsers) {
                if (users.userId.toLong() == uid) {
                    val acceptState = users.acceptState
                    // A participant entry for the current user defaults to 2 (no response) unless
                    // the server says 0 or 1. If the user is not in shareUsers, acceptState keeps
                    // its previous value.
                    this.acceptState = 2
                    if (acceptState != null && acceptState.toInt() == 0) {
                        mBinding!!.tvRefuse.text = "已拒绝"
                        mBinding!!.tvRefuse
                            .setTextColor(resources.getColor(R.color.color_gray_light_text))
                        mBinding!!.tvAccept.text = "接受"
                        mBinding!!.tvAccept
                            .setTextColor(resources.getColor(R.color.color_blue))
                        this.acceptState = 0
                    } else if (acceptState != null && acceptState.toInt() == 1) {
                        mBinding!!.tvRefuse.text = "拒绝"
                        mBinding!!.tvRefuse
                            .setTextColor(resources.getColor(R.color.color_blue))
                        mBinding!!.tvAccept.text = "已接受"
                        mBinding!!.tvAccept
                            .setTextColor(resources.getColor(R.color.color_gray_light_text))
                        this.acceptState = 1
                    }
                }
            }
        }
    }

    private fun refereshParticipant(state: Int) {
        // Stores the selected tab so that setHttpData can restore the same list after a reload.
        portraitState = state
        if (state == 0) {
            mBinding!!.flagTvAccept.setTextColor(
                resources.getColor(R.color.color_black_text)
            )
            mBinding!!.viewAccept.setBackgroundColor(resources.getColor(R.color.color_blue))
            mBinding!!.flagTvRefuse.setTextColor(
                resources.getColor(R.color.color_gray_light_text)
            )
            mBinding!!.viewRefuse.setBackgroundColor(resources.getColor(R.color.color_white))
            mBinding!!.flagTvUnresponse.setTextColor(
                resources.getColor(R.color.color_gray_light_text)
            )
            mBinding!!.viewUnresponse.setBackgroundColor(resources.getColor(R.color.color_white))
            // The urge button belongs only to the no-response tab, so the other tabs hide it.
            mBinding!!.flagLyUrge.visibility = View.GONE
        } else if (state == 1) {
            mBinding!!.flagTvAccept.setTextColor(
                resources.getColor(R.color.color_gray_light_text)
            )
            mBinding!!.viewAccept.setBackgroundColor(resources.getColor(R.color.color_white))
            mBinding!!.flagTvRefuse.setTextColor(
                resources.getColor(R.color.color_black_text)
            )
            mBinding!!.viewRefuse.setBackgroundColor(resources.getColor(R.color.color_blue))
            mBinding!!.flagTvUnresponse.setTextColor(
                resources.getColor(R.color.color_gray_light_text)
            )
            mBinding!!.viewUnresponse.setBackgroundColor(resources.getColor(R.color.color_white))
            mBinding!!.flagLyUrge.visibility = View.GONE
        } else if (state == 2) {
            mBinding!!.flagTvAccept.setTextColor(
                resources.getColor(R.color.color_gray_light_text)
            )
            mBinding!!.viewAccept.setBackgroundColor(resources.getColor(R.color.color_white))
            mBinding!!.flagTvRefuse.setTextColor(
                resources.getColor(R.color.color_gray_light_text)
            )
            mBinding!!.viewRefuse.setBackgroundColor(resources.getColor(R.color.color_white))
            mBinding!!.flagTvUnresponse.setTextColor(
                resources.getColor(R.color.color_black_text)
            )
            mBinding!!.viewUnresponse.setBackgroundColor(resources.getColor(R.color.color_blue))
            // The urge button appears only for the creator, only before dateEnd, and only when
            // someone has not responded yet.
            if (YZStringUtil.stringToLong(
                    mTaskInfoBean!!.userId
                ) == UserCache.getCurrentUser().getUserId()
            ) {
                if (dateEnd < Date().time) {
                    //日程结束后，不显示
                } else {
                    if (mUnResponseData.size > 0) {
                        mBinding!!.flagLyUrge.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 初始化删除弹框
     */
    private fun initDialog() {
        tipDialog = YZCommonDialog(this)
        tipDialog!!.setTvTitle("提示")
        tipDialog!!.setContent("这是一个重复日程，操作会应用于所有关联的日程")
        tipDialog!!.setLeftListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                tipDialog!!.dismiss()
            }
        })
        tipDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                tipDialog!!.dismiss()
                //未取消 创建人 删除 or 取消
                if (mTaskInfoBean!!.status == null || mTaskInfoBean!!.status!!.toInt() != 0) {
                    if (YZStringUtil.stringToLong(mTaskInfoBean!!.userId) == UserCache.getCurrentUser().getUserId()) {
                        mCalendarViewModel.deleteCalendar(mTaskId, mContext)
                    } else {
                        mCalendarViewModel.userDeleteCalendar(mTaskId, mContext)
                    }
                } else {
                    // For an open repeating schedule, the creator cancels it. A participant still
                    // only removes it for themselves.
                    if (YZStringUtil.stringToLong(mTaskInfoBean!!.userId) == UserCache.getCurrentUser().getUserId()) {
                        mCalendarViewModel.cancelCalendar(mTaskId, true, mContext)
                    } else {
                        mCalendarViewModel.userDeleteCalendar(mTaskId, mContext)
                    }
                }
            }
        })
        delDialog = YZCommonDialog(this)
        delDialog!!.setTvTitle("删除日程")
        delDialog!!.setContent("确定要删除该日程？")
        delDialog!!.setLeftListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                delDialog!!.dismiss()
            }
        })
        delDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                delDialog!!.dismiss()
                // The delete endpoint depends on whether the current user is the creator.
                if (YZStringUtil.stringToLong(mTaskInfoBean!!.userId) == UserCache.getCurrentUser().getUserId()) {
                    mCalendarViewModel.deleteCalendar(mTaskId, mContext)
                } else {
                    mCalendarViewModel.userDeleteCalendar(mTaskId, mContext)
                }
            }
        })
        cancelDialog = YZCommonDialog(this)
        cancelDialog!!.setTvTitle("取消日程")
        cancelDialog!!.setContent("确定要取消该日程？")
        cancelDialog!!.setLeftListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                cancelDialog!!.dismiss()
            }
        })
        cancelDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                cancelDialog!!.dismiss()
                mCalendarViewModel.cancelCalendar(mTaskId, true, mContext)
            }
        })
    }

    /**
     * 判断是否字符串是否包含合法的url地址
     *
     * @param str
     * 需要转换的字符串
     */
    private fun judgeString(str: String): Array<String?> {
        val REGEX_URL = ("(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?"
                + "([.][a-z0-9]{0,}+|/?)") // 判断http的地址的正则表达式
        val pattern = Pattern.compile(REGEX_URL)
        val matcherResult = pattern.matcher(str)
        // The array length caps how many matches are kept at one per five characters, so a
        // 23-character memo holds at most 4 URLs and anything under 5 characters gets a
        // zero-length array. Unused slots stay null.
        val url = arrayOfNulls<String>(str.length / 5)
        var i = 0
        //匹配地址
        while (i < url.size && matcherResult.find()) {
            url[i] = matcherResult.group()
            i++
        }
        return url
    }

    /**
     * 对包含url内容的字符串进行处理转换
     *
     * @param str
     * 需要转换的字符串
     */
    fun takeCharSequence(
        str: String
    ) {
        val url = judgeString(str)
        // A zero-length array, which any memo under 5 characters gets, falls through to plain text
        // with no link handling.
        if (url.size != 0) {
            val sb = SpannableStringBuilder(str)
            for (urlStr in url) {
                // Null entries are the unused tail of the array from judgeString and must be
                // skipped.
                if (urlStr != null && !urlStr.isNullOrBlank()) {
                    val colorSpan = ForegroundColorSpan(
                        resources.getColor(
                            R.color.color_blue_text,
                            null
                        )
                    )
                    // Spans are placed at the first occurrence of each match via indexOf, so a URL
                    // that appears twice only gets styled and made clickable at its first
                    // position.
                    sb.setSpan(
                        colorSpan,
                        str.indexOf(urlStr),
                        str.indexOf(urlStr) + urlStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val clickableSpan: ClickableSpan =
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                YoZoWebViewActivity.showActivity(mContext, urlStr)
                            }

                            // The text is coloured by the ForegroundColorSpan above, and this
                            // removes the default underline.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }
                    // 设置部分文字点击事件
                    sb.setSpan(
                        clickableSpan, str.indexOf(urlStr), str.indexOf(urlStr)
                                + urlStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            mBinding!!.tvBeizhu.text = sb
            // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpan.
            mBinding!!.tvBeizhu.movementMethod = LinkMovementMethod.getInstance()
        } else {
            mBinding!!.tvBeizhu.setText(str)
        }
    }

    companion object {
        private const val PARTICIPANT_REQUESTED = 1
    }
}
