package com.rentenor.ocr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.rentenor.ocr.databinding.CropImageViewBinding;

/**
 * A picture (img_crop) under its crop window (CropOverlayView), from the crop_image_view layout.
 */
public class CropImageView extends FrameLayout {
    public final CropImageViewBinding mBinding;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = CropImageViewBinding.inflate(LayoutInflater.from(context), this);
    }
}
