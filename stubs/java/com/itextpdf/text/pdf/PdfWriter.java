// Stand-in for com.itextpdf.text.pdf.PdfWriter of iText 5 (AGPL; see Document): ties a document
// to the stream its close() writes the PDF to.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public class PdfWriter {
    private PdfWriter() {
    }

    public static PdfWriter getInstance(Document document, OutputStream os) {
        document.out = os;
        return new PdfWriter();
    }
}
