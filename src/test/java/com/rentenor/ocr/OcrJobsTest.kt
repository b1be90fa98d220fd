/*
 * Drives the OCR flow from the camera screen through the preview and the photo editor. The test's
 * own start and next keep each ActivityController, so tearDown can end the screens in reverse
 * order. photograph picks a document kind on CameraActivity, taps the shutter once per side and
 * opens PhotoPreviewActivity from the started intent; edit then opens PhotoEditActivity and waits
 * for its crop outlines. The photos come from DocumentCamera: a white card on a dark surface,
 * which the pixel checks tell apart by their red values.
 */
package com.rentenor.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.rentenor.ocr.activity.CameraActivity
import com.rentenor.ocr.activity.PhotoEditActivity
import com.rentenor.ocr.activity.PhotoPreviewActivity
import com.rentenor.ocr.fragment.EditPhotoFragment
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.ui.team.TeamTests
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.FilesApi
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class OcrJobsTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * A getter, so each use fetches the current test's application instead of keeping one across
     * tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // Granted before any screen starts, so camera and storage checks find them already in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Every controller started here, in start order, so tearDown can end the newest first.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Ends the screens as Android would (they unregister from EventBus, which outlives a test). */
    @After
    fun tearDown() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * setup takes the activity through create, start and resume, so the returned screen is shown
     * and ready for clicks.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /** Starts the activity the given one started last. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Looks for an intent started through the application first, then through the given
        // activity; the assert makes a wrong screen fail here instead of later.
        val intent = shadowOf(app).nextStartedActivity ?: shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent)
    }

    /** From the Apps tab's camera: picks the kind by its entry, photographs each side, opens the preview. */
    private fun photograph(kind: Int, sides: Int): PhotoPreviewActivity {
        val camera = start(CameraActivity::class.java, Intent())
        click(camera.findViewById<View>(kind)!!)
        // One shutter tap per side: 2 for two-sided cards, 1 for a passport.
        repeat(sides) { click(camera.findViewById<View>(R.id.iv_camera_take)!!) }
        return next(camera, PhotoPreviewActivity::class.java)
    }

    private fun picture(screen: Activity, id: Int) = picture(screen.window.decorView, id)

    /**
     * Reads the bitmap behind an ImageView; a drawable that is not a BitmapDrawable fails with a
     * ClassCastException.
     */
    private fun picture(screen: View, id: Int) = (screen.findViewById<ImageView>(id)!!.drawable as BitmapDrawable).bitmap

    @Test
    fun photographAnIdCardFrontAndBack() {
        CalendarTests.signIn("13700000015", "张三")
        val preview = photograph(R.id.ly_id_card, 2)
        assertTrue(preview.intent.getStringExtra("PdfName")!!.startsWith("身份证_"))
        for (side in listOf(R.id.iv_the_front, R.id.iv_the_back)) {
            val card = picture(preview, side)
            // the guide's crop of the photo, landscape like the guide: the card, with the table around it
            assertTrue(card.width > card.height)
            // A quarter of the way down the centre column lies on the white card (red above 200),
            // while (2, 2) is on the dark surround (red below 100, against DocumentCamera's 60).
            assertTrue(Color.red(card.getPixel(card.width / 2, card.height / 4)) > 200)
            assertTrue(Color.red(card.getPixel(2, 2)) < 100)
        }
    }

    /** Going back from one kind to pick another names the scan for the kind picked last. */
    @Test
    fun theKindPickedAfterGoingBackNamesTheScan() {
        CalendarTests.signIn("13700000019", "钱七")
        val camera = start(CameraActivity::class.java, Intent())
        click(camera.findViewById<View>(R.id.ly_id_card)!!)
        // tv_back leaves the ID card kind on the same CameraActivity before the bank card is
        // picked.
        click(camera.findViewById<View>(R.id.tv_back)!!)
        click(camera.findViewById<View>(R.id.ly_bank_card)!!)
        repeat(2) { click(camera.findViewById<View>(R.id.iv_camera_take)!!) }
        val preview = next(camera, PhotoPreviewActivity::class.java)
        // The name must start with the bank card's label, the kind picked last, not the ID card's.
        assertTrue(preview.intent.getStringExtra("PdfName")!!.startsWith("银行卡_"))
    }

    @Test
    fun nameTheScanAndUploadIt() {
        val me = CalendarTests.signIn("13700000016", "李四")
        val preview = photograph(R.id.ly_passport, 1)
        click(preview.findViewById<View>(R.id.ll_print)!!)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<ClearEditText>(R.id.new_edit)!!
        // An empty name is refused with the A2017 toast and the dialog stays open, so the same
        // edit box is refilled next.
        name.setText("")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        assertEquals(app.getString(R.string.A2017), TeamTests.toast())
        name.setText("护照_李四")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        // The upload's popup showing is taken as the point where the server's files can be read.
        waitFor("the upload's popup") { shadowOf(app).latestPopupWindow?.isShowing == true }

        val files = FilesApi.Files.of(StandIn.server().state)
        // single fails on zero or several matches, so exactly one file named after the typed text
        // plus .pdf must belong to this user.
        val pdf = files.nodes.values.single { it.ownerId == me.userId() && it.name == "护照_李四.pdf" }
        assertEquals("PDF工具集", files.node(pdf.parentId).name)
        // Opens the stored bytes with PDFBox; a single photographed side gives a one-page PDF.
        PDDocument.load(files.bytes(pdf, -1)).use { assertEquals(1, it.numberOfPages) }
    }

    /** Opens the preview's editor; its page fragments once laid out. */
    private fun edit(preview: PhotoPreviewActivity): Pair<PhotoEditActivity, List<EditPhotoFragment>> {
        click(preview.findViewById<View>(R.id.ll_edit)!!)
        val edit = next(preview, PhotoEditActivity::class.java)
        // Sorted by fragmentIndex so pages[0] is the front side's page.
        val pages = edit.supportFragmentManager.fragments.filterIsInstance<EditPhotoFragment>().sortedBy { it.fragmentIndex }
        // A page's cut view has crop points only once it is laid out, so the wait ends when every
        // page has some.
        waitFor("the crop outlines") { pages.all { it.mBinding!!.cutView.areaPoint.isNotEmpty() } }
        return edit to pages
    }

    @Test
    fun theEditorsCropIsRecognizedAndAutoCropped() {
        CalendarTests.signIn("13700000017", "王五")
        val preview = photograph(R.id.ly_bank_card, 2)
        val (edit, pages) = edit(preview)
        val cut = pages[0].mBinding!!.cutView
        // areaPoint[1] is one corner of the first page's crop outline; dragging it changes the
        // crop before finishing.
        val corner = cut.areaPoint[1]!!
        val t = SystemClock.uptimeMillis()
        // Down, move and up events 100 ms apart, sharing down time t, form one drag of (8, 8)
        // pixels.
        cut.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corner.pointX, corner.pointY, 0))
        cut.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, corner.pointX + 8, corner.pointY + 8, 0))
        cut.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, corner.pointX + 8, corner.pointY + 8, 0))
        click(edit.findViewById<View>(R.id.ll_finish)!!)
        // The editor finishes once both sides are recognized; only then are the preview's pictures
        // read.
        waitFor("both sides recognized") { edit.isFinishing }
        for (side in listOf(R.id.iv_the_front, R.id.iv_the_back)) {
            // the server's crop: the card alone, white to its corners
            val card = picture(preview, side)
            // Points 2 or 3 pixels in from each of the four corners must all be white (red above
            // 200), so none of the dark surround is left around the card.
            for ((x, y) in listOf(2 to 2, card.width - 3 to 2, 2 to card.height - 3, card.width - 3 to card.height - 3)) {
                assertTrue(Color.red(card.getPixel(x, y)) > 200)
            }
        }
    }

    /** Turning the editor (Android then recreates it and rebuilds its pages) keeps each side's photo on its page. */
    @Test
    fun turningTheEditorKeepsBothSides() {
        CalendarTests.signIn("13700000020", "孙八")
        val (_, pages) = edit(photograph(R.id.ly_id_card, 2))
        // Kept in page order so each page can be compared with its own earlier picture.
        val shown = pages.map { picture(it.requireView(), R.id.img_preview) }
        // The last controller is the editor's, since edit started it last; recreate makes Android
        // rebuild it and its pages.
        screens.last().recreate()
        val again = (screens.last().get() as PhotoEditActivity).supportFragmentManager.fragments
            .filterIsInstance<EditPhotoFragment>().sortedBy { it.fragmentIndex }
        // Exactly two pages, indexed 0 and 1, after rebuilding.
        assertEquals(listOf(0, 1), again.map { it.fragmentIndex })
        // sameAs compares pixels, so each page must show the very same photo as before, not merely
        // some photo.
        again.forEachIndexed { i, page -> assertTrue(picture(page.requireView(), R.id.img_preview).sameAs(shown[i])) }
    }

    @Test
    fun retakeTheFrontFromTheEditor() {
        CalendarTests.signIn("13700000018", "赵六")
        val preview = photograph(R.id.ly_driver_license, 2)
        val before = picture(preview, R.id.iv_the_front)
        val (edit, pages) = edit(preview)
        val editing = picture(pages[0].requireView(), R.id.img_preview)
        click(edit.findViewById<View>(R.id.ll_crop_reload)!!)
        // ll_crop_reload starts a CameraActivity from the editor; one tap retakes only the front.
        val camera = next(edit, CameraActivity::class.java)
        click(camera.findViewById<View>(R.id.iv_camera_take)!!)
        assertTrue(camera.isFinishing)
        // the new shot replaces the front in the preview and on the editor's first page
        assertFalse(picture(preview, R.id.iv_the_front).sameAs(before))
        assertFalse(picture(pages[0].requireView(), R.id.img_preview).sameAs(editing))
    }
}
