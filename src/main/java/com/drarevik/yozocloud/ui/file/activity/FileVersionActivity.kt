/*
 * Shows the version history of one file passed in the launching intent, loading it page by page
 * through FileViewModel and listing it with FileVersionAdapter. All results arrive through one
 * observer on fileVersionsLiveData, which sorts each page newest first and, depending on mPageNum,
 * either replaces the list or appends to it. Tapping a row opens a popup whose actions depend on
 * permissions and on whether that row is the current version: download, delete, or set as current.
 * Delete and set-current go through FileUtilCloud with page 1 and the view model, and versionid
 * carries the chosen version between that call and the next load.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.renladex.net.NetworkCallback
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.CommonFunUtil
import cn.beldelix.FileActionUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZGlideUtil
import cn.zalrefen.YZCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.databinding.ActivityFileversionBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.ui.file.adapter.FileVersionAdapter
import com.drarevik.yozocloud.ui.file.network.model.FileVersionsModel
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.file.widget.CenterPopWindow
import com.drarevik.yozocloud.utils.WeakDataHolder
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Response

class FileVersionActivity : BaseActivity<ActivityFileversionBinding>() {
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFileversionBinding = ActivityFileversionBinding.inflate(layoutInflater)

    /**
     * Created in initData, and initEvent registers listeners on it, so initEvent must not run
     * before initData.
     */
    lateinit var mAdapter: FileVersionAdapter
    /**
     * Keeps the latest popup so its own item callback can dismiss it; it is replaced on every tap
     * that yields at least one action.
     */
    private var centerPopWindow: CenterPopWindow? = null

    lateinit var fileInfo: FileInfo
    /**
     * Optional extra, read only to be passed on to postCurrentVersion.
     */
    private var fileWorkFrom: String? = null
    /**
     * Page count from the last successful load; 0 when the response has no pages value, which
     * makes the first load-more end at once.
     */
    private var mTotalPages = 0
    /**
     * Version row last tapped, set before the popup opens and read later by the delete and
     * set-current actions.
     */
    lateinit var selectinfo: FileVersionsModel
    /**
     * Reused menu list, rebuilt on each tap; the popup callback indexes this same list, so it must
     * not change while the popup is open.
     */
    private val beans = ArrayList<StrSelectBean>()
    /**
     * -1 means no pending current-version change; otherwise it holds the version number sent by
     * set as current.
     */
    private var versionid = -1

    /**
     * 1-based page last requested; the observer reads it to decide between replacing and
     * appending.
     */
    private var mPageNum = 1
    private val mViewModel by viewModel<FileViewModel>()

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // A missing or differently typed extra makes this cast throw, so every caller must put a
        // FileInfo under this key.
        fileInfo = intent.getSerializableExtra("fileInfo") as FileInfo
        fileWorkFrom = intent.getStringExtra("fileWorkFrom")

        YZGlideUtil.loadAnyImage(
            this,
            "",
            mBinding.ivFileItemImage,
            fileInfo.fileTypeResourceId,
            fileInfo.fileTypeResourceId
        )

        mBinding.fileNameText.text = fileInfo.name
        mBinding.versionListview.layoutManager = LinearLayoutManager(mContext)
        mAdapter = FileVersionAdapter(fileInfo)
        mBinding.versionListview.adapter = mAdapter
        mBinding.swipeLayout.setOnRefreshListener {
            mPageNum = 1
            mViewModel.getFileVersions(fileInfo.fileId, false, mPageNum, mContext)
        }

        mViewModel.getFileVersions(fileInfo.fileId, false, mPageNum, mContext)
        mViewModel.fileVersionsLiveData.observe(this) {
            if (it.dataState === DataState.STATE_SUCCESS) {
                // A success state is expected to carry data; a null here throws.
                val model = it.data!!
                // A missing page count falls back to 0 rather than leaving the previous value.
                mTotalPages = model.pages ?: 0;
                mBinding.versionCount.text = "共" + model.total + "个版本"

                // The cast lets the page be sorted in place before it goes to the adapter.
                val list = model.list as MutableList<FileVersionsModel>

                // Only this page is sorted, so across pages the order still depends on how the
                // server splits them.
                sortVersions(list)
                // versionid is only set by "set as current version" and is cleared when another
                // load is started, so only the load that follows it re-applies it to fileInfo. This
                // lets the adapter mark the new current version without re-reading the file.
                if (versionid != -1) {
                    fileInfo.currentVersion = versionid
                    mAdapter.setFileInfo(fileInfo)
                }

                // Page 1 comes from a refresh, delete or set-current, so the whole list is
                // replaced; later pages are appended.
                if (mPageNum == 1) {
                    mBinding.swipeLayout.finishRefresh()
                    mAdapter.setList(list)
                } else {
                    mAdapter.addData(list)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                // The empty view follows the adapter's full contents, not just this page, so an
                // empty later page keeps earlier rows visible.
                if (mAdapter.data.size > 0) {
                    mBinding.emptyLayout.visibility = View.GONE
                } else {
                    mBinding.emptyLayout.visibility = View.VISIBLE
                }

            } else {
                // A failed first page only stops the refresh spinner and leaves the old rows in
                // place.
                if (mPageNum == 1) {
                    mBinding.swipeLayout.finishRefresh()
                } else {
                    // Rolls the page back so the next load-more retries it: if page 3 fails,
                    // mPageNum returns to 2 and the next load-more asks for 3 again.
                    mPageNum -= 1
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    /**
     * Sorts by version descending: versions 1, 3, 2 become 3, 2, 1, and equal versions keep a 0
     * result.
     */
    private fun sortVersions(versions: MutableList<FileVersionsModel>) {
        versions.sortWith(Comparator { versionInfo, t1 ->
            if (versionInfo.version > t1.version)
                -1
            else if (versionInfo.version == t1.version)
                0
            else         // 第一个比第二个小
                1
        })
    }

    override fun initEvent() {
        mAdapter.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                v: View?, position: Int
            ) {
                // Stored in a field because the popup and dialog callbacks run later, after this
                // method has returned.
                selectinfo = mAdapter.data[position]
                beans.clear()
                if (FileActionUtil.canDownLoad(fileInfo)) {
                    val beanDownLoad = StrSelectBean()
                    beanDownLoad.name = "下载"
                    beanDownLoad.select = false
                    beanDownLoad.beanid = 1L
                    beans.add(beanDownLoad)
                }

                // The current version gets at most a download entry; delete and set-current apply
                // only to other versions.
                if (selectinfo.version != (fileInfo.currentVersion)) {
                    // Counts only the rows loaded so far, and needs more than one so the last
                    // visible version is never offered for deletion.
                    if (mAdapter.data.size > 1 && FileActionUtil.canDelete(fileInfo)) {
                        val beanDelete = StrSelectBean()
                        beanDelete.name = "删除"
                        beanDelete.select = false
                        beanDelete.beanid = 2L
                        beans.add(beanDelete)
                    }
                    // Set as current is not offered when evaluationStatus equals 12, even with
                    // permission.
                    if (FileActionUtil.canSetCurrentVersion(fileInfo) && fileInfo.evaluationStatus != 12) {
                        val beanVersion = StrSelectBean()
                        beanVersion.name = "设为当前版本"
                        beanVersion.select = false
                        beanVersion.beanid = 3L
                        beans.add(beanVersion)
                    }
                }
                // With no permitted action the tap does nothing and no popup opens.
                if (beans.size > 0) {
                    centerPopWindow = CenterPopWindow(
                        this@FileVersionActivity,
                        "版本操作",
                        beans
                    ) { pos ->
                        centerPopWindow!!.dismiss()
                        // The position maps back to an entry in beans, whose beanid of 1, 2 or 3
                        // picks the action regardless of which entries were left out.
                        val beanid = beans[pos].beanid
                        if (beanid == 1L) {
                            // The download runs inside the callback of checkIsWifi, only after
                            // that check lets it go ahead.
                            CheckNetworkUtil.checkIsWifi(mContext) {
                                MobclickAgent.onEvent(mContext, "file_download")
                                val list: MutableList<FileInfo?> = ArrayList()
                                list.add(fileInfo)

                                // Enterprise accounts must first pass a server check on download
                                // size and file count; other accounts download straight away.
                                if (CommonFunUtil.isEnterprise()) {
                                    PublicUtilCloud.getInstance()
                                        .downloadSizeAndNum(
                                            fileInfo.size,
                                            list.size,
                                            object : NetworkCallback<String>(mContext) {
                                                override fun onResponse(
                                                    call: Call<String>,
                                                    response: Response<String>
                                                ) {
                                                    super.onResponse(call, response)
                                                    // Only a body equal to the string "true" lets the
                                                    // download go ahead; any other or empty body
                                                    // silently does nothing.
                                                    if (response.body() != null && response.body() == "true") {
                                                        // The file list is stored in WeakDataHolder before
                                                        // DownLoadActivity starts, and the version goes in
                                                        // the intent as an extra.
                                                        WeakDataHolder.getInstance().saveData(list)
                                                        val intentdown = Intent(
                                                            this@FileVersionActivity,
                                                            DownLoadActivity::class.java
                                                        )
                                                        intentdown.putExtra(
                                                            "version",
                                                            mAdapter.data[position].version
                                                        )
                                                        mContext.startActivity(intentdown)
                                                    }
                                                }
                                            }
                                        )
                                } else {
                                    WeakDataHolder.getInstance().saveData(list)
                                    val intentdown =
                                        Intent(this@FileVersionActivity, DownLoadActivity::class.java)
                                    intentdown.putExtra(
                                        "version",
                                        mAdapter.data[position].version
                                    )
                                    mContext.startActivity(intentdown)
                                }
                            }

                        } else if (beanid == 2L) {
                            val dialog = YZCommonDialog(this@FileVersionActivity)
                            dialog.setContent("确定要删除选中的版本吗?")
                            dialog.setLeftBtnText("取消")
                            dialog.setRightBtnText("确定")
                            dialog.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    dialog.dismiss()

                                    // Clears any pending current version so the reload after a
                                    // delete does not re-apply an earlier set-current.
                                    versionid = -1
                                    mPageNum = 1
                                    // mPageNum is reset first, so any result the observer then
                                    // receives is handled as page 1 and replaces the list.
                                    FileUtilCloud.getInstance().deleteFileVersions(
                                        mContext,
                                        fileInfo.fileId,
                                        0,
                                        selectinfo.id,
                                        mPageNum,
                                        mViewModel
                                    )

                                }
                            })
                            dialog.show()
                        } else {
                            // Any entry other than 1 or 2 is set as current; versionid is recorded
                            // before the request so the following load can mark this version.
                            versionid = selectinfo.version
                            mPageNum = 1
                            FileUtilCloud.getInstance().postCurrentVersion(
                                mContext,
                                fileInfo.fileId,
                                selectinfo.version,
                                mPageNum,
                                fileWorkFrom,
                                mViewModel
                            )
                        }
                    }.apply { show(v) }
                }
            }
        })

        // Registers the refresh handler again; unlike the one in initData it also clears versionid
        // and resets load-more.
        mBinding.swipeLayout.setOnRefreshListener {
            versionid = -1
            mPageNum = 1
            mViewModel.getFileVersions(fileInfo.fileId, false, mPageNum, mContext)
            // Resets the load-more footer, which may have been left in its ended or failed state
            // by an earlier page.
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {

            // With 3 pages and mPageNum 3 there is nothing left, so load-more ends; with
            // mTotalPages 0 it ends on the first try.
            if (mPageNum >= mTotalPages) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                versionid = -1
                // The page number is raised before the request; the observer's failure branch
                // lowers it again if the load fails.
                mPageNum += 1

                mViewModel.getFileVersions(fileInfo.fileId, false, mPageNum, mContext)

            }
        }


    }
}
