/*
 * Walks the recycle bin screen through restoring one file, deleting one for good and emptying the
 * bin. Three files are trashed through the API. Each action is then made by tapping rows, popup
 * entries and confirm buttons, and checked against the list's count and against FileTests.files.
 */
package com.drarevik.yozocloud.ui.file

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.CollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class RecycleBinTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    @Test
    fun restoreDeleteForGoodAndClearTheRecycleBin() {
        val me = FileTests.signIn("13700000011")
        val a = FileTests.file(me, "甲.docx")
        val b = FileTests.file(me, "乙.xlsx")
        val c = FileTests.file(me, "丙.pptx")
        StandIn.http("DELETE", "/epdrive/api/v1/file/filesOrVersions", "{\"fileIds\":[${a.id},${b.id},${c.id}]}", me)

        val activity = FileTests.start(CollectionActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recycle_bin_list)!!
        FileTests.waitFor("the recycle bin") { FileTests.count(list) == 3 }

        // The id is read before the tap because the row leaves the list once the action completes.
        val restored = FileTests.item(list, 0).fileId
        FileTests.click(FileTests.row(list, 0))
        FileTests.click(FileTests.popup().findViewById(R.id.resume))
        FileTests.waitFor("the restore") { FileTests.count(list) == 2 }
        assertFalse(FileTests.files.node(restored).trashed)

        val deleted = FileTests.item(list, 0).fileId
        FileTests.click(FileTests.row(list, 0))
        FileTests.click(FileTests.popup().findViewById(R.id.delete_file))
        FileTests.click(FileTests.dialog().findViewById(R.id.btn_set))
        FileTests.waitFor("the deletion") { FileTests.count(list) == 1 }
        // Deleting for good removes the node from the store instead of only marking it trashed.
        assertNull(FileTests.files.node(deleted))

        FileTests.click(activity.findViewById(R.id.tv_right_text))
        FileTests.click(FileTests.dialog().findViewById(R.id.btn_set))
        FileTests.waitFor("the empty bin") { FileTests.count(list) == 0 }
        // Of the three files, only the restored one still exists after the bin is emptied.
        assertEquals(listOf(restored), listOf(a.id, b.id, c.id).filter { FileTests.files.node(it) != null })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_layout)!!.visibility)
    }
}
