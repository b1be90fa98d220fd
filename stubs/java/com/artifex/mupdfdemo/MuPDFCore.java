// Stand-in for the MuPDF Android demo library's MuPDFCore (no Maven coordinate), handing the work to the
// served pdfbox-android: opens a PDF (with its password when it has one), gives page sizes in points and
// renders a part of a page at a given scale into a bitmap.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class MuPDFCore {
    private final File mFile;
    private PDDocument mDocument;
    private PDFRenderer mRenderer;

    public MuPDFCore(Context context, String filename) throws Exception {
        PDFBoxResourceLoader.init(context.getApplicationContext());
        mFile = new File(filename);
        try {
            open(PDDocument.load(mFile));
        } catch (InvalidPasswordException e) {
            mDocument = null;
        }
    }

    private void open(PDDocument document) {
        mDocument = document;
        mRenderer = new PDFRenderer(document);
    }

    public boolean needsPassword() {
        return mDocument == null;
    }

    public synchronized boolean authenticatePassword(String password) {
        if (mDocument != null) {
            return true;
        }
        try {
            open(PDDocument.load(mFile, password));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Page size in points as shown, that is with the page's rotation applied. */
    public synchronized PointF getPageSize(int page) {
        PDPage pdPage = mDocument.getPage(page);
        PDRectangle box = pdPage.getCropBox();
        if (pdPage.getRotation() % 180 != 0) {
            return new PointF(box.getHeight(), box.getWidth());
        }
        return new PointF(box.getWidth(), box.getHeight());
    }

    /**
     * Renders page scaled to pageW x pageH and draws the patch (patchX, patchY, patchW, patchH) of it
     * into bm, on white.
     */
    public synchronized void drawPage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY,
                                      int patchW, int patchH, Cookie cookie) {
        PointF size = getPageSize(page);
        Canvas canvas = new Canvas(bm);
        canvas.clipRect(0, 0, patchW, patchH);
        canvas.translate(-patchX, -patchY);
        // The renderer fills the page with this paint before drawing the page on it.
        Paint background = new Paint();
        background.setColor(Color.WHITE);
        background.setStyle(Paint.Style.FILL);
        try {
            mRenderer.renderPageToGraphics(page, background, canvas, pageW / size.x, pageH / size.y);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A handle for one drawPage call. */
    public class Cookie {
    }
}
