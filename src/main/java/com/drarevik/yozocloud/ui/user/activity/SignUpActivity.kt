/*
 * First sign-up step, where the user enters a phone number and must accept the policy checkbox
 * before continuing. The activity is its own click listener, dispatching by view id in onClick.
 * The service and privacy links open pages in WebViewActivity. The next button validates the
 * input, showing inline errors in mistakeAccount, and hands a valid number to
 * MainUtilCloud.ssoAccountCheck, tagged "SignUpActivity".
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.draberex.BaseActivity
import cn.renladex.UrlPath
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.WebViewActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivitySignupBinding
import com.drarevik.yozocloud.ui.main.network.viewmodel.MainUtilCloud

class SignUpActivity : BaseActivity<ActivitySignupBinding>(), View.OnClickListener {

    /**
     * Trimmed phone text, captured on each next tap and read again in ssoCheck.
     */
    private var phone: String? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivitySignupBinding {
        return ActivitySignupBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initEvent() {
        // Any edit hides the inline error so a message about earlier input does not linger. The
        // other two callbacks are intentionally empty.
        mBinding!!.phone.getmEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                mBinding!!.mistakeAccount.visibility = View.GONE
            }
        })

        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.btnSignupService.setOnClickListener(this)
        mBinding!!.tvNext.setOnClickListener(this)
        mBinding!!.btnSignupPrivacy.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_signup_service -> {
                WebViewActivity.showActivity(mContext, UrlPath.GetYoZoService)
            }
            R.id.btn_signup_privacy -> {
                WebViewActivity.showActivity(mContext, UrlPath.GetPrivacyUrl)
            }
            // Checks run in order: policy checkbox first (toast), then emptiness, then phone
            // format (both inline). Only input passing all three reaches ssoCheck.
            R.id.tv_next -> {
                phone = mBinding!!.phone.text.toString().trim()
                if (mBinding!!.cbCheckPolicy.isChecked) {
                    when {
                        YZStringUtil.isEmpty(phone) -> {
                            showMessageAccountMessage(getString(R.string.A2003))
                        }
                        !MMRegexUtil.checkPhoneNumber(phone) -> {
                            val msg = getString(R.string.invalid_phone_format)
                            showMessageAccountMessage(msg)
                        }
                        else -> {
                            ssoCheck()
                        }
                    }
                } else {
                    val msg = getString(R.string.A2031)
                    YZToastUtil.showMessage(this,msg)
                }
            }
        }
    }

    /**
     * Shows and fills the inline label that the text watcher hides again on the next edit.
     */
    private fun showMessageAccountMessage(msg: String) {
        mBinding!!.mistakeAccount.visibility = View.VISIBLE
        mBinding!!.mistakeAccount.text = msg
    }

    /**
     * Without a network this method does nothing further. The `!!` cannot fail, since phone was
     * just assigned from toString.
     */
    private fun ssoCheck() {
        if (CheckNetworkUtil.checkNetWork(this@SignUpActivity)) {
            phone = mBinding!!.phone.text.toString().trim()
            MainUtilCloud.getInstance().ssoAccountCheck(mContext, phone!!, "SignUpActivity")
        }
    }
}
