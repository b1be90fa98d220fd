/*
 * Shows a cloud file in a web view loaded from the "url" extra and, from the FileInfo name, lock
 * state and permission helpers, decides which actions (edit, long image, PDF conversion, share,
 * print) are shown and enabled. initData reads the intent extras, sets the boolean flags and view
 * states, and initEvent reads some of those flags (mEnableEdit, mMyFileFlag) when it installs
 * listeners, so it expects initData to have run first. When the file is opened locked, a Timer
 * posts message 1 to a main-looper Handler each second, which sets mClickable and restyles the
 * float button. EventBus events can rename the title or close the screen. onDestroy may unlock the
 * file, posts a list refresh, stops the timer and clears the web view in edit mode.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.renladex.net.NetworkCallback
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.CommonFunUtil
import cn.beldelix.FileActionUtil
import cn.beldelix.FileCanDoUtil
import cn.beldelix.MolaFileUtils
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZChooseImageUtil
import cn.zalrefen.YZYoZoWebView

import com.drarevik.cpp.push.PushInfo
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityPreviewBinding
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.file.util.FileUtil
import com.drarevik.yozocloud.ui.file.widget.PreviewPopupWindow
import com.drarevik.yozocloud.ui.file.widget.SlidingMenuWindow
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertActivity
import com.drarevik.yozocloud.utils.DownLoadCallBack
import com.syrotro.pdf.model.AppliactionJsonBean
import com.syrotro.pdf.model.PdfPopData
import com.syrotro.pdf.util.PrintAllHelper
import com.syrotro.pdf.util.RxFileUtil

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

import retrofit2.Call
import retrofit2.Response

/**
 * 文档预览,显示和编辑文档(PDF文档不能编辑)
 */
class PreviewActivity : BaseActivity<ActivityPreviewBinding>() {

    val mViewModel: FileViewModel by viewModel()

    private var mFileInfo: FileInfo? = null
    /**
     * Page address taken from the "url" extra; initWebView loads nothing when it is null.
     */
    private var mUrl: String? = null
    /**
     * Text copy of mFileInfo.fileId. Click handlers and onDestroy turn it back into a Long with
     * toLong(), and the REMOVE_INVITATION event compares it with the event detail as a string.
     */
    private var mFileId: String? = null
    /**
     * Set from the "isEdit" extra. It hides the float button and bottom bar, and in onDestroy it
     * triggers the unlock call and the web view cleanup.
     */
    private var mIsEdit: Boolean = false
    /**
     * Starts as FileActionUtil.canUnLock(mFileInfo) and is forced to false in edit mode. It gates
     * the edit item and whether the swipe listener is installed at all.
     */
    private var mEnableEdit: Boolean = false
    private var mFileFrom: String? = null
    /**
     * This flag and the next three are set in initData and checked by their click handlers; while
     * false the click does nothing.
     */
    private var mTurnPdf: Boolean = false
    private var mShareFile: Boolean = false
    private var mTurnLongPage: Boolean = false
    /**
     * False while the file is locked. It becomes true at once for unlocked files, or through
     * handler message 1 once the timer fires.
     */
    private var mClickable: Boolean = false
    private var mPdfPrint: Boolean = false
    private var mExtension: String? = null
    private var mMyFileFlag: Boolean = false
    private var mSlidingMenuWindow: SlidingMenuWindow? = null
    private var mPreviewPopupWindow: PreviewPopupWindow? = null
    private var downLoadCallBack: DownLoadCallBack? = null
    /**
     * Created only for locked files and cancelled in onDestroy; no other code cancels it.
     */
    private var mTimer: Timer? = null
    override fun getViewBinding(savedInstanceState: Bundle?) =
        ActivityPreviewBinding.inflate(layoutInflater)

    /**
     * Hands a picked file back to the web view's pending file-chooser callback. For request 188
     * with RESULT_OK, the first path from YZChooseImageUtil becomes a file Uri, and an empty
     * selection sends null. Any other result also sends null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 188 && resultCode == RESULT_OK) {
            if (mBinding!!.webView.getmUploadMessageAboveL() != null) {
                val selectList: List<String> =
                    YZChooseImageUtil.getImagePathList(intent)
                // Only the first selected path is passed on, even when several were picked.
                if (selectList.size > 0) {
                    val uri = Uri.fromFile(File(selectList[0]))
                    mBinding!!.webView.getmUploadMessageAboveL().onReceiveValue(arrayOf(uri))

                } else {
                    mBinding!!.webView.getmUploadMessageAboveL().onReceiveValue(null)
                }
            }
        } else {
            mBinding!!.webView.getmUploadMessageAboveL().onReceiveValue(null)
        }
        // Clears the stored callback after it has been answered, so the next chooser starts with a
        // new one.
        mBinding!!.webView.setmUploadMessageAboveL(null)
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * 点击通知
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = PushInfo.getIntentData(intent)
        YZStringUtil.isEmpty(data)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        // Unregistered in onDestroy. Because the subscriber is sticky, the last sticky
        // MessageEvent is delivered as soon as registration completes.
        EventBus.getDefault().register(this)
        // One callback is shared by SlidingMenuWindow, PreviewPopupWindow and the print button.
        // Only a plain download success does anything: it prints the downloaded file as PNG. The
        // other callbacks are empty.
        downLoadCallBack = object : DownLoadCallBack {
            override fun onDownloadProgress(position: Int, progress: Float) {

            }

            override fun onDownloadSuccess(file: File) {
                val printAllHelper = PrintAllHelper(mContext)
                printAllHelper.doPrintPNG(file.path)
            }

            override fun onDownloadSuccessPosition(file: File, position: Int) {
            }

            override fun onDownloadErrorPosition(position: Int) {

            }

        }

        // The "fileInfo" extra is required. The non-null assertions that follow throw if it is
        // missing.
        mFileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?
        mUrl = intent.getStringExtra("url")
        mMyFileFlag = intent.getBooleanExtra("myFileFlag",false)
        //true：锁定中不可编辑
        val  isLocked = intent.getBooleanExtra("isLocked",false)
        mFileFrom = intent.getStringExtra("fileFrom")
        // Appending "" turns the id into a String. A null id would become the text "null".
        mFileId = mFileInfo!!.fileId.toString() + ""
        mSlidingMenuWindow = SlidingMenuWindow(downLoadCallBack,this, mFileInfo)
        mSlidingMenuWindow!!.setRx_title_bar(mBinding!!.rxTitleBar)
        mEnableEdit = FileActionUtil.canUnLock(mFileInfo!!)
        // The lowercase extension is kept for the picture and local-file checks in initEvent.
        mExtension = MolaFileUtils.getFileExtension(mFileInfo!!.name).lowercase(Locale.getDefault())
        val filePureName: String? = mFileInfo!!.name
        if (filePureName != null && !YZStringUtil.isEmpty(filePureName)) {
            var fileExtension = FileUtil.getFileExtension(filePureName)
            fileExtension = fileExtension.lowercase(Locale.getDefault())
            // Any extension containing "pdf" hides the float button and greys the edit item,
            // because PDFs are preview-only.
            if (fileExtension.contains("pdf")) {
                mBinding!!.btnFloat.visibility = View.GONE
                mBinding!!.tvFileEdit.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.imgFileEdit.alpha = 0.5f
            }
            // Title text: the part after the last dot is cut off, and names longer than 12
            // characters keep their first 12 plus "...". For example, "Quarterly report
            // final.docx" becomes "Quarterly report final" (22 characters), which is shown as
            // "Quarterly re...".
            var fileName = filePureName
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."))
            }
            if (fileName.length <= 12) {
                mBinding!!.rxTitleBar.setText(fileName)
            } else {
                fileName = fileName.substring(0, 12) + "..."
                mBinding!!.rxTitleBar.setText(fileName)
            }
        }
        // The page is loaded first, then the interface is added. The name "JsYouYunFunction" must
        // match the one removed in clearWebView.
        initWebView()
        //注册js方法供网页调用
        mBinding!!.webView.addJavascriptInterface(JsFunction(mBinding!!.webView), "JsYouYunFunction")

        // Locked file: the task runs after 1 s and then every 1 s until onDestroy. Until the first
        // message arrives, the grey button only shows a toast when tapped.
        if (isLocked) {
            val timer = Timer()
            mTimer = timer
            timer.schedule(task, 1000, 1000)
            mBinding!!.btnFloat.text = "文件解锁中"
            mBinding!!.btnFloat.background = resources.getDrawable(R.drawable.bg_btn_gray_4dp)
        } else {
            mClickable = true
            mBinding!!.btnFloat.text = "编辑"
        }

        // Edit mode overrides everything below: no float button, no bottom bar, and editing
        // disabled.
        mIsEdit = intent.getBooleanExtra("isEdit", false)
        if (mIsEdit) {
            mBinding!!.btnFloat.visibility = View.GONE
            // 编辑中：不可编辑，隐藏底部操作栏
            mEnableEdit = false
            mBinding!!.llBottom.visibility = View.GONE
        } else {
            // Editable formats split into two cases. Office files get the bottom bar and a share
            // icon. Other editable files get the float button and a menu icon.
            if (FileUtil.isEditFile(mFileInfo!!.name)) {
                if (mEnableEdit) {
                    mBinding!!.tvFileEdit.setTextColor(resources.getColor(R.color.color_gray, null))
                    mBinding!!.imgFileEdit.alpha = 1f
                } else {
                    mBinding!!.tvFileEdit.setTextColor(
                        resources.getColor(
                            R.color.color_gray_text,
                            null
                        )
                    )
                    mBinding!!.imgFileEdit.alpha = 0.5f
                }

                //office文件可编辑
                if (FileUtil.isOfficeFile(mFileInfo!!.name)) {
                    mBinding!!.llBottom.visibility = View.VISIBLE
                    mBinding!!.btnFloat.visibility = View.GONE
                    mBinding!!.llPdfPrint.visibility = View.GONE
                    mBinding!!.rxTitleBar.setRightICon(
                        resources.getDrawable(
                            R.mipmap.icon_link_share,
                            null
                        )
                    )
                    // The long-image item is enabled only when FileUtil.canTurnLongPage accepts
                    // the name; otherwise it stays dimmed and mTurnLongPage stays false.
                    if (FileUtil.canTurnLongPage(mFileInfo!!.name)) {
                        mTurnLongPage = true
                        mBinding!!.tvTurnLongpage.setTextColor(
                            resources.getColor(
                                R.color.color_gray,
                                null
                            )
                        )
                        mBinding!!.imgTurnLongpage.alpha = 1f
                    } else {
                        mBinding!!.imgTurnLongpage.alpha = 0.5f
                    }
                } else {
                    mBinding!!.llBottom.visibility = View.GONE
                    mBinding!!.btnFloat.visibility = View.VISIBLE
                    mBinding!!.rxTitleBar.setRightICon(
                        resources.getDrawable(
                            R.mipmap.icon_menu_show,
                            null
                        )
                    )
                }
            } else {
                // Non-editable formats never show the float button. Pictures get a bottom bar with
                // only the PDF/print and share items; other files get just the menu icon.
                mBinding!!.btnFloat.visibility = View.GONE
                if (CommonFunUtil.isPictuFile(mExtension)) {
                    //图片文件可转换PDF和打印
                    mBinding!!.llBottom.visibility = View.VISIBLE
                    mBinding!!.llFileEdit.visibility = View.GONE
                    mBinding!!.llPdfPrint.visibility = View.VISIBLE
                    mBinding!!.llTurnLongpage.visibility = View.GONE
                    mBinding!!.rxTitleBar.setRightICon(
                        resources.getDrawable(
                            R.mipmap.icon_link_share,
                            null
                        )
                    )
                    // Printing a picture needs a download, so it is enabled only when
                    // FileActionUtil.canDownLoad allows it.
                    if (FileActionUtil.canDownLoad(mFileInfo!!)) {
                        mPdfPrint = true
                        mBinding!!.imgPdfPrint.alpha = 1f
                        mBinding!!.tvPdfPrint.setTextColor(resources.getColor(R.color.color_gray, null))
                    } else {
                        mPdfPrint = false
                        mBinding!!.imgPdfPrint.alpha = 0.5f
                        mBinding!!.tvPdfPrint.setTextColor(resources.getColor(R.color.color_gray_text, null))
                    }
                } else {
                    mBinding!!.llBottom.visibility = View.GONE
                    mBinding!!.rxTitleBar.setRightICon(
                        resources.getDrawable(
                            R.mipmap.icon_menu_show,
                            null
                        )
                    )
                }

                mBinding!!.tvFileEdit.setTextColor(resources.getColor(R.color.color_gray_text, null))
                mBinding!!.imgFileEdit.alpha = 0.5f
            }

            // PDF conversion needs download permission and either one of the six Office extensions
            // or a picture. For example, "a.xlsx" that is downloadable enables it, while "a.txt"
            // never does.
            val fileType = FileUtil.getFormatName(mFileInfo!!.name)
            if (FileActionUtil.canDownLoad(mFileInfo!!) && !YZStringUtil.isEmpty(fileType)) {
                if (listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx").contains(fileType) ||  CommonFunUtil.isPictuFile(mExtension)) {
                    mTurnPdf = true
                    mBinding!!.tvTurnPdf.setTextColor(resources.getColor(R.color.color_gray, null))
                    mBinding!!.llPdfShare.isEnabled = true
                    mBinding!!.imgTurnPdf.alpha = 1f
                }
            }

            // Sharing is decided by FileCanDoUtil.isShare from the source string and the file.
            if (FileCanDoUtil.isShare(mFileFrom, mFileInfo!!)) {
                mShareFile = true
                mBinding!!.tvFileShare.setTextColor(resources.getColor(R.color.color_gray, null))
                mBinding!!.llPdfShare.isEnabled = true
                mBinding!!.imgFileShare.alpha = 1f
            }
        }

        // This runs in every mode, edit mode included, and dims and disables the share item
        // whenever sharing is not allowed.
        if (!FileCanDoUtil.isShare(mFileFrom, mFileInfo)) {
            mBinding!!.llPdfShare.alpha = 0.6f
            mBinding!!.llPdfShare.isEnabled = false
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        // The float button opens the edit screen only after the lock has cleared; before that it
        // shows a "locked, try later" toast.
        mBinding!!.btnFloat.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                if (mClickable) {
                    PublicUtilCloud.instance!!.gotoEditCloud(
                        mContext,
                        mFileInfo!!,
                        null,
                        true,
                        mFileFrom!!
                    )
                } else {
                    YZToastUtil.showMessage(mContext, "文件锁定中请稍后再试")
                }
            }
        })

        // The bottom edit item does nothing at all when editing is disabled. When editing is
        // enabled, it behaves like the float button.
        mBinding!!.llFileEdit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                if (mEnableEdit) {
                    if(mClickable){
                        PublicUtilCloud.instance!!.gotoEditCloud(
                            mContext,
                            mFileInfo!!,
                            null,
                            true,
                            mFileFrom!!
                        )
                    }else{
                        YZToastUtil.showMessage(mContext,"文件锁定中请稍后再试")
                    }
                }
            }
        })

        // Long image: builds a fixed PdfPopData and passes its key, convert data and icon type
        // with the file id to PdfConvertActivity. toLong() throws if the id is not numeric.
        mBinding!!.llTurnLongpage.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                if (mTurnLongPage) {
                    val pdfData =
                        PdfPopData("PDF转长图", R.mipmap.ic_p_l_pic, 77, 17, 8, "pdf,word,ppt")
                    val ext = Bundle()
                    ext.putString("fileKey", pdfData.fileKey)
                    ext.putSerializable("convert", pdfData.getConvert() as Serializable)
                    ext.putInt("iconType", pdfData.iconType)
                    ext.putLong("fileId", mFileId!!.toLong())
                    YZActivityUtil.skipActivity(
                        mContext,
                        PdfConvertActivity::class.java,
                        ext
                    )
                }
            }
        })

        // PDF conversion: a picture sends the single key "image" with iconType 6. Otherwise three
        // keys (excel, ppt, word), each with its own ConvertBean, are sent with iconType 7.
        mBinding!!.llPdfTurn.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                if (mTurnPdf) {
                    val keyList = java.util.ArrayList<String>()
                    val map: HashMap<String, AppliactionJsonBean.ConvertBean> = hashMapOf()
                    val ext = Bundle()
                    if (CommonFunUtil.isPictuFile(mExtension)) {
                        keyList.add("image")
                        map["image"] =
                            AppliactionJsonBean.ConvertBean(15, 32)
                        ext.putInt("iconType",6)
                    } else {
                        keyList.add("excel")
                        keyList.add("ppt")
                        keyList.add("word")

                        map["excel"] =
                            AppliactionJsonBean.ConvertBean(6, 3)
                        map["ppt"] =
                            AppliactionJsonBean.ConvertBean(4, 3)
                        map["word"] =
                            AppliactionJsonBean.ConvertBean(2, 3)

                        ext.putInt("iconType",7)
                    }
                    ext.putStringArrayList("fileKey", keyList)
                    ext.putSerializable("convert", map)
                    ext.putLong("fileId", mFileId!!.toLong())
                    YZActivityUtil.skipActivity(
                        mContext,
                        PdfConvertActivity::class.java,
                        ext
                    )
                }
            }
        })

        // Share posts a GOTO_PDF_SHARE event with the file and its source. onMessageEvent in this
        // class does not react to that message.
        mBinding!!.llPdfShare.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                if (mShareFile) {
                    val msg = MessageEvent(
                        "GOTO_PDF_SHARE", mFileInfo,
                        mFileFrom
                    )
                    EventBus.getDefault().post(msg)
                }
            }

        })

        // The swipe listener is installed only when editing is enabled and myFileFlag was passed;
        // otherwise the float button is hidden for good.
        if (mEnableEdit) {
            if (mMyFileFlag) {
                // 当有滑动事件的时候显示和影藏编辑按钮
                mBinding!!.webView.setOnTouchListener { view, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // Press and release positions decide the result. Press at y=400 and
                        // release at 300 gives y1 - y2 = 100 > 50, so the button hides; releasing
                        // at 480 gives 80 > 50, so it shows. Moves of 50 px or less change
                        // nothing.
                        y1 = motionEvent.y
                    }
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        y2 = motionEvent.y
                        if (y1 - y2 > 50) {
                            mBinding!!.btnFloat.visibility = View.GONE
                        } else if (y2 - y1 > 50) {
                            mBinding!!.btnFloat.visibility = View.VISIBLE
                        }
                    }
                    // Returning false leaves the touch to the web view, so scrolling still works.
                    false
                }
            } else {
                mBinding!!.btnFloat.visibility = View.GONE
            }
        } else {
            mBinding!!.btnFloat.visibility = View.GONE
        }
        // Office files and pictures open a PreviewPopupWindow with isPreview set on the FileInfo.
        // Every other file opens the sliding menu, which is given the web view first.
        mBinding!!.rxTitleBar.setRightBarClickListener {
            if (FileUtil.isOfficeFile(mFileInfo!!.name) || CommonFunUtil.isPictuFile(mExtension)) {
                mFileInfo!!.isPreview =true
                mPreviewPopupWindow = PreviewPopupWindow(
                    mContext, downLoadCallBack, mFileInfo, mFileFrom
                )
                mPreviewPopupWindow!!.show()
            } else {
                mSlidingMenuWindow!!.setWebView(mBinding!!.webView)
                mSlidingMenuWindow!!.showMenu()
            }
        }

        // Local-file extensions and pictures are downloaded after the Wi-Fi check and printed as
        // PNG by downLoadCallBack. Anything else prints the web view content directly.
        mBinding!!.llPdfPrint.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                val printAllHelper = PrintAllHelper(mContext)
                if (CommonFunUtil.isLocalFile(mExtension)) {
                    CheckNetworkUtil.checkIsWifi(mContext) {
                        val fileInfos = ArrayList<FileInfo>()
                        fileInfos.add(mFileInfo!!)
                        FileUtil.downloadFile(downLoadCallBack,mContext, fileInfos, -1,false)
                    }
                } else {
                    if (CommonFunUtil.isPictuFile(mExtension)) {
                        CheckNetworkUtil.checkIsWifi(mContext) {
                            val fileInfos = ArrayList<FileInfo>()
                            fileInfos.add(mFileInfo!!)
                            FileUtil.downloadFile(downLoadCallBack,mContext, fileInfos, -1,false)
                        }
                    } else {
                        printAllHelper.doPrintH5(mBinding!!.webView)
                    }
                }
            }
        })
    }

    /**
     * Touch positions in pixels, written by the swipe listener on ACTION_DOWN and ACTION_UP.
     */
    private var y1 = 0f
    private var y2 = 0f


    companion object {
        /**
         * Shared by every instance because it lives in the companion object. onDestroy reads it
         * and then resets it to false.
         */
        var mIsClose = false
    }

    override fun onDestroy() {
        // In edit mode, the unlock request is sent unless mIsClose is already set. The response
        // checks mIsClose again, since it may have changed while the call was in flight.
        if (mIsEdit) {
            if (!mIsClose) {
                PublicUtilCloud.instance!!.unlockFile(mFileId!!.toLong(),object : NetworkCallback<ResponseBody>(mContext){
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        super.onResponse(call, response)
                        if (mIsClose) {
                            PublicUtilCloud.instance!!.gotoEditCloud(
                                mContext,
                                mFileInfo!!,
                                mBinding!!.webView,
                                true,
                                mFileFrom!!,
                            )
                        }
                    }
                })
            }
        }

        // A list refresh is posted whenever a non-empty file id exists, which is the case for
        // every screen that got past initData.
        if (mFileId != null && !YZStringUtil.isEmpty(mFileId)) {
            EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
        }

        RxFileUtil.deleteFile()

        // The timer is cancelled before pending messages are removed, so a run firing in between
        // cannot leave a message that later touches the destroyed binding.
        mTimer?.cancel()
        mTimer = null
        handler.removeMessages(1)

        // Web view cleanup happens only in edit mode; plain previews skip it.
        if (mIsEdit) {
            clearWebView()
        }

        mIsClose = false

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    private fun initWebView() {
        if (mUrl != null) {
            mBinding!!.webView.loadUrl(mUrl!!)
        }

        mBinding!!.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any SSL error cancels the load, so pages with certificate problems are not
                // shown.
                handler.cancel()
            }

            override fun onLoadResource(view: WebView, url: String) {
                @Suppress("DEPRECATION")
                super.onLoadResource(view, url)
            }

            // tel:, sms: and mailto: links go to the system, and a missing handler is ignored.
            // Every other link loads in the same web view. Returning true means the web view does
            // not handle the link a second time.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 打电话、发短信、发邮件的链接交给系统处理
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    mBinding!!.webView.loadUrl(url)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
            }
        }
        //通过下面代码可以查看H5网页的调试信息
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }


    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // Lifting the lock makes both edit entries work and turns the float button blue
                // with the label "编辑".
                mClickable =true
                mBinding!!.btnFloat.setBackground(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.bg_btn_blue_4dp
                    )
                )
                mBinding!!.btnFloat.text = "编辑"
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Runs on the Timer's background thread, so it only sends message 1 and never touches views
     * itself.
     */
    var task: TimerTask = object : TimerTask() {
        override fun run() {
            val message = Message()
            message.what = 1
            handler.sendMessage(message)
        }
    }

    /**
     * Sticky main-thread subscriber. REFRESH_PREVIEW sets the title to the event detail without
     * the 12-character cut used in initData. REMOVE_INVITATION closes this screen only when the
     * detail equals mFileId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null) {
            val message = messageEvent.message
            if (!YZStringUtil.isEmpty(message)) {
                if (message == "REFRESH_PREVIEW") {
                    mBinding!!.rxTitleBar.setText(messageEvent.detail)
                }
                if (message == "REMOVE_INVITATION") {
                    val  fileId = messageEvent.detail
                    if (fileId!= null && mFileId ==fileId){
                        YZToastUtil.showMessage(mContext, "您已被移出协作")
                        YZActivityUtil.removeActivity(mActivity)
                    }
                }
            }
        }
    }

    /**
     * Bridge exposed to page scripts as "JsYouYunFunction". Its annotated method is called by the
     * web view on a background thread, not the UI thread.
     */
    inner class JsFunction(webView: YZYoZoWebView) {
        var mWebView: YZYoZoWebView

        init {
            mWebView = webView
        }

        @JavascriptInterface
        fun postMessage(body: String) {
            // Only this exact body string is acted on; every other message is ignored.
            if (body == "websocket colsed") {
                PublicUtilCloud.instance!!.gotoEditCloud(
                    mContext,
                    mFileInfo!!,
                    mWebView,
                    true,
                    mFileFrom!!,
                )
            }
        }
    }

    /**
     * Removes the bridge under the name used in initData, then calls the web view's own cancel
     * routine.
     */
    private fun clearWebView() {
        mBinding!!.webView.removeJavascriptInterface("JsYouYunFunction")
        mBinding!!.webView.webviewCancel()
    }

}
