/*
 * Collects watermark text settings (text, size, colour, opacity and font face) through a set of
 * dialogs, shows each choice in the bound layout, and returns them to the hosting activity.
 * initData builds the dialogs, the option lists and the starting display. initEvent opens a dialog
 * when its row is tapped and, on confirm, copies the chosen value into a field and its label.
 * initEvent dereferences the dialogs with !!, so initData must have created them first. The finish
 * button packs the fields into a WaterMarkSetBean under the "WaterMark" extra, sets RESULT_OK and
 * finishes the activity.
 */
package com.syrotro.pdf.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.draberex.BaseFragment
import cn.draberex.base_util.databinding.FragmentWatermarkfontBinding
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog

import com.syrotro.pdf.R
import com.syrotro.pdf.model.ImageTypeBean
import com.syrotro.pdf.model.WaterMarkSetBean
import com.syrotro.pdf.widget.FontColorDialog
import com.syrotro.pdf.widget.ImageTypeDialog
import com.syrotro.pdf.widget.WaterMarkFontDialog

class WaterMarkFontFragment : BaseFragment<FragmentWatermarkfontBinding>() {
    /**
     * Kept as text. It starts at "18", the same default the size dialog is built with, and is
     * replaced only by input that passes the 1..100 check.
     */
    var mFontSize: String = "18"
    /**
     * Stays null until the text dialog's confirm button is pressed.
     */
    var mMarkStr: String? = null
    /**
     * Passed once to FontColorDialog as its starting colour and never changed afterwards.
     */
    val mFontColorRes = R.color.color_red_text
    /**
     * The 11 is overwritten in initData with the dialog's selected colortype. This type, not a
     * resource id, is what the result bean receives as fontColorRes.
     */
    var mFontColorType = 11
    /**
     * Must agree with the option flagged true in setListDate and with the label set in initData.
     */
    var mFontStyleStr: String = "宋体"
    /**
     * Matches the "0.5" option flagged true in setListDate, which initData shows as "50%".
     */
    var mPellucidityStr: String = "0.5"
    /**
     * Filled by setListDate and handed to an ImageTypeDialog in initData.
     */
    val mPellucidityBeans: MutableList<ImageTypeBean> = ArrayList()
    val mFontStyleBeans: MutableList<ImageTypeBean> = ArrayList()
    val mRotationangleBeans: MutableList<ImageTypeBean> = ArrayList()
    val mLocationBeans: MutableList<ImageTypeBean> = ArrayList()
    var mFontSizeDialog: ReviseDialog? = null
    var mFontColorDialog: FontColorDialog? = null
    var mPellucidityDialog: ImageTypeDialog? = null
    var mFontStyleDialog: ImageTypeDialog? = null
    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?): FragmentWatermarkfontBinding {
       return FragmentWatermarkfontBinding.inflate(layoutInflater)
    }
    var markFontDialog: WaterMarkFontDialog? = null
    @SuppressLint("SetTextI18n")
    override fun initData() {
        markFontDialog = WaterMarkFontDialog(context)
        mFontSizeDialog = ReviseDialog(context, "字体大小", "请输入字体大小/pt", "18", false, false)
        mFontColorDialog = FontColorDialog(context, mFontColorRes)
        // Must run before the two ImageTypeDialogs are built below, because they receive these
        // lists. setListDate only appends, so each extra call adds a duplicate set of options.
        setListDate()
        // The ring around the swatch takes its colour from the selected bean's colorStroke string.
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        var gradientDrawable = GradientDrawable()
        gradientDrawable.setStroke(5,Color.parseColor(mFontColorDialog!!.selectBean.colorStroke))
        gradientDrawable.cornerRadius = 100f
        mBinding!!.colorLy.setBackground(gradientDrawable)
        // The inner swatch is filled from colorRes. A radius of 100f turns both drawables into
        // round shapes.
        var gradientDrawable2 = GradientDrawable()
        gradientDrawable2.cornerRadius = 100f
        gradientDrawable2.setColor(mActivity!!.resources.getColor(mFontColorDialog!!.selectBean.colorRes,null))
        mBinding!!.fontColorIv.setBackground(gradientDrawable2)
        mFontColorType = mFontColorDialog!!.selectBean.colortype
        mBinding!!.fontSizeTv.text = mFontSize
        mBinding!!.fontStyleTv.text = "宋体"

        // Hard-coded to match the starting opacity of "0.5".
        mBinding!!.pellucidityTv.text = "50%"
        mPellucidityDialog = ImageTypeDialog(context, mPellucidityStr, mPellucidityBeans, "水印不透明度")
        mFontStyleDialog = ImageTypeDialog(context, mFontStyleStr, mFontStyleBeans, "水印字体")
    }

    /**
     * Each option is given as a stored value, a display label and a flag for whether it starts
     * selected. Both lists mark their first default entry true.
     */
    fun setListDate() {
        mPellucidityBeans.add(ImageTypeBean("1", "不透明", false))
        mPellucidityBeans.add(ImageTypeBean("0.75", "75%", false))
        mPellucidityBeans.add(ImageTypeBean("0.5", "50%", true))
        mPellucidityBeans.add(ImageTypeBean("0.25", "25%", false))

        mFontStyleBeans.add(ImageTypeBean("宋体", "宋体", true))
        mFontStyleBeans.add(ImageTypeBean("楷体", "楷体", false))
        mFontStyleBeans.add(ImageTypeBean("黑体", "黑体", false))
        mFontStyleBeans.add(ImageTypeBean("仿宋", "仿宋", false))
    }

    override fun initEvent() {
        mBinding!!.markFontLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                markFontDialog!!.show()
            }
        })
        mBinding!!.fontSizeLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mFontSizeDialog!!.show()
            }
        })
        mBinding!!.fontColorLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mFontColorDialog!!.show()
            }
        })

        mBinding!!.pellucidityLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPellucidityDialog!!.show()
            }
        })
        mBinding!!.fontStyleLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mFontStyleDialog!!.show()
            }
        })
        mBinding!!.rotationangleLy.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {

            }

        })
        mBinding!!.locationLy.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {

            }

        })
        // On confirm, the dialog's content fills both the label and mMarkStr. The label turns
        // black to show that a value has been set.
        markFontDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mBinding!!.markFontTv.text = markFontDialog!!.getContent()
                mBinding!!.markFontTv.setTextColor(mContext.resources.getColor(R.color.color_black_text,null))
                mMarkStr = markFontDialog!!.getContent()
                markFontDialog!!.dismiss()
            }
        })

        // Invalid input keeps the dialog open and shows a toast. With the inclusive range, "0" or
        // "101" is rejected while "1", "18" and "100" are accepted. Non-numeric text fails the
        // isNumber check before parseInt runs.
        mFontSizeDialog!!.setQueDingClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val content = mFontSizeDialog!!.editValue
                if (YZStringUtil.isNumber(content)) {
                    val fontsize = Integer.parseInt(content)
                    if (fontsize in 1..100) {
                        mFontSizeDialog!!.dismiss()
                        mBinding!!.fontSizeTv.text = content
                        mBinding!!.fontSizeTv.setTextColor(mContext.resources.getColor(R.color.color_black_text,null))
                        mFontSize = content
                    } else {
                        YZToastUtil.showMessage(context, "字体大小在1~100之间")
                    }
                }else{
                    YZToastUtil.showMessage(context, "请输入数字")
                }
            }
        })
        mFontSizeDialog!!.setCancelOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mFontSizeDialog!!.dismiss()
            }
        })

        // Dismisses the dialog, then rebuilds both drawables exactly as initData does. This keeps
        // the swatch and mFontColorType in step with the dialog's current selectBean.
        mFontColorDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mFontColorDialog!!.dismiss()
                var gradientDrawable = GradientDrawable()
                gradientDrawable.setStroke(5,Color.parseColor(mFontColorDialog!!.selectBean.colorStroke))
                gradientDrawable.cornerRadius = 100f
                mBinding!!.colorLy.setBackground(gradientDrawable)
                var gradientDrawable2 = GradientDrawable()
                gradientDrawable2.cornerRadius = 100f
                gradientDrawable2.setColor(mActivity!!.resources.getColor(mFontColorDialog!!.selectBean.colorRes,null))
                mBinding!!.fontColorIv.setBackground(gradientDrawable2)
                mFontColorType = mFontColorDialog!!.selectBean.colortype
            }
        })
        // Stores the dialog's imageTypeStr as the value sent back in the result, while the label
        // shows its itemString.
        mPellucidityDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPellucidityDialog!!.dismiss()
                mPellucidityStr = mPellucidityDialog!!.imageTypeStr
                mBinding!!.pellucidityTv.text = mPellucidityDialog!!.itemString
                mBinding!!.pellucidityTv.setTextColor(mContext.resources.getColor(R.color.color_black_text,null))
            }
        })

        // Works the same way as the opacity confirm, feeding mFontStyleStr.
        mFontStyleDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mFontStyleDialog!!.dismiss()
                mFontStyleStr = mFontStyleDialog!!.imageTypeStr
                mBinding!!.fontStyleTv.text = mFontStyleDialog!!.itemString
                mBinding!!.fontStyleTv.setTextColor(mContext.resources.getColor(R.color.color_black_text,null))
            }
        })


        // The check reads the visible label text, not mMarkStr. If the label is empty, a toast
        // appears and nothing is returned.
        mBinding!!.tvFinish.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (!YZStringUtil.isEmpty(mBinding!!.markFontTv.text.toString())) {
                    // Every field is copied as it stands. Settings the user never changed keep
                    // their starting defaults.
                    val bean = WaterMarkSetBean()
                    bean.markStr = mMarkStr
                    bean.fontsize = mFontSize
                    bean.fontColorRes = mFontColorType
                    bean.pellucidity = mPellucidityStr
                    bean.fontStyle = mFontStyleStr
                    val intent = Intent()
                    intent.putExtra("WaterMark", bean)
                    // setResult has to come before finish so the activity delivers the data to its
                    // caller.
                    mActivity!!.setResult(Activity.RESULT_OK, intent)
                    mActivity!!.finish()
                } else {
                    YZToastUtil.showMessage(context, "未输入水印文字")
                }

            }
        })
    }




}
