/*
 * Shows a template list as three tabs for one folder and model type, and closes itself when it
 * receives the CLOSE_MODEL_PAGE message. initData registers with EventBus, reads modelType and
 * folderId from the intent (both default to 0), then builds three TemplateListFragment instances
 * that differ only in their fourth argument. It binds these fragments, paired by index with three
 * titles, to the ViewPager and tab layout.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.databinding.ActivityFreeareaBinding
import com.drarevik.yozocloud.ui.file.adapter.FreeFragmentAdapter
import com.drarevik.yozocloud.ui.file.fragment.TemplateListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FreeAreaActivity : BaseActivity<ActivityFreeareaBinding>() {

    private val fragmentArray: MutableList<TemplateListFragment> = mutableListOf<TemplateListFragment>()
    private var mModelType = 0
    private var mFolderId = 0L

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFreeareaBinding {
        return ActivityFreeareaBinding.inflate(layoutInflater)
    }

    override fun initEvent() {

    }

    override fun initData() {
        // The subscriber is sticky, so a retained sticky CLOSE_MODEL_PAGE event is delivered as
        // soon as this call registers, which can finish the activity right after it opens.
        EventBus.getDefault().register(this)
        mModelType = intent.getIntExtra("modelType", 0)
        mFolderId = intent.getLongExtra("folderId", 0L)
        val titles: MutableList<String> = mutableListOf<String>()
        titles.add("综合排序")
        titles.add("新品优先")
        titles.add("销量优先")
        // List order must match the titles list: the fragment at index i gets title i, with sort
        // arguments 4, 2 and 3.
        fragmentArray.add(TemplateListFragment(mFolderId, "", "", 4, mModelType, 1))
        fragmentArray.add(TemplateListFragment(mFolderId, "", "", 2, mModelType, 1))
        fragmentArray.add(TemplateListFragment(mFolderId, "", "", 3, mModelType, 1))

        mBinding!!.modelViewpager.adapter = FreeFragmentAdapter(supportFragmentManager, fragmentArray, titles)
        mBinding!!.modelViewpager.offscreenPageLimit = 0
        mBinding!!.tabFreeare.setupWithViewPager(mBinding!!.modelViewpager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            // Blank messages are ignored, and only an exact "CLOSE_MODEL_PAGE" match finishes the
            // page.
            if (!YZStringUtil.isEmpty(event.message)) {
                if (event.getMessage() == "CLOSE_MODEL_PAGE") {
                    finish()
                }
            }
        }
    }
}
