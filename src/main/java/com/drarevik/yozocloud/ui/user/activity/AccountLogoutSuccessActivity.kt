/*
 * Shows a confirmation after account cancellation, then sends the user to WelcomeLoginActivity in
 * a new, cleared task. This happens automatically when a 3-second countdown ends, or at once when
 * tvDismiss is tapped.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import cn.draberex.BaseActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAccoutlogoutsuccessBinding
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity

class AccountLogoutSuccessActivity : BaseActivity<ActivityAccoutlogoutsuccessBinding>() {
    /**
     * Ticks every 100 ms and shows whole seconds by integer division, e.g. 2950 ms left gives 2,
     * followed by the fixed suffix text.
     */
    var timer: CountDownTimer = object : CountDownTimer(3000, 100) { //倒计时3s后结束，间隔100
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            mBinding!!.tvTimer.setText(java.lang.String.format(
                getString(R.string.A0456),
                millisUntilFinished / 1000
            ) + "后自动退出账号登录");
            mBinding!!.tvTimer.setTextColor(resources.getColor(R.color.color_gray_text, null))
        }

        override fun onFinish() {
            var intent =
                Intent(mContext, WelcomeLoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK drops every activity already in the task, this one
            // included, so back cannot return to the cancellation screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(intent)
        }
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccoutlogoutsuccessBinding {
        return ActivityAccoutlogoutsuccessBinding.inflate(layoutInflater)
    }


    override fun initData() {

        timer.start()
    }

    override fun initEvent() {
        mBinding!!.tvDismiss.setOnClickListener {
            // The countdown is cancelled first so that onFinish cannot launch WelcomeLoginActivity
            // a second time.
            timer.cancel()
            var intent =
                Intent(mContext, WelcomeLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Stops the countdown so onFinish cannot start navigation after this screen is gone.
        timer.cancel()
        super.onDestroy()
    }
}
