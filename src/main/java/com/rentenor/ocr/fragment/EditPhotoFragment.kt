/*
 * Shows one side of a captured photo, scaled to the window width, inside a resizable crop frame,
 * and sends cropped results to the host over the event bus. initData must run first: it registers
 * for events, decodes the photo into mBitmap, sizes both views and starts observing the
 * recognition result. A START_CROP_IMAGE event crops mBitmap, JPEG-encodes it and passes it to the
 * view model. The observer in httpResult then posts the server's cropped image, or the local crop,
 * tagged front or back by fragmentIndex.
 */
package com.rentenor.ocr.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Insets
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import cn.draberex.BaseFragment
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.YZScreenTool
import cn.beldelix.YZStringUtil
import com.rentenor.ocr.R
import com.rentenor.ocr.activity.PhotoEditActivity
import com.rentenor.ocr.databinding.FragmentEditPhotoBinding
import com.rentenor.ocr.network.viewmodel.OcrViewModel
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPhotoFragment() : BaseFragment<FragmentEditPhotoBinding>() {

    /**
     * The index is kept in the arguments, so a page the fragment manager rebuilds keeps its side.
     * The photo is too large for the saved state; a rebuilt page takes it from its host, which
     * reads it again when it is recreated.
     */
    constructor(bitmapByteArray: ByteArray, fragmentIndex: Int) : this() {
        this.bitmapByteArray = bitmapByteArray
        arguments = Bundle().apply { putInt("fragmentIndex", fragmentIndex) }
    }

    /**
     * requireArguments throws if the fragment was created without arguments, so only the
     * two-argument constructor yields a usable index.
     */
    val fragmentIndex get() = requireArguments().getInt("fragmentIndex")

    /**
     * Full displayed image size plus cutResize; onMessageEvent compares these with the cut view's
     * size to tell whether the frame was moved.
     */
    private var cutWidth = 0
    private var cutHeight = 0
    private var mBitmap: Bitmap? = null
    private var cutResize = 20

    val mViewModel by viewModel<OcrViewModel>()

    private var bitmapByteArray: ByteArray? = null

    override fun initData() {
        EventBus.getDefault().register(this)
        // Only a page rebuilt through the no-argument constructor reaches this branch: index 0
        // takes the host's front bytes, any other index the back bytes.
        if (bitmapByteArray == null) bitmapByteArray = (mActivity as PhotoEditActivity).let { if (fragmentIndex == 0) it.mFrontByte else it.mBackByte }
        // Bytes that don't decode leave mBitmap null, and the first !! in reSetImageSize then
        // throws.
        mBitmap = bitmapByteArray!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        reSetImageSize()
        httpResult()
    }

    override fun initEvent() {

    }

    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragmentEditPhotoBinding =
        FragmentEditPhotoBinding.inflate(layoutInflater, container, false)


    fun reSetImageSize() {
        //横向旋转90度
        if (mBitmap!!.width > mBitmap!!.height) {
            val matrix = Matrix()
            matrix.setRotate(90F, (mBitmap!!.width / 2).toFloat(), (mBitmap!!.height / 2).toFloat())
            // The source rectangle skips the leftmost 100 dp of columns, and the 90° matrix turns
            // the remaining landscape pixels into a portrait bitmap.
            mBitmap = Bitmap.createBitmap(mBitmap!!,YZScreenTool.dp2px(mContext,100),0,mBitmap!!.width-YZScreenTool.dp2px(mContext,100),mBitmap!!.height,matrix,true)

        }
        var width: Int = getWindowWidth()
        var height = 0
        // Images are only scaled down, keeping their aspect ratio; for example, 1440×2160 in a
        // 1080 px window gives height 2160*1080/1440 = 1620.
        if (mBitmap!!.width > width) {
            height = mBitmap!!.height * width / (mBitmap!!.width)
        } else {
            height = mBitmap!!.height
            width = mBitmap!!.width
        }

        // Continuing the example gives 1100×1640.
        cutWidth = width+cutResize
        cutHeight = height+cutResize
        // The frame is two thirds of that size: 1100*2/3 = 733 and 1640*2/3 = 1093. It multiplies
        // before dividing, so integer truncation happens only once.
        var params = ConstraintLayout.LayoutParams(cutWidth * 2 / 3, cutHeight * 2 / 3)
        params.topToTop = R.id.cl_parent
        params.startToStart = R.id.cl_parent
        params.endToEnd = R.id.cl_parent
        params.bottomToBottom = R.id.cl_parent
        mBinding!!.cutView.layoutParams = params
        mBinding!!.cutView.cutResize = cutResize

        // The preview is cutResize smaller than the frame (713×1073 in the example), and all four
        // constraints centre both views in cl_parent.
        params = ConstraintLayout.LayoutParams(
            cutWidth * 2 / 3 - cutResize,
            cutHeight * 2 / 3 - cutResize
        )
        params.topToTop = R.id.cl_parent
        params.startToStart = R.id.cl_parent
        params.endToEnd = R.id.cl_parent
        params.bottomToBottom = R.id.cl_parent
        mBinding!!.imgPreview.layoutParams = params
        mBinding!!.imgPreview.setImageBitmap(mBitmap)
    }

    /**
     * 获取屏幕宽度
     */
    fun getWindowWidth(): Int {
        // From API 30 the width is the window bounds minus system-bar insets, counted whether or
        // not the bars are visible; older versions use the display's widthPixels.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = mActivity!!.windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val metrics = DisplayMetrics()
            mActivity!!.windowManager.defaultDisplay.getMetrics(
                metrics
            )
            metrics.widthPixels
        }
    }


    fun httpResult() {
        // Only success states are handled; any other state leaves the view unchanged and posts
        // nothing.
        mViewModel.licenseRecogLiveData.observe(this) { responds ->
            if (responds.dataState == DataState.STATE_SUCCESS) {
                var isSet = false
                responds.result!!.item_list.forEach {
                    if (it.key.equals("crop_image")) {
                        // Base64 decoding runs on a background thread; the bitmap is decoded and
                        // posted on the UI thread. Each crop_image entry starts its own thread and
                        // post.
                        Thread {
                            val bytes = Base64.decode(it.value, Base64.DEFAULT)
                            mActivity!!.runOnUiThread {
                                mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                if (fragmentIndex == 0) {
                                    EventBus.getDefault()
                                        .post(MessageEvent("CROP_THE_FRONT", mBitmap))
                                } else if (fragmentIndex == 1) {
                                    EventBus.getDefault()
                                        .post(MessageEvent("CROP_THE_BACK", mBitmap))
                                }
                            }
                        }.start()
                        // This is set before the thread finishes, so the fallback below is skipped
                        // even while decoding is still pending.
                        isSet = true
                    }
                }
                // With no crop_image entry, the locally cropped mBitmap is posted instead.
                if (!isSet) {
                    if (fragmentIndex == 0) {
                        EventBus.getDefault()
                            .post(MessageEvent("CROP_THE_FRONT", mBitmap))
                    } else if (fragmentIndex == 1) {
                        EventBus.getDefault().post(MessageEvent("CROP_THE_BACK", mBitmap))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so a destroyed fragment receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * As a sticky subscriber, it gets the last sticky MessageEvent as soon as initData registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent?) {
        event?.let {
            // Messages that are empty after trimming characters up to and including space are
            // ignored.
            if (!YZStringUtil.isEmpty(event.message.trim { it <= ' ' })) {
                if (event.message.equals("START_CROP_IMAGE")) {
                    // An unchanged frame means nothing to crop, so the tag goes out with an empty
                    // string and no request is made.
                    if (cutWidth == mBinding!!.cutView.cutWidth.toInt() &&
                         cutHeight == mBinding!!.cutView.cutHeight.toInt()) {
                        if (fragmentIndex == 0) {
                            EventBus.getDefault().post(MessageEvent("CROP_THE_FRONT", ""))
                        } else if (fragmentIndex == 1) {
                            EventBus.getDefault().post(MessageEvent("CROP_THE_BACK", ""))
                        }
                        return@let
                    }
                    val stream = ByteArrayOutputStream()
                    // The crop callback replaces mBitmap with the cropped bitmap and encodes it at
                    // JPEG quality 100. The bytes go to licenseRecog with type 1, and the answer
                    // comes back through the observer set up in httpResult.
                    mBinding!!.cutView.crop(mBitmap) {
                        mBitmap = it
                        it!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        val byteArray: ByteArray = stream.toByteArray()
                        mViewModel.licenseRecog(
                            "YOUR_API_KEY",
                            "YOUR_SECRET_KEY",
                            1,
                            byteArray,
                            mContext
                        )
                    }
                } else if (event.message.equals("RELOAD_TAKE_PHOTO_FRONT")) {
                    // Only the page whose index matches the message takes the new bitmap from
                    // detail3 and rebuilds its layout. The cast throws if detail3 isn't a Bitmap.
                    if (fragmentIndex == 0) {
                        mBitmap = event.detail3 as Bitmap
                        reSetImageSize()
                    }
                }else if (event.message.equals("RELOAD_TAKE_PHOTO_BACK")) {
                    if (fragmentIndex == 1) {
                        mBitmap = event.detail3 as Bitmap
                        reSetImageSize()
                    }
                }
            }
        }
    }
}
