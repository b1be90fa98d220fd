/*
 * Loads one department's details through two chained DepartmentPresenter calls, then shows them.
 * The first call fetches the detail info and the second fetches the current user's action bitmask
 * for that department. Only after both succeed is message 1 posted to a main-looper handler, which
 * fills the views; any failure posts message 0, which shows an error toast. configViews passes the
 * info to the hosting listener. When the bitmask allows it, configViews also enables the member
 * row and loads a member count; otherwise it hides the row. refreshData reruns the whole chain.
 */
package com.drarevik.yozocloud.ui.team.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import cn.draberex.BaseFragment
import cn.db.UserCache
import cn.beldelix.CommonFunUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.contants.ResultCode
import com.drarevik.yozocloud.databinding.FragmentDepartmentDetailBinding
import com.drarevik.yozocloud.model.file.DepartmentDetailInfo
import com.drarevik.yozocloud.model.file.DepartmentMemberInfo
import com.drarevik.yozocloud.pomelo.inter.DaoCallback
import com.drarevik.yozocloud.pomelo.presenter.DepartmentPresenter
import com.drarevik.yozocloud.ui.team.activity.DepartmentDetailSpaceActivity
import com.drarevik.yozocloud.utils.DateUtils

class DepartmentDetailFragment :BaseFragment<FragmentDepartmentDetailBinding>(),View.OnClickListener{

    private var mDetailInfo : DepartmentDetailInfo? = null
    private var mQueryId : Long = 0
    private var mQueryType : Int = 0
    /**
     * Bitmask of the user's allowed actions; the ENABLE_LOOKIN_MEMBER bit (value 1) decides
     * whether the member row is shown.
     */
    private var mActions = 0L
    private var mUserId = 0L

    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?): FragmentDepartmentDetailBinding {
        return FragmentDepartmentDetailBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        mUserId = UserCache.getCurrentUser().userId
        // Arguments come from newInstance; a fragment created without them fails here.
        arguments!!.apply {
            mQueryId = getLong(QueryId_Key)
            mQueryType = getInt(QueryType_Key)
        }
        getDepartmentDetailInfoData()
    }

    override fun initEvent() {

    }

    private fun getDepartmentDetailInfoData()
    {
        DepartmentPresenter.getInstance(context).getDepartmentDetailInfoById(mQueryId, mQueryType, object :DaoCallback<List<DepartmentDetailInfo>>
        {
            override fun onSuccess(data: List<DepartmentDetailInfo>?) {
                // Only the first element of the returned list is used.
                mDetailInfo = data!![0]
                getDepartmentActions(mDetailInfo!!.departmentId)
            }

            override fun onFailure(errorCode: Int, message: String) {
                // Message what 0 carries the error code in arg1 for the handler to turn into text.
                myHandler.obtainMessage(0, errorCode, 0).sendToTarget()
            }

        })
    }



    private fun getDepartmentActions(departmentId: Long)
    {
        DepartmentPresenter.getInstance(context).getMyDepartmentActions(departmentId, object : DaoCallback<Long>{
            override fun onSuccess(data: Long?) {
                mActions = data!!
                // configViews reads the mDetailInfo stored in the previous step, so the views are
                // configured only after both calls succeed.
                myHandler.sendEmptyMessage(1)
            }
            override fun onFailure(errorCode: Int, message: String) {
                val message = Message()
                message.what = 0
                message.arg1 = errorCode
                myHandler.sendMessage(message)
            }

        })

    }



    // what 0: show the error for arg1, what 1: fill the views with the loaded info
    private val myHandler =  @SuppressLint("HandlerLeak")
    /**
     * Bound to the main looper, so presenter callbacks on any thread reach the views on the UI
     * thread.
     */
    object : Handler(Looper.getMainLooper())
    {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> YZToastUtil.showMessage(context, ResultCode.PomeloErrorString(msg.arg1))
                1-> configViews(mDetailInfo)

            }
        }
    }

    private fun configViews(info : DepartmentDetailInfo?)
    {
        if (info == null) return
        // The hosting listener receives the info first, which sets the activity title.
        mDepartmentDetailFragmentListener!!.onLoadDataCompeleted(info!!)
        mBinding!!.departmentinfoParent.text = info.parentName
        mBinding!!.departmentinfoCreater.text = info.creator
        // info.time is divided by 1000 before formatting as yyyy-MM-dd, e.g. 1,700,000,000,000
        // becomes 1,700,000,000.
        mBinding!!.departmentinfoCreatetime.text = DateUtils.transferLongToDate("yyyy-MM-dd", info.time / 1000)
        mBinding!!.departmentinfoSpaceinfo.text = CommonFunUtil.sizeToString(info.usedSpace)
        // The space row becomes clickable only when the department has sub-departments.
        if (info.hasSubDepartment)
        {
            mBinding!!.departmentinfoSpaceinfoLayout.setOnClickListener(this)
        }
        // For example, mActions 5 (binary 101) and 1 gives 1, so the member row is enabled;
        // mActions 4 gives 0, so the row is hidden.
        var flag = mActions and ENABLE_LOOKIN_MEMBER
        if (flag == ENABLE_LOOKIN_MEMBER){
            mBinding!!.departmentinfoMemberLayout.setOnClickListener(this)
            // The count shown is the size of the list returned for arguments 0 and 1000.
            DepartmentPresenter.getInstance(context).getDepartmentMembersById(mDetailInfo!!.departmentId, 0, 1000, object :
                DaoCallback<List<DepartmentMemberInfo>>
            {
                override fun onSuccess(data : List<DepartmentMemberInfo>?) {
                    activity?.runOnUiThread{
                        // The callback can arrive after the fragment is detached; this check stops
                        // it from touching views or resources then.
                        if (!isAdded) return@runOnUiThread
                        mBinding!!.departmentinfoMemberlist.text = String.format(getString(R.string.A0659), data!!.size)

                    }
                }

                override fun onFailure(errorCode: Int, message: String) {
                    myHandler.obtainMessage(0, errorCode, 0).sendToTarget()
                }
            })
        }
        else
        {
            mBinding!!.departmentinfoMemberLayout.visibility = View.GONE
        }

    }

    private var mDepartmentDetailFragmentListener : DepartmentInfoFragmentListener? = null
    interface DepartmentInfoFragmentListener
    {
        fun onLoadDataCompeleted(detailInfo : DepartmentDetailInfo?)
        fun onMemberLayoutOnClick(departmentId: Long, departmentName : String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only if the host implements the interface; otherwise it stays null
        // and onClick ignores clicks.
        if (context is DepartmentInfoFragmentListener)
        {
            mDepartmentDetailFragmentListener = context
        }

    }

    override fun onClick(v: View) {
        // Clicks are ignored until detail info has loaded and a listener exists.
        if (mDetailInfo != null && mDepartmentDetailFragmentListener != null)
        {
            when(v.id)
            {
                R.id.departmentinfo_member_layout-> mDepartmentDetailFragmentListener!!.onMemberLayoutOnClick(mDetailInfo!!.departmentId, mDetailInfo!!.name)
                R.id.departmentinfo_spaceinfo_layout-> DepartmentDetailSpaceActivity.newSpaceActivity(requireActivity(), mDetailInfo!!.departmentId, mDetailInfo!!.name)
            }
        }
    }

    companion object
    {
        private const val QueryId_Key = "QueryId_Key"
        private const val QueryType_Key ="QueryType_Key"
        private const val ENABLE_LOOKIN_MEMBER = 1L
        // Stores the id and query type in the arguments that initData reads.
        fun newInstance(departmentId: Long, queryType : Int) : DepartmentDetailFragment
        {
            var bundle = Bundle()
            bundle.putLong(QueryId_Key, departmentId)
            bundle.putInt(QueryType_Key, queryType)
            var fragment = DepartmentDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This reloads the detail info, the actions and, if allowed, the member count.
     */
    fun refreshData()
    {
        getDepartmentDetailInfoData()
    }
}
