package com.drarevik.yozocloud.ui.team

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.beldelix.CommonFunUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.pomelo.presenter.DepartmentPresenter
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.team.TeamTests.corpSignIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.team.activity.DepartmentDetailActivity
import com.drarevik.yozocloud.utils.LoginUtil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        FilesApi.Files.of(state).addFile(state, me.id, dep.folderId, "周报.docx", ByteArray(3 * 1024 * 1024))
        LoginUtil.connectPomelo(app)
        waitFor("the pomelo session") { Pomelo.of(state).push(me.id, "onJoin", emptyMap<String, Any>()) == 1 }

        // As the department folder's menu starts it (MolaFileBaseActivity): by the folder's id.
        val screen = start(DepartmentDetailActivity::class.java, Intent(app, DepartmentDetailActivity::class.java)
            .putExtra("DepartmentDetailActivityIdKey", dep.folderId).putExtra("departmentName", "研发部")
            .putExtra("DepartmentDetailActivityQuerTypeKey", DepartmentPresenter.GetDeparmentDetailByFolderId))
        val space = screen.findViewById<TextView>(R.id.departmentinfo_spaceinfo)!!
        waitFor("the department's space") { space.text.toString() == CommonFunUtil.sizeToString(3L * 1024 * 1024) }
    }
}
