/*
 * Draws one page from a list of PdfParagraphData onto a white background. Text paragraphs are
 * drawn run by run, each with the colour and size stored in the run. Every other item is drawn as
 * a bitmap at its own position. One Paint is reused and changed for each item. setPdfList only
 * swaps the list and does not invalidate, so the new content appears on the next draw pass.
 */
package com.syrotro.pdf.widget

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

class YZPdfPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val TAG: String = YZPdfPagerView::class.java.simpleName

    var mList: List<PdfParagraphData> = ArrayList()
    private var mPDFPaint: Paint? = null

    init {
        mPDFPaint = Paint()
        mPDFPaint!!.isAntiAlias = true
        mPDFPaint!!.isFilterBitmap = true
        mPDFPaint!!.isDither = true
    }

    fun setPdfList(list: LinkedList<PdfParagraphData>) {
        mList = list
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs after this call and sets the final measured size, replacing the raw
        // spec values.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The white fill comes first so that all items are painted on top of it.
        canvas.drawColor(Color.WHITE)

        mList.forEach { pData ->
            // type 1 is a text paragraph; any other type is drawn as a bitmap
            when (pData.type) {
                1 -> {

                    val mPdfTextList = pData.pdfTextList()!!
                    mPdfTextList.forEach { pTextData ->

                        val mColor = pTextData.nonStrokingColor

                        // Colour components are taken as 0 to 1 and scaled to 0 to 255. For
                        // example, 0.5, 0.2 and 1.0 become rgb(128, 51, 255). Runs with fewer than
                        // three components are drawn in black.
                        if (mColor!!.size >= 3) {
                            val mRed = mColor[0].times(255).roundToInt()
                            val mGreen = mColor[1].times(255).roundToInt()
                            val mBlue = mColor[2].times(255).roundToInt()

                            mPDFPaint!!.color = Color.rgb(mRed, mGreen, mBlue)
                        } else {
                            mPDFPaint!!.color = Color.rgb(0, 0, 0)
                        }

                        // Size and colour are set again before every run because the Paint is
                        // shared.
                        mPDFPaint!!.textSize = pTextData.fontSize.toFloat()
                        val mRenderText = pTextData.text!!
                        // The y value is used as the text baseline, not the top edge.
                        canvas.drawText(mRenderText, pTextData.x.toFloat(), pTextData.y.toFloat(), mPDFPaint!!)
                    }
                }

                else -> {
                    val mTempBitmap = pData.bitmap()!!

                    // The bitmap's top-left corner is placed at the item's x and y.
                    canvas.drawBitmap(mTempBitmap, pData.x, pData.y, mPDFPaint)

                }
            }
        }
    }
}
