/*
 * Drives MainActivity's bottom navigation against one signed-in user with one recently accessed
 * file. The first test visits tabs in an order that returns to tabs one and two after others. On
 * each tab it waits for that tab's content: the recent-file list, the apps list or the user's
 * name. The second test empties the user's memberships before start, then expects the home tab's
 * file and the user tab's name. `setUp` runs `TeamTests.setUpApp` before each test.
 */
package com.drarevik.yozocloud.ui.main

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.db.UserCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.team.TeamTests
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.FilesApi
import testsupport.StandIn

/** The tabs: going back to a tab shown before shows it again as the user left it. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = TeamTests.setUpApp()

    @Test
    fun everyTabShowsItsContentWhenTheUserGoesBackToIt() {
        val me = signIn("13900000901", "小周")
        val file = FilesApi.Files.of(state).addFile(state, me.userId(), 0, "计划.docx", "内容".toByteArray())
        // The file gets an access time for this user; tabs one and two are then expected to list
        // exactly one file in `recycle_last`.
        file.accessedBy[me.userId()] = System.currentTimeMillis()
        val main = start(MainActivity::class.java)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!
        // Every step is null-safe: until the list exists with a BaseQuickAdapter, `files()` is
        // null and the wait keeps polling.
        fun files() = (main.findViewById<RecyclerView>(R.id.recycle_last)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size
        // Tabs one and two are revisited after other tabs were shown.
        for (tab in listOf(R.id.menu_one, R.id.menu_two, R.id.menu_one, R.id.menu_three, R.id.menu_four, R.id.menu_two, R.id.menu_one)) {
            tabs.selectedItemId = tab
            when (tab) {
                // A non-empty apps list is enough for tab three.
                R.id.menu_three -> waitFor("the apps") { (main.findViewById<RecyclerView>(R.id.appliance_rv)?.adapter?.itemCount ?: 0) > 0 }
                R.id.menu_four -> waitFor("the user's name") { main.findViewById<TextView>(R.id.user_name)?.text?.toString() == "小周" }
                else -> waitFor("the file on tab $tab") { files() == 1 }
            }
        }
    }

    @Test
    fun aUserWithAnEmptyMembershipListStartsOnTheMainScreen() {
        val me = signIn("13900000902", "小吴")
        // Memberships are replaced with an empty list and saved back before the main screen
        // starts.
        UserCache.setCurrentUser(UserCache.getCurrentUser().apply { memberships = ArrayList() })
        FilesApi.Files.of(state).addFile(state, me.userId(), 0, "周报.docx", "内容".toByteArray())
            .accessedBy[me.userId()] = System.currentTimeMillis()
        val main = start(MainActivity::class.java)
        waitFor("the file on the home tab") {
            (main.findViewById<RecyclerView>(R.id.recycle_last)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 1
        }
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.menu_four
        // The name set at sign-in must show on tab four.
        waitFor("the user's name") { main.findViewById<TextView>(R.id.user_name)?.text?.toString() == "小吴" }
    }
}
