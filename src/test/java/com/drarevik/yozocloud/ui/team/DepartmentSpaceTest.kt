/*
 * Drives the department space screens under Robolectric against server data seeded into `state`.
 * Each test builds a company, departments and a member, signs the member in through both the newer
 * and older login paths, and opens the screens by intent. The first test reaches the space screen
 * from the department detail and checks the total and the single sub-department row. The second
 * test opens the space screen directly and clicks a reused row, then checks the extras of the
 * screen that click starts. Each test connects the Pomelo push channel before the older login, and
 * the @After stops it again.
 */
package com.drarevik.yozocloud.ui.team

import android.app.Application
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.DepartmentDetailInfo
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.pomelo.presenter.DepartmentPresenter
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.team.activity.DepartmentDetailActivity
import com.drarevik.yozocloud.ui.team.activity.DepartmentDetailSpaceActivity
import com.drarevik.yozocloud.utils.CommonFunUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.drarevik.yozocloud.utils.LoginUtil
import standin.FilesApi
import standin.Pomelo
import standin.Teams
import testsupport.StandIn

/** A department's space: from its detail, what it and each department below it use. */
@RunWith(RobolectricTestRunner::class)
class DepartmentSpaceTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * PomeloClient.getInstance() is shared by every test in the process, so its channel is stopped
     * after each test; otherwise the next test's session check could see this test's channel.
     */
    @After
    fun closeOlderChannel() = PomeloClient.getInstance().stop()

    @Test
    fun theSpaceScreenShowsTheDepartmentAndItsSubDepartments() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        val me = OlderScreens.corpSignIn(corp, "13900000196", "员工")
        val teams = Teams.of(state)
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        val sub = teams.addDepartment(corp.id, dep.id, "测试组")
        teams.addToDepartment(dep.id, me.userId())
        val files = FilesApi.Files.of(state)
        // The sizes differ so that the total and the row can be told apart: 3 MiB goes into the
        // department's folder and 1 MiB into the sub-department's, and the total asserted below is
        // the department's own 3 MiB.
        files.addFile(state, me.userId(), dep.folderId, "周报.docx", ByteArray(3 * 1024 * 1024))
        files.addFile(state, me.userId(), sub.folderId, "用例.xlsx", ByteArray(1024 * 1024))
        LoginUtil.connectPomelo(app)
        // Pushes an onJoin event until the push reports 1, which this test takes as the sign that
        // the session opened by connectPomelo is up; the older login runs only after that.
        waitFor("the pomelo session") { Pomelo.of(state).push(me.userId(), "onJoin", emptyMap<String, Any>()) == 1 }
        OlderScreens.olderLogin(me, "13900000196", true)

        // The detail is looked up by folder: the id extra carries dep.folderId rather than dep.id,
        // and the query-type extra selects the lookup by folder id.
        val detail = start(DepartmentDetailActivity::class.java, Intent(app, DepartmentDetailActivity::class.java)
            .putExtra("DepartmentDetailActivityIdKey", dep.folderId).putExtra("departmentName", "研发部")
            .putExtra("DepartmentDetailActivityQuerTypeKey", DepartmentPresenter.GetDeparmentDetailByFolderId))
        val used = detail.findViewById<TextView>(R.id.departmentinfo_spaceinfo)!!
        // The used-space text is filled in once the detail has loaded, so the click that opens the
        // space screen waits for it.
        waitFor("the department's detail") { used.text.isNotEmpty() }
        click(detail.findViewById(R.id.departmentinfo_spaceinfo_layout)!!)

        // Robolectric records the started intent instead of launching it; after its target class
        // is checked, that same intent is used to start the space screen, so the extras the detail
        // screen wrote are the ones read.
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(DepartmentDetailSpaceActivity::class.java.name, started.component!!.className)
        val space = start(DepartmentDetailSpaceActivity::class.java, started)
        val total = space.findViewById<TextView>(R.id.departmentinfo_spaceinfo_total)!!
        waitFor("the total") { total.text.isNotEmpty() }
        // Both sides go through sizeToString, so the check does not depend on its format; 3L *
        // 1024 * 1024 is 3145728 bytes.
        assertEquals(CommonFunUtil.sizeToString(3L * 1024 * 1024), total.text.toString())
        val rows = space.findViewById<ListView>(R.id.departmentinfo_spaceinfo_listview)!!
        // Only 测试组 sits below 研发部, so there is exactly one row, and the department itself is not
        // listed.
        waitFor("the sub-department's row") { rows.adapter?.count == 1 }
        // With a null convertView the adapter builds a fresh row for position 0.
        val row = rows.adapter.getView(0, null, rows)
        // The label is the sub-department's name followed by a fixed suffix.
        assertEquals("测试组 已用空间", row.findViewById<TextView>(R.id.departmentinfo_spaceinfo_item_label)!!.text.toString())
        assertEquals(CommonFunUtil.sizeToString(1024L * 1024), row.findViewById<TextView>(R.id.departmentinfo_spaceinfo_item_value)!!.text.toString())
    }

    @Test
    fun aRecycledRowOpensTheDepartmentItShows() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        val me = OlderScreens.corpSignIn(corp, "13900000197", "员工")
        val teams = Teams.of(state)
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        val subs = listOf(teams.addDepartment(corp.id, dep.id, "测试组"), teams.addDepartment(corp.id, dep.id, "运维组"))
        teams.addToDepartment(dep.id, me.userId())
        LoginUtil.connectPomelo(app)
        waitFor("the pomelo session") { Pomelo.of(state).push(me.userId(), "onJoin", emptyMap<String, Any>()) == 1 }
        OlderScreens.olderLogin(me, "13900000197", true)

        // Opened straight away with dep.id under the space screen's own id key, the same key the
        // screen writes into the intent it starts for a row.
        val space = start(DepartmentDetailSpaceActivity::class.java, Intent(app, DepartmentDetailSpaceActivity::class.java)
            .putExtra("DepartmentDetailSpaceActivityIdKey", dep.id).putExtra("departmentName", "研发部"))
        val rows = space.findViewById<ListView>(R.id.departmentinfo_spaceinfo_listview)!!
        // Two sub-departments and no files, so only the row count is awaited.
        waitFor("the sub-departments' rows") { rows.adapter?.count == 2 }
        // The list hands a row scrolled out of sight back to the adapter for another position.
        val recycled = rows.adapter.getView(1, rows.adapter.getView(0, null, rows), rows)
        // The clicked view was first built for position 0 and then rebound to position 1, so the
        // department it opens shows whether the click follows the rebinding.
        click(recycled)

        // Rows follow the adapter's order rather than the order they were created in, so the
        // expected department is found by the name at position 1 rather than taken as subs[1].
        val shown = subs.single { it.name == (rows.adapter.getItem(1) as DepartmentDetailInfo).name }
        val started = shadowOf(space).nextStartedActivity
        // getLongExtra returns 0 when the extra is missing.
        assertEquals(shown.id, started.getLongExtra("DepartmentDetailSpaceActivityIdKey", 0))
        assertEquals(shown.name, started.getStringExtra("departmentName"))
    }
}
