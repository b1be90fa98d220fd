/*
 * Collects watermark settings through dialogs (text, font size, colour, transparency, rotation and
 * placement) and returns them to the host activity as a WaterMarkSetBean result. initData creates
 * the dialogs and fills the option lists, then paints the default values into the layout.
 * initEvent opens a dialog from each row and registers confirm listeners, which store the chosen
 * code in a field and refresh its label. initEvent dereferences every dialog with !!, so it relies
 * on initData having run first. The finish button copies the stored fields into the bean and
 * closes the activity.
 */
package com.syrotro.pdf.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import cn.draberex.BaseFragment
import cn.draberex.base_util.databinding.FragmentWatermarkfontBinding
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import com.syrotro.pdf.R
import com.syrotro.pdf.model.ImageTypeBean
import com.syrotro.pdf.model.WaterMarkSetBean
import com.syrotro.pdf.ui.widget.FontColorDialog
import com.syrotro.pdf.ui.widget.ImageTypeDialog
import com.syrotro.pdf.ui.widget.WaterMarkFontDialog

/**
 * PDF - 水印
 */
class WaterMarkFontFragment : BaseFragment<FragmentWatermarkfontBinding>() {
    /**
     * All six dialogs are created in initData and stay null until then.
     */
    private var markFontDialog: WaterMarkFontDialog? = null
    private var mFontSizeDialog: ReviseDialog? = null
    private var mFontColorDialog: FontColorDialog? = null
    private var mPellucidityDialog: ImageTypeDialog? = null
    private var mRotationangleDialog: ImageTypeDialog? = null
    private var mLocationDialog: ImageTypeDialog? = null
    /**
     * Set only when the text dialog is confirmed, so it stays null if the user never confirms that
     * dialog.
     */
    private var mMarkStr: String? = null
    /**
     * Kept as a string and overwritten only with values the size dialog accepts in the range
     * 1..100.
     */
    private var mFontsize: String = "18"
    private val mFontColorRes = R.color.color_red_text
    /**
     * Holds the colortype of the selected colour bean, and this value, not the colour resource, is
     * sent as fontColorRes. initData replaces the starting value.
     */
    private var getmFontColorType=8
    /**
     * These three codes must equal the first-level values in the matching option lists, because
     * the dialogs receive them as the initial selection.
     */
    private var mPellucidityStr: String = "0.5"
    private var mRotationangleStr: String = "45"
    private var mLocationStr: String = "0"
    /**
     * Filled by setListDate and handed to the ImageTypeDialog instances built at the end of
     * initData.
     */
    private val mPellucidityBeans: MutableList<ImageTypeBean> = ArrayList()
    private val mRotationangleBeans: MutableList<ImageTypeBean> = ArrayList()
    private val mLocationBeans: MutableList<ImageTypeBean> = ArrayList()
    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragmentWatermarkfontBinding {
        return FragmentWatermarkfontBinding.inflate(
            layoutInflater
        )
    }

    override fun initData() {
        markFontDialog = WaterMarkFontDialog(context)
        // Prefilled with "18" so the dialog agrees with the default mFontsize.
        mFontSizeDialog = ReviseDialog(context, "字体大小", "请输入字体大小/pt", "18", false)
        mFontColorDialog = FontColorDialog(context, mFontColorRes)
        // Must run before the ImageTypeDialogs are built, because they receive these lists.
        setListDate()

        // A stroke-only ring in the selected bean's stroke colour, with a corner radius of 100 so
        // the shape is fully rounded. The inner view gets a filled shape in the colour itself.
        val drawable1 = GradientDrawable()
        drawable1.setStroke(5, Color.parseColor(mFontColorDialog!!.selectBean.colorStroke))
        drawable1.cornerRadius = 100f
        mBinding!!.colorLy.setBackground(drawable1)
        val drawable2 = GradientDrawable()
        drawable2.cornerRadius = 100f
        drawable2.setColor(
            mActivity!!.resources.getColor(
                mFontColorDialog!!.selectBean.colorRes,
                null
            )
        )
        mBinding!!.fontColorIv.setBackground(drawable2)

        getmFontColorType=mFontColorDialog!!.selectBean.colortype

        // These default labels are hard-coded, not read from the lists, so they must be changed
        // together with the default codes and the list labels.
        mBinding!!.fontSizeTv.text = mFontsize
        mBinding!!.rotationangleTv.text = "顺时针45%"
        mBinding!!.pellucidityTv.text = "50%"
        mBinding!!.locationTv.text = "文字下方"

        mPellucidityDialog =
            ImageTypeDialog(context, mPellucidityStr, mPellucidityBeans, "水印透明度")
        mRotationangleDialog =
            ImageTypeDialog(context, mRotationangleStr, mRotationangleBeans, "旋转角度")
        mLocationDialog =
            ImageTypeDialog(context, mLocationStr, mLocationBeans, "放置位置")
    }

    /**
     * In each list the first argument is the code that gets stored and the second is the label
     * shown. The entry whose code matches the default is flagged true.
     */
    private fun setListDate() {
        run {
            // Transparency codes are fractions from 0 to 1, and the label shows them as a
            // percentage.
            mPellucidityBeans.add(ImageTypeBean("0.5", "50%", true))
            mPellucidityBeans.add(ImageTypeBean("1", "100%", false))
            mPellucidityBeans.add(ImageTypeBean("0.75", "75%", false))
            mPellucidityBeans.add(ImageTypeBean("0.25", "25%", false))
            mPellucidityBeans.add(ImageTypeBean("0", "0%", false))
        }
        run {
            // Rotation codes are signed degrees, and a negative value is the anticlockwise
            // direction.
            mRotationangleBeans.add(ImageTypeBean("45", "顺时针45%", true))
            mRotationangleBeans.add(ImageTypeBean("90", "顺时针90%", false))
            mRotationangleBeans.add(ImageTypeBean("0", "不旋转", false))
            mRotationangleBeans.add(ImageTypeBean("-45", "逆时针45%", false))
            mRotationangleBeans.add(ImageTypeBean("-90", "逆时针90%", false))
            mRotationangleBeans.add(ImageTypeBean("180", "180%", false))
        }
        run {
            mLocationBeans.add(ImageTypeBean("0", "文字下方", true))
            mLocationBeans.add(ImageTypeBean("1", "文字上方", false))
        }
    }

    override fun initEvent() {
        mBinding!!.markFontLy.setOnClickListener { markFontDialog!!.show() }
        mBinding!!.fontSizeLy.setOnClickListener { mFontSizeDialog!!.show() }
        mBinding!!.fontColorLy.setOnClickListener { mFontColorDialog!!.show() }
        mBinding!!.pellucidityLy.setOnClickListener { mPellucidityDialog!!.show() }
        mBinding!!.rotationangleLy.setOnClickListener { mRotationangleDialog!!.show() }
        mBinding!!.locationLy.setOnClickListener { mLocationDialog!!.show() }


        // Copies the dialog text to both the label and mMarkStr. Turning the label black marks the
        // value as chosen.
        markFontDialog!!.setRightListener {
            mBinding!!.markFontTv.text = markFontDialog!!.content
            mBinding!!.markFontTv.setTextColor(
                mContext.resources.getColor(
                    R.color.color_black_text, null
                )
            )
            mMarkStr = markFontDialog!!.content
            markFontDialog!!.dismiss()
        }
        mFontSizeDialog!!.setQueDingClickListener {
            val text = mFontSizeDialog!!.getEditValue()
            // The isNumber check guards the toInt call. For example, "150" passes that check but
            // fails the range check, so a toast appears and the dialog stays open.
            if (YZStringUtil.isNumber(text)) {
                val num: Int = text.toInt()
                if (num in 1..100) {
                    mFontSizeDialog!!.dismiss()
                    mBinding!!.fontSizeTv.text = num.toString()
                    mBinding!!.fontSizeTv.setTextColor(
                        mContext.resources.getColor(
                            R.color.color_black_text, null
                        )
                    )
                    mFontsize = num.toString()
                } else {
                    YZToastUtil.showMessage(context, "字体大小在1~100之间")
                }
            } else {
                YZToastUtil.showMessage(context, "请输入数字")
            }
        }
        mFontSizeDialog!!.setCancelOnClickListener { mFontSizeDialog!!.dismiss() }
        // Repaints the ring and the fill exactly as initData does, using the newly selected bean.
        mFontColorDialog!!.setRightListener {
            mFontColorDialog!!.dismiss()

            val drawable1 = GradientDrawable()
            drawable1.setStroke(5, Color.parseColor(mFontColorDialog!!.selectBean.colorStroke))
            drawable1.cornerRadius = 100f
            mBinding!!.colorLy.setBackground(drawable1)
            val drawable2 = GradientDrawable()
            drawable2.cornerRadius = 100f
            drawable2.setColor(
                mActivity!!.resources.getColor(
                    mFontColorDialog!!.selectBean.colorRes,
                    null
                )
            )
            mBinding!!.fontColorIv.setBackground(drawable2)

            getmFontColorType=mFontColorDialog!!.selectBean.colortype
        }

        mPellucidityDialog!!.setRightListener {
            mPellucidityDialog!!.dismiss()
            mPellucidityStr = mPellucidityDialog!!.imageTypeStr
            // For example, "0.75" gives 75.0, which becomes 75 and then "75%".
            mBinding!!.pellucidityTv.text = "${(mPellucidityStr.toDouble() * 100).toInt()}%"
            mBinding!!.pellucidityTv.setTextColor(
                mContext.resources.getColor(
                    R.color.color_black_text, null
                )
            )
        }

        mRotationangleDialog!!.setRightListener {
            mRotationangleDialog!!.dismiss()
            mRotationangleStr = mRotationangleDialog!!.imageTypeStr
            // Rebuilds the label from the code. For example, "-90" has its sign removed by
            // substring(1), giving the anticlockwise label with 90. A code such as "45" falls
            // through to the clockwise label.
            mBinding!!.rotationangleTv.text = when {
                mRotationangleStr == "0" -> "不旋转"
                mRotationangleStr == "180" -> "180%"
                mRotationangleStr.startsWith("-") -> "逆时针${mRotationangleStr.substring(1)}%"
                else -> "顺时针${mRotationangleStr}%"
            }
            mBinding!!.rotationangleTv.setTextColor(
                mContext.resources.getColor(
                    R.color.color_black_text, null
                )
            )
        }

        mLocationDialog!!.setRightListener {
            mLocationDialog!!.dismiss()
            mLocationStr = mLocationDialog!!.imageTypeStr
            // Any code other than "0" shows the above-text label.
            if(mLocationStr=="0"){
                mBinding!!.locationTv.text = "文字下方"
            }else{
                mBinding!!.locationTv.text = "文字上方"
            }
            mBinding!!.locationTv.setTextColor(
                mContext.resources.getColor(
                    R.color.color_black_text, null
                )
            )
        }

        // The gate checks the displayed label text, not mMarkStr, so the bean's markStr can still
        // be null if the label is non-empty by another route.
        mBinding!!.tvFinish.setOnClickListener {
            if (!YZStringUtil.isEmpty(mBinding!!.markFontTv.text.toString())){
                val waterMarkSetBean= WaterMarkSetBean()
                waterMarkSetBean.markStr=mMarkStr
                waterMarkSetBean.fontsize=mFontsize
                waterMarkSetBean.fontColorRes=getmFontColorType
                waterMarkSetBean.pellucidity=mPellucidityStr
                waterMarkSetBean.rotationangle=mRotationangleStr
                waterMarkSetBean.location=mLocationStr

                val data = Intent()
                // The whole bean is passed under the key "WaterMark", which the caller reads to
                // get the settings.
                data.putExtra("WaterMark",waterMarkSetBean)
                // The result is set before finish so that the calling activity receives RESULT_OK
                // together with the data.
                mActivity!!.setResult(Activity.RESULT_OK, data)
                mActivity!!.finish()

            }else{
                YZToastUtil.showMessage(context, "未输入水印文字")
            }
        }


    }
}
