/*
 * Runs a document-capture camera screen: the user picks a document type, a matching frame is laid
 * over the preview, and each shot is cut to that frame and kept as JPEG bytes next to the raw
 * camera bytes. mPhotoNum, mCameraType, needTwoPhotos and mReloadFlag together decide the step
 * after each shot: show the back-side frame, post a retaken side over EventBus and finish, or pass
 * all four byte arrays to PhotoPreviewActivity as a sticky event. A recognition LiveData observer
 * can swap the local crop for a Base64 crop from the result and builds the file name from
 * recognized fields. Returning from the preview resets all capture state for a new document.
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
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZPermissionUtil
import cn.beldelix.YZScreenTool
import cn.zalrefen.YZCommonDialog

import com.rentenor.ocr.R
import com.rentenor.ocr.databinding.ActivityCameraBinding
import com.rentenor.ocr.model.CameraByteArray
import com.rentenor.ocr.model.ResultResponse
import com.rentenor.ocr.network.viewmodel.OcrViewModel

import java.io.ByteArrayOutputStream
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Capture state lives in plain fields shared by the click handlers, the camera callback and the
 * recognition observer; each path reads mPhotoNum to know whether it is filling the front or the
 * back side.
 */
class CameraActivity : BaseActivity<ActivityCameraBinding>() {

    //是否重拍标记
    private var mReloadFlag = false

    //裁剪照片
    private var mFrontByte: ByteArray? = null
    /**
     * Cropped JPEG bytes of the back side, written by getLocation or the observer while mPhotoNum
     * is 2; null until then, and cleared again by the back button and by onActivityResult.
     */
    private var mBackByte: ByteArray? = null
    //原照片
    private var mOriginalFrontByte: ByteArray? = null
    /**
     * Raw camera bytes from takePhoto. getLocation and the retake events read these with !!, so
     * the field for the current side must be set before confirmBitmap or the observer's fallback
     * runs.
     */
    private var mOriginalBackByte: ByteArray? = null
    //照片张数标记
    private var mPhotoNum: Int = 1
    //需要正反面标记
    private var needTwoPhotos = true
    //不再提示标记
    private var isToast = true
    //预览点击取消标记
    private val REQUEST_PREVIEW_CODE: Int = 1

    //证件类型标记
    private var mCameraType: Int = 0
    /**
     * File name passed to PhotoPreviewActivity. setCropImage writes a type prefix ending in "_"
     * only while it is empty, takeName replaces it with prefix plus a recognized field, and
     * startPhotoPreviewActivity appends a timestamp only while it still ends in "_".
     */
    private var mPdfName = ""

    /**
     * Request code passed to YZPermissionUtil.checkPermissionFirst; the user's answer arrives in
     * onRequestPermissionsResult.
     */
    private val PERMISSION_CODE_FIRST = 19

    //define network request vm
    private val mViewModel by viewModel<OcrViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCameraBinding {
        return ActivityCameraBinding.inflate(layoutInflater)
    }

    /**
     * Reads the launch extras: "currentPage" (default 1) picks the side shot next, "reloadFlag"
     * (default false) marks a single-side retake, and "CameraType" (default 1) gives the document
     * type. In retake mode the type selector is skipped and the frame for that type and side is
     * shown at once; otherwise the user must pick a type first, which the shutter handler
     * enforces.
     */
    override fun initData() {
        if (YZPermissionUtil.checkPermissionFirst(
                this,
                PERMISSION_CODE_FIRST,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            )
        ) {
            // init runs here only when checkPermissionFirst returns true; otherwise the preview
            // stays hidden until onRequestPermissionsResult reports every permission granted.
            init()
        }
        // init only schedules the preview 500 ms later, so these values are in place before the
        // preview can be shown or used.
        mPhotoNum = intent.getIntExtra("currentPage", 1)
        mReloadFlag = intent.getBooleanExtra("reloadFlag", false)
        mCameraType = intent.getIntExtra("CameraType", 1)

        if (mReloadFlag) {
            // setCropImage also stores mCameraType and needTwoPhotos, so the launch type drives
            // the later branching as well as the frame.
            setCropImage(mCameraType)
            mBinding.clCameraSelect.visibility = View.GONE

        } else {
            mBinding.clCameraSelect.visibility = View.VISIBLE
        }
        //预览时不显示返回按钮
        mBinding.tvBack.visibility = View.GONE
        // Acts only on STATE_SUCCESS. Every item goes through takeName to refine mPdfName. For
        // result types other than "passport", a "crop_image" item carries a Base64 crop that
        // replaces the locally cut image for the current side, and completeFlag records that one
        // was found.
        mViewModel.licenseRecogLiveData.observe(this) { data ->
            if (data.dataState == DataState.STATE_SUCCESS) {
                var completeFlag = false
                // data.result is asserted non-null; a success state with a null result throws
                // here.
                data.result!!.item_list.forEach {
                    takeName(it)
                    if (data.result!!.type != "passport") {
                        //驾驶证 户口本 裁剪切图获取
                        if (it.key == "crop_image") {
                            // Decoding runs on a worker thread; the UI work, including finishing
                            // or moving to the next side, is posted back with runOnUiThread so it
                            // only happens after the decoded bytes are stored.
                            Thread {
                                val byteArray = Base64.decode(it.value, Base64.DEFAULT)
                                // mPhotoNum still names the side just shot, because it is only
                                // incremented later inside the UI callback, so the decoded crop
                                // lands in the matching field.
                                if (mPhotoNum == 1) {
                                    mFrontByte = byteArray
                                } else {
                                    mBackByte = byteArray
                                }
                                runOnUiThread {
                                    // Same branching as confirmBitmap: after the back side a
                                    // retake posts the new back data and finishes, otherwise
                                    // everything goes to the preview; after the front side
                                    // mPhotoNum becomes 2 and a two-sided type either finishes
                                    // (retake) or shows the back frame.
                                    if (mPhotoNum == 2) {
                                        if (mReloadFlag) {
                                            // A retake posts two events: RELOAD_TO_RESULT_PAGE
                                            // with only the back slots filled and the front slots
                                            // null, then RELOAD_TAKE_PHOTO_BACK with the original
                                            // photo decoded to a Bitmap.
                                            EventBus.getDefault().post(
                                                MessageEvent(
                                                    "RELOAD_TO_RESULT_PAGE",
                                                    CameraByteArray(
                                                        null,
                                                        mBackByte,
                                                        null,
                                                        mOriginalBackByte
                                                    )
                                                )
                                            )
                                            EventBus.getDefault().post(
                                                MessageEvent(
                                                    "RELOAD_TAKE_PHOTO_BACK",
                                                    BitmapFactory.decodeByteArray(
                                                        mOriginalBackByte!!, 0,
                                                        mOriginalBackByte!!.size
                                                    )
                                                )
                                            )
                                            finish()
                                        } else {
                                            startPhotoPreviewActivity()
                                        }

                                    } else {
                                        mPhotoNum++
                                        if (needTwoPhotos) {
                                            if (mReloadFlag) {
                                                EventBus.getDefault().post(
                                                    MessageEvent(
                                                        "RELOAD_TO_RESULT_PAGE",
                                                        CameraByteArray(
                                                            mFrontByte,
                                                            null,
                                                            mOriginalFrontByte,
                                                            null
                                                        )
                                                    )
                                                )
                                                EventBus.getDefault().post(
                                                    MessageEvent(
                                                        "RELOAD_TAKE_PHOTO_FRONT",
                                                        BitmapFactory.decodeByteArray(
                                                            mOriginalFrontByte!!,
                                                            0,
                                                            mOriginalFrontByte!!.size
                                                        )
                                                    )
                                                )
                                                finish()
                                            } else {
                                                // mPhotoNum is already 2 here, so setCropImage picks
                                                // the back-side drawable for the same type.
                                                setCropImage(mCameraType)
                                            }

                                        } else {

                                            startPhotoPreviewActivity()
                                        }
                                    }
                                    // On this path loading is dismissed inside the worker's UI
                                    // callback, i.e. after decoding, not when the observer
                                    // returns.
                                    dismissLoading()
                                }

                            }.start()

                            // Set as soon as the worker thread starts, not when it finishes, so
                            // the local fallback below is skipped while the crop is still being
                            // decoded.
                            completeFlag = true
                        }
                    }
                }
                //与后台沟通后没有裁剪图的情况，使用原始照片
                if (!completeFlag) {
                    if (mPhotoNum == 2) {
                        getLocation(mOriginalBackByte!!)
                        if (mReloadFlag) {
                            EventBus.getDefault().post(
                                MessageEvent(
                                    "RELOAD_TO_RESULT_PAGE",
                                    CameraByteArray(
                                        null,
                                        mBackByte,
                                        null,
                                        mOriginalBackByte
                                    )
                                )
                            )
                            EventBus.getDefault().post(
                                MessageEvent(
                                    "RELOAD_TAKE_PHOTO_BACK",
                                    BitmapFactory.decodeByteArray(
                                        mOriginalBackByte!!, 0,
                                        mOriginalBackByte!!.size
                                    )
                                )
                            )
                            finish()
                        } else {
                            startPhotoPreviewActivity()
                        }

                    } else {
                        // getLocation must run before the increment, since it picks mFrontByte or
                        // mBackByte from mPhotoNum; swapping these lines would store the front
                        // crop as the back.
                        getLocation(mOriginalFrontByte!!)
                        mPhotoNum++
                        if (needTwoPhotos) {
                            if (mReloadFlag) {
                                EventBus.getDefault().post(
                                    MessageEvent(
                                        "RELOAD_TO_RESULT_PAGE",
                                        CameraByteArray(
                                            mFrontByte,
                                            null,
                                            mOriginalFrontByte,
                                            null
                                        )
                                    )
                                )
                                EventBus.getDefault().post(
                                    MessageEvent(
                                        "RELOAD_TAKE_PHOTO_FRONT",
                                        BitmapFactory.decodeByteArray(
                                            mOriginalFrontByte!!, 0,
                                            mOriginalFrontByte!!.size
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
                    // Here dismissLoading runs synchronously, unlike the server-crop path above.
                    dismissLoading()
                }
            }
        }
    }

    /**
     * Builds mPdfName from one recognition item: types 0, 2, 3 and 4 use the "name" field and type
     * 1 the "issuer" field, each behind its own prefix and only when the value is non-empty, so an
     * empty value keeps the earlier name. Type 5 ignores the item and stamps the current time, so
     * it is rewritten for every item. Other type values leave the name unchanged. Example: type 1
     * with issuer "X" gives "银行卡_X".
     */
    fun takeName(it: ResultResponse.ResultBean.ItemListBean) {
        when (mCameraType) {
            0 -> {
                if (it.key == "name") {
                    if (it.value.isNotEmpty()) {
                        mPdfName = "身份证_" + it.value
                    }
                }
            }
            1 -> {
                if (it.key == "issuer") {
                    if (it.value.isNotEmpty()) {
                        mPdfName = "银行卡_" + it.value
                    }
                }
            }
            2 -> {
                if (it.key == "name") {
                    if (it.value.isNotEmpty()) {
                        mPdfName = "护照_" + it.value
                    }
                }
            }
            3 -> {
                if (it.key == "name") {
                    if (it.value.isNotEmpty()) {
                        mPdfName = "驾驶证_" + it.value
                    }
                }
            }
            4 -> {
                if (it.key == "name") {
                    if (it.value.isNotEmpty()) {
                        mPdfName = "户口本_" + it.value
                    }
                }
            }
            5 -> {
                // The date pattern has a space between month and day, so the name ends as yyyyMM,
                // a space, then ddHHmmss.
                mPdfName = "通用扫描件_" + YZDateUtils.dateToString(Date(), "yyyyMM ddHHmmss")
            }
        }
    }

    /**
     * Wires every control on the screen; all listeners are OnMultiClickListener instances.
     */
    override fun initEvent() {
        mBinding.cameraPreview.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // A tap on the preview asks the camera view to focus.
                mBinding.cameraPreview.focus()
            }

        })
        //退出
        mBinding.tvCameraClose.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZActivityUtil.finish(this@CameraActivity)
            }

        })
        //拍照
        mBinding.ivCameraTake.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                //没有选择证件类型时无法拍照
                if (mBinding.clCameraSelect.visibility == View.VISIBLE) {

                } else {
                    // The selector is hidden either by picking a type or by retake mode in
                    // initData, so only then does a tap reach takePhoto.
                    takePhoto()
                }
            }

        })
        //闪光灯
        mBinding.ivCameraFlash.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // switchFlashLight returns the new flash state, which selects the on or off icon.
                val switch = mBinding.cameraPreview.switchFlashLight()
                mBinding.ivCameraFlash.setImageResource(if (switch) R.mipmap.camera_flash_on else R.mipmap.camera_flash_off)
            }

        })
        //返回
        mBinding.tvBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Steps back one side. On the front it discards the front data, clears the frame
                // and name and returns to the type selector. On the back it discards only the back
                // data and restores the front frame; the front crop is kept until the next shot
                // overwrites it.
                if (mPhotoNum == 1) {
                    if (mFrontByte != null) {
                        mFrontByte = null
                    }
                    if (mOriginalFrontByte != null) {
                        mOriginalFrontByte = null
                    }
                    mBinding.clCameraSelect.visibility = View.VISIBLE
                    mBinding.tvBack.visibility = View.GONE
                    mBinding.cropImageView.setImageResource(0)
                    mPdfName = ""
                } else {
                    if (mBackByte != null) {
                        mBackByte = null
                    }
                    if (mOriginalBackByte != null) {
                        mOriginalBackByte = null
                    }
                    // Decrement before setCropImage so it draws the frame for side 1.
                    mPhotoNum--
                    setCropImage(mCameraType)
                }
            }

        })
        //身份证
        mBinding.lyIdCard.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Type 0; the five buttons below differ only in the type they pass, which matches
                // the branches in setCropImage.
                setCropImage(0)
                mBinding.clCameraSelect.visibility = View.GONE
                mBinding.tvBack.visibility = View.VISIBLE
            }

        })
        //银行卡
        mBinding.lyBankCard.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                setCropImage(1)
                mBinding.clCameraSelect.visibility = View.GONE
                mBinding.tvBack.visibility = View.VISIBLE
            }

        })
        //护照
        mBinding.lyPassport.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                setCropImage(2)
                mBinding.clCameraSelect.visibility = View.GONE
                mBinding.tvBack.visibility = View.VISIBLE
            }

        })
        //驾驶证
        mBinding.lyDriverLicense.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                setCropImage(3)
                mBinding.clCameraSelect.visibility = View.GONE
                mBinding.tvBack.visibility = View.VISIBLE
            }

        })
        //户口本
        mBinding.lyHousehold.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                setCropImage(4)
                mBinding.clCameraSelect.visibility = View.GONE
                mBinding.tvBack.visibility = View.VISIBLE
            }

        })
        //通用
        mBinding.lyCommon.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                setCropImage(5)
                mBinding.clCameraSelect.visibility = View.GONE
                mBinding.tvBack.visibility = View.VISIBLE
            }

        })

    }

    /**
     * Reveals the camera preview after 500 ms on the main looper; the inner runOnUiThread is
     * already on the main thread, so it applies the change directly.
     */
    fun init() {
        Handler(Looper.getMainLooper()).postDelayed({
            runOnUiThread {
                mBinding.cameraPreview.visibility = View.VISIBLE
            }
        }, 500)
    }

    /**
     * Disables the preview so further taps are ignored during capture. The callback stops the
     * preview, shows loading, then on the UI thread stores the raw bytes for the current side and
     * calls confirmBitmap. Only after the front side is the preview restarted and re-enabled;
     * after the back side the screen finishes or opens the preview, and onActivityResult
     * re-enables it.
     */
    fun takePhoto() {

        mBinding.cameraPreview.isEnabled = false
        mBinding.cameraPreview.takePhoto { data, camera ->
            camera.stopPreview()
            //加载进度框
            showLoading()
            // The raw bytes must be stored before confirmBitmap, which reads them back through
            // mOriginalFrontByte!! or mOriginalBackByte!!.
            runOnUiThread {
                //第一张存至front
                if (mPhotoNum == 1) {
                    mOriginalFrontByte = data
                    confirmBitmap(data)
                    camera.startPreview()
                    mBinding.cameraPreview.isEnabled = true

                } else {
                    //第二张存至back
                    mOriginalBackByte = data
                    confirmBitmap(data)

                }
            }
        }

    }

    /**
     * Crops the stored original for the current side and picks the next step. Side 2: a retake
     * posts the back data and finishes, otherwise the preview opens. Side 1: mPhotoNum becomes 2,
     * then two-sided types either post the front and finish (retake) or show the back frame, while
     * single-sided types (passport, generic) open the preview. Loading is dismissed at the end of
     * every branch.
     */
    fun confirmBitmap(data: ByteArray) {
        //剪切
        if (mPhotoNum == 2) {
            //获取剪切区域
            getLocation(mOriginalBackByte!!)
            if (mReloadFlag) {
                EventBus.getDefault().post(
                    MessageEvent(
                        "RELOAD_TO_RESULT_PAGE",
                        CameraByteArray(
                            null,
                            mBackByte,
                            null,
                            mOriginalBackByte
                        )
                    )
                )
                EventBus.getDefault().post(
                    MessageEvent(
                        "RELOAD_TAKE_PHOTO_BACK",
                        BitmapFactory.decodeByteArray(mOriginalBackByte!!, 0, mOriginalBackByte!!.size)
                    )
                )
                finish()
            } else {
                startPhotoPreviewActivity()
            }

        } else {
            getLocation(mOriginalFrontByte!!)
            // Incremented after getLocation so the crop is stored as the front; for single-sided
            // types mPhotoNum stays 2 until onActivityResult resets it to 1.
            mPhotoNum++
            if (needTwoPhotos) {
                if (mReloadFlag) {
                    EventBus.getDefault().post(
                        MessageEvent(
                            "RELOAD_TO_RESULT_PAGE",
                            CameraByteArray(
                                mFrontByte,
                                null,
                                mOriginalFrontByte,
                                null
                            )
                        )
                    )
                    EventBus.getDefault().post(
                        MessageEvent(
                            "RELOAD_TAKE_PHOTO_FRONT",
                            BitmapFactory.decodeByteArray(mOriginalFrontByte!!, 0, mOriginalFrontByte!!.size)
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

    /**
     * Walks each result, paired by index with its permission. A denial for which the system would
     * show no rationale opens a dialog whose confirm button finishes the activity; isToast limits
     * this to one dialog per callback even when several permissions are denied. Any denial keeps
     * init from running, so the preview stays hidden.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //所有权限是否均已授予
        var isAllAllow = true
        permissions.forEachIndexed { index, permission ->
            when (grantResults[index]) {
                PackageManager.PERMISSION_DENIED -> {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                        ) && isToast
                    ) {
                        //权限拒绝弹窗
                        //加载授权对话框
                        val permissionDialog = YZCommonDialog(mContext)
                        permissionDialog.setContent(
                            "未开启存储或相机权限：" + "在设置应用权限中允许使用该权限"
                        )
                        permissionDialog.setLeftBtnText("")
                        permissionDialog.setRightBtnText("确定")
                        permissionDialog.setRightListener(object : OnMultiClickListener() {
                            override fun onMultiClick(v: View?) {
                                permissionDialog.dismiss()
                                YZActivityUtil.finish(mContext)
                            }

                        })
                        permissionDialog.show()
                        isToast = false
                    }
                    isAllAllow = false
                }
            }
        }
        // Reset after the loop so a later permission callback can show the dialog again.
        isToast = true
        //权限正常
        if (isAllAllow) {
            init()
        }
    }

    /**
     * Stores the type and shows its frame for the current side, resizing the layouts through
     * setCropImageSize. Types 0, 1, 3 and 4 have front and back drawables and need two photos; 2
     * and 5 have one drawable and need one. For two-sided types an mPhotoNum other than 1 or 2
     * leaves the frame as it was; a type outside 0 to 5 changes only mCameraType. The name prefix
     * is written only while mPdfName is empty, so a recognized name survives the switch to the
     * back side.
     */
    fun setCropImage(cameraType: Int) {
        mCameraType = cameraType
        when (mCameraType) {
            //身份证
            0 -> {
                when (mPhotoNum) {
                    //正面
                    1 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_idcard_front)
                        setCropImageSize(R.mipmap.camera_idcard_front)
                    }
                    //反面
                    2 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_idcard_back)
                        setCropImageSize(R.mipmap.camera_idcard_back)
                    }
                }
                needTwoPhotos = true
                if (mPdfName.isEmpty()) {
                    mPdfName = "身份证_"
                }
            }
            //银行卡
            1 -> {
                when (mPhotoNum) {
                    //正面
                    1 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_bank_card_front)
                        setCropImageSize(R.mipmap.camera_bank_card_front)
                    }
                    //反面
                    2 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_bank_card_back)
                        setCropImageSize(R.mipmap.camera_bank_card_back)
                    }
                }
                needTwoPhotos = true
                if (mPdfName.isEmpty()) {
                    mPdfName = "银行卡_"
                }
            }
            //护照
            2 -> {
                mBinding.cropImageView.setImageResource(R.mipmap.camera_passport)
                setCropImageSize(R.mipmap.camera_passport)
                needTwoPhotos = false
                if (mPdfName.isEmpty()) {
                    mPdfName = "护照_"
                }
            }
            //驾照
            3 -> {
                when (mPhotoNum) {
                    //正面
                    1 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_driver_license_front)
                        setCropImageSize(R.mipmap.camera_driver_license_front)
                    }
                    //反面
                    2 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_driver_license_back)
                        setCropImageSize(R.mipmap.camera_driver_license_back)
                    }
                }
                needTwoPhotos = true
                if (mPdfName.isEmpty()) {
                    mPdfName = "驾驶证_"
                }
            }
            //户口本
            4 -> {
                when (mPhotoNum) {
                    //户主页
                    1 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_household_owner)
                        setCropImageSize(R.mipmap.camera_household_owner)
                    }
                    //成员页
                    2 -> {
                        mBinding.cropImageView.setImageResource(R.mipmap.camera_household_person)
                        setCropImageSize(R.mipmap.camera_household_person)
                    }
                }
                needTwoPhotos = true
                if (mPdfName.isEmpty()) {
                    mPdfName = "户口本_"
                }
            }
            //通用
            5 -> {
                mBinding.cropImageView.setImageResource(R.mipmap.camera_common)
                setCropImageSize(R.mipmap.camera_common)
                needTwoPhotos = false
                if (mPdfName.isEmpty()) {
                    mPdfName = "通用扫描件_"
                }
            }
        }
    }

    /**
     * Posts all four arrays as a sticky IMAGE_BY_VALUE event, which EventBus keeps so a subscriber
     * registered later still receives it; sides never shot are null. Retake mode is cleared
     * because after the preview the screen works as a fresh capture.
     */
    fun startPhotoPreviewActivity() {

        EventBus.getDefault()
            .postSticky(
                MessageEvent(
                    "IMAGE_BY_VALUE",
                    CameraByteArray(mFrontByte, mBackByte, mOriginalFrontByte, mOriginalBackByte)
                )
            )
        mReloadFlag = false
        // Only a bare prefix still ends in "_": an ID card with no recognized name turns "身份证_"
        // into that prefix followed by the formatted date, while "身份证_" plus a recognized name is
        // left as is.
        if (mPdfName.endsWith("_")) {
            mPdfName += YZDateUtils.dateToString(Date(), "yyyyMM ddHHmmss")
        }
        val bundle = Bundle()
        bundle.putString("PdfName", mPdfName)
        bundle.putInt("CameraType", mCameraType)
        // Started for result with REQUEST_PREVIEW_CODE, so returning from the preview lands in
        // onActivityResult, which resets the capture.
        YZActivityUtil.skipActivityForResult(
            mActivity,
            PhotoPreviewActivity::class.java,
            bundle,
            REQUEST_PREVIEW_CODE
        )

    }

    /**
     * Maps the frame view's on-screen rectangle onto the photo and stores the cut-out as JPEG at
     * quality 100 in mFrontByte or mBackByte, chosen by mPhotoNum. The frame's window position and
     * visible size are scaled by photo size over preview layout size, multiplying before dividing
     * to keep integer precision. Bitmap.createBitmap throws IllegalArgumentException if the scaled
     * rectangle reaches past the photo.
     */
    fun getLocation(data: ByteArray) {

        val clipRect = Rect()
        mBinding.cropImageView.getLocalVisibleRect(clipRect)
        val clipLocation = IntArray(2)
        mBinding.cropImageView.getLocationInWindow(clipLocation)
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        // Portrait example: a 3000x4000 photo, a 1080x1920 preview and a 720x480 frame at (180,
        // 636) give x=180*3000/1080=500, y=636*4000/1920=1325, width 2000, height 1000. A
        // landscape photo swaps the axes: screen y scales the photo's x against preview height,
        // and screen x its y against preview width, so a 4000x3000 photo gives x=1325, y=500,
        // width 1000, height 2000.
        val output: Bitmap
        //图片竖向截取
        if (bitmap.height > bitmap.width) {
            //首先保证x,y参数正确
            output = Bitmap.createBitmap(
                //竖向
                bitmap,
                clipLocation[0] * bitmap.width / mBinding.cameraPreview.layoutParams.width,
                clipLocation[1] * bitmap.height / mBinding.cameraPreview.layoutParams.height,
                clipRect.width() * bitmap.width / mBinding.cameraPreview.layoutParams.width,
                clipRect.height() * bitmap.height / mBinding.cameraPreview.layoutParams.height
            )
        } else {
            //横向
            output = Bitmap.createBitmap(
                bitmap,
                clipLocation[1] * bitmap.width / mBinding.cameraPreview.layoutParams.height,
                clipLocation[0] * bitmap.height / mBinding.cameraPreview.layoutParams.width,
                clipRect.height() * bitmap.width / mBinding.cameraPreview.layoutParams.height,
                clipRect.width() * bitmap.height / mBinding.cameraPreview.layoutParams.width
            )
        }
        val baos = ByteArrayOutputStream()
        output.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // An mPhotoNum other than 1 or 2 stores nothing.
        if (mPhotoNum == 1) {
            mFrontByte = baos.toByteArray()
        } else if (mPhotoNum == 2) {
            mBackByte = baos.toByteArray()

        }
    }

    /**
     * Sizes the preview container and camera view to screen width by width*16/9, centered in the
     * root layout, then sizes the frame to two thirds of the width with the drawable's own aspect
     * ratio. Example: width 1080 gives a 1920 preview and a 720-wide frame; a 300x200 drawable
     * makes it 480 high; if 56 dp is 168 px, the top margin is (1920-168-480)/2=636 and the bottom
     * margin (1920+168-480)/2=804.
     */
    fun setCropImageSize(res: Int) {
        val layoutParams = ConstraintLayout.LayoutParams(
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.widthPixels * 16 / 9
        )
        layoutParams.topToTop = R.id.cl_activity_camera
        layoutParams.bottomToBottom = R.id.cl_activity_camera
        layoutParams.startToStart = R.id.cl_activity_camera
        layoutParams.endToEnd = R.id.cl_activity_camera
        mBinding.rlCameraPreview.layoutParams = layoutParams
        val previewParams =
            RelativeLayout.LayoutParams(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.widthPixels * 16 / 9
            )
        previewParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        mBinding.cameraPreview.layoutParams = previewParams
        val bitmap = BitmapFactory.decodeResource(resources, res)
        val width = bitmap.width
        val height = bitmap.height
        val cropWidth = resources.displayMetrics.widthPixels * 2 / 3
        val cropHeight: Int = cropWidth * height / width
        val cropParams = RelativeLayout.LayoutParams(cropWidth, cropHeight)
        cropParams.topMargin =
            (resources.displayMetrics.widthPixels * 16 / 9 - YZScreenTool.dp2px(
                mContext,
                56
            ) - cropHeight) / 2
        cropParams.bottomMargin =
            (resources.displayMetrics.widthPixels * 16 / 9 + YZScreenTool.dp2px(
                mContext,
                56
            ) - cropHeight) / 2
        cropParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mBinding.cropImageView.layoutParams = cropParams
    }

    /**
     * The camera view's own onStart and onStop are driven from the matching activity callbacks.
     */
    override fun onStart() {
        super.onStart()
        if (mBinding.cameraPreview != null) {
            mBinding.cameraPreview.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mBinding.cameraPreview != null) {
            mBinding.cameraPreview.onStop()
        }
    }

    /**
     * Any return from the preview, whatever resultCode, clears all four arrays, shows the type
     * selector, goes back to side 1 with an empty name and re-enables the preview, which takePhoto
     * left disabled after the back side.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //预览点击返回
        if (requestCode == REQUEST_PREVIEW_CODE) {
            if (mFrontByte != null) {
                mFrontByte = null
            }
            if (mOriginalFrontByte != null) {
                mOriginalFrontByte = null
            }
            if (mBackByte != null) {
                mBackByte = null
            }
            if (mOriginalBackByte != null) {
                mOriginalBackByte = null
            }
            mBinding.clCameraSelect.visibility = View.VISIBLE
            mBinding.tvBack.visibility = View.GONE
            mPhotoNum = 1
            mBinding.cropImageView.setImageResource(0)
            mPdfName = ""
            mBinding.cameraPreview.isEnabled = true
        }
    }

}
