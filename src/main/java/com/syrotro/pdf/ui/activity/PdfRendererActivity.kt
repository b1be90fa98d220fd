/*
 * Displays a local PDF in one of two reading modes and drives the title bar, bottom bar and a
 * ViewPager2 strip of page previews around it. mIsBiggerView holds the mode: 1 scrolls vertically
 * with the bars shown, and 2 swipes page by page with the bars hidden and pdfTips visible. Page
 * callbacks from the PDF view update mIndex, pdfTips and the preview strip, and selecting a
 * preview jumps the view to that page. Toolbar actions are posted as EventBus MessageEvents.
 * Background Runnables render page data through PdfboxRendererUtil into PdfDataBase, and the
 * adapter is then filled from the database on the UI thread.
 */
package com.syrotro.pdf.ui.activity

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.BaseSetting
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.beldelix.FileCanDoUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZScreenTool
import cn.beldelix.YZToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syrotro.pdf.R
import com.syrotro.pdf.databinding.ActivityPdfRendererBinding
import com.syrotro.pdf.db.PdfDataBase
import com.syrotro.pdf.ium.pdfium.listener.OnPageChangeListener
import com.syrotro.pdf.ium.pdfium.listener.OnPageScrollListener
import com.syrotro.pdf.ium.pdfium.scroll.DefaultScrollHandle
import com.syrotro.pdf.ium.pdfium.util.FitPolicy
import com.syrotro.pdf.model.PdfLoadingData
import com.syrotro.pdf.model.PdfParagraphData
import com.syrotro.pdf.model.PdfPopData
import com.syrotro.pdf.model.PdfPreviewData
import com.syrotro.pdf.ui.adapter.PdfViewPagerAdapter
import com.syrotro.pdf.ui.viewmodel.PdfViewModel
import com.syrotro.pdf.ui.widget.PdfFileToolPop
import com.syrotro.pdf.util.PdfboxRendererUtil
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the PDF view's page-change and page-scroll listeners, so that loading with
 * onPageChange(this) and onPageScroll(this) routes onPageChanged, onPageScrolled and
 * onPageFinished back into this activity.
 */
class PdfRendererActivity : BaseActivity<ActivityPdfRendererBinding>(), OnPageChangeListener,
    OnPageScrollListener {

    private val mViewModel: PdfViewModel by viewModel()
    /**
     * Holds the bar fade animation; changeSettingView cancels the previous instance before
     * creating a new one, so at most one animation is driven from here at a time.
     */
    private var mQrCodeCountDownTimer: QrCodeCountDownTimer? = null
    private lateinit var mAdapter: PdfViewPagerAdapter
    private lateinit var mPdfFileToolPop: PdfFileToolPop
    /**
     * Path of the PDF from the "downPath" extra. Every load, reload and the print event reads it,
     * and the !! uses throw if the extra is absent.
     */
    private var mDownPath: String? = null

    /**
     * Zero-based page currently shown. It is updated by onPageChanged and by pager selection, and
     * onDestroy copies it into mLastIndex.
     */
    private var mIndex = 0

    /**
     * These fields are companion-level, so they outlive one activity instance and survive
     * recreation after the orientation toggle. The nested PdfLoadingThread and
     * PdfViewLoadingThread classes have no outer instance and read them directly.
     */
    companion object{

        /**
         * Page count reported by the PDF view, or the rendered list size after a fresh render.
         * startPdfViewLoadingThread uses it to decide whether stored previews are complete.
         */
        var mListSize = 0
        /**
         * setBiggerData stops appending at the end once the last adapter entry's page2 + 1 equals
         * this value; initData resets it to 0.
         */
        var mListSize2 = 0
        /**
         * Page to reopen at. onDestroy writes it, and initData and PdfLoadingThread read it.
         */
        var mLastIndex = 0
        /**
         * True when the requested orientation is portrait. It selects the fit policy and which
         * display dimensions the background renderers receive.
         */
        var mIsVertical: Boolean = true
        var mFileFrom: String? = null
        var mFileInfo: FileInfo? = null
        /**
         * Reading mode: 1 is vertical scrolling with bars shown, 2 is horizontal page snapping
         * with bars hidden. Other values reach neither branch in initData.
         */
        var mIsBiggerView: Int = 1

    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfRendererBinding {
        return ActivityPdfRendererBinding.inflate(layoutInflater)
    }

    /**
     * Resets the shared state on a fresh open, reads the intent extras, sets up the title and
     * share button, and loads the PDF at mIndex. It then loads the PDF again with the settings of
     * the current mode.
     */
    override fun initData() {
        //如果是重新打开预览页面
        val lastActivity = YZActivityUtil.getActivityStack().get(YZActivityUtil.getActivityStack().size-2) as Activity
        if (lastActivity.toString().contains("PdfLoadingActivity")){
            mLastIndex = 0
            mListSize = 0
            mListSize2 = 0
            mIsBiggerView = 1     //默认每次重新进入都是竖屏
        }
        mIndex = mLastIndex
        // Read after any orientation toggle, so a recreated activity picks up the new orientation
        // here.
        mIsVertical = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val downName=intent.getStringExtra("downName")
        mDownPath=intent.getStringExtra("downPath")
        mFileFrom = intent.getStringExtra("fileFrom")
        // The cast is to a nullable type, so a missing extra leaves null, and the later
        // mFileInfo!! uses in listeners and threads throw.
        mFileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?

        if (!FileCanDoUtil.isShare(mFileFrom, mFileInfo)){
            // When FileCanDoUtil.isShare rejects this source and file, the share button is dimmed
            // to 60% and stops taking clicks.
            mBinding!!.llPdfShare.alpha = 0.6f
            mBinding!!.llPdfShare.isEnabled = false
        }

        mPdfFileToolPop = PdfFileToolPop(mContext)
        mBinding!!.yzTitleView.setText(downName)

        // Shortens the title to 12 characters plus "...". For example, a 20-character name keeps
        // its first 12 characters; a name of 12 or fewer is left whole. This overwrites the full
        // name set just above, and a missing downName throws here.
        var strings = downName!!
        if (strings.length > 12){
            strings = strings.substring(0,12)
            strings += "..."
        }
        mBinding!!.yzTitleView.setText(strings)

        // First load in vertical mode: fit to width in portrait and to height in landscape, with
        // 10 spacing between pages.
        mBinding!!.pdfView.fromFile(File(mDownPath!!))
            .defaultPage(mIndex)
            .swipeHorizontal(false)
            .onPageChange(this)
            .enableAnnotationRendering(true)
            .onPageScroll(this)
            .scrollHandle(DefaultScrollHandle(this))
            .enableDoubletap(true)
            .pageFling(false)
            .spacing(10)
            .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.HEIGHT).load()
        changeStatusBarUI(true)
        mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_light))
        // The adapter starts empty. setBiggerData or startPdfViewLoadingThread fills it, and the
        // pager callbacks index into its data.
        mAdapter = PdfViewPagerAdapter()
        mBinding!!.pdfPager.adapter = mAdapter

        // Mode 2 reload: horizontal swipes with fling and snap, no double tap, and fit to both
        // dimensions in landscape. The bars are collapsed to 1 px and the background is white.
        if(mIsBiggerView == 2){
            mIsBiggerView = 2
            mBinding!!.pdfView.fromFile(File(mDownPath!!))
                .defaultPage(mIndex)
                .swipeHorizontal(true)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onPageScroll(this)
                .scrollHandle(DefaultScrollHandle(this))
                .enableDoubletap(false)
                .pageFling(true)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.BOTH).load()
            changeStatusBarUI(false)
            mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }else if(mIsBiggerView == 1){
            mIsBiggerView = 1
            mBinding!!.pdfView.fromFile(File(mDownPath!!))
                .defaultPage(mIndex)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onPageScroll(this)
                .scrollHandle(DefaultScrollHandle(this))
                .enableDoubletap(true)
                .pageFling(false)
                .spacing(10)
                .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.HEIGHT).load()
            changeStatusBarUI(true)
            mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_light))
        }
    }

    /**
     * Uses mAdapter and mPdfFileToolPop, both lateinit and assigned in initData, so initData must
     * already have run or these accesses throw.
     */
    override fun initEvent() {
        mBinding!!.yzTitleView.setRightBarClickListener {
            // Marks the file as previewed, then posts OPEN_PDF_POP_WINDOW with the context, path,
            // file and source; a missing fileFrom extra throws at mFileFrom!!.
            mFileInfo!!.isPreview = true
            EventBus.getDefault().post(
                MessageEvent(
                    "OPEN_PDF_POP_WINDOW",
                    mContext,
                    mDownPath,
                    mFileInfo!!,
                    mFileFrom!!
                )
            )
        }

        mBinding!!.yzTitleView.setRightMOreBarClickListener {
            // Flips between portrait and landscape. The companion fields keep the page and mode,
            // and initData derives mIsVertical from the new orientation.
            requestedOrientation =
                if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A tap on the PDF view or on a preview item starts a 150 ms fade, whose direction
        // changeSettingView chooses from the bottom bar's current alpha.
        mBinding!!.pdfView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                changeSettingView(1, false)
            }
        })

        mAdapter.setOnItemClickListener(object :OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                changeSettingView(1, false)
            }
        })

        // Toggles the mode and reloads the document at mIndex with that mode's settings. pdfTips
        // is shown only in mode 2, and a toast announces the switch.
        mBinding!!.llPageBigger.setOnClickListener {
            if(mIsBiggerView == 1){
                mIsBiggerView = 2   //切换为九宫格样式
                mBinding!!.pdfTips.visibility = View.VISIBLE
                YZToastUtil.showAgain(mContext, "进入适应手机", R.mipmap.ic_pdf_bigger)
                mBinding!!.pdfView.fromFile(File(mDownPath!!))
                    .defaultPage(mIndex)
                    .swipeHorizontal(true)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onPageScroll(this)
                    .scrollHandle(DefaultScrollHandle(mContext))
                    .enableDoubletap(false)
                    .pageFling(true)
                    .pageSnap(true)
                    .autoSpacing(true)
                    .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.BOTH).load()
                changeStatusBarUI(false)
                mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            }else{
                mIsBiggerView = 1   //切换为沉浸样式
                mBinding!!.pdfTips.visibility = View.GONE
                YZToastUtil.showAgain(mContext, "退出适应手机", R.mipmap.ic_pdf_bigger)
                mBinding!!.pdfView.fromFile(File(mDownPath!!))
                    .defaultPage(mIndex)
                    .swipeHorizontal(false)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onPageScroll(this)
                    .scrollHandle(DefaultScrollHandle(mContext))
                    .enableDoubletap(true)
                    .pageFling(false)
                    .spacing(10)
                    .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.HEIGHT).load()
                changeStatusBarUI(true)
                mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_light))
            }
        }

        mBinding!!.pdfPager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback() {
            // setBiggerData runs first so the list is extended around the selection. The selected
            // item's page then becomes mIndex, the PDF view jumps there, and pdfTips redraws with
            // it.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                setBiggerData()
                mIndex = mAdapter.data[position].page
                mBinding!!.pdfView.jumpTo(mIndex)
                mBinding!!.pdfTips.mPosition = mIndex
                mBinding!!.pdfTips.invalidate()
            }
        })

        mBinding!!.llPdfPrint.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // Sends only the file path; the print itself is left to the receiver of PRINT_PDF.
                EventBus.getDefault().post(MessageEvent("PRINT_PDF", mDownPath!!))
            }
        })

        mBinding!!.llPdfHandle.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // Both menus are rebuilt on every click, one for conversions and one for edits,
                // and handed to the pop before it is shown above the bottom bar.
                val pdfTurnContent: MutableList<PdfPopData> = ArrayList()
                val pdfHandlerContent: MutableList<PdfPopData> = ArrayList()
                //PDF转X
                pdfTurnContent.add(PdfPopData("PDF转Word",R.mipmap.ic_p_w,36,1,1,"pdf"))
                pdfTurnContent.add(PdfPopData("PDF转Excel",R.mipmap.ic_p_e,81,5,2,"pdf"))
                pdfTurnContent.add(PdfPopData("PDF转PPT",R.mipmap.ic_p_ppt,80,3,3,"pdf"))
                pdfTurnContent.add(PdfPopData("PDF转图片",R.mipmap.ic_p_pic,9,7,4,"pdf"))
                pdfTurnContent.add(PdfPopData("PDF转长图",R.mipmap.ic_p_l_pic,77,17,8,"pdf,word,ppt"))
                pdfTurnContent.add(PdfPopData("PDF转Html",R.mipmap.ic_p_h,14,8,5,"pdf"))
                //PDF处理
                pdfHandlerContent.add(PdfPopData("PDF合并",R.mipmap.ic_p_merge,31,11,9,"pdf"))
                pdfHandlerContent.add(PdfPopData("PDF拆分",R.mipmap.ic_p_split,82,12,10,"pdf"))
                pdfHandlerContent.add(PdfPopData("PDF加密",R.mipmap.ic_p_encraypt,79,19,11,"pdf"))
                pdfHandlerContent.add(PdfPopData("PDF解密",R.mipmap.ic_p_decrypt,78,18,12,"pdf"))
                pdfHandlerContent.add(PdfPopData("PDF插入页面",R.mipmap.ic_p_insert,76,16,13,"pdf"))
                pdfHandlerContent.add(PdfPopData("PDF加水印",R.mipmap.ic_p_watermark,34,9,14,"pdf"))
                mPdfFileToolPop.initData(pdfTurnContent, pdfHandlerContent)
                mPdfFileToolPop.show(mBinding!!.llBottom)
            }
        })

        mBinding!!.llPdfShare.setOnClickListener(object :OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // As with the pop-window event, isPreview is set on the shared FileInfo before it
                // is posted with its source.
                mFileInfo!!.isPreview = true
                EventBus.getDefault().post(MessageEvent("GOTO_PDF_SHARE", mFileInfo!!, mFileFrom))
            }
        })

        mPdfFileToolPop.setPdfTurnListener { adapter, view, position ->
            val data = mPdfFileToolPop.getPdfTurnAdapter().get(position) as PdfPopData
            // The file id is copied into the item only when isPdfToFile is true. The item is then
            // sent as JSON in a GOTO_PDF event and the pop is closed.
            if((mPdfFileToolPop.getPdfTurnAdapter().get(position) as PdfPopData).isPdfToFile)
                data.fileId = mFileInfo!!.fileId
            EventBus.getDefault().post(MessageEvent("GOTO_PDF", YZConvertUtil.toJson(data)))
            mPdfFileToolPop.dismiss()
        }

        mPdfFileToolPop.setPdfHandlerListener { adapter, view, position ->
            val data = mPdfFileToolPop.getPdfHandlerAdapter().get(position) as PdfPopData
            // Same handling as the conversion list, applied to the edit list's adapter.
            if((mPdfFileToolPop.getPdfHandlerAdapter().get(position) as PdfPopData).isPdfToFile)
                data.fileId = mFileInfo!!.fileId
            EventBus.getDefault().post(MessageEvent("GOTO_PDF", YZConvertUtil.toJson(data)))
            mPdfFileToolPop.dismiss()
        }

    }

    /**
     * Called by the PDF view with the new zero-based page and the page count. Both are recorded,
     * pdfTips redraws with them, and the preview list is extended around them.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        mListSize = pageCount
        mIndex = page

        mBinding!!.pdfTips.mPages = mListSize
        mBinding!!.pdfTips.mPosition = mIndex
        mBinding!!.pdfTips.invalidate()
        setBiggerData()
    }

    /**
     * Fades and shrinks the bars as the vertical view scrolls away from the top. It does nothing
     * in mode 2, where the bars are already collapsed.
     */
    override fun onPageScrolled(page: Int, positionOffset: Float) {

        if (mIsBiggerView == 2)
            return

        // An offset of 0 means the view is at the top, so the page index is reset to 0.
        if (positionOffset == 0f) {
            mIndex = 0
        }

        var fAlp = 0f
        var fnewHeight = 0f

        val titHeight = YZScreenTool.dp2px(mContext, 44)
        val newDp = YZScreenTool.dp2px(mContext, 50)

        // The bars fade over the first 0.002 of scroll offset. At 0.001, fAlp = (200 - 100) / 200
        // = 0.5 and the title height is 22dp. At 0.0012, fAlp is 0.4 and the height would be
        // 17.6dp, so it is clamped to 20dp with alpha 0.
        if (positionOffset < 0.002) {
            fAlp = ((200 - positionOffset * 100000) / 200)
            fnewHeight = fAlp * titHeight
            if (fnewHeight <= YZScreenTool.dp2px(mContext, 20)) {
                fnewHeight = YZScreenTool.dp2px(mContext, 20).toFloat()
                fAlp = 0f
            }
        } else if (positionOffset == 0f || positionOffset == 0.5f) {
            fAlp = 1f
            fnewHeight = YZScreenTool.dp2px(mContext, 44).toFloat()
        } else {
            // Past the fade range the bars stay hidden, and the title bar keeps 20dp.
            fAlp = 0f
            fnewHeight = YZScreenTool.dp2px(mContext, 20).toFloat()
        }

        // The title text stays fully opaque while the back button, icons, bottom bar and line
        // fade.
        mBinding!!.yzTitleView.getView(R.id.tv_title).alpha = 1f
        mBinding!!.yzTitleView.getView(R.id.ll_back).alpha = fAlp
        mBinding!!.yzTitleView.getView(R.id.iv_right_icon).alpha = fAlp
        mBinding!!.yzTitleView.getView(R.id.iv_right_more).alpha = fAlp
        mBinding!!.llBottom.alpha = fAlp
        mBinding!!.lineView.alpha = fAlp
        var params = mBinding!!.yzTitleView.layoutParams
        params.height = fnewHeight.toInt()
        mBinding!!.yzTitleView.layoutParams = params
        params = mBinding!!.llBottom.layoutParams
        // The bottom bar height follows the alpha: at 0.5 it is 25dp of 50dp, and at 0 it
        // collapses to 0.
        params.height = (fAlp * newDp).toInt()
        mBinding!!.llBottom.layoutParams = params
    }

    /**
     * Called when the document finishes loading. Away from the first page it runs the 450 ms
     * timer, which only shrinks the title text.
     */
    override fun onPageFinished() {
        if (mIndex != 0)
            changeSettingView(3, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the page so the next initData, after recreation or a reopen not coming from
        // PdfLoadingActivity, resumes here. The timer is then cancelled so its ticks stop touching
        // this activity's views.
        mLastIndex = mIndex
        if (mQrCodeCountDownTimer != null) {
            mQrCodeCountDownTimer!!.cancel()
            mQrCodeCountDownTimer = null
        }
    }

    /**
     * time is in 150 ms units. isDismiss true always fades out; otherwise the bars fade out when
     * the bottom bar is more than half visible and fade in when it is not.
     */
    private fun changeSettingView(time: Long, isDismiss: Boolean) {
        if (mQrCodeCountDownTimer != null) {
            mQrCodeCountDownTimer!!.cancel()
            mQrCodeCountDownTimer = null
        }
        mQrCodeCountDownTimer = QrCodeCountDownTimer()
        if (isDismiss) {
            mQrCodeCountDownTimer!!.runTimer(time, true)
        } else {
            if (mBinding!!.llBottom.alpha > 0.5f) {
                mQrCodeCountDownTimer!!.runTimer(time, true)
            } else {
                mQrCodeCountDownTimer!!.runTimer(time, false)
            }
        }

    }

    private fun changeStatusBarUI(isDismiss: Boolean) {

        mBinding!!.yzTitleView.getView(R.id.ll_back).alpha = if(isDismiss) 1f else 0f
        mBinding!!.yzTitleView.getView(R.id.tv_title).alpha = if(isDismiss) 1f else 0f
        mBinding!!.yzTitleView.getView(R.id.iv_right_icon).alpha = if(isDismiss) 1f else 0f
        mBinding!!.yzTitleView.getView(R.id.iv_right_more).alpha = if(isDismiss) 1f else 0f
        mBinding!!.llBottom.alpha = if(isDismiss) 1f else 0f
        mBinding!!.lineView.alpha = if(isDismiss) 1f else 0f
        var params = mBinding!!.yzTitleView.layoutParams
        params.height = (if (isDismiss) YZScreenTool.dp2px(mContext, 44) else 1)
        mBinding!!.yzTitleView.layoutParams = params
        params = mBinding!!.llBottom.layoutParams
        params.height = if (isDismiss) YZScreenTool.dp2px(mContext, 50) else 1
        mBinding!!.llBottom.layoutParams = params
    }

    /**
     * Drives the bar fades with a CountDownTimer that ticks every 5 ms. currentCount is the
     * remaining time divided by 5, so it counts down from about 30 when time is 1 and from about
     * 90 when time is 3.
     */
    inner class QrCodeCountDownTimer {
        var currentCount: Int = 0
        private var timer: CountDownTimer? = null

        /**
         * Cancels any running countdown first, so a repeat call restarts the fade instead of
         * running two at once.
         */
        fun runTimer(time: Long, isDismiss: Boolean) {
            cancel()
            // The duration is time * 150 ms: 150 ms for a tap and 450 ms after loading.
            timer = object : CountDownTimer(time * 150, 5) {
                override fun onTick(millisUntilFinished: Long) {
                    currentCount = (millisUntilFinished / 5).toInt()
                    // With time 3, only the last 30 counts animate, and only the title text alpha
                    // and a title height of up to 16dp change. The step is skipped entirely while
                    // the bottom bar is fully opaque.
                    if (time == 3L) {
                        val titHeight = YZScreenTool.dp2px(mContext, 16)
                        if (currentCount <= 30) {
                            if (mBinding!!.llBottom.alpha == 1f)
                                return
                            // When dismissing, fAlp runs from 1 down to 0; when showing, from 0 up
                            // to 1. For example, at count 15 either way gives 0.5, which means 8dp
                            // of the 16dp height. The height never drops below 1 px.
                            val fAlp = (if (isDismiss) currentCount else (30 - currentCount)).toFloat() / 30
                            var falp = fAlp * titHeight
                            if (falp <= 1) {
                                falp = 1f
                            }
                            mBinding!!.yzTitleView.getView(R.id.tv_title).alpha = fAlp
                            val params = mBinding!!.yzTitleView.layoutParams
                            params.height = falp.toInt()
                            mBinding!!.yzTitleView.layoutParams = params
                        }
                    } else {
                        val titHeight = YZScreenTool.dp2px(mContext, 44)
                        val newDp = YZScreenTool.dp2px(mContext, 50)
                        // Same progress formula, applied to all bar views. The title height scales
                        // from 44dp and the bottom bar height from 50dp; at count 10 while
                        // showing, fAlp is 0.667, giving about 29dp and 33dp.
                        val fAlp = (if (isDismiss) currentCount else (30 - currentCount)).toFloat() / 30
                        var falp = fAlp * titHeight
                        if (falp <= 1) {
                            falp = 1f
                        }

                        mBinding!!.yzTitleView.getView(R.id.ll_back).alpha = fAlp
                        mBinding!!.yzTitleView.getView(R.id.tv_title).alpha = fAlp
                        mBinding!!.yzTitleView.getView(R.id.iv_right_icon).alpha = fAlp
                        mBinding!!.yzTitleView.getView(R.id.iv_right_more).alpha = fAlp
                        mBinding!!.llBottom.alpha = fAlp
                        mBinding!!.lineView.alpha = fAlp
                        var params = mBinding!!.yzTitleView.layoutParams
                        params.height = falp.toInt()
                        mBinding!!.yzTitleView.layoutParams = params
                        params = mBinding!!.llBottom.layoutParams
                        params.height = (fAlp * newDp).toInt()
                        mBinding!!.llBottom.layoutParams = params
                    }
                }

                override fun onFinish() {
                    // Ticks can stop short of count 0, so at the end the alphas are snapped to 1
                    // or 0 based on the bottom bar being past half. Heights are left as the last
                    // tick set them, and the time 3 fade is not snapped.
                    if (time != 3L) {
                        if (mBinding!!.llBottom.alpha > 0.5f) {
                            mBinding!!.yzTitleView.getView(R.id.ll_back).alpha = 1f
                            mBinding!!.yzTitleView.getView(R.id.tv_title).alpha = 1f
                            mBinding!!.yzTitleView.getView(R.id.iv_right_icon).alpha = 1f
                            mBinding!!.yzTitleView.getView(R.id.iv_right_more).alpha = 1f
                            mBinding!!.llBottom.alpha = 1f
                            mBinding!!.lineView.alpha = 1f
                        } else {
                            mBinding!!.yzTitleView.getView(R.id.ll_back).alpha = 0f
                            mBinding!!.yzTitleView.getView(R.id.tv_title).alpha = 0f
                            mBinding!!.yzTitleView.getView(R.id.iv_right_icon).alpha = 0f
                            mBinding!!.yzTitleView.getView(R.id.iv_right_more).alpha = 0f
                            mBinding!!.llBottom.alpha = 0f
                            mBinding!!.lineView.alpha = 0f
                        }
                    }
                }
            }.start()
        }

        /**
         * Safe to call repeatedly; it only acts while a countdown is held.
         */
        fun cancel() {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
        }
    }

    /**
     * 用于九宫格和视图区数据分布
     */
    private fun setBiggerData(){
        // An empty adapter is filled with the query that starts at page argument 0. Otherwise
        // entries are queried and inserted ahead of the first item and appended after the last.
        // All queries are keyed by orientation, file id and latest version.
        if (mAdapter.data.size == 0){
            val listWithFileVersion = PdfDataBase.getInstance().pdfPreviewDao()
                .getListWithFileVersion(mIsVertical, mFileInfo!!.fileId, mFileInfo!!.latestVersion, 0)
            mAdapter.addData(listWithFileVersion)
        }else{
            // A first entry with page2 equal to 0 has nothing before it, so nothing is prepended.
            // For example, a first page2 of 25 gives page1 = 24 and page2 = 14, and the query from
            // 14 is inserted at index 0.
            if (mAdapter.data[0].page2 != 0){
                val page1 = mAdapter.data[0].page2 - 1
                val page2 = page1 - 10

                // A negative start such as 4 - 10 = -6 switches to the overload that takes page1
                // and 0 instead.
                if (page2 < 0) {
                    val listWithFileVersion = PdfDataBase.getInstance().pdfPreviewDao()
                        .getListWithFileVersion(mIsVertical, mFileInfo!!.fileId, mFileInfo!!.latestVersion, page1,0)
                    mAdapter.addData(0, listWithFileVersion)
                } else {
                    val listWithFileVersion = PdfDataBase.getInstance().pdfPreviewDao()
                        .getListWithFileVersion(mIsVertical, mFileInfo!!.fileId, mFileInfo!!.latestVersion, page2)
                    mAdapter.addData(0, listWithFileVersion)
                }
            }

            // Appending starts at the page after the last entry's page2, unless that page equals
            // mListSize2.
            if (mAdapter.data[mAdapter.data.size-1].page2 +1 != mListSize2){

                val listWithFileVersion = PdfDataBase.getInstance().pdfPreviewDao()
                    .getListWithFileVersion(mIsVertical, mFileInfo!!.fileId, mFileInfo!!.latestVersion, mAdapter.data[mAdapter.data.size-1].page2 +1)
                mAdapter.addData(listWithFileVersion)
            }
        }
    }

    /**
     * PDF预览pdf数据的转换
     */
    fun startPdfThread(
        context: Context,
        fileId: Long,
        fileVersion: Long,
        filePath: String,
        onPdfRenderFinishListener: OnPdfRenderFinishListener
    ) {
        // Rendering runs on a new plain thread through PdfLoadingThread, which hands the listener
        // to PdfboxRendererUtil.printNewPdf.
        val thread: Thread = Thread(
            PdfLoadingThread(context, fileId, fileVersion, filePath, onPdfRenderFinishListener)
        )
        thread.start()
    }
    /**
     * A nested class rather than inner, so it has no activity reference and reads mIsVertical and
     * mLastIndex from the companion.
     */
    private class PdfLoadingThread(
        val context: Context,
        var fileId: Long,
        var fileVersion: Long,
        var mPath: String,
        var mOnPdfRenderFinishListener: OnPdfRenderFinishListener
    ) :Runnable{

        override fun run() {
            // In portrait it passes the display width and the height minus 30dp; in landscape, the
            // display height and the width minus 60dp. For example, on a 1080x2340 portrait
            // display at density 3, it passes 1080 and 2250.
            val dm = context.resources.displayMetrics
            if (mIsVertical){
                PdfboxRendererUtil.printNewPdf(
                    context, fileId, fileVersion,
                    mLastIndex,
                    dm.widthPixels,
                    dm.heightPixels-YZScreenTool.dp2px(context, 30),
                    mPath,
                    mOnPdfRenderFinishListener
                )
            }else{
                PdfboxRendererUtil.printNewPdf(
                    context, fileId, fileVersion, mLastIndex,
                    dm.heightPixels,
                    dm.widthPixels-YZScreenTool.dp2px(context, 60),
                    mPath,
                    mOnPdfRenderFinishListener
                )
            }
        }
    }
    /**
     * Render callback: the finish method receives the rendered PdfLoadingData list, and the
     * progress method receives a position and a page count.
     */
    interface OnPdfRenderFinishListener{

        fun onPdfRenderFinishListener(list: LinkedList<PdfLoadingData>)
        fun onPdfRenderProgressListener(i: Int, pages: Int)
    }
    /**
     * Reuses stored previews when they cover the document. Otherwise it rebuilds them from the
     * stored render data on two worker threads, one per orientation. UI work goes through
     * runOnUiThread because this is also reached from the render callback.
     */
    fun startPdfViewLoadingThread(){
        // Latest stored preview record for this file version, or null when none exists.
        val pdfLoadingDao = PdfDataBase.getInstance().pdfPreviewDao()
            .getFinallyOne(true, mFileInfo!!.fileId, mFileInfo!!.latestVersion)

        //如果转换列表有值
        if(pdfLoadingDao != null && pdfLoadingDao.page+1 >= mListSize){
            // Stored previews count as complete when the last record's page + 1 is at least
            // mListSize. For example, a last page of 9 with mListSize 10 gives 10 >= 10, so stored
            // rows are loaded at mIndex without rebuilding.
            runOnUiThread {
                val listPage = PdfDataBase.getInstance().pdfPreviewDao()
                    .getListPage(mIsVertical, mFileInfo!!.fileId, mFileInfo!!.latestVersion, mIndex)
                mAdapter.setList(listPage)
                setBiggerData()
            }
        }else{

            //对数据库的清除
            PdfDataBase.getInstance().pdfPreviewDao().clearByFileId(mFileInfo!!.fileId)
            // Not complete: the file's preview rows are cleared, and the paragraph data of every
            // stored loading row is gathered below as input for both builders.
            val pdfLoadingData = PdfDataBase.getInstance().pdfLoadingDao()
                .getPdfLoadingData(mFileInfo!!.fileId, mFileInfo!!.latestVersion)

            val allPdfParagraphList = LinkedList<PdfParagraphData>()
            // Concatenates each row's pdfList() in stored order into one list shared by both
            // threads.
            for (item in pdfLoadingData){
                allPdfParagraphList.addAll(item.pdfList())
            }

            val thread = Thread(
                PdfViewLoadingThread(
                    mContext,
                    true,
                    allPdfParagraphList, object :OnPdfViewLoadingFinishListener{
                        override fun onPdfViewLoadingFinishListener(pdfList: LinkedList<PdfPreviewData>) {
                            // Rows are inserted on the worker thread before switching to the UI
                            // thread, so the getListPage query there sees them; only after that is
                            // the loading indicator dismissed.
                            PdfDataBase.getInstance().pdfPreviewDao().insert(pdfList)
                            runOnUiThread {
                                dismissLoading()
                                val listPage = PdfDataBase.getInstance().pdfPreviewDao()
                                    .getListPage(mIsVertical, mFileInfo!!.fileId, mFileInfo!!.latestVersion, mIndex)
                                mAdapter.setList(listPage)
                                setBiggerData()
                            }
                        }
                    }
                )
            )
            thread.start()


            // The second build produces the other orientation's previews and only stores them;
            // nothing on screen changes when it finishes.
            val thread2 = Thread(
                PdfViewLoadingThread(
                    mContext,
                    false,
                    allPdfParagraphList, object :OnPdfViewLoadingFinishListener{
                        override fun onPdfViewLoadingFinishListener(pdfList: LinkedList<PdfPreviewData>) {
                            PdfDataBase.getInstance().pdfPreviewDao().insert(pdfList)
                        }
                    }
                )
            )
            thread2.start()
        }
    }

    /**
     * Builds preview rows for one orientation from the paragraph list, using the same display
     * sizes as PdfLoadingThread. The file id and version come from the companion mFileInfo.
     */
    private class PdfViewLoadingThread(
        val context: Context,
        val isVertical: Boolean,
        val pdfList:LinkedList<PdfParagraphData>,
        val onPdfViewLoadingFinishListener: OnPdfViewLoadingFinishListener
    ) :Runnable{

        /**
         * The result goes to the listener on this worker thread, so the listener must switch to
         * the UI thread itself before touching views.
         */
        override fun run() {
            val dm = context.resources.displayMetrics
            if (isVertical)
                onPdfViewLoadingFinishListener.onPdfViewLoadingFinishListener(PdfboxRendererUtil.setViewPagerData(
                    context,dm.widthPixels,dm.heightPixels-YZScreenTool.dp2px(context, 30),true,
                    mFileInfo!!.fileId,mFileInfo!!.latestVersion,pdfList))
            else
                onPdfViewLoadingFinishListener.onPdfViewLoadingFinishListener(PdfboxRendererUtil.setViewPagerData(
                    context, dm.heightPixels,dm.widthPixels-YZScreenTool.dp2px(context, 60),false,
                    mFileInfo!!.fileId,mFileInfo!!.latestVersion,pdfList))
        }
    }

    /**
     * Receives the built preview rows for one orientation.
     */
    interface OnPdfViewLoadingFinishListener{

        fun onPdfViewLoadingFinishListener(pdfList: LinkedList<PdfPreviewData>)
    }

    /**
     * 处理生成的pdf的数据（如果没转换完pdf则将进行数据转换）
     * @param fileName
     * @param fileId
     * @param fileVersion
     */
    private fun startHandlePdfData(fileName: String, fileId: Long, fileVersion: Long) {
        // Path is files dir + separator + "/" + user id + "/" + version, then "/" + file name. For
        // example, user 7 and version 3 give ".../files//7/3/name", and java.io.File folds the
        // doubled slash.
        val path: String = (mContext.filesDir.absolutePath
                + File.separator + "/" + UserCache.getCurrentUser().userId + "/" + fileVersion)

        val file = File(path+"/"+fileName)
        val pdfLoadingData = PdfDataBase.getInstance().pdfLoadingDao().getPdfLoadingData(fileId, fileVersion)

        // Renders again when there are no loading rows, or when there are fewer rows than the
        // first row's totalPage. For example, 4 rows with totalPage 10 clears the file's rows and
        // starts a full render.
        if (pdfLoadingData == null || pdfLoadingData.isEmpty() || (pdfLoadingData.size > 0 && pdfLoadingData.size < pdfLoadingData[0].totalPage)){
            //对数据库的清除
            PdfDataBase.getInstance().pdfLoadingDao().clearByFileId(fileId)
            // Rendering uses the application context from BaseSetting rather than this activity,
            // and the progress callback is ignored.
            startPdfThread(
                BaseSetting.getInstance().context,
                fileId,
                fileVersion,
                file.absolutePath,
                object : OnPdfRenderFinishListener {

                    override fun onPdfRenderProgressListener(i: Int, pages: Int) {

                    }

                    override fun onPdfRenderFinishListener(list: LinkedList<PdfLoadingData>) {
                        // mListSize must hold the rendered count before startPdfViewLoadingThread
                        // compares the stored previews against it.
                        mListSize = list.size
                        //开始PDF的视图线程
                        startPdfViewLoadingThread()
                    }
                },
            )

        }else{
            // All pages are already rendered, so only the preview rows are checked or built.
            startPdfViewLoadingThread()
        }
    }
}
