/*
 * Builds a dialog with the app's dialog style that shows one message line above a QR code bitmap;
 * the Builder only stores the two values, and create() inflates the layout, fills both views, sets
 * the layout as the dialog's content and lets an outside touch close it.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.DialogQrCodeBinding;

/**
 * 二维码对话框：一行提示和二维码图片，点击外部关闭
 */
public class QRCodeDialog extends Dialog {

    public QRCodeDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private Bitmap qrCodeBitmap;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setQrCodeBitmap(Bitmap qrCodeBitmap) {
            this.qrCodeBitmap = qrCodeBitmap;
            return this;
        }

        /**
         * Each call inflates a new layout and a new dialog, so one Builder can create several
         * dialogs; an unset message or bitmap is handed to its view as null.
         */
        public QRCodeDialog create() {
            QRCodeDialog dialog = new QRCodeDialog(context);
            DialogQrCodeBinding binding = DialogQrCodeBinding.inflate(LayoutInflater.from(context));
            binding.message.setText(message);
            binding.qrCodeImageView.setImageBitmap(qrCodeBitmap);
            dialog.setContentView(binding.getRoot());
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
