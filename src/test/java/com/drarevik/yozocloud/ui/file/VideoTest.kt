/*
 * Checks VideoActivity with a file held by the StandIn server. The download endpoint returns the
 * address, and the screen is started with that address as its url extra. Robolectric's
 * ShadowVideoView lets the test read the video path and state and fire the prepared callback
 * itself. After that the wait dialog must be gone, and the back button must finish the screen.
 */
package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.OpenTests.click
import com.drarevik.yozocloud.ui.file.OpenTests.view
import com.drarevik.yozocloud.ui.file.activity.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import testsupport.StandIn
import kotlin.random.Random

/** A video file plays from its download address, with a wait dialog until the player is ready. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun videoPlaysFromItsAddress() {
        val session = OpenTests.signIn("13800000911")
        val node = OpenTests.files().addFile(StandIn.server().state, session.userId(), 0, "会议录像.mp4", Random.nextBytes(5000))
        val url = StandIn.http("GET", "/epdrive/api/v1/public/file/download/${node.id}/0", null, session).body
        // The address must end with the file's name in percent-encoded form. The address itself is
        // the assertion message, so a failure prints it.
        assertTrue(url, url.endsWith("/%E4%BC%9A%E8%AE%AE%E5%BD%95%E5%83%8F.mp4"))

        val screen = OpenTests.start(VideoActivity::class.java, Intent().putExtra("url", url))
        val player = shadowOf(screen.view<VideoView>(R.id.videoview_view))
        assertEquals(url, player.videoPath)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        // Before preparation the latest dialog, the wait dialog, is still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // No media is really loaded, so the test calls the prepared listener itself with a null
        // player; the dialog must close in response.
        player.onPreparedListener.onPrepared(null)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        click(screen.view(R.id.back))
        assertTrue(screen.isFinishing)
    }
}
