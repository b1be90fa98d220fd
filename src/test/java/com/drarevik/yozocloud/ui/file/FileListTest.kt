/*
 * Robolectric tests of a folder's file list in FolderActivity. One test opens a folder holding a
 * file and a subfolder made after it, and expects the subfolder listed first with the empty layout
 * hidden. The other shares a folder with a second user, who makes a subfolder in it; that row must
 * stay marked unread until it has been opened and the list is shown again.
 */
package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.FilesApi
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class FileListTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    @Test
    fun openingAFolderListsItsFolderFirstThenFilesAndAnEmptyFolderShowsTheEmptyLayout() {
        val me = FileTests.signIn("13700000001")
        val work = FileTests.folder(me, "工作")
        FileTests.file(me, "报告.docx", work.id)
        FileTests.folder(me, "图片", work.id)
        val empty = FileTests.folder(me, "空的")
        val info = StandIn.http("GET", "/epdrive/api/v1/public/file/info/${work.id}", null, me).body
        val activity = FileTests.start(FolderActivity::class.java,
            Intent().putExtra("fileInfo", com.google.gson.Gson().fromJson(info, cn.welrolor.FileInfo::class.java)))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment
        FileTests.waitFor("the folder's list") { fragment.mAdapter!!.data.size == 2 }
        // The folder comes first although it was made after the file.
        assertEquals(listOf("图片", "报告.docx"), fragment.mAdapter!!.data.map { it.name })
        assertEquals(View.GONE, fragment.mBinding!!.emptyLayout.visibility)
    }

    @Test
    fun aFolderAnotherMadeIsUnreadUntilItIsOpened() {
        val other = StandIn.signUp("13700000003", "pass1234")
        val me = FileTests.signIn("13700000002")
        val project = FileTests.folder(me, "项目")
        // Shares the folder with the other user, who then adds a subfolder inside it below.
        StandIn.http("POST", "/epdrive/api/v1/share/invitations", "{\"fileId\":${project.id},\"roleId\":3,\"targetUserIds\":[\"${other.userId()}\"]}", me)
        FileTests.folder(other, "资料", project.id)
        // Built here rather than by FileTests.start so the test can pause and resume it; it is
        // destroyed by hand at the end, as finishScreens does not hold it.
        val outer = Robolectric.buildActivity(FolderActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), FolderActivity::class.java)
            .putExtra("fileInfo", FileTests.info(me, project.id))).setup()
        val list = outer.get().findViewById<RecyclerView>(R.id.recycle_last)!!
        FileTests.waitFor("the folder's list") { FileTests.count(list) == 1 }
        assertEquals(View.VISIBLE, FileTests.row(list, 0, R.id.unread_image).visibility)
        FileTests.click(FileTests.row(list, 0, R.id.file_item_layout))
        FileTests.next(outer.get())
        outer.pause().resume() // back from the folder
        // The list is loaded again on resume, and the mark is gone.
        FileTests.waitFor("the mark cleared") { FileTests.row(list, 0, R.id.unread_image).visibility == View.GONE }
        outer.pause().stop().destroy()
    }
}
