package com.syrotro.pdf.ium.pdfium.util;

/**
 * How PDFView scales each page to the view: to its width, to its height, or to fit inside both.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
