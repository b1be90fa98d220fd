/*
 * Hosts the main home screen: a navigation fragment swaps tab fragments into one container, and a
 * floating create button is shown or hidden by the selected tab and by a sticky RxBus flag.
 * initData sets up a presenter used for the app-update check and may request a once-a-day
 * advertisement dialog, depending on the first membership label. It also registers a connectivity
 * receiver that connects or stops the Pomelo client, and starts a local file scan once read/write
 * permission is granted. Each time window focus changes, a file URI waiting in shared preferences
 * under "actionUri" is uploaded, RxBus tags tell file lists to refresh, and the uploaded file may
 * then be opened. The companion keeps a process-wide new-file counter, and every time it is set an
 * EventBus event is posted.
 */
package com.drarevik.yozocloud.ui.home.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.blankj.rxbus.RxBus
import com.google.gson.Gson
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.base.BaseActivity
import com.drarevik.yozocloud.db.preference.UserCache
import com.drarevik.yozocloud.model.AdvertisementData
import com.drarevik.yozocloud.model.FileInfo
import com.drarevik.yozocloud.model.StatisticsBoBean
import com.drarevik.yozocloud.model.UploadInfo
import com.drarevik.yozocloud.network.presenter.UserCloudPresenter
import com.drarevik.yozocloud.network.presenter.adapter.IUserCloudAdapter
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter
import com.drarevik.yozocloud.ui.file.util.TransferManager
import com.drarevik.yozocloud.ui.filechooser.util.LocalFileScanTask
import com.drarevik.yozocloud.ui.home.fragment.ApplianceFragment
import com.drarevik.yozocloud.ui.home.fragment.HomeFragment
import com.drarevik.yozocloud.ui.home.fragment.MyFileFragment
import com.drarevik.yozocloud.ui.home.fragment.NavFragment
import cn.renvotor.MessageEvent
import com.drarevik.yozocloud.ui.home.listener.OnTabReselectListener
import com.drarevik.yozocloud.ui.home.widget.AdvertisementDialog
import com.drarevik.yozocloud.ui.home.widget.MoreWindow
import com.drarevik.yozocloud.ui.home.widget.NavigationButton
import com.drarevik.yozocloud.ui.me.fragment.MeFragment
import com.drarevik.yozocloud.ui.me.util.AppUpdateUtils
import com.drarevik.yozocloud.ui.upload.widget.UploadRecyclerWindow
import com.drarevik.yozocloud.utils.CommonFunUtil
import com.drarevik.yozocloud.utils.OpenFileUtils
import com.drarevik.yozocloud.utils.PermissionUtil
import com.drarevik.yozocloud.utils.SharedPrefUtil
import com.drarevik.yozocloud.widget.ToastUtil
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the tab listener for its own NavFragment, and supplies the layout id plus the
 * initView, initData and initEvent hooks declared by BaseActivity.
 */
class MainActivity : BaseActivity(), NavFragment.OnTabSelectedListener {
    var mContainerMain: FrameLayout? = null
    private var mNavFag: NavFragment? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Window in milliseconds in which a second back press sends the task to the background instead
     * of showing the hint again.
     */
    private val EXIT_APP_DELAY = 1000
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private var lastTime: Long = 0
    private var mMoreWindow: MoreWindow? = null
    private var mLocalFileScanTask: LocalFileScanTask? = null
    private var create_file_image: ImageView? = null
    private var networkStatusReceiver: NetworkStatusReceiver? = null
    private var firstEnter = true
    internal val gson = Gson()
    private var shareDate: String? = null
    /**
     * Today's date as "yyyy-MM-dd", set by needAdvPop and later written to preferences by the
     * advertisement callback, so needAdvPop must run before that callback.
     */
    internal var nowDate: String? = null
    private var mMeCloudPresenter: UserCloudPresenter? = null
    private var mIMeCloudAdapter: IUserCloudAdapter? = null

    override val layoutId: Int
        get() = R.layout.activity_main

    override fun onResume() {
        super.onResume()
        if (firstEnter) {
            firstEnter = false

        }
        // The presenter is null until initData creates it, so a resume before that skips the
        // attach. Every later resume attaches the adapter again.
        if (mMeCloudPresenter != null) {
            mMeCloudPresenter!!.attachView(mIMeCloudAdapter)
        }

    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        mFragmentManager = supportFragmentManager
        mNavFag = mFragmentManager!!.findFragmentById(R.id.fag_nav) as NavFragment
        mContainerMain = findViewById(R.id.fl_main_container)
        create_file_image = findViewById(R.id.create_file_image)
        // Passing the container id lets the nav fragment place tab fragments into
        // fl_main_container, and passing this reports tab selections back here.
        mNavFag!!.setup(this, mFragmentManager!!, R.id.fl_main_container, this)
    }

    override fun initData() {

        mMeCloudPresenter = UserCloudPresenter(this)
        mIMeCloudAdapter = object : IUserCloudAdapter() {}

        AppUpdateUtils.getInstance().update(this, mMeCloudPresenter, false)
        val user = UserCache.getCurrentUser()
        // Only the first membership decides. "超级会员" and "永中会员" get no ad, and any other label or a
        // null label gets one. A user or memberships list that is null or empty skips the ad
        // check entirely.
        if (user != null && user.memberships != null && user.memberships.isNotEmpty()) {
            val membershipLabelX = user.memberships[0].membershipLabelX
            if (membershipLabelX != null) {
                when (membershipLabelX) {

                    "注册会员" -> needAdvPop()

                    "超级会员" -> {
                    }

                    "永中会员" -> {
                    }

                    else -> needAdvPop()
                }
            } else {
                needAdvPop()
            }
        }
        registerRxBus()

        // The receiver registered here is unregistered in onDestroy. The two calls must stay
        // paired, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        networkStatusReceiver = NetworkStatusReceiver()
        registerReceiver(networkStatusReceiver, intentFilter)


        PermissionUtil.readwriteRxpermission(this, object : PermissionUtil.IPermissionSuccess {
            override fun onPermission() {
                if (mLocalFileScanTask != null) {
                    mLocalFileScanTask = null
                }
                // A fresh task is created every time because an AsyncTask instance can be executed
                // only once.
                mLocalFileScanTask = LocalFileScanTask()
                mLocalFileScanTask!!.execute()
            }
        })
    }

    override fun initEvent() {
        create_file_image!!.setOnClickListener {
            // The more window opens only when TransferManager's network check passes.
            if (TransferManager.getInstance().checkNetWork(this@MainActivity)) {
                showMoreWindow(mContainerMain!!)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mLocalFileScanTask != null) {
            // Only a scan that is still running is cancelled and released. A finished or pending
            // task keeps its reference.
            if (mLocalFileScanTask!!.status == AsyncTask.Status.RUNNING) {
                mLocalFileScanTask!!.cancel(true)
                mLocalFileScanTask = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkStatusReceiver)
        networkStatusReceiver = null
    }

    override fun onBackPressed() {
        // Example: with lastTime 0, a press at 5000 ms shows the hint and stores 5000. A press at
        // 5600 (gap 600, not above 1000) moves the task back without finishing the activity. A
        // press at 6200 (gap 1200) shows the hint again.
        if (System.currentTimeMillis() - lastTime > EXIT_APP_DELAY) {
            ToastUtil.showMessage(this, mContext.getString(R.string.press_twice_exit))
            lastTime = System.currentTimeMillis()
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onTabSelected(navigationButton: NavigationButton) {
        // Home uses the showCreate flag, My Files always shows the create button, and other tabs
        // hide it. Each of the four known tabs logs an analytics event. A null fragment leaves
        // visibility as it was.
        val tag = navigationButton.fragment

        if (tag != null) {
            if (tag is HomeFragment) {
                if (showCreate) create_file_image!!.visibility = View.VISIBLE else create_file_image!!.visibility = View.GONE
                MobclickAgent.onEvent(this, "home_change")
            } else if (tag is MyFileFragment) {
                create_file_image!!.visibility = View.VISIBLE
                MobclickAgent.onEvent(this, "myfile_change")
            } else if (tag is ApplianceFragment) {
                create_file_image!!.visibility = View.GONE
                MobclickAgent.onEvent(this, "appliance_change")
            } else if (tag is MeFragment) {
                create_file_image!!.visibility = View.GONE

                MobclickAgent.onEvent(this, "me_change")
            } else {
                create_file_image!!.visibility = View.GONE
            }
        }

    }

    override fun onTabReselected(navigationButton: NavigationButton) {
        val tag = navigationButton.fragment
        // Reselection is forwarded only to fragments that implement OnTabReselectListener.
        if (tag != null && tag is OnTabReselectListener) {
            tag.onTabReselect()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on both gaining and losing focus. A second call finds no work, because uploadFile
        // removes the stored key once it has started an upload.
        uploadFile()

    }

    /**
     * Upload progress window. It is created when the upload callback delivers null data, and
     * dismissed when data arrives or the upload fails.
     */
    private var window: UploadRecyclerWindow? = null

    private fun showMoreWindow(inputView: View) {
        // The more window is built and initialized once, then reused on later clicks.
        if (mMoreWindow == null) {
            mMoreWindow = MoreWindow(this, 0L, UserManager.getCurrentUserId(), null)
            mMoreWindow!!.init()
        }
        mMoreWindow!!.showMoreWindow(inputView, 100)
    }


    private fun needAdvPop() {

        val date = Date(System.currentTimeMillis())
        nowDate = SimpleDateFormat("yyyy-MM-dd").format(date)
        // The empty default means no date is stored yet, so the first run always differs from
        // today and requests the ad.
        shareDate = SharedPrefUtil.getInstance().getString("ADVERTISEMENTPOPDATE", "")
        // The ad is requested only when the stored day string differs from today. Days are
        // compared as "yyyy-MM-dd" text in the device time zone, so the day changes at local
        // midnight.
        if (nowDate != shareDate) {
            //每天第一次启动应用时弹窗
            getAdvertisement("yCloud/app/pop")
        }
    }

    /**
     * 广告弹框
     */
    private fun getAdvertisement(menu: String) {
        // The dialog is built only when resourceUrl is non-null and the first item's expireDate,
        // compared in whole seconds, is later than now. Example: expireDate 2000 and a clock of
        // 1999999 ms gives 1999, so the ad is shown. At 2000000 ms it gives 2000, which is not
        // greater, so nothing happens.
        UserPresenter.getAdvertisement(menu, object : DaoCallback<AdvertisementData> {
            override fun onSuccess(value: AdvertisementData?) {
                if (value!!.data[0].customData.expireDate > System.currentTimeMillis() / 1000) {
                    val linkUrl = value.data[0].resourceUrl
                    if (linkUrl != null) {
                        // Height-to-width ratio taken from the first item's imgHeight and
                        // imgWeight, passed to the dialog for sizing.
                        val imgScale = (value.data[0].imgHeight / value.data[0].imgWeight).toFloat()
                        val dialog = AdvertisementDialog(this@MainActivity, linkUrl, imgScale)
                        dialog.setCancelListener(View.OnClickListener { dialog.dismiss() })
                        // Clicking does nothing unless targetUrl is present. With a target, it
                        // dismisses the dialog, logs analytics and sends click statistics with
                        // customData serialized to JSON. AdvertisePreviewActivity opens only if
                        // the statistics call succeeds.
                        dialog.setClickListener(View.OnClickListener {
                            val targetUrl = value.data[0].customData.targetUrl
                            if (targetUrl != null) {
                                dialog.dismiss()
                                MobclickAgent.onEvent(this@MainActivity, "event_Advertising_pop")
                                val bean = StatisticsBoBean()
                                bean.data = gson.toJson(value.data[0].customData)
                                bean.menu = "yCloud/app/event"
                                bean.resourceId = value.data[0].resourceId
                                UserPresenter.addClickStatistics(bean, object : DaoCallback<Void> {
                                    override fun onSuccess(bean: Void?) {

                                        val str_intent = Intent(this@MainActivity, AdvertisePreviewActivity::class.java)
                                        str_intent.putExtra("targetUrl", targetUrl)
                                        str_intent.putExtra("ISLOGIN", false)
                                        str_intent.putExtra("isBanner", true)
                                        startActivity(str_intent)

                                    }

                                    override fun onFailure(errorCode: Int) {

                                    }
                                })
                            }
                        })
                        // Today's date is stored as soon as the dialog has been built. An expired
                        // ad, a missing image URL or a failed request leaves the stored date
                        // unchanged, so the next launch tries again.
                        SharedPrefUtil.getInstance().putBoolean("ADVERTISEMENTPOP", true)
                        SharedPrefUtil.getInstance().putString("ADVERTISEMENTPOPDATE", nowDate)
                    }
                }
            }

            override fun onFailure(errorCode: Int) {

            }
        })
    }

    private fun uploadFile() {
        // A null or empty value means there is nothing to upload.
        val strUri = SharedPrefUtil.getInstance().getString("actionUri", null)
        if (strUri != null && !TextUtils.isEmpty(strUri)) {

            // When the decoded path does not exist, it is rewritten. "/x/storage/emulated/0/a.txt"
            // is cut to "/storage/emulated/0/a.txt", and "/external/a.txt" becomes
            // "/storage/emulated/0/a.txt". A path containing "storage" but not "/storage" returns
            // early, and then actionUri stays stored.
            var path = Uri.decode(strUri)
            if (!File(path).exists()) {
                if (path.contains("storage")) {
                    if (path.indexOf("/storage") < 0) return
                    path = path.substring(path.indexOf("/storage"), path.length)
                } else {
                    path = path.replace("external", "storage/emulated/0")

                }
            }
            val pathList = ArrayList<String>()
            pathList.add(path)
            // The callback works in two phases: null data creates and shows the progress window,
            // and non-null data completes the upload.
            TransferManager.getInstance().uploadFile(this, pathList, 0, object : DaoCallback<UploadInfo> {
                override fun onSuccess(data: UploadInfo?) {
                    if (data != null) {
                        // View work is posted to the main looper, so it runs on the UI thread
                        // whichever thread delivers the callback.
                        Handler(Looper.getMainLooper()).post {
                            // These four tags tell file lists elsewhere to reload.
                            RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT")
                            RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY")
                            RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT")
                            RxBus.getDefault().post("", "UPDATE_TEAMFILEFRAGEMENT")
                            window!!.dismiss()
                            // In enterprise builds, only names ending in rar, zip, gz, 7z or tar
                            // are opened afterwards; otherwise every uploaded file is opened.
                            // Example: an enterprise upload of "a.docx" is not opened, while
                            // "a.tar.gz" ends in "gz" and is opened.
                            if (CommonFunUtil.isEnterprise() && !(
                                            (
                                                    data.fileName.endsWith("rar")
                                                            || data.fileName.endsWith("zip")
                                                            || data.fileName.endsWith("gz")
                                                            || data.fileName.endsWith("7z")
                                                            || data.fileName.endsWith("tar")
                                                    )
                                    )) {
                                // 企业版下只自动打开压缩文件
                            } else {
                                // Fetches full file info by id, then opens it as a one-element
                                // list on the main thread.
                                NetdrivePresenter.getInstance().fileInfoById(data!!.fileId, object : DaoCallback<FileInfo> {
                                    override fun onSuccess(fileInfo: FileInfo) {
                                        Handler(Looper.getMainLooper()).post {
                                            val fileList = ArrayList<FileInfo>()
                                            fileList.add(fileInfo)

                                            OpenFileUtils.getInstance().openFile(this@MainActivity, fileInfo, fileList, "")

                                        }
                                    }

                                    override fun onFailure(errorCode: Int) {

                                    }
                                })
                            }


                        }

                    } else {
                        window = UploadRecyclerWindow(this@MainActivity)
                        window!!.setCancelListener(View.OnClickListener { window!!.dismiss() })
                        window!!.show(mContainerMain)
                    }
                }

                override fun onFailure(errorCode: Int) {
                    Handler(Looper.getMainLooper()).post {
                        window?.dismiss()
                        ToastUtil.showMessage(this@MainActivity, "上传失败")
                    }
                }
            })
            // Removed right after the upload starts, not when it finishes, so later focus changes
            // do not queue the same file again.
            SharedPrefUtil.getInstance().remove("actionUri")
        }
    }

    /**
     * True by default, so the Home tab shows the create button until an RxBus event says
     * otherwise.
     */
    private var showCreate: Boolean = true
    private fun registerRxBus() {

        // The sticky subscription also delivers the last value posted under this tag before
        // registration. Each event changes visibility at once, whatever tab is showing, and stores
        // the flag for later Home selections.
        RxBus.getDefault().subscribeSticky(this, "HOMETABACTIVITY_CREATEFILE", object : RxBus.Callback<Boolean>() {
            override fun onEvent(b: Boolean?) {

                if (b!!) {
                    create_file_image!!.visibility = View.VISIBLE
                } else {
                    create_file_image!!.visibility = View.GONE
                }
                showCreate = b

            }
        })
    }

    // 检查网络可用状态
    class NetworkStatusReceiver : BroadcastReceiver() {
        /**
         * An available active network starts a connection to the host and port from UrlManager,
         * and on connect success sets up the session with this context. A missing or unavailable
         * network stops the client. The success listener is set after connect is called.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    val connectivityManager = context.applicationContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetworkInfo can be null when no network is active, and null is treated
                    // as unavailable.
                    val networkInfo = connectivityManager.activeNetworkInfo

                    if (networkInfo != null && networkInfo.isAvailable) {
                        Log.d("FileList", "当前网络可用,为: " + networkInfo.typeName)

                        PomeloClient.getInstance().connect(UrlManager.getPomeloHost(), UrlManager.getPomeloPort())
                        PomeloClient.getInstance().setConnectSuccess(object : PomeloClient.ConnectSuccess {
                            override fun onSuccess() {
                                PomeloClient.getInstance().ConnectSession(context, object : PomeloClient.OnConnectedCallback {
                                    override fun onConnected() {

                                    }
                                })
                            }

                            override fun onFailure(ev: Int) {

                            }
                        })
                    } else {
                        PomeloClient.getInstance().stop()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances. setNewFileNum posts "update_last_file_list" on every call, even
         * when the value does not change.
         */
        private var mNewFileNum: Int = 0

        @JvmStatic
        fun getNewFileNum(): Int {
            return mNewFileNum
        }

        @JvmStatic
        fun setNewFileNum(newFileNum: Int) {
            mNewFileNum = newFileNum
            EventBus.getDefault().post(MessageEvent("update_last_file_list"))
        }

    }
}
