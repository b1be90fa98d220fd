/*
 * The login entry screen, which sends the typed account to the right next step. initData sets up
 * an auto-complete field over the saved users and a text watcher, then fills in the last account.
 * Every edit to the field clears the error line and redraws the greeting and avatar from data
 * stored under that account. The next button runs the policy, emptiness, format and network checks
 * in that order before asking the server about the account. The third-party login buttons need
 * only the policy checkbox.
 */
package com.drarevik.yozocloud.ui.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.draberex.BaseActivity
import cn.db.AppCache
import cn.db.UserCache
import cn.db.model.WelcomeLoginInfo
import cn.renladex.Url
import cn.renladex.UrlPath
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.MMRegexUtil
import cn.beldelix.SpUtils
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.WebViewActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityWelcomeloginBinding
import com.drarevik.yozocloud.ui.main.network.viewmodel.MainUtilCloud
import com.drarevik.yozocloud.ui.user.activity.EnterPriseLoginActivity
import com.drarevik.yozocloud.ui.user.activity.SignUpActivity
import com.drarevik.yozocloud.ui.user.adapter.PhoneAdapter
import com.drarevik.yozocloud.utils.LoginUtil

/**
 * 登录入口：输入手机号或邮箱，账号存在进入密码登录，否则进入验证码登录；
 * 也可去注册、企业账号登录，或用微信、钉钉登录。登录过的个人账号显示其头像和名字。
 */
class WelcomeLoginActivity : BaseActivity<ActivityWelcomeloginBinding>(), View.OnClickListener {

    companion object {
        /** 打开登录页，并关闭其他界面 */
        @JvmStatic
        fun showActivity(context: Context) {
            val intent = Intent(context, WelcomeLoginActivity::class.java)
            // CLEAR_TASK removes every activity already in the task, so Back cannot return to the
            // screens that were open before. It only takes effect together with NEW_TASK, which
            // also lets a non-activity Context start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityWelcomeloginBinding {
        return ActivityWelcomeloginBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding.inputEmail.setHint(getString(R.string.welcome_login_hint))
        mBinding.inputEmail.setAdapter(PhoneAdapter(this, AppCache.getAllUserInfo(), mBinding.inputEmail))
        // Suggestions from the saved accounts appear after the first typed character.
        mBinding.inputEmail.setThreshold(1)
        mBinding.inputEmail.autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Runs on every change, including the programmatic setText below, so the error line
            // never outlives the text it was about.
            override fun afterTextChanged(s: Editable) {
                mBinding.mistakeAccount.visibility = View.GONE
                showWelcomeInfo(s.toString().trim())
            }
        })
        // The last account signed in with is offered again.
        if (!YZStringUtil.isEmpty(UserCache.getAccount())) {
            // The watcher is registered before this setText, so filling in the account also shows
            // the greeting and avatar saved for it.
            mBinding.inputEmail.autoCompleteTextView.setText(UserCache.getAccount())
        }
    }

    override fun initEvent() {
        mBinding.tvNext.setOnClickListener(this)
        mBinding.signup.setOnClickListener(this)
        mBinding.tvEnterpriselogin.setOnClickListener(this)
        mBinding.ivLoginWechat.setOnClickListener(this)
        mBinding.ivLoginDd.setOnClickListener(this)
        mBinding.btnSignupService.setOnClickListener(this)
        mBinding.btnSignupPrivacy.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_next -> next()
            R.id.signup -> startActivity(Intent(mContext, SignUpActivity::class.java))
            R.id.tv_enterpriselogin -> startActivity(Intent(mContext, EnterPriseLoginActivity::class.java))
            // Only the two third-party logins require the policy checkbox; sign-up, enterprise
            // login and the two policy pages open regardless.
            R.id.iv_login_wechat -> if (policyChecked()) LoginUtil.weChatLogin(mContext)
            R.id.iv_login_dd -> if (policyChecked()) LoginUtil.ddLogin(mContext)
            R.id.btn_signup_service -> WebViewActivity.showActivity(mContext, UrlPath.GetYoZoService)
            R.id.btn_signup_privacy -> WebViewActivity.showActivity(mContext, UrlPath.GetPrivacyUrl)
        }
    }

    /**
     * Shows a toast when the box is unchecked and returns the box's current state, so callers only
     * need to stop on false.
     */
    private fun policyChecked(): Boolean {
        if (!mBinding.cbCheckPolicy.isChecked) {
            YZToastUtil.showMessage(mContext, getString(R.string.A2031))
        }
        return mBinding.cbCheckPolicy.isChecked
    }

    /** 账号为空或既不是手机号也不是邮箱时在输入框下提示，否则向服务器查询账号是否存在 */
    private fun next() {
        if (!policyChecked()) {
            return
        }
        val account = mBinding.inputEmail.autoCompleteTextView.text.toString().trim()
        when {
            YZStringUtil.isEmpty(account) -> showAccountMessage(getString(R.string.A2003))
            !MMRegexUtil.checkPhoneNumber(account) && !MMRegexUtil.checkEmail(account) ->
                showAccountMessage(getString(R.string.A2006))
            // When the network check fails nothing more happens here. Otherwise the account goes
            // to ssoAccountCheck with this screen's name as the caller tag.
            CheckNetworkUtil.checkNetWork(this) ->
                MainUtilCloud.getInstance().ssoAccountCheck(mContext, account, "WelcomeLoginActivity")
        }
    }

    private fun showAccountMessage(msg: String) {
        // The message stays visible until the next edit of the account field hides it again.
        mBinding.mistakeAccount.visibility = View.VISIBLE
        mBinding.mistakeAccount.text = msg
    }

    /** 登录过的个人账号：显示保存的头像和名字 */
    private fun showWelcomeInfo(account: String) {
        // Greeting data is a JSON string in the AppCache.getMv() store, keyed by the account text
        // itself; an empty account skips the lookup.
        val saved = if (YZStringUtil.isEmpty(account)) null else SpUtils.decodeString(AppCache.getMv(), account)
        // No saved string, or one that parses to null, falls back to the default title and head
        // icon.
        val info = if (YZStringUtil.isEmpty(saved)) null
        else YZConvertUtil.fromJson(saved, WelcomeLoginInfo::class.java) as WelcomeLoginInfo?
        if (info == null) {
            mBinding.tvWelcometext.text = getString(R.string.welcome_login_title)
            mBinding.ivAvatar.setImageResource(R.mipmap.icon_default_head)
        } else {
            mBinding.tvWelcometext.text = getString(R.string.welcome_login_back, info.name)
            // The saved avatar value is appended to the base from Url.getUrlBuilder(true), and the
            // default head icon is handed to the loader as well.
            YZGlideUtil.loadCircleImage(mContext, Url.getUrlBuilder(true) + info.avatar, mBinding.ivAvatar, R.mipmap.icon_default_head)
        }
    }
}
