/*
 * Lets the signed-in user set a new password using an SMS code sent to the phone number stored in
 * UserCache. The confirm button checks the inputs locally, then asks the view model to validate
 * the code. A successful validation triggers ssoForgotPassword, and a successful reset triggers
 * SSO logout, all through LiveData observers set up in initData. The verify button requests a
 * fresh code; success restarts the shared countdown timer, and failure or error re-enables the
 * button. The timer is started in initData and cancelled in onDestroy.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.NetworkUtil
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityChangepasswordBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordActivity : BaseActivity<ActivityChangepasswordBinding>() {
    /**
     * Set from UserCache in initData and later used with !!, so it must be assigned before any
     * click or validation result arrives.
     */
    private var etPhoneNumber: String? = null
    private val mViewModel by viewModel<UserViewModel>()

    //计时器
    var timer: CountDownTimer = object : CountDownTimer((60 * 1000).toLong(), 100) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Runs every 100 ms for 60 s; whole seconds come from integer division, so 59,950 ms
            // shows as 59.
            mBinding.btVerify.text = String.format(getString(R.string.A0456), millisUntilFinished / 1000)
            mBinding.btVerify.setTextColor(resources.getColor(R.color.color_gray_text, null))
        }

        override fun onFinish() {
            // The button is disabled by its click listener, and only the timer's end re-enables it
            // after a successful send.
            mBinding.btVerify.isEnabled = true
            mBinding.btVerify.setTextColor(resources.getColor(R.color.color_blue, null))
            mBinding.btVerify.text = getString(R.string.A0439)
        }
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityChangepasswordBinding {
        return ActivityChangepasswordBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Starts the countdown at once, so the verify button shows the remaining time before the
        // user has requested anything.
        timer.start()
        etPhoneNumber = UserCache.getCurrentUser().phone

        mBinding.contentText.text = "我们已经向$etPhoneNumber"+"发送了短信验证码"

        mViewModel.forgotPasswordLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Reached only after the code was validated and the reset request succeeded.
                UserUtilCloud.getInstance().ssoLogout("ChangePasswordActivity", mContext)
            }
        }

        mViewModel.sendNewSMSVerifyCodeLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                timer.start() //倒数60秒
                // Focus is requested in a post so it runs after the button's state change and the
                // keyboard closing have been handled.
                mBinding.etVerifyCode.post {
                    mBinding.etVerifyCode.requestFocus()
                }
            } else if (it.dataState == DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(mContext, it.errorCode, null)
                // Re-enabled here because no countdown was started that would do it in onFinish.
                mBinding.btVerify.isEnabled = true
            } else if (it.dataState == DataState.STATE_ERROR) {
                mBinding.btVerify.isEnabled = true
            }
        }

        mViewModel.validatePhoneCodeLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS) {
                // The single password field's text fills two argument positions.
                mViewModel.ssoForgotPassword(
                    "appyocloud",
                    mBinding.etVerifyCode.text.toString(),
                    etPhoneNumber!!,
                    mBinding.etPassword.text.toString(),
                    mBinding.etPassword.text.toString(),
                    UserCache.getSid(),
                    mContext)
            }
        }
    }

    private var isShow:Boolean = false
    override fun initEvent() {
        mBinding.btVerify.setOnClickListener { view ->
            view.isEnabled = false
            YZKeyboardUtil.closeKeyboard(mActivity)
            mViewModel.ssoSendNewSMSVerifyCode(
                "appyocloud",
                5,
                etPhoneNumber!!,
                "",
                UserCache.getSid(),
                mContext
            )
        }

        mBinding.passwordShow.setOnClickListener {
            YZKeyboardUtil.closeKeyboard(mActivity)
            // isShow false means the password is currently masked, so this branch reveals it; the
            // flag is flipped after the branch.
            if (!isShow) {
                mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.passwordShow.setImageResource(R.mipmap.icon_look_text)
            } else {
                mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.passwordShow.setImageResource(R.mipmap.icon_unlook_text)
            }
            isShow = !isShow
        }

        //确认
        mBinding.btConfirm.setOnClickListener { v: View ->
            YZKeyboardUtil.hideInputMethod(v)
            // Checks run in order and stop at the first failure with a toast; emptiness uses
            // trimmed text, but the pattern check uses the raw text.
            if (YZStringUtil.isEmpty(mBinding.etVerifyCode.text.toString())) {
                YZToastUtil.showMessage(this, getString(R.string.A0436))
                return@setOnClickListener
            } else if (!MMRegexUtil.checkVerifyCode(mBinding.etVerifyCode.text.toString())) {
                YZToastUtil.showMessage(this, getString(R.string.A0437))
                return@setOnClickListener
            } else if (YZStringUtil.isEmpty(mBinding.etPassword.text.toString().trim())) {
                YZToastUtil.showMessage(this, getString(R.string.A0445))
                return@setOnClickListener
            } else if (!MMRegexUtil.checkPassword(mBinding.etPassword.text.toString())) {
                YZToastUtil.showMessage(this, "密码为6-20位字母、数字和符号组成")
                return@setOnClickListener
            }
            mViewModel.ssoValidatePhoneCode("appyocloud", UserCache.getSid(), mBinding.etVerifyCode.text.toString(), etPhoneNumber!!, mContext)
        }
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing to the binding after the activity is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }
}
