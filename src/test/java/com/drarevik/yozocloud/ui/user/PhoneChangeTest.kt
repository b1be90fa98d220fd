/*
 * Walks the account screen's phone and password changes against the StandIn server. The phone
 * change first confirms the old number with the code the server sent it, after a wrong code is
 * refused. It then binds the new number with that number's own code, after which the app starts
 * the sign-in screen. The password change is refused on the device for a too-short password, then
 * accepted, and the new password is proved by signing in through StandIn.http.
 */
package com.drarevik.yozocloud.ui.user

import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import cn.db.AppCache
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.next
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.toast
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.ChangeBindInfoActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** The phone number changed with codes sent to the old and the new number. */
@RunWith(RobolectricTestRunner::class)
class PhoneChangeTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun phoneIsChangedAfterAWrongCodeIsRefused() {
        // Initialized before AppCache.getInstance and sign-in, the same order the other user tests
        // keep in @Before.
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        AppCache.getInstance()
        val me = signIn("13900000601", "小周")
        val account = start(ChangeBindInfoActivity::class.java)
        click(account.findViewById<View>(R.id.change_phone)!!)
        // Opening the change screen alone makes the app request a code for the old number; no
        // button is clicked for it.
        val change = next(account)
        waitFor("code to the old number") { state.smsCode("13900000601") != null }
        val oldCode = state.smsCode("13900000601")!!
        // Types a code certain to differ from the one sent: 654321 if the sent code is 123456,
        // otherwise 123456.
        change.findViewById<EditText>(R.id.et_verifyCode)!!.setText(if (oldCode == "123456") "654321" else "123456")
        click(change.findViewById<View>(R.id.bt_confirm)!!)
        // runCatching turns a toast() call that throws, as when nothing has been shown yet, into
        // null, so the wait goes on.
        waitFor("wrong code refused") { runCatching { toast() }.getOrNull() == "验证码错误或已过期" }
        change.findViewById<EditText>(R.id.et_verifyCode)!!.setText(oldCode)
        click(change.findViewById<View>(R.id.bt_confirm)!!)
        // Another activity being started is the sign the old number was accepted; next then builds
        // that screen from the intent.
        waitFor("old number confirmed") { shadowOf(change).peekNextStartedActivity() != null }

        val bind = next(change)
        bind.findViewById<ClearEditText>(R.id.et_phone_number)!!.getmEditText().setText("13900000602")
        click(bind.findViewById<View>(R.id.bt_verify)!!)
        waitFor("code to the new number") { state.smsCode("13900000602") != null }
        bind.findViewById<EditText>(R.id.et_verifyCode)!!.setText(state.smsCode("13900000602"))
        click(bind.findViewById<View>(R.id.bt_confirm)!!)
        // Binding the new number starts another activity; the asserts check it is
        // WelcomeLoginActivity and that the server now holds the new phone.
        waitFor("signed out to sign in again") { shadowOf(bind).peekNextStartedActivity() != null }
        assertEquals(WelcomeLoginActivity::class.java.name, shadowOf(bind).nextStartedActivity.component!!.className)
        assertEquals("13900000602", state.accounts[me.userId()]!!.phone)
    }

    @Test
    fun passwordChangeRefusesAWeakOneThenSignsInWithTheNewOne() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        AppCache.getInstance()
        signIn("13900000603", "小吴")
        val account = start(ChangeBindInfoActivity::class.java)
        click(account.findViewById<View>(R.id.change_login_password)!!)
        val change = next(account)
        change.findViewById<ClearEditText>(R.id.et_old_password)!!.getmEditText().setText("pass1234")
        change.findViewById<EditText>(R.id.et_new_password)!!.setText("12")
        click(change.findViewById<View>(R.id.bt_confirm)!!)
        // Checked with no wait: a two-character password breaks the 6 to 20 character rule, so the
        // toast is shown on the device right after the click.
        assertEquals("新密码为6-20位字母、数字和符号组成", toast())
        change.findViewById<EditText>(R.id.et_new_password)!!.setText("newpass99")
        click(change.findViewById<View>(R.id.bt_confirm)!!)
        waitFor("password changed") { change.isFinishing }
        // Signs in at the server's login endpoint with the new password, encrypted by
        // StandIn.encrypt; status 200 means the change took effect.
        assertEquals(200, StandIn.http("POST", "/auth/api/account/v3/login", """{"app":"appyocloud","id":"13900000603","password":"${StandIn.encrypt("newpass99")}"}""", null).status)
    }
}
