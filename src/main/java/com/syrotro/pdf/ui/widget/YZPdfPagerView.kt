/*
 * Custom View that paints one page of parsed PDF content. It fills a white background, then walks
 * mList in order, drawing each PdfParagraphData either as text runs or as a bitmap at its stored
 * coordinates. One Paint is shared and reconfigured for every run. setPdfList only swaps the list,
 * so the new content appears on the view's next draw.
 */
package com.syrotro.pdf.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.syrotro.pdf.model.PdfParagraphData
import java.util.ArrayList
import java.util.LinkedList
import kotlin.math.roundToInt

class YZPdfPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val TAG = "YZPdfPagerView"
    private var mPDFPaint: Paint = Paint()
    var mList: List<PdfParagraphData> = ArrayList()

    init {
        mPDFPaint.isAntiAlias = true
        mPDFPaint.isFilterBitmap = true
        mPDFPaint.isDither = true
    }

    fun setPdfList(list: LinkedList<PdfParagraphData>) {
        mList = list;
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        // Later entries are drawn on top of earlier ones, so list order sets the stacking.
        mList.forEach { p ->
            if (p.type == 1) {
                val list = p.pdfTextList()
                for (data in list) {
                    // Colour components are taken as 0..1 values and scaled to 0..255; for example
                    // 0.5 becomes 127.5, which rounds to 128. Fewer than three components fall
                    // back to black.
                    if (data.nonStrokingColor.size >= 3) {
                        mPDFPaint.color = Color.rgb(
                            (data.nonStrokingColor[0] * 255).roundToInt(),
                            (data.nonStrokingColor[1] * 255).roundToInt(),
                            (data.nonStrokingColor[2] * 255).roundToInt()
                        )
                    } else {
                        mPDFPaint.color = Color.rgb(0, 0, 0)
                    }
                    mPDFPaint.textSize = data.fontSize
                    // data.y is used as the text baseline, not the top of the glyphs.
                    canvas.drawText(data.text, data.x, data.y, mPDFPaint)
                }
            } else {
                // Any type other than 1 is treated as an image, with its top-left corner at (p.x,
                // p.y).
                val bitmap = p.bitmap();
                canvas.drawBitmap(bitmap, p.x, p.y, mPDFPaint)
            }
        }
    }
}
