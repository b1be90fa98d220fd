/*
 * Shows a three-second countdown after the account is logged out, then opens WelcomeLoginActivity
 * as the root of a new task. initData starts the timer. Tapping the dismiss view cancels it and
 * opens the login screen at once, and a cancelled CountDownTimer does not call onFinish, so that
 * path launches it only once.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import cn.draberex.BaseActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAccoutlogoutsuccessBinding
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity

class AccoutLogoutSuccessActivity: BaseActivity<ActivityAccoutlogoutsuccessBinding>() {

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccoutlogoutsuccessBinding {
        return ActivityAccoutlogoutsuccessBinding.inflate(layoutInflater)
    }

    /**
     * Ticks every 100 ms over 3000 ms. The seconds shown are millisUntilFinished/1000 with the
     * fraction dropped, so 2950 ms shows 2.
     */
    var timer =  object: CountDownTimer(3000, 100){
        override fun onTick(millisUntilFinished: Long) {
            mBinding!!.tvTimer.text = String.format(getString(R.string.A0456), millisUntilFinished/1000)+"后自动退出账号登录"

            mBinding!!.tvTimer.setTextColor(resources.getColor(R.color.color_gray_text, null))
        }

        override fun onFinish() {
            val intent = Intent(mContext, WelcomeLoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one
            // included, so Back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(intent)
        }
    }

    override fun initData() {
        timer.start()
    }

    override fun initEvent() {
        mBinding!!.tvDismiss.setOnClickListener {
            timer.cancel()
            val intent = Intent(mContext, WelcomeLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(intent)

        }

    }
}
