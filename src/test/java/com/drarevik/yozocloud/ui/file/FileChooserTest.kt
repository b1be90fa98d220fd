package com.drarevik.yozocloud.ui.file

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.OpenTests.click
import com.drarevik.yozocloud.ui.file.OpenTests.row
import com.drarevik.yozocloud.ui.file.OpenTests.view
import com.drarevik.yozocloud.ui.file.OpenTests.waitFor
import com.drarevik.yozocloud.ui.filechooser.activity.FileChooserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Picking a document to send (the comment panel's file button): browse into a folder, check up to the limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileChooserTest {

    private fun names(list: RecyclerView) = OpenTests.items(list).indices.map { row(list, it).view<TextView>(android.R.id.text1).text.toString() }

    @Test
    fun documentsAreCheckedUpToTheLimitAndHandedBack() {
        OpenTests.allowFileAccess()
        val dir = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
        val plan = File(dir, "计划.docx").apply { writeText("计划") }
        File(dir, "预算.xlsx").writeText("预算")
        File(dir, "照片.jpg").writeText("不是文档")
        val screen = OpenTests.start(FileChooserActivity::class.java, Intent().putExtra("UPLOAD_MAX_NUMBER", 1))
        val list = screen.view<android.view.ViewGroup>(R.id.content).getChildAt(0) as RecyclerView

        waitFor("the storage root") { OpenTests.items(list).isNotEmpty() }
        click(row(list, names(list).indexOf("Documents/")))
        waitFor("the folder") { names(list) == listOf("计划.docx", "预算.xlsx") }
        click(row(list, 0))
        click(row(list, 1))
        assertEquals("最多只能选择1个", OpenTests.toast())
        click(screen.view(R.id.btn_title_right))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(arrayListOf(plan), shadowOf(screen).resultIntent.getSerializableExtra("paths"))
    }
}
