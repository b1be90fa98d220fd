/*
 * Exercises UploadActivity under Robolectric. Each test signs in, makes a folder in the StandIn
 * server state and starts the screen with that folder's id as currentFolderId. `picked` feeds
 * files back through the photo button's gallery result. The test then watches the upload list
 * inside the latest popup window and checks what the server's file store holds. `setUp` must run
 * first in each test, so that BaseSetting has a context and TransferManager's upload list starts
 * empty.
 */
package com.drarevik.yozocloud.ui.file

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.beldelix.TransferManager
import cn.db.model.UploadInfo
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.OpenTests.click
import com.drarevik.yozocloud.ui.file.OpenTests.row
import com.drarevik.yozocloud.ui.file.OpenTests.view
import com.drarevik.yozocloud.ui.file.OpenTests.waitFor
import com.drarevik.yozocloud.ui.file.activity.UploadActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import java.io.File
import kotlin.random.Random

/**
 * Uploads from the "+" menu's upload screen: pictures picked in the gallery go into the folder the screen was
 * opened for, the upload list shows them until done; a name the folder already holds gets the app's message.
 */
@RunWith(RobolectricTestRunner::class)
class UploadTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
        // TransferManager is reached through `getInstance`, so its upload list is cleared here;
        // each test then starts with no upload rows.
        TransferManager.getInstance().uploadInfos.clear()
    }

    /**
     * Simulates a gallery pick. It grants CAMERA, taps the photo button and checks that the launch
     * used request code 188. It then returns the files as the picker's result.
     */
    private fun picked(screen: Activity, vararg files: File) {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // the picker ignores a second open within 0.6 s of the clock (Robolectric's starts near 0)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        click(screen.view(R.id.upload_photoButton))
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertEquals(188, gallery.requestCode)
        // Each file becomes a LocalMedia whose realPath is set to the file's own path. The list is
        // wrapped in an ArrayList because that is the type `putIntentResult` takes.
        val media = files.map { LocalMedia.generateLocalMedia(screen, it.path).apply { realPath = it.path } }
        // Robolectric's `receiveResult` matches this intent to the request started above, so the
        // screen's result handler sees RESULT_OK with the picked media.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(media)))
    }

    @Test
    fun picturesFromTheGalleryLandInTheFolder() {
        val session = OpenTests.signIn("13800000901")
        val folder = OpenTests.files().addFolder(StandIn.server().state, session.userId(), 0, "相册")
        val dir = ApplicationProvider.getApplicationContext<Application>().cacheDir
        // 300,000 random bytes give content that can only match this file, so the later
        // byte-for-byte comparison shows that the whole upload arrived.
        val photo = File(dir, "IMG_0001.jpg").apply { writeBytes(Random.nextBytes(300_000)) }
        val screen = OpenTests.start(UploadActivity::class.java, Intent().putExtra("currentFolderId", folder.id))

        picked(screen, photo)
        // The upload list lives in a popup window, so it is found through the application's latest
        // popup rather than the screen's own views.
        val list = ShadowPopup.latest().view<RecyclerView>(R.id.upload_recyclerview)
        // The wait ends once every row's state is 2, which this test treats as finished.
        waitFor("the upload") { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.all { (it as UploadInfo).state == 2 } }
        assertEquals("打开", row(list, 0).view<TextView>(R.id.upload_stautes_text).text.toString())
        val stored = OpenTests.files().child(session.userId(), folder.id, "IMG_0001.jpg")!!
        // The stored bytes must equal the written bytes exactly.
        assertArrayEquals(photo.readBytes(), OpenTests.files().bytes(stored, -1))

        // the same name again: the app's own message, and the row offers to upload again
        photo.writeBytes(Random.nextBytes(1000))
        picked(screen, photo)
        // The list is fetched again after the second pick rather than reusing the earlier
        // reference.
        val again = ShadowPopup.latest().view<RecyclerView>(R.id.upload_recyclerview)
        waitFor("the refusal") { OpenTests.toast() == "文件名已存在" }
        // The refused row may sit at position 0 or 1, so both rows are checked for the
        // upload-again label.
        waitFor("the failed row") { (0..1).any { row(again, it).view<TextView>(R.id.upload_stautes_text).text.toString() == "重新上传" } }
        // The folder still has one child, so the refused upload added no second file.
        assertEquals(1, OpenTests.files().children(session.userId(), folder.id).size)
    }

    private object ShadowPopup {
        fun latest(): android.view.View =
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView
    }

    @Test
    fun twoPicturesOfOneNamePickedTogetherLeaveTheSecondToUploadAgain() {
        val session = OpenTests.signIn("13800000902")
        val folder = OpenTests.files().addFolder(StandIn.server().state, session.userId(), 0, "相册")
        val dir = ApplicationProvider.getApplicationContext<Application>().cacheDir
        // the same name from two albums: both pass the pre-upload, the file server refuses the second's bytes
        val first = File(File(dir, "DCIM").apply { mkdirs() }, "IMG_0002.jpg").apply { writeBytes(Random.nextBytes(2000)) }
        // Separate directories let two files on disk share one name.
        val second = File(File(dir, "Camera").apply { mkdirs() }, "IMG_0002.jpg").apply { writeBytes(Random.nextBytes(2000)) }
        val screen = OpenTests.start(UploadActivity::class.java, Intent().putExtra("currentFolderId", folder.id))

        picked(screen, first, second)
        val list = ShadowPopup.latest().view<RecyclerView>(R.id.upload_recyclerview)
        // Sorting the two states makes the check independent of row order. The expected pair [2,
        // 3] is one done row and one failed row.
        waitFor("one row done, one failed") {
            (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as UploadInfo).state }.sorted() == listOf(2, 3)
        }
        // A single child confirms that only one of the two same-named files was stored.
        assertEquals(1, OpenTests.files().children(session.userId(), folder.id).size)
    }
}
