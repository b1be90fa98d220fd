package com.drarevik.yozocloud.widget.picker

import android.content.Context
import android.view.View
import java.util.Calendar
import java.util.Date

/**
 * What a TimePickerView shows: a day with hour and minute (withTime, minutes in steps of
 * minuteStep) or a year, month and day; the first chosen date and the range it may take. Made by
 * TimePickerUtil. The listener is read when the choice is confirmed, so it may be set after show.
 */
class PickerOptions(
    val context: Context,
    val withTime: Boolean,
    val date: Calendar,
    val startDate: Calendar,
    val endDate: Calendar,
    val minuteStep: Int
) {
    var timeSelectListener: ((Date, View?) -> Unit)? = null
}
