package com.drarevik.yozocloud.ui.file

import android.content.Intent
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class CreateFolderTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = FileTests.setUpApp()

    @org.junit.After
    fun tearDown() = FileTests.finishScreens()

    /** The "+" window's new-folder entry, the name typed into its dialog and confirmed; the dialog stays open. */
    private fun create(fragment: BaseFileListFragment, name: String): android.view.View {
        FileTests.click(fragment.mBinding!!.createFileImage)
        FileTests.click(FileTests.popup().findViewById(R.id.create_Folder))
        // The popup entry shows the dialog asynchronously, so the test waits for it before reading
        // it.
        FileTests.waitFor("the name dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = FileTests.dialog()
        // ClearEditText wraps the real EditText, reached through getmEditText.
        dialog.findViewById<ClearEditText>(R.id.new_edit1)!!.getmEditText().setText(name)
        FileTests.click(dialog.findViewById(R.id.queding_text))
        return dialog
    }

    @Test
    fun createAFolderAndTheMessagesForAnEmptyOrTakenName() {
        val me = FileTests.signIn("13700000081")
        val work = FileTests.folder(me, "工作")
        val activity = FileTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", FileTests.info(me, work.id)))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment
        FileTests.waitFor("the empty folder") { fragment.mBinding!!.emptyLayout.visibility == android.view.View.VISIBLE }

        create(fragment, "")
        assertEquals("名称不能为空", FileTests.toast())
        // Dismissed so that the next create finds its own dialog as the latest one.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()

        create(fragment, "方案")
        // The adapter reloads after creation, so the test waits for the new row.
        FileTests.waitFor("the new folder") { fragment.mAdapter!!.data.map { it.name } == listOf("方案") }
        assertEquals(listOf("方案"), FileTests.files.children(me.userId(), work.id).map { it.name })

        create(fragment, "方案")
        FileTests.waitFor("the taken name's message") { FileTests.toast() == "文件名已存在" }
        // The taken name adds nothing: the folder still has one child.
        assertEquals(1, FileTests.files.children(me.userId(), work.id).size)
    }
}
