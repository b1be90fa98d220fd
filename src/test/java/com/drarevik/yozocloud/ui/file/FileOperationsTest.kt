/*
 * Robolectric tests of the actions in a file row's more menu, run against the StandIn server's
 * state. Each test signs in, builds folders and files on the server, opens FolderActivity on one
 * of them and waits for its list. It then drives popups, dialogs and follow-up screens with the
 * FileTests helpers, and checks both the UI and the server's nodes. The tests cover rename with a
 * taken name, favourite on and off, a new tag, delete, move into a folder and copy to the root.
 * They also cover a move refused by the target owner's quota and the tag dialog of a file deleted
 * on the server.
 */
package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.file.FileMoreWork
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class FileOperationsTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    /** Opens the row's more menu and picks the action named label. */
    private fun menu(list: RecyclerView, name: String, label: String) {
        FileTests.click(FileTests.row(list, FileTests.position(list, name), R.id.more_operate))
        // The favourite entry is a view of its own in the popup, not an item of the action list.
        if (label == "收藏") {
            FileTests.click(FileTests.popup().findViewById(R.id.ll_collect))
            return
        }
        val actions = FileTests.popup().findViewById<RecyclerView>(R.id.rv_file_work)!!
        val work = (actions.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { (it as FileMoreWork).mFileWorkName == label }
        FileTests.click(FileTests.row(actions, work))
    }

    /** Whether the app showed this toast (another screen's answer may have shown one since). */
    private fun toasted(text: String) = org.robolectric.shadows.ShadowToast.showedCustomToast(text, cn.draberex.base_util.R.id.tip_text)

    @Test
    fun renameFavouriteTagAndDeleteFromTheFileMenu() {
        val me = FileTests.signIn("13700000021")
        val project = FileTests.folder(me, "项目")
        val plan = FileTests.file(me, "计划.docx", project.id)
        FileTests.file(me, "总结.docx", project.id)
        val activity = FileTests.start(FolderActivity::class.java,
            Intent().putExtra("fileInfo", FileTests.info(me, project.id)))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment
        val list = fragment.mBinding!!.recycleLast
        FileTests.waitFor("the folder") { FileTests.count(list) == 2 }

        menu(list, "计划.docx", "重命名")
        (FileTests.dialog().findViewById<ClearEditText>(R.id.new_edit))!!.setText("总结")
        FileTests.click(FileTests.dialog().findViewById(R.id.queding_text))
        // The name is typed without an extension yet clashes with 总结.docx, so a second name is
        // then typed into the same dialog.
        FileTests.waitFor("the taken name's message") { FileTests.toast() == "文件名已存在" }
        (FileTests.dialog().findViewById<ClearEditText>(R.id.new_edit))!!.setText("方案")
        FileTests.click(FileTests.dialog().findViewById(R.id.queding_text))
        // The renamed file keeps its .docx extension.
        FileTests.waitFor("the new name in the list") { (0 until FileTests.count(list)).any { FileTests.item(list, it).name == "方案.docx" } }
        assertEquals("方案.docx", FileTests.files.node(plan.id).name)

        menu(list, "方案.docx", "收藏")
        // The toast and the server's focusedBy set are checked together; toasted matches any toast
        // shown, not only the latest.
        FileTests.waitFor("the favourite") { toasted("已收藏文件") && FileTests.files.node(plan.id).focusedBy.contains(me.userId()) }
        menu(list, "方案.docx", "收藏")
        // Toggling again removes the user, leaving focusedBy empty.
        FileTests.waitFor("the favourite removed") { toasted("已取消收藏") && FileTests.files.node(plan.id).focusedBy.isEmpty() }

        menu(list, "方案.docx", "设标签")
        (FileTests.dialog().findViewById<EditText>(R.id.create_tag_edittext))!!.setText("重要")
        // Creates the tag and sets it on the file in one step; the server then holds one tag id on
        // the node, whose text is checked below.
        FileTests.click(FileTests.dialog().findViewById(R.id.create_new_tag))
        FileTests.waitFor("the tag") { FileTests.files.node(plan.id).tagIds.size == 1 }
        assertEquals("重要", FileTests.files.tags[FileTests.files.node(plan.id).tagIds.first()]!!.text)

        menu(list, "总结.docx", "删除")
        // Confirms the deletion; the list and the server's children of the folder both drop to the
        // one renamed file.
        FileTests.click(FileTests.dialog().findViewById(R.id.btn_set))
        FileTests.waitFor("the deletion") { FileTests.count(list) == 1 }
        assertTrue(FileTests.files.children(me.userId(), project.id).map { it.name } == listOf("方案.docx"))
    }

    @Test
    fun moveIntoAFolderAndCopyToTheRoot() {
        val me = FileTests.signIn("13700000022")
        val project = FileTests.folder(me, "项目")
        val archive = FileTests.folder(me, "归档")
        val plan = FileTests.file(me, "计划.docx", project.id)
        val budget = FileTests.file(me, "预算.xlsx", project.id)
        val folder = FileTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", FileTests.info(me, project.id)))
        val list = (folder.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment).mBinding!!.recycleLast
        FileTests.waitFor("the folder") { FileTests.count(list) == 2 }

        menu(list, "计划.docx", "移动至")
        val moveTo = FileTests.next(folder)
        val roots = moveTo.findViewById<RecyclerView>(R.id.folder_recyclerview)!!
        // Two root folders to choose from: 项目 and 归档.
        FileTests.waitFor("the folders to move to") { FileTests.count(roots) == 2 }
        FileTests.click(FileTests.row(roots, FileTests.position(roots, "归档")))
        val single = FileTests.next(moveTo)
        // The target folder's screen opens empty, since 归档 holds nothing yet.
        FileTests.waitFor("the folder opened") { FileTests.count(single.findViewById(R.id.folder_recyclerview)!!) == 0 }
        // Moves the file into the folder whose screen is open.
        FileTests.click(single.findViewById(R.id.moveto_currentfolder))
        FileTests.waitFor("the move") { FileTests.files.node(plan.id).parentId == archive.id }
        FileTests.waitFor("the folder's list") { FileTests.count(list) == 1 }

        // Copy goes through the same chooser; confirming at the root level puts the copy under
        // parent 0.
        menu(list, "预算.xlsx", "创建副本")
        val copyTo = FileTests.next(folder)
        FileTests.waitFor("the folders to copy to") { FileTests.count(copyTo.findViewById(R.id.folder_recyclerview)!!) == 2 }
        FileTests.click(copyTo.findViewById(R.id.moveto_currentfolder))
        FileTests.waitFor("the copy") { FileTests.files.child(me.userId(), 0, "预算.xlsx") != null }
        // The original stays in its folder with its id unchanged.
        assertEquals(budget.id, FileTests.files.child(me.userId(), project.id, "预算.xlsx").id)
        // The copy's bytes equal the source's, which FileTests.file sets to the file name by
        // default.
        assertEquals("预算.xlsx", String(FileTests.files.bytes(FileTests.files.child(me.userId(), 0, "预算.xlsx"), -1)))
    }

    @Test
    fun aMoveIntoASharedFolderWhoseOwnerHasNoSpaceLeftShowsTheLimit() {
        val owner = StandIn.signUp("13700000023", "pass1234")
        val shared = FileTests.folder(owner, "资料")
        val me = FileTests.signIn("13700000024")
        // The shared folder is owned by the other account, so a move into it runs against that
        // owner's space.
        StandIn.http("POST", "/epdrive/api/v1/share/invitations",
            "{\"fileId\":${shared.id},\"targetUserIds\":[${me.userId()}],\"roleId\":3}", owner)
        // A quota of 4 on the owner's account, set in the server state, is what the move must run
        // into.
        StandIn.server().state.accounts[owner.userId()]!!.quota = 4
        val project = FileTests.folder(me, "项目")
        val plan = FileTests.file(me, "计划.docx", project.id)
        val folder = FileTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", FileTests.info(me, project.id)))
        val list = (folder.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment).mBinding!!.recycleLast
        FileTests.waitFor("the folder") { FileTests.count(list) == 1 }

        menu(list, "计划.docx", "移动至")
        val moveTo = FileTests.next(folder)
        val roots = moveTo.findViewById<RecyclerView>(R.id.folder_recyclerview)!!
        // The first tab lists only the user's own folder 项目.
        FileTests.waitFor("the folders to move to") { FileTests.count(roots) == 1 }
        // The tab at index 2 lists the shared folder in the same list view.
        moveTo.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_movetofolder)!!.getTabAt(2)!!.select()
        FileTests.click(FileTests.row(roots, FileTests.position(roots, "资料")))
        val single = FileTests.next(moveTo)
        FileTests.waitFor("the folder opened") { FileTests.count(single.findViewById(R.id.folder_recyclerview)!!) == 0 }
        FileTests.click(single.findViewById(R.id.moveto_currentfolder))
        FileTests.waitFor("the limit") { cn.zalrefen.MolaDialog.molaDialog?.isShowing == true }
        // The message is read before dismissing, and the file is then checked to be still in 项目.
        val message = cn.zalrefen.MolaDialog.molaDialog!!.findViewById<android.widget.TextView>(cn.draberex.base_util.R.id.tv_message)!!
        cn.zalrefen.MolaDialog.molaDialog!!.dismiss()
        assertEquals("目标文件夹空间已满\n请联系文件夹所有者处理", message.text.toString())
        assertEquals(project.id, FileTests.files.node(plan.id).parentId)
    }

    @Test
    fun theTagDialogOfAFileDeletedOnAnotherDeviceStaysOpen() {
        val me = FileTests.signIn("13700000025")
        val project = FileTests.folder(me, "项目")
        val plan = FileTests.file(me, "计划.docx", project.id)
        val folder = FileTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", FileTests.info(me, project.id)))
        val list = (folder.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment).mBinding!!.recycleLast
        FileTests.waitFor("the folder") { FileTests.count(list) == 1 }
        // Deletes the file on the server directly, while the app's list still shows it.
        StandIn.http("DELETE", "/epdrive/api/v1/file/filesOrVersions", "{\"fileIds\":[${plan.id}]}", me)

        menu(list, "计划.docx", "设标签")
        // Success here is the dialog staying open, so the test waits on the server going quiet
        // rather than on any view.
        FileTests.waitFor("the tags' answer") { StandIn.server().quiet(300) }
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }
}
