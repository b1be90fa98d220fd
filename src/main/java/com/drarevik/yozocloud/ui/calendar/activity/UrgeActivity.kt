/*
 * Shows a read-only list of the ScheduleCheckMessage entries passed in through the Intent, with a
 * placeholder view when that list is empty.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import com.drarevik.yozocloud.databinding.ActivityUrgeBinding
import com.drarevik.yozocloud.databinding.EmptyNoPeopleBinding
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage
import com.drarevik.yozocloud.ui.calendar.adapter.UrgeAdapter

class UrgeActivity:BaseActivity<ActivityUrgeBinding>() {
    private var mUrges: List<ScheduleCheckMessage> = ArrayList()
    private lateinit var mUrgeAdapter: UrgeAdapter
    private lateinit var mEmptyNoPeopleBinding: EmptyNoPeopleBinding

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityUrgeBinding {
        // The empty-state binding is created next to the main binding so initData can hand its
        // root to the adapter as the empty view.
        mEmptyNoPeopleBinding = EmptyNoPeopleBinding.inflate(layoutInflater)
        return ActivityUrgeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Expects the caller to put a serializable List under the "Urges" key; the unchecked cast
        // fails if the extra is missing or has another type.
        mUrges = intent.getSerializableExtra("Urges") as List<ScheduleCheckMessage>
        mBinding.urgemanRecycler.layoutManager = LinearLayoutManager(this)
        mUrgeAdapter = UrgeAdapter()
        mUrgeAdapter.addData(mUrges)
        mUrgeAdapter.setEmptyView(mEmptyNoPeopleBinding.root)
        mBinding.urgemanRecycler.adapter = mUrgeAdapter
    }

    override fun initEvent() {
        mUrgeAdapter.setOnItemChildClickListener { _, _, _ ->

        }
        mBinding.imgCheck.setOnClickListener {
            // Each tap flips the image's selected state between true and false.
            mBinding.imgCheck.isSelected = !mBinding.imgCheck.isSelected
        }
    }


}
