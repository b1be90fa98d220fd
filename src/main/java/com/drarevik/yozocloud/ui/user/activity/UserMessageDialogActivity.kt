/*
 * Shows the text passed in the "message" extra, with one button that calls UserUtilCloud.ssoLogout
 * with an empty first argument.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import cn.draberex.BaseActivity
import com.drarevik.yozocloud.databinding.UserActivityMessageBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud

class UserMessageDialogActivity : BaseActivity<UserActivityMessageBinding>() {

    override fun getViewBinding(savedInstanceState: Bundle?): UserActivityMessageBinding {
        return UserActivityMessageBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val json = intent.getStringExtra("message")
        mBinding!!.tvMessageDetail.text = json
    }

    override fun initEvent() {
        mBinding!!.tvBtn.setOnClickListener {
            UserUtilCloud.getInstance().ssoLogout("", mContext)
        }
    }

    /**
     * Empty override without calling super, so the back key does nothing here.
     */
    override fun onBackPressed() {}
}
