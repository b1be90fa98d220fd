/*
 * Robolectric test of a file's version history, log and details screens, all reached from a folder
 * list. The file starts with 2048 characters, gets two later versions in the StandIn state, and is
 * put into a folder by changing its parentId there. Through the row's more menu, the test makes
 * the oldest version current and deletes the middle one after a confirm dialog. It then filters
 * the log down to no entries and checks that the details show the restored first version and its
 * size.
 */
package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.file.FileMoreWork
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import com.drarevik.yozocloud.ui.file.network.model.FileVersionsModel
import com.drarevik.yozocloud.utils.OperateFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class FileHistoryTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    /**
     * Opens the row's more menu and clicks the action whose mFileWorkName equals label.
     */
    private fun menu(list: RecyclerView, name: String, label: String) {
        FileTests.click(FileTests.row(list, FileTests.position(list, name), R.id.more_operate))
        val actions = FileTests.popup().findViewById<RecyclerView>(R.id.rv_file_work)!!
        val work = (actions.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as FileMoreWork).mFileWorkName == label }
        FileTests.click(FileTests.row(actions, work))
    }

    /** Picks an entry of the version's popup by its label. */
    private fun choose(label: String) {
        val choices = FileTests.popup().findViewById<RecyclerView>(R.id.right_recyclerview)!!
        val data = (choices.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        FileTests.click(FileTests.row(choices, data.indexOfFirst { (it as com.drarevik.yozocloud.model.calendar.StrSelectBean).name == label }))
    }

    @Test
    fun versionsLogAndDetailsOfAFile() {
        val me = FileTests.signIn("13700000031")
        // 2048 one-byte characters, shown as 2.00K in the details once this version is current
        // again.
        val contract = FileTests.file(me, "合同.docx", text = "x".repeat(2048))
        FileTests.files.addVersion(StandIn.server().state, contract, me.userId(), "v2 longer".toByteArray())
        FileTests.files.addVersion(StandIn.server().state, contract, me.userId(), "v3".toByteArray())
        val home = FileTests.folder(me, "家")
        // Moves the file on the server only; the folder screen then loads it from there.
        contract.parentId = home.id
        val folder = FileTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", FileTests.info(me, home.id)))
        val list = (folder.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment).mBinding!!.recycleLast
        FileTests.waitFor("the folder") { FileTests.count(list) == 1 }

        menu(list, "合同.docx", "历史版本")
        val versions = FileTests.next(folder)
        val rows = versions.findViewById<RecyclerView>(R.id.version_listview)!!
        FileTests.waitFor("the versions") { FileTests.count(rows) == 3 }
        assertEquals("共3个版本", versions.findViewById<TextView>(R.id.version_count)!!.text.toString())
        // the first version (listed last) becomes the current one
        FileTests.click(FileTests.row(rows, 2))
        choose("设为当前版本")
        // Versions are numbered from 0 on the server, so the first is 0.
        FileTests.waitFor("the current version") { contract.currentVersion == 0 }
        // the second version is deleted
        FileTests.waitFor("the versions again") { FileTests.count(rows) == 3 }
        // Looked up by version number, not by row, once the list has loaded again.
        val second = (0..2).first { ((rows.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[it] as FileVersionsModel).version == 1 }
        FileTests.click(FileTests.row(rows, second))
        choose("删除")
        FileTests.click(FileTests.dialog().findViewById(R.id.btn_set))
        FileTests.waitFor("the version's deletion") { FileTests.count(rows) == 2 }
        // A deleted version is marked trashed, not removed from the node's versions.
        assertTrue(contract.versions.first { it.version == 1 }.trashed)

        menu(list, "合同.docx", "文件日志")
        val log = FileTests.next(folder)
        val lines = log.findViewById<RecyclerView>(R.id.dailyrecord_listview)!!
        FileTests.waitFor("the log") { FileTests.count(lines) == 5 }
        FileTests.click(log.findViewById(R.id.choose_layout))
        // The second choice of the filter popup; none of the five log entries passes it.
        FileTests.click(FileTests.popup().findViewById(R.id.layout_checked2))
        FileTests.waitFor("the viewing entries") { FileTests.count(lines) == 0 }

        // Opens the details directly with a fresh FileInfo, so they reflect the changed current
        // version.
        OperateFileUtils.showFileDetail(folder, FileTests.info(me, contract.id), "FolderActivity")
        val detail = FileTests.next(folder)
        assertEquals("合同.docx", detail.findViewById<TextView>(R.id.tv_file_name)!!.text.toString())
        // Displayed versions count from one, so version 0 shows as the first.
        assertEquals("第1个版本", detail.findViewById<TextView>(R.id.tv_version_number)!!.text.toString())
        assertEquals("2.00K", detail.findViewById<TextView>(R.id.value_file_size)!!.text.toString())
    }
}
