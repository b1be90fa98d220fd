// Stand-in for com.shockwave.pdfium.PdfiumCore of pdfium-android: that library drives a native
// pdfium build, which the JVM host (Robolectric) cannot load. This one opens the document with
// pdfbox-android instead, and fails as pdfium does: a file that needs a password throws pdfium's
// message "Password required or incorrect password.".
package com.shockwave.pdfium;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context context) {
        PDFBoxResourceLoader.init(context);
    }

    /** Opens the document; throws when it cannot be read. closeDocument releases it. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        try {
            PDDocument document = PDDocument.load(new ParcelFileDescriptor.AutoCloseInputStream(fd));
            document.getNumberOfPages();
            return new PdfDocument(document);
        } catch (InvalidPasswordException e) {
            throw new IOException("Password required or incorrect password.", e);
        }
    }

    public void closeDocument(PdfDocument pdfDocument) {
        try {
            pdfDocument.document.close();
        } catch (IOException ignored) {
        }
    }
}
