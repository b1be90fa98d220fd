package com.drarevik.yozocloud.ui.pdf

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.db.UserCache
import com.drarevik.yozocloud.ui.main.StartTests
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertActivity
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertSelectFileActivity
import com.drarevik.yozocloud.ui.user.activity.PasswordLoginActivity
import com.syrotro.pdf.R
import com.syrotro.pdf.model.AppliactionJsonBean
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.FilesApi
import standin.PdfState
import testsupport.StandIn
import java.io.ByteArrayOutputStream

/** What the PDF tools' job tests share: a signed-in app, the user's files, and the tool screen's steps. */
object PdfJobs {

    val state get() = StandIn.server().state

    /** A new user signs in with a password through the app's screens, which end on the main screen. */
    fun signIn(phone: String): MainActivity {
        StandIn.signUp(phone, "pass1234")
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.enterAccount(StartTests.next(WelcomeLoginActivity::class.java), phone)
        val password = StartTests.next(PasswordLoginActivity::class.java)
        password.findViewById<TextView>(com.drarevik.yozocloud.R.id.et_input_password)!!.text = "pass1234"
        StartTests.click(password.findViewById(com.drarevik.yozocloud.R.id.tv_login_button)!!)
        return StartTests.next(MainActivity::class.java)
    }

    /** The same, giving the user's id. */
    fun signedIn(phone: String): Long {
        signIn(phone)
        return UserCache.getCurrentUser().userId
    }

    /** A PDF whose pages show these texts. */
    fun pdf(vararg pages: String): ByteArray = PDDocument().use { d ->
        for (text in pages) {
            val page = PDPage().also { d.addPage(it) }
            PDPageContentStream(d, page).use { cs ->
                cs.beginText(); cs.setFont(PDType1Font.HELVETICA, 20f); cs.newLineAtOffset(50f, 700f); cs.showText(text); cs.endText()
            }
        }
        ByteArrayOutputStream().also { d.save(it) }.toByteArray()
    }

    fun addFile(userId: Long, name: String, bytes: ByteArray): FilesApi.Node =
        FilesApi.Files.of(state).addFile(state, userId, 0, name, bytes)

    /** The files in the user's PDF tools folder, by name. */
    fun results(userId: Long): Map<String, ByteArray> {
        val files = FilesApi.Files.of(state)
        val apps = files.child(userId, 0, "应用") ?: return emptyMap()
        val tools = files.child(userId, apps.id, "PDF工具集") ?: return emptyMap()
        return files.children(userId, tools.id).associate { it.name to files.bytes(it, -1) }
    }

    fun text(pdf: ByteArray, password: String? = null): String =
        (if (password == null) PDDocument.load(pdf) else PDDocument.load(pdf, password)).use { PDFTextStripper().getText(it) }

    fun until(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The tool screen as the Apps tab opens it for a tool of the server's catalogue. */
    fun openTool(iconType: Int): PdfConvertActivity {
        val tool = StandIn.server().state.area(PdfState::class.java).tools.first { it.iconType == iconType }
        val convert = HashMap<String, AppliactionJsonBean.ConvertBean>()
        tool.convert.forEach { (key, types) -> convert[key] = AppliactionJsonBean.ConvertBean(types[0], types[1]) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PdfConvertActivity::class.java)
            .putStringArrayListExtra("fileKey", ArrayList(tool.fileKeys))
            .putExtra("convert", convert)
            .putExtra("iconType", iconType)
        return Robolectric.buildActivity(PdfConvertActivity::class.java, intent).setup().get()
    }

    fun button(activity: PdfConvertActivity): TextView = activity.getMBinding()!!.tvSelectFile

    /** Waits until the button reads label and the day's counts have come (a registered member then sees the offer to subscribe). */
    fun ready(activity: PdfConvertActivity, label: String) =
        until { button(activity).text == label && activity.getMBinding()!!.tvShip.text == "开通会员使用完整功能" }

    /** Types into a dialog's input (a ClearEditText or an EditText). */
    fun type(dialog: Dialog, id: Int, text: String) {
        val view = dialog.findViewById<View>(id)!!
        (if (view is cn.zalrefen.ClearEditText) view.getmEditText() else view as android.widget.EditText).setText(text)
    }

    fun tap(dialog: Dialog, id: Int) = tap(dialog.findViewById<View>(id)!!)

    /** A tap a second after the last one: the app's OnMultiClickListener drops taps closer than that. */
    fun tap(view: View) {
        cn.beldelix.OnMultiClickListener::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog on top, once one is showing. */
    fun shownDialog(): Dialog {
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Taps the tool's main button (or tap), which opens the file picker, and picks path from my
     * files, opening the folders on the way ("应用/PDF工具集/a.pdf").
     */
    fun pick(activity: PdfConvertActivity, path: String) = pick(activity, path, button(activity))

    /** The same from the screen host, whose view tap opens the picker. */
    fun pick(activity: Activity, path: String, tap: View) {
        tap(tap)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PdfConvertSelectFileActivity::class.java.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(PdfConvertSelectFileActivity::class.java, request.intent).setup().get()
        val lists = { picker.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(com.drarevik.yozocloud.R.id.rv_recycle_view) } }
        for (name in path.split("/")) {
            val shows = { l: RecyclerView -> (0 until l.adapter!!.itemCount).firstOrNull { rowText(l, it) == name } }
            until { lists().any { shows(it) != null } }
            val list = lists().first { shows(it) != null }
            list.findViewHolderForAdapterPosition(shows(list)!!)!!.itemView.performClick()
        }
        val result = shadowOf(picker)
        shadowOf(activity).receiveResult(request.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rowText(list: RecyclerView, position: Int): String {
        val holder = list.findViewHolderForAdapterPosition(position) ?: return ""
        return holder.itemView.findViewById<TextView>(com.drarevik.yozocloud.R.id.file_item_name)?.text?.toString() ?: ""
    }

    /** The dialog shown last, once its title reads title. */
    fun dialogTitled(title: String): Dialog {
        try {
            until { ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && textOf(d, R.id.tv_title) == title } == true }
        } catch (e: AssertionError) {
            val d = ShadowDialog.getLatestDialog()
            throw AssertionError("no dialog " + title + "; last: " + d + " " + d?.isShowing + " " + d?.let { textOf(it, R.id.tv_title) + " " + textOf(it, R.id.tv_detail) + " " + textOf(it, R.id.warnning_contect) } +
                " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " jobs " + StandIn.server().state.area(PdfState::class.java).jobs.values.map { it.originalType.toString() + ":" + it.message })
        }
        return ShadowDialog.getLatestDialog()
    }

    fun textOf(dialog: Dialog, id: Int): String? = dialog.findViewById<TextView>(id)?.text?.toString()

    /** The next screen activity starts of this class, waiting for it; screens started before it are passed over. */
    fun started(activity: Activity, screen: Class<*>): Intent {
        var found: Intent? = null
        until {
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (next.component?.className == screen.name) found = next
            }
            found != null
        }
        return found!!
    }
}
