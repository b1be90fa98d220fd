/*
 * Walks through account deletion. The detail screen shows the masked account; the check screen
 * sends an SMS code that the test reads back from the server state; the result screen's confirm
 * starts the success screen and then the sign-in screen. The second test replaces the
 * participantTeams function in state.holdings so that the first check throws, expects the check to
 * pass on a retry, and restores the original in a finally block.
 */
package com.drarevik.yozocloud.ui.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.db.AppCache
import com.tencent.mmkv.MMKV
import cn.db.UserCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.next
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.AccountLogoutCheckActivity
import com.drarevik.yozocloud.ui.user.activity.AccountLogoutSuccessActivity
import com.drarevik.yozocloud.ui.user.activity.AccoutLogoutDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Account
import testsupport.StandIn
import java.util.function.ToIntFunction

/** Deleting the account, from its explanation to the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun accountIsDeletedWithTheCodeSentToItsPhone() {
        // The same setup as TeamTests.setUpApp, needed before any sign-in.
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        AppCache.getInstance()
        val me = signIn("13900000201", "小孙")
        // The login type and account decide the detail screen's text, which masks 13900000201 as
        // 139****0201.
        UserCache.setLoginUserType("phone")
        UserCache.setAccount("13900000201")
        val detail = start(AccoutLogoutDetailActivity::class.java)
        assertEquals("申请将账号139****0201（手机）注销", detail.findViewById<TextView>(R.id.tv_account)!!.text.toString())
        click(detail.findViewById<View>(R.id.tv_next)!!)
        val check = next(detail)
        check.findViewById<cn.zalrefen.ClearEditText>(R.id.et_clearedit)!!.getmEditText().setText("13900000201")
        click(check.findViewById<View>(R.id.bt_verify)!!)
        // The server keeps the code it sent for each phone, so a non-null code means the request
        // arrived.
        waitFor("code sent") { state.smsCode("13900000201") != null }
        check.findViewById<EditText>(R.id.et_verifyCode)!!.setText(state.smsCode("13900000201"))
        click(check.findViewById<View>(R.id.tv_confirm)!!)
        waitFor("checked") { shadowOf(check).peekNextStartedActivity() != null }
        val result = next(check)
        assertEquals("账号检测通过", result.findViewById<TextView>(R.id.tv_check_result)!!.text.toString())
        click(result.findViewById<View>(R.id.tv_confirm)!!)
        // Collected across polls, because the two screens can be started in either order and over
        // several looper runs.
        val started = HashSet<String>()
        waitFor("success screen, then sign-in") {
            // Drains every queued Intent on each poll; generateSequence stops at the first null.
            generateSequence { shadowOf(result).nextStartedActivity }.forEach { started.add(it.component!!.className) }
            started.containsAll(listOf(AccountLogoutSuccessActivity::class.java.name, WelcomeLoginActivity::class.java.name))
        }
        // The account must be gone from the server's accounts.
        assertFalse(state.accounts.containsKey(me.userId()))
    }

    @Test
    fun aCheckThatFailedIsAskedForAgainBeforeTheAccountIsCancelled() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        AppCache.getInstance()
        signIn("13900000202", "小钱")
        // Kept so the finally block can put it back; it may be null.
        val teams = state.holdings["participantTeams"]
        var failed = false
        // Only the first call throws, which fails the check screen's initial check; later calls go
        // to the saved function, or give 0 when there was none.
        state.holdings["participantTeams"] = ToIntFunction<Account> { a ->
            if (!failed) { failed = true; throw IllegalStateException("busy") }
            teams?.applyAsInt(a) ?: 0
        }
        try {
            val check = start(AccountLogoutCheckActivity::class.java)
            waitFor("check failed") { failed }
            check.findViewById<cn.zalrefen.ClearEditText>(R.id.et_clearedit)!!.getmEditText().setText("13900000202")
            click(check.findViewById<View>(R.id.bt_verify)!!)
            waitFor("code sent") { state.smsCode("13900000202") != null }
            check.findViewById<EditText>(R.id.et_verifyCode)!!.setText(state.smsCode("13900000202"))
            val confirm = check.findViewById<View>(R.id.tv_confirm)!!
            click(confirm)
            // Confirm is clicked again on each poll until a screen starts, since early tries may
            // still meet the failed check; click itself keeps a gap of more than a second between
            // clicks.
            waitFor("checked") { shadowOf(check).peekNextStartedActivity() != null || false.also { click(confirm) } }
            val result = next(check)
            assertEquals("账号检测通过", result.findViewById<TextView>(R.id.tv_check_result)!!.text.toString())
        } finally {
            // Restores the saved function, or removes the key when there was none, so holdings end
            // as they began.
            if (teams == null) state.holdings.remove("participantTeams") else state.holdings["participantTeams"] = teams
        }
    }
}
