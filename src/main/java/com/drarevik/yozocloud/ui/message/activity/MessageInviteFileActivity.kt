/*
 * Shows a received file-share invitation and sends the user's accept or reject answer with a
 * chosen role. initData reads the NotificationInfo from the intent, fills the sender, file name,
 * optional message and approver list, creates the role popup and starts loading the file's roles.
 * initEvent relies on that popup and wires the setting view to open it, the left and right views
 * to reject and accept, and popup item taps to record the chosen role. A successful answer posts
 * two refresh events, shows a toast and closes the screen.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.MessageActivityInviteFileBinding
import com.drarevik.yozocloud.model.file.NotificationInfo
import com.drarevik.yozocloud.model.file.RoleInfo
import com.drarevik.yozocloud.pomelo.inter.DaoCallback
import com.drarevik.yozocloud.pomelo.presenter.NetdrivePresenter
import com.drarevik.yozocloud.ui.message.adapter.MessageInvitePersonAdapter
import com.drarevik.yozocloud.ui.message.dialog.ChooseFileRolePop
import com.drarevik.yozocloud.widget.FlowLayoutManager
import org.greenrobot.eventbus.EventBus

class MessageInviteFileActivity : BaseActivity<MessageActivityInviteFileBinding>() {
    /**
     * Assigned from the intent in initData; being lateinit, any read before that throws.
     */
    private lateinit var mInviteMessage: NotificationInfo
    private lateinit var mAdapter: MessageInvitePersonAdapter

    /**
     * Shared by the click handlers and the role callbacks; holds the loaded role list, the current
     * choice and the list adapter.
     */
    private var mChooseFileRolePop: ChooseFileRolePop? = null

    override fun getViewBinding(savedInstanceState: Bundle?): MessageActivityInviteFileBinding {
        return MessageActivityInviteFileBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The cast throws if the extra is absent or of another type, so callers must always supply
        // it.
        mInviteMessage = intent.getSerializableExtra("message_detail") as NotificationInfo
        mBinding!!.tvName.text = mInviteMessage.userName
        mBinding!!.tvFileName.text = mInviteMessage.fileName
        // With no message, both tip views are hidden together, so no empty label is left on
        // screen.
        if (YZStringUtil.isEmpty(mInviteMessage.message)) {
            mBinding!!.tvTips.visibility = View.GONE
            mBinding!!.tvTipsDetail.visibility = View.GONE
        } else {
            mBinding!!.tvTips.visibility = View.VISIBLE
            mBinding!!.tvTipsDetail.visibility = View.VISIBLE
            mBinding!!.tvTipsDetail.text = mInviteMessage.message
        }

        val flm = FlowLayoutManager()
        mBinding!!.recycleView.layoutManager = flm
        mAdapter = MessageInvitePersonAdapter()
        mBinding!!.recycleView.adapter = mAdapter
        mAdapter.addData(mInviteMessage.approvers)

        mChooseFileRolePop = ChooseFileRolePop(getMContext())
        // Loading is asynchronous; while the popup's list is still null, tapping the setting view
        // shows a toast instead of the popup.
        getFileRole()
    }

    override fun initEvent() {
        mBinding!!.tvSetting.setOnClickListener {
            // Roles are only editable once they have been loaded
            if (null != mChooseFileRolePop!!.list) {
                mChooseFileRolePop!!.showAsDropDown(mBinding!!.tvSetting)
            } else {
                YZToastUtil.showMessage(getMContext(), "该文件权益不可修改哦～")
            }
        }
        mBinding!!.tvLeft.setOnClickListener {
            httpReq(false)
        }
        mBinding!!.tvRight.setOnClickListener {
            httpReq(true)
        }

        mChooseFileRolePop!!.adapter.setOnItemClickListener { adapter, view, position ->
            mBinding!!.tvSetting.text = mChooseFileRolePop!!.adapter.getItem(position)!!.name + "  "
            mChooseFileRolePop!!.choose = mChooseFileRolePop!!.adapter.getItem(position)
            mChooseFileRolePop!!.dismiss()
        }
    }

    /**
     * Requests roles for the invitation's fileId; the pair's first item fills the popup list and
     * the second, which may be null, becomes the initial choice.
     */
    private fun getFileRole() {
        NetdrivePresenter.getInstance(getMContext())
            .getRoles(
                mInviteMessage.fileId,
                object : DaoCallback<Pair<MutableList<RoleInfo>, RoleInfo?>> {
                    override fun onSuccess(data: Pair<MutableList<RoleInfo>, RoleInfo?>?) {
                        // Posted to the UI thread, so the popup state is changed there whichever
                        // thread delivers the callback.
                        runOnUiThread {
                            if (data != null) {
                                mChooseFileRolePop!!.list = data.first
                                mChooseFileRolePop!!.choose = data.second
                            }
                        }
                    }

                    // Failures are ignored, so the list keeps its old value and the setting view
                    // keeps showing the toast.
                    override fun onFailure(errorCode: Int, message: String) {}
                })
    }

    /**
     * tvRight passes true and tvLeft false; the role id is read from the popup at request time and
     * converted to Int.
     */
    private fun httpReq(accept: Boolean) {
        NetdrivePresenter.getInstance(getMContext())
            .answerRequestForShareApprove(
                mInviteMessage.requestId,
                accept,
                mChooseFileRolePop!!.roleInfo.id.toInt(),
                mInviteMessage.acceptedApproveIds,
                object : DaoCallback<Void> {
                    override fun onSuccess(data: Void?) {
                        // Both events are posted so that listeners for both notification lists can
                        // refresh before the screen finishes.
                        EventBus.getDefault().post(MessageEvent("MESSAGE_NOTIFICATION"))
                        EventBus.getDefault().post(MessageEvent("MESSAGE_UNCONFIRMED"))
                        if (accept) {
                            YZToastUtil.showMessage(getMContext(), getMContext().getString(R.string.A0574))
                        } else {
                            YZToastUtil.showMessage(getMContext(), getMContext().getString(R.string.A2024))
                        }
                        YZActivityUtil.finish(getMContext())
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        // Shows the presenter's shared error text, then clears it so a later
                        // failure does not repeat stale text.
                        YZToastUtil.showMessage(getMContext(), NetdrivePresenter.ERROR_MSG.get())
                        NetdrivePresenter.ERROR_MSG.set("")
                    }

                })
    }
}
