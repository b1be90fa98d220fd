/*
 * Drives a document camera screen: the user picks a document type, a guide frame is sized and
 * shown over the camera preview, and each capture is cropped to that frame and kept as both full
 * and cropped JPEG bytes. Each capture goes through confirmBitmap, which crops with getLocation
 * and moves mPhotoNum from front (1) to back (2) when needTwoPhotos holds. In reload mode one side
 * is posted over EventBus and the activity finishes. Otherwise startPhotoPreviewActivity posts all
 * four arrays as a sticky event and opens the preview screen, and its return in onActivityResult
 * resets the state. The recognition LiveData observer follows the same branching but can use a
 * Base64 cropped image from the result instead of cropping locally.
 */
package com.rentenor.ocr.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZPermissionUtil
import cn.beldelix.YZScreenTool
import cn.zalrefen.YZCommonDialog
import com.rentenor.ocr.network.viewmodel.OcrViewModel
import com.rentenor.ocr.R
import com.rentenor.ocr.databinding.ActivityCameraBinding
import com.rentenor.ocr.model.CameraByteArray
import com.rentenor.ocr.model.ResultResponse
import java.io.ByteArrayOutputStream
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class OcrCameraActivity : BaseActivity<ActivityCameraBinding>() {
    
    private var mCameraType = 0 // 0身份证 1银行卡 2护照 3驾驶证 4户口本 5通用
    /**
     * True when the screen was opened to retake one side. In that mode the new bytes are posted
     * back over EventBus and the activity finishes instead of opening the preview screen.
     */
    private var mReloadFlag = false
    /**
     * Current side: 1 is the front, 2 is the back. It picks which of the byte fields a capture or
     * crop fills, and it picks which guide image setCropImage shows.
     */
    private var mPhotoNum = 1
    /**
     * Set by setCropImage. It is false only for types 2 and 5, so a front capture of those types
     * goes straight to the preview screen without asking for a back.
     */
    private var needTwoPhotos = true
    /**
     * Cropped front JPEG, filled by getLocation or by the decoded crop_image value. The matching
     * mOriginal field holds the unmodified camera bytes.
     */
    private var mFrontByte: ByteArray? = null
    private var mOriginalFrontByte: ByteArray? = null
    private var mBackByte: ByteArray? = null
    private var mOriginalBackByte: ByteArray? = null
    /**
     * Guards the permission dialog so one callback with several permanently denied permissions
     * opens only one dialog. It is reset to true after the loop.
     */
    private var isToast = true
    /**
     * Output file name. setCropImage gives it a type prefix only while it is empty, takeName
     * replaces it with a recognised value, and startPhotoPreviewActivity adds a timestamp if it
     * still ends in an underscore.
     */
    private var mPdfName = ""
    private val viewModel by viewModel<OcrViewModel>()
    /**
     * 复写BaseActivity
     */
    override fun getViewBinding(savedInstanceState: Bundle?) = ActivityCameraBinding.inflate(layoutInflater)

    /**
     * 初始化
     */
    override fun initData() {
        // init (revealing the preview) runs here only if the check reports the permissions as
        // already held. Otherwise it runs later from onRequestPermissionsResult once every
        // requested permission is granted.
        if (YZPermissionUtil.checkPermissionFirst(this, PERMISSION_CODE_FIRST,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            )) {
            init()
        }
        mPhotoNum = intent.getIntExtra("currentPage", 1)
        mReloadFlag = intent.getBooleanExtra("reloadFlag", false)
        // If the caller gives no CameraType, the default is 1. This value matters here only in
        // reload mode, because otherwise the user picks a type from the selector.
        mCameraType = intent.getIntExtra("CameraType", 1)
        // A reload skips the type selector and shows the guide for the side given by currentPage.
        // For example, currentPage 2 with CameraType 0 shows the ID card back frame.
        if (mReloadFlag) {
            setCropImage(mCameraType)
            mBinding!!.clCameraSelect.visibility = GONE
        }
        else {
            mBinding!!.clCameraSelect.visibility = VISIBLE
        }
        mBinding!!.tvBack.visibility = GONE
        // Handles recognition results. Every item goes through takeName. For non-passport results,
        // a crop_image item supplies the cropped bytes.
        viewModel.licenseRecogLiveData.observe(this) {
            var cropImageFlag = false
            for (itemListBean in it.result!!.item_list) {
                takeName(itemListBean)
                if (it.result!!.type != "passport") {
                    if (itemListBean.key == "crop_image") {
                        // The Base64 decode runs off the main thread. The branching that follows
                        // changes views and finishes the activity, so it runs back on the UI
                        // thread through runOnUiThread.
                        object : Thread() {
                            override fun run() {
                                val bytes = Base64.decode(
                                    itemListBean.value,
                                    Base64.DEFAULT
                                )
                                // mPhotoNum is read on the worker thread before the UI block
                                // increments it. The decoded bytes therefore go to the side that
                                // was just captured.
                                if (mPhotoNum == 1) {
                                    mFrontByte = bytes
                                } else { mBackByte = bytes }
                                runOnUiThread {
                                    if (mPhotoNum == 2) { // 背面图片
                                        if (mReloadFlag) { // 重新识别
                                            val cameraByteArray = CameraByteArray(
                                                null, mBackByte, null, mOriginalBackByte
                                            )
                                            EventBus.getDefault().post(
                                                MessageEvent(
                                                    "RELOAD_TO_RESULT_PAGE",
                                                    cameraByteArray
                                                )
                                            )
                                            EventBus.getDefault().post(
                                                MessageEvent(
                                                    "RELOAD_TAKE_PHOTO_BACK",
                                                    BitmapFactory.decodeByteArray(
                                                        mOriginalBackByte,
                                                        0,
                                                        mOriginalBackByte!!.size
                                                    )
                                                )
                                            )
                                            finish()
                                        } else {
                                            startPhotoPreviewActivity()
                                        }
                                    } else { // 正面图片
                                        // The increment happens before the needTwoPhotos check. A
                                        // later back capture is then treated as side 2 even if
                                        // this branch leaves the screen.
                                        mPhotoNum++
                                        if (needTwoPhotos) { // 需要背面
                                            if (mReloadFlag) {
                                                val cameraByteArray = CameraByteArray(
                                                    mFrontByte, null, mOriginalFrontByte, null
                                                )
                                                EventBus.getDefault().post(
                                                    MessageEvent(
                                                        "RELOAD_TO_RESULT_PAGE",
                                                        cameraByteArray
                                                    )
                                                )
                                                EventBus.getDefault().post(
                                                    MessageEvent(
                                                        "RELOAD_TAKE_PHOTO_FRONT",
                                                        BitmapFactory.decodeByteArray(
                                                            mOriginalFrontByte,
                                                            0,
                                                            mOriginalFrontByte!!.size
                                                        )
                                                    )
                                                )
                                                finish()
                                            } else {
                                                setCropImage(mCameraType)
                                            }
                                        } else { startPhotoPreviewActivity() }
                                    }
                                    // Loading is dismissed inside the UI block, after the
                                    // branching has finished. In this path the outer code never
                                    // calls dismissLoading.
                                    dismissLoading()
                                }
                            }
                        }.start()
                        // Marks that a server crop was found, so the local crop fallback below is
                        // skipped.
                        cropImageFlag = true
                    }
                }
            }
            // Fallback when the result carries no usable crop_image, which includes every passport
            // result. The image is cropped locally from the stored original, and the branching
            // matches confirmBitmap.
            if (!cropImageFlag) {
                if (mPhotoNum == 2) { //背面图片提取
                    getLocation(mOriginalBackByte!!)
                    if (mReloadFlag) {
                        val cameraByteArray =
                            CameraByteArray(null, mBackByte, null, mOriginalBackByte)
                        EventBus.getDefault().post(
                            MessageEvent(
                                "RELOAD_TO_RESULT_PAGE",
                                cameraByteArray
                            )
                        )
                        EventBus.getDefault().post(
                            MessageEvent(
                                "RELOAD_TAKE_PHOTO_BACK", BitmapFactory.decodeByteArray(
                                    mOriginalBackByte, 0, mOriginalBackByte!!.size
                                )
                            )
                        )
                        finish()
                    } else {
                        startPhotoPreviewActivity()
                    }
                } else { //正面图片提取
                    getLocation(mOriginalFrontByte!!)
                    mPhotoNum++
                    if (needTwoPhotos) { //需要背面
                        if (mReloadFlag) {
                            val cameraByteArray =
                                CameraByteArray(mFrontByte, null, mOriginalFrontByte, null)
                            EventBus.getDefault().post(
                                MessageEvent(
                                    "RELOAD_TO_RESULT_PAGE",
                                    cameraByteArray
                                )
                            )
                            EventBus.getDefault().post(
                                MessageEvent(
                                    "RELOAD_TAKE_PHOTO_FRONT", BitmapFactory.decodeByteArray(
                                        mOriginalFrontByte, 0, mOriginalFrontByte!!.size
                                    )
                                )
                            )
                            finish()
                        } else {
                            setCropImage(mCameraType)
                        }
                    } else { startPhotoPreviewActivity() }
                }
                dismissLoading()
            }
        }
    }

    /**
     * Builds mPdfName from one recognised field. The field is name for most types and issuer for
     * bank cards. For example, type 0 with key name and value X gives the prefix for ID card
     * followed by X. Empty values leave the current name unchanged.
     */
    private fun takeName(itemListBean: ResultResponse.ResultBean.ItemListBean) {
        when (mCameraType) {
            0 -> if (itemListBean.key == "name" && itemListBean.value.isNotEmpty()) {
                mPdfName = "身份证_" + itemListBean.value
            }
            1 -> if (itemListBean.key=="issuer" && itemListBean.value.isNotEmpty()) {
                mPdfName = "银行卡_" + itemListBean.value
            }
            2 -> if (itemListBean.key == "name" && itemListBean.value.isNotEmpty()) {
                mPdfName = "护照_" + itemListBean.value
            }
            3 -> if (itemListBean.key=="name" && itemListBean.value.isNotEmpty()) {
                mPdfName = "驾驶证_" + itemListBean.value
            }
            4 -> if (itemListBean.key=="name" && itemListBean.value.isNotEmpty()) {
                mPdfName = "户口本_" + itemListBean.value
            }
            // General scans ignore the item contents. For every item the name is set to the prefix
            // plus the current timestamp.
            5 -> mPdfName = "通用扫描件_" + YZDateUtils.dateToString(Date(), "yyyyMM ddHHmmss")
        }
    }


    override fun initEvent() {

        // 重新聚焦
        mBinding!!.cameraPreview.setOnClickListener { mBinding!!.cameraPreview.focus() }

        //关闭相机
        mBinding!!.tvCameraClose.setOnClickListener { YZActivityUtil.finish(this) }

        //拍照
        mBinding!!.ivCameraTake.setOnClickListener {
            // The shutter works only after a document type has been chosen, that is, while the
            // selector panel is hidden.
            if (mBinding!!.clCameraSelect.visibility != VISIBLE) { takePhoto() }
        }

        //闪光灯
        mBinding!!.ivCameraFlash.setOnClickListener {
            // switchFlashLight returns the new flash state, and the icon is updated to match it.
            val flag = mBinding!!.cameraPreview.switchFlashLight()
            if (flag) { mBinding!!.ivCameraFlash.setImageResource(R.mipmap.camera_flash_on) }
            else { mBinding!!.ivCameraFlash.setImageResource(R.mipmap.camera_flash_off) }
        }

        //返回 选择证件界面
        mBinding!!.tvBack.setOnClickListener {
            // On the front side, back clears the front bytes and the name and returns to the type
            // selector. On the back side, it drops only the back bytes and shows the front guide
            // frame again.
            if (mPhotoNum == 1) { //正面
                if (mFrontByte != null) { mFrontByte = null }
                if (mOriginalFrontByte != null) { mOriginalFrontByte = null }
                mBinding!!.clCameraSelect.visibility = VISIBLE
                mBinding!!.tvBack.visibility = GONE
                mBinding!!.cropImageView.setImageResource(0)
                mPdfName = ""
            } else { //反面
                if (mBackByte != null) { mBackByte = null }
                if (mOriginalBackByte != null) { mOriginalBackByte = null }
                // Decrements to 1 before setCropImage, so the front guide image and size are
                // applied.
                mPhotoNum--
                setCropImage(mCameraType)
            }
        }

        //身份证
        mBinding!!.lyIdCard.setOnClickListener {
            // Each type button sets the guide frame for the current side. It then hides the
            // selector, which unlocks the shutter, and shows the back control.
            setCropImage(0)
            mBinding!!.clCameraSelect.visibility = GONE
            mBinding!!.tvBack.visibility = VISIBLE
        }

        //银行卡
        mBinding!!.lyBankCard.setOnClickListener {
            setCropImage(1)
            mBinding!!.clCameraSelect.visibility = GONE
            mBinding!!.tvBack.visibility = VISIBLE
        }

        //护照
        mBinding!!.lyPassport.setOnClickListener {
            setCropImage(2)
            mBinding!!.clCameraSelect.visibility = GONE
            mBinding!!.tvBack.visibility = VISIBLE
        }

        //驾驶证
        mBinding!!.lyDriverLicense.setOnClickListener {
            setCropImage(3)
            mBinding!!.clCameraSelect.visibility = GONE
            mBinding!!.tvBack.visibility = VISIBLE
        }

        //户口本
        mBinding!!.lyHousehold.setOnClickListener {
            setCropImage(4)
            mBinding!!.clCameraSelect.visibility = GONE
            mBinding!!.tvBack.visibility = VISIBLE
        }

        //通用扫描件
        mBinding!!.lyCommon.setOnClickListener {
            setCropImage(5)
            mBinding!!.clCameraSelect.visibility = GONE
            mBinding!!.tvBack.visibility = VISIBLE
        }
    }


    private val PERMISSION_CODE_FIRST = 19

    private val REQUEST_PREVIEW_CODE = 1

    /**
     * Reveals the camera preview 500 ms later on the main looper. It runs only after the
     * permissions are confirmed.
     */
    private fun init() {

        // 开启相机
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            runOnUiThread {
                mBinding!!.cameraPreview.visibility = View.VISIBLE
            }
        }, 500)
    }

    private fun takePhoto() {
        // Disabling the preview stops repeated taps from starting a second capture while this one
        // is processed. It is enabled again inside the UI block.
        mBinding!!.cameraPreview.isEnabled = false
        mBinding!!.cameraPreview.takePhoto { data, camera ->
            camera.stopPreview()
            showLoading()
            runOnUiThread {
                if (mPhotoNum == 1) { //正面
                    // The raw capture is stored before confirmBitmap runs, because confirmBitmap
                    // and getLocation read these fields rather than their own parameter.
                    mOriginalFrontByte = data
                    confirmBitmap(data)
                    camera.startPreview()
                } else { //反面
                    mOriginalBackByte = data
                    confirmBitmap(data)
                }
                mBinding!!.cameraPreview.isEnabled = true
            }
        }
    }

    /**
     * Crops the just-captured side through getLocation, then decides what comes next. A back
     * capture, or a front capture that needs no back, opens the preview (or in reload mode posts
     * the side and finishes). A front capture that needs a back shows the back guide.
     */
    private fun confirmBitmap(data: ByteArray) {
        if (mPhotoNum == 2) { //背面图片提取
            getLocation(mOriginalBackByte!!)
            if (mReloadFlag) { // 重新编辑
                val cameraByteArray = CameraByteArray(null, mBackByte, null, mOriginalBackByte)
                EventBus.getDefault().post(
                    MessageEvent(
                        "RELOAD_TO_RESULT_PAGE",
                        cameraByteArray
                    )
                )
                EventBus.getDefault().post(
                    MessageEvent(
                        "RELOAD_TAKE_PHOTO_BACK", BitmapFactory.decodeByteArray(
                            mOriginalBackByte, 0, mOriginalBackByte!!.size
                        )
                    )
                )
                finish()
            } else {
                startPhotoPreviewActivity()
            }
        } else { // 正面
            getLocation(mOriginalFrontByte!!)
            // Moves to side 2 before setCropImage, so the back guide image is chosen. For a
            // single-sided type the value is left at 2 until onActivityResult resets it.
            mPhotoNum++
            if (needTwoPhotos) { // 需要背面
                if (mReloadFlag) {
                    val cameraByteArray =
                        CameraByteArray(mFrontByte, null, mOriginalFrontByte, null)
                    EventBus.getDefault().post(
                        MessageEvent(
                            "RELOAD_TO_RESULT_PAGE",
                            cameraByteArray
                        )
                    )
                    EventBus.getDefault().post(
                        MessageEvent(
                            "RELOAD_TAKE_PHOTO_FRONT", BitmapFactory.decodeByteArray(
                                mOriginalFrontByte, 0, mOriginalFrontByte!!.size
                            )
                        )
                    )
                    finish()
                } else {
                    setCropImage(mCameraType)
                }
            } else {
                startPhotoPreviewActivity()
            }
        }
        dismissLoading()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks each permission in the result. Permanently denied permissions, where no rationale
        // can be shown, get one dialog whose only button closes the screen. Any denial keeps init
        // from running.
        var isAllAllow = true
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) { //权限被拒绝并且禁止再次弹出
                    if (isToast) {
                        val permissionDialog = YZCommonDialog(mContext)
                        permissionDialog.setContent("未开启存储或相机权限：在设置应用权限中允许使用该权限")
                        permissionDialog.setLeftBtnText("")
                        permissionDialog.setRightBtnText("确定")
                        permissionDialog.setRightListener {
                            permissionDialog.dismiss()
                            YZActivityUtil.finish(mContext)
                        }
                        permissionDialog.show()
                        isToast = false
                    }
                }
                isAllAllow = false
            }
        }
        isToast = true
        if (isAllAllow) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限")
            init()
        }
    }

    /**
     * Stores the type and shows the guide image for the current side, resized through
     * setCropImageSize. Types 2 and 5 have a single image and clear needTwoPhotos. Values outside
     * 0 to 5 change nothing but mCameraType.
     */
    private fun setCropImage(cameraType: Int) {
        mCameraType = cameraType
        if (cameraType == 0) {
            if (mPhotoNum == 1) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_idcard_front)
                setCropImageSize(R.mipmap.camera_idcard_front)
            } else if (mPhotoNum == 2) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_idcard_back)
                setCropImageSize(R.mipmap.camera_idcard_back)
            }
            needTwoPhotos = true
            // The prefix is set only if no name exists yet, so a name recognised on the front is
            // not overwritten when the back guide is shown.
            if (mPdfName.isEmpty()) { mPdfName = "身份证_" }
        } else if (cameraType == 1) {
            if (mPhotoNum == 1) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_bank_card_front)
                setCropImageSize(R.mipmap.camera_bank_card_front)
            } else if (mPhotoNum == 2) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_bank_card_back)
                setCropImageSize(R.mipmap.camera_bank_card_back)
            }
            needTwoPhotos = true
            if (mPdfName.isEmpty()) { mPdfName = "银行卡_" }
        } else if (cameraType == 2) {
            mBinding!!.cropImageView.setImageResource(R.mipmap.camera_passport)
            setCropImageSize(R.mipmap.camera_passport)
            needTwoPhotos = false
            if (mPdfName.isEmpty()) { mPdfName = "护照_" }
        } else if (cameraType == 3) {
            if (mPhotoNum == 1) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_driver_license_front)
                setCropImageSize(R.mipmap.camera_driver_license_front)
            } else if (mPhotoNum == 2) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_driver_license_back)
                setCropImageSize(R.mipmap.camera_driver_license_back)
            }
            needTwoPhotos = true
            if (mPdfName.isEmpty()) { mPdfName = "驾驶证_" }
        } else if (cameraType == 4) {
            if (mPhotoNum == 1) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_household_owner)
                setCropImageSize(R.mipmap.camera_household_owner)
            } else if (mPhotoNum == 2) {
                mBinding!!.cropImageView.setImageResource(R.mipmap.camera_household_person)
                setCropImageSize(R.mipmap.camera_household_person)
            }
            needTwoPhotos = true
            if (mPdfName.isEmpty()) { mPdfName = "户口本_" }
        } else if (cameraType == 5) {
            mBinding!!.cropImageView.setImageResource(R.mipmap.camera_common)
            setCropImageSize(R.mipmap.camera_common)
            needTwoPhotos = false
            if (mPdfName.isEmpty()) { mPdfName = "通用扫描件_" }
        }
    }

    /**
     * 显示裁剪成功后的预览界面
     */
    private fun startPhotoPreviewActivity() {
        // 发送sticky事件，预览页接收
        val cameraByteArray = CameraByteArray(mFrontByte, mBackByte, mOriginalFrontByte, mOriginalBackByte)
        // Sticky posting lets the preview screen receive the four arrays even though it subscribes
        // after this post. The reload flag is cleared so the next round works normally.
        EventBus.getDefault().postSticky(MessageEvent("IMAGE_BY_VALUE", cameraByteArray))
        mReloadFlag = false
        // A trailing underscore means no field was recognised. A timestamp is then appended to
        // keep the name distinct.
        if (mPdfName.endsWith("_")) {
            mPdfName += YZDateUtils.dateToString(Date(), "yyyyMM ddHHmmss")
        }
        val bundle = Bundle()
        bundle.putString("PdfName", mPdfName)
        bundle.putInt("CameraType", mCameraType)
        YZActivityUtil.skipActivityForResult(
            mActivity, PhotoPreviewActivity::class.java, bundle, REQUEST_PREVIEW_CODE
        )
    }

    /**
     * Maps the guide frame's window position and visible size from preview coordinates to bitmap
     * pixels, then crops and re-encodes at JPEG quality 100. For example, a 1080x1920 preview with
     * a 2160x3840 portrait bitmap scales by 2, so x 180 becomes 360.
     */
    private fun getLocation(bytes: ByteArray) {
        val rect = Rect()
        mBinding!!.cropImageView.getLocalVisibleRect(rect)
        val location = IntArray(2)
        mBinding!!.cropImageView.getLocationInWindow(location) //获取在窗口内的坐标
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val output: Bitmap
        // If the bitmap is landscape, the view axes are swapped. View y scales against the bitmap
        // width, and view x scales against the bitmap height, each divided by the matching preview
        // dimension.
        if (bitmap.height > bitmap.width) {
            output = Bitmap.createBitmap(
                bitmap, location[0] * bitmap.width / mBinding!!.cameraPreview.layoutParams.width,
                location[1] * bitmap.height / mBinding!!.cameraPreview.layoutParams.height,
                rect.width() * bitmap.width / mBinding!!.cameraPreview.layoutParams.width,
                rect.height() * bitmap.height / mBinding!!.cameraPreview.layoutParams.height
            )
        } else {
            output = Bitmap.createBitmap(
                bitmap, location[1] * bitmap.width / mBinding!!.cameraPreview.layoutParams.height,
                location[0] * bitmap.height / mBinding!!.cameraPreview.layoutParams.width,
                rect.height() * bitmap.width / mBinding!!.cameraPreview.layoutParams.height,
                rect.width() * bitmap.height / mBinding!!.cameraPreview.layoutParams.width
            )
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        output.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // The result goes to the side named by mPhotoNum. This is why callers run getLocation
        // before incrementing it.
        if (mPhotoNum == 1) {
            mFrontByte = byteArrayOutputStream.toByteArray()
        } else if (mPhotoNum == 2) {
            mBackByte = byteArrayOutputStream.toByteArray()
        }
    }

    /**
     * Makes the preview container and preview exactly screen width and 16:9 tall, then sizes the
     * guide frame to two thirds of the width while keeping the drawable's aspect ratio.
     */
    private fun setCropImageSize(res: Int) {
        // cl_activity_camera
        val layoutParams: ConstraintLayout.LayoutParams =  ConstraintLayout.LayoutParams(
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.widthPixels * 16 / 9
        )
        layoutParams.topToTop = R.id.cl_activity_camera
        layoutParams.bottomToBottom = R.id.cl_activity_camera
        layoutParams.startToStart = R.id.cl_activity_camera
        layoutParams.endToEnd = R.id.cl_activity_camera
        mBinding!!.rlCameraPreview.layoutParams = layoutParams

        // camera_preview
        val previewParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.widthPixels * 16 / 9
        )
        previewParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        mBinding!!.cameraPreview.layoutParams = previewParams

        // cropImageView
        val bitmap = BitmapFactory.decodeResource(resources, res)
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        val width = resources.displayMetrics.widthPixels * 2 / 3
        // For example, a width of 1080 gives a frame width of 720. A drawable of 600x380 then
        // gives a height of 720*380/600 = 456.
        val height = imageHeight * width / imageWidth
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(width, height)
        // The two margins add up to the preview height minus the frame height. This places the
        // frame half of 56dp above centre. With a 1920 preview, 456 frame and 168px: top
        // (1920-168-456)/2 = 648, bottom 816.
        params.topMargin = 
            (resources.displayMetrics.widthPixels * 16 / 9 - YZScreenTool.dp2px(mContext, 56) - height) / 2
        params.bottomMargin = 
            (resources.displayMetrics.widthPixels * 16 / 9 + YZScreenTool.dp2px(mContext, 56) - height) / 2
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mBinding!!.cropImageView.layoutParams = params
    }

    override fun onStart() {
        super.onStart()
        // Forwards the lifecycle to the preview so it can start the camera while the screen is
        // visible and release it in onStop.
        if (mBinding!!.cameraPreview != null) { mBinding!!.cameraPreview.onStart() }
    }

    override fun onStop() {
        super.onStop()
        if (mBinding!!.cameraPreview != null) { mBinding!!.cameraPreview.onStop() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the preview, whatever its result code, clears all four byte arrays, the
        // name and the side counter, and shows the type selector for the next document.
        if (requestCode == REQUEST_PREVIEW_CODE) {
            if (mFrontByte != null) { mFrontByte = null }
            if (mOriginalFrontByte != null) { mOriginalFrontByte = null }
            if (mBackByte != null) { mBackByte = null }
            if (mOriginalBackByte != null) { mOriginalBackByte = null }
            mBinding!!.clCameraSelect.visibility = VISIBLE
            mBinding!!.tvBack.visibility = GONE
            mPhotoNum = 1
            mBinding!!.cropImageView.setImageResource(0)
            mPdfName = ""
        }
    }

}
