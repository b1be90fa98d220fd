package com.drarevik.yozocloud.ui.message

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.message.MessageTests.state
import com.drarevik.yozocloud.ui.message.activity.AddEnterpriseNoticeActivity
import com.drarevik.yozocloud.ui.message.activity.EnterpriseNoticeActivity
import com.drarevik.yozocloud.ui.message.activity.MessageEnterpriseNoticeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Messages
import testsupport.StandIn

/** Enterprise notices: an administrator publishes one with a time range, then reads it from the list. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun anAdministratorPublishesANoticeAndReadsIt() {
        CalendarTests.signInMember("13800000631")
        val me = state.accounts.values.first { it.phone == "13800000631" }
        me.role = "Admin"

        val add = CalendarTests.start(AddEnterpriseNoticeActivity::class.java)
        CalendarTests.click(add.findViewById(R.id.tv_publish)!!)
        assertEquals("标题还没有填写", CalendarTests.toast())
        add.findViewById<cn.zalrefen.ClearEditText>(R.id.value_title)!!.mEditText.setText("年会通知")
        add.findViewById<EditText>(R.id.value_content)!!.setText("周五下午三点年会")
        CalendarTests.click(add.findViewById(R.id.tv_starttime)!!)
        CalendarTests.pick(R.id.year_month_day, 1)
        CalendarTests.click(add.findViewById(R.id.tv_endtime)!!)
        CalendarTests.pick(R.id.year_month_day, 2)
        CalendarTests.click(add.findViewById(R.id.tv_publish)!!)
        CalendarTests.waitFor("the notice published") { add.isFinishing }
        val notice = Messages.of(state).notices().single()
        assertEquals("年会通知", notice.title)
        // a day apart, in whole days: the two picks start from the minute each is made in
        assertEquals(1L, (notice.endTime - notice.startTime) / 86_400_000L)
        assertTrue(notice.startTime > System.currentTimeMillis())

        val list = CalendarTests.start(MessageEnterpriseNoticeActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.notification_list)!!
        CalendarTests.waitFor("the notice listed") {
            rows.adapter!!.itemCount > 0 && CalendarTests.row(rows, 0).findViewById<TextView>(R.id.notice_name)!!.text.toString() == "年会通知"
        }
        CalendarTests.click(CalendarTests.row(rows, 0))
        val detail = CalendarTests.next(list)
        assertEquals(EnterpriseNoticeActivity::class.java, detail.javaClass)
        CalendarTests.waitFor("the notice read") { notice.readBy.contains(me.id) }
        assertEquals("周五下午三点年会", detail.findViewById<TextView>(R.id.value_content)!!.text.toString())
    }
}
