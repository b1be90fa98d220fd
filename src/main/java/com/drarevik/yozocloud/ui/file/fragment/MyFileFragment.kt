/*
 * Builds the My Files screen: a BaseFileListFragment placed in fragment_list shows the files, and
 * this fragment fills in the top bar and the list header. initData picks the personal or
 * enterprise title and hooks up the unread badge through HomeFragment's companion.
 * initFolderEntries runs when the list fragment reports finishInitData and shows the header
 * entries by account type. onResume asks for fresh unread counts.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.draberex.BaseFragment
import cn.db.UserCache
import cn.renladex.UrlPath
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.YZGlideUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentMyfileBinding
import com.drarevik.yozocloud.ui.emailbox.activity.EmailBoxListActivity
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity
import com.drarevik.yozocloud.ui.message.activity.MessageActivity
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.drarevik.yozocloud.ui.team.activity.DepartmentActivity
import com.drarevik.yozocloud.ui.team.activity.EnterPrisePubActivity
import com.drarevik.yozocloud.ui.team.activity.TeamListActivity
import com.drarevik.yozocloud.ui.user.activity.ApplyInfoActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的文件：个人账号显示“我的文件”，企业账号显示企业名称与标志并可查看加入申请；
 * 列表是我的文件根目录。
 */
class MyFileFragment : BaseFragment<FragmentMyfileBinding>() {

    private val mMessageViewModel: MessageViewModel by viewModel()
    /**
     * Created in initData and read with !! from then on, including in initFolderEntries.
     */
    private var mBaseFileFragment: BaseFileListFragment? = null

    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?) =
        FragmentMyfileBinding.inflate(layoutInflater, container, false)

    override fun initData() {
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.MyFileFragment)
        // replace drops any fragment already held in fragment_list before adding this one.
        childFragmentManager.beginTransaction().replace(R.id.fragment_list, mBaseFileFragment!!).commit()
        mBaseFileFragment!!.setBaseFileFragmentListener(object : BaseFileListFragment.BaseFileFragmentCallback {
            override fun finishInitData() = initFolderEntries()
            // Refresh and load-more need nothing from this screen.
            override fun onRefreshListener() {}
            override fun onLoadMoreListener() {}
        })
        // Exactly one of the personal and enterprise titles is shown, chosen by account type.
        val corp = UserCache.getCurrentUser()?.corp
        // The enterprise layout needs corp for its name and logo, so an enterprise account whose
        // current user has no corp falls back to the personal title.
        if (CommonFunUtil.isEnterprise() && corp != null) {
            mBinding.tvPersonTitle.visibility = View.GONE
            mBinding.enterpriseLayout.visibility = View.VISIBLE
            mBinding.clEnterpriseApproval.visibility = View.VISIBLE
            mBinding.enterpriseNameText.text = corp.name
            mBinding.enterpriseNameText.paint.isFakeBoldText = true
            // The logo URL is the enterprise head image path followed by the corp id.
            YZGlideUtil.loadCircleImage(mContext, UrlPath.GetEnterPriseHeadImageUrl + corp.id, mBinding.enterpriseinfoLogo, R.mipmap.icon_default_head)
        } else {
            // Only the bold style is set here; the personal title's visibility stays as the layout
            // defines it.
            mBinding.tvPersonTitle.paint.isFakeBoldText = true
        }
        HomeFragment.observeMessageCount(this, mMessageViewModel, mBinding.ivMessageCount)
    }

    override fun initEvent() {
        mBinding.llSearch.setOnClickListener { startActivity(Intent(mContext, SearchFileActivity::class.java)) }
        mBinding.clMessage.setOnClickListener { startActivity(Intent(mContext, MessageActivity::class.java)) }
        mBinding.clEnterpriseApproval.setOnClickListener { startActivity(Intent(mContext, ApplyInfoActivity::class.java)) }
    }

    /** The list header's entries: teams (personal), groups, departments, the collect boxes and the enterprise public folder. */
    private fun initFolderEntries() {
        // The list fragment's header binding is read as non-null here.
        val header = mBaseFileFragment!!.mMyFileHeadBinding!!
        val enterprise = CommonFunUtil.isEnterprise()
        // Account type splits the entries: an enterprise account hides teams and shows groups,
        // departments, collect boxes and the public folder, and a personal account shows the
        // reverse.
        header.llTeam.visibility = if (enterprise) View.GONE else View.VISIBLE
        for (entry in listOf(header.llGroup, header.llEnterpriseDepartment, header.llEnterpriseEmailbox, header.llEnterpriseShare)) {
            entry.visibility = if (enterprise) View.VISIBLE else View.GONE
        }
        header.llTeam.setOnClickListener { startActivity(Intent(mContext, TeamListActivity::class.java)) }
        // Groups open the same TeamListActivity as teams.
        header.llGroup.setOnClickListener { startActivity(Intent(mContext, TeamListActivity::class.java)) }
        header.llEnterpriseDepartment.setOnClickListener { startActivity(Intent(mContext, DepartmentActivity::class.java)) }
        header.llEnterpriseEmailbox.setOnClickListener { startActivity(Intent(mContext, EmailBoxListActivity::class.java)) }
        val files = mBaseFileFragment!!.mViewModel
        // A success opens EnterPrisePubActivity with the returned data under the "FileInfo" extra;
        // other states do nothing. The observer follows this fragment's lifecycle.
        files.enterprisePubLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                startActivity(Intent(mContext, EnterPrisePubActivity::class.java).putExtra("FileInfo", it.data))
            }
        }
        // A tap only starts the request; the screen is opened by the observer above once the
        // answer arrives.
        header.llEnterpriseShare.setOnClickListener { files.getEnterprisePub(mContext) }
    }

    override fun onResume() {
        super.onResume()
        // Asks again for the three unread counts; the answers reach the badge through the
        // observers set up in initData.
        HomeFragment.requestMessageCount(mMessageViewModel, mContext)
    }
}
