/*
 * Shows a downloaded PDF file in a PDF view, with a ViewPager2 strip of page previews read in
 * windows from a local preview database. It also fades or collapses the title bar and bottom
 * toolbar as the user scrolls or taps. The share, print, popup and file-tool buttons do not act
 * here themselves; they post EventBus MessageEvents carrying the file path or FileInfo. Page
 * position, page counts, orientation and view mode live in the companion object, so the nested
 * worker Runnables share them and the next instance of this activity finds them. initData must run
 * before initEvent, because initEvent registers listeners on the adapter and popup that initData
 * creates. Preview generation runs as a chain: startHandlePdfData renders pages on a thread,
 * startPdfViewLoadingThread builds portrait and landscape previews on two more threads, and
 * setBiggerData fills the strip on the UI thread.
 */
package com.syrotro.pdf.activity

import android.annotation.SuppressLint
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
import com.syrotro.pdf.adapter.PdfViewPagerAdapter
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
import com.syrotro.pdf.network.viewmodel.PdfViewModel
import com.syrotro.pdf.util.PdfboxRendererUtil
import com.syrotro.pdf.widget.PdfFileToolPop
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.LinkedList

/**
 * Implements the view's page-change and page-scroll callbacks itself; both are registered on every
 * load of pdfView, so each reload keeps this activity as the listener.
 */
class PdfRendererActivity :
    BaseActivity<ActivityPdfRendererBinding>(), OnPageChangeListener, OnPageScrollListener {

    companion object {
        /**
         * Source tag of the opened file, taken from the intent; it is passed to
         * FileCanDoUtil.isShare and forwarded in the popup and share events.
         */
        var mFileFrom: String? = null

        //当打开的不同pdf 时，需要重置为初始数据
        var mLastIndex = 0
        /**
         * Page count reported by pdfView in onPageChanged, also set to the rendered row count when
         * rendering finishes; startPdfViewLoadingThread compares the last stored preview page
         * against it to decide whether previews are complete.
         */
        var mListSize = 0
        /**
         * End bound for setBiggerData's downward loading: appending stops once the last adapter
         * item's page2 plus one equals this value.
         */
        var mListSize2 = 0

        /**
         * Current file's metadata; its fileId and latestVersion key every preview-database query,
         * and the worker threads read it directly from here at run time.
         */
        var mFileInfo: FileInfo? = null

        //屏幕方向
        var mIsVertical = true

        //是否放大模式
        var mIsBiggerView = 1
    }

    /**
     * Page currently shown; updated by pdfView page changes, thumbnail selection and scrolling,
     * and used as the start page whenever pdfView is reloaded.
     */
    private var mIndex = 0
    /**
     * Thumbnail strip adapter; its data is a window of PdfPreviewData rows that setBiggerData
     * grows at both ends.
     */
    private var mAdapter: PdfViewPagerAdapter? = null

    private val mViewModel: PdfViewModel by viewModel()
    /**
     * Path of the PDF file from the intent; every pdfView load and the print event use it.
     */
    private var mDownPath: String? = null
    /**
     * Created in initData and reused for every file-tool tap; initEvent attaches its item
     * listeners once.
     */
    private var mPdfFileToolPop: PdfFileToolPop? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfRendererBinding {
        return ActivityPdfRendererBinding.inflate(layoutInflater)
    }

    /**
     * Reads the intent, resets or restores the shared position state, and loads the document into
     * pdfView in the saved view mode.
     */
    override fun initData() {
        //打开的是不同的pdf 时，需要重置为初始数据，pdf 需要重新生成pdf 信息
        val previousActivity =
            YZActivityUtil.getActivityStack()[YZActivityUtil.getActivityStack().size - 2]
        // Coming from PdfLoadingActivity means a newly loaded document, so the page, the counts
        // and the view mode go back to their starting values; after any other previous screen the
        // stored values are kept. The check looks for the class name inside the previous
        // activity's toString text.
        if (previousActivity.toString().contains("PdfLoadingActivity")) {
            mLastIndex = 0
            mListSize = 0
            mListSize2 = 0
            mIsBiggerView = 1
        }
        // Start on the restored page; an mLastIndex of 7 opens the document at the same page index
        // 7 again.
        mIndex = mLastIndex

        // Only a portrait request counts as vertical; any other requested orientation, including
        // unspecified, counts as horizontal and selects height-based fitting below.
        mIsVertical = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val extras = intent!!
        val downName = extras.getStringExtra("downName")
        mDownPath = intent.getStringExtra("downPath")
        mFileFrom = intent.getStringExtra("fileFrom")
        // When FileCanDoUtil.isShare rejects this source and file, the share button is dimmed to
        // 60% opacity and disabled so its listener cannot fire.
        mFileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?
        if (!FileCanDoUtil.isShare(mFileFrom, mFileInfo)) {
            //不可以分享
            mBinding!!.llPdfShare.alpha = 0.6f
            mBinding!!.llPdfShare.isEnabled = false
        }

        // Must exist before initEvent runs, because initEvent registers the popup's item
        // listeners.
        mPdfFileToolPop = PdfFileToolPop(mContext)
        mBinding!!.yzTitleView.setText(downName)
        //标题处理
        if (downName!!.length <= 12) {
            // Names of up to 12 characters are shown whole; a 15-character name shows its first 12
            // characters followed by three dots.
            mBinding!!.yzTitleView.setText(downName)
        } else {
            mBinding!!.yzTitleView.setText(downName.substring(0, 12) + "...")
        }

        //加载pdf 文件内容
        mBinding!!.pdfView
            .fromFile(File(mDownPath!!))
            .defaultPage(mIndex)
            .swipeHorizontal(false)
            .onPageChange(this)
            .enableAnnotationRendering(true)
            .onPageScroll(this)
            .scrollHandle(DefaultScrollHandle(this))
            .enableDoubletap(true) //双击放大部分区域
            .pageFling(false)
            .spacing(10)
            .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.HEIGHT)
            .load()

        //修改状态栏
        changeStatusBarUI(true)
        // The load just above uses continuous mode: vertical scrolling, double-tap zoom, spacing
        // of 10 between pages, and width fit in portrait or height fit otherwise; the gray
        // background goes with that mode.
        mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_light))

        //加载缩略图
        mAdapter = PdfViewPagerAdapter()
        // An empty adapter makes setBiggerData start from page 0 the first time it runs.
        mBinding!!.pdfPager.adapter = mAdapter

        // The saved view mode decides the final configuration. Value 2 is the paged mode:
        // horizontal swiping with fling and snapping to one page, automatic spacing, no double-tap
        // zoom, width fit in portrait and fit on both sides otherwise, a white background and
        // hidden bars. Value 1 reloads the continuous mode with the bars shown; any other value
        // keeps the first load.
        if (mIsBiggerView == 2) {
            mIsBiggerView = 2

            mBinding!!.pdfView
                .fromFile(File(mDownPath!!))
                .defaultPage(mIndex)
                .swipeHorizontal(true)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onPageScroll(this)
                .scrollHandle(DefaultScrollHandle(this))
                .enableDoubletap(false) //双击放大部分区域
                .pageFling(true)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.BOTH)
                .load()

            changeStatusBarUI(false)
            mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))

        } else if (mIsBiggerView == 1) {
            mIsBiggerView = 1

            mBinding!!.pdfView
                .fromFile(File(mDownPath!!))
                .defaultPage(mIndex)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onPageScroll(this)
                .scrollHandle(DefaultScrollHandle(this))
                .enableDoubletap(true)
                .pageFling(false)
                .spacing(10)
                .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.HEIGHT)
                .load()

            // Passing true shows both bars at full height.
            changeStatusBarUI(true)
            mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext,  R.color.color_gray_light))
        }

    }

    /**
     * Wires the title-bar buttons, taps on the page and on thumbnails, the mode switch, the
     * thumbnail pager, the bottom toolbar and the file-tool popup. It dereferences mAdapter and
     * mPdfFileToolPop, so initData must have run first.
     */
    @SuppressLint("SetTextI18n")
    override fun initEvent() {

        //右侧按钮打开弹窗
        mBinding!!.yzTitleView.setRightBarClickListener {
            // Marks the file as opened from preview before it travels in the event; the non-null
            // assertions throw if the intent supplied no file info or no source.
            mFileInfo!!.isPreview = true
            EventBus.getDefault().post(
                MessageEvent(
                    "OPEN_PDF_POP_WINDOW",
                    mContext,
                    mDownPath, mFileInfo!!, mFileFrom!!
                )
            )
        }

        //修改屏幕方向
        mBinding!!.yzTitleView.setRightMOreBarClickListener {
            // Toggles the requested orientation: portrait becomes landscape and anything else
            // becomes portrait. initData derives mIsVertical from this requested orientation.
            requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        //pdf 显示部分设置为模式弹窗的时间
        mBinding!!.pdfView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Tapping the page toggles the bars with a short fade: time 1 gives a 150 ms
                // countdown, and the direction depends on whether the bottom bar is currently more
                // than half visible.
                changeSettingView(1, false)
            }
        })

        //缩略图部分设置时间
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Thumbnail taps toggle the bars the same way as taps on the page.
                changeSettingView(1, false)
            }
        })

        //设置放大模式
        mBinding!!.llPageBigger.setOnClickListener {
            // Switching modes reloads pdfView from the same file at mIndex, so the same page stays
            // in view. Entering mode 2 shows the page tips view and hides both bars; returning to
            // mode 1 hides the tips and shows the bars again.
            if (mIsBiggerView == 1) {
                mIsBiggerView = 2
                mBinding!!.pdfTips.visibility = View.VISIBLE
                // A toast confirms the switch; the same icon is used for entering and leaving.
                YZToastUtil.showAgain(
                    mContext,
                    "进入适应手机",
                    R.mipmap.ic_pdf_bigger
                )
                // Same paged configuration as the mode-2 branch in initData, except that the
                // scroll handle is built with mContext.
                mBinding!!.pdfView
                    .fromFile(File(mDownPath!!))
                    .defaultPage(mIndex)
                    .swipeHorizontal(true)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onPageScroll(this)
                    .scrollHandle(DefaultScrollHandle(mContext))
                    .enableDoubletap(false) //双击放大部分区域
                    .pageFling(true)
                    .pageSnap(true)
                    .autoSpacing(true)
                    .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.BOTH)
                    .load()

                changeStatusBarUI(false)
                mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))

            } else {
                mIsBiggerView = 1
                mBinding!!.pdfTips.visibility = View.GONE
                YZToastUtil.showAgain(
                    mContext,
                    "退出适应手机",
                    R.mipmap.ic_pdf_bigger
                )
                mBinding!!.pdfView
                    .fromFile(File(mDownPath!!))
                    .defaultPage(mIndex)
                    .swipeHorizontal(false)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onPageScroll(this)
                    .scrollHandle(DefaultScrollHandle(mContext))
                    .enableDoubletap(true)
                    .pageFling(false)
                    .spacing(10)
                    .pageFitPolicy(if (mIsVertical) FitPolicy.WIDTH else FitPolicy.HEIGHT)
                    .load()

                changeStatusBarUI(true)
                mBinding!!.pdfView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_light))
            }
        }

        //设置滑动界面
        mBinding!!.pdfPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps pdfView and the tips view in step with the thumbnail the user settles on.
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {//这里获取页码从0开始
                super.onPageSelected(position)
                // An adapter position is an index into the loaded window, not a page number, so
                // the page is read from the item itself, before setBiggerData can prepend items
                // and shift the positions.
                mIndex = mAdapter!!.data[position].page
                // Loads more thumbnails before and after the current window so the user can keep
                // swiping.
                setBiggerData()
                // Moves the document to the page of the selected thumbnail; the tips view gets the
                // same index and is redrawn.
                mBinding!!.pdfView.jumpTo(mIndex)
                mBinding!!.pdfTips.mPosition = mIndex
                mBinding!!.pdfTips.invalidate()
            }
        })

        //打印
        mBinding!!.llPdfPrint.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Printing is requested by an event that carries only the file path.
                EventBus.getDefault()
                    .post(
                        MessageEvent(
                            "PRINT_PDF",
                            mDownPath!!
                        )
                    )
            }
        })

        //文件工具
        mBinding!!.llPdfHandle.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Builds the popup's two lists fresh on each tap: six conversion entries and six
                // file-operation entries. The three integers and the type string of each
                // PdfPopData are passed through unchanged; the popup receives both lists and is
                // then shown anchored on the bottom bar.
                val toList: MutableList<PdfPopData> = ArrayList()
                val fileList: MutableList<PdfPopData> = ArrayList()

                toList.add(
                    PdfPopData(
                        "PDF转Word",
                        R.mipmap.ic_p_w,
                        36,
                        1,
                        1,
                        "pdf"
                    )
                )
                toList.add(
                    PdfPopData(
                        "PDF转Excel",
                        R.mipmap.ic_p_e,
                        81,
                        5,
                        2,
                        "pdf"
                    )
                )
                toList.add(
                    PdfPopData(
                        "PDF转PPT",
                        R.mipmap.ic_p_ppt,
                        80,
                        3,
                        3,
                        "pdf"
                    )
                )
                toList.add(
                    PdfPopData(
                        "PDF转图片",
                        R.mipmap.ic_p_pic,
                        9,
                        7,
                        4,
                        "pdf"
                    )
                )
                // This is the only entry whose type string lists more than pdf.
                toList.add(
                    PdfPopData(
                        "PDF转长图",
                        R.mipmap.ic_p_l_pic,
                        77,
                        17,
                        8,
                        "pdf,word,ppt"
                    )
                )
                toList.add(
                    PdfPopData(
                        "PDF转Html",
                        R.mipmap.ic_p_h,
                        14,
                        8,
                        5,
                        "pdf"
                    )
                )
                fileList.add(
                    PdfPopData(
                        "PDF合并",
                        R.mipmap.ic_p_merge,
                        31,
                        11,
                        9,
                        "pdf"
                    )
                )
                fileList.add(
                    PdfPopData(
                        "PDF拆分",
                        R.mipmap.ic_p_split,
                        82,
                        12,
                        10,
                        "pdf"
                    )
                )
                fileList.add(
                    PdfPopData(
                        "PDF加密",
                        R.mipmap.ic_p_encraypt,
                        79,
                        19,
                        11,
                        "pdf"
                    )
                )
                fileList.add(
                    PdfPopData(
                        "PDF解密",
                        R.mipmap.ic_p_decrypt,
                        78,
                        18,
                        12,
                        "pdf"
                    )
                )
                fileList.add(
                    PdfPopData(
                        "PDF插入页面",
                        R.mipmap.ic_p_insert,
                        76,
                        16,
                        13,
                        "pdf"
                    )
                )
                fileList.add(
                    PdfPopData(
                        "PDF加水印",
                        R.mipmap.ic_p_watermark,
                        34,
                        9,
                        14,
                        "pdf"
                    )
                )
                mPdfFileToolPop!!.initData(toList, fileList)
                mPdfFileToolPop!!.show(mBinding!!.llBottom)
            }
        })

        //分享
        mBinding!!.llPdfShare.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Like the title-bar button, marks the file as previewed before posting the share
                // event with the file info and its source.
                mFileInfo!!.isPreview = true
                EventBus.getDefault().post(
                    MessageEvent(
                        "GOTO_PDF_SHARE",
                        mFileInfo!!, mFileFrom
                    )
                )
            }
        })

        // Both popup listeners follow the same steps: take the tapped PdfPopData from the popup's
        // adapter, attach the current file's id when isPdfToFile is set, post it as JSON under
        // GOTO_PDF and close the popup. Entries without that flag are posted without a file id set
        // here.
        mPdfFileToolPop!!.setPdfTurnListener { _, _, position ->
            val popData = mPdfFileToolPop!!.getPdfTurnAdapter()[position]
            if (mPdfFileToolPop!!.getPdfTurnAdapter()[position].isPdfToFile) {
                popData.fileId = mFileInfo!!.fileId
            }

            // Serialising with YZConvertUtil.toJson makes the event payload a plain string.
            EventBus.getDefault().post(MessageEvent("GOTO_PDF", YZConvertUtil.toJson(popData)))
            mPdfFileToolPop!!.dismiss()
        }

        // Same steps as the conversion listener, applied to the file-operation list.
        mPdfFileToolPop!!.setPdfHandlerListener { _, _, position ->
            val popData = mPdfFileToolPop!!.getPdfHandlerAdapter()[position]
            if (mPdfFileToolPop!!.getPdfHandlerAdapter()[position].isPdfToFile) {
                popData.fileId = mFileInfo!!.fileId
            }

            EventBus.getDefault().post(MessageEvent("GOTO_PDF", YZConvertUtil.toJson(popData)))
            mPdfFileToolPop!!.dismiss()
        }
    }

    /**
     * Stores the page count and current page, redraws the tips view with both values, then extends
     * the thumbnail window around the new page.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        mListSize = pageCount
        mIndex = page

        mBinding!!.pdfTips.mPages = mListSize
        mBinding!!.pdfTips.mPosition = mIndex
        mBinding!!.pdfTips.invalidate()

        // setBiggerData queries the database synchronously, here on the thread that delivers this
        // callback.
        setBiggerData()
    }

    /**
     * Drives the bars from the scroll offset in continuous mode: near the top they shrink and fade
     * as the offset grows, and elsewhere they are held collapsed. The title text itself always
     * stays fully opaque.
     */
    override fun onPageScrolled(page: Int, positionOffset: Float) {
        // In paged mode scrolling leaves the bars alone; they change there only through the
        // countdown fades.
        if (mIsBiggerView == 2) {
            return
        }
        // An offset of exactly zero resets the page index to 0.
        if (positionOffset == 0f) {
            mIndex = 0
        }

        var alphas = 0f
        var tmpTitleHeight: Float
        val titleHeight = YZScreenTool.dp2px(mContext, 44)
        val bottomHeight = YZScreenTool.dp2px(mContext, 50)
        // Below an offset of 0.002 the fade is linear: 0 gives alphas 1, 0.001 gives 0.5 and 0.002
        // gives 0. At 0.001 the title is 22dp tall; at 0.0012 alphas is 0.4, the 17.6dp height
        // falls to 20dp or less, so the bars become invisible and the title is held at 20dp.
        if (positionOffset < 0.002) {
            alphas = (200 - positionOffset * 100000) / 200

            tmpTitleHeight = titleHeight * alphas
            if (tmpTitleHeight <= YZScreenTool.dp2px(mContext, 20)) {
                alphas = 0f
                //预留20dp 空间上的aps
                tmpTitleHeight = YZScreenTool.dp2px(mContext, 20).toFloat()
            }
        } else if (positionOffset == 0f || positionOffset == 0.5f) {
            // At an offset of exactly 0.5 the bars are fully shown at the full 44dp title height.
            tmpTitleHeight = titleHeight.toFloat()
            alphas = 1f
        } else {
            // Any other offset keeps the bars hidden, with the title held at its 20dp minimum.
            alphas = 0f
            tmpTitleHeight = YZScreenTool.dp2px(mContext, 20).toFloat()
        }

        // Only the buttons, bottom bar and divider follow alphas; the title text is forced opaque.
        mBinding!!.yzTitleView.getView<View>(R.id.tv_title).alpha = 1f
        mBinding!!.yzTitleView.getView<View>(R.id.ll_back).alpha = alphas
        mBinding!!.yzTitleView.getView<View>(R.id.iv_right_icon).alpha = alphas
        mBinding!!.yzTitleView.getView<View>(R.id.iv_right_more).alpha = alphas
        mBinding!!.llBottom.alpha = alphas
        mBinding!!.lineView.alpha = alphas

        //动态显示title
        var titleParams = mBinding!!.yzTitleView.layoutParams
        titleParams.height = tmpTitleHeight.toInt()
        mBinding!!.yzTitleView.layoutParams = titleParams

        //动态显示bottom
        var bottomParams = mBinding!!.llBottom.layoutParams
        // The bottom bar height scales with the same factor: 50dp at alphas 1 and 0 at alphas 0.
        bottomParams.height = (bottomHeight * alphas).toInt()
        mBinding!!.llBottom.layoutParams = bottomParams
    }

    /**
     * On this callback the bars fade out unless the page index is 0. time 3 gives a 450 ms
     * countdown whose changes happen only in its last 150 ms.
     */
    override fun onPageFinished() {
        if (mIndex != 0) {
            changeSettingView(3, true)
        }
    }

    /**
     * Saves the page for the next open and stops any running fade, so no further ticks change the
     * views of this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLastIndex = mIndex

        //将倒计时关闭
        if (mQrCodeCountDownTimer != null) {
            mQrCodeCountDownTimer?.cancel()
            mQrCodeCountDownTimer = null
        }
    }

    /**
     * The current fade, of which there is at most one: changeSettingView cancels and replaces it.
     */
    private var mQrCodeCountDownTimer: QrCodeCountDownTimer? = null

    /**
     * Animates the bars by hand through a CountDownTimer that ticks every 5 ms and maps the
     * remaining time to an alpha value.
     */
    inner class QrCodeCountDownTimer {
        private var timer: CountDownTimer? = null
        /**
         * Remaining 5 ms ticks of the running countdown, recomputed on every tick.
         */
        var currentCount = 0

        /**
         * time multiplies the 150 ms base duration; isDismiss true fades towards hidden and false
         * towards shown. Any earlier timer of this instance is cancelled first.
         */
        fun runTimer(time: Long, isDismiss: Boolean) {
            cancel()
            //倒计时 time*150 毫秒，每隔5毫秒回调一次
            timer = object : CountDownTimer(time * 150, 5) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division by 5: with time 1 the countdown starts at 150 ms, so
                    // currentCount runs from 30 down to 0. alphas = currentCount / 30 moves from 1
                    // to 0 when dismissing, and (30 - currentCount) / 30 moves from 0 to 1 when
                    // showing.
                    currentCount = millisUntilFinished.toInt() / 5
                    var alphas = 0f
                    // time 3 is a lighter fade: 450 ms starts the count at 90, and only counts of
                    // 30 or less change anything. Even then only the title text alpha and a title
                    // height based on 16dp change, and only while the bottom bar is not fully
                    // opaque.
                    if (time == 3L) {
                        var tmpTitleHeight: Float
                        val titleHeight = YZScreenTool.dp2px(mContext, 16)
                        if (currentCount <= 30) {
                            if (mBinding!!.llBottom.alpha != 1f) {
                                alphas = if (isDismiss) {
                                    currentCount / 30f
                                } else {
                                    (30 - currentCount) / 30f
                                }
                                tmpTitleHeight = titleHeight * alphas
                                //高度至少保留1像素
                                if (tmpTitleHeight <= 1) {
                                    tmpTitleHeight = 1f
                                }

                                mBinding!!.yzTitleView.getView<View>(R.id.tv_title).alpha = alphas
                                //动态显示title
                                val titleParams = mBinding!!.yzTitleView.layoutParams
                                titleParams.height = tmpTitleHeight.toInt()
                                mBinding!!.yzTitleView.layoutParams = titleParams
                            }
                        }
                    } else {
                        // Every other time value fades all title views, the bottom bar and the
                        // divider together, sizing the title from 44dp and the bottom bar from
                        // 50dp times alphas. With currentCount 15, alphas is 0.5 in either
                        // direction, giving heights of 22dp and 25dp.
                        var tmpTitleHeight: Float
                        val titleHeight = YZScreenTool.dp2px(mContext, 44)
                        val bottomHeight = YZScreenTool.dp2px(mContext, 50)
                        if (isDismiss) {
                            alphas = currentCount / 30f
                        } else {
                            alphas = (30 - currentCount) / 30f
                        }
                        tmpTitleHeight = titleHeight * alphas
                        //高度至少保留1像素
                        if (tmpTitleHeight <= 1) {
                            tmpTitleHeight = 1f
                        }

                        mBinding!!.yzTitleView.getView<View>(R.id.ll_back).alpha = alphas
                        mBinding!!.yzTitleView.getView<View>(R.id.tv_title).alpha = alphas
                        mBinding!!.yzTitleView.getView<View>(R.id.iv_right_icon).alpha = alphas
                        mBinding!!.yzTitleView.getView<View>(R.id.iv_right_more).alpha = alphas
                        mBinding!!.llBottom.alpha = alphas
                        mBinding!!.lineView.alpha = alphas

                        //动态显示title
                        var titleParams = mBinding!!.yzTitleView.layoutParams
                        titleParams.height = tmpTitleHeight.toInt()
                        mBinding!!.yzTitleView.layoutParams = titleParams

                        //动态显示bottom
                        var bottomParams = mBinding!!.llBottom.layoutParams
                        bottomParams.height = (bottomHeight * alphas).toInt()
                        mBinding!!.llBottom.layoutParams = bottomParams
                    }
                }

                // At the end the views are snapped to fully shown or fully hidden, depending on
                // which side of 0.5 the bottom bar's alpha ended; heights stay as the last tick
                // left them. For time 3 nothing is snapped.
                override fun onFinish() {
                    if (time != 3L) {
                        if (mBinding!!.llBottom.alpha > 0.5f) {
                            //显示
                            mBinding!!.yzTitleView.getView<View>(R.id.ll_back).alpha = 1f
                            mBinding!!.yzTitleView.getView<View>(R.id.tv_title).alpha = 1f
                            mBinding!!.yzTitleView.getView<View>(R.id.iv_right_icon).alpha = 1f
                            mBinding!!.yzTitleView.getView<View>(R.id.iv_right_more).alpha = 1f
                            mBinding!!.llBottom.alpha = 1f
                            mBinding!!.lineView.alpha = 1f
                        } else {
                            //消失
                            mBinding!!.yzTitleView.getView<View>(R.id.ll_back).alpha = 0f
                            mBinding!!.yzTitleView.getView<View>(R.id.tv_title).alpha = 0f
                            mBinding!!.yzTitleView.getView<View>(R.id.iv_right_icon).alpha = 0f
                            mBinding!!.yzTitleView.getView<View>(R.id.iv_right_more).alpha = 0f
                            mBinding!!.llBottom.alpha = 0f
                            mBinding!!.lineView.alpha = 0f
                        }
                    }
                }
            }.start()
        }

        /**
         * Stops and forgets the timer; with no timer it does nothing.
         */
        fun cancel() {
            if (timer != null) {
                timer?.cancel()
                timer = null
            }
        }

    }

    /**
     * Starts a fresh fade, replacing any running one. With isDismiss true the bars always fade
     * out; otherwise it toggles, so a bottom bar above half opacity fades out and any other fades
     * in.
     */
    fun changeSettingView(time: Long, isDismiss: Boolean) {
        //将倒计时关闭
        if (mQrCodeCountDownTimer != null) {
            mQrCodeCountDownTimer?.cancel()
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

    //控制是否显示tab 的状态和title状态
    fun changeStatusBarUI(isDismiss: Boolean) {
        // Instant, unanimated version of the fade: true makes every bar opaque with a 44dp title
        // and a 50dp bottom bar, false makes them transparent and 1 pixel tall.
        mBinding!!.yzTitleView.getView<View>(R.id.ll_back).alpha = if (isDismiss) 1f else 0f
        mBinding!!.yzTitleView.getView<View>(R.id.tv_title).alpha = if (isDismiss) 1f else 0f
        mBinding!!.yzTitleView.getView<View>(R.id.iv_right_icon).alpha = if (isDismiss) 1f else 0f
        mBinding!!.yzTitleView.getView<View>(R.id.iv_right_more).alpha = if (isDismiss) 1f else 0f
        mBinding!!.llBottom.alpha = if (isDismiss) 1f else 0f
        mBinding!!.lineView.alpha = if (isDismiss) 1f else 0f

        //动态显示title
        val titleParams = mBinding!!.yzTitleView.layoutParams
        // Hidden bars keep a height of 1 pixel rather than 0.
        titleParams.height = if (isDismiss) YZScreenTool.dp2px(mContext, 44) else 1
        mBinding!!.yzTitleView.layoutParams = titleParams

        //动态显示bottom
        val bottomParams = mBinding!!.llBottom.layoutParams
        bottomParams.height = if (isDismiss) YZScreenTool.dp2px(mContext, 50) else 1
        mBinding!!.llBottom.layoutParams = bottomParams
    }

    /**
     * 分页记载部分
     */
    fun setBiggerData() {
        //加载缩略图
        if (mAdapter!!.data.size == 0) {
            // Keeps a sliding window of thumbnails. An empty adapter is filled from page 0;
            // otherwise rows are prepended before the first item and appended after the last,
            // based on their page2 values. All queries run on the calling thread.
            val pdfListData = PdfDataBase.getInstance().pdfPreviewDao().getListWithFileVersion(
                mIsVertical,
                mFileInfo!!.fileId,
                mFileInfo!!.latestVersion, 0
            )
            mAdapter!!.addData(pdfListData)
        } else {

            //向上更新
            if (mAdapter!!.data[0].page2 != 0) {
                // Example: a first item with page2 25 gives page 24 and tmpPage 14, so the query
                // starts ten pages back at 14. A first item with page2 5 gives page 4 and tmpPage
                // -6, so the five-argument query is used with page 4 and 0 instead.
                val page  = mAdapter!!.data[0].page2 - 1
                val tmpPage = page - 10
                if (tmpPage < 0) {
                    val pdfListData = PdfDataBase.getInstance().pdfPreviewDao().getListWithFileVersion(
                        mIsVertical,
                        mFileInfo!!.fileId,
                        mFileInfo!!.latestVersion, page,0
                    )
                    // Prepended rows push the current thumbnail to a higher adapter position.
                    mAdapter!!.addData(0, pdfListData)
                } else {
                    val pdfListData = PdfDataBase.getInstance().pdfPreviewDao().getListWithFileVersion(
                        mIsVertical,
                        mFileInfo!!.fileId,
                        mFileInfo!!.latestVersion, tmpPage
                    )
                    mAdapter!!.addData(0, pdfListData)
                }
            }

            //向下加载
            if (mAdapter!!.data[mAdapter!!.data.size - 1].page2 + 1 != mListSize2) {
                // Rows after the last item are appended only while its page2 plus one differs from
                // mListSize2.
                val pdfListData = PdfDataBase.getInstance().pdfPreviewDao().getListWithFileVersion(
                    mIsVertical,
                    mFileInfo!!.fileId,
                    mFileInfo!!.latestVersion,
                    mAdapter!!.data[mAdapter!!.data.size - 1].page2 + 1
                )
                mAdapter!!.addData(pdfListData)
            }
        }
    }

    //启动生成缩略图的子线程
    fun startPdfThread(
        context: Context, fileId: Long, fileVersion: Long, filePath: String,
        onPdfRenderFinishListener: OnPdfRenderFinishListener
    ) {
        //子线程运行
        val pdfLoadingThread = PdfLoadingThread(
            context,
            fileId, fileVersion, filePath, onPdfRenderFinishListener
        )
        // Runs PdfLoadingThread on a new plain thread and returns at once; the result arrives
        // through the listener.
        val thread = Thread(pdfLoadingThread)
        thread.start()
    }

    /**
     * Renders the file at the given path through PdfboxRendererUtil.printNewPdf, passing
     * mLastIndex and a size taken from the screen. It reads mIsVertical and mLastIndex from the
     * companion when it runs, not when it is built.
     */
    class PdfLoadingThread(
        //1、首先改变界面大小 2、根据当前页数加载缩略图
        val context: Context,
        var fileId: Long,
        var fileVersion: Long,
        path: String,
        var mOnPdfRenderFinishListener: OnPdfRenderFinishListener?
    ) : Runnable {
        var mPath: String = path

        override fun run() {
            val dm = context.resources.displayMetrics
            val width = dm.widthPixels
            val height = dm.heightPixels
            // Portrait passes the width and the height minus 30dp; landscape swaps the sides and
            // subtracts 60dp from the width. With metrics of 1080 by 2340 pixels at density 3,
            // portrait passes 1080 and 2250, and landscape passes 2340 and 900.
            if (mIsVertical) {
                PdfboxRendererUtil.printNewPdf(
                    context,
                    fileId,
                    fileVersion,
                    mLastIndex,
                    width,
                    height - YZScreenTool.dp2px(context, 30),
                    mPath,
                    mOnPdfRenderFinishListener
                )
            } else {
                PdfboxRendererUtil.printNewPdf(
                    context,
                    fileId,
                    fileVersion,
                    mLastIndex,
                    height,
                    width - YZScreenTool.dp2px(context, 60),
                    mPath, mOnPdfRenderFinishListener
                )
            }
        }
    }

    /**
     * 生成bitmap 到缓存里面
     */
    fun startPdfViewLoadingThread() {
        //加载已经生成的缓存部分
        //如果已经缓存过了，先显示
        val pdfPreviewData = PdfDataBase.getInstance().pdfPreviewDao().getFinallyOne(
            true,
            mFileInfo!!.fileId, mFileInfo!!.latestVersion
        )

        //判断之前生成的pdf预览图是否已经完整生成
        if (pdfPreviewData != null && pdfPreviewData.page + 1 >= mListSize) {
            // A stored preview whose page plus one reaches mListSize means an earlier run
            // finished; with 20 pages, a last stored page of 19 counts as complete. The strip is
            // then filled from the database around mIndex on the UI thread and extended.
            runOnUiThread {
                val pdfListData = PdfDataBase.getInstance().pdfPreviewDao().getListPage(
                    mIsVertical,
                    mFileInfo!!.fileId, mFileInfo!!.latestVersion, mIndex
                )
                mAdapter!!.setList(pdfListData)

                setBiggerData()
            }
        } else {

            //清空之前的信息，重新生成 不然会出现重复的数据
            PdfDataBase.getInstance().pdfPreviewDao().clearByFileId(mFileInfo!!.fileId)

            //先加载竖向截屏
            val pdfLoadingData = PdfDataBase.getInstance().pdfLoadingDao()
                .getPdfLoadingData(mFileInfo!!.fileId, mFileInfo!!.latestVersion)
            // Otherwise the file's old previews are deleted, the paragraph data of the rendered
            // pages are gathered into one list, and two threads build portrait and landscape
            // previews from that same list.
            val pdfList = LinkedList<PdfParagraphData>()
            for (bean in pdfLoadingData) {
                // Paragraph data of each loading row, in the order the rows were returned.
                pdfList.addAll(bean.pdfList())
            }

            val loadingThread = PdfViewLoadingThread(
                mContext,
                true,
                pdfList, object : OnPdfViewLoadingFinishListener {
                    // Runs on the worker thread: the rows are inserted there, and only the adapter
                    // work moves to the UI thread.
                    override fun onPdfViewLoadingFinishListener(pdfList: LinkedList<PdfPreviewData>) {//生成完成了，
                        PdfDataBase.getInstance().pdfPreviewDao()
                            .insert(pdfList)

                        runOnUiThread {
                            // Only the portrait build closes the loading indicator and fills the
                            // strip, starting around mIndex; the landscape build just stores its
                            // rows.
                            dismissLoading()

                            //优先加载当前页
                            val listPage = PdfDataBase.getInstance().pdfPreviewDao()
                                .getListPage(
                                    mIsVertical,
                                    mFileInfo!!.fileId, mFileInfo!!.latestVersion, mIndex
                                )
                            mAdapter!!.setList(listPage)

                            setBiggerData()
                        }
                    }
                },
            )
            val thread1 = Thread(loadingThread)
            thread1.start()

            //加载横向截屏
            val loadingThread1 = PdfViewLoadingThread(
                mContext,
                false,
                pdfList, object : OnPdfViewLoadingFinishListener {
                    // Stores the landscape previews; nothing on screen changes when it completes,
                    // and the two threads may finish in either order.
                    override fun onPdfViewLoadingFinishListener(pdfList: LinkedList<PdfPreviewData>) {//生成完成了，
                        //把预览图片加进去
                        PdfDataBase.getInstance().pdfPreviewDao()
                            .insert(pdfList)
                    }
                },
            )
            val thread2 = Thread(loadingThread1)
            thread2.start()
        }
    }

    /**
     * Builds preview rows from the given paragraph data with PdfboxRendererUtil.setViewPagerData
     * and hands the whole list to the listener on its own thread. The file id and version come
     * from the companion mFileInfo at run time.
     */
    class PdfViewLoadingThread(
        //1、首先改变界面大小 2、根据当前页数加载缩略图
        val context: Context,val isVertical: Boolean, val pdfList: LinkedList<PdfParagraphData>,
        val onPdfViewLoadingFinishListener: OnPdfViewLoadingFinishListener
    ) : Runnable {
        override fun run() {
            val dm = context.resources.displayMetrics
            val width = dm.widthPixels
            val height = dm.heightPixels
            // Same size rule as PdfLoadingThread: portrait uses the width and the height minus
            // 30dp, landscape uses the height and the width minus 60dp.
            if (isVertical) {
                onPdfViewLoadingFinishListener.onPdfViewLoadingFinishListener(
                    PdfboxRendererUtil.setViewPagerData(
                        context,
                        width,
                        height - YZScreenTool.dp2px(context, 30),
                        true,
                        mFileInfo!!.fileId, mFileInfo!!.latestVersion,
                        pdfList
                    )
                )
            } else {
                onPdfViewLoadingFinishListener.onPdfViewLoadingFinishListener(
                    PdfboxRendererUtil.setViewPagerData(
                        context,
                        height,
                        width - YZScreenTool.dp2px(context, 60),
                        false,
                        mFileInfo!!.fileId, mFileInfo!!.latestVersion,
                        pdfList
                    )
                )
            }
        }
    }

    /**
     * Entry point of preview generation for one file version. The file is looked for under the
     * app's files directory, in a folder for the current user id and the version. If enough page
     * renders are already stored, it goes straight to building previews; otherwise it clears them
     * and renders the file first.
     */
    @SuppressLint("SetTextI18n")
    fun startHandlePdfData(fileName: String, fileId: Long, latestVersion: Long) {
        //本地文件路径
        val filePath: String = mContext.filesDir.absolutePath +
                File.separator + "/" + UserCache.getCurrentUser().userId + "/" +
                latestVersion
        // Example: for user 42, version 3 and name a.pdf, the path is the files directory, the
        // separator, then "/42/3", with "/a.pdf" appended here.
        val file = File("$filePath/$fileName")

        val loadingDataList = PdfDataBase.getInstance().pdfLoadingDao().getPdfLoadingData(
            fileId,
            latestVersion
        )

        //如果已经截屏过了，就开始横竖屏的截屏
        if (loadingDataList != null && loadingDataList.isNotEmpty() &&
            loadingDataList.size > 0 && loadingDataList.size >= loadingDataList[0].totalPage
        ) {//直接生成viewImage
            // The renders count as complete when the stored row count is at least the totalPage of
            // the first row: 12 rows for a 12-page file count as complete, 11 do not.
            startPdfViewLoadingThread()
        } else {//否则则重新生成
            // Stored partial renders are dropped, so the new run starts with no rows for this
            // file.
            PdfDataBase.getInstance().pdfLoadingDao().clearByFileId(fileId)
            //启动生成缩略图的子线程
            startPdfThread(
                BaseSetting.getInstance().context, fileId, latestVersion,
                file.absolutePath,
                object : OnPdfRenderFinishListener {
                    override fun onPdfRenderFinishListener(list: LinkedList<PdfLoadingData>) {
                        // The page count used by the completeness check in
                        // startPdfViewLoadingThread comes from the number of rendered rows.
                        mListSize = list.size
                        //生成bitmap 到缓存里面
                        startPdfViewLoadingThread()
                    }

                    // Progress updates are ignored here.
                    override fun onPdfRenderProgressListener(progress: Int, pages: Int) {}
                },
            )
        }
    }

    /**
     * Callbacks of the page-rendering step: one receives the finished list, the other receives a
     * progress value and a page total.
     */
    interface OnPdfRenderFinishListener {
        fun onPdfRenderFinishListener(list: LinkedList<PdfLoadingData>)
        fun onPdfRenderProgressListener(progress: Int, pages: Int)
    }


    /**
     * Callback of the preview-building step, called once with all rows built for one orientation.
     */
    interface OnPdfViewLoadingFinishListener {
        fun onPdfViewLoadingFinishListener(pdfList: LinkedList<PdfPreviewData>)
    }
}
