/*
 * Hosts a two-tab pager, "文字" (text) and "图片" (image), filled by WaterMarkAdapter. initData builds
 * the titles, sets the adapter and links the tab layout; initEvent adds no listeners.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import android.os.Bundle

import cn.draberex.BaseActivity

import com.drarevik.yozocloud.ui.pdf.adapter.WaterMarkAdapter
import com.syrotro.pdf.databinding.ActivityWatermarkBinding

class WaterMarkActivity : BaseActivity<ActivityWatermarkBinding>() {

    private var mWaterMarkAdapter: WaterMarkAdapter? = null
    /**
     * The tab titles in page order, handed to the adapter.
     */
    private val titles: MutableList<String> = ArrayList()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityWatermarkBinding {
        return ActivityWatermarkBinding.inflate(layoutInflater)
    }


    override fun initData() {
        titles.add("文字")
        titles.add("图片")
        mWaterMarkAdapter = WaterMarkAdapter(supportFragmentManager, 1, titles)
        //这里是要设置适配器的，要不上面tab上不会显示文字
        mBinding!!.vpWatermark.setAdapter(mWaterMarkAdapter)
        mBinding!!.vpWatermark.setOffscreenPageLimit(0)
        mBinding!!.tabWatermark.setupWithViewPager(mBinding!!.vpWatermark)

    }

    override fun initEvent() {

    }

}
