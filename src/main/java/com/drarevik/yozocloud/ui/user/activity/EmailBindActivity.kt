/*
 * Lets the signed-in user bind an email address through a two-step server flow. Verify requests a
 * code for the typed address and starts a countdown. Confirm validates that code, and only a
 * successful validation sends the bind request. Each result comes back through a LiveData on the
 * shared view model, and initData sets up those observers. After a successful bind the cached user
 * gets the trimmed address and the screen closes.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityLoginBindEmailBinding
import com.drarevik.yozocloud.model.user.VerifyCode
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.umeng.analytics.MobclickAgent
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailBindActivity : BaseActivity<ActivityLoginBindEmailBinding>(), YZKeyboardUtil.OnSoftKeyboardChangeListener {
    private val mViewModel by viewModel<UserViewModel>()
    private var email: String? = null
    /**
     * Runs for 60000 ms and ticks every 100 ms. The label shows whole seconds by integer division,
     * so 59950 ms displays 59. Only a successful send response starts it.
     */
    var timer: CountDownTimer = object : CountDownTimer(60000, 100) {
        override fun onTick(millisUntilFinished: Long) {
            mBinding!!.btVerify.text = String.format(getString(R.string.A0456), millisUntilFinished / 1000)
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_gray_text, null))
        }

        // Restores the verify button's enabled state, colour, background and label so that another
        // code can be requested.
        override fun onFinish() {
            mBinding!!.btVerify.setEnabled(true)
            mBinding!!.btVerify.setTextColor(resources.getColor(R.color.color_blue, null))
            mBinding!!.btVerify.setBackgroundResource(R.drawable.share_button_corner)
            mBinding!!.btVerify.text = getString(R.string.A0439)
        }
    }

    override fun initData() {
        YZKeyboardUtil.observeSoftKeyboard(this, this)
        // The verify handler refuses to send a code when the typed address equals this extra.
        email = intent.getStringExtra("email")
        mViewModel.bindEmailLiveData.observe(this) { resp: BaseResp<ResponseBody> ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                MobclickAgent.onEvent(mContext, "bind_email")
                YZToastUtil.showMessage(mContext, getString(R.string.A0434))
                val userEntity = UserCache.getCurrentUser()
                // The field is read again when the response arrives, so the cache stores whatever
                // the field holds at that moment.
                userEntity.email = mBinding!!.etEmail.text.toString().trim { it <= ' ' }
                userEntity.isBindEmail = 1
                UserCache.setCurrentUser(userEntity)
                // Posts a bare Exception on the default bus, so it reaches subscribers registered
                // for that event type.
                EventBus.getDefault().post(Exception())
                finish()
            }
        }

        //发送验证码
        mViewModel.sendEmailVerifyCodeLiveData.observe(this) { resp: BaseResp<VerifyCode> ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                timer.start()
                YZToastUtil.showMessage(mContext, getString(R.string.A0438))
            } else if (resp.dataState === DataState.STATE_FAILED || resp.dataState === DataState.STATE_ERROR) {
                mBinding!!.btVerify.setEnabled(true)
                YZToastUtil.showMessage(mContext, resp.errorMessage)
            }
        }

        //验证验证码
        mViewModel.validateEmailCodeLiveData.observe(this) { resp: BaseResp<VerifyCode> ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                // The bind request runs only after the server accepts the code. Email and code are
                // read from the fields again here, and the empty string fills the fourth argument.
                mViewModel.ssoBindEmail(
                    "YOUR_APP_KEY", mBinding!!.etEmail.text.toString().trim { it <= ' ' }, mBinding!!.etVerifyCode.text
                        .toString(), "", UserCache.getSid(), mContext
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        // Returning true consumes every touch delivered to this scroll view before its own touch
        // handling runs.
        mBinding!!.sclLogin.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        mBinding!!.btConfirm.setOnClickListener { v: View? ->
            if (mBinding!!.etEmail.text.toString().trim { it <= ' ' } == "") {
                YZToastUtil.showMessage(mContext, getString(R.string.findpass_empty_email))
                return@setOnClickListener
            }
            if (!MMRegexUtil.checkEmail(mBinding!!.etEmail.text.toString())) {
                YZToastUtil.showMessage(mContext, getString(R.string.A0435))
                return@setOnClickListener
            }
            if (YZStringUtil.isEmpty(mBinding!!.etVerifyCode.text.toString())) {
                YZToastUtil.showMessage(mContext, getString(R.string.A0436))
                return@setOnClickListener
            }
            if (!MMRegexUtil.checkVerifyCode(mBinding!!.etVerifyCode.text.toString())) {
                YZToastUtil.showMessage(mContext, getString(R.string.A0437))
                return@setOnClickListener
            }
            bindEmail()
        }
        mBinding!!.btVerify.setOnClickListener { view: View ->
            if (mBinding!!.etEmail.text.toString().trim { it <= ' ' } == "") {
                YZToastUtil.showMessage(mContext, getString(R.string.findpass_empty_email))
                return@setOnClickListener
            }
            if (!MMRegexUtil.checkEmail(mBinding!!.etEmail.text.toString())) {
                YZToastUtil.showMessage(mContext, getString(R.string.A0435))
                return@setOnClickListener
            }
            // Compares the trimmed input with the address passed in by the caller. If that extra
            // is null, no input ever matches.
            if (mBinding!!.etEmail.text.toString().trim { it <= ' ' } == email) {
                YZToastUtil.showMessage(mContext, getString(R.string.A2009))
                return@setOnClickListener
            }
            // Disabled here to block repeat sends. It is enabled again only by a failed or error send
            // response or by the timer finishing.
            view.setEnabled(false)
            mViewModel.ssoSendEmailVerifyCode("YOUR_APP_KEY", mBinding!!.etEmail.text.toString().trim { it <= ' ' }, 1, UserCache.getSid(), mContext)
        }
    }

    /**
     * 绑定邮箱
     */
    private fun bindEmail() {
        // The argument order here is code then email, while ssoBindEmail takes email then code.
        mViewModel.ssoValidateEmailCode(
            "YOUR_APP_KEY",
            mBinding!!.etVerifyCode.text.toString(),
            mBinding!!.etEmail.text.toString().trim { it <= ' ' },
            UserCache.getSid(),
            mContext
        )
    }

    override fun onDestroy() {
        // Cancelling stops ticks and a pending onFinish from touching the binding after the
        // activity is destroyed.
        timer.cancel()
        super.onDestroy()
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityLoginBindEmailBinding {
        return ActivityLoginBindEmailBinding.inflate(layoutInflater)
    }

    /**
     * The view scrolls by a fixed 600 px whatever the reported keyboard height. It scrolls down
     * when the keyboard shows and back up the same amount when it hides.
     */
    override fun onSoftKeyBoardChange(softKeybardHeight: Int, visible: Boolean) {
        if (visible) {
            mBinding!!.sclLogin.smoothScrollBy(0, 600)
        } else {
            mBinding!!.sclLogin.smoothScrollBy(0, -600)
        }
    }
}
