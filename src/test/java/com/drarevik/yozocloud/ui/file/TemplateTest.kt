/*
 * Tests making new files from templates and moulds, from the screens down to the file on the
 * server. Screens are started with the target folder's id as "fileId", and each test finds the
 * created file in OpenTests.files() and checks its folder, name and text through OpenApi.lines.
 * The paid-template test works over HTTP only. The last test removes the document moulds from
 * OpenApi.Store for its run and puts them back in a finally block.
 */
package com.drarevik.yozocloud.ui.file

import android.content.Intent
import android.net.ConnectivityManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.beldelix.ModulesMessageUtils
import cn.zalrefen.ClearEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.CreateFileMouldActivity
import com.drarevik.yozocloud.ui.file.activity.ModelFileActivity
import com.drarevik.yozocloud.ui.file.activity.SearchModelActivity
import com.drarevik.yozocloud.ui.file.activity.SelectModelLabelActivity
import com.drarevik.yozocloud.utils.ModulesMessageImpl
import com.drarevik.yozocloud.widget.YoZoWebViewActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.OpenApi
import testsupport.StandIn
import com.drarevik.yozocloud.ui.file.OpenTests.click
import com.drarevik.yozocloud.ui.file.OpenTests.items
import com.drarevik.yozocloud.ui.file.OpenTests.next
import com.drarevik.yozocloud.ui.file.OpenTests.row
import com.drarevik.yozocloud.ui.file.OpenTests.view
import com.drarevik.yozocloud.ui.file.OpenTests.waitFor

/**
 * New documents from the "+" menu: the template store (labels, a label's list, search, a template's page
 * and its "use" button) and the blank and PPT moulds; the new file lands in the chosen folder.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        // BaseSetting needs the application context before any screen is started.
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
    }

    /**
     * Reads a TextView from each item's row, so it returns one text per item in list order and
     * needs every row to have a view.
     */
    private fun names(list: RecyclerView, id: Int): List<String> =
        items(list).indices.map { row(list, it).view<TextView>(id).text.toString() }

    @Test
    fun documentFromTheTemplateStoreLandsInTheFolder() {
        val user = OpenTests.signIn("13800000801").userId()
        val folder = OpenTests.files().addFolder(StandIn.server().state, user, 0, "方案")
        val home = OpenTests.start(ModelFileActivity::class.java,
            Intent().putExtra("modelType", 0).putExtra("fileId", folder.id))
        val tags = home.view<RecyclerView>(R.id.home_tag_recyclerView)
        val recommend = home.view<RecyclerView>(R.id.recommend_recyclerView)
        waitFor("labels and recommended templates") { items(tags).isNotEmpty() && items(recommend).isNotEmpty() }
        // Eight labels are expected in this order, ending with 全部.
        assertEquals(listOf("简历", "合同", "报告", "通知", "计划", "总结", "证明", "全部"), names(tags, R.id.tv_model_tag))
        assertEquals(4, items(recommend).size)

        // a label's templates: the free one and the paid one
        click(row(tags, 1))
        val label = next(home) as SelectModelLabelActivity
        val list = label.view<RecyclerView>(R.id.template_recyclerView)
        waitFor("the label's templates") { items(list).size == 2 }
        assertEquals(setOf("合同模板", "精选合同"), names(list, R.id.tv_model_tag).toSet())

        // search
        click(home.view(R.id.ly_search))
        val search = next(home) as SearchModelActivity
        val box = search.view<ClearEditText>(R.id.search_edittext)
        box.getmEditText().setText("总结")
        // Setting the text does not search by itself; the editor action sends the query.
        box.getmEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("search results") {
            // The result list may not exist until results arrive, so a missing view counts as not
            // ready yet.
            search.findViewById<RecyclerView>(R.id.template_recyclerView)?.let { items(it).size } == 2
        }

        // a template's page, opened with the web ticket, and its "use" button
        val position = names(list, R.id.tv_model_tag).indexOf("合同模板")
        click(row(list, position))
        val page = next(label) as YoZoWebViewActivity
        val web = shadowOf(page.view<android.webkit.WebView>(R.id.web_view))
        waitFor("the template page") { web.lastLoadedUrl != null }
        val url = web.lastLoadedUrl
        assertTrue(url, url.contains("/mobile_template_site/preview/") && url.contains("folderId=${folder.id}") && url.contains("auth="))
        // The page is fetched by its path, which is what remains after cutting the server's base
        // URL off the loaded URL.
        val html = StandIn.http("GET", url.substringAfter(StandIn.server().baseUrl()), null, null).body
        // The first fetch('...') call in the page is the request behind the "use" button, and the
        // regex captures its URL.
        val use = Regex("fetch\\('([^']+)'").find(html)!!.groupValues[1]
        val made = JsonParser.parseString(StandIn.http("POST", use, null, null).body).asJsonObject
        val file = OpenTests.files().node(made["fileId"].asLong)
        assertEquals(folder.id, file.parentId)
        assertEquals("合同模板.docx", file.name)
        // The new document holds the template's lines.
        assertEquals(listOf("合同模板", "合同"), OpenApi.lines(OpenTests.files().bytes(file, -1), "docx"))
    }

    @Test
    fun aTemplatePageThatFailedToLoadLoadsWhenAskedAgain() {
        OpenTests.signIn("13800000805")
        val screen = OpenTests.start(SelectModelLabelActivity::class.java, Intent().putExtra("modelType", 0))
        val list = screen.view<RecyclerView>(R.id.template_recyclerView)
        val more = (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule
        waitFor("the first page") { items(list).size == 12 }
        // offline, and then with the server out of reach, the next page is marked failed
        val connectivity = screen.getSystemService(ConnectivityManager::class.java)!!
        val network = shadowOf(connectivity)
        val online = connectivity.activeNetworkInfo
        // A null active network makes the device look offline for the next load.
        network.setActiveNetworkInfo(null)
        more.loadMoreToLoading()
        waitFor("the page marked failed offline") { more.loadMoreStatus == LoadMoreStatus.Fail }
        network.setActiveNetworkInfo(online)
        // The port is kept so the server can come back on the same address the app already uses.
        val port = StandIn.server().port()
        StandIn.server().stop()
        try {
            more.loadMoreToLoading()
            waitFor("the page marked failed") { more.loadMoreStatus == LoadMoreStatus.Fail }
        } finally {
            // Restarting inside finally brings the server back even when the wait above fails.
            StandIn.server().start(port)
        }
        more.loadMoreToLoading()
        // After the two failures a third load brings the second page: 16 items, which is 4 more
        // than the first 12.
        waitFor("the second page") { items(list).size == 16 }
    }

    @Test
    fun presentationFromAMouldLandsInTheFolder() {
        val user = OpenTests.signIn("13800000802").userId()
        val folder = OpenTests.files().addFolder(StandIn.server().state, user, 0, "汇报")
        ModulesMessageUtils.getInstance().setMoudlesMessageCallback(ModulesMessageImpl()) // as the main screen does
        val screen = OpenTests.start(CreateFileMouldActivity::class.java,
            Intent().putExtra("fileType", "pptx").putExtra("fileId", folder.id))
        val moulds = screen.view<RecyclerView>(R.id.rv_moudle)
        waitFor("the moulds") { items(moulds).size == 3 }
        // Tapping the first mould creates a presentation that carries the mould's name and text.
        click(row(moulds, 0))
        waitFor("the new presentation") { OpenTests.files().children(user, folder.id).isNotEmpty() }
        val made = OpenTests.files().children(user, folder.id)[0]
        assertEquals("工作汇报.pptx", made.name)
        assertEquals("工作汇报", OpenApi.lines(OpenTests.files().bytes(made, -1), "pptx")[0])

        // The blank card makes a second file, which is expected at position 1 among the folder's
        // children.
        click(screen.view(R.id.create_file_cardView))
        waitFor("the blank presentation") { OpenTests.files().children(user, folder.id).size == 2 }
        assertEquals("新建空白简报.pptx", OpenTests.files().children(user, folder.id)[1].name)
    }

    @Test
    fun paidTemplateAnswersUnpaidUntilBought() {
        val session = OpenTests.signIn("13800000803")
        val state = StandIn.server().state
        val store = OpenApi.Store.of(state)
        val paid = store.templates.values.first { it.price != "0" }
        // The auth value from the access token is what the template site takes; the later calls
        // send no session.
        val auth = StandIn.http("GET", "/api/account/accesstoken", null, session).json()["auth"].asString
        val page = StandIn.http("GET", "/mobile_template_site/preview/${paid.id}?folderId=0&auth=$auth", null, null).body
        // The preview of a paid template lacks the "use" button and shows the paid notice instead.
        assertTrue(page, page.contains("付费模板") && !page.contains("使用模板"))
        val refused = StandIn.http("POST", "/mobile_template_site/use?id=${paid.id}&folderId=0&auth=$auth", null, null)
        // Using the template unpaid answers 400 and creates nothing in the root folder, id 0.
        assertEquals(400, refused.status)
        assertEquals(0, OpenTests.files().children(session.userId(), 0).size)

        // After the purchase the same request succeeds, and the file is named after the template
        // with the extension for its type.
        store.buy(state, session.userId(), paid.id)
        assertEquals(200, StandIn.http("POST", "/mobile_template_site/use?id=${paid.id}&folderId=0&auth=$auth", null, null).status)
        assertEquals("${paid.name}.${OpenApi.EXT[paid.type]}", OpenTests.files().children(session.userId(), 0)[0].name)
    }

    @Test
    fun blankCardWithoutAMouldForTheTypeCreatesNothing() {
        val user = OpenTests.signIn("13800000804").userId()
        val folder = OpenTests.files().addFolder(StandIn.server().state, user, 0, "文字")
        // a server that offers no mould for documents
        val moulds = OpenApi.Store.of(StandIn.server().state).moulds
        val docx = moulds.filterValues { it.ext == "docx" }
        // Removing these keys leaves the server with no docx mould; the removed entries are kept
        // so they can be put back.
        moulds.keys.removeAll(docx.keys)
        try {
            val screen = OpenTests.start(CreateFileMouldActivity::class.java,
                Intent().putExtra("fileType", "docx").putExtra("fileId", folder.id))
            waitFor("the moulds") { StandIn.server().quiet(300) }
            click(screen.view(R.id.create_file_cardView))
            val home = OpenTests.start(ModelFileActivity::class.java,
                Intent().putExtra("modelType", 0).putExtra("fileId", folder.id))
            click(home.view(R.id.create_file_cardView))
            waitFor("the answers") { StandIn.server().quiet(300) }
            // Neither screen finishes after its blank card is tapped, and no file appears in the
            // folder.
            assertTrue(!screen.isFinishing && !home.isFinishing)
            assertEquals(0, OpenTests.files().children(user, folder.id).size)
        } finally {
            // The docx moulds go back into the store whatever the outcome of the test.
            moulds.putAll(docx)
        }
    }
}
