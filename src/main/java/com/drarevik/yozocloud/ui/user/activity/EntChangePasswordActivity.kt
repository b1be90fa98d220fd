/*
 * Lets the signed-in user either set a first password or change an existing one, choosing the mode
 * from the cached user's chPasswd flag. initData labels the two input fields for that mode and
 * subscribes to the view model's modifyPasswordLiveData, while initEvent validates the fields on
 * confirm and calls ssoModifyPassword. The result arrives through the observer, which on success
 * updates the cached user and stored password and closes the screen, and on error reports it and
 * may open phone binding. A watcher strips spaces from the second field, and an eye button toggles
 * only that field's masking.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.NetworkUtil
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.contants.ResultCode
import com.drarevik.yozocloud.databinding.ActivityEntchangepasswordBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.umeng.analytics.MobclickAgent

import org.koin.androidx.viewmodel.ext.android.viewModel

class EntChangePasswordActivity : BaseActivity<ActivityEntchangepasswordBinding>() {
    /**
     * Koin-provided view model; its modifyPasswordLiveData carries the outcome of
     * ssoModifyPassword back to the observer set up in initData.
     */
    private val mViewModel by viewModel<UserViewModel>()
    private var isShow: Boolean = false //是否显示密码
    /**
     * Read once in initData; it decides both the field labels and which validation branch the
     * confirm button takes.
     */
    private var mNewAccount: Int = 0//ChPasswd 1: 为新账号，首次登录需要设置初始密码。0: 为老账号

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEntchangepasswordBinding {
        return ActivityEntchangepasswordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mNewAccount = UserCache.getCurrentUser().chPasswd
        // When the flag is 1, etOldPassword takes the new password and etNewPassword its repeat,
        // so the field names do not match their roles in this mode.
        if (mNewAccount == 1) {
            mBinding!!.title.text = "设置初始密码"
            mBinding!!.etOldPassword.setmHit("请输入密码")
            mBinding!!.etNewPassword.hint = "请再次输入密码"
        } else {
            mBinding!!.title.text = "修改密码"
            mBinding!!.etOldPassword.setmHit("请输入旧密码")
            mBinding!!.etNewPassword.hint = "请输入新密码"
        }
        // Each emission is handled by its dataState; states other than success and error are
        // ignored.
        mViewModel.modifyPasswordLiveData.observe(this) {

            when (it.dataState) {
                DataState.STATE_SUCCESS -> {
                    // Clearing the flag in the cache means the next time this screen reads it, the
                    // ordinary change-password mode is shown.
                    if (UserCache.getCurrentUser().chPasswd == 1) {
                        val user = UserCache.getCurrentUser()
                        user.chPasswd = 0
                        UserCache.setCurrentUser(user!!)
                    }
                    MobclickAgent.onEvent(mContext, "change_password")
                    YZToastUtil.showMessage(mContext, "密码修改成功")
                    // Saves the second field's text; in first-password mode it passed a trimmed
                    // equality check against the first field, and in change mode it is the new
                    // password itself.
                    UserCache.setPassword(mBinding!!.etNewPassword.text.toString())
                    finish()
                }
                DataState.STATE_ERROR -> {
                    NetworkUtil.getIsNormalErrorBody(mContext, it.errorCode, null)
                    // After the generic error handling, a need-bind-phone code also opens
                    // PhoneBindActivity; the error message toast is shown in every error case.
                    if (it.code == ResultCode.ERROR_NEED_BINDPHONE) {
                        YZActivityUtil.skipActivity(mContext, PhoneBindActivity::class.java)
                    }
                    YZToastUtil.showMessage(mContext, it.errorMessage)
                }
                else -> {}
            }
        }
    }

    override fun initEvent() {
        // Switches masking of etNewPassword only; isShow starts false, so the first tap reveals
        // the text and the second hides it again.
        mBinding!!.passwordShow.setOnClickListener {
            YZKeyboardUtil.closeKeyboard(mActivity)
            if (!isShow) {
                mBinding!!.etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding!!.passwordShow.setImageResource(com.drarevik.yozocloud.R.mipmap.icon_look_text)
            } else {
                mBinding!!.etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding!!.passwordShow.setImageResource(com.drarevik.yozocloud.R.mipmap.icon_unlook_text)
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // replaced.
            mBinding!!.etNewPassword.setSelection(mBinding!!.etNewPassword.text.length)
            isShow = !isShow
        }

        mBinding!!.btConfirm.setOnClickListener {
            //隐藏键盘
            YZKeyboardUtil.closeKeyboard(mActivity)
            // Checks run in order and stop at the first failure, each with its own toast; only a
            // fully valid form reaches the request.
            if (mNewAccount == 1) {
                if (YZStringUtil.isEmpty(mBinding!!.etOldPassword.text.toString().trim())) {
                    YZToastUtil.showMessage(mContext, "请输入密码")
                } else if (!MMRegexUtil.checkPassword(mBinding!!.etOldPassword.text.toString())) {
                    YZToastUtil.showMessage(mContext, "密码为6-20位字母、数字和符号组成")
                } else if (YZStringUtil.isEmpty(mBinding!!.etNewPassword.text.toString().trim())) {
                    YZToastUtil.showMessage(mContext, "请再次输入密码")
                } else if (mBinding!!.etOldPassword.text.toString().trim() != mBinding!!.etNewPassword.text.toString()
                        .trim()
                ) {
                    YZToastUtil.showMessage(mContext, "两次密码输入不一致~")
                } else {
                    // First-password request: an empty old password, with the first field's text
                    // sent as both the new password and its confirmation.
                    mViewModel.ssoModifyPassword(
                        "appyocloud",
                        UserCache.getSid(),
                        "",
                        mBinding!!.etOldPassword.text.toString(),
                        mBinding!!.etOldPassword.text.toString(),
                        mContext
                    )
                }
            } else {
                // Change mode checks both fields with MMRegexUtil.checkPassword but does not
                // compare them with each other.
                if (YZStringUtil.isEmpty(mBinding!!.etOldPassword.text.toString().trim())) {
                    YZToastUtil.showMessage(mContext, "旧密码不能为空")
                } else if (!MMRegexUtil.checkPassword(mBinding!!.etOldPassword.text.toString())) {
                    YZToastUtil.showMessage(mContext, "旧密码为6-20位字母、数字和符号组成")
                } else if (YZStringUtil.isEmpty(mBinding!!.etNewPassword.text.toString().trim())) {
                    YZToastUtil.showMessage(mContext, "新密码不能为空")
                } else if (!MMRegexUtil.checkPassword(mBinding!!.etNewPassword.text.toString())) {
                    YZToastUtil.showMessage(mContext, "新密码为6-20位字母、数字和符号组成")
                } else {
                    // Change request: the old password comes from the first field, and the second
                    // field is sent as both the new password and its confirmation.
                    mViewModel.ssoModifyPassword(
                        "appyocloud",
                        UserCache.getSid(),
                        mBinding!!.etOldPassword.text.toString(),
                        mBinding!!.etNewPassword.text.toString(),
                        mBinding!!.etNewPassword.text.toString(),
                        mContext
                    )
                }
            }
        }

        //禁止输入空格
        mBinding!!.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Removes every space from etNewPassword as it is typed. Example: typing a space after
            // "ab" gives start 2 and text "ab "; splitting on spaces yields "ab" and "", which
            // join to "ab", and the cursor is placed at 2. The setText call fires this method
            // again, but with no space left it does nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val strTotal = s.toString()
                    val content: Array<String?> = strTotal.split(" ".toRegex()).toTypedArray()
                    val builder = StringBuilder()
                    for (i in content.indices) {
                        builder.append(content[i])
                    }
                    mBinding!!.etNewPassword.setText(builder.toString())
                    mBinding!!.etNewPassword.setSelection(start)
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

}
