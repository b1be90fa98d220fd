/*
 * Shows the files that match a list of tags passed in the launching intent, and routes taps on
 * them. initData reads the tags, wires up the list and pull-to-refresh, observes the view model's
 * tag-search LiveData and then fires the first request through initHttp. Every request opens a
 * progress dialog that the observer closes when a success or error state arrives. initEvent
 * dereferences mAdapter, so it needs initData to have run first. A sticky EventBus message with
 * one specific text reruns the search, and the registration is dropped in onDestroy.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.OnMultiItemChildClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZProgressDialogWork

import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.contants.ResultCode
import com.drarevik.yozocloud.databinding.ActivityTagsearchresultBinding
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxFileActivity
import com.drarevik.yozocloud.ui.file.adapter.SearchFileAdapter
import com.drarevik.yozocloud.ui.file.network.model.TagListModel
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.file.widget.FileComparator
import com.drarevik.yozocloud.ui.team.activity.TeamFileActivity
import com.drarevik.yozocloud.utils.OpenFileUtils
import com.drarevik.yozocloud.widget.FileWorkPopupWindow

import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

// 标签搜索结果
class TagSearchResultActivity : BaseActivity<ActivityTagsearchresultBinding>() {

    private var mAdapter: SearchFileAdapter? = null
    /**
     * initHttp reads this with !!, so the intent must carry a "tags" extra.
     */
    private var mTags: List<TagListModel>? =null

    private val mViewModel by viewModel<FileViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityTagsearchresultBinding {
        return ActivityTagsearchresultBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Paired with the guarded unregister in onDestroy so this activity stops receiving update
        // messages once it is destroyed.
        EventBus.getDefault().register(this)
        mTags = intent.getSerializableExtra("tags") as List<TagListModel>?
        mAdapter = SearchFileAdapter()
        mBinding!!.resultListview.layoutManager = LinearLayoutManager(mContext)
        mBinding!!.resultListview.adapter = mAdapter
        // Pull-to-refresh repeats the same tag search, and the observer later ends the refresh
        // animation.
        mBinding!!.swipeLayout.setOnRefreshListener {
            initHttp()
        }

        // Only the success and error states are handled. Any other state leaves the progress
        // dialog and the refresh animation running.
        mViewModel.searchTagFileLiveData.observe(this) { resp ->
            if (resp.dataState==DataState.STATE_SUCCESS){
                YZProgressDialogWork.getInstance.closeProgressDialog()
                mBinding!!.swipeLayout.finishRefresh(true)

                (resp.data as MutableList<FileInfo>).apply {
                    // Sorts the returned list in place, before it is handed to the adapter, so the
                    // displayed order follows FileComparator(0) rather than server order.
                    Collections.sort(this, FileComparator(0))
                    mAdapter!!.setList(this)

                    // For example, 3 hits hide the empty view and show the count text with 3. An
                    // empty list shows the empty view and hides the count.
                    if (size>0){
                        mBinding!!.emptyLayout.visibility=View.GONE
                        mBinding!!.reslutCountText.visibility=View.VISIBLE
                        mBinding!!.reslutCountText.text="共找到${size}条相关结果"
                    }else{
                        mBinding!!.emptyLayout.visibility=View.VISIBLE
                        mBinding!!.reslutCountText.visibility=View.GONE
                    }
                }

            }else if (resp.dataState==DataState.STATE_ERROR){
                YZProgressDialogWork.getInstance.closeProgressDialog()
                // The server error code is turned into a readable message by ResultCode. The
                // refresh is then finished as failed.
                YZToastUtil.showMessage(this@TagSearchResultActivity,ResultCode.PomeloErrorString(resp.errorCode))
                mBinding!!.swipeLayout.finishRefresh(false)

            }
        }

        initHttp()
    }

    override fun initEvent() {
        mAdapter!!.setOnItemClickListener(object :
            OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // When checkNetWork returns false, the tap only shows a toast and navigates
                // nowhere.
                if (CheckNetworkUtil.checkNetWork(this@TagSearchResultActivity)) {
                    val fileInfo = mAdapter!!.data[position]
                    // 2 表示文件夹
                    if (fileInfo.type == 2) {
                        // Folders are routed three ways. Team-marked folders go to
                        // TeamFileActivity with only id and name. Otherwise manuscriptBoxMark 1
                        // selects EmailBoxFileActivity, and anything else selects FolderActivity,
                        // both with the whole FileInfo.
                        if (fileInfo.isTeamMark) {
                            val intent = Intent(this@TagSearchResultActivity, TeamFileActivity::class.java)
                            intent.putExtra("fileId", fileInfo.fileId)
                            intent.putExtra("name", fileInfo.name)
                            startActivity(intent)
                        } else {
                            val intent = if (fileInfo.manuscriptBoxMark==1) {
                                Intent(this@TagSearchResultActivity, EmailBoxFileActivity::class.java)
                            } else {
                                Intent(this@TagSearchResultActivity, FolderActivity::class.java)
                            }
                            intent.putExtra("fileInfo", fileInfo)
                            startActivity(intent)
                        }
                    } else {
                        // Non-folder items are opened by OpenFileUtils, with this activity's name
                        // passed as the source tag.
                        OpenFileUtils.getInstance().openFile(
                            this@TagSearchResultActivity,
                            fileInfo,
                            "TagSearchResultActivity"
                        )
                    }
                } else {
                    YZToastUtil.showMessage(this@TagSearchResultActivity, "点击过快请稍后点击哦~")
                }
            }
        })
        mAdapter!!.setOnItemChildClickListener(object : OnMultiItemChildClickListener() {
            override fun onMultiChildItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // Opens the per-file action popup for the tapped child view. Without network,
                // nothing happens.
                if (CheckNetworkUtil.checkNetWork(mContext)) {
                    val fileInfo = mAdapter!!.data[position]
                    FileWorkPopupWindow(mContext,fileInfo,"TagSearchResultActivity").show()
                }
            }
        })
    }

    private fun initHttp() {
        YZProgressDialogWork.getInstance.showProgressDialog(this)
        // Each tag id is converted with toInt; for example, tags with ids 4 and 9 send [4, 9].
        val ids=ArrayList<Int>()
        for (tagListModel in mTags!!){
            ids.add(tagListModel.id.toInt())
        }
        mViewModel.searchTagFile(ids,mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 收到更新消息后刷新页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event == null) {
            return
        }
        // Blank or whitespace-only messages are ignored, and only this exact text triggers a
        // reload. Because the subscription is sticky, a matching message posted earlier is
        // delivered when register runs.
        if (!YZStringUtil.isEmpty(event.message.trim { it <= ' ' })) {
            if (event.message == "UPDATE_TAG_SEARCH_RESULT_ACTIVITY") {
                initHttp()
            }
        }
    }

}
