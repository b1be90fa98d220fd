package com.drarevik.yozocloud.ui.message

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.model.file.NotificationInfo
import com.drarevik.yozocloud.ui.calendar.CalendarTests
import com.drarevik.yozocloud.ui.message.MessageTests.state
import com.drarevik.yozocloud.ui.message.activity.MessageInviteFileActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.FilesApi
import standin.Messages
import testsupport.StandIn

/** A request for a file is granted with the role the approver picks. */
@RunWith(RobolectricTestRunner::class)
class RequestForFileTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun aRequestIsGrantedWithTheChosenRole() {
        val requester = MessageTests.other("13800000661", "李雷")
        val me = CalendarTests.signIn("13800000662", "韩梅梅")
        val file = FilesApi.Files.of(state).addFile(state, me.userId(), 0, "方案.docx", "doc".toByteArray())
        val request = Messages.of(state).requestFile(state.accounts[requester.userId()]!!, file.id, file.name,
            listOf(me.userId()), "请开通下载权限")
        MessageTests.connectPomelo(me.userId())
        // Ids go in as strings, and approvers is a JSON array serialised to a string inside the
        // content.
        val content = JSONObject().put("id", request.id.toString()).put("fileId", file.id.toString())
            .put("fileName", file.name).put("userName", "李雷").put("message", request.message)
            .put("approvers", JSONArray().put(JSONObject().put("id", me.userId().toString()).put("name", "韩梅梅")).toString())
        val info = NotificationInfo.newInstance(JSONObject().put("notificationType", "SHAREAPPROVE").put("notificationContent", content))

        val screen = CalendarTests.start(MessageInviteFileActivity::class.java, Intent().putExtra("message_detail", info))
        assertEquals("请开通下载权限", screen.findViewById<TextView>(R.id.tv_tips_detail)!!.text.toString())
        val setting = screen.findViewById<TextView>(R.id.tv_setting)!!
        // The role list comes from the server, so the tap is repeated, idling the main looper each
        // time, until the popup is showing.
        CalendarTests.waitFor("the file's roles") {
            setting.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(screen.application).latestPopupWindow?.isShowing == true
        }
        CalendarTests.clickPopupRow(R.id.rv_recycle_view, 1)
        // Popup row 1 sets the label to the download role, which is stored as role 2, as the last
        // assertion checks.
        assertEquals("可下载", setting.text.toString().trim())
        CalendarTests.click(screen.findViewById(R.id.tv_right)!!)
        CalendarTests.waitFor("the answer") { screen.isFinishing }
        assertTrue(request.answered && request.accepted)
        assertEquals(2L, request.roleId)
    }
}
