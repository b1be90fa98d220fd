/*
 * Checks that the share log screen, opened for one colleague and one file, lists only that
 * colleague's actions, newest first. Three entries are written straight into the server's file
 * store: one by the signed-in user, between two by the colleague. The older login path is then
 * run, and FileShareLogActivity is started with the file and the colleague's id. After each test
 * the PomeloClient singleton is stopped, so its channel does not carry over into the next test.
 */
package com.drarevik.yozocloud.ui.share

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.share.activity.FileShareLogActivity
import com.drarevik.yozocloud.ui.team.OlderScreens
import com.drarevik.yozocloud.ui.team.TeamTests
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.FilesApi
import testsupport.StandIn

/** The share log: what one person did with a shared file, newest first. */
@RunWith(RobolectricTestRunner::class)
class ShareLogTest {
    @get:Rule
    val standIn = StandIn()

    @After
    fun closeOlderChannel() = PomeloClient.getInstance().stop()

    @Test
    fun theLogShowsWhatThatPersonDidWithTheFile() {
        TeamTests.setUpApp()
        // The colleague's account is renamed so that each log line starts with 同事.
        val colleague = state.accounts[StandIn.signUp("13900000198", "pass1234").userId()]!!.apply { name = "同事" }
        val me = TeamTests.signIn("13900000197", "员工")
        val files = FilesApi.Files.of(state)
        val file = files.addFile(state, me.userId(), 0, "报告.docx", "报告".toByteArray())
        files.log(state, file, colleague.id, FilesApi.LOG_VIEW, "预览了")
        // This entry is the signed-in user's own, so it must not appear in the colleague's log.
        files.log(state, file, me.userId(), FilesApi.LOG_EDIT, "修改了")
        files.log(state, file, colleague.id, FilesApi.LOG_DOWNLOAD, "下载了")
        OlderScreens.olderLogin(me, "13900000197", false)

        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = start(FileShareLogActivity::class.java, Intent(app, FileShareLogActivity::class.java)
            .putExtra("fileInfo", OlderScreens.fileInfo(file.id)).putExtra("userId", colleague.id))
        val list = screen.findViewById<RecyclerView>(R.id.rcv_file_log)!!
        // Two rows are expected: the colleague's download and the colleague's preview.
        waitFor("the colleague's log") { list.adapter!!.itemCount == 2 }
        val lines = (0..1).map { row(list, it).findViewById<TextView>(R.id.tv_content)!!.text.toString().trim() }
        // The download was logged last, so with newest first it comes first.
        assertEquals(listOf("同事 下载了 报告.docx", "同事 预览了 报告.docx"), lines)
    }
}
