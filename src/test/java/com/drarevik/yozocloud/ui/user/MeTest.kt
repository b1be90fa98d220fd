/*
 * Drives the Me area's activities under Robolectric against the server the StandIn rule provides:
 * sending feedback, binding an email, the about page's terms and the rights page. Each test except
 * the about one signs in through TeamTests.signIn and starts a screen with CalendarTests.start. It
 * then clicks views and checks both the screen and the server state, read through TeamTests.state
 * or StandIn.http. A screen opened from another is built with next, so the click that starts it
 * must come before the matching next call.
 */
package com.drarevik.yozocloud.ui.user

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.AppCache
import cn.db.UserCache
import com.tencent.mmkv.MMKV
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.next
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.toast
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.AboutActivity
import com.drarevik.yozocloud.ui.user.activity.EmailBindActivity
import com.drarevik.yozocloud.ui.user.activity.FeedBackActivity
import com.drarevik.yozocloud.ui.user.activity.PersonRightsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.MeApi
import testsupport.StandIn

/** The Me area's screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    /**
     * JUnit applies this rule around every test here; state and StandIn.http read the server it
     * holds.
     */
    @get:Rule
    val standIn = StandIn()

    @Before
    fun afterSplash() {
        // Runs before each test, so MMKV is initialized before AppCache.getInstance and before any
        // screen starts.
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        AppCache.getInstance()
    }

    @Test
    fun feedbackIsSentListedAndShowsTheAnswer() {
        signIn("13900000101", "小周")
        val screen = start(FeedBackActivity::class.java)
        click(screen.findViewById<View>(R.id.bug_idea)!!)
        screen.findViewById<EditText>(R.id.idea_content)!!.setText("预览大文件时卡住")
        screen.findViewById<EditText>(R.id.contact_way)!!.setText("13900000101")
        val feedback = state.area(MeApi.Feedback::class.java)
        // The count taken before sending lets the wait notice one new ask id, whatever the list
        // held before.
        val before = feedback.askIds().size
        click(screen.findViewById<View>(R.id.commit_idea)!!)
        waitFor("feedback sent") { feedback.askIds().size > before }
        val askId = feedback.askIds().last()
        // Answers on the server side, so the detail screen opened later has an answer to load.
        feedback.answer(askId, "已修复，请更新到最新版本")

        // The title bar's right text opens the list of this user's own feedback.
        click(screen.findViewById<View>(R.id.title)!!.findViewById<View>(R.id.tv_right_text)!!)
        val list = next(screen)
        val rows = list.findViewById<RecyclerView>(R.id.myfile_listview)!!
        // Exactly one row is expected because this account has sent only the one feedback.
        waitFor("my feedback") { rows.adapter!!.itemCount == 1 }
        click(row(rows, 0))
        val detail = next(list)
        waitFor("answer") { detail.findViewById<TextView>(R.id.content)!!.text.isNotEmpty() }
        // The detail prefixes the question with "Q:" and the answer with "A:", each followed by
        // two spaces.
        assertEquals("Q:  预览大文件时卡住", detail.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("A:  已修复，请更新到最新版本", detail.findViewById<TextView>(R.id.content)!!.text.toString())
    }

    @Test
    fun emailIsBoundWithTheCodeTheServerSent() {
        val me = signIn("13900000102", "小吴")
        val screen = start(EmailBindActivity::class.java)
                val code = screen.findViewById<EditText>(R.id.et_verifyCode)!!
        screen.findViewById<ClearEditText>(R.id.et_email)!!.getmEditText().setText("wu@example.com")
        click(screen.findViewById<View>(R.id.bt_verify)!!)
        waitFor("code sent") { state.emailCode("wu@example.com") != null }
        val sent = state.emailCode("wu@example.com")
        // Types a code certain to differ from the one sent: 654321 if the server sent 123456,
        // otherwise 123456, so the first confirm is always wrong.
        code.setText(if (sent == "123456") "654321" else "123456")
        click(screen.findViewById<View>(R.id.bt_confirm)!!)
        // The toast is the app's refusal text for a wrong or expired code.
        waitFor("wrong code refused") { toast() == "验证码错误或已过期" }

        // Retypes the sent code in the same field; the screen finishing is taken as the sign that
        // binding succeeded.
        code.setText(sent)
        click(screen.findViewById<View>(R.id.bt_confirm)!!)
        waitFor("bound") { screen.isFinishing }
        // Both the server's account and the local UserCache copy are checked, so the screen has to
        // update the cached user as well.
        assertEquals("wu@example.com", state.accounts[me.userId()]!!.email)
        assertEquals("wu@example.com", UserCache.getCurrentUser().email)
    }

    @Test
    fun aboutOpensTheServersTermsAndPrivacy() {
        // No sign-in here: the terms link is followed without a user.
        val about = start(AboutActivity::class.java)
        click(about.findViewById<View>(R.id.service)!!)
        val terms = next(about).findViewById<WebView>(R.id.web_view)!!
        // Robolectric's WebView shadow records the loaded URL instead of fetching it, so the page
        // text is checked separately through StandIn.http.
        val url = shadowOf(terms).lastLoadedUrl
        // The URL is the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.endsWith("/account/terms.html#yozoService"))
        assertTrue(StandIn.http("GET", "/account/terms.html", null, null).body.contains("服务条款"))
    }

    @Test
    fun rightsPageShowsTheFreePlanUnpaid() {
        signIn("13900000103", "小郑")
        val screen = start(PersonRightsActivity::class.java)
        val page = screen.findViewById<WebView>(R.id.web_view)!!
        // Waiting for auth= in the URL shows the page was loaded with the user's credentials
        // attached.
        waitFor("rights page") { shadowOf(page).lastLoadedUrl?.contains("auth=") == true }
        val url = shadowOf(page).lastLoadedUrl
        // Cuts the URL at /mIndex to request the same path and query from the server directly; the
        // body must name the user and the free plan.
        val body = StandIn.http("GET", url.substring(url.indexOf("/mIndex")), null, null).body
        assertTrue(body, body.contains("小郑，当前权益：免费用户"))
    }
}
