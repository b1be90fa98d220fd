// Stand-in for com.shockwave.pdfium.PdfDocument of pdfium-android: the document that
// PdfiumCore.newDocument opens, held here as a pdfbox-android document until closeDocument.
package com.shockwave.pdfium;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class PdfDocument {

    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
