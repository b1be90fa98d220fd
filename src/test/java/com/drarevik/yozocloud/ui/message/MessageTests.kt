package com.drarevik.yozocloud.ui.message

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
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
}
