/*
 * Wraps a Dialog that shows a message with a single button, 80% of the screen wide and not closed
 * by an outside touch. The button dismisses by default; setQueDingClickListener swaps in another
 * handler.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.DialogWarningBinding;

/**
 * 只有一个“确定”按钮的提示框；标题为空时显示“提示”
 */
public class WarnningDialog {
    public Dialog dialog;
    private final DialogWarningBinding binding;

    public WarnningDialog(Context context, String message) {
        // An empty title leaves the layout's own title text in place.
        this(context, message, "");
    }

    public WarnningDialog(Context context, String message, String title) {
        dialog = new Dialog(context, R.style.dialog);
        binding = DialogWarningBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Only outside touches are blocked here; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example a 1080 px wide screen gives an 864 px wide dialog.
        params.width = (int) (d.widthPixels * 0.8);
        dialog.getWindow().setAttributes(params);
        binding.warnning.setText(message);
        if (!TextUtils.isEmpty(title)) {
            binding.warnningTitle.setText(title);
        }
        // setQueDingClickListener replaces this handler, so a replacement must call dismiss itself
        // if the dialog should close.
        binding.quedingText.setOnClickListener(v -> dismiss());
    }

    public void setQueDingClickListener(View.OnClickListener onClickListener) {
        binding.quedingText.setOnClickListener(onClickListener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
