package com.rentenor.ocr.listener;

import android.graphics.Bitmap;

/**
 * Receives the picture cut out by MyCutView.crop; null when the outline encloses no area.
 */
public interface CropListener {
    void onFinish(Bitmap bitmap);
}
