/*
 * Static bitmap helpers. One decodes a local image at a power-of-two reduction so that neither
 * side exceeds 1000 px; the other downloads and decodes an image from a URL. Both return null
 * instead of throwing on I/O errors. The public static lists and flags are shared across the whole
 * process and are not used by these methods.
 */
package com.drarevik.yozocloud.ui.me.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/*
 * 操作位图函数库
 * 压缩位图
 * 获取网络图片
 */
public class BitmapUtil {

    public static int max = 5;
    public static boolean act_bool = true;


    /**
     * Process-wide mutable lists; every caller that touches them sees and changes the same
     * contents.
     */
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> selectedImagePaths = new ArrayList<String>();


	/*压缩图片:根据路径将原始图片进行压缩*/

    public static Bitmap revitionImageSize(String path) throws IOException {
        Bitmap bitmapPhone = null;
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass decodes only the bounds, filling outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int i = 0;

            //获得原始图片大小
            while (options.outWidth >> i > 1000 || options.outHeight >> i > 1000) {
                i++;
            }
            //通过计算压缩比例，压缩
            in = new BufferedInputStream(new FileInputStream(new File(path)));
            options.inSampleSize = (int) Math.pow(2.0D, i);
            options.inJustDecodeBounds = false;
            bitmapPhone = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmapPhone;
        } catch (Exception e) {
            // Any failure, including a missing file, is logged and ends in null, so the declared
            // IOException is never thrown.
            e.printStackTrace();
        }
        return null;

    }


    /*根据网络图片的路径获取图片*/
    public static Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL returns null before any connection is tried.
        if (fileUrl == null) {
            return bitmap;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is;

            is = conn.getInputStream();
            // decodeStream returns null when the response is not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


}
