/*
 * Shows a month calendar with the user's schedules and tasks, and lists the items of the selected
 * day, optionally filtered by a calendar tag. initData creates the adapter and tag popup, observes
 * the view model and requests the tag list and the current month's schedules. initEvent
 * dereferences those objects with !!, so it relies on initData having run first. Each successful
 * schedule result goes through setScheduleList, which spreads every item over the days it covers,
 * hands the per-day map to the calendar view and refreshes the list through notifyDataAdapter.
 * Selecting a day, picking a tag or receiving an EventBus message triggers a new fetch or a new
 * filter pass.
 */
package com.drarevik.yozocloud.ui.calendar.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseFragment
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZCopyPropertiesUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZStringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentScheduleBinding
import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe
import com.drarevik.yozocloud.model.user.CalendarTag
import com.drarevik.yozocloud.ui.calendar.activity.ScheduleDetailActivity
import com.drarevik.yozocloud.ui.calendar.activity.TaskDetailActivity
import com.drarevik.yozocloud.ui.calendar.adapter.ScheduleAdapter
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarModel
import com.drarevik.yozocloud.ui.calendar.calendar.CalendarView
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.utils.DateUtils
import com.drarevik.yozocloud.widget.CalendarSelectPopupWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the calendar's select callback, which initEvent registers on the calendar view, so
 * day selections arrive in onCalendarSelect.
 */
class ScheduleFragment : BaseFragment<FragmentScheduleBinding>(),
    CalendarView.OnCalendarSelectListener {
    /**
     * Created in initData. Its adapter holds the tag list filled by setCalendarTagListSuccess, and
     * its item clicks drive mLabelId.
     */
    private var mCalendarSelectPopupWindow: CalendarSelectPopupWindow? = null

    private var mAdapter: ScheduleAdapter? = null
    /**
     * Rebuilt without a scheme by initData and onCalendarSelect. setScheduleList reads its year
     * and month to bound repeat expansion, and the item click reads its year, month and day for
     * repeating schedules.
     */
    private var mCalendar: CalendarModel? = null//选中的日期

    /**
     * onCalendarSelect calls this with !!, so the host must set it through
     * setOnCalendarChangeListener before the first day selection.
     */
    private var onCalendarChangeListener: OnCalendarChangeListener? = null
    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?):
            FragmentScheduleBinding {
        return FragmentScheduleBinding.inflate(layoutInflater, container, false)
    }

    private val mViewModel: CalendarViewModel by viewModel()
    /**
     * The value 0 matches the id of the "全部日历" entry that setCalendarTagListSuccess prepends and
     * means no filtering. The tag popup click replaces it.
     */
    private var mLabelId = 0 //选中的标签类型

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Paired with the guarded unregister in onDestroy. The subscriber is sticky, so a sticky
        // event posted earlier is delivered once registration happens.
        EventBus.getDefault().register(this)
        this.mCalendar = this.getSchemeCalendar(
            this.mBinding!!.calendarView.curYear,
            this.mBinding!!.calendarView.curMonth,
            this.mBinding!!.calendarView.curDay, null
        )
        this.mBinding!!.rxTitleBar.text =
            "${mBinding!!.calendarView.curYear}年${mBinding!!.calendarView.curMonth}月"
        // The weekday comes from YZDateUtils.getWeek(), while onCalendarSelect later builds it
        // from the selected day's mWeek.
        this.mBinding!!.tvTimeNow.text =
            "${mBinding!!.calendarView.curYear}年${mBinding!!.calendarView.curMonth}月${mBinding!!.calendarView.curDay}日  ${YZDateUtils.getWeek()}"
        this.mBinding!!.rvRecycleView.layoutManager = LinearLayoutManager(mContext)

        this.mAdapter = ScheduleAdapter()
        this.mBinding!!.rvRecycleView.adapter = mAdapter
        mCalendarSelectPopupWindow = CalendarSelectPopupWindow(mContext, true)
        // Only success states are handled. Any other state leaves the popup list as it was, and
        // the same holds for the schedule observer below.
        mViewModel.getCalendarTagListLiveData.observe(this, {
            if (it.dataState == DataState.STATE_SUCCESS) {
                setCalendarTagListSuccess(it.data?.toMutableList())
            }
        })
        mViewModel.getCalendarTagList(mContext)
        //获取日程列表
        mViewModel.getScheduleListLiveData.observe(this, {
            if (it.dataState == DataState.STATE_SUCCESS) {
                setScheduleList(it.data)
            }
        })
        // The initial fetch covers the current month. Its result reaches setScheduleList through
        // the observer above.
        mViewModel.getScheduleList(YZDateUtils.getThisMonthStartAndEndTime(), mContext)
    }

    override fun initEvent() {
        mBinding?.calendarView!!.setOnCalendarSelectListener(this)
        mBinding?.llChangeWeek!!.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Toggles between the expanded and shrunk layout. The change listener registered
                // at the end of initEvent swaps the arrow icon to match.
                if (mBinding?.calendarLayout!!.isExpand) {
                    mBinding?.calendarLayout!!.shrink()
                } else {
                    mBinding?.calendarLayout!!.expand()
                }
            }
        })
        this.mBinding!!.llCurrentTime.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mBinding!!.calendarView.scrollToCurrent()
            }
        })
        this.mBinding!!.llCalendarAll.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mCalendarSelectPopupWindow!!.show(v)
            }
        })
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int)
            {
                // Items typed "SCHEDULE" open the schedule detail, and every other type is treated
                // as a task.
                if (mAdapter!!.data[position].type == "SCHEDULE") {
                    // Both stay 0 for a non-repeating schedule, so the detail screen receives 0
                    // for both times in that case.
                    var startTime = 0L
                    var endTime = 0L
                    if (!YZStringUtil.isEmpty(mAdapter!!.data[position].repeatValue)) {//如果为重复日程，重新设置开始与结束时间
                        // The date part is built without zero padding, so month 3 and day 5 give
                        // "-3-5". The item's clock times are then attached to it. For example, a
                        // begin of 09:30:00 becomes that selected day at 09:30:00.
                        val date =
                            "${mCalendar!!.mYear}-${mCalendar!!.mMonth}-${mCalendar!!.mDay}"
                        val startT = YZDateUtils.longToString(
                            mAdapter!!.data[position].beginTime(),
                            "HH:mm:ss"
                        )
                        val endT =
                            YZDateUtils.longToString(
                                mAdapter!!.data[position].endTime(),
                                "HH:mm:ss"
                            )
                        startTime = YZDateUtils.stringToLong("${date} ${startT}", "yyyy-MM-dd HH:mm:ss")
                        endTime = YZDateUtils.stringToLong("${date} ${endT}", "yyyy-MM-dd HH:mm:ss")
                    }

                    val bundleStart = Bundle()
                    bundleStart.putInt(
                        "taskId",
                        mAdapter!!.data[position].id.toInt()
                    )
                    bundleStart.putLong("dateStart", startTime)
                    bundleStart.putLong("dateEnd", endTime)
                    YZActivityUtil.skipActivity(
                        context,
                        ScheduleDetailActivity::class.java,
                        bundleStart
                    )
                } else {
                    // A task opens TaskDetailActivity and then finishes the activity behind
                    // mContext.
                    val bundle = Bundle()
                    bundle.putInt("taskId", mAdapter!!.data[position].id.toInt())
                    YZActivityUtil.skipActivity(
                        mContext,
                        TaskDetailActivity::class.java,
                        bundle
                    )
                    YZActivityUtil.finish(mContext)
                }
            }

        })
        mCalendarSelectPopupWindow!!.getmAdapter().setOnItemClickListener(object :
            OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int)
            {
                // This is single selection. All checked flags are cleared and only the chosen tag
                // is set. The popup then closes and the items are filtered again with the new
                // mLabelId.
                val calendarTag = mCalendarSelectPopupWindow!!.getmAdapter().data[position]
                mLabelId = calendarTag.id
                mBinding!!.tvCalendarName.text = calendarTag.title
                for (i in 0 until mCalendarSelectPopupWindow!!.getmAdapter().data.size) {
                    mCalendarSelectPopupWindow!!.getmAdapter().data[i].ischecked = false
                }
                calendarTag.ischecked = true
                mCalendarSelectPopupWindow!!.getmAdapter().notifyDataSetChanged()
                mCalendarSelectPopupWindow!!.dismiss()
                // This uses the calendar view's own selected day rather than mCalendar.
                notifyDataAdapter(mBinding?.calendarView!!.selectedCalendar)
            }

        })
        mBinding!!.calendarLayout.setChangeStatesListener { isExpand ->
            if (isExpand) {
                mBinding!!.pullSchedulImg.setImageResource(R.mipmap.icon_arrow_up)
            } else {
                mBinding!!.pullSchedulImg.setImageResource(R.mipmap.icon_arrow_down)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onCalendarSelect(calendar: CalendarModel, isClick: Boolean) {
        // Selecting any day refetches that whole month. The result re-enters setScheduleList,
        // which rebuilds the scheme map and refreshes the list for mCalendar.
        mViewModel.getScheduleList(
            YZDateUtils.getThisMonthStartAndEndTime(
                calendar.mYear,
                calendar.mMonth
            ), mContext
        )
        mCalendar = this.getSchemeCalendar(
            calendar.mYear,
            calendar.mMonth,
            calendar.mDay, null
        )
        mBinding!!.rxTitleBar.text = "${calendar.mYear}年${calendar.mMonth}月"
        mBinding!!.tvTimeNow.text =
            "${calendar.mYear}年${calendar.mMonth}月${calendar.mDay}日  ${
                YZStringUtil.numberToString(
                    calendar.mWeek
                )
            }"
        // The host is told about every selection. A null listener throws here.
        onCalendarChangeListener!!.onCalendarChange(calendar)
        // Shows the selected day's items from the scheme data already set on the calendar view.
        notifyDataAdapter(calendar)

    }

    /**
     * Selections outside the calendar's range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: CalendarModel) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard makes unregister run only while this fragment is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Builds one day model with two fixed scheme colors and adds the given item as a scheme.
     * initData and onCalendarSelect pass null for the item.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        taskInfoBean: ScheduleAndNeedTobe?
    ): CalendarModel {
        val calendar = CalendarModel()
        calendar.mYear = year
        calendar.mMonth = month
        calendar.mDay = day
        calendar.mSchemeColor1 = 0xFF0181FF.toInt()
        calendar.mSchemeColor2 = 0xFFFFA647.toInt()
        calendar.addScheme(taskInfoBean)
        return calendar
    }

    //返回日历标签列表
    private fun setCalendarTagListSuccess(calendarTagList: MutableList<CalendarTag>?) {
        // For a null or empty list the popup keeps its old entries. Otherwise an "all" entry with
        // id 0, checked, is inserted first into the list, which the caller copied with
        // toMutableList.
        if (calendarTagList != null && calendarTagList.isNotEmpty()) {
            calendarTagList.add(
                0,
                CalendarTag(0, "全部日历", "1", true)
            )
            mCalendarSelectPopupWindow!!.getmAdapter().setList(calendarTagList)
        }
    }

    //返回日程列表
    private fun setScheduleList(scheduleLists: List<ScheduleAndNeedTobe?>?) {
        // Holds one model per day, and each model collects all items falling on that day.
        val map = mutableMapOf<String, CalendarModel>()
        // A null list throws here, because of the !!.
        scheduleLists!!.let {
            for (i in 0..scheduleLists.size - 1) {
                val msBegin = scheduleLists[i]!!.beginTime()//开始时间
                var msEnd = scheduleLists[i]!!.endTime()//结束时间
                var isRepeat = false
                // For repeating items the expansion end is replaced by the last day of mCalendar's
                // month, parsed as midnight. Occurrences are therefore generated only up to that
                // month's end, based on the selected month rather than the item's own end.
                if (CalendarModel.getRepeatValue(scheduleLists[i]!!.repeatValue) != null) {//具有重复性
                    isRepeat = true
                    val mYear = mCalendar!!.mYear
                    msEnd = YZDateUtils.stringToLong(
                        YZDateUtils.getThisMonthStartAndEndTime(
                            mYear,
                            mCalendar!!.mMonth
                        )[1],
                        "yyyy-MM-dd"
                    )
                }
                // Produces the day models between begin and end, passing on the repeat value so
                // that repeating items can be spread accordingly.
                val betweenList = DateUtils.getBetweenDates(
                    msBegin,
                    msEnd,
                    "yyyy-MM-dd",
                    CalendarModel.getRepeatValue(scheduleLists[i]!!.repeatValue)
                )
                if (betweenList.size > 0) {
                    for (j in 0..betweenList.size - 1) {
                        val day = betweenList[j]
                        // Each day gets its own copy, so the per-day time changes below leave the
                        // source item and the other days untouched.
                        val scheduleAndNeedTobe = ScheduleAndNeedTobe()
                        YZCopyPropertiesUtil.copyProperties(scheduleLists[i], scheduleAndNeedTobe)
                        // A non-repeating item that spans several days is split up. For example,
                        // an item from day 1 at 14:00 to day 3 at 10:00 gives three entries:
                        // 14:00–23:59, 00:00–23:59 and 00:00–10:00. Single-day and repeating items
                        // keep their original times.
                        if (betweenList.size != 1 && !isRepeat) {
                            val dayMs = YZDateUtils.stringToLong("${day.mYear}-${day.mMonth}-${day.mDay}", "yyyy-MM-dd")
                            if (j == 0) {
                                // The pattern keeps the date of that day and puts a fixed
                                // literal clock in its place, so an end of 14:30 becomes 23:59 on
                                // that day.
                                scheduleAndNeedTobe.endTime(
                                    YZDateUtils.stringToLong(
                                        YZDateUtils.longToString(
                                            dayMs,
                                            "yyyy-MM-dd 23:59"
                                        ), "yyyy-MM-dd HH:mm"
                                    )
                                )
                            } else if (j == betweenList.size - 1) {
                                // On the last day the original end is kept and the start moves to
                                // midnight of that day.
                                scheduleAndNeedTobe.beginTime(
                                    YZDateUtils.stringToLong(
                                        YZDateUtils.longToString(
                                            dayMs,
                                            "yyyy-MM-dd 00:00"
                                        ), "yyyy-MM-dd HH:mm"
                                    )
                                )
                            } else {
                                // Each middle day covers the whole day, from 00:00 to 23:59.
                                scheduleAndNeedTobe.endTime(
                                    YZDateUtils.stringToLong(
                                        YZDateUtils.longToString(
                                            dayMs,
                                            "yyyy-MM-dd 23:59"
                                        ), "yyyy-MM-dd HH:mm"
                                    )
                                )
                                scheduleAndNeedTobe.beginTime(
                                    YZDateUtils.stringToLong(
                                        YZDateUtils.longToString(
                                            dayMs,
                                            "yyyy-MM-dd 00:00"
                                        ), "yyyy-MM-dd HH:mm"
                                    )
                                )
                            }
                        }
                        // The first item for a day creates that day's model, and later items are
                        // appended to its scheme list.
                        if (map.containsKey(day.toString())) {
                            map[day.toString()]!!.getmSchemes().add(scheduleAndNeedTobe)
                        } else {
                            val scheme = getSchemeCalendar(
                                day.mYear,
                                day.mMonth, day.mDay,
                                scheduleAndNeedTobe
                            )
                            // The key is the string of a freshly built model for the same date,
                            // while the lookup above uses day's string.
                            map[getSchemeCalendar(
                                day.mYear,
                                day.mMonth, day.mDay,
                                scheduleAndNeedTobe
                            ).toString()] = scheme
                        }
                    }
                }
            }
        }

        // Replaces the calendar's scheme data with the new map. The list is then refreshed for the
        // selected day.
        mBinding!!.calendarView.setSchemeDate(map)
        notifyDataAdapter(mCalendar)
    }

    private fun notifyDataAdapter(calendar: CalendarModel?) {
        val data = mBinding!!.calendarView.getSchemeDate(calendar)
        // Walks backwards so that removeAt does not shift indices not yet visited.
        for (i in data.size - 1 downTo 0) {
            // A label id of 0 means no filter. With any other id, items whose label id is null
            // are removed along with those that do not match.
            if (mLabelId != 0) {
                if (data[i].labelId == null || (data[i].labelId as Number).toInt() != mLabelId) {
                    data.removeAt(i)
                }
            }
        }
        // When nothing is left, the adapter is cleared by hand and the empty image is shown in
        // place of the list.
        if (data.size > 0) {
            mAdapter!!.setList(data)
            mBinding!!.ivEmptyView.visibility = View.GONE
        } else {
            mAdapter!!.data.clear()
            mAdapter!!.notifyDataSetChanged()
            mBinding!!.ivEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on the main thread, and as a sticky subscriber it also receives the last sticky event
     * when it registers.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = true
    )
    fun onScheduleListEvent(event: MessageEvent?) {
        event?.let {
            // Blank messages are ignored. The update and modify messages refetch the selected
            // month, or the current month when none is selected yet.
            if (!YZStringUtil.isEmpty(event.message.trim())) {
                when (event.message) {
                    "UPDATE_CALENDAR_TAG" -> {
                        // The new tag list goes through setCalendarTagListSuccess, which rebuilds
                        // the popup entries.
                        mViewModel.getCalendarTagList(mContext)
                    }
                    "LAST_SCHEDULE" -> {
                        mViewModel.getScheduleList(
                            mCalendar?.let { YZDateUtils.getThisMonthStartAndEndTime(it.mYear, it.mMonth) } ?: YZDateUtils.getThisMonthStartAndEndTime(),
                            mContext
                        )
                    }
                    "MODIFY_CALENDAR" -> {
                        mViewModel.getScheduleList(
                            mCalendar?.let { YZDateUtils.getThisMonthStartAndEndTime(it.mYear, it.mMonth) } ?: YZDateUtils.getThisMonthStartAndEndTime(),
                            mContext
                        )
                    }
                }
            }
        }
    }

    /**
     * Must be called before the first day selection, since onCalendarSelect dereferences the
     * listener with !!.
     */
    fun setOnCalendarChangeListener(listener: OnCalendarChangeListener?) {
        this.onCalendarChangeListener = listener
    }

    /**
     * Receives the selected day's model on every selection made in the calendar.
     */
    interface OnCalendarChangeListener {
        fun onCalendarChange(calendar: CalendarModel?)
    }
}
