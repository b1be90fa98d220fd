/*
 * Tests file sharing under Robolectric, with every test starting from TeamTests.setUpApp. The link
 * test opens InviteShareFileActivity and turns on the link, its role, password and time limit,
 * copy, QR code and third-party share, checking each step against Shares in `state`. A personal
 * account reaches the same screen from the main file list and sees the password option hidden. The
 * enterprise tests check the owner's tile, invite from DepartmentListActivity, and change or
 * remove a department's role through popups.
 */
package com.drarevik.yozocloud.ui.team

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.UserCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.calendar.CalendarTests.next
import com.drarevik.yozocloud.ui.file.activity.InviteShareFileActivity
import com.drarevik.yozocloud.ui.file.adapter.MyFileAdapter
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.drarevik.yozocloud.ui.file.widget.QRCodeDialog
import com.drarevik.yozocloud.ui.team.TeamTests.choose
import com.drarevik.yozocloud.ui.team.TeamTests.corpSignIn
import com.drarevik.yozocloud.ui.team.TeamTests.picker
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.DepartmentListActivity
import com.drarevik.yozocloud.ui.user.adapter.DepartmentListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import cn.zalrefen.ClearEditText
import cn.zalrefen.YZTitleNormalBar
import org.robolectric.shadows.ShadowDialog
import standin.FilesApi
import standin.Shares
import standin.Teams
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Runs before each test, so every test starts from the same app setup.
     */
    @Before
    fun setUp() = TeamTests.setUpApp()

    /**
     * A getter, so each read goes to the current `state`.
     */
    private val shares get() = Shares.of(state)

    @Test
    fun shareAFileByLink() {
        val me = signIn("13900000030", "文件主人")
        // A paid plan ending a day from now (86_400_000 ms); its rights are fetched next and
        // stored, and the password and time-limit options depend on them.
        state.setPlan(me.userId(), "超级会员", System.currentTimeMillis() + 86_400_000)
        // The rights are fetched as this member and stored directly, not left to the main screen
        // as in the next test.
        UserCache.setUserRightsResponse(StandIn.http("GET", "/epdrive/api/v1/pulbic/product/rights", null, me).body)
        val file = FilesApi.Files.of(state).addFile(state, me.userId(), 0, "方案.docx", "内容".toByteArray())
        val screen = start(InviteShareFileActivity::class.java, Intent().putExtra("fileId", file.id))
        // The content layout stays hidden while no link is open.
        waitFor("link state") { screen.findViewById<View>(R.id.linkshare_content_layout)?.visibility == View.GONE }
        val switch = screen.findViewById<View>(R.id.linkshare_switch)!!
        click(switch)
        // The server's link and the switch's selected state must agree before going on.
        waitFor("link open") { shares.openLink(file.id) != null && switch.isSelected }

        click(screen.findViewById<View>(R.id.authority_layout)!!)
        choose("可下载")
        waitFor("link role") { shares.openLink(file.id).roleId == Shares.DOWNLOAD }
        click(screen.findViewById<View>(R.id.file_password_switch)!!)
        val password = screen.findViewById<TextView>(R.id.open_file_password)!!
        // The password is created on the server, and the screen must show that same value.
        waitFor("password") { shares.openLink(file.id).password.isNotEmpty() && password.text.toString() == shares.openLink(file.id).password }
        click(screen.findViewById<View>(R.id.time_limit_switch)!!)
        waitFor("expiry") { shares.openLink(file.id).expireTime > System.currentTimeMillis() }

        click(screen.findViewById<View>(R.id.interlinking_layout)!!)
        val link = shares.openLink(file.id)
        // The clipboard holds the link URL, two spaces and the password: code abc with password
        // 1234 gives "<baseUrl>/s/abc  查看密码：1234".
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("${StandIn.server().baseUrl()}/s/${link.code}  查看密码：${link.password}", clip)
        click(screen.findViewById<View>(R.id.ercode_layout)!!)
        val qr = ShadowDialog.getLatestDialog() as QRCodeDialog
        // Only that the QR dialog holds a bitmap is checked, not what it encodes.
        assertNotNull((qr.findViewById<ImageView>(R.id.qrCode_imageView)!!.drawable as BitmapDrawable).bitmap)
        qr.dismiss()
        click(screen.findViewById<View>(R.id.wechat_layout)!!)
        // Under Robolectric the app is not installed, so this share only shows the install tip as
        // a toast.
        assertEquals(screen.getString(R.string.tip_please_install_wechat), TeamTests.toast())

        click(switch)
        // Turning the switch off asks for confirmation, and the link closes only after the
        // positive button.
        click((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        waitFor("link closed") { shares.openLink(file.id) == null && !switch.isSelected }
    }

    @Test
    fun aPersonalAccountTurnsOnItsFilesLinkFromMyFiles() {
        val me = signIn("13900000031", "文件主人")
        val file = FilesApi.Files.of(state).addFile(state, me.userId(), 0, "计划.docx", "内容".toByteArray())
        // the main screen stores the account's rights as it does after every sign-in
        val main = start(MainActivity::class.java)
        // menu_two selects the tab whose list is recycle_last.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.menu_two
        val list = main.findViewById<RecyclerView>(R.id.recycle_last)!!
        val files = list.adapter as MyFileAdapter
        // The rights are awaited along with the file, so they are stored before the share screen
        // opens.
        waitFor("the file and the rights") { files.data.size == 1 && UserCache.getUserRightsResponse() != null }
        // headerLayoutCount skips the adapter's header rows, so this is the first file's row.
        click(row(list, files.headerLayoutCount).findViewById<View>(R.id.share_file_layout)!!)
        val screen = next(main)
        waitFor("link state") { screen.findViewById<View>(R.id.linkshare_content_layout)?.visibility == View.GONE }
        val switch = screen.findViewById<View>(R.id.linkshare_switch)!!
        click(switch)
        waitFor("link open") { shares.openLink(file.id) != null && switch.isSelected }
        // an unpaid account gets no password or time limit
        assertEquals(View.GONE, screen.findViewById<View>(R.id.file_password_layout)!!.visibility)
    }

    @Test
    fun theOwnersNameShowsOnItsTile() {
        val me = corpSignIn(state.addCorp("永中科技"), "13900000042", "文件主人")
        val file = FilesApi.Files.of(state).addFile(state, me.id, 0, "报价.xlsx", "内容".toByteArray())
        val screen = start(InviteShareFileActivity::class.java, Intent().putExtra("fileId", file.id))
        // the collaborators' grid comes in with the file's answer
        waitFor("collaborators") { screen.findViewById<RecyclerView>(R.id.inviteshare_recycleview)?.adapter?.itemCount == 2 }
        // Position 0 is the tile that opens the picker in the tests below, and position 1 is the
        // owner.
        val owner = row(screen.findViewById(R.id.inviteshare_recycleview)!!, 1)
        assertEquals("文件主人", owner.findViewById<TextView>(R.id.contact_name)!!.text.toString())
        assertEquals("所有者", owner.findViewById<TextView>(R.id.contact_role_text)!!.text.toString())
    }

    @Test
    fun aColleagueUnpickedInTheSearchLeavesHisDepartmentOut() {
        val corp = state.addCorp("永中科技")
        val teams = Teams.of(state)
        // 0 is passed as the parent department id.
        val sales = teams.addDepartment(corp.id, 0, "销售部")
        teams.addToDepartment(sales.id, state.addCorpMember(corp, "13900000044", "销售甲", "pass1234", false).id)
        // 财务乙 is in no department, while 销售甲 is in 销售部.
        val other = state.addCorpMember(corp, "13900000045", "财务乙", "pass1234", false)
        val me = corpSignIn(corp, "13900000043", "文件主人")
        val file = FilesApi.Files.of(state).addFile(state, me.id, 0, "报价.xlsx", "内容".toByteArray())
        val screen = start(InviteShareFileActivity::class.java, Intent().putExtra("fileId", file.id))
        waitFor("collaborators") { screen.findViewById<RecyclerView>(R.id.inviteshare_recycleview)?.adapter?.itemCount == 2 }
        // Tile 0 opens the organisation picker.
        click(row(screen.findViewById(R.id.inviteshare_recycleview)!!, 0))
        picker(screen, DepartmentListActivity::class.java) { pick ->
            val list = pick.findViewById<RecyclerView>(R.id.recycle_bin_list)!!
            waitFor("organisation") { (list.adapter as DepartmentListAdapter).data.isNotEmpty() }
            val search = pick.findViewById<ClearEditText>(R.id.et_search)!!.getmEditText()
            search.setText("销售甲")
            waitFor("found") { (list.adapter as DepartmentListAdapter).data.singleOrNull()?.name == "销售甲" }
            // The first click picks 销售甲 and the second one unpicks it.
            click(row(list, 0).findViewById<View>(R.id.ll_choose)!!)
            click(row(list, 0).findViewById<View>(R.id.ll_choose)!!)
            search.setText("财务乙")
            waitFor("found") { (list.adapter as DepartmentListAdapter).data.singleOrNull()?.name == "财务乙" }
            click(row(list, 0).findViewById<View>(R.id.ll_choose)!!)
            // tv_add confirms the picks.
            click(pick.findViewById<View>(R.id.tv_add)!!)
        }
        waitFor("invited") { shares.participants(file.id).isNotEmpty() }
        // Only 财务乙 is invited; after the unpick, neither 销售甲 nor 销售部 is among the participants.
        assertEquals(listOf(other.id), shares.participants(file.id).map { it.targetId })
    }

    @Test
    fun inviteADepartmentChangeItsRoleAndRemoveIt() {
        val corp = state.addCorp("永中科技")
        val teams = Teams.of(state)
        val sales = teams.addDepartment(corp.id, 0, "销售部")
        teams.addToDepartment(sales.id, state.addCorpMember(corp, "13900000041", "销售甲", "pass1234", false).id)
        val me = corpSignIn(corp, "13900000040", "文件主人")
        val file = FilesApi.Files.of(state).addFile(state, me.id, 0, "报价.xlsx", "内容".toByteArray())
        val screen = start(InviteShareFileActivity::class.java, Intent().putExtra("fileId", file.id))
        waitFor("collaborators") { screen.findViewById<RecyclerView>(R.id.inviteshare_recycleview)?.adapter?.itemCount == 2 }
        val tiles = screen.findViewById<RecyclerView>(R.id.inviteshare_recycleview)!!
        click(row(tiles, 0))
        picker(screen, DepartmentListActivity::class.java) { pick ->
            val list = pick.findViewById<RecyclerView>(R.id.recycle_bin_list)!!
            waitFor("organisation") { list.adapter!!.itemCount > 0 }
            // Row 0 is 销售部, as the target id asserted below shows.
            click(row(list, 0).findViewById<View>(R.id.ll_choose)!!)
            // The title bar's right text opens the role popup; its row 2 gives the EDIT role
            // asserted below.
            click(pick.findViewById<YZTitleNormalBar>(R.id.yz_title_view)!!.getmRightTextTv())
            val roles = shadowOf(pick.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.bubbleRecycleView)!!
            click(row(roles, 2))
            click(pick.findViewById<View>(R.id.tv_add)!!)
        }
        // The grid grows from 2 to 3 tiles once the department is added.
        waitFor("department invited") { shares.participants(file.id).size == 1 && tiles.adapter!!.itemCount == 3 }
        assertEquals(sales.id, shares.participants(file.id)[0].targetId)
        assertEquals(Shares.EDIT, shares.participants(file.id)[0].roleId)

        // Row 2 is the tile of the department just invited.
        click(row(tiles, 2))
        // Kept so the wait below can see the popup close.
        val roles = shadowOf(screen.application).latestPopupWindow
        choose("可下载")
        // the server holds the role before the screen has its answer, which closes the popup
        waitFor("role changed") { shares.participants(file.id)[0].roleId == Shares.DOWNLOAD && !roles.isShowing }
        click(row(tiles, 2))
        choose("移除")
        // Removing the department drops it on the server and takes the grid back to 2 tiles.
        waitFor("removed") { shares.participants(file.id).isEmpty() && tiles.adapter!!.itemCount == 2 }
    }
}
