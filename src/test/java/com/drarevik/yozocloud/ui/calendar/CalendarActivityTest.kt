/*
 * Drives the calendar screen under Robolectric against the StandIn server. Each test signs in a
 * fresh user through CalendarTests, seeds data with direct HTTP calls and starts the activity. It
 * then works the views, running the main looper until the server-backed lists fill. tapDay turns a
 * day of the month into a touch on the month pager's visible page. The tests cover listing a
 * chosen day's schedules, folding and unfolding the month, the to-do tab, the create menu, and
 * calendars made on the server or through forms appearing in the filter and calendar pickers.
 */
package com.drarevik.yozocloud.ui.calendar

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.zalrefen.YZTitleNormalBar
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.activity.CalendarActivity
import com.drarevik.yozocloud.ui.calendar.activity.CreateCalendarActivity
import com.drarevik.yozocloud.ui.calendar.activity.CreateNeedToBeActivity
import com.drarevik.yozocloud.ui.calendar.activity.CreateScheduleActivity
import com.drarevik.yozocloud.ui.calendar.adapter.CalendarSelectAdapter
import com.drarevik.yozocloud.ui.calendar.adapter.ScheduleAdapter
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarLayout
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarModel
import com.drarevik.yozocloud.ui.calendar.fragment.NeedToBeFragment
import com.drarevik.yozocloud.ui.calendar.fragment.ScheduleFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import java.net.URLEncoder
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    @get:Rule
    val standIn = StandIn()


    /** Taps day `day` of the shown month (six rows of seven, from Sunday). */
    private fun tapDay(pager: ViewPager, day: Int) {
        // The current real month is used, so the shown page is taken to be this month.
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // DAY_OF_WEEK is 1 for Sunday. If the 1st is a Wednesday (4), day 15 gives 3 + 14 = 17,
        // which is row 2, column 3 counting from 0.
        val index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1
        // The pager keeps neighbouring months as children; the visible one is the child whose left
        // edge equals the scroll offset.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        // This gives the cell's centre; for index 17 on a 700-wide page, x = 3.5 * 700 / 7 = 350.
        val x = (index % 7 + 0.5f) * page.width / 7
        val y = (index / 7 + 0.5f) * page.height / 6
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point 100 ms apart read as a tap, not a drag.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun picksADayShrinksAndExpandsAndListsTheDaysSchedules() {
        val me = CalendarTests.signIn("13800000301")
        // The 15th, or the 16th when today is the 15th, so the chosen day is never today and
        // today's list stays empty.
        val day = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, if (get(Calendar.DAY_OF_MONTH) == 15) 16 else 15)
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
        }
        val schedule = JsonObject().apply {
            addProperty("title", "周会")
            addProperty("beginTime", day.timeInMillis)
            // The schedule runs one hour, 3,600,000 ms, from 10:00.
            addProperty("endTime", day.timeInMillis + 3600_000)
        }
        // The schedule is created on the server directly as this session, not through the screen.
        StandIn.http("POST", "/calendar/api/calendar/task", schedule.toString(), me)

        val activity = CalendarTests.start(CalendarActivity::class.java)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_layout) as ScheduleFragment
        val view = fragment.requireView()
        val adapter = view.findViewById<RecyclerView>(R.id.rv_recycle_view)!!.adapter as ScheduleAdapter
        // Waiting for today's empty view before the tap means a filled list afterwards can only
        // come from selecting the chosen day.
        CalendarTests.waitFor("today's empty list") { view.findViewById<View>(R.id.iv_empty_view)!!.visibility == View.VISIBLE }

        tapDay(view.findViewById(R.id.vp_month)!!, day.get(Calendar.DAY_OF_MONTH))
        CalendarTests.waitFor("the day's schedules") { adapter.data.isNotEmpty() }
        assertEquals(listOf("周会"), adapter.data.map { it.title })
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_empty_view)!!.visibility)

        val layout = view.findViewById<CalendarLayout>(R.id.calendarLayout)!!
        // The first click folds the month into the week pager and the second unfolds it. The
        // second counts only because CalendarTests.click spaces clicks more than a second apart.
        CalendarTests.click(view.findViewById(R.id.ll_change_week)!!)
        assertEquals(false, layout.isExpand)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.vp_week)!!.visibility)
        CalendarTests.click(view.findViewById(R.id.ll_change_week)!!)
        assertTrue(layout.isExpand)

        // Tab 1 replaces the content fragment with NeedToBeFragment, which is checked with waitFor
        // rather than at once.
        activity.findViewById<TabLayout>(R.id.tl_calendar_choose)!!.getTabAt(1)!!.select()
        CalendarTests.waitFor("the to-do tab") {
            activity.supportFragmentManager.findFragmentById(R.id.content_layout) is NeedToBeFragment
        }
    }

    @Test
    fun theCreateButtonsNewToDoOpensTheForm() {
        CalendarTests.signIn("13800000302")
        val activity = CalendarTests.start(CalendarActivity::class.java)
        CalendarTests.click(activity.findViewById(R.id.iv_create_calendar)!!)
        // Row 1 of the create popup's list is the to-do entry, and next starts the activity that
        // click launched.
        CalendarTests.clickPopupRow(R.id.createschedule_recycler, 1)
        assertTrue(CalendarTests.next(activity) is CreateNeedToBeActivity)
    }

    @Test
    fun aCreatedCalendarListsInTheFilter() {
        val me = CalendarTests.signIn("13800000303")
        // One calendar is made on the server and one through the form, and the filter must list
        // them after its leading all-calendars row, in creation order.
        StandIn.http("POST", "/calendar/api/calendar/task/lable?colour=3&title=${URLEncoder.encode("工作", "UTF-8")}", null, me)
        val activity = CalendarTests.start(CalendarActivity::class.java)
        val create = CalendarTests.start(CreateCalendarActivity::class.java)
        create.findViewById<TextView>(R.id.et_name)!!.text = "项目"
        CalendarTests.click(create.findViewById(R.id.tv_create)!!)
        CalendarTests.click(activity.findViewById(R.id.ll_calendar_all)!!)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        val filter = popup.contentView.findViewById<RecyclerView>(R.id.rv_recycle)!!.adapter as CalendarSelectAdapter
        CalendarTests.waitFor("the calendars") { filter.data.map { it.title } == listOf("全部日历", "工作", "项目") }
    }

    @Test
    fun aNewScheduleGoesIntoTheChosenCalendarAndListsUnderItInTheFilter() {
        val me = CalendarTests.signIn("13800000304")
        for (title in listOf("工作", "项目")) {
            StandIn.http("POST", "/calendar/api/calendar/task/lable?colour=3&title=${URLEncoder.encode(title, "UTF-8")}", null, me)
        }
        // Index 1 of the server's list is the second calendar created, whose id the saved schedule
        // must carry.
        val second = CalendarTests.get(me, "/calendar/api/calendar/task/lable").asJsonArray[1].asJsonObject.get("id").asInt
        val activity = CalendarTests.start(CalendarActivity::class.java)
        val view = (activity.supportFragmentManager.findFragmentById(R.id.content_layout) as ScheduleFragment).requireView()
        val day = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, if (get(Calendar.DAY_OF_MONTH) == 15) 16 else 15) }
        val chosen = CalendarModel().apply {
            mYear = day.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so June arrives as 5 and is passed as 6.
            mMonth = day.get(Calendar.MONTH) + 1
            mDay = day.get(Calendar.DAY_OF_MONTH)
        }
        val create = CalendarTests.start(CreateScheduleActivity::class.java, Intent().putExtra("Calendar", chosen))
        create.findViewById<TextView>(R.id.et_schedule)!!.text = "周会"
        CalendarTests.click(create.findViewById(R.id.layout_mycalendar)!!)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        val calendars = popup.contentView.findViewById<RecyclerView>(R.id.rv_recycle)!!.adapter as CalendarSelectAdapter
        CalendarTests.waitFor("the calendars") { calendars.data.map { it.title } == listOf("工作", "项目") }
        // Row 1 of the picker is the second calendar, so the form's label must change to its
        // title.
        CalendarTests.clickPopupRow(R.id.rv_recycle, 1)
        assertEquals("项目", create.findViewById<TextView>(R.id.tv_mycalendar)!!.text.toString())
        // The title bar's right text saves the form, which finishes once the server answers.
        CalendarTests.click(create.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.getmRightTextTv())
        CalendarTests.waitFor("the schedule saved") { create.isFinishing }
        // The wide date range finds the schedule whatever today is, and single fails unless
        // exactly one was saved.
        val saved = CalendarTests.get(me, "/calendar/api/calendar/task/v2/getAllScheduleAndTodo?startDate=2000-01-01&endDate=2099-12-31").asJsonArray
        assertEquals(second, saved.single().asJsonObject.get("labelId").asInt)

        // Back on the list, the day is selected again before filtering, so the result depends only
        // on the chosen calendar.
        tapDay(view.findViewById(R.id.vp_month)!!, day.get(Calendar.DAY_OF_MONTH))
        CalendarTests.click(view.findViewById(R.id.ll_calendar_all)!!)
        val filter = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
            .contentView.findViewById<RecyclerView>(R.id.rv_recycle)!!.adapter as CalendarSelectAdapter
        CalendarTests.waitFor("the filter's calendars") { filter.data.size == 3 }
        // Row 2 of the filter is the second calendar, after the all row and the first one.
        CalendarTests.clickPopupRow(R.id.rv_recycle, 2)
        val adapter = view.findViewById<RecyclerView>(R.id.rv_recycle_view)!!.adapter as ScheduleAdapter
        CalendarTests.waitFor("the calendar's schedules") { adapter.data.map { it.title } == listOf("周会") }
    }
}
