/*
 * Runs a file-name search screen in which a BaseFileListFragment shows the results and this
 * activity sends queries through that fragment's view model. Each text change restarts a 500 ms
 * Timer, whose task posts message 1 to a main-looper Handler; the handler either clears the list
 * for empty input or starts a first-page search. Responses arrive on getSearchFileListViewModel,
 * where mIsRefresh picks replace-or-append and mNextMark carries the paging cursor.
 * Pull-to-refresh, load-more and a sticky REFRESH_FILE_LIST event send the same request.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivitySearchfileBinding
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import com.umeng.analytics.MobclickAgent

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索文件
 */
class SearchFileActivity : BaseActivity<ActivitySearchfileBinding>() {
    var mBaseFileFragment: BaseFileListFragment? = null
    private var mDirId: Long = 0
    /**
     * Paging cursor from the last successful response; "" requests the first page, and an empty
     * value at load-more time ends paging.
     */
    var mNextMark: String? = ""
    /**
     * Set before every first-page request; the observer reads and clears it to choose setList plus
     * finishRefresh, or addData plus the loadMore calls.
     */
    var mIsRefresh = false

    override fun getViewBinding(savedInstanceState: Bundle?) =
        ActivitySearchfileBinding.inflate(layoutInflater)

    override fun initData() {
        EventBus.getDefault().register(this)
        // Defaults to 0 when the extra is absent; passed with every search request.
        mDirId = intent.getLongExtra("dirId", 0)
        mBaseFileFragment =
            BaseFileListFragment(BaseFileListFragment.PageFrom.SearchFileActivity)
        // commit() is asynchronous, so the callback listener is installed right after the
        // transaction is queued.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_list, mBaseFileFragment!!).commit()
        initBaseFileList()
        MobclickAgent.onEvent(this, "file_search")
    }

    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Empty input sends no request: it empties the adapter and shows the empty
                    // layout instead.
                    if (mBinding!!.searchEdittext.getmEditText().text.toString().isEmpty()) {
                        mBinding!!.resultCount.visibility = View.GONE
                        mBaseFileFragment!!.mAdapter!!.data.clear()
                        mBaseFileFragment!!.mAdapter!!.notifyDataSetChanged()
                        mBaseFileFragment!!.mBinding!!.emptyLayout.visibility = View.VISIBLE
                        mBinding!!.resultCount.visibility = View.GONE
                    } else {
                        // A new query always restarts paging: the cursor is reset and the refresh
                        // flag makes the observer replace the list.
                        mIsRefresh = true
                        mNextMark = ""
                        mBaseFileFragment!!.mViewModel.postSearchFileByName(
                            mBinding!!.searchEdittext.getmEditText().text.toString(),
                            mDirId, mNextMark, mContext
                        )
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * 键盘控制定时操作
     */
    private var searchTimer = Timer()


    override fun initEvent() {
        mBinding!!.cancelLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (YZKeyboardUtil.isSoftShowing(mActivity)) {
                    YZKeyboardUtil.closeKeyboard(mActivity)
                } else {
                    YZActivityUtil.finish(mContext)
                }
            }
        })
        mBinding!!.searchEdittext.getmEditText().addTextChangedListener(object : TextWatcher {
            var textLength = 0
            var selectionEnd = 0
            var mMaxLength = 20
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // textLength ends up as the field's full length, because the value computed here
                // is overwritten two lines below.
                textLength = before + count
                // Moving the cursor to the end makes selectionEnd in afterTextChanged point past
                // the last character.
                mBinding!!.searchEdittext.getmEditText().setSelection(mBinding!!.searchEdittext.getmEditText().length())
                textLength = mBinding!!.searchEdittext.getmEditText().length()
                // A cancelled Timer cannot be scheduled again, so a new one is made on each
                // change; keystrokes at 0, 300 and 600 ms leave only the last task, which fires at
                // 1100 ms.
                searchTimer.cancel()
                searchTimer = Timer()
                searchTimer.schedule(object : TimerTask() {
                    override fun run() {
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }
                }, 500)
            }

            override fun afterTextChanged(s: Editable) {
                // Example: with 21 characters and the cursor at 21, s.delete(20, 21) trims the
                // text back to the first 20 characters.
                if (textLength > mMaxLength) {
                    selectionEnd = mBinding!!.searchEdittext.getmEditText().selectionEnd
                    s.delete(mMaxLength, selectionEnd)
                }
            }
        })
    }

    private fun initBaseFileList() {

        mBaseFileFragment!!.setBaseFileFragmentListener(object :
            BaseFileListFragment.BaseFileFragmentCallback {
            @SuppressLint("SetTextI18n")
            override fun finishInitData() {
                mBaseFileFragment!!.mBinding!!.emptyLayout.visibility = View.VISIBLE
                // Attached only when the fragment reports finishInitData, so results are not
                // observed before the fragment is ready.
                mBaseFileFragment!!.mViewModel.getSearchFileListViewModel.observe(this@SearchFileActivity)
                {
                    when {
                        it.dataState == DataState.STATE_SUCCESS -> {
                            // Stored even when empty, which makes the next load-more call
                            // loadMoreEnd instead of sending a request.
                            mNextMark = it.data!!.nextMark
                            if (mIsRefresh) {
                                mIsRefresh = false
                                mBaseFileFragment!!.mBinding!!.swipeLayout.finishRefresh()
                                mBaseFileFragment!!.mAdapter!!.setList(it.data!!.items)
                            } else {
                                mBaseFileFragment!!.mAdapter!!.addData(it.data!!.items)
                                mBaseFileFragment!!.mAdapter!!.loadMoreModule.loadMoreComplete()
                            }
                            // The count is the number of items loaded so far, so two pages of 20
                            // items show 40.
                            if (mBaseFileFragment!!.mAdapter!!.data.size > 0) {
                                mBaseFileFragment!!.mBinding!!.emptyLayout.visibility = View.GONE
                                mBinding!!.resultCount.visibility = View.VISIBLE
                                mBinding!!.resultCount.text =
                                    "共找到" + mBaseFileFragment!!.mAdapter!!.data.size + "条相关结果"
                            } else {
                                mBaseFileFragment!!.mBinding!!.emptyLayout.visibility = View.VISIBLE
                                mBinding!!.resultCount.visibility = View.GONE
                            }
                        }
                        else -> {
                            // On failure the list is kept; only the spinner or the load-more
                            // footer is reset.
                            if (mIsRefresh) {
                                mIsRefresh = false
                                mBaseFileFragment!!.mBinding!!.swipeLayout.finishRefresh()
                            } else {
                                mBaseFileFragment!!.mAdapter!!.loadMoreModule.loadMoreFail()
                            }
                        }
                    }
                }
            }

            override fun onRefreshListener() {
                mNextMark = ""
                mIsRefresh = true
                // The cursor and flag are reset before the check, and an empty box just stops the
                // spinner without a request.
                if (mBinding!!.searchEdittext.text.toString().length > 0) {
                    mBaseFileFragment!!.mViewModel.postSearchFileByName(
                        mBinding!!.searchEdittext.text.toString(),
                        mDirId, mNextMark, mContext
                    )
                } else {
                    mBaseFileFragment!!.mBinding!!.swipeLayout.finishRefresh()
                }
            }

            override fun onLoadMoreListener() {
                // An empty cursor means no further page; otherwise mIsRefresh stays false, so the
                // results are appended.
                if (YZStringUtil.isEmpty(mNextMark)) {
                    mBaseFileFragment!!.mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    mBaseFileFragment!!.mViewModel.postSearchFileByName(
                        mBinding!!.searchEdittext.text.toString(),
                        mDirId, mNextMark, mContext
                    )
                }
            }
        })
    }


    override fun onDestroy() {
        // Cancelling the timer and dropping queued messages stops a pending search from touching
        // views after destruction.
        searchTimer.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        // isRegistered guards against unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this@SearchFileActivity))
            EventBus.getDefault().unregister(this@SearchFileActivity)
    }

    /**
     * Sticky, so a REFRESH_FILE_LIST event posted before the register call in initData is still
     * delivered on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null && !YZStringUtil.isEmpty(messageEvent.message)) {
            when (messageEvent.message) {
                "REFRESH_FILE_LIST" -> {
                    // With no query there is nothing to refresh; otherwise it reloads the first
                    // page of the current search.
                    if (mBinding!!.searchEdittext.text.toString().isNullOrEmpty()) {
                        return
                    }
                    mIsRefresh = true
                    mNextMark = ""
                    mBaseFileFragment!!.mViewModel.postSearchFileByName(
                        mBinding!!.searchEdittext.text.toString(),
                        mDirId, mNextMark, mContext
                    )
                }
            }
        }
    }
}
