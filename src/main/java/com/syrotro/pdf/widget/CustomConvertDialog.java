/*
 * Shows a titled input dialog with one clearable text field, a note line, and cancel and confirm
 * buttons. The constructor applies the same 90% window sizing and dimming as the other dialogs
 * here. It fills in the title, the field hint and the note, and wires cancel to dismiss. The
 * confirm button gets its label and action only from setRightListener, and the caller then reads
 * the typed text with getContent.
 */
package com.syrotro.pdf.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.beldelix.OnMultiClickListener;
import cn.zalrefen.ClearEditText;

import com.syrotro.pdf.R;

public class CustomConvertDialog {

    public Dialog mDialog;

    public TextView mCancelText, mQuedingText;
    public TextView mDialogTitleTv;
    public TextView mDialogNoteTv;
    public ClearEditText mNewEdit;

    public CustomConvertDialog(Context context, String title, String edithit, String notecontext) {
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
        mDialog.setContentView(R.layout.dialog_customconvert);

        mDialogTitleTv = (TextView) mDialog.findViewById(R.id.dialog_title_tv);
        mNewEdit = (ClearEditText) mDialog.findViewById(R.id.new_edit);
        mCancelText = (TextView) mDialog.findViewById(R.id.cancel_text);
        mQuedingText = (TextView) mDialog.findViewById(R.id.queding_text);
        mDialogNoteTv = (TextView) mDialog.findViewById(R.id.dialog_note_tv);

        mCancelText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));

        mDialogTitleTv.setText(title);
        mNewEdit.setmHit(edithit);

        mDialogNoteTv.setText(notecontext);

        // The field is cleared on every dismissal, whether by cancel, an outside tap or the
        // caller's dismiss, so earlier input never reappears on the next show.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mNewEdit.setText("");
            }
        });
    }

    /**
     * Until this is called, this class sets no click listener on the confirm view, so tapping it
     * does nothing here.
     */
    public void setRightListener(String text, OnMultiClickListener rightlistener) {
        mQuedingText.setText(text);
        mQuedingText.setOnClickListener(rightlistener);
    }

    /**
     * The input type is applied to the inner edit text. For example, InputType.TYPE_CLASS_NUMBER
     * brings up a numeric keyboard.
     */
    public void setInputType(int inputType) {

        mNewEdit.getmEditText().setInputType(inputType);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Read this while handling the confirm click. Once the dismiss listener has run, the field is
     * empty and this returns an empty string.
     */
    public String getContent() {

        return mNewEdit.getText().toString();
    }


}
