// Stand-in for com.itextpdf.text.Document (iText 5, AGPL: not used): an A4 document whose pages are
// drawn with Android's own android.graphics.pdf.PdfDocument; each added image gets a page.
package com.itextpdf.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;

public class Document {
    private static final float MARGIN = 36;
    private final Rectangle pageSize = new Rectangle(595, 842);
    private PdfDocument pdf;
    private OutputStream out;

    public Rectangle getPageSize() {
        return pageSize;
    }

    public float leftMargin() {
        return MARGIN;
    }

    public float rightMargin() {
        return MARGIN;
    }

    /** Where PdfWriter.getInstance sends the document. */
    public void setOutput(OutputStream out) {
        this.out = out;
    }

    public void open() {
        pdf = new PdfDocument();
    }

    public boolean add(Image image) {
        int number = pdf.getPages().size() + 1;
        PdfDocument.Page page = pdf.startPage(new PdfDocument.PageInfo.Builder(
                (int) pageSize.getWidth(), (int) pageSize.getHeight(), number).create());
        Canvas canvas = page.getCanvas();
        float scale = image.getScaledWidth() / image.getWidth();
        float left = image.getAlignment() == Image.MIDDLE
                ? (pageSize.getWidth() - image.getScaledWidth()) / 2 : leftMargin();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, MARGIN);
        canvas.drawBitmap(image.bitmap, matrix, null);
        pdf.finishPage(page);
        return true;
    }

    public void close() {
        try {
            if (out != null) {
                pdf.writeTo(out);
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            pdf.close();
        }
    }
}
