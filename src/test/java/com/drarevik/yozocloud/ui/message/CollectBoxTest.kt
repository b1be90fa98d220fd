/*
 * Checks the collect boxes: their list screen has three tabs, for boxes to hand in to, copied to
 * me and received, and a box row opens a screen showing that box's files. Boxes are seeded
 * straight into the StandIn server state, or in the second test made through the create screen,
 * and then looked for on the list, which can also be reached from the My files tab. CalendarTests
 * does the starting, clicking and waiting. The lists fill from the server asynchronously, so every
 * check waits until the names match.
 */
package com.drarevik.yozocloud.ui.message

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.welrolor.FileInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxListActivity
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.message.MessageTests.state
import com.drarevik.yozocloud.ui.team.OlderScreens
import com.drarevik.yozocloud.ui.team.TeamTests
import com.drarevik.yozocloud.ui.team.activity.CreateMsBoxActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.EmailBoxApi
import standin.FilesApi
import testsupport.StandIn

/**
 * Collect boxes: the three tabs list the boxes to hand in to, copied to me and received; a box opens on its files; a
 * box made in its settings screen opens from My files.
 */
@RunWith(RobolectricTestRunner::class)
class CollectBoxTest {
    /**
     * The rule supplies the server whose state holds the boxes and files.
     */
    @get:Rule
    val standIn = StandIn()

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.recycle_last)!!

    /**
     * The list's rows are FileInfo entries, so names reads them straight from the adapter's data.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adapter(screen: Activity) = list(screen).adapter as BaseQuickAdapter<FileInfo, *>

    private fun names(screen: Activity) = adapter(screen).data.map { it.name }

    @Test
    fun theTabsListTheBoxesAndABoxShowsItsFiles() {
        val owner = MessageTests.other("13800000651", "李雷")
        val me = CalendarTests.signIn("13800000652", "韩梅梅")
        val boxes = EmailBoxApi.Boxes.of(state)
        val ownerAccount = state.accounts[owner.userId()]!!
        // Adding the signed-in user as a contributor makes this a box to hand in to, shown on the
        // first tab.
        boxes.create(state, ownerAccount, "三月报销", 0).contributors.add(me.userId())
        // Adding the user as a copy makes this box appear on the second tab.
        boxes.create(state, ownerAccount, "周报汇总", 0).copies.add(me.userId())
        // A box the user owns is one they receive, shown on the third tab.
        val mine = boxes.create(state, state.accounts[me.userId()]!!, "简历收集", 0)
        mine.contributors.add(owner.userId())
        // The file goes into the box's folder and is uploaded by the box's owner, who is a
        // contributor.
        FilesApi.Files.of(state).addFile(state, owner.userId(), mine.folderId, "张三简历.pdf", "pdf".toByteArray())

        val screen = CalendarTests.start(EmailBoxListActivity::class.java)
        CalendarTests.waitFor("the boxes to hand in to") { names(screen) == listOf("三月报销") }
        val tabs = screen.findViewById<TabLayout>(R.id.tab_collect_folder)!!
        // Selecting a tab reloads the list, so each tab's names are waited for before the next tab
        // is chosen.
        tabs.getTabAt(1)!!.select()
        CalendarTests.waitFor("the boxes copied to me") { names(screen) == listOf("周报汇总") }
        tabs.getTabAt(2)!!.select()
        CalendarTests.waitFor("the boxes I receive") { names(screen) == listOf("简历收集") }

        // Adapter positions count the header views first, so headerLayoutCount is the position of
        // the first box row.
        CalendarTests.click(CalendarTests.row(list(screen), adapter(screen).headerLayoutCount).findViewById(R.id.file_item_layout)!!)
        val box = CalendarTests.next(screen)
        assertEquals(EmailBoxFileActivity::class.java, box.javaClass)
        CalendarTests.waitFor("the box's files") { names(box) == listOf("张三简历.pdf") }
        // The box screen is titled with the box's name.
        assertEquals("简历收集", box.findViewById<cn.zalrefen.YZTitleNormalBar>(R.id.rx_title_bar)!!.titleTv.text.toString())
    }

    @Test
    fun aBoxMadeInItsSettingsOpensFromMyFiles() {
        // TeamTests.setUpApp is called before the corporate sign-in and the older login flow
        // below.
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        // A second member gives the contributor picker someone other than the signed-in user to
        // offer.
        state.addCorpMember(corp, "13800000654", "李雷", "pass1234", false)
        val me = OlderScreens.corpSignIn(corp, "13800000653", "韩梅梅")
        OlderScreens.olderLogin(me, "13800000653", true)
        val make = CalendarTests.start(CreateMsBoxActivity::class.java)
        make.findViewById<EditText>(R.id.et_msbox_name)!!.setText("简历收集")
        CalendarTests.click(make.findViewById(R.id.tv_msbox_date)!!)
        // Pressing the date picker's positive button accepts the date it opens on.
        CalendarTests.click((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        CalendarTests.click(make.findViewById(R.id.tv_msbox_contributors)!!)
        // The contacts dialog is filled from the server, so it is waited for until it lists
        // exactly one contact.
        CalendarTests.waitFor("the contacts") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 1 }
        val contacts = ShadowDialog.getLatestDialog() as AlertDialog
        // Ticks the only contact and confirms the pick with the positive button.
        contacts.listView.performItemClick(null, 0, 0)
        CalendarTests.click(contacts.getButton(DialogInterface.BUTTON_POSITIVE))
        CalendarTests.click(make.findViewById(R.id.bt_ok)!!)
        // The screen finishes once the box has been made.
        CalendarTests.waitFor("the box made") { make.isFinishing }

        val main = CalendarTests.start(MainActivity::class.java)
        // Setting selectedItemId switches to the My files tab, just as tapping it would.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.menu_two
        // The collect-box entry appears only once the tab has loaded, so the wait is for it to be
        // shown.
        CalendarTests.waitFor("the collect boxes entry") { main.findViewById<View>(R.id.ll_enterprise_emailbox)?.isShown == true }
        CalendarTests.click(main.findViewById(R.id.ll_enterprise_emailbox)!!)
        val screen = CalendarTests.next(main)
        // The new box is one the user receives, so it is listed on the third tab.
        screen.findViewById<TabLayout>(R.id.tab_collect_folder)!!.getTabAt(2)!!.select()
        CalendarTests.waitFor("the box I receive") { names(screen) == listOf("简历收集") }
        CalendarTests.click(CalendarTests.row(list(screen), adapter(screen).headerLayoutCount).findViewById(R.id.file_item_layout)!!)
        assertEquals(EmailBoxFileActivity::class.java, CalendarTests.next(screen).javaClass)
    }
}
