package com.syrotro.pdf.ium.pdfium.listener;

public interface OnPageScrollListener {

    /**
     * Called on every move of PDFView's pages.
     *
     * @param page           the current page, counted from 0
     * @param positionOffset the scroll position in the document, from 0 (start) to 1 (end)
     */
    void onPageScrolled(int page, float positionOffset);

    /**
     * Called when the pages come to rest: after a document is loaded on its first page to show,
     * and when a drag, fling or snap ends.
     */
    void onPageFinished();
}
