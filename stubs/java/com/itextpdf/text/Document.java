// Stand-in for com.itextpdf.text.Document of iText 5, which is served only under the AGPL. The
// members the OCR export calls, handing on to pdfbox-android: an A4 document with iText's default
// 36 pt margins; each added image goes below the previous one (a new page when it doesn't fit), at
// its scaled size, centred when its alignment asks for it; close() writes the PDF to the stream
// given to PdfWriter.getInstance.
package com.itextpdf.text;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.io.OutputStream;

public class Document {
    private static final float MARGIN = 36;

    private final PDRectangle pageSize = PDRectangle.A4;
    private PDDocument pdf;
    private PDPage page;
    private float y;
    /** Set by PdfWriter.getInstance. */
    public OutputStream out;

    public PDRectangle getPageSize() {
        return pageSize;
    }

    public float leftMargin() {
        return MARGIN;
    }

    public float rightMargin() {
        return MARGIN;
    }

    public void open() {
        pdf = new PDDocument();
    }

    public boolean isOpen() {
        return pdf != null;
    }

    public boolean add(Image image) throws IOException {
        float w = image.getScaledWidth(), h = image.getScaledHeight();
        if (page == null || y - h < MARGIN) {
            page = new PDPage(pageSize);
            pdf.addPage(page);
            y = pageSize.getHeight() - MARGIN;
        }
        float x = (image.getAlignment() & Image.MIDDLE) != 0 ? (pageSize.getWidth() - w) / 2 : MARGIN;
        y -= h;
        PDImageXObject xObject = LosslessFactory.createFromImage(pdf, image.bitmap);
        try (PDPageContentStream content = new PDPageContentStream(pdf, page, PDPageContentStream.AppendMode.APPEND, true)) {
            content.drawImage(xObject, x, y, w, h);
        }
        return true;
    }

    public void close() {
        try {
            if (page == null) {
                pdf.addPage(new PDPage(pageSize));
            }
            pdf.save(out);
            pdf.close();
            pdf = null;
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
