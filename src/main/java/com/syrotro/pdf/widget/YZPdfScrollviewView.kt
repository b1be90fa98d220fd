/*
 * Shows a PDF as a vertical strip of pages that the user can scroll, fling and pinch-zoom, and
 * renders the pages with PdfRenderer on a three-thread pool. showPdfFromUrl downloads the file
 * into filesDir, or showPdfFromPath opens it directly. The next onMeasure then starts
 * InitPdfFramesTask, which lays out one fill-width rectangle per page and posts the list to
 * PDFHandler on the main looper. The handler stores these placeholders and starts
 * PdfPageToBitmapTask, which renders the pages around mCurrentPageIndex through a memory LruCache
 * and a shared DiskLruCache. Once those bitmaps arrive and no finger is down,
 * CreateScalingPageBitmapTask re-renders the visible slices at the current zoom. mCanvasTranslate
 * and mCanvasScale form the shared view transform, each posted result carries the page index it
 * was computed for, and the renderer's monitor keeps page opening to one thread at a time.
 */
package com.syrotro.pdf.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.util.AttributeSet
import android.util.LruCache
import android.util.Range
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import cn.beldelix.YZScreenTool

import com.jakewharton.disklrucache.DiskLruCache
import com.syrotro.pdf.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Must be used from the main thread: touch handling, drawing and PDFHandler all change the same
 * lists and transform fields without locks, and background tasks only read them and post results
 * back through mPDFHandler.
 */
class YZPdfScrollviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by every instance, so frame, render and download tasks from several views can run
         * at once. Each task holds its view only through a WeakReference and returns early when
         * the view has been collected.
         */
        private val EXECUTOR_SERVICE = Executors.newFixedThreadPool(3)

        private var sLoadingPagesBitmapDiskCache: DiskLruCache? = null

        /**
         * The lock is the companion object, so two views created on different threads cannot both
         * see null and open the cache directory twice.
         */
        @Synchronized
        private fun loadingPagesBitmapDiskCache(context: Context): DiskLruCache =
            sLoadingPagesBitmapDiskCache ?: DiskLruCache.open(
                context.cacheDir,
                1,
                1,
                1024L * 1024 * 100
            ).also { sLoadingPagesBitmapDiskCache = it }
    }

    private val TAG = YZPdfScrollviewView::class.java.simpleName
    private var mPdfRenderer: PdfRenderer? = null
    private var mPdfName: String? = null
    /**
     * One PageRect per PDF page in document order, in content coordinates at canvas scale 1. It is
     * replaced only by the MESSAGE_INIT_PDF_PLACE_HOLDER handler, and the render tasks read it by
     * index.
     */
    private val mPagePlaceHolders: MutableList<PageRect> = mutableListOf()
    /**
     * Bitmaps for the pages within mOffscreenPageLimit of the current page. Each bitmap is the
     * page's own size in PDF points and is scaled by fillWidthScale when drawn.
     */
    private val mLoadingPages: MutableList<DrawingPage> = mutableListOf()
    /**
     * Slices of the visible pages rendered at the current zoom, with rectangles in view pixels
     * rather than content units. They are emptied on every touch event and on every fling frame,
     * and drawLoadingPages skips any page index listed here.
     */
    private var mScalingPages: MutableList<DrawingPage> = mutableListOf()
    private val mGestureDetector by lazy {
        GestureDetector(
            context,
            OnPDFGestureListener(
                this
            )
        )
    }
    /**
     * Used both as the vertical gap between pages and as the extra left and right inset of every
     * page frame.
     */
    private val mDividerHeight = YZScreenTool.dp2px(context, 4).toFloat()
    private var mInitPageFramesFuture: Future<*>? = null
    private var mCreateLoadingPagesFuture: Future<*>? = null
    private var mCreateScalingPagesFuture: Future<*>? = null
    private var mFlingAnim: ValueAnimator? = null
    /**
     * A content point p is drawn at mCanvasTranslate + mCanvasScale * p. Both translate components
     * stay within the ranges from getCanTranslateXRange and getCanTranslateYRange, so they are
     * never positive.
     */
    private var mCanvasScale = 1f
    private var mCanvasTranslate: PointF = PointF()
    /**
     * Pinch baseline captured at ACTION_POINTER_DOWN: the finger distance, the scale, the finger
     * midpoint and the translate at that moment. Each later move is computed from these values,
     * not added step by step.
     */
    private var mMultiFingerDistanceStart = 0f
    private var mMultiFingerCenterPointStart: PointF = PointF()
    private var mScaleStart = mCanvasScale
    private var mZoomTranslateStart: PointF = PointF()
    /**
     * Number of page heights that fit in the view, computed in setPageNow. Example: a 1920 px view
     * and 1500-unit pages give 1.28.
     */
    var mPageSizeInPhone = 0f
    /**
     * Written while drawing placeholders, so after any draw it holds the height of the last page's
     * frame.
     */
    var mPageHeight = 0f
    private val mCanZoom = true
    /**
     * Upper pinch limit, capped at 20 by setMaxScale; mMinScale of 1 keeps the zoom from going
     * below fill-width.
     */
    private var mMaxScale = 10f
    private val mMinScale = 1f
    private var mCurrentPageIndex = 0
    private var mTouchState = TouchState.IDLE
    /**
     * Content size at scale 1: the width is the view width when frames arrive, and the height is
     * the bottom of the last page frame.
     */
    private var mPdfTotalWidth = 0f
    private var mPdfTotalHeight = 0f
    /**
     * Pages rendered on each side of the current page. A change takes effect at the next
     * PdfPageToBitmapTask.
     */
    private var mOffscreenPageLimit = 2
    private var mOnPageChangedListener: OnPageChangedListener? = null
    private var mWaterMark: Bitmap? = null
    private val mWaterMarkSrcRect: Rect by lazy { Rect() }
    private val mWaterMarkDestRect: RectF by lazy { RectF() }
    /**
     * Set after the first onDraw that has placeholders, so mOnPageFinishedListener fires once
     * until a caller resets this to false.
     */
    var mIsFirstFinished = false
    private var mOnPageFinishedListener: OnPageFinishedListener? = null
    var mIsVertical = true
    /**
     * The handler keeps the value mIsVertical has at construction, which is true. It passes that
     * value to showPdfFromPath when a download finishes.
     */
    private val mPDFHandler: PDFHandler = PDFHandler(this, mIsVertical)
    /**
     * The cache is bounded by entry count, not bytes: 2 * limit + 1 entries, which is 5 with the
     * default limit of 2, one per page in the render window. The size is fixed at construction.
     */
    private val mLoadingPagesBitmapMemoryCache =
        LruCache<String, Bitmap>(
            mOffscreenPageLimit * 2 + 1
        )
    /**
     * The cache lives in cacheDir with app version 1, one value per key and a 100 MB limit. It is
     * opened once per process, on first use, and shared by every instance.
     */
    private val mLoadingPagesBitmapDiskCache: DiskLruCache = loadingPagesBitmapDiskCache(context)

    /**
     * White fill for page placeholders. It is also the paint for page, slice and watermark
     * bitmaps, where bitmap filtering smooths scaling.
     */
    private val mPDFPaint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
    }

    /**
     * 页码背景矩形
     */
    private val mPDFPageRec: RectF by lazy { RectF() }
    /**
     * Fill for the small rounded label that shows the page number at the bottom-left corner of
     * each loaded page.
     */
    private val mPDFPagePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_gray_toast)
        }
    }
    private val mPDFPageTextPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = Color.WHITE
            textSize = YZScreenTool.sp2px(12f).toFloat()
        }
    }
    private val mDividerPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_gray_light)
            isAntiAlias = true
        }
    }

    /**
     * The URL maps to a file in filesDir named by its MD5 hex. An existing file is shown at once.
     * Otherwise the download task writes that file and posts MESSAGE_PDF_DOWNLOAD_SUCCESS, and the
     * handler then calls showPdfFromPath on the main thread.
     */
    fun showPdfFromUrl(fileUrl: String, isVertical: Boolean) {
        mIsVertical = isVertical
        /*只支持pdf文件*/
        try {
            // Any failure here, including a missing MD5 digest, is caught below, and the current
            // document stays on screen.
            val filePath =
                "${context.filesDir}${File.separator}${md5(fileUrl)}.pdf"
            val file = File(filePath)
            if (file.exists()) {
                showPdfFromPath(file.path, isVertical)
            } else {
                EXECUTOR_SERVICE.submit(PdfDownloadTask(this, fileUrl, file.path))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the file read-only and builds a new renderer first. If the renderer constructor
     * throws, the descriptor is closed and the exception goes to the outer catch, so the previous
     * document stays open and visible.
     */
    fun showPdfFromPath(filePath: String, isVertical: Boolean) {
        mIsVertical = isVertical
        try {
            val file = File(filePath)
            val pdfFileDescriptor =
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = try {
                PdfRenderer(pdfFileDescriptor)
            } catch (e: Exception) {
                pdfFileDescriptor.close()
                throw e
            }
            // The old renderer is closed only after the new one exists, and mPdfName changes with
            // it, so cache keys and renderer always refer to the same file.
            closePdfRenderer()
            mPdfRenderer = pdfRenderer
            mPdfName = file.absolutePath
            // Frames are rebuilt only in onMeasure, so clearing the future and requesting a layout
            // rebuilds them on the next measure pass.
            mInitPageFramesFuture = null
            requestLayout()
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws for values below 1. Equal values are ignored.
     */
    fun setOffscreenPageLimit(limit: Int) {
        if (limit < 1) {
            throw IllegalArgumentException("limit must >= 1")
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit
        }
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener) {
        mOnPageChangedListener = listener
    }

    private var mOnPageScrollListener: OnPageScrollListener? = null

    fun setOnPageScrollListener(listener: OnPageScrollListener) {
        mOnPageScrollListener = listener
    }

    fun setOnPageFinishedListener(listener: OnPageFinishedListener) {
        mOnPageFinishedListener = listener
    }

    fun setMaxScale(maxScale: Float) {
        mMaxScale = min(maxScale, 20f)
    }

    /**
     * The source rect covers the whole decoded bitmap. The destination rect is sized in
     * initWatermarkDestRect when page frames arrive.
     */
    fun setWatermark(@DrawableRes waterMark: Int) {
        mWaterMark = BitmapFactory.decodeResource(resources, waterMark)
        mWaterMarkSrcRect.set(0, 0, mWaterMark!!.width, mWaterMark!!.height)
    }

    /**
     * Sizes the watermark to half the content width and keeps its aspect ratio. Example: content
     * width 1080 and a 400x100 bitmap give width 540, scale 1.35 and height 135.
     */
    private fun initWatermarkDestRect() {
        if (mWaterMark == null) {
            return
        }
        // drawLoadingWaterMarks reuses this rect and moves it onto each page with offsetTo, so
        // only its size is set here.
        val fontTotalRectWidth = mPdfTotalWidth / 2
        val scale = fontTotalRectWidth / mWaterMarkSrcRect.width()
        val fontViewTotalHeight = scale * mWaterMarkSrcRect.height()
        mWaterMarkDestRect.set(
            0F,
            0F,
            fontTotalRectWidth,
            fontViewTotalHeight
        )
    }

    /**
     * Animates the vertical offset to the top of page index, with mListSize as the caller's page
     * count. Example: with mPageSizeInPhone 1.28 and 10 pages, index 9 satisfies 10 - 1.28 <= 9
     * and scrolls to the bottom, while index 3 scrolls to -top * scale clamped into range.
     */
    fun setPageNow(index: Int, mListSize: Int) {
        // If mPageHeight is still 0 because nothing has been drawn, this division gives Infinity,
        // and the near-end test then fails for every index.
        mPageSizeInPhone = height.toFloat() / mPageHeight
        // Near the end, or for a page that has no frame yet, the offset is held at the lowest
        // allowed translation so the last pages fill the screen.
        val yRange = getCanTranslateYRange()
        val y = if (mListSize - mPageSizeInPhone <= index || index !in mPagePlaceHolders.indices) {
            yRange.lower
        } else {
            yRange.clamp(-(mPagePlaceHolders[index].fillWidthRect.top * mCanvasScale))
        }
        startFlingAnim(0F, y - mCanvasTranslate.y)
    }

    /**
     * Takes the size from the specs whatever their mode, never less than the suggested minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(
            max(
                widthSize,
                suggestedMinimumWidth
            ),
            max(heightSize, suggestedMinimumHeight)
        )

        // Frames are computed once per document: showPdfFromPath sets this future to null. If no
        // renderer is open, the task ends with an exception kept in its Future, and this field
        // stays non-null until showPdfFromPath clears it.
        if (mInitPageFramesFuture == null) {
            mInitPageFramesFuture = EXECUTOR_SERVICE.submit(
                InitPdfFramesTask(
                    this
                )
            )
        }
    }

    /**
     * Placeholders, dividers and page bitmaps are drawn in content units under the transform.
     * Zoomed slices are drawn on top in view pixels after the restore. Watermarks are drawn last
     * under the transform again.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mPagePlaceHolders.isEmpty()) {
            return
        }
        // The save and restore around the content pass are needed because drawScalingPages expects
        // an untransformed canvas.
        canvas.save()
        preDraw(canvas)
        //绘制占位图
        drawPlaceHolderAndDivider(canvas)
        //绘制图片
        drawLoadingPages(canvas)
        // From here the canvas is back to view pixels, matching the slice rectangles built by
        // CreateScalingPageBitmapTask.
        canvas.restore()
        //绘制图片
        drawScalingPages(canvas)
        // Applied again without a matching restore, because the watermarks are the last thing
        // drawn in this pass.
        preDraw(canvas)
        //绘制水印
        drawLoadingWaterMarks(canvas)
        // Fires once, on the first draw that actually has page frames.
        if (!mIsFirstFinished) {
            mOnPageFinishedListener?.onPageFinishedListener()
            mIsFirstFinished = true
        }
    }

    /**
     * Translate is applied before scale, so content point p lands at translate + scale * p.
     * mCanvasTranslate is therefore in view pixels, not content units.
     */
    private fun preDraw(canvas: Canvas) {
        canvas.translate(mCanvasTranslate.x, mCanvasTranslate.y)
        canvas.scale(mCanvasScale, mCanvasScale)
    }

    /**
     * 绘制占位图
     */
    private fun drawPlaceHolderAndDivider(canvas: Canvas) {
        // Every page frame is filled white, so a page whose bitmap has not arrived still shows a
        // blank sheet of the right size.
        mPagePlaceHolders.forEachIndexed { index, pageData ->
            val rectF = pageData.fillWidthRect
            // Overwritten on each iteration, so after the loop it holds the last page's height.
            mPageHeight = rectF.height()
            canvas.drawRect(rectF, mPDFPaint)
            //绘制底部分割线
            if (index < mPagePlaceHolders.lastIndex) {
                // The divider spans the padded view width below each page except the last. It is
                // in content units and therefore zooms with the pages.
                canvas.drawRect(
                    paddingLeft.toFloat(),
                    rectF.bottom,
                    measuredWidth.toFloat() - paddingRight,
                    rectF.bottom + mDividerHeight,
                    mDividerPaint
                )
            }
        }
    }

    /**
     * 绘制水印
     */
    private fun drawLoadingWaterMarks(canvas: Canvas) {
        // Watermarks appear only on pages whose bitmap is loaded, not on empty placeholders.
        if (mWaterMark == null) {
            return
        }
        // Centers the watermark horizontally in the content width. Each page then centers it
        // vertically on its own frame.
        val left = (mPdfTotalWidth - mWaterMarkDestRect.width()) / 2
        //对于mLoadingPages，先获取可绘制的
        val drawablePages =
            mLoadingPages.filter { null != it.pageRect?.fillWidthRect && it.bitmap != null }
        for (pageData in drawablePages) {
            val pdfPageRectF = pageData.pageRect!!.fillWidthRect
            mWaterMarkDestRect.offsetTo(
                left,
                pdfPageRectF.centerY() - mWaterMarkDestRect.height() / 2
            )
            canvas.drawBitmap(
                mWaterMark!!,
                mWaterMarkSrcRect,
                mWaterMarkDestRect,
                mPDFPaint
            )
        }
    }

    /**
     * 绘制图片
     */
    private fun drawLoadingPages(canvas: Canvas) {
        //对于mLoadingPages，先获取可绘制的
        val drawablePages = mLoadingPages.filter {
            val scaledIndexes = mScalingPages.map { scalingPage -> scalingPage.pageIndex }
            val isScaling = scaledIndexes.contains(it.pageIndex)
            null != it.pageRect?.fillWidthRect && it.bitmap != null && !isScaling
        }

        //对于mLoadingPages，再循环绘制
        for (pageData in drawablePages) {
            // Page bitmaps are at PDF point size. Scaling by fillWidthScale after moving to the
            // frame's top-left makes the bitmap fill the frame exactly.
            val scale = pageData.pageRect!!.fillWidthScale
            val pdfPageRectF = pageData.pageRect!!.fillWidthRect
            canvas.save()
            canvas.translate(
                pdfPageRectF.left,
                pdfPageRectF.top
            )
            // With the rect width equal to pageWidth * fillWidthScale, the scaled bitmap width
            // matches the frame width; any difference comes only from the toInt truncation of the
            // bitmap size.
            canvas.scale(scale, scale)
            canvas.drawBitmap(
                pageData.bitmap!!,
                0F,
                0F,
                mPDFPaint
            )
            canvas.restore()

            //绘制页码
            if (mPagePlaceHolders.size > 2) {
                // The label box sits in content units, 74 wide and from 72 to 8 above the page
                // bottom, so it grows with zoom like the page.
                mPDFPageRec.left = pdfPageRectF.left
                mPDFPageRec.top = pdfPageRectF.bottom - 72F
                mPDFPageRec.right = pdfPageRectF.left + 74F
                mPDFPageRec.bottom = pdfPageRectF.bottom - 8F
                canvas.drawRoundRect(mPDFPageRec, 4F, 4F, mPDFPagePaint)
                val fontMetricsInt = mPDFPageTextPaint.fontMetrics
                // Subtracting the font's top and bottom metrics from the box's top plus bottom,
                // then halving, puts the text's vertical middle on the box centre. With the box
                // centre at 960 and metrics top -14 and bottom 4, the baseline is 965.
                val baseline =
                    ((mPDFPageRec.bottom + mPDFPageRec.top) - fontMetricsInt.bottom - fontMetricsInt.top) / 2
                canvas.drawText(
                    "${pageData.pageIndex + 1}",
                    mPDFPageRec.centerX(),
                    baseline,
                    mPDFPageTextPaint
                )
            }
        }
    }

    /**
     * 绘制图片
     */
    private fun drawScalingPages(canvas: Canvas) {
        //对于mScalingPages，先获取可绘制的
        val drawablePages =
            mScalingPages.filter { null != it.pageRect?.fillWidthRect && it.bitmap != null }

        //对于mScalingPages，再循环绘制
        for (pageData in drawablePages) {
            // These rectangles are already in view pixels, so the bitmap is drawn 1:1 with no
            // transform.
            val pdfPageRectF = pageData.pageRect!!.fillWidthRect
            canvas.drawBitmap(
                pageData.bitmap!!,
                pdfPageRectF.left,
                pdfPageRectF.top,
                mPDFPaint
            )
        }
    }

    /**
     * Every event first discards the zoomed slices, so while a finger is down only the fill-width
     * bitmaps are shown scaled. Slices return after the next loading render finishes with the
     * touch state IDLE.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handle: Boolean = false
        // This also invalidates, so the page bitmaps are redrawn where the slices were.
        clearScalingPages()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                debug("onTouchEvent-ACTION_DOWN")
                mTouchState = TouchState.SINGLE_POINTER
                // Cancelling a running fling calls PdfFlingAnimListenerAdapter.onAnimationCancel,
                // which submits a new loading render for the page where the fling stopped.
                stopFlingAnimIfNeeded()
                mGestureDetector.onTouchEvent(event)
                handle = true
            }
            MotionEvent.ACTION_UP -> {
                debug("onTouchEvent-ACTION_UP")
                mOnPageScrollListener?.onPageScrollFinish()
                handle = when (mTouchState) {
                    TouchState.SINGLE_POINTER -> {
                        // When the detector handles the release, as when onFling starts an
                        // animation, the animation's end or cancel submits the render instead.
                        if (!mGestureDetector.onTouchEvent(event)) {
                            submitCreateLoadingPagesTask()
                        }
                        true
                    }
                    TouchState.MULTI_POINTER -> {
                        onZoomTouchEvent(event)
                    }
                    else -> {
                        false
                    }
                }
                // MULTI_POINTER lasts until the last finger lifts, so after a pinch a single
                // remaining finger does not scroll.
                mTouchState = TouchState.IDLE
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                debug("onTouchEvent-ACTION_POINTER_DOWN")
                // A second finger switches all later moves to pinch handling until the final
                // ACTION_UP.
                mTouchState = TouchState.MULTI_POINTER
                stopFlingAnimIfNeeded()
                handle = onZoomTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                debug("onTouchEvent-ACTION_MOVE")
                handle = when (mTouchState) {
                    TouchState.SINGLE_POINTER -> {
                        mGestureDetector.onTouchEvent(event)
                    }
                    TouchState.MULTI_POINTER -> {
                        onZoomTouchEvent(event)
                    }
                    else -> {
                        false
                    }
                }
            }
        }
        // Unhandled events go to View.onTouchEvent, which also happens for drag moves because
        // onScroll returns false.
        return handle || super.onTouchEvent(event)
    }

    /**
     * Pinch zoom that keeps the content point under the starting finger midpoint under the current
     * midpoint. Only pointers 0 and 1 are used.
     */
    private fun onZoomTouchEvent(event: MotionEvent): Boolean {
        if (!mCanZoom) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                debug("onZoomTouchEvent-ACTION_POINTER_DOWN")
                // Baseline for the scale ratio. If both fingers start at the same spot this is 0,
                // the ratio becomes Infinity or NaN, and the clamp below turns it into mMaxScale.
                mMultiFingerDistanceStart =
                    distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1))
                mScaleStart = mCanvasScale
                mMultiFingerCenterPointStart.set(
                    (event.getX(0) + event.getX(1)) / 2,
                    (event.getY(0) + event.getY(1)) / 2
                )
                mZoomTranslateStart.set(mCanvasTranslate)
                return mCanZoom
            }
            MotionEvent.ACTION_MOVE -> {
                debug("onZoomTouchEvent-ACTION_MOVE")
                if (event.pointerCount < 2) {
                    return false
                }
                val distance =
                    distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1))
                // Example: fingers 200 px apart at a start scale of 1, now 300 px apart, give 1.5.
                // Values from 0 up to mMinScale become mMinScale, and anything outside [mMinScale,
                // mMaxScale], including NaN, becomes mMaxScale.
                var scale = distance / mMultiFingerDistanceStart * mScaleStart
                if (0F <= scale && scale <= mMinScale) {
                    scale = mMinScale
                } else if (!(mMinScale <= scale && scale <= mMaxScale)) {
                    scale = mMaxScale
                }
                mCanvasScale = scale
                val centerX = (event.getX(0) + event.getX(1)) / 2
                val centerY = (event.getY(0) + event.getY(1)) / 2
                // Screen offset from the content origin to the start midpoint at the start scale.
                // Multiplying it by the scale ratio gives the offset at the new scale.
                val multiFingerDistanceX = mMultiFingerCenterPointStart.x - mZoomTranslateStart.x
                val multiFingerDistanceY = mMultiFingerCenterPointStart.y - mZoomTranslateStart.y
                val translateXRange = getCanTranslateXRange()
                val translateYRange = getCanTranslateYRange()
                // Example: midpoint (500, 800), start translate (0, -1000), scale 1 to 2: offset
                // (500, 1800) doubles to (1000, 3600), giving translate (-500, -2800) before
                // clamping.
                var translateXNew = centerX - multiFingerDistanceX * (mCanvasScale / mScaleStart)
                var translateYNew = centerY - multiFingerDistanceY * (mCanvasScale / mScaleStart)
                translateXNew = if (translateXRange.contains(translateXNew)) {
                    translateXNew
                } else {
                    if (translateXNew > translateXRange.upper) {
                        translateXRange.upper
                    } else {
                        translateXRange.lower
                    }
                }
                translateYNew = if (translateYRange.contains(translateYNew)) {
                    translateYNew
                } else {
                    if (translateYNew > translateYRange.upper) {
                        translateYRange.upper
                    } else {
                        translateYRange.lower
                    }
                }
                mCanvasTranslate.set(translateXNew, translateYNew)
                invalidate()
                calculateCurrentPageIndex()
                return true
            }
            MotionEvent.ACTION_UP -> {
                debug("onZoomTouchEvent-ACTION_UP")
                submitCreateLoadingPagesTask()
                return true
            }
        }

        return false
    }

    /**
     * Also clears the field, so render tasks that read mPdfRenderer afterwards return early.
     */
    private fun closePdfRenderer() {
        mPdfRenderer?.run {
            // Under the lock a render task opens pages with, so it never closes with a page open.
            synchronized(this) { close() }
            mPdfRenderer = null
        }
    }

    /**
     * 计算当前页码
     */
    private fun calculateCurrentPageIndex() {
        // Walks the frames in order and stops at the first page that contains the reference point.
        val currentTranslateY = mCanvasTranslate.y
        val size = mPagePlaceHolders.size
        for (i in 0 until size) {
            val pageData = mPagePlaceHolders[i]
            val pageRect = pageData.fillWidthRect
            // The reference point is |translateY| + 40% of the view height, in scaled content
            // units. Page i matches when it lies in (top * scale, (bottom + divider) * scale].
            // Example: translate -2000, height 1000 gives 2400, which falls in page 1 of 1500-unit
            // pages with a 10.5 gap (1510.5 to 3021). If no page matches, the index stays
            // unchanged.
            if ((abs(currentTranslateY) + measuredHeight * 0.4 > (pageRect.top) * mCanvasScale) && (abs(
                    currentTranslateY
                ) + measuredHeight * 0.4 <= ((pageRect.bottom + mDividerHeight) * mCanvasScale))
            ) {
                if (i != mCurrentPageIndex) {
                    mOnPageChangedListener?.onPageChanged(i, mPagePlaceHolders.size)
                }
                mCurrentPageIndex = i
                debug("calculateCurrentPageIndex-mCurrentPageIndex:$mCurrentPageIndex")
                return
            }
        }
        debug("calculateCurrentPageIndex-LoopFinish:$mCurrentPageIndex")
    }

    /**
     * 开始快速移动动画
     */
    private fun startFlingAnim(distanceX: Float, distanceY: Float) {
        // Duration is the longer axis distance divided by 20, in ms. Under 100 it becomes 400 ms,
        // 100 to 599 becomes 600 ms, and above that it is used as is. Examples: 1500 px gives 400
        // ms, 5000 px gives 600 ms, 16000 px gives 800 ms.
        var animDuration: Long = (max(abs(distanceX), abs(distanceY)) / 20).toLong()
        animDuration = when {
            animDuration in 0..99 -> {
                400
            }
            animDuration in 100..599 -> {
                600
            }
            else -> {
                animDuration
            }
        }
        debug("startFlingAnim--distanceX-$distanceX--distanceY-$distanceY--animDuration-$animDuration")
        val animator = ValueAnimator()
        animator.setFloatValues(0F, 1F)
        animator.duration = animDuration
        val decelerateInterpolator = DecelerateInterpolator()
        animator.interpolator = decelerateInterpolator
        // The update listener snapshots the current translate now and applies distance * fraction
        // to that snapshot on each frame. The adapter submits a page render on end or cancel.
        animator.addUpdateListener(
            PDFFlingAnimUpdateListener(
                this,
                distanceX,
                distanceY
            )
        )
        animator.addListener(PdfFlingAnimListenerAdapter(this))
        animator.start()
        mFlingAnim = animator
    }

    /**
     * 在线程中异步的把pdfPage转成bitmap
     */
    private fun submitCreateLoadingPagesTask() {
        // A pending or running render is cancelled with interruption before a new one is queued. A
        // result that still arrives from an old task is dropped by the handler's page-index check
        // if the current page has moved.
        if (mCreateLoadingPagesFuture?.isDone != true) {
            mCreateLoadingPagesFuture?.cancel(true)
        }
        mCreateLoadingPagesFuture = EXECUTOR_SERVICE.submit(PdfPageToBitmapTask(this))
    }

    /**
     * 在线程中异步的把经过缩放移动计算得到的新的PdfPage转为bitmap
     */
    private fun submitCreateScalingPagesTask() {
        // Called after each loading render arrives. It runs only with no finger down; during a
        // gesture the next ACTION_UP or fling end triggers a loading render and so another call
        // here.
        if (mTouchState != TouchState.IDLE) {
            //当前手指正在操作屏幕，不加载经过了缩放的图片,直接用mLoadingBitmaps中经过了最初步缩放的图片。
            return
        }
        if (mCreateScalingPagesFuture?.isDone != true) {
            mCreateScalingPagesFuture?.cancel(true)
        }
        mCreateScalingPagesFuture = EXECUTOR_SERVICE.submit(CreateScalingPageBitmapTask(this))
    }

    /**
     * 清除之前经过缩放移动计算得到的新的PDFPage bitmap
     */
    private fun clearScalingPages() {
        // An in-flight slice render is cancelled so its result cannot bring back slices for an
        // offset that is about to change.
        if (mCreateScalingPagesFuture?.isDone != true) {
            mCreateScalingPagesFuture?.cancel(true)
        }
        mScalingPages.clear()
        invalidate()
    }

    /**
     * Cancel on a finished or never-started animator has no effect; on a running one it fires the
     * listener's onAnimationCancel.
     */
    private fun stopFlingAnimIfNeeded() {
        mFlingAnim?.cancel()
    }

    /**
     * Allowed translate x is [min(width - scale * totalWidth, 0), 0]. Since totalWidth equals the
     * view width, scale 1 gives [0, 0] and no horizontal pan, while scale 2 at width 1080 gives
     * [-1080, 0].
     */
    private fun getCanTranslateXRange(): Range<Float> {
        val lower = min((-(mCanvasScale * mPdfTotalWidth - width)), 0F)
        return Range(lower, 0F)
    }

    /**
     * Example: content 30000 high, view 1920, scale 1 gives [-28080, 0]. Content shorter than the
     * view gives [0, 0], keeping it top-aligned.
     */
    private fun getCanTranslateYRange(): Range<Float> {
        val lower = min((-(mCanvasScale * mPdfTotalHeight - height)), 0F)
        return Range(lower, 0F)
    }

    private fun debug(msg: String, vararg args: Any?) {
        String.format(msg, *args)
    }

    /**
     * Euclidean distance between (x0, y0) and (x1, y1). The y term is promoted to Double, so the
     * sum is taken in Double before the square root.
     */
    private fun distance(x0: Float, x1: Float, y0: Float, y1: Float): Float {
        return sqrt((x0 - x1) * (x0 - x1) + (y0 - y1).toDouble() * (y0 - y1))
            .toFloat()
    }

    /**
     * Memory first, then disk. A disk hit is copied into the memory cache by
     * getLoadingPagesBitmapFromDisk.
     */
    private fun getLoadingPagesBitmapFromCache(pageIndex: Int): Bitmap? {
        val key = getCachedKey(pageIndex)
        //先获取内存，再磁盘
        return getLoadingPagesBitmapFromMemory(key) ?: getLoadingPagesBitmapFromDisk(key)
    }

    private fun getLoadingPagesBitmapFromMemory(key: String): Bitmap? {
        return mLoadingPagesBitmapMemoryCache.get(key)
    }

    /**
     * Any read or decode failure returns null, so the caller renders the page again.
     */
    private fun getLoadingPagesBitmapFromDisk(key: String): Bitmap? {
        try {
            val snapshot = mLoadingPagesBitmapDiskCache.get(key) ?: return null
            try {
                // Decoding goes through the stream's file descriptor. The snapshot is closed in
                // finally even when decoding throws.
                val inputStream = snapshot.getInputStream(0) as FileInputStream
                val fileDescriptor = inputStream.fd
                val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, BitmapFactory.Options())
                if (bitmap != null) {
                    putLoadingPagesBitmapToMemory(key, bitmap)
                }
                return bitmap
            } finally {
                snapshot.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Writes through both levels. The disk write compresses to PNG on the calling render thread.
     */
    private fun putLoadingPagesBitmapToCache(pageIndex: Int, bitmap: Bitmap) {
        val key = getCachedKey(pageIndex)
        putLoadingPagesBitmapToMemory(key, bitmap)
        putLoadingPagesBitmapToDisk(key, bitmap)
    }

    private fun putLoadingPagesBitmapToMemory(key: String, bitmap: Bitmap) {
        mLoadingPagesBitmapMemoryCache.put(key, bitmap)
    }

    private fun putLoadingPagesBitmapToDisk(key: String, bitmap: Bitmap) {
        try {
            // edit returns null while another editor holds the same key. That write is then
            // skipped, and the page stays only in memory.
            val editor = mLoadingPagesBitmapDiskCache.edit(key) ?: return
            try {
                // PNG is lossless, so a page read back from disk matches the rendered bitmap.
                editor.newOutputStream(0).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
                editor.commit()
            } catch (e: Exception) {
                // Abort discards the partial entry so no truncated PNG is committed, then the
                // exception goes to the outer catch.
                editor.abort()
                throw e
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The key combines the document's absolute path with the page index, so the same page of the
     * same path hits the disk cache across sessions and instances.
     */
    private fun getCachedKey(pageIndex: Int): String {
        val cacheKey = try {
            md5("${mPdfName}_$pageIndex")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            "${mPdfName.hashCode() ?: 0}_$pageIndex"
        }
        debug("getCachedKey--pageIndex:$pageIndex--cacheKey:$cacheKey")
        return cacheKey
    }

    /**
     * The digest is read as a positive BigInteger in hex, so leading zero bytes are dropped and
     * the result can be shorter than 32 characters.
     */
    @Throws(NoSuchAlgorithmException::class)
    private fun md5(value: String): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(value.toByteArray(Charsets.UTF_8))
        return BigInteger(1, messageDigest.digest()).toString(16)
    }

    /**
     * 在尺寸确定后计算出所有pdfPage在View中的位置矩形。
     */
    private class InitPdfFramesTask(pdfView: YZPdfScrollviewView) : Runnable {
        private val mWeakReference = WeakReference(pdfView)
        /**
         * Runs on the pool after a measure pass. It reads measuredWidth and the padding here, so
         * frames reflect the size at the time the task runs.
         */
        override fun run() {
            val pdfView = mWeakReference.get() ?: return
            // Without a renderer the task ends here, and no frames are posted.
            val pdfRenderer = pdfView.mPdfRenderer ?: throw NullPointerException("pdfRenderer is null!")
            val pages: MutableList<PageRect> = mutableListOf()
            // The usable width is the padded width minus one divider on each side. Example: width
            // 1080, no padding, divider 10.5 leave 1059.
            val pageLeft = pdfView.paddingLeft + pdfView.mDividerHeight
            val pageRight = pdfView.measuredWidth - pdfView.paddingRight - pdfView.mDividerHeight
            val pagesCount = pdfRenderer.pageCount
            var prePageRectBottom = 0f
            for (i in 0 until pagesCount) {
                // PdfRenderer allows only one open page at a time, so the page is opened and closed
                // under its lock, as the render tasks do.
                val (pageWidth, pageHeight) = synchronized(pdfRenderer) {
                    val page = pdfRenderer.openPage(i)
                    val size = page.width to page.height
                    page.close()
                    size
                }
                // Fits the page width to the usable width. A 612 x 792 point page at 1059 gives
                // scale about 1.730 and height about 1370.6.
                val scale = (pageRight - pageLeft) / pageWidth
                val scaledPageHeight = pageHeight * scale
                // A divider gap is added before every page except the first, so frames start at 0
                // and the last frame's bottom is the total content height.
                if (i != 0) {
                    prePageRectBottom += pdfView.mDividerHeight
                }
                val rectF =
                    RectF(
                        pageLeft,
                        prePageRectBottom,
                        pageRight,
                        prePageRectBottom + scaledPageHeight
                    )
                prePageRectBottom = rectF.bottom
                pages += PageRect(
                    scale,
                    rectF
                )
            }
            // The frames go back through the main-thread handler, which is the only place
            // mPagePlaceHolders is replaced.
            val message = Message()
            message.what = PDFHandler.MESSAGE_INIT_PDF_PLACE_HOLDER
            message.data.putParcelableArrayList("list", pages as java.util.ArrayList<out Parcelable>)
            pdfView.mPDFHandler.sendMessage(message)
        }
    }

    /**
     * 用于显示pdfPage的占位矩形
     */
    class PageRect(val fillWidthScale: Float = 1F, val fillWidthRect: RectF) : Parcelable {
        /**
         * Reads the fields in the same order writeToParcel writes them. A missing rect becomes an
         * empty RectF.
         */
        constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readParcelable(RectF::class.java.classLoader) ?: RectF()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(fillWidthScale)
            parcel.writeParcelable(fillWidthRect, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PageRect> {
            override fun createFromParcel(parcel: Parcel): PageRect {
                return PageRect(parcel)
            }

            override fun newArray(size: Int): Array<PageRect?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 用于绘制pdfPage的矩形位置和实际的图片
     */
    data class DrawingPage(
        val pageRect: PageRect?,
        val bitmap: Bitmap?,
        val pageIndex: Int
    ) : Parcelable {
        /**
         * Field order must match writeToParcel: rect, bitmap, then index.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(PageRect::class.java.classLoader),
            parcel.readParcelable(Bitmap::class.java.classLoader),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(pageRect, flags)
            parcel.writeParcelable(bitmap, flags)
            parcel.writeInt(pageIndex)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DrawingPage> {
            override fun createFromParcel(parcel: Parcel): DrawingPage {
                return DrawingPage(parcel)
            }

            override fun newArray(size: Int): Array<DrawingPage?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * 下载pdf
     */
    class PdfDownloadTask(pdfView: YZPdfScrollviewView, private val fileUrl: String, private val filePath: String) : Runnable {
        private val mWeakReference = WeakReference(pdfView)
        /**
         * Downloads the whole body into memory, then writes it to filePath in one go. Any
         * exception, including an HTTP error while opening the stream, is printed and nothing is
         * posted, so the view keeps what it shows.
         */
        override fun run() {
            val pdfView = mWeakReference.get() ?: return

            try {
                val url = URL(fileUrl)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    // The buffer grows to the full file size before anything is written to disk.
                    val outputStream = ByteArrayOutputStream()
                    connection.inputStream.use { inputStream ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        bytesRead = inputStream.read(buffer)
                        while (bytesRead != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                            bytesRead = inputStream.read(buffer)
                        }
                    }
                    outputStream.close()

                    val file = File(filePath)
                    FileOutputStream(file).use { fileOutputStream ->
                        fileOutputStream.write(outputStream.toByteArray())
                    }
                    // The success message carries the path, and the handler opens it on the main
                    // thread.
                    val message = Message()
                    message.what = PDFHandler.MESSAGE_PDF_DOWNLOAD_SUCCESS
                    message.obj = filePath
                    pdfView.mPDFHandler.sendMessage(message)
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 用于渲染pdf
     */
    private class PdfPageToBitmapTask(pdfView: YZPdfScrollviewView) : Runnable {
        private val mWeakReference = WeakReference(pdfView)
        /**
         * Renders pages startIndex..endIndex around the page that is current when the task starts.
         * Cached bitmaps are used where present, and the list is posted tagged with that page
         * index.
         */
        override fun run() {
            val pdfView = mWeakReference.get() ?: return
            val drawingPages = mutableListOf<DrawingPage>()
            val pdfRenderer = pdfView.mPdfRenderer ?: return
            val pageRects = pdfView.mPagePlaceHolders
            //currentPageIndex左右2页固定缓存，提前渲染当前页面左右2页，缓存bitmap也应当为5
            val currentPageIndex = pdfView.mCurrentPageIndex
            // Example: limit 2, current page 7 of 9 gives 5..8, and current page 0 gives 0..2.
            // With no frames lastIndex is -1, the range is empty, and the empty list posted is
            // ignored by the handler.
            val startIndex = max(0, currentPageIndex - pdfView.mOffscreenPageLimit)
            val endIndex = min(currentPageIndex + pdfView.mOffscreenPageLimit, pageRects.lastIndex)

            for (index in startIndex..endIndex) {
                val pageRectF = pageRects[index]
                val scaledRectF = pageRectF.fillWidthRect
                // Cache keys depend on the path and index, not on frame size, so after a
                // re-measure a cached bitmap keeps its earlier pixel size.
                var pdfBitmap: Bitmap? = pdfView.getLoadingPagesBitmapFromCache(index)
                if (pdfBitmap == null) {
                    //缓存不存在，重新渲染
                    // PdfRenderer allows only one open page at a time, so pages are opened under
                    // its lock.
                    pdfBitmap = synchronized(pdfRenderer) {
                        val page = pdfRenderer.openPage(index)
                        // Dividing the frame by fillWidthScale recovers the page size in PDF
                        // points, so the bitmap is rendered at 1 pixel per point.
                        val bitmap =
                            Bitmap.createBitmap(
                                (scaledRectF.width() / pageRectF.fillWidthScale).toInt(),
                                (scaledRectF.height() / pageRectF.fillWidthScale).toInt(),
                                Bitmap.Config.ARGB_8888
                            )
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        page.close()
                        bitmap
                    }
                    // Caching happens outside the renderer lock, so PNG compression does not block
                    // other threads from opening pages.
                    pdfView.putLoadingPagesBitmapToCache(index, pdfBitmap)
                }
                drawingPages.add(
                    DrawingPage(
                        pageRectF,
                        pdfBitmap,
                        index
                    )
                )
            }
            // The index tag lets the handler drop this result if the user has moved to another
            // page meanwhile.
            val message = Message()
            message.what = PDFHandler.MESSAGE_CREATE_LOADING_PDF_BITMAP
            message.data.putInt("index", currentPageIndex)
            message.data.putParcelableArrayList("list", drawingPages as java.util.ArrayList<out Parcelable>)
            pdfView.mPDFHandler.sendMessage(message)
        }
    }

    /**
     * Renders, at the current zoom and pan, only the visible part of each visible page, as bitmaps
     * laid out in view pixels. The results are drawn over the fill-width bitmaps until the next
     * touch.
     */
    private class CreateScalingPageBitmapTask(pdfView: YZPdfScrollviewView) :
        Runnable {
        private val mWeakReference = WeakReference(pdfView)
        override fun run() {
            val pdfView = mWeakReference.get() ?: return
            val pdfRenderer = pdfView.mPdfRenderer ?: return
            val pagePlaceHolders = pdfView.mPagePlaceHolders
            val currentPageIndex = pdfView.mCurrentPageIndex
            // Translate is never positive, so |translateY| is the scrolled distance from the top
            // in scaled content units.
            val currentTranslateY = pdfView.mCanvasTranslate.y
            val currentPageTop =
                pagePlaceHolders[currentPageIndex].fillWidthRect.top
            pdfView.debug("CreateScalingPageBitmapTask--currentTranslateY:$currentTranslateY-currentPageTop:$currentPageTop")
            val list: MutableList<DrawingPage> = mutableListOf()

            //查找在可见区域内的页码范围
            var startIndex = 0
            // Walks up from the current page to the first page whose scaled bottom is above the
            // visible top. The first visible page is the one after it, or page 0 if none is found.
            for (loop in currentPageIndex downTo 0) {
                if (pagePlaceHolders[loop].fillWidthRect.bottom * pdfView.mCanvasScale < kotlin.math.abs(
                        currentTranslateY
                    )
                ) {
                    //该页已在可见区域上方
                    startIndex = loop + 1
                    break
                }
            }
            // Walks down to the first page whose scaled top is below the visible bottom. The last
            // visible page is the one before it, or the last page if none is found.
            var endIndex = pagePlaceHolders.lastIndex
                for (loop in startIndex..pagePlaceHolders.lastIndex) {
                    if (pagePlaceHolders[loop].fillWidthRect.top * pdfView.mCanvasScale >
                        (kotlin.math.abs(currentTranslateY) + pdfView.measuredHeight - pdfView.paddingTop - pdfView.paddingBottom)
                    ) {
                        //该页已在可见区域下方
                        endIndex = loop - 1
                        break
                    }
                }
            for (loop in startIndex..endIndex) {
                val pageData = pagePlaceHolders[loop]
                val fillWidthRect = pageData.fillWidthRect
                // minY and maxY are the page's visible span in view pixels, clipped to the padded
                // view height. Example: top 1510.5, bottom 3010.5, scale 1, translate -2000 and
                // view 1920 give 0 to 1010.5.
                val minY =
                    max(
                        fillWidthRect.top * pdfView.mCanvasScale - kotlin.math.abs(
                            currentTranslateY
                        ), 0f)
                val maxY =
                    min(
                        fillWidthRect.bottom * pdfView.mCanvasScale - kotlin.math.abs(
                            currentTranslateY
                        ),
                        (pdfView.measuredHeight - pdfView.paddingTop - pdfView.paddingBottom).toFloat()
                    )
                // Skips pages with no visible height; such a page would otherwise need a bitmap of
                // zero or negative height.
                if (maxY <= minY) {
                    continue
                }
                // The slice spans the padded view width. drawScalingPages draws it at (0, minY).
                val rectF = RectF(
                    0f, minY, (pdfView.measuredWidth - pdfView.paddingLeft - pdfView.paddingRight).toFloat(),
                    maxY
                )
                val pageBitmap = Bitmap.createBitmap(rectF.width().toInt(), rectF.height().toInt(), Bitmap.Config.ARGB_8888)
                val matrix = Matrix()
                // Maps PDF points straight to view pixels: page points times fillWidthScale give
                // content units, and times mCanvasScale give pixels.
                val scale = pageData.fillWidthScale * pdfView.mCanvasScale
                matrix.postScale(scale, scale)
                // x puts the page's left edge where the transform draws it. y is 0 when the page
                // starts below the view top, so the slice begins at the page top; otherwise it is
                // the negative amount of page above the view, here -489.5.
                matrix.postTranslate(
                        pdfView.mCanvasTranslate.x + (pdfView.paddingLeft + pdfView.mDividerHeight) * pdfView.mCanvasScale,
                        min(
                            fillWidthRect.top * pdfView.mCanvasScale + currentTranslateY, 0F
                        )
                    )
                synchronized(pdfRenderer) {
                    val page = pdfRenderer.openPage(loop)
                    page.render(
                        pageBitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                    page.close()
                }
                list.add(
                    DrawingPage(
                        PageRect(
                            fillWidthRect = rectF
                        ), pageBitmap, loop
                    )
                )
            }
            // Tagged with the page index read at the start, like the loading render, so a result
            // for a page that is no longer current is dropped.
            val message = Message()
            message.what = PDFHandler.MESSAGE_CREATE_SCALED_BITMAP
            message.data.putInt("index", currentPageIndex)
            message.data.putParcelableArrayList("list", list as java.util.ArrayList<out Parcelable>)
            pdfView.mPDFHandler.sendMessage(message)
        }
    }

    private class PdfFlingAnimListenerAdapter(pdfView: YZPdfScrollviewView) :
        AnimatorListenerAdapter() {
        private val mWeakReference = WeakReference(pdfView)
        /**
         * End and cancel both schedule a render. A fling stopped by a new touch therefore still
         * loads the pages where it stopped.
         */
        override fun onAnimationCancel(animation: Animator) {
            preLoadPdf()
        }

        override fun onAnimationEnd(animation: Animator) {
            preLoadPdf()
        }

        private fun preLoadPdf() {
            val pdfView = mWeakReference.get() ?: return
            pdfView.submitCreateLoadingPagesTask()
        }
    }

    /**
     * Runs on the main looper, so every change it makes to the view's lists and transform happens
     * on the UI thread. It holds the view weakly and ignores messages once the view is gone.
     */
    private class PDFHandler(pdfView: YZPdfScrollviewView, private val mIsVertical: Boolean) :
        Handler(Looper.getMainLooper()) {
        private val mWeakReference = WeakReference(pdfView)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val pdfView = mWeakReference.get() ?: return
            when (msg.what) {
                // showPdfFromPath clears the frame future and requests a layout itself, so frames
                // are rebuilt after the next measure.
                MESSAGE_PDF_DOWNLOAD_SUCCESS -> {
                    pdfView.requestLayout()
                    val path = msg.obj as String
                    pdfView.showPdfFromPath(path, mIsVertical)
                }
                // A new frame list resets the view: old bitmaps and slices are dropped, any fling
                // stops, and the offset returns to the top of page 0. Rendering then starts and
                // listeners hear of page 0.
                MESSAGE_INIT_PDF_PLACE_HOLDER -> {
                    pdfView.debug("handleMessage-MESSAGE_INIT_PDF_PLACE_HOLDER")
                    val pageRects =
                        msg.data.getParcelableArrayList<PageRect>("list")
                    if (pageRects.isNullOrEmpty()) {
                        return
                    }
                    // The total height comes from the frames, but the width is the view's width
                    // when the message is handled, not the width the task measured.
                    pdfView.mPdfTotalHeight = pageRects.last().fillWidthRect.bottom
                    pdfView.mPdfTotalWidth = pdfView.width.toFloat()
                    pdfView.mPagePlaceHolders.clear()
                    pdfView.mLoadingPages.clear()
                    pdfView.clearScalingPages()
                    pdfView.mCurrentPageIndex = 0
                    pdfView.stopFlingAnimIfNeeded()
                    pdfView.mCanvasTranslate.set(0f, 0f)
                    pdfView.mPagePlaceHolders.addAll(pageRects)
                    pdfView.invalidate()
                    pdfView.submitCreateLoadingPagesTask()
                    pdfView.mOnPageChangedListener?.onPageChanged(
                        pdfView.mCurrentPageIndex,
                        pageRects.size
                    )
                    pdfView.initWatermarkDestRect()
                }
                MESSAGE_CREATE_LOADING_PDF_BITMAP -> {
                    pdfView.debug("handleMessage-MESSAGE_CREATE_LOADING_PDF_BITMAP-currentPageIndex:${pdfView.mCurrentPageIndex}")
                    val index = msg.data.getInt("index")
                    val drawingPages =
                        msg.data.getParcelableArrayList<DrawingPage>("list")
                    // index is the page that was current when the task read mCurrentPageIndex.
                    if (pdfView.mCurrentPageIndex != index) {
                        //如果当前显示的页面不是消息中的页面，则舍弃绘制结果
                        return
                    }
                    if (drawingPages.isNullOrEmpty()) {
                        return
                    }
                    pdfView.mLoadingPages.clear()
                    pdfView.mLoadingPages.addAll(drawingPages)
                    pdfView.invalidate()
                    // A zoomed slice render follows each accepted page render, but only if no
                    // finger is down.
                    pdfView.submitCreateScalingPagesTask()
                }
                MESSAGE_CREATE_SCALED_BITMAP -> {
                    val index = msg.data.getInt("index")
                    val drawingPages =
                        msg.data.getParcelableArrayList<DrawingPage>("list")
                    if (pdfView.mCurrentPageIndex != index) {
                        //如果当前显示的页面不是消息中的页面，则舍弃绘制结果
                        return
                    }
                    if (drawingPages.isNullOrEmpty()) {
                        return
                    }
                    // The slice list is replaced as a whole, so slices from an earlier offset
                    // never mix with new ones.
                    pdfView.mScalingPages.clear()
                    pdfView.mScalingPages.addAll(drawingPages)
                    pdfView.invalidate()
                }
            }
        }

        /**
         * Values of msg.what understood by handleMessage; any other value is ignored.
         */
        companion object {
            const val MESSAGE_INIT_PDF_PLACE_HOLDER = 0x01
            const val MESSAGE_CREATE_LOADING_PDF_BITMAP = 0x02
            const val MESSAGE_CREATE_SCALED_BITMAP = 0x03
            const val MESSAGE_PDF_DOWNLOAD_SUCCESS = 0x04
        }
    }

    /**
     * SINGLE_POINTER is set on the first finger, MULTI_POINTER on any extra finger, and IDLE on
     * the final release. Slice rendering runs only in IDLE.
     */
    private enum class TouchState {
        SINGLE_POINTER, MULTI_POINTER, IDLE
    }

    /**
     * Turns detector callbacks into panning, flings and clicks on the view.
     */
    private class OnPDFGestureListener(pdfView: YZPdfScrollviewView) :
        GestureDetector.SimpleOnGestureListener() {
        private val mPdfViewWR = WeakReference(pdfView)
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mPdfViewWR.get()?.performClick()
            return true
        }

        /**
         * The detector's distances are the previous position minus the current one, so they are
         * subtracted from the translate. Both axes are then clamped to their ranges.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val pdfView = mPdfViewWR.get() ?: return false
            val canTranslateXRange = pdfView.getCanTranslateXRange()
            val canTranslateYRange = pdfView.getCanTranslateYRange()
            var translateXNew = pdfView.mCanvasTranslate.x - distanceX
            var translateYNew = pdfView.mCanvasTranslate.y - distanceY
            translateXNew = if (canTranslateXRange.contains(translateXNew)) {
                translateXNew
            } else {
                if (translateXNew > canTranslateXRange.upper) {
                    canTranslateXRange.upper
                } else {
                    canTranslateXRange.lower
                }
            }
            translateYNew = if (canTranslateYRange.contains(translateYNew)) {
                translateYNew
            } else {
                if (translateYNew > canTranslateYRange.upper) {
                    canTranslateYRange.upper
                } else {
                    canTranslateYRange.lower
                }
            }
            // Listeners receive the clamped translate y, which is never positive.
            pdfView.mOnPageScrollListener?.onPageScroll(translateYNew)
            pdfView.mCanvasTranslate.set(
                translateXNew,
                translateYNew
            )
            pdfView.invalidate()
            pdfView.calculateCurrentPageIndex()
            pdfView.debug("onScroll-distanceX:$distanceX-distanceY:$distanceY")
            // Returning false makes onTouchEvent also pass drag moves to View.onTouchEvent.
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val pdfView = mPdfViewWR
                    .get() ?: return false
            mPdfViewWR.get()?.debug("onFling-velocityX:$velocityX-velocityY:$velocityY")
            // A fling needs more than 100 px of travel on either axis and more than 500 px/s of
            // speed on either axis. Otherwise the default handling applies and ACTION_UP submits
            // the render itself.
            if (e1 != null && e2 != null && (abs(e1.x - e2.x) > 100f || abs(e1.y - e2.y) > 100f)) {
                if (abs(velocityX) > 500 || abs(
                        velocityY
                    ) > 500
                ) {
                    val canTranslateXRange = pdfView.getCanTranslateXRange()
                    val canTranslateYRange = pdfView.getCanTranslateYRange()
                    // The fling travels three quarters of the release velocity in pixels, then is
                    // clamped. Example: translate y -1000 and velocity -4000 give target -4000, a
                    // distance of -3000 and a 600 ms animation.
                    val factor = 0.75f
                    var flingDistanceX = pdfView.mCanvasTranslate.x + velocityX * factor
                    var flingDistanceY = pdfView.mCanvasTranslate.y + velocityY * factor
                    flingDistanceX = if (canTranslateXRange.contains(flingDistanceX)) {
                        flingDistanceX
                    } else {
                        if (flingDistanceX > canTranslateXRange.upper) {
                            canTranslateXRange.upper
                        } else {
                            canTranslateXRange.lower
                        }
                    }
                    flingDistanceY = if (canTranslateYRange.contains(flingDistanceY)) {
                        flingDistanceY
                    } else {
                        if (flingDistanceY > canTranslateYRange.upper) {
                            canTranslateYRange.upper
                        } else {
                            canTranslateYRange.lower
                        }
                    }
                    // Passes distances, not targets. The update listener adds them to the
                    // translate it captures when it is created.
                    pdfView.startFlingAnim(
                        flingDistanceX - pdfView.mCanvasTranslate.x,
                        flingDistanceY - pdfView.mCanvasTranslate.y
                    )
                    return true
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    private class PDFFlingAnimUpdateListener(
        pdfView: YZPdfScrollviewView,
        private val distanceX: Float,
        private val distanceY: Float
    ) : ValueAnimator.AnimatorUpdateListener {
        private val mWeakReference = WeakReference(pdfView)
        /**
         * Captured when the listener is created, in startFlingAnim, so each frame sets translate =
         * start + distance * fraction instead of adding to the last frame.
         */
        private val lastCanvasTranslate = PointF(
            pdfView
                .mCanvasTranslate.x, pdfView
                .mCanvasTranslate.y
        )

        /**
         * Every frame drops the zoomed slices, because they match only the offset they were
         * rendered at.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val pdfView = mWeakReference.get() ?: return
            pdfView.clearScalingPages()
            val value = animation.animatedValue
                    as Float
            pdfView.mCanvasTranslate.x = lastCanvasTranslate.x + distanceX * value
            pdfView.mCanvasTranslate.y = lastCanvasTranslate.y + distanceY * value
            pdfView.invalidate()
            pdfView.calculateCurrentPageIndex()
        }

    }

    /**
     * Called with a zero-based page index and the page count: once with page 0 when frames arrive,
     * then whenever the current page changes.
     */
    interface OnPageChangedListener {
        fun onPageChanged(currentPageIndex: Int, totalPageCount: Int)
    }

    /**
     * Called once from onDraw, on the first draw that has page frames.
     */
    interface OnPageFinishedListener {
        fun onPageFinishedListener()
    }

    /**
     * onPageScroll gets the clamped translate y during drags. onPageScrollFinish is called on
     * every final finger release, whether the gesture was a drag, tap or pinch.
     */
    interface OnPageScrollListener {
        fun onPageScroll(y: Float)
        fun onPageScrollFinish()
    }
}
