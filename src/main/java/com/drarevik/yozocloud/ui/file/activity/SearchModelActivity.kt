/*
 * Runs a template search screen that shows the current user's saved search history as wrapping
 * chips, and replaces it with a result list once a search runs. initData reads the model type and
 * folder id from the intent, builds the flexbox history list and loads it. initEvent relies on the
 * adapter created there, and routes the keyboard search action and chip taps into searchModel.
 * searchModel switches which container is visible, reuses a single TemplateListFragment and can
 * record the term. A sticky EventBus message closes the screen; the subscription is added in
 * initData and removed in onDestroy.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.YoZoDataBase
import cn.db.model.SearchHistoryInfo
import cn.renvotor.MessageEvent
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivitySearchModelBinding
import com.drarevik.yozocloud.ui.file.adapter.SearchModelAdapter
import com.drarevik.yozocloud.ui.file.fragment.TemplateListFragment
import com.drarevik.yozocloud.widget.WarnningDialog

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchModelActivity : BaseActivity<ActivitySearchModelBinding>() {
    /**
     * Both extras fall back to 0 when the intent does not carry them, and both are passed
     * unchanged into the result fragment.
     */
    private var mModelType = 0
    private var mFolderId = 0L

    var searchModelAdapter: SearchModelAdapter? = null

    private var mTemplateListFragment: TemplateListFragment? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivitySearchModelBinding {
        return ActivitySearchModelBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Registering here means a sticky CLOSE_MODEL_PAGE posted before this screen opened is
        // delivered right away and finishes it.
        EventBus.getDefault().register(this)
        mModelType = intent.getIntExtra("modelType", 0)
        mFolderId = intent.getLongExtra("folderId", 0)

        val layoutManager = FlexboxLayoutManager(this)
        //设置主轴排列方式
        layoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        layoutManager.flexWrap = FlexWrap.WRAP
        //设置项目对齐方式
        layoutManager.alignItems = AlignItems.STRETCH

        mBinding!!.searchEdittext.requestFocus()
        searchModelAdapter = SearchModelAdapter(R.layout.item_search_model)
        mBinding!!.searchHistoryRecycler.layoutManager = layoutManager
        mBinding!!.searchHistoryRecycler.adapter = searchModelAdapter

        // When history exists it is shown and the result container is hidden; with no history, the
        // empty result container is shown instead.
        initHistoryRecycler()
    }

    override fun initEvent() {
        mBinding!!.clDeleteHistory.setOnClickListener {
            val warnningDialog = WarnningDialog(mContext, "确定要清除搜索记录吗？", "清除记录")
            warnningDialog.setQueDingClickListener {
                YoZoDataBase.getInstance().searchHistoryInfoDao()
                    .delete(UserCache.getCurrentUser().userId)
                mBinding!!.clSearchHistory.visibility = View.GONE
                mBinding!!.selectModelList.visibility = View.VISIBLE
                // The adapter's list is cleared in place so chips reflect the deleted rows.
                searchModelAdapter!!.data.clear()
                warnningDialog.dismiss()
            }
            warnningDialog.show()
        }

        mBinding!!.searchEdittext.getmEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only an emptied box reloads history, so clearing the field brings back the chips,
            // including terms saved by earlier searches.
            override fun afterTextChanged(text: Editable?) {
                if (text!!.toString().isEmpty()) {
                    initHistoryRecycler()
                }
            }
        })

        mBinding!!.searchEdittext.getmEditText().setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                YZKeyboardUtil.hideInputMethod(mBinding!!.searchEdittext)
                // When offline the action does nothing. A whitespace-only query still passes the
                // emptiness check below.
                if (CheckNetworkUtil.checkNetWork(mContext)) {
                    if (mBinding!!.searchEdittext.text.toString().isNotEmpty()) {
                        searchModel(mBinding!!.searchEdittext.text.toString(),true)
                    }
                }
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        }


        searchModelAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                if (CheckNetworkUtil.checkNetWork(mContext)) {
                    // A tapped chip searches again with needInsert false, so tapping a chip does
                    // not store the same term a second time.
                    val historyName = searchModelAdapter!!.data[position].historyName
                    searchModel(historyName, needInsert = false)
                }
            }
        })
    }

    private fun initHistoryRecycler() {
        val list = ArrayList<SearchHistoryInfo>()
        list.addAll(
            YoZoDataBase.getInstance().searchHistoryInfoDao()
                .queryAllSync(UserCache.getCurrentUser().userId)
        )

        if (list.size > 0) {
            // History is capped at ten chips: with 14 stored rows, subList(0,10) shows the first
            // ten in the order the DAO returns them.
            if (list.size>10){
                searchModelAdapter!!.setList(list.subList(0,10))
            }else{
                searchModelAdapter!!.setList(list)
            }

            mBinding!!.clSearchHistory.visibility = View.VISIBLE
            mBinding!!.selectModelList.visibility = View.GONE
        } else {
            mBinding!!.clSearchHistory.visibility = View.GONE
            mBinding!!.selectModelList.visibility = View.VISIBLE
        }
    }

    private fun searchModel(keyword: String,needInsert: Boolean) {
        // Writing the keyword back fills the box when a chip is tapped; the text is not empty, so
        // the watcher does not reload history.
        mBinding!!.searchEdittext.getmEditText().setText(keyword)
        mBinding!!.clSearchHistory.visibility = View.GONE
        mBinding!!.selectModelList.visibility = View.VISIBLE

        // The fragment is created and attached only on the first search; later searches set its
        // keyword and ask it to refresh instead of replacing it.
        if (mTemplateListFragment == null) {
            mTemplateListFragment = TemplateListFragment(mFolderId, "", keyword, 4, mModelType, 0)
            supportFragmentManager.beginTransaction()
                .replace(R.id.select_model_list, mTemplateListFragment!!)
                .commit()
        } else {
            mTemplateListFragment!!.mKeyWord = keyword
            mTemplateListFragment!!.updateList()
        }
        // Only searches typed and confirmed from the keyboard are saved.
        if (needInsert) {
            YoZoDataBase.getInstance().searchHistoryInfoDao()
                .insert(SearchHistoryInfo(keyword))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if the subscription from initData is still active.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Null events and events with an empty message are ignored; only the exact
        // CLOSE_MODEL_PAGE text closes the screen.
        if (null == event || YZStringUtil.isEmpty(event.message)) return
        if (event.message == "CLOSE_MODEL_PAGE") {
            finish()
        }
    }
}
