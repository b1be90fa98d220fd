package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.beldelix.MolaFileUtils
import cn.db.model.DownloadInfo
import cn.welrolor.FileInfo
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.OpenTests.items
import com.drarevik.yozocloud.ui.file.OpenTests.row
import com.drarevik.yozocloud.ui.file.OpenTests.view
import com.drarevik.yozocloud.ui.file.OpenTests.waitFor
import com.drarevik.yozocloud.ui.file.activity.DownLoadActivity
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar
import com.drarevik.yozocloud.utils.WeakDataHolder
import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.FilesApi
import testsupport.StandIn
import java.io.File
import kotlin.random.Random

/**
 * Downloading: the download list shows the file with its progress until it is done, the bytes on disk are
 * the stored ones (of the version asked for), and the list opened again (the Me tab's entry) still holds it.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun downloadListShowsProgressAndKeepsTheStoredBytes() {
        val session = OpenTests.signIn("13800000811")
        OpenTests.allowFileAccess()
        val bytes = Random.nextBytes(4_000_000)
        val node = OpenTests.files().addFile(StandIn.server().state, session.userId(), 0, "季度报告.docx", bytes)
        val info = Gson().fromJson(StandIn.http("GET", "/epdrive/api/v1/public/file/info/${node.id}", null, session).body,
            FileInfo::class.java)

        // the file is deleted meanwhile: its row fails
        node.trashed = true
        val handedOn = mutableListOf(info) // WeakDataHolder keeps it only weakly: the sender holds it
        WeakDataHolder.getInstance().saveData(handedOn)
        val screen = OpenTests.start(DownLoadActivity::class.java)
        val recycler = screen.view<RecyclerView>(R.id.download_recycler)
        waitFor("the failed row") { recycler.adapter != null && (items(recycler)[0] as DownloadInfo).state == 3 }
        val status = row(recycler, 0).view<TextView>(R.id.download_stautes_text)
        assertEquals("下载失败，点击重试", status.text.toString())

        // restored and tried again: the row shows the progress, one main-thread task at a time, until done
        node.trashed = false
        status.performClick()
        val download = items(recycler)[0] as DownloadInfo
        val shown = mutableSetOf<Int>()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (download.state != 2 && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            val bar = row(recycler, 0).view<RoundProgressBar>(R.id.round_progressbar)
            if (bar.visibility == View.VISIBLE) shown.add(bar.progress)
        }
        assertEquals(2, download.state)
        assertTrue("progress shown: $shown", shown.size > 3 && shown.max() > 50)
        assertEquals("打开", row(recycler, 0).view<TextView>(R.id.download_stautes_text).text.toString())
        val saved = File(MolaFileUtils.getMolaBabelFolder() + "/" + session.userId(), "季度报告.docx")
        assertArrayEquals(bytes, saved.readBytes())
        assertEquals(1, OpenTests.files().node(node.id).downloadCount)
        assertEquals(FilesApi.LOG_DOWNLOAD, OpenTests.files().logs.last().kind)

        // the list opened again, as from the Me tab
        OpenTests.close(screen)
        val again = OpenTests.start(DownLoadActivity::class.java)
        val rows = again.view<RecyclerView>(R.id.download_recycler)
        waitFor("the list") { rows.adapter != null && items(rows).isNotEmpty() }
        assertEquals(listOf("季度报告.docx"), items(rows).map { (it as DownloadInfo).fileName })
        assertEquals(2, (items(rows)[0] as DownloadInfo).state)
    }
}
