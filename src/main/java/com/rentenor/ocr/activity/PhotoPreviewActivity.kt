/*
 * Shows a front and back image of a document in a preview page and exports that page as a one-page
 * PDF that is then uploaded. Images reach the activity through sticky MessageEvents handled in
 * onMessageEvent, which decodes and rotates them into the two image views. The shared byte fields
 * go back to the edit screen through startPhotoEditActivity. On export, the preview layout is
 * written into a PDF at mPath, passed to preUploadExternalFile, and preUploadLiveData then
 * triggers fileUpload. A successful fileUploadLiveData finally opens an OcrPopupWindow with the
 * returned file id.
 */
package com.rentenor.ocr.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZBaseFileUtil
import cn.beldelix.YZScreenTool
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import com.google.gson.Gson
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PdfWriter
import com.rentenor.ocr.R
import com.rentenor.ocr.databinding.ActivityPreviewPhotoBinding
import com.rentenor.ocr.model.AppResponseBody
import com.rentenor.ocr.model.CameraByteArray
import com.rentenor.ocr.network.viewmodel.OcrViewModel
import com.rentenor.ocr.widget.OcrPopupWindow
import cn.db.UserCache
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoPreviewActivity : BaseActivity<ActivityPreviewPhotoBinding>() {
    val mViewModel by viewModel<OcrViewModel>()
    /**
     * The edited image bytes for each side; when the incoming edited bytes are null,
     * IMAGE_BY_VALUE fills them from the original bytes.
     */
    var mFrontByte: ByteArray? = null
    var mFrontBitmap: Bitmap? = null
    var mBackByte: ByteArray? = null
    var mBackBitmap: Bitmap? = null
    /**
     * The unedited bytes for each side, kept so the edit screen can receive both versions in
     * CameraByteArray.
     */
    var mOriginalFrontByte: ByteArray? = null
    var mOriginalBackByte: ByteArray? = null
    /**
     * Set to the written PDF's path during export and read again by the preUploadLiveData
     * observer, so the upload uses the file that was just written.
     */
    var mPath: String? = null
    var mCameraType = 0
    var mPdfName = ""
    /**
     * Only cases 0 to 5 set this, and it is passed with a non-null assertion to
     * preUploadExternalFile.
     */
    var typeOfSource: String? = null
    /**
     * The card's width and height, on the same scale as A4W and A4H, which initImageSize uses to
     * size the two image views.
     */
    var mTypeW = 0f
    var mTypeH = 0f
    /**
     * A4 proportions used both for the preview's aspect ratio and as the denominator for the child
     * sizes.
     */
    var A4W = 210
    var A4H = 297

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPreviewPhotoBinding {
        return ActivityPreviewPhotoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Registering a sticky subscriber delivers any pending sticky MessageEvent to
        // onMessageEvent during this call, so images can be set before CameraType is read below.
        EventBus.getDefault().register(this)
        // A missing "PdfName" extra throws here.
        mPdfName = intent.getStringExtra("PdfName")!!
        mCameraType = intent.getIntExtra("CameraType", 0)
        setTypeOfSource()

        // This is the second step of the upload: a successful pre-upload returns the app name,
        // MD5, nonce, signature and task id that fileUpload needs along with the local PDF path.
        mViewModel.preUploadLiveData.observe(this, { resp ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                mViewModel.fileUpload(
                    resp.data!!.getAppName(),
                    resp.data!!.getFileMd5(),
                    mPath!!,
                    resp.data!!.getNonce(),
                    resp.data!!.getSign(),
                    resp.data!!.getTaskId(),
                    mContext
                )
            }
        })
        mViewModel.fileUploadLiveData.observe(this, { resp ->
            if (resp.dataState === DataState.STATE_SUCCESS) {
                // The response body arrives as a JSON string, which is parsed again into
                // AppResponseBody to get the file id for the popup.
                val body = Gson().fromJson(
                    resp.data!!.getAppResponseData()!!.getBody(),
                    AppResponseBody::class.java
                )
                OcrPopupWindow(mContext, body.getData().getFileId()).show(mBinding!!.clBottom)
            }
        })

    }

    /**
     * Tapping the front image or the top edit bar opens the editor on page 1, and tapping the back
     * image opens it on page 2.
     */
    override fun initEvent() {
        //正面图
        mBinding!!.ivTheFront.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                startPhotoEditActivity(1)
            }
        })

        //反面图
        mBinding!!.ivTheBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                startPhotoEditActivity(2)
            }
        })

        //最上面的编辑
        mBinding!!.llEdit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                startPhotoEditActivity(1)
            }
        })

        //底部打印
        mBinding!!.llPrint.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The dialog is pre-filled with the PDF name from the intent, and the text entered
                // becomes the PDF file name.
                val dialog = ReviseDialog(
                    mContext,
                    "导出扫描结果",
                    "请输入文件名",
                    mPdfName,
                    true,
                    true
                )
                dialog.setQueDingClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        val name = dialog.editValue
                        // Only an empty name is rejected; a name made only of spaces still passes.
                        if(name.toString().isNotEmpty()){
                            //创建一个书写器
                            val document =  Document()
                            var fos: FileOutputStream? = null
                            try {

                                //将图片写入pdf文档
                                mPath = mContext.filesDir.absolutePath + File.separator + UserCache.getCurrentUser().userId +"/0/" + dialog.editValue + ".pdf"
                                // The file is written to filesDir/<userId>/0/<name>.pdf, and the
                                // folder is created first because FileOutputStream fails when the
                                // parent folder is missing.
                                val mDir = File(mContext.filesDir.absolutePath + File.separator + UserCache.getCurrentUser().userId +"/0")
                                if (!mDir.exists()){
                                    mDir.mkdirs()
                                }
                                fos = FileOutputStream(mPath)
                                PdfWriter.getInstance(document, fos)
                                //打开文档
                                document.open()
                                // The whole preview layout, including the A4 frame and both cards,
                                // is captured as one bitmap, and that bitmap becomes the single
                                // PDF page image.
                                mBinding!!.llPreview.isDrawingCacheEnabled = true
                                // 获取View的缓存
                                val bitmap = Bitmap.createBitmap(mBinding!!.llPreview.drawingCache!!)
                                // The image is then scaled to the page width inside the margins;
                                // for example, a usable width of 523 and an image width of 1046
                                // give scalePercent(50).
                                mBinding!!.llPreview.isDrawingCacheEnabled = false


                                //bitmap不为空时程序把它转成byte[]
                                if (bitmap != null) {
                                    //把bitmap转为bytes放到Image
                                    val image = Image.getInstance(YZBaseFileUtil.bitmapToBytes(bitmap))
                                    //让图片自适应这一页的宽
                                    image.scalePercent((document.pageSize.width - document.leftMargin() - document.rightMargin()) / image.width * 100)
                                    // 让图片居中显示
                                    image.alignment = 5
                                    //把图片加入到document
                                    document.add(image)
                                }

                                //关闭document
                                document.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                YZToastUtil.showMessage(mContext, resources.getString(R.string.A2001))
                                // On failure the method returns early, so nothing is uploaded and
                                // the dialog stays open.
                                return
                            } finally {
                                // document.close() already ran on success, so it is only repeated
                                // if the document is still open after an exception; runCatching
                                // keeps a close error from hiding the first one.
                                runCatching { if (document.isOpen) document.close() }
                                runCatching { fos?.close() }
                            }
                            // This starts the upload chain that the observers in initData
                            // continue.
                            mViewModel.preUploadExternalFile(mPath!!, typeOfSource!!, mContext)
                            dialog.dismiss()
                        }else{
                            YZToastUtil.showMessage(mContext, resources.getString(R.string.A2017))
                        }
                    }

                })
                dialog.setCancelOnClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        dialog.dismiss()
                    }

                })
                dialog.show()
            }
        })

    }

    //启动编辑页
    fun startPhotoEditActivity(currentPage: Int) {
        // Both edited and original bytes for both sides are sent, so the editor can show either
        // version.
        val bean = CameraByteArray(
            mFrontByte,
            mBackByte,
            mOriginalFrontByte,
            mOriginalBackByte
        )
        // The event is sticky so the edit activity can receive it when it registers after
        // starting. This activity also receives it, but no branch in onMessageEvent handles
        // "IMAGE_BY_EDIT".
        EventBus.getDefault().postSticky(MessageEvent("IMAGE_BY_EDIT", bean))
        val bundle = Bundle()
        bundle.putInt("currentPage", currentPage)
        bundle.putInt("CameraType", mCameraType)
        YZActivityUtil.skipActivity(mContext, PhotoEditActivity::class.java, bundle)
    }

    /**
     * 自适应设置预览图尺寸
     */
    fun initImageSize() {
        // The preview is the screen width minus 64dp, and its height follows the A4 ratio; for
        // example, 1080 - 168 = 912 wide gives 912 * 297 / 210 = 1289 high.
        val clp = ConstraintLayout.LayoutParams(
            resources.displayMetrics.widthPixels - YZScreenTool.dp2px(
                mContext,
                64
            ),
            ((resources.displayMetrics.widthPixels
                    - YZScreenTool.dp2px(mContext, 64)) * A4H / A4W)
        )
        clp.topToTop = R.id.cl_preview
        clp.startToStart = R.id.cl_preview
        clp.endToEnd = R.id.cl_preview
        clp.bottomToBottom = R.id.cl_preview
        mBinding!!.llPreview.layoutParams = clp

        // mTypeW and mTypeH are truncated to Int before the math; for type 0, 912 * 85 / 210 = 369
        // wide and 1289 * 54 / 297 = 234 high.
        val childWidth = clp.width * mTypeW.toInt() / A4W
        val childHeight = clp.height * mTypeH.toInt() / A4H

        val frontClp = LinearLayout.LayoutParams(childWidth, childHeight)
        val backClp = LinearLayout.LayoutParams(childWidth, childHeight)

        mBinding!!.ivTheFront.layoutParams = frontClp
        // Only the back view gets a 30dp top margin, which separates it from the front view in the
        // vertical layout.
        backClp.topMargin = YZScreenTool.dp2px(mContext, 30)
        mBinding!!.ivTheBack.layoutParams = backClp
    }

    /**
     * CameraType 证件类型
     * 每种类型 对应 typeOfSource（文件来源分类）
     * mTypeW 宽度比例
     * mTypeH 高度比例
     */
    fun setTypeOfSource() {
        typeOfSource = when (mCameraType) {
            0 -> {
                "application.pdfcertificate.identitycard"
            }
            1 -> {
                "application.pdfcertificate.bankcard"
            }
            2 -> {
                "application.pdfcertificate.passport"
            }
            3 -> {
                "application.pdfcertificate.driverlicense"
            }
            4 -> {
                "application.pdfcertificate.familycard"
            }
            5 -> {
                "application.pdfcertificate.universecard"
            }
            else -> {
                // An unknown CameraType keeps the previous value, which is null on the first call.
                typeOfSource
            }

        }
        // For an unknown type mTypeW and mTypeH stay 0 and initImageSize is not called, so the
        // layout keeps its XML sizes.
        when (mCameraType) {
            0 -> {
                mTypeW = 85.6f
                mTypeH = 54f
                initImageSize()
            }
            1 -> {
                mTypeW = 85.6f
                mTypeH = 54f
                initImageSize()
            }
            2 -> {
                mTypeW = 125f
                mTypeH = 180f
                initImageSize()
            }
            3 -> {
                mTypeW = 88f
                mTypeH = 60f
                initImageSize()
            }
            4 -> {
                mTypeW = 143f
                mTypeH = 105f
                initImageSize()
            }
            5 -> {
                mTypeW = 180f
                mTypeH = 257.14286f
                initImageSize()
            }
        }
    }

    //旋转图片
    fun revolveBitmap(bitmap: Bitmap): Bitmap {
        // The bitmap is rotated by 90 degrees about its centre, and createBitmap with the matrix
        // swaps the output size, so a 400x300 bitmap becomes 300x400.
        val matrix = Matrix()
        matrix.setRotate(90f, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
        return Bitmap.createBitmap(
            bitmap, 0, 0,
            bitmap.width, bitmap.height, matrix, true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids the error EventBus raises when unregistering a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The method is sticky and runs on the main thread, so it can touch the views directly and
     * still receives events posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent?) {
        // Events with a null or blank message are ignored.
        if (event != null && !YZStringUtil.isEmpty(event.message.trim { it <= ' ' })) {
            if (event.message == "CALLBACK_FRONT_IMAGE") {
                mFrontBitmap = event.getDetail3() as Bitmap
                val baos = ByteArrayOutputStream()
                // A bitmap returned from editing is re-encoded as quality-100 JPEG so that the
                // bytes later sent to the editor match what is shown; the original bytes stay
                // unchanged.
                mFrontBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                mFrontByte = baos.toByteArray()
                if (mFrontBitmap != null) {
                    mBinding!!.ivTheFront.setImageBitmap(mFrontBitmap)
                    mBinding!!.ivTheFront.visibility = View.VISIBLE
                } else {
                    mBinding!!.ivTheFront.visibility = View.GONE
                }
            } else if (event.message == "CALLBACK_BACK_IMAGE") {
                mBackBitmap = event.getDetail3() as Bitmap
                val baos = ByteArrayOutputStream()
                mBackBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                mBackByte = baos.toByteArray()
                if (mBackBitmap != null) {
                    mBinding!!.ivTheBack.setImageBitmap(mBackBitmap)
                    mBinding!!.ivTheBack.visibility = View.VISIBLE
                } else {
                    mBinding!!.ivTheBack.visibility = View.GONE
                }
            } else if (event.message == "IMAGE_BY_VALUE") {
                // On first arrival, a side with no edited bytes falls back to its original bytes,
                // so the preview always shows something when either version exists.
                val bytes = event.getDetail3() as CameraByteArray
                mFrontByte = bytes.getmFrontByte()
                mBackByte = bytes.getmBackByte()
                mOriginalFrontByte = bytes.getmOriginalFrontByte()
                mOriginalBackByte = bytes.getmOriginalBackByte()
                if (mFrontByte == null) {
                    mFrontByte = mOriginalFrontByte
                }
                if (mBackByte == null) {
                    mBackByte = mOriginalBackByte
                }
                mFrontByte?.let {
                    mFrontBitmap = BitmapFactory.decodeByteArray(
                        mFrontByte,
                        0,
                        it.size
                    )
                    // With only a front image, a landscape image is turned to portrait; with both
                    // sides present, a portrait front is turned to landscape.
                    if (mBackByte == null) {
                        if (mFrontBitmap!!.width > mFrontBitmap!!.height) {
                            mFrontBitmap = revolveBitmap(mFrontBitmap!!)
                        }
                    } else {
                        if (mFrontBitmap!!.width < mFrontBitmap!!.height) {
                            mFrontBitmap = revolveBitmap(mFrontBitmap!!)
                        }
                    }
                    mBinding!!.ivTheFront.setImageBitmap(mFrontBitmap)
                    mBinding!!.ivTheFront.visibility = View.VISIBLE
                }

                mBackByte?.let {
                    mBackBitmap = BitmapFactory.decodeByteArray(
                        mBackByte,
                        0,
                        it.size
                    )
                    // The back image is always turned to landscape when it arrives in portrait.
                    if (mBackBitmap!!.width < mBackBitmap!!.height) {
                        mBackBitmap = revolveBitmap(mBackBitmap!!)
                    }
                    mBinding!!.ivTheBack.setImageBitmap(mBackBitmap)
                    mBinding!!.ivTheBack.visibility = View.VISIBLE
                }

            } else if (event.message == "RELOAD_TO_RESULT_PAGE") {
                val bytes = event.getDetail3() as CameraByteArray
                // A side is replaced only when both its edited and original bytes are present;
                // otherwise the current image for that side is kept.
                if (bytes.getmFrontByte() != null && bytes.getmOriginalFrontByte() != null) {
                    mFrontByte = bytes.getmFrontByte()
                    mFrontBitmap = BitmapFactory.decodeByteArray(
                        mFrontByte,
                        0,
                        mFrontByte!!.size
                    )
                    mOriginalFrontByte = bytes.getmOriginalFrontByte()
                    // decodeByteArray returns null for bytes it cannot decode, and in that case
                    // the view is hidden instead of showing a stale image.
                    if (mFrontBitmap != null) {
                        mBinding!!.ivTheFront.setImageBitmap(mFrontBitmap)
                        mBinding!!.ivTheFront.visibility = View.VISIBLE
                    } else {
                        mBinding!!.ivTheFront.visibility = View.GONE
                    }
                }
                if (bytes.getmBackByte() != null && bytes.getmOriginalBackByte() != null) {
                    mBackByte = bytes.getmBackByte()
                    mBackBitmap = BitmapFactory.decodeByteArray(
                        mBackByte,
                        0,
                        mBackByte!!.size
                    )
                    mOriginalBackByte = bytes.getmOriginalBackByte()
                    if (mBackBitmap != null) {
                        mBinding!!.ivTheBack.setImageBitmap(mBackBitmap)
                        mBinding!!.ivTheBack.visibility = View.VISIBLE
                    } else {
                        mBinding!!.ivTheBack.visibility = View.GONE
                    }
                }
            }
        }
    }
}
