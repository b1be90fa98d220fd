/*
 * Loads the user's mail notification bitmask through NetdrivePresenter, shows it on four switches
 * and sends a new mask each time one is tapped. The bits are 1 for uploads, 4 for comments and 16
 * for shared users, and the master switch reads on when any counted bit is set. notifyAction holds
 * the last mask loaded or sent. saving and savedAction count the saves still waiting for an
 * answer, so the switches are redrawn only after the last one returns.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import cn.draberex.BaseActivity
import cn.beldelix.CommonFunUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityNotifySettingBinding
import com.drarevik.yozocloud.pomelo.inter.DaoCallback
import com.drarevik.yozocloud.pomelo.presenter.NetdrivePresenter

class NotifySettingActivity : BaseActivity<ActivityNotifySettingBinding>(), View.OnClickListener {
    companion object{
        const val Notify_file_upload = 1
        const val Notify_comment =  1 shl 2
        const val Notify_share_User =  1 shl 4
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityNotifySettingBinding {
        return ActivityNotifySettingBinding.inflate(layoutInflater)
    }

    private var notifyAction = 0

    /**
     * Becomes true only inside the main-looper post after a successful load, at the same time the
     * switches show the loaded mask.
     */
    private var maskLoaded = false

    /** Saves not answered yet, and the mask the server held before them or accepted last. */
    private var saving = 0

    private var savedAction = 0


    private fun loadData(){
        NetdrivePresenter.getInstance(mContext).getUserReceiveMailSetting(object : DaoCallback<Int>{
            override fun onSuccess(data: Int) {
                notifyAction = data
                Handler(Looper.getMainLooper()).post {
                    maskLoaded = true
                    setSwitchByAction()
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                // maskLoaded stays false after a failed load, so the next tap loads again instead
                // of sending a mask.
                notifyAction = 0
            }
        })

    }

    private fun setUserReceiveMailType(notify: Int){
        // The mask sent is kept at once, so a switch flipped before the answer builds on it.
        if (saving++ == 0) savedAction = notifyAction
        notifyAction = notify
        NetdrivePresenter.getInstance(mContext).setUserReceiveMailType(notify,object : DaoCallback<Void>{
            override fun onSuccess(data: Void?) {
                runOnUiThread {
                    savedAction = notify
                    saved()
                }
            }

            // Once every save is answered, the switches are reset from the mask the server
            // accepted last, which undoes the toggle of a failed one.
            override fun onFailure(errorCode: Int, message: String) {
                runOnUiThread {
                    saved()
                }
            }

        })
    }

    private fun saved(){
        // With saves of 17 and then 21 pending, if 17 succeeds and 21 fails, the counter goes 2,
        // 1, 0 and the switches end at 17.
        if (--saving == 0){
            notifyAction = savedAction
            setSwitchByAction()
        }
    }

    private fun setSwitchByAction(){
        mBinding!!.swFileUploadNotify.isChecked = canNotifyUpload()
        mBinding!!.swFileCommentNotify.isChecked = canNotifyComment()
        mBinding!!.swShareUserNotify.isChecked = canNofityShareuser()
        // Because the comment bit counts only on enterprise accounts, a mask of 4 leaves the
        // master switch off on other accounts.
        mBinding!!.swNotifyPermission.isChecked = canNotifyUpload() || canNotifyComment() || canNofityShareuser()
    }

    private fun canNotifyUpload(): Boolean{
        return notifyAction and Notify_file_upload == Notify_file_upload
    }

    private fun canNofityShareuser(): Boolean{
        return notifyAction and Notify_share_User == Notify_share_User
    }

    private fun canNotifyComment(): Boolean{
        // Whatever the mask holds, this is false unless CommonFunUtil.isEnterprise() is true.
        return CommonFunUtil.isEnterprise() && notifyAction and Notify_comment == Notify_comment
    }

    override fun onClick(v: View) {
        // The new mask is built from the last mask sent, not from the other switches. For
        // example, mask 21 (1|4|16) with comments turned off gives 21 and 0xFFFB = 17.
        if (!maskLoaded){
            (v as? Checkable)?.toggle()
            loadData()
            return
        }
        var action = notifyAction
        when(v.id){
            R.id.sw_file_upload_notify -> {
                // isChecked already holds the state after the tap, so it tells which way the user
                // moved the switch.
                if (mBinding!!.swFileUploadNotify.isChecked){
                    action = notifyAction or Notify_file_upload
                }else{
                    action = notifyAction and 0xFFFE
                }
            }
            R.id.sw_file_comment_notify -> {
                if (mBinding!!.swFileCommentNotify.isChecked){
                    action = notifyAction or Notify_comment
                }else{
                    action = notifyAction and 0xFFFB
                }
            }
            R.id.sw_share_user_notify -> {
                if (mBinding!!.swShareUserNotify.isChecked){
                    action = notifyAction or Notify_share_User
                }else{
                    action = notifyAction and 0xFFEF
                }
            }
            R.id.sw_notify_permission -> {
                if (mBinding!!.swNotifyPermission.isChecked){
                    // Turning the master switch on sets all three bits, giving 21, even on
                    // accounts where the comment switch still reads off.
                    action = Notify_file_upload or Notify_comment or Notify_share_User
                }else{
                    action = 0
                }
            }
        }

        setUserReceiveMailType(action)
    }

    override fun initData() {
        loadData()

        if (CommonFunUtil.isEnterprise()){
            mBinding!!.fileMark.visibility = View.VISIBLE
        }else{
            mBinding!!.fileMark.visibility = View.GONE
        }

    }

    override fun initEvent() {
        mBinding!!.swNotifyPermission.setOnClickListener(this)
        mBinding!!.swFileUploadNotify.setOnClickListener(this)
        mBinding!!.swFileCommentNotify.setOnClickListener(this)
        mBinding!!.swShareUserNotify.setOnClickListener(this)
    }
}
