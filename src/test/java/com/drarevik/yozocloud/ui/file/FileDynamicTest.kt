/*
 * Robolectric test of FileDynamicActivity's comment list. It fills the StandIn server's state
 * directly: a named colleague, the signed-in user's file shared to that colleague, and two
 * comments on the file's board, one by each. After the older-channel login, the screen must list
 * exactly one row, the colleague's, with its name, action, comment text and file name. The
 * PomeloClient singleton is stopped after the test.
 */
package com.drarevik.yozocloud.ui.file

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.model.ObjId
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.file.activity.FileDynamicActivity
import com.drarevik.yozocloud.ui.team.OlderScreens
import com.drarevik.yozocloud.ui.team.TeamTests
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.FilesApi
import standin.OldBoardApi
import testsupport.StandIn

/** The older dashboard's 评论 list: the comments others made on the user's files. */
@RunWith(RobolectricTestRunner::class)
class FileDynamicTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Stops the shared PomeloClient so its connection does not carry into the next test.
     */
    @After
    fun closeOlderChannel() = PomeloClient.getInstance().stop()

    @Test
    fun aColleaguesCommentIsListedUnderComments() {
        TeamTests.setUpApp()
        val colleague = StandIn.signUp("13900000298", "pass1234")
        // The name the row is expected to show for the colleague.
        state.accounts[colleague.userId()]!!.name = "同事"
        val me = TeamTests.signIn("13900000297", "员工")
        val file = FilesApi.Files.of(state).addFile(state, me.userId(), 0, "报告.docx", "报告".toByteArray())
        StandIn.http("POST", "/epdrive/api/v1/share/invitations",
            """{"fileId":${file.id},"roleId":2,"targetUserIds":[${colleague.userId()}]}""", me)
        // the comments on the file's board, as the board keeps them: the colleague's, then my own
        for ((n, by) in listOf(1L to colleague.userId(), 2L to me.userId())) {
            // Board object ids come from ObjId of the file id and a running number, in string
            // form; the same string keys the board's objects.
            val id = ObjId(file.id, n).toString()
            OldBoardApi.Boards.of(state).boards.getOrPut(file.id) { OldBoardApi.Board() }.objects[id] = JsonObject().apply {
                addProperty("objId", id); addProperty("objType", 31); addProperty("fileVersion", 0)
                addProperty("creatorId", by); addProperty("visibleScope", 0); addProperty("cTime", System.currentTimeMillis() / 1000)
                // The text field is itself JSON; its Body is what the row quotes after the file
                // name.
                addProperty("text", """{"Type":"Text","Body":"第二段要改"}""")
            }
        }
        OlderScreens.olderLogin(me, "13900000297", false)

        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = start(FileDynamicActivity::class.java, Intent(app, FileDynamicActivity::class.java)
            .putExtra(FileDynamicActivity.ARG_TYPE, 1))
        val list = screen.findViewById<RecyclerView>(R.id.file_dynamic_recycleview)!!
        // The list fills only after the server answers, so the looper is run until it has rows.
        waitFor("the colleague's comment") { (list.adapter?.itemCount ?: 0) > 0 }
        // Exactly one row: the user's own comment is not listed.
        assertEquals(1, list.adapter!!.itemCount)
        val entry = row(list, 0)
        fun text(id: Int) = entry.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("同事", "发表了新评论", "在 报告.docx 中发表了评论：第二段要改", "报告.docx"),
            listOf(text(R.id.dynamic_item_username), text(R.id.dynamic_item_action), text(R.id.dynamic_item_content),
                text(R.id.dynamic_item_filename)))
    }
}
