/*
 * Shows the appendix screen by inflating its layout binding; nothing is loaded and no listeners
 * are attached.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.os.Bundle

import cn.draberex.BaseActivity

import com.drarevik.yozocloud.databinding.ActivityAppendixBinding

class AppendixActivity : BaseActivity<ActivityAppendixBinding>() {
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAppendixBinding {
        return ActivityAppendixBinding.inflate(layoutInflater)
    }

    /**
     * Left empty, so the screen shows only what the inflated layout itself contains.
     */
    override fun initData() {

    }

    override fun initEvent() {

    }
}
