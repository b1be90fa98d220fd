package com.drarevik.yozocloud.ui.message

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.db.UserCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.pomelo.PomeloClient
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.calendar.activity.CalendarMessageDialogActivity
import com.drarevik.yozocloud.ui.message.MessageTests.state
import com.drarevik.yozocloud.ui.message.activity.MessageActivity
import com.drarevik.yozocloud.ui.user.activity.UserMessageDialogActivity
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Messages
import standin.Pomelo
import testsupport.StandIn

/** Pushes over pomelo: a new message updates the count, a reminder opens its dialog, a sign-in elsewhere signs out. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun pushesReachTheSignedInApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val me = CalendarTests.signIn("13800000641", "韩梅梅")
        val centre = CalendarTests.start(MessageActivity::class.java)
        MessageTests.connectPomelo(me.userId())
        val pomelo = Pomelo.of(state)

        Messages.of(state).appMessage(me.userId(), 9, "系统通知", "您的空间即将用满", null, null)
        // The centre is already open and updates row 2 from the push alone.
        MessageTests.waitText(centre, 2, R.id.tv_message_num, "1")

        Messages.of(state).appMessage(me.userId(), 7, "日历", "评审 即将开始", null, null)
        val apps = shadowOf(app)
        CalendarTests.waitFor("the reminder dialog") {
            // Robolectric records started activities without running them, so the queue is drained
            // until the reminder dialog's intent turns up among them.
            generateSequence { apps.nextStartedActivity }.any { it.component?.className == CalendarMessageDialogActivity::class.java.name }
        }

        pomelo.kick(me.userId(), "您的账号已在其他设备登录")
        var kicked: Intent? = null
        CalendarTests.waitFor("the kick dialog") {
            // The intent is kept so the dialog can be built from it below.
            kicked = apps.nextStartedActivity
            kicked?.component?.className == UserMessageDialogActivity::class.java.name
        }
        // Builds the recorded dialog from its intent, since it was only queued and not launched.
        val dialog = CalendarTests.start(UserMessageDialogActivity::class.java, kicked!!)
        assertEquals("您的账号已在其他设备登录", dialog.findViewById<TextView>(R.id.tv_message_detail)!!.text.toString())
        CalendarTests.click(dialog.findViewById(R.id.tv_btn)!!)
        CalendarTests.waitFor("the sign-in screen") {
            apps.nextStartedActivity?.component?.className == WelcomeLoginActivity::class.java.name
        }
        assertNull(UserCache.getCurrentUser())
        assertEquals(false, PomeloClient.getInstance(app).isConnected)
    }
}
