/*
 * Asks for an insertion position and a range in two fields, in a dimmed, 90%-of-screen dialog. The
 * constructor inflates the layout, limits only the position field to digits and wires cancel.
 * Every dismiss empties both fields, so the confirm listener should read getLocationEditValue and
 * getScopeEditValue first. Raw widgets are also available through the two getters.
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
 * 插入位置和范围设置对话框
 */
public class SettingParamsDialog {

    private Dialog mDialog;

    private TextView mQuedingText;
    private TextView mCancelText;
    private ClearEditText insertlocationEdit;
    private ClearEditText insertscopeEdit;

    public SettingParamsDialog(Context context){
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
        mDialog.setContentView(R.layout.dialog_settingparams);

        insertlocationEdit = mDialog.findViewById(R.id.insertlocation_edit);
        insertscopeEdit = mDialog.findViewById(R.id.insertscope_edit);
        mCancelText = mDialog.findViewById(R.id.cancel_text);
        mQuedingText = mDialog.findViewById(R.id.queding_text);
        // Only the position field is limited to the digits 0-9. The range field accepts any
        // characters, so the caller must parse and check its text.
        insertlocationEdit.getmEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mCancelText.setOnClickListener(view -> dismiss());
        // Clears both fields on every dismiss, whether from cancel, an outside tap or the caller.
        // Values must be read before that.
        mDialog.setOnDismissListener(dialog -> {
            insertlocationEdit.setText("");
            insertscopeEdit.setText("");
        });
    }

    /**
     * The confirm button has no listener until this call, and the listener given here does not
     * close the dialog.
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
     * Returns the text as typed. An empty field gives an empty string, and digits-only text can
     * still be too large for an int, so the caller parses it.
     */
    public String getLocationEditValue(){
        return insertlocationEdit.getmEditText().getText().toString();
    }

    /**
     * Returns the raw range text with no format check in this class.
     */
    public String getScopeEditValue(){
        return insertscopeEdit.getmEditText().getText().toString();
    }

    public ClearEditText getLocationEdit(){
        return insertlocationEdit;
    }

    public ClearEditText getScopeEdit(){
        return insertscopeEdit;
    }
}
