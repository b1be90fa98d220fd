/*
 * Runs the screen that binds a phone number to the logged-in user. initData registers observers on
 * the view model's LiveData and then requests user info, rights and supported file types, storing
 * each success in UserCache. The verify button requests an SMS code. When that request fails with
 * code 2 or 7, an image captcha dialog opens, and a passed captcha check sends the SMS request
 * again with the captcha. The confirm button validates the inputs and sends either an update of
 * user info or a bind request, and both success paths end in bindPhoneSuccess. initEvent
 * dereferences verificationDialog, which initData creates, so initData must run first.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.welrolor.MemberRight
import cn.welrolor.UserRightsResponse
import cn.db.model.SupportFilesBean
import cn.renladex.NetworkUtil
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.YoZoApplication
import com.drarevik.yozocloud.databinding.ActivityLoginBindBinding
import com.drarevik.yozocloud.model.user.VerifyCode
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.ui.user.widget.VerificationDialog
import com.drarevik.yozocloud.utils.LoginUtil
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also receives soft keyboard visibility changes, which it registers for in initData, so that it
 * can scroll the form.
 */
class PhoneBindActivity : BaseActivity<ActivityLoginBindBinding>(),
    YZKeyboardUtil.OnSoftKeyboardChangeListener {

    companion object {
        /**
         * Starts the screen without extras, so the "userSetting" flag read in initData falls back
         * to false.
         */
        fun showActivity(context: Context) {
            context.startActivity(Intent(context, PhoneBindActivity::class.java))
        }
    }


    /**
     * True while the password field shows plain text; each click on passwordShow flips it.
     */
    private var isShow: Boolean = false
    /**
     * Comes from the "userSetting" intent extra; when false, a successful bind opens the main
     * screen and writes the phone into the cached user.
     */
    var userSetting = false

    private var verificationDialog: VerificationDialog? = null
    /**
     * Holds the image code that last passed ssoTestCaptcha, and is resent with the repeated SMS
     * request.
     */
    private var captcha: String? = null

    private val mViewModel: UserViewModel by viewModel()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityLoginBindBinding {
        return ActivityLoginBindBinding.inflate(layoutInflater)
    }

    /**
     * Counts 60000 ms in 100 ms ticks, so the label is rewritten about ten times per second with
     * whole seconds left, e.g. 59900 / 1000 = 59; the button stays disabled from its click until
     * onFinish re-enables it.
     */
    var timer: CountDownTimer = object : CountDownTimer(60000, 100) {
        override fun onTick(millisUntilFinished: Long) {
            mBinding.btVerify.text = String.format(getString(R.string.A0456), millisUntilFinished / 1000)
            mBinding.btVerify.setTextColor(resources.getColor(R.color.color_gray_text, null))
            mBinding.btVerify.setBackgroundColor(resources.getColor(R.color.color_divider_color, null))
        }

        override fun onFinish() {
            mBinding.btVerify.isEnabled = true
            mBinding.btVerify.setTextColor(resources.getColor(R.color.color_blue, null))
            mBinding.btVerify.setBackgroundResource(R.drawable.share_button_corner)
            mBinding.btVerify.text = getString(R.string.A0439)
        }
    }

    /**
     * Cancelling stops ticks from writing to the binding after the screen is gone.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    /**
     * Shared by the bind and update-info success observers. In the non-enterprise case this screen
     * is not finished here; ssoLogout is called instead.
     */
    private fun bindPhoneSuccess() {
        YZToastUtil.showMessage(
            mContext,
            getString(R.string.A0434)
        )
        MobclickAgent.onEvent(mContext, "bind_phone")
        if (!userSetting) {
            // 进主页
            YoZoApplication.showMainActivity("")
            UserCache.getCurrentUser().setPhone(mBinding.etPhoneNumber.text.toString().trim())
        }
        if (!CommonFunUtil.isEnterprise()) {
            UserUtilCloud.getInstance().ssoLogout("", mContext)
        } else {
            finish()
        }
    }

    /**
     * Scrolls a fixed 600 px up or down and ignores the reported keyboard height.
     */
    override fun onSoftKeyBoardChange(softKeybardHeight: Int, visible: Boolean) {
        if (visible) {
            mBinding.sclLogin.smoothScrollBy(0, 600);
        } else {
            mBinding.sclLogin.smoothScrollBy(0, -600);
        }
    }

    override fun initData() {
        YZKeyboardUtil.observeSoftKeyboard(this, this)
        userSetting = intent.getBooleanExtra("userSetting", false)
        // Shows the password section only when the cached user is flagged to change password.
        if (UserCache.getCurrentUser().isNeedChangePassword) {
            mBinding.needPasswordLayout.visibility = View.VISIBLE
        } else {
            mBinding.needPasswordLayout.visibility = View.GONE
        }
        if (CommonFunUtil.isEnterprise()) {
            mBinding.phoneBindTitle.text = "绑定您的手机号"
        } else {
            mBinding.phoneBindTitle.text = "将手机号设为永中文档账号"
        }

        verificationDialog = VerificationDialog(mContext)
        // A successful user info load replaces the cached user and connects Pomelo; an error logs
        // out through SSO.
        mViewModel.getUserInfoLiveData.observe(this) { resp: BaseResp<MolaUser> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                UserCache.setCurrentUser(resp.data)
                LoginUtil.connectPomelo(mContext)

            } else if (resp.dataState == DataState.STATE_ERROR) {
                UserUtilCloud.getInstance().ssoLogout("", mContext)
            }
        }
        mViewModel.getUserRightsLiveData.observe(this) { resp: BaseResp<UserRightsResponse> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                UserCache.setUserRightsResponse(YZConvertUtil.toJson(resp.data))
            }
        }
        mViewModel.getMemberRightsLiveData.observe(this) { resp: BaseResp<MemberRight> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                UserCache.setMemberRightsResponse(YZConvertUtil.toJson(resp.data))
            }
        }
        mViewModel.supportFilesLiveData.observe(this) { resp: BaseResp<SupportFilesBean> ->
            val data = resp.data
            if (resp.dataState == DataState.STATE_SUCCESS && data != null) {
                UserCache.setSupportFiles(data.preview, data.edit)
            }
        }
        mViewModel.sendNewSMSVerifyCodeLiveData.observe(this) { resp: BaseResp<VerifyCode> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // On success the captcha error is hidden and the dialog closed before the
                // countdown starts; focus is posted so it runs after the current UI work.
                verificationDialog!!.picture_mistake.visibility = View.GONE
                if (null != verificationDialog) {
                    verificationDialog!!.dismiss()
                }
                timer.start()
                mBinding.etVerifyCode.post {
                    mBinding.etVerifyCode.requestFocus()
                }
            } else if (resp.dataState == DataState.STATE_FAILED) {
                // Shows the server error first; the captcha dialog may then open.
                NetworkUtil.getIsNormalErrorBody(mContext, resp.errorCode, null)
                // Codes 2 and 7 open the image captcha dialog. Its right button
                // runs ssoTestCaptcha, and a passing check sends the SMS request again, this time
                // with the captcha.
                if (resp.code == 2 || resp.code == 7) {
                    verificationDialog!!.show()
                }
                // Re-enabling on failure or error lets the user retry, because the countdown only
                // starts on success.
                mBinding.btVerify.isEnabled = true
            } else if (resp.dataState == DataState.STATE_ERROR) {
                mBinding.btVerify.isEnabled = true
            }
        }
        // Both bind paths share one success handler, so the toast, analytics event and navigation
        // stay the same.
        mViewModel.bindPhoneLiveData.observe(this) { resp: BaseResp<MolaUser> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                bindPhoneSuccess()
            }
        }
        mViewModel.updateUserInfoLiveData.observe(this) { resp: BaseResp<MolaUser> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                bindPhoneSuccess()
            }
        }

        // A passed captcha check resends the SMS request with the same type 1 and trimmed number,
        // now carrying the dialog's code instead of an empty captcha.
        mViewModel.testCaptchaLiveData.observe(this) {
            if(it.dataState == DataState.STATE_SUCCESS) {
                captcha = verificationDialog!!.code
                mViewModel.ssoSendNewSMSVerifyCode("appyocloud",
                    1,
                    mBinding.etPhoneNumber.text.toString().trim(),
                    captcha!!, UserCache.getSid(), mContext)
            } else if (it.dataState == DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(mContext, it.code, null)
            }
        }

        // Rights loading follows UserCache.getIsEnterprise: enterprise users get member rights,
        // others user rights, each stored as JSON.
        mViewModel.getUserInfo("appyocloud",  mContext)
        if (UserCache.getIsEnterprise()) {
            mViewModel.getMemberRights("appyocloud",  mContext)
        } else {
            mViewModel.getUserRights("appyocloud", mContext)
        }
        mViewModel.supportFiles("appyocloud", mContext)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        // Consuming every touch blocks manual scrolling, so only the keyboard handler's
        // smoothScrollBy moves the form.
        mBinding.sclLogin.setOnTouchListener { _, _ -> true }
        // Swaps between showing and hiding the password and updates the eye icon to match the new
        // state.
        mBinding.passwordShow.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (!isShow) {
                    mBinding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    mBinding.passwordShow.setImageResource(R.mipmap.icon_look_text)
                } else {
                    mBinding.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    mBinding.passwordShow.setImageResource(R.mipmap.icon_unlook_text)
                }
                isShow = !isShow
            }
        })
        // Checks run in this order: empty number, number format, empty code, code format. The
        // first failure shows a toast and stops. The empty check uses the untrimmed text, while
        // the request sends the trimmed number.
        mBinding.btConfirm.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)

                if (mBinding.etPhoneNumber.text.toString() == "") {
                    YZToastUtil.showMessage(mContext, getString(R.string.A0451))

                    return
                }
                if (!MMRegexUtil.checkPhoneNumber(mBinding.etPhoneNumber.text.toString())
                ) {
                    YZToastUtil.showMessage(
                        mContext,
                        getString(R.string.A0460)
                    )

                    return
                }
                if (YZStringUtil.isEmpty(mBinding.etVerifyCode.text.toString())) {
                    YZToastUtil.showMessage(mContext, getString(R.string.A0436))

                    return
                }
                // 验证码判断
                if (!MMRegexUtil.checkVerifyCode(mBinding.etVerifyCode.text.toString())) {
                    YZToastUtil.showMessage(mContext, getString(R.string.A0437_1))
                    return
                }

                // The enterprise path sends only the phone number with type 1; the entered verify
                // code is checked for format but not sent.
                if (CommonFunUtil.isEnterprise()) {
                    mViewModel.ssoUpdateUserInfo(1 ,mBinding.etPhoneNumber.text.toString().trim(), mContext)
                } else {
                    mViewModel.ssoBindPhone("appyocloud",
                        mBinding.etVerifyCode.text.toString(),
                        mBinding.etPhoneNumber.text.toString().trim(),
                        true,
                        UserCache.getSid(), mContext
                    )
                }

            }
        })

        // Also rejects a number equal to the cached user's phone, but only when that phone is
        // non-empty; the comparison uses the untrimmed input.
        mBinding.btVerify.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (mBinding.etPhoneNumber.text.toString().trim() == "") {
                    YZToastUtil.showMessage(mContext, getString(R.string.A0451))

                    return
                } else if (!MMRegexUtil.checkPhoneNumber(mBinding.etPhoneNumber.text.toString())
                ) {
                    YZToastUtil.showMessage(mContext, getString(R.string.A0460))

                    return
                } else if (!TextUtils.isEmpty(UserCache.getCurrentUser().getPhone()))
                    if(mBinding.etPhoneNumber.text.toString() ==
                        UserCache.getCurrentUser().getPhone()
                    ) {
                    YZToastUtil.showMessage(mContext, getString(R.string.A2045))

                    return
                }

                // Disabling blocks repeat sends until the response arrives; the failure/error
                // observer or the timer's onFinish enables it again.
                v!!.isEnabled = false

                // The first request carries an empty captcha; a captcha is added only on the retry
                // from the testCaptcha observer.
                mViewModel.ssoSendNewSMSVerifyCode("appyocloud",
                    1,
                    mBinding.etPhoneNumber.text.toString().trim(),
                    "", UserCache.getSid(), mContext
                )
            }
        })

        // The left button only closes the dialog, and no SMS request is sent.
        verificationDialog!!.setLeftListener { v -> verificationDialog!!.dismiss() }

        // Sends the typed image code for checking; the testCaptchaLiveData observer handles the
        // result and, on success, resends the SMS request.
        verificationDialog!!.setRightListener { v ->
            MobclickAgent.onEvent(mContext, "imagecheck_btn")
            mViewModel.ssoTestCaptcha("appyocloud",verificationDialog!!.code, UserCache.getSid(), mContext)
        }
    }
}
