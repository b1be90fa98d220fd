/*
 * Drives the department chat fragment under Robolectric against the server state that the StandIn
 * rule provides. Each test seeds a corporation, a department holding the signed-in member and a
 * colleague, and one colleague message filed under the department's folder id, then signs in
 * through OlderScreens. The fragment is hosted in a bare FragmentActivity, and the tests poll the
 * RecyclerView's item count with waitFor before reading rows. A message is sent through the input
 * field and send button, and its stored folder and sender are then checked. The PomeloClient
 * channel is stopped after every test.
 */
package com.drarevik.yozocloud.ui.team

import android.text.SpannableString
import android.text.style.URLSpan
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.model.MolaMessage
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.team.fragment.TeamChatFragement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.OldChatApi
import standin.Teams
import testsupport.StandIn

/** A department's chat (the team file pager's chat page): what was said in it, and a message sent. */
@RunWith(RobolectricTestRunner::class)
class TeamChatTest {
    /**
     * The rule supplies the server whose state every test seeds through TeamTests.state; JUnit
     * needs it as a public property to apply it.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * PomeloClient is reached through getInstance, so stopping it here keeps a channel a chat
     * opened from staying open into the next test.
     */
    @After
    fun closeOlderChannel() = PomeloClient.getInstance().stop()

    @Test
    fun theDepartmentChatShowsItsMessagesAndSendsOne() {
        // MMKV and AppCache must be set up before any sign-in writes to UserCache.
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        // The colleague only exists as a corp member with no session; only `me` is signed in.
        val colleague = state.addCorpMember(corp, "13900000195", "同事", "pass1234", false)
        val me = OlderScreens.corpSignIn(corp, "13900000194", "员工")
        val teams = Teams.of(state)
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        teams.addToDepartment(dep.id, me.userId())
        teams.addToDepartment(dep.id, colleague.id)
        // The message's fileId is the department's folder id, the same id the fragment is created
        // with below; time is stored in seconds, hence milliseconds divided by 1000.
        OldChatApi.Chats.of(state).messages.add(OldChatApi.Message().apply {
            id = state.nextId(); fileId = dep.folderId; senderId = colleague.id; senderName = "同事"
            time = System.currentTimeMillis() / 1000; content = MolaMessage.wrapSendMessage("周会改到三点", 0, 0)
        })
        // The older login runs after the seed, so the chat it enables finds the stored message.
        OlderScreens.olderLogin(me, "13900000194", true)

        // As the team file pager (TeamFileAdapter) makes its chat page: for the folder's id.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment takes the folder id, not the department id.
        val chat = TeamChatFragement.newInstance(dep.folderId)
        // commitNow creates the fragment synchronously, so requireView already has a view on the
        // next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val view = chat.requireView()
        val list = view.findViewById<RecyclerView>(R.id.chatmessage_recycler_View)!!
        // One row means exactly the seeded message; only once it is there is its text read.
        waitFor("the department's messages") { list.adapter!!.itemCount == 1 }
        assertEquals("周会改到三点", row(list, 0).findViewById<TextView>(R.id.message_content)!!.text.toString())

        view.findViewById<EditText>(R.id.input_text)!!.setText("收到")
        click(view.findViewById(R.id.send_button)!!)
        // Two rows: the seeded message stays at position 0 and the sent one is appended at
        // position 1.
        waitFor("the message sent and shown") { list.adapter!!.itemCount == 2 }
        assertEquals("收到", row(list, 1).findViewById<TextView>(R.id.message_content)!!.text.toString())
        val sent = OldChatApi.Chats.of(state).messages.last()
        // The newest stored message must be filed under the same folder with the signed-in user as
        // sender.
        assertEquals(listOf(dep.folderId, me.userId()), listOf(sent.fileId, sent.senderId))
    }

    /** A department of the signed-in member `phone` whose chat holds a colleague's message; its folder's id. */
    private fun departmentWithAMessage(phone: Long): Long {
        // Same seed as the first test, keyed by phone: the colleague gets phone + 1, so
        // 13900000216 gives a colleague 13900000217.
        TeamTests.setUpApp()
        val corp = state.addCorp("永中科技")
        val colleague = state.addCorpMember(corp, "${phone + 1}", "同事", "pass1234", false)
        val me = OlderScreens.corpSignIn(corp, "$phone", "员工")
        val teams = Teams.of(state)
        val dep = teams.addDepartment(corp.id, teams.root(corp.id).id, "研发部")
        teams.addToDepartment(dep.id, me.userId())
        teams.addToDepartment(dep.id, colleague.id)
        OldChatApi.Chats.of(state).messages.add(OldChatApi.Message().apply {
            id = state.nextId(); fileId = dep.folderId; senderId = colleague.id; senderName = "同事"
            time = System.currentTimeMillis() / 1000; content = MolaMessage.wrapSendMessage("周会改到三点", 0, 0)
        })
        OlderScreens.olderLogin(me, "$phone", true)
        return dep.folderId
    }

    @Test
    fun aRecreatedChatStillShowsTheFoldersMessages() {
        val folder = departmentWithAMessage(13900000216)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TeamChatFragement.newInstance(folder)).commitNow()
        // As Android recreates it (a rotation, or the process back after it was killed).
        host.recreate()
        // single fails if restoration left no chat fragment or more than one.
        val chat = host.get().supportFragmentManager.fragments.single { it is TeamChatFragement }
        val list = chat.requireView().findViewById<RecyclerView>(R.id.chatmessage_recycler_View)!!
        waitFor("the department's messages") { list.adapter!!.itemCount == 1 }
        assertEquals("周会改到三点", row(list, 0).findViewById<TextView>(R.id.message_content)!!.text.toString())
    }

    @Test
    fun aMessageWithAPastedLinkIsSent() {
        val folder = departmentWithAMessage(13900000218)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chat = TeamChatFragement.newInstance(folder)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val view = chat.requireView()
        val list = view.findViewById<RecyclerView>(R.id.chatmessage_recycler_View)!!
        waitFor("the department's messages") { list.adapter!!.itemCount == 1 }

        // Text pasted from a web page keeps its link.
        val link = "https://www.clouddocs.example/yocloud/home"
        // The span runs from index 2, after the first character and the space, to the end,
        // covering exactly the link; the assertion below compares plain text only, so the span
        // must not alter what is sent or shown.
        view.findViewById<EditText>(R.id.input_text)!!.setText(SpannableString("见 $link").apply { setSpan(URLSpan(link), 2, length, 0) })
        click(view.findViewById(R.id.send_button)!!)
        waitFor("the message sent and shown") { list.adapter!!.itemCount == 2 }
        assertEquals("见 $link", row(list, 1).findViewById<TextView>(R.id.message_content)!!.text.toString())
    }
}
