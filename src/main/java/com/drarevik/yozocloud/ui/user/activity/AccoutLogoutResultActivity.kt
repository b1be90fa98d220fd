/*
 * Shows the result of an account-deletion check and lets the user delete the account only when
 * every check passed. initData reads a ClearUserAccent object from the launching intent, styles
 * the labels, and attaches an IUserCloudAdapter callback to a UserCloudPresenter. It then sets the
 * icon, texts and colors from the four check codes and the netDrive counts. The overall verdict is
 * kept in mIsCanClear, which the confirm button set up in initEvent reads: true sends the deletion
 * request, false closes the screen.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.graphics.Color
import android.os.Bundle
import cn.draberex.BaseActivity
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAccoutLogoutResultBinding
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.network.presenter.UserCloudPresenter
import com.drarevik.yozocloud.network.presenter.adapter.IUserCloudAdapter

class AccoutLogoutResultActivity : BaseActivity<ActivityAccoutLogoutResultBinding>() {
    private var mUserCloudPresenter: UserCloudPresenter? = null
    private var mIUserCloudAdapter: IUserCloudAdapter? = null
    private var mClearUserAccent: ClearUserAccent? = null
    /**
     * Written only by initData, from the four check codes; the confirm click listener reads it to
     * choose between deleting and closing.
     */
    private var mIsCanClear: Boolean = false
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccoutLogoutResultBinding? {
        return ActivityAccoutLogoutResultBinding.inflate(layoutInflater)
    }

    override fun initData() {

        // The launching intent is expected to carry this object under the key "ClearUserAccent";
        // every read below dereferences it with !!.
        mClearUserAccent =
            this.intent.getSerializableExtra("ClearUserAccent") as ClearUserAccent?
        YZStringUtil.setTextPaint(mBinding!!.tvCheckResult)
        YZStringUtil.setTextPaint(mBinding!!.tvCheckTip)
        YZStringUtil.setTextPaint(mBinding!!.tvConfirm)
        YZStringUtil.setTextPaint(mBinding!!.tvYouyun1)
        YZStringUtil.setTextPaint(mBinding!!.tvYouyun2)
        YZStringUtil.setTextPaint(mBinding!!.tvYouyun3)
        YZStringUtil.setTextPaint(mBinding!!.tvYouyun4)
        YZStringUtil.setTextPaint(mBinding!!.tvYouyun5)
        YZStringUtil.setTextPaint(mBinding!!.tvYouyun6)
        YZStringUtil.setTextPaint(mBinding!!.tvYouyun7)
        // The presenter is created first so the adapter callback below can reach it through
        // mUserCloudPresenter.
        mUserCloudPresenter = UserCloudPresenter(mContext)
        mIUserCloudAdapter = object : IUserCloudAdapter() {
            // Called through the attached adapter once the ssodeleteAccount request from the
            // confirm button succeeds. It logs out, opens the success screen, shows a toast and
            // finishes this activity.
            override fun ssodeleteAccountSuccess() {
                super.ssodeleteAccountSuccess()
                mUserCloudPresenter!!.ssologout("", 0)
                YZActivityUtil.skipActivity(mContext, AccoutLogoutSuccessActivity::class.java)
                YZToastUtil.showMessage(mContext, "\u6ce8\u9500\u6210\u529f\u4e86")
                finish()
            }
        }
        // Attaching routes presenter results to the adapter, so a later ssodeleteAccount call can
        // reach ssodeleteAccountSuccess.
        mUserCloudPresenter!!.attachView(mIUserCloudAdapter!!)

        //先判断外部资源
        if (mClearUserAccent!!.netDrive.code == 0 && mClearUserAccent!!.dcs.code == 0 && mClearUserAccent!!.pdfTools.code == 0 && mClearUserAccent!!.yomoer.code == 0) {
            // Reached only when netDrive, dcs, pdfTools and yomoer all report code 0. For example,
            // all zero except yomoer at 1 takes the else branch and disables deletion.
            mIsCanClear = true
            mBinding!!.ivCheckIcon.setImageDrawable(getResources().getDrawable(R.mipmap.checkok, null))
            mBinding!!.tvConfirm.setText("\u7acb\u5373\u6ce8\u9500")
            mBinding!!.tvCheckResult.setText("\u8d26\u53f7\u68c0\u6d4b\u901a\u8fc7")
            mBinding!!.tvCheckTip.setText("\u7b26\u5408\u8d26\u53f7\u6ce8\u9500\u6761\u4ef6\u53ef\u4ee5\u5b8c\u6210\u6ce8\u9500\u64cd\u4f5c")
            mBinding!!.tvCheckResult.setTextColor(Color.parseColor("#FF78DC12"))
            mBinding!!.tvCheckTip.setTextColor(Color.parseColor("#FFCDCDCD"))
        } else{
            // Failure branch: the image, texts and colors are switched to the failure set, and the
            // confirm button will only close the screen.
            mIsCanClear = false
            mBinding!!.ivCheckIcon.setImageDrawable(getResources().getDrawable(R.mipmap.checkfail, null))
            mBinding!!.tvCheckResult.setText("\u8d26\u53f7\u68c0\u6d4b\u5931\u8d25")
            mBinding!!.tvCheckTip.setText("\u8bf7\u81f3\u4e0b\u5217\u5bf9\u5e94\u5e94\u7528\u5220\u9664\u76f8\u5173\u6570\u636e\u540e\u518d\u6267\u884c\u8d26\u53f7\u6ce8\u9500")
            mBinding!!.tvCheckResult.setTextColor(Color.parseColor("#FFA155"))
            mBinding!!.tvCheckTip.setTextColor(Color.parseColor("#FFA155"))
        }
        //各应用的检测结果
        mBinding!!.tvCloud.setText(if (mClearUserAccent!!.dcs.code == 0) "\u68c0\u6d4b\u901a\u8fc7" else mClearUserAccent!!.dcs.msg)
        mBinding!!.tvYoumo.setText(if (mClearUserAccent!!.yomoer.code == 0) "\u68c0\u6d4b\u901a\u8fc7" else mClearUserAccent!!.yomoer.msg)
        mBinding!!.tvPdf.setText(if (mClearUserAccent!!.pdfTools.code == 0) "\u68c0\u6d4b\u901a\u8fc7" else mClearUserAccent!!.pdfTools.msg)
        // The same code test picks one of two colors, so each row's color matches its text.
        mBinding!!.tvCloud.setTextColor(if (mClearUserAccent!!.dcs.code == 0)Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623"))
        mBinding!!.tvYoumo.setTextColor(if (mClearUserAccent!!.yomoer.code == 0)Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623"))
        mBinding!!.tvPdf.setTextColor(if (mClearUserAccent!!.pdfTools.code == 0)Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623"))

        // These rows depend on the counts in netDrive.data, not on netDrive.code, which only feeds
        // the overall verdict. For example, participantTeams 3 shows the label followed by 3,
        // while 0 shows the pass text.
        mBinding!!.tvTeamNum.setText(if (mClearUserAccent!!.netDrive.data.participantTeams == 0)"\u68c0\u6d4b\u901a\u8fc7" else "\u53c2\u4e0e\u7684\u56e2\u961f\u6570\u91cf\uff1a"+mClearUserAccent!!.netDrive.data.participantTeams)
        mBinding!!.tvRefcousfileNum.setText(if (mClearUserAccent!!.netDrive.data.focusFiles == 0)"\u68c0\u6d4b\u901a\u8fc7" else "\u6536\u85cf\u7684\u6587\u4ef6\u6570\u91cf\uff1a"+mClearUserAccent!!.netDrive.data.focusFiles)
        mBinding!!.tvMyfileNum.setText(if (mClearUserAccent!!.netDrive.data.userFiles == 0)"\u68c0\u6d4b\u901a\u8fc7" else "\u6211\u7684\u6587\u4ef6\u6570\u91cf\uff1a"+mClearUserAccent!!.netDrive.data.userFiles)
        mBinding!!.tvTrashNum.setText(if (mClearUserAccent!!.netDrive.data.trashFiles == 0)"\u68c0\u6d4b\u901a\u8fc7" else "\u56de\u6536\u7ad9\u6587\u4ef6\u6570\u91cf\uff1a"+mClearUserAccent!!.netDrive.data.trashFiles)

        mBinding!!.tvTeamNum.setTextColor(if (mClearUserAccent!!.netDrive.data.participantTeams == 0)Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623"))
        mBinding!!.tvRefcousfileNum.setTextColor(if (mClearUserAccent!!.netDrive.data.focusFiles == 0)Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623"))
        mBinding!!.tvMyfileNum.setTextColor(if (mClearUserAccent!!.netDrive.data.userFiles == 0)Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623"))
        mBinding!!.tvTrashNum.setTextColor(if (mClearUserAccent!!.netDrive.data.trashFiles == 0)Color.parseColor("#FF78DC12") else Color.parseColor("#F5A623"))

        // The final button label comes from mIsCanClear and replaces any label set in the branches
        // above.
        mBinding!!.tvConfirm.setText(if(!mIsCanClear) "\u786e\u5b9a" else "\u7acb\u5373\u6ce8\u9500")

    }

    override fun initEvent() {
        mBinding!!.tvConfirm.setOnClickListener {
            // The verdict from initData decides the action, so a failed check can never send a
            // deletion request from this screen.
            if (mIsCanClear) {
                // Nothing else happens here; the follow-up steps run in ssodeleteAccountSuccess.
                mUserCloudPresenter!!.ssodeleteAccount()
            } else {
                finish()
            }
        }
    }
}
