/*
 * Shows the user's download list and can start new downloads when it opens. initData builds a
 * callback that updates entries in mDownloadInfoList by position. It then runs
 * DownLoadFileScanTask. When that task finishes, it either starts a batch download from a FileInfo
 * list passed through WeakDataHolder, or starts a single download from the "downUrl"/"downName"
 * intent extras. After that it loads TransferManager's download records, sorted newest first, into
 * the adapter. Pull-to-refresh, progress updates while mIsWebView is set, and re-downloads reload
 * the list through notifyDataList. A sticky "RE_DOWNLOAD_FILE" EventBus event restarts one entry.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.AsyncTask
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.YoZoDataBase
import cn.db.model.DownloadInfo
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.beldelix.MolaFileUtils
import cn.beldelix.TransferManager
import cn.beldelix.YZPermissionUtil
import cn.beldelix.YZStringUtil

import com.google.gson.GsonBuilder
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityDownloadBinding
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud
import com.drarevik.yozocloud.ui.file.util.DownLoadFileScanTask
import com.drarevik.yozocloud.ui.file.util.FileUtil
import com.drarevik.yozocloud.ui.user.adapter.DownLoadAdapter
import com.drarevik.yozocloud.utils.DownLoadCallBack
import com.drarevik.yozocloud.utils.PathUtil
import com.drarevik.yozocloud.utils.WeakDataHolder
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.Collections
import java.util.Comparator
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownLoadActivity : BaseActivity<ActivityDownloadBinding>(){

    /**
     * Set when the download came from the URL extra. Progress and success then reload the whole
     * list through notifyDataList instead of updating one item.
     */
    private var mIsWebView = false

    private var  mDownLoadFileScanTask : DownLoadFileScanTask? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityDownloadBinding {
        return ActivityDownloadBinding.inflate(layoutInflater)
    }

    /**
     * Non-null and non-empty selects the batch download path in initData.
     */
    private var fileInfos :List<FileInfo>? = null
    /**
     * Read from the "version" intent extra, defaulting to -1, and passed to FileUtil.downloadFile.
     */
    private var version = 0

    private var adapter: DownLoadAdapter? = null

    /**
     * Callback positions index straight into this list, so it must stay in the same order as the
     * adapter's items.
     */
    private val  mDownloadInfoList:MutableList<DownloadInfo> = mutableListOf()

    /**
     * True from when a download starts here until its success or error callback. While it is true,
     * pull-to-refresh does not reload the list.
     */
    private var isDownload = false
    override fun initData() {
        EventBus.getDefault().register(this)

        mBinding!!.downloadRecycler.layoutManager = LinearLayoutManager(mContext)
        mBinding!!.downloadRecycler.itemAnimator = null
        // Assigned before the scan task runs, because both download paths and reDownloadFile use
        // it.
        downLoadCallBack = object:DownLoadCallBack{
            override fun onDownloadProgress(position:Int,progress: Float) {

                // State codes used in this class are 1 for running (set on start), 2 for success
                // and 3 for error.
                mDownloadInfoList[position].percent = progress
                if (mIsWebView){
                    notifyDataList()
                }else{
                    adapter!!.notifyItemChanged(position)
                }

            }

            override fun onDownloadSuccessPosition(file: File,position:Int) {
                mDownloadInfoList[position].state = 2
                if (mIsWebView){
                    notifyDataList()
                }else{
                    adapter!!.notifyItemChanged(position)
                }
                isDownload = false
            }

            // Unlike progress and success, an error always updates only the single item, whatever
            // mIsWebView is.
            override fun onDownloadErrorPosition(position:Int) {
                mDownloadInfoList[position].state = 3
                adapter!!.notifyItemChanged(position)
                isDownload = false
            }

            override fun onDownloadSuccess(file: File) {

            }
        }
        MobclickAgent.onEvent(this, "myDownLoad");
        YZPermissionUtil.readwriteRxpermission(this, true){
            if (mDownLoadFileScanTask != null){
                mDownLoadFileScanTask = null
            }
            mDownLoadFileScanTask = DownLoadFileScanTask(this,true){
                fileInfos = WeakDataHolder.getInstance().getData<List<FileInfo>>()
                val url = intent.getStringExtra("downUrl")
                val name = intent.getStringExtra("downName")
                version = intent.getIntExtra("version",-1)

                val queryAll = YoZoDataBase.getInstance().downLoadInfoDao()
                    .queryAllSync(UserCache.getCurrentUser().userId)
                val allName = arrayListOf<String>()
                queryAll.forEach { downloadInfo ->
                    allName.add(downloadInfo.fileName)
                }
                // True only when fileInfos is non-null and has at least one element.
                if (fileInfos?.isEmpty() == false){
                    mIsWebView = false
                    // Renaming happens only when the user already has download records. Type 2
                    // entries get a zip extension, so "a." becomes "a.zip" and "a" becomes
                    // "a.zip". FileUtil.createFileName then checks each name against the existing
                    // names.
                    if (allName.size > 0){
                        fileInfos!!.forEach { fileInfo ->
                            if (fileInfo.type == 2) {
                                if (fileInfo.name.endsWith(".")) {
                                    fileInfo.name = fileInfo.name + "zip"
                                } else {
                                    fileInfo.name = fileInfo.name + ".zip"
                                }
                            }
                            fileInfo.name = FileUtil.createFileName(0,allName,fileInfo.name)
                        }

                    }
                    FileUtil.downloadFile(downLoadCallBack, mContext, fileInfos, version,true)
                    isDownload = true

                }else if (!YZStringUtil.isEmpty(url)){
                    mIsWebView = true
                    val filePath = MolaFileUtils.getMolaBabelFolder() + "/" + UserCache.getCurrentUser().userId
                    val downloadInfo = DownloadInfo()
                    val fileInfo = FileInfo()
                    fileInfo.name = name
                    downloadInfo.fileInfo = fileInfo
                    downloadInfo.downloadTime = Date().time
                    downloadInfo.toPath = PathUtil.getInstance().downLoadPath(name)
                    downloadInfo.fileName = name
                    YoZoDataBase.getInstance().downLoadInfoDao().insert(downloadInfo)
                    downloadInfo.setState(1)
                    TransferManager.getInstance().addDownload(downloadInfo)
                    FileUtilCloud.getInstance().downLoadFile(mContext, url!!, filePath, name!!,0, downLoadCallBack!!)
                    isDownload = true
                }

                // Read after a download is started, so the new entry appears in the list.
                mDownloadInfoList.addAll(TransferManager.getInstance().getDownloadInfos())
                if (mDownloadInfoList.size > 0){
                    mBinding!!.emptyLayout.visibility = View.GONE
                }else{
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                }
                // Newest first, by downloadTime.
                val comparator = DownLoadComparator()
                Collections.sort(mDownloadInfoList, comparator)
                adapter = DownLoadAdapter()
                mBinding!!.downloadRecycler.adapter = adapter
                adapter!!.addData(mDownloadInfoList)
            }
            mDownLoadFileScanTask!!.execute()
        }

        mBinding!!.fileSavepathText.text = String.format(getString(R.string.A0671),MolaFileUtils.getMolaBabelFolder())
    }

    /**
     * Ignored while a download runs, but finishRefresh still stops the refresh indicator.
     */
    override fun initEvent() {
        mBinding!!.swipeLayout.setOnRefreshListener {
            if (!isDownload){
                notifyDataList()
            } else {
                mBinding!!.swipeLayout.finishRefresh()
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops the FileInfo list handed over for the batch download.
        WeakDataHolder.getInstance().clearData()

    }

    override fun onPause() {
        super.onPause()
        // A running scan task is cancelled, so its completion block does not run after the pause.
        if (mDownLoadFileScanTask != null && mDownLoadFileScanTask?.status == AsyncTask.Status.RUNNING){
            mDownLoadFileScanTask?.cancel(true)
            mDownLoadFileScanTask = null
        }
    }

    /**
     * Marks the entry as running at 0%, shows that at once, then asks FileUtilCloud for fresh
     * download URLs. The stored fileIds JSON is parsed into a list of strings for that request.
     */
    private fun reDownloadFile(downloadInfo: DownloadInfo, position:Int){

        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        // Element 0 of getFileDirAndName's result is used as the target path.
        val filePath = PathUtil.getFileDirAndName(PathUtil.getInstance().downLoadPath(downloadInfo.fileName))[0]
        val fileIds: MutableList<String> = gson.fromJson(downloadInfo.fileIds, FileIdListType().type)
        mDownloadInfoList[position].state = 1
        mDownloadInfoList[position].percent = 0f
        if (mIsWebView){
            notifyDataList()
        }else{
            adapter!!.notifyItemChanged(position)
        }
        FileUtilCloud.getInstance().getDownloadFilesUrl(mContext, fileIds,filePath, downloadInfo.fileName,0, downLoadCallBack!!)
    }

    private var downLoadCallBack:DownLoadCallBack? = null

    /**
     * Sorts descending, so downloadTime 200 comes before 100.
     */
    class DownLoadComparator : Comparator<DownloadInfo> {
        override fun compare(o1: DownloadInfo, o2: DownloadInfo): Int {
            return o2.downloadTime.compareTo(o1.downloadTime)
        }
    }

    /**
     * Reruns the scan task, then replaces the list with TransferManager's current records,
     * re-sorts it, toggles the empty view, hands the list to the adapter and ends the refresh.
     */
    private fun notifyDataList(){
        YZPermissionUtil.readwriteRxpermission(this, true){
            if (mDownLoadFileScanTask != null){
                mDownLoadFileScanTask = null
            }
            mDownLoadFileScanTask = DownLoadFileScanTask(mContext,false){

                mDownloadInfoList.clear()
                mDownloadInfoList.addAll(TransferManager.getInstance().getDownloadInfos())
                val comparator = DownLoadComparator()
                Collections.sort(mDownloadInfoList, comparator)
                if (mDownloadInfoList != null && mDownloadInfoList.size > 0){
                    mBinding!!.emptyLayout.visibility = View.GONE
                }else{
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                }
                adapter!!.setList(mDownloadInfoList)
                mBinding!!.swipeLayout.finishRefresh()
            }
            mDownLoadFileScanTask!!.execute()
        }
    }


    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * detail3 must be a DownloadInfo and detail5 its list position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null){
            if (event.message == "RE_DOWNLOAD_FILE"){
                val downloadInfo = event.detail3 as DownloadInfo
                val position = event.detail5
                reDownloadFile(downloadInfo,position)
            }
        }
    }
}
