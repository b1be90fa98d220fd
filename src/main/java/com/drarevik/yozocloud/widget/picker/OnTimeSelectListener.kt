package com.drarevik.yozocloud.widget.picker

import android.view.View
import java.util.Date

/**
 * Gets the date chosen in a TimePickerView and the confirm button that was pressed. It is a
 * function type too, so a plain lambda can stand for it in PickerOptions.timeSelectListener.
 */
fun interface OnTimeSelectListener : (Date, View?) -> Unit
