/*
 * Builds and wraps a modal input dialog with a title, a clearable edit box and cancel/confirm
 * labels, then lets the caller show it, attach click handlers, read the typed text and close it.
 * Each constructor stores the texts in fields before calling initDialog, which reads those fields,
 * so the assignments must come first. Views are looked up once in initDialog and reused by every
 * later method. No click handler is attached here, so callers decide what the two buttons do.
 */
package com.drarevik.yozocloud.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.StringUtil;

public class ReviseDialog {

    private TextView cancel_text;//取消
    private TextView queding_text;//确定
    private TextView dialog_title;//标题
    private ClearEditText new_edit;//编辑框
    private Dialog dialog;
    private String title;
    private String strHint;
    private String edit_str;
    private Context context;
    private Activity activity;

    public ReviseDialog(Context context, String title, String strHint, String edit_str) {
        this.context = context;
        this.title = title;
        this.strHint = strHint;
        this.edit_str = edit_str;
        initDialog(context, null);
    }

    public ReviseDialog(Activity activity, String title, String strHint, String edit_str) {
        this.activity = activity;
        this.title = title;
        this.strHint = strHint;
        this.edit_str = edit_str;
        initDialog(null, activity);
    }

    /**
     * Exactly one of the two arguments is expected to be non-null; a null context selects the
     * activity branch, which is why the activity constructor passes null first.
     */
    private void initDialog(Context context, Activity activity) {
        DisplayMetrics dm = null;
        if (context == null) {
            dialog = new Dialog(activity, R.style.dialog);
            dm = activity.getResources().getDisplayMetrics();
        } else {
            dialog = new Dialog(context, R.style.dialog);
            dm = context.getResources().getDisplayMetrics();
        }

        // Title removal is requested before setContentView, which Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sizes are 90% of the screen in pixels, e.g. a 1080 x 1920 display gives a 972 x 1728
        // window.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = (int) (dm.heightPixels*0.9);
        // Assigning replaces every existing window flag with only the dim flag; dimAmount 0.5
        // darkens what lies behind by half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.dialog_revise);

        // These lookups only work after setContentView has inflated the layout.
        new_edit = (ClearEditText) dialog.findViewById(R.id.new_edit);
        cancel_text = (TextView) dialog.findViewById(R.id.cancel_text);
        queding_text = (TextView) dialog.findViewById(R.id.queding_text);
        dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        if(!TextUtils.isEmpty(strHint)){
            new_edit.setmHit(strHint);
        }
        // The edit box gets what StringUtil.getFileName returns for the string, not the raw
        // constructor argument.
        if(!TextUtils.isEmpty(edit_str)){
            new_edit.setText(StringUtil.getFileName(edit_str));
        }
    }

    public void dismiss(){
        // The soft keyboard is hidden through the inner edit field before the dialog goes away.
        KeyboardUtil.hideInputMethod(new_edit.getmEditText());
        dialog.dismiss();
    }

    public void show(){
        dialog.show();
    }

    /**
     * Calling again replaces the previous listener, since a view keeps one click listener.
     */
    public void setQueDingClickListener(View.OnClickListener listener) {
        queding_text.setOnClickListener(listener);
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        cancel_text.setOnClickListener(listener);
    }

    public String getEditValue() {
        return new_edit.getText().toString();
    }
}
