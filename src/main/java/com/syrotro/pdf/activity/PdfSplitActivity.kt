/*
 * Lets the user pick one of two ways to split a PDF and returns that choice to the calling screen
 * as an activity result. initData builds two input dialogs, one for a page count and one for a
 * page range. initEvent opens the dialogs from two layout rows and checks the input when the
 * confirm button is pressed. It relies on the dialogs created in initData, so initData has to run
 * first. Valid input is sent back under "pageSplit" or "pageDraw" and the activity finishes.
 * Invalid input shows a toast and leaves the dialog open.
 */
package com.syrotro.pdf.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import cn.draberex.BaseActivity
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.syrotro.pdf.databinding.ActivityPdfsplitBinding
import com.syrotro.pdf.widget.CustomConvertDialog

/**
 * 类描述  分割PDf
 */
class PdfSplitActivity : BaseActivity<ActivityPdfsplitBinding>() {
    /**
     * Created in initData, so the !! uses in initEvent fail if it has not run.
     */
    private var mPagesplitDialog: CustomConvertDialog? = null
    private var mPagedrawDialog: CustomConvertDialog? = null
    /**
     * Last confirmed input, kept only to put into the result Intent.
     */
    private var mPagesplitStr: String? = null
    private var mPagedrawStr: String? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPdfsplitBinding {
        return ActivityPdfsplitBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mPagesplitDialog = CustomConvertDialog(
            mContext,
            "按页数拆分",
            "请输入页数",
            "注：每几页页生成一个PDF文件"
        ).apply { setInputType(InputType.TYPE_CLASS_NUMBER) }
        mPagedrawDialog = CustomConvertDialog(
            mContext,
            "按页数提取",
            "输入格式1-5,10",
            "注：提取对应页码的PDF文件"
        )
    }

    override fun initEvent() {
        mBinding!!.splitLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPagesplitDialog!!.show()
            }

        })
        mBinding!!.imagetypeLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPagedrawDialog!!.show()
            }

        })
        mPagesplitDialog!!.setRightListener("立即转换", object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Two checks run in order: "a" fails the pattern and gets the format toast, "0"
                // passes it but gets the zero toast, and "3" is returned as "3".
                if (MMRegexUtil.checkNumberPattern(mPagesplitDialog!!.content)) {
                    if (mPagesplitDialog!!.content.toLong() != 0L) {
                        // The dialog is dismissed before finish so its window is not left attached
                        // to a finishing activity.
                        mPagesplitDialog!!.dismiss()
                        mPagesplitStr = mPagesplitDialog!!.content
                        val intent = Intent()
                        intent.putExtra("pageSplit", mPagesplitStr)
                        // The caller receives exactly one of the "pageSplit" or "pageDraw" extras,
                        // depending on which dialog was confirmed.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        YZToastUtil.showMessage(this@PdfSplitActivity, "输入页数不能为0")
                    }
                } else {
                    YZToastUtil.showMessage(this@PdfSplitActivity, "输入格式错误")
                }
            }

        })
        mPagedrawDialog!!.setRightListener("立即转换", object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val pageScope = mPagedrawDialog!!.content

                // Input counts as valid only when the parser returns a non-null, non-empty list.
                // The raw text, such as "1-5,10", is returned rather than the parsed list.
                if (YZStringUtil.pagesToListStart(pageScope, true) != null &&
                    YZStringUtil.pagesToListStart(pageScope, true).size > 0
                ) {
                    mPagedrawDialog!!.dismiss()
                    mPagedrawStr = pageScope
                    val intent = Intent()
                    intent.putExtra("pageDraw", mPagedrawStr)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    YZToastUtil.showMessage(this@PdfSplitActivity, "输入格式不正确")
                }
            }

        })
    }

}
