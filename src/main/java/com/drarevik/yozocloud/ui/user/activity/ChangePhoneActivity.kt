/*
 * Checks the user's current phone number with an SMS code before opening PhoneBindActivity.
 * initData reads the phone from UserCache, asks the view model to send a code with an empty
 * captcha, and observes three LiveData results. initEvent connects the buttons and the
 * image-captcha dialog to the same view model calls. A failed send with code 2 or 7 opens the
 * dialog, and a captcha the server accepts is reused to resend the SMS. The shared captcha field
 * sets which captcha each send carries, and the countdown timer controls the resend button's
 * label.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.NetworkUtil
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityChangphoneBinding
import com.drarevik.yozocloud.model.user.VerifyCode
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.ui.user.widget.VerificationDialog
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePhoneActivity : BaseActivity<ActivityChangphoneBinding>() {
    private val mViewModel by viewModel<UserViewModel>()
    private lateinit var verificationDialog: VerificationDialog
    private var etPhoneNumber: String? = null
    /**
     * Empty for plain resends and set to the dialog's code only after the server accepts it.
     * Whether a code-2 failure shows a toast depends on this value.
     */
    private var captcha: String? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityChangphoneBinding {
        return ActivityChangphoneBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        verificationDialog = VerificationDialog(mContext!!)
        etPhoneNumber = UserCache.getCurrentUser().phone
        mBinding!!.contentText.text = "我们已经向$etPhoneNumber" + "发送了短信验证码"
        captcha = ""
        // The first code is sent as soon as the screen loads, with no captcha. The observers below
        // still get the result, because LiveData hands its latest value to a newly added observer.
        mViewModel.ssoSendNewSMSVerifyCode("appyocloud", 6, etPhoneNumber!!, captcha!!, UserCache.getSid(), mContext!!)
        mViewModel.sendNewSMSVerifyCodeLiveData.observe(this) { resp: BaseResp<VerifyCode> ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                    verificationDialog.picture_mistake.visibility = View.GONE
                    if(verificationDialog!=null){
                        verificationDialog!!.dismiss()
                    }
                    // Starts the 60-second countdown that shows the seconds left on the resend
                    // button.
                    timer.start()
                mBinding!!.etVerifyCode.post {
                    mBinding!!.etVerifyCode.requestFocus() }

            } else if (resp.dataState === DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(mContext!!, resp.code, null)
                if (resp.code === 2) {
                    if (!TextUtils.isEmpty(captcha)) {       //如果图形验证码是空的话，不弹toast提示框
                        YZToastUtil.showAgain(mContext!!, resp.errorMessage)
                    }
                } else if (resp.code === 7) {
                    YZToastUtil.showAgain(mContext!!, resp.errorMessage)
                }
                // The click handler disabled the button, so any failure enables it again to allow
                // a retry.
                mBinding!!.btVerify.isEnabled = true
                // Only these two codes open the image-captcha dialog so the user can enter one.
                if (resp.code === 2 || resp.code === 7) {
                    verificationDialog.show()
                }
            } else if (resp.dataState === DataState.STATE_ERROR) {
                mBinding!!.btVerify.isEnabled = true
            }
        }
        mViewModel.validatePhoneCodeLiveData.observe(this,  { resp ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                val intent = Intent(this, PhoneBindActivity::class.java)
                intent.putExtra("userSetting", true)
                startActivity(intent)
            }
        })
        //测试图形验证码是否正确
        mViewModel.testCaptchaLiveData.observe(this,  { resp ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                // The dialog's code is stored only after the server accepts it, and the SMS
                // request is then repeated with it.
                captcha = verificationDialog.code
                mViewModel.ssoSendNewSMSVerifyCode("appyocloud", 6, etPhoneNumber!!, captcha!!, UserCache.getSid(), mContext!!)
            } else if (resp.dataState === DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(mContext!!, resp.code, null)
            }
        })
    }
    override fun initEvent() {

        mBinding!!.btVerify.setOnClickListener{
            // The button stays disabled until a failure or the end of the countdown, which blocks
            // duplicate sends. Clearing captcha makes a manual resend go out without the old image
            // code.
            it.isEnabled = false
            captcha = ""
            mViewModel.ssoSendNewSMSVerifyCode("appyocloud", 6, etPhoneNumber!!, captcha!!, UserCache.getSid(), mContext!!)
        }

        mBinding!!.btConfirm.setOnClickListener{
            // Sends the trimmed input together with the cached phone number. Success is handled by
            // the validatePhoneCodeLiveData observer.
            mViewModel.ssoValidatePhoneCode("appyocloud", UserCache.getSid(), mBinding!!.etVerifyCode.text.toString().trim(), etPhoneNumber!!, mContext!!)
        }

        // verificationDialog is lateinit, so these listeners need initData to have assigned it
        // first, or access throws.
        verificationDialog.setLeftListener {

            verificationDialog.dismiss()

        }

        verificationDialog.setRightListener {

            MobclickAgent.onEvent(mContext, "imagecheck_btn")
            // The result arrives through testCaptchaLiveData, whose success path resends the SMS.
            mViewModel.ssoTestCaptcha("appyocloud", verificationDialog.code, UserCache.getSid(), mContext!!)
        }

    }

    /**
     * Runs 60000 ms in 100 ms ticks. For example, with 45300 ms left the label gets 45300 / 1000 =
     * 45, because Long division drops the fraction.
     */
    var timer: CountDownTimer = object : CountDownTimer(60000, 100) {
        override fun onTick(millisUntilFinished: Long) {
            mBinding!!.btVerify.text = String.format(getString(R.string.A0456), millisUntilFinished / 1000)
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_gray_text, null))
        }

        override fun onFinish() {
            mBinding!!.btVerify.isEnabled = true
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_blue, null))
            mBinding!!.btVerify.text = getString(R.string.A0439)
        }
    }

    override fun onDestroy() {
        // Cancels the countdown so no tick or finish writes to the binding after the activity is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }


}
