/*
 * Runs the account-cancellation check screen: the user enters a phone number, requests an SMS
 * code, enters the code and confirms. initData limits the phone field to digits, creates the
 * presenter and attaches an IUserCloudAdapter whose callbacks drive the screen, then starts the
 * permission check with ssoOpAllowed. When the SMS succeeds, the code button is disabled and a
 * 60-second countdown starts. When the cancellation succeeds, AccoutLogoutResultActivity opens
 * with the stored ClearUserAccent and this screen closes. initEvent dereferences the dialog and
 * presenter with !!, so initData must have created them first.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.DigitsKeyListener

import cn.draberex.BaseActivity
import cn.ixtero.presenter.view.IMvpView
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAccoutLogoutCheckBinding
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.network.presenter.UserCloudPresenter
import com.drarevik.yozocloud.network.presenter.adapter.IUserCloudAdapter
import com.drarevik.yozocloud.widget.AccoutLogoutWarningDialog

class AccoutLogoutCheckActivity : BaseActivity<ActivityAccoutLogoutCheckBinding>() {
    private var mAccoutLogoutWarningDialog: AccoutLogoutWarningDialog? = null
    private var mIUserCloudAdapter: IUserCloudAdapter? = null
    private var mUserCloudPresenter: UserCloudPresenter? = null
    private var mClearUserAccent: ClearUserAccent? = null //权限接口

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccoutLogoutCheckBinding {
        return ActivityAccoutLogoutCheckBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding!!.etClearedit.getmEditText().keyListener = DigitsKeyListener.getInstance("0123456789")//限制输入数字
        mBinding!!.etClearedit.setMaxEms("11")//最大输入长度
        mAccoutLogoutWarningDialog = AccoutLogoutWarningDialog(mContext)
        YZStringUtil.setTextPaint(mBinding!!.tvTipName)
        YZStringUtil.setTextPaint(mBinding!!.tvConfirm)
        mUserCloudPresenter = UserCloudPresenter(mContext)
        mIUserCloudAdapter = object : IUserCloudAdapter() {
            // The button is disabled before the timer starts, so no second SMS request can be sent
            // during the countdown. onFinish enables it again.
            override fun ssouserCancellationSmsSuccess() {
                //验证码已发送，开始倒计时
                mBinding!!.btVerify.isEnabled = false
                timer.start()
                mBinding!!.etVerifyCode.requestFocus()

            }

            // finish() removes this screen, so pressing back on the result screen does not return
            // here.
            override fun ssocancellationSuccess() {
                val intent = Intent(mContext, AccoutLogoutResultActivity::class.java)
                // mClearUserAccent is set only by ssoOpAllowedResult; the confirm button sends
                // nothing before that result has arrived.
                intent.putExtra("ClearUserAccent", mClearUserAccent)
                startActivity(intent)
                finish()
            }

            //注销账号管理权限检查。
            override fun ssoOpAllowedResult(bean: ClearUserAccent) {
                mClearUserAccent = bean
            }
        }
        // The adapter is attached before ssoOpAllowed is called, so it is in place when that first
        // request is issued.
        mUserCloudPresenter!!.attachView(mIUserCloudAdapter as IMvpView)
        mUserCloudPresenter!!.ssoOpAllowed()
    }

    override fun onDestroy() {
        // Cancelling the timer first stops onTick and onFinish from writing to mBinding once the
        // activity is being destroyed. The presenter is detached after super.onDestroy.
        timer.cancel()
        super.onDestroy()
        mUserCloudPresenter!!.detachView()
    }


    override fun initEvent() {
        //弹出注销tip
        mBinding!!.ivTip.setOnClickListener {
            mAccoutLogoutWarningDialog!!.show()
        }

        //关闭tipDialog
        mAccoutLogoutWarningDialog!!.setQueDingClickListener {
            mAccoutLogoutWarningDialog!!.dismiss()
        }

        //获取验证码
        mBinding!!.btVerify.setOnClickListener {
            // Both checks use the trimmed text, so surrounding spaces are ignored. The number is
            // sent only if it passes MMRegexUtil.checkPhoneNumber.
            if (YZStringUtil.isEmpty(mBinding!!.etClearedit.getmEditText().text.toString().trim())) {
                YZToastUtil.showMessage(mContext, "请输入手机号码")
                return@setOnClickListener
            }
            if (!MMRegexUtil.checkPhoneNumber(mBinding!!.etClearedit.getmEditText().text.toString().trim())) {
                YZToastUtil.showMessage(mContext, getString(R.string.invalid_phone_format)) //手机号格式不正确
                return@setOnClickListener
            }

            mUserCloudPresenter!!.ssouserCancellationSms(mBinding!!.etClearedit.getmEditText().text.toString().trim())
        }

        //提交注销
        mBinding!!.tvConfirm.setOnClickListener {
            // Order: phone number empty, code empty, then phone format. The request is sent only
            // if all three pass and the permission check result is here; without it the check is
            // asked for again and the code stays good for a retry.
            if (YZStringUtil.isEmpty(mBinding!!.etClearedit.getmEditText().text.toString().trim())) {
                YZToastUtil.showMessage(mContext, "请输入手机号码")
                return@setOnClickListener
            }
            if (YZStringUtil.isEmpty(mBinding!!.etVerifyCode.text.toString().trim())) {//验证码
                YZToastUtil.showMessage(mContext, "请输入验证码")
                return@setOnClickListener
            }
            if (!MMRegexUtil.checkPhoneNumber(mBinding!!.etClearedit.getmEditText().text.toString().trim())) {
                YZToastUtil.showMessage(mContext, getString(R.string.invalid_phone_format)) //手机号格式不正确
                return@setOnClickListener
            }
            if (mClearUserAccent == null) {
                mUserCloudPresenter!!.ssoOpAllowed()
                YZToastUtil.showMessage(mContext, getString(R.string.A0282))
                return@setOnClickListener
            }
            // Both values are sent trimmed. A successful result comes back through
            // ssocancellationSuccess.
            mUserCloudPresenter!!.ssocancellation(
                mBinding!!.etClearedit.getmEditText().text.toString().trim(),
                mBinding!!.etVerifyCode.text.toString().trim()
            )
        }
    }

    //验证码获取
    var timer: CountDownTimer = object : CountDownTimer(60000, 100) {
        // Ticks every 100 ms for 60000 ms. The label shows whole seconds by integer division, so
        // 59950 ms left shows 59, and each value lasts about ten ticks. The gray colour is set
        // again on every tick.
        override fun onTick(millisUntilFinished: Long) {
            mBinding!!.btVerify.text = String.format(
                getString(R.string.A0456),
                millisUntilFinished / 1000
            )
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_gray_text, null))
        }

        // Undoes what the SMS callback and onTick set: the button is enabled again, turns blue and
        // shows the A0439 text.
        override fun onFinish() {
            mBinding!!.btVerify.isEnabled = true
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_blue, null))
            mBinding!!.btVerify.text = getString(R.string.A0439)
        }
    }

}
