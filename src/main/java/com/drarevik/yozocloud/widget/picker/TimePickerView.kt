/*
 * Builds a bottom dialog in init: a bar with cancel, title and confirm above the bound layout's
 * wheels, three of which are shown depending on options.withTime. In time mode the day wheel lists
 * every day from firstDay through the end date's day; in date mode the year index counts from the
 * start year, and the day wheel is rebuilt when the year or month changes. Confirm rebuilds a
 * Calendar from the wheel indices, clamps it to the range, dismisses, then calls the listener.
 */
package com.drarevik.yozocloud.widget.picker

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.PickerviewTimeBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A bottom dialog of wheels: day, hour and minute, or year, month and day (see PickerOptions),
 * turned to the options' date. Confirming hands the chosen date, kept within the options' range,
 * to options.timeSelectListener; cancelling just closes it.
 */
class TimePickerView(private val options: PickerOptions) {
    private val context = options.context
    private val binding = PickerviewTimeBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context)
    private val titleView = TextView(context)
    /** Midnight of the range's first day: the day wheel counts from it. */
    private val firstDay = (options.startDate.clone() as Calendar).apply {
        set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }

    init {
        val bar = LinearLayout(context)
        bar.addView(button(R.string.picker_cancel) { dialog.dismiss() })
        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(0xff2f3033.toInt())
        bar.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        bar.addView(button(R.string.picker_submit) { confirm(it) })
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        content.addView(bar)
        content.addView(binding.root)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(content)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Out of range, clamp returns the options' start or end calendar itself, which is only
        // read here.
        val date = clamp(options.date)
        val shown = if (options.withTime) listOf(binding.yearMonthDay, binding.hour, binding.min)
        else listOf(binding.year, binding.month, binding.day)
        // binding.second is in neither list, so it is always hidden.
        for (wheel in listOf(binding.year, binding.month, binding.day, binding.yearMonthDay, binding.hour, binding.min, binding.second)) {
            wheel.visibility = if (wheel in shown) View.VISIBLE else View.GONE
        }
        if (options.withTime) {
            val format = SimpleDateFormat("MM月dd日 E", Locale.CHINA)
            val day = firstDay.clone() as Calendar
            val days = ArrayList<String>()
            var selected = 0
            // The end day is included because its midnight is never after endDate; if the date is
            // not found, the first day stays selected.
            while (!day.after(options.endDate)) {
                if (sameDay(day, date)) selected = days.size
                days.add(format.format(day.time))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            binding.yearMonthDay.setItems(days, selected)
            binding.hour.setItems((0..23).map { "%02d时".format(it) }, date.get(Calendar.HOUR_OF_DAY))
            // The minute index rounds down: step 15 and minute 40 give index 2, shown as 30.
            binding.min.setItems((0..59 step options.minuteStep).map { "%02d分".format(it) },
                date.get(Calendar.MINUTE) / options.minuteStep)
        } else {
            val startYear = options.startDate.get(Calendar.YEAR)
            // The index is the year minus the start year: start year S and date year S+3 give
            // index 3.
            binding.year.setItems((startYear..options.endDate.get(Calendar.YEAR)).map { "${it}年" },
                date.get(Calendar.YEAR) - startYear)
            // Calendar.MONTH counts from 0, so it is already the index of the first month's entry.
            binding.month.setItems((1..12).map { "%02d月".format(it) }, date.get(Calendar.MONTH))
            // The day index is kept; setItems coerces it, so day 31 becomes the last day of a
            // 30-day month.
            binding.year.onItemSelected = { refreshDays(binding.day.currentItem) }
            binding.month.onItemSelected = { refreshDays(binding.day.currentItem) }
            // Day-of-month counts from 1, while indices count from 0.
            refreshDays(date.get(Calendar.DAY_OF_MONTH) - 1)
        }
    }

    fun setTitleText(text: String) {
        titleView.text = text
    }

    fun show() {
        dialog.show()
    }

    private fun button(text: Int, click: (View) -> Unit) = TextView(context).apply {
        setText(text)
        setTextColor(0xff0181ff.toInt())
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener(click)
    }

    /** The day wheel holds the days of the year and month the other wheels show. */
    private fun refreshDays(selected: Int) {
        val month = Calendar.getInstance()
        month.clear()
        // clear() zeroes the other fields before set, so getActualMaximum counts that month's
        // days, for example 29 for February of a leap year.
        month.set(options.startDate.get(Calendar.YEAR) + binding.year.currentItem, binding.month.currentItem, 1)
        binding.day.setItems((1..month.getActualMaximum(Calendar.DAY_OF_MONTH)).map { "%02d日".format(it) }, selected)
    }

    private fun confirm(view: View) {
        val chosen = Calendar.getInstance()
        // In time mode the fields come from firstDay, so the seconds stay 0.
        chosen.clear()
        if (options.withTime) {
            chosen.time = firstDay.time
            // The day offset is added first; hour and minute are then set on that day.
            chosen.add(Calendar.DAY_OF_MONTH, binding.yearMonthDay.currentItem)
            chosen.set(Calendar.HOUR_OF_DAY, binding.hour.currentItem)
            // For example index 3 with step 15 gives minute 45.
            chosen.set(Calendar.MINUTE, binding.min.currentItem * options.minuteStep)
        } else {
            chosen.set(options.startDate.get(Calendar.YEAR) + binding.year.currentItem,
                binding.month.currentItem, binding.day.currentItem + 1)
        }
        dialog.dismiss()
        // The wheels can reach days outside the range, such as a day in the start year before the
        // start date, which clamp turns into startDate.
        options.timeSelectListener?.invoke(clamp(chosen).time, view)
    }

    /**
     * Both bounds are inclusive: a date equal to a bound is returned as it is.
     */
    private fun clamp(date: Calendar): Calendar = when {
        date.before(options.startDate) -> options.startDate
        date.after(options.endDate) -> options.endDate
        else -> date
    }

    /**
     * Only the year and day of year are compared, so the times of day may differ.
     */
    private fun sameDay(a: Calendar, b: Calendar) = a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
