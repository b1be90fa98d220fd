/*
 * Edits two export settings, a page scope and an image format, starting from values passed in the
 * launching intent. It hands both back as a result when the user leaves by the title-bar back
 * button or the system back key. initData reads the extras and builds the format options and both
 * dialogs, and initEvent wires them, so the order matters. The page scope is checked with
 * pagesToListStart before it is shown and stored, and the format comes from the dialog's
 * imageTypeStr. The result is RESULT_OK with "pageScope" and "imageType" even if nothing changed.
 */
package com.syrotro.pdf.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.draberex.BaseActivity
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.syrotro.pdf.databinding.ActivitySettingparamsBinding
import com.syrotro.pdf.model.ImageTypeBean
import com.syrotro.pdf.ui.widget.CustomConvertDialog
import com.syrotro.pdf.ui.widget.ImageTypeDialog

class SettingParamsActivity : BaseActivity<ActivitySettingparamsBinding>() {
    private var mDialog: CustomConvertDialog? = null
    private var mImageTypeDialog: ImageTypeDialog? = null
    private var originalType: Int = 0 //原始文件类型，为17时只提供PNG、JPG
    /**
     * This default is replaced in initData, and getStringExtra yields null when the extra is
     * absent.
     */
    private var mInsertScope: String?= "" //插入页面范围
    private var mChangeImageType: String? ="PNG" //转换图片格式

    /**
     * Filled once in initData and handed to ImageTypeDialog.
     */
    private val mBeans: MutableList<ImageTypeBean> = ArrayList()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivitySettingparamsBinding {
        return ActivitySettingparamsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        var intent = intent
        if (intent != null) {
            mInsertScope = intent!!.getStringExtra("pageScope")
            mChangeImageType = intent!!.getStringExtra("imageType")
            originalType = intent!!.getIntExtra("originalType",0)
            mBinding!!.pagescope.setText(mInsertScope)
            mBinding!!.imagetype.setText(mChangeImageType)

        }

        mDialog = CustomConvertDialog(
            mContext,
            "自定义转换页面",
            "请输入单个页码或页码范围",
            "如需合并第1、3、4、5页为长图，则输入1，3-5 若不输入则默认转换全部页面为长图"
        )
        // PNG and JPG are always listed. For example, originalType 17 gives two options, and any
        // other value gives five.
        mBeans.add(ImageTypeBean("PNG", "PNG（无长度限制，推荐）", true))
        mBeans.add(ImageTypeBean("JPG", "JPG", false))
        if (originalType != 17) {
            mBeans.add(ImageTypeBean("TIFF", "TIFF（无损画质，文件较大）", false))
            mBeans.add(ImageTypeBean("BMP", "BMP", false))
            mBeans.add(ImageTypeBean("GIF", "GIF", false))
        }
        // Built after mBeans is filled, with the format read from the intent as its starting
        // value.
        mImageTypeDialog = ImageTypeDialog(
            mContext,
            mChangeImageType,
            mBeans, "设置图片格式"
        )
    }

    override fun initEvent() {
        mBinding!!.tvPage.setOnClickListener {
                mDialog!!.show()
        }
        mBinding!!.tvType.setOnClickListener {
            (mImageTypeDialog as ImageTypeDialog).show()
        }


        (mDialog as CustomConvertDialog).setRightListener("确定") {
            // On invalid text a toast appears and the dialog stays open for correction. Valid text
            // such as "1,3-5" is stored exactly as typed.
            if (YZStringUtil.pagesToListStart(mDialog!!.content, true) != null&&
                YZStringUtil.pagesToListStart(mDialog!!.content, true).size > 0)
            {
                mBinding!!.pagescope.setText(mDialog!!.content)
                mInsertScope = mDialog!!.content
                mDialog!!.dismiss()
            } else {
                YZToastUtil.showMessage(mContext, "输入格式不正确")
            }

        }
        // Whatever imageTypeStr holds replaces the format without any check.
        mImageTypeDialog!!.setRightListener {
            mBinding!!.imagetype.setText(mImageTypeDialog!!.imageTypeStr)
            mChangeImageType = mImageTypeDialog!!.imageTypeStr
            mImageTypeDialog!!.dismiss()

        }
        // This matches onBackPressed, so leaving either way returns the current values as
        // RESULT_OK.
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            var intent = Intent()
            intent.putExtra("pageScope", mInsertScope)
            intent.putExtra("imageType",mChangeImageType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }
    /**
     * super is not called, so a system back also reports RESULT_OK with the edited values rather
     * than a cancel.
     */
    override fun onBackPressed() {
        var intent = Intent()
        intent.putExtra("pageScope", mInsertScope)
        intent.putExtra("imageType",mChangeImageType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
