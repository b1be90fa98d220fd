/*
 * Lets the user write a notice with a title, content and, in one mode, publish and end times, then
 * sends it through MessageViewModel. A nonzero packetId from the intent selects packet mode: the
 * time views are hidden, length limits depend on "comeFrom", and publishing calls
 * createAndDeployPacketPost. With no packetId, the chosen times are checked and addWithPublish is
 * called. initData registers both LiveData observers, which on success post an "ENTERPRISE_NOTICE"
 * MessageEvent, show a toast and finish; initEvent wires the publish button and the two time
 * pickers.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZDateUtils
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.databinding.ActivityAddEnterprisenoticeBinding
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.drarevik.yozocloud.widget.picker.OnTimeSelectListener
import com.drarevik.yozocloud.widget.picker.TimePickerUtil
import com.drarevik.yozocloud.widget.picker.TimePickerView
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddEnterpriseNoticeActivity : BaseActivity<ActivityAddEnterprisenoticeBinding>() {

    /**
     * Zero is the getLongExtra default when no "packetId" extra is passed, and it selects the
     * timed-notice mode throughout the class.
     */
    private var packetId:Long = 0;
    private var mComeFromFlag:String? = null;
    /**
     * startTime and endTime keep the last picked values as "yyyy-MM-dd HH:mm" strings; the publish
     * checks read the TextViews, not these fields.
     */
    var startTime = ""
    var endTime = ""

    private val mViewModel by viewModel<MessageViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAddEnterprisenoticeBinding {
        return ActivityAddEnterprisenoticeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        packetId = intent.getLongExtra("packetId", 0)
        mComeFromFlag = intent.getStringExtra("comeFrom")
        // Only a success state with non-null data closes the screen; any other state leaves the
        // user on the form.
        mViewModel.createAndDeployPacketLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                if (it.data!=null){
                    //创建和发布帖子
                    EventBus.getDefault().post(MessageEvent("ENTERPRISE_NOTICE",false))
                    // Only the exact value "group" gives the group toast; a missing or other value
                    // gives the team toast.
                    if (mComeFromFlag!=null && mComeFromFlag == "group") {
                        YZToastUtil.showMessage(mContext, "成功发布群组公告")
                    }else{
                        YZToastUtil.showMessage(mContext, "成功发布团队公告")
                    }
                    finish()
                }
            }
        }
        // Unlike the packet observer, this one closes on any success state without checking data.
        mViewModel.addWithPublishLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent("ENTERPRISE_NOTICE",false));
                YZToastUtil.showMessage(mContext, "成功发布企业公告")
                finish()
            }
        }
        // Time fields are hidden in packet mode because the publish handler skips every time check
        // when packetId is nonzero.
        if (packetId != 0L) {
            mBinding!!.tvFabu.visibility = View.GONE
            mBinding!!.tvStarttime.visibility = View.GONE
            mBinding!!.tvJieshu.visibility = View.GONE
            mBinding!!.tvEndtime.visibility = View.GONE
            // A "group" source gets a 50 title and 100 character content limit, any other source
            // 20 and 200; without a packetId neither limit is applied here.
            if (mComeFromFlag != null && mComeFromFlag == "group") {
                mBinding!!.valueTitle.setMaxEms("50")
                mBinding!!.valueContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            }else{
                mBinding!!.valueTitle.setMaxEms("20")
                mBinding!!.valueContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
            }
        }
    }

    override fun initEvent() {
        mBinding!!.tvPublish.setOnClickListener(){
            //发布
            if (mBinding!!.valueTitle.text.trim().toString().isEmpty()) {
                //标题为空
                YZToastUtil.showMessage(mContext, "标题还没有填写")
                return@setOnClickListener;
            }
            if (mBinding!!.valueContent.text.trim().toString().isEmpty()) {
                //内容为空
                YZToastUtil.showMessage(mContext, "内容还没有填写")
                return@setOnClickListener;
            }
            // "请选择" is the unpicked placeholder; checks run in order title, content, start, end,
            // and the first failure shows its toast and stops.
            if (mBinding!!.tvStarttime.text.toString() == "请选择" && packetId == 0L){
                //开始时间没有选择
                YZToastUtil.showMessage(mContext, "发布时间没有选择")
                return@setOnClickListener;
            }

            if (mBinding!!.tvEndtime.text.toString() == "请选择" && packetId == 0L){
                YZToastUtil.showMessage(mContext, "结束时间没有选择")
                return@setOnClickListener;
            }
            if(packetId==0L){
                // Parsed with the same pattern the pickers use to write the text, so the picked
                // value reads back as the same minute.
                val startTimeMillis: Long = YZDateUtils.stringToLong(mBinding!!.tvStarttime.text.toString(), "yyyy-MM-dd HH:mm")
                val endTimeMillis: Long = YZDateUtils.stringToLong(mBinding!!.tvEndtime.text.toString(), "yyyy-MM-dd HH:mm")
                // Both comparisons are strict: with now at 10:00, a start of 10:30 passes this
                // check, but an end of 10:20 or 10:30 then fails the next one and shows the
                // ordering toast.
                if(startTimeMillis > Date().time){
                    if(startTimeMillis < endTimeMillis){
                        val valueTitle = mBinding!!.valueTitle.text.toString()
                        val valueContent = mBinding!!.valueContent.text.toString()
                        // The display strings are sent as-is rather than the parsed milliseconds.
                        val tvStarttime = mBinding!!.tvStarttime.text.toString()
                        val tvEndTime = mBinding!!.tvEndtime.text.toString()
                        // 创建和发布企业公告
                        mViewModel.addWithPublish(valueTitle, valueContent, tvStarttime, tvEndTime, mContext)
                    } else{
                        //发布时间不能晚于结束时间
                        YZToastUtil.showMessage(mContext,"发布时间不能晚于结束时间")
                    }
                } else {
                    YZToastUtil.showMessage(mContext, "发布时间不能早于当前时间")
                }
            }else {
                //id不为空 并且 内容不为空 照常进行
                val valueTitle = mBinding!!.valueTitle.text.toString()
                val valueContent = mBinding!!.valueContent.text.toString()
                // 创建和发布帖子
                mViewModel.createAndDeployPacketPost(packetId,valueContent,valueTitle,mContext)
            }
        }
        /*从开始时间开始触发*/
        mBinding!!.tvStarttime.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                //时间选择器
                val pvTime = TimePickerUtil.initCurrentDayAndTime(
                    mContext,
                    Date(),
                    Date(),
                    null,
                    1,
                )
                // Each tap builds a fresh picker, so nothing is kept from a previous selection.
                val pickerView = TimePickerView(pvTime)
                pickerView.setTitleText("发布时间")
                pickerView.show()
                // A selection formats the date into both startTime and the TextView, which is what
                // the placeholder and time checks later read.
                pvTime.timeSelectListener = OnTimeSelectListener { date, _ ->
                    startTime = YZDateUtils.dateToString(date, "yyyy-MM-dd HH:mm")
                    mBinding!!.tvStarttime.setText(startTime)
                }
            }

        })
        /*从结束时间开始触发*/
        mBinding!!.tvEndtime.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                //时间选择器
                val pvTime = TimePickerUtil.initCurrentDayAndTime(
                    mContext,
                    Date(),
                    Date(),
                    null,
                    1,
                )
                val pickerView = TimePickerView(pvTime)
                pickerView.setTitleText("结束时间")
                pickerView.show()
                // Mirrors the start picker: the end time goes into endTime and tvEndtime in the
                // same format.
                pvTime.timeSelectListener = OnTimeSelectListener { date, _ ->
                    endTime = YZDateUtils.dateToString(date, "yyyy-MM-dd HH:mm")
                    mBinding!!.tvEndtime.setText(endTime)
                }
            }

        })
    }
}
