/*
 * Shows a three-tab pager of PdfConvertFragment pages, each built from a type code and the list in
 * the "filekey" intent extra. initData registers with EventBus, builds the titles and fragments,
 * and links the pager to the tab layout. initEvent sends the title bar's back action to the
 * fragment on screen. A FileUploadSuccessEvent reloads only the visible page.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.draberex.BaseActivity
import cn.db.model.FileUploadSuccessEvent
import cn.beldelix.CommonFunUtil
import cn.zalrefen.FragmentAdapter

import com.drarevik.yozocloud.ui.pdf.fragment.PdfConvertFragment
import com.syrotro.pdf.databinding.ActivityPdfconvertselectfileBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PdfConvertSelectFileActivity : BaseActivity<ActivityPdfconvertselectfileBinding>() {

    /**
     * Kept so the back and refresh handlers can reach a fragment by pager position; each stays
     * null until initData runs.
     */
    private var mMyFileFragment: PdfConvertFragment? = null
    private var mShareFileFragment: PdfConvertFragment? = null
    private var mTeamFileFragment: PdfConvertFragment? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfconvertselectfileBinding {
        return ActivityPdfconvertselectfileBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        val keys = intent.getStringArrayListExtra("filekey")
        val filTitle: MutableList<String> = ArrayList()
        // Only the third tab title depends on CommonFunUtil.isEnterprise().
        if (!CommonFunUtil.isEnterprise()) {
            filTitle.add("文件")
            filTitle.add("共享")
            filTitle.add("团队文件")
        } else {
            filTitle.add("文件")
            filTitle.add("共享")
            filTitle.add("部门文件")
        }
        // New fragments share the same keys list instance. A recreated screen takes the fragments
        // the fragment manager restored, since the pager shows those and not new ones.
        val restored = supportFragmentManager.fragments.filterIsInstance<PdfConvertFragment>()
        // A missing "filekey" extra throws here whenever a fragment must be created rather than
        // restored.
        mMyFileFragment = restored.find { it.mType == 0 } ?: PdfConvertFragment(0,keys!!)
        mShareFileFragment = restored.find { it.mType == 1 } ?: PdfConvertFragment(1,keys!!)
        mTeamFileFragment = restored.find { it.mType == 2 } ?: PdfConvertFragment(2,keys!!)

        val fragments: MutableList<Fragment> = ArrayList()
        // This order fixes the positions used by initEvent and setOnRefreshListener: position 0
        // holds the type 2 fragment, and position 2 holds the type 0 fragment.
        fragments.add(mTeamFileFragment!!)
        fragments.add(mShareFileFragment!!)
        fragments.add(mMyFileFragment!!)
        val adapter = FragmentAdapter(supportFragmentManager, fragments, filTitle)
        mBinding!!.vpBody.setAdapter(adapter)
        // A limit of 2 with three pages keeps every page alive.
        mBinding!!.vpBody.setOffscreenPageLimit(2)
        mBinding!!.tlFileType.setupWithViewPager(mBinding!!.vpBody)
        mBinding!!.vpBody.setCurrentItem(0)

    }

    override fun initEvent() {

        // Passing a null listener still marks the layout clickable, so taps on it are consumed and
        // do not reach the views beneath.
        mBinding!!.contentLayout.setOnClickListener(null)
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            when (mBinding!!.vpBody.currentItem) {
                0 -> {
                    mTeamFileFragment!!.goBack(mContext)
                }
                1 -> {
                    mShareFileFragment!!.goBack(mContext)
                }
                2 -> {
                    mMyFileFragment!!.goBack(mContext)
                }
            }
        }
    }


    /**
     * Reloads only the page on screen; the other two pages keep their lists.
     */
    private fun setOnRefreshListener() {
        when (mBinding!!.vpBody.currentItem) {
            0 -> {
                mTeamFileFragment!!.getDataList()
            }
            1 -> {
                mShareFileFragment!!.getDataList()
            }
            2 -> {
                mMyFileFragment!!.getDataList()
            }
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * It runs on the main thread, and a null event does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFileUploadSuccessEvent(event: FileUploadSuccessEvent?) {
        if (event != null) {
            setOnRefreshListener()
        }
    }


}
