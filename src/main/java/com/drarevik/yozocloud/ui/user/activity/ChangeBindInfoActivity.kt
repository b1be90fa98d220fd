/*
 * Shows the bound phone number split into groups, plus a password entry whose wording follows the
 * cached user's chPasswd flag. Its two buttons lead to ChangePhoneActivity and
 * EntChangePasswordActivity.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.beldelix.YZActivityUtil
import com.drarevik.yozocloud.databinding.ActivityChangebindinfoBinding

class ChangeBindInfoActivity : BaseActivity<ActivityChangebindinfoBinding>() {
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityChangebindinfoBinding {
        return ActivityChangebindinfoBinding.inflate(layoutInflater)
    }

    /**
     * The label is rebuilt on every resume, so it reflects the cache after returning from the
     * password screen. A chPasswd of 0 gives the change-password wording, and any other value
     * gives the set-initial-password wording.
     */
    override fun onResume() {
        super.onResume()
        val user = UserCache.getCurrentUser()
        val chPasswd = user.chPasswd
        if (chPasswd == 0) {
            mBinding.changeLoginPassword.text = "修改登录密码"
        } else {
            mBinding.changeLoginPassword.text = "设置初始密码"
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val user = UserCache.getCurrentUser()
        val phone = user.phone
        // A null number, or one shorter than 7 characters, is shown as-is, with null shown as
        // empty. The substrings below need at least 7 characters.
        if (phone == null || phone.length < 7) {
            mBinding.currentPhonenum.text = phone ?: ""
            return
        }
        val phoneStar = phone.substring(0, 3)
        val phoneEnd = phone.substring(7)
        var phoneMid = phone.substring(3, 7)
        // For 13812345678 this shows 138 1234 5678. A number of exactly 7 characters ends with an
        // empty last group.
        mBinding.currentPhonenum.text = "$phoneStar $phoneMid $phoneEnd"
    }

    override fun initEvent() {
        mBinding.changePhone.setOnClickListener {
            //更改手机
            YZActivityUtil.skipActivity(mContext, ChangePhoneActivity::class.java)
        }
        mBinding.changeLoginPassword.setOnClickListener {
            //修改登录密码
            YZActivityUtil.skipActivity(mContext, EntChangePasswordActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
