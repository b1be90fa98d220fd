/*
 * Encodes a string as a square QR code with ZXing and paints it into an ARGB bitmap, with black
 * for set modules and white elsewhere. The UTF-8 character set hint lets non-ASCII text be
 * encoded.
 */
package com.drarevik.yozocloud.ui.share.widget;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class EncodingHandler {
    private static final int BLACK = 0xff000000;

    /**
     * The bitmap takes its size from the returned matrix, which is requested at widthAndHeight in
     * both dimensions.
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        /*下面这里按照二维码的算法，逐个生成二维码的图片，
         * 两个for循环是图片横列扫描的结果*/
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row-major at y * width + x, which matches the stride
                    // passed to setPixels; with width 200, point (3, 2) lands at index 403.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }
        /*生成二维码图片的格式，使用ARGB_8888*/
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
