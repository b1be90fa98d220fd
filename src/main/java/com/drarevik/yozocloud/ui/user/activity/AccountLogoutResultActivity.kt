/*
 * Shows the result of an account-deletion precheck passed in the launching Intent and lets the
 * user delete the account or leave. initData reads the ClearUserAccent extra and sets mIsCanClear
 * from the codes of four services. It then fills each status row with a pass text in green, or
 * with a server message or item count in orange. initEvent wires the confirm button, which reads
 * mIsCanClear to choose between asking UserViewModel to delete the account and closing the screen.
 * The deletion result comes back through deleteAccountLiveData, observed in initData, which logs
 * out, clears stored account data and opens the success screen.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import cn.draberex.BaseActivity
import cn.db.AppCache
import cn.db.UserCache
import cn.renladex.beans.DataState
import cn.beldelix.SpUtils
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAccoutLogoutResultBinding
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/***
 * @description: 账号注销结果页
 */
class AccountLogoutResultActivity : BaseActivity<ActivityAccoutLogoutResultBinding>() {

    /**
     * Injected through Koin; its deleteAccountLiveData carries the deletion response back to the
     * observer set up in initData.
     */
    private val mViewModel: UserViewModel by viewModel()

    /**
     * Precheck data from the "ClearUserAccent" extra; every later read uses !!, so launching
     * without this extra throws in initData.
     */
    private var mClearUserAccent: ClearUserAccent? = null

    /**
     * True only when netDrive, DCS, pdfTools and yomoer all report code 0; it drives both the
     * button label and the click behaviour.
     */
    private var mIsCanClear: Boolean = false

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccoutLogoutResultBinding {
        return ActivityAccoutLogoutResultBinding.inflate(layoutInflater)
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        // The cast is to a nullable type, so a missing extra becomes null here and only fails at
        // the first !! below.
        mClearUserAccent = intent.getSerializableExtra("ClearUserAccent") as ClearUserAccent?
        val binding: ActivityAccoutLogoutResultBinding =mBinding

        /*****************设置字体样式*****************/
        YZStringUtil.setTextPaint(binding.tvCheckResult)
        YZStringUtil.setTextPaint(binding.tvCheckTip)
        YZStringUtil.setTextPaint(binding.tvConfirm)
        YZStringUtil.setTextPaint(binding.tvYouyun1)
        YZStringUtil.setTextPaint(binding.tvYouyun2)
        YZStringUtil.setTextPaint(binding.tvYouyun3)
        YZStringUtil.setTextPaint(binding.tvYouyun4)
        YZStringUtil.setTextPaint(binding.tvYouyun5)
        YZStringUtil.setTextPaint(binding.tvYouyun6)
        YZStringUtil.setTextPaint(binding.tvYouyun7)

        /*****************注销账号，回调*****************/
        mViewModel.deleteAccountLiveData.observe(this, { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                //注销成功
                UserUtilCloud.getInstance().ssoLogout("", mContext)
                // After the SSO logout, removes the stored entry keyed by the current account,
                // then opens the success page and finishes this one so Back cannot return here.
                SpUtils.removeKey(AppCache.getMv(), UserCache.getAccount())
                YZActivityUtil.skipActivity(
                    mContext,
                    AccountLogoutSuccessActivity::class.java
                )
                YZToastUtil.showMessage(mContext, "注销成功了")
                finish()
            } else if (resp.code==200) {
                UserUtilCloud.getInstance().ssoLogout("", mContext)
                SpUtils.removeKey(AppCache.getMv(), UserCache.getAccount())
                YZActivityUtil.skipActivity(
                    mContext,
                    AccountLogoutSuccessActivity::class.java
                )
                YZToastUtil.showMessage(mContext, "注销成功了")
                finish()
            }
        })

        /*****************进行账号注销校验*****************/
        if (mClearUserAccent!!.netDrive.code == 0 && mClearUserAccent!!.DCS.code == 0 && mClearUserAccent!!.pdfTools.code == 0 && mClearUserAccent!!.yomoer.code == 0 ) {
            //表示校验通过
            mIsCanClear = true
            // Pass branch: for example, if only pdfTools returns code 1, control goes to the else
            // branch, which shows the failure icon and orange texts.
            binding.ivCheckIcon.setImageDrawable(resources.getDrawable(R.mipmap.checkok, null))
            binding.tvConfirm.setText("立即注销")
            binding.tvCheckResult.setText("账号检测通过")
            binding.tvCheckTip.setText("符合账号注销条件可以完成注销操作")
            binding.tvCheckResult.setTextColor(Color.parseColor("#FF78DC12"))
            binding.tvCheckTip.setTextColor(Color.parseColor("#FFCDCDCD"))

        } else {
            //表示未通过
            mIsCanClear = false
            binding.ivCheckIcon.setImageDrawable(resources.getDrawable(R.mipmap.checkfail, null))
            binding.tvCheckResult.setText("账号检测失败")
            binding.tvCheckTip.setText("请至下列对应应用删除相关数据后再执行账号注销")
            binding.tvCheckResult.setTextColor(Color.parseColor("#FFA155"))
            binding.tvCheckTip.setTextColor(Color.parseColor("#FFA155"))
        }

        // A row shows the fixed pass text when its code is 0, otherwise that service's msg from
        // the server; netDrive has no row here and is shown through its counts below.
        binding.tvCloud.setText(if (mClearUserAccent!!.DCS.code == 0) "检测通过" else mClearUserAccent!!.DCS.msg)
        binding.tvYoumo.setText(if (mClearUserAccent!!.yomoer.code == 0) "检测通过" else mClearUserAccent!!.yomoer.msg)
        binding.tvPdf.setText(if (mClearUserAccent!!.pdfTools.code == 0) "检测通过" else mClearUserAccent!!.pdfTools.msg)

        // Colours use the same code test as the texts above, so each row's text and colour stay in
        // step.
        binding.tvCloud.setTextColor(
            if (mClearUserAccent!!.DCS.code == 0) Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623")
        )
        binding.tvYoumo.setTextColor(
            if (mClearUserAccent!!.yomoer.code == 0) Color.parseColor("#FF78DC12") else Color.parseColor(
                "#F5A623"
            )
        )
        binding.tvPdf.setTextColor(
            if (mClearUserAccent!!.pdfTools.code == 0) Color.parseColor("#FF78DC12") else Color.parseColor(
                "#F5A623"
            )
        )


        //检测网盘数据
        binding.tvTeamNum.setText(if (mClearUserAccent!!.netDrive.data.participantTeams == 0) "检测通过" else "参与的团队数量：" + mClearUserAccent!!.netDrive.data.participantTeams)
        // These rows test the net-drive counts rather than netDrive.code: a count of 0 passes,
        // otherwise the label plus the number, e.g. focusFiles 3 gives "收藏的文件数量：3".
        binding.tvRefcousfileNum.setText(if (mClearUserAccent!!.netDrive.data.focusFiles == 0) "检测通过" else "收藏的文件数量：" + mClearUserAccent!!.netDrive.data.focusFiles)
        binding.tvMyfileNum.setText(if (mClearUserAccent!!.netDrive.data.userFiles == 0) "检测通过" else "我的文件数量：" + mClearUserAccent!!.netDrive.data.userFiles)
        binding.tvTrashNum.setText(if (mClearUserAccent!!.netDrive.data.trashFiles == 0) "检测通过" else "回收站文件数量：" + mClearUserAccent!!.netDrive.data.trashFiles)


        // Colours mirror the count tests above: green for 0, orange for any other count.
        binding.tvTeamNum.setTextColor(
            if (mClearUserAccent!!.netDrive.data.participantTeams == 0) Color.parseColor(
                "#FF78DC12"
            ) else Color.parseColor("#F5A623")
        )
        binding.tvRefcousfileNum.setTextColor(
            if (mClearUserAccent!!.netDrive.data.focusFiles == 0) Color.parseColor(
                "#FF78DC12"
            ) else Color.parseColor("#F5A623")
        )
        binding.tvMyfileNum.setTextColor(
            if (mClearUserAccent!!.netDrive.data.userFiles == 0) Color.parseColor(
                "#FF78DC12"
            ) else Color.parseColor("#F5A623")
        )
        binding.tvTrashNum.setTextColor(
            if (mClearUserAccent!!.netDrive.data.trashFiles == 0) Color.parseColor(
                "#FF78DC12"
            ) else Color.parseColor("#F5A623")
        )


        // The final label depends only on mIsCanClear, so it replaces the label set in the pass
        // branch.
        binding.tvConfirm.setText(if (mIsCanClear) "立即注销" else "确定")
    }

    override fun initEvent() {
        val binding: ActivityAccoutLogoutResultBinding =mBinding
        binding.tvConfirm.setOnClickListener(View.OnClickListener {
            // Deletion is requested only after a passed check; otherwise the button just closes
            // the screen.
            if (mIsCanClear) {
                mViewModel.ssoDeleteAccount("appyocloud", mContext)
            } else {
                finish()
            }
        })

    }


}
