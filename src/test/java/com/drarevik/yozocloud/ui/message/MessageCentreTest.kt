package com.drarevik.yozocloud.ui.message

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.message.activity.MessageActivity
import com.drarevik.yozocloud.ui.message.activity.MessageApplicationActivity
import com.drarevik.yozocloud.ui.message.activity.MessageFileActivity
import com.drarevik.yozocloud.ui.message.adapter.MessageApplicationListAdapter
import com.drarevik.yozocloud.ui.message.MessageTests.state
import com.drarevik.yozocloud.ui.message.MessageTests.waitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.FilesApi
import standin.Messages
import standin.Shares
import testsupport.StandIn
import java.util.Calendar

/** The message centre: unread counts of invitations, file activity and app messages, and their lists. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun countsLeadToTheFileActivityAndTheAppMessages() {
        val owner = MessageTests.other("13800000611", "李雷")
        val me = CalendarTests.signIn("13800000612", "韩梅梅")
        val file = FilesApi.Files.of(state).addFile(state, owner.userId(), 0, "周报.docx", "v1".toByteArray())
        StandIn.http("POST", "/epdrive/api/v1/share/invitations",
            "{\"fileId\":${file.id},\"targetUserIds\":[${me.userId()}],\"roleId\":${Shares.EDIT}}", owner)
        Messages.of(state).appMessage(me.userId(), 9, "系统通知", "您的空间即将用满", null, null)

        val centre = CalendarTests.start(MessageActivity::class.java)
        waitText(centre, 0, R.id.tv_message_detail, "李雷 邀请您加入协作【周报.docx】")
        waitText(centre, 1, R.id.tv_message_detail, "上传了文件 周报.docx")
        waitText(centre, 2, R.id.tv_message_detail, "您的空间即将用满")
        // Row 0 counts the invitation, row 1 the file activity and row 2 the app message.
        for (row in 0..2) assertEquals("1", MessageTests.text(centre, row, R.id.tv_message_num))

        CalendarTests.click(CalendarTests.row(centre.findViewById(R.id.recycle_view)!!, 1))
        val feed = CalendarTests.next(centre)
        assertEquals(MessageFileActivity::class.java, feed.javaClass)
        waitText(feed, 0, R.id.tv_message, "李雷")
        assertEquals("上传了文件 周报.docx", MessageTests.text(feed, 0, R.id.tv_message_detail))
        // text returns null once the count view is hidden, so this waits for the centre to drop
        // the feed's unread count after the feed is opened.
        CalendarTests.waitFor("the feed read") { MessageTests.text(centre, 1, R.id.tv_message_num) == null }

        CalendarTests.click(CalendarTests.row(centre.findViewById(R.id.recycle_view)!!, 2))
        val apps = CalendarTests.next(centre)
        assertEquals(MessageApplicationActivity::class.java, apps.javaClass)
        waitText(apps, 0, R.id.tv_message, "系统通知")
        assertTrue(MessageTests.text(apps, 0, R.id.tv_message_detail)!!.contains("您的空间即将用满"))
        CalendarTests.waitFor("the app messages read") { MessageTests.text(centre, 2, R.id.tv_message_num) == null }
        assertTrue(Messages.of(state).appMessages(me.userId())[0].confirmed)
    }

    @Test
    fun anAppMessageSentInTheLastDaysOfDecemberShowsItsOwnYear() {
        val me = CalendarTests.signIn("13800000615", "韩梅梅")
        // 30 December 2024 falls in the first week of 2025 by week numbering, so a week-based year
        // would print 2025 here, while the expected text keeps 2024.
        val sent = Calendar.getInstance().apply { set(2024, Calendar.DECEMBER, 30, 9, 15, 0) }.timeInMillis
        Messages.of(state).appMessage(me.userId(), 9, "系统通知", "您的空间即将用满", null, null).time = sent

        val apps = CalendarTests.start(MessageApplicationActivity::class.java)
        waitText(apps, 0, R.id.tv_message, "系统通知")
        assertEquals("2024-12-30 09:15", MessageTests.text(apps, 0, R.id.tv_message_time))
    }

    @Test
    fun aPageOfAppMessagesThatFailedToLoadLoadsWhenTappedAgain() {
        val me = CalendarTests.signIn("13800000616", "韩梅梅")
        // Created from 21 down to 1, so the list shows the newest first and the one numbered 21,
        // made first, is expected at index 20, one past the first page of 20.
        for (i in 21 downTo 1) Messages.of(state).appMessage(me.userId(), 9, "系统通知", "第${i}条通知", null, null)

        val apps = CalendarTests.start(MessageApplicationActivity::class.java)
        val list = apps.findViewById<RecyclerView>(R.id.recycle_view)!!
        val adapter = list.adapter as MessageApplicationListAdapter
        CalendarTests.waitFor("the first page") { adapter.data.size == 20 }
        // the network drops while the list is scrolled to its end
        val port = StandIn.server().port()
        StandIn.server().stop()
        try {
            // Binding the row after the 20 items, the load-more footer, asks for the next page
            // while the server is down, so the load-more status turns to Fail.
            list.scrollToPosition(20)
            CalendarTests.row(list, 20)
            CalendarTests.waitFor("the next page marked failed") { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        } finally {
            StandIn.server().start(port)
        }
        // Tapping the failed footer retries the page now that the server is back.
        CalendarTests.click(CalendarTests.row(list, 20))
        waitText(apps, 20, R.id.tv_message_detail, "第21条通知")
    }
}
