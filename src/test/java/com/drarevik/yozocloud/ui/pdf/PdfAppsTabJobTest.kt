package com.drarevik.yozocloud.ui.pdf

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarevik.yozocloud.ui.calendar.activity.CalendarActivity
import com.drarevik.yozocloud.ui.pdf.PdfJobs.started
import com.drarevik.yozocloud.ui.pdf.PdfJobs.until
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertActivity
import com.drarevik.yozocloud.ui.pdf.fragment.ApplianceFragment
import com.syrotro.pdf.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class PdfAppsTabJobTest {

    @get:Rule
    val standIn = StandIn()

    /** The main screen's Apps tab lists the server's tools under their groups; a tool's icon opens its screen. */
    @Test
    fun listsTheToolsAndOpensThem() {
        val host = PdfJobs.signIn("13900000441")
        PdfJobs.tap(host.findViewById(com.drarevik.yozocloud.R.id.menu_three)!!)
        assertTrue(host.supportFragmentManager.findFragmentById(com.drarevik.yozocloud.R.id.fl_main_container) is ApplianceFragment)
        val list = host.findViewById<RecyclerView>(com.drarevik.yozocloud.R.id.appliance_rv)!!
        // The adapter fills only after the server answers, so its count is waited for.
        until { list.adapter!!.itemCount == 20 }
        // Scrolls to each position and lays the list out at 1080 by 1920 until a bound row's name
        // matches, then returns that row's clickable item layout. first throws if no row matches.
        val row = { name: String ->
            (0 until list.adapter!!.itemCount).first { i ->
                list.scrollToPosition(i); list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tv_pdf_convert)?.text == name
            }.let { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.view.View>(R.id.cl_item_appliance)!! }
        }

        PdfJobs.tap(row("PDF合并"))
        val tool = started(host, PdfConvertActivity::class.java)
        assertEquals(9, tool.getIntExtra("iconType", 0))
        assertEquals(arrayListOf("pdf"), tool.getStringArrayListExtra("fileKey"))
        PdfJobs.tap(row("日历"))
        started(host, CalendarActivity::class.java)
    }
}
