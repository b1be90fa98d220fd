package com.rentenor.ocr.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.beldelix.OnMultiClickListener;
import cn.beldelix.YZActivityUtil;
import cn.ellazo.PublicUtilCloud;

import com.rentenor.ocr.databinding.LayoutPopupwindowOcrBinding;

/**
 * Shown once the scan is uploaded: where the file was saved, open it (by its cloud file id), or
 * scan again (closes the preview, back to the camera's type choice). A tap outside closes it.
 */
public class OcrPopupWindow extends PopupWindow {

    public OcrPopupWindow(Context context, long fileId) {
        super(context);
        LayoutPopupwindowOcrBinding binding = LayoutPopupwindowOcrBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        binding.dismissLayout.setOnClickListener(v -> dismiss());
        binding.textOpenFile.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                PublicUtilCloud.getInstance().openFileInfoCloud(context, fileId, "MyFileFragment");
            }
        });
        binding.textUploadContinue.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                YZActivityUtil.finish(context);
            }
        });
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
