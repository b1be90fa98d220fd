package com.drarevik.yozocloud.ui.message

import android.widget.TextView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.message.MessageTests.state
import com.drarevik.yozocloud.ui.message.MessageTests.waitText
import com.drarevik.yozocloud.ui.message.activity.MessageInviteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.Teams
import testsupport.StandIn

/** Invitations to a team: accepted in the dialog joins the team, declined leaves it. */
@RunWith(RobolectricTestRunner::class)
class InvitationTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun aTeamInvitationIsAcceptedAndAnotherDeclined() {
        val owner = MessageTests.other("13800000621", "李雷")
        val me = CalendarTests.signIn("13800000622", "韩梅梅")
        val teams = Teams.of(state)
        val first = teams.newPacket(state.accounts[owner.userId()]!!, "市场部", "")
        val second = teams.newPacket(state.accounts[owner.userId()]!!, "销售部", "")
        for (p in listOf(first, second)) {
            StandIn.http("POST", "/epdrive/api/v1/packet/packetMember",
                "[{\"packetId\":${p.id},\"targetId\":${me.userId()},\"roleId\":${Teams.EDITOR}}]", owner)
            // Keeps the two invitations from landing in the same millisecond, because the test
            // expects the team created second in row 0.
            Thread.sleep(5)
        }

        val invites = CalendarTests.start(MessageInviteActivity::class.java)
        waitText(invites, 0, R.id.tv_to_do, "处理")
        assertTrue(MessageTests.text(invites, 0, R.id.tv_message_detail)!!.endsWith("邀请您加入团队【销售部】"))
        val list = invites.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycle_view)!!
        CalendarTests.click(CalendarTests.row(list, 0).findViewById<TextView>(R.id.tv_to_do)!!)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("销售部", dialog.findViewById<TextView>(R.id.tv_title_name)!!.text.toString())
        CalendarTests.click(dialog.findViewById(R.id.tv_right)!!)
        // Once accepted, the handled invitation is expected in row 1, and the still-pending one
        // takes row 0, as the next assertion checks.
        waitText(invites, 1, R.id.tv_to_do, "已同意")
        assertTrue(second.member(me.userId())!!.joined)

        assertEquals("处理", MessageTests.text(invites, 0, R.id.tv_to_do))
        CalendarTests.click(CalendarTests.row(list, 0).findViewById<TextView>(R.id.tv_to_do)!!)
        CalendarTests.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left)!!)
        CalendarTests.waitFor("the declined invitation") {
            MessageTests.text(invites, 0, R.id.tv_to_do) != "处理"
        }
        // Compared as a set because the order of the two handled rows is not pinned down.
        assertEquals(setOf("已同意", "已拒绝"), setOf(MessageTests.text(invites, 0, R.id.tv_to_do), MessageTests.text(invites, 1, R.id.tv_to_do)))
        assertNull(first.member(me.userId()))
    }
}
