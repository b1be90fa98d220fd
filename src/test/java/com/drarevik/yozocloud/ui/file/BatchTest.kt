package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatchTest {
    @get:Rule
    val standIn = testsupport.StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    @Test
    fun deleteAndMoveASelection() {
        val me = FileTests.signIn("13700000061")
        val project = FileTests.folder(me, "项目")
        val archive = FileTests.folder(me, "归档")
        val a = FileTests.file(me, "甲.docx", project.id)
        val b = FileTests.file(me, "乙.docx", project.id)
        val c = FileTests.file(me, "丙.docx", project.id)
        val folder = FileTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", FileTests.info(me, project.id)))
        // recycleLast is the list of the folder's files.
        val list = (folder.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment).mBinding!!.recycleLast
        FileTests.waitFor("the folder") { FileTests.count(list) == 3 }
        // A reload still under way would bring new rows without the selection made next.
        FileTests.waitFor("the list's reloads") { testsupport.StandIn.server().quiet(300) }

        // Positions are looked up by name each time, since no row order is assumed. The long press
        // itself selects nothing: the second test reaches a count of 3 only through three
        // more_operate taps.
        FileTests.row(list, FileTests.position(list, "甲.docx"), R.id.file_item_layout).performLongClick()
        val batch = FileTests.popup()
        FileTests.click(FileTests.row(list, FileTests.position(list, "甲.docx"), R.id.more_operate))
        FileTests.click(FileTests.row(list, FileTests.position(list, "乙.docx"), R.id.more_operate))
        FileTests.click(batch.findViewById(R.id.batch_delete))
        // btn_set confirms the deletion dialog.
        FileTests.click(FileTests.dialog().findViewById(R.id.btn_set))
        FileTests.waitFor("the deletion") { FileTests.count(list) == 1 }
        // Deleted files stay on the server, marked as trashed.
        assertTrue(FileTests.files.node(a.id).trashed && FileTests.files.node(b.id).trashed)
        FileTests.waitFor("the list's reloads") { testsupport.StandIn.server().quiet(300) }

        // The only row left is 丙.
        FileTests.row(list, 0, R.id.file_item_layout).performLongClick()
        val again = FileTests.popup()
        FileTests.click(FileTests.row(list, 0, R.id.more_operate))
        FileTests.click(again.findViewById(R.id.batch_move))
        val moveTo = FileTests.next(folder)
        val roots = moveTo.findViewById<RecyclerView>(R.id.folder_recyclerview)!!
        // The two root folders, 项目 and 归档, are the move targets.
        FileTests.waitFor("the folders to move to") { FileTests.count(roots) == 2 }
        FileTests.click(FileTests.row(roots, FileTests.position(roots, "归档")))
        // next(moveTo) is the screen opened for 归档; moveto_currentfolder moves the selection into
        // it.
        FileTests.click(FileTests.next(moveTo).findViewById(R.id.moveto_currentfolder))
        FileTests.waitFor("the move") { FileTests.files.node(c.id).parentId == archive.id }
        FileTests.waitFor("the empty folder") { FileTests.count(list) == 0 }
        // Once the folder is empty, its empty view shows.
        assertEquals(android.view.View.VISIBLE, folder.findViewById<android.view.View>(R.id.empty_layout)!!.visibility)
    }

    @Test
    fun aLongPressDuringASelectionKeepsItsCount() {
        val me = FileTests.signIn("13700000062")
        val project = FileTests.folder(me, "项目")
        for (name in listOf("甲.docx", "乙.docx", "丙.docx")) FileTests.file(me, name, project.id)
        val folder = FileTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", FileTests.info(me, project.id)))
        val list = (folder.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment).mBinding!!.recycleLast
        FileTests.waitFor("the folder") { FileTests.count(list) == 3 }
        FileTests.waitFor("the list's reloads") { testsupport.StandIn.server().quiet(300) }

        FileTests.row(list, FileTests.position(list, "甲.docx"), R.id.file_item_layout).performLongClick()
        FileTests.click(FileTests.row(list, FileTests.position(list, "甲.docx"), R.id.more_operate))
        FileTests.click(FileTests.row(list, FileTests.position(list, "乙.docx"), R.id.more_operate))
        // A second long press in the middle of a selection must neither reset nor change the
        // count.
        FileTests.row(list, FileTests.position(list, "丙.docx"), R.id.file_item_layout).performLongClick()
        FileTests.click(FileTests.row(list, FileTests.position(list, "丙.docx"), R.id.more_operate))
        // single throws unless exactly one window holds the selection bar.
        val bar = android.view.WindowManagerGlobal.getInstance().windowViews.single { it.findViewById<View>(R.id.selected_count) != null }
        assertEquals("已选择3项", bar.findViewById<TextView>(R.id.selected_count)!!.text.toString())
        // All three rows are selected, so the select-all button reads "取消全选".
        assertEquals("取消全选", bar.findViewById<TextView>(R.id.select_all_item)!!.text.toString())
    }
}
