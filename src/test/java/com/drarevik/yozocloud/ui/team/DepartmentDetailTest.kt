/*
 * Tests DepartmentDetailActivity when it is opened by a department's folder id. Each test signs in
 * a corp member, adds them to a new department under the corp's root, and connects Pomelo. Before
 * starting the screen it waits until a push reaches exactly one session. One test puts a 3 MiB
 * file in the folder and waits for the space line to show that size as CommonFunUtil formats it.
 * The other opens the member list, recreates the screen, sends a department broadcast, and checks
 * that back returns to the department's page without closing the screen.
 */
package com.drarevik.yozocloud.ui.team

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import cn.beldelix.CommonFunUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.pomelo.presenter.DepartmentPresenter
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.corpSignIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.team.activity.DepartmentDetailActivity
import com.drarevik.yozocloud.ui.team.fragment.DepartmentDetailFragment
import com.drarevik.yozocloud.ui.team.fragment.DepartmentDetailMemberListFragment
import com.drarevik.yozocloud.utils.LoginUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.FilesApi
import standin.Pomelo
import standin.Teams
import testsupport.StandIn

/** A department's detail: what its folder holds is the space it uses. */
@RunWith(RobolectricTestRunner::class)
class DepartmentDetailTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun departmentDetailShowsTheSpaceItsFolderHolds() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        val me = corpSignIn(corp, "13900000081", "员工")
        val teams = Teams.of(state)
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        teams.addToDepartment(dep.id, me.id)
        // 3 × 1024 × 1024 = 3,145,728 zero bytes. The screen must show this size as sizeToString
        // formats the same number.
        FilesApi.Files.of(state).addFile(state, me.id, dep.folderId, "周报.docx", ByteArray(3 * 1024 * 1024))
        LoginUtil.connectPomelo(app)
        // The wait ends when push reports exactly one session reached, that is, once the app's
        // Pomelo connection has joined.
        waitFor("the pomelo session") { Pomelo.of(state).push(me.id, "onJoin", emptyMap<String, Any>()) == 1 }

        // As the department folder's menu starts it (MolaFileBaseActivity): by the folder's id.
        val screen = start(DepartmentDetailActivity::class.java, Intent(app, DepartmentDetailActivity::class.java)
            .putExtra("DepartmentDetailActivityIdKey", dep.folderId).putExtra("departmentName", "研发部")
            .putExtra("DepartmentDetailActivityQuerTypeKey", DepartmentPresenter.GetDeparmentDetailByFolderId))
        val space = screen.findViewById<TextView>(R.id.departmentinfo_spaceinfo)!!
        waitFor("the department's space") { space.text.toString() == CommonFunUtil.sizeToString(3L * 1024 * 1024) }
    }

    @Test
    fun theMemberListStaysAfterARecreationAndRefreshes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        val me = corpSignIn(corp, "13900000220", "员工")
        val teams = Teams.of(state)
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        teams.addToDepartment(dep.id, me.id)
        LoginUtil.connectPomelo(app)
        waitFor("the pomelo session") { Pomelo.of(state).push(me.id, "onJoin", emptyMap<String, Any>()) == 1 }
        // Built with a controller rather than start, so that the screen can be recreated later.
        val screen = Robolectric.buildActivity(DepartmentDetailActivity::class.java, Intent(app, DepartmentDetailActivity::class.java)
            .putExtra("DepartmentDetailActivityIdKey", dep.folderId).putExtra("departmentName", "研发部")
            .putExtra("DepartmentDetailActivityQuerTypeKey", DepartmentPresenter.GetDeparmentDetailByFolderId)).setup()
        // The member count text fills in only once the department's detail has arrived.
        waitFor("the member count") { screen.get().findViewById<TextView>(R.id.departmentinfo_memberlist)!!.text.isNotEmpty() }
        click(screen.get().findViewById(R.id.departmentinfo_member_layout)!!)
        // Exactly one fragment must be visible, or single throws.
        fun shown() = screen.get().supportFragmentManager.fragments.single { it.isVisible }
        waitFor("the member list") { shown() is DepartmentDetailMemberListFragment }

        // Rotated while the member list shows, then a member joins (a department message comes in).
        screen.recreate()
        // Right after recreation, before the looper runs, the member list must already be the
        // visible fragment.
        assertTrue(shown() is DepartmentDetailMemberListFragment)
        // LocalBroadcastManager delivers through the main looper, so the receivers run only at the
        // idle on the next line.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.drarevik.yozocloud.FileMessageComing").putExtra("type", 61).putExtra("fileId", dep.folderId))
        shadowOf(Looper.getMainLooper()).idle()
        // Back leaves the member list for the department's page.
        screen.get().onBackPressed()
        waitFor("the department's page") { shown() is DepartmentDetailFragment }
        // Back must only leave the member list; the activity itself stays open.
        assertFalse(screen.get().isFinishing)
    }
}
