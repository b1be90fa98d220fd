package com.drarevik.yozocloud.ui.team

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.UserCache
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.file.activity.InviteShareFileActivity
import com.drarevik.yozocloud.ui.file.widget.QRCodeDialog
import com.drarevik.yozocloud.ui.team.TeamTests.choose
import com.drarevik.yozocloud.ui.team.TeamTests.corpSignIn
import com.drarevik.yozocloud.ui.team.TeamTests.picker
import com.drarevik.yozocloud.ui.team.TeamTests.row
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.DepartmentListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import cn.zalrefen.YZTitleNormalBar
import org.robolectric.shadows.ShadowDialog
import standin.FilesApi
import standin.Shares
import standin.Teams
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() = TeamTests.setUpApp()

    private val shares get() = Shares.of(state)

    @Test
    fun shareAFileByLink() {
        val me = signIn("13900000030", "文件主人")
        state.setPlan(me.userId(), "超级会员", System.currentTimeMillis() + 86_400_000)
        UserCache.setUserRightsResponse(StandIn.http("GET", "/epdrive/api/v1/pulbic/product/rights", null, me).body)
        val file = FilesApi.Files.of(state).addFile(state, me.userId(), 0, "方案.docx", "内容".toByteArray())
        val screen = start(InviteShareFileActivity::class.java, Intent().putExtra("fileId", file.id))
        waitFor("link state") { screen.findViewById<View>(R.id.linkshare_content_layout)?.visibility == View.GONE }
        val switch = screen.findViewById<View>(R.id.linkshare_switch)!!
        click(switch)
        waitFor("link open") { shares.openLink(file.id) != null && switch.isSelected }

        click(screen.findViewById<View>(R.id.authority_layout)!!)
        choose("可下载")
        waitFor("link role") { shares.openLink(file.id).roleId == Shares.DOWNLOAD }
        click(screen.findViewById<View>(R.id.file_password_switch)!!)
        val password = screen.findViewById<TextView>(R.id.open_file_password)!!
        waitFor("password") { shares.openLink(file.id).password.isNotEmpty() && password.text.toString() == shares.openLink(file.id).password }
        click(screen.findViewById<View>(R.id.time_limit_switch)!!)
        waitFor("expiry") { shares.openLink(file.id).expireTime > System.currentTimeMillis() }

        click(screen.findViewById<View>(R.id.interlinking_layout)!!)
        val link = shares.openLink(file.id)
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("${StandIn.server().baseUrl()}/s/${link.code}  查看密码：${link.password}", clip)
        click(screen.findViewById<View>(R.id.ercode_layout)!!)
        val qr = ShadowDialog.getLatestDialog() as QRCodeDialog
        assertNotNull((qr.findViewById<ImageView>(R.id.qrCode_imageView)!!.drawable as BitmapDrawable).bitmap)
        qr.dismiss()
        click(screen.findViewById<View>(R.id.wechat_layout)!!)
        assertEquals(screen.getString(R.string.tip_please_install_wechat), TeamTests.toast())

        click(switch)
        click((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        waitFor("link closed") { shares.openLink(file.id) == null && !switch.isSelected }
    }

}
