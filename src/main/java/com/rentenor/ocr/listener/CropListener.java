package com.rentenor.ocr.listener;

import android.graphics.Bitmap;

/**
 * Told when the cut view has cropped its bitmap: the cropped bitmap, or null when cropping failed.
 */
public interface CropListener {
    void onFinish(Bitmap bitmap);
}
