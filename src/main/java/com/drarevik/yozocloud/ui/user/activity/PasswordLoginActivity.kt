/*
 * Handles password login for an account handed over by the previous screen and passes a successful
 * response to LoginUtil. initData reads the account, builds the captcha dialog and watches the
 * login and captcha results; initEvent wires the buttons and the password field. login sends the
 * account, the typed password and the last captcha code through UserViewModel. The login observer
 * then counts wrong passwords, opens the captcha dialog, or shows the error under the field. A
 * passed captcha only hides the error, so the user has to press login again.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.NetworkUtil
import cn.renladex.beans.DataState
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.zalrefen.YZProgressDialogWork
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.contants.ResultCode
import com.drarevik.yozocloud.databinding.ActivityInputpasswordBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.ui.user.widget.VerificationDialog
import com.drarevik.yozocloud.utils.LoginUtil
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 密码登录：账号由上一页带来（"phone"），也可改用验证码登录或找回密码。
 */
class PasswordLoginActivity : BaseActivity<ActivityInputpasswordBinding>(), View.OnClickListener {
    private val mViewModel: UserViewModel by viewModel()
    /**
     * True while the password shows as plain text; the eye icon flips it.
     */
    private var isShow = false
    private var phone: String? = null
    /**
     * Kept after the request so the success handler can pass it on to LoginUtil.
     */
    private var password: String? = null
    /**
     * The last code typed in the captcha dialog. It starts empty and is sent, trimmed, with every
     * later login request.
     */
    private var pictrueCodePassword = ""
    /**
     * Counts code 4 failures for the life of this activity and is never reset. Because the check
     * is equality, the dialog opens only on the fifth such failure, not on the sixth or tenth.
     */
    private var mistakenCount = 0
    /**
     * Created once in initData. The observers and pictureCodeShow use it with !!, so they rely on
     * initData having run first.
     */
    private var verificationDialog: VerificationDialog? = null

    override fun getViewBinding(savedInstanceState: Bundle?) = ActivityInputpasswordBinding.inflate(layoutInflater)

    override fun initData() {
        mBinding.etInputPassword.requestFocus()
        mBinding.titleText.paint.isFakeBoldText = true
        phone = intent.getStringExtra("phone")
        mBinding.tvPhone.text = "请输入" + phone + "对应的登录密码"
        verificationDialog = VerificationDialog(mContext)
        // The progress dialog opened in login closes on any response, whether it succeeded or
        // failed.
        mViewModel.accountLoginLiveData.observe(this) { resp ->
            YZProgressDialogWork.getInstance.closeProgressDialog()
            if (resp.dataState == DataState.STATE_SUCCESS) {
                LoginUtil.userLoginHandle(mContext, resp.data, phone, password, "")
                YZKeyboardUtil.closeKeyboard(this)
            } else if (resp.dataState == DataState.STATE_FAILED) {
                // Every failure first goes through NetworkUtil's common error handling, before the
                // specific codes below.
                NetworkUtil.getIsNormalErrorBody(mContext, resp.code, null)
                // 账号需要绑定手机号
                if (resp.code == ResultCode.ERROR_NEED_BINDPHONE) {
                    startActivity(Intent(this, PhoneBindActivity::class.java))
                    // Returning skips the failure counter and the error text, because the user
                    // moves on to the bind screen.
                    return@observe
                }
                // The fifth wrong password (code 4), or a wrong image captcha (code 7), opens the
                // captcha dialog.
                if (resp.code == 4) {
                    mistakenCount++
                    if (mistakenCount == 5) {
                        pictureCodeShow()
                    }
                } else if (resp.code == 7) {
                    pictureCodeShow()
                }
                // All remaining failures, codes 4 and 7 included, end with the server's message
                // shown under the field.
                showMessageMessage(resp.errorMessage)
            }
        }
        // On success the error line hides and the dialog closes. On failure the dialog shows the
        // message and calls getValidateCode before the next try.
        mViewModel.testCaptchaLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mBinding.tvMistakeAccount.visibility = View.GONE
                verificationDialog!!.dismiss()
            } else if (resp.dataState == DataState.STATE_FAILED) {
                verificationDialog!!.picture_mistake.visibility = View.VISIBLE
                verificationDialog!!.picture_mistake.text = resp.errorMessage
                verificationDialog!!.getValidateCode()
            }
        }
    }

    override fun initEvent() {
        mBinding.ivPasswordShow.setOnClickListener(this)
        mBinding.tvVerificationlogin.setOnClickListener(this)
        mBinding.tvFindpass.setOnClickListener(this)
        mBinding.tvLoginButton.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.etInputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Spaces are removed on every change. setText runs this watcher again, which then
                // finds no space and does nothing.
                if (s.toString().contains(" ")) {
                    mBinding.etInputPassword.setText(s.toString().replace(" ", ""))
                    // The cursor returns to where the edit began. Text before that point is
                    // already free of spaces, so start never passes the new length: typing a space
                    // after "abc" leaves "abc" with the cursor at 3.
                    mBinding.etInputPassword.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit clears the last error message.
                mBinding.tvMistakeAccount.visibility = View.GONE
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            // 密码可见
            R.id.iv_password_show -> {
                if (!isShow) {
                    mBinding.etInputPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mBinding.ivPasswordShow.setImageResource(R.mipmap.icon_look_text)
                } else {
                    mBinding.etInputPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    mBinding.ivPasswordShow.setImageResource(R.mipmap.icon_unlook_text)
                }
                isShow = !isShow
            }
            // 验证码登录
            R.id.tv_verificationlogin -> {
                val intent = Intent(this, VerificationCodeLoginActivity::class.java)
                intent.putExtra("phone", phone)
                startActivity(intent)
            }
            // 找回密码
            R.id.tv_findpass -> {
                MobclickAgent.onEvent(this, "forget_psw")
                val intent = Intent(this, VerificationCodeLoginActivity::class.java)
                // Password recovery reuses the code login screen and differs only by the
                // isfindpass extra.
                intent.putExtra("isfindpass", true)
                intent.putExtra("phone", phone)
                startActivity(intent)
            }
            // 登录
            R.id.tv_login_button -> {
                YZKeyboardUtil.hideInputMethod(view)
                MobclickAgent.onEvent(this, "login_btn")
                login()
            }
            R.id.iv_back -> finish()
        }
    }

    private fun showMessageMessage(message: String?) {
        mBinding.tvMistakeAccount.visibility = View.VISIBLE
        mBinding.tvMistakeAccount.text = message
    }

    private fun login() {
        password = mBinding.etInputPassword.text.toString()
        // A blank or whitespace-only password shows the resource message and sends nothing.
        // Otherwise the untrimmed text is sent.
        if (password!!.trim() == "") {
            showMessageMessage(getString(R.string.A0445))
            return
        }
        // With no account, the button does nothing: no progress dialog and no message.
        if (!YZStringUtil.isEmpty(phone)) {
            YZProgressDialogWork.getInstance.showProgressDialog(mContext)
            // The captcha code stays empty until the dialog has been used, so the first attempts
            // carry none.
            mViewModel.ssoAccountLogin("appyocloud", phone!!, password!!, pictrueCodePassword.trim(), true,
                UserCache.getSid(), mContext)
        }
    }

    private fun pictureCodeShow() {
        // The listeners are set again on every show. The right button stores the code before
        // checking it, so the next login sends that code even if the check failed.
        verificationDialog!!.setLeftListener { verificationDialog!!.dismiss() }
        verificationDialog!!.setRightListener {
            MobclickAgent.onEvent(this, "imagecheck_btn")
            pictrueCodePassword = verificationDialog!!.code
            mViewModel.ssoTestCaptcha("appyocloud", pictrueCodePassword, UserCache.getSid(), mContext)
        }
        verificationDialog!!.show()
    }
}
