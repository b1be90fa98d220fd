/*
 * Shows a single-button message dialog with a title and styled content, in a dimmed window sized
 * to 90% of the screen. The constructor inflates the layout and finds the three views. Each setter
 * writes to one of them directly, so setters can be called any time after construction, before or
 * after show. Outside taps close the dialog.
 */
package com.syrotro.pdf.ui.widget;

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

/**
 * 提示对话框
 */
public class PdfWarningDialog {
    private Dialog mDialog;

    private TextView mTrueBtn;
    private TextView mWarnTv;
    private TextView mTvTitle;

    /**
     * No text is set here, so the title, content and button show whatever the layout gives them
     * until the setters run.
     */
    public PdfWarningDialog(Context context){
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
        mDialog.setContentView(R.layout.dialog_pdfwarning);

        mTvTitle = mDialog.findViewById(R.id.tvTitle);
        mWarnTv = mDialog.findViewById(R.id.warnning_contect);
        mTrueBtn = mDialog.findViewById(R.id.true_btn);
    }

    public void setTvTitle(String content) {
        this.mTvTitle.setText(content);
    }


    /**
     * A SpannableStringBuilder keeps spans such as colors or bold ranges in the warning text.
     */
    public void setContent(SpannableStringBuilder builder) {
        this.mWarnTv.setText(builder);
    }

    public void setRightBtnText(String righttext) {
        this.mTrueBtn.setText(righttext);
    }

    /**
     * The button has no listener until this call. The given listener does not close the dialog
     * unless it calls dismiss.
     */
    public void setRightListener(View.OnClickListener mRightBtnListener) {
        mTrueBtn.setOnClickListener(mRightBtnListener);
    }

    /**
     * Replaces the whole background of the button with the given drawable, not only its color.
     */
    public void setRightColor(Drawable drawable) {
        mTrueBtn.setBackground(drawable);
    }




    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }
}
