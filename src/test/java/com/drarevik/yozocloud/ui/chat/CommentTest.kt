package com.drarevik.yozocloud.ui.chat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.molaandroid.BoardControl
import com.drarevik.yozocloud.R
import cn.db.model.ObjId
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.oldnetwork.presenter.mola.CommentPresenter
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter
import com.drarevik.yozocloud.db.preference.UserCache
import com.drarevik.yozocloud.model.MolaUser
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter
import com.drarevik.yozocloud.model.FileInfo
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.chat.activity.ChatActivity
import com.drarevik.yozocloud.ui.chat.activity.ChatFileWebActivity
import com.drarevik.yozocloud.ui.chat.activity.DownloadFileActivity
import com.drarevik.yozocloud.ui.chat.activity.SelectFriendActivity
import com.drarevik.yozocloud.ui.chat.fragment.ChatViewFragment
import com.drarevik.yozocloud.model.chat.MolaAudioRecord
import com.drarevik.yozocloud.ui.file.activity.CommentListActivity
import com.drarevik.yozocloud.ui.filechooser.activity.FileChooserActivity
import com.drarevik.yozocloud.ui.imagechooser.activity.ImageSelectorActivity
import com.drarevik.yozocloud.ui.team.TeamTests
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.FilesApi
import standin.OldBoardApi
import standin.OldChatApi
import testsupport.StandIn
import java.io.File
import java.time.Duration

/**
 * Comments on a file in the older comment panel: the comments of a version, a reply with an @mention,
 * a document and a picture sent (the picture downloaded and shown from the thread), a voice note, and
 * an empty reply's own message.
 */
@RunWith(RobolectricTestRunner::class)
class CommentTest {
    @get:Rule
    val standIn = StandIn()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var me: StandIn.Session
    private var fileId = 0L
    private var friendId = 0L

    /**
     * PomeloClient is a shared instance, so its channel is stopped after each test.
     */
    @After
    fun closeOlderChannel() = PomeloClient.getInstance().stop()

    /** A comment on a version of the file, as the board keeps it. */
    private fun comment(n: Long, version: Int, text: String): String {
        // The same ObjId form the panel later reports as a reply's commentId.
        val id = ObjId(fileId, n).toString()
        // The board is created on the first comment. Objects are keyed by id, so reusing n
        // replaces a comment.
        OldBoardApi.Boards.of(state).boards.getOrPut(fileId) { OldBoardApi.Board() }.objects[id] = JsonObject().apply {
            addProperty("objId", id); addProperty("objType", 31); addProperty("fileVersion", version)
            addProperty("pageIndex", 0); addProperty("creatorId", me.userId()); addProperty("visibleScope", 0)
            // Seconds since the epoch, offset by n, so comment 2 is later than comment 1.
            addProperty("cTime", System.currentTimeMillis() / 1000 + n)
            // The text property holds the Type/Body object serialised to a JSON string, not a
            // nested object.
            addProperty("text", JsonObject().apply { addProperty("Type", "Text"); addProperty("Body", text) }.toString())
        }
        return id
    }

    /**
     * I have a two-version file shared with 小王, with a comment on each version; the file is open on its
     * board as FileBoardCtlActivity leaves it (its info kept, the board joined, the older channel up).
     */
    private fun openFile(phone: String) {
        TeamTests.setUpApp()
        val friend = StandIn.signUp(phone + "2", "pass1234")
        // This display name is what the mention inserts into the reply.
        state.accounts[friend.userId()]!!.name = "小王"
        friendId = friend.userId()
        // Phones ending in 1 and 2 keep my account and the friend's apart; each test passes its
        // own phone.
        me = TeamTests.signIn(phone + "1", "老李")
        val files = FilesApi.Files.of(state)
        val file = files.addFile(state, me.userId(), 0, "方案.docx", "一稿".toByteArray())
        files.addVersion(state, file, me.userId(), "二稿".toByteArray())
        fileId = file.id
        // After this share the file has two people, me and the friend, which the mention picker
        // later lists.
        StandIn.http("POST", "/epdrive/api/v1/share/invitations",
            """{"fileId":$fileId,"roleId":2,"targetUserIds":[${friend.userId()}]}""", me)
        // Comment 1 is on version 1 and comment 2 on version 2; panel callers pass the matching
        // pair.
        comment(1, 1, "第一版的批注")
        comment(2, 2, "第二段要改")
        // What the older login leaves: its session and user, its push channel connected.
        val up = java.util.concurrent.atomic.AtomicBoolean()
        // The callback is set before the login so the connection cannot be missed.
        PomeloClient.getInstance().setOnConnectedCallback { up.set(true) }
        UserCache.setSessionId(me.accessToken)
        UserPresenter.LoginSuccess(Gson().fromJson(me.user, MolaUser::class.java), phone + "1", "pass1234",
            object : DaoCallback<MolaUser> {
                override fun onSuccess(result: MolaUser?) {}
                override fun onFailure(code: Int) {}
            })
        // The first connection of a run loads the older layer's classes on the channel's thread: it takes its time.
        val end = System.currentTimeMillis() + 30_000
        // Sleeps on the test thread and runs main-looper tasks due within 20 ms, in turn, for up
        // to 30 s. waitFor below then fails with its message if the channel is still down.
        while (!up.get() && System.currentTimeMillis() < end) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        waitFor("the older push channel") { up.get() }
        var info: FileInfo? = null
        NetdrivePresenter.getInstance().fileInfoById(fileId, object : DaoCallback<FileInfo> {
            override fun onSuccess(result: FileInfo) { info = result }
            override fun onFailure(code: Int) = throw AssertionError("file info: $code")
        })
        var joined = false
        BoardControl.getInstance().openBoard(fileId) { ok, _ -> joined = ok }
        // Both the file info and the board join answer asynchronously, so the test waits for both.
        waitFor("the file's board") { info != null && joined }
    }

    /** The comment panel of a comment, as its row in the version's comment list opens it. */
    private fun panel(id: String, version: Int): ChatActivity {
        // These extras mirror what a row of the comment list sends, which the first test uses
        // directly.
        val chat = start(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("fileId", fileId)
            .putExtra("commentId", id).putExtra("isComment", true).putExtra("version", version))
        // The thread has at least one row once the comment itself shows.
        waitFor("the comment's thread") { messages(chat).isNotEmpty() }
        return chat
    }

    private fun list(chat: Activity) = chat.findViewById<RecyclerView>(R.id.chatmessage_recycler_View)!!

    /** The texts of the thread's rows. */
    private fun messages(chat: Activity): List<String> {
        val list = list(chat)
        return (0 until (list.adapter?.itemCount ?: 0)).map {
            // Rows without a message_content view, such as file or voice rows, count as "".
            row(list, it).findViewById<TextView>(R.id.message_content)?.text?.toString() ?: ""
        }
    }

    /**
     * Replies are chat messages on this file that carry a commentId; the comments themselves live
     * on the board, so they are never counted.
     */
    private fun replies() = OldChatApi.Chats.of(state).messages.filter { it.fileId == fileId && it.commentId != null }

    @Test
    fun theCommentsOfAVersionAndAReplyWithAMention() {
        openFile("1390000171")
        val comments = start(CommentListActivity::class.java, Intent(app, CommentListActivity::class.java)
            .putExtra("fileId", fileId).putExtra("version", 2))
        val rows = comments.findViewById<RecyclerView>(R.id.commentlist_recycleview)!!
        // Only comment 2 is on version 2.
        waitFor("version 2's comments") { rows.adapter!!.itemCount == 1 }
        assertEquals("第二段要改", row(rows, 0).findViewById<TextView>(R.id.commentlist_message)!!.text.toString())

        click(row(rows, 0))
        val chat = start(ChatActivity::class.java, shadowOf(comments).nextStartedActivity)
        waitFor("the comment's thread") { messages(chat) == listOf("第二段要改") }
        val input = chat.findViewById<EditText>(R.id.input_text)!!
        input.setText("请")
        // Typing "@" opens the person picker, and the chosen person's name is inserted after it.
        input.text.append("@")
        TeamTests.picker(chat, SelectFriendActivity::class.java) { pick ->
            val people = pick.findViewById<RecyclerView>(R.id.select_friend_recycleview)!!
            // Row 1 of the two people is the friend.
            waitFor("the people of the file") { (people.adapter?.itemCount ?: 0) == 2 }
            click(row(people, 1))
        }
        input.text.append(" 看一下")
        click(chat.findViewById(R.id.send_button)!!)

        waitFor("the reply in the thread") { messages(chat).size == 2 }
        assertEquals("请@小王 看一下", messages(chat)[1])
        val reply = replies().single()
        assertEquals(ObjId(fileId, 2).toString(), reply.commentId)
        // atIds lists the friend's id as a string.
        assertTrue(reply.content, reply.content.contains("\"atIds\":[\"$friendId\"]"))
    }

    /** Taps `button` in the panel's more menu and hands back what its picker gives (FileChooserTest picks). */
    private fun pick(chat: ChatActivity, button: Int, picker: Class<*>, result: Intent) {
        click(chat.findViewById(button)!!)
        // Takes the picker request, checks its class, then delivers an OK result as if the picker
        // had finished.
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals(picker.name, started.intent.component!!.className)
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun aDocumentAndAPictureAreSentAndThePictureIsDownloaded() {
        openFile("1390000172")
        val chat = panel(ObjId(fileId, 1).toString(), 1)
        val doc = File(app.cacheDir, "预算.docx").apply { writeText("预算三万") }
        val photo = File(app.cacheDir, "白板.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The file chooser returns Files under "paths"; the image selector returns path strings
        // under "outputList".
        pick(chat, R.id.tv_chat_file, FileChooserActivity::class.java, Intent().putExtra("paths", arrayListOf(doc)))
        // Two rows mean the comment plus the document; three after the picture.
        waitFor("the document in the thread") { replies().size == 1 && list(chat).adapter!!.itemCount == 2 }
        pick(chat, R.id.tv_album, ImageSelectorActivity::class.java, Intent().putExtra("outputList", arrayListOf(photo.path)))
        waitFor("the picture in the thread") { replies().size == 2 && list(chat).adapter!!.itemCount == 3 }
        assertEquals(listOf("预算.docx", "白板.png"), OldChatApi.Chats.of(state).transfers.values.map { it.name })
        assertEquals("白板.png", row(list(chat), 2).findViewById<TextView>(R.id.tv_file_name)!!.text.toString())

        // Tapping the picture row opens the download screen.
        click(row(list(chat), 2).findViewById(R.id.rl_file_message)!!)
        val download = start(DownloadFileActivity::class.java, shadowOf(chat).nextStartedActivity)
        // the download's answer finishes the screen, then starts the viewer
        var viewer: Intent? = null
        waitFor("the download") { download.isFinishing && shadowOf(download).nextStartedActivity?.also { viewer = it } != null }
        val web = start(ChatFileWebActivity::class.java, viewer!!)
        assertEquals("白板.png", web.title.toString())
        val path = shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl.removePrefix("file://")
        assertEquals(listOf<Byte>(1, 2, 3), File(path).readBytes().toList())
    }

    @Test
    fun aVoiceNoteIsSent() {
        openFile("1390000173")
        // Without the permission granted, recording could not proceed.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val chat = panel(ObjId(fileId, 1).toString(), 1)
        click(chat.findViewById(R.id.toggle_input_button)!!)
        val record = chat.findViewById<TextView>(R.id.input_audio)!!
        val t = SystemClock.uptimeMillis()
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // What the microphone gives, at the path the recorder writes to.
        val input = chat.supportFragmentManager.findFragmentByTag("input_chat") as ChatViewFragment
        // The recorder is read by reflection from the presenter's "recorder" field, so the test
        // can write to its output path.
        val recorder = ReflectionHelpers.getField<MolaAudioRecord>((input.presenter as CommentPresenter).presenter, "recorder")
        // 800 bytes stand in for the recorded audio and must arrive whole as the attachment.
        File(recorder.audioPath).writeBytes(ByteArray(800))
        // The press is held 1.1 s both in wall time and in the events' times.
        Thread.sleep(1100)
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 1f, 1f, 0))
        click(chat.findViewById(R.id.send_button)!!)

        waitFor("the voice note in the thread") { replies().size == 1 && messages(chat).size == 2 }
        val note = OldChatApi.Chats.of(state).attachments.values.single()
        assertEquals(800, note.bytes.size)
        // The reply's content names the stored attachment under "Url".
        assertTrue(replies().single().content, replies().single().content.contains("\"Url\":\"${note.name}\""))
    }

    @Test
    fun anEmptyReplyGetsItsMessage() {
        openFile("1390000174")
        val chat = panel(ObjId(fileId, 1).toString(), 1)
        val input = chat.findViewById<EditText>(R.id.input_text)!!
        input.setText("  ")
        // Sends through the keyboard's send action instead of the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(app.getString(R.string.A0251), TeamTests.toast())
        // The blank reply stores nothing.
        assertEquals(0, replies().size)
    }

    @Test
    fun aReplyWithAPastedLinkIsSent() {
        openFile("1390000175")
        val chat = panel(ObjId(fileId, 2).toString(), 2)
        // Text pasted from a web page keeps its link.
        val link = "https://www.clouddocs.example/yocloud/home"
        // The span runs from index 2, just past "见 ", to the end, covering only the link. The sent
        // text must equal the plain text.
        chat.findViewById<EditText>(R.id.input_text)!!.setText(SpannableString("见 $link").apply { setSpan(URLSpan(link), 2, length, 0) })
        click(chat.findViewById(R.id.send_button)!!)
        waitFor("the reply in the thread") { messages(chat).size == 2 }
        assertEquals("见 $link", messages(chat)[1])
    }
}
