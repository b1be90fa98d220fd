/*
 * Keeps decoded pictures in a process-wide map of soft references, which the runtime may clear
 * under memory pressure. Misses are decoded one at a time on a single background thread. On a hit
 * the callback runs at once on the calling thread. On a miss the view is blanked, the file is
 * decoded, the result is stored, and the callback is posted to the main looper.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The picture grids' bitmap cache: decodes a picture (its thumbnail when there is one, else the
 * picture itself, scaled down) off the main thread, keeps it, and hands it to the callback on the
 * main thread with the picture's path.
 */
public class BitmapChangeCacheActivity {

    private static final int SIDE = 256;
    /**
     * Static, so every instance shares the same cache; all access is guarded by synchronizing on
     * the map.
     */
    private static final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
    private static final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    public void displayBmp(ImageView iv, String thumbPath, String sourcePath, ImageCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // The cache key is the thumbnail path whenever one is given, even if the decode later
        // falls back to the source file.
        String key = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
        Bitmap cached;
        synchronized (cache) {
            SoftReference<Bitmap> ref = cache.get(key);
            cached = ref == null ? null : ref.get();
        }
        if (cached != null) {
            callback.imageLoad(iv, cached, sourcePath);
            return;
        }
        iv.setImageBitmap(null);
        decoder.execute(() -> {
            // The thumbnail is used only if its file exists; otherwise the full picture is
            // decoded.
            String path = !TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists() ? thumbPath : sourcePath;
            Bitmap bmp = decode(path);
            if (bmp != null) {
                synchronized (cache) {
                    cache.put(key, new SoftReference<>(bmp));
                }
            }
            // Runs even when decoding failed, in which case the callback receives a null bitmap
            // and nothing was cached.
            main.post(() -> callback.imageLoad(iv, bmp, sourcePath));
        });
    }

    private static Bitmap decode(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while both halved sides stay at least SIDE. For 1000x800: 500
        // and 400 pass, so sample becomes 2; 250 fails, so it stops, and the decode yields
        // 500x400.
        while (options.outWidth / (sample * 2) >= SIDE && options.outHeight / (sample * 2) >= SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
