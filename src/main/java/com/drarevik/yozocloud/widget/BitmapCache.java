/*
 * Memory cache for decoded bitmaps handed to Volley's ImageLoader. It is held in one eagerly
 * created shared instance and bounded by total byte size, with least-recently-used eviction.
 * Lookup and insert normalise the key the same way before touching the cache.
 */
package com.drarevik.yozocloud.widget;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache {
    private static BitmapCache instance = new BitmapCache();

    private LruCache<String, Bitmap> mCache;

    public static BitmapCache getSharedInstance() {
        return  instance;
    }

    private  BitmapCache() {
        // The 4 MiB limit is counted in bytes because sizeOf reports each bitmap's byte count.
        mCache = new LruCache<String,Bitmap>(4 * 1024 * 1024) { //4M
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String key) {
       Log.i("BitmapCache", "get cache " + key);

        int pos = -1;
        if(key.contains("http://")) {
            pos  = key.indexOf("http://");
        }
        else if(key.contains("https://")) {
            pos  = key.indexOf("https://");
        }

        if (pos > 0)
            key = key.substring(pos);

        return mCache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        Log.i("BitmapCache", "add cache " + key);
        int pos = -1;
        if(key.contains("http://")) {
            pos  = key.indexOf("http://");
        }
        else if(key.contains("https://")) {
            pos  = key.indexOf("https://");
        }

        // strip any prefix so the key matches the one used in getBitmap
        if (pos > 0)
            key = key.substring(pos);

        // LruCache does not accept null values, so a null bitmap is simply not cached.
        if (bitmap != null) {
            mCache.put(key, bitmap);
        }
    }
}
