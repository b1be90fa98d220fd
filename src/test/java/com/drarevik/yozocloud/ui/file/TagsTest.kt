/*
 * Checks the my-tags screen and the search by tag. Two files are tagged through the API, and one
 * of the tags is then put on a second file. The screen must list the tags with their file counts,
 * and choosing a tag and searching must open a result screen listing its files.
 */
package com.drarevik.yozocloud.ui.file

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.MyTagActivity
import com.drarevik.yozocloud.ui.file.network.model.TagListModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class TagsTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    @Test
    fun myTagsAndTheFilesUnderChosenTags() {
        val me = FileTests.signIn("13700000041")
        val a = FileTests.file(me, "甲.docx")
        val b = FileTests.file(me, "乙.docx")
        FileTests.file(me, "丙.docx")
        StandIn.http("POST", "/epdrive/api/v1/tag%E9%87%8D%E8%A6%81/file/${a.id}", null, me)
        val important = StandIn.http("POST", "/epdrive/api/v1/tag%E5%90%88%E5%90%8C/file/${b.id}", null, me).json()
        // The tag is looked up by text and owner in the server's tag map so that its id can be
        // used in the PUT that adds it to b.
        val tag = FileTests.files.tags.values.first { it.text == "重要" && it.userId == me.userId() }
        StandIn.http("PUT", "/epdrive/api/v1/tag/tag/${tag.id}/file/${b.id}", null, me)

        val mine = FileTests.start(MyTagActivity::class.java)
        val list = mine.findViewById<RecyclerView>(R.id.tag_recyclerview)!!
        FileTests.waitFor("my tags") { FileTests.count(list) == 2 }
        val texts = (0..1).map { (FileTests.row(list, it) as android.view.ViewGroup).findViewById<TextView>(R.id.item_manage_tv)!!.text.toString() }
        // Each row shows the tag text, two spaces and its file count; 重要 covers a and b, and 合同
        // covers only b.
        assertEquals(listOf("重要  (2)", "合同  (1)"), texts)

        // The first row, 重要, is chosen before searching, so its two files are expected.
        FileTests.click(FileTests.row(list, 0))
        FileTests.click(mine.findViewById(R.id.tag_search_tv))
        val result = FileTests.next(mine)
        val files = result.findViewById<RecyclerView>(R.id.result_listview)!!
        FileTests.waitFor("the tagged files") { FileTests.count(files) == 2 }
        assertEquals(setOf("甲.docx", "乙.docx"), (0..1).map { FileTests.item(files, it).name }.toSet())
        assertEquals("共找到2条相关结果", result.findViewById<TextView>(R.id.reslut_count_text)!!.text.toString())
        // The second tagging call answered with 合同 as its tag string.
        assertEquals("合同", important.getAsJsonObject("data").get("tagStr").asString)
    }
}
