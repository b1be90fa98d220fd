/*
 * Tests the local documents screen and its home card against real files written to Robolectric's
 * external storage. The first test writes documents into folders the scan covers, runs the scan,
 * checks the pages by source and by type through the ViewPager's page fragments, and uploads one
 * document into a server folder. The second test starts the main screen, waits for its own scan
 * and opens the screen from the card. The page and names helpers read one page's list and reduce
 * its LocalFileChoose rows to file names.
 */
package com.drarevik.yozocloud.ui.file

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.db.model.LocalFileChoose
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.OpenTests.click
import com.drarevik.yozocloud.ui.file.OpenTests.items
import com.drarevik.yozocloud.ui.file.OpenTests.view
import com.drarevik.yozocloud.ui.file.OpenTests.waitFor
import com.drarevik.yozocloud.ui.file.activity.LocalFileActivity
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn
import java.io.File
import kotlin.random.Random

/**
 * The local documents screen: a scan finds the phone's new documents (the main screen's badge count), lists
 * them by source and by type, and a tap uploads one into the folder the screen was opened for; the home tab's
 * card of them opens the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LocalFileTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        // BaseSetting needs the application context before any screen is started.
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
    }

    private fun page(screen: AppCompatActivity, position: Int): RecyclerView {
        // The tag follows the format FragmentPagerAdapter gives its pages, so a page is found only
        // after the pager has created it; otherwise the !! fails the test.
        val fragment = screen.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_body}:$position")!!
        return fragment.requireView().view(R.id.rv_recycle_view)
    }

    private fun names(list: RecyclerView) = items(list).map { File((it as LocalFileChoose).filePath).name }

    @Test
    fun scannedDocumentsListByTypeAndUploadIntoTheFolder() {
        val session = OpenTests.signIn("13800000921")
        OpenTests.allowFileAccess()
        val folder = OpenTests.files().addFolder(StandIn.server().state, session.userId(), 0, "资料")
        val root = Environment.getExternalStorageDirectory()
        // Random contents make the later byte comparison show that the uploaded copy holds this
        // exact file.
        val report = File(root, "tencent/QQfile_recv/季度报告.docx").apply { parentFile!!.mkdirs(); writeBytes(Random.nextBytes(2000)) }
        File(root, "Download/预算.xlsx").apply { parentFile!!.mkdirs(); writeBytes(Random.nextBytes(1000)) }
        // A .txt file is not counted as a document, so the scan reports 2 new files rather than 3.
        File(root, "Download/说明.txt").writeText("不是文档")
        val screen = OpenTests.start(LocalFileActivity::class.java, Intent().putExtra("currentFolderId", folder.id))

        click(screen.view(R.id.btn_start_scan))
        // The scan counts as finished once its progress layout is gone and the start button is
        // enabled again.
        waitFor("the scan") { screen.view<android.view.View>(R.id.content_layout).visibility == android.view.View.GONE && screen.view<android.view.View>(R.id.btn_start_scan).isEnabled }
        assertEquals(2, MainActivity.getNewFileNum())

        // by source: the QQ page; by type: the spinner's 表格 on the page of all
        screen.view<androidx.viewpager.widget.ViewPager>(R.id.vp_body).currentItem = 1
        waitFor("the QQ page") { names(page(screen, 1)) == listOf("季度报告.docx") }
        screen.view<androidx.viewpager.widget.ViewPager>(R.id.vp_body).currentItem = 0
        click(screen.view(R.id.ll_showspinner))
        click(shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView.view(R.id.select_xxsl))
        // select_xxsl in the spinner popup keeps only spreadsheets, so the page of all shows just
        // the .xlsx file.
        waitFor("the spreadsheets") { names(page(screen, 0)) == listOf("预算.xlsx") }
        assertEquals("表格", screen.view<TextView>(R.id.title).text.toString())
        click(screen.view(R.id.ll_showspinner))
        waitFor("all again") { names(page(screen, 0)).size == 2 }

        // a new document uploads on a tap, and the app offers to open it
        val list = page(screen, 0)
        // The row is found by name because the test does not assert the list order.
        click(OpenTests.row(list, names(list).indexOf("季度报告.docx")))
        waitFor("the upload") { OpenTests.files().child(session.userId(), folder.id, "季度报告.docx") != null }
        val stored = OpenTests.files().child(session.userId(), folder.id, "季度报告.docx")!!
        // The upload is checked on the server first, then the dialog offering to open the file
        // must be showing.
        waitFor("the offer to open it") { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        assertArrayEquals(report.readBytes(), OpenTests.files().bytes(stored, -1))
        val row = items(page(screen, 0)).map { it as LocalFileChoose }.first { it.filePath == report.path }
        // After the upload the row is no longer marked new and carries the server file's id.
        assertEquals(false, row.isNew)
        assertEquals(stored.id, row.fileId)
    }

    @Test
    fun theHomeCardOpensTheLocalFilesAndClearsItsCount() {
        OpenTests.signIn("13800000922")
        OpenTests.allowFileAccess()
        // The main screen's scan needs external storage reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        File(Environment.getExternalStorageDirectory(), "Download/合同.docx").apply { parentFile!!.mkdirs(); writeBytes(Random.nextBytes(1000)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the scan") { MainActivity.getNewFileNum() == 1 }
        // Pausing and resuming lets the home tab refresh its card with the new count.
        main.pause().resume() // the user comes back to the home tab
        val card = main.get().view<android.view.View>(R.id.cl_local_file)
        val count = (card.parent as android.view.View).view<TextView>(R.id.tv_num)
        waitFor("the card and its count") { card.isShown && count.text == "1" }
        click(card)
        assertEquals(LocalFileActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        // Opening the screen from the card resets the count to zero and hides the number.
        assertEquals(0, MainActivity.getNewFileNum())
        assertEquals(android.view.View.GONE, count.visibility)
        main.pause().stop().destroy()
    }
}
