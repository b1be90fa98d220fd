/*
 * Wraps Glide calls for plain, placeholder, circular, blurred and rounded-corner loads into an
 * ImageView, a load that hands the Drawable to a listener, and clearing of Glide's caches.
 * Blurring is done by the nested BitmapTransformation, which downsamples and then upsamples the
 * bitmap; its equals, hashCode and disk cache key let Glide reuse cached blurred results.
 */
package cn.beldelix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;

/**
 * Glide 加载图片；model 可以是地址、资源 id、Drawable 或文件路径
 */

public class YZGlideUtil {

    public interface OnImageLoadListener {
        void onLoad(Drawable drawable);
    }

    public static void loadAnyImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadAnyImage(Context context, Object model, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, Object model, ImageView imageView, int placeholder) {
        // The placeholder also serves as the error image, so a failed load keeps showing it.
        Glide.with(context).load(model)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 模糊的图片（头像背景）
     */
    public static void loadTransformImage(Context context, Object model, ImageView imageView) {
        // CenterCrop runs first, so the blur works on the already cropped image.
        Glide.with(context).load(model).transform(new CenterCrop(), new BlurTransformation()).into(imageView);
    }

    /**
     * 圆角的轮播图
     */
    public static void loadUrlForBGABannerImg(Context context, String url, ImageView imageView, int radiusDp) {
        // The radius is given in dp and converted to pixels, because RoundedCorners takes pixels.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(YZScreenTool.dp2px(context, radiusDp)))
                .into(imageView);
    }

    /**
     * 加载完成后把图片交给 listener
     */
    public static void loadImageViewCallBack(Context context, String url, OnImageLoadListener listener) {
        // With no size given, CustomTarget loads the image at its original size.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onLoad(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 清除内存和磁盘中的图片缓存
     */
    public static void clearImageAllCache(Context context) {
        Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so on the main
        // thread the disk clear moves to a new thread; on any other thread only the disk cache is
        // cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
        }
    }

    /**
     * 先缩小再放大，得到模糊效果
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "cn.beldelix.YZGlideUtil.BlurTransformation";
        /**
         * Downsampling factor: a 1200 by 600 bitmap shrinks to 100 by 50, then scales back up, and
         * filtering smooths the blocky result.
         */
        private static final int SAMPLING = 12;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Math.max keeps each side at least 1 pixel for bitmaps narrower or shorter than 12
            // pixels.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // The output keeps the input's size; outWidth and outHeight are not used.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Feeds the fixed ID into the disk cache key, so cached blurred images are keyed apart
            // from unblurred ones.
            messageDigest.update(ID.getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // All instances compare equal because the transformation has no settings; Glide
            // compares transformations when matching memory cache entries.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
