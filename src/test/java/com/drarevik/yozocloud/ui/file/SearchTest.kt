/*
 * Checks file search by name, across the whole drive and inside one folder. search starts a fresh
 * search screen for a directory id, types the key and returns the listed names once the result
 * line appears. A matching file owned by another user is seeded so that it can be shown to stay
 * out of the results.
 */
package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.widget.TextView
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val standIn = testsupport.StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    private fun search(dirId: Long, key: String): List<String> {
        val activity = FileTests.start(SearchFileActivity::class.java, Intent().putExtra("dirId", dirId))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment
        activity.findViewById<ClearEditText>(R.id.search_edittext)!!.getmEditText().setText(key)
        // The result line begins with 共找到 only after the search has answered, so it marks the end
        // of the search.
        FileTests.waitFor("the results") { activity.findViewById<TextView>(R.id.result_count)!!.text.startsWith("共找到") }
        return fragment.mAdapter!!.data.map { it.name }
    }

    @Test
    fun searchByNameEverywhereAndInsideAFolder() {
        FileTests.file(testsupport.StandIn.signUp("13700000052", "pass1234"), "别人的报告.docx")
        val me = FileTests.signIn("13700000051")
        FileTests.file(me, "年度报告.docx")
        FileTests.file(me, "照片.png")
        val archive = FileTests.folder(me, "报告归档")
        FileTests.file(me, "旧报告.docx", archive.id)

        // Directory 0 searches everywhere, so the folder and the file inside it match while the
        // photo and the other user's file do not; the order is not checked.
        assertEquals(setOf("年度报告.docx", "报告归档", "旧报告.docx"), search(0, "报告").toSet())
        assertEquals(listOf("旧报告.docx"), search(archive.id, "报告"))
    }
}
