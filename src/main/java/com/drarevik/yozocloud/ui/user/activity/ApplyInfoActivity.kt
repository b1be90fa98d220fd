/*
 * Lists application records for one phone number, fetched through UserViewModel, and shows an
 * empty-state layout when none come back. The number comes from the "phone" intent extra, or from
 * the cached user when that extra is empty or fails the phone check. initData builds the adapter,
 * registers the LiveData observer and then sends the request. initEvent uses that adapter, so it
 * needs initData to have run first.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.databinding.ActivityApplyinfoBinding
import com.drarevik.yozocloud.model.user.ApplyInfoResponse
import com.drarevik.yozocloud.ui.user.adapter.EpApplyInfoAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApplyInfoActivity : BaseActivity<ActivityApplyinfoBinding>() {

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityApplyinfoBinding {
        return ActivityApplyinfoBinding.inflate(layoutInflater)
    }

    private var mAdapter: EpApplyInfoAdapter? = null

    private val mViewModel by viewModel<UserViewModel>()

    private var phone: String? = null
    /**
     * Holds the rows from the latest successful response, which are then copied into the adapter.
     */
    private val mData = ArrayList<ApplyInfoResponse.ContentBean>()


    override fun initData() {
        mBinding.applyRecyclerview.layoutManager = LinearLayoutManager(mContext)
        mAdapter = EpApplyInfoAdapter()
        phone = intent.getStringExtra("phone")
        mBinding.applyRecyclerview.adapter = mAdapter

        // The fallback is the cached user's phone first. If that is empty, it uses the part of the
        // account before the first "@", or the whole account when it has no "@".
        if (YZStringUtil.isEmpty(phone) || !MMRegexUtil.checkPhoneNumber(phone)) {
            val user = UserCache.getCurrentUser()
            var account = user.account
            phone = user.phone
            if (YZStringUtil.isEmpty(phone)) {
                phone = account.substringBefore("@")
            }
        }
        // Only success responses are handled. Any other state leaves the list and the empty layout
        // as they were.
        mViewModel.getApplyInfoLiveData.observe(this) { resp: BaseResp<ApplyInfoResponse> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mData.clear()
                val content = resp.data!!.content
                mData.addAll(content)

                // The adapter's list is replaced rather than appended to, so a repeated response
                // does not duplicate rows.
                mAdapter!!.data.clear()
                mAdapter!!.addData(mData)
                mAdapter!!.notifyDataSetChanged()

                if (mData.size > 0) {
                    mBinding.emptyLayout.visibility = View.GONE
                } else {
                    mBinding.emptyLayout.visibility = View.VISIBLE
                }

            }
        }
        // The request is sent only after the observer above is registered.
        mViewModel.ssoGetApplyInfos(phone!!, 1, 10, 1, mContext)
    }

    override fun initEvent() {
        // mAdapter!! throws if initData has not created the adapter yet.
        mAdapter!!.setOnItemClickListener { baseQuickAdapter, view, i ->

        }
    }


}
