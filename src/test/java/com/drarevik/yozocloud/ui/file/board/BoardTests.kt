package com.drarevik.yozocloud.ui.file.board

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.old.widget.ImagePdfRenderContainer
import com.drarevik.yozocloud.ui.team.OlderScreens
import com.drarevik.yozocloud.ui.team.TeamTests
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.FilesApi
import standin.OldBoardApi
import standin.Pomelo
import testsupport.StandIn
import java.io.ByteArrayOutputStream
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

/** The board tests' setting: sign-in for the older screens, a file to present, the board as the older lists open it, an audience member's own push session. */
object BoardTests {
    val state get() = StandIn.server().state

    /** A new user signed in as the newer login leaves it, then as the older login does (OlderScreens.olderLogin, the formats its user info names). */
    fun signIn(phone: String, name: String): StandIn.Session {
        TeamTests.setUpApp()
        val session = CalendarTests.signIn(phone, name)
        OlderScreens.olderLogin(session, phone, false)
        com.drarevik.yozocloud.utils.CommonFunUtil.setSupportFileFormat(listOf("pdf", "docx", "png", "jpg"), listOf("pdf", "docx", "png", "jpg"))
        return session
    }

    val salons get() = OldBoardApi.Boards.of(state).salons

    /** A PDF of `pages` pages owned by the user, shared with `viewer` for preview. */
    fun pdf(owner: StandIn.Session, name: String, pages: Int, viewer: StandIn.Session): FilesApi.Node {
        val out = ByteArrayOutputStream()
        PDDocument().use { doc -> repeat(pages) { doc.addPage(PDPage()) }; doc.save(out) }
        return file(owner, name, out.toByteArray(), viewer, 1)
    }

    /** A file owned by the user, shared with `viewer` in a role (1 preview, 3 edit). */
    fun file(owner: StandIn.Session, name: String, bytes: ByteArray, viewer: StandIn.Session, role: Int): FilesApi.Node {
        val file = FilesApi.Files.of(state).addFile(state, owner.userId(), 0, name, bytes)
        StandIn.http("POST", "/epdrive/api/v1/share/invitations",
            "{\"fileId\":${file.id},\"roleId\":$role,\"targetUserIds\":[\"${viewer.userId()}\"]}", owner)
        return file
    }

    fun <T : View> find(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { find(v.getChildAt(it), type) } else emptyList())

    fun <T : View> find(a: Activity, type: Class<T>) = find(a.window.decorView, type)

    /** The board's pages (FileFragment's pager). */
    fun pages(board: Activity) = find(board, ViewPager::class.java).first { it.id == R.id.pageView }

    /** A page on screen is drawn: its coordinates are known (ImagePdfRenderContainer's transformer). */
    fun drawn(board: Activity): Boolean {
        val transformer = ImagePdfRenderContainer::class.java.getDeclaredField("mTransformer").apply { isAccessible = true }
        return find(board, ImagePdfRenderContainer::class.java).any { it.isShown && transformer.get(it) != null }
    }

    /** The popup window shown last. */
    fun popup(): PopupWindow? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow

    private val boards = mutableListOf<org.robolectric.android.controller.ActivityController<Activity>>()

    /** Opens a file as the older callers do (CommonFunUtil.openFile from a screen): the board it starts. */
    fun openBoard(fileId: Long): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        com.drarevik.yozocloud.utils.CommonFunUtil.openFile(host, fileId)
        var next: Intent? = null
        waitFor("the board to be started") { next = shadowOf(host).nextStartedActivity; next != null }
        @Suppress("UNCHECKED_CAST")
        val board = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup()
        boards.add(board)
        return board.get()
    }

    /** Another user's own push session (an audience member on another device): sends requests, keeps the pushes. */
    class Member(val session: StandIn.Session) {
        val pushes = CopyOnWriteArrayList<JSONObject>()
        private val client = cn.yozo.pomelo.websocket.Client(URI("ws://" + Pomelo.of(state).host()))
            .setOnDataHandler { pushes.add(it.bodyJson) }

        init {
            client.connect()
            request("sconnector.entryHandler.connect", JSONObject().put("access_token", session.accessToken))
        }

        /** Sends a request and waits for its answer. */
        fun request(route: String, body: JSONObject): JSONObject {
            var answer: JSONObject? = null
            client.request(route, body.toString()) { answer = it.bodyJson }
            CalendarTests.waitFor(route) { answer != null }
            return answer!!
        }

        /** The salon messages (onMessage type 308) pushed to this member. */
        fun salonMessages() = pushes.filter { it.optInt("type") == 308 }.map { it.getJSONObject("msgContent") }

        fun close() = client.close()
    }

    /** Ends the boards (their receivers go with them) and the older push session: nothing reaches the next test. */
    fun stop() {
        boards.forEach { it.pause().stop().destroy() }
        boards.clear()
        PomeloClient.getInstance().stop()
    }

    /** Runs the main looper until done() holds; a board's first PDF page takes pdfbox a while to draw. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }
}
