package com.drarevik.yozocloud.ui.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starting screens the way the app starts them, and waiting for the stand-in server. */
object StartTests {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** A start after the first: the terms were agreed to and the welcome pages seen. */
    fun agreedBefore() {
        app.getSharedPreferences("firstEnter", android.content.Context.MODE_PRIVATE).edit()
            .putBoolean("isAgainEntryApp", true).commit()
    }

    /** Types into the sign-in screen's account field, ticks the terms and goes on. */
    fun enterAccount(screen: Activity, account: String) {
        val input = screen.findViewById<com.drarevik.yozocloud.ui.user.widget.AdvancedAutoCompleteTextView>(
            com.drarevik.yozocloud.R.id.input_email)!!
        input.autoCompleteTextView.setText(account)
        click(screen.findViewById(com.drarevik.yozocloud.R.id.cb_check_policy)!!)
        click(screen.findViewById(com.drarevik.yozocloud.R.id.tv_next)!!)
    }

    /** The launcher's intent, as the home screen sends it. */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Starts the activities the app asks for (waiting for its timers and the server) until it asks
     * for `cls`, e.g. the ad screen of an earlier test's ad on the way to the sign-in.
     */
    fun <T : Activity> next(cls: Class<T>): T {
        var found: Intent? = null
        waitFor("${cls.simpleName} to start") {
            var intent = shadowOf(app).nextStartedActivity
            while (intent != null && found == null) {
                if (intent.component?.className == cls.name) found = intent else if (intent.component != null) start(intent)
                intent = shadowOf(app).nextStartedActivity
            }
            found != null
        }
        return cls.cast(start(found!!))!!
    }

    /** Runs the main looper (its clock too) while the network answers, until done() holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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
}
