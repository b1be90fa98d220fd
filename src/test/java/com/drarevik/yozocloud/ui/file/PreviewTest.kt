/*
 * Opens an office document from a folder screen and checks the preview screen it leads to. The
 * test puts a folder holding one document on the server and reads the folder's info back through
 * the API, so FolderActivity receives a FileInfo in the server's own form. It then lays the window
 * out so the row exists, taps it, and inspects the started PreviewActivity: the WebView's URL, the
 * bottom bar and the menu popup.
 */
package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.beldelix.ModulesMessageUtils
import cn.welrolor.FileInfo
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.OpenTests.click
import com.drarevik.yozocloud.ui.file.OpenTests.view
import com.drarevik.yozocloud.ui.file.OpenTests.waitFor
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import com.drarevik.yozocloud.utils.ModulesMessageImpl
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/**
 * Opening a file from a folder's list: an office document shows the server's preview page with the edit bar
 * and the preview menu.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
        ModulesMessageUtils.getInstance().setMoudlesMessageCallback(ModulesMessageImpl()) // as the main screen does
    }

    @Test
    fun officeDocumentOpensInThePreviewWithItsMenu() {
        val session = OpenTests.signIn("13800000931")
        OpenTests.allowFileAccess()
        val folder = OpenTests.files().addFolder(StandIn.server().state, session.userId(), 0, "项目")
        OpenTests.files().addFile(StandIn.server().state, session.userId(), folder.id, "项目方案.docx", "方案".toByteArray())
        val info = Gson().fromJson(StandIn.http("GET", "/epdrive/api/v1/public/file/info/${folder.id}", null, session).body, FileInfo::class.java)
        val screen = OpenTests.start(FolderActivity::class.java, Intent().putExtra("fileInfo", info))
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment_list) as BaseFileListFragment
        waitFor("the folder's list") { fragment.mAdapter!!.data.size == 1 }

        val root = screen.window.decorView
        // An explicit measure and layout at 1080 by 20000 pixels lets the RecyclerView bind its
        // row, so the view holder looked up next is not null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 20000)
        // The first file row comes after the adapter's header views, hence the position
        // headerLayoutCount.
        click(fragment.mBinding!!.recycleLast.findViewHolderForAdapterPosition(fragment.mAdapter!!.headerLayoutCount)!!.itemView.view(R.id.file_item_layout))
        waitFor("the preview") { shadowOf(screen).peekNextStartedActivity() != null }
        val preview = OpenTests.next(screen) as PreviewActivity
        val page = shadowOf(preview.view<WebView>(R.id.web_view)).lastLoadedUrl
        // The loaded page is recognised as the server's preview by its /preview/ path, and the URL
        // serves as the failure message.
        assertTrue(page, page.contains("/preview/"))
        assertEquals(View.VISIBLE, preview.view<View>(R.id.ll_bottom).visibility)
        click(preview.view(R.id.ll_right))
        val menu = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        // Tapping the right-hand control must show the preview menu as a popup window.
        assertTrue(menu.isShowing)
    }
}
