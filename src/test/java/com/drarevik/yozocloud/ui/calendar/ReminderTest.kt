/*
 * Checks that a schedule with a 15-minute reminder reaches a websocket client at the reminder time
 * and opens the reminder dialog. A pomelo Client signs in on handshake and puts every pushed
 * message into a blocking queue. Timed polls on that queue decide what counts as too early, on
 * time and never. The one push is then decoded and passed to CalendarMessageDialogActivity, which
 * must lead to the detail of the right schedule.
 */
package com.drarevik.yozocloud.ui.calendar

import android.content.Intent
import android.widget.TextView
import cn.beldelix.YZConvertUtil
import cn.pomelo.model.PushMessage
import cn.yozo.pomelo.protocol.PomeloMessage
import cn.yozo.pomelo.websocket.Client
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.activity.CalendarMessageDialogActivity
import com.drarevik.yozocloud.ui.calendar.activity.ScheduleDetailActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Pomelo
import testsupport.StandIn
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A reminder the server pushes at its time. The app's pomelo client (the messages part) is not in the build
 * yet: a pomelo client of the test takes the push and starts the dialog as that client does.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @get:Rule
    val standIn = StandIn()


    @Test
    fun aScheduleAlarmIsPushedAtItsTimeOnlyAndOpensTheReminderDialog() {
        val me = CalendarTests.signIn("13800000371", "王一")
        val got = LinkedBlockingQueue<PomeloMessage.Message>()
        // The host comes from the running StandIn server, so the socket reaches the same server
        // that the HTTP calls below use.
        val client = Client(URI.create("ws://" + Pomelo.of(StandIn.server().state).host()))
        // The connect request carries the signed-in user's token and id so the server can tie
        // pushes to this user. Its response is ignored.
        client.setOnHandshakeSuccessHandler { c, _ ->
            c.request("sconnector.entryHandler.connect", "{\"access_token\":\"${me.accessToken}\",\"userId\":\"${me.userId()}\"}") {}
        }
        client.setOnDataHandler { got.add(it) }
        client.connect()
        // The reminder is 15 minutes before begin, so it falls about 1.5 s from now. That gap lets
        // the 500 ms poll below expect nothing while the 10 s poll still catches it.
        val begin = System.currentTimeMillis() + 15 * 60_000 + 1500
        val schedule = JsonObject().apply {
            addProperty("title", "评审")
            addProperty("beginTime", begin)
            addProperty("endTime", begin + 3600_000)
            add("callTimes", JsonArray().apply { add(JsonObject().apply { addProperty("begin", 15) }) })
        }
        val id = StandIn.http("POST", "/calendar/api/calendar/task", schedule.toString(), me).json()
            .getAsJsonObject("data").get("id").asInt
        // The second schedule starts a minute earlier, so its reminder was already about 58.5 s in
        // the past when it is posted, and it must produce no push.
        schedule.addProperty("title", "已过提醒时间")
        schedule.addProperty("beginTime", begin - 60_000)
        StandIn.http("POST", "/calendar/api/calendar/task", schedule.toString(), me)
        assertEquals(null, got.poll(500, TimeUnit.MILLISECONDS))

        // Only the first schedule's reminder may arrive here. The 1500 ms poll after it checks
        // that no second push, such as one for the past reminder, follows.
        val push = got.poll(10, TimeUnit.SECONDS)!!
        assertEquals("middle", push.route)
        assertEquals(null, got.poll(1500, TimeUnit.MILLISECONDS))
        val message = YZConvertUtil.fromJson(push.bodyJson.toString(), PushMessage::class.java)
        assertEquals("日历", message.sendApp)
        // The push's data object goes back to JSON under "PushMain", and the dialog reads its
        // title and schedule name from there.
        val dialog = CalendarTests.start(CalendarMessageDialogActivity::class.java,
            Intent().putExtra("PushMain", YZConvertUtil.toJson(message.data)))
        assertEquals("日程提醒", dialog.findViewById<TextView>(R.id.tv_message_title)!!.text.toString())
        assertEquals("评审", dialog.findViewById<TextView>(R.id.tv_schedule_name)!!.text.toString())
        CalendarTests.click(dialog.findViewById(R.id.tv_btn_three)!!)
        val detail = CalendarTests.next(dialog)
        assertEquals(ScheduleDetailActivity::class.java, detail.javaClass)
        // The detail must carry the id the server returned for the first schedule, not the one
        // whose reminder had passed.
        assertEquals(id, detail.intent.getIntExtra("taskId", 0))
        client.close()
    }
}
