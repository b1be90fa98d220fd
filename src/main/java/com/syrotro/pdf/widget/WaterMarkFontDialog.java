/*
 * Wraps an Android Dialog that collects watermark text. The constructor styles the window,
 * inflates the view binding and wires the cancel text, and the caller attaches its confirm handler
 * with setRightListener. The caller then reads the typed text with getContent and opens or closes
 * the dialog with show and dismiss. Both the dialog and the binding are public, so callers can
 * also reach the views directly.
 */
package com.syrotro.pdf.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import cn.beldelix.OnMultiClickListener;

import com.syrotro.pdf.R;
import com.syrotro.pdf.databinding.DialogWatermarkfontBinding;

/**
 * 输入水印文字的对话框
 */
public class WaterMarkFontDialog {

    public Dialog mDialog;
    public DialogWatermarkfontBinding mBinding;

    public WaterMarkFontDialog(Context context) {
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true); //点击外部可取消对话框
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 90% of the screen width in pixels, truncated to an int; on a
        // 1080-pixel-wide screen that gives 972.
        params.width = (int) (dm.widthPixels * 0.90); //设置宽度占总屏幕的0.90
        // Assigning instead of OR-ing leaves only the dim flag on the window, and dimAmount then
        // darkens what lies behind it by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; //dialog的边框虚化
        params.dimAmount = 0.5f;
        mDialog.getWindow().setAttributes(params);
        mBinding = DialogWatermarkfontBinding.inflate(LayoutInflater.from(context));
        mDialog.setContentView(mBinding.getRoot());
        // The constructor wires only the cancel text; the confirm text gets its listener from
        // setRightListener.
        mBinding.cancelText.setOnClickListener(v -> dismiss());
    }

    public void setRightListener(OnMultiClickListener rightListener) {
        mBinding.quedingText.setOnClickListener(rightListener);
    }

    /**
     * 输入的水印文字
     */
    public String getContent() {
        return mBinding.contentEdit.getText().toString();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
