/*
 * Asks the user for one line of text with a title, a hint and a note, in a dimmed dialog that
 * covers 90% of the screen. The confirm button does nothing until setRightListener attaches a
 * listener. Cancel and outside taps close the dialog. Every dismiss clears the field, so callers
 * must read getContent before closing.
 */
package com.syrotro.pdf.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zalrefen.ClearEditText;

import com.syrotro.pdf.R;

/**
 * 自定义转换输入对话框
 */
public class CustomConvertDialog {

    private Dialog mDialog;

    private TextView mDialogTitleTv;
    private ClearEditText mNewEdit;
    private TextView mCancelText;
    private TextView mQuedingText;
    private TextView mDialogNoteTv;

    /**
     * titleStr fills the heading, str becomes the hint of the input field through setmHit, and
     * noteStr fills the note line. All three are set once, here.
     */
    public CustomConvertDialog(Context context, String titleStr, String str, String noteStr){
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
        mDialog.setContentView(R.layout.dialog_customconvert);

        mDialogTitleTv = mDialog.findViewById(R.id.dialog_title_tv);
        mNewEdit = mDialog.findViewById(R.id.new_edit);
        mCancelText = mDialog.findViewById(R.id.cancel_text);
        mQuedingText = mDialog.findViewById(R.id.queding_text);
        mDialogNoteTv = mDialog.findViewById(R.id.dialog_note_tv);

        // Cancel only closes the dialog, and the dismiss listener below then empties the field.
        mCancelText.setOnClickListener(view -> dismiss());

        mDialogTitleTv.setText(titleStr);
        mNewEdit.setmHit(str);
        mDialogNoteTv.setText(noteStr);

        // Runs on every dismiss, from any route. A getContent call after dismiss therefore returns
        // an empty string.
        mDialog.setOnDismissListener(dialog -> mNewEdit.setText(""));
    }

    /**
     * The confirm listener does not close the dialog by itself. The caller decides when to call
     * dismiss, after it has read getContent.
     */
    public void setRightListener(String queding, View.OnClickListener rightListener){
        mQuedingText.setText(queding);
        mQuedingText.setOnClickListener(rightListener);
    }

    /**
     * The value goes straight to the inner EditText. For example, InputType.TYPE_CLASS_NUMBER
     * brings up a numeric keyboard.
     */
    public void setInputType(int Type){
        mNewEdit.getmEditText().setInputType(Type);
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    public String getContent(){
        return mNewEdit.getText().toString();
    }

}
