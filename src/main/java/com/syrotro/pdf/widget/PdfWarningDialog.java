/*
 * Shows a warning with a title, styled message text and one action button. The constructor only
 * sizes the window, inflates the layout and finds the three views. All text, the button background
 * and the button action come from the setters, which only set view properties and can be called in
 * any order.
 */
package com.syrotro.pdf.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrotro.pdf.R;

public class PdfWarningDialog {


    public Dialog mDialog;

    public TextView mTvTitle;
    public TextView mWarnTv;
    public TextView mTrueBtn;


    public PdfWarningDialog(Context context) {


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
        mDialog.setContentView(R.layout.dialog_pdfwarning);

        mTvTitle = (TextView) mDialog.findViewById(R.id.tvTitle);
        mWarnTv = (TextView) mDialog.findViewById(R.id.warnning_contect);
        mTrueBtn = (TextView) mDialog.findViewById(R.id.true_btn);


    }

    public void setTvTitle(String text) {
        mTvTitle.setText(text);
    }

    /**
     * Taking a SpannableStringBuilder keeps any spans in it, such as coloured or bold runs, in the
     * shown message.
     */
    public void setContent(SpannableStringBuilder builder) {
        mWarnTv.setText(builder);
    }


    public void setRightBtnText(String text) {
        mTrueBtn.setText(text);
    }

    /**
     * The button has no click listener until this is set, and nothing here dismisses the dialog.
     * To close the dialog from the button, this listener must call dismiss.
     */
    public void setRightListener(View.OnClickListener onClickListener) {
        mTrueBtn.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the button's whole background with the given drawable.
     */
    public void setRightColor(Drawable drawable) {

        mTrueBtn.setBackground(drawable);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
