/*
 * Collects a password and its confirmation in two fields that accept only ASCII letters and
 * digits, in a dimmed, 90%-of-screen dialog. The constructor inflates the layout, restricts both
 * fields and wires cancel. Every dismiss clears both fields. Callers get the field widgets through
 * getChiper and getReChiper and must read them before dismissing.
 */
package com.syrotro.pdf.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zalrefen.ClearEditText;

import com.syrotro.pdf.R;

/**
 * 加密密码设置对话框
 */
public class SettingChiperDialog {

    private Dialog mDialog;

    private TextView mQuedingText;
    private TextView mCancelText;
    /**
     * First entry field. Together with mReChiperEdit it is emptied on every dismiss.
     */
    private ClearEditText mChiperEdit;
    private ClearEditText mReChiperEdit;

    public SettingChiperDialog(Context context){
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mParams.width = (int) (0.9 * (float) dm.widthPixels); // 宽度
        mParams.height = (int) (0.9 * (float) dm.heightPixels); // 高度
        mParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mParams.dimAmount = 0.5f;
        mDialog.getWindow().setAttributes(mParams);
        mDialog.setContentView(R.layout.dialog_settingchiper);

        mChiperEdit = mDialog.findViewById(R.id.chiperedit);
        mReChiperEdit = mDialog.findViewById(R.id.rechiperedit);
        mCancelText = mDialog.findViewById(R.id.cancel_text);
        mQuedingText = mDialog.findViewById(R.id.queding_text);
        // DigitsKeyListener accepts only the listed characters, so typed input is limited to 0-9,
        // a-z and A-Z. For example, typing "a-b!" leaves "ab".
        mChiperEdit.getmEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        mReChiperEdit.getmEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        // Cancel only closes the dialog. The dismiss listener below then clears both fields.
        mCancelText.setOnClickListener(view -> dismiss());

        // Clears on every dismiss, including outside taps, so reading the fields after dismiss
        // gives empty text.
        mDialog.setOnDismissListener(dialog -> {
            mChiperEdit.setText("");
            mReChiperEdit.setText("");
        });
    }

    /**
     * The listener does not close the dialog. Comparing the two fields is left to the caller.
     */
    public void setRightListener(View.OnClickListener rightListener){
        mQuedingText.setOnClickListener(rightListener);
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    /**
     * Returns the widget itself, not its text, so the caller reads or edits it directly.
     */
    public ClearEditText getChiper(){
        return mChiperEdit;
    }

    public ClearEditText getReChiper(){
        return mReChiperEdit;
    }
}
