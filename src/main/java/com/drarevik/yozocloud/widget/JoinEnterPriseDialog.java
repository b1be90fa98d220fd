/*
 * Wraps a title-less Dialog holding three text fields plus confirm and cancel buttons. Callers
 * attach the button listeners, call show, and read the fields back as trimmed strings.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zalrefen.ClearEditText;

import com.drarevik.yozocloud.R;

public class JoinEnterPriseDialog {
    public TextView queding_text,cancel_text;
    public Context context;
    public ClearEditText et_identification_number, et_phone_number,et_realname;
    public Dialog dialog;


    public JoinEnterPriseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The size is 90% of the screen each way, truncated to whole pixels; a 1080 by 2340 pixel
        // screen gives 972 by 2106.
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = (int) (dm.heightPixels * 0.9);
        // Assigning flags replaces the window's existing flags with FLAG_DIM_BEHIND alone, and a
        // dimAmount of 0.5 dims what lies behind by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);
        // The content must be set before the findViewById calls, because they search the dialog's
        // content views.
        dialog.setContentView(R.layout.dialog_joinenterprise);
        et_identification_number = dialog.findViewById(R.id.et_identification_number);
        et_realname  = dialog.findViewById(R.id.et_realname);
        et_phone_number = dialog.findViewById(R.id.et_phone_number);
        cancel_text = dialog.findViewById(R.id.cancel_text);
        queding_text = dialog.findViewById(R.id.queding_text);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void setQueDingClickListener(View.OnClickListener onClickListener){
        queding_text.setOnClickListener(onClickListener);
    }

    public void setCancelOnClickListener(View.OnClickListener onClickListener){
        cancel_text.setOnClickListener(onClickListener);
    }
    /**
     * Each getter trims surrounding whitespace, so input made only of spaces comes back empty.
     */
    public String getIdentification(){
        return et_identification_number.getText().toString().trim();
    }

    public String getRealName(){
        return et_realname.getText().toString().trim();
    }

    public String getPhone(){
        return et_phone_number.getText().toString().trim();
    }
}
