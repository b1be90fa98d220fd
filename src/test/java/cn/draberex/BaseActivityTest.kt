/*
 * Starts AppendixActivity through Robolectric and checks three things. It joins YZActivityUtil's
 * activity stack on setup, a tap on the title bar's back view finishes it, and destroying it
 * removes it from the stack.
 */
package cn.draberex

import cn.beldelix.YZActivityUtil
import cn.draberex.base_util.R
import com.drarevik.yozocloud.ui.calendar.activity.AppendixActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** YoZoApplication is not in the build yet, so the plain Application hosts the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseActivityTest {

    @Test
    fun titleBarBackFinishesTheScreen() {
        val controller = Robolectric.buildActivity(AppendixActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(YZActivityUtil.getActivityStack().contains(activity))

        // The back view's id comes from the base_util module's R, where the title bar's layout
        // lives.
        activity.mBinding.rxTitleBar.findViewById<android.view.View>(R.id.ll_back)!!.performClick()
        assertTrue(activity.isFinishing)

        controller.destroy()
        assertFalse(YZActivityUtil.getActivityStack().contains(activity))
    }
}
