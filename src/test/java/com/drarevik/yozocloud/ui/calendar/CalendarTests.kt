package com.drarevik.yozocloud.ui.calendar

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.widget.picker.WheelView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn
import java.time.Duration

/** Sign-in, screen start and waiting for the server, shared by the calendar tests. */
object CalendarTests {
    /** A new user signed in as the app's login leaves it: the session cookies and the user in UserCache. */
    fun signIn(phone: String, name: String = phone): StandIn.Session {
        val session = StandIn.signUp(phone, "pass1234")
        StandIn.server().state.accounts[session.userId()]!!.name = name
        return login("/auth/api/account/v3/login", phone, 0)
    }

    /** A new member of a new enterprise, signed in to it; `colleagues` are added to it by name. */
    fun signInMember(phone: String, vararg colleagues: String): List<Long> {
        val state = StandIn.server().state
        val corp = state.addCorp("企业$phone")
        val ids = colleagues.mapIndexed { i, name -> state.addCorpMember(corp, phone.dropLast(1) + (i + 1), name, "pass1234", false).id }
        state.addCorpMember(corp, phone, phone, "pass1234", false)
        login("/api/corp/v2/v3/login", phone, corp.id)
        UserCache.setIsEnterprise(true)
        return ids
    }

    private fun login(path: String, phone: String, corpId: Long): StandIn.Session {
        val body = JsonObject().apply {
            addProperty("app", "appyocloud")
            addProperty("id", phone)
            addProperty("password", StandIn.encrypt("pass1234"))
            addProperty("rememberMe", true)
            addProperty("cropUserId", corpId)
            addProperty("sid", UserCache.getSid())
        }
        val reply = RetrofitManager.getOkHttpClient(true, 0).newCall(
            Request.Builder().url(Url.getUrlBuilder(true) + path)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute()
        val session = StandIn.Session()
        session.user = JsonParser.parseString(reply.body!!.string()).asJsonObject
        reply.headers("Set-Cookie").forEach {
            val value = it.substring(it.indexOf('=') + 1, it.indexOf(';'))
            if (it.startsWith("access_token=")) session.accessToken = value
            if (it.startsWith("refresh_token=")) session.refreshToken = value
        }
        UserCache.setCurrentUser(Gson().fromJson(session.user, MolaUser::class.java))
        return session
    }

    /** Runs the main looper while the network answers, until done() holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private var lastClick = 0L

    /** Clicks a view; OnMultiClickListener drops a click within a second of the last one. */
    fun click(view: View) {
        Thread.sleep(maxOf(0L, lastClick + 1001 - System.currentTimeMillis()))
        view.performClick()
        lastClick = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** In the time picker shown last, turns a wheel (R.id.year_month_day, hour...) on by `rows` and confirms. */
    fun pick(wheel: Int, rows: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val hour = dialog.findViewById<WheelView>(wheel)!!
        val x = hour.width / 2f
        val y = hour.height / 2f
        val t = SystemClock.uptimeMillis()
        hour.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        hour.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - rows * hour.height / 5f, 0))
        hour.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - rows * hour.height / 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val buttons = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT)
        buttons[0].performClick()
    }

    /** Clicks row `position` of the list in the popup window shown last. */
    fun clickPopupRow(listId: Int, position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        val list = popup.contentView.findViewById<RecyclerView>(listId)!!
        if (list.childCount == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
            popup.contentView.measure(spec, spec)
            popup.contentView.layout(0, 0, 1000, 1000)
        }
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The text of the toast shown last (YZToastUtil's own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tip_text)?.text?.toString()

    /** Row `position` of a list, laid out first if it was not yet. */
    fun row(list: RecyclerView, position: Int): View {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Confirms the dialog shown last (YZCommonDialog's right button). */
    fun confirmDialog() = click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_set)!!)

    /** Clicks a view of the popup window shown last. */
    fun clickInPopup(id: Int) = click(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow.contentView.findViewById(id)!!)

    /** The server's answer (BaseResp data) to a GET by the user. */
    fun get(session: StandIn.Session, pathAndQuery: String) =
        StandIn.http("GET", pathAndQuery, null, session).json().get("data")

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type)).setup().get()

    /** The activity the given one started last, started as Android would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: fail("no activity started") as Nothing
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }
}
