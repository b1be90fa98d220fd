/*
 * Tests the file review screens under Robolectric. departmentFile seeds a department holding the
 * signed-in member and one colleague, adds a file to the department's folder, and runs the older
 * login. Three tests build a flow on CreateEvaluationActivity by picking attenders in
 * ChooseEvaluationAttenderActivity, then read the result from OldReviewApi.Reviews in `state`. The
 * fourth test seeds a flow directly, passes the file on EvaluatingActivity, and reads the verdict
 * back on MolaFileStatusActivity. Each screen gets the file as the FileInfo that
 * OlderScreens.fileInfo fetches.
 */
package com.drarevik.yozocloud.ui.team

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.file.activity.MolaFileStatusActivity
import com.drarevik.yozocloud.ui.team.OlderScreens.fileInfo
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.picker
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.team.activity.ChooseEvaluationAttenderActivity
import com.drarevik.yozocloud.ui.team.activity.CreateEvaluationActivity
import com.drarevik.yozocloud.ui.team.activity.EvaluatingActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Account
import standin.FilesApi
import standin.OldReviewApi
import standin.Teams
import testsupport.StandIn

/** Reviewing a file: a flow of attenders set up on it, an attender's verdict, the file's review status. */
@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * A getter, so every use reads the context of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Stops the shared push channel so the next test's older login starts without one.
     */
    @After
    fun closeOlderChannel() = PomeloClient.getInstance().stop()

    /** A file in the folder of a department of the signed-in member `me` and of `other` (phones from `phone`). */
    private fun departmentFile(phone: Long, me: String, other: String): Triple<StandIn.Session, Account, FilesApi.Node> {
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        // The colleague is only added to the server data and is never signed in; the phones are
        // phone and phone + 1.
        val colleague = state.addCorpMember(corp, "${phone + 1}", other, "pass1234", false)
        val user = OlderScreens.corpSignIn(corp, "$phone", me)
        val teams = Teams.of(state)
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        teams.addToDepartment(dep.id, user.userId())
        teams.addToDepartment(dep.id, colleague.id)
        // The file belongs to the signed-in member and lies in the department's folder, so the
        // department's other member is the one person the attender chooser lists.
        val file = FilesApi.Files.of(state).addFile(state, user.userId(), dep.folderId, "方案.docx", "方案".toByteArray())
        // The older login runs last, once all the server data exists.
        OlderScreens.olderLogin(user, "$phone", true)
        return Triple(user, colleague, file)
    }

    @Test
    fun aReviewFlowIsSetUpWithTheAttendersChosen() {
        val (_, reviewer, file) = departmentFile(13900000190, "发起人", "评阅人")
        // As the file menu starts it (MolaFileBaseActivity): with the file's older model.
        val screen = start(CreateEvaluationActivity::class.java,
            Intent(app, CreateEvaluationActivity::class.java).putExtra("fileInfo", fileInfo(file.id)))
        // The name comes from the FileInfo passed in the intent.
        assertEquals("方案.docx", screen.findViewById<TextView>(R.id.file_item_name)!!.text.toString())

        click(screen.findViewById(R.id.ll_invite_evaluation)!!)
        // The block drives the chooser screen that the invite click starts.
        picker(screen, ChooseEvaluationAttenderActivity::class.java) { chooser ->
            val list = chooser.findViewById<ListView>(R.id.lv_attender)!!
            // The member who is signed in is not offered, so only 评阅人 is listed.
            waitFor("the file's other readers") { list.adapter?.count == 1 }
            // A null view is enough; the click goes through the list's item listener for position
            // 0.
            list.performItemClick(null, 0, 0)
            click(chooser.findViewById(R.id.bt_ok)!!)
        }
        val attenders = screen.findViewById<RecyclerView>(R.id.rcv_evaluation_attender)!!
        waitFor("the attender listed") { attenders.adapter!!.itemCount == 1 }
        assertEquals("评阅人", row(attenders, 0).findViewById<TextView>(R.id.tv_name)!!.text.toString())

        click(screen.findViewById(R.id.ll_set_date)!!)
        // The date picker's preset date is accepted unchanged.
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        click(date.getButton(DialogInterface.BUTTON_POSITIVE))
        screen.findViewById<EditText>(R.id.et_add)!!.setText("请周五前评阅")
        click(screen.findViewById(R.id.bt_ok)!!)

        // Once the screen is finishing, the flow is read from `state`.
        waitFor("the flow created and the screen closed") { screen.isFinishing }
        val flow = OldReviewApi.Reviews.of(state).flows[file.id]!!
        // Groups are steps, and each step is a list of evaluations, so one step with one attender
        // reads as [[reviewer.id]].
        assertEquals(listOf(listOf(reviewer.id)), flow.groups.map { g -> g.map { it.userId } })
        assertEquals("请周五前评阅", flow.comment)
        // Creating the flow also sets the file's evaluationStatus extra, to 11.
        assertEquals(11, file.extra["evaluationStatus"])
    }

    @Test
    fun attendersArePickedAfterChoosingNoTemplate() {
        val (_, reviewer, file) = departmentFile(13900000210, "发起人", "评阅人")
        val screen = start(CreateEvaluationActivity::class.java,
            Intent(app, CreateEvaluationActivity::class.java).putExtra("fileInfo", fileInfo(file.id)))
        // A template is chosen first from the popup's first row, and the attender chooser is
        // expected to work the same way afterwards.
        click(screen.findViewById(R.id.ll_choose_tmpl)!!)
        // shadowOf(app).latestPopupWindow is the popup shown most recently.
        val flows = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rcv_pop_flow)!!
        click(row(flows, 0))

        click(screen.findViewById(R.id.ll_invite_evaluation)!!)
        picker(screen, ChooseEvaluationAttenderActivity::class.java) { chooser ->
            val list = chooser.findViewById<ListView>(R.id.lv_attender)!!
            waitFor("the file's other readers") { list.adapter?.count == 1 }
            list.performItemClick(null, 0, 0)
            click(chooser.findViewById(R.id.bt_ok)!!)
        }
        val attenders = screen.findViewById<RecyclerView>(R.id.rcv_evaluation_attender)!!
        waitFor("the attender listed") { attenders.adapter!!.itemCount == 1 }
        assertEquals(reviewer.name, row(attenders, 0).findViewById<TextView>(R.id.tv_name)!!.text.toString())
    }

    @Test
    fun aRemovedGroupIsLeftOutOfTheFlow() {
        val (_, first, file) = departmentFile(13900000212, "发起人", "甲")
        val teams = Teams.of(state)
        // single throws unless `first` belongs to exactly one department, the one departmentFile
        // made.
        val dep = teams.departmentsOf(first.id).single()
        // Phones continue from 13900000214; only 丙's account is kept, because 乙's step is removed
        // before saving.
        val (_, third) = listOf("乙", "丙").mapIndexed { i, name ->
            state.addCorpMember(state.corps[first.corpId]!!, "${13900000214 + i}", name, "pass1234", false).also { teams.addToDepartment(dep.id, it.id) }
        }
        val screen = start(CreateEvaluationActivity::class.java,
            Intent(app, CreateEvaluationActivity::class.java).putExtra("fileInfo", fileInfo(file.id)))
        val groups = screen.findViewById<LinearLayout>(R.id.ll_container)!!
        // Opens the chooser from the given invite view and picks the first row whose text starts
        // with name.
        fun pick(invite: View, name: String) {
            click(invite)
            picker(screen, ChooseEvaluationAttenderActivity::class.java) { chooser ->
                val list = chooser.findViewById<ListView>(R.id.lv_attender)!!
                // Which readers are listed depends on those already chosen, so only the adapter's
                // arrival is awaited, not a count.
                waitFor("the readers not chosen yet") { list.adapter != null }
                // first throws if no row's text starts with the name.
                list.performItemClick(null, (0 until list.adapter.count).first { "${list.adapter.getItem(it)}".startsWith(name) }, 0)
                click(chooser.findViewById(R.id.bt_ok)!!)
            }
        }
        // Three steps: 甲, then 乙, then 丙; the middle one is removed again.
        pick(screen.findViewById(R.id.ll_invite_evaluation)!!, "甲")
        click(screen.findViewById(R.id.tv_add_group)!!)
        // A group that is added becomes the last child of ll_container, so the last child's invite
        // view belongs to the group just added.
        pick(groups.getChildAt(groups.childCount - 1).findViewById(R.id.ll_invite_evaluation)!!, "乙")
        click(screen.findViewById(R.id.tv_add_group)!!)
        pick(groups.getChildAt(groups.childCount - 1).findViewById(R.id.ll_invite_evaluation)!!, "丙")
        // With three groups, childCount - 2 is the middle one (乙's), so removing it leaves 甲 then
        // 丙.
        click(groups.getChildAt(groups.childCount - 2).findViewById(R.id.remove_bt)!!)

        click(screen.findViewById(R.id.ll_set_date)!!)
        click((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        click(screen.findViewById(R.id.bt_ok)!!)
        waitFor("the flow created and the screen closed") { screen.isFinishing }
        val flow = OldReviewApi.Reviews.of(state).flows[file.id]!!
        // Two steps remain, in order, each holding one attender: [[甲], [丙]].
        assertEquals(listOf(listOf(first.id), listOf(third.id)), flow.groups.map { g -> g.map { it.userId } })
    }

    @Test
    fun anAttenderPassesTheFileAndItsStatusShowsTheVerdict() {
        // The roles are swapped here: the signed-in member is the reviewer and the colleague
        // created the flow.
        val (me, creator, file) = departmentFile(13900000192, "评阅人", "发起人")
        // A flow the colleague set up with the signed-in member as its only attender.
        val flow = OldReviewApi.Flow().apply {
            // endTime is in seconds, one day (86400 s) after now.
            id = state.nextId(); fileId = file.id; creatorId = creator.id; endTime = System.currentTimeMillis() / 1000 + 86400
            groups.add(mutableListOf(OldReviewApi.Evaluation().apply { id = state.nextId(); userId = me.userId() }))
        }
        OldReviewApi.Reviews.of(state).flows[file.id] = flow
        // The extras tie the file to the flow by its id and set both status extras to 11, the
        // value the create test leaves.
        file.extra.putAll(mapOf("evaluationFlowId" to flow.id, "evaluationStatus" to 11, "currentVersionEvaluation" to 11))

        val screen = start(EvaluatingActivity::class.java,
            Intent(app, EvaluatingActivity::class.java).putExtra("fileInfo", fileInfo(file.id)))
        val vote = screen.findViewById<View>(R.id.ll_evaluate)!!
        waitFor("the vote buttons") { vote.visibility == View.VISIBLE }
        click(screen.findViewById(R.id.bt_pass)!!)
        // The pass button opens a dialog for the comment, and that dialog's own pass button sends
        // it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_evaluate_suggestion)!!.setText("结构清晰，同意")
        click(dialog.findViewById(R.id.bt_pass_suggestion)!!)

        val status = screen.findViewById<TextView>(R.id.tv_restart_evaluate)!!
        // The expected text is read with getString, so the check follows the resource.
        waitFor("the file passed") { status.text.toString() == screen.getString(R.string.A0170) }
        // After the pass, both the evaluation and the file's status read 12.
        assertEquals(12, flow.groups[0][0].evaluation)
        assertEquals(12, file.extra["evaluationStatus"])

        // The file's status screen: its review page shows the attender's comment, its tab the count.
        val review = start(MolaFileStatusActivity::class.java,
            Intent(app, MolaFileStatusActivity::class.java).putExtra("fileInfo", fileInfo(file.id)).putExtra("status", 1))
        val list = review.findViewById<RecyclerView>(R.id.rcv_comment)!!
        waitFor("the review listed") { list.adapter?.itemCount == 1 }
        assertEquals("结构清晰，同意", row(list, 0).findViewById<TextView>(R.id.tv_comment_content)!!.text.toString())
        assertEquals("评阅人", row(list, 0).findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("评审(1)", review.findViewById<TabLayout>(R.id.tab_file_status)!!.getTabAt(0)!!.text.toString())
    }
}
