package com.drarevik.yozocloud.ui.main

import android.view.View
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.YoZoApplication
import com.drarevik.yozocloud.ui.main.activity.MolaSplashActivity
import com.drarevik.yozocloud.ui.main.activity.WelcomeActivity
import com.drarevik.yozocloud.ui.main.widget.FirstTrmsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun firstStartShowsTheTermsAndAgreeingLeadsToTheWelcomePages() {
        assertTrue(StartTests.app is YoZoApplication)
        val splash = StartTests.launch()
        assertTrue(splash is MolaSplashActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is FirstTrmsDialog && dialog.isShowing)

        StartTests.click(dialog.findViewById<View>(R.id.agree_text)!!)
        val welcome = StartTests.next(WelcomeActivity::class.java)
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.welcome_skip_button)!!.visibility)
    }
}
