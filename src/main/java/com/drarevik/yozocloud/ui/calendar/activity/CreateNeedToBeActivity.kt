/*
 * Lets the user create a new to-do item or edit an existing one, with a title, location, memo,
 * event day and an optional reminder time. initData picks the mode from a serialized
 * BackLogResponse in the intent: when one is present it fills the fields and both dates from it,
 * and otherwise it sets a default event date. The two pickers set up in initEvent update
 * mEventDate and mClockDate, and the title bar's right action reads both later. That action checks
 * the title, warns about the reminder, formats the dates and calls postAddCalendar or
 * updateBackLog. The observers registered in initData then post a refresh event and close the
 * screen on success.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.os.Bundle
import android.view.View
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZDateUtils
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.databinding.ActivityCreatebacklogBinding
import com.drarevik.yozocloud.model.user.BackLogResponse
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.utils.DateUtils
import com.drarevik.yozocloud.widget.picker.OnTimeSelectListener
import com.drarevik.yozocloud.widget.picker.PickerOptions
import com.drarevik.yozocloud.widget.picker.TimePickerUtil
import com.drarevik.yozocloud.widget.picker.TimePickerView
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateNeedToBeActivity : BaseActivity<ActivityCreatebacklogBinding>() {
    /**
     * The chosen event day, which is always set by initData; mClockDate stays null until a
     * reminder is loaded or picked.
     */
    private var mEventDate: Date? = null
    private var mClockDate: Date? = null
    /**
     * A non-null value means edit mode, and its id and finish value are sent back with the update.
     */
    private var mResponse: BackLogResponse? = null
    private val mCalendarViewModel: CalendarViewModel by viewModel()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCreatebacklogBinding {
        return ActivityCreatebacklogBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mResponse = intent.getSerializableExtra("BackLogResponse") as BackLogResponse?
        if (null != mResponse) {
            mBinding!!.etSchedule.setText(mResponse!!.title)
            mBinding!!.etLocation.setText(mResponse!!.address)
            mBinding!!.etBeizhu.setText(mResponse!!.memo)
            // A callTime of 0 means no reminder was stored, so the alarm text and mClockDate are
            // left empty.
            if (mResponse!!.callTime != 0L) {
                // Stored times are in milliseconds. They are divided by 1000 before formatting,
                // while Date() gets the raw value.
                mBinding!!.tvAlarmclock.text = YZDateUtils.transferLongToDate(
                    "MM月dd日 E HH:mm",
                    mResponse!!.callTime / 1000)
                mClockDate = Date(mResponse!!.callTime)
            }
            mBinding!!.tvCalendarStarttime.text = YZDateUtils.transferLongToDate(
                "MM月dd日 E",
                mResponse!!.eventTime / 1000)
            mEventDate = Date(mResponse!!.eventTime)

            mBinding!!.rxTitleBar.setText("修改待办")
            mBinding!!.rxTitleBar.setRightTitle("保存")
        } else {
            mBinding!!.rxTitleBar.setText("新建待办")
            mBinding!!.rxTitleBar.setRightTitle("新建")
            mBinding!!.tvCalendarStarttime.text =
                YZDateUtils.dateToString("MM月dd日 E", Date())
            val calendar: Calendar = Calendar.getInstance()
            // A new item starts from the string that DateUtils.getToFiveString builds from the
            // current time, parsed back with the "yyyy-MM-dd HH:mm" pattern.
            mEventDate = Date(
                YZDateUtils.getTimeByDate(
                    DateUtils.getToFiveString(Date()), "yyyy-MM-dd HH:mm"))
        }

        // Both observers react only to STATE_SUCCESS, so on failure the screen stays open with its
        // input intact.
        mCalendarViewModel.postAddCalendarLiveData.observe(
            this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(this, "新建待办成功！")
                // Add and edit post the same event key, so listeners refresh in either case.
                EventBus.getDefault().post(MessageEvent("UPDATE_NEED_TOBE_FRAGMENT", ""))
                finish()
            }
        }

        mCalendarViewModel.updateBackLogLiveData.observe(
            this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(this, "修改待办成功！")
                EventBus.getDefault().post(MessageEvent("UPDATE_NEED_TOBE_FRAGMENT", ""))
                finish()
            }
        }
    }

    override fun initEvent() {
        mBinding!!.layoutCalendarStarttime.setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                val options: PickerOptions =
                    TimePickerUtil.initCurrentYearMonthDay(mContext, mEventDate)
                options.timeSelectListener = OnTimeSelectListener { date, _ ->
                    val str: String = YZDateUtils.dateToString(
                        "MM月dd日 E", date)
                    mBinding!!.tvCalendarStarttime.setText(str)
                    mEventDate = date
                }
                val timePickerView = TimePickerView(options)
                timePickerView.setTitleText("选择日期")
                timePickerView.show()
            }
        })

        mBinding!!.layoutAlarmclock.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                val options: PickerOptions =
                    TimePickerUtil.initCurrentDayAndTime(mContext, mClockDate, 5)
                options.timeSelectListener = OnTimeSelectListener { date, _ ->
                    val str: String =
                        YZDateUtils.dateToString("MM月dd日 E HH:mm", date)
                    mBinding!!.tvAlarmclock.setText(str)
                    mClockDate = date
                }
                val timePickerView = TimePickerView(options)
                timePickerView.setTitleText("选择提醒时间")
                timePickerView.show()
            }
        })

        mBinding!!.rxTitleBar.setRightTextClickListener {
            YZKeyboardUtil.hideInputMethod(mBinding!!.etLocation)
            val location: String = mBinding!!.etLocation.getText().toString()
            val remark: String = mBinding!!.etBeizhu.getText().toString()
            val title: String = mBinding!!.etSchedule.getText().toString()

            // The title is the only field that is required; location and memo may be empty.
            if (YZStringUtil.isEmpty(title)) {
                YZToastUtil.showMessage(this@CreateNeedToBeActivity, "标题不能为空")
                return@setRightTextClickListener
            }
            // These checks only show a warning and never stop the save.
            if (null != mClockDate) {
                if (mClockDate!!.time < System.currentTimeMillis()) {
                    YZToastUtil.showMessage(this@CreateNeedToBeActivity, "该待办将收不到提醒")
                }
                // 转换成当天的00:00:00
                val eventTimeDate: Date = YZDateUtils.dateToDate(
                    mEventDate, "yyyy-MM-dd 00:00")
                val calendarTemp: Calendar = Calendar.getInstance()
                calendarTemp.time = eventTimeDate
                // The end of the window is midnight after the event day. For an event on the 10th
                // this gives the 11th at 00:00, so a reminder at 00:01 on the 11th warns and one
                // at exactly 00:00 does not.
                calendarTemp.add(Calendar.DAY_OF_MONTH, 1)
                if (mClockDate!!.time > calendarTemp.time.time) {
                    YZToastUtil.showMessage(this@CreateNeedToBeActivity, "该待办将收不到提醒")
                }
            }
            // The event day is sent without a time, while the reminder is sent with hours and
            // minutes.
            val eventTime: String = YZDateUtils.getStringToFormatDate4(
                mEventDate, "yyyy/MM/dd")
            val callTime: String = YZDateUtils.getStringToFormatDate4(
                mClockDate, "yyyy/MM/dd HH:mm")
            if (null == mResponse) {
                mCalendarViewModel.postAddCalendar(
                    location,
                    eventTime,
                    callTime,
                    remark,
                    title,
                    2,
                    mContext)
            } else {
                // Edit mode sends the existing id and finish value together with the new field
                // values.
                mCalendarViewModel.updateBackLog(
                    mResponse!!.id,
                    location,
                    eventTime,
                    callTime,
                    remark,
                    title,
                    mResponse!!.finish,
                    mContext)
            }
        }
    }
}
