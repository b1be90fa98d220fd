package com.drarevik.yozocloud.ui.message

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welrolor.FileInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxListActivity
import com.drarevik.yozocloud.ui.message.MessageTests.state
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.EmailBoxApi
import standin.FilesApi
import testsupport.StandIn

/** Collect boxes: the three tabs list the boxes to hand in to, copied to me and received; a box opens on its files. */
@RunWith(RobolectricTestRunner::class)
class CollectBoxTest {
    @get:Rule
    val standIn = StandIn()

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.recycle_last)!!

    @Suppress("UNCHECKED_CAST")
    private fun adapter(screen: Activity) = list(screen).adapter as BaseQuickAdapter<FileInfo, *>

    private fun names(screen: Activity) = adapter(screen).data.map { it.name }

    @Test
    fun theTabsListTheBoxesAndABoxShowsItsFiles() {
        val owner = MessageTests.other("13800000651", "李雷")
        val me = CalendarTests.signIn("13800000652", "韩梅梅")
        val boxes = EmailBoxApi.Boxes.of(state)
        val ownerAccount = state.accounts[owner.userId()]!!
        boxes.create(state, ownerAccount, "三月报销", 0).contributors.add(me.userId())
        boxes.create(state, ownerAccount, "周报汇总", 0).copies.add(me.userId())
        val mine = boxes.create(state, state.accounts[me.userId()]!!, "简历收集", 0)
        mine.contributors.add(owner.userId())
        FilesApi.Files.of(state).addFile(state, owner.userId(), mine.folderId, "张三简历.pdf", "pdf".toByteArray())

        val screen = CalendarTests.start(EmailBoxListActivity::class.java)
        CalendarTests.waitFor("the boxes to hand in to") { names(screen) == listOf("三月报销") }
        val tabs = screen.findViewById<TabLayout>(R.id.tab_collect_folder)!!
        tabs.getTabAt(1)!!.select()
        CalendarTests.waitFor("the boxes copied to me") { names(screen) == listOf("周报汇总") }
        tabs.getTabAt(2)!!.select()
        CalendarTests.waitFor("the boxes I receive") { names(screen) == listOf("简历收集") }

        CalendarTests.click(CalendarTests.row(list(screen), adapter(screen).headerLayoutCount).findViewById(R.id.file_item_layout)!!)
        val box = CalendarTests.next(screen)
        assertEquals(EmailBoxFileActivity::class.java, box.javaClass)
        CalendarTests.waitFor("the box's files") { names(box) == listOf("张三简历.pdf") }
        assertEquals("简历收集", box.findViewById<cn.zalrefen.YZTitleNormalBar>(R.id.rx_title_bar)!!.titleTv.text.toString())
    }
}
