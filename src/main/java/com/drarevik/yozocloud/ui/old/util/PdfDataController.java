/*
 * Keeps one process-wide cache of MuPDFCore instances keyed by file path, so later calls reuse an
 * already opened PDF.
 */
package com.drarevik.yozocloud.ui.old.util;

import android.content.Context;

import com.artifex.mupdfdemo.MuPDFCore;

import java.util.HashMap;

public class PdfDataController {

    private static PdfDataController ourInstance = new PdfDataController();
    HashMap<String, MuPDFCore> mPath2PdfCore;

    public static PdfDataController getInstance() {
        return ourInstance;
    }

    private PdfDataController() {
        mPath2PdfCore = new HashMap<>();
    }

    /**
     * If opening throws, the error is printed, null is returned and nothing is cached, so the next
     * call tries again.
     */
    public MuPDFCore getPdfCoreByFilePath(Context context, String filePath) {
        MuPDFCore muPDFCore = mPath2PdfCore.get(filePath);
        if (muPDFCore == null) {
            try {
                muPDFCore = new MuPDFCore(context, filePath);
                mPath2PdfCore.put(filePath, muPDFCore);
            } catch (Exception e) {
                System.out.println(e);
            }

        }
        return muPDFCore;
    }

}
