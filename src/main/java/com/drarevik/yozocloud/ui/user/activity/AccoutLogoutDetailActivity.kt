/*
 * Shows what deleting the account will cost, as a fixed list of title-and-text tips in a vertical
 * RecyclerView. Above the list, a heading names the account being closed, with a label picked from
 * the cached login type. The Next button opens AccountLogoutCheckActivity and closes this screen.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.databinding.ActivityAccoutLogoutDetailBinding
import com.drarevik.yozocloud.model.user.AccoutLogoutDetailTips
import com.drarevik.yozocloud.ui.user.adapter.AccoutLogoutDetailAdapter

class AccoutLogoutDetailActivity : BaseActivity<ActivityAccoutLogoutDetailBinding>() {
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccoutLogoutDetailBinding {
        return ActivityAccoutLogoutDetailBinding.inflate(layoutInflater)

    }

    /**
     * The suppression covers the heading text built below by string concatenation and passed to
     * setText.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        var manager = LinearLayoutManager(mContext)
        mBinding.rvRecycleView.layoutManager = manager
        // There are six fixed tips in display order, and each pairs a title with its body text.
        var list = ArrayList<AccoutLogoutDetailTips>().apply {
            add(AccoutLogoutDetailTips("权益失效", "账号信息、身份信息、会员权益、购买/兑换记录等将被清空且无法恢复。"))
            add(AccoutLogoutDetailTips("无法在永中其他应用登录", "使用本账号登录永中其他应用（柚墨/pdf/云转换等）使用信息将清空且无法恢复。无法继续使用该账号授权或绑定登录其他应用。"))
            add(AccoutLogoutDetailTips("文档清空", "本账号登录的永中office及永中文档中的文档将被清空且无法恢复。"))
            add(AccoutLogoutDetailTips("三方授权失效", "账号删除后，与该账号绑定的第三方账号使用授权将同步失效。"))
            add(AccoutLogoutDetailTips("主动退出团队", "删除账号前，请确保该账号已经删除自主创建的团队，并且退出了受邀加入的团队。"))
            add(AccoutLogoutDetailTips("主动删除文档 ", "删除账号前，请确保该账号内已经没有任何自有文档及主动分享给别人的文档。"))
        }
        val adapter = AccoutLogoutDetailAdapter()
        adapter.addData(list)
        mBinding.rvRecycleView.adapter = adapter

        YZStringUtil.setTextPaint(mBinding.tvAccount)
        YZStringUtil.setTextPaint(mBinding.tvTips)
        YZStringUtil.setTextPaint(mBinding.tvNext)

        val type: String? = UserCache.getLoginUserType()
        var username = UserCache.getAccount()
        // An account of 11 or more characters is cut to its first 11. The cut happens before the
        // type is checked, so every branch below shows at most 11 characters.
        if (!YZStringUtil.isEmpty(username) && username.length >= 11) {
            username = username.substring(0, 11)
        }
        when (type) {
            "phone" -> {
                //手机号
                if (!YZStringUtil.isEmpty(username) && username.length >= 11) {
                    // Masks the middle four digits. For 13812345678, substring(0, 3) gives 138 and
                    // substring(7) gives 5678, so the heading shows 138****5678.
                    mBinding.tvAccount.text =
                        "申请将账号" + username.substring(0, 3) + "****" + username.substring(
                            7
                        ) + "（手机）注销"
                } else {
                    // Empty or shorter values are shown without a mask.
                    mBinding.tvAccount.text = "申请将账号" + username + "（手机）注销"
                }
            }
            "email" -> {
                mBinding.tvAccount.text = "申请将账号" + username + "（邮箱）注销"
            }
            "wechat" -> {
                mBinding.tvAccount.text = "申请将账号" + username + "（微信）注销"
            }
            else -> {
                // Any other type, including a null type, falls through to this label.
                mBinding.tvAccount.text = "申请将账号" + username + "（钉钉）注销"
            }
        }


    }

    override fun initEvent() {
        mBinding.tvNext.setOnClickListener {
            //下一步
            YZActivityUtil.skipActivity(mContext, AccountLogoutCheckActivity::class.java)
            // Because this screen finishes here, backing out of the next step does not return to
            // it.
            finish()
        }

    }

}
