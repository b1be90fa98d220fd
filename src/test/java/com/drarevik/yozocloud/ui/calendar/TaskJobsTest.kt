/*
 * Exercises the to-do task screens against the StandIn server. It covers creating, listing by type
 * and searching, then the detail's log and its executors through urging, finishing, removing and
 * editing. It also covers clearing a deadline, a repeated completion tick and a cancelled delete
 * touch. Most steps act through CalendarTests helpers and then wait until the UI or the server
 * shows the expected state, because loads finish asynchronously. titles() flattens the
 * NeedToBeAdapter rows so one list comparison checks group headers and task rows together.
 */
package com.drarevik.yozocloud.ui.calendar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse
import com.drarevik.yozocloud.model.user.NeedToBeenDetail
import com.drarevik.yozocloud.model.user.NeedToBeenName
import com.drarevik.yozocloud.ui.calendar.activity.CreateTaskActivity
import com.drarevik.yozocloud.ui.calendar.activity.ExecutorActivity
import com.drarevik.yozocloud.ui.calendar.activity.TaskActivity
import com.drarevik.yozocloud.ui.calendar.activity.TaskDetailActivity
import com.drarevik.yozocloud.ui.calendar.activity.TaskSearchActivity
import com.drarevik.yozocloud.ui.calendar.adapter.ExecutorAdapter
import com.drarevik.yozocloud.ui.calendar.adapter.NeedToBeAdapter
import com.drarevik.yozocloud.ui.calendar.adapter.TaskLogAdapter
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    @get:Rule
    val standIn = StandIn()


    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * Header rows give their group name and task rows give their title. Any other row type fails
     * the cast.
     */
    private fun titles(list: RecyclerView) = (list.adapter as NeedToBeAdapter).data.map {
        if (it is NeedToBeenName) it.titleName else (it as NeedToBeenDetail).contentBean.title
    }

    @Test
    fun createsATaskWithAnExecutorAndADeadlineThenListsItByTypeAndFindsIt() {
        CalendarTests.signIn("13800000351", "王一")
        val friend = StandIn.signUp("13800000352", "pass1234")
        val tasks = CalendarTests.start(TaskActivity::class.java)
        val list = tasks.findViewById<RecyclerView>(R.id.task_recycler)!!
        // A fresh user sees the two group headers with no task rows under them.
        CalendarTests.waitFor("the empty groups") { titles(list) == listOf("已逾期", "待处理") }

        CalendarTests.click(tasks.findViewById(R.id.create_task_image)!!)
        val create = CalendarTests.next(tasks) as CreateTaskActivity
        create.findViewById<TextView>(R.id.tv_task_title)!!.text = "写方案"
        CalendarTests.click(create.findViewById(R.id.cl_calendar)!!)
        CalendarTests.pick(R.id.year_month_day, 1)
        CalendarTests.click(create.findViewById(R.id.cl_alarm_clock)!!)
        // Row 4 adds a one-hour reminder to the 15-minute one selected by default, as the label
        // shows.
        CalendarTests.clickPopupRow(R.id.right_recyclerview, 4)
        CalendarTests.clickInPopup(R.id.tv_sure)
        assertEquals("提醒时间：任务截止前 15分钟、截止前1小时提醒", text(create, R.id.tv_alarm_clock))
        CalendarTests.click(create.findViewById(R.id.cl_executor)!!)
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(AccountSearchActivity::class.java.name, pick.intent.component!!.className)
        val picked = "{\"${friend.userId()}\":{\"id\":\"${friend.userId()}\",\"name\":\"李二\"}}"
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("member", picked))
        // The count is finished executors over all executors, so one new executor reads 0/1.
        assertEquals("李二执行，0/1已完成", text(create, R.id.tv_executor))
        CalendarTests.click(create.findViewById(R.id.tv_create_task)!!)
        CalendarTests.waitFor("the task saved") { create.isFinishing }
        CalendarTests.waitFor("the task listed") { titles(list) == listOf("已逾期", "待处理", "写方案") }

        CalendarTests.click(tasks.findViewById(R.id.ll_right_more)!!)
        val search = CalendarTests.next(tasks) as TaskSearchActivity
        search.findViewById<ClearEditText>(R.id.search_edittext)!!.setText("方案")
        val found = search.findViewById<RecyclerView>(R.id.task_recycler)!!
        CalendarTests.waitFor("the search result") { titles(found) == listOf("写方案") }
        // The search row keeps the typed query in keyStr.
        assertEquals("方案", ((found.adapter as NeedToBeAdapter).data[0] as NeedToBeenDetail).contentBean.keyStr)

        CalendarTests.click(tasks.findViewById(R.id.tv_title)!!)
        // Type row 1 lists only the one task this user started. Row 2 is the finished list, which
        // is empty because nothing has been completed.
        CalendarTests.clickPopupRow(R.id.task_type_recyclerview, 1)
        CalendarTests.waitFor("the tasks I started") { titles(list) == listOf("写方案") }
        CalendarTests.click(tasks.findViewById(R.id.tv_title)!!)
        CalendarTests.clickPopupRow(R.id.task_type_recyclerview, 2)
        CalendarTests.waitFor("the finished tasks") { titles(list).isEmpty() }
        assertEquals("已完成的", text(tasks, R.id.tv_title))
    }

    @Test
    fun detailShowsTheLogItsExecutorsAreUrgedFinishedAndRemovedAndStrangersAreTurnedAway() {
        val me = CalendarTests.signIn("13800000361", "王一")
        // Two executors whose names are written into server state, so the log and labels can show
        // 甲 and 乙.
        val ids = listOf("甲" to "13800000362", "乙" to "13800000363").map { (name, phone) ->
            StandIn.signUp(phone, "pass1234").userId().also { StandIn.server().state.accounts[it]!!.name = name }
        }
        val body = JsonObject().apply {
            addProperty("title", "上线")
            // Priority 5 must display as "高级".
            addProperty("priority", 5)
            add("userIds", JsonArray().apply { ids.forEach { add(it) } })
        }
        val id = StandIn.http("POST", "/calendar/api/todo?app=appyocloud", body.toString(), me).json()
            .getAsJsonObject("data").get("id").asInt

        val detail = CalendarTests.start(TaskDetailActivity::class.java, Intent().putExtra("taskId", id))
        CalendarTests.waitFor("the detail") { text(detail, R.id.tv_task_title) == "上线" }
        assertEquals("高级", text(detail, R.id.value_priority))
        assertEquals("甲等执行，0/2已完成", text(detail, R.id.tv_executor))
        val log = detail.findViewById<RecyclerView>(R.id.detail_recycler)!!.adapter as TaskLogAdapter
        assertEquals(listOf("创建了待办"), log.data.map { it.content })

        CalendarTests.click(detail.findViewById(R.id.cl_executor)!!)
        val executors = CalendarTests.next(detail) as ExecutorActivity
        val rows = executors.findViewById<RecyclerView>(R.id.executor_recycler)!!
        // Both executors start unfinished, so the count must reach 2 before any row is tapped.
        CalendarTests.waitFor("the executors") { text(executors, R.id.tv_un_finish_tag) == "未完成 2" }
        CalendarTests.click(executors.findViewById(R.id.cl_urge)!!)
        CalendarTests.waitFor("the urge") { CalendarTests.toast() == "完成催一下" }
        CalendarTests.click(CalendarTests.row(rows, 0).findViewById<View>(R.id.tv_tag_task)!!)
        CalendarTests.waitFor("甲 finished") { text(executors, R.id.tv_finish_tag) == "已完成 1" }
        // With 甲 finished, row 0 now holds 乙. The wait on the unfinished count reaching 0 confirms
        // that 乙 was the one removed.
        CalendarTests.click(CalendarTests.row(rows, 0).findViewById<View>(R.id.tv_delete_task)!!)
        assertEquals("确定", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_set)!!.text.toString())
        CalendarTests.confirmDialog()
        CalendarTests.waitFor("乙 removed") { text(executors, R.id.tv_un_finish_tag) == "未完成 0" }
        assertEquals("移除执行人成功", CalendarTests.toast())

        // The executor screen's result comes back as cancelled with no data. The detail must
        // reload even so, dropping to one executor who has finished.
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        CalendarTests.waitFor("the detail reloaded") { text(detail, R.id.tv_executor) == "甲执行，1/1已完成" }
        // The log is newest first. The urge entry counts both executors because it happened before
        // 乙 was removed.
        assertEquals(listOf("移除了执行人乙", "将甲标记为已完成", "催办了2位执行人", "创建了待办"), log.data.map { it.content })
        // The finish button toggles. The first confirm completes the task and the second reopens
        // it.
        CalendarTests.click(detail.findViewById(R.id.finish_task)!!)
        CalendarTests.confirmDialog()
        CalendarTests.waitFor("the task finished") { text(detail, R.id.tv_finish_task) == "已完成" }
        CalendarTests.click(detail.findViewById(R.id.finish_task)!!)
        CalendarTests.confirmDialog()
        CalendarTests.waitFor("the task redone") { text(detail, R.id.tv_finish_task) == "完成待办" }

        CalendarTests.click(detail.findViewById(R.id.ll_right)!!)
        val edit = shadowOf(detail.application).latestPopupWindow.contentView.findViewById<View>(R.id.cl_edit_task)!!
        // The edit row in the popup is driven by a raw down/up touch pair at (1,1) inside the
        // view, not by performClick.
        val t = android.os.SystemClock.uptimeMillis()
        edit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        edit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        val editor = CalendarTests.next(detail) as CreateTaskActivity
        assertEquals("上线", text(editor, R.id.tv_task_title))
        editor.findViewById<TextView>(R.id.tv_task_title)!!.text = "上线2.0"
        CalendarTests.click(editor.findViewById(R.id.tv_create_task)!!)
        CalendarTests.waitFor("the edit shown") { text(detail, R.id.tv_task_title) == "上线2.0" }

        // A fourth account that has no part in the task.
        CalendarTests.signIn("13800000364")
        CalendarTests.start(TaskDetailActivity::class.java, Intent().putExtra("taskId", id))
        CalendarTests.waitFor("a stranger turned away") { CalendarTests.toast() == "你已不在该待办内" }
    }

    @Test
    fun clearingTheDeadlineOfAnEditedTaskSavesItWithoutOne() {
        val me = CalendarTests.signIn("13800000365", "王一")
        val body = JsonObject().apply {
            addProperty("title", "写方案")
            addProperty("deadline", "2030-05-06 18:00:00")
        }
        val id = StandIn.http("POST", "/calendar/api/todo?app=appyocloud", body.toString(), me).json()
            .getAsJsonObject("data").get("id").asInt
        // The server's detail JSON is turned into TaskDetailResponse and handed to the editor,
        // just as the detail screen would pass it.
        val detail = Gson().fromJson(CalendarTests.get(me, "/calendar/api/todo/$id"), TaskDetailResponse::class.java)

        val editor = CalendarTests.start(CreateTaskActivity::class.java, Intent().putExtra("detail", detail))
        CalendarTests.click(editor.findViewById(R.id.img_calendar_close)!!)
        CalendarTests.click(editor.findViewById(R.id.tv_create_task)!!)
        CalendarTests.waitFor("the edit saved") { editor.isFinishing }
        // An absent deadline, a JSON null and an empty string all count as no deadline.
        assertEquals("", CalendarTests.get(me, "/calendar/api/todo/$id").asJsonObject.get("deadline")?.takeUnless { it.isJsonNull }?.asString ?: "")
    }

    @Test
    fun tappingTheTickOfACompletedTaskWithoutExecutorsSendsNoSecondCompletion() {
        val me = CalendarTests.signIn("13800000366", "王一")
        val id = StandIn.http("POST", "/calendar/api/todo?app=appyocloud", JsonObject().apply { addProperty("title", "写方案") }.toString(), me).json()
            .getAsJsonObject("data").get("id").asInt
        StandIn.http("PUT", "/calendar/api/todo/completeOrRedoTodo?app=appyocloud&status=1&todoId=$id", null, me)
        val tasks = CalendarTests.start(TaskActivity::class.java)
        val list = tasks.findViewById<RecyclerView>(R.id.task_recycler)!!
        CalendarTests.click(tasks.findViewById(R.id.tv_title)!!)
        CalendarTests.clickPopupRow(R.id.task_type_recyclerview, 1)
        CalendarTests.waitFor("the tasks I started") { titles(list) == listOf("写方案") }
        // Counts how often the completion text appears in the detail JSON. One entry splits the
        // string into 2 parts, so the result is 1.
        val completions = { CalendarTests.get(me, "/calendar/api/todo/$id").toString().split("完成了待办").size - 1 }
        val before = ShadowDialog.getLatestDialog()
        CalendarTests.click(CalendarTests.row(list, 0).findViewById<View>(R.id.iv_select)!!)
        val shown = ShadowDialog.getLatestDialog()
        // If the tick opens a new dialog and confirming it sends a second completion, the wait
        // passes and the final check of exactly one completion fails. If no dialog opens, the
        // count stays 1.
        if (shown != null && shown !== before && shown.isShowing) {
            CalendarTests.confirmDialog()
            CalendarTests.waitFor("the completion sent") { completions() == 2 }
        }
        assertEquals(1, completions())
    }

    @Test
    fun liftingTheFingerOutsideTheDeleteRowAsksNoDeletion() {
        val me = CalendarTests.signIn("13800000367", "王一")
        val id = StandIn.http("POST", "/calendar/api/todo?app=appyocloud", JsonObject().apply { addProperty("title", "写方案") }.toString(), me).json()
            .getAsJsonObject("data").get("id").asInt
        val detail = CalendarTests.start(TaskDetailActivity::class.java, Intent().putExtra("taskId", id))
        CalendarTests.waitFor("the detail") { text(detail, R.id.tv_task_title) == "写方案" }
        CalendarTests.click(detail.findViewById(R.id.ll_right)!!)
        val delete = shadowOf(detail.application).latestPopupWindow.contentView.findViewById<View>(R.id.cl_delete_task)!!
        val before = ShadowDialog.getLatestDialog()
        val t = android.os.SystemClock.uptimeMillis()
        delete.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The finger lifts at y=-300, above the row, so the touch ends outside it.
        delete.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1f, -300f, 0))
        // Running the queued main-looper work first means any dialog posted by the touch would
        // exist before the comparison.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(before, ShadowDialog.getLatestDialog())
    }
}
