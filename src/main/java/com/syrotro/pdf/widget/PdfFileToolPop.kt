/*
 * Shows a full-screen popup with two three-column grids of PdfPopData items, each backed by its
 * own PdfTurnAdapter. The constructor inflates the layout, attaches both grids and makes two areas
 * close the popup on tap. Callers then fill the grids with initData, attach item click listeners
 * and call show. The lists the adapters hold can be read back afterwards.
 */
package com.syrotro.pdf.widget

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syrotro.pdf.adapter.PdfTurnAdapter
import com.syrotro.pdf.databinding.PopPdfTurnBinding
import com.syrotro.pdf.model.PdfPopData

class PdfFileToolPop (mContext: Context) {
    /**
     * The context is cast to Activity to reach its layout inflater, so passing any other Context
     * throws ClassCastException.
     */
    private var mPopBinding: PopPdfTurnBinding? = PopPdfTurnBinding.inflate((mContext as Activity).layoutInflater)
    private val mPopupWindow: PopupWindow? = PopupWindow(mPopBinding!!.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    private var mPdfTurnAdapter: PdfTurnAdapter? = null
    private var mPdfHandlerAdapter: PdfTurnAdapter? = null

    init {
        mPdfTurnAdapter = PdfTurnAdapter()
        mPdfHandlerAdapter = PdfTurnAdapter()

        mPopBinding!!.recyclerPdfTurn.layoutManager = GridLayoutManager(mContext, 3)
        mPopBinding!!.recyclerPdfTurn.adapter = mPdfTurnAdapter

        mPopBinding!!.recyclerPdfHandler.layoutManager = GridLayoutManager(mContext, 3)
        mPopBinding!!.recyclerPdfHandler.adapter = mPdfHandlerAdapter

        initListener()
    }

    private fun initListener() {
        // Both this area and popupDownLayout close the popup on tap.
        mPopBinding!!.dismissLayout.setOnClickListener { dismiss() }

        mPopBinding!!.popupDownLayout.setOnClickListener { dismiss() }
    }

    fun initData(listPdfTurn: List<PdfPopData>, listPdfHandler: List<PdfPopData>) {
        // setList replaces each grid's items with the given list.
        mPdfTurnAdapter!!.setList(listPdfTurn)
        mPdfHandlerAdapter!!.setList(listPdfHandler)
    }

    fun show(view: View?) {
        // The anchor view supplies the window to attach to. The popup fills its parent, so bottom
        // gravity with zero offsets places it over the whole window.
        mPopupWindow!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    fun setPdfTurnListener(pdfTurnListener: OnItemClickListener?) {
        mPdfTurnAdapter!!.setOnItemClickListener(pdfTurnListener)
    }

    fun setPdfHandlerListener(pdfHandlerListener: OnItemClickListener?) {
        mPdfHandlerAdapter!!.setOnItemClickListener(pdfHandlerListener)
    }

    fun getPdfTurnAdapter(): List<PdfPopData> {
        // Returns the list the turn adapter currently holds, which reflects the last initData
        // call.
        return mPdfTurnAdapter!!.data
    }

    fun getPdfHandlerAdapter(): List<PdfPopData> {
        return mPdfHandlerAdapter!!.data
    }


}
