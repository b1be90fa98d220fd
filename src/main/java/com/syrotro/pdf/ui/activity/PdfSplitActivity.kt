/*
 * Lets the user pick one of two ways to split a PDF through two input dialogs, then returns that
 * choice to the launching screen as an activity result and closes. initData must run before
 * initEvent, because the listeners reach the dialogs through !!. The split dialog accepts a
 * non-zero page count and returns it under "pageSplit". The extract dialog accepts page-list text
 * and returns it under "pageDraw". Each result carries only one of the two extras, so the caller
 * can tell the mode by which extra is present.
 */
package com.syrotro.pdf.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import cn.draberex.BaseActivity
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.syrotro.pdf.databinding.ActivityPdfsplitBinding
import com.syrotro.pdf.ui.widget.CustomConvertDialog

class PdfSplitActivity : BaseActivity<ActivityPdfsplitBinding>() {

    /**
     * Built in initData and limited to number input, so it only collects a page count.
     */
    private var mPagesplitDialog: CustomConvertDialog? = null
    /**
     * Takes free-form page text such as "1-5,10", as its hint shows.
     */
    private var mPagedrawDialog: CustomConvertDialog? = null
    private var mPagesplitStr: String? = null
    private var mPagedrawStr: String? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfsplitBinding {
        return ActivityPdfsplitBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // 按页数拆分
        mPagesplitDialog = CustomConvertDialog(mContext, "按页数拆分", "请输入页数", "注：每几页页生成一个PDF文件")
        // Only the split dialog gets a number keyboard, so the extract dialog can still accept
        // commas and dashes.
        mPagesplitDialog!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        // 按页数提取
        mPagedrawDialog = CustomConvertDialog(mContext, "按页数提取", "输入格式1-5,10", "注：提取对应页码的PDF文件")

    }

    override fun initEvent() {
        mBinding!!.splitLayout.setOnClickListener {
            mPagesplitDialog!!.show()
        }
        mBinding!!.imagetypeLayout.setOnClickListener {
            mPagedrawDialog!!.show()
        }

        // Input passes only when checkNumberPattern accepts it and it is not zero. For example,
        // "3" returns "pageSplit"="3", while "0" shows a toast and keeps the dialog open.
        mPagesplitDialog!!.setRightListener("立即转换") {
            if (MMRegexUtil.checkNumberPattern(mPagesplitDialog!!.content)) {
                val content = mPagesplitDialog!!.content!!
                // Zero is rejected because the hint says one PDF is made per N pages.
                if (content.toInt() != 0) {
                    mPagesplitDialog!!.dismiss()
                    mPagesplitStr = content
                    val intent = Intent()
                    intent.putExtra("pageSplit",mPagesplitStr)
                    setResult(Activity.RESULT_OK,intent)
                    // Finishing right after setResult delivers the result to the caller.
                    finish()
                } else {
                    YZToastUtil.showMessage(this@PdfSplitActivity,"输入页数不能为0")
                }
            } else {
                YZToastUtil.showMessage(this@PdfSplitActivity,"输入格式错误")
            }
        }
        // Input is accepted when pagesToListStart gives a non-null, non-empty list. The raw text,
        // not the parsed list, is returned under "pageDraw".
        mPagedrawDialog!!.setRightListener("立即转换") {
            val content = mPagedrawDialog!!.content
            if(YZStringUtil.pagesToListStart(content,true)!=null&&
                YZStringUtil.pagesToListStart(content,true).size>0){
                mPagedrawDialog!!.dismiss()
                mPagedrawStr = content
                val intent = Intent()
                intent.putExtra("pageDraw",mPagedrawStr)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }else{
                YZToastUtil.showMessage(this@PdfSplitActivity,"输入格式不正确")
            }
        }

    }


}
