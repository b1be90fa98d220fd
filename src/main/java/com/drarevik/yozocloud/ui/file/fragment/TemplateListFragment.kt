/*
 * Shows a paged grid of templates loaded through ModelViewModel, with pull-to-refresh and
 * load-more. initData builds the adapter, observes the template list LiveData and then requests
 * the first page, while initEvent wires refresh, load-more and item taps. mPageNum is the shared
 * state: refresh resets it to 1, load-more raises it before requesting, and a failed or offline
 * request lowers it again. Page 1 results replace the list, and later pages are appended. Tapping
 * a template opens its preview page.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import cn.draberex.BaseFragment
import cn.drarilia.MolaConstants
import cn.renladex.beans.DataState
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.UIUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentTemplatelistBinding
import com.drarevik.yozocloud.ui.file.adapter.RecommendModelAdapter
import com.drarevik.yozocloud.ui.file.network.viewmodel.ModelViewModel
import com.drarevik.yozocloud.widget.YoZoWebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class TemplateListFragment(
    var mFolderId: Long,
    var mLabel: String,
    var mKeyWord: String,
    var showType: Int,
    var mModelType: Int,
    var freeType: Int,
) : BaseFragment<FragmentTemplatelistBinding>() {

    //模板列表
    private var mRecommendModelAdapter: RecommendModelAdapter? = null
    /**
     * Taken from pagerSize of the last successful response. It stays 0 until then, so a load-more
     * before any success ends at once.
     */
    private var mTotalPages = 0 //总页数

    var mPageNum = 1 //页数

    private val mViewModel: ModelViewModel by viewModel()

    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?): FragmentTemplatelistBinding {
        return FragmentTemplatelistBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        initAdapter()

        //模板列表
        mViewModel.getTemplateListLiveData.observe(this) {
            //刷新/加载状态恢复
            if (it.dataState == DataState.STATE_SUCCESS) {

                //总页数
                mTotalPages = it.data!!.pagerSize

                // A first-page result replaces the whole list and ends the refresh spinner. Any
                // other page is appended and ends the load-more.
                if (mPageNum == 1) {
                    mBinding!!.swipeLayout.finishRefresh()
                    mRecommendModelAdapter!!.setList(it.data!!.list)
                } else {
                    mRecommendModelAdapter!!.addData(it.data!!.list)
                    mRecommendModelAdapter!!.loadMoreModule.loadMoreComplete()
                }
                // Checked after merging, so the empty view only shows when no page has returned
                // any item.
                if (mRecommendModelAdapter!!.data.size > 0)
                    mBinding!!.emptyLayout.visibility = View.GONE
                else
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
            } else if (mPageNum == 1) {
                mBinding!!.swipeLayout.finishRefresh()
            } else {
                // The page that failed is asked for again on the next load-more.
                mPageNum--
                mRecommendModelAdapter!!.loadMoreModule.loadMoreFail()
            }

        }
        updateList()
    }

    /**
     * 初始化 模板列表适配器
     */
    private fun initAdapter() {
        //模板
        mRecommendModelAdapter = RecommendModelAdapter(R.layout.item_recommend_model, ArrayList())

        val w:Int
        val h:Int

        // Example three-column case: widthPixels 1080 with dip2px returning 180 gives
        // w=(1080-180)/3=300 and h=3000/7=428 by integer division. Example two-column case: with
        // dip2px returning 225, w=855/2=427 and h=2989/10=298. Type 2 sets adapter type 1. Any
        // other type gets a 0×0 item size and no layout manager here.
        when(mModelType){
            // 三列网格
            0 ->{
                w=(resources.displayMetrics.widthPixels-UIUtils.dip2px(mContext,60f)) / 3
                h=(w*10)/7
                mBinding!!.templateRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
                mRecommendModelAdapter!!.mModelType = 0
            }
            // 两列网格
            2 ->{
                w=(resources.displayMetrics.widthPixels-UIUtils.dip2px(mContext,75f)) / 2
                h=(w*7)/10
                mBinding!!.templateRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
                mRecommendModelAdapter!!.mModelType = 1
            }
            else ->{
                w=0
                h=0
            }
        }

        // 根据模板动态设置宽高
        val params = ConstraintLayout.LayoutParams(w, h)
        mRecommendModelAdapter!!.layoutParams = params
        mBinding!!.templateRecyclerView.adapter = mRecommendModelAdapter

    }

    /**
     * Every listener dereferences mRecommendModelAdapter with !!, so initAdapter must already have
     * run.
     */
    override fun initEvent() {
        //刷新
        mBinding!!.swipeLayout.setOnRefreshListener {
            mPageNum = 1
            updateList()
        }
        //加载更多
        mRecommendModelAdapter!!.loadMoreModule.setOnLoadMoreListener {
            // Once the last known page is reached, no request is sent and the footer shows the end
            // state.
            if (mPageNum >= mTotalPages) {
                mRecommendModelAdapter!!.loadMoreModule.loadMoreEnd(false)
            } else {
                mPageNum++
                updateList()
            }
        }

        mRecommendModelAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // Offline taps do nothing. Otherwise the preview URL joins templatePreview, the
                // tapped item's id and mFolderId.
                if (CheckNetworkUtil.checkNetWork(mContext)) {
                    YoZoWebViewActivity.showActivity(
                        mContext,
                        MolaConstants.templatePreview + mRecommendModelAdapter!!.data[position].id + "?folderId=" + mFolderId + "&appfrom=appyocloud"
                    )
                }
            }
        })
    }

    /**
     * 更新 模板列表
     */
    fun updateList() {
        if (CheckNetworkUtil.checkNetWork(mContext)) {
            // Pages hold 12 items. When offline, no request is sent and the refresh or load-more
            // ends as on a failed request.
            mViewModel.getTemplateList(mLabel,mModelType, showType,freeType, mKeyWord, 12, mPageNum, mContext)
        } else if (mPageNum == 1) {
            mBinding!!.swipeLayout.finishRefresh()
        } else {
            mPageNum--
            mRecommendModelAdapter!!.loadMoreModule.loadMoreFail()
        }
    }

}
