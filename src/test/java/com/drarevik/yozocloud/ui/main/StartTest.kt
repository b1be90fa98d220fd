/*
 * Drives the app through Robolectric from the launcher intent, the same way a device starts it,
 * and checks each start path: the terms and welcome pages, SMS, password and enterprise sign-in,
 * an upgrade, cached and pop-up ads, the main tabs, a new folder and a document opened from the
 * device. Each test seeds the StandIn server's state, then steps through screens with StartTests,
 * where next starts each activity the app asks for until the wanted one appears and waitFor runs
 * the main looper until the server has answered. The MMKV cache is cleared before each test, and
 * StartTests.agreedBefore must be called before launch for the terms and welcome pages to be
 * skipped.
 */
package com.drarevik.yozocloud.ui.main

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.beldelix.SpUtils
import cn.db.AppCache
import cn.zalrefen.ClearEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.model.user.EnterPriseListInfo
import cn.db.UserCache
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.YoZoApplication
import com.drarevik.yozocloud.ui.main.activity.MolaSplashActivity
import com.drarevik.yozocloud.ui.main.activity.AdvertisePreviewActivity
import com.drarevik.yozocloud.ui.main.activity.AdvertisementActivity
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.main.activity.WelcomeActivity
import com.drarevik.yozocloud.ui.main.widget.MoreWindow
import standin.FilesApi
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity
import com.drarevik.yozocloud.ui.file.fragment.HomeFragment
import com.drarevik.yozocloud.ui.file.fragment.MyFileFragment
import com.drarevik.yozocloud.ui.pdf.fragment.ApplianceFragment
import com.drarevik.yozocloud.ui.user.fragment.MeFragment
import com.drarevik.yozocloud.ui.user.activity.EntChangePasswordActivity
import com.drarevik.yozocloud.ui.user.activity.EnterPriseLoginActivity
import com.drarevik.yozocloud.ui.user.activity.ModifyPasswordActivity
import com.drarevik.yozocloud.ui.user.activity.PasswordLoginActivity
import com.drarevik.yozocloud.ui.user.widget.AdvancedAutoCompleteTextView
import com.drarevik.yozocloud.ui.user.activity.UserInfoActivity
import com.drarevik.yozocloud.ui.user.activity.VerificationCodeLoginActivity
import com.drarevik.yozocloud.ui.main.widget.FirstTrmsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn

/** By name: the tests share one process, where a signed-in test's late answers reach the next test; the ad test, which waits on two starts, comes first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The StandIn rule gives each test the server whose state it seeds before a launch and reads
     * back afterwards.
     */
    @get:Rule
    val standIn = StandIn()

    /** The app's MMKV cache is static, so it outlives the test before: a new install has none. */
    @Before
    fun freshInstall() {
        // The ?. turns this into a no-op while MMKV has not been set up in this process, which is
        // the case before the first launch.
        AppCache.mv?.clearAll()
    }

    @Test
    fun firstStartShowsTheTermsAndAgreeingLeadsThroughTheWelcomePagesToTheSignIn() {
        // Confirms the tests run under the app's own Application class, so the start goes through
        // its setup and not a default one.
        assertTrue(StartTests.app is YoZoApplication)
        // With no agreedBefore call the launch counts as a first start, so the splash opens and
        // shows the terms.
        val splash = StartTests.launch()
        assertTrue(splash is MolaSplashActivity)
        // The launch idles the main looper, so by now the terms dialog is the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is FirstTrmsDialog && dialog.isShowing)

        StartTests.click(dialog.findViewById<View>(R.id.agree_text)!!)
        val welcome = StartTests.next(WelcomeActivity::class.java)
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.welcome_skip_button)!!.visibility)
        // Each tap on next moves on by one page; after three taps the app asks for the sign-in
        // screen, which the next line waits for.
        repeat(3) { StartTests.click(welcome.findViewById(R.id.welcome_next_button)!!) }
        StartTests.next(WelcomeLoginActivity::class.java)
    }

    @Test
    fun anUpgradeWipesTheSignedInUserAndStartsOnTheSignIn() {
        // Signs up first so that a current user exists for the upgrade to wipe.
        signUpWithSms("13800000614")
        // Stores an older version so that the launch compares it with the installed one and takes
        // the upgrade path.
        AppCache.setOldApkVersion("3.0.7")
        StartTests.launch()
        StartTests.next(WelcomeLoginActivity::class.java)
        assertNull(UserCache.getCurrentUser())
        // The start overwrites the stored version with the installed versionName, so a later
        // launch is not treated as an upgrade again.
        assertEquals(StartTests.app.packageManager.getPackageInfo(StartTests.app.packageName, 0).versionName, AppCache.getOldApkVersion())
    }

    /**
     * The phone must not have an account yet, because an existing phone goes to the password
     * screen instead. The SMS code comes from the server's state, and typing it into the field is
     * all it takes for the app to sign in and open the main screen; no button is clicked.
     */
    private fun signUpWithSms(phone: String): MainActivity {
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.enterAccount(StartTests.next(WelcomeLoginActivity::class.java), phone)
        val code = StartTests.next(VerificationCodeLoginActivity::class.java)
        // The code is sent asynchronously, so this waits until the server has recorded one for the
        // phone.
        StartTests.waitFor("the SMS") { StandIn.server().state.smsCode(phone) != null }
        code.findViewById<TextView>(R.id.verification)!!.text = StandIn.server().state.smsCode(phone)
        return StartTests.next(MainActivity::class.java)
    }

    @Test
    fun theMainScreensTabsShowHomeFilesAppsAndMeAndBackAsksTwice() {
        val main = signUpWithSms("13800000604")
        val container = R.id.fl_main_container
        val tabs = mapOf(R.id.menu_one to HomeFragment::class.java, R.id.menu_two to MyFileFragment::class.java,
            R.id.menu_three to ApplianceFragment::class.java, R.id.menu_four to MeFragment::class.java)
        // Each tab click swaps the fragment in the main container; the map pairs the four menu
        // items with the fragment each one must show.
        for ((item, fragment) in tabs) {
            StartTests.click(main.findViewById(item)!!)
            assertTrue(fragment.isInstance(main.supportFragmentManager.findFragmentById(container)))
        }
        // The user's name is loaded from the server after the main screen opens, so it is waited
        // for and not asserted at once.
        StartTests.waitFor("the user's name") {
            main.findViewById<TextView>(R.id.user_name)?.text == UserCache.getCurrentUser().name
        }
        // A single back press only shows the press-again toast, which is why the screen must still
        // not be finishing afterwards.
        main.onBackPressed()
        StartTests.waitFor("the press-again toast") {
            val shown = ArrayList<View>()
            // The toast's text is looked for inside its view; while there is no toast or no view
            // the list stays empty and the wait goes on.
            ShadowToast.getLatestToast()?.view?.findViewsWithText(shown, main.getString(R.string.press_twice_exit), View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        }
        assertFalse(main.isFinishing)
    }

    @Test
    fun aNewPhoneSignsUpWithTheSmsCodeAndReachesTheMainScreen() {
        val phone = "13800000601"
        val main = signUpWithSms(phone)
        assertEquals(phone, UserCache.getCurrentUser().phone)
        assertTrue(StandIn.server().state.accounts.values.any { it.phone == phone })
        // The bottom navigation must offer exactly four tabs.
        assertEquals(4, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.menu.size())
    }

    @Test
    fun aPasswordSignsInAWrongOneShowsTheServersMessage() {
        // The account already exists, so entering the phone leads to the password screen and not
        // the SMS screen.
        StandIn.signUp("13800000602", "pass1234")
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.enterAccount(StartTests.next(WelcomeLoginActivity::class.java), "13800000602")
        val password = StartTests.next(PasswordLoginActivity::class.java)
        val input = password.findViewById<TextView>(R.id.et_input_password)!!
        val mistake = password.findViewById<TextView>(R.id.tv_mistake_account)!!

        input.text = "wrong"
        StartTests.click(password.findViewById(R.id.tv_login_button)!!)
        // The server's answer arrives asynchronously; the mistake view becomes visible and carries
        // the message the server sent back.
        StartTests.waitFor("the mistake") { mistake.visibility == View.VISIBLE }
        assertTrue(mistake.text.isNotEmpty())

        // The second try happens on the same screen, which must stay usable after a failure.
        input.text = "pass1234"
        StartTests.click(password.findViewById(R.id.tv_login_button)!!)
        StartTests.next(MainActivity::class.java)
        assertEquals("13800000602", UserCache.getCurrentUser().phone)
    }

    @Test
    fun aSignedInUserStartsStraightOnToTheMainScreenAndLogsOutToTheSignIn() {
        val phone = "13800000603"
        StandIn.signUp(phone, "pass1234")
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.enterAccount(StartTests.next(WelcomeLoginActivity::class.java), phone)
        val password = StartTests.next(PasswordLoginActivity::class.java)
        password.findViewById<TextView>(R.id.et_input_password)!!.text = "pass1234"
        StartTests.click(password.findViewById(R.id.tv_login_button)!!)
        StartTests.next(MainActivity::class.java)

        // Renaming the account on the server after sign-in shows whether the next start reloads
        // the user or keeps the cached copy.
        StandIn.server().state.accounts.values.first { it.phone == phone }.name = "改过的名字"
        // The user is still signed in, so this launch goes straight on to the main screen with no
        // sign-in step.
        StartTests.launch()
        StartTests.next(MainActivity::class.java)
        assertEquals("改过的名字", UserCache.getCurrentUser().name)

        // The user-info screen is started directly rather than reached through the Me tab.
        val info = StartTests.start(Intent(StartTests.app, UserInfoActivity::class.java))
        StartTests.click(info.findViewById(R.id.setting_logout_BT)!!)
        StartTests.next(WelcomeLoginActivity::class.java)
        assertNull(UserCache.getCurrentUser())
    }

    @Test
    fun aCachedAdIsShownWithItsCountdownOnTheNextStartAndATapOpensIt() {
        // Time in seconds: the ad was published an hour ago and expires in an hour, so it is live
        // now.
        val now = System.currentTimeMillis() / 1000
        val ad = StandIn.server().state.addAd("init", mapOf(
            "ratio" to listOf("16:9", "17:9", "18.5:9", "20:9").map {
                mapOf("resolution" to it, "image_url" to StandIn.server().baseUrl() + "/cms-image/1")
            },
            "customData" to mapOf("publishDate" to now - 3600, "expireDate" to now + 3600,
                "targetUrl" to StandIn.server().baseUrl() + "/ad-page", "time" to 3)))
        // The first start only fetches the ad and stores it; it is shown on the start after this
        // one.
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.next(WelcomeLoginActivity::class.java)
        // Waits until the ad has been written to the cache, or the second start would find nothing
        // to show.
        StartTests.waitFor("the ad in the cache") { AppCache.getAdvertisementData() != null }

        StartTests.launch()
        val shown = StartTests.next(AdvertisementActivity::class.java)
        StartTests.waitFor("the countdown") {
            // The skip button's text changes to its countdown label once the ad screen runs its
            // timer.
            shown.findViewById<TextView>(R.id.skip_button)!!.text.startsWith("跳过")
        }
        StartTests.click(shown.findViewById(R.id.advertisement_image)!!)
        StartTests.next(AdvertisePreviewActivity::class.java)
        // The tap is reported to the server, and exactly one click must be counted for this ad's
        // id.
        StartTests.waitFor("the click counted") { StandIn.server().state.adClicks(ad["id"] as Int) == 1 }
    }

    @Test
    fun aFreeUserGetsTheDailyPopUpAdOnTheMainScreenAndATapOpensIt() {
        val now = System.currentTimeMillis() / 1000
        // The pop-up ad carries an image base URL and image sizes under the field names the
        // payload uses.
        val ad = StandIn.server().state.addAd("pop", mapOf("resourceUrl" to StandIn.server().baseUrl() + "/cms-image/",
            "imgHeight" to 600, "imgWeight" to 400, "customData" to mapOf("publishDate" to now - 3600,
                "expireDate" to now + 3600, "targetUrl" to StandIn.server().baseUrl() + "/ad-page")))
        signUpWithSms("13800000613")
        var pop: Dialog? = null
        StartTests.waitFor("the pop-up ad") {
            // The pop-up's type is not named, so it is found as the first showing dialog that
            // holds the pop-up image view.
            pop = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.adv_pop_img) != null }
            pop != null
        }
        StartTests.click(pop!!.findViewById(R.id.adv_pop_img)!!)
        StartTests.next(AdvertisePreviewActivity::class.java)
        StartTests.waitFor("the click counted") { StandIn.server().state.adClicks(ad["id"] as Int) == 1 }
        // Once the pop-up has been shown, the app sets the advertisementPop flag in MMKV.
        assertTrue(SpUtils.decodeBoolean(AppCache.mv, "advertisementPop"))
    }

    @Test
    fun aFreeUserGetsTheDailyPopUpAdOnTheNextDayAgain() {
        val now = System.currentTimeMillis() / 1000
        StandIn.server().state.addAd("pop", mapOf("resourceUrl" to StandIn.server().baseUrl() + "/cms-image/",
            "imgHeight" to 600, "imgWeight" to 400, "customData" to mapOf("publishDate" to now - 3600,
                "expireDate" to now + 3600, "targetUrl" to StandIn.server().baseUrl() + "/ad-page")))
        // the pop-up was shown yesterday
        com.tencent.mmkv.MMKV.initialize(StartTests.app)
        // AppCache.mv is only usable after MMKV is initialized and AppCache has been created,
        // which is why both happen before the writes below.
        AppCache.getInstance()
        SpUtils.encode(AppCache.mv, "advertisementPop", true)
        // The flag says the pop-up was already shown, but 86,400,000 ms is 24 hours, so the stored
        // yyyy-MM-dd date is yesterday's and the app must show it again today.
        SpUtils.encode(AppCache.mv, "advertisementPopDate",
            java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() - 86_400_000)))
        signUpWithSms("13800000691")
        var pop: Dialog? = null
        StartTests.waitFor("the pop-up ad") {
            pop = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.adv_pop_img) != null }
            pop != null
        }
        // The pop-up's cancel image must close it.
        StartTests.click(pop!!.findViewById(R.id.cancel_img)!!)
        StartTests.waitFor("the pop-up closed") { !pop!!.isShowing }
    }

    @Test
    fun anEnterpriseMemberPicksAnEnterpriseAndMustSetAPassword() {
        val state = StandIn.server().state
        // The same phone and initial password belong to two corporations, so signing in has to
        // offer a choice between them.
        state.addCorpMember(state.addCorp("甲公司"), "13800000605", "员工", "init123", false)
        val member = state.addCorpMember(state.addCorp("乙公司"), "13800000605", "员工", "init123", false)
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.click(StartTests.next(WelcomeLoginActivity::class.java).findViewById(R.id.tv_enterpriselogin)!!)
        val login = StartTests.next(EnterPriseLoginActivity::class.java)
        login.findViewById<AdvancedAutoCompleteTextView>(R.id.input_email)!!.autoCompleteTextView.setText("13800000605")
        login.findViewById<TextView>(R.id.input_password)!!.text = "init123"
        // The policy checkbox is ticked directly; the enterprise sign-in goes ahead only when it
        // is checked.
        login.findViewById<CheckBox>(R.id.check_policy)!!.isChecked = true
        StartTests.click(login.findViewById(R.id.login_button)!!)

        var shown: RecyclerView? = null
        StartTests.waitFor("the enterprises to pick from") {
            // The picker is a dialog, and the first showing dialog that contains the enterprise
            // list is the one used.
            shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById(R.id.enterpriselist) }
            shown != null
        }
        val list = shown!!
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // The enterprises are listed in the order they were added on the server.
        assertEquals(listOf("甲公司", "乙公司"), adapter.data.map { (it as EnterPriseListInfo).name })
        // Calls the item click listener itself at position 1, which picks the second corporation,
        // the one whose member is kept in member.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 1)
        val change = StartTests.next(EntChangePasswordActivity::class.java)
        // Both password fields get the same text.
        change.findViewById<ClearEditText>(R.id.et_old_password)!!.setText("new12345")
        change.findViewById<TextView>(R.id.et_new_password)!!.text = "new12345"
        StartTests.click(change.findViewById(R.id.bt_confirm)!!)
        // The screen finishes once the server has accepted the new password.
        StartTests.waitFor("the new password") { change.isFinishing }
        assertEquals(member.id, UserCache.getCurrentUser().userId)
        // The server's flag for this member reads 0 after the change.
        assertEquals(0, member.chPasswd)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheSmsCode() {
        val phone = "13800000606"
        StandIn.signUp(phone, "pass1234")
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.enterAccount(StartTests.next(WelcomeLoginActivity::class.java), phone)
        // The forgot-password link leads to the SMS screen.
        StartTests.click(StartTests.next(PasswordLoginActivity::class.java).findViewById(R.id.tv_findpass)!!)
        val code = StartTests.next(VerificationCodeLoginActivity::class.java)
        StartTests.waitFor("the SMS") { StandIn.server().state.smsCode(phone) != null }
        code.findViewById<TextView>(R.id.verification)!!.text = StandIn.server().state.smsCode(phone)
        // Entering the code leads on to the screen where a new password is set.
        val modify = StartTests.next(ModifyPasswordActivity::class.java)
        modify.findViewById<ClearEditText>(R.id.et_password)!!.setText("newpass99")
        modify.findViewById<ClearEditText>(R.id.et_password_again)!!.setText("newpass99")
        StartTests.click(modify.findViewById(R.id.bt_confirm)!!)
        StartTests.next(WelcomeLoginActivity::class.java)
        // Checks the reset by signing in against the server directly with the new password.
        assertEquals(phone, StandIn.signIn(phone, "newpass99").user.get("phone").asString)
    }

    @Test
    fun theFifthWrongPasswordAsksForTheImageCaptcha() {
        StandIn.signUp("13800000608", "pass1234")
        StartTests.agreedBefore()
        StartTests.launch()
        StartTests.enterAccount(StartTests.next(WelcomeLoginActivity::class.java), "13800000608")
        val password = StartTests.next(PasswordLoginActivity::class.java)
        password.findViewById<TextView>(R.id.et_input_password)!!.text = "wrong"
        val mistake = password.findViewById<TextView>(R.id.tv_mistake_account)!!
        for (attempt in 1..5) {
            // Clearing the text before each click lets the wait below see that try's own answer
            // rather than the one before.
            mistake.text = ""
            StartTests.click(password.findViewById(R.id.tv_login_button)!!)
            // StartTests.click waits out a second between clicks, so each of the five wrong tries
            // reaches the server.
            StartTests.waitFor("wrong password $attempt") { mistake.text.isNotEmpty() }
        }
        var captcha: Dialog? = null
        StartTests.waitFor("the image captcha") {
            // The captcha dialog is found as the first showing dialog that holds the verify image.
            captcha = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.img_verify) != null }
            captcha != null
        }
        // The server keeps the captcha text under the session id the app got, and it is read from
        // there.
        StartTests.waitFor("the captcha text") { StandIn.server().state.captcha(UserCache.getSid()) != null }
        captcha!!.findViewById<TextView>(R.id.edit_verify)!!.text = StandIn.server().state.captcha(UserCache.getSid())
        StartTests.click(captcha!!.findViewById(R.id.true_btn)!!)
        StartTests.waitFor("the captcha accepted") { !captcha!!.isShowing }
    }

    @Test
    fun thePlusMenuOnHomeMakesAFolderInTheRoot() {
        val main = signUpWithSms("13800000609")
        StartTests.click(main.findViewById(R.id.create_file_image)!!)
        // The plus button opens a MoreWindow popup, which Robolectric records as the application's
        // latest popup window.
        val menu = Shadows.shadowOf(StartTests.app).latestPopupWindow as MoreWindow
        StartTests.click(menu.contentView.findViewById(R.id.create_Folder)!!)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ClearEditText>(R.id.new_edit1)!!.setText("合同")
        StartTests.click(dialog.findViewById(R.id.queding_text)!!)
        // Reads the files area of the server state that the new folder must show up in.
        val files = StandIn.server().state.area(FilesApi.Files::class.java)
        StartTests.waitFor("the new folder") {
            // Folder id 0 is the root that the test's name refers to.
            files.children(UserCache.getCurrentUser().userId, 0).any { it.name == "合同" }
        }
    }

    @Test
    fun aDocumentOpenedWithTheAppFromTheDeviceIsUploadedToMyFilesAndOpens() {
        signUpWithSms("13800000610")
        // Writes a small document into the device's Download folder.
        val doc = java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download/计划书.docx")
            .apply { parentFile!!.mkdirs(); writeText("计划") }
        // The MIME type comes from the app's own helper, so the intent carries the same type the
        // app resolves for such a file.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(doc), cn.beldelix.MolaFileUtils.getMIMEType(doc))
        // Android picks the activity from the manifest's filters
        val to = StartTests.app.packageManager.resolveActivity(view, 0)!!.activityInfo
        StartTests.start(view.setClassName(to.packageName, to.name))
        // the main screen's window gets the focus, as on a device
        StartTests.next(MainActivity::class.java).onWindowFocusChanged(true)
        // Opening the main screen with focus uploads the document and then opens its preview.
        val preview = StartTests.next(com.drarevik.yozocloud.ui.file.activity.PreviewActivity::class.java)
        // single fails if the root holds no file with that name or more than one.
        val uploaded = StandIn.server().state.area(FilesApi.Files::class.java)
            .children(UserCache.getCurrentUser().userId, 0).single { it.name == "计划书.docx" }
        // The preview must be opened on the uploaded file's server id.
        assertEquals(uploaded.id, (preview.intent.getSerializableExtra("fileInfo") as cn.welrolor.FileInfo).fileId)
    }
}
