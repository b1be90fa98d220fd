/*
 * Shows a full-screen popup holding two three-column grids of PdfPopData items, each grid backed
 * by its own PdfTurnAdapter. Callers fill both grids through initData, attach a click listener to
 * each grid, and then call show; tapping either of the two dismiss layouts closes the window. The
 * constructor's Context must be an Activity, because its layout inflater is used to inflate the
 * binding.
 */
package com.syrotro.pdf.ui.widget

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syrotro.pdf.databinding.PopPdfTurnBinding
import com.syrotro.pdf.model.PdfPopData
import com.syrotro.pdf.ui.adapter.PdfTurnAdapter

/**
 *@describe: pdf弹框
 *
 */

class PdfFileToolPop(mContext: Context) {
    /**
     * The cast throws ClassCastException for any non-Activity context, such as an application
     * context.
     */
    private var mPopBinding = PopPdfTurnBinding.inflate((mContext as Activity).layoutInflater)
    /**
     * MATCH_PARENT in both directions makes the inflated root cover the whole area the window is
     * given.
     */
    private val mPopupWindow: PopupWindow = PopupWindow(
        mPopBinding.root,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    private var mPdfTurnAdapter = PdfTurnAdapter()
    private var mPdfHandlerAdapter = PdfTurnAdapter()


    init {
        mPopBinding.recyclerPdfTurn.layoutManager = GridLayoutManager(mContext, 3)
        mPopBinding.recyclerPdfTurn.adapter = mPdfTurnAdapter
        mPopBinding.recyclerPdfHandler.layoutManager = GridLayoutManager(mContext, 3)
        mPopBinding.recyclerPdfHandler.adapter = mPdfHandlerAdapter

        initListener()
    }

    private fun initListener(){
        mPopBinding.dismissLayout.setOnClickListener { dismiss() }
        mPopBinding.popupDownLayout.setOnClickListener { dismiss() }
    }

    /**
     * Replaces the contents of both grids; either list may be empty, which leaves that grid blank.
     */
    fun initData(listPdfTurn: List<PdfPopData>, listPdfHandler: List<PdfPopData>){
        mPdfTurnAdapter.setList(listPdfTurn)
        mPdfHandlerAdapter.setList(listPdfHandler)
    }


    /**
     * Gravity.BOTTOM with zero offsets pins the window to the bottom, so the view only supplies
     * the window token.
     */
    fun show(view: View) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss(){
        if (mPopupWindow != null){
            mPopupWindow.dismiss()
        }
    }

    fun setPdfTurnListener(pdfTurnListener: OnItemClickListener){
        mPdfTurnAdapter.setOnItemClickListener(pdfTurnListener)
    }

    fun setPdfHandlerListener(pdfHandlerListener: OnItemClickListener){
        mPdfHandlerAdapter.setOnItemClickListener(pdfHandlerListener)
    }

    /**
     * Returns the adapter's own data list, so item positions from the click listener index
     * straight into it.
     */
    fun getPdfTurnAdapter(): MutableList<PdfPopData>{
        return mPdfTurnAdapter.data
    }

    fun getPdfHandlerAdapter(): MutableList<PdfPopData>{
        return mPdfHandlerAdapter.data
    }

}
