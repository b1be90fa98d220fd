// Stand-in for com.itextpdf.text.Image (iText 5, AGPL: not used): an encoded picture decoded to a
// bitmap, with the scale and alignment Document draws it with.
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

    public void scalePercent(float percent) {
        this.percent = percent;
    }

    public int getAlignment() {
        return alignment;
    }

    /** iText's alignment bits: 1 is centred, so ALIGN_MIDDLE | TEXTWRAP (5) also centres. */
    public void setAlignment(int alignment) {
        this.alignment = alignment & MIDDLE;
    }
}
