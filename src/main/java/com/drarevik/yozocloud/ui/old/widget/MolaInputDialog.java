/*
 * Builds, shows and returns a dialog with a title and one text field, prefilled only when text is
 * non-null. Either button dismisses the dialog first and then, if its listener is non-null, hands
 * the field's current text to it, so cancel also receives whatever was typed.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.MolaInputDialogLayoutBinding;

/**
 * A dialog with a title and one input; ensure hands the text on, cancel closes it.
 */
public class MolaInputDialog {

    /**
     * One callback shape serves both buttons; the argument is the field's text at the moment of
     * the tap.
     */
    public interface InputListener {
        void onInput(String content);
    }

    public static Dialog show(Activity activity, String title, String text, InputListener ensure, InputListener cancel) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        MolaInputDialogLayoutBinding binding = MolaInputDialogLayoutBinding.inflate(LayoutInflater.from(activity));
        binding.inputdialogTitle.setText(title);
        if (text != null) {
            binding.inputdialogInput.setText(text);
        }
        binding.inputdialogEnsure.setOnClickListener(v -> {
            dialog.dismiss();
            if (ensure != null) {
                ensure.onInput(binding.inputdialogInput.getText().toString());
            }
        });
        binding.inputdialogCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancel != null) {
                cancel.onInput(binding.inputdialogInput.getText().toString());
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.show();
        return dialog;
    }
}
