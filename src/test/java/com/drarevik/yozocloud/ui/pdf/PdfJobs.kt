package com.drarevik.yozocloud.ui.pdf

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.file.network.di.moduleFile
import com.drarevik.yozocloud.ui.pdf.network.di.moduleAppliance
import com.drarevik.yozocloud.ui.pdf.network.di.moduleConvert
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syrotro.pdf.network.di.modulePdf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.Shadows.shadowOf
import standin.FilesApi
import testsupport.StandIn
import java.io.ByteArrayOutputStream

/** What the PDF job tests share: a signed-in app, the user's files, waiting for screens. */
object PdfJobs {

    val state get() = StandIn.server().state

    /** The app as it runs after a sign-in: its services, and the session LoginUtil leaves in UserCache. */
    fun signedIn(phone: String): Long {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseSetting.getInstance().init(app)
        com.tencent.mmkv.MMKV.initialize(app)
        cn.db.AppCache.getInstance()
        startKoin { androidContext(app); modules(modulePdf, moduleConvert, moduleAppliance, moduleFile) }
        StandIn.signUp(phone, "pass1234")
        val body = JsonObject().apply {
            addProperty("app", "appyocloud"); addProperty("id", phone); addProperty("password", StandIn.encrypt("pass1234"))
            addProperty("rememberMe", true); addProperty("sid", UserCache.getSid())
        }
        val login = RetrofitManager.getOkHttpClient(true, 0).newCall(
            Request.Builder().url(Url.getUrlBuilder(true) + "/auth/api/account/v3/login")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute()
        val user = Gson().fromJson(login.body!!.string(), MolaUser::class.java)
        UserCache.setCurrentUser(user)
        return user.userId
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

    fun until(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A tap a second after the last one: the app's OnMultiClickListener drops taps closer than that. */
    fun tap(view: View) {
        cn.beldelix.OnMultiClickListener::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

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
