/*
 * Collects a value typed twice into two clearable fields, each limited to ASCII digits and
 * letters, with cancel and confirm buttons. The constructor sizes the window, inflates the layout,
 * installs the character filters, wires cancel, and registers a dismiss listener that empties both
 * fields. The caller supplies the confirm action and reaches the fields through getChiper and
 * getReChiper. This class does not compare the two entries.
 */
package com.syrotro.pdf.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.beldelix.OnMultiClickListener;
import cn.zalrefen.ClearEditText;

import com.syrotro.pdf.R;

public class SettingChiperDialog {

    public Dialog mDialog;

    public TextView mCancelText, mQuedingText;
    public ClearEditText mChiperEdit;
    public ClearEditText mReChiperEdit;

    public SettingChiperDialog(Context context) {
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true); //点击外部可取消对话框
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.90); //设置宽度占总屏幕的0.90
        params.height = (int) (dm.heightPixels * 0.90);//设置高度占总屏幕的0.90
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; //dialog的边框虚化
        params.dimAmount = 0.5f; //设置边框虚化程度 范围0~1之间 值越高越暗
        mDialog.getWindow().setAttributes(params);
        mDialog.setContentView(R.layout.dialog_settingchiper);

        mChiperEdit = (ClearEditText) mDialog.findViewById(R.id.chiperedit);
        mReChiperEdit = (ClearEditText) mDialog.findViewById(R.id.rechiperedit);
        mCancelText = (TextView) mDialog.findViewById(R.id.cancel_text);
        mQuedingText = (TextView) mDialog.findViewById(R.id.queding_text);

        // DigitsKeyListener accepts only the listed characters, so spaces, punctuation and
        // non-Latin letters cannot be typed into either field.
        mChiperEdit.getmEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        mReChiperEdit.getmEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        mCancelText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        // Emptying both fields on every dismissal keeps earlier input from showing next time, so
        // the caller must read the values before this listener runs.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                mChiperEdit.setText("");
                mReChiperEdit.setText("");
            }
        });
    }

    /**
     * Nothing here dismisses the dialog on confirm; the listener decides whether to close it.
     */
    public void setRightListener(OnMultiClickListener rightListener) {
        mQuedingText.setOnClickListener(rightListener);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Returns the widget itself rather than its text, so the caller can read, compare or edit the
     * input directly.
     */
    public ClearEditText getChiper() {
        return mChiperEdit;
    }

    public ClearEditText getReChiper() {
        return mReChiperEdit;
    }

}
