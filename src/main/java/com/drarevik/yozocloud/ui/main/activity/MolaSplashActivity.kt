/*
 * The launch screen decides which screen the app opens next. On a first launch it shows a terms
 * dialog. Accepting the dialog sets up storage, analytics, the WeChat key, intent and link
 * handling and a connectivity receiver, then requests advertisement data. On later launches the
 * same setup runs without the dialog. If a cached user exists, it refreshes the user's info,
 * rights and supported file types; otherwise it requests advertisement data. Responses arrive
 * through LiveData observers that initData registers before sending any request. They lead to
 * getAdvertisementSuccess or goToWhichPage, which use the stored "isAgainEntryApp" flag and
 * mIsLogin to pick the welcome, login, main or advertisement screen.
 */
package com.drarevik.yozocloud.ui.main.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import cn.draberex.BaseActivity
import cn.draberex.NetworkChangeReceiver
import cn.drarilia.MolaConstants
import cn.db.AppCache
import cn.db.UserCache
import cn.db.model.CmsAdvertisementData
import cn.renladex.Url
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.SpUtils
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.cpp.push.PushInfo
import com.drarevik.yozocloud.YoZoApplication
import com.drarevik.yozocloud.databinding.ActivityMolaSplashBinding
import com.drarevik.yozocloud.ui.main.AdvertisementAsynTask
import com.drarevik.yozocloud.ui.main.network.viewmodel.CmsViewModel
import com.drarevik.yozocloud.ui.main.widget.FirstTrmsDialog
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.utils.FileConvertUtil
import com.drarevik.yozocloud.utils.LoginUtil
import com.drarevik.yozocloud.utils.ManifestDataUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import kotlin.system.exitProcess

/**
 * 应用启动页
 */

class MolaSplashActivity : BaseActivity<ActivityMolaSplashBinding>() {

    private val mViewModel: UserViewModel by viewModel()

    private val mCmsViewModel: CmsViewModel by viewModel()

    /**
     * Opened in initData on the "firstEnter" file, which holds "isAgainEntryApp" and
     * "isInitCache". Every later use dereferences it with !!, so initData must run first.
     */
    private var mSharedPreferences: SharedPreferences? = null

    /**
     * Created and registered only by checkNetwork, so it stays null if the terms dialog is
     * declined. onDestroy unregisters it only when it is non-null.
     */
    var mNetworkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Becomes true only after user info loads successfully. goToWhichPage reads it, and it is
     * passed to AdvertisementActivity as "ISLOGIN".
     */
    private var mIsLogin = false

    /**
     * Image URL of the advertisement ratio entry that matches the screen shape. It is never reset,
     * so a value from an earlier call survives a later call that finds no match.
     */
    private var resourceUrl: String? = null

    /**
     * Push payload taken from the launching intent or from a later onNewIntent. It is handed to
     * the main screen.
     */
    private var mPushMessage: String? = null

    /**
     * Install parameters kept from onInstall, stored only when they are non-empty.
     */
    private var mInstall_params: java.util.HashMap<String, String>? = null

    companion object {
        const val ModifyPasswordRequestCode = 5
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityMolaSplashBinding? {
        return null
    }

    override fun initEvent() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result continues the normal flow by requesting advertisement data. Any
        // other result skips the advertisement and routing logic and opens MainActivity directly.
        if (requestCode == ModifyPasswordRequestCode) {
            if (resultCode == RESULT_OK) {
                mCmsViewModel.getAdvertisementData(Url.getCmsPath("init"), mContext)
            } else {
                //进入首页
                startActivity(Intent(this@MolaSplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored push payload, so the newest delivered intent wins.
        mPushMessage = PushInfo.getIntentData(intent)
    }

    override fun initData() {
        // Must come first, because every branch below and goToWhichPage read this preferences
        // file.
        mSharedPreferences = getSharedPreferences("firstEnter", Context.MODE_PRIVATE)
        //  广告信息回执
        mCmsViewModel.getAdvertisementLiveData.observe(this) {
            // A success with a non-empty list runs the advertisement logic. An empty list or an
            // error both pass null, which routes straight to goToWhichPage. Any other state is
            // ignored.
            if (it.dataState == DataState.STATE_SUCCESS) {
                //  成功处理
                if (it.data!!.isNotEmpty()) {
                    getAdvertisementSuccess(it.data!!)
                } else {
                    getAdvertisementSuccess(null)
                }
            } else if (it.dataState == DataState.STATE_ERROR) {
                //  失败处理
                getAdvertisementSuccess(null)
            }
        }
        //  用户详细信息回执
        mViewModel.getUserInfoLiveData.observe(this) {
            // On success it stores the user, connects push, marks the session as logged in and
            // routes. On failure it logs out through SSO and does not route from here.
            if (it.dataState == DataState.STATE_SUCCESS) {
                //  成功
                UserCache.setCurrentUser(it.data)
                //  连接推送
                LoginUtil.connectPomelo(mContext)
                /** 是否登录(splashActivity界面) */
                mIsLogin = true
                goToWhichPage()
            } else {
                UserUtilCloud.getInstance().ssoLogout("", mContext)
            }
        }
        //  获取普通用户权益信息回执
        mViewModel.getUserRightsLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Rights are cached as JSON strings, not as objects.
                UserCache.setUserRightsResponse(YZConvertUtil.toJson(it.data))
            }
        }

        //  获取企业用户权益信息回执
        mViewModel.getMemberRightsLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                UserCache.setMemberRightsResponse(YZConvertUtil.toJson(it.data))
            }
        }
        // 获取支持打开文档状态
        mViewModel.supportFilesLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS && it.data != null) {
                UserCache.setSupportFiles(it.data!!.preview, it.data!!.edit)
            }
        }
        // The flag is set only in goToWhichPage, so returning users skip the terms dialog.
        if (mSharedPreferences!!.getBoolean("isAgainEntryApp", false)) {
            initStatic()
            initUserDate()
            checkNetwork()
            configYouMeng()
            // initStatic has just committed "isInitCache" as true. This branch is therefore
            // decided only by whether a cached user exists.
            val hasInitCache = mSharedPreferences!!.getBoolean("isInitCache", false)
            if (hasInitCache && UserCache.getCurrentUser() != null) {
                // With a cached user, no advertisement request is sent on this path; the user-info
                // observer does the routing.
                mViewModel.getUserInfo("appyocloud", mContext)
                //  这里更新用户的权益信息
                if (UserCache.getIsEnterprise()) {
                    // Enterprise users fetch member rights and everyone else fetches user rights,
                    // so only one of the two rights observers fires.
                    mViewModel.getMemberRights("appyocloud", mContext)
                } else {
                    mViewModel.getUserRights("appyocloud", mContext)
                }
                //  获取支持的文件类型
                mViewModel.supportFiles("appyocloud", mContext)
            } else {
                mCmsViewModel.getAdvertisementData(Url.getCmsPath("init"), mContext)
            }
        } else {
            //  隐私政策框
            val firstTrmsDialog = FirstTrmsDialog(this)
            // Accepting runs the same setup as the returning path, with configYouMeng moved before
            // initUserDate. It also logs a launch event and always requests advertisement data.
            firstTrmsDialog.setAgreeClickListener {
                initStatic()
                configYouMeng()
                initUserDate()
                checkNetwork()
                MobclickAgent.onEvent(mContext, "app_launch")

                mCmsViewModel.getAdvertisementData(Url.getCmsPath("init"), mContext)
            }
            firstTrmsDialog.setCancelOnClickListener {
                firstTrmsDialog.dismiss()
                // Declining ends the whole process, not just this activity.
                exitProcess(0)
            }
            firstTrmsDialog.show()
        }

    }

    //配置友盟统计
    private fun configYouMeng() {
        //友盟预配置
        UMConfigure.preInit(
            this,
            ManifestDataUtil.getMetaDataFromAppication(applicationContext, "UMENG_APPKEY"),
            ManifestDataUtil.getMetaDataFromAppication(applicationContext, "UMENG_CHANNEL")
        )
        //友盟初始化参数
        UMConfigure.init(
            mContext,
            ManifestDataUtil.getMetaDataFromAppication(applicationContext, "UMENG_APPKEY"),
            ManifestDataUtil.getMetaDataFromAppication(applicationContext, "UMENG_CHANNEL"),
            UMConfigure.DEVICE_TYPE_PHONE,
            ManifestDataUtil.getMetaDataFromAppication(
                applicationContext,
                "UMENG_MESSAGE_SECRET"
            )
        )
        MobclickAgent.setPageCollectionMode(MolaConstants.PAGE_COLLECTION_MODE)
        //日志设置
        UMConfigure.setLogEnabled(true)
    }

    /**
     * Shared link callback, passed to getInstallParams and handleUMLinkURI in initUserDate.
     * onInstall also passes it back to handleUMLinkURI.
     */
    var umlinkAdapter: UMLinkListener = object : UMLinkListener {
        override fun onError(errorInfo: String?) {
            //  错误回调 errorInfo
        }

        override fun onLink(link: String?, queryParameter: java.util.HashMap<String, String>?) {
            if (queryParameter!!.isNotEmpty()) {
                // Only non-empty "type" and "card" values are written to MMKV, under
                // "activityType" and "activityUrl". Missing keys leave any earlier stored values
                // in place.
                if (!YZStringUtil.isEmpty(queryParameter["type"])) {
                    SpUtils.encode(AppCache.getMv(), "activityType", queryParameter["type"])
                }
                if (!YZStringUtil.isEmpty(queryParameter["card"])) {
                    SpUtils.encode(AppCache.getMv(), "activityUrl", queryParameter["card"])
                }
            }
        }

        override fun onInstall(
            installParams: java.util.HashMap<String, String>?,
            uri: Uri?
        ) {
            // "${uri ?: ""}" turns a null uri into an empty string, so only a uri whose text is
            // non-empty is forwarded. Forwarding with this same listener lets onLink store its
            // query parameters.
            if (installParams!!.isNotEmpty() || "${uri ?: ""}".isNotEmpty()) {
                if ("${uri ?: ""}".isNotEmpty()) {
                    MobclickLink.handleUMLinkURI(mContext, uri, this)
                }
                //拿到install时机的回调参数
                if (installParams.isNotEmpty()) {
                    mInstall_params = installParams
                }
            }
        }
    }

    /**
     * Listens for the connectivity broadcast. A non-empty message from the receiver shows a toast,
     * opens the login screen and closes the splash.
     */
    private fun checkNetwork() {
        mNetworkChangeReceiver = NetworkChangeReceiver()
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        mNetworkChangeReceiver!!.setCallBackNetWork(object :
            NetworkChangeReceiver.CallBackNetWork {
            override fun callBack(toastMsg: String?) {
                if (!YZStringUtil.isEmpty(toastMsg)) {
                    YZToastUtil.showMessage(mContext, toastMsg)
                    WelcomeLoginActivity.showActivity(mContext)
                    finish()
                }
            }
        })
        registerReceiver(mNetworkChangeReceiver, filter)
    }

    /** 初始化用户数据 */
    private fun initUserDate() {
        // Registers the app with WeChat using the key from AppCache.
        val wxapi = WXAPIFactory.createWXAPI(this, AppCache.getWXKey())
        wxapi.registerApp(AppCache.getWXKey())
        clearAppInfo()
        UserCache.setSid()

        mPushMessage = PushInfo.getIntentData(intent)

        // A VIEW intent whose path contains "/yocloud/home" is treated as a UM link. The first
        // time, install parameters are fetched and the first-link flag is cleared; later times the
        // link is handled directly. Any other VIEW path stores the resolved file path under
        // "actionUri". A VIEW intent with no data or an empty path leaves "actionUri" unchanged,
        // while a non-VIEW intent clears it.
        if (Intent.ACTION_VIEW == intent.action) {
            if (intent.data != null) {
                val path = intent.data!!.encodedPath
                if (!YZStringUtil.isEmpty(path)) {
                    val pathMore = intent.data!!.encodedPath
                    if (pathMore!!.contains("/yocloud/home")) {
                        if (AppCache.getUmLinkIsFirst()) {
                            //unlink，in install app environment to handleUMLinkURI
                            MobclickLink.getInstallParams(this, umlinkAdapter)
                            AppCache.setUmLinkIsFirst(false)
                        } else {
                            MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter)
                        }
                    } else {
                        SpUtils.encode(
                            AppCache.getMv(),
                            "actionUri",
                            FileConvertUtil.getFilePathFromContentUri(mContext, intent.data!!)
                        )
                    }
                }
            }
        } else {
            SpUtils.encode(AppCache.getMv(), "actionUri", "")
        }


    }

    /**
     * Both launch paths call this before the other setup methods, so MMKV and the cache singletons
     * exist before initUserDate and clearAppInfo read AppCache.
     */
    private fun initStatic() {
        //初始化mmkv 用户数据保存工具
        MMKV.initialize(this)
        //单例初始化
        UserCache.getInstance()
        AppCache.getInstance()

        // commit writes synchronously, so the flag is already stored when initData reads it right
        // after.
        mSharedPreferences!!.edit().apply {
            putBoolean("isInitCache", true)
            commit()
        }
    }

    //版本升级，删除数据库
    private fun clearAppInfo() {
        // A missing stored version counts as "1.0.0". For example, a stored 2.1.0 and a current
        // 2.2.0 make compareVersion return 1, which deletes the database file, records 2.2.0 and
        // clears the user cache. Equal versions leave everything untouched.
        val old = if (YZStringUtil.isEmpty(AppCache.getOldApkVersion())) "1.0.0"
        else AppCache.getOldApkVersion()
        val new = CommonFunUtil.getVersionName()
        if (YZStringUtil.compareVersion(new, old) == 1) {
            CommonFunUtil.DeleteFile(File("data/data/$packageName/databases/yo_zo_app"))
            AppCache.setOldApkVersion(CommonFunUtil.getVersionName())
            //只清空用户缓存信息
            UserCache.userCacheClear()
        }

        val appBuildConfig = SpUtils.decodeString(AppCache.getMv(), "appBuildConfig")
        // A stored build config other than "release" forces an SSO logout and then stores
        // "release". An empty value does neither.
        if (!YZStringUtil.isEmpty(appBuildConfig) && appBuildConfig != "release") {
            UserUtilCloud.getInstance().ssoLogout("", mContext)//logout
            SpUtils.encode(AppCache.getMv(), "appBuildConfig", "release")
        }
    }

    private fun getAdvertisementSuccess(data: List<CmsAdvertisementData>?) {
        if (data == null) {
            goToWhichPage()
            return
        }
        // Only the first advertisement in the list is considered.
        val expireDate = data[0].customData.expireDate
        val publishDate = data[0].customData.publishDate
        YZDateUtils.transferLongToDate("MM月dd日 E HH:mm", expireDate)
        // Converted to seconds, so the publish and expiry dates are compared as seconds.
        val currentTime = System.currentTimeMillis() / 1000
        /** 适配机型 */
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels.toFloat()
        val screenHeight = dm.heightPixels.toFloat()
        val ratio: List<CmsAdvertisementData.RatioBean> = data[0].ratio
        // Height divided by width picks the ratio key. For example, 1080×2340 gives about 2.167,
        // which selects "18.5:9", and 1080×1920 gives 1.778, which selects "16:9". Anything below
        // 1.77 keeps the default "16:9".
        val scale = screenHeight / screenWidth
        var resolutionKey = "16:9"
        if (scale >= 1.77 && scale < 1.88) {
            resolutionKey = "16:9"
        } else if (scale >= 1.88 && scale < 2.0) {
            resolutionKey = "17:9"
        } else if (scale >= 2.0 && scale < 2.22) {
            resolutionKey = "18.5:9"
        } else if (scale >= 2.22) {
            resolutionKey = "20:9"
        }
        // No break, so the last matching entry wins.
        for (i in ratio.indices) {
            if (resolutionKey == ratio[i].resolution) {
                resourceUrl = ratio[i].image_url
            }
        }

        // Requires a matched image and a current time strictly between the publish and expiry
        // times.
        if (resourceUrl != null && expireDate > currentTime && publishDate < currentTime) {
            val advertisementData: CmsAdvertisementData? = AppCache.getAdvertisementData()
            var flag = false
            // With a cached advertisement, the advertisement screen opens with the new data. The
            // old data is attached only when its id differs. Without a cached advertisement, the
            // image download starts and routing continues without waiting for it.
            if (advertisementData != null) {
                val i = advertisementData.id
                if (i == data[0].id) {
                    flag = true
                }
                val intent = Intent(this, AdvertisementActivity::class.java)
                intent.putExtra("ISLOGIN", mIsLogin)
                intent.putExtra("NewAdvData", data[0])
                if (!flag) {
                    intent.putExtra("OldAdvData", advertisementData)
                }
                startActivity(intent)
                finish()
            } else {
                val task: AsyncTask<String, Int, Bitmap> = AdvertisementAsynTask(data[0])
                task.execute(resourceUrl!!)
                //  跳转到对应的界面
                goToWhichPage()
            }
        } else {
            //  跳转到对应的界面
            goToWhichPage()
        }
    }

    /**
     * 条件跳转
     */
    private fun goToWhichPage() {
        //  判断是否是第一次登陆App
        if (!mSharedPreferences!!.getBoolean("isAgainEntryApp", false)) {
            // Reached only on a first launch, after the dialog was accepted. It sets the flag so
            // that later launches skip the dialog, then shows the welcome screen.
            val editor: SharedPreferences.Editor = mSharedPreferences!!.edit()
            editor.putBoolean("isAgainEntryApp", true)
            editor.commit()
            val intent = Intent(application, WelcomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            //  判断是否登录了，登录了进入首页
            if (mIsLogin) {
                //到首页
                YoZoApplication.showMainActivity(mPushMessage)
            } else {
                //  判断是否是第一次登陆App
                if (mSharedPreferences!!.getBoolean("isAgainEntryApp", false)) {
                    //  进入登陆界面
                    WelcomeLoginActivity.showActivity(mContext)
                } else {
                    //  否则进入欢迎界面
                    val editor = mSharedPreferences!!.edit()
                    editor.putBoolean("isAgainEntryApp", true)
                    editor.commit()
                    val intent = Intent(application, WelcomeActivity::class.java)
                    startActivity(intent)
                }
                //  无论哪种都要finish这个界面
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers launches where the dialog was declined and the receiver was never
        // registered.
        mNetworkChangeReceiver?.let { unregisterReceiver(it) }
    }
}
