/*
 * Drives three file-list pages under Robolectric: recent files, the shared pages and favourites.
 * Each test seeds the StandIn server through FileTests helpers and direct API calls, hosts the
 * page with host, then polls the list's adapter with FileTests.waitFor until the loaded names
 * match, because the pages load their data asynchronously. setUp prepares the app before each test
 * and tearDown finishes the screens it opened.
 */
package com.drarevik.yozocloud.ui.file

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import com.drarevik.yozocloud.ui.file.fragment.FocusFileFragment
import com.drarevik.yozocloud.ui.file.fragment.ShareFileFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    /**
     * Hosts a page fragment in a bare activity and returns the list fragment it nests under
     * R.id.fragment_list; commitNow adds the page synchronously so the child fragment can be
     * looked up straight away, and the cast throws if the page holds no such list.
     */
    private fun host(page: Fragment): BaseFileListFragment {
        val activity = FileTests.start(AppCompatActivity::class.java)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page.childFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment
    }

    @Test
    fun recentFilesAndClearingARecord() {
        val me = FileTests.signIn("13700000073")
        val a = FileTests.file(me, "甲.docx")
        val b = FileTests.file(me, "乙.docx")
        val c = FileTests.file(me, "丙.docx")
        // With its access record cleared, the third file drops out of the recent list, which is
        // why only two names are expected.
        c.accessedBy.clear()
        // Accessing b and then a, a short sleep apart, gives a the later access, so the list
        // expects a's name first.
        for (f in listOf(b, a)) {
            StandIn.http("POST", "/epdrive/api/v1/fileAccess/${f.id}", null, me)
            Thread.sleep(5)
        }
        val recent = host(com.drarevik.yozocloud.ui.file.fragment.TheLastFragment())
        FileTests.waitFor("the recent files") { recent.mAdapter!!.data.map { it.name } == listOf("甲.docx", "乙.docx") }

        FileTests.click(FileTests.row(recent.mBinding!!.recycleLast, 0, R.id.more_operate))
        val actions = FileTests.popup().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_file_work)!!
        // The clear-record entry is found by its name rather than by a fixed position in the
        // popup.
        FileTests.click(FileTests.row(actions, (actions.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as com.drarevik.yozocloud.model.file.FileMoreWork).mFileWorkName == "清除记录" }))
        FileTests.click(FileTests.dialog().findViewById(R.id.true_btn))
        FileTests.waitFor("the cleared record") { recent.mAdapter!!.data.map { it.name } == listOf("乙.docx") }
        // Clearing a record only takes the file off the recent list; the file itself is not moved
        // to the trash.
        assertEquals(false, FileTests.files.node(a.id).trashed)
    }

    @Test
    fun sharedWithMeSharedByMeAndFavourites() {
        val other = StandIn.signUp("13700000072", "pass1234")
        val theirs = FileTests.file(other, "他的方案.docx")
        val me = FileTests.signIn("13700000071")
        StandIn.http("POST", "/epdrive/api/v1/share/invitations",
            "{\"fileId\":${theirs.id},\"roleId\":2,\"targetUserIds\":[\"${me.userId()}\"]}", other)
        val mine = FileTests.file(me, "我的报告.docx")
        FileTests.file(me, "草稿.docx")
        // Only the linked file counts as shared by me; the draft stays unshared and must not
        // appear on the second list.
        StandIn.http("POST", "/epdrive/api/v1/share/linkShare", "{\"fileId\":${mine.id},\"linkRoleId\":1}", me)
        StandIn.http("POST", "/epdrive/api/v1/focus/${theirs.id}?type=0", null, me)

        val share = ShareFileFragment()
        val list = host(share)
        FileTests.waitFor("the files shared with me") { list.mAdapter!!.data.map { it.name } == listOf("他的方案.docx") }
        FileTests.click(list.mCommonHeadBinding!!.chooseLayout)
        FileTests.click(FileTests.row(FileTests.popup().findViewById(R.id.bubbleRecycleView)!!, 1))
        FileTests.waitFor("the files I share") { list.mAdapter!!.data.map { it.name } == listOf("我的报告.docx") }

        val focus = host(FocusFileFragment())
        FileTests.waitFor("my favourites") { focus.mAdapter!!.data.map { it.name } == listOf("他的方案.docx") }
        assertEquals(1, focus.mAdapter!!.data[0].inMyFavorite)
    }

    @Test
    fun favouritesLoadMoreAsksForTheNextBatchEachTime() {
        val me = FileTests.signIn("13700000074")
        for (i in 1..90) FileTests.file(me, "收藏$i.docx").focusedBy.add(me.userId())
        val focus = host(FocusFileFragment())
        FileTests.waitFor("the first batch") { focus.mAdapter!!.data.size >= 30 }
        val more = focus.mAdapter!!.loadMoreModule
        FileTests.waitFor("all the favourites") {
            // Each time a batch completes, the next one is requested by hand, and the loop ends
            // once all 90 are loaded.
            if (more.loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.Complete) more.loadMoreToLoading()
            focus.mAdapter!!.data.size >= 90
        }
        // Ninety distinct names show that each batch brought new rows rather than repeating an
        // earlier one.
        assertEquals(90, focus.mAdapter!!.data.map { it.name }.distinct().size)
    }
}
