/*
 * Sets up process-wide state when the app starts and exposes it to the rest of the code. onCreate
 * stores the instance first. It then initializes BaseSetting, ARouter, optional Stetho, a
 * per-process WebView directory, foreground-activity tracking and, last, Koin with the modules
 * list. The companion object holds the instance, the default preferences and a few globals that
 * the older file screens read and write. Per-file display versions and PDF passwords live in two
 * in-memory maps that are lost when the process ends.
 */
package com.drarevik.yozocloud

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.webkit.WebView

import androidx.multidex.MultiDex

import cn.BaseSetting
import cn.beldelix.YZProcessUtil
import cn.beldelix.YZStringUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.rentenor.ocr.network.di.moduleOcr
import com.drarevik.yozocloud.ui.calendar.network.di.moduleCalendar
import com.drarevik.yozocloud.ui.file.network.di.moduleFile
import com.drarevik.yozocloud.ui.file.network.di.moduleModel
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.main.network.di.moduleCms
import com.drarevik.yozocloud.ui.message.network.di.moduleMessage
import com.drarevik.yozocloud.ui.pdf.network.di.moduleAppliance
import com.drarevik.yozocloud.ui.pdf.network.di.moduleConvert
import com.drarevik.yozocloud.ui.team.network.di.moduleTeam
import com.drarevik.yozocloud.ui.user.network.di.moduleUser
import com.drarevik.yozocloud.utils.ActivityCollectorUtil
import com.drarevik.yozocloud.utils.MolaActivityManager
import com.drarevik.yozocloud.utils.onekey.OneKeyLoginUtil
import com.syrotro.pdf.network.di.modulePdf

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import kotlin.system.exitProcess

class YoZoApplication : Application() {

    companion object {
        /**
         * The getter is renamed so that Java sees instance() and it does not clash with the
         * explicit getInstance below; reading it before onCreate throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("instance")
        lateinit var instance: YoZoApplication

        @JvmStatic
        fun getInstance() = instance

        var mIsGotoHome = false

        /**
         * The file list's sort order, as the older file screens last chose it.
         */
        @JvmStatic
        var sortType = 0

        /**
         * The folder the older file screens show, null at the root; their create menu reads it.
         */
        @JvmField
        var CURRENT_FOLDER: com.drarevik.yozocloud.model.FileInfo? = null

        /**
         * The app's default settings, where the server's scheme and hosts are kept.
         */
        @JvmStatic
        fun getDefaultPreference(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance)

        /**
         * True when the installed app was built debuggable, read from the FLAG_DEBUGGABLE bit of
         * the application info.
         */
        @JvmStatic
        fun isApkDebugable(): Boolean = instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        /**
         * Restarts the UI at MainActivity, passing pushMessage as the extra named extra only when
         * it is non-empty, then finishes the collected activities and closes the one-key login
         * page.
         */
        fun showMainActivity(pushMessage: String?) {
            val intent = Intent(Intent.ACTION_MAIN)
            if (!YZStringUtil.isEmpty(pushMessage)) {
                intent.putExtra("extra", pushMessage)
            }
            intent.setClass(BaseSetting.getInstance().context, MainActivity::class.java)
            // 设置FLAG_ACTIVITY_NEW_TASK，保证MainActivity没有启动的情况下也能正常启动。
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The application context has no task of its own, so this start relies on NEW_TASK;
            // CLEAR_TASK removes the old task's activities so MainActivity becomes its root.
            BaseSetting.getInstance().context.applicationContext.startActivity(intent)
            ActivityCollectorUtil.finishAll()
            val oneKeyLoginUtil: OneKeyLoginUtil = OneKeyLoginUtil.getInstance()
            oneKeyLoginUtil.quitLoginPage()
        }
    }

    /**
     * The version and the PDF password each open file is shown at, by file id, while the app runs.
     */
    private val displayVersions = HashMap<Long, Int>()
    private val displayPasswords = HashMap<Long, String?>()

    /**
     * 0 for a file that was not opened yet.
     */
    fun getDisplayVersionByFileId(fileId: Long): Int = displayVersions[fileId] ?: 0

    /**
     * Overwrites any earlier version for the same id; nothing here removes entries, so the map
     * grows with each distinct file id.
     */
    fun setFileDisplayVersion(fileId: Long, version: Int) {
        displayVersions[fileId] = version
    }

    fun getDisplayPasswordByFileId(fileId: Long): String? = displayPasswords[fileId]

    /**
     * A null password is stored as an entry, and getDisplayPasswordByFileId returns it just as it
     * would for an absent id.
     */
    fun setFileDisplayPassword(fileId: Long, password: String?) {
        displayPasswords[fileId] = password
    }

    /**
     * Built when the application object is constructed and handed to startKoin as one list in
     * initKoin.
     */
    private val modules = arrayListOf(
        modulePdf,
        moduleOcr,
        moduleUser,
        moduleFile,
        moduleMessage,
        moduleTeam,
        moduleConvert,
        moduleCalendar,
        moduleModel,
        moduleCms,
        moduleAppliance
    )

    /**
     * Ends the whole process with status 0 after the base class has handled termination.
     */
    override fun onTerminate() {
        super.onTerminate()
        exitProcess(0)
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load during startup.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, because the companion getters and initProcess read instance and would
        // throw before it is set.
        instance = this
        BaseSetting.getInstance().init(this)
        initARouter()
        initThirdPartyServices()
        initProcess()
        initAppLifecycle()
        // Koin starts last, so none of the steps above can resolve its definitions.
        initKoin()
    }

    private fun initKoin() {
        startKoin {
            // Level.NONE turns off Koin's own logging.
            androidLogger(Level.NONE)
            androidContext(this@YoZoApplication)
            modules(modules)
        }
    }

    private fun initARouter() {
        ARouter.init(this)
    }

    private fun initThirdPartyServices() {
        try {
            // Stetho is looked up by reflection, so the app builds and runs without it; any
            // exception, such as a missing class or method, is swallowed.
            val aClass = Class.forName("com.facebook.stetho.Stetho")
            val method =
                aClass.getMethod("initializeWithDefaults", Context::class.java)
            // The receiver is null because initializeWithDefaults is static; this application is
            // passed as its Context.
            method.invoke(null, this)
        } catch (e: Exception) {
            // 未集成 Stetho 时忽略
        }
    }

    /**
     * On Android 9 and later, WebView may not share one data directory between processes, so any
     * process whose name differs from the main package name gets its own suffix.
     */
    private fun initProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String? = YZProcessUtil.getCurrentProcessName(instance)
            if ("com.drarevik.yozocloud" != processName) {
                // If the process name could not be read it is null, which is also unequal to the
                // main name, so the !! throws here.
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
    }

    /**
     * Keeps MolaActivityManager pointing at the foreground activity: it is set on resume and
     * cleared on pause, and the other callbacks do nothing.
     */
    private fun initAppLifecycle() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
            // When one activity pauses before the next resumes, the current activity stays empty
            // between the two callbacks.
            override fun onActivityPaused(activity: Activity) {
                MolaActivityManager.getInstance().clear()
            }

            override fun onActivityResumed(activity: Activity) {
                MolaActivityManager.getInstance().setCurrentActivity(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }
}
