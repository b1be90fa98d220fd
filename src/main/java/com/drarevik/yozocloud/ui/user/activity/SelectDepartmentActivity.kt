/*
 * Lets the user pick a department from a tree loaded through UserViewModel and returns the choice
 * to the caller as an activity result. initData reads the current selection from the intent, sets
 * up a vertical department list and a horizontal breadcrumb row, then requests the tree. When the
 * tree arrives it is flattened into a map from each department id to its children. The initEvent
 * handlers share that map, the shown rows mData and the breadcrumb data: tapping a row with
 * children drills down, tapping a crumb or back climbs up, and the child-click handler records the
 * selection.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renladex.beans.DataState
import cn.zalrefen.YZProgressDialogWork
import com.drarevik.yozocloud.databinding.ActivitySelectDepartmentBinding
import com.drarevik.yozocloud.databinding.EmptyDepartmentBinding
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.user.adapter.DepartmentListAdapter
import com.drarevik.yozocloud.ui.user.adapter.DepartmentNameAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 个人部门中的选择部门
 */
class SelectDepartmentActivity : BaseActivity<ActivitySelectDepartmentBinding>() {

    private val mViewModel: UserViewModel by viewModel()

    /**
     * Currently selected department. It starts from the caller's extra, so the matching row is
     * marked as chosen on every page it appears on.
     */
    private var mDepartmentId:String? = null
    /**
     * Names from the root down to the selected department, as returned in the nameList extra;
     * replaced in initData by the incoming extra.
     */
    private var mLevelList:ArrayList<String>? = ArrayList()
    private var mDepartmentName:String? = null
    private var mCropId:Int = 0

    /**
     * Maps each department id to its direct children and is filled by getDepartmentList. Leaves
     * map to an empty list, which is how drilling down knows to stop.
     */
    private var mDepartmentListHashMap:HashMap<String, ArrayList<DepartmentList>>? = null

    private var mAdapter:DepartmentListAdapter? = null

    private var mEmptyDepartmentBinding:EmptyDepartmentBinding? = null

    /**
     * Rows of the page now shown; cleared and refilled on each navigation before being passed to
     * setList.
     */
    private var mData:MutableList<DepartmentModel>? = ArrayList()

    private var mNameAdapter:DepartmentNameAdapter? = null

    /**
     * Id of the first top-level department, which is the root page of the breadcrumb.
     */
    private var mMainDepartmentId:String? = null
    override fun initData() {
        mDepartmentId = intent.getStringExtra("departmentId")
        mDepartmentName = intent.getStringExtra("departmentName")
        mLevelList = intent.getStringArrayListExtra("nameList")
        mCropId = intent.getIntExtra("cropId",0)

        mBinding!!.recycleBinList.layoutManager = LinearLayoutManager(mContext)
        mAdapter = DepartmentListAdapter(true)
        mAdapter!!.setEmptyView(mEmptyDepartmentBinding!!.root)
        mBinding!!.recycleBinList.adapter = mAdapter

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding!!.rvDepartmentName.layoutManager = layoutManager

        mNameAdapter = DepartmentNameAdapter()
        mBinding!!.rvDepartmentName.adapter = mNameAdapter


        mViewModel.getDepartmentListLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                // Rebuilt from scratch on every successful emission.
                mDepartmentListHashMap = HashMap()
                if (it.data!!.isNotEmpty()){
                    getDepartmentList(it.data!!)
                    mMainDepartmentId = it.data!![0].id
                    // Only the first top-level entry's children are shown. Other top-level entries
                    // reach the map but not the root page.
                    for (item in mDepartmentListHashMap!![mMainDepartmentId]!!) {
                        val departmentModel = DepartmentModel(1,item)
                        departmentModel.isChoose = item.id.equals(mDepartmentId)
                        mData!!.add(departmentModel)
                    }
                    mNameAdapter!!.data.add(DepartmentModel(mMainDepartmentId,it.data!![0].name))
                    mNameAdapter!!.notifyDataSetChanged()
                }


                //添加一个未分组
                val departmentList = DepartmentList()
                departmentList.id = "1000000"
                departmentList.level = 2
                departmentList.name = "未分组"
                departmentList.isChoose = departmentList.id.equals(mDepartmentId)
                // When the data was empty the root id is null and the map has no entry for it, so
                // nothing is added here, yet the row still appears in the list.
                mDepartmentListHashMap!![mMainDepartmentId]?.add(departmentList)
                mData!!.add(DepartmentModel(1,departmentList))
                mAdapter!!.setList(mData)
            }else if (it.dataState == DataState.STATE_FAILED){
                YZProgressDialogWork.getInstance.closeProgressDialog()
            }
        }
        mViewModel.getDepartmentList("appyocloud", true, mCropId, mContext)
    }

    override fun initEvent() {

        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            for (index in 0 until  mData!!.size){
                mData!![index].isChoose = position == index
                if (position == index){
                    mDepartmentId = mData!![index].id
                    mDepartmentName = mData!![index].name
                    mLevelList!!.clear()
                    for (model in mNameAdapter!!.data) {
                        mLevelList!!.add(model.name)
                    }
                    mLevelList!!.add(mDepartmentName!!)
                }
            }
            mAdapter!!.notifyDataSetChanged()
        }

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val list = mDepartmentListHashMap!![mData!![position].id]
            if (list != null && list.size > 0){
                //添加一条数据
                mNameAdapter!!.data.add(DepartmentModel((mAdapter!!.data[position] as DepartmentModel).id,(mAdapter!!.data[position] as DepartmentModel).name))
                mNameAdapter!!.notifyDataSetChanged()
                mBinding!!.rvDepartmentName.scrollToPosition(mNameAdapter!!.data.size-1)

                mData!!.clear()
                for (item in list) {
                    val departmentModel = DepartmentModel(1,item)
                    departmentModel.isChoose = item.id.equals(mDepartmentId)
                    mData!!.add(departmentModel)
                }
                mAdapter!!.setList(mData)
            }
        }

        // Back pops one breadcrumb and closes when only the root is left. With crumbs [root, A], back
        // leaves [root]; size-1 is then 0, so the root page is shown.
        mBinding!!.yzTitleView.setLeftBarClickListener {
            if (mNameAdapter!!.data.size > 1){
                mNameAdapter!!.data.removeAt(mNameAdapter!!.data.size-1)
                mNameAdapter!!.notifyDataSetChanged()

                mData!!.clear()
                val list = if (mNameAdapter!!.data.size-1 > 0) {
                    mDepartmentListHashMap!![mNameAdapter!!.data[mNameAdapter!!.data.size-1].id]!!
                } else {
                    mDepartmentListHashMap!![mMainDepartmentId]!!
                }
                for (item in list) {
                    val departmentModel = DepartmentModel(1,item)
                    departmentModel.isChoose = item.id.equals(mDepartmentId)
                    mData!!.add(departmentModel)
                }
                mAdapter!!.setList(mData)
            }else{
                finish()
            }
        }

        mNameAdapter!!.setOnItemClickListener { adapter, view, position ->
            for (i in mNameAdapter!!.data.size-1 downTo  position+1){
                mNameAdapter!!.data.removeAt(i)
            }
            mNameAdapter!!.notifyDataSetChanged()

            val key = mNameAdapter!!.data[position].id//获取到点击的部门id

            val list = mDepartmentListHashMap!![key]
            mData!!.clear()
            for (item in list!!) {
                val departmentModel = DepartmentModel(1,item)
                departmentModel.isChoose = item.id.equals(mDepartmentId)
                mData!!.add(departmentModel)
            }
            mAdapter!!.setList(mData)
        }

        mBinding!!.tvQueding.setOnClickListener {
            // If no row was chosen, the values received in the intent go back unchanged.
            val intent = Intent()
            intent.putExtra("departmentId",mDepartmentId)
            intent.putExtra("departmentName",mDepartmentName)
            intent.putStringArrayListExtra("nameList", mLevelList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivitySelectDepartmentBinding {
        // Inflated here because initData dereferences this binding with !! when setting the
        // adapter's empty view.
        mEmptyDepartmentBinding = EmptyDepartmentBinding.inflate(layoutInflater)
        return ActivitySelectDepartmentBinding.inflate(layoutInflater)
    }

    /**
     * Walks the tree depth-first, mapping each id to its children; a repeated id keeps the last
     * list seen.
     */
    private fun getDepartmentList(data:List<DepartmentList>){
        for (item in data) {
            if (item.children.size > 0){
                // The cast stores the children list itself, not a copy. Rows added through the
                // map, such as the extra root entry, therefore also land in the tree.
                mDepartmentListHashMap!![item.id!!] = item.children as ArrayList<DepartmentList>
                getDepartmentList(item.children)
            }else{
                mDepartmentListHashMap!![item.id!!] = ArrayList()
            }
        }
    }

}
