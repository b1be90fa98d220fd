/*
 * Shows a user's avatar in one ImageView, taking it from a shared in-memory LRU cache when
 * present, otherwise fetching the file through UserPresenter and decoding it. The view's tag
 * records the last requested user id, and a fetched bitmap is shown only if that tag still
 * matches. A fetched bitmap goes into the cache even when it is no longer displayed. Failed
 * fetches and undecodable files leave the view blank.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;

/**
 * 按用户 id 加载头像到指定 ImageView：先查内存缓存，再由 UserPresenter 取头像文件。
 * 视图被复用时只显示最后一次请求的头像。userId 为 -2 时是企业头像。
 */
public class AvatarLoader {
    private static final int AVATAR_SIZE = 90;
    private final ImageView mImageView;

    public AvatarLoader(ImageView imageView) {
        mImageView = imageView;
    }

    public AvatarLoader(Context context, ImageView imageView) {
        this(imageView);
    }

    public void loadAvatar(long userId) {
        // The tag is set first so that any earlier request still in flight for this view sees a
        // different id and does not draw over the new one.
        mImageView.setTag(userId);
        Bitmap cached = AvatarCache.getInstance().get(userId);
        if (cached != null) {
            mImageView.setImageBitmap(cached);
            return;
        }
        // The old picture is cleared right away so a reused row does not show another user's
        // avatar while this one loads.
        mImageView.setImageDrawable(null);
        UserPresenter.getUserAvatar(userId, AVATAR_SIZE, new DaoCallback<String>() {
            @Override
            public void onSuccess(String path) {
                // Decoding happens on whichever thread delivers the callback; only setting the
                // view is posted to the main thread.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    return;
                }
                AvatarCache.getInstance().put(userId, bitmap);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // setTag boxed the id into a Long, so equals compares values; if the view was
                    // rebound to another user in the meantime, the bitmap is not shown.
                    if (Long.valueOf(userId).equals(mImageView.getTag())) {
                        mImageView.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    /**
     * 头像内存缓存，退出登录时清空
     */
    public static class AvatarCache {
        private static final AvatarCache instance = new AvatarCache();
        /**
         * LruCache without a sizeOf override counts entries, so this holds up to 100 avatars and
         * evicts the least recently used.
         */
        private final LruCache<Long, Bitmap> cache = new LruCache<>(100);

        public static AvatarCache getInstance() {
            return instance;
        }

        Bitmap get(long userId) {
            return cache.get(userId);
        }

        void put(long userId, Bitmap bitmap) {
            cache.put(userId, bitmap);
        }

        public void cleanAvatarCache() {
            cache.evictAll();
        }
    }
}
