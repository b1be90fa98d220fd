/*
 * Covers the calendar's to-do items (events) against the StandIn server. One to-do is created,
 * edited and deleted through CreateNeedToBeActivity and NeedToBeDetailActivity, the to-do tab
 * lists to-dos and opens their detail, and an edit keeps the reminder's hour and minute. Passing a
 * BackLogResponse extra puts the create screen into edit mode. Each result is checked by reading
 * /calendar/api/calendar/event back from the server.
 */
package com.drarevik.yozocloud.ui.calendar

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalrefen.ClearEditText
import cn.zalrefen.YZTitleNormalBar
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.user.BackLogResponse
import com.drarevik.yozocloud.ui.calendar.activity.CalendarActivity
import com.drarevik.yozocloud.ui.calendar.activity.CreateNeedToBeActivity
import com.drarevik.yozocloud.ui.calendar.activity.NeedToBeDetailActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ToDoJobTest {
    @get:Rule
    val standIn = StandIn()


    @Test
    fun createsAToDoForAnotherDayEditsItAndDeletesItFromItsDetail() {
        val me = CalendarTests.signIn("13800000341")
        val create = CalendarTests.start(CreateNeedToBeActivity::class.java)
        assertEquals("新建", create.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.rightTitle)
        create.findViewById<ClearEditText>(R.id.et_schedule)!!.setText("交报告")
        create.findViewById<ClearEditText>(R.id.et_location)!!.setText("三楼")
        create.findViewById<TextView>(R.id.et_beizhu)!!.text = "带U盘"
        val day = Calendar.getInstance()
        // Stays inside the current month: on the last day the to-do goes one day back instead of
        // forward. For example, on 31 January it picks 30 January.
        val step = if (day.get(Calendar.DAY_OF_MONTH) == day.getActualMaximum(Calendar.DAY_OF_MONTH)) -1 else 1
        day.add(Calendar.DAY_OF_MONTH, step)
        CalendarTests.click(create.findViewById(R.id.layout_calendar_starttime)!!)
        // The day wheel moves by the same step, so the chosen date matches day.
        CalendarTests.pick(R.id.day, step)
        CalendarTests.click(create.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.getmRightTextTv())
        CalendarTests.waitFor("the to-do saved") { create.isFinishing }
        assertEquals("新建待办成功！", CalendarTests.toast())
        val saved = CalendarTests.get(me, "/calendar/api/calendar/event").asJsonArray.single()
        val todo = Gson().fromJson(saved, BackLogResponse::class.java)
        assertEquals(listOf("交报告", "三楼", "带U盘"), listOf(todo.title, todo.address, todo.memo))
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Only the date is compared, because the time of day picked on the wheel is not fixed.
        assertEquals(format.format(day.time), format.format(todo.eventTime))

        // The BackLogResponse extra opens the same activity in edit mode, with the edit title and
        // the fields filled in.
        val edit = CalendarTests.start(CreateNeedToBeActivity::class.java, Intent().putExtra("BackLogResponse", todo))
        assertEquals("修改待办", edit.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.text)
        assertEquals("交报告", edit.findViewById<ClearEditText>(R.id.et_schedule)!!.text.toString())
        edit.findViewById<ClearEditText>(R.id.et_schedule)!!.setText("交周报")
        CalendarTests.click(edit.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.getmRightTextTv())
        CalendarTests.waitFor("the edit saved") { edit.isFinishing }
        assertEquals("修改待办成功！", CalendarTests.toast())
        val edited = CalendarTests.get(me, "/calendar/api/calendar/event").asJsonArray.single().asJsonObject
        // The edit must update the same to-do in place, not add a second one.
        assertEquals(todo.id, edited.get("id").asInt)
        assertEquals("交周报", edited.get("title").asString)

        val detail = CalendarTests.start(NeedToBeDetailActivity::class.java, Intent().putExtra("taskId", todo.id))
        CalendarTests.waitFor("the to-do shown") { detail.findViewById<TextView>(R.id.tv_schedule)!!.text == "交周报" }
        CalendarTests.click(detail.findViewById(cn.draberex.base_util.R.id.ll_right)!!)
        // Menu row 1 asks to delete, and the dialog confirms it.
        CalendarTests.clickPopupRow(R.id.menulist_recyclerview, 1)
        CalendarTests.confirmDialog()
        CalendarTests.waitFor("the to-do deleted") { detail.isFinishing }
        assertEquals(0, CalendarTests.get(me, "/calendar/api/calendar/event").asJsonArray.size())
    }

    @Test
    fun theToDoTabListsTheToDosAndARowOpensItsDetail() {
        val me = CalendarTests.signIn("13800000342")
        for (title in listOf("交报告", "订会议室")) {
            // To-dos are made with query parameters and no body, with each title URL-encoded as
            // UTF-8.
            StandIn.http("POST", "/calendar/api/calendar/event?eventTime=${System.currentTimeMillis()}&title=${URLEncoder.encode(title, "UTF-8")}", null, me)
        }
        val calendar = CalendarTests.start(CalendarActivity::class.java)
        // Tab 1 shows the to-do list, and the wait lasts until both posted to-dos are bound.
        calendar.findViewById<TabLayout>(R.id.tl_calendar_choose)!!.getTabAt(1)!!.select()
        CalendarTests.waitFor("the to-dos") { calendar.findViewById<RecyclerView>(R.id.needtobe_recycler)?.adapter?.itemCount == 2 }
        // Row 1 must be the second to-do posted.
        val row = CalendarTests.row(calendar.findViewById(R.id.needtobe_recycler)!!, 1)
        assertEquals("订会议室", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        CalendarTests.click(row.findViewById(R.id.cl_task_detail)!!)
        val detail = CalendarTests.next(calendar) as NeedToBeDetailActivity
        CalendarTests.waitFor("the to-do shown") { detail.findViewById<TextView>(R.id.tv_schedule)!!.text == "订会议室" }
    }

    @Test
    fun savingAnEditedToDoKeepsTheHourAndMinuteOfItsReminder() {
        val me = CalendarTests.signIn("13800000343")
        // Tomorrow at 15:30:00.000 is used for both the event and its reminder, so the stored
        // callTime matches to the minute.
        val call = Calendar.getInstance()
        call.add(Calendar.DAY_OF_MONTH, 1)
        call.set(Calendar.HOUR_OF_DAY, 15)
        call.set(Calendar.MINUTE, 30)
        call.set(Calendar.SECOND, 0)
        call.set(Calendar.MILLISECOND, 0)
        StandIn.http("POST", "/calendar/api/calendar/event?eventTime=${call.timeInMillis}&callTime=${call.timeInMillis}&title=${URLEncoder.encode("交报告", "UTF-8")}", null, me)
        val todo = Gson().fromJson(CalendarTests.get(me, "/calendar/api/calendar/event").asJsonArray.single(), BackLogResponse::class.java)

        val edit = CalendarTests.start(CreateNeedToBeActivity::class.java, Intent().putExtra("BackLogResponse", todo))
        edit.findViewById<ClearEditText>(R.id.et_schedule)!!.setText("交周报")
        CalendarTests.click(edit.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.getmRightTextTv())
        CalendarTests.waitFor("the edit saved") { edit.isFinishing }
        val edited = CalendarTests.get(me, "/calendar/api/calendar/event").asJsonArray.single().asJsonObject
        // Compared to the minute, so only the date, hour and minute of the reminder must survive
        // the save.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(call.time),
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(edited.get("callTime").asLong))
    }
}
