/*
 * Runs the settings screen's three actions in one test. It does a version check with no newer
 * version and again after one is added to the server, clears the cache through its confirm dialog,
 * and picks the sign-in duration from a popup list. Each step is checked on the toast, the latest
 * dialog or the account on the server.
 */
package com.drarevik.yozocloud.ui.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.AppCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.toast
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.SettingActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn

/** The settings screen checks the version, clears the cache and sets how long sign-in lasts. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun versionCheckPromptsForANewerVersionCacheClearsAndSignInLastsThirtyDays() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        MMKV.initialize(app)
        AppCache.getInstance()
        val me = signIn("13900000501", "小赵")
        val screen = start(SettingActivity::class.java)
        click(screen.findViewById<View>(R.id.check_version_layout)!!)
        // With no newer version on the server yet, the check ends in the up-to-date toast;
        // runCatching counts no toast yet as not matching.
        waitFor("up to date") { runCatching { toast() }.getOrNull() == "当前已是最新版本~" }

        // Adds a 3.0.9 entry to the server's versions, so the next check finds a version the
        // prompt must name.
        state.addVersion(mapOf("productId" to "1", "version" to "3.0.9", "updateMode" to 2, "updateUrl" to "/apk/3.0.9",
            "filename" to "yozocloud-3.0.9.apk", "descripion" to "修复已知问题"))
        click(screen.findViewById<View>(R.id.check_version_layout)!!)
        waitFor("update prompt") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_version)?.text?.contains("3.0.9") == true }
        // Dismissed so the next ShadowDialog.getLatestDialog call returns the cache-clear dialog
        // instead.
        ShadowDialog.getLatestDialog().dismiss()

        click(screen.findViewById<View>(R.id.tv_clear_cache)!!)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_set)!!)
        // Compared with the A0529 string resource rather than a copy of its text.
        assertEquals(app.getString(R.string.A0529), toast())

        click(screen.findViewById<View>(R.id.tv_token_time)!!)
        val options = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.right_recyclerview)!!
        // The third row of the duration list is the thirty-day option, which the server records as
        // tokenDays 30.
        click(row(options, 2))
        waitFor("thirty days") { state.accounts[me.userId()]!!.tokenDays == 30 }
    }
}
