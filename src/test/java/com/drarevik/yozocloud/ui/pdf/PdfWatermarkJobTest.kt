/*
 * Runs a PDF tool end to end with its settings screen. openTool(14) opens the catalogue tool with
 * that iconType, pick chooses a PDF from My files, and the tool's button starts WaterMarkActivity
 * for a result. That screen is built by hand from the recorded request and driven through its page
 * fragment's rows, dialogs and picker. Its result is then handed back to the tool with
 * receiveResult. Once the success dialog shows, the marked copy is read from the user's PDF tools
 * folder with PDFBox, to check the text or the images on each page.
 */
package com.drarevik.yozocloud.ui.pdf

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.ui.pdf.PdfJobs.button
import com.drarevik.yozocloud.ui.pdf.PdfJobs.dialogTitled
import com.drarevik.yozocloud.ui.pdf.PdfJobs.pick
import com.drarevik.yozocloud.ui.pdf.PdfJobs.ready
import com.drarevik.yozocloud.ui.pdf.PdfJobs.shownDialog
import com.drarevik.yozocloud.ui.pdf.PdfJobs.tap
import com.drarevik.yozocloud.ui.pdf.PdfJobs.type
import com.drarevik.yozocloud.ui.pdf.activity.WaterMarkActivity
import com.syrotro.pdf.R
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class PdfWatermarkJobTest {

    @get:Rule
    val standIn = StandIn()

    /** A text watermark in the font chosen is drawn on every page. */
    @Test
    fun textWatermarkInTheChosenFont() {
        val me = PdfJobs.signedIn("13900000421")
        PdfJobs.addFile(me, "plan.pdf", PdfJobs.pdf("first", "second"))
        val tool = PdfJobs.openTool(14)
        // The file is picked at the root of My files. ready then waits for the button to read 水印设置
        // and for the member offer to show.
        pick(tool, "plan.pdf")
        ready(tool, "水印设置")
        button(tool).performClick()
        // The settings screen is opened for a result, and Robolectric only records the request, so
        // the screen is built from its intent.
        val request = shadowOf(tool).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(WaterMarkActivity::class.java, request.intent).setup().get()
        val page = settings.supportFragmentManager.fragments.first().requireView()

        tap(page.findViewById<View>(R.id.mark_font_ly)!!)
        val words = shownDialog()
        // The text row opens a dialog whose content_edit takes the watermark words, and
        // queding_text confirms them.
        type(words, R.id.content_edit, "CONFIDENTIAL")
        tap(words, R.id.queding_text)
        tap(page.findViewById<View>(R.id.font_style_ly)!!)
        val fonts = shownDialog()
        // Chooses the third row of the font list. The row's label must then read 黑体.
        fonts.findViewById<RecyclerView>(R.id.imageType_recyclerview)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        tap(fonts, R.id.queding_text)
        assertEquals("黑体", page.findViewById<android.widget.TextView>(R.id.font_style_tv)!!.text)
        tap(page.findViewById<View>(R.id.tv_finish)!!)
        // Robolectric does not deliver results between screens, so the settings screen's result
        // code and intent are passed to the tool by hand.
        shadowOf(tool).receiveResult(request.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)

        dialogTitled("文件转换成功")
        val marked = PdfJobs.results(me)["plan_水印.pdf"]!!
        // Whitespace is removed so that text split across lines still matches. Two pages give two
        // occurrences, so the split yields three parts, and subtracting one gives 2.
        assertEquals(2, PdfJobs.text(marked).replace("\\s".toRegex(), "").split("CONFIDENTIAL").size - 1)
        PDDocument.load(marked).use { doc ->
            val fonts = doc.getPage(0).resources.fontNames.map { doc.getPage(0).resources.getFont(it).name }
            assertTrue(fonts.toString(), fonts.contains("Helvetica-Bold"))
        }
    }

    /** The image watermark's angle and position rows take a tap and leave the settings open. */
    @Test
    fun imageWatermarkAngleAndPositionRowsTakeATap() {
        PdfJobs.signedIn("13900000423")
        // Built with no intent, since only the rows' taps are checked here.
        val settings = Robolectric.buildActivity(WaterMarkActivity::class.java).setup().get()
        // The fragment is picked by its type rather than its position.
        val page = settings.supportFragmentManager.fragments.first { it is com.drarevik.yozocloud.ui.pdf.fragment.WaterMarkPageFragment }.requireView()
        tap(page.findViewById<View>(R.id.rotationangle_ly)!!)
        tap(page.findViewById<View>(R.id.location_ly)!!)
        // isFinishing stays false only if neither tap closed the screen.
        assertFalse(settings.isFinishing)
    }

    /** An image from my files as the watermark, drawn on every page. */
    @Test
    fun imageWatermarkFromMyFiles() {
        val me = PdfJobs.signedIn("13900000422")
        PdfJobs.addFile(me, "memo.pdf", PdfJobs.pdf("first", "second"))
        // A blank 40×20 RGB PNG made with ImageIO, uploaded beside the PDF as the watermark image.
        val png = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        PdfJobs.addFile(me, "stamp.png", png)
        val tool = PdfJobs.openTool(14)
        pick(tool, "memo.pdf")
        ready(tool, "水印设置")
        button(tool).performClick()
        val request = shadowOf(tool).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(WaterMarkActivity::class.java, request.intent).setup().get()
        val page = settings.supportFragmentManager.fragments.first { it is com.drarevik.yozocloud.ui.pdf.fragment.WaterMarkPageFragment }.requireView()
        // The same picker path as for the PDF, but started from the settings screen by the
        // watermark_ly row.
        pick(settings, "stamp.png", page.findViewById<View>(R.id.watermark_ly)!!)
        // Taps tv_finish on each poll until the screen is finishing, within until's 15 s limit.
        PdfJobs.until { tap(page.findViewById<View>(R.id.tv_finish)!!); settings.isFinishing }
        shadowOf(tool).receiveResult(request.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)

        dialogTitled("文件转换成功")
        // Each of the two pages must hold exactly one image XObject, so the list is [1, 1].
        PDDocument.load(PdfJobs.results(me)["memo_水印.pdf"]!!).use { doc ->
            assertEquals(listOf(1, 1), doc.pages.map { p -> p.resources.xObjectNames.count { p.resources.isImageXObject(it) } })
        }
    }
}
