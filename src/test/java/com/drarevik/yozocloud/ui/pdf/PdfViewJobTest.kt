/*
 * Drives opening a cloud PDF end to end against the StandIn server. PdfLoadingActivity, started
 * with the extras a cloud preview passes, downloads the file and starts PdfRendererActivity. Each
 * test builds the loading screen, waits with PdfJobs.started for the viewer intent it starts, and
 * then builds the viewer from that intent by hand, because Robolectric only records activities
 * that are started. The tests then check the page count, the page kept across recreation,
 * printing, a failed download, opening a copy already on the device, and handing the file to a
 * tool. The tool test registers this instance with EventBus only around its tap. The PrintService
 * shadow keeps the print adapter instead of printing.
 */
package com.drarevik.yozocloud.ui.pdf

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import com.drarevik.yozocloud.ui.pdf.PdfJobs.started
import com.drarevik.yozocloud.ui.pdf.PdfJobs.until
import com.google.gson.Gson
import com.syrotro.pdf.activity.PdfLoadingActivity
import com.syrotro.pdf.activity.PdfRendererActivity
import com.syrotro.pdf.databinding.PopPdfTurnBinding
import com.syrotro.pdf.model.PdfPopData
import com.syrotro.pdf.widget.PdfFileToolPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.FilesApi
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class PdfViewJobTest {

    @get:Rule
    val standIn = StandIn()

    /**
     * Filled by onEvent only while this instance is registered with EventBus; the tool test then
     * looks for the single GOTO_PDF event among these.
     */
    private val events = ArrayList<MessageEvent>()

    /**
     * EventBus finds this handler through the Subscribe annotation once register(this) is called,
     * and by default calls it on the posting thread.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        events.add(event)
    }

    /** The loading screen as opening a PDF from the cloud starts it (PublicUtilCloud.previewFileInfoCloud). */
    private fun open(me: Long, node: FilesApi.Node): PdfLoadingActivity =
        Robolectric.buildActivity(PdfLoadingActivity::class.java, opening(me, node)).setup().get()

    /**
     * Builds the loading screen's intent. The server's JSON form of the node is read back into the
     * app's FileInfo through Gson, so the screen gets the same fields a server response would give
     * it.
     */
    private fun opening(me: Long, node: FilesApi.Node): Intent {
        val state = PdfJobs.state
        val info = Gson().fromJson(Gson().toJson(FilesApi.fileInfo(state, state.accounts[me], node)), FileInfo::class.java)
        // fileFrom, fileTime and fileSizeString are fixed display values. The name shown on screen
        // comes from fileInfo, as the first test checks.
        val extras = Bundle().apply {
            putSerializable("fileInfo", info)
            putString("fileFrom", "MyFileFragment")
            putString("fileTime", "2026-01-05 09:30")
            putString("fileSizeString", "1.2K")
        }
        return Intent(ApplicationProvider.getApplicationContext(), PdfLoadingActivity::class.java).putExtras(extras)
    }

    /** A tap on a PDF in My files: download with progress, then the pages with their tools; the file tools hand the PDF to a tool. */
    @Test
    fun downloadsThenShowsThePagesAndTheirTools() {
        val main = PdfJobs.signIn("13900000431")
        val node = PdfJobs.addFile(UserCache.getCurrentUser().userId, "三页.pdf", PdfJobs.pdf("one", "two", "three"))
        // menu_two switches to the tab that lists My files. The row only appears once that list
        // has loaded, so the test waits for it.
        PdfJobs.tap(main.findViewById(com.drarevik.yozocloud.R.id.menu_two)!!)
        var row: android.view.View? = null
        until {
            val found = ArrayList<android.view.View>()
            main.window.decorView.findViewsWithText(found, "三页.pdf", android.view.View.FIND_VIEWS_WITH_TEXT)
            row = found.firstOrNull { it.id == com.drarevik.yozocloud.R.id.file_item_name }
            row != null
        }
        var item = row!!
        // The click handler sits on file_item_layout, not on the name view, so the loop walks up
        // through the parents until that id matches.
        while (item.id != com.drarevik.yozocloud.R.id.file_item_layout) item = item.parent as android.view.View
        PdfJobs.tap(item)
        // Robolectric only records the start, so the loading screen is built from the intent that
        // MainActivity started.
        val loading = Robolectric.buildActivity(PdfLoadingActivity::class.java, started(main, PdfLoadingActivity::class.java)).setup().get()
        assertEquals("三页.pdf", loading.getMBinding()!!.tvFileName.text)
        // The viewer is started only after the download, which is why the progress text can be
        // checked as 100% right after.
        val viewer = started(loading, PdfRendererActivity::class.java)
        assertEquals("100%", loading.getMBinding()!!.tvTips.text)

        val pages = Robolectric.buildActivity(PdfRendererActivity::class.java, viewer).setup().get()
        // mPages reaches 3 only once the renderer has read all three pages.
        until { pages.getMBinding()!!.pdfTips.mPages == 3 }
        assertEquals("三页.pdf", pages.getMBinding()!!.yzTitleView.text)

        // Registered only around the tap, so only the events that the tap causes are collected.
        EventBus.getDefault().register(this)
        PdfJobs.tap(pages.getMBinding()!!.llPdfHandle)
        // The tool popup and its binding are private, so reflection reads mPdfFileToolPop and then
        // its mPopBinding to reach the recycler.
        val pop = PdfRendererActivity::class.java.getDeclaredField("mPdfFileToolPop").apply { isAccessible = true }.get(pages) as PdfFileToolPop
        val tools = (PdfFileToolPop::class.java.getDeclaredField("mPopBinding").apply { isAccessible = true }.get(pop) as PopPdfTurnBinding).recyclerPdfTurn
        // The popup's list is laid out on a later looper pass, and the first row's holder exists
        // only after that.
        until { tools.findViewHolderForAdapterPosition(0) != null }
        tools.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        EventBus.getDefault().unregister(this)
        // single fails if the tap posted no GOTO_PDF event or more than one. The event's detail is
        // PdfPopData JSON naming the tool and the file.
        val goto = events.single { it.message == "GOTO_PDF" }
        val tool = Gson().fromJson(goto.detail, PdfPopData::class.java)
        // The first row of the tool list must carry iconType 1, and the file id must be the cloud
        // node's.
        assertEquals(1, tool.iconType)
        assertEquals(node.id, tool.fileId)
    }

    /** Turning the screen with the title's button (Android then recreates the screen) keeps the page being read. */
    @Test
    fun turningTheScreenKeepsThePage() {
        PdfJobs.signIn("13900000434")
        val me = UserCache.getCurrentUser().userId
        // The controllers are kept rather than get(), so the screens can be stopped, destroyed and
        // recreated.
        val loading = Robolectric.buildActivity(PdfLoadingActivity::class.java, opening(me, PdfJobs.addFile(me, "三页.pdf", PdfJobs.pdf("one", "two", "three")))).setup()
        val viewer = started(loading.get(), PdfRendererActivity::class.java)
        // The loading screen is taken through to destroy, so that only the viewer remains.
        loading.pause().stop().destroy()
        val pages = Robolectric.buildActivity(PdfRendererActivity::class.java, viewer).setup()
        until { pages.get().getMBinding()!!.pdfTips.mPages == 3 }
        // Page index 2 is requested, and the tips' mPosition must reach that same value before the
        // screen is turned.
        pages.get().getMBinding()!!.pdfView.jumpTo(2)
        until { pages.get().getMBinding()!!.pdfTips.mPosition == 2 }
        // ll_right_more is the title's turn button. Robolectric does not recreate the screen on an
        // orientation change, so recreate() does it.
        PdfJobs.tap(pages.get().findViewById(com.syrotro.pdf.R.id.ll_right_more)!!)
        pages.recreate()
        until { pages.get().getMBinding()!!.pdfTips.mPages == 3 }
        // After the reload the position must still be 2, not the first page.
        assertEquals(2, pages.get().getMBinding()!!.pdfTips.mPosition)
    }

    /** The network gone once the file's address came: the download fails, and the loading screen says so. */
    @Test
    fun aDownloadThatFailsSaysSo() {
        val me = PdfJobs.signedIn("13900000435")
        val node = PdfJobs.addFile(me, "断网.pdf", PdfJobs.pdf("one"))
        // the server answers the address once the screen is up; the screen downloads when its looper next runs, offline
        synchronized(StandIn.server().state) { open(me, node) }
        val end = System.currentTimeMillis() + 15000
        // Polls quiet(300) every 20 ms, for at most 15 s, so the server is stopped only once it
        // reports quiet.
        while (!StandIn.server().quiet(300) && System.currentTimeMillis() < end) Thread.sleep(20)
        // The port is kept so that the finally block restarts the server on the same port, even
        // when the wait times out.
        val port = StandIn.server().port()
        StandIn.server().stop()
        try {
            // The failure shows as a custom toast view whose tip_text reads 下载失败, so the toast's
            // view is searched rather than its plain text.
            until { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(cn.draberex.base_util.R.id.tip_text)?.text?.toString() == "下载失败" }
        } finally {
            StandIn.server().start(port)
        }
    }

    /** The device's print framework: Robolectric has no print service, so this keeps what the app hands it. */
    @Implements(PrintManager::class)
    class PrintService {
        /**
         * Stands in for PrintManager.print when a test's Config lists this shadow: it keeps the
         * adapter and returns null, so no print job is made.
         */
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs.add(adapter) }

        /**
         * The list lives in the companion and is shared across tests, hence the clear at the start
         * of the print test.
         */
        companion object { val jobs = ArrayList<PrintDocumentAdapter>() }
    }

    /** Print on the pages screen: the main screen hands the downloaded PDF to the print framework, which gets its bytes. */
    @Test
    @Config(shadows = [PrintService::class])
    fun printHandsTheDownloadedPdfToThePrintFramework() {
        PrintService.jobs.clear()
        val me = PdfJobs.signedIn("13900000433")
        val bytes = PdfJobs.pdf("one")
        // The viewer is built from the intent that the loading screen started after its download.
        val pages = Robolectric.buildActivity(PdfRendererActivity::class.java,
            started(open(me, PdfJobs.addFile(me, "打印.pdf", bytes)), PdfRendererActivity::class.java)).setup().get()
        PdfJobs.tap(pages.getMBinding()!!.llPdfPrint)
        val printed = File(pages.cacheDir, "printed.pdf")
        // Acts as the print framework: onWrite is asked for all pages into a new cache file, with
        // a callback that does nothing.
        ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use {
            PrintService.jobs.last().onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        // The bytes written must equal the uploaded PDF byte for byte.
        assertArrayEquals(bytes, printed.readBytes())
    }

    /** A PDF already downloaded (same size) opens from the device, even when the cloud no longer serves it. */
    @Test
    fun aDownloadedPdfOpensFromTheDevice() {
        val me = PdfJobs.signedIn("13900000432")
        val node = PdfJobs.addFile(me, "两页.pdf", PdfJobs.pdf("one", "two"))
        // The first open downloads the file and reaches the viewer.
        started(open(me, node), PdfRendererActivity::class.java)
        // Trashing the node afterwards means that a second start of the viewer can only come from
        // the copy already on the device.
        node.trashed = true

        // The test passes only if started finds a second PdfRendererActivity intent; otherwise
        // until throws timed out.
        started(open(me, node), PdfRendererActivity::class.java)
    }
}
