package com.drarevik.yozocloud.ui.team

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.AppCache
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.file.adapter.RightPopupAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import standin.Account
import standin.State
import testsupport.StandIn
import java.time.Duration

/** Sign-in, waiting and the pickers, shared by the sharing and team tests. */
object TeamTests {
    val state: State get() = StandIn.server().state

    /** What the splash sets up before the screens after it. */
    fun setUpApp() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        AppCache.getInstance()
    }

    /** Runs the main looper (its clock too, so that views lay out) until done() holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private var lastClick = 0L

    /** Clicks a view; OnMultiClickListener drops a click within a second of the last one. */
    fun click(view: View) {
        Thread.sleep(maxOf(0L, lastClick + 1001 - System.currentTimeMillis()))
        view.performClick()
        lastClick = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** A personal account signed in as the app's password login leaves it. */
    fun signIn(phone: String, name: String): StandIn.Session {
        UserCache.setIsEnterprise(false)
        return CalendarTests.signIn(phone, name)
    }

    /** An enterprise member signed in as the app's enterprise login leaves it. */
    fun corpSignIn(corp: State.Corp, phone: String, name: String): Account {
        val a = state.addCorpMember(corp, phone, name, "pass1234", false)
        val body = JsonObject().apply {
            addProperty("app", "appyocloud"); addProperty("id", phone)
            addProperty("password", StandIn.encrypt("pass1234")); addProperty("cropUserId", corp.id)
        }
        val login = RetrofitManager.getOkHttpClient(true, 0).newCall(
            Request.Builder().url(Url.getUrlBuilder(true) + "/api/corp/v2/v3/login")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute()
        UserCache.setCurrentUser(Gson().fromJson(login.body!!.string(), MolaUser::class.java))
        UserCache.setIsEnterprise(true)
        UserCache.setAccount(phone)
        return a
    }

    /** The text of the last toast (YZToastUtil shows it in its own view). */
    fun toast(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tip_text)!!.text.toString()

    fun row(list: RecyclerView, i: Int): View {
        // A popup's list whose data changed while it was hidden lays out again only when asked.
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null || false.also { list.requestLayout() } }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Picks the entry named so in the role popup on the screen. */
    fun choose(name: String) {
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.right_recyclerview)!!
        click(row(popup, (popup.adapter as RightPopupAdapter).data.indexOfFirst { it.name == name }))
    }

    /** Starts the picker the screen started for a result, acts on it, hands its result back. */
    fun <T : Activity> picker(from: Activity, type: Class<T>, act: (T) -> Unit) {
        val started = shadowOf(from).nextStartedActivityForResult
        val picker = start(type, started.intent)
        act(picker)
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }
}
