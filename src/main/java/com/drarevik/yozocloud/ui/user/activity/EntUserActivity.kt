/*
 * Shows the signed-in user's profile (nickname, account, email, phone and avatar) from UserCache
 * and lets the user edit each field through a dialog or an image picker. Edits are sent through
 * UserViewModel. The LiveData observers set up in initData write each successful result back into
 * UserCache and call refreshView, which redraws every field from the cache. Each resume fetches
 * the user info again, and that result leads either to a supported-files request or to logout. One
 * shared reviseDialog field holds whichever edit dialog was opened last, so the success observers
 * can close it.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.beans.DataState
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.CommonFunUtil
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import cn.zalrefen.YZChooseImageUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityEnterpriseuserBinding
import com.drarevik.yozocloud.ui.file.widget.MolaTakePhotoPopWin
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.utils.FileSizeUtil
import com.drarevik.yozocloud.utils.LoginUtil
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel

class EntUserActivity : BaseActivity<ActivityEnterpriseuserBinding>() {

    /**
     * Holds the most recently opened edit dialog (email, phone or nickname), and each opener
     * overwrites it. The observers in initData dismiss it only after a successful response, so a
     * failed or rejected update leaves the dialog open for another try.
     */
    var reviseDialog: ReviseDialog? = null
    private var takePhotoPopWin: MolaTakePhotoPopWin? = null
    private val mViewModel: UserViewModel by viewModel()

    /**
     * Gates the profile reload in onResume. Only the password button sets it to false, just before
     * this activity finishes.
     */
    private var flag = true

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEnterpriseuserBinding {
        return ActivityEnterpriseuserBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so a cancelled pick or capture leaves the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                // 选择/拍摄头像图片返回
                188 -> {
                    val headPath = YZChooseImageUtil.getImagePathList(data)

                    // An empty path list is ignored, with no message shown.
                    if (headPath.size > 0) {
                        val imgPaht = headPath[0]
                        val fileLen = FileSizeUtil.getFileOrFilesSize(imgPaht, 2)
                        // The limit is 5 * 1024 = 5120.0 in whatever unit the argument 2 selects
                        // above. The comparison is strict, so a file measuring exactly 5120.0 is
                        // rejected with the toast.
                        if (5 * 1024.toDouble() > fileLen) {
                            // The cache and the image view switch to the local path before the
                            // upload starts, so the new avatar appears at once whatever the upload
                            // returns.
                            val user = UserCache.getCurrentUser()
                            user.setAvatarChange(imgPaht)
                            UserCache.setCurrentUser(user)

                            YZGlideUtil.loadCircleImage(
                                mContext,
                                imgPaht,
                                mBinding!!.userHeadImage,
                                R.mipmap.icon_default_head
                            )

                            mViewModel.ssoUploadAvatar(imgPaht,mContext)
                        } else {
                            YZToastUtil.showMessage(mContext, "\u56fe\u7247\u592a\u5927\uff0c\u66f4\u6362\u5934\u50cf\u56fe\u7247\u6700\u59275M")
                        }
                    }
                }
            }
        }


    }

    /**
     * 重新拉取用户信息
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume while flag is true, which covers the first display as well.
        if (flag) {
            mViewModel.getUserInfo("appyocloud",mContext)
            flag = true
        }
    }

    override fun initData() {

        // Draws the cached values first, so the screen is filled before any network response
        // arrives.
        refreshView()

        mViewModel.getUserInfoLiveData.observe(this) { t ->
            if (t.dataState == DataState.STATE_SUCCESS) {
                // On success the fresh user is cached, the view is redrawn and any open edit
                // dialog is closed. Only then is the supported-files request made, so that request
                // follows a confirmed user.
                UserCache.setCurrentUser(t.data)
                LoginUtil.connectPomelo(mContext)
                refreshView()
                if (reviseDialog != null && reviseDialog!!.dialog.isShowing) {
                    reviseDialog!!.dismiss()
                }
                mViewModel.supportFiles("appyocloud",mContext)

            } else {
                // Any state other than STATE_SUCCESS ends the session through logout.
                UserUtilCloud.getInstance().ssoLogout("",mContext)
            }
        }

        mViewModel.supportFilesLiveData.observe(this) { t ->
            if (t.dataState == DataState.STATE_SUCCESS && t.data!=null) {
                UserCache.setSupportFiles(t.data!!.preview ,t.data!!.edit)
            }
        }

        mViewModel.updateUserInfoLiveData.observe(this){ t ->
            if (t.dataState == DataState.STATE_SUCCESS){
                UserCache.setCurrentUser(t.data)
                refreshView()
                if (reviseDialog != null && reviseDialog!!.dialog.isShowing) {
                    reviseDialog!!.dismiss()
                }
            }
        }
    }


    override fun initEvent() {
        //退出按钮点击事件
        mBinding!!.settingLogoutBT.setOnClickListener {
            // Without a network connection the tap does nothing and shows no message.
            if (CheckNetworkUtil.checkNetWork(mContext))
                UserUtilCloud.getInstance().ssoLogout("",mContext)
        }

        //头像点击事件
        mBinding!!.settingAvatarLayout.setOnClickListener { showSelectPictureWin() }

        //昵称事件
        mBinding!!.settingNameLayout.setOnClickListener { showRename() }

        //邮箱事件
        mBinding!!.settingUserEmailLayout.setOnClickListener {
            MobclickAgent.onEvent(mContext, "bind_email")
            // The dialog is prefilled with the email text currently on screen, which may be blank
            // when refreshView hid an invalid one.
            reviseDialog = ReviseDialog(
                mActivity, "\u4fee\u6539\u90ae\u7bb1", "\u8bf7\u8f93\u5165\u60a8\u7684\u90ae\u7bb1",
                mBinding!!.userEmailText.text.toString(), false
            )
            reviseDialog!!.setQueDingClickListener(object :
                OnMultiClickListener() {
                public override fun onMultiClick(v: View?) {
                    val account = reviseDialog!!.editValue
                    // An empty entry and a malformed entry get different toasts. Only a value
                    // passing checkEmail is sent, with field code 3, and the dialog closes later
                    // through updateUserInfoLiveData on success.
                    if (YZStringUtil.isEmpty(account)) {
                        YZToastUtil.showMessage(mContext, "\u8bf7\u8f93\u5165\u60a8\u7684\u90ae\u7bb1")
                    } else {
                        if (MMRegexUtil.checkEmail(account)) {
                            mViewModel.ssoUpdateUserInfo(3,account,mContext)
                        } else {
                            YZToastUtil.showMessage(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u90ae\u7bb1\u53f7")
                        }
                    }
                }
            })
            reviseDialog!!.setCancelOnClickListener(object :
                OnMultiClickListener() {
                public override fun onMultiClick(v: View?) {
                    reviseDialog!!.dismiss()
                }
            })

            reviseDialog!!.show()
        }

        //手机号
        mBinding!!.settingUserPhoneLayout.setOnClickListener {
            MobclickAgent.onEvent(mContext, "phone")
            // The dialog is prefilled with the phone text currently on screen.
            reviseDialog = ReviseDialog(
                mActivity, "\u4fee\u6539\u624b\u673a\u53f7", "\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7",
                mBinding!!.userPhoneText.text.toString(), false
            )
            reviseDialog!!.setQueDingClickListener(object :
                OnMultiClickListener() {
                public override fun onMultiClick(v: View?) {
                    val account = reviseDialog!!.editValue
                    // The phone entry follows the same rules as email: empty or malformed input
                    // gets a toast, and only a value passing checkPhoneNumber is sent, with field
                    // code 1.
                    if (YZStringUtil.isEmpty(account)) {
                        YZToastUtil.showMessage(mContext, "\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7")
                    } else {
                        if (MMRegexUtil.checkPhoneNumber(account)) {
                            mViewModel.ssoUpdateUserInfo(1,account,mContext)
                        } else {
                            YZToastUtil.showMessage(mContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7")
                        }
                    }
                }
            })
            reviseDialog!!.setCancelOnClickListener(object :
                OnMultiClickListener() {
                public override fun onMultiClick(v: View?) {
                    reviseDialog!!.dismiss()
                }
            })

            reviseDialog!!.show()
        }

        //修改密码
        mBinding!!.settingUserPasswordLayout.setOnClickListener {
            // Clearing flag keeps onResume of this instance from fetching the user info again
            // before finish() closes it.
            flag = false
            startActivity(Intent(mContext, EntChangePasswordActivity::class.java))
            finish()
        }
    }

    /**
     * 刷新视图
     */
    private fun refreshView() {
        // Every field is read from UserCache, so the view shows whatever the last successful
        // response or local avatar change stored.
        val user = UserCache.getCurrentUser()

        mBinding!!.userNicknameText.setText(user.name)

        mBinding!!.userAccountText.setText(user.account)

        // A bound email is shown only if it passes checkEmail; a bound but malformed one is shown
        // blank. When no email is bound, only the hint is set and the current text is left
        // unchanged.
        if (user.isBindEmail == 1) {
            if (MMRegexUtil.checkEmail(user.email)) {
                mBinding!!.userEmailText.setText(user.email)
            } else {
                mBinding!!.userEmailText.setText("")
            }
        } else {
            mBinding!!.userEmailText.hint = getString(R.string.A0741)
        }


        // An empty phone gets the hint instead; the current text is left as it was.
        if (!YZStringUtil.isEmpty(user.phone)) {
            mBinding!!.userPhoneText.setText(user.phone)
        } else {
            mBinding!!.userPhoneText.hint = getString(R.string.A0742)
        }

        // Reads the cache again, which also picks up the local avatar path stored in
        // onActivityResult.
        YZGlideUtil.loadCircleImage(
            mContext,
            UserCache.getCurrentUser().avatar,
            mBinding!!.userHeadImage,
            R.mipmap.icon_default_head
        )
    }

    /**
     * 修改昵称
     */
    private fun showRename() {

        // The nickname dialog is prefilled with the nickname text on screen.
        reviseDialog = ReviseDialog(mActivity,
            "\u4fee\u6539\u6635\u79f0",
            getString(R.string.A1095),
            mBinding!!.userNicknameText.text.toString(), false)
        reviseDialog!!.setQueDingClickListener(object : OnMultiClickListener() {
            public override fun onMultiClick(v: View?) {
                val name = reviseDialog!!.editValue
                // The messages for an empty or rejected nickname differ between enterprise and
                // non-enterprise modes. For a name that fails checkNickName, more than 20
                // characters gets its own message and any other failure gets the generic one. For
                // example, a rejected 25-character name gets the length message. Only a name
                // passing checkNickName is sent, with field code 2.
                if (YZStringUtil.isEmpty(name)) {
                    if (CommonFunUtil.isEnterprise()) {
                        YZToastUtil.showMessage(mContext, getString(R.string.A2019))
                    } else {
                        YZToastUtil.showMessage(mContext, getString(R.string.A0450))
                    }
                } else {
                    if (MMRegexUtil.checkNickName(name)) {
                        mViewModel.ssoUpdateUserInfo(2,name,mContext)
                    } else {
                        if (CommonFunUtil.isEnterprise()) {
                            if (name.length > 20) {
                                YZToastUtil.showMessage(mContext, "\u59d3\u540d\u4e0d\u53ef\u5927\u4e8e20\u4f4d")
                            } else {
                                YZToastUtil.showMessage(mContext, getString(R.string.A2020))
                            }
                        } else {
                            if (name.length > 20) {
                                YZToastUtil.showMessage(mContext, "\u6635\u79f0\u4e0d\u53ef\u5927\u4e8e20\u4f4d")
                            } else {
                                YZToastUtil.showMessage(mContext, getString(R.string.A2011))
                            }
                        }
                    }
                }
            }
        })
        reviseDialog!!.setCancelOnClickListener(object : OnMultiClickListener() {
            public override fun onMultiClick(v: View?) {
                reviseDialog!!.dismiss()
            }
        })

        reviseDialog!!.show()
    }

    /**
     * 显示头像选择弹窗
     */
    private fun showSelectPictureWin() {

        // The popup's single listener dismisses the popup first and then branches on the clicked
        // view id; any other id only closes the popup.
        takePhotoPopWin = MolaTakePhotoPopWin(this, object : OnMultiClickListener() {
            public override fun onMultiClick(v: View?) {
                if (takePhotoPopWin != null) {
                    takePhotoPopWin!!.dismiss()
                }
                when (v!!.id) {
                    // The gallery choice passes 1 to openPictureCrop, while the camera choice
                    // takes no extra argument.
                    R.id.btn_pick_photo -> YZChooseImageUtil.openPictureCrop(
                        mActivity, 1
                    )
                    R.id.btn_take_photo -> YZChooseImageUtil.openCarmaCrop(
                        mActivity
                    )
                    else -> {}
                }
            }
        })
        // The popup is shown centred over the window's decor view with no offset.
        takePhotoPopWin!!.showAtLocation(window.decorView,
            Gravity.CENTER, 0, 0)
    }

}
