package com.drarevik.yozocloud.ui.team

import android.app.Activity
import android.content.Intent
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
import com.drarevik.yozocloud.ui.calendar.CalendarTests.waitFor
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
