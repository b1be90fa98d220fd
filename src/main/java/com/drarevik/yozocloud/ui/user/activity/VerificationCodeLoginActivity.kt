/*
 * Drives the SMS verification step for three flows chosen by intent extras: code login, login with
 * registration, and forgotten password. initData reads the extras, registers the LiveData
 * observers through initHttp, and then requests an SMS code at once. A successful send starts a
 * one-minute countdown. A failed send with code 2 or 7 opens an image-captcha dialog, and a passed
 * captcha check sends the SMS again. When the code entry completes, the code is validated; success
 * opens ModifyPasswordActivity for a forgotten password or logs in by SMS otherwise.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.NetworkUtil
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityVerificationcodeBinding
import com.drarevik.yozocloud.model.user.VerifyCode
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.ui.user.widget.VerificationDialog
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Observers are registered before the first send, so the result of the send made in initData is
 * handled; initEvent dereferences verificationDialog and relies on initData having created it.
 */
class VerificationCodeLoginActivity : BaseActivity<ActivityVerificationcodeBinding>(), View.OnClickListener {
    private val mViewModel: UserViewModel by viewModel()
    /**
     * Created in initData but started only by a successful send result; cancelled in onDestroy so
     * no ticks reach the views afterwards.
     */
    private var timer //若未验证成功，倒计时一分钟后才可获取按钮可点击
            : CountDownTimer? = null
    /**
     * Only changes the title text and shows the bottom text; it does not alter which requests are
     * made.
     */
    private var isFirst //是否注册并登录
            = false
    private var captcha //图片验证码
            : String? = null
    /**
     * Saved by the completion listener so the validation observer can pass it on to
     * ModifyPasswordActivity or smsLogin.
     */
    private var code //验证码
            : String? = null
    private var verificationDialog: VerificationDialog? = null
    private var phone //手机号
            : String? = null
    /**
     * Selects the forgot-password path: SMS type 4 with an empty captcha, no local format check,
     * and navigation instead of login after validation.
     */
    private var isFindPass //是否是忘记密码
            = false

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityVerificationcodeBinding {
        return ActivityVerificationcodeBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mBinding!!.tvTileText.paint.isFakeBoldText = true
        verificationDialog = VerificationDialog(mContext)
        phone = intent.getStringExtra("phone")
        isFirst = intent.getBooleanExtra("IsFirst", false)
        isFindPass = intent.getBooleanExtra("isfindpass", false)
        initHttp()
        sendSMSVerifyCode()
        // Runs 60,000 ms with a tick every 100 ms; onTick shows whole seconds left, so 45,900 ms
        // remaining displays 45.
        timer = object : CountDownTimer((1000 * 60).toLong(), 100) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding!!.tvReceiveVerificationcode.visibility = View.VISIBLE
                mBinding!!.tvReceiveVerificationcode.text = String.format(
                    getString(R.string.A0456),
                    millisUntilFinished / 1000
                ) + "后可重新获取短信验证码"
                mBinding!!.tvReceiveVerificationcode.setTextColor(
                    resources.getColor(
                        R.color.color_gray_text,
                        null
                    )
                )
            }

            override fun onFinish() {
                // Re-enables the resend view that the send observer disabled, so the user can
                // request a new code only once the countdown ends.
                mBinding!!.tvReceiveVerificationcode.isEnabled = true
                mBinding!!.tvReceiveVerificationcode.setTextColor(
                    resources.getColor(
                        R.color.color_blue,
                        null
                    )
                )
                mBinding!!.tvReceiveVerificationcode.setBackgroundResource(R.drawable.share_button_corner)
                mBinding!!.tvReceiveVerificationcode.text = getString(R.string.A0439)
            }
        }
        // isFirst is checked before isFindPass, so if both extras are true the register-and-login
        // title is shown.
        if (isFirst) {
            mBinding!!.tvTileText.text = "验证码登录并注册"
            mBinding!!.tvBottomText.visibility = View.VISIBLE
        } else if (isFindPass) {
            mBinding!!.tvTileText.text = "输入手机验证码"
            mBinding!!.tvBottomText.visibility = View.GONE
        } else {
            mBinding!!.tvTileText.text = "验证码登录"
            mBinding!!.tvBottomText.visibility = View.GONE
        }
        mBinding!!.tvReceivephone.text = "请输入发送至$phone" + "的6位验证码，有效期2分钟。"
        mBinding!!.verification.setOnCompleteListener { code: String ->
            MobclickAgent.onEvent(this, "verification_login")
            this.code = code
            // The forgot-password branch validates the code without checkVerifyInput; the other
            // branch rejects empty or badly formatted input first.
            if (isFindPass) {
                mViewModel.ssoValidatePhoneCode("appyocloud", UserCache.getSid(), code, phone!!, mContext)
            } else {
                if (!checkVerifyInput(code)) {
                    return@setOnCompleteListener
                }
                // Guards the request against an empty phone or code before the phone!!
                // dereference.
                if (!YZStringUtil.isEmpty(phone) && !YZStringUtil.isEmpty(code)) {
                    mViewModel.ssoValidatePhoneCode(
                        "appyocloud",
                        UserCache.getSid(),
                        code,
                        phone!!,
                        mContext
                    )
                }
            }
        }
    }

    override fun initEvent() {
        mBinding!!.verification.setOnClickListener(this)
        mBinding!!.tvReceiveVerificationcode.setOnClickListener(this)
        mBinding!!.ivBack.setOnClickListener(this)
        // Cancel only dismisses the dialog; confirm sends the typed captcha for checking, and the
        // testCaptcha observer continues the flow.
        verificationDialog!!.setLeftListener { verificationDialog!!.dismiss() }
        verificationDialog!!.setRightListener {
            MobclickAgent.onEvent(mContext, "imagecheck_btn")
            val code = verificationDialog!!.code
            mViewModel.ssoTestCaptcha("appyocloud", code, UserCache.getSid(), mContext)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_receive_verificationcode -> {
                //重新获取验证码
                mBinding!!.tvMistake.visibility = View.GONE
                sendSMSVerifyCode()
                MobclickAgent.onEvent(mContext, "verification_login")
            }

            R.id.iv_back -> {
                MobclickAgent.onEvent(mContext, "verification_to_psw")
                finish()
            }
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun initHttp() {
        mViewModel.sendNewSMSVerifyCodeLiveData.observe(this) { resp: BaseResp<VerifyCode> ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                verificationDialog!!.picture_mistake.visibility = View.GONE
                if (verificationDialog != null) {
                    verificationDialog!!.dismiss()
                }
                mBinding!!.verification.requestFocus()
                YZKeyboardUtil.toggleKeyboard(mActivity, mBinding!!.verification, true)
                mBinding!!.tvReceiveVerificationcode.isEnabled = false
                timer!!.start()
            } else if (resp.dataState === DataState.STATE_FAILED) {
                // Failure re-enables resending immediately, and the captcha dialog opens only for
                // response codes 2 and 7.
                NetworkUtil.getIsNormalErrorBody(mContext, resp.code, null)
                mBinding!!.tvReceiveVerificationcode.isEnabled = true
                if (resp.code == 2 || resp.code == 7) {
                    verificationDialog!!.show()
                }
            }
        }
        mViewModel.validatePhoneCodeLiveData.observe(this) { resp: BaseResp<VerifyCode> ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                if (isFindPass) {
                    // The phone and the validated code travel as extras so the next screen can use
                    // them when changing the password.
                    val intent = Intent(mContext, ModifyPasswordActivity::class.java)
                    intent.putExtra("account", phone)
                    intent.putExtra("verifyCode", code)
                    startActivity(intent)
                } else {
                    // code was set by the completion listener before validation was requested, so
                    // it is non-null when success arrives.
                    smsLogin(code!!, phone!!)
                }
            } else if (resp.dataState === DataState.STATE_FAILED) {
                if (isFindPass) {
                    // Only the forgot-password branch refocuses the input and reopens the
                    // keyboard; both branches re-enable the input.
                    mBinding!!.verification.isEnabled = true
                    mBinding!!.verification.requestFocus()
                    YZKeyboardUtil.toggleKeyboard(mActivity, mBinding!!.verification, true)
                } else {
                    mBinding!!.verification.isEnabled = true
                }
            }
        }
        mViewModel.testCaptchaLiveData.observe(this) { resp: BaseResp<VerifyCode> ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                mBinding!!.tvMistake.visibility = View.GONE
                // A passed captcha leads straight to a new send, which reads the captcha from the
                // dialog again.
                sendSMSVerifyCode()
            } else if (resp.dataState === DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(mContext, resp.code, null)
                verificationDialog!!.picture_mistake.visibility = View.VISIBLE
                verificationDialog!!.picture_mistake.text = resp.errorMessage
                // On failure the server message is shown inside the dialog, which stays open, and
                // getValidateCode is called on it.
                verificationDialog!!.getValidateCode()
            }
        }
    }

    /**
     * 验证输入的验证码的合法性
     */
    private fun checkVerifyInput(content: String): Boolean {
        // The empty check runs first, so an empty entry shows A0436 and never the format message.
        if (YZStringUtil.isEmpty(content)) {
            mBinding!!.tvMistake.visibility = View.VISIBLE
            mBinding!!.tvMistake.setText(R.string.A0436)
            return false
        }
        if (!MMRegexUtil.checkVerifyCode(content)) {
            mBinding!!.tvMistake.visibility = View.VISIBLE
            mBinding!!.tvMistake.setText(R.string.invalid_verifycode_format)
            return false
        }
        return true
    }

    private fun smsLogin(verification: String, phone: String) {
        // Falls back to an empty captcha when the dialog holds none; otherwise the dialog text is
        // trimmed of characters up to and including space.
        var captcha = ""
        if (!YZStringUtil.isEmpty(verificationDialog!!.code)) {
            captcha = verificationDialog!!.code
            captcha = captcha.trim { it <= ' ' }
        }
        // The login goes through UserUtilCloud rather than mViewModel, so none of the observers in
        // this activity handle its result.
        UserUtilCloud.getInstance()
            .ssoSmsLogin("appyocloud", verification, phone, captcha, UserCache.getSid(), mContext)
    }

    /**
     * The forgot-password flow sends SMS type 4 with an empty captcha, and the other flows send
     * type 2 with the dialog's current captcha text.
     */
    private fun sendSMSVerifyCode() {
        if (isFindPass) {
            captcha = ""
            mViewModel.ssoSendNewSMSVerifyCode(
                "appyocloud",
                4,
                phone!!,
                "",
                UserCache.getSid(),
                mContext
            )
        } else {
            captcha = verificationDialog!!.code
            mViewModel.ssoSendNewSMSVerifyCode(
                "appyocloud",
                2,
                phone!!,
                verificationDialog!!.code,
                UserCache.getSid(),
                mContext
            )
        }
    }
}
