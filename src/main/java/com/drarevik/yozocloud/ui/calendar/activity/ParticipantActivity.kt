/*
 * Shows and edits a list of chosen participants: a map of DepartmentModel keyed by id arrives in
 * the "ModelMap" extra and is copied into mData, which backs ParticipantAdapter. The user can
 * clear the list, remove single rows, or open a chooser whose result replaces the whole selection.
 * Confirming returns the list and the first entry's name to the caller. mModelMap and mData are
 * always changed together, and sortData only appends, so mData must be empty before it runs.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.beldelix.CommonFunUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemChildClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.databinding.EmptyDepartmentBinding
import com.drarevik.yozocloud.databinding.LayoutParticpantBinding
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.calendar.adapter.ParticipantAdapter
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.ui.user.activity.DepartmentListActivity

class ParticipantActivity : BaseActivity<LayoutParticpantBinding>() {

    private var mParticipantAdapter: ParticipantAdapter? = null


    /**
     * Selected participants keyed by the id as a string; sortData builds the visible list from
     * this map's values.
     */
    private var mModelMap: HashMap<String, DepartmentModel>? = null
    /**
     * Parsed chooser result; only the values are read, and the keys are ignored.
     */
    private var mMembersHashMap: HashMap<String, DepartmentList.MembersBean>? = null
    private val mData: MutableList<DepartmentModel> = mutableListOf()

    private var mEmptyDepartmentBinding: EmptyDepartmentBinding? = null
    private var mPrevious: String? = null
    /**
     * Read from the "DELETE" extra, which defaults to true; when false the right-hand title is
     * blanked and the adapter is built with false.
     */
    private var delete: Boolean = false

    companion object {
        private const val REQUESTED_CHOOSER = 1
    }

    override fun getViewBinding(savedInstanceState: Bundle?): LayoutParticpantBinding {
        // Inflated here so the view already exists when initData sets it as the adapter's empty
        // view.
        mEmptyDepartmentBinding = EmptyDepartmentBinding.inflate(layoutInflater)
        return LayoutParticpantBinding.inflate(
            layoutInflater
        )
    }

    override fun initData() {
        // Unchecked cast; it yields null when the extra is absent, and that case is replaced by an
        // empty map below.
        mModelMap =
            intent.getSerializableExtra("ModelMap") as HashMap<String, DepartmentModel>?

        delete = intent.getBooleanExtra("DELETE", true)

        // Falls back to "", so the chooser gets "previous" only when the caller supplied a
        // non-empty value.
        mPrevious = intent.getStringExtra("previous") ?: ""

        if (mModelMap == null) {
            mModelMap = HashMap()
        }

        if (!delete) {
            mBinding!!.rxTitleBar.setRightTitle("")
        }

        mParticipantAdapter = ParticipantAdapter(delete)
        // mData is still empty at this point; sortData below fills it from the map.
        mParticipantAdapter!!.addData(mData)
        mBinding!!.recycleParticpant.layoutManager = LinearLayoutManager(this)
        mBinding!!.recycleParticpant.adapter = mParticipantAdapter

        mParticipantAdapter!!.setEmptyView(mEmptyDepartmentBinding!!.root)

        sortData()
    }

    override fun initEvent() {

        mBinding!!.rxTitleBar.setRightTextClickListener {
            // Both collections are cleared so that the map and the list stay in step.
            mData.clear()
            mModelMap!!.clear()
            mParticipantAdapter!!.setList(mData)
        }
        mBinding!!.lyApplyother.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val bundle = Bundle()

                // The current selection is serialized so the chooser can see who is already
                // picked.
                bundle.putString("userIds", YZConvertUtil.toJson(mParticipantAdapter!!.data))

                bundle.putString("titleText", "邀请参与人")

                if (!TextUtils.isEmpty(mPrevious)) {
                    bundle.putString("previous", mPrevious)
                }

                // Both targets use REQUESTED_CHOOSER, so either result is handled by
                // onActivityResult.
                if (CommonFunUtil.isEnterprise()) {
                    YZActivityUtil.skipActivityForResult(
                        mActivity,
                        DepartmentListActivity::class.java,
                        bundle,
                        REQUESTED_CHOOSER
                    )
                } else {
                    YZActivityUtil.skipActivityForResult(
                        mActivity,
                        AccountSearchActivity::class.java,
                        bundle,
                        REQUESTED_CHOOSER
                    )
                }

            }

        })

        mBinding!!.tvQueding.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {

                var firstName: String? = null
                val users = ArrayList<DepartmentModel>()


                // With an empty list, firstName stays null and an empty ArrayList is returned.
                if (mData.size > 0) {
                    firstName = mData[0].name
                    for (model in mData) {
                        users.add(model)
                    }
                }

                val intent = Intent()
                intent.putExtra("firstName", firstName)
                intent.putExtra("shareUsers", users)
                setResult(RESULT_OK, intent)
                finish()
            }

        })

        // The refresh is ended at once and nothing is reloaded.
        mBinding!!.swipeLayout.setOnRefreshListener {
            mBinding!!.swipeLayout.finishRefresh()
        }

        mParticipantAdapter!!.setOnItemChildClickListener(object : OnMultiItemChildClickListener() {
            override fun onMultiChildItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {

                // The id is read before the row is removed, because removeAt shifts the positions
                // of later rows.
                mModelMap!!.remove(mData[position].id)

                mData.removeAt(position)
                mParticipantAdapter!!.setList(mData)

            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of this chooser request that carries data is processed.
        if (resultCode == RESULT_OK && requestCode == REQUESTED_CHOOSER && data != null) {
            val members = data.getStringExtra("members")
            // A missing or empty "members" string leaves the selection untouched; otherwise the
            // whole selection is replaced rather than merged.
            if (!YZStringUtil.isEmpty(members)) {
                mMembersHashMap = JSON.parseObject(
                    members,
                    object :
                        TypeReference<HashMap<String, DepartmentList.MembersBean>>() {}
                )
                mData.clear()
                mModelMap!!.clear()

                if (mMembersHashMap != null) {
                    if (mMembersHashMap!!.size > 0) {
                        for (key in mMembersHashMap!!.keys) {
                            val membersBean = mMembersHashMap!![key]

                            // Keys use the member id as a string, so duplicate ids collapse. For
                            // example, two entries with id 7 produce one model stored under "7".
                            if (!mModelMap!!.containsKey(membersBean!!.id.toString() + "")) {
                                val departmentModel =
                                    DepartmentModel(membersBean.id, membersBean.name, 2)
                                departmentModel.phone = membersBean.phone
                                departmentModel.email = membersBean.email
                                departmentModel.avatar = membersBean.avatar
                                mModelMap!![membersBean.id.toString() + ""] = departmentModel
                            }

                        }
                    }
                }
                // mData was cleared above, so sortData rebuilds it from the new map alone.
                sortData()
            }
        }
    }

    // Copies the selected participants from the map into the list shown by the adapter.
    private fun sortData() {

        // When the map is empty, neither mData nor the adapter is touched. Rows follow HashMap
        // iteration order, not insertion order or name.
        if (mModelMap!!.size > 0) {
            for (key in mModelMap!!.keys) {
                val values = mModelMap!![key]!!
                mData.add(values)
            }
            mParticipantAdapter!!.setList(mData)
        }
    }
}
