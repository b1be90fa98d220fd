/*
 * Drives the schedule screens against the StandIn server and checks what the server stores.
 * Schedules are created from the calendar, edited by the organiser and answered by a guest, and a
 * bad time range is rejected. Participants are picked from account search or from a department
 * list, and the urge screen lists the people it is given. Pickers started for a result never run:
 * each test reads the intent the screen started and feeds a made-up result back with
 * shadowOf(...).receiveResult. Sessions switch by signing in again, so each test works as the last
 * user signed in.
 */
package com.drarevik.yozocloud.ui.calendar

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalrefen.YZTitleNormalBar
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.activity.CalendarActivity
import com.drarevik.yozocloud.ui.calendar.activity.CreateCalendarActivity
import com.drarevik.yozocloud.ui.calendar.activity.CreateScheduleActivity
import com.drarevik.yozocloud.ui.calendar.activity.ParticipantActivity
import com.drarevik.yozocloud.ui.calendar.activity.UrgeActivity
import com.drarevik.yozocloud.ui.calendar.adapter.UrgeAdapter
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage
import com.drarevik.yozocloud.ui.calendar.adapter.ParticipantAdapter
import com.drarevik.yozocloud.ui.user.activity.DepartmentListActivity
import com.drarevik.yozocloud.ui.calendar.activity.ScheduleDetailActivity
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {
    @get:Rule
    val standIn = StandIn()


    /**
     * Reads a TextView's text as a String, failing with a null-pointer error if the id is not in
     * the activity's layout.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun createsAScheduleWithTimeAlarmCalendarAndParticipantFromTheCalendar() {
        // A signed-in user and a second account with a name set straight on server state, so the
        // invite summary can show "李二".
        val me = CalendarTests.signIn("13800000311", "王一")
        val friend = StandIn.signUp("13800000312", "pass1234")
        StandIn.server().state.accounts[friend.userId()]!!.name = "李二"
        val calendar = CalendarTests.start(CalendarActivity::class.java)
        CalendarTests.click(calendar.findViewById(R.id.iv_create_calendar)!!)
        CalendarTests.clickPopupRow(R.id.createschedule_recycler, 0)
        val create = CalendarTests.next(calendar) as CreateScheduleActivity
        create.findViewById<TextView>(R.id.et_schedule)!!.text = "评审会"

        CalendarTests.click(create.findViewById(R.id.tv_end_time)!!)
        // Moves the end one step on the year-month-day wheel. The saved span below comes out one
        // day longer than the default hour.
        CalendarTests.pick(R.id.year_month_day, 1)

        CalendarTests.click(create.findViewById(R.id.layout_alarmclock)!!)
        // Row 2 adds a 30-minute reminder next to the 15-minute one already selected, as the label
        // and the stored callTimes [15, 30] both show.
        CalendarTests.clickPopupRow(R.id.right_recyclerview, 2)
        CalendarTests.clickInPopup(R.id.tv_sure)
        assertEquals("开始前15分钟、开始前30分钟", text(create, R.id.tv_alarmclock))

        CalendarTests.click(create.findViewById(R.id.layout_mycalendar)!!)
        CalendarTests.clickInPopup(R.id.ll_create)
        val newCalendar = CalendarTests.next(create) as CreateCalendarActivity
        newCalendar.findViewById<TextView>(R.id.et_name)!!.text = "项目"
        val colours = newCalendar.findViewById<RecyclerView>(R.id.rv_recycle)!!
        // Colour choice works through the row's view holder, so the row at position 2 must already
        // be laid out in the RecyclerView.
        CalendarTests.click(colours.findViewHolderForAdapterPosition(2)!!.itemView)
        CalendarTests.click(newCalendar.findViewById(R.id.tv_create)!!)
        CalendarTests.waitFor("the new calendar") { newCalendar.isFinishing }
        assertEquals("项目", text(create, R.id.tv_mycalendar))

        CalendarTests.click(create.findViewById(R.id.ly_participant)!!)
        // The participant picker is not run. The test checks which activity was asked for and
        // returns a "member" map keyed by user id, in the same shape the app reads.
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(AccountSearchActivity::class.java.name, pick.intent.component!!.className)
        val picked = "{\"${friend.userId()}\":{\"id\":\"${friend.userId()}\",\"name\":\"李二\"}}"
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("member", picked))
        assertEquals("邀请 李二 等1人", text(create, R.id.tv_promoter))

        // The save button is the right text view of the title bar, not a separate view id.
        CalendarTests.click(create.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.getmRightTextTv())
        CalendarTests.waitFor("the schedule saved") { create.isFinishing }
        val month = java.text.SimpleDateFormat("yyyy-MM").format(java.util.Date())
        // The range runs from the first day of this month to 2099, so it includes the new
        // schedule. single() then requires exactly one item.
        val list = CalendarTests.get(me, "/calendar/api/calendar/task/v2/getAllScheduleAndTodo?startDate=$month-01&endDate=2099-12-31").asJsonArray
        val id = list.single().asJsonObject.get("id").asInt
        val saved = CalendarTests.get(me, "/calendar/api/calendar/task?taskId=$id").asJsonObject
        assertEquals("评审会", saved.get("title").asString)
        // 25 hours: the default one-hour span plus the one day added on the end-date wheel.
        assertEquals(25 * 3600_000L, saved.get("endTime").asLong - saved.get("beginTime").asLong)
        assertEquals(listOf(15, 30), saved.getAsJsonArray("callTimes").map { it.asJsonObject.get("begin").asInt })
        val tag = saved.get("lableId").asInt
        // The expected pairs are the creator with acceptState 1, then the invited friend with 2,
        // in that order.
        assertEquals(listOf(me.userId() to 1, friend.userId() to 2), saved.getAsJsonArray("shareUsers")
            .map { it.asJsonObject.let { u -> u.get("userId").asLong to u.get("acceptState").asInt } })
        assert(tag != 0)
    }

    /** A schedule of `owner` tomorrow 10:00-11:00 inviting `guests`, made on the server; its id. */
    private fun scheduleTomorrow(owner: StandIn.Session, title: String, vararg guests: Long): Int {
        // Only the day, hour and minute are set, so the current seconds and milliseconds stay in
        // begin. The tests below do not compare times, so this does not matter.
        val begin = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_MONTH, 1)
            set(java.util.Calendar.HOUR_OF_DAY, 10)
            set(java.util.Calendar.MINUTE, 0)
        }.timeInMillis
        val body = JsonObject().apply {
            addProperty("title", title)
            addProperty("beginTime", begin)
            addProperty("endTime", begin + 3600_000)
            // Guests go in as bare numeric user ids.
            add("shareUsers", com.google.gson.JsonArray().apply { guests.forEach { add(it) } })
        }
        return StandIn.http("POST", "/calendar/api/calendar/task", body.toString(), owner).json()
            .getAsJsonObject("data").get("id").asInt
    }

    @Test
    fun organiserEditsFromTheDetailAndTheGuestAcceptsThenDeclines() {
        val guest = StandIn.signUp("13800000322", "pass1234")
        val owner = CalendarTests.signIn("13800000321", "张三")
        val id = scheduleTomorrow(owner, "周报", guest.userId())

        val detail = CalendarTests.start(ScheduleDetailActivity::class.java, Intent().putExtra("taskId", id))
        CalendarTests.waitFor("the detail") { text(detail, R.id.tv_schedule) == "周报" }
        // Only the guest is counted as not responding. The organiser is not counted here.
        assertEquals("未响应(1)", text(detail, R.id.flag_tv_unresponse))
        CalendarTests.click(detail.findViewById(R.id.ll_right_more)!!)
        val edit = CalendarTests.next(detail) as CreateScheduleActivity
        assertEquals("周报", text(edit, R.id.et_schedule))
        edit.findViewById<TextView>(R.id.et_schedule)!!.text = "周报（改）"
        CalendarTests.click(edit.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.getmRightTextTv())
        CalendarTests.waitFor("the edit saved") { edit.isFinishing }
        val saved = CalendarTests.get(owner, "/calendar/api/calendar/task?taskId=$id").asJsonObject
        assertEquals("周报（改）", saved.get("title").asString)

        // Signing in with only a phone number switches the session to the guest for the rest of
        // the test.
        CalendarTests.signIn("13800000322")
        val invited = CalendarTests.start(ScheduleDetailActivity::class.java, Intent().putExtra("taskId", id))
        CalendarTests.waitFor("the invitation") { text(invited, R.id.tv_schedule) == "周报（改）" }
        CalendarTests.click(invited.findViewById(R.id.tv_accept)!!)
        CalendarTests.waitFor("accepted") { text(invited, R.id.tv_accept) == "已接受" }
        // After accepting, the count covers both the organiser and the guest, hence (2). Declining
        // then moves the guest to the refused count.
        CalendarTests.waitFor("the list reloaded") { text(invited, R.id.flag_tv_accept) == "已接受(2)" }
        CalendarTests.click(invited.findViewById(R.id.tv_refuse)!!)
        CalendarTests.waitFor("declined") { text(invited, R.id.flag_tv_refuse) == "已拒绝(1)" }
        assertEquals("已拒绝", text(invited, R.id.tv_refuse))
    }

    @Test
    fun anEndBeforeTheStartGetsTheMessageAndSavesNothing() {
        val me = CalendarTests.signIn("13800000331")
        val create = CalendarTests.start(CreateScheduleActivity::class.java)
        create.findViewById<TextView>(R.id.et_schedule)!!.text = "晚会"
        CalendarTests.click(create.findViewById(R.id.tv_start_time)!!)
        // Moving the start one step later leaves it after the default end, which triggers the
        // message.
        CalendarTests.pick(R.id.year_month_day, 1)
        CalendarTests.click(create.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.getmRightTextTv())
        assertEquals("结束时间不得早于开始时间", CalendarTests.toast())
        assertEquals(false, create.isFinishing)
        // The range covers every date these schedules can have, so an empty list means nothing was
        // stored.
        val all = CalendarTests.get(me, "/calendar/api/calendar/task/v2/getAllScheduleAndTodo?startDate=2000-01-01&endDate=2099-12-31")
        assertEquals(0, all.asJsonArray.size())
    }

    @Test
    fun anEnterpriseMemberPicksParticipantsFromTheDepartmentList() {
        // Only the first component of the returned value is used. It is taken as the colleague's
        // user id in the "members" map below.
        val (colleague) = CalendarTests.signInMember("13800000381", "赵六")
        val create = CalendarTests.start(CreateScheduleActivity::class.java)
        CalendarTests.click(create.findViewById(R.id.ly_participant)!!)
        val participants = CalendarTests.next(create) as ParticipantActivity
        CalendarTests.click(participants.findViewById(R.id.ly_applyother)!!)
        val pick = shadowOf(participants).nextStartedActivityForResult
        assertEquals(DepartmentListActivity::class.java.name, pick.intent.component!!.className)
        val members = "{\"$colleague\":{\"id\":\"$colleague\",\"name\":\"赵六\"}}"
        shadowOf(participants).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("members", members))
        val list = participants.findViewById<RecyclerView>(R.id.recycle_particpant)!!
        assertEquals(listOf("赵六"), (list.adapter as ParticipantAdapter).data.map { it.name })
        CalendarTests.click(participants.findViewById(R.id.tv_queding)!!)
        val back = shadowOf(participants)
        // The participant screen's own result code and intent go back to the create screen through
        // the intent the create screen started, as if ParticipantActivity had finished.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, back.resultCode, back.resultIntent)
        assertEquals("邀请 赵六 等1人", text(create, R.id.tv_promoter))
    }

    @Test
    fun theUrgeScreenListsThePeopleItIsGivenAndTogglesSelectAll() {
        // Two entries with only userName set are enough for the list. They travel in the intent as
        // an ArrayList extra under "Urges".
        val people = arrayListOf("甲", "乙").map { ScheduleCheckMessage().apply { userName = it } }
        val urge = CalendarTests.start(UrgeActivity::class.java, Intent().putExtra("Urges", ArrayList(people)))
        val adapter = urge.findViewById<RecyclerView>(R.id.urgeman_recycler)!!.adapter as UrgeAdapter
        assertEquals(listOf("甲", "乙"), adapter.data.map { it.userName })
        // Clicking the select-all image must leave it selected.
        urge.findViewById<android.view.View>(R.id.img_check)!!.performClick()
        assertEquals(true, urge.findViewById<android.view.View>(R.id.img_check)!!.isSelected)
    }
}
