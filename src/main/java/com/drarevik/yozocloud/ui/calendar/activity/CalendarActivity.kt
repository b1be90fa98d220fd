/*
 * Hosts a two-tab calendar screen with a schedule tab and a to-do tab, each backed by one fragment
 * created once in initData and swapped into content_layout when its tab is selected. initData
 * builds the tabs and the create popup. initEvent then attaches listeners to the objects initData
 * created, so it must run after initData or its non-null assertions throw. The schedule fragment
 * reports the chosen date into mCalendar. The popup's "new schedule" entry forwards that date to
 * CreateScheduleActivity, while the "new to-do" entry opens CreateNeedToBeActivity without it.
 */
package com.drarevik.yozocloud.ui.calendar.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.draberex.BaseActivity
import cn.draberex.BaseFragment
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityCalendarBinding
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarModel
import com.drarevik.yozocloud.ui.calendar.fragment.NeedToBeFragment
import com.drarevik.yozocloud.ui.calendar.fragment.ScheduleFragment
import com.drarevik.yozocloud.widget.CreateSchedulePopupWindow

class CalendarActivity : BaseActivity<ActivityCalendarBinding>() {

    /**
     * 日程Fragment
     */
    private var mScheduleFragment: ScheduleFragment? = null

    /**
     * 待办事宜Fragment
     */
    private var mNeedToBeFragment: NeedToBeFragment? = null

    /**
     * 新建日程/待办事宜弹窗
     */
    private var mCreateSchedulePopupWindow: CreateSchedulePopupWindow? = null

    /**
     * 当前选中日程日期
     */
    private var mCalendar: CalendarModel? = null

    /**
     * Pairs a tab label with the drawable resource id shown beside it in the tab's custom view.
     */
    class CalendarTabItem(var text: String, var drawable: Int)

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCalendarBinding {
        return ActivityCalendarBinding.inflate(layoutInflater)
    }

    override fun initData() {
        //初始化数据
        this.mScheduleFragment = ScheduleFragment()
        this.mNeedToBeFragment = NeedToBeFragment()
        // The list order fixes the tab positions: index 0 is the schedule tab and index 1 is the
        // to-do tab, which is what onTabItemSelected switches on.
        val calendarTabItems = arrayListOf<CalendarTabItem>()
        calendarTabItems.add(CalendarTabItem("日程", R.drawable.tag_calendar_icon))
        calendarTabItems.add(CalendarTabItem("待办", R.drawable.tag_need_to_icon))
        for (i in calendarTabItems.indices) {
            val tab = mBinding!!.tlCalendarChoose.newTab()
            // Each tab gets its own freshly inflated view, because one view instance cannot be the
            // custom view of two tabs.
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_calendar_tab, null)
            val tvTabText = view.findViewById<TextView>(R.id.tv_tab_text)!!
            val ivTabIcon = view.findViewById<ImageView>(R.id.iv_tab_icon)!!
            tvTabText.text = calendarTabItems[i].text
            ivTabIcon.setImageResource(calendarTabItems[i].drawable)
            tab.customView = view
            mBinding!!.tlCalendarChoose.addTab(tab)
        }
        //默认选中日程
        onTabItemSelected(0)
        mBinding!!.tlCalendarChoose.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabItemSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val createScheduleList = arrayListOf<String>()
        createScheduleList.add("新建日程")
        createScheduleList.add("新建待办")
        this.mCreateSchedulePopupWindow = CreateSchedulePopupWindow(this, createScheduleList)
        this.mCreateSchedulePopupWindow!!.setTitle("新建")
    }

    override fun initEvent() {
        this.mScheduleFragment!!.setOnCalendarChangeListener(object :
            ScheduleFragment.OnCalendarChangeListener {
            override fun onCalendarChange(calendar: CalendarModel?) {
                // Stays null until the schedule fragment reports a date. In that case a null extra
                // is passed when a schedule is created.
                mCalendar = calendar
            }
        })
        mBinding!!.ivCreateCalendar.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mCreateSchedulePopupWindow!!.show(v)
            }

        })
        this.mCreateSchedulePopupWindow!!.setOnItemClickListener(object : OnMultiItemClickListener(){
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // Positions follow createScheduleList order: 0 is "新建日程" and 1 is "新建待办". Any
                // other position does nothing and leaves the popup open.
                when(position) {
                    0 -> {
                        //日程
                        //添加日程
                        val intent = Intent(this@CalendarActivity,CreateScheduleActivity::class.java)
                        intent.putExtra("Calendar", mCalendar)
                        // Unlike the to-do branch, this screen is started for a result, which
                        // comes back tagged with request code 222.
                        startActivityForResult(intent, 222)
                        mCreateSchedulePopupWindow!!.dismiss()
                    }
                    1 -> {
                        //待办
                        val intent = Intent(this@CalendarActivity,CreateNeedToBeActivity::class.java)
                        startActivity(intent)
                        mCreateSchedulePopupWindow!!.dismiss()
                    }
                }
            }

        })
    }

    /**
     * 页签选择
     * @param position 当前页签位置
     */
    private fun onTabItemSelected(position: Int) {
        // Stays null for any position other than 0 or 1, so an unexpected tab index leaves the
        // current fragment in place.
        var fragment: BaseFragment<*>?
        when (position) {
            0 -> {
                fragment = this.mScheduleFragment
            }
            1 -> {
                fragment = this.mNeedToBeFragment
            }
            else -> {
                fragment = null
            }
        }
        if (fragment != null) {
            // The same instance held in the field is added again on every switch rather than a new
            // fragment being built. The replace removes whichever fragment currently occupies
            // content_layout.
            supportFragmentManager.beginTransaction().replace(R.id.content_layout, fragment)
                .commit()
        }
    }
}
