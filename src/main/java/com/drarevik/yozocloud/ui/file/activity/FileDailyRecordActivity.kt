/*
 * Shows a paged, searchable and filterable list of log records for the file passed in through the
 * intent. initData sets up the list and adapter, sends the first request and observes the
 * FileViewModel result LiveData. initEvent hooks up search, pull-to-refresh, load-more and the
 * filter popup. Every path leads to initHttp, which sends the shared state (search text, selected
 * filter index, mPageNum) with a fixed page size of 30. The observer then replaces the list when
 * mPageNum is 1 and appends to it otherwise, so any action that changes the query resets mPageNum
 * to 1 before calling initHttp.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZKeyboardUtil
import cn.zalrefen.YZProgressDialogWork
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityFiledailyrecordBinding
import com.drarevik.yozocloud.databinding.EmptySearchContentBinding
import com.drarevik.yozocloud.databinding.PopupwindowDailyrecordLayoutBinding
import com.drarevik.yozocloud.ui.file.adapter.FileDailyRecordAdapter
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FileDailyRecordActivity : BaseActivity<ActivityFiledailyrecordBinding>() {

    private val mViewModel by viewModel<FileViewModel>()

    private var fileInfo: FileInfo? = null
    /**
     * Index of the chosen filter row in the popup, 0 to 3, sent as-is with each request; 0 matches
     * the row highlighted first in initPopupWindow.
     */
    private var selected = 0

    private var mPopupWindow: PopupWindow? = null
    private var adapter: FileDailyRecordAdapter? = null

    /**
     * Inflated once and reused as the adapter's empty view for both empty results and errors.
     */
    private var mEmptySearchContentBinding: EmptySearchContentBinding? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFiledailyrecordBinding {
        return ActivityFiledailyrecordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Stays null if the extra is missing, and then initHttp returns without sending a request.
        fileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?

        mBinding!!.dailyrecordListview.layoutManager = LinearLayoutManager(this)

        mEmptySearchContentBinding = EmptySearchContentBinding.inflate(layoutInflater)
        adapter = FileDailyRecordAdapter()
        mBinding!!.dailyrecordListview.adapter = adapter

        mBinding!!.swipeLayout.setOnRefreshListener { initHttp() }

        initHttp()

        initPopupWindow()

        // The spinner and the refresh indicator are both cleared first, so they stop whether the
        // response succeeded or failed.
        mViewModel.fileDailyListLiveData.observe(this) { resp ->
            mBinding!!.swipeLayout.finishRefresh()
            YZProgressDialogWork.getInstance.closeProgressDialog()
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // Stored for the load-more listener, which compares it with mPageNum to decide
                // when the last page has been reached.
                mTotalPages = resp.data!!.totalPages
                // Page 1 means a fresh query (first load, refresh, search or filter change), so
                // the rows are replaced rather than appended.
                if (mPageNum == 1) {
                    mBinding!!.swipeLayout.finishRefresh()
                    adapter!!.setList(resp.data!!.list)
                } else {
                    adapter!!.addData(resp.data!!.list!!)
                    adapter!!.loadMoreModule.loadMoreComplete()
                }
                // Checked after merging, so the empty view appears only when the adapter holds no
                // rows at all.
                if (adapter!!.data.isEmpty()) {
                    adapter!!.setEmptyView(mEmptySearchContentBinding!!.root)
                }
            } else if (resp.dataState == DataState.STATE_ERROR) {
                // On error the previous rows are cleared so that the empty view shows in their
                // place.
                adapter!!.setList(null)
                adapter!!.setEmptyView(mEmptySearchContentBinding!!.root)
            }
        }

    }

    override fun initEvent() {
        // Only the IME search action starts a query; returning false for other actions lets the
        // editor handle them as usual.
        mBinding!!.searchEdittext.getmEditText().setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                YZKeyboardUtil.hideInputMethod(mBinding!!.searchEdittext);
                mPageNum = 1
                initHttp()
                return@setOnEditorActionListener true
            }
            false
        }

        mBinding!!.chooseLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                ShowPopWindow(view)
            }
        })

        mBinding!!.swipeLayout.setOnRefreshListener {
            mPageNum = 1
            initHttp()
            // Ends any pending load-more so the footer does not stay in its loading state while
            // page 1 reloads.
            adapter!!.loadMoreModule.loadMoreComplete()
        }
        adapter!!.loadMoreModule.setOnLoadMoreListener {
            // Example: with mTotalPages 3, a trigger on page 3 ends loading, and a trigger on page
            // 2 moves to page 3 and requests it. While mTotalPages is still 0, before any success,
            // the first trigger ends loading at once.
            if (mPageNum >= mTotalPages) {
                adapter!!.loadMoreModule.loadMoreEnd()
            } else {
                mPageNum++
                initHttp()
            }
        }
    }

    private var mTotalPages = 0
    /**
     * One-based page number; search, refresh and filter changes reset it to 1, and only load-more
     * increases it.
     */
    private var mPageNum = 1
    private var userName: String? = null
    /**
     * 请求网络
     */
    private fun initHttp() {

        // The dialog is shown before the null check, so the early return closes it again;
        // otherwise the observer closes it.
        YZProgressDialogWork.getInstance.showProgressDialog(mContext)

        // The trimmed search text is sent as the user name filter, so an empty box sends an empty
        // string.
        userName = mBinding!!.searchEdittext.text.toString().trim()
        if (fileInfo == null) {
            YZProgressDialogWork.getInstance.closeProgressDialog()
            return
        }
        // 30 is the page size; the response's totalPages, kept in mTotalPages, bounds load-more.
        mViewModel.postLogsForFile(fileInfo!!.fileId, userName!!, selected, mPageNum, 30, mContext)
    }

    /**
     * 筛选窗口
     */
    private fun initPopupWindow() {

        val mPopupWindowView = PopupwindowDailyrecordLayoutBinding.inflate(layoutInflater)
        mPopupWindow = PopupWindow(mPopupWindowView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The initial highlight matches selected = 0, so the popup shows the default filter before
        // any choice is made.
        mPopupWindowView.imageChecked1.visibility = View.VISIBLE
        mPopupWindowView.imageChecked2.visibility = View.GONE
        mPopupWindowView.imageChecked3.visibility = View.GONE
        mPopupWindowView.imageChecked4.visibility = View.GONE
        mPopupWindowView.comparatorText1.setTextColor(resources.getColor(R.color.color_blue))
        mPopupWindowView.comparatorText2.setTextColor(resources.getColor(R.color.color_gray))
        mPopupWindowView.comparatorText3.setTextColor(resources.getColor(R.color.color_gray))
        mPopupWindowView.comparatorText4.setTextColor(resources.getColor(R.color.color_gray))
        mPopupWindow!!.isOutsideTouchable = true
        // With isOutsideTouchable and a background drawable set, a tap outside the popup dismisses
        // it.
        mPopupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.popupwindow_bg))
        // Each of the four rows runs the same steps: it highlights itself and grays the others,
        // stores its index in selected, resets to page 1, requests again, copies its label into
        // chooseValueText and dismisses the popup.
        mPopupWindowView.layoutChecked1.setOnClickListener { view ->
            mPopupWindowView.imageChecked1.visibility = View.VISIBLE
            mPopupWindowView.imageChecked2.visibility = View.GONE
            mPopupWindowView.imageChecked3.visibility = View.GONE
            mPopupWindowView.imageChecked4.visibility = View.GONE
            mPopupWindowView.comparatorText1.setTextColor(resources.getColor(R.color.color_blue))
            mPopupWindowView.comparatorText2.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText3.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText4.setTextColor(resources.getColor(R.color.color_gray))

            selected = 0
            mPageNum = 1
            initHttp()

            mBinding!!.chooseValueText.text = mPopupWindowView.comparatorText1.text.toString()
            mPopupWindow!!.dismiss()
        }

        // Second row, sets selected to 1.
        mPopupWindowView.layoutChecked2.setOnClickListener { view ->
            mPopupWindowView.imageChecked1.visibility = View.GONE
            mPopupWindowView.imageChecked2.visibility = View.VISIBLE
            mPopupWindowView.imageChecked3.visibility = View.GONE
            mPopupWindowView.imageChecked4.visibility = View.GONE
            mPopupWindowView.comparatorText1.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText2.setTextColor(resources.getColor(R.color.color_blue))
            mPopupWindowView.comparatorText3.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText4.setTextColor(resources.getColor(R.color.color_gray))

            selected = 1
            mPageNum = 1
            initHttp()

            mBinding!!.chooseValueText.text = mPopupWindowView.comparatorText2.text.toString()
            mPopupWindow!!.dismiss()
        }

        // Third row, sets selected to 2.
        mPopupWindowView.layoutChecked3.setOnClickListener { view ->
            mPopupWindowView.imageChecked1.visibility = View.GONE
            mPopupWindowView.imageChecked2.visibility = View.GONE
            mPopupWindowView.imageChecked3.visibility = View.VISIBLE
            mPopupWindowView.imageChecked4.visibility = View.GONE
            mPopupWindowView.comparatorText1.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText2.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText3.setTextColor(resources.getColor(R.color.color_blue))
            mPopupWindowView.comparatorText4.setTextColor(resources.getColor(R.color.color_gray))
            selected = 2
            mPageNum = 1

            initHttp()

            mBinding!!.chooseValueText.text = mPopupWindowView.comparatorText3.text.toString()
            mPopupWindow!!.dismiss()
        }

        // Fourth row, sets selected to 3.
        mPopupWindowView.layoutChecked4.setOnClickListener { view ->
            mPopupWindowView.imageChecked1.visibility = View.GONE
            mPopupWindowView.imageChecked2.visibility = View.GONE
            mPopupWindowView.imageChecked3.visibility = View.GONE
            mPopupWindowView.imageChecked4.visibility = View.VISIBLE
            mPopupWindowView.comparatorText1.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText2.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText3.setTextColor(resources.getColor(R.color.color_gray))
            mPopupWindowView.comparatorText4.setTextColor(resources.getColor(R.color.color_blue))
            selected = 3
            mPageNum = 1

            initHttp()

            mBinding!!.chooseValueText.text = mPopupWindowView.comparatorText4.text.toString()
            mPopupWindow!!.dismiss()
        }
    }

    fun ShowPopWindow(view: View?) {
        // Drops the popup below the tapped choose layout; initPopupWindow must have run first,
        // because mPopupWindow is only created there.
        mPopupWindow!!.showAsDropDown(view)
    }
}
