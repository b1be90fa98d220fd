/*
 * Counts down 20 seconds in one-second ticks. Each tick stores the whole seconds left in the given
 * QrCodeCountDownTimer and asks the activity's convert view model to poll fileHash.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import android.os.CountDownTimer

class RunTimerCountDownTimer internal constructor(
    private val fileHash: String,
    private val timer: PdfConvertActivity.QrCodeCountDownTimer,
    private val activity: PdfConvertActivity
) : CountDownTimer(20 * 1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val secondsLeft = millisUntilFinished / 1000
        "$secondsLeft,fileHash:$fileHash"
        // For example, 14999 ms left gives 14.
        timer.currentCount = (millisUntilFinished.toInt() / 1000)
        activity.mConvertViewModel.pdfPolling("appyocloud", fileHash, activity.mContext)
    }

    override fun onFinish() {}
}
