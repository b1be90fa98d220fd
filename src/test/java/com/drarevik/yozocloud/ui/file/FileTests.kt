package com.drarevik.yozocloud.ui.file

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.file.network.di.moduleFile
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.FilesApi
import testsupport.StandIn

/** Sign-in, the user's files on the server, screen start and waiting for the server, shared by the file tests. */
object FileTests {
    fun setUpApp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
        // what the splash screen sets up before any file screen
        com.tencent.mmkv.MMKV.initialize(ApplicationProvider.getApplicationContext<android.app.Application>())
        UserCache.getInstance()
        cn.db.AppCache.getInstance()
        // the app's uid owns its package, as Android answers (storage permission checks ask)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        // YoZoApplication starts Koin itself; under a plain Application the tests do it
        if (org.koin.core.context.GlobalContext.getOrNull() == null) startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(moduleFile, com.drarevik.yozocloud.ui.main.network.di.moduleCms, com.drarevik.yozocloud.ui.calendar.network.di.moduleCalendar) }
    }

    /** A new user signed in as the app's login leaves it: the session cookies and the user in UserCache. */
    fun signIn(phone: String): StandIn.Session {
        val session = StandIn.signUp(phone, "pass1234")
        StandIn.server().state.accounts[session.userId()]!!.name = "用户$phone"
        val body = JsonObject().apply {
            addProperty("app", "appyocloud")
            addProperty("id", phone)
            addProperty("password", StandIn.encrypt("pass1234"))
            addProperty("rememberMe", true)
            addProperty("sid", UserCache.getSid())
        }
        val login = RetrofitManager.getOkHttpClient(true, 0).newCall(
            Request.Builder().url(Url.getUrlBuilder(true) + "/auth/api/account/v3/login")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute()
        UserCache.setCurrentUser(Gson().fromJson(login.body!!.string(), MolaUser::class.java))
        return session
    }

    val files: FilesApi.Files get() = FilesApi.Files.of(StandIn.server().state)

    fun folder(owner: StandIn.Session, name: String, parentId: Long = 0): FilesApi.Node =
        files.addFolder(StandIn.server().state, owner.userId(), parentId, name)

    fun file(owner: StandIn.Session, name: String, parentId: Long = 0, text: String = name): FilesApi.Node =
        files.addFile(StandIn.server().state, owner.userId(), parentId, name, text.toByteArray())

    /** The FileInfo the server answers for a node, as the lists hand it on. */
    fun info(owner: StandIn.Session, id: Long): cn.welrolor.FileInfo = Gson().fromJson(
        StandIn.http("GET", "/epdrive/api/v1/public/file/info/$id", null, owner).body, cn.welrolor.FileInfo::class.java)

    /** Runs the main looper while the network answers, until done() holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private var lastClick = 0L

    /** Clicks a view; OnMultiClickListener drops a click within a second of the last one. */
    fun click(view: View?) {
        Thread.sleep(maxOf(0L, lastClick + 1001 - System.currentTimeMillis()))
        view!!.performClick()
        lastClick = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T {
        val controller = Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type))
        started.add(controller)
        return controller.setup().get()
    }

    /** Ends the screens a test started, so they hear no later test's events. */
    fun finishScreens() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** The activity the given one started last, started as Android would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: fail("no activity started") as Nothing
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The position of the file named name in a list. */
    fun position(list: RecyclerView, name: String) =
        (0 until count(list)).firstOrNull { item(list, it).name == name } ?: fail("no $name in the list") as Nothing

    /** The number of items of a list's adapter (headers, footers and the empty view left out). */
    fun count(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size

    /** The file of a list's row. */
    fun item(list: RecyclerView, position: Int) =
        (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[position] as cn.welrolor.FileInfo

    /** The row view of an adapter position (or a view in it), laid out as a tall screen shows it. */
    fun row(list: RecyclerView, position: Int, id: Int = 0): View {
        val root = list.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 20000)
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        val holder = list.findViewHolderForAdapterPosition(position + adapter.headerLayoutCount)
        val item = holder!!.itemView
        return if (id == 0) item else item.findViewById(id)!!
    }

    /** The content of the popup window shown last. */
    fun popup(): View = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .latestPopupWindow.contentView

    /** The text of the toast shown last (the app's toasts carry their own view). */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<android.widget.TextView>(cn.draberex.base_util.R.id.tip_text)?.text?.toString()

    /** The dialog shown last. */
    fun dialog(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
}
