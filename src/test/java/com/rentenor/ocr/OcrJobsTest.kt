package com.rentenor.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.db.AppCache
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.rentenor.ocr.activity.CameraActivity
import com.rentenor.ocr.activity.PhotoPreviewActivity
import com.rentenor.ocr.network.di.moduleOcr
import com.tencent.mmkv.MMKV
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.ui.team.TeamTests
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.FilesApi
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [DocumentCamera::class])
class OcrJobsTest {
    @get:Rule
    val standIn = StandIn()

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // Until YoZoApplication is in the build: what it sets up for these screens.
        BaseSetting.getInstance().init(app)
        MMKV.initialize(app)
        AppCache.getInstance()
        startKoin { androidContext(app); modules(moduleOcr) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Starts the activity the given one started last. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity ?: shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** From the Apps tab's camera: picks the kind by its entry, photographs each side, opens the preview. */
    private fun photograph(kind: Int, sides: Int): PhotoPreviewActivity {
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent()).setup().get()
        click(camera.findViewById<View>(kind)!!)
        repeat(sides) { click(camera.findViewById<View>(R.id.iv_camera_take)!!) }
        return next(camera, PhotoPreviewActivity::class.java)
    }

    private fun picture(screen: Activity, id: Int) =
        (screen.findViewById<ImageView>(id)!!.drawable as BitmapDrawable).bitmap

    @Test
    fun photographAnIdCardFrontAndBack() {
        CalendarTests.signIn("13700000015", "张三")
        val preview = photograph(R.id.ly_id_card, 2)
        assertTrue(preview.intent.getStringExtra("PdfName")!!.startsWith("身份证_"))
        for (side in listOf(R.id.iv_the_front, R.id.iv_the_back)) {
            val card = picture(preview, side)
            // the guide's crop of the photo, landscape like the guide: the card, with the table around it
            assertTrue(card.width > card.height)
            assertTrue(Color.red(card.getPixel(card.width / 2, card.height / 4)) > 200)
            assertTrue(Color.red(card.getPixel(2, 2)) < 100)
        }
    }

    @Test
    fun nameTheScanAndUploadIt() {
        val me = CalendarTests.signIn("13700000016", "李四")
        val preview = photograph(R.id.ly_passport, 1)
        click(preview.findViewById<View>(R.id.ll_print)!!)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<ClearEditText>(R.id.new_edit)!!
        name.setText("")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        assertEquals(app.getString(R.string.A2017), TeamTests.toast())
        name.setText("护照_李四")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        waitFor("the upload's popup") { shadowOf(app).latestPopupWindow?.isShowing == true }

        val files = FilesApi.Files.of(StandIn.server().state)
        val pdf = files.nodes.values.single { it.ownerId == me.userId() && it.name == "护照_李四.pdf" }
        assertEquals("PDF工具集", files.node(pdf.parentId).name)
        PDDocument.load(files.bytes(pdf, -1)).use { assertEquals(1, it.numberOfPages) }
    }
}
