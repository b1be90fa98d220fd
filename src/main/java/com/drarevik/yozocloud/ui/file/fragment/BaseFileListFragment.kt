/*
 * Shows one scrollable file list for many screens, with the screen chosen by the PageFrom value
 * given at construction. updateList sends the request that fits that screen and its paging state.
 * The LiveData observers set up in initData then either replace or append rows in MyFileAdapter
 * and toggle the empty layout. Paging uses one of three cursors: page numbers, a from-index, or a
 * next-mark string. Every full reload resets all three before calling updateList. A long press
 * starts a multi-select mode that keeps a selection count and per-action blocker counts, which
 * enable the batch buttons; initEvent relies on the adapter and popups that initData creates.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseFragment
import cn.db.UserCache
import cn.db.YoZoDataBase
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.CommonFunUtil
import cn.beldelix.FileActionUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemChildClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZDateUtils
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZPermissionUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.CommonTopItemBinding
import com.drarevik.yozocloud.databinding.FragmentBaseFileBinding
import com.drarevik.yozocloud.databinding.HeaderMyFileBinding
import com.drarevik.yozocloud.databinding.ItemHeadSearchFileBinding
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity
import com.drarevik.yozocloud.ui.file.adapter.MyFileAdapter
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.file.util.FileUtil
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.drarevik.yozocloud.ui.main.widget.BatchPopupWindow
import com.drarevik.yozocloud.ui.main.widget.MoreWindow
import com.drarevik.yozocloud.ui.main.widget.SelectModelPopupWindow
import com.drarevik.yozocloud.ui.team.activity.TeamFileActivity
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel
import com.drarevik.yozocloud.utils.OpenFileUtils
import com.drarevik.yozocloud.widget.ChooseFileTypePop
import com.drarevik.yozocloud.widget.FileWorkPopupWindow
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class BaseFileListFragment() : BaseFragment<FragmentBaseFileBinding>() {
    /**
     * Built in initData from mFromPager, so the page source must be set before then; the popups,
     * headers and observers all read and write its data list.
     */
    var mAdapter: MyFileAdapter? = null
    /**
     * Becomes true only at the very end of initEvent, after the host's finishInitData callback has
     * run.
     */
    var mIsFinish: Boolean = false
    /**
     * Top bar shown during multi-select. Its isShow flag decides whether a long press starts a new
     * selection and whether pull-to-refresh is cancelled.
     */
    var mSelectModelPopupWindow: SelectModelPopupWindow? = null
    /**
     * Bottom bar of batch actions. initUiWithPager creates it with type 1, 2 or 3 and four labels
     * chosen by the page source.
     */
    var mBatchPopupWindow: BatchPopupWindow? = null
    /**
     * Drop-down of sort options; picking one resets paging and reloads the list.
     */
    private var mChooseFileTypePop: ChooseFileTypePop? = null

    /**
     * 分页当前页码(数据源：个人，团队，好友共享文件)
     */
    var mPageNum = 1
    /**
     * Rows requested per call. For the focus and recent pages, a later batch is appended only when
     * it holds exactly this many rows.
     */
    var mPageSize = 30
    /**
     * Taken from the last page-numbered response. Load-more stops once mPageNum reaches it; while
     * it is still 0, the first load-more ends at once.
     */
    var mTotalPages = 0

    /**
     * 页面来源标志值
     */
    var mFromPager = PageFrom.TheLastFragment
    /**
     * Offset for the focus and recent pages. 0 means the next response replaces the list; after
     * that it holds the fromIndex the server returned.
     */
    var mFromIndex = 0
    /**
     * Cursor for the shared-with-me page. Null or empty asks for the first page; after each
     * response it holds the server's nextMark, and an empty value means nothing more to load.
     */
    var mNextMark: String? = null
    /**
     * Sort key sent with each request; the chosen sort option's type replaces it. sortWay is
     * passed only to getFilesInFolder.
     */
    var mSortField = "mTime"
    var sortWay = false
    /**
     * Records the position of the last sort option picked.
     */
    private var mComparatorFlag = 0
    /**
     * Info for the folder being shown. It stays null until getFileInfoLiveData succeeds, which
     * happens only on the folder-based pages.
     */
    private var mFolderInfo: FileInfo? = null
    /**
     * Whether the add-file button may appear. Set per page in initUiWithPager and recomputed from
     * folder info; leaving select mode restores the button only when this is true.
     */
    var createImageTag = false
    /**
     * Number of rows currently selected. Each counter below counts selected rows that block one
     * batch action, and that action is enabled only while its counter is zero.
     */
    private var mSelectCount = 0
    private var mMoveFalseCount = 0//0可以移动，1不可进移动
    private var mDownloadFalseCount = 0//0可以下载，1不可下载
    private var mCreateFolderFalseCount = 0//0可以创建文件夹，1不可创建文件夹
    private var mDeleteFalseCount = 0
    /**
     * Selectable rows loaded so far: those whose sourceType is empty or lacks "application".
     * Select mode treats the list as all-selected when mSelectCount equals this.
     */
    private var moreSelectCount = 0
    /**
     * State of the select-all toggle in the top bar.
     */
    private var mAllSelected = false


    /**
     * All three header bindings are inflated in getViewBinding, and initEvent sets listeners on
     * each of them. Only the one matching the page source is added to the adapter as its header.
     */
    var mSearchHeadBinding: ItemHeadSearchFileBinding? = null
    var mCommonHeadBinding: CommonTopItemBinding? = null
    var mMyFileHeadBinding: HeaderMyFileBinding? = null

    /**
     * Optional host callback; set it before initEvent runs, or finishInitData is not delivered.
     */
    private var mListener: BaseFileFragmentCallback? = null
    val mViewModel: FileViewModel by viewModel()

    val mTeamViewModel: TeamViewModel by viewModel()

    /**
     * A nonzero value is a deadline in milliseconds compared with the current clock; 0 means no
     * deadline. It is passed on to FolderActivity when a subfolder is opened.
     */
    var manuscriptBoxTime: Long? = 0

    /**
     * Created on first use only, so it keeps the folder id that was current at that moment.
     */
    private var mMoreWindow: MoreWindow? = null
    /**
     * Path of open folder ids; the last entry is the current folder. Folder-based pages index its
     * last element, so it must be non-empty before updateList runs for them. mFolderNameList holds
     * the matching names.
     */
    val mFolderIdList: MutableList<Long> = arrayListOf()
    val mFolderNameList: MutableList<String> = arrayListOf()


    constructor(fromPage: PageFrom) : this() {
        mFromPager = fromPage
    }

    /**
     * Reloads from the first page on every resume, so changes made on screens opened from this
     * list show up on return. The observer treats these reset values as a first-page load.
     */
    override fun onResume() {
        super.onResume()
        //重置分页相关值
        mPageNum = 1
        mFromIndex = 0
        moreSelectCount = 0
        mNextMark = null
        updateList()
    }


    /**
     * Inflates the three header layouts before the main layout, because initUiWithPager and
     * initEvent read those bindings without null checks.
     */
    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragmentBaseFileBinding {
        mMyFileHeadBinding = HeaderMyFileBinding.inflate(layoutInflater)
        mCommonHeadBinding = CommonTopItemBinding.inflate(layoutInflater)
        mSearchHeadBinding = ItemHeadSearchFileBinding.inflate(layoutInflater)
        return FragmentBaseFileBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Registers before any other setup. The sticky subscriber then receives a
        // REFRESH_FILE_LIST that was posted earlier right here; onDestroy unregisters.
        EventBus.getDefault().register(this)
        mBinding!!.recycleLast.layoutManager = LinearLayoutManager(context)


        mAdapter = MyFileAdapter(mFromPager)


        mBinding!!.recycleLast.adapter = mAdapter
        mSelectModelPopupWindow = SelectModelPopupWindow(context)

        mChooseFileTypePop = ChooseFileTypePop(mContext)

        // Must run after the adapter exists, since it adds headers to it and hands its data list
        // to the batch popup.
        initUiWithPager()

        //获取文件列表
        // Both setList and addData recount selectable rows into moreSelectCount, which was reset
        // when a first-page response arrived.
        mViewModel.getFileListNewPagerViewModel.observe(this) {
            // One LiveData carries the results of several request types. Focus and recent pages
            // read files or fileList and page by index; shared-with-me reads fileArr with a
            // cursor; every other page reads list and pages by number.
            if (it.dataState == DataState.STATE_SUCCESS) {
                if (mPageNum == 1 && mFromIndex == 0 && YZStringUtil.isEmpty(mNextMark)) moreSelectCount = 0
                //获取网络列表成功
                var mFileArr: List<FileInfo> = mutableListOf()
                if (mFromPager != PageFrom.FocusFileFragment && mFromPager != PageFrom.TheLastFragment) {
                    if (mFromPager == PageFrom.ShareFileFragment) {
                        //其他人分享给我的文件
                        val isFirstPage = YZStringUtil.isEmpty(mNextMark)
                        // isFirstPage was read before this overwrite. From here on, mNextMark
                        // holds the cursor for the next request.
                        mNextMark = it.data!!.nextMark
                        mFileArr = it.data!!.fileArr
                        if (isFirstPage) {
                            mBinding!!.swipeLayout.finishRefresh()
                            mAdapter!!.setList(mFileArr)
                            if (mFileArr.isNotEmpty()) {
                                for (mfile in mFileArr) {
                                    // A row counts as selectable when sourceType is empty or does
                                    // not contain "application". For example, 30 rows with 2
                                    // application rows add 28.
                                    if (YZStringUtil.isEmpty(mfile.sourceType) || !mfile.sourceType.contains(
                                            "application"
                                        )
                                    ) {
                                        moreSelectCount++
                                    }
                                }
                            }
                        } else {
                            // Later cursor pages are appended, and the load-more footer is told
                            // the load finished so it can fire again.
                            mAdapter!!.addData(mFileArr)
                            mAdapter!!.loadMoreModule.loadMoreComplete()
                            for (mfile in mFileArr) {
                                if (YZStringUtil.isEmpty(mfile.sourceType) || !mfile.sourceType.contains(
                                        "application"
                                    )
                                ) {
                                    moreSelectCount++
                                }
                            }
                        }
                        if (mAdapter!!.data.size > 0) {
                            mBinding!!.emptyLayout.visibility = View.GONE
                        } else {
                            mBinding!!.emptyLayout.visibility = View.VISIBLE
                        }
                    } else {
                        // totalPages is the total page count. Load-more compares mPageNum against it.
                        mTotalPages = it.data!!.totalPages
                        mFileArr = it.data!!.list
                        //分页处理
                        if (mPageNum == 1) {
                            mBinding!!.swipeLayout.finishRefresh()
                            mAdapter!!.setList(mFileArr)
                            if (mFileArr.isNotEmpty()) {
                                for (mfile in mFileArr) {
                                    if (YZStringUtil.isEmpty(mfile.sourceType) || !mfile.sourceType.contains(
                                            "application"
                                        )
                                    ) {
                                        moreSelectCount++
                                    }
                                }
                            }
                        } else {
                            mAdapter!!.addData(mFileArr)
                            mAdapter!!.loadMoreModule.loadMoreComplete()
                            for (mfile in mFileArr) {
                                if (YZStringUtil.isEmpty(mfile.sourceType) || !mfile.sourceType.contains(
                                        "application"
                                    )
                                ) {
                                    moreSelectCount++
                                }
                            }
                        }
                    }
                } else {
                    // Focus results come in files and recent results in fileList. Both are cast to
                    // a mutable list for the adapter.
                    if (mFromPager == PageFrom.FocusFileFragment) {
                        mFileArr = it.data!!.files as MutableList<FileInfo>
                    } else if (mFromPager == PageFrom.TheLastFragment) {
                        mFileArr = it.data!!.fileList as MutableList<FileInfo>
                    }
                    //关注和最近
                    if (mFromIndex == 0) {
                        mBinding!!.swipeLayout.finishRefresh()
                        mAdapter!!.setList(mFileArr)
                        if (mFileArr.isNotEmpty()) {
                            for (mfile in mFileArr) {
                                if (YZStringUtil.isEmpty(mfile.sourceType) || !mfile.sourceType.contains(
                                        "application"
                                    )
                                ) {
                                    moreSelectCount++
                                }
                            }
                        }
                        mFromIndex = it.data!!.fromIndex
                    } else {
                        // Only a full batch of mPageSize rows is appended and moves the index on.
                        // For example, 30 rows are added, while a batch of 12 or 0 rows is not
                        // added and loading ends with mFromIndex unchanged.
                        if (mFileArr.isNotEmpty() && mFileArr.size == mPageSize) {
                            mFromIndex = it.data!!.fromIndex
                            mAdapter!!.addData(mFileArr)
                            mAdapter!!.loadMoreModule.loadMoreComplete()
                            for (mfile in mFileArr) {
                                if (YZStringUtil.isEmpty(mfile.sourceType) || !mfile.sourceType.contains(
                                        "application"
                                    )
                                ) {
                                    moreSelectCount++
                                }
                            }
                        } else {
                            mAdapter!!.loadMoreModule.loadMoreEnd(false)
                        }
                    }
                    if (mAdapter!!.data.size > 0) {
                        mBinding!!.emptyLayout.visibility = View.GONE
                    } else {
                        mBinding!!.emptyLayout.visibility = View.VISIBLE
                    }
                }
                if (mAdapter!!.data.size > 0) {
                    mBinding!!.emptyLayout.visibility = View.GONE
                } else {
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                }
            } else {
                //获取网络列表失败
                mAdapter!!.setList(null)
                mBinding!!.emptyLayout.visibility = View.VISIBLE
            }
        }

        //收藏文件夹列表
        // Collection folders use page paging only and do not update moreSelectCount.
        mViewModel.myCollectFolderLiveData.observe(this) {
            // The refresh spinner stops before the state check, so it ends on failure as well.
            mBinding!!.swipeLayout.finishRefresh()
            if (it.dataState == DataState.STATE_SUCCESS) {
                mTotalPages = it.data!!.totalPages
                val fileInfoList = it.data!!.list
                //分页处理
                if (mPageNum == 1) mAdapter!!.setList(fileInfoList) else {
                    mAdapter!!.addData(fileInfoList)
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                }
                if (mAdapter!!.data.size > 0) {
                    mBinding!!.emptyLayout.visibility = View.GONE
                } else {
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                }
            } else {
                //获取网络列表失败
                mAdapter!!.setList(null)
                mBinding!!.emptyLayout.visibility = View.VISIBLE
            }
        }

        //当前文件夹
        // Folder info decides whether the upload button can show for the current folder.
        mViewModel.getFileInfoLiveData.observe(this) {
            // Only a success replaces mFolderInfo; a failed call keeps the previous folder's info.
            if (it.dataState == DataState.STATE_SUCCESS) {
                mFolderInfo = it.data
                // The tag is false when the info is null. It is also false when the user can
                // neither upload nor create a folder and is either not the owner or the folder's
                // sourceType contains "application". Example: no upload, no create-folder, owner,
                // plain folder gives true.
                createImageTag = !(mFolderInfo == null || !FileActionUtil.canUpload(mFolderInfo!!) && !FileActionUtil.canCreateFolder(
                    mFolderInfo!!
                ) && (!mFolderInfo!!.curUserIsOwner() || mFolderInfo!!.sourceType.contains("application")))

                //上传按钮
                mBinding!!.createFileImage.visibility =
                    if (createImageTag && !mAdapter!!.isSelectFlag) View.VISIBLE else View.GONE
            }
        }
    }


    override fun initEvent() {
        //添加文件
        mBinding!!.createFileImage.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                // When a nonzero deadline has been reached or passed, the popup is refused with a
                // toast.
                if (null == manuscriptBoxTime || manuscriptBoxTime != 0L) {
                    if (manuscriptBoxTime!! <= Date().time) {
                        YZToastUtil.showMessage(mContext, "投件箱已到期，无权进行操作")
                        return
                    }
                }
                // The add-file popup opens only after a network check passes.
                if (CheckNetworkUtil.checkNetWork(mActivity)) {
                    showMoreWindow(mBinding!!.root)
                }
            }
        })

        //选择文件类型
        mSearchHeadBinding!!.chooseLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The sort picker does not open from either of these headers on the shared-with-me
                // page. The my-file header below always opens it.
                if (mFromPager != PageFrom.ShareFileFragment) mChooseFileTypePop!!.showAsDropDown(
                    mSearchHeadBinding!!.chooseLayout
                )
            }
        })
        mCommonHeadBinding!!.chooseLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (mFromPager != PageFrom.ShareFileFragment) mChooseFileTypePop!!.showAsDropDown(
                    mCommonHeadBinding!!.chooseLayout
                )
            }
        })

        mMyFileHeadBinding!!.rlLast.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mChooseFileTypePop!!.showAsDropDown(mMyFileHeadBinding!!.chooseValueText)
            }
        })

        mMyFileHeadBinding!!.llTopSearch.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Search starts in the current folder: the last id in mFolderIdList, or 0L when
                // the list is empty. For example, [12, 45] sends 45.
                val intent = Intent(mContext, SearchFileActivity::class.java)
                intent.putExtra(
                    "dirId",
                    if (mFolderIdList.size > 0) mFolderIdList[mFolderIdList.size - 1] else 0L
                )
                mContext.startActivity(intent)
            }
        })

        mSearchHeadBinding!!.llTopSearch.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val intent = Intent(mContext, SearchFileActivity::class.java)
                intent.putExtra(
                    "dirId",
                    if (mFolderIdList.size > 0) mFolderIdList[mFolderIdList.size - 1] else 0L
                )
                mContext.startActivity(intent)
            }
        })

        //下拉
        mBinding!!.swipeLayout.setOnRefreshListener {
            // While the select-mode bar is showing, the refresh is stopped at once so that rows
            // and selection counters stay in step. The host callback runs either way.
            if (null != mSelectModelPopupWindow && mSelectModelPopupWindow!!.isShow) {
                mBinding!!.swipeLayout.finishRefresh()
            } else {
                //重置分页相关值
                mPageNum = 1
                mFromIndex = 0
                moreSelectCount = 0
                mNextMark = null
                updateList()
                // Resets the footer from an earlier end state so that load-more can fire again on
                // the new list.
                mAdapter!!.loadMoreModule.loadMoreComplete()
            }
            if (mListener != null) {
                mListener!!.onRefreshListener()
            }

        }

        //上拉：显示更多
        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            //无下一页导致系统默认显示加载更多，需手动关闭
            when (mFromPager) {
                // Search results are loaded by the host, not by updateList.
                PageFrom.SearchFileActivity -> {
                    if (mListener != null) {
                        mListener!!.onLoadMoreListener()
                    }
                }
                // Relies on the mFromIndex stored by the last response. TheLastFragment turns
                // load-more off in initUiWithPager, so in practice only the focus page reaches
                // this branch.
                PageFrom.TheLastFragment, PageFrom.FocusFileFragment -> {
                    //最近不没有分页
                    updateList()
                }
                PageFrom.ShareFileFragment -> {
                    if (YZStringUtil.isEmpty(mNextMark)) {
                        mAdapter!!.loadMoreModule.loadMoreEnd(false)
                    } else {
                        //还有更多的数据
                        updateList()
                    }
                }
                else -> {
                    // Page-numbered sources. For example, with mTotalPages 3, pages 2 and 3 are
                    // requested, and at mPageNum 3 the list ends.
                    if (mPageNum >= mTotalPages) {
                        // 没有分页
                        mAdapter!!.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mPageNum++
                        updateList()
                    }
                }
            }
        }

        //item长按事件
        mAdapter!!.setOnItemChildLongClickListener { adapter, view, position: Int ->
            if (view.id == R.id.file_item_layout) {
                // A long press on the row layout is the only way into select mode. Rows with
                // manuscriptBoxMark 1 never start it.
                if ((adapter.data[position] as FileInfo).manuscriptBoxMark == 1) {
                    //投件箱不能多选
                    return@setOnItemChildLongClickListener true
                }
                // Select mode is also unavailable on the focus and search pages and for rows whose
                // sourceType contains "application".
                if (mFromPager != PageFrom.FocusFileFragment && mFromPager != PageFrom.SearchFileActivity) {
                    if (!(adapter.data[position] as FileInfo).sourceType.contains(
                            "application"
                        )
                    ) {
                        if (createImageTag) {
                            mBinding!!.createFileImage.visibility = View.GONE
                        }
                        // A long press that opens selection starts it at zero, and the
                        // long-pressed row itself is not selected.
                        if (!mSelectModelPopupWindow!!.isShow) {
                            mSelectCount = 0
                            mSelectModelPopupWindow!!.show(mBinding!!.recycleLast)
                            mBatchPopupWindow!!.show(mBinding!!.recycleLast)
                            mAdapter!!.isSelectFlag = true
                            // Rows are rebound so that they draw with the adapter's select flag.
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Returns true on every path, telling the adapter the long press was handled.
            true
        }


        mAdapter!!.setOnItemChildClickListener(object : OnMultiItemChildClickListener() {
            override fun onMultiChildItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    // In select mode, taps on the row body do nothing; selection toggles through
                    // the more_operate view instead. Outside it, a row opens only when the network
                    // check passes.
                    R.id.file_item_layout -> if (!mAdapter!!.isSelectFlag && CheckNetworkUtil.checkNetWork(
                            context
                        )
                    ) {
                        // Rows of type 2 go to team, collection-box or folder screens; every other
                        // row is opened by OpenFileUtils with the page source name.
                        if (mAdapter!!.data[position].type == 2) {
                            if (mAdapter!!.data[position].isTeamMark()) {
                                MobclickAgent.onEvent(mContext, "into_team")
                                //进入团队文件
                                val mTeamFileIntent = Intent(mContext, TeamFileActivity::class.java)
                                mTeamFileIntent.putExtra(
                                    "fileId",
                                    mAdapter!!.data[position].fileId
                                )
                                mTeamFileIntent.putExtra("name", mAdapter!!.data[position].name)
                                startActivity(mTeamFileIntent)
                            } else {
                                // Rows with manuscriptBoxMark 1 open EmailBoxFileActivity with the
                                // whole FileInfo.
                                if (mAdapter!!.data[position].manuscriptBoxMark == 1) {
                                    //投件箱文件夹进入投件箱页面
                                    val mEmailBoxFileIntent = Intent(mContext, EmailBoxFileActivity::class.java)
                                    mEmailBoxFileIntent.putExtra(
                                        "fileInfo",
                                        mAdapter!!.data[position]
                                    )
                                    startActivity(mEmailBoxFileIntent)
                                } else {
                                    val mFolderIntent = Intent(mContext, FolderActivity::class.java)
                                    // The deadline is passed on only once the current folder's
                                    // info is known. A nonzero own value wins; otherwise the
                                    // folder's own manuscriptBoxTime is sent.
                                    if (null != mFolderInfo) {
                                        if (null == manuscriptBoxTime || manuscriptBoxTime != 0L) {
                                            mFolderIntent.putExtra("manuscriptBoxTime", manuscriptBoxTime)
                                        } else {
                                            mFolderIntent.putExtra(
                                                "manuscriptBoxTime",
                                                mFolderInfo!!.manuscriptBoxTime
                                            )
                                        }
                                    }
                                    mFolderIntent.putExtra(
                                        "fileInfo",
                                        mAdapter!!.data[position]
                                    )
                                    startActivity(mFolderIntent)
                                }
                            }
                        } else {
                            OpenFileUtils.getInstance().openFile(context, mAdapter!!.data[position], mFromPager.name)
                        }
                    }
                    // Outside select mode this opens the per-file action popup. Inside it, the
                    // same tap toggles the row's selection.
                    R.id.more_operate -> if (!mAdapter!!.isSelectFlag) {
                        //显示更多弹框
                        if (CheckNetworkUtil.checkNetWork(activity)) {
                            val workPopupWindow =
                                FileWorkPopupWindow(activity, mAdapter!!.data[position], mFromPager.name)
                            workPopupWindow.show()
                        }
                    } else {
                        //多选
                        val isSelect = mAdapter!!.data[position].selected
                        mAdapter!!.data[position].selected = !isSelect
                        mAdapter!!.notifyDataSetChanged()
                        mAllSelected = true
                        val fileInfo = mAdapter!!.data[position]
                        // Selecting and deselecting apply the same tests in opposite directions,
                        // so each counter keeps counting the selected rows that fail its test.
                        // Rows with fileId 0 or less add to mSelectCount but to no blocker.
                        if (fileInfo.selected) {
                            mSelectCount++
                            if (fileInfo.fileId > 0) {
                                if (!FileActionUtil.canMove(fileInfo) || fileInfo.isSharing == 1) {
                                    mMoveFalseCount++
                                }
                                if (!FileActionUtil.canDownLoad(fileInfo)) {
                                    mDownloadFalseCount++
                                }
                                if (!FileActionUtil.canCopy(fileInfo)) {
                                    mCreateFolderFalseCount++
                                }
                                // On the shared-with-me and recent pages the fourth button is not
                                // delete, so delete rights are not counted there.
                                if (mFromPager != PageFrom.ShareFileFragment
                                    && !FileActionUtil.canDelete(fileInfo) && mFromPager != PageFrom.TheLastFragment
                                ) {
                                    mDeleteFalseCount++
                                }
                            }
                        } else {
                            mSelectCount--
                            if (fileInfo.fileId > 0) {
                                if (!FileActionUtil.canMove(fileInfo) || fileInfo.isSharing == 1) {
                                    mMoveFalseCount--
                                }
                                if (!FileActionUtil.canDownLoad(fileInfo)) {
                                    mDownloadFalseCount--
                                }
                                if (!FileActionUtil.canCopy(fileInfo)) {
                                    mCreateFolderFalseCount--
                                }
                                if (mFromPager != PageFrom.ShareFileFragment
                                    && !FileActionUtil.canDelete(fileInfo) && mFromPager != PageFrom.TheLastFragment
                                ) {
                                    mDeleteFalseCount--
                                }
                            }
                        }
                        // For example, with 28 selectable rows loaded, selecting the 28th switches
                        // the top bar to its all-selected text.
                        mAllSelected = mSelectCount == moreSelectCount
                        // Each batch action is enabled only when its blocker count is zero.
                        mBatchPopupWindow!!.referesh(
                            mFromPager.name,
                            mSelectCount,
                            mMoveFalseCount == 0,
                            mDownloadFalseCount == 0,
                            mCreateFolderFalseCount == 0,
                            mDeleteFalseCount == 0
                        )
                        mSelectModelPopupWindow!!.setRightText(mAllSelected)
                        mSelectModelPopupWindow!!.setSelectCounts(mSelectCount)
                    }
                }
            }
        })

        mChooseFileTypePop!!.adapter.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // Picking a sort option leaves select mode and clears every selection before
                // reloading.
                mBatchPopupWindow!!.dismiss()
                mSelectModelPopupWindow!!.dismiss()
                mAdapter!!.isSelectFlag = false
                mSortField = mChooseFileTypePop!!.adapter.data[position].type
                sortWay = mChooseFileTypePop!!.adapter.data[position].sortWay
                isChooseAll(false)

                // The label is written into all three headers, whichever one is attached.
                mCommonHeadBinding!!.chooseValueText.text =
                    mChooseFileTypePop!!.adapter.data[position].typeName
                mMyFileHeadBinding!!.chooseValueText.text =
                    mChooseFileTypePop!!.adapter.data[position].typeName

                mSearchHeadBinding!!.chooseValueText.text =
                    mChooseFileTypePop!!.adapter.data[position].typeName

                // Clears every check mark so that only the picked option stays checked.
                for (i in mChooseFileTypePop!!.adapter.data.indices) {
                    mChooseFileTypePop!!.adapter.data[i].ischeck = false
                }
                mChooseFileTypePop!!.adapter.data[position].ischeck = true
                mChooseFileTypePop!!.adapter.notifyDataSetChanged()
                mComparatorFlag = position
                // Paging resets so that the reload starts at the first page in the new order.
                mPageNum = 1
                mFromIndex = 0
                moreSelectCount = 0
                mNextMark = null
                updateList()
                mChooseFileTypePop!!.dismiss()
            }
        })


        //批量操作完成后退出多选
        mBatchPopupWindow!!.setListener {
            // After a batch action finishes, select mode is left and the list reloads from page
            // one.
            chooseFilePop()
        }

        // The first handler cancels select mode and restores the add-file button if allowed. The
        // second handler toggles select-all.
        mSelectModelPopupWindow!!.initListener({ view: View ->
            mBatchPopupWindow!!.dismiss()
            mSelectModelPopupWindow!!.dismiss()
            if (createImageTag) {
                mBinding!!.createFileImage.visibility = View.VISIBLE
            }
            mAdapter!!.isSelectFlag = false
            isChooseAll(false)
        }) { view: View ->
            mAllSelected = !mAllSelected
            isChooseAll(mAllSelected)
        }

        // The host learns that setup is done before mIsFinish is set.
        if (mListener != null) {
            mListener!!.finishInitData()
        }
        mIsFinish = true
    }


    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden whenever the fragment pauses.
        YZKeyboardUtil.hideInputMethod(mBinding!!.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard keeps unregistering from running twice when the fragment was never registered
        // or was already removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 根据不同的页面显示不同的布局
     */
    private fun initUiWithPager() {
        // Default batch bar: type 1 with move, download, copy and delete. The recent and both
        // share pages replace it with their own type and labels.
        mBatchPopupWindow = BatchPopupWindow(
            context, 1,
            mAdapter!!.data
        )
        mBatchPopupWindow!!.setOperateItem(
            "移动",
            "下载",
            "创建副本",
            "删除",
        )

        // Chooses the header and the initial add-file permission for each page source. Pages not
        // listed get no header and keep the current tag.
        when (mFromPager) {
            PageFrom.MyFileFragment -> {
                mAdapter!!.addHeaderView(mMyFileHeadBinding!!.root)
                createImageTag = true
            }
            PageFrom.EnterPrisePubActivity, PageFrom.TeamFileActivity, PageFrom.FolderActivity -> {
                mAdapter!!.addHeaderView(mSearchHeadBinding!!.root)
            }
            PageFrom.FocusFileFragment -> {
                mAdapter!!.addHeaderView(mCommonHeadBinding!!.root)
                mCommonHeadBinding!!.clLocalFile.visibility = View.GONE
                createImageTag = false
            }
            PageFrom.TheLastFragment -> {
                mBatchPopupWindow = BatchPopupWindow(
                    context, 2, mAdapter!!.data
                )
                mBatchPopupWindow!!.setOperateItem(
                    "移动",
                    "下载",
                    "创建副本",
                    "清除记录",
                )
                mAdapter!!.addHeaderView(mCommonHeadBinding!!.root)
                // Recent files turn load-more off, so their list is one batch refreshed by
                // pull-down.
                mAdapter!!.loadMoreModule.isEnableLoadMore = false
                createImageTag = true
            }
            PageFrom.ShareFileFragment -> {
                //其他人分享给我
                mBatchPopupWindow = BatchPopupWindow(
                    context, 3, mAdapter!!.data
                )
                mBatchPopupWindow!!.setOperateItem(
                    "移动",
                    "下载",
                    "创建副本",
                    "退出共享",
                )
                mAdapter!!.addHeaderView(mCommonHeadBinding!!.root)
                mCommonHeadBinding!!.clLocalFile.visibility = View.GONE
                createImageTag = false
            }
            PageFrom.ShareFileFragmentOther -> {
                //我分享出去的文件
                mBatchPopupWindow = BatchPopupWindow(
                    context, 1,
                    mAdapter!!.data
                )
                mBatchPopupWindow!!.setOperateItem(
                    "移动",
                    "下载",
                    "创建副本",
                    "删除",
                )
                mAdapter!!.addHeaderView(mCommonHeadBinding!!.root)
                mCommonHeadBinding!!.clLocalFile.visibility = View.GONE
                createImageTag = false

            }
            PageFrom.EmailBoxFileActivity -> {
                mAdapter!!.addHeaderView(mSearchHeadBinding!!.root)
                createImageTag = false
            }
            PageFrom.CollectFolderToContribute -> {
                createImageTag = false
            }
            PageFrom.CollectFolderToReview -> {
                createImageTag = false
            }
            PageFrom.CollectFolderToCopy -> {
                createImageTag = false
            }
            PageFrom.SearchFileActivity -> {
                createImageTag = false
            }
            else -> {
            }
        }
        // Applies the tag chosen above; later folder info may change it.
        mBinding!!.createFileImage.visibility =
            if (createImageTag) View.VISIBLE else View.GONE
        createImageTag.toString()
    }

    /**
     * 添加文件、内部文件夹右下角弹框
     */
    private fun showMoreWindow(view: View) {
        // The window is built once with the folder id current at that time, or 0 when no folder is
        // open. Later calls only show it again.
        if (mMoreWindow == null) {
            mMoreWindow = MoreWindow(
                mActivity, if (mFolderIdList.size == 0) 0 else mFolderIdList[mFolderIdList.size - 1]
            )
            mMoreWindow!!.init()
        }
        mMoreWindow!!.showMoreWindow(view, 100)
    }

    /**
     * Sends the request that matches the page source, using the current paging fields; results
     * come back through the observers in initData. Search and unlisted pages send nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList() {
        //已经加入团队列表
        when (mFromPager) {
            PageFrom.MyFileFragment -> {
                // The my-file page also loads joined teams on non-enterprise builds, or the unread
                // notice count otherwise.
                if (!CommonFunUtil.isEnterprise()) {
                    mTeamViewModel.teamJoinedPackets(
                        mPageNum, mPageSize,
                        mContext
                    )
                } else {
                    //获取未读通知
                    mViewModel.getUnReadNoticeNum(mContext)
                }
                //获取文件列表
                mViewModel.getFilesInFolder(
                    0,
                    0,
                    mPageNum,
                    mPageSize,
                    mSortField,
                    sortWay,
                    mContext
                )
            }
            PageFrom.FocusFileFragment -> {
                mViewModel.getFocusList(
                    0, mFromIndex, mSortField, mContext
                )
            }
            PageFrom.TheLastFragment -> {
                // Recent files page by size and offset, and the local-file header is refreshed on
                // every call.
                mViewModel.getFileAccess(
                    mPageSize, mFromIndex, 0,
                    mContext
                )
                localFileUI()
            }
            PageFrom.ShareFileFragment -> {
                // A null cursor asks for the first page of files others shared.
                mViewModel.getOthersShareFiles(
                    mNextMark, mSortField, mContext
                )
            }
            PageFrom.ShareFileFragmentOther -> {
                mViewModel.getAllMyShareFiles(mPageNum, mSortField, mContext)
            }
            // Requests both the folder's rows and its own info, which decides whether the add-file
            // button appears.
            PageFrom.FolderActivity -> {
                //进入文件夹时获取文件夹中的文件列表
                mViewModel.getFilesInFolder(
                    0,
                    mFolderIdList[mFolderIdList.size - 1],
                    mPageNum,
                    mPageSize,
                    mSortField,
                    sortWay,
                    mContext
                )
                //获取当前文件夹信息
                mViewModel.getFileInfo(
                    mFolderIdList[mFolderIdList.size - 1],
                    mContext
                )
            }
            // Collection pages send no paging values and fill the list through
            // myCollectFolderLiveData.
            PageFrom.CollectFolderToContribute -> {
                mViewModel.myMsBoxToContribute(mContext)
            }
            PageFrom.CollectFolderToReview -> {
                mViewModel.myMsBoxToReview(mContext)
            }
            PageFrom.CollectFolderToCopy -> {
                mViewModel.myCollectFolderToCopy(mContext)
            }
            PageFrom.EnterPrisePubActivity -> {
                //获取当前文件夹的信息，以及文件夹中的文件列表
                mViewModel.getFilesInFolder(
                    0, mFolderIdList[mFolderIdList.size - 1],
                    mPageNum, mPageSize, mSortField, sortWay,
                    mContext
                )
                mViewModel.getFileInfo(
                    mFolderIdList[mFolderIdList.size - 1],
                    mContext
                )
            }
            PageFrom.TeamFileActivity -> {
                //获取当前文件夹的信息，以及文件夹中的文件列表
                mViewModel.getFilesInFolder(
                    0, mFolderIdList[mFolderIdList.size - 1],
                    mPageNum, mPageSize, mSortField, sortWay,
                    mContext
                )
                mViewModel.getFileInfo(
                    mFolderIdList[mFolderIdList.size - 1],
                    mContext
                )
            }
            PageFrom.EmailBoxFileActivity -> {
                //获取当前文件夹的信息，以及文件夹中的文件列表
                mViewModel.getFilesInFolder(
                    0, mFolderIdList[mFolderIdList.size - 1],
                    mPageNum, mPageSize, mSortField, sortWay,
                    mContext
                )
                mViewModel.getFileInfo(
                    mFolderIdList[mFolderIdList.size - 1],
                    mContext
                )
            }
            else -> {
            }
        }
    }

    //退出多选并刷新列表
    private fun chooseFilePop() {
        // Leaves select mode, zeroes the top bar and reloads from the first page.
        mBatchPopupWindow!!.dismiss()
        mSelectModelPopupWindow!!.dismiss()
        if (createImageTag) {
            mBinding!!.createFileImage.visibility = View.VISIBLE
        }
        mAdapter!!.isSelectFlag = false
        isChooseAll(false)
        mSelectModelPopupWindow!!.setSelectCounts(0)
        mSelectModelPopupWindow!!.setRightText(false)
        mPageNum = 1
        mFromIndex = 0
        moreSelectCount = 0
        mNextMark = null
        updateList()

    }

    /**
     * 底部弹繁:批量复制，批量移动，批量下载
     *
     * @param select true全选，false清除
     */
    private fun isChooseAll(select: Boolean) {
        // Recounts from scratch over every loaded row. Rows with fileId 0 are skipped and keep
        // their flag; rows whose sourceType equals "application" are forced to unselected.
        mSelectCount = 0
        mMoveFalseCount = 0
        mDownloadFalseCount = 0
        mCreateFolderFalseCount = 0
        mDeleteFalseCount = 0
        for (fileItem in mAdapter!!.data) {
            //入团申请单不需要选中
            if (fileItem.fileId == 0L) {
                continue
            }
            if (!YZStringUtil.isEmpty(fileItem.sourceType) && fileItem.sourceType == "application") {
                fileItem.selected = false
                continue
            }
            fileItem.selected = select
            if (select) {
                mSelectCount++
            }
            // Blockers are counted only when selecting, so clearing leaves every counter at zero
            // and enables every batch action.
            if (select && fileItem.fileId > 0) {
                if (!FileActionUtil.canMove(fileItem) || fileItem.isSharing == 1) {
                    mMoveFalseCount++
                }
                if (!FileActionUtil.canDownLoad(fileItem)) {
                    mDownloadFalseCount++
                }
                if (!FileActionUtil.canCopy(fileItem)) {
                    mCreateFolderFalseCount++
                }
                if (mFromPager != PageFrom.ShareFileFragment
                    && !FileActionUtil.canDelete(fileItem) && mFromPager != PageFrom.TheLastFragment
                ) {
                    mDeleteFalseCount++
                }
            }
        }
        if (!select) {
            mSelectCount = 0
        }
        mAdapter!!.notifyDataSetChanged()
        // Pushes the fresh counts to the batch bar and the select-all state to the top bar.
        mBatchPopupWindow!!.referesh(
            mFromPager.name,
            mSelectCount,
            mMoveFalseCount == 0,
            mDownloadFalseCount == 0,
            mCreateFolderFalseCount == 0,
            mDeleteFalseCount == 0
        )
        mSelectModelPopupWindow!!.setRightText(select)
        mAllSelected = select
        mSelectModelPopupWindow!!.setSelectCounts(mSelectCount)
    }

    @SuppressLint("SetTextI18n")
    private fun localFileUI() {
        YZPermissionUtil.readwriteRxpermission(mActivity, false
        ) {
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val localFileList = YoZoDataBase.getInstance().localFileDao()
                    .queryAllSync(UserCache.getCurrentUser().userId)
                if (localFileList != null && localFileList.size > 0) {
                    // When records exist, the header shows the first record the DAO returns;
                    // otherwise the local-file row is hidden.
                    mCommonHeadBinding!!.clLocalFile.visibility = View.VISIBLE
                    mCommonHeadBinding!!.clLocalFile.setOnClickListener(object : OnMultiClickListener() {
                        override fun onMultiClick(v: View?) {
                            // Tapping hides the new-file badge before handing off to
                            // LocalFileClickListener.
                            mCommonHeadBinding!!.tvNum.visibility = View.GONE
                            LocalFileClickListener(this@BaseFileListFragment).onMultiClick(v)
                        }
                    })
                    val localFileChoose = localFileList[0]

                    // Name, size and time come from the file on disk. A path with no file gives
                    // length 0 and lastModified 0.
                    val localFile = File(localFileChoose.filePath)
                    mCommonHeadBinding!!.tvFileName.text = localFile.name
                    val fileSize = CommonFunUtil.sizeToString(localFile.length())
                    val updateTime = YZDateUtils.getLongToFormatDate3(
                        localFile.lastModified(),
                        "MM-dd HH:mm"
                    )
                    // Detail line: modification time, source label from FileUtil, then the size.
                    mCommonHeadBinding!!.tvFileDetail.text =
                        updateTime + "      来自" + FileUtil.getFileWay(localFileChoose.fileWay) + "      " + fileSize
                    //显示最新文件数量
                    if (MainActivity.getNewFileNum() == 0) {
                        mCommonHeadBinding!!.tvNum.visibility = View.GONE
                    } else {
                        mCommonHeadBinding!!.tvNum.visibility = View.VISIBLE
                        if (MainActivity.getNewFileNum() < 99) {
                            mCommonHeadBinding!!.tvNum.text = "" + MainActivity.getNewFileNum()
                        } else {
                            mCommonHeadBinding!!.tvNum.text = "99"
                        }
                    }
                } else {
                    mCommonHeadBinding!!.clLocalFile.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Set this before initEvent runs to receive finishInitData.
     */
    fun setBaseFileFragmentListener(baseFileFragmentListener: BaseFileFragmentCallback) {
        mListener = baseFileFragmentListener
    }

    /**
     * Chosen at construction. It selects the request in updateList, the header, the batch bar type
     * and the paging style.
     */
    enum class PageFrom {
        MyFileFragment,//我的文件
        TheLastFragment,//最近
        ShareFileFragment,//他人分享给我的文件
        ShareFileFragmentOther,//我分享出去的文件
        FocusFileFragment,//关注文件
        FolderActivity,//企业文件（个人、专人上传）、其他人分享文件文件夹
        TeamFileActivity,//团队文件夹
        EmailBoxFileActivity,//投件箱文件
        CollectFolderToContribute,//投稿
        CollectFolderToCopy,//收藏：转存
        CollectFolderToReview,//投审稿

        SearchFileActivity,//搜索文件
        EnterPrisePubActivity,

    }

    /**
     * onRefreshListener fires on every pull-down, onLoadMoreListener only on the search page, and
     * finishInitData at the end of initEvent.
     */
    interface BaseFileFragmentCallback {
        fun onRefreshListener()
        fun onLoadMoreListener()
        fun finishInitData()
    }

    /**
     * Delivered on the main thread. A REFRESH_FILE_LIST message resets all three paging cursors
     * and reloads; other messages are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null && !YZStringUtil.isEmpty(messageEvent.message)) {
            when (messageEvent.message) {
                "REFRESH_FILE_LIST" -> {
                    // moreSelectCount is not reset here, because the observer resets it when the
                    // first-page response arrives.
                    mFromIndex = 0
                    mNextMark = null
                    mPageNum = 1
                    updateList()
                }
            }
        }
    }

}
