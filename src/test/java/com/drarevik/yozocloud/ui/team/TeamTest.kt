/*
 * Exercises team creation, role changes and removal in a corporate group, and filtering of the
 * recent contacts. Creation picks a member in AccountSearchActivity through TeamTests.picker,
 * which runs the picker the screen started for a result and hands its result back. Role changes go
 * through the role popup, whose entries TeamTests.choose picks by name. The search test installs
 * SlowFilter, a Robolectric shadow that runs Filter work on a thread of its own after a delay, and
 * checks which rows are actually laid out on screen.
 */
package com.drarevik.yozocloud.ui.team

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.team.TeamTests.choose
import com.drarevik.yozocloud.ui.team.TeamTests.corpSignIn
import com.drarevik.yozocloud.ui.team.TeamTests.picker
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.team.activity.CreateGroupActivity
import com.drarevik.yozocloud.ui.team.activity.TeamMemberListActivity
import com.drarevik.yozocloud.ui.team.adapter.TeamMemberListAdapter
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.Teams
import kotlin.concurrent.thread
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class TeamTest {
    /**
     * The rule supplies the server whose state the tests seed and check.
     */
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = TeamTests.setUpApp()

    private val teams get() = Teams.of(state)

    /**
     * Reads a private field by reflection, which the tests poll to learn when a screen's
     * asynchronous load has filled it; it is null until then and throws if the class does not
     * itself declare the name.
     */
    private fun field(o: Any, name: String): Any? =
        o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    @Test
    fun createTeamInvitesTheMembersPicked() {
        // The friend signs in first so the account exists; the later sign-in makes `me` the
        // current user.
        val friend = signIn("13900000011", "小李")
        val me = signIn("13900000010", "小王")
        val create = start(CreateGroupActivity::class.java, Intent().putExtra("comeFrom", "team"))
        // Names and members are entered only after the screen's roles have loaded.
        waitFor("roles") { field(create, "mTeamPacketRoles") != null }
        click(create.findViewById<View>(R.id.tv_group_name)!!)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ClearEditText>(R.id.new_edit1)!!.getmEditText().setText("设计组")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        // The first row of the member list starts the account picker for a result.
        click(row(create.findViewById(R.id.recycle_view)!!, 0))
        picker(create, AccountSearchActivity::class.java) { search ->
            search.findViewById<ClearEditText>(R.id.et_search)!!.getmEditText().setText("13900000011")
            val list = search.findViewById<RecyclerView>(R.id.recycle_account_list)!!
            waitFor("search result") { list.adapter!!.itemCount == 1 }
            click(row(list, 0).findViewById<View>(R.id.ll_choose)!!)
            click(search.findViewById<View>(R.id.tv_add)!!)
        }
        click(create.findViewById<View>(R.id.tv_add_group)!!)
        waitFor("team created") { create.isFinishing }

        // single fails unless the creator has joined exactly one team.
        val team = teams.joinedPackets(me.userId()).single()
        assertEquals("设计组", team.name)
        assertEquals(me.userId(), team.ownerId)
        // The invited friend is a member but not yet joined.
        assertFalse(team.member(friend.userId()).joined)
    }

    @Test
    fun groupOwnerChangesAMembersRoleAndRemovesAnother() {
        val corp = state.addCorp("永中科技")
        // Two corp members without sessions, each named after their phone.
        val (m1, m2) = listOf("13900000021", "13900000022").map { state.addCorpMember(corp, it, "成员$it", "pass1234", false) }
        val owner = corpSignIn(corp, "13900000020", "群主")
        val group = teams.newPacket(owner, "市场群", "")
        // Both are added as already-joined viewers.
        teams.addMember(group, m1.id, Teams.VIEWER, true)
        teams.addMember(group, m2.id, Teams.VIEWER, true)
        // The screen gets the team as a PacketInfoDTO whose owner is the id as a string, and
        // comeFrom "group".
        val screen = start(TeamMemberListActivity::class.java, Intent()
            .putExtra("teamInfo", PacketInfoDTO(group.id, corp.id, group.name, owner = owner.id.toString()))
            .putExtra("comeFrom", "group"))
        val list = screen.findViewById<RecyclerView>(R.id.recycle_view)!!
        val members = list.adapter as TeamMemberListAdapter
        // Three rows are expected, the owner plus two members, with rows 1 and 2 being m1 and m2
        // for the clicks below.
        waitFor("members") { members.data.size == 3 }
        // The role popup exists only once the roles have loaded.
        waitFor("roles") { field(screen, "mRightPopupWindow") != null }
        click(row(list, 1))
        choose("编辑者")
        waitFor("role changed") { group.member(m1.id).roleId == Teams.EDITOR }
        // The list reloads; its row 1 must then carry roleId "3".
        waitFor("members again") { members.data.size == 3 && members.data[1].roleId == "3" }
        click(row(list, 2))
        choose("移除")
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_set)!!)
        // Removal must show both on the server, where the member is gone, and on screen, where two
        // rows remain.
        waitFor("member removed") { group.member(m2.id) == null && members.data.size == 2 }
    }

    @Test
    @Config(shadows = [SlowFilter::class])
    fun searchingTheRecentContactsShowsOnlyTheMatchingOnes() {
        // One phone starts with 138, so the query "139" should keep only the other two names.
        val friends = listOf("13800000033" to "小钱", "13900000031" to "小张", "13900000032" to "小赵").map { signIn(it.first, it.second) }
        val me = signIn("13900000030", "小王")
        val team = teams.newPacket(state.accounts[me.userId()], "设计组", "")
        friends.forEach { teams.addMember(team, it.userId(), Teams.VIEWER, true) }
        val search = start(AccountSearchActivity::class.java, Intent())
        val list = search.findViewById<RecyclerView>(R.id.recycle_account_list)!!
        // At least the three added members must be listed before filtering begins.
        waitFor("the recent contacts") { list.adapter!!.itemCount >= 3 }

        search.findViewById<ClearEditText>(R.id.et_search)!!.getmEditText().setText("139")
        // The rows laid out on screen, not the adapter's data alone.
        fun shown() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }.sorted()
        // While the rows are wrong it asks for a layout and returns false, so waitFor runs the
        // looper and checks again.
        waitFor("only the matching members on screen") { shown() == listOf("小张", "小赵") || false.also { list.requestLayout() } }
    }
}

/**
 * Filter as on a device whose filtering takes longer than a frame: it filters on a thread of its
 * own after the screen has drawn and publishes on the main one (Robolectric's does both at once).
 */
@Implements(Filter::class)
class SlowFilter {
    /**
     * RealObject gives the Filter instance whose filter call is shadowed.
     */
    @RealObject
    private lateinit var real: Filter

    @Implementation
    fun filter(constraint: CharSequence?, listener: Filter.FilterListener?) {
        val main = Handler(Looper.getMainLooper())
        // ReflectionHelpers needs each argument's declared type to find the protected methods it
        // calls.
        val text = ClassParameter.from(CharSequence::class.java, constraint)
        // Filtering waits 100 ms on the main looper, so it starts after the screen has drawn;
        // waitFor's idleFor moves the clock past the delay.
        main.postDelayed({
            thread {
                // FilterResults is a nested class, so it is looked up by its binary name.
                val results = ClassParameter.from(Class.forName("android.widget.Filter\$FilterResults"),
                    ReflectionHelpers.callInstanceMethod<Any>(real, "performFiltering", text))
                // The results are published back on the main looper.
                main.post { ReflectionHelpers.callInstanceMethod<Any>(real, "publishResults", text, results) }
            }
        }, 100)
    }
}
