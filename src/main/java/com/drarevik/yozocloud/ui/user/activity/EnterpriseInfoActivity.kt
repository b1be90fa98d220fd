/*
 * Shows the signed-in user's enterprises in a list and offers two actions per row: changing
 * department and making a join code, or switching to that enterprise after a password check.
 * initData registers the LiveData observers and then requests the enterprise list, which fills
 * mData. Switching runs as a chain: the password dialog asks for the enterprise list,
 * checkPassword checks that the chosen enterprise is in it, then the app logs out and logs in
 * again to that enterprise. The department dialog, SelectDepartmentActivity's result and
 * onActivityResult all share mDepartmentId, mDepartmentName and mDepartmentNameList.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.model.UserDepartmentBean
import cn.renladex.NetworkUtil
import cn.renladex.beans.DataState
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityEnterpriseinfoBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.EnterPriseInfoList
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse
import com.drarevik.yozocloud.ui.user.adapter.EnterpriseInfoAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.widget.AccountSwitchingDialog
import com.drarevik.yozocloud.widget.DepartmentChangeDialog
import com.drarevik.yozocloud.widget.JoinEnterPriseDialog
import com.drarevik.yozocloud.widget.RecyclerSelectDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterpriseInfoActivity : BaseActivity<ActivityEnterpriseinfoBinding>() {
    /**
     * Request code that onActivityResult matches to find results coming back from
     * SelectDepartmentActivity.
     */
    private val CHANGEDEPARTMENT_REQUESTCODE = 1
    /**
     * This is the list handed to the adapter. It is refilled in place by clear and addAll, and is
     * never reassigned.
     */
    private val mData = mutableListOf<EnterPriseInfoResponse.CorplistBean>()
    /**
     * Stays -1 until a department button is clicked; after that it is read by the code dialog's
     * listener.
     */
    private var selectIndex = -1
    private var mAdapter: EnterpriseInfoAdapter? = null
    private var departmentList: List<DepartmentList> = mutableListOf()
    private var strSelectBean: List<StrSelectBean> = mutableListOf()
    private var mDepartmentNameList: ArrayList<String> = ArrayList()

    private var dialog: AccountSwitchingDialog? = null
    private val mViewModel: UserViewModel by viewModel()

    /**
     * Set from the chosen row before the password request, so that checkPassword and the later
     * login use the same enterprise.
     */
    private var corpId: Int = 0
    private var mDepartmentId: String? = null
    private var mDepartmentName: String? = null
    /**
     * Account captured in checkPassword just before ssoLogout; the login after logout uses this
     * captured value.
     */
    private var userAccount: String? = null
    private var mDepartmentChangeDialog: DepartmentChangeDialog? = null
    private var mDialog: RecyclerSelectDialog? = null
    private var phone: String? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEnterpriseinfoBinding {
        return ActivityEnterpriseinfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding!!.enterpriseRecyclerview.layoutManager = LinearLayoutManager(this)
        mViewModel.ssoLogoutLiveData.observe(this@EnterpriseInfoActivity) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Last step of the switch chain. It reads the password from the dialog again,
                // which checkPassword has already dismissed but which is still referenced.
                UserUtilCloud.getInstance().ssoEnterPriseLogin("appyocloud", userAccount!!, dialog!!.editValue, corpId.toLong(), false, mContext)

            } else if (it.dataState == DataState.STATE_ERROR) {
                YZToastUtil.showMessage(mContext, "登出失败")
            }
        }

        mViewModel.getEnterPriseListLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Handing off to checkPassword means a successful request alone does not count as
                // a valid password; the selected enterprise must be in the result.
                checkPassword(it.data!!)
            } else if (it.dataState == DataState.STATE_FAILED) {
                NetworkUtil.getIsNormalErrorBody(mContext, it.code, null)
                // On failure the dialog stays open with an error text, so the user can enter the
                // password again.
                dialog!!.setErrorStr("密码错误")
            }

        }
        mViewModel.getUserCorpListLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                mData.clear()
                mData.addAll(it.data!!.corplist)
                // The adapter is created further down in initData; this observer assumes it exists
                // by the time data arrives.
                mAdapter!!.notifyDataSetChanged()
                phone = it.data!!.phone
                // The empty placeholder is shown only when the list came back with no enterprises.
                if (mData.size > 0) {
                    mBinding!!.emptyLayout.visibility = View.GONE
                } else {
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                }
            } else if (it.dataState == DataState.STATE_FAILED) {
                YZToastUtil.showMessage(mContext, it.errorMessage)
            }
        }

        // The adapter must be set before initEvent runs, because initEvent attaches the item click
        // listener to mAdapter.
        mAdapter = EnterpriseInfoAdapter(R.layout.item_enterpriseinfo, mData)
        mBinding!!.enterpriseRecyclerview.adapter = mAdapter
        initHttp()
    }

    override fun initEvent() {
        mBinding!!.joinEnterorise.setOnClickListener {
            val dialog = JoinEnterPriseDialog(this@EnterpriseInfoActivity)
            dialog.setCancelOnClickListener() {
                dialog.dismiss()
            }
            dialog.setQueDingClickListener() {
                dialog.dismiss()
            }
            dialog.show()
        }
        mBinding!!.rxTitleBar.setRightBarClickListener {
            val intent = Intent(this, ApplyInfoActivity::class.java)
            intent.putExtra("phone",phone)
            startActivity(intent)
        }
        // The lambda parameter selectIndex shadows the field. Inside this lambda the bare name
        // refers to the clicked position, and this.selectIndex refers to the field.
        mAdapter!!.setOnItemChildClickListener { adapter, view, selectIndex ->
            if (view.id == R.id.ercode_layout) {
                this.selectIndex = selectIndex
                mDepartmentNameList.clear()
                if (UserCache.getCurrentUser().departments != null) {
                    // Keep only the deepest department, and only if it is below the top level
                    var level = 0
                    val departmentMap = HashMap<Int, UserDepartmentBean>()
                    val filterDeparList = mutableListOf<UserDepartmentBean>()
                    // For example, with levels 1, 2, 3 and 3, level ends at 3, and map[3] holds
                    // the last department with level 3, because later entries overwrite earlier
                    // ones at the same key.
                    for (bean in UserCache.getCurrentUser().departments) {
                        if (bean.level > level) {
                            level = bean.level
                        }
                        departmentMap[bean.level] = bean
                    }
                    // When departments is empty, level names no key in departmentMap and nothing
                    // is kept. Only the single deepest department is kept, and
                    // only when its level is above 1.
                    if ((departmentMap[level]?.level ?: 0) > 1) {
                        filterDeparList.add(departmentMap[level]!!)
                    }
                    // There is at most one element, so the sort leaves it unchanged and the last
                    // element is that deepest department.
                    if (filterDeparList.size > 0) {
                        filterDeparList.sortWith { t1, t2 ->
                            t1.level.compareTo(t2.level)
                        }
                        for (bean in filterDeparList) {
                            mDepartmentNameList.add(bean.name)
                        }
                        mDepartmentId = filterDeparList[filterDeparList.size - 1].id.toString()
                        mDepartmentName = filterDeparList[filterDeparList.size - 1].name
                    } else {
                        mDepartmentNameList.add("未分组")
                        mDepartmentId = "1000000"
                        mDepartmentName = "未分组"
                    }

                } else {
                    mDepartmentNameList.add("未分组")

                    mDepartmentId = "1000000"
                    mDepartmentName = "未分组"
                }

                mDepartmentChangeDialog = DepartmentChangeDialog(mContext)
                mDepartmentChangeDialog!!.setContentText(getDepartmentStr(mDepartmentNameList))
                // Opens the department picker for a result and passes the current id, name and
                // name list plus the row's enterprise id; the reply is handled in
                // onActivityResult.
                mDepartmentChangeDialog!!.setChangeDepartmentListener {
                    val bundle = Bundle()
                    bundle.putString("departmentId", mDepartmentId)
                    bundle.putString("departmentName", mDepartmentName)
                    bundle.putStringArrayList("nameList", mDepartmentNameList)
                    bundle.putInt("cropId", mData[selectIndex].id)
                    YZActivityUtil.skipActivityForResult(
                        mActivity, SelectDepartmentActivity::class.java, bundle,
                        CHANGEDEPARTMENT_REQUESTCODE
                    )
                }
                mDepartmentChangeDialog!!.setCreateErCodeListener {
                    val bundle2 = Bundle()
                    bundle2.putString("corpName", mData[this.selectIndex].name)
                    bundle2.putString("udid", mData[this.selectIndex].udid)
                    // The id is parsed as an Int, so it must hold a decimal integer; a non-numeric
                    // id makes toInt throw NumberFormatException.
                    bundle2.putInt("departId", mDepartmentId!!.toInt())
                    bundle2.putString("departName", mDepartmentName)
                    YZActivityUtil.skipActivity(
                        mContext,
                        ErCodeApplyActivity::class.java, bundle2
                    )
                    mDepartmentChangeDialog!!.dismiss()
                }
                mDepartmentChangeDialog!!.show()
            } else if (view.id == R.id.change_enterprise_tv) {  //切换企业回掉
                // A new dialog is stored in the field each time, because the observers and
                // checkPassword reach it through this field rather than through a local.
                dialog = AccountSwitchingDialog(mContext)
                dialog!!.setCancelOnClickListener() {
                    dialog!!.dismiss()
                }
                dialog!!.setQueDingClickListener() {
                    val passWord = dialog!!.editValue
                    // The enterprise id is taken before the empty-password check, so corpId
                    // follows the last row tried even when no request is sent.
                    this.corpId = mData[selectIndex].id
                    if (YZStringUtil.isEmpty(passWord)) {
                        dialog!!.setErrorStr(mContext.getString(R.string.A0445))
                        // An empty password stops here, with the error shown and no network
                        // request made.
                        return@setQueDingClickListener
                    }
                    mViewModel.ssoGetEnterPriseList(
                        "appyocloud", passWord,
                        UserCache.getAccount(), mContext
                    )
                }
                dialog!!.show()
            }
        }
    }

    private fun initHttp() {
        mViewModel.getUserCorpList("appyocloud", mContext)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results for other request codes, leave the department state
        // unchanged.
        if (requestCode == CHANGEDEPARTMENT_REQUESTCODE && resultCode == RESULT_OK) {
            mDepartmentNameList.clear()
            mDepartmentId = data!!.getStringExtra("departmentId")
            mDepartmentName = data.getStringExtra("departmentName")
            mDepartmentNameList = data.getStringArrayListExtra("nameList")!!
            // The first entry is dropped only when the list has more than one name. For example,
            // [A, B, C] becomes [B, C], while [A] stays [A].
            if (mDepartmentNameList.size > 1) {
                mDepartmentNameList.removeAt(0)
            }

            // The open department dialog is reused, so its text updates without creating a new
            // dialog.
            mDepartmentChangeDialog!!.setContentText(getDepartmentStr(mDepartmentNameList))
        }
    }

    // The password is accepted when the returned list contains the selected enterprise
    private fun checkPassword(data: EnterPriseInfoList) {

        // The ids are compared as Long because the items' id is compared with corpId widened to
        // Long.
        var isHaveThisCorp = data.corplist.any {
            corpId.toLong() == it.id
        }

        if (isHaveThisCorp) {
            dialog!!.dismiss()
            userAccount = UserCache.getAccount()
            // The dialog is dismissed and the account saved before logout; the logout observer
            // then performs the login to the selected enterprise.
            mViewModel.ssoLogout("appyocloud", mContext)
        } else {
            dialog!!.setErrorStr("密码错误")
        }

    }

    // Joins the names with "_" and abbreviates the result when it is longer than 20 characters
    private fun getDepartmentStr(departmentList: List<String>): String {
        var departmentStr = ""
        for (str in departmentList) {
            departmentStr = departmentStr + str + "_"
        }

        // Removes the trailing separator. An empty list gives an empty string and skips this step.
        if (departmentStr.endsWith("_")) {
            departmentStr = departmentStr.substring(0, departmentStr.length - 1)
        }

        // For example, [Marketing, International Division] joins to 33 characters, more than 20,
        // and becomes "Mar..._International Division". The result can still be longer than 20
        // characters.
        if (departmentStr.length > 20) {
            if (departmentList.size == 1) {
                // With one name the full name is returned unchanged, however long it is.
                departmentStr = departmentList[0]
            } else if (departmentList.size == 2) {
                if (departmentList[0].length > 3) {
                    departmentStr =
                        departmentList[0].substring(0, 3) + "..._" + departmentList[1]
                } else {
                    departmentStr = departmentList[0] + "..._" + departmentList[1]
                }

            } else {
                // For example, [Sales, East Team, Shanghai Office] gives "Sal..._..._Shanghai
                // Office". With three or more names only the first and last appear, and the middle
                // names are replaced by the ellipsis segments.
                if (departmentList[0].length > 3) {
                    departmentStr = departmentList[0].substring(
                        0,
                        3
                    ) + "..._..._" + departmentList[departmentList.size - 1]
                } else {
                    departmentStr = departmentList[0] + "..._..._" + departmentList[departmentList.size - 1]
                }

            }
        }

        return departmentStr
    }
}
