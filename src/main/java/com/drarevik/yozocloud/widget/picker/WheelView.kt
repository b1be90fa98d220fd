/*
 * Draws the item list as rows of fixed height around the centre line, shifted by offset, and shows
 * five rows. A drag moves offset directly; on release a tap, fling or plain drag picks a target
 * row, and turnTo animates offset there and calls onItemSelected. Setting currentItem or setItems
 * jumps without animation or callback.
 */
package com.drarevik.yozocloud.widget.picker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A column of texts that scrolls vertically; the one on the centre line is the current item. A
 * drag or fling comes to rest on an item, a tap on a row above or below turns to that row, and
 * then onItemSelected is told.
 */
class WheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    /**
     * Five rows of 40 dp fix the measured height at 200 dp.
     */
    private val itemHeight = 40 * density
    private val visibleCount = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }
    private var items: List<String> = emptyList()
    /** How far the wheel is turned, in pixels: the current item sits at offset / itemHeight. */
    private var offset = 0f
    private var downY = 0f
    private var downOffset = 0f
    private var velocityTracker: VelocityTracker? = null
    private var animator: ValueAnimator? = null
    var onItemSelected: ((Int) -> Unit)? = null

    private var selected = 0

    /** The item the wheel shows or is turning to. */
    var currentItem: Int
        get() = selected
        set(value) {
            animator?.cancel()
            // maxOf(0, ...) gives coerceIn a valid range for an empty list, which then selects 0;
            // no onItemSelected call is made here.
            selected = value.coerceIn(0, maxOf(0, items.size - 1))
            offset = selected * itemHeight
            invalidate()
        }

    fun setItems(items: List<String>, selected: Int) {
        this.items = items
        currentItem = selected
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            (itemHeight * visibleCount).toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centre = height / 2f
        val metrics = paint.fontMetrics
        for (i in items.indices) {
            // Row i is centred at the centre plus i rows minus offset, so offset = selected *
            // itemHeight puts the selected row on the centre line.
            val y = centre + i * itemHeight - offset
            // Rows more than one row height off screen are skipped.
            if (y < -itemHeight || y > height + itemHeight) continue
            paint.color = if (abs(y - centre) < itemHeight / 2) 0xff2f3033.toInt() else 0xffb5bec6.toInt()
            // Shifting by half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(items[i], width / 2f, y - (metrics.ascent + metrics.descent) / 2, paint)
        }
        paint.color = 0xffdadfe3.toInt()
        canvas.drawLine(0f, centre - itemHeight / 2, width.toFloat(), centre - itemHeight / 2, paint)
        canvas.drawLine(0f, centre + itemHeight / 2, width.toFloat(), centre + itemHeight / 2, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                // Keeps a scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                downY = event.y
                downOffset = offset
            }
            MotionEvent.ACTION_MOVE -> {
                offset = (downOffset + downY - event.y)
                    .coerceIn(-itemHeight / 2, (items.size - 0.5f) * itemHeight)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val config = ViewConfiguration.get(context)
                velocityTracker!!.computeCurrentVelocity(1000)
                val velocity = velocityTracker!!.yVelocity
                velocityTracker!!.recycle()
                velocityTracker = null
                val target = when {
                    // A tap picks the row under the finger: with offset 0, a tap one row below the
                    // centre gives 1.
                    abs(event.y - downY) < config.scaledTouchSlop -> (offset + event.y - height / 2f) / itemHeight
                    // A fling moves a quarter of its pixels per second further; at 80 px rows,
                    // -2000 px/s from offset 0 gives 6.25, so row 6.
                    abs(velocity) > config.scaledMinimumFlingVelocity -> (offset - velocity / 4) / itemHeight
                    else -> offset / itemHeight
                }
                // Rounds to the nearest row and keeps it within the list.
                turnTo(target.roundToInt().coerceIn(0, maxOf(0, items.size - 1)))
            }
        }
        return true
    }

    private fun turnTo(index: Int) {
        // selected changes at once, so currentItem reports the target while the animation runs.
        selected = index
        animator = ValueAnimator.ofFloat(offset, index * itemHeight).apply {
            duration = 200
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        // Called when the animation starts, even if the row did not change.
        onItemSelected?.invoke(index)
    }
}
