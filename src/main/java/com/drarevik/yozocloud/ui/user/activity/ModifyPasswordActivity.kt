/*
 * Lets the user set a new password after verification, using a code and account passed in through
 * the launching intent. initData reads those extras, starts watching the soft keyboard and
 * observes the view model's forgot-password result; on success it calls the SSO logout helper.
 * initEvent wires two show/hide toggles, one per password field, and a confirm button that
 * validates both fields before calling ssoForgotPassword.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.beans.DataState
import cn.beldelix.YZKeyboardUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityLoginModifyPasswordBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ModifyPasswordActivity : BaseActivity<ActivityLoginModifyPasswordBinding>(),
    YZKeyboardUtil.OnSoftKeyboardChangeListener {

    /**
     * Both this and account come from intent extras in initData and must be non-null before the
     * confirm button will submit anything.
     */
    private var verifyCode: String? = null
    private var account: String? = null //登录名
    /**
     * Created on first access without synchronisation; the shown accesses all happen in lifecycle
     * callbacks, click listeners and a LiveData observer, which run on the main thread.
     */
    private val mViewModel: UserViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(this, this) })
    }

    /**
     * False means the first field is masked; each toggle click swaps the transformation first,
     * then flips this flag.
     */
    private var isShow: Boolean = false
    private var isShowAgain: Boolean = false

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityLoginModifyPasswordBinding {
        return ActivityLoginModifyPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Scrolls by a fixed 600 px regardless of the reported keyboard height, so a show followed by
     * a hide nets to zero.
     */
    override fun onSoftKeyBoardChange(softKeybardHeight: Int, visible: Boolean) {
        if (visible) {
            mBinding!!.sclLogin.smoothScrollBy(0, 600);
        } else {
            mBinding!!.sclLogin.smoothScrollBy(0, -600);
        }
    }

    override fun initData() {
        YZKeyboardUtil.observeSoftKeyboard(this, this)
        verifyCode = intent.getStringExtra("verifyCode")
        account = intent.getStringExtra("account")
        // Only STATE_SUCCESS is acted on; any other state reaching this observer is ignored here.
        mViewModel.forgotPasswordLiveData.observe(this)
        {
            if (it.dataState == DataState.STATE_SUCCESS) {
                UserUtilCloud.getInstance()
                    .ssoLogout("ModifyPasswordActivity", mContext)
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        // Returning true consumes every touch, so the scroll view moves only through the keyboard
        // listener's smoothScrollBy calls.
        mBinding!!.sclLogin.setOnTouchListener { v: View?, event: MotionEvent? ->
            return@setOnTouchListener true
        }

        mBinding!!.passwordShow.setOnClickListener {

            if (!isShow) {
                // Setting a new transformation method can move the cursor, so the next line puts
                // it back at the end of the text.
                mBinding!!.etPassword.getmEditText().transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding!!.etPassword.getmEditText().setSelection(mBinding!!.etPassword.getmEditText().text.length)
                mBinding!!.passwordShow.setImageResource(R.mipmap.icon_look_text)
            } else {
                mBinding!!.etPassword.getmEditText().transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding!!.etPassword.getmEditText().setSelection(mBinding!!.etPassword.getmEditText().text.length)
                mBinding!!.passwordShow.setImageResource(R.mipmap.icon_unlook_text)
            }
            isShow = !isShow

        }
        // Same toggle as above for the confirmation field, with its own flag so each field is
        // shown or hidden independently.
        mBinding!!.passwordShow1.setOnClickListener {

            if (!isShowAgain) {
                mBinding!!.etPasswordAgain.getmEditText().transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding!!.etPasswordAgain.getmEditText().setSelection(mBinding!!.etPasswordAgain.getmEditText().text.length)
                mBinding!!.passwordShow1.setImageResource(R.mipmap.icon_look_text)
            } else {
                mBinding!!.etPasswordAgain.getmEditText().transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding!!.etPasswordAgain.getmEditText().setSelection(mBinding!!.etPasswordAgain.getmEditText().text.length)
                mBinding!!.passwordShow1.setImageResource(R.mipmap.icon_unlook_text)
            }
            isShowAgain = !isShowAgain

        }

        mBinding!!.btConfirm.setOnClickListener {
            YZKeyboardUtil.closeKeyboard(mActivity)
            // Checks run in order and each returns early after a toast: first field empty, second
            // field empty after trimming, then mismatch.
            if (YZStringUtil.isEmpty(mBinding!!.etPassword.text.toString())) {
                YZToastUtil.showMessage(this, getString(R.string.A0445))
                return@setOnClickListener
            }
            if (YZStringUtil.isEmpty(mBinding!!.etPasswordAgain.text.toString().trim())) {
                YZToastUtil.showMessage(this, getString(R.string.A0457))
                return@setOnClickListener
            }
            // Exact comparison without trimming, so "abc " and "abc" count as different.
            if (mBinding!!.etPassword.text.toString() != mBinding!!.etPasswordAgain.text.toString()) {
                YZToastUtil.showMessage(this,getString(R.string.A0448))
                return@setOnClickListener
            }
            // If either extra was missing, the click does nothing and shows no message.
            if (verifyCode != null&&account!=null) {
                mViewModel.ssoForgotPassword("appyocloud", verifyCode!!, account!!,mBinding!!.etPassword.text.toString(),mBinding!!.etPasswordAgain.text.toString(),UserCache.getSid(),mContext)
            }
        }

    }


}
