/*
 * Draws a bottom status strip for the PDF reader: a page counter "n/total", the current HH:mm
 * time, and a battery outline with a fill proportional to the charge. Page values arrive through
 * setPdfList. The battery level arrives from an ACTION_BATTERY_CHANGED receiver that is registered
 * only while the view is attached; it flows through setPower into mPower and then triggers
 * invalidate. The time is read during onDraw, so it changes only when something else causes a
 * redraw.
 */
package com.syrotro.pdf.ui.widget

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
    private val TAG = "YZPdfTipsView"
    var mPosition = 0
    var mPages = 0
    /**
     * These battery sizes are raw pixels, not dp; the 48×30 box and 6×12 head keep the same pixel
     * size on every screen density.
     */
    private var mMargin = 4
    private var mBorder = 4
    private var mWidth = 48
    private var mHeight = 30
    private var mHeadWidth = 6
    private var mHeadHeight = 12
    private var mRadius = 4f
    /**
     * Charge as a fraction from 0 to 1; it stays 0, so the box is drawn empty, until the first
     * battery broadcast arrives.
     */
    private var mPower: Float = 0f
    private var mIsCharging = false

    private var mPDFPaint: Paint = Paint()
    private var mBatteryPaint: Paint = Paint()
    private var mBatterySizePaint: Paint = Paint()

    private var mSrcRect: Rect = Rect()
    private var mDestRect: Rect = Rect()
    private var mMainRect: RectF = RectF()
    private var mHeadRect: RectF = RectF()
    private var mInsideRect: Rect = Rect()

    init {
        mPDFPaint.isAntiAlias = true
        mPDFPaint.isFilterBitmap = true
        mPDFPaint.isDither = true
    }

    /**
     * A redraw is requested, so the new values show on the next frame.
     */
    fun setPdfList(position: Int, pages: Int) {
        // position is zero-based and is displayed as position + 1, so 0 with 10 pages shows
        // "1/10".
        mPosition = position
        mPages = pages
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)

        // 页码
        val pageText: String = "${mPosition + 1}/$mPages"
        // The page counter and the time share this baseline, 16dp above the bottom edge.
        val timeTextY: Int = this.height - YZScreenTool.dp2px(context, 16)
        // The text width is estimated as length × sp2px(12) / 3, using integer maths; for example
        // "3/10" at 36px gives 4 × 36 / 3 = 48px. The text starts that far plus 24dp in from the
        // right edge.
        val timeTextX: Int =
            this.width - pageText.length * YZScreenTool.sp2px(12f) / 3 - YZScreenTool.dp2px(
                context,
                24
            )
        mPDFPaint.textSize = YZScreenTool.sp2px(12f).toFloat()
        mPDFPaint.color = ContextCompat.getColor(context,R.color.color_gray)
        canvas.drawText(pageText, timeTextX.toFloat(), timeTextY.toFloat(), mPDFPaint)

        // 时间
        val time: String = YZDateUtils.getStrCurrentSystemTime("HH:mm");
        // The time starts after the battery's raw-pixel width and head plus 24dp, which places it
        // to the right of the icon.
        val hourTextX = (mWidth + mHeadWidth + YZScreenTool.dp2px(context, 24)).toFloat()
        canvas.drawText(time, hourTextX, timeTextY.toFloat(), mPDFPaint)

        // 电池
        // 主框
        val batteryLeft: Int = YZScreenTool.dp2px(context, 16)
        // The box runs from 16dp to 16dp + mWidth horizontally, and its bottom sits 15dp above the
        // view's bottom edge, making it mHeight pixels tall.
        val batteryTop: Int = this.height - mHeight - YZScreenTool.dp2px(context, 15)
        val batteryRight: Float = mWidth.toFloat() + YZScreenTool.dp2px(context, 16)
        val batteryBottom: Int = this.height - YZScreenTool.dp2px(context, 15)

        mMainRect.left = batteryLeft.toFloat()
        mMainRect.top = batteryTop.toFloat()
        mMainRect.right = batteryRight
        mMainRect.bottom = batteryBottom.toFloat()

        mBatteryPaint.style = Paint.Style.STROKE
        mBatteryPaint.strokeWidth = mBorder.toFloat()
        mBatteryPaint.color = ContextCompat.getColor(context,R.color.color_gray_toast)
        canvas.drawRoundRect(mMainRect, mRadius, mRadius, mBatteryPaint)

        // 电池 电量
        // 头
        mHeadRect.left = mMainRect.right
        // The head is centred vertically using integer division: (30 - 12) / 2 = 9px is trimmed
        // from the top and the bottom.
        mHeadRect.top = mMainRect.top + (mHeight - mHeadHeight) / 2
        mHeadRect.right = mMainRect.right + mHeadWidth
        mHeadRect.bottom = mMainRect.bottom - (mHeight - mHeadHeight) / 2
        mBatteryPaint.style = Paint.Style.FILL
        mBatteryPaint.color = ContextCompat.getColor(context,R.color.color_gray_toast)
        canvas.drawRect(mHeadRect, mBatteryPaint)

        // 身
        val batteryMainWidth: Float = (mMainRect.right - mMainRect.left) - mMargin * 2
        val powerWidth: Int = (mPower * batteryMainWidth).toInt()
        val left = mMainRect.left + mMargin;
        val right = mMainRect.left + mMargin + powerWidth
        val top = mMainRect.top + mMargin
        val bottom = mMainRect.bottom - mMargin

        // Converting to Int truncates the edges, so the fill can be up to a pixel narrower than
        // the float bounds.
        mInsideRect.left = left.toInt()
        mInsideRect.top = top.toInt()
        mInsideRect.right = right.toInt()
        mInsideRect.bottom = bottom.toInt()

        mBatterySizePaint.color = ContextCompat.getColor(context,R.color.color_gray)
        canvas.drawRect(mInsideRect, mBatterySizePaint)
    }

    private fun setPower(power: Float) {
        mPower = power
        invalidate()
    }

    private val mPowerConnectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // mIsCharging counts both the charging and the full statuses as charging.
            val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            mIsCharging =
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // level / scale gives the charge fraction; for example 75 / 100 becomes 0.75.
            setPower(level.toFloat() / scale)
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery state
     * soon after registering rather than waiting for the next change.
     */
    override fun onAttachedToWindow() {
        // 注册广播
        context.registerReceiver(
            mPowerConnectionReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        super.onAttachedToWindow()
    }

    /**
     * This pairs with the registration in onAttachedToWindow, so the receiver stops calling
     * setPower once the view leaves its window.
     */
    override fun onDetachedFromWindow() {
        // 取消注册
        context.unregisterReceiver(mPowerConnectionReceiver)
        super.onDetachedFromWindow()
    }
}
