/*
 * Walks the audience's side of a salon. Another user sets up a salon on a shared two-page PDF
 * before this user opens the board, and this user watches from the salon popup. A broadcast
 * page-turn message must move the pager to index 1, and unwatching must remove the user from the
 * audience. A second test opens a shared markdown file and expects the board to show it through a
 * WebView.
 */
package com.drarevik.yozocloud.ui.file.board

import android.view.View
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.click
import com.drarevik.yozocloud.ui.file.board.BoardTests.popup
import com.drarevik.yozocloud.ui.file.board.BoardTests.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

/** The audience's side of a board: join a presentation, follow the presenter's page turn, leave. */
@RunWith(RobolectricTestRunner::class)
class WatchTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun stop() = BoardTests.stop()

    @Test
    fun watchAPresentation() {
        val speaker = StandIn.signUp("13900000312", "pass1234")
        val me = BoardTests.signIn("13900000311", "听众")
        val file = BoardTests.pdf(speaker, "方案.pdf", 2, me)
        val presenter = BoardTests.Member(speaker)
        // The salon exists before the board opens, so the board finds it already running.
        presenter.request("netDrive.fileHandler.setUpSalon", JSONObject().put("fileId", file.id.toString()))

        val board = BoardTests.openBoard(file.id)
        val pager = BoardTests.pages(board)
        val salon = board.findViewById<View>(R.id.tv_salon)!!
        // The label and both pages must be ready before the salon is tapped.
        waitFor("the salon entry") { salon.visibility == View.VISIBLE && pager.adapter!!.count == 2 }
        click(salon)
        waitFor("the salon popup") { popup()?.isShowing == true }
        click(popup()!!.contentView.findViewById(R.id.bt_watch)!!)
        // The same audiences collection is checked by the joining wait and the leaving wait.
        val audiences = BoardTests.salons[file.id]!!.audiences
        waitFor("the joining") { audiences.contains(me.userId()) }

        // The presenter shows page 2: its centre's y is 20 to 40.
        presenter.request("netDrive.fileHandler.broadcastSalon", JSONObject().put("fileId", file.id.toString()).put("message",
            JSONObject("{\"type\":15,\"fileDim\":\"2D\",\"versionDisp\":0,\"lgCenter\":{\"x\":3.8,\"y\":25},\"winW2DocW\":1}")))
        waitFor("the page turn") { pager.currentItem == 1 }

        // A second tap on the label brings back the popup that holds the leave button.
        click(salon)
        click(popup()!!.contentView.findViewById(R.id.bt_unwatch)!!)
        waitFor("the leaving") { !audiences.contains(me.userId()) }
        presenter.close()
    }

    @Test
    fun aMarkdownFileShowsInTheBoardsTextView() {
        val owner = StandIn.signUp("13900000314", "pass1234")
        val me = BoardTests.signIn("13900000313", "读者")
        // This runs after signIn, whose own format list lacks md, so md is added here before the
        // file opens.
        com.drarevik.yozocloud.utils.CommonFunUtil.setSupportFileFormat(listOf("pdf", "docx", "md"), listOf("pdf", "docx", "md"))
        val file = BoardTests.file(owner, "说明.md", "# 标题".toByteArray(), me, 1)
        val board = BoardTests.openBoard(file.id)
        // Every WebView in the board is searched for one that last loaded the bundled mdDisplay
        // page.
        waitFor("the markdown view") { BoardTests.find(board, android.webkit.WebView::class.java)
            .any { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl == "file:/android_asset/codemirror/mdDisplay.html" } }
    }
}
