package com.drarevik.yozocloud.ui.calendar

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.calendar.network.di.moduleCalendar
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** Sign-in, screen start and waiting for the server, shared by the calendar tests. */
object CalendarTests {
    /** Until YoZoApplication is in the build: what it sets up for these screens. */
    fun setUpApp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(moduleCalendar) }
    }

    /** A new user signed in as the app's login leaves it: the session cookies and the user in UserCache. */
    fun signIn(phone: String, name: String = phone): StandIn.Session {
        val session = StandIn.signUp(phone, "pass1234")
        StandIn.server().state.accounts[session.userId()]!!.name = name
        val body = JsonObject().apply {
            addProperty("app", "appyocloud")
            addProperty("id", phone)
            addProperty("password", StandIn.encrypt("pass1234"))
            addProperty("rememberMe", true)
            addProperty("sid", UserCache.getSid())
        }
        val login = RetrofitManager.getOkHttpClient(true, 0).newCall(
            Request.Builder().url(Url.getUrlBuilder(true) + "/auth/api/account/v3/login")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute()
        UserCache.setCurrentUser(Gson().fromJson(login.body!!.string(), MolaUser::class.java))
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

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type)).setup().get()

    /** The activity the given one started last, started as Android would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: fail("no activity started") as Nothing
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }
}
