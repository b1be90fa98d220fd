/*
 * Reads two MediaStore tables through one stored ContentResolver: a map from image id to thumbnail
 * path, then every image newest first, grouped into buckets keyed by bucket id. The result is kept
 * in the singleton and rebuilt only on refresh or on the first call. The method is synchronized,
 * so concurrent callers never see a half-built map.
 */
package com.drarevik.yozocloud.ui.me.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.drarevik.yozocloud.model.me.ImageBucket;
import com.drarevik.yozocloud.model.me.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures grouped by album (MediaStore bucket), each picture with its thumbnail
 * when the media store has one. One instance for the app; the list is read once and again on refresh.
 */
public class AlbumUtil {

    private static final AlbumUtil instance = new AlbumUtil();

    private ContentResolver resolver;
    /**
     * Insertion order is kept, and rows arrive newest first, so the albums are ordered by their
     * newest picture.
     */
    private final Map<String, ImageBucket> buckets = new LinkedHashMap<>();
    private boolean loaded;

    private AlbumUtil() {
    }

    public static AlbumUtil getHelper() {
        return instance;
    }

    public void init(Context context) {
        // Must run before the first getImagesBucketList call, since both queries use this
        // resolver.
        resolver = context.getContentResolver();
    }

    /** The albums, newest picture first in each; refresh reads the media store again. */
    public synchronized List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !loaded) {
            buckets.clear();
            Map<String, String> thumbs = thumbnails();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                // A null cursor ends the loop at once; the empty result is still marked loaded.
                while (c != null && c.moveToNext()) {
                    // Grouping uses the bucket id, so two albums with the same display name stay
                    // separate.
                    ImageBucket bucket = buckets.get(c.getString(2));
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = c.getString(3);
                        bucket.imageList = new ArrayList<>();
                        buckets.put(c.getString(2), bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imageId = c.getString(0);
                    item.imagePath = c.getString(1);
                    // Null when the media store has no thumbnail for this image id.
                    item.thumbnailPath = thumbs.get(item.imageId);
                    bucket.imageList.add(item);
                    bucket.count++;
                }
            }
            loaded = true;
        }
        // Returns a new list, so callers can reorder it without touching the map; the bucket
        // objects themselves are shared.
        return new ArrayList<>(buckets.values());
    }

    private Map<String, String> thumbnails() {
        Map<String, String> thumbs = new HashMap<>();
        String[] columns = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        try (Cursor c = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            while (c != null && c.moveToNext()) {
                // If one image has several thumbnail rows, the last one read wins.
                thumbs.put(c.getString(0), c.getString(1));
            }
        }
        return thumbs;
    }
}
