/*
 * Robolectric tests of the pickers that attach files from the comment panel. The document test
 * seeds external storage and opens FileChooserActivity with a limit of one. It browses into
 * Documents and reads the checked files back from the result under "paths". Two FileChooseLoader
 * tests write into a cache folder: one checks that onContentChanged arrives on the test's own
 * thread, the other that changes keep reaching the listener after a load that was held back. The
 * picture test registers Media under MediaStore.AUTHORITY, so the selector's grid is built from
 * Media.rows, and it relays the preview's result to the grid screen by hand.
 */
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
import com.drarevik.yozocloud.ui.filechooser.util.FileChooseLoader
import com.drarevik.yozocloud.ui.imagechooser.activity.ImagePreviewActivity
import com.drarevik.yozocloud.ui.imagechooser.activity.ImageSelectorActivity
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Picking what to send from the comment panel: documents (browse into a folder, check up to the limit) and
 * pictures of the media store (checked in the grid, kept or dropped in the preview).
 */
@RunWith(RobolectricTestRunner::class)
class FileChooserTest {

    /**
     * Row labels in adapter order, read from each row's text1 view; folders carry a trailing
     * slash, which the lookup of "Documents/" below depends on.
     */
    private fun names(list: RecyclerView) = OpenTests.items(list).indices.map { row(list, it).view<TextView>(android.R.id.text1).text.toString() }

    @Test
    fun documentsAreCheckedUpToTheLimitAndHandedBack() {
        OpenTests.allowFileAccess()
        val dir = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
        val plan = File(dir, "计划.docx").apply { writeText("计划") }
        File(dir, "预算.xlsx").writeText("预算")
        // Written but expected to stay out of the listing: the folder is expected to show only the
        // two documents.
        File(dir, "照片.jpg").writeText("不是文档")
        // A limit of 1, so the second check below is refused.
        val screen = OpenTests.start(FileChooserActivity::class.java, Intent().putExtra("UPLOAD_MAX_NUMBER", 1))
        val list = screen.view<android.view.ViewGroup>(R.id.content).getChildAt(0) as RecyclerView

        waitFor("the storage root") { OpenTests.items(list).isNotEmpty() }
        click(row(list, names(list).indexOf("Documents/")))
        // Compares the whole list, so it also fixes the order of the two names.
        waitFor("the folder") { names(list) == listOf("计划.docx", "预算.xlsx") }
        click(row(list, 0))
        click(row(list, 1))
        // The second document is refused with the limit toast and stays unchecked, so only plan
        // comes back.
        assertEquals("最多只能选择1个", OpenTests.toast())
        // The title bar's right button confirms; the result holds an ArrayList of the checked
        // files.
        click(screen.view(R.id.btn_title_right))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(arrayListOf(plan), shadowOf(screen).resultIntent.getSerializableExtra("paths"))
    }

    @Test
    fun aChangeInTheFolderReloadsOnTheMainThread() {
        val dir = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "watched").apply { mkdirs() }
        // A thread-safe list, as onContentChanged may run on another thread than the one that
        // reads the list.
        val threads = java.util.concurrent.CopyOnWriteArrayList<Thread>()
        val loader = object : FileChooseLoader(ApplicationProvider.getApplicationContext(), dir.path) {
            override fun onContentChanged() { threads += Thread.currentThread(); super.onContentChanged() }
        }
        loader.startLoading()
        File(dir, "新.docx").writeText("新")
        waitFor("the change") { threads.isNotEmpty() }
        // Reset comes before the assertion, so the loader is reset even when the assertion fails.
        loader.reset()
        // The first change was reported on the test's thread, which Robolectric runs as the main
        // thread.
        assertEquals(Thread.currentThread(), threads[0])
    }

    @Test
    fun aChangeAfterACancelledLoadStillShows() {
        val dir = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "cancelled").apply { mkdirs() }
        val running = java.util.concurrent.CountDownLatch(1)
        val release = java.util.concurrent.CountDownLatch(1)
        var changes = 0
        var shown = listOf<String>()
        val loader = object : FileChooseLoader(ApplicationProvider.getApplicationContext(), dir.path) {
            // Only the first load blocks: running is counted down once, so later loads pass
            // straight through, while the first waits up to ten seconds for release.
            override fun loadInBackground() = super.loadInBackground().also {
                if (running.count > 0) { running.countDown(); release.await(10, java.util.concurrent.TimeUnit.SECONDS) }
            }
            override fun onContentChanged() { changes++; super.onContentChanged() }
        }
        loader.registerListener(0) { _, data -> shown = data!!.map { it.file.name } }
        loader.startLoading()
        // The file below is written while the first load is blocked inside loadInBackground.
        running.await(10, java.util.concurrent.TimeUnit.SECONDS)
        File(dir, "甲.docx").writeText("甲")
        waitFor("the change during the first load") { changes > 0 }
        // Lets the first load end; the listener must still come to see the file written during it.
        release.countDown()
        waitFor("the reload") { "甲.docx" in shown }
        // Two more changes, each after a completed reload, check that changes keep reaching the
        // listener.
        File(dir, "乙.docx").writeText("乙")
        waitFor("the later change") { "乙.docx" in shown }
        File(dir, "丙.docx").writeText("丙")
        waitFor("a change after a reload") { "丙.docx" in shown }
        loader.reset()
    }

    @Test
    fun picturesAreCheckedPreviewedAndHandedBack() {
        val dir = ApplicationProvider.getApplicationContext<Application>().cacheDir
        val shots = listOf("a.jpg", "b.jpg").map { File(dir, it).apply { writeBytes(ByteArray(10)) } }
        // Three rows but only two files on disk: gone.jpg is never written, and the grid is
        // expected to show two.
        Media.rows = listOf(shots[0].path, shots[1].path, File(dir, "gone.jpg").path)
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageSelectorActivity.start(host, 1, 1, false, true, false, 1)
        val screen = OpenTests.next(host)
        val grid = screen.view<RecyclerView>(R.id.rv_pictures)

        waitFor("the pictures") { OpenTests.items(grid).size == 2 }
        // Row 1 is checked first and row 0 is then refused by the limit, so the single path handed
        // back is shots[1].
        click(row(grid, 1))
        click(row(grid, 0))
        assertEquals("最多只能选择1个", OpenTests.toast())
        click(screen.view(R.id.tv_preview))
        val preview = OpenTests.next(screen)
        assertEquals("1/1", preview.view<TextView>(R.id.tv_title).text.toString())
        click(preview.view(R.id.btn_done))
        // Robolectric does not pass results between activities by itself, so the preview's code
        // and intent are handed to the grid screen; the fallback intent serves when no
        // start-for-result was recorded.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult?.intent ?: Intent(screen, ImagePreviewActivity::class.java),
            shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertEquals(arrayListOf(shots[1].path), shadowOf(screen).resultIntent.getSerializableExtra("outputList"))
    }
}

/** The phone's media store: the pictures a test puts in it, newest first. */
class Media : android.content.ContentProvider() {
    /**
     * The paths every query returns, set by a test before the provider is registered.
     */
    companion object { var rows = listOf<String>() }
    override fun onCreate() = true
    /**
     * Fills the caller's projection by position: the path first, then 100 - i, so the first path
     * gets 100, the second 99 and the third 98, the newest-first order the class comment names.
     */
    override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        android.database.MatrixCursor(p).apply { rows.forEachIndexed { i, path -> addRow(arrayOf<Any>(path, 100L - i)) } }
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
}
