/*
 * Checks that a nickname typed in the profile's dialog and an avatar chosen through the picker
 * both reach the account on the server. The nickname goes through the latest dialog's edit box and
 * confirm button. The avatar goes through the popup opened by the avatar row, whose picker
 * activity is answered with a result naming a PNG written to the cache directory. The avatar is
 * checked by comparing the stored bytes' size with the file's length.
 */
package com.drarevik.yozocloud.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.db.AppCache
import cn.zalrefen.ClearEditText
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.calendar.CalendarTests.start
import com.drarevik.yozocloud.ui.team.TeamTests.click
import com.drarevik.yozocloud.ui.team.TeamTests.signIn
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.ui.user.activity.UserInfoActivity
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/** The profile's nickname and avatar. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun nicknameAndAvatarReachTheServer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        MMKV.initialize(app)
        AppCache.getInstance()
        val me = signIn("13900000401", "小李")
        val screen = start(UserInfoActivity::class.java)
        val name = screen.findViewById<TextView>(R.id.user_nickname_text)!!
        // The nickname view showing the signed-in name means the profile has loaded from the
        // server.
        waitFor("profile") { name.text.toString() == "小李" }

        click(screen.findViewById<View>(R.id.setting_name_layout)!!)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ClearEditText>(R.id.new_edit1)!!.getmEditText().setText("李四")
        click(dialog.findViewById<View>(R.id.queding_text)!!)
        waitFor("nickname saved") { name.text.toString() == "李四" }
        assertEquals("李四", state.accounts[me.userId()]!!.name)

        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        click(screen.findViewById<View>(R.id.setting_avatar_layout)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picker drops a call within 600 ms of the host clock's start
        // The popup opened by the avatar click is the latest one; btn_pick_photo starts the picker
        // activity answered below.
        click(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.btn_pick_photo)!!)
        val picture = File(app.cacheDir, "face.png")
        // A 40x40 ARGB bitmap saved as PNG at quality 100 gives a real image file whose length is
        // the expected upload size.
        FileOutputStream(picture).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia().apply { realPath = picture.path; path = picture.path }
        // Answers the activity the picker started with RESULT_OK and a list of one LocalMedia
        // under extra_result_media.
        val started = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(picked)))
        // Compares sizes only: equal to the file's byte length means the whole file reached the
        // account.
        waitFor("avatar uploaded") { state.accounts[me.userId()]!!.avatar?.size == picture.length().toInt() }
    }
}
