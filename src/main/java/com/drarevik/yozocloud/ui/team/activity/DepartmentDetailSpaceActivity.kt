/*
 * Hosts a department's DepartmentDetailSpaceFragment, titled with the department name from the
 * intent; newSpaceActivity puts both extras. The fragment is added only when the container is
 * empty, so a recreated activity keeps its restored fragment instead of stacking a second one.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.draberex.BaseActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityContainerBinding
import com.drarevik.yozocloud.ui.team.fragment.DepartmentDetailSpaceFragment

/**
 * 团队—子部门空间使用情况：以部门名为标题，承载该部门的 DepartmentDetailSpaceFragment。
 */
class DepartmentDetailSpaceActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding!!.rxTitleBar.setText(intent.getStringExtra(DepartmentNameKey))
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // A missing id extra reaches the fragment as 0.
            val fragment = DepartmentDetailSpaceFragment.newInstance(intent.getLongExtra(DepartmentIdKey, 0))
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }

    override fun initEvent() {
        mBinding!!.rxTitleBar.setLeftBarClickListener { finish() }
    }

    companion object {
        /**
         * Private keys, read in initData and written by newSpaceActivity.
         */
        private const val DepartmentIdKey = "DepartmentDetailSpaceActivityIdKey"
        private const val DepartmentNameKey = "departmentName"

        @JvmStatic
        fun newSpaceActivity(activity: Activity, departmentId: Long, departmentName: String?) {
            val intent = Intent(activity, DepartmentDetailSpaceActivity::class.java)
            intent.putExtra(DepartmentIdKey, departmentId)
            intent.putExtra(DepartmentNameKey, departmentName)
            activity.startActivity(intent)
        }
    }
}
