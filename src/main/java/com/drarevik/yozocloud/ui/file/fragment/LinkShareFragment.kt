/*
 * Manages the public share link of one file: setFileInfo supplies the file, then initData sends
 * three view-model requests in a chain, fetching the roles, then the link's open or closed state,
 * then the link info, each started by the previous observer's success. The last step renders the
 * link switch, permission popup, password and expiry controls. User actions wired in initEvent
 * call view-model methods, and their LiveData observers update the view together with the shared
 * state held in mShareInfo, mFileInfo and mRoleInfoList. Sharing copies the link (with password)
 * to the clipboard, sends it to WeChat friends or moments, or shows it as a QR code.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.draberex.BaseFragment
import cn.db.AppCache
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.welrolor.MemberRightsKeyEnum
import cn.renladex.beans.DataState
import cn.beldelix.FileActionUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentLinkshareBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.ui.file.network.model.DefaultRole
import com.drarevik.yozocloud.ui.file.network.model.RolesForFileModel
import com.drarevik.yozocloud.ui.file.network.model.ShareInfoModel
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.share.widget.EncodingHandler
import com.drarevik.yozocloud.ui.file.widget.QRCodeDialog
import com.drarevik.yozocloud.utils.ShareUtils
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener
import com.drarevik.yozocloud.widget.RightPopupWindow
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.stream.Collectors
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkShareFragment : BaseFragment<FragmentLinkshareBinding>() {
    /**
     * Copied from mFileInfo in initData and passed to every view-model request.
     */
    private var mFileId = 0L
    private var mFileInfo: FileInfo? = null
    /**
     * True only when the server's open/closed answer is 1; read when the link info arrives to
     * choose what to show.
     */
    private var mOpenShare = false
    /**
     * Roles for the file; only entries with id > 0 become popup items, and popup indexes map back
     * through the same filter.
     */
    private var mRoleInfoList: List<DefaultRole> = mutableListOf()
    /**
     * Role used when creating a new link, and the role that linkRoleId is reset to after the link
     * is closed.
     */
    private var mDefaultRole: DefaultRole? = null
    /**
     * Current link, password and role; null until getLinkUrl or postInviteShare succeeds, yet
     * dereferenced with !! by the handlers.
     */
    private var mShareInfo: ShareInfoModel? = null
    /**
     * Rebuilt each time link info or a new link arrives, so it always lists the current roles.
     */
    private var mRightPopupWindow: RightPopupWindow? = null
    private var mApi: IWXAPI? = null
    private val mViewModel by viewModel<FileViewModel>()


    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?,
    ): FragmentLinkshareBinding {
        return FragmentLinkshareBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    /**
     * Must be called with a non-null file before initData runs, because initData dereferences
     * mFileInfo with !!.
     */
    fun setFileInfo(fileInfo: FileInfo?) {
        mFileInfo = fileInfo
    }

    override fun initData() {
        mApi = WXAPIFactory.createWXAPI(context, AppCache.getWXKey())
        mApi!!.registerApp(AppCache.getWXKey())
        mFileId = mFileInfo!!.fileId
        // First request of the chain; its observer triggers getIsLinkOpenClosed, whose observer
        // triggers getLinkUrl.
        mViewModel.getRolesForFile(mFileId, mContext)

        mViewModel.rolesForFileLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                mRoleInfoList = (it.data as RolesForFileModel).list!!
                mDefaultRole = (it.data as RolesForFileModel).defaultRole
                // The state is fetched only after roles are stored, so the popup built from the
                // link-info result already has its roles.
                mViewModel.getIsLinkOpenClosed(mFileId, mContext)
            } else if (it.dataState === DataState.STATE_FAILED) {
                // When roles cannot be loaded the content stays visible, but every share action is
                // disabled and dimmed to 0.6 alpha.
                mBinding!!.linkshareContentLayout.visibility = View.VISIBLE
                mBinding!!.interlinkingLayout.isEnabled = false
                mBinding!!.wechatLayout.isEnabled = false
                mBinding!!.ercodeLayout.isEnabled = false
                mBinding!!.groupLayout.isEnabled = false
                mBinding!!.linkshareContentLayout.alpha = 0.6f
            }
        }

        mViewModel.isLinkOpenClosedLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                // The payload is parsed as an integer; 1 means the link is open and any other
                // value means closed.
                val integer = YZConvertUtil.fromJson(it.data, Int::class.java) as Int
                mOpenShare = integer == 1
                mViewModel.getLinkUrl(mFileId, mContext )
            }
        }

        mViewModel.getLinkUrlLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                mShareInfo = it.data
                // Users who may share get the full management UI; others only see share buttons,
                // enabled or not according to mOpenShare.
                if (FileActionUtil.canShare(mFileInfo!!)) {
                    mBinding!!.shareSwitchLayout.visibility = View.VISIBLE
                    mBinding!!.rightSettingLayout.visibility =
                        if (mOpenShare) View.VISIBLE else View.GONE
                    mBinding!!.llCanManager.visibility = View.VISIBLE
                    mBinding!!.linkshareSwitch.isSelected = mOpenShare
                    mBinding!!.linkshareContentLayout.visibility =
                        if (mOpenShare) View.VISIBLE else View.GONE
                    // Fills password, expiry and role text from mShareInfo before the popup is
                    // built, so the role-name match below can use that text.
                    changeView()
                    val strSelectBeanList: MutableList<StrSelectBean> = ArrayList()

                    // Only roles with id > 0 become items; the index from withIndex is not used.
                    for ((index, defaultRole) in  mRoleInfoList.withIndex()) {
                        if (defaultRole.id!! > 0) {
                            val strSelectBean = StrSelectBean()
                            strSelectBean.name = (defaultRole.name)
                            strSelectBean.isSelect = (false)
                            strSelectBean.beanid = (defaultRole.id)
                            strSelectBeanList.add(strSelectBean)
                            // With empty role text, item 0 is marked on each pass; otherwise the
                            // item whose name equals the text is marked. Example: roles with ids
                            // 0, 3, 5 and linkRoleId 5 give items for 3 and 5, and item 1 is
                            // marked.
                            if (YZStringUtil.isEmpty(mBinding!!.authorityValueText.getText())) {
                                strSelectBeanList[0].isSelect = true
                            } else if (defaultRole.name!! == mBinding!!.authorityValueText.getText()) {
                                strSelectBeanList[strSelectBeanList.size - 1].isSelect = true
                            }
                        }

                    }

                    mRightPopupWindow = RightPopupWindow(
                        context,
                        "权限设置",
                        strSelectBeanList,
                        object : SelectCallBackListener {
                            override fun selectItem(index: Int) {
                                // The popup index counts only roles with id > 0, so the same
                                // filter maps it back; mRoleInfoList must keep its order between
                                // building and selecting.
                                val role = mRoleInfoList.filter { it.id!! > 0 }[index]
                                mShareInfo!!.linkRoleId = (role.id)
                                mBinding!!.authorityValueText.text = (role.name)
                                // linkRoleId is set before the request, and the
                                // linkShareRoleLiveData observer reads it to mark the chosen role.
                                mViewModel.postLinkShareRole(mFileId, role.id!!,
                                    mContext)
                            }
                        })
                } else {
                    // Without share rights the management row is hidden, and the share buttons are
                    // enabled at full alpha only while the link is open.
                    if (mOpenShare) {
                        mBinding!!.linkshareContentLayout.visibility = View.VISIBLE
                        mBinding!!.llCanManager.visibility = View.GONE
                        mBinding!!.interlinkingLayout.isEnabled = true
                        mBinding!!.wechatLayout.isEnabled = true
                        mBinding!!.ercodeLayout.isEnabled = true
                        mBinding!!.groupLayout.isEnabled = true
                        mBinding!!.linkshareContentLayout.alpha = 1.0f
                    } else {
                        mBinding!!.linkshareContentLayout.visibility = View.VISIBLE
                        mBinding!!.llCanManager.visibility = View.GONE
                        mBinding!!.interlinkingLayout.isEnabled = false
                        mBinding!!.wechatLayout.isEnabled = false
                        mBinding!!.groupLayout.isEnabled = false
                        mBinding!!.ercodeLayout.isEnabled = false
                        mBinding!!.linkshareContentLayout.alpha = 0.6f
                    }
                }
            }
        }

        // After the link is closed, password, expiry and role are reset locally (role to
        // mDefaultRole, which must be non-null here) before changeView redraws.
        mViewModel.deleteInviteShareLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                mBinding!!.linkshareContentLayout.visibility = View.GONE
                mBinding!!.rightSettingLayout.visibility = View.GONE
                mBinding!!.linkshareSwitch.isSelected = false
                mShareInfo!!.password = ("")
                mFileInfo!!.linkShareExpireTime = (0)
                mShareInfo!!.linkRoleId = (mDefaultRole!!.id)
                changeView()
                // changeView has already posted the same refresh event, so the file list is told
                // to refresh twice.
                EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
            }
        }
        
        // A new link was created, so the result replaces mShareInfo and the popup starts with the
        // first role with id > 0 marked.
        mViewModel.inviteShareLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                mShareInfo = it.data
                val strSelectBeanList: MutableList<StrSelectBean> = ArrayList()
                for (defaultRole in  mRoleInfoList) {
                    if (defaultRole.id!! > 0) {
                        val strSelectBean = StrSelectBean()
                        strSelectBean.name = (defaultRole.name)
                        strSelectBean.isSelect = (false)
                        strSelectBean.beanid = (defaultRole.id)
                        strSelectBeanList.add(strSelectBean)
                    }
                }
                // Throws IndexOutOfBoundsException when no role has an id > 0.
                strSelectBeanList[0].isSelect = true
                mRightPopupWindow = RightPopupWindow(
                    context,
                    "权限设置",
                    strSelectBeanList,
                    object : SelectCallBackListener {
                        override fun selectItem(index: Int) {
                            val role = mRoleInfoList.filter { it.id!! > 0 }[index]
                            mShareInfo!!.linkRoleId = (role.id)
                            mBinding!!.authorityValueText.text = (role.name)
                            mViewModel.postLinkShareRole(mFileId, role.id!!,
                                mContext)
                        }
                    })
                mBinding!!.rightSettingLayout.visibility = View.VISIBLE
                mBinding!!.linkshareContentLayout.visibility = View.VISIBLE
                mBinding!!.linkshareSwitch.isSelected = (true)
                changeView()
                EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
            }
        }

        // The time-limit switch is cleared before a removal request, so a result arriving with it
        // off leaves endTime empty and resets the expiry to 0.
        mViewModel.shareLinkExpireTimeLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                var endTime: String = ""
                if (mBinding!!.timeLimitSwitch.isSelected) {
                    endTime =
                        if (it.data != null)
                            YZConvertUtil.fromJson(it.data, String::class.java) as String
                        else ""
                }
                // An empty or null payload clears the expiry; otherwise the string is parsed as a
                // number, stored, and shown as yyyy-MM-dd.
                if (YZStringUtil.isEmpty(endTime)) {
                    mFileInfo!!.linkShareExpireTime = (0L)
                    mBinding!!.timeLimitText.setText("")
                } else {
                    mFileInfo!!.linkShareExpireTime = (YZStringUtil.stringToLong(endTime))
                    mBinding!!.timeLimitText.setText(YZDateUtils.longToString(YZStringUtil.stringToLong(
                        endTime), "yyyy-MM-dd"))
                }
            }
        }

        // Result of turning the limit on: the server's default expiry is stored, the switch is
        // selected and the date is shown.
        mViewModel.shareLinkDefaultExpireTimeLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                val data2 = YZConvertUtil.fromJson(it.data, String::class.java) as String
                mFileInfo!!.linkShareExpireTime = (YZStringUtil.stringToLong(data2))
                mBinding!!.timeLimitSwitch.isSelected = (true)
                mBinding!!.timeLimitText.setText(YZDateUtils.longToString(YZStringUtil.stringToLong(
                    data2), "yyyy-MM-dd"))
            }
        }

        // The click handler already changed mShareInfo.password before sending, so the view just
        // mirrors it; an empty password unselects the switch.
        mViewModel.setPasswordLiveData.observe(this){
            if (it.dataState === DataState.STATE_SUCCESS) {
                mBinding!!.openFilePassword.text = mShareInfo!!.password
                mBinding!!.filePasswordSwitch.isSelected =
                    !YZStringUtil.isEmpty(mShareInfo!!.password)
            }
        }

        // The popup is dismissed whatever the outcome; on success every role is unmarked except
        // the one whose id equals linkRoleId.
        mViewModel.linkShareRoleLiveData.observe(this){
            mRightPopupWindow!!.dismiss()
            if (it.dataState === DataState.STATE_SUCCESS) {
                for (defaultRole in  mRoleInfoList) {
                    defaultRole.isSelected = false
                    if (defaultRole.id == mShareInfo!!.linkRoleId) {
                        mBinding!!.authorityValueText.text = (defaultRole.name)
                        defaultRole.isSelected = true
                    }
                }
            }
        }
    }

    override fun initEvent() {
        mBinding!!.linkshareSwitch.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // A selected switch means the link is open, so a confirmation precedes closing;
                // cancelling re-selects the switch.
                if (mBinding!!.linkshareSwitch.isSelected) {
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.A1048))
                        .setMessage(getString(R.string.A0597))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ensure)) { _, _ ->
                            mViewModel.deleteInviteShare(mFileId, mContext)
                        }
                        .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                            mBinding!!.linkshareSwitch.isSelected = (true)
                        }
                        .show()
                } else {
                    // Sends -1 as the role id when no default role was loaded.
                    val id: Long = if (mDefaultRole != null) mDefaultRole!!.id!! else -1L
                    mViewModel.postInviteShare(mFileId, id, mContext)
                }
            }
        })

        mBinding!!.authorityLayout.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mRightPopupWindow!!.show(v)
            }
        })

        mBinding!!.timeLimitSwitch.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Clearing the selection first makes the expiry observer treat the result as no
                // limit.
                if (mBinding!!.timeLimitSwitch.isSelected) {
                    mBinding!!.timeLimitSwitch.isSelected = (false)
                    mViewModel.shareLinkExpireTime(mFileId, null, mContext)
                } else {
                    // Turning the limit on asks for the server's default expiry; its observer
                    // selects the switch.
                    mViewModel.shareLinkDefaultExpireTime(mFileId, mContext)
                }
            }
        })

        mBinding!!.filePasswordSwitch.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The local password is changed first, then sent: null removes the password, a
                // fresh six-character one sets it.
                if (mBinding!!.filePasswordSwitch.isSelected) {
                    mShareInfo!!.password=""
                    mViewModel.setPassword(mFileId, null, mContext)
                } else {
                    mShareInfo!!.password=(generatePassword())
                    mViewModel.setPassword(mFileId, mShareInfo!!.password, mContext)
                }
            }
        })

        // Opening the picker sends the chosen date as the new expiry.
        mBinding!!.timeLimitText.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showDatePicker()
            }
        })

        mBinding!!.interlinkingLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // An analytics event is logged before each share action.
                MobclickAgent.onEvent(context, "linking_share")
                copySharedLink()
            }
        })

        mBinding!!.wechatLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                MobclickAgent.onEvent(context, "wechat_share")
                // 0 shares to a WeChat friend and 1 to moments, as weChatShare documents.
                weChatShare(0)
            }
        })

        mBinding!!.groupLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                MobclickAgent.onEvent(context, "circle_share")
                weChatShare(1)
            }
        })

        mBinding!!.ercodeLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                MobclickAgent.onEvent(context, "ercode_share")
                showQRCode()
            }
        })

        mBinding!!.timeLimitText.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showDatePicker()
            }
        })
    }

    /**
     * Syncs the password, expiry and role controls with mShareInfo and mFileInfo, then shows the
     * expiry and password rows only when the account has the NetDrive_HighShare right. The rows
     * are made visible here but never hidden again.
     */
    private fun changeView() {
        EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        mBinding!!.openFilePassword.text = (mShareInfo!!.password)
        mBinding!!.filePasswordSwitch.isSelected = !YZStringUtil.isEmpty(mShareInfo!!.password)
        // An expiry of 0 or below means no limit: the switch is off and the date text is empty.
        mBinding!!.timeLimitSwitch.isSelected = mFileInfo!!.linkShareExpireTime > 0
        if (mFileInfo!!.linkShareExpireTime > 0) {
            mBinding!!.timeLimitText.text = YZDateUtils.longToString(mFileInfo!!.linkShareExpireTime,
                "yyyy-MM-dd")
        } else {
            mBinding!!.timeLimitText.text = ""
        }
        for (defaultRole in  mRoleInfoList) {
            if (defaultRole.id == mShareInfo!!.linkRoleId) {
                mBinding!!.authorityValueText.text = (defaultRole.name)
                defaultRole.isSelected = true
            } else {
                defaultRole.isSelected = false
            }
        }
        var isOpen = false
        // Enterprise accounts read the right from the member rights list keyed by rightsKey; other
        // accounts parse its value as a boolean, so only "true" in any letter case counts.
        if (UserCache.getIsEnterprise()) {
            val memberRightsResponse = UserCache.getMemberRightsResponse()
            try {
                val map = memberRightsResponse.stream()
                    .collect(Collectors.toMap({ it.rightsKey },
                        { it.corpRightsRepDetail }))
                val corpRightsRepDetail =
                    map[MemberRightsKeyEnum.NetDrive_HighShare.name]
                isOpen = corpRightsRepDetail?.rightsNum!!
            } catch (e: Exception) {
                isOpen = false
            }
        } else {
            isOpen =
                java.lang.Boolean.parseBoolean(UserCache.getUserRightsResponse().netDrive_HighShare.value)
        }
        if (isOpen) {
            mBinding!!.timeLimitLayout.visibility = View.VISIBLE
            mBinding!!.filePasswordLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Takes the first six characters of a random UUID string, which are lowercase hexadecimal
     * digits.
     */
    private fun generatePassword(): String {
        val uuid = UUID.randomUUID().toString()
        return uuid.substring(0, 6)
    }

    private fun showDatePicker() {
        // The picker opens on the current expiry date, or on today when there is none.
        val calendar = Calendar.getInstance()
        val endDatetime = Calendar.getInstance()
        endDatetime.add(Calendar.DAY_OF_YEAR, 0)
        if (mFileInfo!!.linkShareExpireTime > 0) {
            calendar.time =
                Date(mFileInfo!!.linkShareExpireTime)
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 0)
        }
        val pickerDialog = DatePickerDialog(
            mContext,
            { _, year, month, dayOfMonth ->
                val str = java.lang.String.valueOf(year) + "-" + java.lang.String.valueOf(month + 1) + "-" + java.lang.String.valueOf(
                    dayOfMonth)
                var endTime: Long
                try {
                    endTime = YZDateUtils.stringToLong(str, "yyyy-MM-dd")
                    mBinding!!.timeLimitSwitch.isSelected = true
                    // The parsed milliseconds are divided by 1000 to send seconds; on a parse
                    // error nothing is sent and the switch is unchanged.
                    mViewModel.shareLinkExpireTime(mFileId, endTime / 1000, mContext)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Adding 0 days leaves endDatetime at now, so earlier days cannot be picked while today
        // still can.
        pickerDialog.datePicker.minDate = endDatetime.time.time
        pickerDialog.show()
    }

    private fun copySharedLink() {
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        var shareURL = mShareInfo!!.shareURL
        // The password is appended only while the switch is selected and the shown password is not
        // empty.
        if (mBinding!!.filePasswordSwitch.isSelected) {
            if (!YZStringUtil.isEmpty(mBinding!!.openFilePassword.text.toString())) {
                shareURL = shareURL + "  " + "查看密码：" + mBinding!!.openFilePassword.text
            }
        }
        val mClipData = ClipData.newPlainText("url", shareURL)
        clipboardManager!!.setPrimaryClip(mClipData)
        YZToastUtil.showMessage(context, getString(R.string.A0065))
    }

    /**
     * 微信分享。flag=0是分享给微信好友，1是分享到微信朋友圈
     *
     */
    private fun weChatShare(flag: Int) {
        // A fresh API instance is used only to check that WeChat is installed; without it a toast
        // is shown and nothing is shared.
        val wxApi = WXAPIFactory.createWXAPI(mContext, null)
        if (!wxApi.isWXAppInstalled) {
            if (context != null) {
                YZToastUtil.showMessage(context, getString(R.string.tip_please_install_wechat))
            }
            return
        }
        if (flag == 1) {
            var str: String = getString(R.string.activity_share_title)
            str = "$str: ${mFileInfo!!.name}"
            ShareUtils.weChatMomentShare(context, mShareInfo!!.shareURL, str)
        } else {
            val str = getString(R.string.A0070)
            val msg = String.format(str, mFileInfo!!.name)
            // The mini-program path carries the file id alongside the share URL for friend shares.
            val path = "pages/index/index?do=preview&fid=$mFileId"
            ShareUtils.weChatShare(context, mShareInfo!!.shareURL, msg, path)
        }
    }

    /**
     * 显示二维码
     */
    private fun showQRCode() {
        try {
            // Encodes the share URL as a 360-pixel QR bitmap; any exception while building or
            // showing it is only printed.
            val bitmap = EncodingHandler.createQRCode(mShareInfo!!.shareURL, 360)
            // Returns silently when the fragment has no activity.
            val mActivity = WeakReference(activity).get() ?: return
            val builder = QRCodeDialog.Builder(mActivity)
            builder.setMessage(getString(R.string.A0069))
            builder.setQrCodeBitmap(bitmap)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
