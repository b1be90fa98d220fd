/*
 * Shows the user's tags in a wrapping flex grid, lets the user toggle tags by tapping and narrow
 * them by typing, and opens TagSearchResultActivity with the selected ones. initData registers
 * with EventBus, observes the tag LiveData, requests the tags and creates mAdapter. initEvent
 * attaches listeners to that adapter, so it needs initData to have run first or mAdapter!! throws.
 * Each successful load, whether the first one or one triggered by an "UPDATE_MY_TAG_ACTIVITY"
 * event, replaces the adapter's lists and reapplies the current search text.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.drarevik.yozocloud.databinding.ActivityMytagmanagerBinding
import com.drarevik.yozocloud.ui.file.network.model.TagListModel
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.user.adapter.MyTagAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyTagActivity : BaseActivity<ActivityMytagmanagerBinding>() {

    private val mViewModel: FileViewModel by viewModel()

    private var mAdapter: MyTagAdapter? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityMytagmanagerBinding {
        return ActivityMytagmanagerBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this@MyTagActivity)
        // Only STATE_SUCCESS changes anything, and any other state leaves the shown list as it
        // was. The same data goes into both setList and setmList, and then the filter runs again
        // with the current query, so a reload keeps the user's search applied.
        mViewModel.getAllTagListLiveData.observe(this) {
            if (it.dataState === DataState.STATE_SUCCESS) {
                val data = it.data
                mAdapter!!.setList(data)
                mAdapter!!.setmList(data)
                mAdapter!!.filter.filter(mBinding!!.searchEdittext.text.toString())
            }
        }
        // The result arrives through the observer above.
        mViewModel.getAllTagList(mContext)

        //创建一个设置为水平自动排列的FlexboxLayoutManager ，使标签二次展示
        val layoutManager = FlexboxLayoutManager(this)
        //设置FlexboxLayoutManager的主轴和交叉轴
        layoutManager.flexDirection = FlexDirection.ROW //设置主轴排列方式
        layoutManager.flexWrap = FlexWrap.WRAP //设置是否换行
        // ROW with WRAP lays tags out left to right and starts a new line when a row is full.
        // STRETCH makes the items in one line take that line's height.
        layoutManager.alignItems = AlignItems.STRETCH

        mBinding!!.apply {
            tagRecyclerview.layoutManager = layoutManager
            mAdapter = MyTagAdapter()
            // Shows emptyLayout only when the adapter's current data is empty, for example after a
            // filter that matches nothing. runOnUiThread keeps the visibility change on the main
            // thread.
            mAdapter!!.setRefereshEmptyListener {
                runOnUiThread {
                    if (mAdapter!!.data.size > 0) {
                        emptyLayout.visibility = View.GONE
                    } else {
                        emptyLayout.visibility = View.VISIBLE
                    }
                }
            }
            tagRecyclerview.adapter = mAdapter
        }
    }

    override fun initEvent() {
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                YZKeyboardUtil.hideInputMethod(v)

                // Flips the flag on the model stored in adapter.data, which is the list the search
                // button reads later. The whole list is then redrawn.
                val selected = mAdapter!!.data[position].selected
                mAdapter!!.data[position].selected = !selected
                adapter!!.notifyDataSetChanged()
            }
        })
        mBinding!!.apply {
            searchEdittext.getmEditText().addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Filters by the edit text's full content rather than by s.
                    mAdapter!!.filter.filter(searchEdittext.text.toString() )
                    mAdapter!!.notifyDataSetChanged()
                }

                override fun afterTextChanged(s: Editable) {

                }

            })
            tagSearchTv.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    //收起键盘
                    YZKeyboardUtil.hideInputMethod(v)

                    // Collects the tags with selected set to true, in adapter order. If none are
                    // selected, a toast is shown instead of starting the result screen.
                    val tagList = ArrayList<TagListModel>()
                    for (model in mAdapter!!.data) {
                        if (model.selected)
                            tagList.add(model)
                    }
                    if (tagList.size > 0) {
                        val intent = Intent(this@MyTagActivity, TagSearchResultActivity::class.java)
                        intent.putExtra("tags", tagList)
                        startActivity(intent)
                    } else {
                        YZToastUtil.showMessage(this@MyTagActivity, "你未选择要搜索的标签")
                    }
                }
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The check means nothing is unregistered if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Because the subscription is sticky, an event posted as sticky before register() is still
     * delivered at registration. Null or blank messages are ignored, and only
     * "UPDATE_MY_TAG_ACTIVITY" reloads the tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            if (!YZStringUtil.isEmpty(event.message.trim { it <= ' ' })) {
                if (event.message == "UPDATE_MY_TAG_ACTIVITY") {
                    mViewModel.getAllTagList(mContext)
                }
            }
        }
    }
}
