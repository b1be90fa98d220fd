/*
 * Lets a user cancel their account in two steps: first request an SMS code for a phone number,
 * then submit the number and the code. On start it asks UserViewModel whether the operation is
 * allowed and keeps the returned ClearUserAccent. Three LiveData observers act only on success
 * states. The SMS observer starts a 60-second resend countdown, and the cancellation observer
 * opens AccountLogoutResultActivity with that ClearUserAccent and closes this screen. The warning
 * dialog is built in initData and dereferenced with !! in initEvent, so initData has to run first.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.DigitsKeyListener
import cn.draberex.BaseActivity
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAccoutLogoutCheckBinding
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.widget.AccoutLogoutWarningDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountLogoutCheckActivity : BaseActivity<ActivityAccoutLogoutCheckBinding>() {
    /**
     * Set only by a successful ssoOpAllowed response and never reset to null, so once set it stays
     * available for the result screen.
     */
    private var mClearUserAccent: ClearUserAccent? = null
    private var mAccountLogoutWarningDialog: AccoutLogoutWarningDialog? = null
    private val mViewModel: UserViewModel by viewModel()
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccoutLogoutCheckBinding {
        return ActivityAccoutLogoutCheckBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding!!.etClearedit.getmEditText().keyListener =
            DigitsKeyListener.getInstance("0123456789") // 设置只能输入0-9的数字
        mBinding!!.etClearedit.setMaxEms("11")
        mAccountLogoutWarningDialog = AccoutLogoutWarningDialog(mContext)
        YZStringUtil.setTextPaint(mBinding!!.tvTipName)
        YZStringUtil.setTextPaint(mBinding!!.tvConfirm)
        // Loading and failure states fall through silently, so mClearUserAccent keeps whatever
        // value it had before.
        mViewModel.ssoOpAllowedLiveData.observe(this, { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mClearUserAccent = resp.data
            }
        })
        mViewModel.cancellationSmsLiveData.observe(this, { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, getString(R.string.A1083))
                // Starting the countdown disables btVerify until it finishes, so no second SMS can
                // be requested from this screen for 60 seconds.
                timer.start()
                mBinding!!.etVerifyCode.requestFocus()
            }
        })
        mViewModel.cancellationLiveData.observe(this, { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                var intent =
                    Intent(mContext, AccountLogoutResultActivity::class.java)
                // The confirm handler only sends the cancellation once this field is non-null, and
                // it is never cleared afterwards, so the extra always carries a value here.
                intent.putExtra("ClearUserAccent", mClearUserAccent)
                startActivity(intent)
                // Finishing removes the form from the back stack, so leaving the result screen
                // does not return to it.
                finish()
            }
        })
        mViewModel.ssoOpAllowed(mContext)
    }

    public override fun initEvent() {
        mBinding!!.ivTip.setOnClickListener {
            mAccountLogoutWarningDialog!!.show()
        }
        mAccountLogoutWarningDialog!!.setQueDingClickListener {
            mAccountLogoutWarningDialog!!.dismiss()
        }
        // Empty input is checked before format, so an empty field gets its own message instead of
        // the format error.
        mBinding!!.btVerify.setOnClickListener {
            val clearPhone = mBinding!!.etClearedit.getmEditText().text.toString().trim()
            if (YZStringUtil.isEmpty(clearPhone)) {
                YZToastUtil.showMessage(mContext, "请输入手机号码")
                return@setOnClickListener
            }
            if (!MMRegexUtil.checkPhoneNumber(clearPhone)) {
                YZToastUtil.showMessage(mContext, getString(R.string.invalid_phone_format))
                return@setOnClickListener
            }
            mViewModel.ssoUserCancellationSms(clearPhone, mContext)
        }
        // Both fields must be filled and the number must pass the format check; the code itself is
        // not checked locally. Without the account check result, which the result screen shows,
        // the check is asked for again and nothing is sent, so the code stays good for a retry.
        mBinding!!.tvConfirm.setOnClickListener {
            val clearPhone = mBinding!!.etClearedit.getmEditText().text.toString().trim()
            val verifyCode = mBinding!!.etVerifyCode.text.toString().trim()
            if (YZStringUtil.isEmpty(clearPhone)) {
                YZToastUtil.showMessage(mContext, "请输入手机号码")
                return@setOnClickListener
            }
            if (YZStringUtil.isEmpty(verifyCode)) {
                YZToastUtil.showMessage(mContext, "请输入验证码")
                return@setOnClickListener
            }
            if (!MMRegexUtil.checkPhoneNumber(clearPhone)) {
                YZToastUtil.showMessage(mContext, getString(R.string.invalid_phone_format))
                return@setOnClickListener
            }
            if (mClearUserAccent == null) {
                mViewModel.ssoOpAllowed(mContext)
                YZToastUtil.showMessage(mContext, getString(R.string.A0282))
                return@setOnClickListener
            }
            mViewModel.ssoCancellation(clearPhone, verifyCode, mContext)

        }
    }

    /**
     * Ticks every 100 ms over 60000 ms and shows whole seconds left by integer division, e.g.
     * 59950 / 1000 = 59, so the number drops about once every ten ticks.
     */
    var timer: CountDownTimer = object : CountDownTimer(60000, 100) { //倒计时60后结束，间隔100
        override fun onTick(millisUntilFinished: Long) {
            mBinding!!.btVerify.setText(java.lang.String.format(getString(R.string.A0456), millisUntilFinished / 1000));
            // The button is disabled and greyed again on every tick rather than once at the start;
            // while the countdown runs the result is the same.
            mBinding!!.btVerify.isEnabled = false
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_gray_text, null))
        }

        // Re-enables the button and restores its colour and label so another code can be
        // requested.
        override fun onFinish() {
            mBinding!!.btVerify.isEnabled = true
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_blue, null))
            mBinding!!.btVerify.setText(getString(R.string.A0439))
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks that would otherwise reach mBinding after the activity is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }
}
