/*
 * Walks the presenter's side of a salon. The presenter opens a two-page PDF on the board, starts a
 * salon from the page's panel, and a listener joins through its own push session. The test then
 * checks that the audience count shows in the popup and that a page turn reaches the listener as a
 * centre whose y maps to page 1. Finally the presenter hands over to the listener and closes, and
 * the salon record must disappear. The popup reference is saved before the hand-over, because
 * `popup()` later returns a different window.
 */
package com.drarevik.yozocloud.ui.file.board

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.click
import com.drarevik.yozocloud.ui.calendar.CalendarTests.row
import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity
import com.drarevik.yozocloud.ui.file.board.BoardTests.popup
import com.drarevik.yozocloud.ui.file.board.BoardTests.waitFor
import com.drarevik.yozocloud.ui.old.widget.ImagePdfRenderContainer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

/** The presenter's side of a board: set up, an audience member joins and sees the page turn, hand over, close. */
@RunWith(RobolectricTestRunner::class)
class PresentTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun stop() = BoardTests.stop()

    @Test
    fun presentAFileToAnAudience() {
        val listener = StandIn.signUp("13900000302", "pass1234")
        val me = BoardTests.signIn("13900000301", "主讲人")
        val file = BoardTests.pdf(me, "方案.pdf", 2, listener)
        val board = BoardTests.openBoard(file.id) as FileBoardCtlActivity
        val pager = BoardTests.pages(board)
        // An adapter count of 2 means the two-page PDF has been read into the pager.
        waitFor("the pages") { pager.adapter!!.count == 2 }

        // The page's create panel offers the salon (ElementCreateSelectPanel's salon item).
        BoardTests.find(board, ImagePdfRenderContainer::class.java).first().onClickSalonView()
        waitFor("the start popup") { popup()?.isShowing == true }
        click(popup()!!.contentView.findViewById(R.id.bt_start)!!)
        val salons = BoardTests.salons
        // Both the server's salon record and the visible salon label must be present before
        // continuing.
        waitFor("the salon") { salons[file.id] != null && board.findViewById<View>(R.id.tv_salon)!!.visibility == View.VISIBLE }
        assertEquals(me.userId(), salons[file.id]!!.speakerId)

        val member = BoardTests.Member(listener)
        // The listener joins from its own session, as it would from another device.
        member.request("netDrive.fileHandler.joinSalon", JSONObject().put("salonId", salons[file.id]!!.id))
        click(board.findViewById(R.id.tv_salon)!!)
        // Tapping the salon label shows the audience popup, whose count label must reach one.
        waitFor("the audience") { popup()?.contentView?.findViewById<TextView>(R.id.tv_audience)?.text.toString() == "观众(1)" }

        // Turning the page: the audience is told the new page's centre (its page is y / 20).
        waitFor("the page drawn") { BoardTests.drawn(board) }
        pager.currentItem = 1
        // Worked example: a centre y from 20 up to just under 40 gives 1 after integer division by
        // 20, the second page; y below 20 gives 0.
        waitFor("the page turn") { member.salonMessages().any { it.optInt("type") == 15 && it.getJSONObject("lgCenter").getDouble("y").toInt() / 20 == 1 } }

        // Hand over to the listener (AudiencePopUpWindow), then close the salon.
        val continued = popup()!!
        click(continued.contentView.findViewById(R.id.bt_transfer)!!)
        // Row 0 is the only audience member, the listener.
        click(row(popup()!!.contentView.findViewById<RecyclerView>(R.id.rcv_audience_transfer)!!, 0))
        waitFor("the hand-over") { salons[file.id]!!.speakerId == listener.userId() }
        click(continued.contentView.findViewById(R.id.bt_close)!!)
        waitFor("the close") { board.findViewById<View>(R.id.tv_salon)!!.visibility == View.GONE }
        // Closing removes the salon record from the server state.
        assertNull(salons[file.id])
        // The member must receive a salon message of type 1 after the close.
        waitFor("the audience told") { member.salonMessages().any { it.optInt("type") == 1 } }
        member.close()
    }
}
