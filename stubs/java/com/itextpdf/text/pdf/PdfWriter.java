// Stand-in for com.itextpdf.text.pdf.PdfWriter (iText 5, AGPL: not used): ties a Document to the
// stream its pages are written to when it closes.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public class PdfWriter {
    private PdfWriter() {
    }

    public static PdfWriter getInstance(Document document, OutputStream out) {
        document.setOutput(out);
        return new PdfWriter();
    }
}
