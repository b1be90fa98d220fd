/*
 * Checks marking up a PDF page from a comment's panel, end to end. A one-page PDF and a comment
 * object are put straight into the server state. The test then calls the older login directly,
 * waits for its push channel and opens the file's board through BoardControl. It starts
 * ChatActivity for the comment, follows the scribble entry into ImgPdfMarkerActivity and draws a
 * stroke with touch events. The test then expects a stroke object on the board and a single mark
 * message on the comment that names the stroke and a PDF page object.
 */
package com.drarevik.yozocloud.ui.file.markup

import android.app.Application
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.molaandroid.BoardControl
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.chat.activity.ChatActivity
import com.drarevik.yozocloud.ui.chat.widget.ContentView
import com.drarevik.yozocloud.ui.file.activity.ImgPdfMarkerActivity
import com.drarevik.yozocloud.ui.old.widget.PathView
import com.drarevik.yozocloud.ui.team.TeamTests
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.db.preference.UserCache as OlderUserCache
import com.drarevik.yozocloud.model.MolaUser as OlderUser
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.FilesApi
import standin.OldBoardApi
import standin.OldChatApi
import testsupport.StandIn
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import java.io.ByteArrayOutputStream

/** Marking up a PDF page from a comment's panel: the strokes go to the file's board, the mark to the comment. */
@RunWith(RobolectricTestRunner::class)
class MarkupTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * PomeloClient is reached through `getInstance`, so it is stopped after each test to keep the
     * older push channel from reaching the next.
     */
    @After
    fun closeOlderChannel() = PomeloClient.getInstance().stop()

    @Test
    fun aStrokeOnThePageIsSentAsTheCommentsMark() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TeamTests.setUpApp()
        val session = TeamTests.signIn("13800000171", "标注者")
        val me = session.userId()
        // A blank one-page PDF is enough for the marker to render page 0.
        val pdf = ByteArrayOutputStream().also { PDDocument().use { d -> d.addPage(PDPage()); d.save(it) } }
        val file = FilesApi.Files.of(state).addFile(state, me, 0, "草图.pdf", pdf.toByteArray()).id
        // A comment on the PDF's page, as the board keeps it.
        val commentId = "00000000000000c0-0000000000000001"
        // The comment goes straight into the server board's objects, with pageIndex 0 (the only
        // page) and the user as creator.
        OldBoardApi.Boards.of(state).boards.getOrPut(file) { OldBoardApi.Board() }.objects[commentId] = JsonObject().apply {
            addProperty("objId", commentId); addProperty("objType", 31); addProperty("fileVersion", 0)
            addProperty("pageIndex", 0); addProperty("creatorId", me); addProperty("text", "这里要改")
        }
        // What the older login leaves: its session and user, its push channel connected.
        var up = false
        // The callback is set before the login call so the connection event is not missed.
        PomeloClient.getInstance().setOnConnectedCallback { up = true }
        OlderUserCache.setSessionId(session.accessToken)
        // LoginSuccess is called with the session's user parsed into the older user model. Its
        // callbacks do nothing, because the test waits on the push channel instead.
        UserPresenter.LoginSuccess(Gson().fromJson(session.user, OlderUser::class.java), "13800000171", "pass1234",
            object : DaoCallback<OlderUser> {
                override fun onSuccess(result: OlderUser?) {}
                override fun onFailure(code: Int) {}
            })
        waitFor("the older push channel") { up }
        // The file's board open, as its board screen (FileFragment) leaves it.
        BoardControl.getInstance().openBoard(file, null)
        // The board has loaded once BoardControl can find the comment by its id.
        waitFor("the board") { BoardControl.getInstance().getObjectDataByObjId(file, commentId) != null }

        // The comment's panel, as the board starts it (ChatActivity.showCommentActivity), then its scribble entry.
        val panel = start(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra(ChatActivity.FileIdKey, file)
            .putExtra(ChatActivity.CommentInfoKey, commentId).putExtra(ChatActivity.IsCommentKey, true).putExtra(ChatActivity.VersionKey, 0))
        val thread = panel.findViewById<RecyclerView>(R.id.chatmessage_recycler_View)!!
        // Before any mark the thread holds one item, the comment itself.
        waitFor("the comment") { thread.adapter!!.itemCount == 1 }
        click(panel.findViewById<View>(R.id.tv_scribble)!!)
        // The scribble tap only records an intent, so the marker screen is started from it here.
        val marker = start(ImgPdfMarkerActivity::class.java, shadowOf(panel).nextStartedActivity)
        val root = marker.findViewById<ViewGroup>(R.id.imgPdfMarker)!!
        // The page is rendered once the ContentView has a drawable.
        waitFor("the page") { find<ContentView>(root).drawable != null }

        click(marker.findViewById<View>(R.id.img_pdf_marker_scribble)!!)
        val pen = find<PathView>(root)
        // Worked example: x runs 20, 60, 100 and 140, with y at half of x (10, 30, 50, 70). DOWN
        // starts the stroke, MOVE extends it and UP ends it, all with time 0 and meta state 0.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 140f)
            .forEach { (action, x) -> pen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }
        click(marker.findViewById<View>(R.id.img_pdf_marker_done)!!)

        // The board holds the stroke, the comment a mark naming it, which the thread shows.
        val stroke = waitForObject(file) { it.get("objType").asInt == 1 }
        waitFor("the mark") { OldChatApi.Chats.of(state).messages.any { it.commentId == commentId } }
        // `single` also fails if more than one message names the comment.
        val mark = OldChatApi.Chats.of(state).messages.single { it.commentId == commentId }.content
        // The mark must contain the stroke's objId and a Type of Mark.
        assertEquals(true, mark.contains(stroke.get("objId").asString) && mark.contains("\"Type\":\"Mark\""))
        // The mark's ImageId names a board object, which must be a PDF object.
        val page = JsonParser.parseString(mark).asJsonObject.get("ImageId").asString
        assertEquals(true, BoardControl.getInstance().getObjectDataByObjId(file, page)!!.isPDFObj)
        assertEquals(me, stroke.get("creatorId").asLong)
        // The thread grows to two items: the comment and the mark.
        waitFor("the mark in the thread") { thread.adapter!!.itemCount == 2 }
    }

    /**
     * Waits until some object on the file's server board matches, then returns the first match.
     * `boards[file]` exists because the comment was put into it at the start.
     */
    private fun waitForObject(file: Long, which: (JsonObject) -> Boolean): JsonObject {
        val objects = OldBoardApi.Boards.of(state).boards[file]!!.objects
        waitFor("the board's object") { objects.values.any(which) }
        return objects.values.first(which)
    }

    /**
     * Returns the first view of type T in a parent-before-children walk; it throws if there is
     * none.
     */
    private inline fun <reified T : View> find(root: View): T = views(root).filterIsInstance<T>().first()

    /**
     * Lists the view and all its descendants depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
