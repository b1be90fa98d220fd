/*
 * Hosts the four bottom-navigation tabs and runs startup work around them. initData builds the
 * fragment list, registers with EventBus, and wires LiveData observers that cache rights,
 * supported file types and advertisement results into UserCache. It also starts a local file scan
 * once read/write permission is granted. Each focus change calls uploadFile, which reads a shared
 * file path from preferences, uploads it through UploadManager with progress shown in an
 * UploadRecyclerWindow, then removes the stored key. onMessageEvent turns posted MessageEvent
 * strings into navigation, printing, sharing or popups.
 */
package com.drarevik.yozocloud.ui.main.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.ellazo.PublicUtilCloud
import cn.ellazo.UploadManager
import cn.draberex.BaseActivity
import cn.draberex.NetworkChangeReceiver
import cn.db.AppCache
import cn.db.UserCache
import cn.db.model.CmsAdvertisementData
import cn.db.model.UploadInfo
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.renladex.Url
import cn.renladex.beans.DataState
import cn.renladex.net.NetworkCallback
import cn.beldelix.CommonFunUtil
import cn.beldelix.ModulesMessageUtils
import cn.beldelix.OnMultiClickListener
import cn.beldelix.SpUtils
import cn.beldelix.TransferManager
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZBaseFileUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZPermissionUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.cpp.push.PushMain
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.YoZoApplication
import com.drarevik.yozocloud.databinding.ActivityMainBinding
import com.drarevik.yozocloud.ui.calendar.activity.CalendarMessageDialogActivity
import com.drarevik.yozocloud.ui.file.activity.DownLoadActivity
import com.drarevik.yozocloud.ui.file.fragment.HomeFragment
import com.drarevik.yozocloud.ui.file.fragment.MyFileFragment
import com.drarevik.yozocloud.ui.file.thread.LocalFileScanTask
import com.drarevik.yozocloud.ui.file.util.FileUtil
import com.drarevik.yozocloud.ui.file.widget.PreviewPopupWindow
import com.drarevik.yozocloud.ui.file.widget.UploadRecyclerWindow
import com.drarevik.yozocloud.ui.main.network.viewmodel.CmsViewModel
import com.drarevik.yozocloud.ui.main.widget.AdvertisementDialog
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertActivity
import com.drarevik.yozocloud.ui.pdf.fragment.ApplianceFragment
import com.drarevik.yozocloud.ui.user.fragment.MeFragment
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.ui.me.util.AppUpdateUtils
import com.drarevik.yozocloud.utils.LoginUtil
import com.drarevik.yozocloud.utils.ModulesMessageImpl
import com.drarevik.yozocloud.utils.OpenFileUtils
import com.drarevik.yozocloud.utils.OperateFileUtils
import com.drarevik.yozocloud.widget.YoZoWebViewActivity
import com.umeng.analytics.MobclickAgent
import com.syrotro.pdf.model.PdfPopData
import com.syrotro.pdf.util.PrintAllHelper
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Response

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Window in milliseconds for the double back press. A second press within 1000 ms of the toast
     * moves the task to the background instead of showing the toast again.
     */
    private val EXIT_APP_DELAY = 1000
    private var firstEnter: Boolean = true
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast, because the current time minus 0 exceeds 1000.
     */
    private var lastTime: Long = 0
    /**
     * Created in preUploadFile. The upload listener's callbacks index its uploadInfoList with the
     * same position that was passed to filePreUpload.
     */
    private var window: UploadRecyclerWindow? = null
    /**
     * Position i in this list is the position passed to filePreUpload, and it comes back to
     * mUploadListener as the position argument.
     */
    private val filePathList = ArrayList<String>()
    /**
     * Tab fragments in bottom-navigation order: home, my files, appliance, me. setFragmentPosition
     * and onMessageEvent index this list directly.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Koin-provided. Its rights and supported-files results arrive through the LiveData observed
     * in initData.
     */
    private val mViewModel : UserViewModel by viewModel()
    /**
     * Index of the tab on screen. It is saved in onSaveInstanceState and reapplied in
     * onRestoreInstanceState.
     */
    private var lastIndex = 0
    /**
     * Started by the permission callback in initData. It is cancelled and released in onPause
     * while still running.
     */
    private var mLocalFileScanTask: LocalFileScanTask? = null
    /**
     * Rebuilt on each uploadFile call that finds a share path. preUploadFile passes it to every
     * filePreUpload call and to the upload window.
     */
    private var mUploadListener: UploadManager.OnUploadListener? = null
    /**
     * Registered at the end of initData and unregistered in onDestroy.
     */
    private var mNetworkChangeReceiver: NetworkChangeReceiver? = null
    /**
     * Today as yyyy-MM-dd, set in needAdvPop. setAdvertisementSuccess stores it as the last pop
     * date.
     */
    private var nowDate: String? = null
    /**
     * Last stored pop date, read in needAdvPop to compare with nowDate.
     */
    private var shareDate: String? = null
    internal val mCmsViewModel: CmsViewModel by viewModel()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityMainBinding
            = ActivityMainBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        if (firstEnter){
            firstEnter  =false

        }
    }

    /**
     * Reapplies the saved tab index. setFragmentPosition indexes mFragments, so the list must
     * already hold the four tabs when this runs.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState);
        lastIndex = savedInstanceState.getInt("lastIndex");
        setFragmentPosition(lastIndex);
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lastIndex", lastIndex)
    }


    /**
     * Rights are refreshed on every start, not only the first. Enterprise users fetch member
     * rights and others fetch user rights. Each result reaches UserCache through the observers set
     * up in initData.
     */
    override fun onStart() {
        super.onStart()
        if (UserCache.getIsEnterprise()) {
            mViewModel.getMemberRights("appyocloud",mContext)
        } else {
            mViewModel.getUserRights("appyocloud",mContext)
        }
        mViewModel.supportFiles("appyocloud",mContext)
    }


    /**
     * EventBus registration comes first, so a sticky MessageEvent posted earlier reaches
     * onMessageEvent during register. mFragments must be filled before setFragmentPosition(0)
     * reads it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        ModulesMessageUtils.getInstance().setMoudlesMessageCallback(ModulesMessageImpl())
        mFragments = ArrayList()
        mFragments.add(HomeFragment())
        mFragments.add(MyFileFragment())
        mFragments.add(ApplianceFragment())
        mFragments.add(MeFragment())
        setFragmentPosition(0)
        val displayMetrics = mContext.resources.displayMetrics

        // Stores the screen size in pixels in AppCache for later reads.
        AppCache.setWight(displayMetrics.widthPixels)
        AppCache.setHeight(displayMetrics.heightPixels)

        //初始化推送相关的
        PushMain.init(mActivity, YoZoApplication.instance)

        // The "extra" string opens the calendar message dialog. getToCalendar forwards it under
        // the "PushMain" key, the same key used for the serializable extra below.
        if (!YZStringUtil.isEmpty(intent.getStringExtra("extra"))){
            val extras = intent.getStringExtra("extra")
            getToCalendar(extras!!)
        }
        mBaseFragmentManager = supportFragmentManager
        //获取获取权益
        mViewModel.getUserRightsLiveData.observe(this) {
            // Only successful responses are cached. A failed request leaves the previously stored
            // JSON in place.
            if (it.dataState == DataState.STATE_SUCCESS) {
                UserCache.setUserRightsResponse(YZConvertUtil.toJson(it.data))
            }
        }

        mViewModel.getMemberRightsLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                UserCache.setMemberRightsResponse(YZConvertUtil.toJson(it.data))
            }
        }
        mViewModel.supportFilesLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // A success with null data writes nothing, so the previous preview and edit lists
                // stay cached.
                if (it.data != null){
                    val preViewList: List<String> = it.data!!.preview
                    val editList = it.data!!.edit
                    UserCache.setSupportFiles(preViewList, editList)
                }
            }
        }
        // Every outcome goes to setAdvertisementSuccess. An empty list and an error both pass
        // null, which returns at once; a success is expected to carry a non-null list.
        mCmsViewModel.getAdvertisementLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                val data = it.data
                if (data!!.isNotEmpty()){
                    setAdvertisementSuccess(data)
                }else{
                    setAdvertisementSuccess(null)
                }
            }else if (it.dataState == DataState.STATE_ERROR){
                setAdvertisementSuccess(null)
            }
        }
        AppUpdateUtils.getInstance(mContext).update(this,false)
        val currentUser = UserCache.getCurrentUser()
        // Only the first membership is read, and an empty list skips the check. "永中会员" and "超级会员" skip
        // the popup. "注册会员" and any other label request it.
        if (currentUser != null && currentUser.memberships != null && currentUser.memberships.isNotEmpty()){
            val membershipLabel : String? = currentUser.memberships[0].membershipLabel
            when(membershipLabel){
                "注册会员" -> {
                    needAdvPop()
                }
                "永中会员" -> {}
                "超级会员" -> {}
                else ->{
                    needAdvPop()
                }
            }
        }
        // A serializable "PushMain" extra opens the same calendar dialog. The Intent is built with
        // the application instance but started from mContext.
        val  serializableExtra = intent.getSerializableExtra("PushMain")
        if (serializableExtra != null) {
            val intent = Intent(YoZoApplication.instance, CalendarMessageDialogActivity::class.java)
            intent.putExtra("PushMain", serializableExtra)
            mContext.startActivity(intent)
        }
        // The flag passed is the inverse of AppCache.isFirstPermission. On a grant, the callback
        // records it, replaces any earlier scan task with a new one and posts REFRESH_FILE_LIST so
        // subscribers reload.
        YZPermissionUtil.readwriteRxpermission(this, !AppCache.isFirstPermission()) {
            AppCache.setFirstPermission(true)
            if (mLocalFileScanTask != null) {
                mLocalFileScanTask = null
            }
            mLocalFileScanTask = LocalFileScanTask()
            mLocalFileScanTask!!.execute()
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        }

        // In the callback, a non-empty message is shown as a toast; otherwise
        // LoginUtil.connectPomelo is called.
        mNetworkChangeReceiver = NetworkChangeReceiver()
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        mNetworkChangeReceiver!!.setCallBackNetWork(object : NetworkChangeReceiver.CallBackNetWork {
            override fun callBack(str: String?) {
                if (!YZStringUtil.isEmpty(str)) {
                    YZToastUtil.showMessage(mContext, str)
                } else {
                    LoginUtil.connectPomelo(mContext)
                }
            }
        })
        registerReceiver(mNetworkChangeReceiver, filter)
    }

    override fun initEvent() {
        // Each menu id selects its tab index and logs a MobclickAgent event. Returning true marks
        // the item as selected, even for an id no branch matches.
        mBinding!!.bottomNavigationView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.menu_one -> {
                    setFragmentPosition(0)
                    MobclickAgent.onEvent(this,"home_change")
                }
                R.id.menu_two -> {
                    setFragmentPosition(1)
                    MobclickAgent.onEvent(this,"myfile_change")
                }
                R.id.menu_three -> {
                    setFragmentPosition(2)
                    MobclickAgent.onEvent(this,"appliance_change")
                }
                R.id.menu_four -> {
                    setFragmentPosition(3)
                    MobclickAgent.onEvent(this,"me_change")
                }
            }
            true
        }
    }

    override fun onPause() {
        super.onPause()
        // A scan that is still running is cancelled with interruption and dropped, while a
        // finished one is kept. In this class only the permission callback starts a new scan, so
        // none restarts on resume.
        if (mLocalFileScanTask != null) {
            //运行状态
            if (mLocalFileScanTask!!.status == AsyncTask.Status.RUNNING) {
                mLocalFileScanTask!!.cancel(true)
                mLocalFileScanTask = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mNetworkChangeReceiver)
        // The isRegistered check avoids calling unregister on an instance EventBus no longer
        // holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onBackPressed() {
        // Example: a first press at 5000 ms shows the toast and sets lastTime to 5000. A press at
        // 5600 gives 600, which is not above 1000, so the task moves back and the activity stays
        // alive. A press at 6200 instead shows the toast again.
        if (System.currentTimeMillis() - lastTime > EXIT_APP_DELAY){
            YZToastUtil.showMessage(this, mContext.getString(R.string.press_twice_exit))
            lastTime = System.currentTimeMillis()
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on both gaining and losing focus, so uploadFile can run several times. It removes
        // actionUri once it has handled it, so a repeat call takes the else branch.
        uploadFile()
    }

    /**
     * Requests the popup only when the stored date differs from today ("yyyy-MM-dd"). The
     * "advertisementPop" flag is cleared for a new day. Both values are written in setAdvertisementSuccess.
     */
    private fun needAdvPop(){
        val curDate = Date(System.currentTimeMillis())
        val format = SimpleDateFormat("yyyy-MM-dd")
        nowDate = format.format(curDate)
        shareDate = SpUtils.decodeString(AppCache.mv, "advertisementPopDate")
        if (nowDate != shareDate){
            //弹窗
            SpUtils.encode(AppCache.mv,"advertisementPop",false)
            if (!SpUtils.decodeBoolean(AppCache.mv, "advertisementPop")){
                // The result arrives through getAdvertisementLiveData, observed in initData.
                val cmsPath = Url.getCmsPath("pop")
                mCmsViewModel.getAdvertisementData(cmsPath,mContext)
            }
        }
    }

    /**
     * Only the first entry is used. It qualifies when customData is present and the current time
     * in seconds lies in [publishDate + 1, expireDate). Example: with publishDate 1000 and
     * expireDate 2000, the time 1001 qualifies but 1000 and 2000 do not.
     */
    private fun setAdvertisementSuccess(data: List<CmsAdvertisementData>?) {
        if (data == null){
            return
        }else{
            if (data[0]?.customData != null){
                val expireDate = data[0].customData.expireDate
                val publishDate = data[0].customData.publishDate
                val long : Long = System.currentTimeMillis()
                val currentTime = long / 1000
                if (publishDate + 1 <= currentTime && currentTime < expireDate){
                    val resourceUrl = data[0].resourceUrl
                    if (resourceUrl != null){
                        // Both values are converted to Float before dividing, so 600 and 400 give
                        // a ratio of 1.5 rather than 1.
                        val height = data[0].imgHeight.toFloat()
                        val weight = data[0].imgWeight.toFloat()
                        val ratio = height / weight
                        val dialog =
                            AdvertisementDialog(this, resourceUrl, ratio)
                        dialog.apply {
                            setCancelListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    dialog.dismiss()
                                }
                            })
                            // Acts only when targetUrl is present. It dismisses the dialog, logs
                            // the event, opens AdvertisePreviewActivity with the URL and flags,
                            // and reports a click for the first entry's id.
                            setClickListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    val targetUrl = data[0].customData.targetUrl
                                    if (targetUrl != null){
                                        dialog.dismiss()
                                        MobclickAgent.onEvent(this@MainActivity,"event_Advertising_pop")
                                        val intent = Intent(this@MainActivity, AdvertisePreviewActivity::class.java)
                                        intent.putExtra("targetUrl",targetUrl)
                                        intent.putExtra("ISLOGIN",false)
                                        intent.putExtra("isBanner",true)
                                        startActivity(intent)
                                        mCmsViewModel.addClickStatistics(data[0].id,mContext)
                                    }
                                }
                            })
                        }
                        // Records today as done, so needAdvPop skips the fetch until the date
                        // changes. This is written only when the entry qualified and had a
                        // resourceUrl.
                        SpUtils.encode(AppCache.mv,"advertisementPop",true)
                        SpUtils.encode(AppCache.mv,"advertisementPopDate",nowDate)
                    }
                }
            }
        }
    }

    private fun uploadFile(){
        val uriShare = SpUtils.decodeString(AppCache.mv, "actionUri")
        if (uriShare != null && !YZStringUtil.isEmpty(uriShare)) {
            var uri = Uri.decode(uriShare)
            val file = File(uri)
            // When no file exists at the decoded path, the path is rewritten. Example:
            // "x/storage/emulated/0/a.pdf" keeps the part from "/storage" on. Without "storage",
            // "/root/Download/a.pdf" loses its first two segments and becomes
            // "storage/emulated/0/Download/a.pdf". The rewritten path is not checked again.
            if (!file.exists()){
                if (uri.contains("storage")) {
                    if (uri.indexOf("/storage") >= 0) {
                        uri = uri.substring(uri.indexOf("/storage"), uri.length)
                    } else {
                        // Returns before removeKey, so actionUri stays stored and the next focus
                        // change reads it again.
                        return
                    }
                }else{
                    val afterFirstSlash = uri.substring(uri.indexOf("/")+1)
                    val afterSecondSlash = afterFirstSlash.substring(afterFirstSlash.indexOf("/")+1)
                    uri = "storage/emulated/0/" + afterSecondSlash
                }
            }
            // filePathList holds the current share only. preUploadFile uploads every entry, and
            // onSuccess deletes the local file of each upload that succeeds.
            filePathList.clear()
            filePathList.add(uri)
            // Positions index window.uploadInfoList. State 1 is set when an upload is queued in
            // preUploadFile, 2 on success and 3 on failure.
            mUploadListener = object : UploadManager.OnUploadListener {
                override fun onSuccess(
                    file: File?,
                    position: Int,
                    fileId: Long,
                    fileName: String
                ) {
                    // UI changes go through runOnUiThread, so the window and adapter are touched
                    // on the main thread whatever thread the callback comes from.
                    runOnUiThread {
                        (window!!.uploadInfoList[position] as UploadInfo).state = 2
                        window!!.adapter.notifyItemChanged(position)
                        // Closes the window once no entry still has state 1. Failed entries (state
                        // 3) do not keep it open.
                        if (window!!.uploadInfoList.none { (it as UploadInfo).state == 1 }) {
                            window!!.dismiss()
                        }
                        // The size check skips deletion when position lies beyond the list, which
                        // is cleared and refilled by each new share.
                        if (filePathList.size > position) {
                            YZBaseFileUtil.deleteFile(filePathList[position])
                        }
                        // Fetches the uploaded file's cloud info by fileId and opens it in the
                        // MyFileFragment context.
                        PublicUtilCloud.getInstance().getFileInfoCloud(mContext, fileId) {
                            val arrayList = ArrayList<FileInfo?>()
                            arrayList.add(it)
                            OpenFileUtils.getInstance().openFile(mContext, it, "MyFileFragment")
                        }

                    }
                }

                override fun onProgress(position: Int, progress: Int) {
                    runOnUiThread {
                        (window!!.uploadInfoList[position] as UploadInfo).percent =
                            progress * 0.01f
                        window!!.adapter.notifyItemChanged(position)
                    }
                }

                override fun onFail(position: Int) {
                    runOnUiThread {
                        (window!!.uploadInfoList[position] as UploadInfo).state =
                            3
                        window!!.adapter.notifyItemChanged(position)
                    }

                }
            }
            // Enterprise accounts first send the total byte size of all paths to rightUploadSize,
            // and a missing file counts as 0 bytes. The upload starts only if the response body
            // reads "true", ignoring case; any other body, or none, skips it with no message.
            if (CommonFunUtil.isEnterprise()) {
                var fileSize: Long = 0
                for (filePath in filePathList) {
                    fileSize += File(filePath).length()
                }
                PublicUtilCloud.getInstance().rightUploadSize(fileSize, object :
                    NetworkCallback<String>(mContext) {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        super.onResponse(call, response)
                        if (response.body() != null && response.body().toBoolean()){
                            preUploadFile()
                        }
                    }
                })
            }else{
                preUploadFile()
            }
            // The key is removed as soon as the upload or the size check has started, not when it
            // finishes. A later focus change therefore does not upload the same path again.
            SpUtils.removeKey(AppCache.mv, "actionUri")
        }else{
            // With no share pending, a stored "CollectTask" activityType opens activityUrl in the
            // web view and clears the type. Other types stay stored, and activityUrl itself is
            // never removed here.
            val activityType = SpUtils.decodeString(AppCache.mv, "activityType")
            if (!YZStringUtil.isEmpty(activityType)){
                if (activityType != null && activityType == "CollectTask"){
                    val activityUrl = SpUtils.decodeString(AppCache.mv, "activityUrl")
                    if (!YZStringUtil.isEmpty(activityUrl)){
                        YoZoWebViewActivity.showActivity(mContext,activityUrl as String)
                    }
                    SpUtils.removeKey(AppCache.mv, "activityType")
                }
            }
        }
    }

    private fun getToCalendar(stringExtra: String) {
        val intent = Intent(YoZoApplication.instance, CalendarMessageDialogActivity::class.java)
        // Sends the raw string under "PushMain", the same key the serializable extra uses in
        // initData.
        intent.putExtra("PushMain", stringExtra)
        mContext.startActivity(intent)
    }

    companion object{
        /**
         * Lives in the companion, so one value is shared by every instance in the process. The
         * setter posts REFRESH_FILE_LIST so subscribers can read the new count through
         * getNewFileNum.
         */
        private var mNewFileNum : Int = 0
        @JvmStatic
        fun setNewFileNum(newFileNum: Int) {
            mNewFileNum = newFileNum;
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"));
        }
        @JvmStatic
        fun getNewFileNum() = mNewFileNum
    }

    /**
     * 改变选中的FG
     * @param position
     */
    private fun setFragmentPosition(position: Int) {
        // Each switch replaces the container and adds a back-stack entry. The position must be 0
        // to 3, or indexing mFragments throws. onBackPressed does not call super, so the back key
        // never pops these entries.
        lastIndex = position
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_main_container, mFragments[position])
        transaction.addToBackStack(null)
        transaction.commit()

    }

    private fun preUploadFile() {
        // Each path gets an UploadInfo registered with TransferManager at state 1, and
        // filePreUpload starts with the loop index as its position. Callbacks use that position to
        // find the matching row and path.
        val size = filePathList.size
        for (i in 0 until size) {
            val uploadInfo = UploadInfo(
                filePathList[i],
                FileUtil.getFileName(filePathList[i]),
                0
            )
            uploadInfo.contentLength = File(filePathList[i]).length()
            uploadInfo.state = 1
            TransferManager.getInstance().addUpload(uploadInfo)
            UploadManager.getInstance().filePreUpload(
                mContext,
                filePathList[i],
                0,
                i,
                mUploadListener!!
            )
        }
        // The window is created after every upload is queued and is anchored to the main fragment
        // container.
        window = UploadRecyclerWindow(mContext, mUploadListener)
        window!!.setCancelListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                window!!.dismiss()
            }
        })
        window!!.show(mBinding!!.flMainContainer)
    }

    /**
     * A sticky subscription running on the main thread: the latest sticky MessageEvent is
     * delivered when initData registers. Each message string selects one action, and unknown
     * messages are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            when{
                event.message == "WEB_VIEW_DOWN_FILE" ->{
                    var webDownUrl = Intent(mContext, DownLoadActivity::class.java)
                    webDownUrl.putExtra("downUrl",event.detail)
                    webDownUrl.putExtra("downName",event.detail2)
                    this.startActivity(webDownUrl)
                }
                event.message.equals("GOTO_PDF") ->{
                    // detail holds JSON parsed into PdfPopData. fileId is added to the bundle only
                    // when isPdfToFile is true.
                    val pdfPopData : PdfPopData = YZConvertUtil.fromJson(event.detail, PdfPopData::class.java)
                    val bundle = Bundle()
                    bundle.putString("fileKey", pdfPopData?.fileKey)
                    bundle.putSerializable("convert", pdfPopData?.getConvert() as Serializable)
                    bundle.putInt("iconType", pdfPopData!!.iconType)
                    if (pdfPopData!!.isPdfToFile) {
                        bundle.putLong("fileId", pdfPopData!!.fileId)
                    }
                    YZActivityUtil.skipActivity(
                        mContext,
                        PdfConvertActivity::class.java,
                        bundle
                    )
                }
                event.message.equals("PRINT_PDF") ->{
                    PrintAllHelper(mContext).doPdfPrint(event.detail)
                }
                event.message.equals("GOTO_PDF_SHARE") ->{
                    OperateFileUtils.shareFile(mContext,event.fileInfo,event.detail2)
                }
                event.message.equals("OPEN_PDF_FILE") ->{
                    // toLong throws NumberFormatException unless detail4 is numeric text.
                    val fileId = event.detail4
                    OpenFileUtils.getInstance().openFile(mContext, fileId.toLong(), "MyFileFragment")
                }
                event.message.equals("OPEN_PDF_POP_WINDOW") ->{
                    val previewPopupWindow = PreviewPopupWindow(
                        event.context,
                        event.detail,
                        event.fileInfo,
                        event.detail2
                    )
                    previewPopupWindow.show()
                }
                event.message.equals("MESSAGE_UNCONFIRMED") ->{
                    (mFragments[0] as HomeFragment).getMessageCount()
                }
            }
        }
    }

}
