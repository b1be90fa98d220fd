package com.drarevik.yozocloud.ui.pdf

import com.drarevik.yozocloud.ui.pdf.PdfJobs.button
import com.drarevik.yozocloud.ui.pdf.PdfJobs.dialogTitled
import com.drarevik.yozocloud.ui.pdf.PdfJobs.pick
import com.drarevik.yozocloud.ui.pdf.PdfJobs.ready
import com.drarevik.yozocloud.ui.pdf.PdfJobs.shownDialog
import com.drarevik.yozocloud.ui.pdf.PdfJobs.tap
import com.drarevik.yozocloud.ui.pdf.PdfJobs.text
import com.drarevik.yozocloud.ui.pdf.PdfJobs.textOf
import com.drarevik.yozocloud.ui.pdf.PdfJobs.type
import com.syrotro.pdf.R
import com.syrotro.pdf.activity.PdfSplitActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class PdfEditJobTest {

    @get:Rule
    val standIn = StandIn()

    /**
     * Loads the bytes, with the password when one is given, and closes the document after counting
     * its pages.
     */
    private fun pages(pdf: ByteArray, password: String? = null) =
        (if (password == null) PDDocument.load(pdf) else PDDocument.load(pdf, password)).use { it.numberOfPages }

    /** Merge: two PDFs picked one after the other, named, merged in order. */
    @Test
    fun mergesThePickedPdfsUnderTheGivenName() {
        val me = PdfJobs.signedIn("13900000411")
        PdfJobs.addFile(me, "a.pdf", PdfJobs.pdf("alpha"))
        PdfJobs.addFile(me, "b.pdf", PdfJobs.pdf("bravo", "charlie"))
        val tool = PdfJobs.openTool(9)
        pick(tool, "a.pdf")
        // After the first pick the button asks for another upload, and only the second pick moves
        // it on to parameters.
        ready(tool, "上传文件")
        pick(tool, "b.pdf")
        ready(tool, "设置参数")
        button(tool).performClick()
        val name = shownDialog()
        type(name, R.id.new_edit, "合订本")
        tap(name, R.id.queding_text)

        dialogTitled("文件转换成功")
        val merged = PdfJobs.results(me)["合订本.pdf"]!!
        assertEquals(3, pages(merged))
        // Whitespace is collapsed because extracted text breaks between pages, and the word order
        // shows the files were merged in pick order.
        assertTrue(text(merged).replace("\\s+".toRegex(), " ").contains("alpha bravo charlie"))
    }

    /** Split: pages 1-2 and 3 taken out as two PDFs. */
    @Test
    fun splitsOutThePageRanges() {
        val me = PdfJobs.signedIn("13900000412")
        PdfJobs.addFile(me, "c.pdf", PdfJobs.pdf("one", "two", "three"))
        val tool = PdfJobs.openTool(10)
        pick(tool, "c.pdf")
        ready(tool, "拆分方式")
        button(tool).performClick()
        // The split screen is only recorded, so it is built from the intent and its result is
        // handed back to the tool.
        val request = shadowOf(tool).nextStartedActivityForResult
        val split = Robolectric.buildActivity(PdfSplitActivity::class.java, request.intent).setup().get()
        tap(split.getMBinding()!!.imagetypeLayout)
        val ranges = shownDialog()
        // Two ranges, pages 1 to 2 and page 3, each giving its own file named after the range.
        type(ranges, R.id.new_edit, "1-2,3")
        tap(ranges, R.id.queding_text)
        shadowOf(tool).receiveResult(request.intent, shadowOf(split).resultCode, shadowOf(split).resultIntent)

        dialogTitled("文件转换成功")
        val parts = PdfJobs.results(me)
        assertEquals(setOf("c_1-2.pdf", "c_3.pdf"), parts.keys)
        assertEquals(2, pages(parts["c_1-2.pdf"]!!))
        assertTrue(text(parts["c_3.pdf"]!!).contains("three"))
    }

    /** Encrypt with a password, then decrypt the result: a wrong password fails, the right one opens it. */
    @Test
    fun encryptsAndDecryptsWithThePassword() {
        val me = PdfJobs.signedIn("13900000413")
        PdfJobs.addFile(me, "d.pdf", PdfJobs.pdf("secret page"))
        val encrypt = PdfJobs.openTool(11)
        pick(encrypt, "d.pdf")
        ready(encrypt, "设置密码")
        button(encrypt).performClick()
        val password = shownDialog()
        type(password, R.id.chiperedit, "abc123")
        type(password, R.id.rechiperedit, "abc123")
        tap(password, R.id.queding_text)
        dialogTitled("文件转换成功").dismiss()
        val locked = PdfJobs.results(me)["d_加密.pdf"]!!
        // Opening without a password fails, so the result is encrypted.
        assertTrue(runCatching { PDDocument.load(locked) }.isFailure)
        assertTrue(text(locked, "abc123").contains("secret page"))

        val decrypt = PdfJobs.openTool(12)
        // Each guess goes through the whole flow again: pick, wait, run and answer the password
        // dialog.
        for (guess in listOf("wrong1", "abc123")) {
            // The encrypted result is picked by its path in the tools folder, where the encrypt
            // run stored it.
            pick(decrypt, "应用/PDF工具集/d_加密.pdf")
            ready(decrypt, "输入密码")
            button(decrypt).performClick()
            val ask = shownDialog()
            // The password dialog's ids come from the base utility module's R.
            type(ask, cn.draberex.base_util.R.id.new_edit1, guess)
            tap(ask, cn.draberex.base_util.R.id.queding_text)
            if (guess == "wrong1") {
                assertEquals("密码错误", textOf(dialogTitled("文件转换失败"), R.id.tv_detail))
                // Dismisses the dialog still showing before the next guess.
                PdfJobs.shownDialog().dismiss()
            }
        }
        dialogTitled("文件转换成功")
        assertEquals("secret page", text(PdfJobs.results(me)["d_加密_解密.pdf"]!!).trim())
    }

    /** Insert: page 2 of the inserted PDF goes after page 1 of the target. */
    @Test
    fun insertsThePagesAtThePosition() {
        val me = PdfJobs.signedIn("13900000414")
        PdfJobs.addFile(me, "target.pdf", PdfJobs.pdf("t1", "t2"))
        PdfJobs.addFile(me, "extra.pdf", PdfJobs.pdf("x1", "x2"))
        val tool = PdfJobs.openTool(13)
        pick(tool, "target.pdf")
        ready(tool, "上传插入PDF")
        pick(tool, "extra.pdf")
        ready(tool, "设置参数")
        button(tool).performClick()
        val params = shownDialog()
        // Position 1 and scope 2 put page 2 of the inserted PDF after the target's page 1, giving
        // t1 x2 t2.
        type(params, R.id.insertlocation_edit, "1")
        type(params, R.id.insertscope_edit, "2")
        tap(params, R.id.queding_text)

        dialogTitled("文件转换成功")
        assertEquals("t1 x2 t2", text(PdfJobs.results(me)["target_插入.pdf"]!!).trim().replace("\\s+".toRegex(), " "))
    }
}
