package com.syrotro.pdf.ium.pdfium.listener;

public interface OnPageChangeListener {

    /**
     * Called when the page shown in the middle of PDFView changes, and once after a document is
     * loaded.
     *
     * @param page      the new page, counted from 0
     * @param pageCount the number of pages of the document
     */
    void onPageChanged(int page, int pageCount);
}
