/*
 * Robolectric tests that drive the calendar widgets with synthetic touches. The month pager's
 * tapped cell becomes the selected day; the layout then shrinks to the one-row week pager, expands
 * again, and turns to the next month. A time picker dialog has its hour and minute wheels dragged.
 * Both tests share one built activity. touch sends a press, move and lift, then runs a second of
 * main-looper time so posted and delayed work settles before any assertion. tapCell finds the page
 * actually scrolled into view and taps the centre of one grid cell.
 */
package com.drarevik.yozocloud.ui.calendar.calendar

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.widget.picker.OnTimeSelectListener
import com.drarevik.yozocloud.widget.picker.TimePickerUtil
import com.drarevik.yozocloud.widget.picker.TimePickerView
import com.drarevik.yozocloud.widget.picker.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Advances the paused main looper's clock by one second, running every task that falls due in
     * that time, not just the ones already queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Presses at (x, y), moves by dy a second later, lifts a second after that. */
    private fun touch(view: View, x: Float, y: Float, dy: Float = 0f) {
        // All three events share down time t. The one-second gaps make the drag slow: dy pixels
        // over a second.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0))
        idle()
    }

    /** Taps cell `index` (seven a row) of the page the pager shows. */
    private fun tapCell(pager: ViewPager, index: Int, rows: Int) {
        // The pager keeps neighbouring pages as children, so the shown page is the one whose left
        // edge equals the pager's scroll offset. first throws if no child matches.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        // Cell centre: column index % 7 plus half, row index / 7 plus half. Example: index 16 with
        // 6 rows is column 2, row 2, at x = 2.5·width/7 and y = 2.5·height/6.
        touch(page, (index % 7 + 0.5f) * page.width / 7, (index / 7 + 0.5f) * page.height / rows)
    }

    @Test
    fun monthViewPicksADayShrinksToItsWeekAndTurnsTheMonth() {
        val layout = CalendarLayout(activity, null)
        val calendarView = CalendarView(activity, null)
        layout.addView(calendarView)
        activity.setContentView(layout)
        val picked = mutableListOf<String>()
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: CalendarModel) {}
            override fun onCalendarSelect(calendar: CalendarModel, isClick: Boolean) {
                picked.add("$calendar $isClick")
            }
        })
        var expanded = true
        layout.setChangeStatesListener { expanded = it }
        idle()
        // lead is the number of cells before day 1 when the grid starts on Sunday (DAY_OF_WEEK 1).
        // A month starting on Wednesday (4) gives lead 3.
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val lead = first.get(Calendar.DAY_OF_WEEK) - 1
        val month = SimpleDateFormat("yyyyMM").format(first.time)
        val vpMonth = calendarView.findViewById<ViewPager>(R.id.vp_month)!!
        val vpWeek = calendarView.findViewById<ViewPager>(R.id.vp_week)!!

        // Day d sits at cell lead + d − 1, so lead + 14 is the 15th, always in the third row.
        tapCell(vpMonth, lead + 14, 6)
        assertEquals("${month}15 true", picked.last())
        assertEquals("${month}15", calendarView.selectedCalendar.toString())

        layout.shrink()
        idle()
        assertEquals(false, expanded)
        assertEquals(View.GONE, vpMonth.visibility)
        // In the week pager, cell 6 is the last column of the week holding the selected 15th.
        tapCell(vpWeek, 6, 1)
        // (lead + 14) % 7 equals lead, the 15th's column, so Saturday is 21 − lead, always two
        // digits. Example: lead 3 gives 18.
        val saturday = 15 + 6 - (lead + 14) % 7
        assertEquals("${month}$saturday true", picked.last())

        layout.expand()
        idle()
        val page = vpMonth.currentItem
        // Cell 41 is the grid's last. The month's days end by cell 36 (lead 6 + 31 days), so cell
        // 41 is always a day of the next month.
        tapCell(vpMonth, 41, 6)
        first.add(Calendar.MONTH, 1)
        assertEquals(SimpleDateFormat("yyyyMM").format(first.time), calendarView.selectedCalendar.toString().substring(0, 6))
        assertEquals(page + 1, vpMonth.currentItem)
    }

    @Test
    fun timePickerReturnsTheTurnedDayAndTime() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val options = TimePickerUtil.initCurrentDayAndTime(activity, format.parse("2024-05-10 09:00"), 5)
        var chosen: Date? = null
        val picker = TimePickerView(options)
        picker.setTitleText("开始时间")
        picker.show()
        options.timeSelectListener = OnTimeSelectListener { date, _ -> chosen = date }
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val hour = dialog.findViewById<WheelView>(R.id.hour)!!
        val minute = dialog.findViewById<WheelView>(R.id.min)!!
        // One row is taken as a fifth of the wheel's height.
        val row = hour.height / 5f
        // Dragging the hour up by two rows and the minute down by one must move 09:00 to the 11:05
        // asserted below.
        touch(hour, hour.width / 2f, hour.height / 2f, -2 * row)
        touch(minute, minute.width / 2f, minute.height / 2f + row)
        val buttons = ArrayList<View>()
        // The confirm button is found by its text "确定", and the first match is clicked.
        dialog.window!!.decorView.findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT)
        buttons[0].performClick()
        assertEquals("2024-05-10 11:05", format.format(chosen!!))
    }
}
