package com.drarevik.yozocloud.ui.pdf

import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.pdf.PdfJobs.button
import com.drarevik.yozocloud.ui.pdf.PdfJobs.dialogTitled
import com.drarevik.yozocloud.ui.pdf.PdfJobs.started
import com.drarevik.yozocloud.ui.pdf.PdfJobs.until
import cn.welrolor.FileInfo
import com.syrotro.pdf.R
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertSelectFileActivity
import com.drarevik.yozocloud.ui.pdf.fragment.PdfConvertFragment
import com.syrotro.pdf.activity.SettingParamsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.FilesApi
import standin.PdfState
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class PdfConvertJobTest {

    @get:Rule
    val standIn = StandIn()

    /** PDF to images: pick the PDF from my files, convert, and open the folder the pages landed in. */
    @Test
    fun pdfToImagesLandsInTheToolsFolder() {
        val me = PdfJobs.signedIn("13900000401")
        PdfJobs.addFile(me, "报告.pdf", PdfJobs.pdf("one", "two"))
        val tool = PdfJobs.openTool(4)
        assertEquals("PDF转图片", tool.getMBinding()!!.pdfconvertname.text)
        // Before a file is picked, the button offers to upload one.
        assertEquals("上传文件", button(tool).text)

        PdfJobs.pick(tool, "报告.pdf")
        PdfJobs.ready(tool, "开始转换")
        button(tool).performClick()

        val done = dialogTitled("文件转换成功")
        // Each of the two pages becomes its own PNG, numbered after the source name.
        assertEquals(setOf("报告_1.png", "报告_2.png"), PdfJobs.results(me).keys)
        done.findViewById<android.view.View>(R.id.btn_right)!!.performClick()
        val folder = started(tool, FolderActivity::class.java)
        // The success dialog's right button opens the folder the results went to.
        assertEquals("PDF工具集", (folder.getSerializableExtra("fileInfo") as FileInfo).name)
    }

    /** One long image of the chosen pages, as JPG, set on the parameters screen. */
    @Test
    fun longImageOfTheChosenPages() {
        val me = PdfJobs.signedIn("13900000402")
        PdfJobs.addFile(me, "报告.pdf", PdfJobs.pdf("one", "two", "three"))
        val tool = PdfJobs.openTool(8)
        PdfJobs.pick(tool, "报告.pdf")
        PdfJobs.ready(tool, "开始转换")
        PdfJobs.tap(tool.getMBinding()!!.tvSetting)
        val request = shadowOf(tool).nextStartedActivityForResult
        val params = Robolectric.buildActivity(SettingParamsActivity::class.java, request.intent).setup().get()
        PdfJobs.tap(params.getMBinding()!!.tvPage)
        val pages = PdfJobs.shownDialog()
        // Pages one and three of three, so two pages go into the image.
        PdfJobs.type(pages, R.id.new_edit, "1,3")
        PdfJobs.tap(pages, R.id.queding_text)
        PdfJobs.tap(params.getMBinding()!!.tvType)
        val types = PdfJobs.shownDialog()
        // Type row 1, and the result named 报告.jpg shows the choice was JPG.
        types.findViewById<RecyclerView>(R.id.imageType_recyclerview)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        PdfJobs.tap(types, R.id.queding_text)
        params.onBackPressed()
        // Hands the parameters screen's result back to the tool, as Android would after that
        // screen finishes.
        shadowOf(tool).receiveResult(request.intent, shadowOf(params).resultCode, shadowOf(params).resultIntent)
        button(tool).performClick()

        dialogTitled("文件转换成功")
        val image = ImageIO.read(ByteArrayInputStream(PdfJobs.results(me)["报告.jpg"]!!))
        // The two chosen pages are stacked at 792 pixels each.
        assertEquals(2 * 792, image.height)
    }

    /** Turning the file picker (Android then recreates it and its pages) keeps its lists: a folder opens, and back leaves it. */
    @Test
    fun turningThePickerKeepsItsLists() {
        val me = PdfJobs.signedIn("13900000404")
        val files = FilesApi.Files.of(PdfJobs.state)
        // The PDF sits inside a new folder, so the picker must open that folder to reach it.
        files.addFile(PdfJobs.state, me, files.addFolder(PdfJobs.state, me, 0, "资料").id, "报告.pdf", PdfJobs.pdf("one"))
        val tool = PdfJobs.openTool(4)
        PdfJobs.tap(button(tool))
        val controller = Robolectric.buildActivity(PdfConvertSelectFileActivity::class.java, shadowOf(tool).nextStartedActivityForResult.intent).setup()
        // My files' page keeps its model when recreated, and shows that model's last list at once while
        // it loads the folder again: that answer is waited for, or a late one replaces the folder opened below.
        val myFiles = { ViewModelProvider(controller.get().supportFragmentManager.fragments.filterIsInstance<PdfConvertFragment>().first { it.mType == 0 })[FileViewModel::class.java].getFileListNewPagerViewModel }
        // Takes the first list value, recreates the activity, then waits for a value that is a
        // different object, which means the reload after recreation has answered.
        until { myFiles().value != null }
        val before = myFiles().value
        controller.recreate()
        val picker = controller.get()
        until { myFiles().value !== before }
        // Searches every fragment's file list for a bound row with that name, and gives null if
        // none has it.
        val row = { name: String ->
            picker.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(com.drarevik.yozocloud.R.id.rv_recycle_view) }
                .flatMap { l -> (0 until l.adapter!!.itemCount).mapNotNull { l.findViewHolderForAdapterPosition(it)?.itemView } }
                .firstOrNull { it.findViewById<TextView>(com.drarevik.yozocloud.R.id.file_item_name)?.text == name }
        }
        until { row("资料") != null }
        row("资料")!!.performClick()
        until { row("报告.pdf") != null }
        // Back from the folder must return to its parent list and leave the picker open.
        PdfJobs.tap(picker.findViewById<android.view.View>(com.drarevik.yozocloud.R.id.ll_back)!!)
        until { row("资料") != null }
        assertFalse(picker.isFinishing)
    }

    /** A type the long image does not offer (TIFF) opens the type list with its first row, PNG, checked. */
    @Test
    fun anUnofferedTypeShowsPngChecked() {
        val intent = Intent().putExtra("imageType", "TIFF").putExtra("originalType", 17)
        val params = Robolectric.buildActivity(SettingParamsActivity::class.java, intent).setup().get()
        PdfJobs.tap(params.getMBinding()!!.tvType)
        val row = PdfJobs.shownDialog().findViewById<RecyclerView>(R.id.imageType_recyclerview)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("PNG（无长度限制，推荐）", row.findViewById<android.widget.TextView>(R.id.item_showname)!!.text)
        // The checked state is read from the resource the check image's background was made from.
        assertEquals(R.mipmap.file_selected, shadowOf(row.findViewById<ImageView>(R.id.item_check_image)!!.background).createdFromResId)
    }

    /** When the day's free conversions are used up, the tool says so instead of converting. */
    @Test
    fun usedUpConversionsAreRefused() {
        val me = PdfJobs.signedIn("13900000403")
        PdfJobs.addFile(me, "报告.pdf", PdfJobs.pdf("one"))
        // Spends the whole daily allowance on the server before the tool opens.
        repeat(PdfState.FREE_DAILY) { StandIn.server().state.area(PdfState::class.java).count(me, 1) }
        val tool = PdfJobs.openTool(1)
        PdfJobs.pick(tool, "报告.pdf")
        PdfJobs.ready(tool, "开始转换")
        button(tool).performClick()

        val warning = PdfJobs.shownDialog()
        assertTrue(PdfJobs.textOf(warning, R.id.warnning_contect)!!.startsWith("抱歉，转换次数超出每日限额"))
        // No job was recorded, so nothing was converted.
        assertTrue(StandIn.server().state.area(PdfState::class.java).jobs(me).isEmpty())
    }
}
