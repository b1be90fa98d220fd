package com.drarevik.yozocloud.widget.picker

import android.content.Context
import java.util.Calendar
import java.util.Date

/**
 * The options of the app's two date pickers. A null date starts at now; without a start the range
 * begins some years before the date, and without an end it closes some years after the start.
 */
object TimePickerUtil {

    /** Year, month and day, within ten years either side of the date. */
    fun initCurrentYearMonthDay(context: Context?, date: Date?): PickerOptions =
        initCurrentYearMonthDay(context, date, yearEdge(date, -10, false), null)

    /** Year, month and day from startDate on (to endDate, or ten years on). */
    fun initCurrentYearMonthDay(context: Context?, date: Date?, startDate: Date?, endDate: Date?): PickerOptions =
        options(context, false, date, startDate, endDate, 10, 1)

    /** Day, hour and minute (in minuteStep steps), from a year before the date to a year after. */
    fun initCurrentDayAndTime(context: Context?, date: Date?, minuteStep: Int): PickerOptions =
        initCurrentDayAndTime(context, date, yearEdge(date, -1, false), null, minuteStep)

    /** Day, hour and minute (in minuteStep steps) from startDate on (to endDate, or the next year's end). */
    fun initCurrentDayAndTime(context: Context?, date: Date?, startDate: Date?, endDate: Date?, minuteStep: Int): PickerOptions =
        options(context, true, date, startDate, endDate, 1, minuteStep)

    private fun options(
        context: Context?, withTime: Boolean, date: Date?, startDate: Date?, endDate: Date?, years: Int, minuteStep: Int
    ): PickerOptions {
        val start = calendar(startDate ?: yearEdge(date, -years, false))
        val end = calendar(endDate ?: yearEdge(maxOf(start.time, date ?: Date()), years, true))
        return PickerOptions(context!!, withTime, calendar(date), start, end, maxOf(1, minuteStep))
    }

    /** The first moment of the date's year moved by years, or with atEnd its last minute. */
    private fun yearEdge(date: Date?, years: Int, atEnd: Boolean): Date {
        val c = calendar(date)
        c.add(Calendar.YEAR, years)
        if (atEnd) c.set(c.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 0)
        else c.set(c.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.time
    }

    private fun calendar(date: Date?): Calendar = Calendar.getInstance().apply { time = date ?: Date() }
}
