/*
 * Checks that the mail notification switches on NotifySettingActivity show the server's setting
 * and that switching one off is kept. open starts a fresh screen and waits until the share switch
 * is checked, which it is at first in both tests, so that state marks the server's answer as
 * arrived. Each test signs in, connects pomelo for that user, clicks switches, then opens a new
 * screen to read back what the server stored.
 */
package com.drarevik.yozocloud.ui.user

import android.app.Activity
import android.widget.Switch
import cn.db.UserCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.message.MessageTests
import com.drarevik.yozocloud.ui.user.activity.NotifySettingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

/** The mail notification switches show the server's setting; one turned off stays off. */
@RunWith(RobolectricTestRunner::class)
class NotifySettingTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Finds a Switch by id; a missing view fails with a NullPointerException.
     */
    private fun switch(screen: Activity, id: Int) = screen.findViewById<Switch>(id)!!

    /** The screen, once it shows the server's setting (share mails are on in both cases here). */
    private fun open(): Activity {
        val screen = CalendarTests.start(NotifySettingActivity::class.java)
        CalendarTests.waitFor("the server's setting") { switch(screen, R.id.sw_share_user_notify).isChecked }
        return screen
    }

    @Test
    fun uploadMailsAreTurnedOffAndStayOff() {
        // connectPomelo takes the signed-in user's id, so sign-in has to run first.
        MessageTests.connectPomelo(CalendarTests.signIn("13900000131", "小吴").userId())
        val screen = open()
        assertTrue(switch(screen, R.id.sw_file_upload_notify).isChecked)
        assertTrue(switch(screen, R.id.sw_notify_permission).isChecked)

        switch(screen, R.id.sw_file_upload_notify).performClick()
        // A second screen reads the setting anew, so a switch shown off here proves the server
        // stored the change.
        val again = open()
        assertFalse(switch(again, R.id.sw_file_upload_notify).isChecked)
        assertTrue(switch(again, R.id.sw_notify_permission).isChecked)
    }

    @Test
    fun twoSwitchesTurnedOffAtOnceBothStayOff() {
        CalendarTests.signInMember("13900000132")
        // signInMember's result is not used, so the user id comes from UserCache instead.
        MessageTests.connectPomelo(UserCache.getCurrentUser().userId)
        val screen = open()
        // the second is turned off before the first one's answer
        switch(screen, R.id.sw_file_upload_notify).performClick()
        switch(screen, R.id.sw_share_user_notify).performClick()
        val again = CalendarTests.start(NotifySettingActivity::class.java)
        // Waits on the comment switch rather than through open, because the share switch is turned
        // off here and open's wait would never see it checked.
        CalendarTests.waitFor("the server's setting") { switch(again, R.id.sw_file_comment_notify).isChecked }
        assertFalse(switch(again, R.id.sw_file_upload_notify).isChecked)
        assertFalse(switch(again, R.id.sw_share_user_notify).isChecked)
    }
}
