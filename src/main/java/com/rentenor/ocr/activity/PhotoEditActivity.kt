/*
 * Shows a captured front image and an optional back image in a pager, then collects the cropped
 * results over EventBus. initData registers for events, and a sticky IMAGE_BY_EDIT event supplies
 * the original byte arrays, the page count and the adapter. The finish button broadcasts
 * START_CROP_IMAGE. The CROP_THE_FRONT and CROP_THE_BACK replies store bitmaps, rebroadcast them
 * as CALLBACK events, and close the screen once the needed sides are cropped. The retake button
 * opens CameraActivity with the current page and camera type.
 */
package com.rentenor.ocr.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil

import com.rentenor.ocr.adapter.PhotoPreviewAdapter
import com.rentenor.ocr.databinding.ActivityPhotoEditBinding
import com.rentenor.ocr.model.CameraByteArray

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoEditActivity : BaseActivity<ActivityPhotoEditBinding>() {

    var mFrontBitmap: Bitmap? = null
    var mBackBitmap: Bitmap? = null
    /**
     * The page number is 1-based, so the pager index is always mCurrentPage - 1.
     */
    var mCurrentPage = 1
    /**
     * Set to 2 when both arrays exist and to 1 when only the front exists; otherwise it keeps its
     * previous value.
     */
    var mPageCount = 0
    var mCameraType = 0
    // 原始大数据源
    var mFrontByte: ByteArray? = null
    var mBackByte: ByteArray? = null
    // 前后裁剪标志位
    var mFrontCrop = false
    var mBackCrop = false
    // Adapter
    var mPhotoPreviewAdapter: PhotoPreviewAdapter? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPhotoEditBinding {
        return ActivityPhotoEditBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The subscriber is sticky, so a previously posted sticky IMAGE_BY_EDIT event is delivered
        // on the main thread as soon as registration happens.
        EventBus.getDefault().register(this)
        mCurrentPage = intent.getIntExtra("currentPage", 1)
        mCameraType = intent.getIntExtra("CameraType", 1)
        mBinding!!.vpPreview.currentItem = mCurrentPage - 1
    }

    override fun initEvent() {
        mBinding!!.vpPreview.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // This runs on every scroll frame with the leftmost visible position, so the label
                // changes while dragging; for example, position 1 of 2 shows "2/2".
                val currentPage = position + 1
                mBinding!!.tvBottomPage.text = currentPage.toString() + "/" + mPageCount
                mCurrentPage = currentPage
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // 裁切图像
        mBinding!!.llFinish.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The cropped images come back as CROP_THE_FRONT and CROP_THE_BACK events, which
                // onMessageEvent handles.
                EventBus.getDefault().post(MessageEvent("START_CROP_IMAGE", ""))
            }
        })
        // 重新拍摄
        mBinding!!.llCropReload.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val intent = Intent(getMContext(), CameraActivity::class.java)
                // Passes the 1-based page and the camera type so the camera screen knows which
                // page to retake.
                intent.putExtra("currentPage", mCurrentPage)
                intent.putExtra("reloadFlag", true)
                intent.putExtra("CameraType", mCameraType)
                startActivity(intent)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration only happens in initData, so the check avoids unregistering a subscriber
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent?) {
        event?.let {
            // 忽略空消息
            if (YZStringUtil.isEmpty(event.message.trim { c -> c <= ' ' })) return
            when(it.message) {
                "IMAGE_BY_EDIT" -> {
                    // 原始大数据流
                    val originalImage = event.detail3 as CameraByteArray
                    mFrontByte = originalImage.getmOriginalFrontByte()
                    mBackByte = originalImage.getmOriginalBackByte()
                    // 页码
                    if (mBackByte != null && mFrontByte != null) {
                        mPageCount = 2
                    } else if (mFrontByte != null) {
                        mPageCount = 1
                    }
                    // 初始化 VIEW_PAGER
                    mPhotoPreviewAdapter = PhotoPreviewAdapter(supportFragmentManager, mPageCount, mFrontByte, mBackByte)
                    mBinding!!.vpPreview.adapter = mPhotoPreviewAdapter
                    // 缓存 VIEW_PAGER
                    mBinding!!.vpPreview.offscreenPageLimit = 1
                }
                "CROP_THE_FRONT" -> {
                    mFrontCrop = true
                    mFrontBitmap = event.detail3 as Bitmap?
                    if (mFrontBitmap != null) {
                        // The flag is set even when the bitmap is null, but the callback is only
                        // posted for a non-null bitmap.
                        EventBus.getDefault().post(MessageEvent("CALLBACK_FRONT_IMAGE", mFrontBitmap))
                    }
                    // 类型 2 和 5 只需剪裁正面
                    if (mCameraType == 2 || mCameraType == 5) {
                        YZActivityUtil.finish(getMContext())
                    }
                    // 剪裁完毕
                    if (mBackCrop) {
                        YZActivityUtil.finish(getMContext())
                    }
                }
                "CROP_THE_BACK" -> {
                    mBackCrop = true
                    mBackBitmap = event.detail3 as Bitmap?
                    if (mBackBitmap != null) {
                        EventBus.getDefault().post(MessageEvent("CALLBACK_BACK_IMAGE", mBackBitmap))
                    }
                    // 剪裁完毕
                    if (mFrontCrop) {
                        YZActivityUtil.finish(getMContext())
                    }
                }
            }
        }
    }

}
