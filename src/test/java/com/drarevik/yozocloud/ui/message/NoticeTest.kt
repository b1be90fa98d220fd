package com.drarevik.yozocloud.ui.message

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.Shadows.shadowOf
import standin.Messages
import testsupport.StandIn
import java.time.Duration

/** Enterprise notices: an administrator publishes one with a time range, then reads it from the list. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun anAdministratorPublishesANoticeAndReadsIt() {
        CalendarTests.signInMember("13800000631")
        val me = state.accounts.values.first { it.phone == "13800000631" }
        // Set on the server's account after sign-in and before any notice screen is started.
        me.role = "Admin"

        val add = CalendarTests.start(AddEnterpriseNoticeActivity::class.java)
        CalendarTests.click(add.findViewById(R.id.tv_publish)!!)
        assertEquals("标题还没有填写", CalendarTests.toast())
        // The title field is a custom clearable view, so its text is set on the EditText it holds
        // in mEditText.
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
        // Opening the detail records this account among the notice's readers on the server, and
        // the content is checked after that wait.
        CalendarTests.waitFor("the notice read") { notice.readBy.contains(me.id) }
        assertEquals("周五下午三点年会", detail.findViewById<TextView>(R.id.value_content)!!.text.toString())
    }

    @Test
    fun aPullThatFailsOfflineSlidesTheListBackUp() {
        CalendarTests.signInMember("13800000632")
        val list = CalendarTests.start(MessageEnterpriseNoticeActivity::class.java)
        // Waiting for the empty view means the first load has finished before the pull.
        CalendarTests.waitFor("the empty list") { list.findViewById<View>(R.id.notification_empty_layout)!!.visibility == View.VISIBLE }
        val swipe = list.findViewById<ViewGroup>(R.id.notification_swipeLayout)!!

        val port = StandIn.server().port()
        StandIn.server().stop()
        try {
            pull(swipe)
            CalendarTests.waitFor("the refresh failed") { CalendarTests.toast() == "网络连接失败，请连接网络~" }
            CalendarTests.waitFor("the list back at the top") {
                // Each check advances the paused main looper by 50 ms so the slide-back animation
                // gets frames to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                swipe.getChildAt(0).translationY == 0f
            }
        } finally {
            StandIn.server().start(port)
        }
    }

    /** A finger drawn down the list from its top, as a pull to refresh. */
    private fun pull(view: ViewGroup) {
        val t = SystemClock.uptimeMillis()
        for ((i, y) in listOf(10f, 200f, 400f, 600f).withIndex()) {
            // All events share down time t and are spaced 50 ms apart. The first is the press at y
            // 10, and the rest move straight down to y 600 at x 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 100f, y, 0))
        }
        // Lifting at t + 200 ms, where the last move ended, completes the pull and starts the
        // refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200L, MotionEvent.ACTION_UP, 100f, 600f, 0))
    }
}
