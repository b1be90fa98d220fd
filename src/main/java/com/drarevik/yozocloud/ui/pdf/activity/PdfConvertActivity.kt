/*
 * Drives a PDF conversion screen in which the "iconType" extra picks the feature, which in turn
 * decides the texts, the setup steps behind the main button and the parameters sent to the server.
 * Files come from the launching intent or from picker results and sit in the adapter. Adapter
 * order matters: index 0 becomes the primary upload and every later index becomes a merge input. A
 * start request checks the remaining count and the per-file size limit fetched through
 * ConvertViewModel, uploads every file, and submits one job once the uploads it needs have
 * returned. QrCodeCountDownTimer then polls the returned file hash for up to a minute, and
 * success, failure or timeout each show a result dialog and reset the per-job state.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.MolaFileUtils
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import cn.zalrefen.YZProgressDialogWork
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.pdf.network.viewmodel.ConvertViewModel
import com.drarevik.yozocloud.ui.pdf.network.viewmodel.PdfUtilCloud
import com.drarevik.yozocloud.ui.user.activity.PersonRightsActivity
import com.drarevik.yozocloud.utils.EncryptUtils
import com.umeng.analytics.MobclickAgent
import com.syrotro.pdf.activity.PdfSplitActivity
import com.syrotro.pdf.activity.SettingParamsActivity
import com.syrotro.pdf.adapter.PdfConvertFileAdapter
import com.syrotro.pdf.databinding.ActivityPdfconvertBinding
import com.syrotro.pdf.model.AppliactionJsonBean
import com.syrotro.pdf.model.ConvertTime
import com.syrotro.pdf.model.PdfConvertResult
import com.syrotro.pdf.model.UploadYc
import com.syrotro.pdf.model.WaterMarkSetBean
import com.syrotro.pdf.network.viewmodel.PdfViewModel
import com.syrotro.pdf.util.GetPdfConvertStatusUtil
import com.syrotro.pdf.widget.CustomConvertDialog
import com.syrotro.pdf.widget.PdfWarningDialog
import com.syrotro.pdf.widget.PdfconvertDialog
import com.syrotro.pdf.widget.SettingChiperDialog
import com.syrotro.pdf.widget.SettingParamsDialog

/**
 * Expects initData to run before initEvent, because the listeners wired in initEvent dereference
 * the adapter and dialogs that initData creates with !!.
 */
class PdfConvertActivity : BaseActivity<ActivityPdfconvertBinding>() {

    /**
     * Holds the selected files; its data list is the single source for the file count, the upload
     * order and the per-file size check.
     */
    private var mAdapter: PdfConvertFileAdapter? = null
    private var mPdfConvertDialog: PdfconvertDialog? =null
    private var mCustomConvertDialog: CustomConvertDialog?=null
    private var mPdfWarningDialog: PdfWarningDialog?=null
    private var mFileKeyStr: String? = ""//转换文件的fileKey
    /**
     * File keys from the launching intent, also handed to every PdfConvertSelectFileActivity
     * launch as the "filekey" extra.
     */
    private var mFileKeyList: ArrayList<String> = ArrayList()
    /**
     * Selects the feature. updateFileByType, updateFileUI, doStartWork and mobClickEvent all
     * branch on it, and 13 places the target file at adapter index 0.
     */
    private var mIconType: Int = 0
    /**
     * Keyed by file key. The entry for mFileKeyStr supplies originalType and convertType, and
     * every lookup uses !!, so a key missing from this map throws.
     */
    private var mConvertMap: Map<String, AppliactionJsonBean.ConvertBean> = HashMap()
    private var mSettingParamsDialog: SettingParamsDialog?=null
    private var mSettingChiperDialog: SettingChiperDialog?=null
    private var mReviseDialog: ReviseDialog?=null
    private var mRightTab: Int = 1//1为注册会员  默认1（pdf工具集开通会员跳转）
    private var mUserType: String?=null
    /**
     * Only one instance is kept at a time; it is cancelled and replaced for each new job and
     * nulled on success, failure, timeout and destroy.
     */
    private var mQrCodeCountDownTimer: QrCodeCountDownTimer ? =  null
    private var mChangeScope: String?=""//转换范围
    private var mChangeImageType: String?="PNG"//转换图片类型
    /**
     * Remaining conversion count from the server. Exactly 0 blocks doStartWork with the quota
     * dialog; a negative value only hides the counter text and does not block.
     */
    private var mConvertTime = 0
    /**
     * Split settings returned by PdfSplitActivity; when mPagesplitStr is non-empty it takes
     * precedence over mPagedrawStr while the job parameters are built.
     */
    private var mPagesplitStr: String?=null
    private var mPagedrawStr: String?=null
    /**
     * Output name typed in the custom-name dialog, sent as "destinationName" for originalType 11.
     */
    private var mHebingFileName: String?=null
    private var mSourceMergePage: String?=null//合并的源文件放的位置
    private var mTargetMergePages: String?=null//合并的目标PDF
    /**
     * Per-file size limit in megabytes; the check in doStartWork runs only while this is above 0.
     */
    private var mConvertFileSize: Int = 0
    /**
     * Upload results for adapter positions after 0, kept entry for entry in the same order as
     * mMergeIndex.
     */
    private val mMergeFile: MutableList<String> = ArrayList()
    /**
     * Ascending adapter positions that mirror mMergeFile, used to find the insertion slot for each
     * late upload result.
     */
    private val mMergeIndex: MutableList<Int> = ArrayList()
    /**
     * Upload result for adapter position 0; the job is submitted with its data and srcFileSize, so
     * no convert call is made while it is null.
     */
    private var mFirstFile: UploadYc?=null
    /**
     * Filled by either the cipher dialog or the password dialog and sent as "password" for
     * originalType 18 and 19.
     */
    private var mPassword: String?=null
    /**
     * Reset to true at the start of each doStartWork and cleared when a file exceeds the size
     * limit.
     */
    private var isAllCanNext = true

    private val mPdfViewModel: PdfViewModel by viewModel()
    internal val mConvertViewModel: ConvertViewModel by viewModel()

    /**
     * Set from the watermark screen's result and read with !! when originalType is 9.
     */
    private var mWaterMarkSetBean: WaterMarkSetBean? =null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfconvertBinding =
        ActivityPdfconvertBinding.inflate(layoutInflater)

    /**
     * Sets up the list and dialogs, registers the four LiveData observers, then reads the intent,
     * which may add a first file and request the counts for it.
     */
    override fun initData() {
        with(getMBinding()!!) {
            pdfconvertname.paint.isFakeBoldText = true
            tvSelectFile.isEnabled = true
            tvSelectFile.alpha = 1f
            tvSelectFile.text = ""
            RlFile.layoutManager = LinearLayoutManager(mContext)
            mAdapter = PdfConvertFileAdapter()
            RlFile.adapter = mAdapter


        }
        // Only the first membership label is used. No user or an empty list leaves mUserType null,
        // which getConvertTimesSuccess treats as the enterprise case.
        UserCache.getCurrentUser()?.let {
            if (it.memberships!=null && it.memberships!!.isNotEmpty()) {
                mUserType = it.memberships!![0].membershipLabel
            }
        }

        mCustomConvertDialog = CustomConvertDialog(mContext, "新文件名称", "请输入转换后的文件名称", "")
        mPdfWarningDialog = PdfWarningDialog(mContext)
        mPdfConvertDialog = PdfconvertDialog(mContext)
        mSettingParamsDialog = SettingParamsDialog(mContext)
        mSettingChiperDialog = SettingChiperDialog(mContext)
        mReviseDialog = ReviseDialog(mContext, "输入密码", "请输入密码", "", true, false)
        // The password dialog's confirm button is relabelled so that confirming starts the job
        // directly.
        mReviseDialog!!.queding_text.text = "开始转换"

        // Result of staticFolderId, which the success and timeout dialogs request; on success it
        // fetches the folder's FileInfo and opens FolderActivity with it.
        mPdfViewModel.staticFolderIdLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                PublicUtilCloud.getInstance().getFileInfoCloud(mContext, resp.data!!.fileId.toLong()) { info ->
                    val bundle = Bundle()
                    bundle.putSerializable("fileInfo", info)
                    YZActivityUtil.skipActivity(mContext, FolderActivity::class.java, bundle)
                }
            }
        }

        // Count responses. A success undoes the disabled loading state set by doStartWork's reload
        // branch and applies the counts. An error turns the main button into the reload label, so
        // the next tap retries the request.
        mConvertViewModel.getConvertTimesLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                if (getMBinding()!!.tvSelectFile.text == "正在加载...") {
                    getMBinding()!!.tvSelectFile.isEnabled = true
                    getMBinding()!!.tvSelectFile.alpha = 1f
                    getMBinding()!!.tvSelectFile.text = ""
                }
                afterConvertStatus(resp.data!!)
            } else if (resp.dataState == DataState.STATE_ERROR) {
                getMBinding()!!.tvSelectFile.isEnabled = true
                getMBinding()!!.tvSelectFile.alpha = 1f
                getMBinding()!!.tvSelectFile.text = "重新加载"
            }
        }

        // errorcode 0 starts polling with the returned file hash. Any other code closes the
        // progress dialog and shows the server message, leaving the selection in place so the user
        // can try again.
        mConvertViewModel.pdfConvertLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                if (resp.errorcode == 0) {
                    getPdfConvertSuccess(resp.data!!.fileHash)
                } else {
                    YZProgressDialogWork.getInstance.closeProgressDialog()
                    YZToastUtil.showMessage(mContext, resp.message)
                }
            }
        }

        // A polling error counts as a timeout only once the countdown has reached 0, so failures
        // on earlier ticks are ignored and the next tick polls again.
        mConvertViewModel.pdfPollingLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                getPdfResultSuccess(resp.data!!, resp.errorcode)
            } else if (resp.dataState == DataState.STATE_ERROR) {
                mQrCodeCountDownTimer?.let { if (it.getCurrentCount()==0) getWorkTimeOut() }
            }

        }

        // Reads the launch extras. "fileKey" may arrive as a string list or as one comma-separated
        // string, e.g. "pdf,doc" becomes two keys. In the string form the extra must be present,
        // because of the !!.
        intent?.let {
            val fileInfo = it.getSerializableExtra("fileInfo") as FileInfo?
            val fileId = it.getLongExtra("fileId", 0)
            mIconType = it.getIntExtra("iconType", 0)

            if (it.getStringArrayListExtra("fileKey") == null) {
                val fileKeys = it.getStringExtra("fileKey")
                if (fileKeys!!.contains(",")) {
                    mFileKeyList.addAll(fileKeys.split(","))
                } else {
                    mFileKeyList.add(fileKeys)
                }
            } else mFileKeyList = it.getStringArrayListExtra("fileKey")!!

            // Unchecked cast; the map's values must be ConvertBean or the later property reads
            // fail.
            mConvertMap = it.getSerializableExtra("convert") as Map<String, AppliactionJsonBean.ConvertBean>

            // With one key it is used directly; otherwise the key is derived below from the first
            // file's extension.
            if (mFileKeyList.size == 1) mFileKeyStr = mFileKeyList[0]
            fileInfo?.apply {
                // First file only: the key comes from its lower-cased extension and the counts are
                // fetched for it, since afterConvertStatus looks up mConvertMap with that key.
                if (mAdapter!!.data.size == 0) {
                    mFileKeyStr = GetPdfConvertStatusUtil.getConvertFileKey(MolaFileUtils.getFileExtension(name).lowercase())
                    mConvertViewModel.getConvertTimes(mContext)
                }
                // Feature 13 tags the file as the target and puts it at index 0, so it uploads as
                // the primary file.
                if (mIconType==13) {
                    typeName = "目标PDF"
                    mAdapter!!.addData(0,this)
                } else mAdapter!!.addData(this)
            } ?: run {
                // Without a FileInfo extra, a non-zero fileId is resolved asynchronously; the
                // labels are refreshed once the count response reaches afterConvertStatus, which
                // calls updateFileUI.
                if (fileId != 0L) {
                    PublicUtilCloud.getInstance().getFileInfoCloud(mContext, fileId) { data ->
                        if (mAdapter!!.data.size == 0) {
                            mFileKeyStr = GetPdfConvertStatusUtil.getConvertFileKey(MolaFileUtils.getFileExtension(data.name).lowercase())
                            mConvertViewModel.getConvertTimes(mContext)
                        }
                        if (mIconType==13) {
                            data.typeName = "目标PDF"
                            mAdapter!!.addData(0,data)
                        } else mAdapter!!.addData(data) }
                }
            }
        }
        // Both run after the intent is read, because they depend on mIconType and the current file
        // count.
        updateFileByType()
        updateFileUI()
    }

    /**
     * Wires the click handlers. Every dialog that finishes setup calls doStartWork(true), which
     * skips the per-feature setup branch and goes straight to the quota and size checks and the
     * uploads.
     */
    override fun initEvent() {

        // With the add-file label it opens the picker. Otherwise it opens the parameter screen
        // only for originalType 24, 25 or 17, passing the current scope and image type so they
        // show prefilled; `or` evaluates all three comparisons.
        getMBinding()!!.tvSetting.setOnClickListener {
            if (getMBinding()!!.tvSetting.text=="添加文件") {
                val intent=Intent(mContext,PdfConvertSelectFileActivity::class.java)
                intent.putStringArrayListExtra("filekey",mFileKeyList)
                startActivityForResult(intent, MFILEINFO)
            }else {
                if ((mConvertMap[mFileKeyStr]!!.originalType == 24) or (mConvertMap[mFileKeyStr]!!.originalType == 25) or (mConvertMap[mFileKeyStr]!!.originalType == 17)) {
                    val intent = Intent(mContext, SettingParamsActivity::class.java)
                    intent.putExtra("pageScope", mChangeScope)
                    intent.putExtra("imageType", mChangeImageType)
                    intent.putExtra("originalType", mConvertMap[mFileKeyStr]!!.originalType!!.toInt())
                    startActivityForResult(intent, SETTINGPARAMSREQUESTCODE)
                }
            }
        }

        // mRightTab was set by getConvertTimesSuccess from the membership label.
        getMBinding()!!.clVip.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("RightTab", mRightTab)
            YZActivityUtil.skipActivity(mContext, PersonRightsActivity::class.java, bundle)
        }

        // The main button calls doStartWork(false), so features with a setup step open that step
        // first instead of converting.
        getMBinding()!!.tvSelectFile.setOnClickListener {
            doStartWork(false)
        }

        // Removing a file only refreshes the labels; mFileKeyStr and the counts stay as they were.
        mAdapter!!.setOnItemChildClickListener { _, view, posi ->
            if (view.id == R.id.iv_icon_clear1) {
                mAdapter!!.remove(mAdapter!!.getItem(posi))
                updateFileUI()
            }
        }

        mReviseDialog!!.setCancelOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mReviseDialog!!.dismiss()
            }
        })

        // Empty input shows a toast and keeps the dialog open. The typed value is stored in
        // mPassword after doStartWork has been called.
        mReviseDialog!!.setQueDingClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (YZStringUtil.isEmpty(mReviseDialog!!.editValue)) {
                    YZToastUtil.showMessage(mContext, "请输入密码")
                } else {
                    doStartWork(true)
                    mReviseDialog!!.dismiss()
                }
                mPassword = mReviseDialog!!.editValue
            }
        })

        // The typed name is stored before starting so getUploadYcSuccess can send it as the
        // destination name.
        mCustomConvertDialog!!.setRightListener("立即转换", object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mHebingFileName=mCustomConvertDialog!!.content
                doStartWork(true)
                mCustomConvertDialog!!.dismiss()
            }
        })

        // Insert parameters: the start position is required. The page range may be left empty, but
        // a non-empty range must give a non-empty list from pagesToList, otherwise the range error
        // toast is shown and the dialog stays open.
        mSettingParamsDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mSourceMergePage=mSettingParamsDialog!!.locationEditValue
                mTargetMergePages=mSettingParamsDialog!!.scopeEditValue
                val fileRange = mSettingParamsDialog!!.scopeEditValue
                val pages = YZStringUtil.pagesToList(fileRange)
                if (YZStringUtil.isEmpty(mSettingParamsDialog!!.locationEditValue)) {
                    YZToastUtil.showMessage(mContext, "请输入开始位置")
                } else if (!YZStringUtil.isEmpty(mSettingParamsDialog!!.scopeEditValue) && (pages==null || pages.size==0)) {//若页码范围有值，则需要满足pagesToList条件
                    YZToastUtil.showMessage(mContext, "页码范围输入有误")
                } else {
                    doStartWork(true)
                    mSettingParamsDialog!!.dismiss()
                }
            }
        })

        // Checks in order: first entry empty, second entry empty, mismatch (which also clears the
        // second field), then a minimum of 6 characters on both. Only when every check passes does
        // the job start and the dialog close.
        mSettingChiperDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPassword = mSettingChiperDialog!!.chiper.getmEditText().text.toString()
                val mFinalPassword= mSettingChiperDialog!!.reChiper.getmEditText().text.toString()
                if (YZStringUtil.isEmpty(mPassword)) {
                    YZToastUtil.showMessage(mContext, "请输入密码")
                }else if (YZStringUtil.isEmpty(mFinalPassword)) {
                    YZToastUtil.showMessage(mContext, "请再次输入密码")
                }else if (mPassword!=mFinalPassword) {
                    YZToastUtil.showMessage(mContext, "两次密码输入不一致")
                    mSettingChiperDialog!!.reChiper.getmEditText().setText("")
                }else if (mPassword!!.length<6 || mFinalPassword.length<6) {
                    YZToastUtil.showMessage(mContext, "密码不可小于6位")
                }else {
                    doStartWork(true)
                    mSettingChiperDialog!!.dismiss()
                }
            }
        })

    }

    /**
     * Cancels the countdown so no further polls are issued after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mQrCodeCountDownTimer?.let {
            it.cancel()
            mQrCodeCountDownTimer = null
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFileByType() {
        when (mIconType) {
            1 -> {
                with(getMBinding()!!) {
                        pdfconvertname.text = "PDF转Word"
                        cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_red)
                        gonneng.text =
                            "1.将PDF转换为WORD后，可自由编辑文档内容\n2.文件后台自动转换，您无需在此等待"
                        picture.setImageResource(R.mipmap.pdftowordpicture)
                }
            }
            2 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_red)
                    pdfconvertname.text = "PDF转Excel"
                    gonneng.text =
                        "1.将PDF转换为Excel后，可自由编辑文档内容\n2.文件后台自动转换，您无需在此等待"
                    picture.setImageResource(R.mipmap.pdftoexclepicture)
                }
            }
            3 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_red)
                    pdfconvertname.text = "PDF转PPT"
                    gonneng.text =
                        "1.将PDF转换为PPT后，可自由编辑文档内容\n2.文件后台自动转换，您无需在此等待"
                    picture.setImageResource(R.mipmap.pdftopptpicture)
                }
            }
            4 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_red)
                    pdfconvertname.text = "PDF转图片"
                    gonneng.text =
                        "1.将PDF转换为图片后，可自由查看图片内容\n2.文件后台自动转换，您无需在此等待"
                    picture.setImageResource(R.mipmap.pdftotupianpicture)
                }
            }
            5 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_red)
                    pdfconvertname.text = "PDF转HTML"
                    gonneng.text =
                        "1.将PDF转换为Html后，可自由查看文档内容\n2.文件后台自动转换，您无需在此等待"
                    picture.setImageResource(R.mipmap.pdftohtmlpicture)
                }
            }
            6 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_lightblue)
                    pdfconvertname.text = "图片转PDF"
                    gonneng.text =
                        "1.将图片转换为PDF后，可自由查看文档内容\n2.文件后台自动转换，您无需在此等待"
                    picture.setImageResource(R.mipmap.tupianpicturetopdf)
                }
            }
            7 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_blue)
                    pdfconvertname.text = "Office转PDF"
                    gonneng.text =
                        "1.将Word、Excel、PPT转换为PDF后，可自由查看文档内容 " +
                                "2.文件后台自动转换，您无需在此等待"
                    picture.setImageResource(R.mipmap.officetopdfpicture)
                }
            }
            8 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_blue)
                    pdfconvertname.text = "转为长图"
                    gonneng.text = "将PDF、Word、PPT转换长图片，转换后的图片可以精确 的保留原PDF文件的所有页面元素和排版。"
                    picture.setImageResource(R.mipmap.tolongpicture)
                }
            }
            9 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_lightblue)
                    pdfconvertname.text = "PDF合并"
                    gonneng.text = "实现将多个PDF文件合并成一个PDF文档，最多支持五个 PDF文件进行合并"
                    picture.setImageResource(R.mipmap.pdf_focus)
                }
            }
            10 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_lightblue)
                    pdfconvertname.text = "PDF拆分"
                    gonneng.text = "1.将PDF拆分后，可自由编辑文档内容\n2.文件后台自动转换，您无需在此等待"
                    picture.setImageResource(R.mipmap.pdf_cf)
                }
            }
            11 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_lightblue)
                    pdfconvertname.text = "PDF加密"
                    gonneng.text = "将想要加密的PDF文件上传，然后输入并确认密码后，点击 “开始加密”，即可生成加密的PDF文件。"
                    picture.setImageResource(R.mipmap.pdf_encryption)
                }
            }
            12 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_lightblue)
                    pdfconvertname.text = "PDF解密"
                    gonneng.text = "将想要解密的PDF文件上传，然后输入原密码后，点击 “开始解密”，即可生成无密码的PDF文件。"
                    picture.setImageResource(R.mipmap.pdf_deblock)
                }
            }
            13 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_lightblue)
                    pdfconvertname.text = "PDF插入页面"
                    gonneng.text = "分别上传两个PDF，并将插入PDF的全部或部分页面插入到目标文件的指定位置中"
                    picture.setImageResource(R.mipmap.pdf_insert)
                }
            }
            14 -> {
                with(getMBinding()!!) {
                    cornerBelowBackgroud.setBackgroundResource(R.mipmap.corner_below_lightblue)
                    pdfconvertname.text = "PDF添加水印"
                    gonneng.text = "在PDF文档中添加图片或文字水印，支持自定义：水印坐标位置、旋转角度、字体，字体颜色，字体大小，透明度等。"
                    picture.setImageResource(R.mipmap.pdf_shuiyin)
                }
            }
        }
    }

    /**
     * Shows the membership banner by label and sets mRightTab, which clVip passes to
     * PersonRightsActivity. An empty label is rewritten to the enterprise label, which doStartWork
     * later uses to show plain notices without a subscribe link.
     */
    private fun getConvertTimesSuccess() {
        if (YZStringUtil.isEmpty(mUserType)) {
            mUserType = "企业用户"
            with(getMBinding()!!) {
                clVip.visibility = View.GONE
                ivVip.setImageResource(R.mipmap.vip)
            }
        } else if (mUserType == "注册会员") {
            with(getMBinding()!!) {
                clVip.visibility = View.VISIBLE
                ivVip.setImageResource(R.mipmap.no_vip)
                tvShip.text = "开通会员使用完整功能"
                tvKaitong.text = "开通"
                mPdfWarningDialog!!.setRightBtnText("立即订阅")
            }
            mRightTab=1
        } else if (mUserType == "柚墨会员") {
            with(getMBinding()!!) {
                clVip.visibility = View.VISIBLE
                ivVip.setImageResource(R.mipmap.vip)
                tvShip.text = "升级超级会员，发现更多权益"
                tvKaitong.text = "开通"
                mPdfWarningDialog!!.setRightBtnText("立即升级")
            }
            mRightTab=3
        } else if (mUserType == "永中会员") {
            with(getMBinding()!!) {
                clVip.visibility = View.VISIBLE
                ivVip.setImageResource(R.mipmap.vip)
                tvShip.text = "升级超级会员，发现更多权益"
                tvKaitong.text = "升级"
                mPdfWarningDialog!!.setRightBtnText("立即升级")
            }
            mRightTab=3
        } else if (mUserType=="超级会员"){
            with(getMBinding()!!) {
                clVip.visibility = View.GONE
                ivVip.setImageResource(R.mipmap.vip)
            }
        }else {
            with(getMBinding()!!) {
                clVip.visibility = View.GONE
                ivVip.setImageResource(R.mipmap.vip)
            }
        }
    }

    /**
     * Takes the count and size limit for the current file's originalType from the response, then
     * writes the counter text. getConvertTimesSuccess runs last, so for the labels it handles, its
     * banner texts replace the ones written here.
     */
    private fun afterConvertStatus(convertTime: ConvertTime) {
        updateFileUI()
        mConvertTime = GetPdfConvertStatusUtil.getConvertTime(mConvertMap[mFileKeyStr]!!.originalType!!.toInt(), convertTime)
        mConvertFileSize = GetPdfConvertStatusUtil.getConvertFileSize(mConvertMap[mFileKeyStr]!!.originalType!!.toInt(), convertTime)
        // A negative count leaves the counter hidden; only the registered-member label gets a
        // banner text here.
        if (mConvertTime < 0) {
            if (!YZStringUtil.isEmpty(mUserType) && mUserType == "注册会员") {
                getMBinding()!!.tvShip.text="开通会员使用完整功能"
            }
        } else {
            // trimIndent strips the five leading spaces, leaving a ten-character prefix, so index
            // 10 is the first digit of the count; e.g. with 3 remaining the span colours the "3".
            val ss = SpannableStringBuilder(("     您的体验转换次数剩余$mConvertTime" + "次开通会员即可不限次数 ").trimIndent())
            ss.setSpan(ForegroundColorSpan(Color.RED), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            getMBinding()!!.tvShip.text=ss
            // The button reads "open" for the two lower membership labels and "upgrade" for
            // everything else.
            if (!YZStringUtil.isEmpty(mUserType) && (mUserType == "柚墨会员" || mUserType == "注册会员")) {
                getMBinding()!!.tvKaitong.text="开通"
            } else {
                getMBinding()!!.tvKaitong.text="升级"
            }
        }
        getConvertTimesSuccess()
    }

    @SuppressLint("SetTextI18n")
    private fun updateFileUI() {
        with(getMBinding()!!) {
            if (tvSelectFile.text=="正在加载...") return
            when (mIconType) {
                9 -> {
                    // Feature 9: 2–4 files show the add button and the parameter label; fewer than
                    // 2 asks for uploads; 5 or more hides the add button. `and` evaluates both
                    // sides; e.g. 3 files gives a visible add button.
                    if ((mAdapter!!.data.size < 5) and (mAdapter!!.data.size >= 2)) {
                        tvSetting.visibility=View.VISIBLE
                        tvSelectFile.text="设置参数"
                    } else if (mAdapter!!.data.size < 2) {
                        tvSetting.visibility=View.GONE
                        tvSelectFile.text="上传文件"
                    } else {
                        tvSetting.visibility=View.GONE
                        tvSelectFile.text="设置参数"
                    }
                }
                10 -> {
                    if (mAdapter != null && mAdapter!!.data.size != 0) {
                        tvSelectFile.text="拆分方式"
                    } else tvSelectFile.text="上传文件"
                }

                11 -> {  //加密
                    if (mAdapter != null && mAdapter!!.data.size != 0) {
                        tvSelectFile.text="设置密码"
                    } else tvSelectFile.text="上传文件"
                }
                12 -> {  //解密
                    if (mAdapter != null && mAdapter!!.data.size != 0) {
                        // Feature 12: once a password has been typed, the label is left as it was.
                        if (YZStringUtil.isEmpty(mReviseDialog!!.editValue)) {
                            tvSelectFile.text="输入密码"
                        }
                    } else tvSelectFile.text="上传文件"
                }

                13 -> {
                    if (mAdapter != null && mAdapter!!.data.size != 0) {
                        // Feature 13 with one file asks for whichever PDF is missing, judged by
                        // the typeName of the file at index 0; with two files it moves on to
                        // parameters.
                        if (mAdapter!!.data.size == 1) {
                            if (mAdapter!!.data[0].typeName == "目标PDF") tvSelectFile.text="上传插入PDF"
                            else tvSelectFile.text="上传目标PDF"
                        } else {
                            tvSelectFile.text="设置参数"
                        }
                    } else tvSelectFile.text="上传目标PDF"
                }
                // Feature 8 shows the setting button, which opens SettingParamsActivity for
                // originalType 24, 25 or 17.
                8 -> {
                    if (mAdapter != null && mAdapter!!.data.size != 0) {
                        tvSetting.visibility=View.VISIBLE
                        tvSetting.text="设置参数"
                        tvSelectFile.text="开始转换"
                    } else {
                        tvSetting.visibility=View.GONE
                        tvSelectFile.text="上传文件"
                    }
                }
                14 -> {  //加水印
                    if (mAdapter != null && mAdapter!!.data.size != 0) {
                        tvSelectFile.text="水印设置"
                    } else tvSelectFile.text="上传文件"
                }
                else -> {
                    if (mAdapter != null && mAdapter!!.data.size != 0) {
                        tvSelectFile.text="开始转换"
                    } else tvSelectFile.text="上传文件"
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun doStartWork(isNext: Boolean) {
        // 是否超出文件大小，
        isAllCanNext = true
        mobClickEvent()
        getMBinding()!!.apply {
            // The reload label means the last count request failed; this retries it and disables
            // the button until the observer answers.
            if (tvSelectFile.text.toString()=="重新加载") {
                CheckNetworkUtil.checkNetWork(mContext)
                mConvertViewModel.getConvertTimes(mContext)
                tvSelectFile.isEnabled=false
                tvSelectFile.alpha=0.3f
                tvSelectFile.text="正在加载..."
                return
            }
        }
        if (mAdapter!=null && mAdapter!!.data.size!=0) {
            if (!isNext) {
                when(mIconType) {
                    9 -> {
                        // Feature 9 keeps opening the picker until updateFileUI has switched the
                        // label to the parameter text, then asks for the output name.
                        if (getMBinding()!!.tvSelectFile.text != "设置参数") {
                            val intent=Intent(mContext, PdfConvertSelectFileActivity::class.java)
                            intent.putStringArrayListExtra("filekey",mFileKeyList)
                            startActivityForResult(intent, MFILEINFO)
                        } else mCustomConvertDialog!!.show()
                        return
                    }
                    10 -> {
                        val intent = Intent(mContext, PdfSplitActivity::class.java)
                        intent.putExtra("pageSplit", mPagesplitStr)
                        intent.putExtra("pageDraw", mPagedrawStr)
                        // The previous split settings are passed back so the split screen shows
                        // them prefilled; its result starts the job directly.
                        startActivityForResult(intent, PDFSPLITREQUESTCODE)
                        return
                    }
                    11 -> {   //加密
                        mSettingChiperDialog!!.show()
                        return
                    }
                    12 -> {
                        // Prefills the edit box with the last value typed.
                        mReviseDialog!!.edit.getmEditText().setText(mReviseDialog!!.editValue)
                        mReviseDialog!!.show()
                        return//解密
                    }
                    13 -> {
                        // The label tells which file is missing: the target goes through MFILEINFO
                        // and lands at index 0, the insert PDF through MTOOLFILEINFO at index 1.
                        if (getMBinding()!!.tvSelectFile.text != "设置参数") {
                            val intent=Intent(mContext, PdfConvertSelectFileActivity::class.java)
                            intent.putStringArrayListExtra("filekey",mFileKeyList)
                            if (getMBinding()!!.tvSelectFile.text=="上传目标PDF") startActivityForResult(intent, MFILEINFO) else startActivityForResult(intent, MTOOLFILEINFO)
                        } else mSettingParamsDialog!!.show()
                        return
                    }
                    14 -> {
                        val bundle = Bundle()
                        // The watermark result is handled in onActivityResult, which stores the
                        // bean and starts the job.
                        YZActivityUtil.skipActivityForResult(mActivity, WaterMarkActivity::class.java, bundle, WATERMARKREQUESTCODE)
                        return
                    }

                }
            }
            // Features 1–8 reach this point straight from the tap. Only exactly 0 blocks.
            // Enterprise users get a plain notice, everyone else gets a subscribe button that
            // opens PersonRightsActivity.
            if (mConvertTime == 0) {
                var s1="确定"
                var content: SpannableStringBuilder
                if (mUserType == "企业用户") {
                    content=SpannableStringBuilder("抱歉，转换次数超出每日限额！")
                    mPdfWarningDialog!!.setRightColor(mContext.resources.getDrawable(R.drawable.bg_btn_blue_4dp, null))
                } else {
                    s1="立即订阅"
                    content=SpannableStringBuilder("抱歉，转换次数超出每日限额，如需继续转换，可订阅会员服务，享受更多转换权益")
                    // Indices 24–28 cover the four characters naming the membership service in
                    // this message.
                    content.setSpan(ForegroundColorSpan(Color.RED), 24, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mPdfWarningDialog!!.setRightColor(mContext.resources.getDrawable(R.drawable.shape_kaitong_vip, null))
                }
                mPdfWarningDialog!!.setContent(content)
                mPdfWarningDialog!!.setRightBtnText(s1)
                mPdfWarningDialog!!.setRightListener {
                    if (mUserType!="企业用户") YZActivityUtil.skipActivity(mContext, PersonRightsActivity::class.java)
                    mPdfWarningDialog!!.dismiss()
                }
                mPdfWarningDialog!!.show()
                return
            } else {
                // The limit is in megabytes; e.g. a limit of 10 rejects any file over 10 × 1024 ×
                // 1024 = 10485760 bytes. The first oversized file shows the dialog and returns, so
                // no upload starts.
                for (i in 0 until mAdapter!!.data.size) {
                    if (mConvertFileSize > 0 && mAdapter!!.data[i].size > mConvertFileSize * 1024 * 1024) {
                        isAllCanNext = false
                        var s="立即订阅"
                        var ss: SpannableStringBuilder
                        if ((mUserType=="注册会员") or (mUserType=="柚墨会员")) {
                            ss=SpannableStringBuilder("抱歉，文件大小超出" + mConvertFileSize + "M，如需继续转换，可订阅会员服务，享受更多转换权益！")
                            // The number starts at index 9 after the nine-character prefix, so 9
                            // to length+10 covers the digits and "M"; e.g. limit 10 colours
                            // indices 9–11.
                            ss.setSpan(ForegroundColorSpan(Color.RED), 9, ("" + mConvertFileSize).length + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The second span is shifted by the same digit count and covers the
                            // four characters naming the offer; e.g. with limit 10 it spans 23–27.
                            ss.setSpan(ForegroundColorSpan(Color.RED), 9 + 12 + (mConvertFileSize.toString() + "").length, 10 + 15 + (mConvertFileSize.toString() + "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            ss=SpannableStringBuilder("抱歉，文件大小超出" + mConvertFileSize + "M，如需继续转换，可升级超级会员，享受更多转换权益！")
                            ss.setSpan(ForegroundColorSpan(Color.RED), 9, ("" + mConvertFileSize).length + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ss.setSpan(ForegroundColorSpan(Color.RED), 9 + 12 + (mConvertFileSize.toString() + "").length, 10 + 15 + (mConvertFileSize.toString() + "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            s="立即升级"
                        }
                        mPdfWarningDialog!!.setRightColor(mContext.resources.getDrawable(R.drawable.shape_kaitong_vip, null))
                        // Enterprise users get the message built above replaced by a shorter one
                        // with a plain confirm button.
                        if (mUserType == "企业用户") {
                            ss=SpannableStringBuilder("抱歉，文件大小超出" + mConvertFileSize + "M！")
                            ss.setSpan(ForegroundColorSpan(Color.RED), 9, ("" + mConvertFileSize).length + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            mPdfWarningDialog!!.setRightColor(mContext.resources.getDrawable(R.drawable.bg_btn_blue_4dp, null))
                            s="确定"
                        }
                        mPdfWarningDialog!!.setContent(ss)
                        mPdfWarningDialog!!.setRightBtnText(s)
                        mPdfWarningDialog!!.setRightListener {
                            if (mUserType != "企业用户") YZActivityUtil.skipActivity(mContext, PersonRightsActivity::class.java)
                            mPdfWarningDialog!!.dismiss()
                        }
                        mPdfWarningDialog!!.show()
                        return
                    }
                }
            }

            if (isAllCanNext) {
                // Each file is uploaded with its adapter index so getUploadYcSuccess can tell the
                // primary file from merge inputs. Both encrypted values embed the same timestamp;
                // the second is prefixed with the originalType and EncryptUtils.separator.
                for ((i, value) in mAdapter!!.data.withIndex()) {
                    mMergeFile.clear()
                    mMergeIndex.clear()
                    val time = "" + YZDateUtils.getLongCurrentSystemTime()
                    PdfUtilCloud.getInstance().upLoadYc(mContext,
                            "pdf",
                            EncryptUtils.encryptDES(time),
                            "appyocloud",
                            EncryptUtils.encryptDES("${mConvertMap[mFileKeyStr]!!.originalType!!.toInt()}${EncryptUtils.separator}$time"),
                            value.fileId) { resp -> getUploadYcSuccess(i, resp.data!!) }
                }
            }
            // The progress dialog stays up until pdfConvert reports an error code, or until the
            // success, failure or timeout handler closes it.
            YZProgressDialogWork.getInstance.showProgressDialog(mContext, "文件转换中，请稍后")
        } else {
            // With no files, the tap opens the picker instead.
            val intent = Intent(mContext, PdfConvertSelectFileActivity::class.java)
            intent.putStringArrayListExtra("filekey",mFileKeyList)
            startActivityForResult(intent, MFILEINFO)
        }
    }

    /**
     * Collects upload results in whatever order they arrive. Position 0 becomes mFirstFile; later
     * positions go into mMergeFile at the slot that keeps mMergeIndex ascending. E.g. arrivals 3,
     * 1, 2 give [3], then 1 goes to slot 0 for [1,3], then 2 goes to slot 1 for [1,2,3].
     */
    private fun getUploadYcSuccess(i: Int, data: UploadYc) {
        if (i != 0) {
            val pos = mMergeIndex.count { it < i }
            mMergeIndex.add(pos, i)
            mMergeFile.add(pos, data.data)
        } else mFirstFile = data
        val map: HashMap<String, Any?> = HashMap()
        // Builds the job parameters for the current originalType; the key names are what
        // pdfConvert forwards to the server.
        when (mConvertMap[mFileKeyStr]!!.originalType) {
            11 -> {
                // Waits for every upload: with 4 files it submits only when mFirstFile is set and
                // three merge results are in. The return skips the common submit below.
                if ((mFirstFile!=null) && (mMergeFile.size == mAdapter!!.data.size - 1)) {
                    map["destinationName"]=mHebingFileName
                    map["mergeInput"]=mMergeFile
                    mConvertViewModel.pdfConvert("pdf",
                            mConvertMap[mFileKeyStr]!!.originalType!!.toLong(),
                            mConvertMap[mFileKeyStr]!!.convertType!!.toLong(),
                            mFirstFile!!.srcFileSize,
                            mFirstFile!!.data,
                            map,
                            mContext)
                }
                return
            }
            12 -> {
                // With a page-split string, splitPages comes from it and both start and end lists
                // hold a single 0. Otherwise the ranges in mPagedrawStr give the start and end
                // lists, and splitPages holds one 0 per range.
                if (!YZStringUtil.isEmpty(mPagesplitStr)) {
                    val list = ArrayList<Int>()
                    list.add(0)
                    map["splitPages"]=YZStringUtil.pagesToListStart(mPagesplitStr, true)
                    map["splitStartPage"]=list
                    map["splitEndPage"]=list
                } else {
                    val list = ArrayList<Int>()
                    for (j in YZStringUtil.pagesToListStart(mPagedrawStr, true).indices)
                        list.add(0)
                    map["splitPages"]=list
                    map["splitStartPage"]=YZStringUtil.pagesToListStart(mPagedrawStr, true)
                    map["splitEndPage"]=YZStringUtil.pagesToListStart(mPagedrawStr, false)
                }
            }
            16 -> {
                // Same wait-for-all rule as the merge case, with the start position and target
                // page list added.
                if ((mFirstFile!=null) && (mMergeFile.size == mAdapter!!.data.size - 1)) {
                    map["sourceMergePage"]=mSourceMergePage
                    map["targetMergePages"]=YZStringUtil.pagesToList(mTargetMergePages)
                    map["mergeInput"]=mMergeFile
                    mConvertViewModel.pdfConvert("pdf",
                        mConvertMap[mFileKeyStr]!!.originalType!!.toLong(),
                        mConvertMap[mFileKeyStr]!!.convertType!!.toLong(),
                        mFirstFile!!.srcFileSize,
                        mFirstFile!!.data,
                        map,
                        mContext)
                }
                return
            }
            18,
            19 -> {
                map["password"]=mPassword
            }
            24,
            25,
            17 -> {
                map["page"]=YZStringUtil.pagesToList(mChangeScope)
                map["imageType"]=mChangeImageType
            }
            9 -> {
                // A non-empty mark text sends a text watermark with colour, size, font and
                // transparency; otherwise only the image path and transparency are sent.
                if (!YZStringUtil.isEmpty(mWaterMarkSetBean!!.markStr)) {
                    map["wmColor"]=""+mWaterMarkSetBean!!.fontColorRes
                    map["wmContent"]=mWaterMarkSetBean!!.markStr   //文字水印内容
                    map["wmSize"]=mWaterMarkSetBean!!.fontsize.toInt()   //字体大小
                    map["wmFont"]=mWaterMarkSetBean!!.fontStyle   //字体
                    map["wmTransparency"]=mWaterMarkSetBean!!.pellucidity
                } else {
                    map["wmPicPath"]=mWaterMarkSetBean!!.updateYcDate  //图片水印路径
                    map["wmTransparency"]=mWaterMarkSetBean!!.pellucidity  //背景透明
                }
            }
        }
        // For every type without its own submit, the job goes out as soon as position 0 has
        // uploaded.
        if (mFirstFile!=null) {
            mConvertViewModel.pdfConvert("pdf",
                    mConvertMap[mFileKeyStr]!!.originalType!!.toLong(),
                    mConvertMap[mFileKeyStr]!!.convertType!!.toLong(),
                    mFirstFile?.srcFileSize,
                    mFirstFile!!.data,
                    map,
                    mContext)
        }
    }

    /**
     * An empty hash is treated as a failure. Otherwise any running countdown is replaced, so only
     * the newest hash is polled.
     */
    private fun getPdfConvertSuccess(fileHash: String) {
        if (YZStringUtil.isEmpty(fileHash)) {
            getWorkFail("请稍后再尝试转换")
        } else {
            mQrCodeCountDownTimer?.let {
                it.cancel()
                mQrCodeCountDownTimer = null
            }
            mQrCodeCountDownTimer = QrCodeCountDownTimer()
            mQrCodeCountDownTimer!!.runTimer(fileHash)
        }
    }

    /**
     * A non-zero errorcode means no result yet, and it becomes a timeout only after the countdown
     * has finished. With errorcode 0, ycErrorCode is checked before code, each falling back to a
     * generic message when its text is empty.
     */
    private fun getPdfResultSuccess(data: PdfConvertResult, errorcode: Int) {
        if (errorcode==0) {
            if (data.ycErrorCode!=0) {
                if (YZStringUtil.isEmpty(data.ycMessage)) getWorkFail("请稍后再尝试转换")
                else getWorkFail(data.ycMessage)
            } else if (data.code!=0) {
                if (YZStringUtil.isEmpty(data.message)) getWorkFail("请稍后再尝试转换")
                else getWorkFail(data.message)
            } else getWorkSuccess()
        } else mQrCodeCountDownTimer?.let { if (it.getCurrentCount()==0) getWorkTimeOut() }
    }


    private fun getStaticFolderIdSuccess(staticFileId: Long) {
        PublicUtilCloud.getInstance().getFileInfoCloud(mContext, staticFileId) {
            val intent = Intent(mContext, FolderActivity::class.java)
            intent.putExtra("fileInfo", it)
            startActivity(intent)
        }
    }

    /**
     * Success closes the progress dialog, stops polling, offers to open the output folder, clears
     * the selection and settings, and refetches the counts since one conversion was used.
     */
    private fun getWorkSuccess() {
        YZProgressDialogWork.getInstance.closeProgressDialog()
        mQrCodeCountDownTimer?.let {
            it.cancel()
            mQrCodeCountDownTimer = null
        }
        mPdfConvertDialog!!.setImageLogo(R.mipmap.convertsuccess)
        mPdfConvertDialog!!.setmTitleText("文件转换成功")
        mPdfConvertDialog!!.setMessgaeText("是否立即查看")
        mPdfConvertDialog!!.setmRightBtnText("立即查看")
        mPdfConvertDialog!!.setNow(false)
        mPdfConvertDialog!!.setRightListener {
            // Requests the folder id; the staticFolderIdLiveData observer opens the folder.
            mPdfViewModel.staticFolderId("application.pdf", mContext)
            mPdfConvertDialog!!.dismiss()
        }
        mPdfConvertDialog!!.setLeftListener {
            mPdfConvertDialog!!.dismiss()
        }
        // Showing is skipped when the dialog is already visible, so a late poll result does not
        // stack a second one.
        if (mPdfConvertDialog != null) {
            if (!mPdfConvertDialog!!.isShowing) {
                mPdfConvertDialog!!.show()
            }
        }
        // The list is cleared directly on the adapter's data and redrawn; the label is then set
        // here without going through updateFileUI.
        mAdapter!!.data.clear()
        mAdapter!!.notifyDataSetChanged()
        clearData()
        getMBinding()!!.tvSelectFile.text="选择文档"
        mConvertViewModel.getConvertTimes(mContext)
    }

    /**
     * Same reset as success but without refetching the counts, and with a single dismiss button.
     */
    private fun getWorkFail(errorMsg: String) {
        YZProgressDialogWork.getInstance.closeProgressDialog()
        mQrCodeCountDownTimer?.let {
            it.cancel()
            mQrCodeCountDownTimer = null
        }
        mPdfConvertDialog!!.setImageLogo(R.mipmap.convertfail)
        mPdfConvertDialog!!.setmTitleText("文件转换失败")
        mPdfConvertDialog!!.setMessgaeText(errorMsg)
        mPdfConvertDialog!!.setNow(true)
        mPdfConvertDialog!!.setNowListener {
            mPdfConvertDialog!!.dismiss()
        }
        if (mPdfConvertDialog!=null) {
            if (!mPdfConvertDialog!!.isShowing) {
                mPdfConvertDialog!!.show()
            }
        }
        mAdapter!!.data.clear()
        mAdapter!!.notifyDataSetChanged()
        clearData()
        getMBinding()!!.tvSelectFile.text="选择文档"

    }

    /**
     * A timeout is not reported as a failure: the dialog points to the output folder, where the
     * result may still appear, and offers to open it.
     */
    private fun getWorkTimeOut() {
        YZProgressDialogWork.getInstance.closeProgressDialog()
        mQrCodeCountDownTimer?.let {
            it.cancel()
            mQrCodeCountDownTimer = null
        }
        mPdfConvertDialog!!.setImageLogo(R.mipmap.convertovertime)
        mPdfConvertDialog!!.setmRightBtnText("立即查看")
        mPdfConvertDialog!!.setNow(false)
        mPdfConvertDialog!!.setmTitleText("文件转换超时")
        mPdfConvertDialog!!.setMessgaeText("你可以至【文件-应用-pdf工具集】 目录下查看文件是否已转换")
        mPdfConvertDialog!!.setRightListener {
            mPdfViewModel.staticFolderId("application.pdf", mContext)
            mPdfConvertDialog!!.dismiss()
        }
        mPdfConvertDialog!!.setLeftListener {
            mPdfConvertDialog!!.dismiss()
        }
        if (mPdfConvertDialog!=null) {
            if (!mPdfConvertDialog!!.isShowing) {
                mPdfConvertDialog!!.show()
            }
        }
        mAdapter!!.data.clear()
        mAdapter!!.notifyDataSetChanged()
        clearData()
        getMBinding()!!.tvSelectFile.text="选择文档"
    }

    /**
     * Resets the per-job settings and upload results. mFileKeyStr, mFileKeyList, mConvertMap,
     * mWaterMarkSetBean and the counts are left untouched.
     */
    private fun clearData() {
        mChangeScope =""
        mChangeImageType="PNG"
        mPagesplitStr=""
        mPagedrawStr=""
        mHebingFileName=""
        mSourceMergePage=""
        mTargetMergePages=""
        mPassword=""
        mFirstFile=null
        mMergeFile.clear()
        mMergeIndex.clear()
    }

    /**
     * Analytics for features 1–5 and 7: a convert event when files are selected, a select-file
     * event when none are; other features log nothing.
     */
    private fun mobClickEvent() {
        when (mIconType) {
            1 -> {
                if ( (mAdapter!=null)
                        && (mAdapter!!.data.size != 0)) MobclickAgent.onEvent(
                    mContext,
                    "pdftoword_convert"
                ) else MobclickAgent.onEvent(mContext, "selectfile_pdftoword")
            }
            7 -> {
                if ((mAdapter!=null)
                        && (mAdapter!!.data.size != 0)) MobclickAgent.onEvent(
                    mContext,
                    "officetopdf_convert"
                ) else MobclickAgent.onEvent(mContext, "selectfile_officetopdf")
            }
            3 -> {
                if ((mAdapter!=null)
                        && (mAdapter!!.data.size != 0)) MobclickAgent.onEvent(
                    mContext,
                    "pdftoppt_convert"
                ) else MobclickAgent.onEvent(mContext, "selectfile_pdftoppt")
            }
            2 -> {
                if ( (mAdapter!=null)
                        && (mAdapter!!.data.size != 0)) MobclickAgent.onEvent(
                    mContext,
                    "pdftoexcle_convert"
                ) else MobclickAgent.onEvent(mContext, "selectfile_pdftoexcle")
            }
            4 -> {
                if ((mAdapter!=null)
                        && (mAdapter!!.data.size != 0)) MobclickAgent.onEvent(
                    mContext,
                    "pdftoimage_convert"
                ) else MobclickAgent.onEvent(mContext, "selectfile_pdftoimage")
            }
            5 -> {
                if ( (mAdapter!=null)
                        && (mAdapter!!.data.size != 0)) MobclickAgent.onEvent(
                    mContext,
                    "pdftohtml_convert"
                ) else MobclickAgent.onEvent(mContext, "selectfile_pdftohtml")
            }
        }
    }

    /**
     * Request codes that tell apart the results handled in onActivityResult.
     */
    companion object {
        private const val MFILEINFO = 111
        private const val MTOOLFILEINFO = 222
        private const val SETTINGPARAMSREQUESTCODE = 333
        private const val PDFSPLITREQUESTCODE = 444
        private const val WATERMARKREQUESTCODE = 555
    }

    /**
     * Only RESULT_OK with data is handled. Picker results add a file, setting results are stored,
     * and the split and watermark results start the job directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                MFILEINFO -> {
                    data.getSerializableExtra("fileInfo")?.let {
                        it as FileInfo
                        // First file: derive the key and fetch the counts for it, as in initData.
                        if (mAdapter!!.data.size==0) {
                            mFileKeyStr=GetPdfConvertStatusUtil.getConvertFileKey(MolaFileUtils.getFileExtension(it.name).lowercase())
                            mConvertViewModel.getConvertTimes(mContext)
                        }
                        // 52428800 bytes is 50 × 1024 × 1024, the cap quoted in the message;
                        // larger files are rejected here whatever mConvertFileSize is.
                        if (it.size > 52428800) {
                            val ss=SpannableStringBuilder("抱歉，您最大支持转换" + 50 + "M（含" + 50 + "M）以内的文件。")
                            // The prefix is ten characters, so 10 to 13 covers "50M".
                            ss.setSpan(ForegroundColorSpan(Color.RED), 10, 11 + (50.toString() + "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            mPdfWarningDialog!!.setContent(ss)
                            mPdfWarningDialog!!.setRightBtnText("确定")
                            mPdfWarningDialog!!.setRightListener {
                                mPdfWarningDialog!!.dismiss()
                            }
                            mPdfWarningDialog!!.show()
                        } else {
                            // Feature 13 keeps the target at index 0 even when it is chosen after
                            // the insert PDF.
                            if (mIconType == 13) {
                                it.typeName = "目标PDF"
                                mAdapter!!.addData(0,it)
                            } else mAdapter!!.addData(it)
                        }
                    }
                    updateFileUI()
                }
                MTOOLFILEINFO -> {
                    data.getSerializableExtra("fileInfo")?.let {
                        it as FileInfo
                        if (it.size > 52428800) {
                            val ss = SpannableStringBuilder("抱歉，您最大支持转换" + 50 + "M（含" + 50 + "M）以内的文件。")
                            ss.setSpan(
                                ForegroundColorSpan(Color.RED), 10,
                                11 + (50.toString() + "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            mPdfWarningDialog!!.setContent(ss)
                            mPdfWarningDialog!!.setRightBtnText("确定")
                            mPdfWarningDialog!!.setRightListener {
                                mPdfWarningDialog!!.dismiss()
                            }
                            mPdfWarningDialog!!.show()
                        } else {
                            // The insert PDF goes to index 1, behind the target, so it uploads as
                            // the first merge input; this branch is only launched while one file
                            // is already listed.
                            it.typeName="插入PDF"
                            mAdapter!!.addData(1, it)
                        }
                    }
                    updateFileUI()
                }
                SETTINGPARAMSREQUESTCODE -> {
                    // Only stored and reflected in the labels; the job starts on the next tap.
                    mChangeScope=data.getStringExtra("pageScope")
                    mChangeImageType=data.getStringExtra("imageType")
                    updateFileUI()
                }
                PDFSPLITREQUESTCODE -> {
                    // The split step is the last setup step, so the job starts right away.
                    mPagesplitStr=data.getStringExtra("pageSplit")
                    mPagedrawStr=data.getStringExtra("pageDraw")
                    doStartWork(true)
                }
                WATERMARKREQUESTCODE -> {
                    mWaterMarkSetBean = data.getSerializableExtra("WaterMark") as WaterMarkSetBean?
                    doStartWork(true)
                }
            }
        }
    }

    /**
     * Wraps CountDownTimer for polling; currentCount holds the seconds left and reaches 0 only in
     * onFinish, which is what the timeout checks rely on.
     */
    inner class QrCodeCountDownTimer {
        private var timer: CountDownTimer? = null
        internal var currentCount: Int = 0

        fun getCurrentCount(): Int { return currentCount }

        fun runTimer(fileHash: String) {
            // Cancels any earlier countdown first so two timers never poll at once.
            cancel()
            // polls the conversion result while the countdown runs
            timer = object : CountDownTimer(60 * 1000L, 3 * 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left, e.g. 57000 ms gives 57; non-zero values keep poll errors
                    // from being treated as a timeout.
                    currentCount = (millisUntilFinished / 1000).toInt()
                    mConvertViewModel.pdfPolling("appyocloud", fileHash, mContext)
                }

                override fun onFinish() {
                    currentCount = 0
                    // One last poll after the minute; if it still returns an error, the observer
                    // reports a timeout because currentCount is now 0.
                    mConvertViewModel.pdfPolling("appyocloud", fileHash, mContext)
                }
            }.start()
        }

        fun cancel() {
            // Safe to call repeatedly; the timer is nulled after its first cancel.
            timer?.let {
                it.cancel()
                timer = null
            }
        }
    }
}
