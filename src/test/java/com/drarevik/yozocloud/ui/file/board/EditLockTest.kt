/*
 * Checks that tapping edit on the board moves a collaborator's edit lock to the owner. The owner
 * shares a .docx with an editor at role 3, and the editor locks it through its own push session.
 * The owner then opens the board and taps edit. The test expects PreviewActivity in edit mode, the
 * lock naming the owner, the WebView loading the intent's url and the title showing the name
 * without its extension. `BoardTests.stop` in @After ends boards and the older push session.
 */
package com.drarevik.yozocloud.ui.file.board

import android.webkit.WebView
import cn.zalrefen.YZTitleNormalBar
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.click
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity
import com.drarevik.yozocloud.ui.file.board.BoardTests.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** Editing from the board: the owner frees a collaborator's edit lock and takes it for his own editing, in the document's editor. */
@RunWith(RobolectricTestRunner::class)
class EditLockTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun stop() = BoardTests.stop()

    @Test
    fun editUnlocksAndLocksTheFile() {
        val editor = StandIn.signUp("13900000322", "pass1234")
        val me = BoardTests.signIn("13900000321", "所有者")
        val file = BoardTests.file(me, "报告.docx", "报告".toByteArray(), editor, 3)
        val other = BoardTests.Member(editor)
        // Member.request waits for the answer, so the lock is already recorded when `file.extra`
        // is read on the next line.
        other.request("netDrive.fileHandler.lockFile", JSONObject().put("fileId", file.id.toString()))
        assertEquals(editor.userId(), file.extra["lockedByUser"])

        val board = BoardTests.openBoard(file.id)
        click(board.findViewById(R.id.edit)!!)
        var edit: android.content.Intent? = null
        // The edit tap leads to a started activity; the wait polls Robolectric's record of it
        // while idling the main looper.
        waitFor("the editor") { edit = shadowOf(board).nextStartedActivity; edit != null }
        assertEquals(PreviewActivity::class.java.name, edit!!.component!!.className)
        assertTrue(edit!!.getBooleanExtra("isEdit", false))
        assertEquals(me.userId(), file.extra["lockedByUser"])
        // Robolectric only records the intent, so the test builds PreviewActivity from it to check
        // what it loads.
        val editing = Robolectric.buildActivity(PreviewActivity::class.java, edit).setup().get()
        assertEquals(edit!!.getStringExtra("url"), shadowOf(editing.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("报告", editing.findViewById<YZTitleNormalBar>(R.id.rx_title_bar)!!.text)
        // The member's client is closed here because `BoardTests.stop` does not close Member
        // sessions.
        other.close()
    }
}
