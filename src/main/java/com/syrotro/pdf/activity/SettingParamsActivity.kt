/*
 * Edits two conversion settings, a page scope and an output image format, and hands them back to
 * the caller when the screen closes. initData reads the current values and originalType from the
 * launching Intent, shows them, and builds a page-scope dialog and a format dialog. initEvent
 * makes the two rows open those dialogs. Each dialog's confirm button updates both the label on
 * screen and the matching field. Leaving through the title bar or the system back key returns
 * RESULT_OK with those fields, so the caller gets the latest values whether or not anything
 * changed.
 */
package com.syrotro.pdf.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.draberex.BaseActivity
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.syrotro.pdf.databinding.ActivitySettingparamsBinding
import com.syrotro.pdf.model.ImageTypeBean
import com.syrotro.pdf.widget.CustomConvertDialog
import com.syrotro.pdf.widget.ImageTypeDialog

/**
 * 类描述 设置参数
 */
class SettingParamsActivity : BaseActivity<ActivitySettingparamsBinding>() {
    private var mDialog: CustomConvertDialog? = null
    private var mImageTypeDialog: ImageTypeDialog? = null
    /**
     * Confirmed text from mDialog replaces this value; rejected input leaves it as it was.
     */
    private var mInsertScope: String? = ""
    private var mChangeImageType: String? = "PNG" //转换的图片类型
    /**
     * Read from the Intent. Only the value 17 changes which formats are offered.
     */
    private var originalType = 0
    private val mBeans: MutableList<ImageTypeBean> = ArrayList()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivitySettingparamsBinding {
        return ActivitySettingparamsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val intent = intent
        if (intent != null) {
            // getStringExtra returns null for a missing key, so an omitted extra replaces the ""
            // and "PNG" defaults with null.
            mInsertScope = intent.getStringExtra("pageScope")
            mChangeImageType = intent.getStringExtra("imageType")
            originalType = intent.getIntExtra("originalType", 0)
            mBinding!!.pagescope.text = mInsertScope
            mBinding!!.imagetype.text = mChangeImageType
        }
        mDialog = CustomConvertDialog(
            mContext, "自定义转换页面", "请输入单个页码或页码范围",
            "如需合并第1、3、4、5页为长图，则输入1，3-5 若不输入则默认转换全部页面为长图"
        )
        // PNG and JPG are offered for every originalType; with the default of 0 the list holds all
        // five formats.
        mBeans.add(ImageTypeBean("PNG", "PNG（无长度限制，推荐）", true))
        mBeans.add(ImageTypeBean("JPG", "JPG", false))
        // 原始类型为17时只提供PNG、JPG
        if (originalType != 17) {
            mBeans.add(ImageTypeBean("TIFF", "TIFF（无损画质，文件较大）", false))
            mBeans.add(ImageTypeBean("BMP", "BMP", false))
            mBeans.add(ImageTypeBean("GIF", "GIF", false))
        }
        // The format list is built before this point, so the dialog starts with the full list for
        // this originalType, along with the current type.
        mImageTypeDialog =
            ImageTypeDialog(mContext, mChangeImageType, mBeans, "设置图片格式")
    }

    override fun initEvent() {
        mBinding!!.tvPage.setOnClickListener {
            mDialog!!.show()
        }
        mBinding!!.tvType.setOnClickListener {
            mImageTypeDialog!!.show()
        }
        mDialog!!.setRightListener("确定", object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Same check as the split screen: the parse must give a non-null, non-empty list.
                // Only then are the label and mInsertScope updated.
                if (YZStringUtil.pagesToListStart(
                        mDialog!!.content,
                        true
                    ) != null && YZStringUtil.pagesToListStart(
                        mDialog!!.content,
                        true
                    ).size > 0
                ) {
                    mBinding!!.pagescope.text = mDialog!!.content
                    mInsertScope = mDialog!!.content
                    mDialog!!.dismiss()
                } else {
                    YZToastUtil.showMessage(mContext, "输入格式不正确")
                }
            }

        })
        mImageTypeDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The label and the returned field both take the dialog's current selection.
                mBinding!!.imagetype.text = mImageTypeDialog!!.imageTypeStr
                mChangeImageType = mImageTypeDialog!!.imageTypeStr
                mImageTypeDialog!!.dismiss()
            }
        })
        // The title-bar back button and onBackPressed build the same result Intent, so both exits
        // report the current scope and format.
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            val intent = Intent()
            intent.putExtra("pageScope", mInsertScope)
            intent.putExtra("imageType", mChangeImageType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("pageScope", mInsertScope)
        intent.putExtra("imageType", mChangeImageType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
