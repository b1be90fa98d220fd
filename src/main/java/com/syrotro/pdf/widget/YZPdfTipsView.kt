/*
 * A white footer view that draws the current page out of the total pages, the clock time in HH:mm,
 * and a battery gauge. setPdfList stores the page numbers, and a battery broadcast receiver feeds
 * a charge fraction through setPower. Both call invalidate, and onDraw reads those fields on each
 * frame and rebuilds every rectangle from the current width and height. The receiver is registered
 * when the view attaches and unregistered when it detaches, so registration and removal stay
 * paired with the view's window lifetime.
 */
package com.syrotro.pdf.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cn.beldelix.YZDateUtils
import cn.beldelix.YZScreenTool
import com.syrotro.pdf.R

class YZPdfTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val TAG = YZPdfTipsView::class.java.simpleName

    //当前页
    var mPosition = 0

    //总页数
    var mPages = 0

    /**
     * These sizes are raw pixels, used unconverted in onDraw next to offsets that are converted
     * from dp.
     */
    private var mMargin = 4
    private var mBorder = 4
    private var mWidth = 48
    private var mHeight = 30
    private var mHeadWidth = 6
    private var mHeadHeight = 12
    private var mRadius = 4f

    /**
     * Charge as a fraction, normally from 0 to 1, for example 0.5 for level 50 of scale 100.
     */
    private var mPower = 0f
    private var mIsCharging = false

    private var mPDFPaint = Paint()
    private var mBatteryPaint = Paint()
    private var mBatterySizePaint = Paint()

    private var mSrcRect = Rect()
    private var mDestRect = Rect()
    private var mMainRect = RectF()
    private var mHeadRect = RectF()
    private var mInsideRect = Rect()


    init {
        mPDFPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true

        }

    }

    //update current pdf page
    fun setPdfList(position: Int, pages: Int) {
        // This invalidates, so new page numbers appear on the next frame.
        this.mPosition = position
        this.mPages = pages
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        //1 draw the process number
        var line = "${mPosition+1}/$mPages"
        // Shared baseline for both texts, 16dp above the bottom edge.
        var line2Y = height - YZScreenTool.dp2px(context, 16)
        // Text width is estimated as length times text size divided by 3. If 12sp were 36px,
        // "3/10" would give 4*36/3 = 48px, and the text starts that far plus 24dp from the right
        // edge.
        var line2X = width - line.length * YZScreenTool.sp2px(12f) / 3 - YZScreenTool.dp2px(context, 24)
        mPDFPaint.textSize = YZScreenTool.sp2px(12f).toFloat()
        mPDFPaint.color = ContextCompat.getColor(context, R.color.color_gray)
        canvas.drawText(line, line2X.toFloat(), line2Y.toFloat(), mPDFPaint)
        //2 draw the time
        val curDate_allDetailTime = YZDateUtils.getStrCurrentSystemTime("HH:mm")
        // The time starts 24dp from the left plus the battery body and head widths, so it sits to
        // the right of the gauge.
        val lineX = YZScreenTool.dp2px(context, 24) + mWidth + (mHeadWidth)
        canvas.drawText(curDate_allDetailTime, lineX.toFloat(), line2Y.toFloat(), mPDFPaint)

        //3 draw the battery boder
        val usableLeft = YZScreenTool.dp2px(context, 16)
        // The battery body is mHeight tall, with its bottom 15dp above the view's bottom.
        val usableTop = height - mHeight - YZScreenTool.dp2px(context, 15)
        val usableRight = YZScreenTool.dp2px(context, 16) + mWidth.toFloat()
        val usableBottom = height - YZScreenTool.dp2px(context, 15)
        mMainRect.set(
            usableLeft.toFloat(),
            usableTop.toFloat(),
            usableRight,
            usableBottom.toFloat()
        )

        mBatteryPaint.style = Paint.Style.STROKE
        mBatteryPaint.strokeWidth = mBorder.toFloat()
        mBatteryPaint.color = ContextCompat.getColor(context, R.color.color_gray_toast)
        canvas.drawRoundRect(mMainRect, mRadius, mRadius, mBatteryPaint)

        //4 draw the battery head
        val headWidth = mHeadWidth
        val headHeight = mHeadHeight

        val headLeft = usableRight
        // Centres the head vertically. With mHeight 30 and head height 12, the head is inset
        // (30-12)/2 = 9px at the top and bottom.
        val headTop = mMainRect.top + (mHeight - headHeight) / 2
        val headRight = usableRight + headWidth
        val headBottom = mMainRect.bottom - (mHeight - headHeight) / 2

        mHeadRect.set(headLeft, headTop, headRight, headBottom)

        // The same paint was set to STROKE for the border, so it is switched to FILL here.
        mBatteryPaint.style = Paint.Style.FILL
        mBatteryPaint.color = ContextCompat.getColor(context, R.color.color_gray_toast)
        canvas.drawRect(mHeadRect, mBatteryPaint)
        //5 draw the battery capcity
        val insideWidth = (mPower * (mMainRect.width() - mMargin * 2)).toInt()
        val insideLeft = (mMainRect.left + mMargin)
        val insideRight = (mMainRect.left + mMargin + insideWidth)
        val insideTop = (mMainRect.top + mMargin)
        val insideBottom = (mMainRect.bottom - mMargin)
        // mInsideRect is an integer Rect, so the float edges are truncated.
        mInsideRect.set(insideLeft.toInt(), insideTop.toInt(), insideRight.toInt(), insideBottom.toInt())

        mBatterySizePaint.color = ContextCompat.getColor(context, R.color.color_gray)
        canvas.drawRect(mInsideRect, mBatterySizePaint)

    }


    private fun setPower(percentage: Float) {
        mPower = percentage
        invalidate()
    }

    override fun onAttachedToWindow() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away.
        context.registerReceiver(mPowerConnectionReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        context.unregisterReceiver(mPowerConnectionReceiver)
        super.onDetachedFromWindow()

    }

    //instance the battery recevier
    private val mPowerConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            mIsCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Float division keeps the fraction. If both extras are missing, the -1 defaults give
            // -1/-1 = 1.0.
            val percentage = level / scale.toFloat()
            setPower(percentage)
        }
    }


}
