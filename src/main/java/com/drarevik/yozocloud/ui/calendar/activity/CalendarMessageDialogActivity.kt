/*
 * Shows one push message as a dialog-style screen. initData reads the "PushMain" extra as a JSON
 * string and parses it into MyMessage. pushType then decides whether the schedule block or the
 * to-do block is filled. The second button only closes the screen. The third button is wired only
 * for push types 1 and 2: it opens the matching detail screen with the message id, then finishes
 * this one.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import cn.draberex.BaseActivity
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZStringUtil
import com.drarevik.cpp.push.MyMessage
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.CalendarActivityMessageBinding

class CalendarMessageDialogActivity : BaseActivity<CalendarActivityMessageBinding>(){
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Presence is checked with getSerializableExtra, but the value is read with
        // getStringExtra; a String extra satisfies both. With no extra, nothing is filled and the
        // layout stays as inflated.
        if (intent.getSerializableExtra("PushMain")!=null){
            var pushString=intent.getStringExtra("PushMain")
            var myMessage=YZConvertUtil.fromJson(pushString!!, MyMessage::class.java)
           var span= SpannableStringBuilder(myMessage.eventContent)
            // The blue span always covers characters 0 until userName.length, whatever position
            // contains() matched the name at.
            if (!YZStringUtil.isEmpty(myMessage.userName)
                &&myMessage.eventContent.contains(myMessage.userName)){
                span.setSpan(ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue_text,null)),0,myMessage.userName.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mBinding.tvMessageDetail.setText(span)
            when(myMessage.pushType){
                // schedule notification
                1 -> {
                    mBinding.tvBtnTwo.setText("我知道了")
                    mBinding.tvBtnThree.setText("查看详情")

                    mBinding.tvScheduleName.setText(myMessage.title)
                    mBinding.clSchedule.visibility = View.VISIBLE
                    mBinding.clTask.visibility = View.GONE
                    mBinding.tvMessageTitle.setText(myMessage.eventName)
                    // If either timestamp's string form is empty, initData ends here, before the
                    // time lines and the third button's listener are set.
                    if (YZStringUtil.isEmpty(myMessage.beginTime.toString())){
                        return
                    }
                    if (YZStringUtil.isEmpty(myMessage.endTime.toString())){
                        return
                    }
                    // Timestamps are divided by 1000, so transferLongToDate receives seconds.
                    // Equal "yyyy/MM/dd" strings mean a same-day event, shown on one line with the
                    // end as time only. Otherwise start (开始) and end (结束) go on separate lines.
                    if (YZDateUtils.transferLongToDate("yyyy/MM/dd",myMessage.beginTime/1000)==
                        YZDateUtils.transferLongToDate("yyyy/MM/dd",myMessage.endTime/1000)){
                        mBinding.tvTime.setText(
                            YZDateUtils.transferLongToDate("yyyy/MM/dd E HH:mm",myMessage.beginTime/1000)+
                                    " - "+ YZDateUtils.transferLongToDate("HH:mm",myMessage.endTime/1000)
                        )
                        mBinding.tvTimeTwo.visibility = View.GONE
                    }else{
                        mBinding.tvTime.setText(
                            YZDateUtils.transferLongToDate("yyyy/MM/dd E HH:mm",myMessage.beginTime/1000)+"开始"
                        )
                        mBinding.tvTimeTwo.setText(
                            YZDateUtils.transferLongToDate("yyyy/MM/dd E HH:mm",myMessage.endTime/1000)+"结束"
                        )
                        mBinding.tvTimeTwo.visibility = View.VISIBLE
                    }

                    // The schedule id is passed under the key "taskId". Finishing after the jump
                    // keeps this dialog off the back stack.
                    mBinding.tvBtnThree.setOnClickListener(object: OnMultiClickListener() {
                        override fun onMultiClick(v: View?) {
                            val bundle = Bundle()
                            bundle.putInt("taskId", myMessage.id)
                            YZActivityUtil.skipActivity(mContext, ScheduleDetailActivity::class.java,bundle)
                            YZActivityUtil.finish(mContext)
                        }
                    })
                }
                // to-do task notification
                2 -> {
                    // A non-null type selects a fixed title through setMessageTitle; otherwise
                    // eventName is used, as for schedules.
                    if (myMessage.type!=null){
                        setMessageTitle(myMessage.type)
                    }else{
                        mBinding.tvMessageTitle.setText(myMessage.eventName)
                    }

                    mBinding.clSchedule.visibility = View.GONE
                    mBinding.clTask.visibility = View.VISIBLE
                    mBinding.tvTaskName.setText(myMessage.title)
                    if (myMessage.deadline!=null){
                        // The first five deadline entries are joined as "year-month-day
                        // hour:minute", reparsed with "yyyy-MM-dd HH:mm" and shown as month, day,
                        // weekday and time with 截止. Only entry 0 goes through Number.toInt, so it
                        // prints with no fractional part.
                        var time= (myMessage.deadline!![0] as Number).toInt().toString()+"-"+myMessage.deadline!![1]+"-"+myMessage.deadline!![2]+" "+ myMessage.deadline!![3]+":"+myMessage.deadline!![4]
                        mBinding.taskDeadline.setText(
                            YZDateUtils.longToString(YZDateUtils.stringToLong(time,"yyyy-MM-dd HH:mm"),"MM月dd日 E HH:mm 截止")
                        )
                    }else{
                        mBinding.taskDeadline.visibility = View.GONE
                        mBinding.ivIconFive.visibility = View.GONE
                    }

                    mBinding.tvBtnTwo.setText("我知道了")
                    mBinding.tvBtnThree.setText("查看")

                    mBinding.tvBtnThree.setOnClickListener(object: OnMultiClickListener() {
                        override fun onMultiClick(v: View?) {
                            val bundle = Bundle()
                            bundle.putInt("taskId", myMessage.id)
                            YZActivityUtil.skipActivity(mContext, TaskDetailActivity::class.java,bundle)
                            YZActivityUtil.finish(mContext)
                        }
                    })
                }
            }
        }

    }

    /**
     * Maps three change types to to-do titles: added, completed or redone, and deleted. Any other
     * value leaves tvMessageTitle untouched.
     */
    private fun setMessageTitle(messageTitle: String) {
        when(messageTitle){
            "NEW" -> {
                mBinding.tvMessageTitle.setText("新增待办")
            }
            "UPDATE_STATUS" -> {
                mBinding.tvMessageTitle.setText("完成或重做待办")
            }
            "DELETE_STATUS" -> {
                mBinding.tvMessageTitle.setText("删除待办")
            }
        }
    }

    override fun getViewBinding(savedInstanceState: Bundle?): CalendarActivityMessageBinding {
        return CalendarActivityMessageBinding.inflate(layoutInflater)
    }

    /**
     * Only the second button is wired here, because the third button's target depends on the
     * parsed message.
     */
    override fun initEvent() {
        mBinding.tvBtnTwo.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })
    }

}
