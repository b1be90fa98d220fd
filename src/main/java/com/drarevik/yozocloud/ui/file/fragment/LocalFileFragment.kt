/*
 * Shows the current user's locally recorded files from the local database, filtered by a source
 * type fixed at construction and by the host activity's file type, and lets a tap either upload a
 * file or open it. initData builds the list and loads it, and initEvent then wires
 * pull-to-refresh, item taps and scrolling, so it relies on initData having created mAdapter.
 * Tapping a new item goes through a Wi-Fi check, an optional enterprise size check, a pre-upload,
 * a cloud info lookup and finally a database update plus a broadcast and an EventBus post.
 * Scrolling posts show or hide events once movement passes the touch slop.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ellazo.PublicUtilCloud
import cn.ellazo.UploadManager
import cn.draberex.BaseFragment
import cn.db.UserCache
import cn.db.YoZoDataBase
import cn.db.model.FileUploadSuccessEvent
import cn.db.model.LocalFileChoose
import cn.welrolor.FileInfo
import cn.renladex.net.NetworkCallback
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.CommonFunUtil
import cn.beldelix.OnMultiItemClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.databinding.FragmentLocalFileBinding
import com.drarevik.yozocloud.ui.file.activity.LocalFileActivity
import com.drarevik.yozocloud.ui.file.adapter.LocalFileAdapter
import com.drarevik.yozocloud.utils.OpenFileUtils

import java.io.File

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class LocalFileFragment : BaseFragment<FragmentLocalFileBinding> {

    /**
     * Replaced in full by each getDataList call and pushed to the adapter from there.
     */
    private var localFileChooses: List<LocalFileChoose> = listOf()

    /**
     * Scroll accumulated since the last show or hide post, counted only in the direction that
     * would flip the state.
     */
    private var distance = 0
    /**
     * Last state posted to EventBus; starts true, so the first post can only be a hide.
     */
    private var visible = true
    /**
     * Picks the query in getDataList: 0 is all synced files, 1 to 3 filter by a source folder
     * name, 4 is other files; any other value keeps the previous list.
     */
    private var mType = 0
    /**
     * Destination directory id passed to every pre-upload.
     */
    private var mDestDirId : Long = 0
    private var mAdapter: LocalFileAdapter? = null
    private var filePath : String? = null
    /**
     * The constructor value is overwritten from the host activity on every getDataList call.
     */
    private var mFileType: String? =  null


    /**
     * With this constructor mType and mDestDirId stay 0, so the list shows all synced files.
     */
    constructor() : super()

    constructor(type: Int, destDirId: Long, fileType: String?) : this() {
        mType = type
        mDestDirId = destDirId
        mFileType = fileType
    }

    override fun getViewBinding(
        savedInstanceState: Bundle?, container: ViewGroup?
    ): FragmentLocalFileBinding {
        return FragmentLocalFileBinding.inflate(
            layoutInflater, container, false
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initData() {
        mBinding.rvRecycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = LocalFileAdapter()
        mBinding.rvRecycleView.adapter = mAdapter

        getDataList()
    }

    override fun initEvent() {
        mBinding.swipeLayout.setOnRefreshListener {
            getDataList()
        }
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {

            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                //上传文件
                if (mAdapter!!.data[position].isNew) {
                    // The upload is started only from the callback given to checkIsWifi.
                    CheckNetworkUtil.checkIsWifi(mContext) {
                        val uploadFileList: MutableList<LocalFileChoose> = ArrayList()
                        uploadFileList.add(mAdapter!!.data[position])
                        // Kept in a field. Only the last tapped path is
                        // held.
                        filePath = mAdapter!!.data[position].filePath
                        uploadFile(uploadFileList)
                    }
                } else {
                    // 打开文档
                    val openFileUtils = OpenFileUtils.getInstance()
                    var localFileChoose = mAdapter!!.data[position]
                    var file= FileInfo()
                    file.name = File(localFileChoose.filePath).name
                    file.fileId = localFileChoose.fileId
                    file.actions= localFileChoose.actionNum
                    // Takes the first stored row for this fileId, so at least one row must exist;
                    // an empty result throws IndexOutOfBoundsException.
                    var storedFileChoose = YoZoDataBase.getInstance().localFileDao()
                        .queryByFileId(UserCache.getCurrentUser().userId,localFileChoose.fileId)[0]
                    // The favourite flag is read from the stored row, not from the adapter item.
                    file.inMyFavorite= storedFileChoose.inmyfavorite

                    openFileUtils.openFile(mContext,file,"MyFileFragment")
                }
            }
        })
        mBinding.rvRecycleView.setOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx,dy)
                // The threshold is checked before this call's dy is added, so a crossing is acted
                // on in the next callback; with a slop of 8, downward steps of 5 and 5 give 10 and
                // the following call posts hide and resets distance.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible){
                    EventBus.getDefault().post(FileUploadSuccessEvent(true))//显示
                    distance = 0
                    visible = true
                }else if (distance> ViewConfiguration.getTouchSlop() && visible){
                    EventBus.getDefault().post(FileUploadSuccessEvent(false))//隐藏
                    distance = 0
                    visible = false
                }
                //向下滚动加 向上滚动减
                if (dy > 0 &&visible || dy < 0 && !visible){
                    distance += dy
                }
            }
        })
    }

    //上传文件
    private fun uploadFile(uploadFileList: MutableList<LocalFileChoose>) {
        val filePaths: MutableList<String> = ArrayList()
        for (fileChoose in uploadFileList) {
            filePaths.add(fileChoose.filePath)
        }
        // Enterprise accounts ask the server whether the total size may be uploaded; others go
        // straight to the pre-upload.
        if (CommonFunUtil.isEnterprise()) { //企业
            //计算所有文件大小总和
            var totalSize: Long = 0
            for (path in filePaths) {
                val file = File(path)
                // A missing file adds 0, since File.length returns 0 for it.
                totalSize += file.length()
            }
            PublicUtilCloud.getInstance().rightUploadSize(totalSize,object :
                NetworkCallback<String>(mContext){
                override fun onResponse(call: Call<String>,
                                        response: Response<String>) {
                    super.onResponse(call, response)
                    val strRs = response.body()
                    if (strRs != null) {
                        // Only a body reading "true", ignoring case, continues; any other body or
                        // a null body ends the upload silently.
                        if (strRs.toBoolean()) {
                            preUploadFile(filePaths)
                        }
                    }
                }

            })
        } else {
            preUploadFile(filePaths)
        }
    }

    fun getDataList() {
        // mContext must be a LocalFileActivity, otherwise the cast throws ClassCastException.
        mFileType = (mContext as LocalFileActivity).fileType
        if (mType == 0) {
            localFileChooses = YoZoDataBase.getInstance().localFileDao()
                .queryAllSyncByFileType(UserCache.getCurrentUser().userId,mFileType)
        } else if (mType == 1) {
            localFileChooses = YoZoDataBase.getInstance().localFileDao()
                .queryByFileWayByFileType(UserCache.getCurrentUser().userId,"QQfile_recv",mFileType)
        } else if(mType == 2){
            localFileChooses = YoZoDataBase.getInstance().localFileDao()
                .queryByFileWayByFileType(UserCache.getCurrentUser().userId,"MicroMsg",mFileType)
        } else if(mType == 3){
            localFileChooses = YoZoDataBase.getInstance().localFileDao()
                .queryByFileWayByFileType(UserCache.getCurrentUser().userId,"DingTalk",mFileType)
        } else if(mType == 4){
            localFileChooses = YoZoDataBase.getInstance().localFileDao()
                .queryByFileOtherByFileType(UserCache.getCurrentUser().userId,mFileType)
        }
        // Both branches set the list, so an empty result also clears rows left in the adapter.
        if (!localFileChooses.isEmpty()) {
            mBinding.emptyLayout.visibility = View.GONE
            mAdapter!!.setList(localFileChooses)
        } else {
            mAdapter!!.setList(localFileChooses)
            mBinding.emptyLayout.visibility = View.VISIBLE
        }
        // Ends the refresh indicator for both the first load and pull-to-refresh.
        mBinding.swipeLayout.finishRefresh()
    }

    /**
     * 预上传
     * @param paths
     */
    private fun preUploadFile(paths: List<String>) {
        // Each path gets its own pre-upload and listener, with -1 as the position.
        for (path in paths) {
            UploadManager.getInstance().filePreUpload(
                mContext, path, mDestDirId,
                -1, object : UploadManager.OnUploadListener {
                    override fun onSuccess(
                        file: File?,
                        position: Int,
                        fileId: Long,
                        fileName: String
                    ) {
                        // After a pre-upload succeeds, the cloud info is fetched, and its callback
                        // broadcasts a type 2 message, updates the row and posts the event.
                        PublicUtilCloud.getInstance().getFileInfoCloud(
                            mContext,fileId
                        ) { info ->
                            val intentS = Intent("com.drarevik.yozocloud.FileMessageComing")
                            intentS.putExtra("type", 2)
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentS)
                            // The row is located by user and path and stored with new set to false
                            // plus the cloud id, actions and favourite flag, so a later tap opens
                            // it instead of uploading.
                            YoZoDataBase.getInstance().localFileDao().update(
                                UserCache.getCurrentUser().userId,path,false,
                                info!!.fileId,info.actions,info.inMyFavorite)
                            EventBus.getDefault().post(FileUploadSuccessEvent( path,info.fileId,info.actions,info.inMyFavorite))
                        }
                    }

                    // A failure does nothing, so the row stays new and can be tapped again to
                    // retry.
                    override fun onFail(position: Int) {}
                    override fun onProgress(position: Int, progress: Int) {
                        "onProgress$progress"
                    }
                }
            )
        }
    }
}
