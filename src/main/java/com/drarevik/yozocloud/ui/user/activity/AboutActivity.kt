/*
 * Shows an about screen with three entries. Each entry opens WebViewActivity on a different
 * address: the about-us URL from MolaConstants, or the service or privacy path from UrlPath.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import cn.draberex.BaseActivity
import cn.drarilia.MolaConstants
import cn.renladex.UrlPath
import cn.zalrefen.WebViewActivity
import com.drarevik.yozocloud.databinding.ActivityAboutBinding

class AboutActivity: BaseActivity<ActivityAboutBinding>() {

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }
    /**
     * Each click handler passes only the context and one URL to WebViewActivity.showActivity;
     * nothing is loaded beforehand in initData.
     */
    override fun initEvent() {
        mBinding!!.about.setOnClickListener{
         WebViewActivity.showActivity(mContext,MolaConstants.aboutUsUrl)
        }
        mBinding!!.service.setOnClickListener{
            WebViewActivity.showActivity(mContext,UrlPath.GetYoZoService)
        }
        mBinding!!.primy.setOnClickListener{
            WebViewActivity.showActivity(mContext,UrlPath.GetPrivacyUrl)
        }
    }

}
