/*
 * Each pager page hosts a YZPdfPagerView and hands it the list returned by the item's pdfList. All
 * drawing of that list is left to the view.
 */
package com.syrotro.pdf.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrotro.pdf.R;
import com.syrotro.pdf.model.PdfPreviewData;
import com.syrotro.pdf.widget.YZPdfPagerView;

public class PdfViewPagerAdapter extends BaseQuickAdapter<PdfPreviewData, BaseViewHolder> {

    public PdfViewPagerAdapter() {
        super(R.layout.item_pdf_view_pager);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, PdfPreviewData model) {
        YZPdfPagerView yz_pdf_pager = helper.getView(R.id.yz_pdf_pager);
        yz_pdf_pager.setPdfList(model.pdfList());
    }
}
