package com.drarevik.yozocloud.ui.message

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.pomelo.PomeloClient
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.utils.LoginUtil
import standin.Pomelo
import standin.State
import testsupport.StandIn

/** Other users and the screens' lists, shared by the message and collect-box tests. */
object MessageTests {
    val state: State get() = StandIn.server().state

    /** Another user, known to the server by name, not signed in on the device. */
    fun other(phone: String, name: String): StandIn.Session {
        val s = StandIn.signUp(phone, "pass1234")
        state.accounts[s.userId()]!!.name = name
        return s
    }

    /** The text of view `id` in row `position` of the screen's list, or null while it is not shown. */
    fun text(screen: Activity, position: Int, id: Int): String? {
        val list = screen.findViewById<RecyclerView>(R.id.recycle_view)!!
        if (list.adapter == null || position >= list.adapter!!.itemCount) return null
        val v = CalendarTests.row(list, position).findViewById<TextView>(id)
        return if (v == null || v.visibility != View.VISIBLE) null else v.text.toString()
    }

    fun waitText(screen: Activity, position: Int, id: Int, expected: String) =
        CalendarTests.waitFor("\"$expected\" in row $position") { text(screen, position, id) == expected }

    /** Connects the app's pomelo client as sign-in does (a connection left by an earlier test closed first), until the server binds it to the user. */
    fun connectPomelo(userId: Long) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val client = PomeloClient.getInstance(app)
        client.doDisConnect()
        CalendarTests.waitFor("the earlier connection closed") { !client.isConnected }
        LoginUtil.connectPomelo(app)
        CalendarTests.waitFor("the pomelo session") { Pomelo.of(state).push(userId, "onJoin", emptyMap<String, Any>()) == 1 }
    }
}
