// Stand-in for com.itextpdf.text.Image of iText 5 (AGPL; see Document): a picture from encoded
// bytes, one pixel a point, with the scale and alignment Document.add places it by.
package com.itextpdf.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Image {
    public static final int MIDDLE = 1;

    final Bitmap bitmap;
    private float percent = 100;
    private int alignment;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Image getInstance(byte[] bytes) throws BadElementException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new BadElementException("not an image");
        }
        return new Image(bitmap);
    }

    public float getWidth() {
        return bitmap.getWidth();
    }

    public float getScaledWidth() {
        return bitmap.getWidth() * percent / 100;
    }

    public float getScaledHeight() {
        return bitmap.getHeight() * percent / 100;
    }

    public void scalePercent(float percent) {
        this.percent = percent;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** iText's exception for content it can't use. */
    public static class BadElementException extends Exception {
        public BadElementException(String message) {
            super(message);
        }
    }
}
