/*
 * Checks the Me tab of MainActivity after sign-in: it shows the user's name and the cloud space
 * used, and five rows each start their screen, checked against the Intents Robolectric queues for
 * the activity.
 */
package com.drarevik.yozocloud.ui.user

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.db.AppCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.file.activity.CollectionActivity
import com.drarevik.yozocloud.ui.file.activity.DownLoadActivity
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.FeedBackActivity
import com.drarevik.yozocloud.ui.user.activity.PersonRightsActivity
import com.drarevik.yozocloud.ui.user.activity.SettingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** The Me tab shows the account and leads to its screens. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun meTabShowsNameAndSpaceAndItsRowsOpenTheirScreens() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        AppCache.getInstance()
        signIn("13900000301", "小钱")
        val main = start(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.menu_four
        // The space text fills in asynchronously and starts with its fixed prefix once loaded.
        waitFor("space used") { main.findViewById<TextView>(R.id.userspace_text)?.text?.startsWith("云空间") == true }
        assertEquals("小钱", main.findViewById<TextView>(R.id.user_name)!!.text.toString())
        // count drains every Intent started so far, so each later nextStartedActivity is the one
        // the last click started.
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        for ((row, screen) in listOf(R.id.idea to FeedBackActivity::class.java, R.id.recycle_bin to CollectionActivity::class.java,
                R.id.my_download_layout to DownLoadActivity::class.java, R.id.iv_into_person to PersonRightsActivity::class.java,
                R.id.ll_right to SettingActivity::class.java)) {
            // click keeps more than a second between clicks, so OnMultiClickListener does not drop
            // consecutive row clicks.
            click(main.findViewById<View>(row)!!)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
