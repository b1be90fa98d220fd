/*
 * Asks for two values in clearable fields, named location and scope, with cancel and confirm
 * buttons. Location accepts only the digits 0 to 9, and scope has no character limit. The
 * constructor sizes the window, inflates the layout, installs the digit filter, wires cancel, and
 * registers a dismiss listener that empties both fields. The caller sets the confirm action and
 * reads the fields either as strings or as the widgets themselves.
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

public class SettingParamsDialog {

    public Dialog mDialog;

    public TextView mCancelText, mQuedingText;
    public ClearEditText insertlocationEdit;
    public ClearEditText insertscopeEdit;

    public SettingParamsDialog(Context context) {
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
        mDialog.setContentView(R.layout.dialog_settingparams);

        insertlocationEdit = (ClearEditText) mDialog.findViewById(R.id.insertlocation_edit);
        insertscopeEdit = (ClearEditText) mDialog.findViewById(R.id.insertscope_edit);
        mCancelText = (TextView) mDialog.findViewById(R.id.cancel_text);
        mQuedingText = (TextView) mDialog.findViewById(R.id.queding_text);

        // Only the location field is filtered. Because it accepts digits only, no minus sign or
        // decimal point can be entered.
        insertlocationEdit.getmEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mCancelText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        // Both fields are cleared on each dismissal, so the caller must read the values before
        // this runs.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                insertlocationEdit.setText("");
                insertscopeEdit.setText("");
            }
        });
    }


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
     * Returns the raw text, which may be empty. A caller that parses it as a number must handle an
     * empty string, since Integer.parseInt throws on it.
     */
    public String getLocationEditValue() {
        return insertlocationEdit.getmEditText().getText().toString();
    }

    /**
     * The result may be empty or contain any characters, because the scope field has no filter.
     */
    public String getScopeEditValue() {

        return insertscopeEdit.getmEditText().getText().toString();
    }

    public ClearEditText getLocationEdit() {
        return insertlocationEdit;
    }

    public ClearEditText getScopeEdit() {
        return insertscopeEdit;
    }

}
