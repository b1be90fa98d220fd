/*
 * Lets the user create a calendar tag by picking one of twelve colour swatches and typing a name.
 * initData builds the six-column swatch grid and starts observing the add-tag result. initEvent
 * dereferences mAdapter with !!, so initData has to run first. A successful add broadcasts two
 * EventBus messages and closes the screen.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityCalendarCreateBinding
import com.drarevik.yozocloud.model.user.CalendarTagImage
import com.drarevik.yozocloud.ui.calendar.adapter.CalendarTagAdapter
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.utils.ChooseColorUtil
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CreateCalendarActivity : BaseActivity<ActivityCalendarCreateBinding>(){

    private val mCalendarViewModel by viewModel<CalendarViewModel>()

    private var mAdapter: CalendarTagAdapter? = null
    /**
     * This colour string is sent with the new tag. It starts as the position 0 colour because the
     * first swatch is preselected, and each swatch tap replaces it.
     */
    private var mclour: String?=null
    override fun initData() {
        mclour = ChooseColorUtil.postionToStringColor(0)
        var layoutManager= GridLayoutManager(mContext,6)
        mBinding.rvRecycle.layoutManager = layoutManager
        mAdapter= CalendarTagAdapter()
        mBinding.rvRecycle.adapter = mAdapter
        // Only STATE_SUCCESS is handled. It posts "UPDATE_CALENDAR_TAG" with an empty payload,
        // then "SC_CALENDAR_TAG" carrying the returned data, then finishes. Other states change
        // nothing.
        mCalendarViewModel.addCalendarTagLiveData.observe(this){
            when(it.dataState){
                DataState.STATE_SUCCESS -> {
                    EventBus.getDefault().post(MessageEvent("UPDATE_CALENDAR_TAG",""))
                    EventBus.getDefault().post(MessageEvent("SC_CALENDAR_TAG",it.data))
                    finish()
                }
                else -> {}
            }
        }
        // Twelve items in six columns give two rows. A tapped position picks both the checked
        // image here and the colour from ChooseColorUtil.postionToStringColor.
        var list= mutableListOf<CalendarTagImage>(
            CalendarTagImage(R.drawable.checked_round1,true),
            CalendarTagImage(R.drawable.checked_round2,false),
            CalendarTagImage(R.drawable.checked_round3,false),
            CalendarTagImage(R.drawable.checked_round4,false),
            CalendarTagImage(R.drawable.checked_round5,false),
            CalendarTagImage(R.drawable.checked_round6,false),
            CalendarTagImage(R.drawable.checked_round7,false),
            CalendarTagImage(R.drawable.checked_round8,false),
            CalendarTagImage(R.drawable.checked_round9,false),
            CalendarTagImage(R.drawable.checked_round10,false),
            CalendarTagImage(R.drawable.checked_round11,false),
            CalendarTagImage(R.drawable.checked_round12,false),
        )
        mAdapter!!.addData(list)
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCalendarCreateBinding {
        return ActivityCalendarCreateBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        mAdapter!!.setOnItemClickListener(object: OnMultiItemClickListener() {
            override fun onMultiItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                v: View?,
                position: Int
            ) {
                // Selection is single: every item is unchecked, the tapped one is checked, and the
                // grid is redrawn. For example, tapping position 4 checks the fifth swatch and
                // sets mclour to the colour for 4.
                mclour = ChooseColorUtil.postionToStringColor(position)
                for(i in 0..mAdapter!!.data.size-1){
                    mAdapter!!.data[i].setClicked(false)
                }
                mAdapter!!.data[position].setClicked(true)
                mAdapter!!.notifyDataSetChanged()
            }
        })
        mBinding.tvCreate.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Names that are empty or only whitespace are rejected with a toast. The name is
                // sent untrimmed, so surrounding spaces reach addCalendarTag.
                if (mBinding.etName.text.toString().trim()==""){
                    YZToastUtil.showMessage(mContext,"标签名不能为空")
                    return
                }
                mCalendarViewModel.addCalendarTag(mclour!!,mBinding.etName.text.toString(),mContext)
            }
        })
    }


}
