package com.drarevik.yozocloud.ui.team

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.db.AppCache
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.click
import com.drarevik.yozocloud.ui.calendar.CalendarTests.signIn
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.file.network.di.moduleFile
import com.drarevik.yozocloud.ui.team.activity.CreateGroupActivity
import com.drarevik.yozocloud.ui.team.network.di.moduleTeam
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.ui.user.network.di.moduleUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.file.adapter.RightPopupAdapter
import com.drarevik.yozocloud.ui.team.activity.TeamMemberListActivity
import com.drarevik.yozocloud.ui.team.adapter.TeamMemberListAdapter
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.Account
import standin.State
import standin.Teams
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeamTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUpApp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
        com.tencent.mmkv.MMKV.initialize(ApplicationProvider.getApplicationContext<android.content.Context>())
        AppCache.getInstance()
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(moduleTeam, moduleUser, moduleFile) }
    }

    private val teams get() = Teams.of(StandIn.server().state)

    /** Runs the main looper (its clock too, so that views lay out) until done() holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun field(o: Any, name: String): Any? =
        o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /** Picks people in AccountSearchActivity by phone, as the screen that started it for a result. */
    private fun pick(from: Activity, vararg phones: String) {
        val started = shadowOf(from).nextStartedActivityForResult
        val search = start(AccountSearchActivity::class.java, started.intent)
        for (phone in phones) {
            search.findViewById<ClearEditText>(R.id.et_search)!!.getmEditText().setText(phone)
            val list = search.findViewById<RecyclerView>(R.id.recycle_account_list)!!
            waitFor("search result") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
            click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_choose)!!)
        }
        click(search.findViewById<View>(R.id.tv_add)!!)
        val result = shadowOf(search)
        shadowOf(from).receiveResult(started.intent, result.resultCode, result.resultIntent)
    }

    /** An enterprise member signed in as the app's enterprise login leaves it. */
    private fun corpSignIn(corp: State.Corp, phone: String, name: String): Account {
        val a = StandIn.server().state.addCorpMember(corp, phone, name, "pass1234", false)
        val body = JsonObject().apply {
            addProperty("app", "appyocloud"); addProperty("id", phone)
            addProperty("password", StandIn.encrypt("pass1234")); addProperty("cropUserId", corp.id)
        }
        val login = RetrofitManager.getOkHttpClient(true, 0).newCall(
            Request.Builder().url(Url.getUrlBuilder(true) + "/api/corp/v2/v3/login")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute()
        UserCache.setCurrentUser(Gson().fromJson(login.body!!.string(), MolaUser::class.java))
        return a
    }

    private fun row(list: RecyclerView, i: Int): View {
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Picks the entry named so in the role popup on the screen. */
    private fun choose(name: String) {
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.right_recyclerview)!!
        val at = (popup.adapter as RightPopupAdapter).data.indexOfFirst { it.name == name }
        click(row(popup, at))
    }

    @Test
    fun groupOwnerChangesAMembersRoleAndRemovesAnother() {
        val corp = StandIn.server().state.addCorp("永中科技")
        val (m1, m2) = listOf("13900000021", "13900000022").map { StandIn.server().state.addCorpMember(corp, it, "成员$it", "pass1234", false) }
        val owner = corpSignIn(corp, "13900000020", "群主")
        val group = teams.newPacket(owner, "市场群", "")
        teams.addMember(group, m1.id, Teams.VIEWER, true)
        teams.addMember(group, m2.id, Teams.VIEWER, true)
        val screen = start(TeamMemberListActivity::class.java, Intent()
            .putExtra("teamInfo", PacketInfoDTO(group.id, corp.id, group.name, owner = owner.id.toString()))
            .putExtra("comeFrom", "group"))
        val list = screen.findViewById<RecyclerView>(R.id.recycle_view)!!
        val members = list.adapter as TeamMemberListAdapter
        waitFor("members") { members.data.size == 3 }
        click(row(list, 1))
        choose("编辑者")
        waitFor("role changed") { group.member(m1.id).roleId == Teams.EDITOR }
        waitFor("members again") { members.data.size == 3 && members.data[1].roleId == "3" }
        click(row(list, 2))
        choose("移除")
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_set)!!)
        waitFor("member removed") { group.member(m2.id) == null && members.data.size == 2 }
    }

    @Test
    fun createTeamInvitesTheMembersPicked() {
        val friend = signIn("13900000011", "小李")
        val me = signIn("13900000010", "小王")
        val create = start(CreateGroupActivity::class.java, Intent().putExtra("comeFrom", "team"))
        waitFor("roles") { field(create, "mTeamPacketRoles") != null }
        click(create.findViewById<View>(R.id.tv_group_name)!!)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ClearEditText>(R.id.new_edit1)!!.getmEditText().setText("设计组")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        val members = create.findViewById<RecyclerView>(R.id.recycle_view)!!
        click(members.findViewHolderForAdapterPosition(0)!!.itemView)
        pick(create, "13900000011")
        click(create.findViewById<View>(R.id.tv_add_group)!!)
        waitFor("team created") { create.isFinishing }

        val team = teams.joinedPackets(me.userId()).single()
        assertEquals("设计组", team.name)
        assertEquals(me.userId(), team.ownerId)
        assertFalse(team.member(friend.userId()).joined)
    }
}
