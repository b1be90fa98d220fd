/*
 * Covers team, department and enterprise public folders through the real activities. Each test
 * seeds server state through Teams and FilesApi, opens the main screen, clicks an entry of the My
 * files header and starts the Intent that click produced. Screens started after that are taken
 * with CalendarTests.next, and dialogs come from ShadowDialog. Assertions check both what the
 * screens show and the server records after each action, for example a team's new name, or no
 * joined teams after dissolving. The last test goes through the Me tab to the enterprise screen
 * instead.
 */
package com.drarevik.yozocloud.ui.team

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.zalrefen.ClearEditText
import cn.zalrefen.YZTitleNormalBar
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.next
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.file.adapter.MyFileAdapter
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.corpSignIn
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.team.activity.DepartmentActivity
import com.drarevik.yozocloud.ui.team.activity.EnterPrisePubActivity
import com.drarevik.yozocloud.ui.team.activity.TeamListActivity
import com.drarevik.yozocloud.ui.user.activity.EnterpriseInfoActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.FilesApi
import standin.Teams
import testsupport.StandIn

/** Team, department and enterprise public folders, a team's settings, and the enterprise from the Me tab. */
@RunWith(RobolectricTestRunner::class)
class TeamFolderTest {
    /**
     * The rule supplies the server whose state the tests seed and check.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * setUpApp runs before every test, ahead of any sign-in.
     */
    @Before
    fun setUp() = TeamTests.setUpApp()

    /**
     * These are getters, so each access calls Teams.of and FilesApi.Files.of on the current state.
     */
    private val teams get() = Teams.of(state)
    private val files get() = FilesApi.Files.of(state)

    /**
     * Waits until the file list's adapter holds an entry with that name; a missing file fails
     * through waitFor's timeout, not an assertion.
     */
    private fun listed(screen: Activity, name: String) {
        val list = screen.findViewById<RecyclerView>(R.id.recycle_last)!!
        waitFor(name) { (list.adapter as MyFileAdapter).data.any { it.name == name } }
    }

    /** The main screen on its My files tab. */
    private fun myFiles(): Activity = start(MainActivity::class.java).also {
        // Setting selectedItemId switches to the tab as a tap would.
        it.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.menu_two
    }

    /** What the entry of the My files list header starts. */
    private fun open(main: Activity, entry: Int): Intent {
        // The header entry may not be laid out yet, so the test waits until the view exists and is
        // shown before clicking it.
        waitFor("my files header") { main.findViewById<View>(entry)?.isShown == true }
        click(main.findViewById<View>(entry)!!)
        // peek leaves the Intent queued and nextStartedActivity then removes it, so a later open
        // on the same screen sees only the Intent its own click produced.
        waitFor("next screen") { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun teamListOpensTheTeamFolderWhoseSettingsRenameAndDissolveIt() {
        val me = signIn("13900000040", "队长")
        // The team is created from the signed-in user's account record, which makes that user its
        // owner.
        val team = teams.newPacket(state.accounts[me.userId()]!!, "设计组", "")
        files.addFile(state, me.userId(), team.folderId, "方案.docx", "内容".toByteArray())
        // The Intent from the header click is started as TeamListActivity, whose first row opens
        // the team folder.
        val list = start(TeamListActivity::class.java, open(myFiles(), R.id.ll_team))
        click(row(list.findViewById(R.id.teamlist)!!, 0))
        val folder = next(list)
        listed(folder, "方案.docx")
        click(folder.findViewById<View>(R.id.ll_right)!!)
        val settings = next(folder)
        // Waits for the download switch to become visible, which the test takes as the manager's
        // view of the settings having loaded.
        waitFor("manager's view") { settings.findViewById<View>(R.id.downloadSet_Switch)!!.visibility == View.VISIBLE }
        click(settings.findViewById<View>(R.id.tv_right_text)!!)
        val notice = next(settings)
        // The title field is a ClearEditText, and its inner EditText is reached through
        // getmEditText.
        notice.findViewById<ClearEditText>(R.id.value_title)!!.getmEditText().setText("周会")
        notice.findViewById<EditText>(R.id.value_content)!!.setText("周五下午三点")
        click(notice.findViewById<View>(R.id.tv_publish)!!)
        // The notice screen finishes once publishing is done, so isFinishing marks the request as
        // returned.
        waitFor("notice published") { notice.isFinishing }
        // The published notice is then read back in the dialog the folder screen opens from
        // ll_right_more.
        click(folder.findViewById<View>(R.id.ll_right_more)!!)
        waitFor("notice shown") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_notice_title)?.text == "周会" }
        click(settings.findViewById<View>(R.id.tv_group_name)!!)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ClearEditText>(R.id.new_edit1)!!.getmEditText().setText("产品组")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        // team is the server-side record, so its name changes only once the rename reaches the
        // server.
        waitFor("renamed") { team.name == "产品组" }
        click(settings.findViewById<View>(R.id.tv_btn)!!)
        // btn_set confirms the dissolve dialog.
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_set)!!)
        waitFor("dissolved") { settings.isFinishing }
        // After dissolving, the owner has no joined teams left.
        assertTrue(teams.joinedPackets(me.userId()).isEmpty())
    }

    @Test
    fun aRenamePostedBeforeTheTeamFolderOpensShowsInItsTitle() {
        val me = signIn("13900000046", "队长")
        teams.newPacket(state.accounts[me.userId()]!!, "设计组", "")
        // postSticky keeps the event for subscribers that register later, so the folder screen
        // opened afterwards must show this name instead of the stored one.
        EventBus.getDefault().postSticky(MessageEvent(EventBusMessage.teamNameChange, "产品组"))
        val list = start(TeamListActivity::class.java, open(myFiles(), R.id.ll_team))
        click(row(list.findViewById(R.id.teamlist)!!, 0))
        assertEquals("产品组", next(list).findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.text)
    }

    @Test
    fun aPushedTopicChangeKeepsTheTeamNameTheSettingsShow() {
        val me = signIn("13900000047", "队长")
        teams.newPacket(state.accounts[me.userId()]!!, "设计组", "")
        val list = start(TeamListActivity::class.java, open(myFiles(), R.id.ll_team))
        click(row(list.findViewById(R.id.teamlist)!!, 0))
        val folder = next(list)
        // The event carries an empty name; the settings opened next must still show the name the
        // team was created with.
        EventBus.getDefault().post(MessageEvent(EventBusMessage.teamNameChange, "")) // as PomeloClient posts a topic change
        click(folder.findViewById<View>(R.id.ll_right)!!)
        assertEquals("设计组", next(folder).findViewById<TextView>(R.id.tv_group_name)!!.text.toString())
    }

    @Test
    fun departmentFoldersAndTheEnterprisePublicFolder() {
        val corp = state.addCorp("永中科技")
        val me = corpSignIn(corp, "13900000050", "员工")
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        // corpSignIn returns the Account itself, so its id is used here instead of userId().
        teams.addToDepartment(dep.id, me.id)
        files.addFile(state, me.id, dep.folderId, "周报.docx", "内容".toByteArray())
        val main = myFiles()
        // The header's department entry opens the department list; its first row opens the
        // department folder.
        val list = start(DepartmentActivity::class.java, open(main, R.id.ll_enterprise_department))
        click(row(list.findViewById(R.id.teamlist)!!, 0))
        listed(next(list), "周报.docx")

        // The public folder's id comes from the FileInfo extra in the Intent, so the file is added
        // there before the screen starts and loads.
        val pub = open(main, R.id.ll_enterprise_share)
        files.addFile(state, me.id, (pub.getSerializableExtra("FileInfo") as FileInfo).fileId, "制度.pdf", "内容".toByteArray())
        val pubScreen = start(EnterPrisePubActivity::class.java, pub)
        assertEquals("企业公共文档", pubScreen.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.text)
        listed(pubScreen, "制度.pdf")
    }

    @Test
    fun enterpriseFromTheMeTabInvitesByQrCodeAndListsMyRequestsToJoin() {
        val corp = state.addCorp("永中科技")
        corpSignIn(corp, "13900000060", "员工")
        val main = start(MainActivity::class.java)
        // menu_four is the Me tab, where the enterprise entry lives.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.menu_four
        val info = start(EnterpriseInfoActivity::class.java, open(main, R.id.more_enterpriseinfo_layout))
        val corps = info.findViewById<RecyclerView>(R.id.enterprise_recyclerview)!!
        // The first corporation row's QR entry opens a dialog, and its create button starts the QR
        // code screen.
        click(row(corps, 0).findViewById<View>(R.id.ercode_layout)!!)
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_create_ercode)!!)
        val qrCode = next(info)
        // The image has a drawable only once the code has been generated.
        waitFor("QR code") { qrCode.findViewById<ImageView>(R.id.ercode_image)!!.drawable != null }

        // A join request from the same phone to a second corporation; ll_right on the enterprise
        // screen opens the list of the user's own requests, which must hold exactly that one.
        teams.apply(state.addCorp("云端科技").udid, "13900000060", "员工", 1000000)
        click(info.findViewById<View>(R.id.ll_right)!!)
        val requests = next(info).findViewById<RecyclerView>(R.id.apply_recyclerview)!!
        waitFor("my request") { requests.adapter!!.itemCount == 1 }
        assertEquals("云端科技", row(requests, 0).findViewById<TextView>(R.id.enterprise_name_text)!!.text)
    }
}

