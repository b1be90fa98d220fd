package com.rentenor.ocr.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.ellazo.PublicUtilCloud;

import com.rentenor.ocr.databinding.LayoutPopupwindowOcrBinding;

/**
 * Shown once the scan's PDF is uploaded: open the uploaded file, or close and scan on.
 */
public class OcrPopupWindow extends PopupWindow {
    private final Context mContext;
    private final long mFileId;

    public OcrPopupWindow(Context context, long fileId) {
        super(context);
        mContext = context;
        mFileId = fileId;
        LayoutPopupwindowOcrBinding binding = LayoutPopupwindowOcrBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        binding.dismissLayout.setOnClickListener(v -> dismiss());
        binding.textUploadContinue.setOnClickListener(v -> dismiss());
        binding.textOpenFile.setOnClickListener(v -> {
            dismiss();
            PublicUtilCloud.Companion.getInstance().openFileInfoCloud(mContext, mFileId, "OcrPopupWindow");
        });
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
