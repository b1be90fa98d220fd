/*
 * Checks how a collect box's contributors are picked: a picker lists the corporation's departments
 * and the members who belong to none, a department opens on its own members, and the picks come
 * back as the contacts list in the result. The server state puts one member in a new department
 * and leaves the other in none, so the picker has exactly two rows. Each pick comes back into the
 * contact screen that was started first, and that screen returns all of them when it is finished.
 */
package com.drarevik.yozocloud.ui.message

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.db.UserCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.user.Contact
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.emailbox.activity.ChangeContactActivity
import com.drarevik.yozocloud.ui.message.MessageTests.state
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Teams
import testsupport.StandIn

/** A collect box's contributors are picked from a department and from the members in none. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    /**
     * The rule supplies the server state whose departments the pickers read.
     */
    @get:Rule
    val standIn = StandIn()

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.contact_recyclerview)!!

    /** Ticks row `position` of a contact picker and confirms the pick. */
    private fun pick(screen: Activity, position: Int) {
        // Ticks the row's checkbox area and then confirms with the add button.
        CalendarTests.click(CalendarTests.row(list(screen), position).findViewById<View>(R.id.checkbox_layout)!!)
        CalendarTests.click(screen.findViewById(R.id.addcontact_tv)!!)
    }

    @Test
    fun contributorsArePickedFromADepartmentAndFromTheOthers() {
        // signInMember returns the ids of two members of one corporation.
        val (wang, zhao) = CalendarTests.signInMember("13800000670", "王五", "赵六")
        val teams = Teams.of(state)
        val corpId = state.accounts[wang]!!.corpId
        // The first member goes into a new department under the corporation's root department; the
        // second stays in none.
        teams.addToDepartment(teams.addDepartment(corpId, teams.root(corpId).id, "研发部").id, wang)
        MessageTests.connectPomelo(UserCache.getCurrentUser().userId)

        val contacts = CalendarTests.start(ChangeContactActivity::class.java,
            Intent().putExtra("contacts", ArrayList<Contact>()).putExtra("casting", true))
        val grid = contacts.findViewById<RecyclerView>(R.id.contact_recycleview)!!
        CalendarTests.click(CalendarTests.row(grid, 0))
        var add = CalendarTests.next(contacts)
        // Two rows: the department, then the member who is in no department.
        CalendarTests.waitFor("the department and the member in none") { list(add).adapter!!.itemCount == 2 }
        CalendarTests.click(CalendarTests.row(list(add), 0))
        val department = CalendarTests.next(add)
        pick(department, 0)
        // Hands the department screen's result back to the add screen with RESULT_OK, which must
        // close it.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(add.isFinishing)

        CalendarTests.click(CalendarTests.row(grid, 0))
        add = CalendarTests.next(contacts)
        CalendarTests.waitFor("the pickers' list") { list(add).adapter!!.itemCount == 2 }
        // Row 1 is the member in no department, because the department row comes first.
        pick(add, 1)
        CalendarTests.click(contacts.findViewById(R.id.right_finish_layout)!!)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(contacts).resultIntent.getSerializableExtra("contacts") as List<Contact>
        // Picks come back in the order they were made: the department's member first, then the
        // other.
        assertEquals(listOf(wang, zhao), picked.map { it.id })
    }
}
