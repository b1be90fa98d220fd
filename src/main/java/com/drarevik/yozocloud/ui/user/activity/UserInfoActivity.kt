/*
 * Shows the signed-in user's profile and lets the user change the nickname, avatar, email, phone
 * and login state. initData draws the cached user at once and registers the observers. Each
 * onResume then fetches fresh info, and a successful fetch re-caches the user, redraws the screen
 * and requests the supported file lists. A failed fetch logs the user out. A successful nickname
 * update triggers another fetch, and that fetch closes the rename dialog. An avatar is picked
 * through a popup and the image chooser, comes back in onActivityResult, and is cached and
 * uploaded.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.beans.DataState
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.CommonFunUtil
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import cn.zalrefen.YZChooseImageUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityUserinfoBinding
import com.drarevik.yozocloud.ui.file.widget.MolaTakePhotoPopWin
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.utils.FileSizeUtil
import com.umeng.analytics.MobclickAgent

import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION", "OverridingDeprecatedMember")
class UserInfoActivity : BaseActivity<ActivityUserinfoBinding>() {
    /**
     * Koin supplies this view model; initData observes its three LiveData streams.
     */
    private val mViewModel: UserViewModel by viewModel()
    /**
     * Kept in a field so the popup's own click callback can dismiss it.
     */
    private var takePhotoPopWin: MolaTakePhotoPopWin? = null
    /**
     * Snapshot of the cached user, reloaded by refereshView; the phone click handler reads it.
     */
    private var user: MolaUser? = null
    /**
     * Holds the most recent rename dialog so the user-info observer can close it after a refetch.
     */
    private var reviseDialog: ReviseDialog? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityUserinfoBinding {
        return ActivityUserinfoBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the bind or account screens shows their changes;
        // the result arrives in getUserInfoLiveData.
        mViewModel.getUserInfo("appyocloud", mContext)
    }

    override fun initData() {
        user = UserCache.getCurrentUser()
        // Draws cached data before any network result arrives.
        refereshView()
        mViewModel.ssoAccountUserInfoLiveData.observe(this) {
            // Only success is handled; any other update state leaves the dialog open and shows
            // nothing here.
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "修改成功~")
                mViewModel.getUserInfo("appyocloud", mContext)
            }
        }
        mViewModel.getUserInfoLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                UserCache.setCurrentUser(it.data)
                refereshView()
                // The dialog closes here, after fresh info arrives, not on the confirm click.
                if (reviseDialog != null && reviseDialog!!.dialog.isShowing) {
                    reviseDialog!!.dismiss()
                }
                // The supported-file request is chained after a successful info fetch, so it never
                // runs when that fetch fails.
                mViewModel.supportFiles("appyocloud", mContext)
            } else {
                // Any state other than STATE_SUCCESS ends the session through ssoLogout.
                UserUtilCloud.getInstance().ssoLogout("", mContext)
            }
        }
        mViewModel.supportFilesLiveData.observe(this) {
            // Caches the preview and edit lists only when the data is non-null.
            if (it.dataState == DataState.STATE_SUCCESS && it.data != null) {
                UserCache.setSupportFiles(it.data!!.preview, it.data!!.edit)
            }
        }
    }

    override fun initEvent() {
        mBinding!!.clearAccoutLayout.setOnClickListener {
            YZActivityUtil.skipActivity(mContext, AccoutLogoutDetailActivity::class.java)
        }
        mBinding!!.settingLogoutBT.setOnClickListener {
            // Without a network connection the click does nothing.
            if (!CheckNetworkUtil.checkNetWork(mContext)) return@setOnClickListener
            UserUtilCloud.getInstance().ssoLogout("", mContext)
        }
        mBinding!!.settingAvatarLayout.setOnClickListener {
            showSelectPictureWin()
        }
        mBinding!!.settingNameLayout.setOnClickListener {
            showRename()
        }

        mBinding!!.settingUserEmailLayout.setOnClickListener {
            // If the label shows the literal "绑定邮箱", the bind screen gets an empty email instead
            // of that text.
            val email: String = if ("绑定邮箱" == mBinding!!.userEmailText.text.toString().trim()) {
                ""
            } else {
                mBinding!!.userEmailText.text.toString().trim()
            }
            val intent = Intent(mContext, EmailBindActivity::class.java)
            intent.putExtra("email", email)
            startActivity(intent)
        }
        mBinding!!.settingUserPhoneLayout.setOnClickListener {
            //修改手机号码
            MobclickAgent.onEvent(mContext, "phone")
            // The choice depends on phone being null, not on isBindPhone, so an empty-string phone
            // still opens ChangeBindInfoActivity.
            val intent = if (user!!.phone != null) {
                Intent(mContext, ChangeBindInfoActivity::class.java)
            } else {
                Intent(mContext, PhoneBindActivity::class.java).apply {
                    putExtra("userSetting", true)
                }
            }
            startActivity(intent)
        }

    }

    private fun refereshView() {
        // Re-reads the cache, so the screen reflects whatever setCurrentUser stored last.
        user = UserCache.getCurrentUser()
        mBinding!!.userNicknameText.text = user!!.name

        val userType: String? = UserCache.getLoginUserType()
        // An empty login type leaves the label unchanged; any type other than phone, email or
        // wechat falls into the else label.
        if (!YZStringUtil.isEmpty(userType)) {
            when (userType) {
                "phone" -> {
                    mBinding!!.aountCode.text = "手机号登录"
                }
                "email" -> {
                    mBinding!!.aountCode.text = "邮箱账号登录"
                }
                "wechat" -> {
                    mBinding!!.aountCode.text = "微信账号登录"
                }
                else -> {
                    mBinding!!.aountCode.text = "钉钉账号登录"
                }
            }
        }
        // Resets to unbound first, then marks bound if any entry equals "Wechat" exactly,
        // case-sensitive.
        mBinding!!.userWechatText.text = "未绑定"
        val binds = user!!.binds
        if (binds != null && binds.isNotEmpty()) {
            for (bind in binds) {
                if (bind == "Wechat") {
                    mBinding!!.userWechatText.text = "已绑定"
                }
            }
        }

        //绑定邮箱
        if (user!!.isBindEmail == 1) {
            // A bound email that fails checkEmail is shown blank rather than raw.
            if (MMRegexUtil.checkEmail(user!!.email)) {
                mBinding!!.userEmailText.text = user!!.email
            } else {
                mBinding!!.userEmailText.text = ""
            }
        } else {
            mBinding!!.userEmailText.text = getString(R.string.A0741)
        }

        //绑定手机
        if (user!!.isBindPhone == 1) {
            // The number is shown only when isBindPhone is 1 and the phone is non-empty; otherwise
            // the same resource text is used.
            if (YZStringUtil.isEmpty(user!!.phone)) {
                mBinding!!.userPhoneText.text = getString(R.string.A07421)
            } else {
                mBinding!!.userPhoneText.text = user!!.phone
            }
        } else {
            mBinding!!.userPhoneText.text = getString(R.string.A07421)
        }

        YZGlideUtil.loadCircleImage(
            mContext,
            UserCache.getCurrentUser().avatar, mBinding!!.userHeadImage,
            R.mipmap.icon_default_head
        )
    }

    private fun showRename() {
        val tip = getString(R.string.A1095)
        // Prefilled with the nickname currently on screen; a new dialog is built on each click.
        val reviseDialog = ReviseDialog(mActivity, "修改昵称", tip, mBinding!!.userNicknameText.text.toString(), false)
        this.reviseDialog = reviseDialog
        reviseDialog.setQueDingClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                //更改昵称
                val editValue = this@UserInfoActivity.reviseDialog!!.getEditValue()
                if (!YZStringUtil.isEmpty(editValue)) {
                    if (MMRegexUtil.checkNickName(editValue)) {
                        // The dialog stays open; the success observer triggers the refetch that
                        // dismisses it.
                        mViewModel.ssoAccountUserInfo(editValue,mContext)
                    } else {
                        if (CommonFunUtil.isEnterprise()) {
                            if (editValue.length > 20) {
                                YZToastUtil.showMessage(mContext, "姓名不可大于20位")
                            } else {
                                YZToastUtil.showMessage(mContext, getString(R.string.A2020))
                            }
                        } else {
                            if (editValue.length > 20) {
                                YZToastUtil.showMessage(mContext, "昵称不可大于20位")
                            } else {
                                YZToastUtil.showMessage(mContext,getString(R.string.A2011))
                            }
                        }
                    }
                } else {
                    if (CommonFunUtil.isEnterprise())
                        YZToastUtil.showMessage(mContext, getString(R.string.A2019))
                    else
                        YZToastUtil.showMessage(mContext, getString(R.string.A0450))
                }
            }
        })
        //取消
        reviseDialog.setCancelOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                this@UserInfoActivity.reviseDialog!!.dismiss()
            }
        })
        reviseDialog.show()
    }

    private fun showSelectPictureWin() {
        takePhotoPopWin = MolaTakePhotoPopWin(this, object : OnMultiClickListener() {
            // Every click closes the popup first; ids other than the two buttons do nothing more.
            override fun onMultiClick(view: View?) {
                if (takePhotoPopWin != null) {
                    takePhotoPopWin!!.dismiss()
                }
                when (view!!.id) {
                    R.id.btn_pick_photo -> {
                        YZChooseImageUtil.openPictureCrop(mActivity, 1)
                    }
                    R.id.btn_take_photo -> {
                        YZChooseImageUtil.openCarmaCrop(mActivity)
                    }
                    else -> {
                    }
                }
            }
        })

        //showAtLocation(View parent, int gravity, int x, int y) 	相对于父控件的位置（例如，正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
        takePhotoPopWin!!.showAtLocation(
            window
                .decorView, Gravity.CENTER, 0, 0
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理选择的头像图片
        if (resultCode == RESULT_OK) { //RESULT_OK = -1
            // Only request code 188 with RESULT_OK is handled, and only the first returned path is
            // used.
            when (requestCode) {
                188 -> {
                    val imgePaths = YZChooseImageUtil.getImagePathList(data)
                    if (imgePaths.size > 0) {
                        val file = imgePaths[0]
                        val size = FileSizeUtil.getFileOrFilesSize(file, 2)
                        // The size, read with unit argument 2, must be below 5 * 1024 = 5120; a
                        // result of 6000 shows the too-large toast and nothing is uploaded.
                        if (5 * 1024.toDouble() > size) {
                            val user = UserCache.getCurrentUser()
                            // Cached as avatarChange and drawn locally before the upload, so the
                            // new picture appears at once; this screen does not observe the upload
                            // result.
                            user.avatarChange = file
                            UserCache.setCurrentUser(user)
                            YZGlideUtil.loadCircleImage(mContext, file, mBinding!!.userHeadImage, R.mipmap.icon_default_head)
                            mViewModel.ssoUploadAvatar(file,mContext)
                        } else {
                            YZToastUtil.showMessage(mContext, "图片太大，更换头像图片最大5M")
                        }
                    }
                }
            }
        }
    }
}
