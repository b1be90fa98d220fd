// Stand-in for uCrop as forked by LuckSiege (io.github.lucksiege:ucrop, not served here). There is no crop
// screen: start() crops the largest centred square of the source (the region the square crop frame starts
// on), writes it to the destination and hands the result to the fragment's onActivityResult with the
// request code, as the crop screen would on confirm (RESULT_OK with the output uri and size, or
// RESULT_ERROR with the error).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri mSource;
    private final Uri mDestination;
    private UCropImageEngine mImageEngine;

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    /** dataSource lists every picture picked; this crop handles source. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        // This stub drops the options, unlike uCrop, whose withOptions adds them to the bundle
        // that start puts into the crop screen's intent, so there they shape that screen and its
        // output.
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        mImageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int max = Math.max(dm.widthPixels, dm.heightPixels);
        if (mImageEngine != null) {
            mImageEngine.loadImage(context, mSource, max, max, bitmap -> crop(context, fragment, requestCode, bitmap));
        } else {
            crop(context, fragment, requestCode, decode(context, max));
        }
    }

    private Bitmap decode(Context context, int max) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(mSource)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > max) {
                opts.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(mSource)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void crop(Context context, Fragment fragment, int requestCode, Bitmap source) {
        Intent data = new Intent();
        int resultCode;
        try {
            if (source == null) {
                throw new IOException("无法读取图片: " + mSource);
            }
            int side = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - side) / 2;
            int y = (source.getHeight() - side) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, x, y, side, side);
            String path = String.valueOf(mDestination.getPath()).toLowerCase();
            Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : path.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = context.getContentResolver().openOutputStream(mDestination)) {
                if (out == null || !cropped.compress(format, 90, out)) {
                    throw new IOException("无法保存裁剪结果: " + mDestination);
                }
            }
            data.putExtra(EXTRA_OUTPUT_URI, mDestination)
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, side)
                    .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, side)
                    .putExtra(EXTRA_OUTPUT_OFFSET_X, x)
                    .putExtra(EXTRA_OUTPUT_OFFSET_Y, y)
                    .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            resultCode = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            data.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, code, data);
            }
        });
    }

    /** How the crop screen draws its frame; with no crop screen here, these change nothing. */
    public static class Options {
        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void setShowCropGrid(boolean show) {
        }
    }
}
