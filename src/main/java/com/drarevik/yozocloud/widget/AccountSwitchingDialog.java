/*
 * Shows a password prompt in a plain framework Dialog. The dialog is 90% of the screen's width and
 * height and dims what lies behind it. The constructor builds the whole window. Callers then
 * attach confirm and cancel handlers, call show, read the typed text with getEditValue and report
 * a failed check with setErrorStr. Any change to the field's text empties the error line, so an
 * error message stays visible only until the user edits again.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zalrefen.ClearEditText;

import com.drarevik.yozocloud.R;

public class AccountSwitchingDialog {

    public Dialog dialog;
    public ClearEditText password_edit;
    public TextView queding_text;
    public TextView cancel_text;
    public TextView error_text;
    public Context context;


    public AccountSwitchingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除
        dialog.setCanceledOnTouchOutside(false);
        // The window's attribute object is edited in place and then written back with
        // setAttributes; assigning flags replaces every earlier window flag with FLAG_DIM_BEHIND
        // alone.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The sizes come from the pixel metrics and the cast truncates: a 1080 x 2340 screen gives
        // a 972 x 2106 dialog.
        params.width = (int) (d.widthPixels * 0.9); // 设置宽度
        params.height = (int) (d.heightPixels * 0.9); // 设置高度
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;   //其中FLAG_DIM_BEHIND就是对话框以外的地方透明（变暗）
        params.dimAmount = 0.5f;    //污化的程度0为不黑，1全黑
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.dialog_accountswitching);
        error_text = dialog.findViewById(R.id.error_text);
        cancel_text = dialog.findViewById(R.id.cancel_text);
        queding_text = dialog.findViewById(R.id.queding_text);
        password_edit = dialog.findViewById(R.id.password_edit);
        // The watcher is attached to the inner edit text, and afterTextChanged runs after every
        // change, whether typed or set by code.
        password_edit.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                error_text.setText("");
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void setQueDingClickListener(View.OnClickListener onClickListener) {
        queding_text.setOnClickListener(onClickListener);
    }
    public void setCancelOnClickListener(View.OnClickListener onClickListener) {
        cancel_text.setOnClickListener(onClickListener);
    }

    public String getEditValue(){
        return password_edit.getText().toString();
    }

    public void setErrorStr(String error){
        error_text.setText(error);
    }
}
