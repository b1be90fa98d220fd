/*
 * Runs the enterprise login screen, where the user signs in with a phone number or email and a
 * password. A login click checks the fields locally, then asks the view model for the enterprises
 * those credentials belong to. If there is one enterprise, the screen logs in at once through
 * UserUtilCloud; if there are several, a pop-up lets the user pick one. Failed lookups are
 * counted, and on the fifth failure a picture-captcha dialog opens; its result comes back through
 * testCaptchaLiveData. The list observer reads the phone and password saved by the login click, so
 * a click must happen before any list response arrives.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import cn.draberex.BaseActivity
import cn.db.AppCache
import cn.db.UserCache
import cn.renladex.NetworkUtil
import cn.renladex.UrlPath
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.WebViewActivity
import cn.zalrefen.YZProgressDialogWork
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityEntrepriseloginBinding
import com.drarevik.yozocloud.model.user.EnterPriseListInfo
import com.drarevik.yozocloud.ui.user.adapter.EnterPriseLoginPhoneAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.ui.user.widget.EnterPrisePopWindow
import com.drarevik.yozocloud.ui.user.widget.VerificationDialog
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPriseLoginActivity : BaseActivity<ActivityEntrepriseloginBinding>() {

    private val mViewModel by viewModel<UserViewModel>()
    private var textPaint: TextPaint? = null
    private var verificationDialogPassword: VerificationDialog? = null
    /**
     * True while the password shows as plain text; the toggle click reads it and then flips it.
     */
    private var isShow: Boolean = false
    private var mPictureCodePassword = ""
    /**
     * The account and password are saved on each login click and read with !! by the list observer
     * and the pop-up item click.
     */
    private var phone: String? = null
    private var password: String? = null
    /**
     * Only ASCII letters, digits, '@' and '.' are allowed in the account field; the key listener
     * below rejects any other keystroke.
     */
    private val regular = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@."
    private var isEnterprise = false
    /**
     * Counts failed enterprise-list lookups and is never reset here. Because the check below tests
     * for equality, the captcha opens on the fifth failure only and not on later ones.
     */
    private var mistakenCount:Int = 0
    private var enterPrisePopWindow:EnterPrisePopWindow? = null
    /**
     * Set only when the lookup returns exactly one enterprise.
     */
    private var enterPriseListInfo:EnterPriseListInfo? = null

    override fun getViewBinding(savedInstanceState: Bundle?) = ActivityEntrepriseloginBinding.inflate(layoutInflater)


    override fun initData() {
        verificationDialogPassword = VerificationDialog(mContext)
        textPaint = mBinding!!.tvLoginVerify.paint
        textPaint!!.isFakeBoldText = true
        isEnterprise = intent.getBooleanExtra("IsEnterprise", false)
        mBinding!!.inputEmail.setHint(resources.getString(R.string.email))
        // DigitsKeyListener limits typed characters to the ones returned by getAcceptedChars.
        mBinding!!.inputEmail.autoCompleteTextView.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return regular.toCharArray()
            }

            // Returns a text input type, so a full text keyboard is shown rather than the numeric
            // one a digits listener would suggest.
            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT
            }
        }

        @Suppress("DEPRECATION") mBinding!!.inputEmail.autoCompleteTextView.setSingleLine()

        // Captcha result: on success the password error is hidden and the dialog closes. On
        // failure the server message appears inside the dialog and a new code image is requested.
        mViewModel.testCaptchaLiveData.observe(this@EnterPriseLoginActivity, Observer { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mBinding!!.mistake.visibility = View.GONE
                verificationDialogPassword!!.dismiss()
            } else if (resp.dataState == DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(
                        mContext, resp.code, null)
                verificationDialogPassword!!.picture_mistake.visibility = View.VISIBLE
                verificationDialogPassword!!.picture_mistake.text = resp.errorMessage
                verificationDialogPassword!!.getValidateCode()
            }
        })

        // Enterprise list result: it either logs in directly, offers a choice of enterprise, or
        // records a failure.
        mViewModel.getEnterPriseListLiveData.observe(this@EnterPriseLoginActivity,Observer{ resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // A null list only closes the progress dialog; no message is shown.
                if (resp.data!!.corplist == null ){
                    YZProgressDialogWork.getInstance.closeProgressDialog()
                }else{
                    // With exactly one enterprise, login goes ahead with its id and the progress
                    // dialog is left open here.
                    if (resp.data!!.corplist.size == 1){
                        enterPriseListInfo = resp.data!!.corplist[0]
                        UserUtilCloud.getInstance().ssoEnterPriseLogin("appyocloud",phone!!,password!!,enterPriseListInfo!!.id,true,mContext)
                    }else{
                        enterPrisePopWindow= EnterPrisePopWindow(mContext,password,phone,resp.data!!.corplist)
                        enterPrisePopWindow!!.show()
                        // The position indexes the same corplist that was passed to the pop-up, so
                        // the chosen row maps to the right enterprise id.
                        enterPrisePopWindow!!.enterPriseSelectAdapter.setOnItemClickListener { _, _, position ->
                            enterPrisePopWindow!!.dismiss()
                            UserUtilCloud.getInstance().ssoEnterPriseLogin("appyocloud",phone!!,password!!,resp.data!!.corplist[position].id,true,mContext)
                        }
                    }
                }

            }else if (resp.dataState == DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(mContext, resp.code, null)
                YZProgressDialogWork.getInstance.closeProgressDialog()
                // Each failed lookup adds one, for example the fifth failure brings the count to 5
                // and opens the captcha.
                mistakenCount ++
                // After five failed attempts, require a picture captcha
                if (mistakenCount == 5){
                    pictureCodeShow()
                }
                showMessageMessage(resp.errorMessage!!)
            }
        })
    }

    override fun initEvent() {
        mBinding!!.ivBack.setOnClickListener { finish() }

        // Saves the entered values, then logs in only when the policy box is checked; otherwise a
        // toast is shown.
        mBinding!!.loginButton.setOnClickListener {
            MobclickAgent.onEvent(this, "enterpriselogin")
            YZKeyboardUtil.hideInputMethod(it)
            phone = mBinding!!.inputEmail.autoCompleteTextView.text.toString()
            password = mBinding!!.inputPassword.text.toString()
            if (mBinding!!.checkPolicy.isChecked) {
                enterPriseLogin(password!!,phone!!)
            } else {
                YZToastUtil.showMessage(mContext, getString(R.string.A2031))
            }

        }

        mBinding!!.signupService.setOnClickListener {
            WebViewActivity.showActivity(mContext!!, UrlPath.GetYoZoService)
        }

        mBinding!!.signupPrivacy.setOnClickListener {
            WebViewActivity.showActivity(mContext!!, UrlPath.GetPrivacyUrl)
        }

        // Switches the password between masked and plain text and swaps the eye icon to match.
        mBinding!!.passwordShow.setOnClickListener {
            if (!isShow) {
                mBinding!!.inputPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Moves the cursor back to the end after the transformation method changes.
                mBinding!!.inputPassword.setSelection(mBinding!!.inputPassword.text.length)
                mBinding!!.passwordShow.setImageResource(R.mipmap.icon_look_text)
            } else {
                mBinding!!.inputPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding!!.inputPassword.setSelection(mBinding!!.inputPassword.text.length)
                mBinding!!.passwordShow.setImageResource(R.mipmap.icon_unlook_text)
            }
            isShow = !isShow
        }

        mBinding!!.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any space is removed, for example "ab c" splits into "ab" and "c" and is set back as
            // "abc". The setText call runs this watcher again, but the new text has no spaces, so
            // it stops there.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Strip spaces from the password
                if (s.toString().contains(" ")) {
                    val strings = s.toString().split(" ".toRegex()).toTypedArray()
                    val sb = StringBuilder()
                    for (i in strings) {
                        sb.append(i)
                    }
                    mBinding!!.inputPassword.setText(sb.toString())
                    mBinding!!.inputPassword.setSelection(start)
                }
            }

            // Any change to the password hides the password error line.
            override fun afterTextChanged(s: Editable) {
                mBinding!!.mistake.visibility = View.GONE
            }
        })

        mBinding!!.inputEmail.autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Rebuilds the saved-account suggestion adapter on every change. With a threshold of
            // 1, suggestions appear after one character.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val lists = AppCache.getAllUserInfo()
                val adapter = EnterPriseLoginPhoneAdapter(this@EnterPriseLoginActivity, lists, mBinding!!.inputEmail)
                mBinding!!.inputEmail.autoCompleteTextView.setAdapter(adapter)
                mBinding!!.inputEmail.setThreshold(1)
                mBinding!!.inputEmail.imageView.visibility = View.VISIBLE

            }

            // Runs after onTextChanged, so an emptied field ends with the image hidden even though
            // onTextChanged showed it.
            override fun afterTextChanged(s: Editable) {
                if (YZStringUtil.isEmpty(mBinding!!.inputEmail.autoCompleteTextView.text.toString())) {
                    mBinding!!.inputEmail.imageView.visibility = View.GONE
                } else {
                    mBinding!!.inputEmail.imageView.visibility = View.VISIBLE
                }
                mBinding!!.mistakeAccount.visibility = View.GONE
            }
        })
    }

    /**
     * Checks run in this order: an empty account shows A2003, an account that is neither a phone
     * number nor an email shows A2006, and an empty password shows A0445. Only when all three pass
     * does the progress dialog open and the list request go out.
     */
    private fun enterPriseLogin(password: String, phone: String) {
        if (!YZStringUtil.isEmpty(phone)) {
            if (MMRegexUtil.checkPhoneNumber(phone) || MMRegexUtil.checkEmail(phone)) {
                if (!YZStringUtil.isEmpty(password)) {
                    YZProgressDialogWork.getInstance.showProgressDialog(mContext)
                    mViewModel.ssoGetEnterPriseList("appyocloud",password,phone,mContext)
                } else {
                    showMessageMessage(getString(R.string.A0445))
                }
            } else {
                showMessageAccountMessage(getString(R.string.A2006))
            }
        } else {
            showMessageAccountMessage(getString(R.string.A2003))
        }
    }

    /**
     * Shows a message in the password/general error line; failed lookups also report here.
     */
    private fun showMessageMessage(msg:String){
        mBinding!!.mistake.visibility = View.VISIBLE
        mBinding!!.mistake.text =  msg
    }

    /**
     * Shows a message in the error line under the account field.
     */
    private fun showMessageAccountMessage(msg:String){
        mBinding!!.mistakeAccount.visibility = View.VISIBLE
        mBinding!!.mistakeAccount.text =  msg
    }

    /**
     * Sets both dialog buttons each time before showing. Left only dismisses; right sends the
     * entered code with the session id from UserCache.
     */
    private fun pictureCodeShow() {
        verificationDialogPassword!!.setLeftListener(View.OnClickListener { verificationDialogPassword!!.dismiss() })
        verificationDialogPassword!!.setRightListener(View.OnClickListener {
            MobclickAgent.onEvent(this, "imagecheck_btn")
            mPictureCodePassword = verificationDialogPassword!!.code
            mViewModel.ssoTestCaptcha("appyocloud",mPictureCodePassword,UserCache.getSid(),mContext)
        })
        verificationDialogPassword!!.show()
    }


}
